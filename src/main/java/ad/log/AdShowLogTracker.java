/*
 * Keeps the log beans for the two ad forms on the drama detail page, the corner icon ad and the
 * floating (sus) ad, plus a copy taken from one of them. It sends their events to
 * AdInternalLogReporter under the category "drama_detail_page". createIconLog and createSusLog
 * build a bean from advert data and stamp its start show time, and copyLogForSource clones one
 * into copiedAdLog with a fresh start time. The report methods read these fields, so each does
 * nothing until the matching create or copy call has filled its field. The fields are public, so
 * other code may also set them directly.
 */
package ad.log;

import android.content.Context;

import com.veldato.maiduidui.core.modules.third_business_ad_interface.AdUtil;
import com.veldato.maiduidui.http.model.AdvertModel;
import com.veldato.maiduidui.libs.router.model.RouteLogInfo;
import com.veldato.maiduidui.log.AdInternalLogReporter;
import com.veldato.maiduidui.model.bean.AdInternalLogBean;
import com.veldato.maiduidui.uicase.VideoSusAdUiCase;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 用于缓存广告展示的埋点数据
 * 分为悬浮和角标
 */
public final class AdShowLogTracker {

    /**
     * 角标广告
     */
    @Nullable
    public AdInternalLogBean iconAdLog;
    /**
     * 悬浮广告
     */
    @Nullable
    public AdInternalLogBean susAdLog;

    /**
     * 拷贝的广告
     */
    @Nullable
    public AdInternalLogBean copiedAdLog;

    public final AdInternalLogBean getCopiedAdLog() {
        return copiedAdLog;
    }

    public final AdInternalLogBean getIconAdLog() {
        return iconAdLog;
    }

    public final AdInternalLogBean getSusAdLog() {
        return susAdLog;
    }

    public final void setCopiedAdLog(AdInternalLogBean adInternalLogBean) {
        copiedAdLog = adInternalLogBean;
    }

    public final void setIconAdLog(AdInternalLogBean adInternalLogBean) {
        iconAdLog = adInternalLogBean;
    }

    public final void setSusAdLog(AdInternalLogBean adInternalLogBean) {
        susAdLog = adInternalLogBean;
    }

    /**
     * isSus true reports the icon log and false the sus log, and an empty slot sends nothing. Show
     * time counts from the start time set at creation, which no report call resets, so repeated
     * calls send growing totals: created at 0, then shown at 5000 and again at 8000, sends 5000
     * and then 8000.
     */
    public final void reportDetailShow(@NotNull Context context, boolean isSus) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (isSus) {
            AdInternalLogBean adInternalLogBean = iconAdLog;
            if (adInternalLogBean != null) {
                adInternalLogBean.setShowTime(System.currentTimeMillis() - adInternalLogBean.getStartShowTime());
                // The fourth parameter (timesJson) gets the default "-1".
                AdInternalLogReporter.INSTANCE.reportShow(context, "drama_detail_page",
                        adInternalLogBean, "-1");
            }
        } else {
            AdInternalLogBean adInternalLogBean = susAdLog;
            if (adInternalLogBean != null) {
                adInternalLogBean.setShowTime(System.currentTimeMillis() - adInternalLogBean.getStartShowTime());
                AdInternalLogReporter.INSTANCE.reportShow(context, "drama_detail_page",
                        adInternalLogBean, "-1");
            }
        }
    }

    /**
     * Closes the copied log with its time since copyLogForSource ran, not since the original ad
     * was created. Without a prior copy, copiedAdLog is null and nothing is sent.
     */
    public final void reportDetailEnd(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        AdInternalLogBean logBean = copiedAdLog;
        if (logBean != null) {
            logBean.setShowTime(System.currentTimeMillis() - logBean.getStartShowTime());
            AdInternalLogReporter.INSTANCE.reportClose(context, "drama_detail_page", logBean);
        }
    }

    /**
     * Only the sus log is reported here, as a logo close event. Its start time is kept, so later
     * reports still count from creation.
     */
    public final void reportDetailPause(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        AdInternalLogBean logBean = susAdLog;
        if (logBean != null) {
            logBean.setShowTime(System.currentTimeMillis() - logBean.getStartShowTime());
            AdInternalLogReporter.INSTANCE.reportLogoClose(context, "drama_detail_page", logBean);
        }
    }

    /**
     * Picks the bean the same way reportDetailShow does but leaves showTime untouched, so the
     * event carries whatever show time the bean already holds.
     */
    public final void reportDetailStart(@NotNull Context context, boolean isSus) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (isSus) {
            AdInternalLogBean adInternalLogBean = iconAdLog;
            if (adInternalLogBean != null) {
                AdInternalLogReporter.INSTANCE.reportShow(context, "drama_detail_page",
                        adInternalLogBean, "-1");
            }
        } else {
            AdInternalLogBean adInternalLogBean = susAdLog;
            if (adInternalLogBean != null) {
                AdInternalLogReporter.INSTANCE.reportShow(context, "drama_detail_page",
                        adInternalLogBean, "-1");
            }
        }
    }

    /**
     * A null model leaves iconAdLog unchanged, so an earlier icon log stays in place. Icon beans
     * always get internal ad type 1, show style 0 and drop tag "-1", and a null routeLogInfo
     * leaves both route fields null. The gif flag comes from imageValue through isGifOrSvga, and
     * the request id comes from AdUtil at the time of this call.
     */
    public final void createIconLog(@Nullable AdvertModel.AdvertsItemModel advertsItemModel, @Nullable String imageValue,
                                    @Nullable String videoUUid, @Nullable String resourceId,
                                    @Nullable RouteLogInfo routeLogInfo) {
        if (advertsItemModel != null) {
            String uuid = advertsItemModel.getUuid();
            AdUtil adUtil = AdUtil.INSTANCE;
            AdInternalLogBean adInternalLogBean = new AdInternalLogBean(uuid, Integer.valueOf(advertsItemModel.getAdvertType()),
                    Integer.valueOf(advertsItemModel.getSpreadType()), routeLogInfo != null ? routeLogInfo.getRouteId() : null,
                    routeLogInfo != null ? routeLogInfo.getLogValue() : null, adUtil.getRequestLogId(), 1, videoUUid, resourceId);
            adInternalLogBean.setShowStyle(0);
            adInternalLogBean.setGif(AdInternalLogReporter.INSTANCE.isGifOrSvga(imageValue));
            adInternalLogBean.setDropTag("-1");
            adInternalLogBean.setStartShowTime(System.currentTimeMillis());
            adInternalLogBean.setExperimentalGroupUuid(advertsItemModel.getExperimentalGroupUuid());
            adInternalLogBean.setExperimentalGroupName(advertsItemModel.getExperimentalGroupName());
            iconAdLog = adInternalLogBean;
        }
    }

    /**
     * Builds a new bean field by field instead of sharing the source, so timing the copy does not
     * touch the original. Only the fields set here carry over; the show time does not, and the
     * start time is reset to now. A missing source log, or a source other than SUS or ICON, leaves
     * copiedAdLog as it was, possibly holding a copy from an earlier ad.
     */
    public final void copyLogForSource(@NotNull VideoSusAdUiCase.AdSource adSource) {
        Intrinsics.checkNotNullParameter(adSource, "adSource");
        VideoSusAdUiCase.Source sourceType = adSource.getSource();
        // If getSource returns null, this switch throws NullPointerException before any case runs.
        switch (sourceType) {
            case SUS: {
                AdInternalLogBean adInternalLogBean = susAdLog;
                if (adInternalLogBean != null) {
                    AdInternalLogBean logBean = new AdInternalLogBean(adInternalLogBean.getUuid(), adInternalLogBean.getAdType(),
                            adInternalLogBean.getPromotionType(), adInternalLogBean.getSkipType(), adInternalLogBean.getSkipParam(),
                            adInternalLogBean.getRequestId(), adInternalLogBean.getInternalAdType(), adInternalLogBean.getVideoUUid(),
                            adInternalLogBean.getResourceId());
                    logBean.setShowStyle(adInternalLogBean.getShowStyle());
                    logBean.setDropTag(adInternalLogBean.getDropTag());
                    logBean.setGif(adInternalLogBean.isGif());
                    logBean.setStartShowTime(System.currentTimeMillis());
                    logBean.setExperimentalGroupUuid(adInternalLogBean.getExperimentalGroupUuid());
                    logBean.setExperimentalGroupName(adInternalLogBean.getExperimentalGroupName());
                    copiedAdLog = logBean;
                }
                break;
            }
            case ICON: {
                AdInternalLogBean adInternalLogBean = iconAdLog;
                if (adInternalLogBean != null) {
                    AdInternalLogBean logBean = new AdInternalLogBean(adInternalLogBean.getUuid(), adInternalLogBean.getAdType(),
                            adInternalLogBean.getPromotionType(), adInternalLogBean.getSkipType(), adInternalLogBean.getSkipParam(),
                            adInternalLogBean.getRequestId(), adInternalLogBean.getInternalAdType(), adInternalLogBean.getVideoUUid(),
                            adInternalLogBean.getResourceId());
                    logBean.setShowStyle(adInternalLogBean.getShowStyle());
                    logBean.setDropTag(adInternalLogBean.getDropTag());
                    logBean.setGif(adInternalLogBean.isGif());
                    logBean.setStartShowTime(System.currentTimeMillis());
                    logBean.setExperimentalGroupUuid(adInternalLogBean.getExperimentalGroupUuid());
                    logBean.setExperimentalGroupName(adInternalLogBean.getExperimentalGroupName());
                    copiedAdLog = logBean;
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Unlike createIconLog, this always replaces susAdLog, even when the model and material are
     * null; in that case the uuid, ad type and promotion type are null.
     */
    public final void createSusLog(@Nullable AdvertModel.AdvertsItemModel advertsItemModel,
                                   @Nullable AdvertModel.SusAdMaterial susAdMaterial,
                                   @Nullable String videoUUid,
                                   @Nullable String resourceId,
                                   @Nullable RouteLogInfo routeLogInfo,
                                   @Nullable String dropTag) {
        boolean showAtPositionZero = susAdMaterial != null && susAdMaterial.showPosition != null
                && susAdMaterial.showPosition.intValue() == 0;
        // Type 4 only when showPosition is present and exactly 0. A null material, a null position
        // or any other value, such as 2, gives 5.
        int internalAdType = showAtPositionZero ? 4 : 5;
        AdUtil adUtil = AdUtil.INSTANCE;
        AdInternalLogBean adInternalLogBean = new AdInternalLogBean(
                advertsItemModel != null ? advertsItemModel.getUuid() : null,
                advertsItemModel != null ? Integer.valueOf(advertsItemModel.getAdvertType()) : null,
                advertsItemModel != null ? Integer.valueOf(advertsItemModel.getSpreadType()) : null,
                routeLogInfo != null ? routeLogInfo.getRouteId() : null,
                routeLogInfo != null ? routeLogInfo.getLogValue() : null,
                adUtil.getRequestLogId(), internalAdType,
                videoUUid, resourceId);
        // -1 marks a missing material or a missing show style.
        adInternalLogBean.setShowStyle(susAdMaterial != null && susAdMaterial.showStyle != null ? susAdMaterial.showStyle : -1);
        adInternalLogBean.setDropTag(dropTag);
        AdInternalLogReporter adInternalLogReporter = AdInternalLogReporter.INSTANCE;
        // The gif flag is judged from the material's icon image value, or from null when there is
        // none.
        adInternalLogBean.setGif(adInternalLogReporter.isGifOrSvga(
                susAdMaterial != null && susAdMaterial.iconImgMaterial != null ? susAdMaterial.iconImgMaterial.getValue() : null));
        adInternalLogBean.setStartShowTime(System.currentTimeMillis());
        adInternalLogBean.setExperimentalGroupUuid(advertsItemModel != null ? advertsItemModel.getExperimentalGroupUuid() : null);
        adInternalLogBean.setExperimentalGroupName(advertsItemModel != null ? advertsItemModel.getExperimentalGroupName() : null);
        susAdLog = adInternalLogBean;
    }

}
