/*
 * Drives two like actions: a like on a video (likeVod) and a like on a post (likePost). Each
 * action's parameters go into its own MutableLiveData trigger. The matching results method
 * switchMaps that trigger onto the LikeRepository call and maps null to AbsentLiveData. A request
 * runs only while its results LiveData is observed, and each results call builds a new LiveData.
 */
package com.veldato.maiduidui.viewmodel;

import androidx.annotation.VisibleForTesting;
import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.veldato.maiduidui.http.AbsentLiveData;
import com.veldato.maiduidui.http.model.LikeModel;
import com.veldato.maiduidui.http.model.LikeVodResultModel;
import com.veldato.maiduidui.http.params.LikeParam;
import com.veldato.maiduidui.http.params.LikeVodParam;

import app.network.Resource;
import app.repository.LikeRepository;

public class ModuleStaggeredViewModel extends ViewModel {

    private final MutableLiveData<LikeVodParam> likeVodParam = new MutableLiveData<>();
    private final MutableLiveData<LikeParam> listPostParam = new MutableLiveData<>();
    private final LikeRepository repository = new LikeRepository();


    public static LikeRepository getRepository(ModuleStaggeredViewModel viewModel){
        return viewModel.repository;
    }

    @VisibleForTesting
    public LiveData<Resource<LikeVodResultModel>> getLikeVodresults(){
        // Lambda form of the switchMap pattern used below. A new param detaches the previous
        // likeVod LiveData, so only the latest result is delivered.
        return Transformations.switchMap(likeVodParam, input -> {
            if(input == null){
               return AbsentLiveData.create();
            }
            return getRepository(ModuleStaggeredViewModel.this).likeVod(input);

        });
    }

    public void setLikeVodParam(LikeVodParam param){
        this.likeVodParam.setValue(param);
    }





    /*
        点赞
    */
    public void likePostAction(LikeParam param ){
        // setValue requires the main thread. A null param maps to AbsentLiveData in
        // likePostActionResult instead of calling likePost.
        this.listPostParam.setValue(param);
    }

    @VisibleForTesting
    public LiveData<Resource<LikeModel>> likePostActionResult(){
        return Transformations.switchMap(listPostParam, new Function<LikeParam, LiveData<Resource<LikeModel>>>() {
            @Override
            public LiveData<Resource<LikeModel>> apply(LikeParam input) {
                if(input == null){
                   return AbsentLiveData.create();
                }
                return getRepository(ModuleStaggeredViewModel.this).likePost(input);
            }
        });
    }
}
