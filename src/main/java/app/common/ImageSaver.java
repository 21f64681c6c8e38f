/*
 * Fetches an image by URL through ImageLoaderHelper and copies the resulting file into the device
 * gallery, reporting the outcome with toasts. download hands loadCallback to the loader. On
 * success, Android 14 and later go through saveImage, which decodes and stores a bitmap on an
 * IoExecutor thread and reports back on the main thread. Older versions use saveToMediaStore,
 * which writes on the thread that delivered the file. checkStoragePermission is separate from this
 * save path; its requests go out with PERMISSION_REQUEST_CODE.
 */
package app.common;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.FileUtils;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.view.StringLoadCallback;

import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.common.util.ImageType;

import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;

import app.image2.FileLoadListener;

import app.permission.PermissionHelper2;

import app.common.toast.ToastUtils;

import app.common2.MediaSaver;
import app.common2.PermissionHelper;
import app.util5.SvgaImageCache;
import app.util5.IoExecutor;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ImageSaver {
    public Activity activity;
    public static final int PERMISSION_REQUEST_CODE = 1000;
    public String TAG = ImageSaver.class.getSimpleName();
    /**
     * Both messages are read when each toast is shown, so the setters also affect saves already in
     * progress. The download-failure and missing-uri toasts use fixed texts instead.
     */
    public String successMessage = "获取图片成功~";
    public String failMessage = "保存失败,再来再来";

    public ImageSaver(Activity act) {
        activity = act;

    }

    public static boolean checkStoragePermission(Activity activity) {
        // API 34 and above, and versions below M, return true without any check or prompt.
        if (Build.VERSION.SDK_INT >= 34) {
            return true;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        String[] permissions = new String[]{Manifest.permission
                .WRITE_EXTERNAL_STORAGE};
        int status = PermissionHelper.INSTANCE.resolvePermissionState(activity, permissions);
        // Status 1 returns true and status 3 returns false without prompting. Any other status
        // starts a permission request and returns false, so a true answer can only come from a
        // later call.
        if (status == 1) {
            return true;
        } else if (status == 3) {
            return false;
        } else  {
            PermissionHelper2.INSTANCE.requestPermissions(activity, permissions, PERMISSION_REQUEST_CODE);
            return false;
        }
    }

    public void download(String url) {
        // Null or empty URLs are ignored, with no toast.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ImageLoaderHelper.getInstance()
                .preloadFileWithOption(activity, url, ImageLoaderOption.create().withFileListener(loadCallback));
    }

    public void setSuccessMessage(String msg) {
        successMessage = msg;
    }

    public void setFailMessage(String msg) {
        failMessage = msg;
    }

    public FileLoadListener loadCallback = new FileLoadListener() {


        @Override
        public boolean onLoadSuccess(File file) {
            // UPSIDE_DOWN_CAKE is API 34. From there on the file is decoded and stored
            // asynchronously; below it, saveToMediaStore runs directly inside this callback.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                saveImage(file);
            } else {
                saveToMediaStore(file);
            }
            return false;
        }

        @Override
        public boolean onLoadFailed(@Nullable Exception e) {
            ToastUtils.showShortMessage(activity, "获取失败,再来再来");
            return false;
        }
    };

    /**
     * 保存图片到相册
     */
    public final void saveToMediaStore(File file) {
        // Below Android 10, insertImage copies the file by path and returns null on failure, which
        // selects failMessage.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // 版本低于10的使用这个方法
            try {
                // 把文件插入到系统图库
                String result = MediaStore.Images.Media.insertImage(activity.getContentResolver(), file.getAbsolutePath(), file.getName(), file.getName());
                DebugLog2.logErrorTag(TAG, "Save Result = " + result);
                ToastUtils.showShortMessage(activity, result != null ? successMessage : failMessage);
            } catch (Exception e) {
                DebugLog2.logErrorTag(TAG, "Save Result = " + e);
                ToastUtils.showShortMessage(activity, failMessage);
            }
            return;
        }
        ContentResolver resolver = MddApplication.getApp().getContentResolver();

        ImageType imageType = SvgaImageCache.getImageType(file.toString());
        // A file the cache reports as OTHER is saved with the jpg extension; other types use the
        // enum's text.
        String formatType = imageType == ImageType.OTHER ? "jpg" : imageType.toString();
        //设置文件参数
        String patch = "mdd_" + System.currentTimeMillis();
        //将文件存储到指定外部路径
        Uri insertUri = SvgaImageCache.insertImageToGallery(MddApplication.getApp(),  patch, formatType);
        // A null uri means no gallery entry was created. This toast uses the application context
        // and a fixed text.
        if (insertUri == null) {
            ToastUtils.showShortMessage(MddApplication.getApp(), "图片保存失败");
            return;
        }
        boolean success = false;
        OutputStream os = null;
        FileInputStream fis = null;
        //通过ContentResolver将文件插入出去
        try {
            //通过insertUri获取出输出流
            os = resolver.openOutputStream(insertUri);
            //通过FileUtils.copy将文件拷贝到公共目录
            fis = new FileInputStream(file);
            // android.os.FileUtils.copy exists only from API 29, which the version check above
            // guarantees for this branch.
            FileUtils.copy(fis, os);
            success = true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // success is set before the streams close, so an error while closing is only printed
            // and the success toast still appears.
            try {
                if (os != null) {
                    os.close();
                }
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (success) {
            ToastUtils.showShortMessage(activity, successMessage);
        } else {
            ToastUtils.showShortMessage(activity, failMessage);
        }
    }

    /**
     * 保存图片到相册
     */
    public final void saveImage(File f) {
        StringLoadCallback callback = new StringLoadCallback() {
            @Override
            public void onSuccess(String filePath) {
                ToastUtils.showShortMessage(activity, successMessage);
            }

            @Override
            public void onError(Throwable throwable) {
                ToastUtils.showShortMessage(activity, failMessage);
            }
        };
        // The size check, decode and insert run on the executor; the toasts arrive after saveImage
        // has returned.
        IoExecutor.getInstance().executeSingle(() -> saveToGallery(callback, f));
    }

    private void saveToGallery(StringLoadCallback loadCallback, File sourceFile) {
        // This error is delivered directly on the thread running saveToGallery, while every other
        // outcome is posted to the main thread.
        if (activity == null) {
            if (loadCallback != null) {
                loadCallback.onError(new IllegalStateException("activity is null"));
            }
            return;
        }

        try {
            int[] imageSize = SvgaImageCache.getImageSize(sourceFile.toString());
            // A missing or non-positive size is treated as an image that has not finished
            // downloading.
            if (imageSize == null || imageSize[0] <= 0 || imageSize[1] <= 0) {
                IoExecutor.getInstance().postToMain(() ->
                        notifyNotDownloaded(loadCallback)
                );
                return;
            }
            int width = imageSize[0];
            int height = imageSize[1];
            // The image's own width and height are passed as the target size, so the bitmap is
            // requested at full resolution.
            Bitmap bitmap = SvgaImageCache.getInstance().decodeSampledBitmap(sourceFile.toString(), width, height);
            Uri uri = MediaSaver.Companion.saveBitmap(activity, bitmap);

            if (uri == null) {
                IoExecutor.getInstance().postToMain(() ->
                        notifyInsertFailed(loadCallback)
                );
                return;
            }
            // After the insert, a media-scanner broadcast is sent for the new uri; success is then
            // reported with the uri's string form.
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            IoExecutor.getInstance().postToMain(() ->
                    notifySuccess(loadCallback, uri)
            );
        } catch (Exception e) {
            // An exception from sizing, decoding, inserting or broadcasting ends here and reports
            // a save error on the main thread.
            IoExecutor.getInstance().postToMain(() ->
                    notifySaveError(loadCallback)
            );
        }
    }


    /**
     * Each notify helper accepts a null callback and is reached through postToMain from
     * saveToGallery.
     */
    public static void notifyNotDownloaded(StringLoadCallback loadCallback) {
        if (loadCallback != null) {
            loadCallback.onError(new IllegalStateException("image not downloaded yet"));
        }
    }


    public static void notifySuccess(StringLoadCallback loadCallback, Uri uri) {
        if (loadCallback != null) {
            loadCallback.onSuccess(uri.toString());
        }
    }


    public static void notifyInsertFailed(StringLoadCallback loadCallback) {
        if (loadCallback != null) {
            loadCallback.onError(new IllegalStateException("保存失败"));
        }
    }

    public static void notifySaveError(StringLoadCallback loadCallback) {
        if (loadCallback != null) {
            loadCallback.onError(new IllegalStateException("保存失败"));
        }
    }
}
