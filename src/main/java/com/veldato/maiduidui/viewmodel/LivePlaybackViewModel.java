/*
 * Wraps four live-playback operations (listing, fetching one item, deleting and sharing) as
 * request/response pairs over LivePlaybackRepository. Each setter stores its parameter in a
 * dedicated MutableLiveData, and the matching results method wraps it with
 * Transformations.switchMap. The repository call then runs for the latest parameter, and its
 * LiveData becomes the observed stream. Null parameters map to AbsentLiveData.create() and skip
 * the repository.
 */
package com.veldato.maiduidui.viewmodel;

import androidx.annotation.VisibleForTesting;
import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.veldato.maiduidui.http.AbsentLiveData;
import com.veldato.maiduidui.http.model.LivePlayBackModel;
import com.veldato.maiduidui.http.model.ShareVodResultModel;
import com.veldato.maiduidui.http.params.DeleteLivePlaybackParam;
import com.veldato.maiduidui.http.params.LivePlaybackParam;
import com.veldato.maiduidui.http.params.ShareVodParam;
import com.veldato.maiduidui.libs.repository.model.NoneModel;

import java.util.List;

import app.repository.LivePlaybackRepository;

import app.network.Resource;

public class LivePlaybackViewModel extends ViewModel {

    /**
     * Created with the ViewModel and shared by all four operations.
     */
    private final LivePlaybackRepository repository = new LivePlaybackRepository();

    public static LivePlaybackRepository getRepository(LivePlaybackViewModel viewModel) {
        return viewModel.repository;
    }

    /**
     * List requests are kept apart from getLivePlaybackInfoParam, so setting a detail request does
     * not re-run the list call and vice versa.
     */
    private final MutableLiveData<LivePlaybackParam> getLivePlaybackListParam = new MutableLiveData<>();

    public void getLivePlaybackList(LivePlaybackParam param) {
        getLivePlaybackListParam.setValue(param);
    }

    @VisibleForTesting
    public LiveData<Resource<List<LivePlayBackModel>>> getLivePlaybackListResults() {
        // Builds a new chain per call that replays the stored parameter once observed, so hold on
        // to one instance. A later parameter makes switchMap drop the earlier repository stream.
        return Transformations.switchMap(getLivePlaybackListParam,
                new Function<LivePlaybackParam, LiveData<Resource<List<LivePlayBackModel>>>>() {
                    @Override
                    public LiveData<Resource<List<LivePlayBackModel>>> apply(
                            LivePlaybackParam param) {
                        if (param == null) {
                            return AbsentLiveData.create();
                        }
                        return getRepository(LivePlaybackViewModel.this).getPlaybackList(param);
                    }
                });
    }

    private final MutableLiveData<LivePlaybackParam> getLivePlaybackInfoParam = new MutableLiveData<>();

    /**
     * Main thread only; the detail request runs while a chain from getLivePlaybackInfoResults is
     * observed.
     */
    public void getLivePlaybackInfo(LivePlaybackParam param) {
        getLivePlaybackInfoParam.setValue(param);
    }

    @VisibleForTesting
    public LiveData<Resource<LivePlayBackModel>> getLivePlaybackInfoResults() {
        return Transformations.switchMap(getLivePlaybackInfoParam,
                new Function<LivePlaybackParam, LiveData<Resource<LivePlayBackModel>>>() {
                    @Override
                    public LiveData<Resource<LivePlayBackModel>> apply(
                            LivePlaybackParam param) {
                        if (param == null) {
                            return AbsentLiveData.create();
                        }
                        // Returns a single item, while the list results use getPlaybackList with
                        // the same parameter type.
                        return getRepository(LivePlaybackViewModel.this).getPlayback(param);
                    }
                });
    }

    private final MutableLiveData<DeleteLivePlaybackParam> deleteLivePlaybackParam = new MutableLiveData<>();

    /**
     * Deletion runs only while a chain from deleteLivePlaybackResults is observed.
     */
    public void deleteLivePlayback(DeleteLivePlaybackParam param) {
        deleteLivePlaybackParam.setValue(param);
    }

    /**
     * 直播回放删除结果
     */
    @VisibleForTesting
    public LiveData<Resource<NoneModel>> deleteLivePlaybackResults() {
        // A new chain replays the stored DeleteLivePlaybackParam. Calling this again after a
        // delete and observing the result issues the delete again for the same parameter.
        return Transformations.switchMap(deleteLivePlaybackParam,
                new Function<DeleteLivePlaybackParam, LiveData<Resource<NoneModel>>>() {
                    @Override
                    public LiveData<Resource<NoneModel>> apply(
                            DeleteLivePlaybackParam param) {
                        if (param == null) {
                            return AbsentLiveData.create();
                        }
                        return getRepository(LivePlaybackViewModel.this).deletePlayback(param);
                    }
                });
    }

    private final MutableLiveData<ShareVodParam> shareVodParam = new MutableLiveData<>();

    /**
     * Main thread only; sharing runs once shareLivePlaybackResults is observed.
     */
    public void shareLivePlayback(ShareVodParam param) {
        shareVodParam.setValue(param);
    }

    /**
     * 分享直播回放结果
     */
    @VisibleForTesting
    public LiveData<Resource<ShareVodResultModel>>
    shareLivePlaybackResults() {
        // Same replay rule as the delete results: a freshly observed chain repeats the share for
        // the last ShareVodParam.
        return Transformations.switchMap(shareVodParam,
                new Function<ShareVodParam, LiveData<Resource<ShareVodResultModel>>>() {
                    @Override
                    public LiveData<Resource<ShareVodResultModel>> apply(
                            ShareVodParam param) {
                        if (param == null) {
                            return AbsentLiveData.create();
                        }
                        return getRepository(LivePlaybackViewModel.this).shareVod(param);
                    }
                });
    }
}
