/*
 * Coordinates one or more pause-ad components for the video player, acting itself as a
 * PauseAdController that forwards most calls to the component currently selected. Components are
 * added in order and the first becomes current; a click on the ad advances to the next one, and
 * hiding the ad resets the choice to the first. Before showing, repositioning or switching,
 * refresh recomputes the ad container size from the RangeProvider and device type and pushes it to
 * the current component. A host listener hears onShow and onHide, and showPatchAd separately
 * drives the activity's native patch-ad controller from A/B-test ad parameters.
 */
package app.dlna2;

import android.view.View;

import com.veldato.maiduidui.abtest.AbTestStrategy;
import com.veldato.maiduidui.abtest.sensorgroup.AdSensorGroupManager;
import com.veldato.maiduidui.activity.BaseVideoPlayActivity;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.http.model.GetVodAdParamDataModel;
import com.veldato.maiduidui.http.model.VodPauseAdModel;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.videoplayer.view.VideoBasePauseAdView;

import app.callback.RangeProvider;
import app.callback2.PauseAdController;
import app.util5.DisplayUtils;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

public class PauseAdManager implements PauseAdController, PauseAdController.PauseAdCallback, PauseAdController.PauseAdListener2 {

    /**
     * Ordered components; index 0 becomes the current one after each addComponent and after each
     * real hide.
     */
    public List<PauseAdController> adComponents = new ArrayList<>();
    public PauseAdController currentComponent = null;
    /**
     * Type last passed to showPauseAd, reused when onPauseAdClick shows the next component.
     */
    public int pauseAdPosition;
    /**
     * Last view passed to showPauseAd or setPauseAdVisible; click, hide, close and
     * isPauseAdShowing do nothing useful while it is null.
     */
    public VideoBasePauseAdView pauseAdView;
    /**
     * Optional; gets onShow at the end of showPauseAd and onHide at the end of setPauseAdVisible.
     */
    public PauseAdListener2 pauseAdListener;
    /**
     * Supplies the available width and the full-style flag for getContainerSize; without it a
     * fixed default size is used.
     */
    public RangeProvider sizeProvider;

    public final String TAG = PauseAdManager.class.getSimpleName();

    public PauseAdManager() {

    }

    public static interface PauseAdListener2 {
        void onShow();

        void onHide(boolean isSmallWindows);
    }



    /**
     * Supply the Kotlin callbacks passed to initAndLoad in showPatchAd; each only returns
     * Unit.INSTANCE, so ad start and end trigger no further action here.
     */
    public static Unit getOnAdStartCallback2() {
        return Unit.INSTANCE;
    }

    public static Unit getOnAdEndCallback2() {
        return Unit.INSTANCE;
    }

    public void refresh() {
        updateContainerSize();
    }

    public void setPauseAdListener(PauseAdListener2 pauseAdListener) {
        this.pauseAdListener = pauseAdListener;
    }

    /**
     * Registers this manager as listener on the components in the list at the time of the call, so
     * components added later miss it; call it after all addComponent calls.
     */
    public void attachCallbacks() {
        this.setListener(this);
    }

    /**
     * Same as attachCallbacks but for the callback, with the same ordering rule.
     */
    public void attachVideoCallbacks() {
        this.setCallback(this);
    }


    @Override
    public void onPauseAdClick() {
        // Switching needs a current component, a known view and at least two components.
        if (currentComponent == null) return;
        if (pauseAdView == null) return;
        if (adComponents == null || adComponents.isEmpty()) return;
        if (adComponents.size() <= 1) return;

        // Switch to the component that follows the current one
        boolean found = false;
        PauseAdController next = null;
        // Picks the element right after the current one. With [A, B, C] and B current, C is
        // picked; with C current nothing follows, next stays null and the click is ignored rather
        // than wrapping to A.
        for (PauseAdController item : adComponents) {
            if (found) {
                next = item;
            }
            if (next != null) {
                break;
            }
            if (item == currentComponent) {
                found = true;
            }
        }
        if (next != null) {
            currentComponent = next;
            // Resizing first makes the newly chosen component receive the container size before it
            // shows the ad.
            refresh();
            currentComponent.showPauseAd(pauseAdView, pauseAdPosition);
        }
    }

    @Override
    public void onPauseAdShown(int type) {
        refresh();
        if (currentComponent != null) {
            currentComponent.onPauseAdShown(type);
        }
        // The portrait layout is updated only after the component has handled the event.
        if (this.pauseAdView != null) {
            this.pauseAdView.updatePortraitView();
        }
    }

    @Override
    public void onPauseAdHidden(int type) {
        if (currentComponent != null) {
            currentComponent.onPauseAdHidden(type);
        }
    }

    @Override
    public void onPauseAdClosed() {
        // Closing hides with isSmallWindows true, while hidePauseAd passes false; the listener
        // receives that flag in onHide.
        if (pauseAdView == null) return;
        setPauseAdVisible(pauseAdView, true);
    }


    /**
     * Hides the pause ad last shown, if any, through setPauseAdVisible.
     */
    public void hidePauseAd() {
        if (pauseAdView == null) return;
        setPauseAdVisible(pauseAdView, false);
    }

    @Override
    public void setListener(PauseAdController.PauseAdListener2 listener) {
        // Forwards to every component, not just the current one, so a later switch keeps the same
        // listener.
        for (PauseAdController item : adComponents) {
            item.setListener(listener);
        }
    }

    @Override
    public void showPauseAd(VideoBasePauseAdView pauseAdView, int type) {
        // The size reaches the current component before the view and type are stored; pauseAdView
        // must be non-null because changeNextTips is called on it.
        refresh();
        this.pauseAdView = pauseAdView;
        this.pauseAdView.changeNextTips();
        this.pauseAdPosition = type;
        if (currentComponent != null) {
            currentComponent.showPauseAd(pauseAdView, type);
        }
        if (this.pauseAdListener != null) {
            this.pauseAdListener.onShow();
        }
    }

    @Override
    public void setCallback(PauseAdCallback callback) {
        for (PauseAdController item : adComponents) {
            item.setCallback(callback);
        }
    }

    @Override
    public void setPauseAdVisible(VideoBasePauseAdView pauseAdView, boolean isSmallWindows) {
        // Does nothing, not even the listener call, unless the view is VISIBLE; since the view is
        // set GONE below, a repeated hide reports only once.
        if (pauseAdView.getVisibility() != View.VISIBLE) return;

        // The sensor group upload happens on each real hide, before the component is told.
        AdSensorGroupManager.INSTANCE.uploadSensorGroup(
                "TYPE_VIDEO_PAUSE_AD_GROUP_CONFIG",
                "drama_detail_page");

        this.pauseAdView = pauseAdView;
        if (currentComponent != null) {
            currentComponent.setPauseAdVisible(pauseAdView, isSmallWindows);
        }
        // Drops the ad views and hides both the inner ad layout and the outer view.
        pauseAdView.getLayoutPauseAd().removeAllViews();
        pauseAdView.getLayoutPauseAd().setVisibility(View.GONE);
        pauseAdView.setVisibility(View.GONE);
        pauseAdView.hideText();

        // The next show starts again from the first component, undoing any switch made by clicks.
        if (adComponents != null && adComponents.size() > 0) {
            currentComponent = adComponents.get(0);
        }

        if (this.pauseAdListener != null) {
            this.pauseAdListener.onHide(isSmallWindows);
        }
    }

    @Override
    public void setPauseAdPosition(int type) {
        refresh();
        if (currentComponent != null) {
            currentComponent.setPauseAdPosition(type);
        }
        if (this.pauseAdView != null) {
            this.pauseAdView.updateLandscapeView();
        }
    }

    @Override
    public void setMute(boolean isMute) {
        if (currentComponent != null) {
            currentComponent.setMute(isMute);
        }
    }

    /**
     * Each addition resets current to the first element, so the order of additions decides the
     * default.
     */
    public void addComponent(PauseAdController controller) {
        adComponents.add(controller);
        currentComponent = adComponents.get(0);
    }

    public void setSizeProvider(RangeProvider provider) {
        this.sizeProvider = provider;
    }

    public int[] getContainerSize() {
        int width = 0;
        int height = 0;

        // The sizes below are results of DisplayUtils.dpToPx; element 0 of getRange is taken as
        // the available width.
        RangeProvider provider = sizeProvider;
        if (provider != null) {
            boolean oversized = false;
            int[] rangeH = provider.getRange();
            int totalWidth = rangeH[0];
            // Full style uses fixed pad or phone sizes with no width cap.
            if (provider.isFullStyle()) {
                if (AppInfoModel.isPad()) {
                    width = DisplayUtils.dpToPx(MddApplication.getApp(), 420.0F);
                    height = DisplayUtils.dpToPx(MddApplication.getApp(), 236.0F);
                } else {
                    width = DisplayUtils.dpToPx(MddApplication.getApp(), 333.0F);
                    height = DisplayUtils.dpToPx(MddApplication.getApp(), 188.0F);
                }
            } else {
                if (AppInfoModel.isPad()) {
                    width = DisplayUtils.dpToPx(MddApplication.getApp(), 320.0F);
                    height = DisplayUtils.dpToPx(MddApplication.getApp(), 180.0F);
                } else {
                    width = DisplayUtils.dpToPx(MddApplication.getApp(), 225.0F);
                    height = DisplayUtils.dpToPx(MddApplication.getApp(), 127.0F);
                }
                // Keep the ad within 80% of the width, at 16:9
                oversized = totalWidth > 0 && width > (int) (totalWidth * 0.8);
            }
            if (oversized) {
                width = (int) (totalWidth * 0.8);
                height = width * 9 / 16;
            }
        } else {
            // Without a provider this is the phone size of the non-full style, uncapped, whatever
            // the device.
            width = DisplayUtils.dpToPx(MddApplication.getApp(), 225.0F);
            height = DisplayUtils.dpToPx(MddApplication.getApp(), 127.0F);
        }
        return new int[]{width, height};
    }

    public void updatePatchAds(List<VodPauseAdModel> adList, int controllerType) {
        for (PauseAdController item : adComponents) {
            // Only components that are also of the app.dlna2 PauseAdController type and whose
            // getMode equals controllerType take the list; others are skipped.
            if (item instanceof app.dlna2.PauseAdController) {
                app.dlna2.PauseAdController controller = (app.dlna2.PauseAdController) item;
                if (controller.getMode() == controllerType) {
                    controller.setPauseAdModels(adList);
                }
            }
        }
    }

    public boolean isPauseAdShowing() {
        // Judged by the view's child count, not by its visibility.
        if (pauseAdView == null) return false;
        return pauseAdView.getChildCount() != 0;
    }

    @Override
    public void onDestroy() {
        // Destroy reaches every component, while pause and resume below go to the current one
        // only.
        for (PauseAdController item : adComponents) {
            item.onDestroy();
        }
    }

    @Override
    public void onPause() {
        if (currentComponent != null) {
            currentComponent.onPause();
        }
    }

    @Override
    public void onResume() {
        if (currentComponent != null) {
            currentComponent.onResume();
        }
    }

    public void showPatchAd(final BaseVideoPlayActivity activity) {
        GetVodAdParamDataModel adParam = AbTestStrategy.INSTANCE.getVodAdParamModel();
        // Uploaded before the checks, so it is sent even when there are no ad parameters or no
        // controller.
        AdSensorGroupManager.INSTANCE.uploadSensorGroup(
                "TYPE_VIDEO_PAUSE_AD_GROUP_CONFIG",
                "drama_detail_page");

        if (adParam == null || activity.nativePatchAdShowController == null)
            return;
        // The PID list is stored on the activity even when it is null or empty, in which case the
        // controller is cleared below.
        activity.patchAdPidList = adParam.getAdPidList();
        if (activity.patchAdPidList != null && activity.patchAdPidList.size() > 0) {
            // Without a loading processor, initAndLoad sets one up; otherwise the arguments are
            // only saved for the existing one.
            if (!activity.nativePatchAdShowController.hasLoadingProcessor()) {
                activity.nativePatchAdShowController.initAndLoad(activity, adParam.getMddAdUuid(), adParam.getMddAdId(), activity.patchAdPidList, adParam.getAdvertSource(),
                        AppInfoModel.isPad(), adParam.getUbixAdType(), adParam.getSensorsData(), () -> getOnAdStartCallback2(), () -> getOnAdEndCallback2());
            } else {
                activity.nativePatchAdShowController.saveArgs(activity, adParam.getMddAdUuid(), adParam.getMddAdId(), activity.patchAdPidList, adParam.getAdvertSource(),
                        AppInfoModel.isPad(), adParam.getUbixAdType(), adParam.getSensorsData());
            }
            activity.setPauseAdContainerSize();
            // The size is sent and loading started only once episode info has loaded; until then
            // only the arguments and container size are prepared.
            if (activity.isFinishLoadEpisodeInfo) {
                activity.isHasRequestPatchAd = true;
                int[] containerSize = activity.getPauseAdContainerSize();
                int width = containerSize[0];
                int height = containerSize[1];
                boolean isFullStyle = activity.isVideoViewFullStyle();
                activity.nativePatchAdShowController.setPauseAdContainerSize(width, height, isFullStyle);
                // loadAds runs only if there is still no loading processor at this point.
                if (!activity.nativePatchAdShowController.hasLoadingProcessor()) {
                    activity.nativePatchAdShowController.loadAds();
                }
            }
        } else {
            activity.nativePatchAdShowController.clearAll();
        }
    }

    @Override
    public void setPauseAdContainerSize(int width, int height, boolean isFullStyle) {
        if (currentComponent != null) {
            currentComponent.setPauseAdContainerSize(width, height, isFullStyle);
        }
    }

    public final void updateContainerSize() {
        // With no current component there is nothing to size, so refresh is a no-op until
        // addComponent has run.
        if (currentComponent == null) return;
        boolean isFullStyle = false;
        RangeProvider provider = sizeProvider;
        if (provider != null) {
            isFullStyle = provider.isFullStyle();
        }
        int[] containerSize = getContainerSize();
        int width = containerSize[0];
        int height = containerSize[1];
        // Goes through this class's own setPauseAdContainerSize, which forwards only to the
        // current component.
        setPauseAdContainerSize(width, height, isFullStyle);
    }

}
