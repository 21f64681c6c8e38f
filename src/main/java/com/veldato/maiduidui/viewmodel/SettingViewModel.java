/*
 * Sends member setting changes and chat block-list requests through MemberSettingRepository, each
 * as a request LiveData switch-mapped to a repository call. Every request field starts as null and
 * is created only inside its matching results method, while each trigger method does nothing when
 * its field is still null. A screen must therefore call the results method before the trigger, or
 * the request is dropped. updateSettingBatch builds its request from locally stored push flags
 * instead of taking one from the caller.
 */
package com.veldato.maiduidui.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.http.AbsentLiveData;
import com.veldato.maiduidui.http.model.BlockMemberModel;
import com.veldato.maiduidui.http.model.ChatBlockMemberModel;
import com.veldato.maiduidui.http.model.SettingBatchModel;
import com.veldato.maiduidui.http.model.SettingModel;
import com.veldato.maiduidui.http.model.SettingResultModel;
import com.veldato.maiduidui.http.params.BlockMemberListParam;
import com.veldato.maiduidui.http.params.ChatBlockMemberParam;
import com.veldato.maiduidui.http.params.SettingBatchParam;
import com.veldato.maiduidui.http.params.SettingParam;
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam;

import java.util.ArrayList;
import java.util.List;

import app.util5.LegacySpUtil;

import app.repository.MemberSettingRepository;

import app.network.Resource;

import app.common.LiveUtils;

public class SettingViewModel extends ViewModel {


    /**
     * Single repository instance shared by every switchMap below.
     */
    private  MemberSettingRepository repository = new MemberSettingRepository();

    /**
     * Left null until the matching results method creates it; see the null checks in the trigger
     * methods.
     */
    private MutableLiveData<SettingParam> updateSettingParam;
    private MutableLiveData<SettingBatchParam> updateSettingBatchParam;
    private MutableLiveData<NoneParam> getMyNobleSettingParam;
    private MutableLiveData<SettingParam> updateMyNobleSettingParam;
    private MutableLiveData<BlockMemberListParam> getChatBlockListParam;
    private MutableLiveData<ChatBlockMemberParam> blockMemberParam;
    /**
     * 获取聊天拉黑名单
     *
     * @param param 拉黑相关参数
     */
    public void getChatBlockList(BlockMemberListParam param) {
        // Ignores the call if getChatBlockListResults has not run yet, because there is no source
        // to hold the request.
        if (getChatBlockListParam != null) {
            getChatBlockListParam.setValue(param);
        }
    }
    /**
     * Creates the source on the first call and wraps it in a new switchMap on every call. Repeated
     * calls share one request source but return separate LiveData objects, and each of them calls
     * getBlockList when observed.
     */
    public LiveData<Resource<List<BlockMemberModel>>> getChatBlockListResults() {
        if (getChatBlockListParam == null) {
            getChatBlockListParam = new MutableLiveData<>();
        }
        return Transformations.switchMap(getChatBlockListParam, param -> {
            if (param == null) {
                return AbsentLiveData.create();
            }
            return repository.getBlockList(param);
        });
    }

    /**
     * 聊天拉黑某个人，或者将某个人移出黑名单
     *
     * @param param 拉黑相关参数
     */
    public void chatBlockMember(ChatBlockMemberParam param) {
        if (blockMemberParam != null) {
            blockMemberParam.setValue(param);
        }
    }
    public LiveData<Resource<ChatBlockMemberModel>> chatBlockMemberResults() {
        if (blockMemberParam == null) {
            blockMemberParam = new MutableLiveData<>();
        }
        return Transformations.switchMap(blockMemberParam, param -> {
            if (param == null) {
                return AbsentLiveData.create();
            }
            return repository.blockMember(param);
        });
    }


    /**
     * 通知设置 可含多条推送
     */

    public void  updateSettingBatch(boolean isHk){
        // Skipped entirely when updateSettingBatchResults has not created the source yet, so the
        // stored flags are not even read.
        if (updateSettingBatchParam != null) {
            int receiveChat;
            int postReply;
            int newFans;
            int vodUpdate;
            int singinRemand;
            int operationActivity;
            int followMemberLive;
            // HK keys default to 0 except PUSH_OPERATION_ACTIVITY_HK, which defaults to 1, while
            // the non-HK keys all default to 1. With nothing stored and isHk true, chat, reply,
            // fans, vod, sign-in and follow-live are sent as 0 and operation activity as 1.
            if(isHk){
                receiveChat = LegacySpUtil.getInt("PUSH_RECEIVE_CHAT_HK", 0);
                postReply = LegacySpUtil.getInt("PUSH_POST_REPLY_HK", 0);
                newFans = LegacySpUtil.getInt("PUSH_NEW_FANS_HK", 0);
                vodUpdate = LegacySpUtil.getInt("PUSH_VOD_UPDATE_HK", 0);
                singinRemand = LegacySpUtil.getInt("MISSION_SINGIN_REMAND_HK", 0);
                operationActivity = LegacySpUtil.getInt("PUSH_OPERATION_ACTIVITY_HK", 1);
                followMemberLive = LegacySpUtil.getInt("PUSH_FOLLOW_MEMBER_LIVE_HK", 0);
            } else {
                receiveChat = LegacySpUtil.getInt("PUSH_RECEIVE_CHAT", 1);
                postReply = LegacySpUtil.getInt("PUSH_POST_REPLY", 1);
                newFans = LegacySpUtil.getInt("PUSH_NEW_FANS", 1);
                vodUpdate = LegacySpUtil.getInt("PUSH_VOD_UPDATE", 1);
                singinRemand = LegacySpUtil.getInt("MISSION_SINGIN_REMAND", 1);
                operationActivity = LegacySpUtil.getInt("PUSH_OPERATION_ACTIVITY", 1);
                followMemberLive = LegacySpUtil.getInt("PUSH_FOLLOW_MEMBER_LIVE", 1);
            }

            // The system flag has no HK variant and is sent as 1 only when the stored
            // PUSH_RECEIVE_SYSTEM equals 1 (default 1) and LiveUtils reports notifications enabled
            // for the app; a stored 1 with notifications turned off sends 0.
            int receiveSystem = LegacySpUtil.getInt("PUSH_RECEIVE_SYSTEM", 1);
            int systemOpen = LiveUtils.isNotificationEnabled(MddApplication.getApp()) && receiveSystem == 1 ? 1 : 0;

            SettingBatchParam param = new SettingBatchParam();

            // Always eight entries in this fixed order, and the setting enum names are the non-HK
            // ones even when isHk is true; only the values differ.
            List<SettingBatchParam.MemberSettingDtosDTO> settings = new ArrayList<>();
            SettingBatchParam.MemberSettingDtosDTO parm1 = new SettingBatchParam.MemberSettingDtosDTO();
            parm1.setSettingEnum("PUSH_RECEIVE_SYSTEM");
            parm1.setIsOpen(systemOpen);
            settings.add(parm1);

            SettingBatchParam.MemberSettingDtosDTO parm2 = new SettingBatchParam.MemberSettingDtosDTO();
            parm2.setSettingEnum("PUSH_RECEIVE_CHAT");
            parm2.setIsOpen(receiveChat);
            settings.add(parm2);

            SettingBatchParam.MemberSettingDtosDTO parm3 = new SettingBatchParam.MemberSettingDtosDTO();
            parm3.setSettingEnum("PUSH_POST_REPLY");
            parm3.setIsOpen(postReply);
            settings.add(parm3);

            SettingBatchParam.MemberSettingDtosDTO parm4 = new SettingBatchParam.MemberSettingDtosDTO();
            parm4.setSettingEnum("PUSH_NEW_FANS");
            parm4.setIsOpen(newFans);
            settings.add(parm4);

            SettingBatchParam.MemberSettingDtosDTO parm5 = new SettingBatchParam.MemberSettingDtosDTO();
            parm5.setSettingEnum("PUSH_VOD_UPDATE");
            parm5.setIsOpen(vodUpdate);
            settings.add(parm5);

            SettingBatchParam.MemberSettingDtosDTO parm6 = new SettingBatchParam.MemberSettingDtosDTO();
            parm6.setSettingEnum("MISSION_SINGIN_REMAND");
            parm6.setIsOpen(singinRemand);
            settings.add(parm6);

            SettingBatchParam.MemberSettingDtosDTO parm7 = new SettingBatchParam.MemberSettingDtosDTO();
            parm7.setSettingEnum("PUSH_OPERATION_ACTIVITY");
            parm7.setIsOpen(operationActivity);
            settings.add(parm7);

            SettingBatchParam.MemberSettingDtosDTO parm8 = new SettingBatchParam.MemberSettingDtosDTO();
            parm8.setSettingEnum("PUSH_FOLLOW_MEMBER_LIVE");
            parm8.setIsOpen(followMemberLive);
            settings.add(parm8);

            param.setMemberSettingDtos(settings);
            // Setting the assembled batch is what triggers repository.updateSettingBatch through
            // the switchMap in updateSettingBatchResults.
            updateSettingBatchParam.setValue(param);
        }
    }
    /**
     * Must be called before updateSettingBatch, which relies on the source created here.
     */
    public LiveData<Resource<List<SettingBatchModel>>> updateSettingBatchResults() {
        if (updateSettingBatchParam == null) {
            updateSettingBatchParam = new MutableLiveData<>();
        }
        return Transformations.switchMap(updateSettingBatchParam, param -> {
            if (param == null) {
                return AbsentLiveData.create();
            }
            return repository.updateSettingBatch(param);
        });
    }


    /**
     * 修改设置
     *
     * @param param 设置相关参数
     */
    public void updateSetting(SettingParam param) {
        // Dropped unless updateSettingResults has already created the source.
        if (updateSettingParam != null) {
            updateSettingParam.setValue(param);
        }
    }
    public LiveData<Resource<SettingResultModel>> updateSettingResults() {
        if (updateSettingParam == null) {
            updateSettingParam = new MutableLiveData<>();
        }
        return Transformations.switchMap(updateSettingParam, param -> {
            if (param == null) {
                return AbsentLiveData.create();
            }
            return repository.updateSetting(param);
        });
    }


    /**
     * 获取尊贵守护标签设置
     */
    public void getMyNobleSetting() {
        if (getMyNobleSettingParam != null) {
            // A new NoneParam is set on each call, so the switchMap lambda always gets a non-null
            // value and calls getNobleSettings on every trigger.
            getMyNobleSettingParam.setValue(new NoneParam());
        }
    }

    public LiveData<Resource<List<SettingModel>>> getMyNobleSettingResults() {
        if (getMyNobleSettingParam == null) {
            getMyNobleSettingParam = new MutableLiveData<>();
        }
        return Transformations.switchMap(getMyNobleSettingParam, param -> {
            if (param == null) {
                return AbsentLiveData.create();
            }
            return repository.getNobleSettings(param);
        });
    }



    /**
     * 修改尊贵守护标签设置
     */
    public void updateMyNobleSetting(SettingParam param) {
        // Like the other triggers, this does nothing until updateMyNobleSettingResults has been
        // called.
        if (updateMyNobleSettingParam != null) {
            updateMyNobleSettingParam.setValue(param);
        }
    }

    public LiveData<Resource<SettingModel>> updateMyNobleSettingResults() {
        if (updateMyNobleSettingParam == null) {
            updateMyNobleSettingParam = new MutableLiveData<>();
        }
        // Returns a new switchMap over the shared source on each call; observe a single instance
        // to avoid duplicate updateNobleSetting calls.
        return Transformations.switchMap(updateMyNobleSettingParam, param -> {
            if (param == null) {
                return AbsentLiveData.create();
            }
            return repository.updateNobleSetting(param);
        });
    }
}
