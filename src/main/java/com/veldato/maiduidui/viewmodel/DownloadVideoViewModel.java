/*
 * Exposes four episode and video-info lookups to the UI as request/response pairs. A setter stores
 * a parameter in its own MutableLiveData, and the matching results method wraps that LiveData with
 * Transformations.switchMap. Each new parameter then triggers a repository call, and that call's
 * LiveData becomes the observed stream. A null parameter maps to AbsentLiveData.create() and skips
 * the repository. A fifth lookup bypasses LiveData and hands a Retrofit Callback straight to the
 * same repository.
 */
package com.veldato.maiduidui.viewmodel;

import androidx.annotation.VisibleForTesting;
import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.veldato.maiduidui.http.AbsentLiveData;
import com.veldato.maiduidui.http.params.GetEpisodeInfoParam;
import com.veldato.maiduidui.http.params.GetVodEpisodeListParam;
import com.veldato.maiduidui.http.params.GetVodEpisodePageListParam;
import com.veldato.maiduidui.http.params.GetVodInfoParam;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;

import java.util.List;

import app.repository.VodEpisodeRepository;

import app.network.Resource;

import retrofit2.Callback;

public class DownloadVideoViewModel extends ViewModel {

    /**
     * Static accessor used by the anonymous switchMap functions, which pass
     * DownloadVideoViewModel.this to reach the repository field.
     */
    public static VodEpisodeRepository getRepository(DownloadVideoViewModel viewModel) {
        return viewModel.repository;
    }

    private VodEpisodeRepository repository;

    /**
     * The repository is created once per ViewModel instance and shared by all five lookups.
     */
    public DownloadVideoViewModel() {
        repository = new VodEpisodeRepository();
    }

    /**
     * Holds the latest info request; the value stays stored, so a newly built results chain
     * receives it as its first input.
     */
    private final MutableLiveData<GetVodInfoParam> paramLiveData = new MutableLiveData<>();

    @VisibleForTesting
    public LiveData<Resource<VideoContentModel>> getVodInfoResults() {
        // A new switchMap chain is built on every call, so callers should get it once and keep it.
        // A chain that starts observing receives the parameter already stored, which runs the
        // repository call again for that parameter. switchMap also drops the previous repository
        // LiveData when a new parameter arrives, so only the latest request's results reach
        // observers.
        return Transformations.switchMap(paramLiveData,
                new Function<GetVodInfoParam,
                        LiveData<Resource<VideoContentModel>>>() {
                    @Override
                    public LiveData<Resource<VideoContentModel>>
                    apply(
                            GetVodInfoParam entity) {
                        // Null maps to AbsentLiveData.create() rather than a repository call, so
                        // setting null makes no request.
                        if (entity == null) {
                            return AbsentLiveData.create();
                        }
                        return getRepository(DownloadVideoViewModel.this).getVodInfoLive(entity);
                    }
                });
    }

    /**
     * setValue must run on the main thread; the request only runs while something observes a chain
     * from getVodInfoResults.
     */
    public void getVodInfo(GetVodInfoParam entity) {
        paramLiveData.setValue(entity);
    }

    private final MutableLiveData<GetVodEpisodeListParam> episodesLiveData = new MutableLiveData<>();

    @VisibleForTesting
    public LiveData<Resource<List<VideoEpisode>>> getVodEpisodeResults() {
        // Same pattern as getVodInfoResults, fed by episodesLiveData and routed to
        // listVodEpisodes.
        return Transformations.switchMap(episodesLiveData,
                new Function<GetVodEpisodeListParam, LiveData<Resource<List<VideoEpisode>>>>() {
                    @Override
                    public LiveData<Resource<List<VideoEpisode>>> apply(
                            GetVodEpisodeListParam entity) {
                        if (entity == null) {
                            return AbsentLiveData.create();
                        }
                        return getRepository(DownloadVideoViewModel.this).listVodEpisodes(entity);
                    }
                });
    }

    public void getVodEpisodeList(GetVodEpisodeListParam vid) {
        episodesLiveData.setValue(vid);
    }

    private final MutableLiveData<GetVodEpisodePageListParam> episodesPageParam = new MutableLiveData<>();

    @VisibleForTesting
    public LiveData<Resource<List<VideoEpisode>>> getVodEpisodePageResults() {
        // Each page parameter replaces the previous one in switchMap, so observers see the result
        // for the latest page parameter only.
        return Transformations.switchMap(episodesPageParam,
                new Function<GetVodEpisodePageListParam, LiveData<Resource<List<VideoEpisode>>>>() {
                    @Override
                    public LiveData<Resource<List<VideoEpisode>>> apply(
                            GetVodEpisodePageListParam entity) {
                        if (entity == null) {
                            return AbsentLiveData.create();
                        }
                        return getRepository(DownloadVideoViewModel.this).listVodEpisodePages(entity);
                    }
                });
    }

    public void getVodEpisodePageList(GetVodEpisodePageListParam vid) {
        episodesPageParam.setValue(vid);
    }

    private final MutableLiveData<GetEpisodeInfoParam> newEpisodeInfoLiveData = new MutableLiveData<>();

    /**
     * 获取剧集信息
     */
    @VisibleForTesting
    public LiveData<Resource<VideoEpisode>> getNewEpisodeInfoResults() {
        return Transformations.switchMap(newEpisodeInfoLiveData,
                new Function<GetEpisodeInfoParam, LiveData<Resource<VideoEpisode>>>() {
                    @Override
                    public LiveData<Resource<VideoEpisode>> apply(
                            GetEpisodeInfoParam param) {
                        if (param == null) {
                            return AbsentLiveData.create();
                        }
                        return getRepository(DownloadVideoViewModel.this).getEpisodeInfoLive(param);
                    }
                });
    }

    /**
     * 获取剧集信息
     */
    public void getNewVodEpisodeInfo(GetEpisodeInfoParam param) {
        // Replaces any earlier episode-info request; results arrive through
        // getNewEpisodeInfoResults.
        newEpisodeInfoLiveData.setValue(param);
    }

    /**
     * 获取剧集信息
     */
    public void getSactionInfo(GetEpisodeInfoParam param, Callback callback2) {
        // Unlike the other lookups, this passes the caller's Retrofit Callback straight to the
        // repository. The response is handled in that callback and does not depend on an observer
        // of any results LiveData.
        repository.enqueueEpisodeInfo(param, callback2);
    }

}
