/*
 * Holds one gift's display and pricing data plus a list of GiftEffective entries, and picks the
 * entry to consume or flag from that list. getConsumeGiftEffective sorts effectiveList in place.
 * Entries with a positive end timestamp and positive stock come first, earliest end first.
 * getExpireGiftEffective reuses that result but returns it only when it passes the same check.
 * copy() builds a new model that shares the bboxInfo and effectiveList references, so sorting a
 * copy's list also reorders the original's.
 */
package com.veldato.maiduidui.http.model;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LiveGiftModel {

    /**
     * These are the values for localSource and for the source argument of
     * LiveGiftsFetchModel.getLiveGiftModelByUuid. There, SOURCE_PACKAGE selects packageList and
     * any other value searches the tab lists.
     */
    public static int SOURCE_NORMAL = 0;
    public static int SOURCE_PACKAGE = 1;

    private String batchUuid;
    private LiveBlindBoxModel bboxInfo;
    private String bubbleDescription;
    private List<GiftEffective> effectiveList;
    private String effectsBigImage;
    private String effectsSmallImage;
    private long giftStock;
    private String horizontalEffectsBigImage;
    private String identifyImage;
    private int identifyStatus;
    private int isContinuity;
    /**
     * Transient, so Java serialization skips it. It changes only through setOff, and copy() does
     * not carry it over.
     */
    private transient boolean isOff;
    private int isRare;
    private int level;
    /**
     * Starts as SOURCE_NORMAL. copy() carries it over to the new model.
     */
    private int localSource = SOURCE_NORMAL;
    private int medallevel;
    private String name;
    private int positionOfBatch;
    private String previewImage;
    private int priceValue;
    private int starValue;
    private LiveGiftTitleInfo titleInfo;
    private int type;
    private int uuid;

    /**
     * batchUuid, giftStock, positionOfBatch, titleInfo and isOff are not copied and keep their
     * defaults (null, 0, 0, null, false). bboxInfo and effectiveList are handed over as the same
     * objects, not cloned.
     */
    public LiveGiftModel copy() {
        LiveGiftModel liveGiftModel = new LiveGiftModel();
        liveGiftModel.setUuid(uuid);
        liveGiftModel.setName(name);
        liveGiftModel.setType(type);
        liveGiftModel.setIdentifyStatus(identifyStatus);
        liveGiftModel.setIdentifyImage(identifyImage);
        liveGiftModel.setLevel(level);
        liveGiftModel.setPriceValue(priceValue);
        liveGiftModel.setStarValue(starValue);
        liveGiftModel.setPreviewImage(previewImage);
        liveGiftModel.setEffectsSmallImage(effectsSmallImage);
        liveGiftModel.setEffectsBigImage(effectsBigImage);
        // Copies the raw field, not the getter result. A type 4 copy therefore stores the original
        // value but still reads back 0 through getIsContinuity.
        liveGiftModel.setIsContinuity(isContinuity);
        liveGiftModel.setMedallevel(medallevel);
        liveGiftModel.setHorizontalEffectsBigImage(horizontalEffectsBigImage);
        liveGiftModel.setBubbleDescription(bubbleDescription);
        liveGiftModel.setIsRare(isRare);
        liveGiftModel.setBboxInfo(bboxInfo);
        liveGiftModel.setEffectiveList(effectiveList);
        liveGiftModel.setLocalSource(localSource);
        return liveGiftModel;
    }

    /**
     * Returns null for a null or empty list. Otherwise it sorts effectiveList itself and returns
     * the first element. That element can still be unusable when no entry in the list qualifies.
     */
    public GiftEffective getConsumeGiftEffective() {
        if(null == effectiveList || effectiveList.isEmpty())
            return null;
        // An entry is usable when its end timestamp and stock are both positive. A usable entry
        // sorts before an unusable one, two usable entries sort by end timestamp ascending, and
        // two unusable ones are ordered by hash code. Example: A(end 500, stock 2), B(end 300,
        // stock 1), C(end 0, stock 5) sorts to B, A, C, so B is returned.
        Collections.sort(effectiveList, new Comparator<GiftEffective>() {
            @Override
            public int compare(GiftEffective o1, GiftEffective o2) {
                if(o1.getEffectiveEndTimestamp() <= 0
                        || o1.getGiftStock() <= 0
                        || o2.getEffectiveEndTimestamp() <= 0
                        || o2.getGiftStock() <= 0){
                    if(o1.getEffectiveEndTimestamp() > 0 && o1.getGiftStock() > 0){
                        return -1;
                    }
                    if(o2.getEffectiveEndTimestamp() > 0 && o2.getGiftStock() > 0){
                        return 1;
                    }
                    return o1.hashCode() - o2.hashCode();
                }
                // Reached only when both entries are usable, so the one with the earlier end
                // timestamp comes first.
                return Long.compare(o1.getEffectiveEndTimestamp(), o2.getEffectiveEndTimestamp());
            }
        });
        return effectiveList.get(0);
    }

    /**
     * Calls getConsumeGiftEffective, so it also reorders effectiveList. It returns null when the
     * list is null or empty, or when the first entry after sorting lacks a positive end timestamp
     * or positive stock. Because usable entries sort first, that means no entry in the list is
     * usable.
     */
    public GiftEffective getExpireGiftEffective() {
        GiftEffective giftEffective = getConsumeGiftEffective();
        if(null == giftEffective || giftEffective.getEffectiveEndTimestamp() <= 0 || giftEffective.getGiftStock() <= 0){
            return null;
        }

        return giftEffective;
    }

    /**
     * Reports 0 whenever type is 4, whatever isContinuity holds. Every other type returns the
     * stored value.
     */
    public int getIsContinuity() {
        if(type == 4){
            return 0;
        }
        return isContinuity;
    }

    public String getBatchUuid() {
        return this.batchUuid;
    }

    public LiveBlindBoxModel getBboxInfo() {
        return this.bboxInfo;
    }

    public String getBubbleDescription() {
        return this.bubbleDescription;
    }

    public List<GiftEffective> getEffectiveList() {
        return this.effectiveList;
    }

    public String getEffectsBigImage() {
        return this.effectsBigImage;
    }

    public String getEffectsSmallImage() {
        return this.effectsSmallImage;
    }

    public long getGiftStock() {
        return this.giftStock;
    }

    public String getHorizontalEffectsBigImage() {
        return this.horizontalEffectsBigImage;
    }

    public String getIdentifyImage() {
        return this.identifyImage;
    }

    public int getIdentifyStatus() {
        return this.identifyStatus;
    }

    public int getIsRare() {
        return this.isRare;
    }

    public int getLevel() {
        return this.level;
    }

    public int getLocalSource() {
        return localSource;
    }

    public int getMedallevel() {
        return this.medallevel;
    }

    public String getName() {
        return this.name;
    }

    public int getPositionOfBatch() {
        return this.positionOfBatch;
    }

    public String getPreviewImage() {
        return this.previewImage;
    }

    public int getPriceValue() {
        return this.priceValue;
    }

    public int getStarValue() {
        return this.starValue;
    }

    public LiveGiftTitleInfo getTitleInfo() {
        return this.titleInfo;
    }

    public int getType() {
        return this.type;
    }

    public int getUuid() {
        return this.uuid;
    }

    public boolean isOff() {
        return isOff;
    }

    public void setBatchUuid(String batchUuid) {
        this.batchUuid = batchUuid;
    }

    public void setBboxInfo(LiveBlindBoxModel bboxInfo) {
        this.bboxInfo = bboxInfo;
    }

    public void setBubbleDescription(String bubbleDescription) {
        this.bubbleDescription = bubbleDescription;
    }

    public void setEffectiveList(List<GiftEffective> effectiveList) {
        this.effectiveList = effectiveList;
    }

    public void setEffectsBigImage(String effectsBigImage) {
        this.effectsBigImage = effectsBigImage;
    }

    public void setEffectsSmallImage(String effectsSmallImage) {
        this.effectsSmallImage = effectsSmallImage;
    }

    public void setGiftStock(long giftStock) {
        this.giftStock = giftStock;
    }

    public void setHorizontalEffectsBigImage(String horizontalEffectsBigImage) {
        this.horizontalEffectsBigImage = horizontalEffectsBigImage;
    }

    public void setIdentifyImage(String identifyImage) {
        this.identifyImage = identifyImage;
    }

    public void setIdentifyStatus(int identifyStatus) {
        this.identifyStatus = identifyStatus;
    }

    public void setIsContinuity(int isContinuity) {
        this.isContinuity = isContinuity;
    }

    public void setIsRare(int isRare) {
        this.isRare = isRare;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLocalSource(int localSource) {
        this.localSource = localSource;
    }

    public void setMedallevel(int medallevel) {
        this.medallevel = medallevel;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOff(boolean off) {
        isOff = off;
    }

    public void setPositionOfBatch(int positionOfBatch) {
        this.positionOfBatch = positionOfBatch;
    }

    public void setPreviewImage(String previewImage) {
        this.previewImage = previewImage;
    }

    public void setPriceValue(int priceValue) {
        this.priceValue = priceValue;
    }

    public void setStarValue(int starValue) {
        this.starValue = starValue;
    }

    public void setTitleInfo(LiveGiftTitleInfo titleInfo) {
        this.titleInfo = titleInfo;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUuid(int uuid) {
        this.uuid = uuid;
    }
}
