/*
 * Runs a three-step file upload in the background and exposes the outcome as LiveData. It first
 * asks the backend for a pre-signed upload link, then sends the file to that link through
 * FileUploader, then reports the link's address back to the backend without its query. Each call
 * to setUploadFileParam starts one run, and observers of getUploadFileResults receive a loading
 * value followed by the final Resource. A failing step ends the run with an error Resource that
 * carries no data.
 */
package com.veldato.maiduidui.fragment;

import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.veldato.maiduidui.libs.repository.model.CosAccessInfoModel;
import com.veldato.maiduidui.libs.repository.model.CosUploadInfoModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.libs.repository.remote.param.GetCosUploadSignParam;
import com.veldato.maiduidui.libs.repository.remote.param.UpdateCosUploadSignParam;
import com.veldato.maiduidui.libs.repository.remote.param.UploadFileToCosParam;
import com.veldato.maiduidui.libs.repository.remote.repository.CosUploadRepository;

import app.util5.IoExecutor;

import upload.FileUploader;

import org.jetbrains.annotations.NotNull;

import api.Resource;

public final class UploadFileViewModel extends ViewModel {

    @NotNull
    public static final String TAG = "UploadFileViewModel";

    @NotNull
    private final CosUploadRepository repository; // 用于 查询后台数据

    @NotNull
    private final FileUploader cosRepository; // 用于上传数据

    @NotNull
    private final MutableLiveData<GetCosUploadSignParam> uploadFileParam;

    @NotNull
    private final LiveData<Resource<CosAccessInfoModel>> uploadFileResults;


    public UploadFileViewModel() {
        super();

        repository = new CosUploadRepository();
        cosRepository = new FileUploader();

        uploadFileParam = new MutableLiveData<GetCosUploadSignParam>();
        // switchMap creates a new LiveData for each parameter and follows only the latest one, so
        // a result from an earlier run that finishes later is not delivered. The work runs on
        // IoExecutor, off the main thread, which is why values are sent with postValue rather than
        // setValue.
        uploadFileResults = Transformations.switchMap(uploadFileParam, param -> {
            MutableLiveData<Resource<CosAccessInfoModel>> targetLiveData = new MutableLiveData<>();
            IoExecutor.getInstance().execute(() -> {
                targetLiveData.postValue(Resource.loading(null, param));
                targetLiveData.postValue(uploadFile(param));
            });
            return targetLiveData;
        });
    }

    /**
     * Runs on a background thread and blocks on each repository and upload call. Each step's
     * status is checked before the next step starts. On failure the failing Resource is returned
     * through copyWithoutData, which keeps its status and message for the observer but drops its
     * data.
     */
    private final Resource<CosAccessInfoModel> uploadFile(GetCosUploadSignParam param) {
        Resource<CosUploadInfoModel> result = repository.getCosUploadSign(param); // 获取 对象预签名上传链接
        if (result.status != Status.SUCCESS) {
            return Resource.copyWithoutData(result);
        }
        if (result.param instanceof GetCosUploadSignParam) {
            GetCosUploadSignParam param1 = (GetCosUploadSignParam) result.param;
        }

        // A successful reply with no data, or with a null or empty link, is turned into an ERROR
        // carrying its own message and msgType.
        CosUploadInfoModel data = result.data;
        if (data == null) {
            Resource<CosAccessInfoModel> resource = Resource.copyWithoutData(result);
            resource.message = "获取链接失败";
            resource.msgType = 10000000;
            resource.status = Status.ERROR;
            return resource;
        }

        String uploadUrl = data.getUploadUrl();
        if (uploadUrl == null) {
            uploadUrl = "";
        }
        if (uploadUrl.length() == 0) {
            Resource<CosAccessInfoModel> resource = Resource.copyWithoutData(result);
            resource.message = "预签名上传链接无效";
            resource.msgType = 10000000;
            resource.status = Status.ERROR;
            return resource;
        }

        // 上传 文件到 COS
        Resource<?> uploadResult = cosRepository.upload(new UploadFileToCosParam(data.getUuid() == null ? "" : data.getUuid(), uploadUrl));
        if (uploadResult.status != Status.SUCCESS) {
            return Resource.copyWithoutData(uploadResult);
        }

        Uri uri;
        try {
            uri = Uri.parse(uploadUrl);
        } catch (Exception e) {
            Resource<CosAccessInfoModel> resource = Resource.copyWithoutData(result);
            resource.message = "解码上传链接失败";
            resource.msgType = 10000000;
            resource.status = Status.ERROR;
            return resource;
        }
        // The access address is built from the scheme, host and path only, so the query, any port
        // and any fragment are dropped. For example, scheme https, host h, and path /a.jpg
        // followed by a signature query produce https, then ://, then h, then /a.jpg.
        String uploadedUrl = uri.getScheme() + "://" + uri.getHost() + uri.getPath();

        Resource<CosAccessInfoModel> result2 = repository.updateCosUploadSign(new UpdateCosUploadSignParam(data.getUuid() != null ? data.getUuid() : "", uploadedUrl)); // 更新 对象的访问地址
        if (result2.status != Status.SUCCESS) {
            return Resource.copyWithoutData(result2);
        }

        CosAccessInfoModel cosAccessInfoModel = result2.data;
        // An update that reports success but has no data is still treated as an error. Otherwise
        // the update reply itself is returned, and its data is the final access info.
        if (cosAccessInfoModel == null) {
            Resource<CosAccessInfoModel> resource = Resource.copyWithoutData(result);
            resource.message = "更新对象访问地址失败";
            resource.msgType = 10000000;
            resource.status = Status.ERROR;
            return resource;
        }

        return result2;
    }

    /**
     * Must be called on the main thread because it uses setValue. Each call hands switchMap a new
     * value, which starts a new upload run.
     */
    public final void setUploadFileParam(@NotNull GetCosUploadSignParam param) {
        uploadFileParam.setValue(param);
    }

    @NotNull
    public final LiveData<Resource<CosAccessInfoModel>> getUploadFileResults() {
        return uploadFileResults;
    }

    @NotNull
    public final CosUploadRepository getRepository() {
        return repository;
    }

    @NotNull
    public final FileUploader getCosRepository() {
        return cosRepository;
    }

    public static final class Companion {
    }

    @NotNull
    public static final Companion Companion = new Companion();
}
