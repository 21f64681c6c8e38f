// Stand-in for the cloud video-upload module's uploader (the module ships as source, no registry
// serves it, and its cloud storage can't be had): it checks the request, then answers "upload
// service unavailable" through the listener on the main thread, so the app takes its failure path.
package app.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;

public class VideoUploader {

    public static final int ERR_BAD_PARAM = 1001;
    public static final int ERR_UNAVAILABLE = 1015;

    private UploadTypes.UploadListener listener;

    public VideoUploader(Context context, String appId) {
    }

    public void setListener(UploadTypes.UploadListener listener) {
        this.listener = listener;
    }

    /** Returns 0 when the upload was started, else an error code (and the listener hears nothing). */
    public int upload(UploadTypes.UploadParam param) {
        if (param == null || TextUtils.isEmpty(param.signature) || TextUtils.isEmpty(param.videoPath)
                || !new File(param.videoPath).isFile()) {
            return ERR_BAD_PARAM;
        }
        final UploadTypes.UploadListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                UploadTypes.UploadResult result = new UploadTypes.UploadResult();
                result.code = ERR_UNAVAILABLE;
                result.descMsg = "upload service unavailable";
                l.onComplete(result);
            });
        }
        return 0;
    }
}
