/*
 * Loads two separate lists of video content: one comes from VideoRepository.getMoreDramas and the
 * other from getMoreVarieties. Each list has its own MutableLiveData trigger, filled by
 * getDramaList or getVarietyList. A switchMap over that trigger hands each non-null param to the
 * repository and exposes the repository's LiveData through the matching results getter. The two
 * pipelines share only the repository, so a drama request never replaces a pending variety
 * request.
 */
package com.veldato.maiduidui.viewmodel;

import androidx.annotation.VisibleForTesting;
import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.network.Resource;
import app.repository.VideoRepository;

import com.veldato.maiduidui.http.AbsentLiveData;
import com.veldato.maiduidui.http.params.PeopleMoreVideoParam;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;

import java.util.List;

/**
 * 更多剧集、更多综艺的VideoModel
 */
public class PeopleMoreVideoViewModel extends ViewModel {

    private final MutableLiveData<PeopleMoreVideoParam> dramaLiveData = new MutableLiveData<>();
    /**
     * switchMap drops the previous repository LiveData whenever a new param arrives, so only the
     * latest drama request reaches observers. The function runs only while dramaResults has an
     * active observer.
     */
    private final LiveData<Resource<List<VideoContentModel>>> dramaResults =
            Transformations.switchMap(this.dramaLiveData, new Function<PeopleMoreVideoParam, LiveData<Resource<List<VideoContentModel>>>>() {
                @Override
                public LiveData<Resource<List<VideoContentModel>>> apply(PeopleMoreVideoParam param) {
                    // A null trigger yields an AbsentLiveData and makes no repository call.
                    if (param == null) return AbsentLiveData.create();
                    return PeopleMoreVideoViewModel.getPeopleMoreVideoRepository(PeopleMoreVideoViewModel.this).getMoreDramas(param);
                }
            });

    private final MutableLiveData<PeopleMoreVideoParam> varietyLiveData = new MutableLiveData<>();
    private final LiveData<Resource<List<VideoContentModel>>> varietyResults =
            Transformations.switchMap(this.varietyLiveData, new Function<PeopleMoreVideoParam, LiveData<Resource<List<VideoContentModel>>>>() {
                @Override
                public LiveData<Resource<List<VideoContentModel>>> apply(PeopleMoreVideoParam param) {
                    if (param == null) return AbsentLiveData.create();
                    return PeopleMoreVideoViewModel.getPeopleMoreVideoRepository(PeopleMoreVideoViewModel.this).getMoreVarieties(param);
                }
            });

    /**
     * This field is declared after the switchMap fields, but it is read only inside apply. apply
     * runs after construction, once a value and an observer exist, so the field is set by then.
     */
    private VideoRepository repository = new VideoRepository();

    public static VideoRepository getPeopleMoreVideoRepository(PeopleMoreVideoViewModel model) {
        return model.repository;
    }

    public void getDramaList(PeopleMoreVideoParam param) {
        // setValue must run on the main thread. Each set runs apply again, so even the same param
        // starts a new getMoreDramas call while dramaResults is observed.
        this.dramaLiveData.setValue(param);
    }

    @VisibleForTesting
    public LiveData<Resource<List<VideoContentModel>>> getDramaListResults() {
        return this.dramaResults;
    }

    public void getVarietyList(PeopleMoreVideoParam param) {
        this.varietyLiveData.setValue(param);
    }

    @VisibleForTesting
    public LiveData<Resource<List<VideoContentModel>>> getVarietyListResults() {
        return this.varietyResults;
    }
}
