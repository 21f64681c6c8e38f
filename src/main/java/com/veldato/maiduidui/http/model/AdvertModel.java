/*
 * Models one advert-slot response: slot-level counts and strategies, two lists of advert items,
 * label/time and module link tables, and raw Gson JsonObject trees for material, tactics and extra
 * data. The raw trees are kept unparsed. Each nested holder with a static parse method turns a
 * JsonObject into a typed object using the Gson instance from JsonUtil.getGson(). Each parse
 * returns null when handed null, and a few also return null when a named child object is missing.
 * Routing on items and top banners prefers a scheme link only when RouteManager resolves it, and
 * otherwise falls back to the plain route link. Monitoring-link getters turn null or empty values
 * into "" so callers can use them without a null check.
 */
package com.veldato.maiduidui.http.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.veldato.maiduidui.common.hk.TransformHKParam;

import java.util.List;
import java.util.Map;

import app.common2.JsonUtil;

import router.RouteManager;

/**
 * Top-level slot model. Only externalAdverts, labelTimeLinks, moduleLinks and requestLogId have
 * setters. No constructor or method here writes any other field, so each keeps its Java default (0
 * or null) unless something writes the private fields reflectively. Getters hand back the stored
 * objects themselves, so a list or tree changed through a getter is changed inside this model too.
 */
public class AdvertModel {

    private int animationDisplayFrequency;
    /**
     * Item list that can be replaced through setExternalAdverts. It stays null until something
     * writes it, so callers must check for null before iterating.
     */
    private List<AdvertsItemModel> externalAdverts;
    /**
     * The external* ints come in matching pairs with the internal* ints below. As primitives they
     * read 0 when never written, so an explicit zero cannot be told apart from an absent value.
     */
    private int externalCtrPriorityProportion;
    private int externalMinDisplayQuantity;
    private int externalProvideQuantity;
    private int externalProvideStrategy;
    /**
     * Slot-level extra data kept as a raw tree. Nothing in this class parses it, so a typed view
     * needs one of the static parse methods applied to it.
     */
    private JsonObject extraData;
    /**
     * The three skip-time ints (gif, image, vod) are plain primitives defaulting to 0. This class
     * fixes no unit for them and never checks their range.
     */
    private int gifSkipTime;
    private int imageSkipTime;
    /**
     * Second item list. Unlike externalAdverts it has no setter, so it can only be filled
     * reflectively.
     */
    private List<AdvertsItemModel> internalAdverts;
    private int internalCtrPriorityProportion;
    private int internalMinDisplayQuantity;
    private int internalProvideQuantity;
    private int internalProvideStrategy;
    /**
     * Replaceable through setLabelTimeLinks. Each element pairs a start point with uuid lists and
     * a label map, as defined in LabelTimeLink at the end of this class.
     */
    private List<LabelTimeLink> labelTimeLinks;
    /**
     * Replaceable through setModuleLinks. Each element links one module uuid to a list of uuids.
     */
    private List<AdvertsModuleLinks> moduleLinks;
    private int pageType;
    private int positionType;
    /**
     * Starts as "-1", so an instance whose id is never written reports "-1" rather than null. If
     * setRequestLogId is called with null, this default is lost.
     */
    private String requestLogId = "-1";
    private String uuid;
    private int vodSkipTime;


    public int getAnimationDisplayFrequency() {
        return this.animationDisplayFrequency;
    }

    public List<AdvertsItemModel> getExternalAdverts() {
        // Returns the stored list itself, or null if nothing was written, so adding or removing
        // entries here changes what later callers see.
        return this.externalAdverts;
    }

    public int getExternalCtrPriorityProportion() {
        return this.externalCtrPriorityProportion;
    }

    public int getExternalMinDisplayQuantity() {
        return this.externalMinDisplayQuantity;
    }

    public int getExternalProvideQuantity() {
        return this.externalProvideQuantity;
    }

    public int getExternalProvideStrategy() {
        return this.externalProvideStrategy;
    }

    public JsonObject getExtraData() {
        // Returns the raw tree, not a copy made here, so edits to it are visible through this
        // model.
        return this.extraData;
    }

    public int getGifSkipTime() {
        return this.gifSkipTime;
    }

    public int getImageSkipTime() {
        return this.imageSkipTime;
    }

    public List<AdvertsItemModel> getInternalAdverts() {
        return this.internalAdverts;
    }

    public int getInternalCtrPriorityProportion() {
        return this.internalCtrPriorityProportion;
    }

    public int getInternalMinDisplayQuantity() {
        return this.internalMinDisplayQuantity;
    }

    public int getInternalProvideQuantity() {
        return this.internalProvideQuantity;
    }

    public int getInternalProvideStrategy() {
        return this.internalProvideStrategy;
    }

    public List<LabelTimeLink> getLabelTimeLinks() {
        return this.labelTimeLinks;
    }

    public List<AdvertsModuleLinks> getModuleLinks() {
        return this.moduleLinks;
    }

    public int getPageType() {
        return this.pageType;
    }

    public int getPositionType() {
        return this.positionType;
    }

    public String getRequestLogId() {
        // Returns "-1" unless the field was overwritten, which makes it usable as a log key even
        // when the response carried none.
        return this.requestLogId;
    }

    public String getUuid() {
        return this.uuid;
    }

    public int getVodSkipTime() {
        return this.vodSkipTime;
    }

    public void setExternalAdverts(List<AdvertsItemModel> externalAdverts) {
        // Replaces the whole list reference with no null check. Passing null makes
        // getExternalAdverts return null afterwards.
        this.externalAdverts = externalAdverts;
    }

    public void setLabelTimeLinks(List<LabelTimeLink> labelTimeLinks) {
        this.labelTimeLinks = labelTimeLinks;
    }

    public void setModuleLinks(List<AdvertsModuleLinks> moduleLinks) {
        this.moduleLinks = moduleLinks;
    }

    public void setRequestLogId(String requestLogId) {
        // Overwrites the "-1" default with the given value. No check is made, so null or "" are
        // stored as given.
        this.requestLogId = requestLogId;
    }


    /**
     * One advert entry. Its material, tactics and extraData stay raw JSON trees, and
     * materialObject is an untyped slot a caller can fill. Routing combines routeUrl and schemeUrl
     * through getRouteUrl and setRouteUrl. The four monitoring links are normalised so their
     * getters never return null.
     */
    public static class AdvertsItemModel {
        private int advertType;
        /**
         * The four monitoring-link fields may hold null or "". Their getters below normalise both
         * cases to "".
         */
        private String clickMonitoringLink1; // 点击 长链接1
        private String clickMonitoringLink2; // 点击 长链接2
        private String displayMonitoringLink1; // 展示 长链接1
        private String displayMonitoringLink2; // 展示 长链接2
        // 广告关闭时间
        private long endTimestamp;
        /**
         * Primitive int with a setter. It reads 0 until set, and this class never checks its
         * range.
         */
        private int examineStatus;
        // 实验组名称
        private String experimentalGroupName;
        // 实验组uuid
        private String experimentalGroupUuid;
        private JsonObject extraData;
        /**
         * Raw material tree. The caller picks which static parse method to apply, since each
         * material type reads a different shape from it.
         */
        private JsonObject material;
        /**
         * Untyped slot filled only through setMaterialObject. Readers must cast to whatever type
         * was stored there, and a wrong cast throws ClassCastException at the reader.
         */
        private Object materialObject;
        // 会员广告-展示预算-日预算
        @Nullable
        private Integer memberExhibitionBudgetDay;
        /**
         * The hour and second budgets are also boxed Integers, so null means no value was given,
         * which differs from an explicit 0.
         */
        @Nullable
        private Integer memberExhibitionBudgetHour;
        @Nullable
        private Integer memberExhibitionBudgetSecond;
        private String name;
        /**
         * Primitive int with a setter, read back by getRedirectType. It defaults to 0 when never
         * written.
         */
        private int redirectType;
        private String redirectValue;
        /**
         * Plain route link. getRouteUrl returns it whenever schemeUrl is empty or cannot be
         * resolved.
         */
        private String routeUrl;
        // 广告跳转scheme链接
        @Nullable
        private String schemeUrl;
        // 推广方式
        private int spreadType;
        /**
         * Raw tactics tree, kept unparsed in this class like material and extraData.
         */
        private JsonObject tactics;
        private String uuid;

        /**
         * TextUtils.isEmpty is true for both null and "", so this getter returns "" in either case
         * and never returns null. For example, null gives "", "" gives "", and "abc" gives "abc".
         * The other three monitoring-link getters follow the same rule.
         */
        public @NonNull String getClickMonitoringLink1() {
            if (!TextUtils.isEmpty(clickMonitoringLink1)) return clickMonitoringLink1;
            return "";
        }

        public @NonNull String getClickMonitoringLink2() {
            if (!TextUtils.isEmpty(clickMonitoringLink2)) return clickMonitoringLink2;
            return "";
        }

        public @NonNull String getDisplayMonitoringLink1() {
            if (!TextUtils.isEmpty(displayMonitoringLink1)) return displayMonitoringLink1;
            return "";
        }

        public @NonNull String getDisplayMonitoringLink2() {
            if (!TextUtils.isEmpty(displayMonitoringLink2)) return displayMonitoringLink2;
            return "";
        }

        /**
         * Picks the link to route with. schemeUrl wins only when it is non-empty and
         * RouteManager.resolve returns a non-null result for it; otherwise routeUrl is returned
         * and may itself be null.
         */
        public String getRouteUrl() {
            // Trace: if schemeUrl is "s" and resolve("s") gives a route, the result is "s". If
            // resolve("s") gives null, or schemeUrl is null or "", the result is routeUrl. The
            // emptiness test runs first, so resolve is never called with null or "".
            if (!TextUtils.isEmpty(getSchemeUrl())
                    && RouteManager.getInstance().resolve(getSchemeUrl()) != null) {
                return getSchemeUrl();
            }
            // When both fields are unset this returns null, so callers must check before using the
            // link.
            return routeUrl;
        }


        /**
         * Writes both links together. After setRouteUrl(x), getRouteUrl always yields x: if x
         * resolves, the scheme branch returns x, and otherwise routeUrl, also x, is returned.
         * Passing null clears both fields, and getRouteUrl then returns null.
         */
        public void setRouteUrl(String routeUrl) {
            this.routeUrl = routeUrl;
            // 同时更新 schemeUrl
            this.schemeUrl = routeUrl;
        }

        public int getAdvertType() {
            return this.advertType;
        }

        public long getEndTimestamp() {
            return this.endTimestamp;
        }

        public int getExamineStatus() {
            return this.examineStatus;
        }

        public String getExperimentalGroupName() {
            return this.experimentalGroupName;
        }

        public String getExperimentalGroupUuid() {
            return this.experimentalGroupUuid;
        }

        public JsonObject getExtraData() {
            return this.extraData;
        }

        public JsonObject getMaterial() {
            return this.material;
        }

        /**
         * Returns whatever setMaterialObject last stored, or null if it was never called.
         */
        public Object getMaterialObject() {
            return this.materialObject;
        }


        /**
         * Null means no daily budget was given. Callers must test for null before assigning to an
         * int, because auto-unboxing a null Integer throws NullPointerException. The same applies
         * to the hour and second getters.
         */
        @Nullable
        public Integer getMemberExhibitionBudgetDay() {
            return this.memberExhibitionBudgetDay;
        }

        @Nullable
        public Integer getMemberExhibitionBudgetHour() {
            return this.memberExhibitionBudgetHour;
        }

        @Nullable
        public Integer getMemberExhibitionBudgetSecond() {
            return this.memberExhibitionBudgetSecond;
        }

        public String getName() {
            return this.name;
        }

        public int getRedirectType() {
            return this.redirectType;
        }

        public String getRedirectValue() {
            return this.redirectValue;
        }

        /**
         * Returns the raw scheme link with no resolution check; getRouteUrl is the method that
         * applies the RouteManager test.
         */
        public String getSchemeUrl() {
            return this.schemeUrl;
        }

        public int getSpreadType() {
            return this.spreadType;
        }

        public JsonObject getTactics() {
            return this.tactics;
        }

        public String getUuid() {
            return this.uuid;
        }


        public void setAdvertType(int advertType) {
            this.advertType = advertType;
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

        public void setExamineStatus(int examineStatus) {
            this.examineStatus = examineStatus;
        }

        public void setExperimentalGroupName(String experimentalGroupName) {
            this.experimentalGroupName = experimentalGroupName;
        }

        public void setExperimentalGroupUuid(String experimentalGroupUuid) {
            this.experimentalGroupUuid = experimentalGroupUuid;
        }

        /**
         * Stores any object, including null, with no type check. The cast burden passes to readers
         * of getMaterialObject.
         */
        public void setMaterialObject(Object materialObject) {
            this.materialObject = materialObject;
        }

        public void setRedirectType(int redirectType) {
            this.redirectType = redirectType;
        }

        public void setRedirectValue(String redirectValue) {
            this.redirectValue = redirectValue;
        }

        public void setSpreadType(int spreadType) {
            this.spreadType = spreadType;
        }

    }


    /**
     * Shared uuid/value image pair. TwoFloorAdMaterial, SearchHistoryInternalAdMaterial,
     * SearchResultTopInternalAdMaterial, GoodsAdMaterial, SmallIconAdMaterial and TopBannerList
     * all use this type. Code inside EpisodeAdMaterial does not, because that class declares its
     * own ImageMaterial that hides this one.
     */
    public static class ImageMaterial {
        private String uuid;
        private String value;

        public String getUuid() {
            return this.uuid;
        }

        public String getValue() {
            return this.value;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public void setValue(String value) {
            this.value = value;
        }

    }


    /**
     * Adds one level of nesting around an ImageMaterial. Reading an image through it takes two
     * steps, getImg() then getValue(), and either step can yield null.
     */
    public static class ImageWrapperMaterial {
        private ImageMaterial img;

        public ImageMaterial getImg() {
            return this.img;
        }

        public void setImg(ImageMaterial imageMaterial) {
            this.img = imageMaterial;
        }

    }

    /**
     * Adds no fields of its own. It inherits uuid and value from ImageMaterial, and Gson's
     * reflective mapping fills inherited fields as well.
     */
    public static class BannerMaterial extends AdvertModel.ImageMaterial {

        /**
         * bannerImg: { uuid: '', value: '' }
         */
        @Nullable
        public static BannerMaterial parse(@Nullable JsonObject jsonObject) {
            if (jsonObject == null) return null;
            // JsonObject.getAsJsonObject returns null when the key is absent, which the next line
            // turns into a null result. A value under the key that is not an object, such as a
            // string, array or JSON null, fails Gson's internal cast with ClassCastException
            // instead of returning null.
            JsonObject bannerImg = jsonObject.getAsJsonObject("bannerImg");
            if (bannerImg == null) return null;
            // Only the child object is mapped, so any keys beside bannerImg in the outer object
            // are ignored. For example, {"bannerImg":{"uuid":"a","value":"b"}} yields uuid "a" and
            // value "b".
            return JsonUtil.getGson().fromJson(bannerImg, BannerMaterial.class);
        }
    }


    /**
     * Same uuid/value shape as BannerMaterial, but a separate class that does not extend
     * ImageMaterial. It reads its data from the child object named loadingImg.
     */
    public static class LoadingImgMaterial {
        private String uuid;
        private String value;

        @Nullable
        public static LoadingImgMaterial parse(@Nullable JsonObject jsonObject) {
            if (jsonObject == null) return null;
            // Same lookup rule as in BannerMaterial.parse: an absent key gives null, and a
            // non-object value makes the cast inside Gson throw.
            JsonObject element = jsonObject.getAsJsonObject("loadingImg");
            if (element != null) {
                return JsonUtil.getGson().fromJson(element, LoadingImgMaterial.class);
            }
            return null;
        }

        public String getUuid() {
            return this.uuid;
        }

        public String getValue() {
            return this.value;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public void setValue(String value) {
            this.value = value;
        }

    }


    /**
     * Another standalone uuid/value holder, read from the child object named unionVipImg rather
     * than from the object passed in.
     */
    public static class UnionVipBannerMaterial {
        private String uuid;
        private String value;

        @Nullable
        public static UnionVipBannerMaterial parse(@Nullable JsonObject jsonObject) {
            if (jsonObject == null) return null;
            // An absent unionVipImg key gives null, which the branch below turns into a null
            // result.
            JsonObject element = jsonObject.getAsJsonObject("unionVipImg");
            if (element != null) {
                return JsonUtil.getGson().fromJson(element, UnionVipBannerMaterial.class);
            }
            return null;
        }

        public String getUuid() {
            return this.uuid;
        }

        public String getValue() {
            return this.value;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public void setValue(String value) {
            this.value = value;
        }

    }


    /**
     * Splash material parsed from the whole object passed in, not from a child key. It holds three
     * separate media beans plus two int settings and a text field.
     */
    public static class SplashAdMaterial {
        private GifMaterialBean gifMaterial;
        private String startCtrContext;
        private int startMaterialType;
        private int startResponseArea;
        private StaticImgMaterialBean staticImgMaterial;
        private VodMaterialBean vodMaterial;


        @Nullable
        public static SplashAdMaterial parse(@Nullable JsonObject json) {
            // Only null input is special-cased. Fields missing from the tree stay null, or 0 for
            // the ints, and input that cannot be mapped makes Gson throw.
            if (json == null) return null;
            return JsonUtil.getGson().fromJson(json, SplashAdMaterial.class);
        }


        public GifMaterialBean getGifMaterial() {
            return this.gifMaterial;
        }

        public String getStartCtrContext() {
            return this.startCtrContext;
        }

        public int getStartMaterialType() {
            return this.startMaterialType;
        }

        public int getStartResponseArea() {
            return this.startResponseArea;
        }

        public StaticImgMaterialBean getStaticImgMaterial() {
            return this.staticImgMaterial;
        }

        public VodMaterialBean getVodMaterial() {
            return this.vodMaterial;
        }

        public void setGifMaterial(GifMaterialBean gifMaterialBean) {
            this.gifMaterial = gifMaterialBean;
        }

        public void setStartCtrContext(String startCtrContext) {
            this.startCtrContext = startCtrContext;
        }

        public void setStartMaterialType(int startMaterialType) {
            this.startMaterialType = startMaterialType;
        }

        public void setStartResponseArea(int startResponseArea) {
            this.startResponseArea = startResponseArea;
        }

        public void setStaticImgMaterial(StaticImgMaterialBean staticImgMaterialBean) {
            this.staticImgMaterial = staticImgMaterialBean;
        }

        public void setVodMaterial(VodMaterialBean vodMaterialBean) {
            this.vodMaterial = vodMaterialBean;
        }

        /**
         * The gif, static-image and video beans share the uuid/value shape but are distinct types,
         * so a value of one cannot be assigned to a field of another.
         */
        public static class GifMaterialBean {
            private String uuid;
            private String value;

            public String getUuid() {
                return this.uuid;
            }

            public String getValue() {
                return this.value;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }

            public void setValue(String value) {
                this.value = value;
            }

        }

        public static class StaticImgMaterialBean {
            private String uuid;
            private String value;

            public String getUuid() {
                return this.uuid;
            }

            public String getValue() {
                return this.value;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }

            public void setValue(String value) {
                this.value = value;
            }

        }

        public static class VodMaterialBean {
            private String uuid;
            private String value;

            public String getUuid() {
                return this.uuid;
            }

            public String getValue() {
                return this.value;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }

            public void setValue(String value) {
                this.value = value;
            }

        }

    }

    /**
     * Wraps two tactics objects of the same type. The two int getters below read through them and
     * default to 0, so callers never see a null from those getters.
     */
    public static class SplashAdTactics {
        private AutomaticEntryTacticsBean automaticEntryTactics;
        private AutomaticEntryTacticsBean automaticPlayerDownTabTactics;

        /**
         * Returns 0 when automaticEntryTactics is absent. A missing tactics object and an explicit
         * 0 therefore look the same to callers.
         */
        public int getAutomaticEntry() {
            if (automaticEntryTactics == null) return 0;
            return automaticEntryTactics.getAutomaticEntry();
        }

        /**
         * automaticPlayerDownTabTactics has no getter or setter of its own, so this method is its
         * only reader. It also gives 0 when the object is missing.
         */
        public int getPlayDownTabAutomaticEntry() {
            if (automaticPlayerDownTabTactics == null) return 0;
            return automaticPlayerDownTabTactics.getAutomaticEntry();
        }

        public static class AutomaticEntryTacticsBean {
            private int automaticEntry;

            public int getAutomaticEntry() {
                return this.automaticEntry;
            }

            public void setAutomaticEntry(int automaticEntry) {
                this.automaticEntry = automaticEntry;
            }

        }

        /**
         * Maps the whole object passed in. A null argument gives null, and absent tactics objects
         * simply stay null, which the getters above absorb.
         */
        @Nullable
        public static SplashAdTactics parse(@Nullable JsonObject json) {
            if (json == null) return null;
            return JsonUtil.getGson().fromJson(json, SplashAdTactics.class);
        }

        public AutomaticEntryTacticsBean getAutomaticEntryTactics() {
            return this.automaticEntryTactics;
        }


        public void setAutomaticEntryTactics(AutomaticEntryTacticsBean automaticEntryTacticsBean) {
            this.automaticEntryTactics = automaticEntryTacticsBean;
        }

    }

    /**
     * Flat loop-banner material of four strings and two ints. hideName and participation read 0
     * when absent from the tree.
     */
    public static class SmallLoopBannerAdMaterial {
        private String cornerMarkImgUrl;
        private String coverImage;
        private String name;
        private String subTitle;

        private int hideName;
        private int participation;


        @Nullable
        public static SmallLoopBannerAdMaterial parse(@Nullable JsonObject json) {
            // Null input gives null. Otherwise the whole object is mapped, with no child key
            // involved.
            if (json == null) return null;
            return JsonUtil.getGson().fromJson(json, SmallLoopBannerAdMaterial.class);
        }

        public String getCornerMarkImgUrl() {
            return this.cornerMarkImgUrl;
        }

        public String getCoverImage() {
            return this.coverImage;
        }

        public int getHideName() {
            return this.hideName;
        }

        public String getName() {
            return this.name;
        }

        public int getParticipation() {
            return this.participation;
        }

        public String getSubTitle() {
            return this.subTitle;
        }

        public void setCornerMarkImgUrl(String cornerMarkImgUrl) {
            this.cornerMarkImgUrl = cornerMarkImgUrl;
        }

        public void setCoverImage(String coverImage) {
            this.coverImage = coverImage;
        }

        public void setHideName(int hideName) {
            this.hideName = hideName;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setParticipation(int participation) {
            this.participation = participation;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

    }

    /**
     * Pre-roll material. It mixes int, long and String settings with one nested video bean, and
     * this class fixes no unit for the two long time fields.
     */
    public static class VodPrePatchModelMaterial {
        private int advertDuration;
        private String btnContext;
        private int openSubscribeGuide;
        private PatchVodUrlMaterialBean patchVodUrl;
        private long scheduleDateTime;
        private String scheduleText;
        private String subscribeId;
        private long subscribeOnlineTime;
        private int subscribeStatus;
        private int subscribeType;


        @Nullable
        public static VodPrePatchModelMaterial parse(@Nullable JsonObject json) {
            // Same pattern as the other whole-object parsers: only null input short-circuits, and
            // any missing field keeps its default.
            if (json == null) return null;
            return JsonUtil.getGson().fromJson(json, VodPrePatchModelMaterial.class);
        }


        public int getAdvertDuration() {
            return this.advertDuration;
        }

        public String getBtnContext() {
            return this.btnContext;
        }

        public int getOpenSubscribeGuide() {
            return this.openSubscribeGuide;
        }

        /**
         * May be null when the tree has no patch video. Check it before calling getValue.
         */
        public PatchVodUrlMaterialBean getPatchVodUrl() {
            return this.patchVodUrl;
        }

        public long getScheduleDateTime() {
            return this.scheduleDateTime;
        }

        public String getScheduleText() {
            return this.scheduleText;
        }

        public String getSubscribeId() {
            return this.subscribeId;
        }

        public long getSubscribeOnlineTime() {
            return this.subscribeOnlineTime;
        }

        public int getSubscribeStatus() {
            return this.subscribeStatus;
        }

        public int getSubscribeType() {
            return this.subscribeType;
        }

        public void setAdvertDuration(int advertDuration) {
            this.advertDuration = advertDuration;
        }

        public void setBtnContext(String btnContext) {
            this.btnContext = btnContext;
        }

        public void setOpenSubscribeGuide(int openSubscribeGuide) {
            this.openSubscribeGuide = openSubscribeGuide;
        }

        public void setPatchVodUrl(PatchVodUrlMaterialBean patchVodUrlMaterialBean) {
            this.patchVodUrl = patchVodUrlMaterialBean;
        }

        public void setScheduleDateTime(long scheduleDateTime) {
            this.scheduleDateTime = scheduleDateTime;
        }

        public void setScheduleText(String scheduleText) {
            this.scheduleText = scheduleText;
        }

        public void setSubscribeId(String subscribeId) {
            this.subscribeId = subscribeId;
        }

        public void setSubscribeOnlineTime(long subscribeOnlineTime) {
            this.subscribeOnlineTime = subscribeOnlineTime;
        }

        public void setSubscribeStatus(int subscribeStatus) {
            this.subscribeStatus = subscribeStatus;
        }

        public void setSubscribeType(int subscribeType) {
            this.subscribeType = subscribeType;
        }

        /**
         * uuid/value holder for the pre-roll video, separate from the splash video bean even
         * though the fields match.
         */
        public static class PatchVodUrlMaterialBean {
            private String uuid;
            private String value;

            public String getUuid() {
                return this.uuid;
            }

            public String getValue() {
                return this.value;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }

            public void setValue(String value) {
                this.value = value;
            }

        }

    }

    /**
     * Pendant material with three image wrappers. Each image sits two levels down, as in
     * getImgMaterial().getImg().getValue(), and every step can be null.
     */
    public static class ShortVideoPendantAdMaterial {
        @TransformHKParam
        private String clickDocuments;
        private ImageWrapperMaterial hkImgMaterial;
        private ImageWrapperMaterial iconMaterial;
        private ImageWrapperMaterial imgMaterial;
        @TransformHKParam
        private String pendantContext;
        private int type;


        @Nullable
        public static ShortVideoPendantAdMaterial parse(@Nullable JsonObject json) {
            if (json == null) return null;
            // Maps the whole object, so the three wrapper fields are filled only when their nested
            // objects are present in the tree.
            return JsonUtil.getGson().fromJson(json, ShortVideoPendantAdMaterial.class);
        }


        public String getClickDocuments() {
            return this.clickDocuments;
        }

        public ImageWrapperMaterial getHkImgMaterial() {
            return this.hkImgMaterial;
        }

        public ImageWrapperMaterial getIconMaterial() {
            return this.iconMaterial;
        }

        public ImageWrapperMaterial getImgMaterial() {
            return this.imgMaterial;
        }

        public String getPendantContext() {
            return this.pendantContext;
        }

        public int getType() {
            return this.type;
        }

        public void setClickDocuments(String clickDocuments) {
            this.clickDocuments = clickDocuments;
        }

        public void setHkImgMaterial(ImageWrapperMaterial imageWrapperMaterial) {
            this.hkImgMaterial = imageWrapperMaterial;
        }

        public void setIconMaterial(ImageWrapperMaterial imageWrapperMaterial) {
            this.iconMaterial = imageWrapperMaterial;
        }

        public void setImgMaterial(ImageWrapperMaterial imageWrapperMaterial) {
            this.imgMaterial = imageWrapperMaterial;
        }

        public void setPendantContext(String pendantContext) {
            this.pendantContext = pendantContext;
        }

        public void setType(int type) {
            this.type = type;
        }

    }


    /**
     * Floating-ad material whose fields are public and also reachable through getters and setters,
     * so it can be changed by either route. Both images may be null.
     */
    public static class FloatAdMaterial {
        @Nullable
        public ImageData suspensionOpenImg;
        @Nullable
        public ImageData suspensionRetractImg;
        public int retractType;


        @Nullable
        public static FloatAdMaterial parse(@Nullable JsonObject jsonObject) {
            // Null in gives null. Otherwise the open and retract images stay null when absent, and
            // retractType reads 0.
            if (jsonObject == null) return null;
            return JsonUtil.getGson().fromJson(jsonObject, FloatAdMaterial.class);
        }

        public int getRetractType() {
            return this.retractType;
        }


        @Nullable
        public ImageData getSuspensionOpenImg() {
            return this.suspensionOpenImg;
        }


        @Nullable
        public ImageData getSuspensionRetractImg() {
            return this.suspensionRetractImg;
        }

        public void setRetractType(int retractType) {
            this.retractType = retractType;
        }


        public void setSuspensionOpenImg(@Nullable ImageData imageData) {
            this.suspensionOpenImg = imageData;
        }


        public void setSuspensionRetractImg(@Nullable ImageData imageData) {
            this.suspensionRetractImg = imageData;
        }

        /**
         * uuid/value holder local to FloatAdMaterial and unrelated by type to
         * AdvertModel.ImageMaterial.
         */
        public static class ImageData {
            private String uuid;
            private String value;

            public String getUuid() {
                return this.uuid;
            }

            public String getValue() {
                return this.value;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }

            public void setValue(String value) {
                this.value = value;
            }

        }

    }


    /**
     * Top-banner material whose list entries are TopBannerList items. Each entry resolves its own
     * route through its own getRouteUrl.
     */
    public static class TopBannerMaterial {
        private List<TopBannerList> bannerList;
        private String experimentalGroupName;
        private String experimentalGroupUuid;
        private int styleType;

        @Nullable
        public static TopBannerMaterial parse(@Nullable JsonObject jsonObject) {
            if (jsonObject == null) return null;
            // The bannerList field stays null when the tree has no list, so callers must check it
            // before iterating.
            return JsonUtil.getGson().fromJson(jsonObject, TopBannerMaterial.class);
        }


        public List<TopBannerList> getBannerList() {
            return this.bannerList;
        }

        public String getExperimentalGroupName() {
            return this.experimentalGroupName;
        }

        public String getExperimentalGroupUuid() {
            return this.experimentalGroupUuid;
        }

        public int getStyleType() {
            return this.styleType;
        }

        public void setBannerList(List<TopBannerList> bannerList) {
            this.bannerList = bannerList;
        }

        public void setExperimentalGroupName(String experimentalGroupName) {
            this.experimentalGroupName = experimentalGroupName;
        }

        public void setExperimentalGroupUuid(String experimentalGroupUuid) {
            this.experimentalGroupUuid = experimentalGroupUuid;
        }

        public void setStyleType(int styleType) {
            this.styleType = styleType;
        }

    }


    /**
     * Small extra-data holder parsed from the whole object passed in. hotValue is a long that
     * reads 0 when absent.
     */
    public static class SmallBannerExtraData {


        private long hotValue;
        private String liveTitle;

        @Nullable
        public static SmallBannerExtraData parse(@Nullable JsonObject jsonObject) {
            if (jsonObject == null) return null;
            return JsonUtil.getGson().fromJson(jsonObject, SmallBannerExtraData.class);
        }

        public long getHotValue() {
            return this.hotValue;
        }

        public String getLiveTitle() {
            return this.liveTitle;
        }

        public void setHotValue(long hotValue) {
            this.hotValue = hotValue;
        }

        public void setLiveTitle(String liveTitle) {
            this.liveTitle = liveTitle;
        }

    }


    /**
     * Parsed from the child object named displayRestrictions, not from the object passed in. Its
     * three ints are public fields, yet only two of them have setters; urlRedirectionMethod is
     * writable only through the field.
     */
    public static class DisplayRestrictionExtraData {
        /**
         * displayRestrictions {
         * singleEpisodeDisplayLimit: 单集展示限制,
         * progressIntervalLimit: 进度间隔限制,
         * urlRedirectionMethod: url跳转方式,
         * }
         */
        public int progressIntervalLimit;
        public int singleEpisodeDisplayLimit;
        public int urlRedirectionMethod;


        @Nullable
        public static DisplayRestrictionExtraData parse(@Nullable JsonObject jsonObject) {
            if (jsonObject == null) return null;
            // An absent displayRestrictions key gives null, and a non-object value makes Gson's
            // internal cast throw before the null check can run.
            JsonObject data = jsonObject.getAsJsonObject("displayRestrictions");
            if (data != null) {
                return JsonUtil.getGson().fromJson(data, DisplayRestrictionExtraData.class);
            }
            return null;
        }

        public int getProgressIntervalLimit() {
            return this.progressIntervalLimit;
        }

        public int getSingleEpisodeDisplayLimit() {
            return this.singleEpisodeDisplayLimit;
        }


        public int getUrlRedirectionMethod() {
            return this.urlRedirectionMethod;
        }

        public void setProgressIntervalLimit(int progressIntervalLimit) {
            this.progressIntervalLimit = progressIntervalLimit;
        }

        public void setSingleEpisodeDisplayLimit(int singleEpisodeDisplayLimit) {
            this.singleEpisodeDisplayLimit = singleEpisodeDisplayLimit;
        }

    }


    /**
     * Pause material pairing an int type with one nested uuid/value bean. The bean stays null when
     * the tree lacks it.
     */
    public static class VodPausePatchModelMaterial {
        private int pauseMaterialType;
        private PauseMaterialValueMaterialBean pauseMaterialValue;


        @Nullable
        public static VodPausePatchModelMaterial parse(@Nullable JsonObject jsonObject) {
            if (jsonObject == null) return null;
            return JsonUtil.getGson().fromJson(jsonObject, VodPausePatchModelMaterial.class);
        }


        public int getPauseMaterialType() {
            return this.pauseMaterialType;
        }

        public PauseMaterialValueMaterialBean getPauseMaterialValue() {
            return this.pauseMaterialValue;
        }

        public void setPauseMaterialType(int pauseMaterialType) {
            this.pauseMaterialType = pauseMaterialType;
        }

        public void setPauseMaterialValue(PauseMaterialValueMaterialBean pauseMaterialValueMaterialBean) {
            this.pauseMaterialValue = pauseMaterialValueMaterialBean;
        }

        /**
         * uuid/value holder used only for the pause material value.
         */
        public static class PauseMaterialValueMaterialBean {
            private String uuid;
            private String value;

            public String getUuid() {
                return this.uuid;
            }

            public String getValue() {
                return this.value;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }

            public void setValue(String value) {
                this.value = value;
            }

        }

    }


    /**
     * 二楼广告
     */
    public static class TwoFloorAdMaterial {
        // 广告背景图
        private ImageMaterial dropDownBg;
        // 广告文字内容
        private String dropDownContext;
        // 广告icon
        private ImageMaterial dropDownContextIcon;
        // 跳转文字内容
        private String dropDownRedirectContext;
        // 刷新文字内容
        private String dropDownRefreshContext;



        /**
         * Maps the whole object. The two image fields here use AdvertModel.ImageMaterial, not the
         * type declared inside EpisodeAdMaterial.
         */
        @Nullable
        public static TwoFloorAdMaterial parse(@Nullable JsonObject element) {
            if (element == null) return null;
            return JsonUtil.getGson().fromJson(element, TwoFloorAdMaterial.class);
        }


        public ImageMaterial getDropDownBg() {
            return this.dropDownBg;
        }

        public String getDropDownContext() {
            return this.dropDownContext;
        }

        public ImageMaterial getDropDownContextIcon() {
            return this.dropDownContextIcon;
        }

        public String getDropDownRedirectContext() {
            return this.dropDownRedirectContext;
        }

        public String getDropDownRefreshContext() {
            return this.dropDownRefreshContext;
        }

        public void setDropDownBg(ImageMaterial imageMaterial) {
            this.dropDownBg = imageMaterial;
        }

        public void setDropDownContext(String dropDownContext) {
            this.dropDownContext = dropDownContext;
        }

        public void setDropDownContextIcon(ImageMaterial imageMaterial) {
            this.dropDownContextIcon = imageMaterial;
        }

        public void setDropDownRedirectContext(String dropDownRedirectContext) {
            this.dropDownRedirectContext = dropDownRedirectContext;
        }

        public void setDropDownRefreshContext(String dropDownRefreshContext) {
            this.dropDownRefreshContext = dropDownRefreshContext;
        }

    }


    public static class SearchHistoryInternalAdMaterial {

        /**
         * Gson reads this field from the JSON key iconImage, not from the field name. The Java
         * field can be renamed freely, but changing the annotation changes which key is read.
         */
        @SerializedName(value = "iconImage")
        private ImageMaterial image;

        @Nullable
        public static SearchHistoryInternalAdMaterial parse(@Nullable JsonObject json) {
            if (json == null) return null;
            return JsonUtil.getGson().fromJson(json, SearchHistoryInternalAdMaterial.class);
        }


        public ImageMaterial getImage() {
            return this.image;
        }

        public void setImage(ImageMaterial imageMaterial) {
            this.image = imageMaterial;
        }

    }


    /**
     * Pairs a banner image with a keyword string. Both stay null when absent from the tree.
     */
    public static class SearchResultTopInternalAdMaterial {
        private ImageMaterial bannerImage;
        private String specificKeywords;

        @Nullable
        public static SearchResultTopInternalAdMaterial parse(@Nullable JsonObject json) {
            if (json == null) return null;
            return JsonUtil.getGson().fromJson(json, SearchResultTopInternalAdMaterial.class);
        }


        public ImageMaterial getBannerImage() {
            return this.bannerImage;
        }

        public String getSpecificKeywords() {
            return this.specificKeywords;
        }

        public void setBannerImage(ImageMaterial imageMaterial) {
            this.bannerImage = imageMaterial;
        }

        public void setSpecificKeywords(String specificKeywords) {
            this.specificKeywords = specificKeywords;
        }

    }


    /**
     * Three list materials of the same EpisodeListMaterial type, each of which can be null when
     * the tree lacks it.
     */
    public static class EpisodeAdMaterial {
        private EpisodeListMaterial dramaDiversityListMaterial;
        private EpisodeListMaterial dramaDiversityMaterial;
        private EpisodeListMaterial varietyDiversityListMaterial;



        @Nullable
        public static EpisodeAdMaterial parse(@Nullable JsonObject json) {
            if (json == null) return null;
            return JsonUtil.getGson().fromJson(json, EpisodeAdMaterial.class);
        }


        public EpisodeListMaterial getDramaDiversityListMaterial() {
            return this.dramaDiversityListMaterial;
        }

        public EpisodeListMaterial getDramaDiversityMaterial() {
            return this.dramaDiversityMaterial;
        }

        public EpisodeListMaterial getVarietyDiversityListMaterial() {
            return this.varietyDiversityListMaterial;
        }

        public void setDramaDiversityListMaterial(EpisodeListMaterial episodeListMaterial) {
            this.dramaDiversityListMaterial = episodeListMaterial;
        }

        public void setDramaDiversityMaterial(EpisodeListMaterial episodeListMaterial) {
            this.dramaDiversityMaterial = episodeListMaterial;
        }

        public void setVarietyDiversityListMaterial(EpisodeListMaterial episodeListMaterial) {
            this.varietyDiversityListMaterial = episodeListMaterial;
        }

        /**
         * This nested class hides AdvertModel.ImageMaterial everywhere inside EpisodeAdMaterial.
         * EpisodeListMaterial.img therefore uses this type, and the two cannot be assigned to each
         * other even though both hold uuid and value.
         */
        public static class ImageMaterial {

            private String uuid;
            @Nullable
            private String value;

            public String getUuid() {
                return this.uuid;
            }

            @Nullable
            public String getValue() {
                return this.value;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }

            public void setValue(@Nullable String value) {
                this.value = value;
            }

        }

        public static class CornerMarkMaterial {
            private String imgUrl;
            private String name;

            public String getImgUrl() {
                return this.imgUrl;
            }

            public String getName() {
                return this.name;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public void setName(String name) {
                this.name = name;
            }

        }

        /**
         * One episode-list entry: an optional corner mark plus an image of the nested
         * ImageMaterial type declared above.
         */
        public static class EpisodeListMaterial {
            @Nullable
            private CornerMarkMaterial cornerMark;
            /**
             * Because of the hiding rule, this field resolves to EpisodeAdMaterial.ImageMaterial
             * rather than to the outer shared type.
             */
            private ImageMaterial img;


            @Nullable
            public CornerMarkMaterial getCornerMark() {
                return this.cornerMark;
            }

            public ImageMaterial getImg() {
                return this.img;
            }

            public void setCornerMark(@Nullable CornerMarkMaterial cornerMarkMaterial) {
                this.cornerMark = cornerMarkMaterial;
            }

            public void setImg(ImageMaterial imageMaterial) {
                this.img = imageMaterial;
            }

        }

    }


    /**
     * Goods material. Being declared outside EpisodeAdMaterial, its img field uses the shared
     * AdvertModel.ImageMaterial.
     */
    public static class GoodsAdMaterial {
        private ImageMaterial img;
        private int productLocation;


        @Nullable
        public static GoodsAdMaterial parse(@Nullable JsonObject json) {
            if (json == null) return null;
            return JsonUtil.getGson().fromJson(json, GoodsAdMaterial.class);
        }


        public ImageMaterial getImg() {
            return this.img;
        }

        public int getProductLocation() {
            return this.productLocation;
        }

        public void setImg(ImageMaterial imageMaterial) {
            this.img = imageMaterial;
        }

        public void setProductLocation(int productLocation) {
            this.productLocation = productLocation;
        }

    }


    public static class SmallIconAdMaterial {
        private String experimentalGroupName;
        private String experimentalGroupUuid;
        /**
         * Gson fills this field from the JSON key iconImg. Code reads it through getIconData,
         * whose name differs from the key.
         */
        @SerializedName(value = "iconImg")
        private ImageMaterial iconData;
        private String title;



        @Nullable
        public static SmallIconAdMaterial parse(@Nullable JsonObject json) {
            if (json == null) return null;
            return JsonUtil.getGson().fromJson(json, SmallIconAdMaterial.class);
        }


        public String getExperimentalGroupName() {
            return this.experimentalGroupName;
        }

        public String getExperimentalGroupUuid() {
            return this.experimentalGroupUuid;
        }

        public ImageMaterial getIconData() {
            return this.iconData;
        }

        public String getTitle() {
            return this.title;
        }

        public void setExperimentalGroupName(String experimentalGroupName) {
            this.experimentalGroupName = experimentalGroupName;
        }

        public void setExperimentalGroupUuid(String experimentalGroupUuid) {
            this.experimentalGroupUuid = experimentalGroupUuid;
        }

        public void setIconData(ImageMaterial imageMaterial) {
            this.iconData = imageMaterial;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }

    /**
     * Suspension material. closeTime, showPosition and showStyle are boxed Integers, so they stay
     * null when absent, while advertType is a primitive that reads 0. Unboxing any of the Integer
     * getters into an int when the value is null throws NullPointerException.
     */
    public static class SusAdMaterial {
        private int advertType;
        /**
         * The public fields can be written directly, bypassing the setters, which hold no extra
         * logic anyway.
         */
        public ClickPageBGMaterialBean clickPageBGMaterial;
        public Integer closeTime;
        public IconImgMaterialBean iconImgMaterial;
        public Integer showPosition;
        public Integer showStyle;



        @Nullable
        public static SusAdMaterial parse(@Nullable JsonObject json) {
            if (json == null) return null;
            return JsonUtil.getGson().fromJson(json, SusAdMaterial.class);
        }


        public int getAdvertType() {
            return this.advertType;
        }

        public ClickPageBGMaterialBean getClickPageBGMaterial() {
            return this.clickPageBGMaterial;
        }


        public Integer getCloseTime() {
            return this.closeTime;
        }

        public IconImgMaterialBean getIconImgMaterial() {
            return this.iconImgMaterial;
        }


        public Integer getShowPosition() {
            return this.showPosition;
        }


        public Integer getShowStyle() {
            return this.showStyle;
        }

        public void setAdvertType(int advertType) {
            this.advertType = advertType;
        }

        public void setClickPageBGMaterial(ClickPageBGMaterialBean clickPageBGMaterialBean) {
            this.clickPageBGMaterial = clickPageBGMaterialBean;
        }

        public void setCloseTime(Integer closeTime) {
            this.closeTime = closeTime;
        }

        public void setIconImgMaterial(IconImgMaterialBean iconImgMaterialBean) {
            this.iconImgMaterial = iconImgMaterialBean;
        }

        public void setShowPosition(Integer showPosition) {
            this.showPosition = showPosition;
        }

        public void setShowStyle(Integer showStyle) {
            this.showStyle = showStyle;
        }

        /**
         * uuid/value holders whose fields are public as well as reachable through getters and
         * setters.
         */
        public static class ClickPageBGMaterialBean {
            public String uuid;
            public String value;

            public String getUuid() {
                return this.uuid;
            }

            public String getValue() {
                return this.value;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }

            public void setValue(String value) {
                this.value = value;
            }

        }

        public static class IconImgMaterialBean {
            public String uuid;
            public String value;

            public String getUuid() {
                return this.uuid;
            }

            public String getValue() {
                return this.value;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }

            public void setValue(String value) {
                this.value = value;
            }

        }
    }


    /**
     * Top-banner entry with the same scheme-or-route choice as AdvertsItemModel. Its setters,
     * however, keep the two links independent.
     */
    public static class TopBannerList {
        private ImageMaterial bannerImg;
        private int multimediaType;
        private int redirectType;
        private String redirectValue;

        private String routeUrl;
        @Nullable
        private String schemeUrl;

        private String subtitle;
        /**
         * Gson fills this field from the JSON key iconImg, the same key SmallIconAdMaterial uses
         * for its own icon.
         */
        @SerializedName(value = "iconImg")
        private ImageMaterial tagIcon;
        private String title;
        private String vodUrl;


        /**
         * Returns schemeUrl only when it is non-empty and RouteManager.resolve gives a non-null
         * result; otherwise it returns routeUrl, which may be null. For example, a schemeUrl of
         * "s" that does not resolve, with routeUrl "r", gives "r".
         */
        public String getRouteUrl() {
            if (!TextUtils.isEmpty(getSchemeUrl())
                    && RouteManager.getInstance().resolve(getSchemeUrl()) != null) {
                return getSchemeUrl();
            }
            return routeUrl;
        }


        public ImageMaterial getBannerImg() {
            return this.bannerImg;
        }

        public int getMultimediaType() {
            return this.multimediaType;
        }

        public int getRedirectType() {
            return this.redirectType;
        }

        public String getRedirectValue() {
            return this.redirectValue;
        }


        @Nullable
        public String getSchemeUrl() {
            return this.schemeUrl;
        }

        public String getSubtitle() {
            return this.subtitle;
        }

        public ImageMaterial getTagIcon() {
            return this.tagIcon;
        }

        public String getTitle() {
            return this.title;
        }

        public String getVodUrl() {
            return this.vodUrl;
        }

        public void setBannerImg(ImageMaterial imageMaterial) {
            this.bannerImg = imageMaterial;
        }

        public void setMultimediaType(int multimediaType) {
            this.multimediaType = multimediaType;
        }

        public void setRedirectType(int redirectType) {
            this.redirectType = redirectType;
        }

        public void setRedirectValue(String redirectValue) {
            this.redirectValue = redirectValue;
        }

        /**
         * Unlike AdvertsItemModel.setRouteUrl, this leaves schemeUrl untouched. After
         * setRouteUrl("r"), a resolvable schemeUrl "s" still wins, and getRouteUrl returns "s".
         */
        public void setRouteUrl(String routeUrl) {
            this.routeUrl = routeUrl;
        }


        /**
         * Setting null or "" here makes getRouteUrl fall back to routeUrl.
         */
        public void setSchemeUrl(@Nullable String schemeUrl) {
            this.schemeUrl = schemeUrl;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setTagIcon(ImageMaterial imageMaterial) {
            this.tagIcon = imageMaterial;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setVodUrl(String vodUrl) {
            this.vodUrl = vodUrl;
        }

    }

    /**
     * Time-point link table. startPoint and provideUuids are public and have setters, while
     * provideLabelLink has only a getter and is filled reflectively.
     */
    public static class LabelTimeLink {
        /**
         * Gson maps a JSON object whose values are number arrays into this map. Each int[] has the
         * length of its JSON array, and the map stays null when absent.
         */
        private Map<String, int[]> provideLabelLink;
        public List<String> provideUuids;
        public int startPoint;


        /**
         * Returns the stored map and arrays themselves, so changing an int[] element changes this
         * link.
         */
        public Map<String, int[]> getProvideLabelLink() {
            return this.provideLabelLink;
        }

        public List<String> getProvideUuids() {
            return this.provideUuids;
        }

        public int getStartPoint() {
            return this.startPoint;
        }

        public void setProvideUuids(List<String> provideUuids) {
            this.provideUuids = provideUuids;
        }

        public void setStartPoint(int startPoint) {
            this.startPoint = startPoint;
        }


    }


    /**
     * Links one module uuid to a list of uuids. Both stay null until written.
     */
    public static class AdvertsModuleLinks {
        private String moduleUuid;
        public List<String> provideUuids;

        public String getModuleUuid() {
            return this.moduleUuid;
        }

        /**
         * Returns the stored list itself, or null if nothing was written.
         */
        public List<String> getProvideUuids() {
            return this.provideUuids;
        }

        public void setModuleUuid(String moduleUuid) {
            this.moduleUuid = moduleUuid;
        }

        public void setProvideUuids(List<String> provideUuids) {
            this.provideUuids = provideUuids;
        }

    }

}
