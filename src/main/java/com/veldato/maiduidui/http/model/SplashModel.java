/*
 * Turns server advert data into flat splash-ad beans and links those beans to AdBrandQueryBean
 * records. parseToSplashModel splits an AdvertModel into its internal and external item lists,
 * converts each through parseToSplashModels, and returns them under the keys internalAdverts and
 * externalAdverts. The other two static methods work from the external ads returned by
 * SplashDataLogicOperate: parseToAdBrandQueryBeans makes one query bean per ad, and
 * findSplashModelByAdBrandQueryBean goes from such a bean back to its ad. The ad uuid, copied from
 * each advert item, is the key that joins both directions; the remaining members only store and
 * return values.
 */
package com.veldato.maiduidui.http.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.veldato.maiduidui.db.entity.AdBrandQueryBean;
import com.veldato.maiduidui.util.SplashDataLogicOperate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SplashModel implements Serializable {


    private int adType;//广告类型.
    private String articleUuid; // 键值为 string

    private int automaticEntry;//自动进入策略
    private String clickMonitoringLink1;

    private String clickMonitoringLink2;

    /**
     * Accessed through getCtaButtonText and setCtaButtonText, whose spelling differs from this
     * field name.
     */
    private String ctaButtionText;//控件文字
    private String displayMonitoringLink1;//曝光监控一
    private String displayMonitoringLink2;
    private String experimentalGroupName;//实验组名称
    private String experimentalGroupUuid;//实验组标号

    private String image;

    private int isSkip;

    private String mddUrl;


    /**
     * Boxed and nullable, so an absent budget stays null rather than becoming 0; all three budgets
     * are copied as they are into each AdBrandQueryBean.
     */
    @Nullable
    private Integer memberExhibitionBudgetDay;

    @Nullable
    private Integer memberExhibitionBudgetHour;

    @Nullable
    private Integer memberExhibitionBudgetSecond;

    private String memberUuid;

    private String moduleUuid;

    private String name;
    private String objectData;

    private String postUuid;
    /**
     * 跳转类型
     */
    private int redirectType;
    private String redirectUrl;
    /**
     * Starts at "-1", but parseToSplashModels always calls setRequestLogId, which replaces it,
     * even with null.
     */
    private String requestLogId = "-1";
    private String resourceId;
    /**
     * 响应区域类型
     */
    private int responseRegionType;

    private String serviceUuid;
    /**
     * 推广类型
     */
    private int spreadType;
    private int startMaterialType;//物料

    private String subjectUuid;

    private String tabUuid;

    private String themeUuid;

    /**
     * Set from AdvertModel.getImageSkipTime for every model that parseToSplashModels builds.
     */
    private int time;

    private String topicUuid;

    /**
     * Copied from the advert item's uuid; the same value becomes the AdBrandQueryBean's adUuid and
     * is what findSplashModelByAdBrandQueryBean matches on.
     */
    private String uuid;

    private String vodUuid;

    /**
     * Returns the first external ad whose uuid equals bean.getAdUuid(), or null when bean is null,
     * no external ads exist, or none match. TextUtils.equals treats two nulls as equal, so a bean
     * with a null adUuid matches an ad whose uuid is null.
     */
    public static SplashModel findSplashModelByAdBrandQueryBean(AdBrandQueryBean bean) {
        if (bean == null) {
            return null;
        }
        // Reads the external ad list on each call; internal ads are never searched.
        List<SplashModel> al =  SplashDataLogicOperate.Companion.getExternalAds();
        if (al == null || al.isEmpty()) {
            return null;
        }
        // Linear scan in list order; with duplicate uuids only the earliest ad is returned.
        for (SplashModel sm : al) {
            if (TextUtils.equals(bean.getAdUuid(), sm.getUuid())) {
                return sm;
            }
        }
        return null;
    }

    /**
     * Builds one AdBrandQueryBean per external ad, in list order, and returns an empty list, never
     * null, when there are none; for example, two external ads give two beans, both with placement
     * "splashAd".
     */
    public static List<AdBrandQueryBean> parseToAdBrandQueryBeans() {
        List<AdBrandQueryBean> beans = new ArrayList<>();
        List<SplashModel> al = SplashDataLogicOperate.Companion.getExternalAds();
        if (al == null || al.isEmpty()) {
            return beans;
        }
        for (SplashModel splashModel : al) {

            AdBrandQueryBean adBrandQueryBean = new AdBrandQueryBean();
            /**
             * 服务端的广告策略唯一 uuid
             */
            adBrandQueryBean.setAdUuid(splashModel.getUuid());
            /**
             * 此处：标识开屏广告固定为 "splashAd"
             */
            adBrandQueryBean.setMddPlacementID("splashAd");
            /**
             * 会员曝光预算-按天
             */
            adBrandQueryBean.setMemberExhibitionBudgetDay(splashModel.getMemberExhibitionBudgetDay());
            /**
             * 会员曝光预算-按 时
             */
            adBrandQueryBean.setMemberExhibitionBudgetHour(splashModel.getMemberExhibitionBudgetHour());
            /**
             * 会员曝光预算-按秒
             */
            adBrandQueryBean.setMemberExhibitionBudgetSecond(splashModel.getMemberExhibitionBudgetSecond());
            // A bean is added for every ad, even one with a null uuid or null budgets; nothing is
            // filtered.
            beans.add(adBrandQueryBean);
        }


        return beans;
    }

    /**
     * 解析成为
     * key 值为： internalAdverts（内部广告），externalAdverts（外部广告）
     */
    public static Map<String, List<SplashModel>> parseToSplashModel(AdvertModel advertModel) {
        // The map is built before the null check, yet a null advertModel returns null, not an
        // empty map; any other input gives a map with both keys present, each holding a list that
        // may be empty.
        Map<String, List<SplashModel>> sml = new HashMap<>();
        if (advertModel == null) {
            return null;
        }
        // The three skip times, the advert uuid and requestLogId are read once and shared by both
        // lists, so internal and external ads parsed here get the same values.
        int iSkipTime = advertModel.getImageSkipTime();
        int gSkipTime = advertModel.getGifSkipTime();
        int vSkipTime = advertModel.getVodSkipTime();
        List<AdvertModel.AdvertsItemModel> ialist = advertModel.getInternalAdverts();
        List<AdvertModel.AdvertsItemModel> ealist = advertModel.getExternalAdverts();
        List<SplashModel> splashModels = parseToSplashModels(ialist, iSkipTime, gSkipTime, vSkipTime, advertModel.getUuid(), advertModel.getRequestLogId());
        List<SplashModel> splashModelse = parseToSplashModels(ealist, iSkipTime, gSkipTime, vSkipTime, advertModel.getUuid(), advertModel.getRequestLogId());
        sml.put("internalAdverts", splashModels);
        sml.put("externalAdverts", splashModelse);
        return sml;
    }

    /**
     * Returns a fresh list, empty for null or empty input, with one SplashModel per item whose
     * material parses; items whose material parses to null are dropped, so three items with one
     * unreadable material give two models.
     */
    private static List<SplashModel> parseToSplashModels(List<AdvertModel.AdvertsItemModel> aialist, int iSkipTime,
                                                         int gSkipTime, int vSkipTime, String resourceId, String requestLogId) {
        List<SplashModel> lsm = new ArrayList<>();
        //判断是否为空
        if (aialist == null || aialist.isEmpty()) {
            return lsm;
        }
        for (AdvertModel.AdvertsItemModel advertsItemModel : aialist) {
            // Material is a raw value decoded by SplashAdMaterial.parse; a null result skips the
            // item before any field is set.
            AdvertModel.SplashAdMaterial splashAdMaterial = AdvertModel.SplashAdMaterial.parse(advertsItemModel.getMaterial());
            if (splashAdMaterial == null) {//如果某个广告物料为null,那么就继续
                continue;
            }
            SplashModel splashModel = new SplashModel();

            /**
             *requestLogId 服务端返回值
             */
            splashModel.setRequestLogId(requestLogId);
            splashModel.setUuid(advertsItemModel.getUuid());
            // resourceId is the parent AdvertModel's uuid, not the item's, so every model from one
            // response shares it.
            splashModel.setResourceId(resourceId);
            //广告类型
            splashModel.setAdType(advertsItemModel.getAdvertType());
            //推广类型.
            splashModel.setSpreadType(advertsItemModel.getSpreadType());
            //响应区域
            splashModel.setResponRegionType(splashAdMaterial.getStartResponseArea());
            //获取 控件文字
            splashModel.setCtaButtonText(splashAdMaterial.getStartCtrContext());

            //启动页素材,启动图片
            splashModel.setStartMaterialType(splashAdMaterial.getStartMaterialType());
            // image stays null when the material has no static image, whatever startMaterialType
            // says.
            if (splashAdMaterial.getStaticImgMaterial() != null) {
                splashModel.setImage(splashAdMaterial.getStaticImgMaterial().getValue());
            }

            /**
             * 会员曝光预算-按天
             */
            splashModel.setMemberExhibitionBudgetDay(advertsItemModel.getMemberExhibitionBudgetDay());
            /**
             * 会员曝光预算-按 时
             */
            splashModel.setMemberExhibitionBudgetHour(advertsItemModel.getMemberExhibitionBudgetHour());
            /**
             * 会员曝光预算-按秒
             */
            splashModel.setMemberExhibitionBudgetSecond(advertsItemModel.getMemberExhibitionBudgetSecond());

            // Every item gets the image skip time here, whatever its material type.
            splashModel.setTime(iSkipTime);

            //启动页,跳转功能 跳转类型 enum
            splashModel.setRedirectType(advertsItemModel.getRedirectType());
            // The item's redirectValue becomes redirectUrl and its routeUrl becomes mddUrl, so the
            // names shift between the two models.
            splashModel.setRedirectUrl(advertsItemModel.getRedirectValue());
            splashModel.setMddUrl(advertsItemModel.getRouteUrl());

            // Tactics are parsed separately from material; if parsing returns null or has no
            // automatic-entry part, automaticEntry keeps its default 0.
            AdvertModel.SplashAdTactics splashAdTactics = AdvertModel.SplashAdTactics.parse(advertsItemModel.getTactics());
            if (splashAdTactics != null) {
                if (splashAdTactics.getAutomaticEntryTactics() != null) {//自动进入策略
                    splashModel.setAutomaticEntry(splashAdTactics.getAutomaticEntryTactics().getAutomaticEntry());
                }
            }

            // Monitoring links and experiment group fields are copied as they are, nulls included.
            splashModel.setDisplayMonitoringLink1(advertsItemModel.getDisplayMonitoringLink1());
            splashModel.setClickMonitoringLink1(advertsItemModel.getClickMonitoringLink1());
            splashModel.setDisplayMonitoringLink2(advertsItemModel.getDisplayMonitoringLink2());
            splashModel.setClickMonitoringLink2(advertsItemModel.getClickMonitoringLink2());


            splashModel.setExperimentalGroupName(advertsItemModel.getExperimentalGroupName());
            splashModel.setExperimentalGroupUuid(advertsItemModel.getExperimentalGroupUuid());

            // Added only after all fields are set; the list keeps the input order minus any
            // skipped items.
            lsm.add(splashModel);
        }
        return lsm;
    }

    public void setExperimentalGroupUuid(String experimentalGroupUuid) {
        this.experimentalGroupUuid = experimentalGroupUuid;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setRedirectType(int redirectType) {
        this.redirectType = redirectType;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public int getRedirectType() {
        return redirectType;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getMddUrl() {
        return mddUrl;
    }

    public void setMddUrl(String mddUrl) {
        this.mddUrl = mddUrl;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return uuid;
    }

    public String getRequestLogId() {
        return requestLogId;
    }

    public void setRequestLogId(String requestLogId) {
        this.requestLogId = requestLogId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public int getSpreadType() {
        return spreadType;
    }

    public void setSpreadType(int spreadType) {
        this.spreadType = spreadType;
    }

    public int getStartMaterialType() {
        return startMaterialType;
    }

    public void setStartMaterialType(int startMaterialType) {
        this.startMaterialType = startMaterialType;
    }

    /**
     * Reads responseRegionType; this accessor pair uses the shorter Respon spelling.
     */
    public int getResponRegionType() {
        return responseRegionType;
    }

    public void setResponRegionType(int responseRegionType) {
        this.responseRegionType = responseRegionType;
    }

    @Nullable
    public Integer getMemberExhibitionBudgetDay() {
        return memberExhibitionBudgetDay;
    }

    public void setMemberExhibitionBudgetDay(@Nullable Integer memberExhibitionBudgetDay) {
        this.memberExhibitionBudgetDay = memberExhibitionBudgetDay;
    }

    @Nullable
    public Integer getMemberExhibitionBudgetHour() {
        return memberExhibitionBudgetHour;
    }

    public void setMemberExhibitionBudgetHour(@Nullable Integer memberExhibitionBudgetHour) {
        this.memberExhibitionBudgetHour = memberExhibitionBudgetHour;
    }

    @Nullable
    public Integer getMemberExhibitionBudgetSecond() {
        return memberExhibitionBudgetSecond;
    }

    public void setMemberExhibitionBudgetSecond(@Nullable Integer memberExhibitionBudgetSecond) {
        this.memberExhibitionBudgetSecond = memberExhibitionBudgetSecond;
    }

    public void setAutomaticEntry(int automaticEntry) {
        this.automaticEntry = automaticEntry;
    }

    public void setClickMonitoringLink1(String clickMonitoringLink1) {
        this.clickMonitoringLink1 = clickMonitoringLink1;
    }

    public void setClickMonitoringLink2(String clickMonitoringLink2) {
        this.clickMonitoringLink2 = clickMonitoringLink2;
    }

    public void setDisplayMonitoringLink1(String displayMonitoringLink1) {
        this.displayMonitoringLink1 = displayMonitoringLink1;
    }

    public void setDisplayMonitoringLink2(String displayMonitoringLink2) {
        this.displayMonitoringLink2 = displayMonitoringLink2;
    }

    public void setCtaButtonText(String ctaButtionText) {
        this.ctaButtionText = ctaButtionText;
    }

    public int getAutomaticEntry() {
        return automaticEntry;
    }

    public String getClickMonitoringLink1() {
        return clickMonitoringLink1;
    }

    public String getClickMonitoringLink2() {
        return clickMonitoringLink2;
    }

    public String getDisplayMonitoringLink1() {
        return displayMonitoringLink1;
    }

    public String getDisplayMonitoringLink2() {
        return displayMonitoringLink2;
    }

    public String getCtaButtonText() {
        return ctaButtionText;
    }

    /**
     * parseToSplashModels never sets isSkip, so models built there report 0 unless setIsSkip is
     * called later.
     */
    public int getIsSkip() {
        return isSkip;
    }

    public void setIsSkip(int isSkip) {
        this.isSkip = isSkip;
    }

    public String getExperimentalGroupName() {
        return experimentalGroupName;
    }

    public String getExperimentalGroupUuid() {
        return experimentalGroupUuid;
    }

    public void setExperimentalGroupName(String experimentalGroupName) {
        this.experimentalGroupName = experimentalGroupName;
    }

    /**
     * articleUuid and the other target ids below, such as vodUuid, postUuid and topicUuid, are not
     * filled by parseToSplashModels; they stay null unless set through their setters.
     */
    public void setArticleUuid(String articleUuid) {
        this.articleUuid = articleUuid;
    }

    public String getArticleUuid() {
        return articleUuid;
    }

    public void setVodUuid(String vodUuid) {
        this.vodUuid = vodUuid;
    }

    public String getVodUuid() {
        return vodUuid;
    }

    public void setPostUuid(String postUuid) {
        this.postUuid = postUuid;
    }

    public String getPostUuid() {
        return postUuid;
    }

    public void setTopicUuid(String topicUuid) {
        this.topicUuid = topicUuid;
    }

    public String getTopicUuid() {
        return topicUuid;
    }

    public String getSubjectUuid() {
        return subjectUuid;
    }

    public void setSubjectUuid(String subjectUuid) {
        this.subjectUuid = subjectUuid;
    }

    public String getServiceUuid() {
        return serviceUuid;
    }

    public void setServiceUuid(String serviceUuid) {
        this.serviceUuid = serviceUuid;
    }

    public String getTabUuid() {
        return tabUuid;
    }

    public void setTabUuid(String tabUuid) {
        this.tabUuid = tabUuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMemberUuid() {
        return memberUuid;
    }

    public void setMemberUuid(String memberUuid) {
        this.memberUuid = memberUuid;
    }

    public String getThemeUuid() {
        return themeUuid;
    }

    public void setThemeUuid(String themeUuid) {
        this.themeUuid = themeUuid;
    }

    public String getObjectData() {
        return objectData;
    }

    public void setObjectData(String objectData) {
        this.objectData = objectData;
    }

    public String getModuleUuid() {
        return moduleUuid;
    }

    public void setModuleUuid(String moduleUuid) {
        this.moduleUuid = moduleUuid;
    }
}
