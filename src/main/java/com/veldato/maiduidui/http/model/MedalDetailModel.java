/*
 * Holds one medal's details as a mutable bean, with nested beans for ladder progress, privileges
 * and the obtained record, plus builders of sample medals. A medal counts as obtained only when
 * its medalObtained record is set, which is what isGet checks. Medals sort by level through
 * compareTo. getTagVersionPrivilegeList trims the privilege list to at most three entries of types
 * 0, 1 or 2. The static helpers on the nested beans write private fields directly, so
 * createTestData can assemble sample records without the setters.
 */
package com.veldato.maiduidui.http.model;

import java.util.ArrayList;
import java.util.List;

import app.util5.DateUtils2;

/**
 * 勋章详情
 */

public class MedalDetailModel implements Comparable<MedalDetailModel>{

    private String color;   //勋章颜色
    private String guideTitle; //引导文案
    private String obtainedConditon; //获得条件

    /**
     * 等级
     */
    private int level;

    /**
     * 勋章类型
     */
    private int medalType;
    /**
     * Optional progress record that is only stored and returned here, so it stays null unless a
     * setter or deserializer fills it.
     */
    private MemberLadderProgressBean memberLadderProgress;
    private String name;
    private String notObtainedIcon;  //未获得勋章图标
    private String obtainedIcon;   //已获得勋章图标
    /**
     * Full privilege list as received; a null or empty list makes getTagVersionPrivilegeList
     * return null.
     */
    private List<PrivilegeListBean> privilegeList;

    private int redirectType;
    private String redirectValue;

    private String shareBackgroundUrl;  //个人分享页背景图

    /**
     * 佩戴状态
     */
    private int wearStatus;
    /**
     * Medal identifier; the sample data numbers it 1 to 4, matching level.
     */
    private int uuid;
    private int parentMedalUuid;  // 上一级勋章id

    private String wearIcon;   //已经佩戴显示的icon

    /**
     * Null while the medal is not obtained, and isGet returns false in that case; the third sample
     * medal leaves it unset to show that state.
     */
    private MedalObtainedBean medalObtained;

    /**
     * Builds the fourth sample medal, with uuid and level 4, three privileges of types 0, 1 and 2,
     * wear status 0 and an obtained record whose createTime string is set while createTimeLong
     * stays 0.
     */
    private static MedalDetailModel createTest4(){
        MedalDetailModel model = new MedalDetailModel();
        model.uuid = 4;
        model.level = 4;
        model.name = "直播高手";
        model.obtainedIcon = "http://192.168.1.142:8080/img/test_noble_1.png";
        model.notObtainedIcon = "http://192.168.5.38:8080/img/ic_medal_none.png";
        model.obtainedConditon = "搜22222";
        List<PrivilegeListBean>privilegeList = new ArrayList<>();
        privilegeList.add(PrivilegeListBean.create("直播间佩戴展示89898" ,0));
        privilegeList.add(PrivilegeListBean.create("直播间进场666666666" ,1));
        privilegeList.add(PrivilegeListBean.create("限量周边商品兑换2" ,2));
        model.privilegeList = privilegeList;
        model.wearStatus = 0;

        // Attaching this record makes isGet true; only the display string createTime is filled, so
        // getCreateTimeStr would pass 0 to the formatter.
        MedalDetailModel.MedalObtainedBean medalObtained = new MedalDetailModel.MedalObtainedBean();
        MedalDetailModel.MedalObtainedBean.assignCreateTime(medalObtained, "2020.01.02 12:00");
        MedalDetailModel.MedalObtainedBean.assignMedalGuided(medalObtained, 0);

        model.medalObtained = medalObtained;
        return model;
    }

    /**
     * Returns a new list of four sample medals in ascending level order, 1 to 4. The first, second
     * and fourth carry an obtained record; the third has none, so isGet is false for it. Each
     * brace block scopes its own local model, so the variable names can repeat.
     */
    public static List<MedalDetailModel> createTestData(){
        List<MedalDetailModel>list = new ArrayList<>();
        {
            MedalDetailModel model = new MedalDetailModel();
            model.name = "观影成就1";
            model.uuid = 1;
            model.obtainedIcon = "http://192.168.5.38:8080/img/test_2.png";
            model.notObtainedIcon = "http://192.168.5.38:8080/img/ic_medal_none.png";
            model.obtainedConditon = "好累计送礼这么多堆币累计送礼好多啊";
            model.level = 1;

            List<PrivilegeListBean>privilegeList = new ArrayList<>();
            privilegeList.add(PrivilegeListBean.create("直播间佩戴展示" ,0));
            privilegeList.add(PrivilegeListBean.create("直播间" ,1));
            privilegeList.add(PrivilegeListBean.create("限量周边商品兑换" ,2));

            model.privilegeList = privilegeList;

            MedalObtainedBean medalObtained = new MedalObtainedBean();
            MedalObtainedBean.assignCreateTime(medalObtained, "2020.01.02 12:00");
            MedalObtainedBean.assignMedalGuided(medalObtained, 0);
            model.medalObtained = medalObtained;
            model.wearStatus = 0;
            list.add(model);
        }

        {
            MedalDetailModel model = new MedalDetailModel();
            model.uuid = 2;
            model.level = 2;
            model.name = "观影成就2";
            model.obtainedIcon = "http://192.168.1.142:8080/img/test_noble_1.png";
            model.notObtainedIcon = "http://192.168.5.38:8080/img/ic_medal_none.png";
            model.obtainedConditon = "啥打法上发 的说法发";
            List<PrivilegeListBean>privilegeList = new ArrayList<>();
            privilegeList.add(PrivilegeListBean.create("直播间佩戴展示2" ,0));
            privilegeList.add(PrivilegeListBean.create("直播间进场特效666666666666" ,1));
            privilegeList.add(PrivilegeListBean.create("限量周边商品兑换2" ,2));
            model.privilegeList = privilegeList;

            MedalObtainedBean medalObtained = new MedalObtainedBean();
            MedalObtainedBean.assignCreateTime(medalObtained, "2020.01.02 12:00");
            MedalObtainedBean.assignMedalGuided(medalObtained, 0);
            model.medalObtained = medalObtained;
           model.wearStatus = 0;

            list.add(model);

        }

        {
            // Third sample: no medalObtained is set and wearStatus keeps its default 0, giving the
            // not-obtained case.
            MedalDetailModel model = new MedalDetailModel();
            model.uuid = 3;
            model.level = 3;
            model.name = "观影成就3";
            model.obtainedIcon = "http://192.168.1.142:8080/img/test_noble_1.png";
            model.notObtainedIcon = "http://192.168.5.38:8080/img/ic_medal_none.png";
            model.obtainedConditon = "搜 士大夫记录卡世纪东方啦时间的";
            List<PrivilegeListBean>privilegeList = new ArrayList<>();
            privilegeList.add(PrivilegeListBean.create("直播间佩戴展示3" ,0));
            privilegeList.add(PrivilegeListBean.create("直播间进场特效666666666666" ,1));
            privilegeList.add(PrivilegeListBean.create("限量周边商品兑换2" ,2));
            model.privilegeList = privilegeList;

            list.add(model);
        }


        {
            // Reuses the shared builder for the fourth sample.
            list.add(createTest4());
        }

        return list;
    }

    /**
     * 获取标签页中勋章权益(只取前3个，且只包括类型 0、1、2)
     */
    public List<PrivilegeListBean> getTagVersionPrivilegeList() {
        List<MedalDetailModel.PrivilegeListBean>privilegeList = getPrivilegeList();
        // A null or empty source yields null rather than an empty list, so callers must check for
        // null; a non-empty source with no matching types yields an empty list instead.
        if(privilegeList == null || privilegeList.isEmpty()){
            return null;
        }
        List<MedalDetailModel.PrivilegeListBean> list = new ArrayList<>();
        for(MedalDetailModel.PrivilegeListBean privilegeListBean : privilegeList){
            int privilegeType = privilegeListBean.getPrivilegeType();
            // Types outside 0 to 2 are skipped and do not count toward the limit. Example: types
            // 0, 5, 1, 2, 0 give 0, 1, 2; the 5 is dropped and the loop stops before reading the
            // last 0.
            if ( privilegeType == 0
                    || privilegeType == 1
                    || privilegeType == 2 ){
                list.add(privilegeListBean);
            }
            // Checked after each possible add, so the loop ends as soon as the third match is
            // taken and later entries are never read.
            if ( list.size() >= 3) {
                break;
            }
        }

        return list;
    }

    /**
     * Orders by level, lower first, and a null argument counts as smaller than this medal. Equal
     * levels give 0.
     */
    @Override
    public int compareTo(MedalDetailModel o) {
        if(o == null) return 1;
        if(level == o.getLevel()) return 0;
        if(level < o.getLevel()){
            return -1;
        }
        return 1;
    }

    /**
     * Three long values stored as given; nothing here computes a ratio or checks them, so a zero
     * targetValue or unit is passed on unchanged.
     */
    public static class MemberLadderProgressBean {

        private long currentValue;
        private long targetValue;
        private long unit;

        public long getCurrentValue() {
            return currentValue;
        }

        public long getTargetValue() {
            return targetValue;
        }

        public long getUnit() {
            return unit;
        }

        public void setCurrentValue(long currentValue) {
            this.currentValue = currentValue;
        }

        public void setTargetValue(long targetValue) {
            this.targetValue = targetValue;
        }

        public void setUnit(long unit) {
            this.unit = unit;
        }
    }

    /**
     * One privilege entry; its privilegeType decides whether getTagVersionPrivilegeList keeps it.
     */
    public static class PrivilegeListBean {

        private int privilegeType;
        private String privilegeTypeName;
        private int uuid;

        /**
         * Sets only the name and type and leaves uuid at 0; the sample builders use it.
         */
        public static PrivilegeListBean create(final String name, final int type){
            PrivilegeListBean privilegeListBean = new PrivilegeListBean();
            privilegeListBean.privilegeTypeName = name;
            privilegeListBean.privilegeType = type;
            return  privilegeListBean;
        }

        public int getPrivilegeType() {
            return privilegeType;
        }

        public String getPrivilegeTypeName() {
            return privilegeTypeName;
        }

        public int getUuid() {
            return uuid;
        }

        public void setPrivilegeType(int privilegeType) {
            this.privilegeType = privilegeType;
        }

        public void setPrivilegeTypeName(String privilegeTypeName) {
            this.privilegeTypeName = privilegeTypeName;
        }

        public void setUuid(int uuid) {
            this.uuid = uuid;
        }
    }


    public String getColor() {
        return color;
    }

    public String getGuideTitle() {
        return guideTitle;
    }

    public int getLevel() {
        return level;
    }

    public MedalObtainedBean getMedalObtained() {
        return medalObtained;
    }

    public int getMedalType() {
        return medalType;
    }

    public MemberLadderProgressBean getMemberLadderProgress() {
        return memberLadderProgress;
    }

    public String getName() {
        return name;
    }

    public String getNotObtainedIcon() {
        return notObtainedIcon;
    }

    public String getObtainedConditon() {
        return obtainedConditon;
    }

    public String getObtainedIcon() {
        return obtainedIcon;
    }

    public int getParentMedalUuid() {
        return parentMedalUuid;
    }

    public List<PrivilegeListBean> getPrivilegeList() {
        return privilegeList;
    }

    public int getRedirectType() {
        return redirectType;
    }

    public String getRedirectValue() {
        return redirectValue;
    }

    public String getShareBackgroundUrl() {
        return shareBackgroundUrl;
    }

    public int getUuid() {
        return uuid;
    }

    public String getWearIcon() {
        return wearIcon;
    }

    public int getWearStatus() {
        return wearStatus;
    }

    /**
     * True once any obtained record is attached, whatever its isExpire or effective-time fields
     * say.
     */
    public boolean isGet(){
        return medalObtained != null;
    }


    public void setColor(String color) {
        this.color = color;
    }

    public void setGuideTitle(String guideTitle) {
        this.guideTitle = guideTitle;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMedalObtained(MedalObtainedBean medalObtained) {
        this.medalObtained = medalObtained;
    }

    public void setMedalType(int medalType) {
        this.medalType = medalType;
    }

    public void setMemberLadderProgress(MemberLadderProgressBean memberLadderProgress) {
        this.memberLadderProgress = memberLadderProgress;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotObtainedIcon(String notObtainedIcon) {
        this.notObtainedIcon = notObtainedIcon;
    }

    public void setObtainedConditon(String obtainedConditon) {
        this.obtainedConditon = obtainedConditon;
    }

    public void setObtainedIcon(String obtainedIcon) {
        this.obtainedIcon = obtainedIcon;
    }

    public void setParentMedalUuid(int parentMedalUuid) {
        this.parentMedalUuid = parentMedalUuid;
    }

    public void setPrivilegeList(List<PrivilegeListBean> privilegeList) {
        this.privilegeList = privilegeList;
    }

    public void setRedirectType(int redirectType) {
        this.redirectType = redirectType;
    }

    public void setRedirectValue(String redirectValue) {
        this.redirectValue = redirectValue;
    }

    public void setShareBackgroundUrl(String shareBackgroundUrl) {
        this.shareBackgroundUrl = shareBackgroundUrl;
    }

    public void setUuid(int uuid) {
        this.uuid = uuid;
    }

    public void setWearIcon(String wearIcon) {
        this.wearIcon = wearIcon;
    }

    public void setWearStatus(int wearStatus) {
        this.wearStatus = wearStatus;
    }


    /**
     * Record of when and how the medal was obtained. It keeps two separate creation values:
     * createTime is a preformatted string and createTimeLong a timestamp. Neither is derived from
     * the other.
     */
    public static class MedalObtainedBean {

        private String createTime;  //创建日期
        private long createTimeLong;
        private long effectiveEndTimeLong;
        private int effectiveTimeType;  // 有效期类型
        private int isExpire;  //是否过期
        private int medalGuided;  // 是否已引导佩戴
        private int uuid;

        /**
         * Static so the sample builders can set the string on a given bean; the bean must be
         * non-null.
         */
        public static void assignCreateTime(final MedalObtainedBean bean, final String createTime){
            bean.createTime = createTime;
        }

        /**
         * Writes the guided flag directly; the sample data always passes 0.
         */
        public static void assignMedalGuided(final MedalObtainedBean bean, final int muntal){
            bean.medalGuided = muntal;
        }

        public String getCreateTime() {
            return createTime;
        }

        public long getCreateTimeLong() {
            return createTimeLong;
        }

        /**
         * Formats createTimeLong through DateUtils2, not the createTime string, so a bean filled
         * only through assignCreateTime passes 0 to the formatter.
         */
        public String getCreateTimeStr() {
            return DateUtils2.formatDotDate(createTimeLong);
        }

        /**
         * Applies the same formatter to effectiveEndTimeLong.
         */
        public String getEffectiveEndStr() {
            return DateUtils2.formatDotDate(effectiveEndTimeLong);
        }

        public long getEffectiveEndTimeLong() {
            return effectiveEndTimeLong;
        }

        public int getEffectiveTimeType() {
            return effectiveTimeType;
        }

        public int getIsExpire() {
            return isExpire;
        }

        public int getMedalGuided() {
            return medalGuided;
        }

        public int getUuid() {
            return uuid;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreateTimeLong(long createTimeLong) {
            this.createTimeLong = createTimeLong;
        }

        public void setEffectiveEndTimeLong(long effectiveEndTimeLong) {
            this.effectiveEndTimeLong = effectiveEndTimeLong;
        }

        public void setEffectiveTimeType(int effectiveTimeType) {
            this.effectiveTimeType = effectiveTimeType;
        }

        public void setIsExpire(int isExpire) {
            this.isExpire = isExpire;
        }

        public void setMedalGuided(int medalGuided) {
            this.medalGuided = medalGuided;
        }

        public void setUuid(int uuid) {
            this.uuid = uuid;
        }
    }
}
