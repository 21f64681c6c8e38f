/*
 * Renders a single recommendation card from a ModuleDataWrapper, with a title, an action button, a
 * background, an icon, and either a looping muted video (bannerType 1) or an image cover (any
 * other type). bindData stores the model and fills the views, and bindButton picks the button text
 * and one of three icon layouts. As a PlayControl, stop() shows the video and posts autoplay after
 * 500 ms, and pause() cancels that and stops playback. Button, card and video taps share one 500
 * ms throttle key. They end in performButtonAction, which either opens the redirect through
 * JumpRouter or hands the model to the subscribe callback. The skin id should be set before
 * bindData, because the placeholders choose their VIP or normal style from it.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.ListGifImageView;
import com.veldato.maiduidui.common.view.RatioImageView;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.custom.cyclepager.MultiBannerItemView;
import com.veldato.maiduidui.http.model.MultiBannerModel;
import com.veldato.maiduidui.http.model.SingleRecommendModel;
import com.veldato.maiduidui.model.ModuleDataWrapper;
import com.veldato.maiduidui.skin.Skin;
import com.veldato.maiduidui.skin.SkinUtils;
import com.veldato.maiduidui.util.UserSession;

import banner.MultiBannerCallback;
import app.callback.ModuleListener;
import app.callback.PlayControl;
import app.lifecycle.Recyclable;
import app.module.log.ModuleLogReporter;
import app.common.JumpRouter;
import app.skin3.SkinAware;
import app.util5.ClickThrottle;
import app.util5.DisplayUtils;

/**
 * Each view is inflated once in initView, and the fields are reused across binds.
 */
public class SingleRecommendModuleView extends FrameLayout implements PlayControl, SkinAware, Recyclable {

  public final String tag = SingleRecommendModuleView.class.getSimpleName();
  public ListGifImageView coverView;
  public RatioImageView bgView;
  public MultiBannerItemView videoView;
  public RatioImageView iconView;
  public TextView titleView;
  public TextView buttonTextView;
  public ImageView buttonIconView;
  public ConstraintLayout subButtonLayout;

  /**
   * Copied from the model in bindData. handleSubscribe uses this copy, while performButtonAction
   * reads the model again.
   */
  public int buttonResponse;
  // 横幅类型：1 为视频，0 为图片
  public int bannerType;
  public SingleRecommendModel model;
  /**
   * Replaced on every bindData call, including with null, and passed to the log reporter and the
   * subscribe callback.
   */
  public ModuleDataWrapper wrapper;
  public ModuleLogReporter fragmentLog;
  /**
   * A value of 2 selects the VIP button style in applySkin. getSkinUuid also feeds the VIP checks
   * that pick placeholders during binding.
   */
  public int skinUuid;
  public ModuleListener subscribeCallback;
  // 是否处于自动播放状态
  public boolean autoPlaying = false;

  public SingleRecommendModuleView(Context context) {
    this(context, null);
  }
  public SingleRecommendModuleView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }
  public SingleRecommendModuleView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  public CardView videoLayout;
  /**
   * Filled in initView: the expanded set from the inflated button layout, the collapsed set from a
   * separate centered layout.
   */
  public ConstraintSet expandedConstraints = new ConstraintSet(); // 原始约束
  public ConstraintSet collapsedConstraints = new ConstraintSet(); // 居中约束

  // 静音按钮控制器,单推头部始终静音
  public MultiBannerItemView.MuteController muteController = new MultiBannerItemView.MuteController() {
    @Override
    public void toggleMute() {

    }

    @Override
    public boolean isMute() {
      return true;
    }
  };

  /**
   * The skin found for this view only recolors the background. The button style depends on
   * skinUuid alone.
   */
  @Override
  public void applySkin() {
    Skin skin = SkinUtils.INSTANCE.getSkinByView(this);
    if (skin != null) {
      bgView.setRoundColor(skin.getBackgroundColor());
    }

    // Only skin id 2 gets the VIP button drawable and a fixed text and icon tint. Every other id
    // gets white text and a transparent tint.
    if(skinUuid == 2){
      subButtonLayout.setBackgroundResource(R.drawable.shape_module_single_recommend_btn_vip);
      buttonTextView.setTextColor(Color.parseColor("#FF8B572A"));
      buttonIconView.setColorFilter(Color.parseColor("#FF8B572A"));
    }else {
      subButtonLayout.setBackgroundResource(R.drawable.shape_module_single_recommend_btn);
      buttonTextView.setTextColor(Color.WHITE);
      buttonIconView.setColorFilter(Color.TRANSPARENT);
    }
  }

  /**
   * Cancels any autoplay still waiting from stop() before stopping the video and showing its
   * cover.
   */
  @Override
  public void pause() {
    handler.removeCallbacks(autoPlayRunnable);
    autoPlaying = false;
    if(videoView != null){
      // 设置不可播放
      videoView.setCanAutoPlayVod(false);
      // 停止播放视频
      videoView.stopAndShowCover();
    }
  }

  /**
   * Only video banners report ready.
   */
  @Override
  public boolean isReady() {
    return bannerType == 1;
  }

  @Override
  public void start() {
  }

  /**
   * Created with the Looper of the thread that builds the view, so autoPlayRunnable runs on that
   * thread.
   */
  public Handler handler = new Handler();
  // 显示视频并延迟开始自动播放
  @Override
  public void stop() {
    // The video view is shown even before playback begins, with the image cover hidden behind it.
    autoPlaying = true;
    videoView.setVisibility(VISIBLE);
    coverView.setVisibility(INVISIBLE);

    // Removing first keeps at most one autoplay pending however often stop() is called.
    handler.removeCallbacks(autoPlayRunnable);
    handler.postDelayed(autoPlayRunnable, 500);
  }

  public SingleRecommendModel getModel() {
    return model;
  }

  @Override
  public void release() {
  }

  /**
   * Returns -1 for every instance.
   */
  @Override
  public int getSkinBlockUuid() {
    return -1;
  }

  /**
   * 皮肤
   *
   * @return int
   */
  @Override
  public int getSkinUuid() {
    return skinUuid;
  }


  // 页面重用
  @Override
  public void clearListener() {
    // Only the log reporter and subscribe callback are dropped. The model, wrapper and views keep
    // their last values until the next bindData.
    fragmentLog = null;
    subscribeCallback = null;
  }

  //设置按钮样式,箭头或?
  public final void applyButtonState(int id) {
    // Sizes are set in dp through DisplayUtils. Ids other than 0, 1 and -1 leave the button
    // unchanged.
    if (id == 0) {//箭头
      // 修改宽度
      ViewGroup.LayoutParams layoutParams = buttonIconView.getLayoutParams();
      layoutParams.width = DisplayUtils.dpToPx(getContext(), 8);
      layoutParams.height = DisplayUtils.dpToPx(getContext(), 8);
      // 应用更改
      buttonIconView.setLayoutParams(layoutParams);
      buttonIconView.setImageResource(R.drawable.right_arrow_white);
      // 应用原始约束
      expandedConstraints.applyTo(subButtonLayout);
    } else if (id == 1) {
      // 修改宽度
      ViewGroup.LayoutParams layoutParams = buttonIconView.getLayoutParams();
      layoutParams.width = DisplayUtils.dpToPx(getContext(), 8);
      layoutParams.height = DisplayUtils.dpToPx(getContext(), 8);
      // 应用更改
      buttonIconView.setLayoutParams(layoutParams);
      buttonIconView.setImageResource(R.drawable.ic_single_recommend_subscribe_none);
      // 应用原始约束
      expandedConstraints.applyTo(subButtonLayout);
    } else if (id == -1) {//无图标
      // 修改宽度
      ViewGroup.LayoutParams layoutParams = buttonIconView.getLayoutParams();
      // A zero width hides the icon slot, and the collapsed constraints then center the text.
      layoutParams.width = DisplayUtils.dpToPx(getContext(), 0);
      layoutParams.height = DisplayUtils.dpToPx(getContext(), 8);
      // 应用更改
      buttonIconView.setLayoutParams(layoutParams);
      buttonIconView.setImageResource(0);
      // 应用约束   修改按钮布局居中
      collapsedConstraints.applyTo(subButtonLayout);
    }
  }

  public final void initView() {
    LayoutInflater.from(getContext()).inflate(R.layout.single_recommend_module_view, this);
    bgView = findViewById(R.id.bg_view);
    coverView = findViewById(R.id.cover_image);
    videoLayout = findViewById(R.id.video_layout);
    videoView = findViewById(R.id.single_video_view);
    iconView = findViewById(R.id.icon_view);
    titleView = findViewById(R.id.tv_top_vod_name);
    buttonTextView = findViewById(R.id.btn_text_view);
    buttonIconView = findViewById(R.id.btn_icon_view);
    subButtonLayout = findViewById(R.id.layout_sub_btn);
    // The expanded set must be cloned here, before applyButtonState can replace the inflated
    // constraints.
    expandedConstraints.clone(subButtonLayout);
    collapsedConstraints.clone(getContext(), R.layout.single_recommend_module_view_sub_center);

    // A tap on the video item goes through the same throttled path as a tap on the card.
    videoView.setMultiBannerCallback(new MultiBannerCallback() {
      @Override
      public void onItemClick(MultiBannerModel bannerModel, int position, View view) {
        super.onItemClick(bannerModel, position, view);
        if (ClickThrottle.isActionAllowed("CLICK_SUBSCRIBE", 500L)) {
          handleSubscribe();
        }
      }
    });

    // 订阅按钮点击
    subButtonLayout.setOnClickListener(new OnClickListener() {
      @Override
      @SensorsDataInstrumented
      public void onClick(View view) {
        // 处理点击事件
        if (ClickThrottle.isActionAllowed("CLICK_SUBSCRIBE", 500L)) {
          // The button skips handleSubscribe's filter, so it can trigger a new subscription that a
          // card tap would ignore.
          performAction();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
      }
    });


    // 订阅封面点击
    this.setOnClickListener(new View.OnClickListener() {
      @Override
      @SensorsDataInstrumented
      public void onClick(View view) {
        // The card, the video and the button share the key "CLICK_SUBSCRIBE", so a tap on any one
        // within 500 ms of another is dropped.
        if (ClickThrottle.isActionAllowed("CLICK_SUBSCRIBE", 500L)) {
          handleSubscribe();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
      }
    });
  }

  /**
   * Enables looping autoplay and starts playback. pause() undoes this through
   * setCanAutoPlayVod(false).
   */
  public Runnable autoPlayRunnable = new Runnable() {
    @Override
    public void run() {
      if(videoView != null){
        videoView.setCanAutoPlayVod(true);
        videoView.setLoopPlay(true);
        videoView.playVod();
      }
    }
  };

  // 处理点击事件通用方法
  public final void handleSubscribe(){
    if (model == null) {
      return;
    }
    // Example: with a cached buttonResponse of 0 and a new-style subscription, card and video taps
    // do nothing, and only the button reaches the subscribe callback.
    if (buttonResponse == 0 && !model.isOldSubscribe()) {
      return;
    }
    performButtonAction();
  }

  // 点击(订阅)按钮
  public final void performAction() {
    performButtonAction();
  }

  // 按钮动作(订阅)
  public final void performButtonAction() {
    if (this.model == null) {
      return;
    }

    // Only response 1 reports a click to the log before opening the redirect.
    if (model.getButtonResponse() == 1) {
      if (fragmentLog != null) {
        fragmentLog.reportSingleRecommendClick(wrapper);
      }
      JumpRouter.openContentByFields(getContext(), model.getRedirectType(), model.getRedirectValue(), model.getMddUrl());
    } else if (model.getButtonResponse() == 0) {
      if (model.isOldSubscribe()) {
        //老的订阅去播放观看
        JumpRouter.openContentByFields(getContext(), model.getRedirectType(), model.getRedirectValue(), model.getMddUrl());
      } else {
        //新的交给订阅回调处理
        if (subscribeCallback != null) {
          subscribeCallback.onSingleRecommend(wrapper, model);
        }
      }
    }
  }

  // 设置按钮布局(订阅/观看)
  public final void bindButton(SingleRecommendModel data) {
    if (data.getButtonResponse() == 0) {
      // The booked state needs a new-style subscription, an isSub flag and a logged-in user.
      // Otherwise the button is centered with no icon.
      if(!data.isOldSubscribe() && data.getIsSub() && UserSession.isLoggedIn()){
        buttonTextView.setText(R.string.home_single_recommend_booked);
        applyButtonState(1);
      }else{
        // Old-style subscriptions show "go" when the subscribe status is 0, and "watch" for any
        // other status.
        if (data.isOldSubscribe()) {
          if (data.getSubscribeStatus() == 0) {
            buttonTextView.setText(R.string.home_single_recommend_go);
          } else {
            buttonTextView.setText(R.string.home_single_recommend_watch);
          }
        } else {
          buttonTextView.setText(model.getButtonText());
        }
        applyButtonState(-1);
      }
    } else {
      // Any non-zero response shows the server text with the arrow icon.
      buttonTextView.setText(model.getButtonText());
      applyButtonState(0);

    }
  }

  /**
   * Runs bindButton again against the current model and login state, and does nothing before the
   * first successful bind.
   */
  public void refreshButton() {
    if (model == null) {
      return;
    }
    bindButton(model);
  }

  // 重新加载 动图
  public void refreshCover() {
    if (coverView == null) {
      return;
    }
    // Only image banners (type 0) with a bound model reload. Video banners are left as they are.
    if (bannerType != 0 || model == null) {
      return;
    }
    coverView.setVisibility(View.VISIBLE);
    coverView.setDefaultDrawable(PlaceholderDrawable2.createDark(coverView.getContext(), SkinUtils.INSTANCE.isVipSkinUuid(getSkinUuid())));
    coverView.loadUrl(model.getBannerUrl());
  }

  // 释放动图等资源
  public void releaseCover() {
    if (coverView == null) {
      return;
    }
    // refreshCover loads the cover again after this.
    coverView.releaseGif();
  }

  /**
   * 绑定数据
   */
  public void bindData(ModuleDataWrapper wrapper) {
    // The wrapper is stored even when it is null or has no model. In that case the previous model
    // and views stay as they were.
    this.wrapper = wrapper;
    if (wrapper == null) {
      return;
    }
    SingleRecommendModel _model = wrapper.getSingleRecommendModel();
    if (_model == null) {
      return;
    }
    // The button is bound after the model is set, because bindButton reads button text from
    // this.model.
    this.buttonResponse = _model.getButtonResponse();
    this.model = _model;
    titleView.setText(_model.getExplainText());
    bindButton(_model);

    // 设置背景图,占位色区分vip/非vip皮肤
    int skinPlaceHolderDrawable = SkinUtils.INSTANCE.isVipSkinUuid(getSkinUuid()) ? R.color.vip_style_loading_img_bg : R.color.biz_loading_img_bg;
    // The background is requested at a width of 50, with a VIP or normal loading color as
    // placeholder.
    ImageLoaderHelper.getInstance().loadImageWithOption(getContext(), bgView, _model.getBannerUrl(),
            ImageLoaderOption.create().withWidth(50).animate().withPlaceholderRes(skinPlaceHolderDrawable));
    // 设置图标
    ImageLoaderHelper.getInstance().loadImage(getContext(), iconView, _model.getIconUrl());

    //设置切换动图或者视频
    this.bannerType = _model.getBannerType();
    // Type 1 hides the image cover and binds the video. Every other type shows the image cover.
    if (bannerType == 1) {
      videoView.setVisibility(VISIBLE);
      coverView.setVisibility(INVISIBLE);

      // A local model is built from the recommendation's uuid, banner URL and source URL, with
      // media type 1.
      MultiBannerModel model = new MultiBannerModel();

      model.setMediaType(bannerType);
      model.setUuid(_model.getUuid());
      model.setBannerUrl(_model.getBannerUrl());
      model.setSourceUrl(_model.getSourceUrl());
      videoView.setMuteController(muteController);
      videoView.setCanShowMute(false);   //不显示静音按钮
      // Binds at position -1, muted through muteController and with the mute button hidden.
      videoView.bind(-1, model, SkinUtils.INSTANCE.isVipSkinUuid(getSkinUuid()));
    } else {
      // The video view stays bound to whatever it last showed. Only its visibility changes here.
      videoView.setVisibility(INVISIBLE);
      coverView.setVisibility(VISIBLE);

      // 设置封面占位图
      coverView.setDefaultDrawable(PlaceholderDrawable2.createDark(coverView.getContext(), SkinUtils.INSTANCE.isVipSkinUuid(getSkinUuid())));
      coverView.loadUrl(_model.getBannerUrl());
    }
  }

  /**
   * Without a reporter, response-1 clicks still open the redirect but are not logged.
   */
  public void setFragmentModuleLog(ModuleLogReporter fragmentLog) {
    this.fragmentLog = fragmentLog;
  }

  /**
   * Without a callback, new-style subscription taps do nothing.
   */
  public void setSubscribeCallBack(ModuleListener subscribeCallBack) {
    this.subscribeCallback = subscribeCallBack;
  }

  /**
   * Call this before bindData, because binding reads getSkinUuid to choose placeholders.
   */
  public void setTagSkinUuid(int skinUuid) {
    this.skinUuid = skinUuid;
  }
}
