/*
 * Holds a blind-box gift: its name, a rare flag (0 no, 1 yes), the real gift id, and the list of
 * gifts it can contain, with a lookup of one contained gift by uuid.
 */
package com.veldato.maiduidui.http.model;

import java.util.List;

public class LiveBlindBoxModel {

    private List<LiveGiftModel> bboxGiftList;//盲盒礼物列表
    private String name;
    private int isRare;//是否稀有礼物 0 否 1是
    private long giftUuid;//盲盒礼物真实id


    /**
     * Scans bboxGiftList in order and returns the first non-null entry whose uuid equals the
     * argument. A null or empty list, or no match, gives null; when two entries share a uuid the
     * earlier one wins.
     */
    public LiveGiftModel getLiveGiftModelByUuid(long uuid) {
        if (bboxGiftList == null || bboxGiftList.size() <= 0) return null;
        for (int i = 0; i < bboxGiftList.size(); i++) {
            LiveGiftModel liveGiftModel = bboxGiftList.get(i);
            if (liveGiftModel != null && liveGiftModel.getUuid() == uuid) {
                return liveGiftModel;
            }

        }
        return null;
    }


    public List<LiveGiftModel> getBboxGiftList() {
        return bboxGiftList;
    }

    public long getGiftUuid() {
        return giftUuid;
    }

    public int getIsRare() {
        return isRare;
    }

    public String getName() {
        return name;
    }

    public void setBboxGiftList(List<LiveGiftModel> bboxGiftList) {
        this.bboxGiftList = bboxGiftList;
    }

    public void setGiftUuid(long giftUuid) {
        this.giftUuid = giftUuid;
    }

    public void setIsRare(int isRare) {
        this.isRare = isRare;
    }

    public void setName(String name) {
        this.name = name;
    }
}
