/*
 * Uploads one photo in two passes, a small thumbnail and then the full image, and reports through
 * PhotoUploadCallback. dispatch settles the source path, falling back to the photo's path and
 * converting HEIF to a temporary JPEG when enabled. compressAndUpload then moves to an IoExecutor
 * thread, compresses large or WEBP images and hands the result to uploadImage. uploadImage stores
 * the thumbnail URL on photo, then sends the main file through uploadToCos, which signs, uploads,
 * confirms the access address and builds an UploadImageResultModel.
 */
package app.post;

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
import com.veldato.maiduidui.libs.repository.remote.repository.CosUploadRepository;
import com.veldato.maiduidui.model.Photo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import app.download5.FileSizeFormatter;

import api.Resource;

import app.common.HeifConverter;
import app.common2.CachePaths;
import app.util5.Logger2;
import app.util5.SvgaImageCache;
import app.util5.IoExecutor;

import upload.FileUploader;

/**
 * 图片上传
 */
public class PhotoUploadTask extends PostTask {

    /**
     * Supplies the upload signature and later confirms the access address; uploader carries the
     * file bytes between those two calls.
     */
    private CosUploadRepository repository;
    /**
     * Parsed with Integer.parseInt on every upload, so it must hold a decimal integer or the
     * upload throws NumberFormatException.
     */
    private String bizId;
    private FileUploader uploader;
    private Context context;
    private PhotoUploadCallback callback3;
    private Photo photo;
    /**
     * Explicit source path. When it is empty, dispatch falls back to photo's path, and it may
     * later be overwritten with the path of a converted JPEG.
     */
    private String path;
    /**
     * Position of the photo. It is copied into the result's imgSort and used to name compressed
     * files under the crop cache.
     */
    private int sort;

    /**
     * Uploads a compressed thumbnail copy of target and returns its access URL. Returns null if
     * target is null, compression fails, compression gave back target itself, or the upload fails.
     * The temp file is named with the current millis so repeated calls get distinct files. It is
     * deleted once the upload has been tried.
     */
    private String uploadAndGetUrl(File target) {
        if (target == null) {
            return null;
        }

        String imagePath = context.getCacheDir().getPath() + File.separatorChar + "photo_" + System.currentTimeMillis() + ".jpg";
        File file = SvgaImageCache.getInstance().compressImageSmall(target.toString(), imagePath, true);
        if (file == null) {
            return null;
        }

        // compressImageSmall can return the input file itself. Comparing the paths stops the
        // original from being uploaded as a thumbnail and then deleted below.
        if (TextUtils.equals(file.toString(), target.toString())) {
            return null;
        }

        // Sort -1 goes into the thumbnail's result model, but only its access URL is used here.
        Resource<UploadImageResultModel> resource = uploadToCos(file, -1);
        if (resource.status != Status.SUCCESS) {
            if (file.exists()) {
                file.delete();
            }
            return null;
        }

        // A success without data yields an empty string, unlike the null returned on failure.
        String accessUrl = resource.data == null ? "" : resource.data.getAccessUrl();
        if (file.exists()) {
            file.delete();
        }

        return accessUrl;
    }

    private void uploadImage(File target, int sort) {
        // A missing file, or a path that is not a regular file, returns quietly and no callback
        // fires.
        if (!target.exists() || !target.isFile()) {
            return;
        }

        Logger2.info(tag, " 开始上传：" + target.getName());

        // The thumbnail is uploaded first, so photo already carries its small URL, possibly null,
        // before onUploaded is called.
        String smallUrl = uploadAndGetUrl(target);
        Logger2.debug(tag, "上传结束 缩略图:" + smallUrl);
        if (photo != null) {
            photo.setSmallUrl(smallUrl);
        }
        // The main upload reports both success and failure to the caller only through onUploaded.
        Resource<UploadImageResultModel> resource = uploadToCos(target, sort);
        Status status = resource.status;

        callback3.onUploaded(resource, target);
    }

    /**
     * 上传图片到 COS 并更新访问地址，返回图片信息
     */
    private Resource<UploadImageResultModel> uploadToCos(File file, int sort) {
        // 从服务器获取签名
        GetCosUploadSignParam param = new GetCosUploadSignParam(Integer.parseInt(bizId), file.getName(), file.length());
        // A failure here is passed back through Resource.copy. Every later step returns early the
        // same way, so the first stage that fails decides the result.
        Resource<CosUploadInfoModel> resource = repository.getCosUploadSign(param);

        if (resource.status != Status.SUCCESS) {
            return Resource.copy(resource);
        }

        // 获取预签名上传链接
        CosUploadInfoModel uploadInfo = resource.data;
        // Local checks like this one build the error from the sign response, then force ERROR
        // status, a message and the same msgType value.
        if (uploadInfo == null) {
            Resource<UploadImageResultModel> errorResource = Resource.copy(resource);
            errorResource.message = "获取链接失败";
            errorResource.msgType = 10000000;
            errorResource.status = Status.ERROR;
            return errorResource;
        }

        // A null upload URL becomes an empty string, so one isEmpty check covers both cases.
        String originPath = uploadInfo.getUploadUrl() != null ? uploadInfo.getUploadUrl() : "";
        if (TextUtils.isEmpty(originPath)) {
            Resource<UploadImageResultModel> errorResource = Resource.copy(resource);
            errorResource.message = "预签名上传链接无效";
            errorResource.msgType = 10000000;
            errorResource.status = Status.ERROR;
            return errorResource;
        }

        // 上传文件至 COS
        String filePath = file.getAbsolutePath();
        // The file is sent by its local path to the presigned upload URL, and only the uploader's
        // status decides whether to continue.
        Resource<?> tempResource = uploader.upload(new UploadFileToCosParam(originPath, filePath));
        if (tempResource.status != Status.SUCCESS) {
            return Resource.copy(tempResource);
        }

        // 获取图片访问地址
        String imageUrl = uploadInfo.getAccessUrl();
        if (TextUtils.isEmpty(imageUrl)) {
            Resource<UploadImageResultModel> errorResource = Resource.copy(resource);
            errorResource.message = "图片访问链接无效";
            errorResource.msgType = 10000000;
            errorResource.status = Status.ERROR;
            return errorResource;
        }

        // 更新对象访问地址
        UpdateCosUploadSignParam updateParam = new UpdateCosUploadSignParam(uploadInfo.getUuid() != null ? uploadInfo.getUuid() : "", imageUrl);
        // The confirm call pairs the signed UUID, or an empty string if it is missing, with the
        // access URL from the sign response.
        Resource<CosAccessInfoModel> tempResource2 = repository.updateCosUploadSign(updateParam);
        if (tempResource2.status != Status.SUCCESS) {
            return Resource.copy(tempResource2);
        }

        // 封装图片相关信息返回
        CosAccessInfoModel info = tempResource2.data;
        if (info == null) {
            Resource<UploadImageResultModel> errorResource = Resource.copy(resource);
            errorResource.message = "更新对象访问地址失败";
            errorResource.msgType = 10000000;
            errorResource.status = Status.ERROR;
            return errorResource;
        }

        UploadImageResultModel resultModel = new UploadImageResultModel();
        resultModel.setImgUuid(uploadInfo.getUuid() != null ? uploadInfo.getUuid() : "");
        // The URL returned to the caller comes from the confirm response, not from the sign
        // response.
        resultModel.setAccessUrl(info.getAccessUrl() != null ? info.getAccessUrl() : "");
        resultModel.setImgSort(sort);

        // The success value is a copy of the sign response with its data replaced by the new
        // model.
        Resource<UploadImageResultModel> redata = Resource.copy(resource);
        redata.data = resultModel;
        return redata;
    }

    @Override
    public void prepare() {

    }

    /**
     * GIFs skip HEIF handling and use photo's path only when no path is set. Opening the stream first means a missing GIF
     * ends here with onPhotoMissing, and a read error with onError. compressAndUpload never compresses
     * GIFs, so they go up unchanged.
     */
    @Override
    public void dispatch() {

        if (photo != null && photo.isGif()) {
            // GIF 直接上传
            try (FileInputStream in = new FileInputStream(new File(photo.getPath()))) {
                // The existence check always opens photo's path, even when an explicit path is
                // what gets uploaded. An IOException from available goes to onError before any
                // upload is queued.
                in.available();
                compressAndUpload(TextUtils.isEmpty(path) ? photo.getPath() : path, sort);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                if (callback3 != null) {
                    callback3.onPhotoMissing(photo, sort);
                }
            } catch (IOException e) {
                e.printStackTrace();
                if (callback3 != null) {
                    callback3.onError(e, new File(photo.getPath()));
                }
            }
            return;
        }

        // The fallback is written back into the field, so later reads of path see photo's path.
        if (TextUtils.isEmpty(path) && photo != null) {
            path = photo.getPath();

        }

        // When neither path nor the photo path is available, onPhotoMissing is called with photo,
        // which may itself be null.
        if (TextUtils.isEmpty(path)) {
            if (callback3 != null) {
                callback3.onPhotoMissing(photo, sort);
            }
            return;
        }

        HeifConverter heifConverter = HeifConverter.INSTANCE;
        // If conversion fails, path keeps the HEIF original and that file is uploaded instead.
        if (heifConverter.isHeifFile(path) && heifConverter.isHeifConversionEnabled()) {
            File originalFile = new File(path);

            String tempJpegPath = heifConverter.createTempJpegPath(context, originalFile.getName());
            if (heifConverter.convertHeifToJpegSafe(path, tempJpegPath)) {
                // path now names the temporary JPEG, and compressAndUpload passes this same path
                // to deleteTempJpeg once compression succeeds.
                path = tempJpegPath;

            }
        }

        compressAndUpload(path, sort);

    }

    /**
     * 压缩 5M 及以上的 png、jpeg 以及所有 webp，然后上传
     */
    public void compressAndUpload(String path, int sort) {
        // Work runs on the IoExecutor executor, so callback3 is invoked from that thread, not the
        // caller's.
        IoExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String sysCache = CachePaths.getCacheDirPath(context);
                // Each sort gets its own directory; for example, sort 3 gives .../app_mdd_crop/3.
                // mkdir creates only that last level.
                String targetPath = sysCache + "/app_mdd_crop/" + sort;
                File targetFile = new File(targetPath);
                if (!targetFile.exists()) {
                    targetFile.mkdir();

                }

                File file = new File(path);
                // This check runs on the executor thread, so a file removed after dispatch still
                // ends in onPhotoMissing.
                if (!file.exists()) {
                    if (callback3 != null) {
                        callback3.onPhotoMissing(photo, sort);
                    }
                    return;
                }

                int length = FileSizeFormatter.toMegabytes(new File(path).length());
                Logger2.trace("图片压缩", "原图片:" + path + " " + length);
                File targetImage = null;
                ImageType type = SvgaImageCache.getImageType(path);
                // For example, if toMegabytes gives 2 for a JPEG, compression is skipped, but a
                // value of 5 or more compresses it. A GIF or any other type is never compressed.
                if (length >= 5 || ImageType.WEBP == type) {
                    // 压缩文件
                    if (ImageType.JPEG == type || ImageType.PNG == type || ImageType.WEBP == type) {
                        // Compressed output sits directly under app_mdd_crop; for example, sort 3
                        // and a.png give photo_3a.png.
                        targetPath = CachePaths.getCacheDirPath(context) + "/app_mdd_crop/photo_" + sort + file.getName();
                        // WEBP is compressed with isJpg set to false, while JPEG and PNG are
                        // compressed with isJpg set to true.
                        boolean isJpg = type == ImageType.WEBP ? false : true;
                        targetImage = SvgaImageCache.getInstance().compressImage(path, targetPath, isJpg);
                        // The temporary JPEG is passed for deletion only after a compressed copy
                        // exists, since until then it is still the file to upload.
                        if (targetImage != null) {
                            HeifConverter.INSTANCE.deleteTempJpeg(context, path);
                        }

                    }
                }

                // When compression is skipped or fails, the file at path is uploaded unchanged.
                if (targetImage == null) {
                    targetImage = new File(path);
                }

                Logger2.info("图片压缩", "压缩路径:" + targetImage.toString());
                // The field sort is passed, not the parameter, so a sort supplied by the caller
                // only affects file paths.
                uploadImage(targetImage, PhotoUploadTask.this.sort);

            }
        });
    }

    /**
     * onError is raised only by the GIF read check. Upload failures arrive through onUploaded with
     * a status other than SUCCESS.
     */
    public interface PhotoUploadCallback {
        void onUploaded(Resource<UploadImageResultModel> resource, File target);

        void onPhotoMissing(Photo photo, int sort);

        void onError(Throwable thr, File source);
    }

    public static final class PhotoUploadTaskBuilder {
        private Context context;
        private PhotoUploadCallback callback;
        private Photo photo;
        private String path;
        private int sort;
        private String bizId;
        private CosUploadRepository repository;
        private FileUploader uploader;

        public static PhotoUploadTaskBuilder create() {
            return new PhotoUploadTaskBuilder();
        }

        public PhotoUploadTaskBuilder setRepository(CosUploadRepository repository) {
            this.repository = repository;
            return this;
        }

        public PhotoUploadTaskBuilder setUploader(FileUploader uploader) {
            this.uploader = uploader;
            return this;
        }

        public PhotoUploadTaskBuilder setSort(int sort) {
            this.sort = sort;
            return this;
        }

        public PhotoUploadTaskBuilder setBizId(String bizId) {
            this.bizId = bizId;
            return this;
        }

        public PhotoUploadTaskBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        public PhotoUploadTaskBuilder setCallback(PhotoUploadCallback callback) {
            this.callback = callback;
            return this;
        }

        public PhotoUploadTaskBuilder setPhoto(Photo photo) {
            this.photo = photo;
            return this;
        }

        public PhotoUploadTaskBuilder setPath(String path) {
            this.path = path;
            return this;
        }

        /**
         * Fields that were never set keep their defaults: sort is 0 and every other field is null.
         */
        public PhotoUploadTask build() {
            PhotoUploadTask photoUploadTask = new PhotoUploadTask();
            photoUploadTask.bizId = bizId;
            photoUploadTask.context = context;
            photoUploadTask.photo = photo;
            photoUploadTask.sort = sort;
            photoUploadTask.path = path;
            photoUploadTask.callback3 = callback;
            photoUploadTask.repository = repository;
            photoUploadTask.uploader = uploader;
            return photoUploadTask;
        }
    }
}
