// Stand-in for the cloud video-upload module's types (the module ships as source, no registry
// serves it): what is uploaded (UploadParam), how it went (UploadResult), who hears of it.
package app.upload;

public final class UploadTypes {

    private UploadTypes() {
    }

    /** A file to upload and the upload signature the server issued for it. */
    public static class UploadParam {
        public String signature;
        public String videoPath;
    }

    /** The outcome of an upload: code 0 is success, with the stored file's id and url. */
    public static class UploadResult {
        public int code;
        public String descMsg;
        public String fileId;
        public String fileUrl;
    }

    public interface UploadListener {
        void onProgress(long current, long total);

        void onComplete(UploadResult result);
    }
}
