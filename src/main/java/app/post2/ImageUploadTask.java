/*
 * Uploads one local image, together with a smaller thumbnail, and reports the outcome to a
 * CompressCallback. submit settles the file path, checks GIFs and may turn a HEIF file into JPEG,
 * then calls compressImage. On a ThreadPoolManager thread, compressImage shrinks large JPEG or PNG
 * files and any WebP file, then calls uploadFile. uploadFile uploads the thumbnail first and
 * stores its URL on the photo, then uploads the main file and hands that Resource to the callback.
 * uploadToCos does the network steps for one file: get a sign, upload to the signed URL, then
 * confirm the access URL; the builder must supply context, userId, api and uploader, since these
 * are used without checks.
 */
package app.post2;

import android.content.Context;
import android.text.TextUtils;

import com.veldato.maiduidui.common.util.ImageType;
import com.veldato.maiduidui.http.model.UploadImageResultModel;
import com.veldato.maiduidui.libs.repository.model.CosAccessInfoModel;
import com.veldato.maiduidui.libs.repository.model.CosUploadInfoModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.libs.repository.remote.param.GetCosUploadSignParam;
import com.veldato.maiduidui.libs.repository.remote.param.UpdateCosUploadSignParam;
import com.veldato.maiduidui.libs.repository.remote.param.UploadFileToCosParam;
import com.veldato.maiduidui.model.Photo;

import app.common.HeifUtil;
import app.common2.CachePaths;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import app.common2.DebugLog;
import app.util5.SvgaImageCache;
import app.common2.ThreadPoolManager;

import api.Resource;
import com.veldato.maiduidui.libs.repository.remote.repository.CosUploadRepository;
import upload.FileUploader;

import app.download5.FileSizeFormatter;

public class ImageUploadTask extends PostSubmitTask {
    public CompressCallback callback3;
    public Context context;
    public Photo photo;
    public CosUploadRepository api;
    public String localPath;
    public String userId;
    /**
     * Used as the name of a subfolder under app_mdd_crop, inside the compressed file name, and as
     * the imgSort of the main upload's result; thumbnails use -1 instead.
     */
    public int imgSort;
    public FileUploader uploader;

    @Override
    public void release() {

    }

    @Override
    public void submit() {

        // GIFs skip HEIF conversion and use photo's path when localPath is empty. Opening photo's
        // file only checks that it is readable. If it cannot be opened, the caller gets onNoFile;
        // a read error gives onError.
        if (photo != null && photo.isGif()) {
            try (InputStream inputStream = new FileInputStream(new File(photo.getPath()))) {
                inputStream.available();
                // The check opens photo's path, but when localPath is set, localPath is the file
                // that is actually compressed and uploaded, so the two may differ.
                compressImage(TextUtils.isEmpty(localPath) ? photo.getPath() : localPath, imgSort);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                if (callback3 != null) {
                    callback3.onNoFile(photo, imgSort);
                }
            } catch (IOException e) {
                e.printStackTrace();
                if (callback3 != null) {
                    callback3.onError(e, new File(photo.getPath()));
                }
            }
            return;
        }

        // For other images localPath wins and photo's path only fills an empty one; if both are
        // empty, onNoFile is called with photo, which may be null.
        if (TextUtils.isEmpty(localPath) && photo != null) {
            localPath = photo.getPath();
        }
        if (TextUtils.isEmpty(localPath)) {
            if (callback3 != null) {
                callback3.onNoFile(photo, imgSort);
            }
            return;
        }

        // HEIF文件转换处理
        HeifUtil heifUtil = HeifUtil.INSTANCE;
        // Conversion needs both checks to pass; if the conversion fails, localPath keeps the HEIF
        // path and that file goes on unchanged.
        if (heifUtil.isHeifFile(localPath) && heifUtil.isHeifConversionEnabled()) {
            File originalFile = new File(localPath);
            String jpegPath = heifUtil.createTempJpegPath(context, originalFile.getName());
            boolean success = heifUtil.convertHeifToJpegNullable(localPath, jpegPath);
            if (success) {
                localPath = jpegPath;
            }
        }

        compressImage(localPath, imgSort);
    }

    /**
     * Collects the inputs for one task; build requires none of them, so each unset field reaches
     * the task as null or 0.
     */
    public static final class ImageUploadBuilder {
        public Context context;
        public Photo photo;
        public CosUploadRepository api;
        public String localPath;
        public String userId;
        public int imgSort;
        public FileUploader uploader;
        public CompressCallback callback;

        public static ImageUploadBuilder newBuilder() {
            return new ImageUploadBuilder();
        }

        public ImageUploadBuilder setApi(CosUploadRepository api) {
            this.api = api;
            return this;
        }

        public ImageUploadBuilder setUploader(FileUploader uploader) {
            this.uploader = uploader;
            return this;
        }

        public ImageUploadBuilder setImgSort(int imgSort) {
            this.imgSort = imgSort;
            return this;
        }

        public ImageUploadBuilder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public ImageUploadBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        public ImageUploadBuilder setCallback(CompressCallback callback) {
            this.callback = callback;
            return this;
        }

        public ImageUploadBuilder setPhoto(Photo photo) {
            this.photo = photo;
            return this;
        }

        public ImageUploadBuilder setLocalPath(String localPath) {
            this.localPath = localPath;
            return this;
        }


        public ImageUploadTask build() {
            ImageUploadTask imageUploadTask = new ImageUploadTask();
            ImageUploadTask.setUserId(imageUploadTask, userId);
            ImageUploadTask.setContext(imageUploadTask, context);
            ImageUploadTask.setPhoto(imageUploadTask, photo);
            ImageUploadTask.setImgSort(imageUploadTask, imgSort);
            ImageUploadTask.setLocalPath(imageUploadTask, localPath);
            ImageUploadTask.setCallback(imageUploadTask, callback);
            ImageUploadTask.setApi(imageUploadTask, api);
            ImageUploadTask.setUploader(imageUploadTask, uploader);
            return imageUploadTask;
        }
    }

    public static void setPhoto(ImageUploadTask task, Photo photo) {
        task.photo = photo;
    }

    public static void setLocalPath(ImageUploadTask task, String localPath) {
        task.localPath = localPath;
    }

    /**
     * Runs uploadFile on the calling thread, which is the pool thread when reached from
     * compressImage.
     */
    public static void startUploadFile(ImageUploadTask task, File file, int imgSort) {
        task.uploadFile(file, imgSort);
    }

    public static int getImgSort(ImageUploadTask task) {
        return task.imgSort;
    }

    public static Context getContext(ImageUploadTask task) {
        return task.context;
    }

    public static CompressCallback getCallback(ImageUploadTask task) {
        return task.callback3;
    }

    public static Photo getPhoto(ImageUploadTask task) {
        return task.photo;
    }

    public static void setApi(ImageUploadTask task, CosUploadRepository api) {
        task.api = api;
    }

    public static void setUploader(ImageUploadTask task, FileUploader upload) {
        task.uploader = upload;
    }

    public static void setImgSort(ImageUploadTask task, int imgSort) {
        task.imgSort = imgSort;
    }

    public static void setUserId(ImageUploadTask task, String userId) {
        task.userId = userId;
    }

    public static void setContext(ImageUploadTask task, Context context) {
        task.context = context;
    }

    public static void setCallback(ImageUploadTask task, CompressCallback callback) {
        task.callback3 = callback;
    }

    /**
     * uploadFile calls onSuccess for a failed upload as well as a successful one, so
     * implementations must check the Resource status. onError and onNoFile come only from the file
     * checks made before any upload.
     */
    public interface CompressCallback {
        void onSuccess(Resource<UploadImageResultModel> booleanApiResult, File file);

        void onError(Throwable e, File file);

        void onNoFile(Photo photo, int imgSort);
    }

    /**
     * Returns at once; the folder setup, compression, upload and every later callback run on a
     * ThreadPoolManager worker.
     */
    public void compressImage(String path, int imgSort) {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String appDir = CachePaths.getCacheDirPath(getContext(ImageUploadTask.this));
                // Each imgSort gets its own folder; for example, imgSort 2 gives <cache
                // dir>/app_mdd_crop/2. mkdir creates only that last level.
                String crop = appDir + "/app_mdd_crop/" + imgSort;
                File cropFile = new File(crop);
                if (!cropFile.exists()) {
                    cropFile.mkdir();
                }

                File file = new File(path);
                // A missing file ends the task with onNoFile, and no upload is tried.
                if (!file.exists()) {
                    if (getCallback(ImageUploadTask.this) != null) {
                        getCallback(ImageUploadTask.this).onNoFile(getPhoto(ImageUploadTask.this), imgSort);
                    }
                    return;
                }

                // The size rule uses whole megabytes from toMegabytes. A JPEG reading 6 is
                // compressed and one reading 3 is not; a WebP is compressed at any size, and any
                // other type is never compressed.
                int size = FileSizeFormatter.toMegabytes(new File(path).length());
                DebugLog.logVerboseTag("图片压缩", "原图片:" + path + " " + size);
                File files = null;
                ImageType imageType = SvgaImageCache.getImageType(path);
                if (size >= 5 || ImageType.WEBP == imageType) {
                    if (ImageType.JPEG == imageType || ImageType.PNG == imageType
                            || ImageType.WEBP == imageType) {
                        // For imgSort 2 and a.jpg this is <cache dir>/app_mdd_crop/photo_2a.jpg,
                        // which sits in app_mdd_crop itself rather than in the per-sort folder.
                        String compressPath = CachePaths.getCacheDirPath(getContext(ImageUploadTask.this)) + "/app_mdd_crop/photo_" + imgSort + file.getName();
                        // WebP is compressed with isLossy false, JPEG and PNG with true.
                        boolean isLossy = imageType != ImageType.WEBP;
                        files = SvgaImageCache.getInstance().compressImage(path, compressPath, isLossy);

                        // 清理HEIF转换产生的临时文件
                        HeifUtil heifUtil = HeifUtil.INSTANCE;
                        // Called only when compression gave a file, since path is uploaded
                        // otherwise. Smaller non-WebP files never reach this call.
                        if (files != null) {
                            heifUtil.deleteTempFile(getContext(ImageUploadTask.this), path);
                        }
                    }
                }

                // files stays null when no compression ran or the compressor returned null; the
                // original path is then uploaded.
                File saveFile = files;
                if (saveFile == null) {
                    saveFile = new File(path);
                }
                DebugLog.printDebug("图片压缩", "压缩路径:" + saveFile.toString());
                startUploadFile(ImageUploadTask.this, saveFile, getImgSort(ImageUploadTask.this));
            }
        });
    }

    /**
     * Does nothing, and makes no callback, when the file is gone or is not a regular file.
     * Otherwise the thumbnail upload and the main upload run one after the other on this thread.
     * callback3 must be set, since it is called without a check.
     */
    public final void uploadFile(File file, int imgSort) {
        if (!file.exists() || !file.isFile()) {
            return;
        }
        DebugLog.printDebug(tag, " 开始上传：" + file.getName());

        String smallUrl = uploadThumbnail(file);

        DebugLog.printLine(tag, "上传结束 " + "缩略图:" + smallUrl);
        // smallUrl is stored unchanged, so the photo may receive null or an empty string when the
        // thumbnail step gave no URL.
        if (photo != null) {
            photo.setSmallUrl(smallUrl);
        }

        // The main upload passes the real imgSort, so its result model carries it back to the
        // callback.
        Resource<UploadImageResultModel> apiResult = uploadToCos(file, imgSort);
        Status status = apiResult.status;
        if (status == Status.SUCCESS) {
            callback3.onSuccess(apiResult, file);
        } else {
            callback3.onSuccess(apiResult, file);
        }
    }

    /**
     * Returns null for a null file, a failed compression, a compressor that returns the input file
     * itself, or a failed upload. Returns "" when the upload succeeds without data. The temporary
     * photo_<millis>.jpg is deleted once the upload has been tried.
     */
    public final String uploadThumbnail(File mFile) {
        if (mFile == null) {
            return null;
        }

        // Thumbnails go to the context cache directory, not the CachePaths folder used for the
        // full image.
        String dirPath = context.getCacheDir().getPath();

        String compressPath = dirPath + File.separatorChar + "photo_" +
                System.currentTimeMillis() + ".jpg";
        File saveFile = SvgaImageCache.getInstance().compressImageSmall(mFile.toString(), compressPath, true);
        if (saveFile == null) {
            return null;
        }

        if (TextUtils.equals(saveFile.toString(), mFile.toString())) {
            return null;
        }

        // The thumbnail result is built with imgSort -1.
        Resource<UploadImageResultModel> apiResult = uploadToCos(saveFile, -1);
        Status status = apiResult.status;
        String accessUrl = "";
        if (status == Status.SUCCESS) {
            UploadImageResultModel data = apiResult.data;
            // The URL comes from the model that uploadToCos built, whose accessUrl is taken from
            // the update step.
            accessUrl = data != null ? data.getAccessUrl() : "";
        } else {
            if (saveFile.exists()) {
                saveFile.delete();
            }
            return null;
        }

        if (saveFile.exists()) {
            saveFile.delete();
        }

        return accessUrl;
    }

    /**
     * Runs three calls in order and stops at the first failure: getCosUploadSign, then
     * uploader.upload to the signed URL, then updateCosUploadSign. Every early return after the
     * first builds a Resource from the sign result with Resource.from and overwrites its message,
     * msgType and status.
     */
    public final Resource<UploadImageResultModel> uploadToCos(File mFile, int imgSort) {
        // Integer.parseInt throws NumberFormatException for a null or non-numeric userId; nothing
        // here catches it, so no callback is made.
        GetCosUploadSignParam param1 = new GetCosUploadSignParam(Integer.parseInt(userId), mFile.getName(), mFile.length());
        Resource<CosUploadInfoModel> result = api.getCosUploadSign(param1);
        Status status = result.status;
        // A failed sign request is passed on through Resource.from without a new message.
        if (status != Status.SUCCESS) {
            return Resource.from(result);
        }

        CosUploadInfoModel resultData = result.data;
        if (resultData == null) {
            Resource<UploadImageResultModel> oof = Resource.from(result);
            oof.message = "获取链接失败";
            oof.msgType = 10000000;
            oof.status = Status.ERROR;
            return oof;
        }

        // A null upload URL is mapped to an empty string, so one isEmpty test covers both cases.
        String url = resultData.getUploadUrl() != null ? resultData.getUploadUrl() : "";
        if (TextUtils.isEmpty(url)) {
            Resource<UploadImageResultModel> oof = Resource.from(result);
            oof.message = "预签名上传链接无效";
            oof.msgType = 10000000;
            oof.status = Status.ERROR;
            return oof;
        }

        String local = mFile.getAbsolutePath();
        UploadFileToCosParam param2 = new UploadFileToCosParam(url, local);
        // Only the status of the upload result is read; the message returned on failure is
        // replaced with a fixed text.
        if (uploader.upload(param2).status != Status.SUCCESS) {
            Resource<UploadImageResultModel> oof = Resource.from(result);
            oof.message = "上传文件失败";
            oof.msgType = 10000000;
            oof.status = Status.ERROR;
            return oof;
        }

        // The access URL from the sign step is what the update call sends back, together with the
        // sign uuid; a null uuid is sent as an empty string.
        String materialUrl = resultData.getAccessUrl();
        if (TextUtils.isEmpty(materialUrl)) {
            Resource<UploadImageResultModel> oof = Resource.from(result);
            oof.message = "图片访问链接无效";
            oof.msgType = 10000000;
            oof.status = Status.ERROR;
            return oof;
        }
        UpdateCosUploadSignParam param3 = new UpdateCosUploadSignParam(resultData.getUuid() == null ? "" : resultData.getUuid(), materialUrl);
        Resource<CosAccessInfoModel> apiResult1 = api.updateCosUploadSign(param3);
        Status status1 = apiResult1.status;
        // Unlike the other failures, this one keeps the update call's own message, msgType and
        // status.
        if (status1 != Status.SUCCESS) {
            Resource<UploadImageResultModel> oof = Resource.from(result);
            oof.message = apiResult1.message;
            oof.msgType = apiResult1.msgType;
            oof.status = status1;
            return oof;
        }

        CosAccessInfoModel accessInfo = apiResult1.data;
        if (accessInfo == null) {
            Resource<UploadImageResultModel> oof = Resource.from(result);
            oof.message = "更新对象访问地址失败";
            oof.msgType = 10000000;
            oof.status = Status.ERROR;
            return oof;
        }
        // The model takes its uuid from the sign step and its access URL from the update step,
        // each turned into an empty string when null, plus the imgSort the caller passed.
        UploadImageResultModel resultModel = new UploadImageResultModel();
        resultModel.setImgUuid(resultData.getUuid() != null ? resultData.getUuid() : "");
        resultModel.setAccessUrl(accessInfo.getAccessUrl() != null ? accessInfo.getAccessUrl() : "");
        resultModel.setImgSort(imgSort);

        // Built from the sign Resource, whose status was SUCCESS, with data set to the new model.
        Resource<UploadImageResultModel> oof = Resource.from(result);
        oof.data = resultModel;
        return oof;
    }
}
