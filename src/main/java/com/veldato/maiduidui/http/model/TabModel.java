/*
 * Models one second-level tab and turns its raw server fields into the colors, background and log
 * values the tab strip uses, implementing SlidingTabPagerBinder.TabItem for that binder. Font and
 * icon colors pass through calculateFontColor and calculateIconColor, which keep a valid string
 * and otherwise pick a default from isBlackGoldColor and the static isNightStyle, a flag shared by
 * every instance. The getMdd methods parse those strings to int colors. cacheBackground preloads
 * the background image and stores the cached file path, and hasBackground,
 * getRefreshHeaderLightStyle and getMddBgColor depend on that path being set. Log getters
 * substitute "-1" for missing ids.
 */
package com.veldato.maiduidui.http.model;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.common.hk.TransformHKParam;
import com.veldato.maiduidui.model.TabLogInfo;
import com.veldato.maiduidui.skin.Skin;
import com.veldato.maiduidui.util.UserSession;

import java.io.File;

import app.image2.FileLoadAdapter;

import app.util5.ViewStyleUtils;

import app.util6.BackStackManager;

import app.common.SlidingTabPagerBinder;

public class TabModel implements SlidingTabPagerBinder.TabItem {

    public static final int TAB_TYPE_FLOW = 0;//流式
    public static final int TAB_TYPE_MODULE = 1;//模式化
    public static final int TAB_TYPE_H5 = 2;//H5
    public static final int TAB_TYPE_CUSTOM = 3;//自定义

    public static final int TAB_TYPE_VIRTURE = 4; // 虚拟tab
    public static final int TAB_TYPE_IMMERSIVE_SHORT_VOD = 5; // 沉浸式短剧
    public static final int TAB_TYPE_EPISODE_SELECT = 6; // 选集
    public static final int CLASS_TYPE_SYS = 0;//系统tab
    public static final int CLASS_TYPE_DYNAMIC = 1;//动态tab

    public static final int SYS_TYPE_DRAMA = 0;//剧tab
    public static final int SYS_TYPE_HOT = 1;//热榜tab
    public static final int SYS_TYPE_DISCOVERY = 2;//发现tab
    public static final int SYS_TYPE_LIVE = 3;//直播
    public static final int SYS_TYPE_RECOMMOND = 4;//推荐
    public static final int SYS_TYPE_FOLLOW = 5;//关注
    public String parentTabUuid;
    /**
     * Starts at -1, which matches none of the SYS_TYPE constants until a value is set.
     */
    private int sysType = -1;//系统tab 类型
    private int classType;//数据源 0 系统tab 1非系统tab
    private float currentAlpha = 1f;//Tab滑动过程中的当前透明度
    private String bottomColor;
    private String fontColor;//未选中字体颜色
    private String selectedFontColor;//选中后的字体颜色
    private String topIconColor = "";//选中后标签上icon的颜色
    private String background;//标签展开背景
    /**
     * Filled only through setBgCacheResourcePath, mainly by the success callback in
     * cacheBackground; transient keeps it out of serialization.
     */
    private transient String bgCacheResourcePath;
    private long effectiveStartTime;
    private long effectiveEndTime;
    private float rateY;//利用2张背景色值往下走的比例
    /**
     * The value 1 switches the fallback font, icon, indicator, search and background colors to
     * their black-gold variants.
     */
    private int isBlackGoldColor = 0;//是否是黑金栏目（0不是 1是）
    private int supportBackground = 0;//是否支持展开背景（0不支持 1支持）
    @TransformHKParam
    private ListTabResultModel dynamicTabInfo;
    private TabLogInfo tabLogInfo;//日志上报参数
    @TransformHKParam
    private String tabName;
    private int isDefault; //是否默认下拉tab
    private String logCode; //默认tab的logCode
    private String tabUuid;
    private String uuid;
    private int tabType;

    private int roleUuid = 1; //角色id
    private String tabImageBig;//tab中大图标
    private String tabImageSmall;//tab中小图标
    /**
     * 是否需要更新
     */
    private boolean needUpdate;
    /**
     * tab临时展开时的背景颜色
     */
    private String tempBannerColor;
    /**
     * Written by TabEntrance.jumpSelectTab and read by TabEntrance.isSelectVipTab; transient keeps
     * it out of serialization.
     */
    private transient boolean isSelectTab = false;
    /**
     * 是否显示直播列表
     **/
    private int showLiveList;
    /**
     * 直播列表是否是固定的首屏 0-否 1-是
     **/
    private int fixedFirstScreenStatus;
    /**
     * tab是否显示小红点 0-否 1-是
     **/
    private int pointStatus;


    /**
     * Static, so a single setting applies to all tabs at once and is read by the color fallbacks
     * and by getMddSearchTextColor.
     */
    private static boolean isNightStyle=false;//默认 暗黑模式 关闭
    /**
     * Returned by both getSelectedFontColor variants for black-gold tabs in place of
     * selectedFontColor.
     */
    private static final String vipTabTextColor = "#FFF7E2BC";

    public static boolean isNightStyle() {
        return isNightStyle;
    }

    public static void setNightStyle(boolean enableNightMode) {
        isNightStyle = enableNightMode;
    }

    /**
     * Returns false when an expanded background is both supported and already cached, or when the
     * tab is black-gold; every other tab gets true.
     */
    public boolean getRefreshHeaderLightStyle() {
        if (getSupportBackground() == 1 && hasBackground()) {
            return false;
        } else {
            if (isBlackGoldColor == 1) {
                return false;
            } else {
                return true;
            }
        }
    }

    public String getFontColor() {
        return calculateFontColor(fontColor);
    }

    public String getSelectedFontColor() {
        // A black-gold tab outside youth-mode login returns the vip color; the stored field is kept.
        if (isBlackGoldColor == 1) {
            if (!UserSession.isYouthModeLoggedIn()) {
                return calculateFontColor(vipTabTextColor);
            }
        }

        return calculateFontColor(selectedFontColor);
    }

    public String getSelectedFontColor(boolean isYoungModel) {
        // Same rule as above, but only when the flag is true.
        if (isYoungModel && isBlackGoldColor == 1 && !UserSession.isYouthModeLoggedIn()) {
            return calculateFontColor(vipTabTextColor);
        }
        return calculateFontColor(selectedFontColor);
    }

    public String getSelectedIconColor() {
        //选中后标签上icon的颜色
        return calculateIconColor(topIconColor);
    }

    public String getTopIconColor() {
        return topIconColor;
    }

    public void setTopIconColor(String topIconColor) {
        this.topIconColor = topIconColor;
    }

    /**
     * 获取原始bottomColor（不考虑临时展开背景色）
     */
    public String getOriBottomColor() {
        // Trims the raw value and ignores tempBannerColor; null stays null.
        if (bottomColor == null) {
            return null;
        }
        return bottomColor.trim();
    }

    /**
     * 原始底色或临时展开的背景色不为空
     */
    public boolean hasBgColorFinal() {
        // Only null is tested, so an empty or blank bottomColor still counts as present.
        return (getOriBottomColor() != null || getTempBannerColor() != null);
    }

    public String getOriSelectedFontColor() {
        return selectedFontColor;
    }

    public String getBottomColor() {
        // Priority: a temporary banner color wins, then the trimmed bottomColor, then a fixed
        // default when both are null.
        if (tempBannerColor != null) {
            return tempBannerColor.trim();
        }

        if (bottomColor == null) {
            return "#FFFFFF";
        }
        return bottomColor.trim();
    }

    public int getIndicatorColor(boolean isYoungModel) {
        // A valid topIconColor is parsed directly; otherwise the default depends on the black-gold
        // flag and, for black-gold tabs, on isYoungModel.
        if (!ViewStyleUtils.isValidColor(topIconColor)) {
            if (getIsBlackGoldColor() == 0) {
                return Color.parseColor("#FFCD00");
            } else {
                if (isYoungModel) {
                    return Color.parseColor("#D8B173");
                } else
                    return Color.parseColor("#00A9FF");
            }
        }
        return ViewStyleUtils.parseColorOrZero(topIconColor);
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public void setSelectedFontColor(String selectedFontColor) {
        this.selectedFontColor = selectedFontColor;
    }

    public String getBackgroundCacheFile() {
        return bgCacheResourcePath;
    }

    /**
     * Static so the anonymous listener in cacheBackground can set the path on its enclosing
     * instance through TabModel.this.
     */
    public static void setBgCacheResourcePath(TabModel tabModel, String bgCacheResourcePath) {
        tabModel.bgCacheResourcePath = bgCacheResourcePath;
    }

    /**
     * Does nothing for an empty background. The image is preloaded with the top activity as
     * context; a successful load stores the file's absolute path, a null file clears it, and a
     * failure leaves any earlier path in place.
     */
    public void cacheBackground(){
        if (TextUtils.isEmpty(background)){
            return;
        }
        ImageLoaderHelper.getInstance().preloadFileWithOption(BackStackManager.getInstance().getTopActivity(), background,
                ImageLoaderOption
                        .create()
                        .retainOriginal()
                        .fitCenter()
                        .diskCacheStrategy(ImageLoaderOption.DiskCacheStrategy.ALL)
                        .withFileListener(new FileLoadAdapter() {
                            @Override
                            public boolean onLoadSuccess(File file) {
                                if (file!=null){
                                    setBgCacheResourcePath(TabModel.this, file.getAbsolutePath());
                                }else {
                                    setBgCacheResourcePath(TabModel.this, null);
                                }
                                return true;
                            }

                            @Override
                            public boolean onLoadFailed(@Nullable Exception e) {
                                return true;
                            }
                        }));
    }

    public boolean hasBackground() {
        return !TextUtils.isEmpty(bgCacheResourcePath);
    }

    public long getEffectiveStartTime() {
        return effectiveStartTime;
    }

    public void setEffectiveStartTime(long effectiveStartTime) {
        this.effectiveStartTime = effectiveStartTime;
    }

    public long getEffectiveEndTime() {
        return effectiveEndTime;
    }

    public void setEffectiveEndTime(long effectiveEndTime) {
        this.effectiveEndTime = effectiveEndTime;
    }

    public float getRateY() {
        return rateY;
    }

    public void setRateY(float rateY) {
        this.rateY = rateY;
    }

    public float getCurrentAlpha() {
        return currentAlpha;
    }

    public void setCurrentAlpha(float currentAlpha) {
        this.currentAlpha = currentAlpha;
    }

    public int getIsBlackGoldColor() {
        return isBlackGoldColor;
    }

    public void setIsBlackGoldColor(int isBlackGoldColor) {
        this.isBlackGoldColor = isBlackGoldColor;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getSupportBackground() {
        return supportBackground;
    }

    public void setSupportBackground(int supportBackground) {
        this.supportBackground = supportBackground;
    }

    public ListTabResultModel getDynamicTabInfo() {
        return dynamicTabInfo;
    }

    public void setDynamicTabInfo(ListTabResultModel dynamicTabInfo) {
        this.dynamicTabInfo = dynamicTabInfo;
    }

    public int getClassType() {
        return classType;
    }

    public void setClassType(int classType) {
        this.classType = classType;
    }

    public int getSysType() {
        return sysType;
    }

    public void setSysType(int sysType) {
        this.sysType = sysType;
    }

    public TabLogInfo getTabLogInfo() {
        return tabLogInfo;
    }

    public void setTabLogInfo(TabLogInfo tabLogInfo) {
        this.tabLogInfo = tabLogInfo;
    }

    @Override
    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public String getTabUuid() {
        return tabUuid;
    }

    public void setTabUuid(String tabUuid) {
        this.tabUuid = tabUuid;
    }

    public int getTabType() {
        return tabType;
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    public int getRoleUuid() {
        return roleUuid;
    }

    public void setRoleUuid(int roleUuid) {
        this.roleUuid = roleUuid;
    }

    public boolean isNeedUpdate() {
        return needUpdate;
    }

    public void setNeedUpdate(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }

    public String getTempBannerColor() {
        return tempBannerColor;
    }

    public void setTempBannerColor(String tempBannerColor) {
        this.tempBannerColor = tempBannerColor;
    }

    public void setBottomColor(String bottomColor) {
        this.bottomColor = bottomColor;
    }

    public void setSelectTab(boolean selectTab) {
        isSelectTab = selectTab;
    }

    public boolean isSelectTab() {
        return isSelectTab;
    }

    /**
     * 统一计算颜色值字段
     */
    private String calculateFontColor(String colorStr) {
        // Example: with isBlackGoldColor 0 and night style on, an invalid color skips the first
        // branch and falls to the final branch. Valid colors are only trimmed.
        if (!ViewStyleUtils.isValidColor(colorStr)) {
            if (getIsBlackGoldColor() == 0 && !isNightStyle()) {
                return "#4A4A4A";
            } else if (getIsBlackGoldColor() == 1) {
                return "#DCDCDC";
            } else {
                return "#DCDCDC";
            }
        }
        return colorStr.trim();
    }

    /**
     * Uses the same branching as calculateFontColor, but returns different defaults for black-gold
     * and night tabs.
     */
    private String calculateIconColor(String colorStr) {
        if (!ViewStyleUtils.isValidColor(colorStr)) {
            if (getIsBlackGoldColor() == 0 && !isNightStyle()) {
                return "#4A4A4A";
            } else if (getIsBlackGoldColor() == 1) {
                return "#FFFFFF";
            } else {
                return "#FFFFFF";
            }
        }
        return colorStr.trim();
    }


    @Override
    public String getTabImageSmall() {
        return tabImageSmall;
    }

    @Override
    public String getTabImageBig() {
        return tabImageBig;
    }

    public void setTabImageBig(String tabImageBig) {
        this.tabImageBig = tabImageBig;
    }

    public void setTabImageSmall(String tabImageSmall) {
        this.tabImageSmall = tabImageSmall;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public int getShowLiveList() {
        return showLiveList;
    }

    public void setShowLiveList(int showLiveList) {
        this.showLiveList = showLiveList;
    }

    public int getFixedFirstScreenStatus() {
        return fixedFirstScreenStatus;
    }

    public void setFixedFirstScreenStatus(int fixedFirstScreenStatus) {
        this.fixedFirstScreenStatus = fixedFirstScreenStatus;
    }

    public int getPointStatus() {
        return pointStatus;
    }

    public void setPointStatus(int pointStatus) {
        this.pointStatus = pointStatus;
    }

    /**
     * An end time of zero or less means the tab never expires. Example: start 1000 and end 0 gives
     * true for any current time of 1000 ms or later.
     */
    public boolean isInEffectiveTime() {
        long start = getEffectiveStartTime();
        long end = getEffectiveEndTime();
        long cur = System.currentTimeMillis();

        return cur >= start && (end <= 0 || cur <= end);
    }

    /**
     * Uses uuid, or "-1" when it is empty or null.
     */
    public String getLogSysTabUuid() {
        return TextUtils.isEmpty(uuid) ? "-1" : uuid;
    }

    public String getLogVirtualTabUuid() {
        // Reports tabUuid only for TAB_TYPE_VIRTURE tabs; every other type gets "-1".
        return tabType == TAB_TYPE_VIRTURE && !TextUtils.isEmpty(tabUuid) ? tabUuid : "-1";
    }

    public String getLogActualTabUuid() {
        // Takes the uuid of the nested dynamicTabInfo, falling back to "-1" when it is absent or
        // empty.
        return dynamicTabInfo != null && !TextUtils.isEmpty(dynamicTabInfo.getUuid()) ? dynamicTabInfo.getUuid() : "-1";
    }

    public String getLogTabId() {
        return getLogActualTabUuid();
    }

    public String getLogCode() {
        return logCode;
    }

    public void setLogCode(String logCode) {
        this.logCode = logCode;
    }

    /**
     * Reads getBottomColor, so a temporary banner color overrides the stored bottom color here as
     * well.
     */
    public int getMddBottomColor() {
        return ViewStyleUtils.parseColorOrZero(getBottomColor());
    }

    /**
     * A supported and cached background on a dynamic tab of type 2 wins first, then the vip skin
     * color for black-gold tabs; otherwise -1 is returned.
     */
    public int getMddBgColor() {
        //原生背景色
        if (getSupportBackground() == 1 && hasBackground() && getDynamicTabInfo() != null && getDynamicTabInfo().getTabType() == 2) {
            return Color.parseColor("#1D212A");
        }

        if (isBlackGoldColor == 1) {
            return Skin.Companion.getVipSkin().getBackgroundColor();
        }

        return -1;
    }

    public int getMddSelectedFontColor() {

        return ViewStyleUtils.parseColorOrZero(getSelectedFontColor());
    }

    /**
     * The flag is passed into getSelectedFontColor(boolean), where it acts as the isYoungModel
     * switch.
     */
    public int getMddSelectedFontColor(boolean isSelect) {
        return ViewStyleUtils.parseColorOrZero(getSelectedFontColor(isSelect));
    }

    public int getMddFontColor() {
        return ViewStyleUtils.parseColorOrZero(getFontColor());
    }

    @Override
    public int getTabFontColor() {
        return getMddFontColor();
    }

    @Override
    public int getTabSelectedFontColor(boolean isSelected) {
        return getMddSelectedFontColor(isSelected);
    }

    @Override
    public boolean isBlackGoldColorTab() {
        return isBlackGoldColor == 1;
    }

    /**
     * 搜索边框颜色
     * 如果topIconColor 不为空则使用topIconColor的值
     *
     * @return int
     */
    public int getMddSearchBorderColor() {
        // Uses the icon color only when topIconColor is valid; otherwise returns 0.
        if (ViewStyleUtils.isValidColor(topIconColor)) {
            return getMddIconColor();
        } else {
            return 0;
        }
    }

    /**
     * 搜索框文字颜色
     * 如果topIconColor 不为空则使用topIconColor的值
     *
     * @return int
     */
    public int getMddSearchTextColor() {
        // A valid icon color keeps its RGB with alpha 0x7f (127 of 255); otherwise a fixed ARGB
        // value is chosen by night style or the black-gold flag.
        if (ViewStyleUtils.isValidColor(topIconColor)) {
            int color = getMddIconColor();
            return Color.argb(0x7f, Color.red(color), Color.green(color), Color.blue(color));
        } else {
            if (isNightStyle || isBlackGoldColor == 1){
                return 0x38FFFFFF;
            }else{
                return 0x40222427;
            }

        }
    }

    /**
     * Parses the output of getSelectedIconColor, so invalid topIconColor values yield the
     * calculateIconColor defaults.
     */
    public int getMddIconColor() {

        return ViewStyleUtils.parseColorOrZero(getSelectedIconColor());
    }
}
