/*
 * Turns upload parameters into upload results. Audio and video parameters are stored in
 * MutableLiveData fields. Transformations.switchMap maps each non-null value to the LiveData
 * returned by a FileUploadRepository upload call and moves to the newest request's LiveData. The
 * audio result chain is built once in the constructor, while the video chain is built anew on each
 * getter call. Image parameters are stored, but no result is derived from them here.
 */
package com.veldato.maiduidui.viewmodel;

import androidx.annotation.VisibleForTesting;
import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.veldato.maiduidui.http.AbsentLiveData;
import com.veldato.maiduidui.http.model.UploadAudioResultModel;
import com.veldato.maiduidui.http.model.UploadVideoResultModel;
import com.veldato.maiduidui.http.params.UploadAudioFileParam;
import com.veldato.maiduidui.http.params.UploadImageFileParam;
import com.veldato.maiduidui.http.params.UploadVideoFileParam;

import app.repository.FileUploadRepository;

import app.network.Resource;

/**
 * @Desc: 上传文件
 */
public class UploadFileViewModel extends ViewModel {

    private final MutableLiveData<UploadAudioFileParam> mAudioParam = new MutableLiveData();
    private final MutableLiveData<UploadVideoFileParam> mVideoParam = new MutableLiveData();

    private final MutableLiveData<UploadImageFileParam> mImageParam = new MutableLiveData<>();

    private FileUploadRepository mUploadFileRepository;

    private final LiveData<Resource<UploadAudioResultModel>> uploadAudioFileResult;

    public UploadFileViewModel() {
        mUploadFileRepository = new FileUploadRepository();
        // The function runs only while the result is observed. If observation starts after a
        // parameter was set, the upload runs at once for that stored value. Each later
        // uploadAudioParam call, even with an equal value, starts a new upload, because switchMap
        // does not compare inputs.
        uploadAudioFileResult = Transformations.switchMap(mAudioParam, new Function<UploadAudioFileParam, LiveData<Resource<UploadAudioResultModel>>>() {
            @Override
            public LiveData<Resource<UploadAudioResultModel>> apply(UploadAudioFileParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                } else {
                    return getUploadFileRepository(UploadFileViewModel.this).uploadAudio(input);
                }
            }
        });
    }

    public static FileUploadRepository getUploadFileRepository(UploadFileViewModel viewModel) {
        return viewModel.mUploadFileRepository;
    }

    @VisibleForTesting
    public LiveData<Resource<UploadAudioResultModel>> uploadAudioFileResult() {
        return uploadAudioFileResult;
    }

    public void uploadAudioParam(UploadAudioFileParam param) {
        // setValue must be called on the main thread. The video and image setters use postValue,
        // which can be called from any thread.
        mAudioParam.setValue(param);
    }

    /**
     * 上传图片
     *
     * @param param
     */
    public void uploadImageParam(UploadImageFileParam param) {
        mImageParam.postValue(param);
    }

    @VisibleForTesting
    public LiveData<Resource<UploadVideoResultModel>> uploadVideoFileResult() {
        // Each call returns a separate chain, so two observed results would each upload the same
        // parameter.
        return Transformations.switchMap(mVideoParam, new Function<UploadVideoFileParam, LiveData<Resource<UploadVideoResultModel>>>() {
            @Override
            public LiveData<Resource<UploadVideoResultModel>> apply(UploadVideoFileParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                } else {
                    return getUploadFileRepository(UploadFileViewModel.this).uploadVideo(input);
                }
            }
        });
    }

    public void uploadVideoParam(UploadVideoFileParam param) {
        // postValue delivers on the main thread later. If several values are posted before then,
        // only the last one reaches the switchMap and is uploaded.
        mVideoParam.postValue(param);
    }

}
