/*
 * Uploads one MP3 file through three blocking remote steps on the IO executor: request a signature
 * holding upload and access urls, upload the file with FileUploader, then send the uuid and access
 * url back through updateCosUploadSign. Callback events are delivered through postToMain, apart
 * from the two input checks in startUpload. The cancelled flag is shared state: cancel sets it,
 * startUpload clears it, and the worker checks it between steps so a cancelled run stops quietly.
 * Tasks come from Companion.newBuilder, whose build supplies default repositories.
 */
package com.veldato.maiduidui.controller.cantoneseTalk;

import com.veldato.maiduidui.libs.repository.model.CosAccessInfoModel;
import com.veldato.maiduidui.libs.repository.model.CosUploadInfoModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.libs.repository.remote.param.GetCosUploadSignParam;
import com.veldato.maiduidui.libs.repository.remote.param.UpdateCosUploadSignParam;
import com.veldato.maiduidui.libs.repository.remote.param.UploadFileToCosParam;
import com.veldato.maiduidui.libs.repository.remote.repository.CosUploadRepository;

import java.io.File;

import app.util5.IoExecutor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.text.StringsKt;

import api.Resource;

import upload.FileUploader;

public final class Mp3UploadTask {

   @NotNull
   public final CosUploadRepository cosRepository;
   @NotNull
   public final FileUploader uploadRepository;
   /**
    * May stay null. Each posted Runnable reads this field when it runs, so a callback assigned
    * after posting still receives the event.
    */
   @Nullable
   public UploadCallback callback;
   /**
    * Written from the caller's thread by cancel and startUpload, and read by the IO worker in
    * doUpload and notifyError.
    */
   public boolean cancelled;
   @NotNull
   public static final String TAG = "CantoneseTalkTag - MP3UpLoadTask";
   public static final int RETRY_LIMIT = 2;
   @NotNull
   public static final Mp3UploadTask.Companion Companion = new Mp3UploadTask.Companion();

   /**
    * Not public; other packages create tasks through the Builder, which fills in any missing
    * repository.
    */
   Mp3UploadTask(CosUploadRepository cosRepository, FileUploader uploadRepository) {
      this.cosRepository = cosRepository;
      this.uploadRepository = uploadRepository;
   }

   // Requests an upload signature, uploads the file to COS, then confirms the access url.
   public final void doUpload(File file) {
      if (this.cancelled) {
         return;
      } else {
         // onStart is posted before the first blocking request, so it does not wait for signing to
         // finish.
         IoExecutor.getInstance().postToMain(new Runnable() {
            public final void run() {
               Mp3UploadTask.UploadCallback uploadCallback = Mp3UploadTask.this.callback;
               if (uploadCallback != null) {
                  uploadCallback.onStart();
               }

            }
         });
         CosUploadRepository cosUploadRepository = this.cosRepository;
         String fileName = file.getName();
         long fileLength = file.length();
         // Blocking request on the IO thread, carrying the file name and length read above.
         Resource signResource = cosUploadRepository.getCosUploadSign(new GetCosUploadSignParam(2, fileName, fileLength));
         // Checked again after each blocking call, so a cancel during a request sends neither an
         // error nor a success.
         if (this.cancelled) {
            return;
         } else {
            Status status = signResource.status;
            String message;
            // The server message is preferred; a fixed fallback text is used when it is null.
            if (status != Status.SUCCESS) {
               message = signResource.message;
               this.notifyError(message == null ? "获取上传签名失败" : message);
            } else {
               CosUploadInfoModel uploadInfoModel = (CosUploadInfoModel)signResource.data;
               if (uploadInfoModel == null) {
                  this.notifyError("签名数据为空");
               } else {
                  String uploadUrl = uploadInfoModel.getUploadUrl();
                  String accessUrl = uploadInfoModel.getAccessUrl();
                  boolean accessUrlInvalid = false;
                  boolean uploadUrlInvalid;
                  // A null or blank upload url stops the chain before any upload. The access url
                  // gets the same check next because the update step sends it.
                  if (uploadUrl != null && !StringsKt.isBlank(uploadUrl)) {
                     uploadUrlInvalid = false;
                  } else {
                     uploadUrlInvalid = true;
                  }

                  if (uploadUrlInvalid) {
                     this.notifyError("上传地址无效");
                     return;
                  }

                  if (accessUrl == null || StringsKt.isBlank(accessUrl)) {
                     accessUrlInvalid = true;
                  }

                  if (accessUrlInvalid) {
                     this.notifyError("访问地址无效");
                     return;
                  }

                  if (this.cancelled) {
                     return;
                  }

                  FileUploader fileUploader = this.uploadRepository;
                  String absolutePath = file.getAbsolutePath();
                  // Uploads the file by absolute path to the signed url from the first step.
                  Resource resource = fileUploader.upload(new UploadFileToCosParam(uploadUrl, absolutePath));
                  if (resource.status != Status.SUCCESS) {
                     message = resource.message;
                     this.notifyError(message == null ? "上传文件失败" : message);
                  } else {
                     if (this.cancelled) {
                        return;
                     }

                     CosUploadRepository updateRepository = this.cosRepository;
                     // A missing uuid is sent as an empty string rather than ending the upload.
                     String uuid = uploadInfoModel.getUuid();
                     if (uuid == null) {
                        uuid = "";
                     }

                     resource = updateRepository.updateCosUploadSign(new UpdateCosUploadSignParam(uuid, accessUrl));
                     if (this.cancelled) {
                        return;
                     }

                     if (resource.status != Status.SUCCESS) {
                        message = resource.message;
                        this.notifyError(message == null ? "更新访问地址失败" : message);
                     } else {
                        CosAccessInfoModel accessInfoModel = (CosAccessInfoModel)resource.data;
                        if (accessInfoModel == null) {
                           this.notifyError("访问地址数据为空");
                        } else {
                           // The uuid reported on success comes from the signature response, while
                           // the url is the one returned by the update call, not the signature's
                           // access url.
                           String resultUuid = uploadInfoModel.getUuid();
                           if (resultUuid == null) {
                              resultUuid = "";
                           }

                           String resultUrl = accessInfoModel.getAccessUrl();
                           if (resultUrl == null) {
                              resultUrl = "";
                           }

                           // Final copies so the anonymous Runnable can capture them.
                           final String finalUuid = resultUuid;
                           final String finalUrl = resultUrl;
                           IoExecutor.getInstance().postToMain(new Runnable() {
                              public final void run() {
                                 Mp3UploadTask.UploadCallback uploadCallback = Mp3UploadTask.this.callback;
                                 if (uploadCallback != null) {
                                    uploadCallback.onSuccess(finalUuid, finalUrl);
                                 }

                              }
                           });
                        }
                     }
                  }
               }
            }

         }
      }
   }

   /**
    * Cancellation is checked at posting time, so errors found after a cancel are dropped and the
    * callback gets only onCancelled.
    */
   public final void notifyError(final String message) {
      if (!this.cancelled) {
         IoExecutor.getInstance().postToMain(new Runnable() {
            public final void run() {
               Mp3UploadTask.UploadCallback uploadCallback = Mp3UploadTask.this.callback;
               if (uploadCallback != null) {
                  uploadCallback.onError(message);
               }

            }
         });
      }

   }

   /**
    * Input errors are reported at once on the caller's thread and without onStart, whereas every
    * later event is posted to the main thread.
    */
   public final void startUpload(@NotNull String filePath) {
      if (StringsKt.isBlank(filePath)) {
         UploadCallback uploadCallback = this.callback;
         if (uploadCallback != null) {
            uploadCallback.onError("文件路径为空");
         }

      } else {
         final File file = new File(filePath);
         if (!file.exists()) {
            UploadCallback uploadCallback = this.callback;
            if (uploadCallback != null) {
               uploadCallback.onError("文件不存在");
            }

            return;
         }

         // Clearing the flag lets a cancelled task start again; a cancel issued before this call
         // does not affect the new run.
         this.cancelled = false;
         // Any exception from doUpload is caught here and reported with its message, or with a
         // fallback text, unless the task was cancelled in the meantime.
         IoExecutor.getInstance().execute(new Runnable() {
            public final void run() {
               try {
                  Mp3UploadTask.this.doUpload(file);
               } catch (Exception exception) {
                  if (!Mp3UploadTask.this.cancelled) {
                     final Exception e = exception;
                     IoExecutor.getInstance().postToMain(new Runnable() {
                        public final void run() {
                           Mp3UploadTask.UploadCallback uploadCallback = Mp3UploadTask.this.callback;
                           if (uploadCallback != null) {
                              String message = e.getMessage();
                              uploadCallback.onError(message == null ? "上传异常" : message);
                           }

                        }
                     });
                  }
               }

            }
         });
      }
   }

   /**
    * onCancelled is posted even when no upload is running, and the worker stops only at its next
    * cancellation check, not in the middle of a request.
    */
   public final void cancel() {
      this.cancelled = true;
      IoExecutor.getInstance().postToMain(new Runnable() {
         public final void run() {
            Mp3UploadTask.UploadCallback uploadCallback = Mp3UploadTask.this.callback;
            if (uploadCallback != null) {
               uploadCallback.onCancelled();
            }

         }
      });
   }

   public static final class Companion {
      @NotNull
      public final Mp3UploadTask.Builder newBuilder() {
         return new Mp3UploadTask.Builder();
      }

      public Companion() {
      }
   }

   /**
    * This class posts these calls to the main thread, except the two input-validation errors from
    * startUpload, which run on the caller's thread.
    */
   public interface UploadCallback {
      void onStart();

      void onSuccess(@NotNull String uuid, @NotNull String url);

      void onError(@NotNull String message);

      void onCancelled();
   }

   public static final class Builder {
      @Nullable
      public CosUploadRepository cosRepository;
      @Nullable
      public FileUploader uploadRepository;
      @Nullable
      public UploadCallback callback;

      @NotNull
      public final Mp3UploadTask.Builder setCosRepository(@NotNull CosUploadRepository repo) {
         this.cosRepository = repo;
         return this;
      }

      @NotNull
      public final Mp3UploadTask.Builder setUploadRepository(@NotNull FileUploader repo) {
         this.uploadRepository = repo;
         return this;
      }

      @NotNull
      public final Mp3UploadTask.Builder setCallback(@NotNull UploadCallback cb) {
         this.callback = cb;
         return this;
      }

      /**
       * Null repositories are replaced by new default instances; the callback is copied as it is
       * and may be null.
       */
      @NotNull
      public final Mp3UploadTask build() {
         CosUploadRepository cosUploadRepository = this.cosRepository;
         if (cosUploadRepository == null) {
            cosUploadRepository = new CosUploadRepository();
         }

         FileUploader fileUploader = this.uploadRepository;
         if (fileUploader == null) {
            fileUploader = new FileUploader();
         }

         Mp3UploadTask task = new Mp3UploadTask(cosUploadRepository, fileUploader);
         task.callback = this.callback;
         return task;
      }
   }
}
