/*
 * Splits into two groups of fields. batchUuid, deductWay, giftUuid, liveUuid and num are ordinary
 * fields set by the constructor, and every other field is transient, so serializers that honor
 * that modifier skip them. The transient fields carry local context with the request, such as two
 * gift models, an effect, a price, a blind-box model, a source value and an outside-send flag with
 * its callback. Code that handles the send can read these back from the same object.
 */
package com.veldato.maiduidui.http.params;

import ad.reward.GiftSendCallback;

import com.veldato.maiduidui.http.model.GiftEffective;
import com.veldato.maiduidui.http.model.LiveBlindBoxModel;
import com.veldato.maiduidui.http.model.LiveGiftModel;

public class SendGiftParam extends BaseLiveParam {

    /**
     * batchUuid : batchUuid
     * deductWay : 0
     * giftUuid : 0
     * liveUuid : 0
     * num : 0
     */

    private String batchUuid;
    private int deductWay;
    private int giftUuid;
    private int liveUuid;
    /**
     * num and the ids are int here, while SendGiftEndParam stores live and gift ids as long, so
     * values outside int range cannot be held.
     */
    private int num;

    //礼物类型
    private transient int giftType;
    /**
     * liveGiftModel and callbackLiveGiftModel are two separate slots set independently; nothing
     * here copies one into the other.
     */
    private transient LiveGiftModel liveGiftModel;
    private transient LiveGiftModel callbackLiveGiftModel;
    //礼物效果
    private transient GiftEffective giftEffective;


    //价格
    private transient int price;

    /**
     * Defaults to false; its accessors are isSendOutside and setSendOutside, and the setter name
     * drops the "is" prefix.
     */
    private transient boolean isSendOutside;//是否是外部发送礼物
    private transient GiftSendCallback sendGiftOutsideCallback;//外部发送礼物回调

    //盲盒赠送参数
    private transient LiveBlindBoxModel blindBoxModel;

    /**
     * Stays 0 until setLocalSource is called; it is only stored and returned.
     */
    private transient int localSource;

    /**
     * Argument order is liveUuid, giftUuid, deductWay, num, batchUuid, which differs from the
     * field order, and four adjacent ints let swaps compile; (100, 7, 0, 3, "b") gives live 100,
     * gift 7, deductWay 0 and num 3.
     */
    public SendGiftParam(int liveUuid, int giftUuid, int deductWay, int num, String batchUuid) {
        this.liveUuid = liveUuid;
        this.giftUuid = giftUuid;
        this.deductWay = deductWay;
        this.num = num;
        this.batchUuid = batchUuid;
    }

    public String getBatchUuid() {
        return batchUuid;
    }

    public int getPrice() {
        return price;
    }

    public int getDeductWay() {
        return deductWay;
    }

    public int getGiftType() {
        return giftType;
    }

    public int getGiftUuid() {
        return giftUuid;
    }

    public int getLiveUuid() {
        return liveUuid;
    }

    public int getNum() {
        return num;
    }

    public void setBatchUuid(String batchUuid) {
        this.batchUuid = batchUuid;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setDeductWay(int deductWay) {
        this.deductWay = deductWay;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public void setGiftUuid(int giftUuid) {
        this.giftUuid = giftUuid;
    }

    public void setLiveUuid(int liveUuid) {
        this.liveUuid = liveUuid;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public LiveGiftModel getLiveGiftModel() {
        return liveGiftModel;
    }

    public void setLiveGiftModel(LiveGiftModel liveGiftModel) {
        this.liveGiftModel = liveGiftModel;
    }

    public LiveGiftModel getCallbackLiveGiftModel() {
        return callbackLiveGiftModel;
    }

    public void setCallbackLiveGiftModel(LiveGiftModel callbackLiveGiftModel) {
        this.callbackLiveGiftModel = callbackLiveGiftModel;
    }

    public GiftEffective getGiftEffective() {
        return giftEffective;
    }

    public void setGiftEffective(GiftEffective giftEffective) {
        this.giftEffective = giftEffective;
    }

    public boolean isSendOutside() {
        return isSendOutside;
    }

    public void setSendOutside(boolean sendOutside) {
        // Assigns the field without this. because the parameter is named sendOutside, so it does
        // not shadow isSendOutside.
        isSendOutside = sendOutside;
    }

    public GiftSendCallback getSendGiftOutsideCallback() {
        return sendGiftOutsideCallback;
    }

    public void setSendGiftOutsideCallback(GiftSendCallback sendGiftOutsideCallback) {
        this.sendGiftOutsideCallback = sendGiftOutsideCallback;
    }

    public LiveBlindBoxModel getBlindBoxModel() {
        return blindBoxModel;
    }

    public void setBlindBoxModel(LiveBlindBoxModel blindBoxModel) {
        this.blindBoxModel = blindBoxModel;
    }

    public int getLocalSource() {
        return localSource;
    }

    public void setLocalSource(int localSource) {
        this.localSource = localSource;
    }
}
