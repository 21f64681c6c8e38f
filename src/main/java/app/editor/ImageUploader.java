/*
 * Runs a uCrop crop of a local image and then uploads the result. cropImage starts the crop screen
 * with request code 69, and the host must forward onActivityResult. A confirmed crop is offered to
 * the listener's shouldIntercept first, and otherwise goes to uploadAsync. On an IO thread, upload
 * compresses the file when it qualifies, signs the token, posts the file, deletes the temporary
 * copy and reports the outcome. internalListener moves every callback except shouldIntercept onto
 * the UI thread before handing it to the external listener.
 */
package app.editor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.util.ImageType;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.UploadHelper;
import app.common.DebugLog2;
import app.common.HeifConverter;
import app.common.ResponseChecker;
import app.common2.CachePaths;
import app.download5.FileSizeFormatter;
import app.util5.DigestUtils;
import app.common2.FileUtil;
import app.util5.LegacySpUtil;
import app.util5.SvgaImageCache;
import app.util5.IoExecutor;

import opencc.ChineseTransformer;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageUploader {

    /**
     * Wrapper built in the constructor that all upload code reports to; it never calls listener
     * directly on the worker thread.
     */
    public UploadListener internalListener;
    /**
     * External callbacks, possibly null; read when each event fires, so it can be set after
     * construction.
     */
    public UploadListener listener;
    /**
     * Defaults to UploadHelper.uploadImagePath; setUploadUrl replaces it for later uploads.
     */
    public String uploadUrl;


    /**
     * shouldIntercept lets the caller claim a cropped file path so that onActivityResult does not
     * upload it automatically.
     */
    public interface UploadListener{
        void onSuccess(JSONObject json);
        void onStart();
        void onError();
        boolean shouldIntercept(String url);
    }

    public final String LOG_TAG = "ImageUploader";
    public Activity activity;
    public Fragment fragment;

    public ImageUploader(@NonNull Activity activity, Fragment mFragment) {
        // 将回调切换到主线程再转给外部监听
        internalListener = new UploadListener() {
            @Override
            public void onSuccess(JSONObject json) {

                // When there is no listener or activity, the event is dropped rather than posted.
                if(listener == null || activity == null){
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess(json);
                    }
                });

            }

            @Override
            public void onStart() {

                if(listener == null || activity == null){
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onStart();
                    }
                });
            }

            @Override
            public void onError() {

                if(listener == null || activity == null){
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError();
                    }
                });
            }

            @Override
            public boolean shouldIntercept(String url) {

                // Answered synchronously on the caller's thread because onActivityResult needs the
                // result at once; false when no listener is set.
                return listener != null && listener.shouldIntercept(url);
            }
        };
        this.uploadUrl = UploadHelper.uploadImagePath;
        this.activity  = activity;
        this.fragment = mFragment;
    }

    /**
     * Returns the planned output path immediately, but uCrop writes the file only after the user
     * confirms, and the result comes back through onActivityResult with request code 69. radio1
     * and radio2 are the fixed aspect ratio.
     */
    public String cropImage(String sourcePath, int radio1 , int radio2) {
        Uri uri = Uri.fromFile(new File(sourcePath));
        File outputDir = activity.getCacheDir();
        File outputFile = new File(outputDir, System.currentTimeMillis() + ".jpg");
        String cropImageUrl = outputFile.getAbsolutePath();
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(outputFile));
        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(1, 2, 3);
        options.setHideBottomControls(false);
        options.setToolbarColor(ContextCompat.getColor(activity, R.color.colorPrimary));
        options.setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimary));
        options.setFreeStyleCropEnabled(false);
        options.setCustomBottomControls(true);
        options.setShowToolbar(false);
        uCrop.withOptions(options);
        uCrop.withAspectRatio(radio1, radio2); //比例
        // Starting through the fragment delivers the result to the fragment's onActivityResult
        // instead of the activity's.
        if (fragment != null) {
            uCrop.start(activity, fragment, 69);
        } else {
            uCrop.start(activity, 69);
        }

        return cropImageUrl;
    }

    /**
     * Writes into cache/app_mdd_crop/photo_<original name> and returns that path. If the
     * compressor yields null, it returns the original path, which deleteTempFile then leaves
     * alone.
     */
    public final String compressImage(String imageUrl) {
        File file = new File(imageUrl);
        String tempFileName = CachePaths.getCacheDirPath(activity) + "/app_mdd_crop/photo_" + file.getName();
        File tempFile = new File(tempFileName);
        File folder = new File(tempFile.getParent());
        if (!folder.exists()) {
            folder.mkdirs();
        }
        //先进行压缩再写入文件
        ImageType imageType = SvgaImageCache.getImageType(imageUrl);
        SvgaImageCache svgaImageCache = SvgaImageCache.getInstance();
        File compressImageUrl = svgaImageCache.compressImage(imageUrl, tempFileName, imageType != ImageType.WEBP);
        if (compressImageUrl == null) {
            return imageUrl;
        } else{
            return compressImageUrl.toString();
        }
    }


    /**
     * Equal paths mean no copy was made, so this keeps the user's original from being deleted; for
     * example, "a.jpg" compared with "a.jpg" deletes nothing.
     */
    public final void deleteTempFile(String sourceFile, String updateFile){
        if(TextUtils.equals(sourceFile, updateFile)){
            return;
        }
        try {
            FileUtil.deleteFile(updateFile);
            DebugLog2.logVerbose(LOG_TAG, "删除临时图:" + updateFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns true whenever it consumes a confirmed crop, even if the path is empty or
        // intercepted, and false so that the host handles other results.
        if (69 == requestCode && resultCode == Activity.RESULT_OK) {
            Uri imgUri = UCrop.getOutput(data);
            if (imgUri != null && !TextUtils.isEmpty(imgUri.getPath())) {
                if (internalListener == null || !internalListener.shouldIntercept(imgUri.getPath())) {
                    uploadAsync(imgUri.getPath());
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Blocking, so uploadAsync calls it on an IO thread. It reports onError for a missing source
     * file, a signing failure, a missing upload file, an upload exception or a failed response,
     * and onSuccess after a passing response.
     */
    public void upload(String path) {
        DebugLog2.logVerbose(LOG_TAG, "开始上传:" + path);
        File file = new File(path);
        if (file.exists() && file.isFile()) {
            String updateFile = path;
            HeifConverter.INSTANCE.isHeifFile(path);
            // Files below 5 by FileSizeFormatter.toKilobytes, such as a 3 KB image, are uploaded
            // as they are.
            if (FileSizeFormatter.toKilobytes(file.length()) < 5) {
                //小图
                DebugLog2.logVerbose(LOG_TAG, "图片过小 不进行压缩:" + path);
            } else {
                ImageType imageType = SvgaImageCache.getImageType(path);
                // Only JPEG and PNG are recompressed; any other detected type keeps its original
                // path.
                if(ImageType.JPEG == imageType || ImageType.PNG == imageType){
                    updateFile = compressImage(path);
                    DebugLog2.logVerbose(LOG_TAG, "压缩图片地址:" + updateFile);
                }else{
                    updateFile = path;
                    DebugLog2.logVerbose(LOG_TAG, "该格式 不进行压缩:" + path);
                }
            }
            //上传图片
           try {
               // 上传sign k对值
               JSONObject json = new JSONObject();
               // An empty string is used when no token is stored, and the signature is computed
               // over the token and image type.
               String token = LegacySpUtil.getStringOrDefault("TOKEN", "");
               String imgType = "headimageurl";
               try {
                   json.put("token",token);
                   json.put("imageType", imgType);
                   json = DigestUtils.signJson(json, imgType);
               } catch (Exception ex) {
                   deleteTempFile(path, updateFile);
                   if (internalListener != null) {
                       internalListener.onError();
                   }
                   return;
               }

               Map<String, String> paramMap = new HashMap<>();
               Iterator<String> it = json.keys();
               while (it.hasNext()) {
                   String key = it.next();
                   paramMap.put(key, json.getString(key));
               }

               File file2 =  new File(updateFile);
               // Checked again because the compressed copy in the cache may be gone by now.
               if(!file2.exists() || !file2.isFile()){
                   if(internalListener != null){
                       internalListener.onError();
                   }
                   return;
               }

               JSONObject jsonObject = null;
               try {
                   jsonObject = UploadHelper.uploadImage(uploadUrl, token, file2, null);
                   // Deleted before the response is checked, so both the success and failure paths
                   // clean up the temporary copy.
                   deleteTempFile(path,updateFile);//上传结束后删除图片
                   if(ResponseChecker.isFailed(jsonObject)) {
                       DebugLog2.logVerbose(LOG_TAG, "上传图片失败:" + jsonObject.toString());
                       if (internalListener != null) {
                           internalListener.onError();
                       }
                       return;
                   }
               } catch (Exception e) {
                   deleteTempFile(path, updateFile);
                   if (internalListener != null) {
                       internalListener.onError();
                   }
                   return;
               }
                if (internalListener != null) {
                    // Reparsing into a new object keeps the msg rewrite off the uploader's
                    // response; if parsing fails, onSuccess receives null.
                    String result = jsonObject.toString();
                    JSONObject jsonObject2 = null;
                    try {
                        jsonObject2 = new JSONObject(result);
                    } catch (JSONException e) {
                        DebugLog2.logErrorTagWithThrowable(LOG_TAG, "json 解析失败", e);
                    }
                    if(jsonObject2 != null && jsonObject2.has("msg")){
                        int msgType = jsonObject2.optInt("msgType");
                        // optInt returns 0 for a missing msgType, so msg is converted by
                        // ChineseTransformer only when a non-zero type is present.
                        if(msgType != 0){
                            String msg = ChineseTransformer.getInstance().transformIfReady(jsonObject2.optString("msg"));
                            jsonObject2.put("msg",msg);
                        }
                    }
                    internalListener.onSuccess(jsonObject2);
                }
            } catch (Exception e) {
               // Reports any unexpected exception as onError; the inner catch retries onError if
               // printing or the first callback throws.
               try {

                   if (internalListener != null) {
                       internalListener.onError();
                   }
                   e.printStackTrace();

               }catch (Exception ex2){

                   if (internalListener != null) {
                       internalListener.onError();
                   }
               }
           }
        } else {
            if (internalListener != null) {
                internalListener.onError();
            }
        }
    }

    public void setUploadUrl(String url){
        this.uploadUrl = url;
    }


    /**
     * A null path returns without any callback. Otherwise onStart fires before upload on the
     * executor thread.
     */
    public void uploadAsync(final String path){
        if(path == null){
            return;
        }
        IoExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                internalListener.onStart();
                upload(path);
            }
        });
    }


    public void setOnImageUploadListener(UploadListener listener){
        this.listener = listener;
    }

}
