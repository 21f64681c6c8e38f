/*
 * Holds one listener for the helper's life and routes each outcome to exactly one of its two
 * callbacks. A null listener makes both handle methods do nothing.
 */
package app.download;

/**
 * 把一次上传的结果转成监听回调：成功时给出文件地址和本地路径，失败时给出错误码。
 */
public class DownloadProgressHelper {

    public interface Listener {
        void onUploaded(String fileUrl, String localPath);

        void onFailure(int errorCode);
    }

    private final Listener listener;

    public DownloadProgressHelper(Listener listener) {
        this.listener = listener;
    }

    /**
     * 成功时回调 onUploaded；否则以服务端的 msgType 作为错误码回调 onFailure。
     */
    public void handleResult(boolean success, String fileUrl, String localPath, int msgType) {
        if (listener == null) {
            return;
        }
        if (success) {
            listener.onUploaded(fileUrl, localPath);
        } else {
            listener.onFailure(msgType);
        }
    }

    /**
     * Reports a failure with a code the caller chooses, without any success check.
     */
    public void handleFailure(int errorCode) {
        if (listener != null) {
            listener.onFailure(errorCode);
        }
    }
}
