/*
 * Sends media files to the server as multipart uploads through the API object returned by
 * getMainApi. Each method wraps the file in a part named "file", sends the file's name as a
 * separate multipart body, and then passes the param's fields in a fixed argument order. Audio and
 * video uploads return LiveData from an anonymous RemoteResource whose createSource makes the
 * Retrofit call. Image uploads either enqueue a Retrofit Call with a caller-supplied Callback or
 * run it synchronously. The class keeps no state between calls.
 */
package app.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.veldato.maiduidui.http.model.ResponseModel;
import com.veldato.maiduidui.http.model.UploadAudioResultModel;
import com.veldato.maiduidui.http.model.UploadImageResultModel;
import com.veldato.maiduidui.http.model.UploadVideoResultModel;
import com.veldato.maiduidui.http.params.BaseParam;
import com.veldato.maiduidui.http.params.UploadAudioFileParam;
import com.veldato.maiduidui.http.params.UploadImageFileParam;
import com.veldato.maiduidui.http.params.UploadVideoFileParam;
import com.veldato.maiduidui.model.AppInfoModel;

import java.io.IOException;

import retrofit2.Response;
import retrofit2.Callback;
import app.network.ApiResult;
import app.network.RemoteResource;
import app.network.Resource;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FileUploadRepository extends BaseRepository2 {

    /**
     * The multipart parts are built inside createSource, so the file is only wrapped when
     * RemoteResource asks for its source; getResult returns the LiveData the caller observes.
     */
    public LiveData<Resource<UploadAudioResultModel>> uploadAudio(UploadAudioFileParam param) {
        return new RemoteResource<UploadAudioResultModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<UploadAudioResultModel>>> createSource() {
                // param.getFile() must be non-null, because getName() is called on it for both the
                // part's filename and nameBody.
                RequestBody file = RequestBody.create(MediaType.parse("multipart/form-data"), param.getFile());
                MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", param.getFile().getName(), file);
                String fileName = param.getFile().getName();
                RequestBody nameBody = RequestBody.create(MediaType.parse("multipart/form-data"), fileName);
                // The last argument is AppInfoModel.UNIQUE_ID rather than a field of param,
                // whereas the image uploads pass param.getDeviceNum() in that position.
                return getMainApi().uploadAudioFile(
                        filePart,
                        nameBody,
                        param.getType(),
                        param.getLinkType(),
                        param.getSize(),
                        param.getDuration(),
                        param.getOs(),
                        param.getVersion(),
                        param.getAppToken(),
                        param.getTime(),
                        param.getSign(),
                        param.getFileMd5(),
                        param.getDeviceType(),
                        AppInfoModel.UNIQUE_ID
                );
            }

            // Gives RemoteResource the same upload param that createSource reads from; uploadVideo
            // does not override this method.
            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * Asynchronous: enqueue returns at once, and the outcome reaches callback later. Because the
     * Callback is raw, the callback sees an untyped Call and Response and must cast the body
     * itself.
     */
    public void enqueueImageUpload(UploadImageFileParam param, Callback callback) {
        RequestBody file = RequestBody.create(MediaType.parse("multipart/form-data"), param.getFile());
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", param.getFile().getName(), file);
        String fileName = param.getFile().getName();
        RequestBody nameBody = RequestBody.create(MediaType.parse("multipart/form-data"), fileName);
        getMainApi().uploadImageFile(
                filePart,
                nameBody,
                param.getType(),
                param.getLinkType(),
                param.getSize(),
                param.getImgSort(),
                param.getOs(),
                param.getVersion(),
                param.getAppToken(),
                param.getTime(),
                param.getSign(),
                param.getFileMd5(),
                param.getDeviceType(),
                param.getDeviceNum()
        ).enqueue(callback);
    }

    /**
     * Synchronous variant: execute blocks the calling thread until the server answers, so call it
     * from a background thread, not Android's main thread.
     */
    public Response<ResponseModel<UploadImageResultModel>> uploadImage(UploadImageFileParam param) {
        RequestBody file = RequestBody.create(MediaType.parse("multipart/form-data"), param.getFile());
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", param.getFile().getName(), file);
        String fileName = param.getFile().getName();
        RequestBody nameBody = RequestBody.create(MediaType.parse("multipart/form-data"), fileName);
        // An HTTP error status still comes back as a Response; only an IOException thrown while
        // sending or reading reaches the catch.
        try {
            return getMainApi().uploadImageFile(
                    filePart,
                    nameBody,
                    param.getType(),
                    param.getLinkType(),
                    param.getSize(),
                    param.getImgSort(),
                    param.getOs(),
                    param.getVersion(),
                    param.getAppToken(),
                    param.getTime(),
                    param.getSign(),
                    param.getFileMd5(),
                    param.getDeviceType(),
                    param.getDeviceNum()
            ).execute();
        } catch (IOException e) {
            e.printStackTrace();
            // Null means no response was obtained at all, so callers must null-check before
            // reading status or body.
            return null;
        }
    }

    /**
     * Uses the same parts and argument order as enqueueImageUpload; only the API method differs,
     * uploadImageFileAlt.
     */
    public void enqueueImageUploadAlt(UploadImageFileParam param, Callback callback) {
        RequestBody file = RequestBody.create(MediaType.parse("multipart/form-data"), param.getFile());
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", param.getFile().getName(), file);
        String fileName = param.getFile().getName();
        RequestBody nameBody = RequestBody.create(MediaType.parse("multipart/form-data"), fileName);
        getMainApi().uploadImageFileAlt(
                filePart,
                nameBody,
                param.getType(),
                param.getLinkType(),
                param.getSize(),
                param.getImgSort(),
                param.getOs(),
                param.getVersion(),
                param.getAppToken(),
                param.getTime(),
                param.getSign(),
                param.getFileMd5(),
                param.getDeviceType(),
                param.getDeviceNum()
        ).enqueue(callback);
    }

    /**
     * Unlike uploadAudio, this sends no size or duration, and getRequestParam2 is not overridden,
     * so RemoteResource's inherited implementation applies.
     */
    public LiveData<Resource<UploadVideoResultModel>> uploadVideo(UploadVideoFileParam param) {
        return new RemoteResource<UploadVideoResultModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<UploadVideoResultModel>>> createSource() {
                RequestBody file = RequestBody.create(MediaType.parse("multipart/form-data"), param.getFile());
                MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", param.getFile().getName(), file);
                String fileName = param.getFile().getName();
                RequestBody nameBody = RequestBody.create(MediaType.parse("multipart/form-data"), fileName);
                // After linkType the arguments go straight to os, with no size or sort field, so
                // the argument order differs from the audio and image calls.
                return getMainApi().uploadVideoFile(
                        filePart,
                        nameBody,
                        param.getType(),
                        param.getLinkType(),
                        param.getOs(),
                        param.getVersion(),
                        param.getAppToken(),
                        param.getTime(),
                        param.getSign(),
                        param.getFileMd5(),
                        param.getDeviceType(),
                        AppInfoModel.UNIQUE_ID
                );
            }
        }.getResult();
    }

    /**
     * A third image path, through uploadImageFileFallback. The param must carry the same fields as
     * for enqueueImageUpload, including imgSort and deviceNum.
     */
    public void enqueueImageUploadFallback(UploadImageFileParam param, Callback callback) {
        RequestBody file = RequestBody.create(MediaType.parse("multipart/form-data"), param.getFile());
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", param.getFile().getName(), file);
        String fileName = param.getFile().getName();
        RequestBody nameBody = RequestBody.create(MediaType.parse("multipart/form-data"), fileName);
        getMainApi().uploadImageFileFallback(
                filePart,
                nameBody,
                param.getType(),
                param.getLinkType(),
                param.getSize(),
                param.getImgSort(),
                param.getOs(),
                param.getVersion(),
                param.getAppToken(),
                param.getTime(),
                param.getSign(),
                param.getFileMd5(),
                param.getDeviceType(),
                param.getDeviceNum()
        ).enqueue(callback);
    }

}
