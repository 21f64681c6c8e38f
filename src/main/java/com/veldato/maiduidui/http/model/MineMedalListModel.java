/*
 * Models a medal page: two lists of medal series, a list of member medals and a share address.
 * Each series holds BigMedalItemModel entries, and getNewMedalSize sums their guide totals; the
 * model-level counters add those sums across the live or the community series. getMedalShareUrls
 * gathers every entry whose isGet is true, and findMemberMedalByType returns the first member
 * medal of a given type. createTest builds a fixed sample model from create1 and create2.
 */
package com.veldato.maiduidui.http.model;

import android.text.TextUtils;

import com.veldato.maiduidui.libs.repository.model.BigMedalItemModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Any of the three lists may be null until it is set. The counters and lookups below then return
 * 0, null or an empty list rather than failing.
 */
public class MineMedalListModel {

    /**
     * 直播间动态勋章
     */
    private List<MedalSeriesBean> liveMedalSeries;

    /**
     * 社区贵族皇冠
     */
    private List<MedalSeriesBean> communityMedalSeries;

    /**
     * 会员勋章
     */
    private List<MemberMedalsBean> memberMedals;


    /**
     * 勋章分享url
     */
    private String shareUrl;

    /**
     * A static nested class, so it can be created without an enclosing model. medalType is the key
     * that findMemberMedalByType matches on; parentMedalUuid is stored but not read anywhere in
     * this model.
     */
    public static class MemberMedalsBean {
        private int uuid;
        private String name;
        private String obtainedIcon;
        private int medalType;
        private String notObtainedIcon;
        private int parentMedalUuid;

        public int getMedalType() {
            return medalType;
        }

        public String getName() {
            return name;
        }

        public String getNotObtainedIcon() {
            return notObtainedIcon;
        }

        public String getObtainedIcon() {
            return obtainedIcon;
        }

        public int getParentMedalUuid() {
            return parentMedalUuid;
        }

        public int getUuid() {
            return uuid;
        }

        public void setMedalType(int medalType) {
            this.medalType = medalType;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNotObtainedIcon(String notObtainedIcon) {
            this.notObtainedIcon = notObtainedIcon;
        }

        public void setObtainedIcon(String obtainedIcon) {
            this.obtainedIcon = obtainedIcon;
        }

        public void setParentMedalUuid(int parentMedalUuid) {
            this.parentMedalUuid = parentMedalUuid;
        }

        public void setUuid(int uuid) {
            this.uuid = uuid;
        }
    }

    /**
     * A named group of BigMedalItemModel entries. seq is set from the helpers' argument, but
     * nothing in this class sorts by it.
     */
    public static class MedalSeriesBean {
        /**
         * 系列名称
         */
        private String name;

        /**
         * 勋章类型
         */
        private int medalType;

        private int seq;
        /**
         * 勋章列表
         */
        private List<BigMedalItemModel> medalList;


        /**
         * Sums getMedalGuideTotal over the entries rather than counting them, so one entry can add
         * more than 1. A null or empty list gives 0. For example, a create1 series of four
         * entries, each with a total of 4, yields 16.
         */
        public int getNewMedalSize() {
            int count = 0;
            if (null != medalList && !medalList.isEmpty()) {
                // Each entry must be non-null, since getMedalGuideTotal is called without a check.
                for (BigMedalItemModel item : medalList) {
                    count += item.getMedalGuideTotal();
                }
            }
            return count;
        }

        public List<BigMedalItemModel> getMedalList() {
            return medalList;
        }

        public int getMedalType() {
            return medalType;
        }

        public String getName() {
            return name;
        }

        public int getSeq() {
            return seq;
        }

        public void setMedalList(List<BigMedalItemModel> medalList) {
            this.medalList = medalList;
        }

        public void setMedalType(int medalType) {
            this.medalType = medalType;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSeq(int seq) {
            this.seq = seq;
        }
    }

    /**
     * 构建测试数据
     */
    public static MineMedalListModel createTest() {
        // Builds six live series and six community series, indexed 0 to 5, plus two member medals
        // of types 0 and 1. shareUrl is left null.
        MineMedalListModel model = new MineMedalListModel();
        List<MedalSeriesBean> series1 = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            series1.add(create1(i));
        }

        List<MedalSeriesBean> series2 = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            series2.add(create2(i));
        }

        List<MemberMedalsBean> memberMedals = new ArrayList<>();

        MemberMedalsBean memberMedals1 = new MemberMedalsBean();
        memberMedals1.medalType = 0;
        memberMedals1.name = "\u76f4\u64ad\u95f4\u8001\u677f\u52cb\u7ae0";
        memberMedals1.obtainedIcon = "http://203.0.113.10:8080/img/test_noble_1.png";

        MemberMedalsBean memberMedals2 = new MemberMedalsBean();
        memberMedals2.medalType = 1;
        memberMedals2.name = "\u793e\u533a\u9ad8\u7ea7\u52cb\u7ae0";
        memberMedals2.obtainedIcon = "http://203.0.113.10:8080/img/test_2.png";

        memberMedals.add(memberMedals1);
        memberMedals.add(memberMedals2);

        model.liveMedalSeries = series1;
        model.communityMedalSeries = series2;
        model.memberMedals = memberMedals;
        return model;
    }

    /**
     * Makes a type-0 series named after its seq, holding four entries. Every entry gets a guide
     * total of 4, and the even indices also get an obtained time.
     */
    private static MedalSeriesBean create1(int seq) {
        MedalSeriesBean item = new MedalSeriesBean();
        item.medalType = 0;
        item.name = "\u89c2\u5f71\u6210\u5c31" + seq;
        item.seq = seq;
        List<BigMedalItemModel> series1 = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            BigMedalItemModel item1 = new BigMedalItemModel();
            item1.setName("\u89c2\u5f71\u6210\u5c31" + i);
            item1.setNotObtainedIcon("http://203.0.113.10:8080/img/ic_medal_none.png");
            item1.setObtainedIcon("http://203.0.113.10:8080/img/test_noble_1.png");
            // i % 2 == 0 selects indices 0 and 2 out of 0..3, so half of the entries carry the
            // current clock time as their obtained time.
            if (i % 2 == 0) {
                item1.setObtainedTime(System.currentTimeMillis());
            }
            item1.setObtainedConditon("\u83b7\u53d6\u6761\u4ef6");
            // Set on every entry, so each create1 series reports 4 × 4 = 16, and six of them make
            // getNewLiveMedalSize return 96.
            item1.setMedalGuideTotal(4);
            item1.setSeq(i);
            series1.add(item1);
        }
        item.setMedalList(series1);
        return item;
    }

    /**
     * Makes a type-1 series of five entries. Only the even indices 0, 2 and 4 get an obtained time
     * and a guide total; the odd entries get neither here.
     */
    private static MedalSeriesBean create2(int seq) {
        MedalSeriesBean item2 = new MedalSeriesBean();
        item2.medalType = 1;
        item2.name = "\u8d35\u65cf\u7687\u51a0" + seq;
        item2.seq = seq;
        List<BigMedalItemModel> series2 = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            BigMedalItemModel item2_1 = new BigMedalItemModel();
            item2_1.setName("\u8d35\u65cf\u7687\u51a0" + i);
            item2_1.setNotObtainedIcon("http://203.0.113.10:8080/img/ic_medal_none.png");
            item2_1.setObtainedIcon("http://203.0.113.10:8080/img/test_noble_1.png");
            if (i % 2 == 0) {
                item2_1.setObtainedTime(System.currentTimeMillis());
                // Three entries per series receive 3, which contributes 9 to that series'
                // getNewMedalSize. The two odd entries add whatever their unset totals hold.
                item2_1.setMedalGuideTotal(3);
            }
            item2_1.setObtainedConditon("\u83b7\u53d6\u6761\u4ef6");
            item2_1.setSeq(i);
            series2.add(item2_1);
        }
        item2.setMedalList(series2);
        return item2;
    }

    /**
     * A linear scan that returns the first match, so with duplicate types the later entries are
     * never returned. Returns null when the list is null, empty or has no match.
     */
    public MemberMedalsBean findMemberMedalByType(int medalType) {
        if (null != memberMedals && !memberMedals.isEmpty()) {
            for (MemberMedalsBean item : memberMedals) {
                if (item.getMedalType() == medalType) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Returns medal entries, not strings: every entry whose isGet is true, the live series first
     * and then the community series, each in list order. Series with a null medal list are
     * skipped. The result is always a new list, empty when nothing qualifies.
     */
    public List<BigMedalItemModel> getMedalShareUrls() {
        List<BigMedalItemModel> shareUrls = new ArrayList<>();
        if (null != liveMedalSeries) {
            for (MedalSeriesBean item : liveMedalSeries) {
                if (null != item.getMedalList()) {
                    for (BigMedalItemModel medal : item.getMedalList()) {
                        if (medal.isGet()) {
                            shareUrls.add(medal);
                        }
                    }
                }
            }
        }
        if (null != communityMedalSeries) {
            for (MedalSeriesBean item : communityMedalSeries) {
                if (null != item.getMedalList()) {
                    for (BigMedalItemModel medal : item.getMedalList()) {
                        if (medal.isGet()) {
                            shareUrls.add(medal);
                        }
                    }
                }
            }
        }
        return shareUrls;
    }

    /**
     * Adds each community series' getNewMedalSize; a null or empty list gives 0. Every series in
     * the list must be non-null.
     */
    public int getNewCommunityMedalSize() {
        int count = 0;
        if (null != communityMedalSeries && !communityMedalSeries.isEmpty()) {
            for (MedalSeriesBean item : communityMedalSeries) {
                count += item.getNewMedalSize();
            }
        }
        return count;
    }

    /**
     * The same sum over the live series. With createTest data it returns 6 × 16 = 96.
     */
    public int getNewLiveMedalSize() {
        int count = 0;
        if (null != liveMedalSeries && !liveMedalSeries.isEmpty()) {
            for (MedalSeriesBean item : liveMedalSeries) {
                count += item.getNewMedalSize();
            }
        }
        return count;
    }

    /**
     * Returns the stored address unchanged, which may be null or empty.
     */
    public String getShareUrl() {
        TextUtils.isEmpty(shareUrl);
        return shareUrl;
    }

    /**
     * The getters hand out the stored lists themselves, so a caller's edits change what the
     * counters and lookups see.
     */
    public List<MedalSeriesBean> getCommunityMedalSeries() {
        return communityMedalSeries;
    }

    public List<MedalSeriesBean> getLiveMedalSeries() {
        return liveMedalSeries;
    }

    public List<MemberMedalsBean> getMemberMedals() {
        return memberMedals;
    }

    /**
     * Stores the list reference without copying it.
     */
    public void setCommunityMedalSeries(List<MedalSeriesBean> communityMedalSeries) {
        this.communityMedalSeries = communityMedalSeries;
    }

    public void setLiveMedalSeries(List<MedalSeriesBean> liveMedalSeries) {
        this.liveMedalSeries = liveMedalSeries;
    }

    public void setMemberMedals(List<MemberMedalsBean> memberMedals) {
        this.memberMedals = memberMedals;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
