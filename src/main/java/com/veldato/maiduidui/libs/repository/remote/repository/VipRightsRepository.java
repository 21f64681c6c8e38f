/*
 * Builds requests for the VIP rights list, award claims, rights claims and address saving, and
 * returns each result as LiveData. Each method makes a RequestParam from a fixed endpoint path and
 * the caller's parameter, wraps the pair in a matching resource class and returns that resource's
 * getResult(). The three award claims use buildRequestParam with a timestamp, while the list, the
 * rights claim and the address save use createRequestParam. None of these methods has the V2 or
 * SDK switch used in LoginRepository.
 */
package com.veldato.maiduidui.libs.repository.remote.repository;

import androidx.lifecycle.LiveData;

import api.Resource;

import com.veldato.maiduidui.libs.repository.model.LotteryAwardRecordModel;
import com.veldato.maiduidui.libs.repository.model.NoneModel;
import com.veldato.maiduidui.libs.repository.model.RightsModuleItemModel;
import com.veldato.maiduidui.libs.repository.model.SaveReceivingAddressParam;
import com.veldato.maiduidui.libs.repository.remote.param.GetVipRightsListParam;
import com.veldato.maiduidui.libs.repository.remote.param.ReceiveLotteryAwardParam;
import com.veldato.maiduidui.libs.repository.remote.param.ReceivePromotionAwardParam;
import com.veldato.maiduidui.libs.repository.remote.param.ReceiveRightsParam;
import com.veldato.maiduidui.libs.repository.remote.param.ReceiveSignInAwardParam;
import com.veldato.maiduidui.libs.repository.remote.param.RequestParam;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * VIP 权益仓库
 *
 * <p>权益列表、签到奖励、抽奖奖励、推广奖励、权益领取及收货地址。</p>
 *
 * <ul>
 *   <li>{@link #listMoreRights} - 获取更多权益列表</li>
 *   <li>{@link #receiveSignInAward} - 领取签到奖励</li>
 *   <li>{@link #receiveLotteryAward} - 领取抽奖奖励</li>
 *   <li>{@link #receivePromotionAward} - 领取推广奖励</li>
 *   <li>{@link #receiveRights} - 领取权益</li>
 *   <li>{@link #saveReceivingAddress} - 保存收货地址</li>
 * </ul>
 */
public final class VipRightsRepository extends BaseRepository {

    /**
     * 获取更多权益列表
     */
    @NotNull
    public final LiveData<Resource<List<RightsModuleItemModel>>> listMoreRights(@NotNull GetVipRightsListParam dataParam) {
        // Each call creates a new resource and a new LiveData. This class has no fields, so it
        // caches nothing between calls.
        RequestParam param = createRequestParam("api/module/moduleRights/listMoreRights", dataParam);
        LiveData<Resource<List<RightsModuleItemModel>>> asLiveData = new ListMoreRightsResource(param, dataParam).getResult();
        return asLiveData;
    }

    /**
     * 领取抽奖奖励（带时间戳）
     */
    @NotNull
    public final LiveData<Resource<LotteryAwardRecordModel>> receiveLotteryAward(@NotNull ReceiveLotteryAwardParam dataParam) {
        // Award claims are built with the four-argument buildRequestParam. They pass the current time in
        // milliseconds, taken at the moment of the call, and 1. List, rights and address calls are
        // not timed.
        RequestParam param = buildRequestParam("api/module/moduleBenefit/receiveLotteryAward", dataParam, System.currentTimeMillis(), 1);
        // The result type here is LotteryAwardRecordModel, while the other two award claims return
        // NoneModel.
        LiveData<Resource<LotteryAwardRecordModel>> asLiveData = new ReceiveLotteryAwardResource(param, dataParam).getResult();
        return asLiveData;
    }

    /**
     * 领取推广奖励（带时间戳）
     */
    @NotNull
    public final LiveData<Resource<NoneModel>> receivePromotionAward(@NotNull ReceivePromotionAwardParam dataParam) {
        // Timed like the lottery claim, so two calls a millisecond apart carry different
        // timestamps even with the same parameter.
        RequestParam param = buildRequestParam("api/module/moduleBenefit/receivePromotionAward", dataParam, System.currentTimeMillis(), 1);
        LiveData<Resource<NoneModel>> asLiveData = new ReceivePromotionAwardResource(param, dataParam).getResult();
        return asLiveData;
    }

    /**
     * 领取权益
     */
    @NotNull
    public final LiveData<Resource<NoneModel>> receiveRights(@NotNull ReceiveRightsParam dataParam) {
        // Rights claims live under moduleRights, like the list, while the award and address
        // endpoints use moduleBenefit.
        RequestParam param = createRequestParam("api/module/moduleRights/receiveRights", dataParam);
        LiveData<Resource<NoneModel>> asLiveData = new ReceiveRightsResource(param, dataParam).getResult();
        return asLiveData;
    }

    /**
     * 领取签到奖励（带时间戳）
     */
    @NotNull
    public final LiveData<Resource<NoneModel>> receiveSignInAward(@NotNull ReceiveSignInAwardParam dataParam) {
        // Uses the same four-argument form as the other award claims. The timestamp is read when
        // this method runs, before the resource is even created.
        RequestParam param = buildRequestParam("api/module/moduleBenefit/receiveSignInAward", dataParam, System.currentTimeMillis(), 1);
        LiveData<Resource<NoneModel>> asLiveData = new ReceiveSignInAwardResource(param, dataParam).getResult();
        return asLiveData;
    }

    /**
     * 保存收货地址
     */
    @NotNull
    public final LiveData<Resource<NoneModel>> saveReceivingAddress(@NotNull SaveReceivingAddressParam dataParam) {
        // The address save sits under moduleBenefit but, unlike the award claims there, is built
        // without a timestamp.
        RequestParam param = createRequestParam("api/module/moduleBenefit/saveReceivingAddress", dataParam);
        LiveData<Resource<NoneModel>> asLiveData = new SaveReceivingAddressResource(param, dataParam).getResult();
        return asLiveData;
    }
}
