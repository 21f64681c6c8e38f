/*
 * Loads the member list to share with and sends a share to chat, each through a MutableLiveData
 * trigger that switchMap maps onto ShareRepository. Unlike the other view models, the result
 * methods build a new switchMap on every call, so a caller should call each one once and keep the
 * returned LiveData.
 */
package com.veldato.maiduidui.viewmodel;

import androidx.annotation.VisibleForTesting;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.veldato.maiduidui.http.AbsentLiveData;
import com.veldato.maiduidui.http.model.ShareToChatModel;
import com.veldato.maiduidui.http.params.ShareMemberListParam;
import com.veldato.maiduidui.http.params.ShareToChatParam;
import com.veldato.maiduidui.libs.repository.model.MemberInfoModel;

import java.util.List;

import app.network.Resource;
import app.repository.ShareRepository;

public class SelectToShareViewModel extends ViewModel {

    private final MutableLiveData<ShareMemberListParam> mFollowMemberListParam = new MutableLiveData<>();

    private final MutableLiveData<ShareToChatParam> shareToChatParam = new MutableLiveData<>();
    private ShareRepository repository;

    public SelectToShareViewModel(){
        super();
        repository = new ShareRepository();
    }

    public void followMemberList(ShareMemberListParam param){
        mFollowMemberListParam.setValue(param);
    }

    /**
     * Each call returns a separate mediator on the same trigger; if two of them are observed, one
     * followMemberList call runs getFollowList twice.
     */
    @VisibleForTesting
    public LiveData<Resource<List<MemberInfoModel>>> followMemberListResult(){
        return Transformations.switchMap(mFollowMemberListParam, param -> {
            if(param==null){
                return AbsentLiveData.create();
            }
            return this.repository.getFollowList(param);
        });
    }

    public void shareToChat(ShareToChatParam param){
        shareToChatParam.setValue(param);
    }

    /**
     * Built per call in the same way as followMemberListResult; a null param yields
     * AbsentLiveData.create() instead of calling repostToChat.
     */
    @VisibleForTesting
    public LiveData<Resource<List<ShareToChatModel>>> shareToChatResult(){
        return Transformations.switchMap(shareToChatParam,param->{
            if(param==null){
                return AbsentLiveData.create();
            }
            return this.repository.repostToChat(param);
        });
    }
}
