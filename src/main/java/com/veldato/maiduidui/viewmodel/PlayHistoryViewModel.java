/*
 * Handles the watch history: loading it, deleting single entries and deleting in batches. Each
 * operation has its own MutableLiveData trigger, filled by a public method. A switchMap field
 * turns each non-null trigger into the matching WatchHistoryRepository call and is read through a
 * results getter. The three pipelines are independent and share only the repository. Nothing here
 * reloads the list after a delete, so callers call getPlayHistory again to see the change.
 */
package com.veldato.maiduidui.viewmodel;

import androidx.annotation.VisibleForTesting;
import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.network.Resource;
import app.repository.WatchHistoryRepository;

import com.veldato.maiduidui.http.AbsentLiveData;
import com.veldato.maiduidui.http.params.BatchDelParam;
import com.veldato.maiduidui.http.params.DefaultGetPlayHistoryParam;
import com.veldato.maiduidui.http.params.DelPlayHistoryParam;
import com.veldato.maiduidui.libs.repository.model.NoneModel;
import com.veldato.maiduidui.libs.repository.model.PlayHistory;

import java.util.List;

public class PlayHistoryViewModel extends ViewModel {

    private final MutableLiveData<DefaultGetPlayHistoryParam> paramLiveData = new MutableLiveData<>();
    private final MutableLiveData<DelPlayHistoryParam> deleteLiveData = new MutableLiveData<>();
    private final MutableLiveData<BatchDelParam> batchDelParam = new MutableLiveData<>();

    /**
     * The switchMap fields below read this only lazily inside apply, after construction has
     * finished.
     */
    private WatchHistoryRepository repository = new WatchHistoryRepository();

    /**
     * Only the latest getPlayHistory request is observed, because a new param detaches the
     * previous repository LiveData.
     */
    private final LiveData<Resource<List<PlayHistory>>> results = Transformations.switchMap(paramLiveData, new Function<DefaultGetPlayHistoryParam, LiveData<Resource<List<PlayHistory>>>>() {
        @Override
        public LiveData<Resource<List<PlayHistory>>> apply(DefaultGetPlayHistoryParam param) {
            // A null param gives an AbsentLiveData and skips the repository.
            if (param == null) return AbsentLiveData.create();
            return PlayHistoryViewModel.getPlayHistoryRepository(PlayHistoryViewModel.this).getPlayHistory(param);
        }
    });

    private final LiveData<Resource<NoneModel>> deleteResults = Transformations.switchMap(deleteLiveData, new Function<DelPlayHistoryParam, LiveData<Resource<NoneModel>>>() {
        @Override
        public LiveData<Resource<NoneModel>> apply(DelPlayHistoryParam param) {
            if (param == null) return AbsentLiveData.create();
            return PlayHistoryViewModel.getPlayHistoryRepository(PlayHistoryViewModel.this).deleteHistory(param);
        }
    });

    /**
     * This is kept apart from deleteResults, so a single delete and a batch delete in flight at
     * the same time do not cancel each other.
     */
    private final LiveData<Resource<NoneModel>> batchDelResults = Transformations.switchMap(batchDelParam, new Function<BatchDelParam, LiveData<Resource<NoneModel>>>() {
        @Override
        public LiveData<Resource<NoneModel>> apply(BatchDelParam param) {
            if (param == null) return AbsentLiveData.create();
            return PlayHistoryViewModel.getPlayHistoryRepository(PlayHistoryViewModel.this).batchDeleteHistory(param);
        }
    });

    public static WatchHistoryRepository getPlayHistoryRepository(PlayHistoryViewModel model) {
        return model.repository;
    }

    public void batchDel(BatchDelParam param) {
        // Must be called on the main thread, as setValue requires. batchDeleteHistory runs only
        // while batchDelResults has an active observer.
        this.batchDelParam.setValue(param);
    }

    @VisibleForTesting
    public LiveData<Resource<NoneModel>> batchDelResults() {
        return this.batchDelResults;
    }

    public void deletePlayHistory(DelPlayHistoryParam param) {
        // Each set runs apply again, so repeating the same param issues another deleteHistory call
        // while deleteResults is observed.
        this.deleteLiveData.setValue(param);
    }

    @VisibleForTesting
    public LiveData<Resource<NoneModel>> deletePlayHistoryResults() {
        return this.deleteResults;
    }

    public void getPlayHistory(DefaultGetPlayHistoryParam param) {
        this.paramLiveData.setValue(param);
    }

    @VisibleForTesting
    public LiveData<Resource<List<PlayHistory>>> getPlayHistoryResults() {
        return this.results;
    }
}
