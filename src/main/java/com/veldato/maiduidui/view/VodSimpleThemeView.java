/*
 * A card view that shows the first item of a VodBannerThemeModel as a banner with an optional
 * intro video, a name, a description and either a text button or a subscription icon. bindData
 * fills the views and sets the hasIntroVideo, themeType and skinUuid fields that isReady,
 * getSkinUuid and the click handlers read later. Banner and button clicks either open the item
 * through openVod, which chooses the target by vodType, or hand subscription to subscribeCallback.
 * Playback runs through the handler: stop posts a delayed autoplay and pause cancels it and shows
 * the cover. Mute state lives in the static AppLaunchState.vodMuted, so every view reading it
 * shares one value.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.VideoPlayActivity;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.common.view.FastRatioConstraintLayout;
import com.veldato.maiduidui.common.view.RatioImageView;
import com.veldato.maiduidui.custom.cyclepager.MultiBannerItemView;
import com.veldato.maiduidui.http.model.MultiBannerModel;
import com.veldato.maiduidui.http.model.VodBannerThemeItem;
import com.veldato.maiduidui.http.model.VodBannerThemeModel;
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage;
import com.veldato.maiduidui.model.ModuleDataWrapper;
import com.veldato.maiduidui.skin.SkinUtils;
import com.veldato.maiduidui.util.UserSession;

import java.util.List;

import app.AppLaunchState;
import banner.MultiBannerCallback;
import app.callback.ItemActionListener;
import app.callback.ModuleListener;
import app.callback.OnItemViewClickListener;
import app.callback.PlayControl;
import app.common.ProxyCacheManager;
import app.common.LiveUtils;
import app.lifecycle.ScreenChangeListener;
import app.navigation.MddRouter;
import app.skin3.ColoredTitleBlock;
import app.skin3.SkinAware;
import app.util5.ClickThrottle;
import app.util5.DeviceInfo;
import app.util5.DisplayUtils;
import app.util5.NumberUtils2;
import app.util5.SvgaImageCache;

/**
 * PlayControl is met by start, stop, pause and isReady, SkinAware by getSkinUuid, getSkinBlockUuid
 * and applySkin, and ScreenChangeListener by onScreenChanged.
 */
public class VodSimpleThemeView extends FrameLayout implements PlayControl, SkinAware, ScreenChangeListener {

    /**
     * Set only by bindData; isReady returns it, so the card reports itself ready only when its
     * first item has an intro video URL.
     */
    public boolean hasIntroVideo = false;
    public FastRatioConstraintLayout contentLayout;
    public VodBannerThemeModel model;
    public MultiBannerItemView bannerView;
    public RelativeLayout bottomLayout;
    public RatioImageView downImage;
    public TextView nameText, descText, actionText;
    public ImageView flagView, guideMask, actionIcon;
    /**
     * 0 selects the text-button mode with the description line; any other value selects the
     * subscription-icon mode with a date line. It is cached so the click handlers need not read
     * the model again.
     */
    public int themeType = 0;
    /**
     * Taken from the first item in bindData; the early returns there leave the value from the
     * previous bind in place.
     */
    public int skinUuid;
    public ModuleListener subscribeCallback;
    public OnItemViewClickListener logCallback;
    public ItemActionListener voiceLogCallback;
    public ModuleDataWrapper moduleData;
    /**
     * Width in pixels, the first element of DeviceInfo.getScreenSize; bindData passes it to
     * bannerView.updateLayoutSize.
     */
    public int screenWidth;

    public VodSimpleThemeView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public VodSimpleThemeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VodSimpleThemeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Returns the first vod item, or null when there is no model or index 0 is not valid for the
     * list, so the mute logger can skip reporting.
     */
    private VodBannerThemeItem getTagVodData() {
        if (model == null) {
            return null;
        }
        List<VodBannerThemeItem> vodList = model.getVodList();
        if (!NumberUtils2.isValidIndex(0, vodList)) {
            return null;
        }
        return vodList.get(0);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_vod_new_simple_theme, this);
        contentLayout = findViewById(R.id.layout_special_content);
        bannerView = findViewById(R.id.list_video_view);
        bottomLayout = findViewById(R.id.bottom_layout);
        downImage = findViewById(R.id.vod_down_image);
        nameText = findViewById(R.id.text_vod_name);
        descText = findViewById(R.id.text_vod_desc);
        flagView = findViewById(R.id.vod_flag_view);
        guideMask = findViewById(R.id.list_guide_mask);
        bannerView.setChangeNoneRadioStyle(true);
        bannerView.setCanShowMute(true);
        bannerView.setCanShowPlayBtn(true);
        bannerView.alignBottomRightViews();
        actionIcon = findViewById(R.id.img_to_vod);
        actionText = findViewById(R.id.tv_to_vod);
        // Read once here and refreshed only by onScreenChanged, so a bind after a rotation uses
        // the new width.
        screenWidth = DeviceInfo.getScreenSize(context.getResources())[0];
        bannerView.setMuteController(muteListener);
        // A banner click ignores the clicked data and index and always opens the card's own first
        // item.
        bannerView.setMultiBannerCallback(new MultiBannerCallback() {
            @Override
            public void onBannerClick(MultiBannerModel data, int clickIndex, View bannerView) {
                super.onBannerClick(data, clickIndex, bannerView);
                openVod();
            }
        });
        // The icon and the text share the same throttle and the same mode switch, so either one
        // opens the item or subscribes depending on themeType.
        actionIcon.setOnClickListener(this::onSubscribeClick);
        actionText.setOnClickListener(this::onActionClick);
    }

    @Override
    public void onScreenChanged(int oldStatus, int newStatus) {
        // Returning on an unchanged status avoids measuring the screen again.
        if (oldStatus == newStatus) {
            return;
        }
        screenWidth = DeviceInfo.getScreenSize(getContext().getResources())[0];
    }

    /**
     * Redraws only the icon (and, in mode 0, the description) from the current model, for use
     * after subscription state changes; visibility and text set by bindData stay as they are.
     */
    public void updateActionState() {
        if (model == null || model.getVodListSize() <= 0 || actionIcon == null || descText == null) {
            return;
        }
        VodBannerThemeItem vodData = model.getVodList().get(0);
        themeType = model.getThemeType();
        if (themeType == 0) {
            actionIcon.setImageResource(R.drawable.ic_to_vod);
            descText.setText(vodData.getDescription());
        } else {
            // Success is shown only when the item is subscribed, a user is logged in and it is not
            // an old subscription; an old subscription always shows the none icon, whatever isSub
            // says.
            if (vodData.getIsSub() && UserSession.isLoggedIn() && !vodData.isOldSubscribe()) {
                actionIcon.setImageResource(R.drawable.ic_subscribe_success);
            } else {
                if (vodData.isOldSubscribe()) {
                    actionIcon.setImageResource(R.drawable.ic_subscribe_none);
                } else {
                    actionIcon.setImageResource(R.drawable.ic_to_go_subscribe);
                }
            }
        }
    }

    /**
     * A null moduleData leaves every view and field untouched. An empty or missing list, or a null
     * first item, binds the banner to an empty MultiBannerModel and clears model, which makes
     * openVod a no-op afterwards.
     */
    public void bindData(ModuleDataWrapper moduleData, VodBannerThemeModel vodList) {
        if (moduleData == null) {
            return;
        }
        if (vodList == null || vodList.getVodListSize() <= 0) {
            bannerView.bind(-1, new MultiBannerModel(), SkinUtils.INSTANCE.isVipSkinUuid(getSkinUuid()));
            model = null;
            return;
        }
        this.model = vodList;
        // Module uuid and position are written onto the model so that listeners that receive it
        // through notifySubscribe can tell which module it came from.
        model.moduleUuid = moduleData.getUuid();
        model.moduleSeq = moduleData.getModuleItemPosition();
        this.moduleData = moduleData;
        // When the bottom bar is hidden, setToDrawLeftDown and setToDrawRightDown are turned on
        // for the content layout; they are turned off again when the bar shows, since the view may
        // be rebound.
        if (vodList.getHideBottom() == 1) {
            bottomLayout.setVisibility(View.GONE);
            contentLayout.setToDrawLeftDown(true);
            contentLayout.setToDrawRightDown(true);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
            contentLayout.setToDrawLeftDown(false);
            contentLayout.setToDrawRightDown(false);
        }
        // Both null and an empty string hide the mask, so no image load starts.
        if (vodList.getGuideMask() == null || vodList.getGuideMask().equals("")) {
            guideMask.setVisibility(View.GONE);
        } else {
            guideMask.setVisibility(VISIBLE);
            SvgaImageCache.getInstance().loadImageFlagsDrawable(
                    getContext(),
                    guideMask,
                    vodList.getGuideMask(),
                    false,
                    false,
                    PlaceholderDrawable2.createDark(getContext(), SkinUtils.INSTANCE.isVipSkinUuid(getSkinUuid()))
            );
        }
        VodBannerThemeItem vodData = vodList.getVodList().get(0);
        themeType = vodList.getThemeType();
        if (vodData != null) {
            skinUuid = vodData.getSkinUuid();
        } else {
            bannerView.bind(-1, new MultiBannerModel(), SkinUtils.INSTANCE.isVipSkinUuid(getSkinUuid()));
            model = null;
            return;
        }
        // Mode 0 hides the icon with INVISIBLE, so it still takes up space, and shows the text
        // button; the other mode removes the text button with GONE.
        if (themeType == 0) {
            actionIcon.setVisibility(View.INVISIBLE);
            actionText.setVisibility(VISIBLE);
            // A null or empty button text falls back to the built-in default label.
            if (vodList.getButtonText() == null || vodList.getButtonText().equals("")) {
                actionText.setText("了解详情");
            } else {
                actionText.setText(vodList.getButtonText());
            }
            descText.setText(vodData.getDescription());
        } else {
            actionIcon.setVisibility(VISIBLE);
            actionText.setVisibility(GONE);
            if (vodData.getIsSub() && UserSession.isLoggedIn() && !vodData.isOldSubscribe()) {
                actionIcon.setImageResource(R.drawable.ic_subscribe_success);
            } else {
                if (vodData.isOldSubscribe()) {
                    actionIcon.setImageResource(R.drawable.ic_subscribe_none);
                } else {
                    actionIcon.setImageResource(R.drawable.ic_to_go_subscribe);
                }
            }
            // In subscription mode the description line shows the item's sub date formatted by
            // LiveUtils.formatTimeLabel, which also gets the coming-soon string resource.
            descText.setText(LiveUtils.formatTimeLabel(vodData.getSubDate(), MddApplication.app.getString(R.string.episode_status_coming_soon)));
        }

        nameText.setText(vodData.getName());
        // The two zeros and screenWidth size the banner for the current screen before it is bound.
        bannerView.updateLayoutSize(0, 0, screenWidth);
        MultiBannerModel bannerItem = new MultiBannerModel();
        bannerItem.setBannerUrl(vodData.getBanner());
        // The banner uuid is the item's hashCode, or the intro video URL's hashCode when there is
        // one, so two items with the same video URL get equal uuids.
        bannerItem.setUuid(vodData.hashCode());
        // Without an intro video the item is bound with media type 0, no source URL and the play
        // button hidden; with one, type 1 carries the URL as its source and the play button is
        // shown.
        if (TextUtils.isEmpty(vodData.getIntroVideoUrl())) {
            bannerItem.setMediaType(0);
            hasIntroVideo = false;
            bannerView.setCanShowPlayBtn(false);
        } else {
            hasIntroVideo = true;
            bannerItem.setUuid(vodData.getIntroVideoUrl().hashCode());
            bannerItem.setMediaType(1);
            bannerView.setCanShowPlayBtn(true);
            bannerItem.setSourceUrl(vodData.getIntroVideoUrl());
        }
        bannerView.setVodFlag(vodData.getCornerImage());
        bannerView.bind(-1, bannerItem, SkinUtils.INSTANCE.isVipSkinUuid(getSkinUuid()));
        // The item's down image is used unless it is empty, in which case its vod down image is
        // used.
        String imageUrl = (TextUtils.isEmpty(vodData.getDownImage()) ? vodData.getVodDownImage() : vodData.getDownImage());
        SvgaImageCache.getInstance().loadImageWithPlaceholder(getContext(), downImage, imageUrl, PlaceholderDrawable2.createDark(getContext(), SkinUtils.INSTANCE.isVipSkinUuid(getSkinUuid())));

        // The card reports itself to the log listener on every successful bind, with position 0.
        if (logCallback != null) {
            logCallback.onItemLongClick(this, 0);
        }

    }

    @SensorsDataInstrumented
    private void onSubscribeClick(View view) {
        // Both handlers pass the same key and 500 ms window to ClickThrottle.isActionAllowed, so
        // the icon and the text are throttled together.
        if (ClickThrottle.isActionAllowed("CLICK_SUBSCRIBE", 500L)) {
            if (themeType == 0) {
                openVod();
            } else {
                notifySubscribe();
            }
        }
        // The click is passed to trackViewOnClick even when the throttle blocks the action.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onActionClick(View view) {
        if (ClickThrottle.isActionAllowed("CLICK_SUBSCRIBE", 500L)) {
            if (themeType == 0) {
                openVod();
            } else {
                notifySubscribe();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Forwards the module wrapper and the model with a fixed 0; after a failed bind the model
     * argument is null.
     */
    public final void notifySubscribe() {
        if (subscribeCallback != null) {
            subscribeCallback.onBannerTheme(moduleData, model, 0);
        }

    }

    public final void openVod() {
        if (model == null) {
            return;
        }
        // The log listener fires before the list-size check, so a model with an empty list is
        // still logged even though nothing opens.
        if (logCallback != null) {
            logCallback.onItemLongClick(this, 0);
        }

        if (model.getVodListSize() <= 0) {
            return;
        }
        int vodType = model.getVodList().get(0).getVodType();
        String vodUuid = model.getVodList().get(0).getVodUuid();
        // vodType 7 goes to the short-drama route with -1, 6 to the collection route, and any
        // other value opens VideoPlayActivity with the same uuid.
        if (vodType == 7) {
            MddRouter.getService().shortDrama(vodUuid, -1);
        } else if (vodType == 6) {
            MddRouter.getService().vodCollection(vodUuid);
        } else {
            VideoPlayActivity.startIntent(getContext(), vodUuid);
        }
    }

    public VodBannerThemeModel getModel() {
        return this.model;
    }

    public void setLogCallBack(OnItemViewClickListener callBack) {
        this.logCallback = callBack;
    }

    public void setSubscribeCallBack(ModuleListener callBack) {
        this.subscribeCallback = callBack;
    }

    public void setVoiceBtnClickLog(ItemActionListener listener) {
        this.voiceLogCallback = listener;
    }

    @Override
    public boolean isReady() {
        return hasIntroVideo;
    }

    @Override
    public int getSkinUuid() {
        return skinUuid;
    }


    @Override
    public void start() {

    }

    /**
     * Removes any pending autoplay first so a stop followed quickly by pause does not start
     * playback, then disables autoplay and returns the banner to its cover.
     */
    @Override
    public void pause() {
        handler.removeCallbacks(autoPlayRunnable);
        if (bannerView != null) {
            bannerView.setCanAutoPlayVod(false);
            bannerView.stopAndShowCover();
        }
    }

    public MultiBannerItemView.MuteController muteListener = new MultiBannerItemView.MuteController() {
        @Override
        public void toggleMute() {
            // The flag is static, so one toggle changes the mute state reported by isMute for
            // every view that reads AppLaunchState.vodMuted.
            AppLaunchState.vodMuted = !AppLaunchState.vodMuted;
            //上报日志
            VodBannerThemeItem currentItem = getTagVodData();
            // The mute flag changes even when no logger is set or there is no first item; only the
            // report is skipped.
            if (voiceLogCallback == null || currentItem == null) {
                return;
            }
            // Position, module uuid and module position come from the first vod item, not from the
            // model's moduleUuid and moduleSeq.
            int pos = currentItem.getItemPosition();
            String moduleUuid = currentItem.getModuleUuid();
            int moduleSeq = currentItem.getModuleItemPosition();
            voiceLogCallback.onItemAction(VodSimpleThemeView.this, AppLaunchState.vodMuted, pos, moduleUuid, moduleSeq);
        }

        @Override
        public boolean isMute() {
            return AppLaunchState.vodMuted;
        }
    };


    public void reset() {

    }

    @Override
    public int getSkinBlockUuid() {
        return 107;
    }

    @Override
    public void applySkin() {
        // Returns without change when no skin block is found for this view.
        ColoredTitleBlock skinInfo = SkinUtils.INSTANCE.findBlockSkinByView(this);
        if (skinInfo == null) {
            return;
        }
        // The skin gives color resource ids, which are resolved to ARGB values through
        // ContextCompat so the gradient gets real colors.
        Integer[] bottomColorsInt = skinInfo.getBottomBackgroundColors();
        int[] bottomColors = new int[bottomColorsInt.length];
        for (int i = 0; i < bottomColorsInt.length; i++) {
            bottomColors[i] = ContextCompat.getColor(getContext(), bottomColorsInt[i]);
        }
        int titleColor = skinInfo.getTitleColor();
        int descColor = skinInfo.getDescColor();
        GradientDrawable bgDrawable;
        // Two or more colors build a left-to-right gradient; a single color becomes a solid fill.
        if (bottomColors.length >= 2) {
            bgDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, bottomColors);
        } else {
            bgDrawable = new GradientDrawable();
            bgDrawable.setColor(bottomColors[0]);
        }
        bgDrawable.setShape(GradientDrawable.RECTANGLE);
        // Radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left, so the
        // top corners stay square and the bottom two are rounded by 6 dp.
        bgDrawable.setCornerRadii(new float[]{0f, 0f, 0f, 0f,
                DisplayUtils.dpToPxCompat(getContext(), 6f), DisplayUtils.dpToPxCompat(getContext(), 6f),
                DisplayUtils.dpToPxCompat(getContext(), 6f), DisplayUtils.dpToPxCompat(getContext(), 6f)});
        // The background is first cleared through SkinPage and then replaced with the new drawable
        // directly on the layout.
        SkinPage.setBackground(bottomLayout, null);
        bottomLayout.setBackground(bgDrawable);
        SkinPage.setTextColor(nameText, titleColor);
        SkinPage.setTextColor(descText, descColor);
    }

    /**
     * Created without a looper argument, so it posts to the looper of the thread that constructs
     * the view.
     */
    public Handler handler = new Handler();
    /**
     * Turns on autoplay and looping, applies the proxy setting from ProxyCacheManager, then starts
     * the intro video; it does nothing when bannerView is null.
     */
    public Runnable autoPlayRunnable = new Runnable() {
        @Override
        public void run() {
            if (bannerView != null) {
                bannerView.setCanAutoPlayVod(true);
                bannerView.setLoopPlay(true);
                bannerView.setShortVodOpenProxy(ProxyCacheManager.Companion.get().isBannerProxyEnabled());
                bannerView.playVod();
            }
        }
    };

    @Override
    public void stop() {
        // Forces the shared mute flag on, then replaces any pending autoplay with one posted 300
        // ms later, so repeated stop calls leave only one pending run.
        AppLaunchState.vodMuted = true;
        handler.removeCallbacks(autoPlayRunnable);
        handler.postDelayed(autoPlayRunnable, 300);
    }
}
