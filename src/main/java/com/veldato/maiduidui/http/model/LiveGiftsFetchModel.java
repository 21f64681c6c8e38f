/*
 * Holds a fetched gift catalogue: tabs of gift lists, a separate packageList of gifts, package
 * stock entries and the member's balance. getLiveGiftModelByUuid finds a gift by id. It picks
 * packageList or the tabs by source and also looks one level into each gift's blind box list.
 * getMemberPurse creates an empty balance on first read, so it never returns null.
 */
package com.veldato.maiduidui.http.model;

import java.io.Serializable;
import java.util.List;

public class LiveGiftsFetchModel {

    private List<LiveGiftPackageModel> giftPackageList;
    private BalanceAmount memberPurse;
    /**
     * Starts non-null, but setMd5 can still store null.
     */
    private String md5 = "";
    private List<LiveGiftModel> packageList;
    private List<LiveGiftTabModel> tabList;

    /**
     * SOURCE_PACKAGE searches only packageList. Any other source walks the tabs in order, skipping
     * null tabs, and returns the first match. Null is returned when nothing matches or when
     * tabList is null or empty.
     */
    public LiveGiftModel getLiveGiftModelByUuid(int source, long giftId) {
        if (source == LiveGiftModel.SOURCE_PACKAGE) {
            return getLiveGiftModelByUuid(this.packageList, giftId);
        }
        if (tabList != null && tabList.size() > 0) {
            for (int index = 0; index < this.tabList.size(); index++) {
                LiveGiftTabModel liveGiftTabModel = this.tabList.get(index);
                if (liveGiftTabModel != null) {
                    LiveGiftModel liveGiftModel = getLiveGiftModelByUuid(liveGiftTabModel.getGiftList(), giftId);
                    if (liveGiftModel != null) {
                        return liveGiftModel;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Checks each gift before its blind box contents. For gifts [X(uuid 7, box [Y uuid 9]), Z(uuid
     * 9)], an id of 9 returns Y, not Z. Null gifts and null box entries are skipped, and the int
     * uuid widens to long for the comparison.
     */
    private LiveGiftModel getLiveGiftModelByUuid(List<LiveGiftModel> giftList, long giftId) {
        if (giftList == null || giftList.size() <= 0) {
            return null;
        }
        for (int index = 0; index < giftList.size(); index++) {
            LiveGiftModel liveGiftModel = giftList.get(index);
            if (liveGiftModel != null) {
                if (liveGiftModel.getUuid() == giftId) {
                    return liveGiftModel;
                }

                LiveBlindBoxModel bboxInfo = liveGiftModel.getBboxInfo();
                if (bboxInfo != null) {
                    List<LiveGiftModel> bboxGiftList = bboxInfo.getBboxGiftList();
                    if (bboxGiftList != null && bboxGiftList.size() > 0) {
                        for (int giftIndex = 0; giftIndex < bboxGiftList.size(); ++giftIndex) {
                            LiveGiftModel bboxGift = bboxGiftList.get(giftIndex);
                            if (bboxGift != null && bboxGift.getUuid() == giftId) {
                                return bboxGift;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    public List<LiveGiftPackageModel> getGiftPackageList() {
        return this.giftPackageList;
    }

    public String getMd5() {
        return this.md5;
    }

    public BalanceAmount getMemberPurse() {
        // Created once and stored, so later calls return the same object. A fresh one has balance
        // 0 and a null uuid.
        if (this.memberPurse == null) {
            this.memberPurse = new BalanceAmount();
        }
        return this.memberPurse;
    }

    public List<LiveGiftModel> getPackageList() {
        return this.packageList;
    }

    public List<LiveGiftTabModel> getTabList() {
        return this.tabList;
    }

    public void setGiftPackageList(List<LiveGiftPackageModel> giftPackageList) {
        this.giftPackageList = giftPackageList;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setMemberPurse(BalanceAmount memberPurse) {
        this.memberPurse = memberPurse;
    }

    public void setPackageList(List<LiveGiftModel> packageList) {
        this.packageList = packageList;
    }

    public void setTabList(List<LiveGiftTabModel> tabList) {
        this.tabList = tabList;
    }

    /**
     * Implements Serializable, unlike the enclosing class, so it alone can go through Java
     * serialization.
     */
    public static class BalanceAmount implements Serializable {
        private int balanceAmount;
        private String uuid;

        public int getBalanceAmount() {
            return this.balanceAmount;
        }

        public String getUuid() {
            return this.uuid;
        }

        public void setBalanceAmount(int balanceAmount) {
            this.balanceAmount = balanceAmount;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }
    }
}
