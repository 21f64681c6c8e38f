/*
 * Coordinates an ordered list of pause-ad handlers, forwarding each player event to one current
 * handler at a time. addHandler fills the list, and the register methods make this object the
 * close and end listener of every handler. On close, control moves to the next handler in the
 * list. On end, onAdLoaded runs again to clear the view and go back to the first handler. The
 * stored ad view and ad type from showAd are what onClose reuses. Before position, tick and show
 * events are forwarded, the current handler gets a freshly computed ad size.
 */
package app.mine;

import android.view.View;

import com.veldato.maiduidui.abtest.AbTestStrategy;
import com.veldato.maiduidui.abtest.sensorgroup.AdSensorGroupManager;
import com.veldato.maiduidui.activity.BaseVideoPlayActivity;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.http.model.GetVodAdParamDataModel;
import com.veldato.maiduidui.http.model.VodPauseAdModel;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.videoplayer.view.VideoBasePauseAdView;

import java.util.ArrayList;
import java.util.List;

import app.callback.SelectionProvider;
import app.common2.DensityUtils;
import app.player3.PauseAdController;

public class PauseAdManager implements PauseAdController,PauseAdController.PauseAdCloseListener,PauseAdController.PauseAdEndListener{
    public final String tag = PauseAdManager.class.getSimpleName();
    
    /**
     * Order matters: index 0 is the handler restored by addHandler and onAdLoaded, and onClose
     * walks forward from the current handler.
     */
    public List<PauseAdController> adHandlers = new ArrayList<>();
    /**
     * Receives the single-handler calls; it stays null until the first addHandler.
     */
    public PauseAdController currentHandler = null;
    /**
     * Set by onAdLoaded and showAd; onClose and onEnd do nothing while it is null.
     */
    public VideoBasePauseAdView pauseAdView;
    /**
     * Remembered from showAd so onClose can show the next handler with the same type.
     */
    public int pauseAdType;
    /**
     * Source of the multi-select flag and selected indexes used to size the ad; when null, the
     * default phone size is used.
     */
    public SelectionProvider playerInfo;
    
    /**
     * Every call resets currentHandler to the first handler, so adding handlers in the middle of a
     * show sends later events back to index 0.
     */
    public void addHandler(PauseAdController handler) {
        adHandlers.add(handler);
        currentHandler = adHandlers.get(0);
    }

    @Override
    public void onAdLoaded(VideoBasePauseAdView pauseAdView,boolean isAllowShowAd) {
        // A hidden view means nothing is shown, so no reset or listener call happens; onEnd relies
        // on this too.
        if (pauseAdView.getVisibility() != View.VISIBLE) {
            return;
        }
        AdSensorGroupManager.INSTANCE.uploadSensorGroup("TYPE_VIDEO_PAUSE_AD_GROUP_CONFIG","drama_detail_page");
        this.pauseAdView = pauseAdView;
        
        // The current handler is told first, before the shared view is emptied and hidden below.
        if (currentHandler != null) {
            currentHandler.onAdLoaded(pauseAdView,isAllowShowAd);
        }
        
        pauseAdView.getLayoutPauseAd().removeAllViews();
        pauseAdView.getLayoutPauseAd().setVisibility(View.GONE);
        pauseAdView.setVisibility(View.GONE);
        pauseAdView.hideText();

        // After the view is cleared, the rotation starts over from the first handler for the next
        // show.
        if (adHandlers != null ) {
            if (adHandlers.size() > 0) {
                currentHandler = adHandlers.get(0);
            }
        }
        if (listener != null) {
            listener.onVisibilityChanged(isAllowShowAd);
        }
    }

    /**
     * True only after a view has been stored and holds at least one child view.
     */
    public boolean hasAdContent() {
        if (pauseAdView == null) {
            return false;
        }

        return pauseAdView.getChildCount() != 0;
    }

    @Override
    public void setEndListener(PauseAdEndListener endListener) {
        // Only handlers already added get the listener, so call this after all addHandler calls.
        for (PauseAdController curHandler : adHandlers) {
            curHandler.setEndListener(endListener);
        }
    }

    /**
     * Makes each handler report its end to onEnd here.
     */
    public void registerAdStateCallbacks() {
        setEndListener(this);
    }

    @Override
    public void setMute(boolean isMute) {
        if (currentHandler != null) {
            currentHandler.setMute(isMute);
        }
    }

    /**
     * Only VodPauseAdHandler entries whose mode equals the given type get the list; other handlers
     * and other modes are left as they were. The parameter hides the field of the same name, so
     * the field is not changed.
     */
    public void setAdData(List<VodPauseAdModel> pauseAdData, int pauseAdType) {
        for(PauseAdController handler : adHandlers){
            if (handler instanceof VodPauseAdHandler) {
                VodPauseAdHandler curHandler = (VodPauseAdHandler) handler;
                if (curHandler.getMode() == pauseAdType) {
                    curHandler.setAds(pauseAdData);
                }
            }
        }
    }

    @Override
    public void onVisibilityChanged(int adWidth,int adHeight,boolean isFullScreen) {
        if (currentHandler != null) {
            currentHandler.onVisibilityChanged(adWidth,adHeight,isFullScreen);
        }
    }

    @Override
    public void onPositionChanged(int position) {
        // The size is recomputed and pushed to the current handler before the position is
        // forwarded.
        refresh();
        if (currentHandler != null) {
            currentHandler.onPositionChanged(position);
        }

        if (pauseAdView != null) {
            pauseAdView.updateLandscapeView();
        }
    }

    @Override
    public void onCountdownTick(int iTime) {
        refresh();
        if (currentHandler != null) {
            currentHandler.onCountdownTick(iTime);
        }

        if (pauseAdView != null) {
            pauseAdView.updatePortraitView();
        }
    }

    @Override
    public void showAd(VideoBasePauseAdView pauseAdView, int pauseAdType) {
        // The size is sent to the handler that is current before this show.
        refresh();

        pauseAdView.changeNextTips();
        this.pauseAdView = pauseAdView;
        this.pauseAdType = pauseAdType;

        // Forwards the stored view and type, the same pair onClose later reuses.
        if (currentHandler != null) {
            currentHandler.showAd(this.pauseAdView, this.pauseAdType);
        }

        if (listener != null) {
            listener.onRefresh();
        }
    }

    @Override
    public void onAdDismissed(int playPosition) {
        if (currentHandler != null) {
            currentHandler.onAdDismissed(playPosition);
        }
    }

    @Override
    public void onDestroy() {
        for (PauseAdController curHandler : adHandlers){
            curHandler.onDestroy();
        }
    }

    @Override
    public void onPause() {
        if (currentHandler != null) {
            currentHandler.onPause();
        }
    }

    @Override
    public void onResume() {
        if (currentHandler != null) {
            currentHandler.onResume();
        }
    }

    public void setPlayerInfo(SelectionProvider playerInfo){
        this.playerInfo = playerInfo;
    }

    /**
     * Sends the computed size to the current handler through onVisibilityChanged, with the
     * multi-select flag passed in the full-screen position.
     */
    public final void refreshPauseAdSize() {
        if (currentHandler == null) {
            return;
        }

        boolean isMultiSelect = false ;
        if (playerInfo != null) {
            isMultiSelect =  playerInfo.isMultiSelect();
        }
        int []pauseAdSize = getPauseAdSize();
        onVisibilityChanged(pauseAdSize[0], pauseAdSize[1], isMultiSelect);
    }

    /**
     * Picks a dp size by multi-select and pad/phone and converts it to pixels. Only the
     * single-select branch is capped, at 0.8 times the first selected index. For example, a first
     * index of 250 with a larger width gives width (int)(250 * 0.8) = 200 and height 200 * 9 / 16
     * = 112, since integer division drops the fraction.
     */
    public int[] getPauseAdSize() {
        int pauseAdWidth;
        int pauseAdHeight;

        if (playerInfo != null) {
            int[] indexes = playerInfo.getSelectedIndexes();
            int rowCount = indexes[0];
            int columnCount = indexes[1];
            boolean isMultiSelect = playerInfo.isMultiSelect();
            if (isMultiSelect) {
                if(AppInfoModel.isPad()){
                    pauseAdWidth = DensityUtils.dp2px(MddApplication.getApp(),420);
                    pauseAdHeight = DensityUtils.dp2px(MddApplication.getApp(),236);
                } else {
                    pauseAdWidth = DensityUtils.dp2px(MddApplication.getApp(),333);
                    pauseAdHeight = DensityUtils.dp2px(MddApplication.getApp(),188);
                }
            } else {
                if(AppInfoModel.isPad()){
                    pauseAdWidth = DensityUtils.dp2px(MddApplication.getApp(),320);
                    pauseAdHeight = DensityUtils.dp2px(MddApplication.getApp(),180);
                } else {
                    pauseAdWidth = DensityUtils.dp2px(MddApplication.getApp(),225);
                    pauseAdHeight = DensityUtils.dp2px(MddApplication.getApp(),127);
                }
                // cap the width at 80% of the available width, keeping 16:9
                if (rowCount > 0 && pauseAdWidth > (0.8 * rowCount)) {
                    pauseAdWidth = (int) (rowCount * 0.8);
                    pauseAdHeight = pauseAdWidth * 9 / 16;
                }
            }
        } else {
            pauseAdWidth = DensityUtils.dp2px(MddApplication.getApp(),225);
            pauseAdHeight = DensityUtils.dp2px(MddApplication.getApp(),127);
        }

        int []pauseAdSize = new int[2];
        pauseAdSize[0] = pauseAdWidth;
        pauseAdSize[1] = pauseAdHeight;
        return pauseAdSize;
    }

    public void refresh() {
        refreshPauseAdSize();
    }

    /**
     * Makes each handler report a close to onClose here; handlers added later are not covered.
     */
    public void registerSizeCallbacks() {
        setCloseListener(this);
    }

    @Override
    public void setCloseListener(PauseAdCloseListener adCloseListener) {
        for (PauseAdController handler : adHandlers) {
            handler.setCloseListener(adCloseListener);
        }
    }
    
    @Override
    public void onClose() {
        if (currentHandler == null) {
            return;
        }
        
        if (pauseAdView == null) {
            return;
        }
        
        // Switching needs a second handler; with one or none the current handler stays.
        if (adHandlers == null || adHandlers.isEmpty()) {
            return;
        }

        if (adHandlers.size() <= 1) {
            return;
        }
        
        // switch to the handler that follows the current one
        boolean isFind = false;
        PauseAdController desAdHandler = null; 
        // With handlers [A, B, C] and current B: the loop marks the match at B, takes C on the
        // next pass and breaks. If current is C, nothing follows it, desAdHandler stays null and
        // no switch happens.
        for (PauseAdController curHandler : adHandlers){
            if (isFind) {
                desAdHandler = curHandler;
            } 
            if (desAdHandler != null) {
                break;
            }
            if (curHandler == currentHandler) {
                isFind = true;
            }
        }
        
        if (desAdHandler != null) {
            currentHandler = desAdHandler;

            // The new handler gets the size before it is shown in the stored view.
            refresh();
            currentHandler.showAd(pauseAdView, pauseAdType);
        }
    }

    @Override
    public void onEnd() {
        if (pauseAdView == null) {
            return;
        }

        // Runs the reset path again with permission to show; if the stored view is no longer
        // visible, onAdLoaded returns at once.
        onAdLoaded(pauseAdView, true);
    }

    /**
     * Told to refresh after each showAd and given the allow flag after each completed onAdLoaded.
     */
    public PauseAdListener listener;

    public interface PauseAdListener {
        void onRefresh();

        void onVisibilityChanged(boolean showAd);
    }

    public void setListener(PauseAdListener listener) {
        this.listener = listener;
    }
    
    /**
     * Reads the ad parameters from the A/B strategy and uploads the sensor group even when those
     * parameters are null. A non-empty id list sets up the activity's patch-ad controller, by init
     * the first time and updateAdParams afterwards. An empty or null list releases the controller
     * instead.
     */
    public void loadPatchAd(BaseVideoPlayActivity activity) {
        GetVodAdParamDataModel adParamDataModel = AbTestStrategy.INSTANCE.getVodAdParamData();
        AdSensorGroupManager.INSTANCE.uploadSensorGroup("TYPE_VIDEO_PAUSE_AD_GROUP_CONFIG", "drama_detail_page");

        if (adParamDataModel == null) {
            return;
        }
        if (activity.nativePatchAdShowController == null) {
            return;
        }
        activity.patchAdPidList = adParamDataModel.getAdPidList();
        if (activity.patchAdPidList != null && activity.patchAdPidList.size() > 0) {
            if (activity.nativePatchAdShowController.isInitialized() == false) {
                activity.nativePatchAdShowController.init(
                        activity, adParamDataModel.getMddAdUuid(),
                        adParamDataModel.getMddAdId(),
                        activity.patchAdPidList,
                        adParamDataModel.getAdvertSource(),
                        AppInfoModel.isPad(),
                        adParamDataModel.getUbixAdType(),adParamDataModel.getSensorsData());
            } else {
                activity.nativePatchAdShowController.updateAdParams(
                        activity, adParamDataModel.getMddAdUuid(),
                        adParamDataModel.getMddAdId(),
                        activity.patchAdPidList,
                        adParamDataModel.getAdvertSource(),
                        AppInfoModel.isPad(),
                        adParamDataModel.getUbixAdType(),adParamDataModel.getSensorsData());
            }
            activity.setPauseAdContainerSize();

            // Loading waits until the episode info has loaded. The size is set first, and loadAd
            // runs only if the controller reports that it is initialized.
            if (activity.isFinishLoadEpisodeInfo) {
                activity.isHasRequestPatchAd = true;
                int[] adSize = activity.getPauseAdContainerSize();
                int adWidth = adSize[0];
                int adHeight = adSize[1];
                boolean fullStyle = activity.isVideoViewFullStyle();
                activity.nativePatchAdShowController.updateAdSize(adWidth, adHeight, fullStyle);
                if (activity.nativePatchAdShowController.isInitialized()) {
                    activity.nativePatchAdShowController.loadAd();
                }
            }
        } else {
            activity.nativePatchAdShowController.release();
        }
    }
}
