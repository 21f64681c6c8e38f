// Stand-in for the cloud video-upload module's uploader (the module ships as source, no registry
// serves it, and its cloud storage can't be had): it checks the request, then sends the file with
// its upload signature to the server stand-in's video upload (vod/upload, at the address of the
// system property mdd.server) on a thread of its own, and reports the progress and the outcome (the
// stored file's id and address, or the failure) through the listener on the main thread.
package app.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class VideoUploader {

    public static final int ERR_BAD_PARAM = 1001;
    public static final int ERR_UPLOAD = 1015;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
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
        final File file = new File(param.videoPath);
        final String signature = param.signature;
        new Thread(() -> {
            UploadTypes.UploadResult result = new UploadTypes.UploadResult();
            try {
                URL url = new URL(System.getProperty("mdd.server") + "/vod/upload?signature="
                        + URLEncoder.encode(signature, "UTF-8") + "&fileName=" + URLEncoder.encode(file.getName(), "UTF-8"));
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setDoOutput(true);
                connection.setRequestMethod("PUT");
                connection.setRequestProperty("Content-Type", "application/octet-stream");
                connection.setFixedLengthStreamingMode(file.length());
                long total = file.length();
                long sent = 0;
                try (InputStream in = new FileInputStream(file); OutputStream out = connection.getOutputStream()) {
                    byte[] buffer = new byte[64 * 1024];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        sent += n;
                        final long current = sent;
                        if (l != null) {
                            mainHandler.post(() -> l.onProgress(current, total));
                        }
                    }
                }
                int code = connection.getResponseCode();
                InputStream body = code == 200 ? connection.getInputStream() : connection.getErrorStream();
                ByteArrayOutputStream answer = new ByteArrayOutputStream();
                if (body != null) {
                    try (InputStream in = body) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            answer.write(buffer, 0, n);
                        }
                    }
                }
                connection.disconnect();
                if (code == 200) {
                    JSONObject stored = new JSONObject(answer.toString(StandardCharsets.UTF_8.name()));
                    result.code = 0;
                    result.fileId = stored.optString("fileId");
                    result.fileUrl = stored.optString("fileUrl");
                } else {
                    result.code = ERR_UPLOAD;
                    result.descMsg = "HTTP " + code + " " + answer.toString(StandardCharsets.UTF_8.name());
                }
            } catch (Exception e) {
                result.code = ERR_UPLOAD;
                result.descMsg = String.valueOf(e);
            }
            if (l != null) {
                mainHandler.post(() -> l.onComplete(result));
            }
        }, "VideoUploader").start();
        return 0;
    }
}
