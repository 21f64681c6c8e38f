/*
 * Holds one vertical video player view and sizes the container around it from the video's
 * dimensions and a shared layout config. adjustVodLayout works out the source size, then picks
 * landscape or portrait sizing and stores the resulting render height, top margin and render type
 * in layoutConfig. applyLayoutMode then blends those stored values toward a collapsed height by a
 * fraction, through layoutStaticMode or layoutAnimatedMode. bindVideoView attaches listeners that
 * send player events back to the content view and trigger further layouts. Layout calls do nothing
 * until both the container and layoutConfig are set.
 */
package app.ui.home;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.http.model.AutoVideoItem;
import com.veldato.maiduidui.videoplayer.MddVideoPlayer;
import com.veldato.maiduidui.videoplayer.MddVideoView;
import com.veldato.maiduidui.videoplayer.vertical.VerticalMddVideoView;
import com.veldato.maiduidui.view.VerticalVideoPlayContentView;

import ad.shortvideo.pendant.AutoVideoState;
import ad.bean.VerticalRenderParam;

import app.util5.ClickThrottle;
import app.util5.DisplayUtils;
import app.util5.Logger2;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.callback2.StateListener2;
import app.callback2.VerticalVideoListener;
import app.callback2.VideoPlayerCallbackAdapter;

public final class VerticalVideoHolder {
   /**
    * Same value as the upward offset, in dp, that adjustVodLayout applies to landscape videos
    * through its own literal.
    */
   public static final float topMarginDp = 63.0F;
   @NotNull
   public static final VerticalVideoHolder.Companion Companion = new VerticalVideoHolder.Companion();
   /**
    * Used only as the Logger2 tag when adjustVodLayout fails.
    */
   public final String tag;
   @NotNull
   public final VerticalVideoPlayContentView contentView;
   @Nullable
   public ViewGroup container;
   @Nullable
   public AutoVideoState contentItem;
   @Nullable
   public VerticalRenderParam layoutConfig;
   @Nullable
   public VerticalMddVideoView videoView;
   @NotNull
   public final VerticalVideoListener verticalListener;
   @NotNull
   public final StateListener2 toastListener;
   @NotNull
   public final VideoPlayerCallbackAdapter videoViewCallback;
   @NotNull
   public final MddVideoView.PlayerEventListener playerEventListener;

   /**
    * Posting defers the layout until the content view's queued work runs, so its width and height
    * have been measured. Note the argument order: anim and scrollTopAnim swap places, and force
    * becomes fromMediaPlayer. The listener runs even when adjustVodLayout returns an error code.
    */
   public final void postLayout(int w, int h, float scrollTopAnim, boolean anim, @Nullable Runnable listener, int priority, boolean force) {
      this.contentView.post(() -> {
         this.adjustVodLayout(w, h, anim, scrollTopAnim, force);
         if (listener != null) {
            listener.run();
         }
      });
   }

   public final int getCurrentTopMargin() {
      VerticalRenderParam config = this.layoutConfig;
      // Returns 0 when no config is set.
      return config != null ? config.getTopMargin() : 0;
   }

   @NotNull
   public final VerticalVideoPlayContentView getContentView() {
      return this.contentView;
   }

   @Nullable
   public final ViewGroup getContainer() {
      return this.container;
   }

   public final void setContainer(@Nullable ViewGroup container) {
      this.container = container;
   }

   @Nullable
   public final AutoVideoState getContentItem() {
      return this.contentItem;
   }

   public final void setContentItem(@Nullable AutoVideoState contentItem) {
      this.contentItem = contentItem;
   }

   @Nullable
   public final VerticalRenderParam getLayoutConfig() {
      return this.layoutConfig;
   }

   public final void setLayoutConfig(@Nullable VerticalRenderParam layoutConfig) {
      this.layoutConfig = layoutConfig;
   }

   /**
    * Only the new view is touched. Detaching callbacks from an earlier view is done by
    * unbindVideoView, so call it before switching views.
    */
   public final void bindVideoView(@Nullable VerticalMddVideoView videoView) {
      this.videoView = videoView;
      if (videoView != null) {
         videoView.setOnVideoViewCallback(this.videoViewCallback);
      }

      VerticalMddVideoView view = this.videoView;
      if (view != null) {
         view.setOnPlayerEventListener(this.playerEventListener);
      }

      view = this.videoView;
      if (view != null) {
         view.setOnVerticalVideoViewListener(this.verticalListener);
      }

      view = this.videoView;
      if (view != null) {
         view.setToastTipsShowProxyListener(this.toastListener);
      }

   }

   /**
    * Clears the video callback and the player event listener on the bound view, then drops the
    * reference.
    */
   public final void unbindVideoView() {
      VerticalMddVideoView view = this.videoView;
      if (view != null) {
         view.setOnVideoViewCallback(null);
      }

      view = this.videoView;
      if (view != null) {
         view.setOnPlayerEventListener(null);
      }

      this.videoView = null;
      view = this.videoView;
      if (view != null) {
         view.hideWaterLogo();
      }

      view = this.videoView;
      if (view != null) {
         view.setToastTipsShowProxyListener(null);
      }

      view = this.videoView;
      if (view != null) {
         view.release();
      }

   }

   /**
    * Stores the fraction in the config first, then lets renderType pick the mode. When anim is
    * true, the bound view's overlays are redrawn after the resize.
    */
   public final void applyLayoutMode(int h, float scrollTopAnim, boolean anim) {
      VerticalRenderParam config = this.layoutConfig;
      if (config != null) {
         config.setScrollTopAnimValue(scrollTopAnim);
      }

      config = this.layoutConfig;
      Integer renderType;
      if (config != null) {
         renderType = config.getRenderType();
      } else {
         renderType = null;
      }

      // Render type 1 selects animated mode. Type 0, a null type (no config) and any other value
      // all fall to static mode.
      if (renderType == null || renderType != 0) {
         if (renderType == null || renderType != 1) {
            this.layoutStaticMode(h, scrollTopAnim, anim);
         } else {
            this.layoutAnimatedMode(h, scrollTopAnim, anim);
         }
      } else {
         this.layoutStaticMode(h, scrollTopAnim, anim);
      }

      if (anim) {
         VerticalMddVideoView view = this.videoView;
         if (view != null) {
            view.updateOverlays();
         }
      }

   }

   public final boolean isVideoPlaying() {
      VerticalMddVideoView view = this.videoView;
      return view != null ? view.isPlaying() : false;
   }

   public final void resetVideoView() {
      VerticalMddVideoView view = this.videoView;
      if (view != null) {
         view.refreshControllerState();
      }

   }

   /**
    * TextUtils.equals treats two nulls as equal, so a null uuid matches when there is no content
    * item. Returns false on a mismatch or with no bound view, otherwise whatever showCenterBg
    * returns.
    */
   public final boolean applyCoverIfCurrent(@Nullable String uuid, @Nullable Drawable drawable, int contentHeight, int contentWidth) {
      AutoVideoState state = this.contentItem;
      boolean isCurrent = TextUtils.equals(state != null ? state.getCurrentVideoUuid() : null, uuid);
      boolean result = false;
      if (isCurrent) {
         VerticalMddVideoView view = this.videoView;
         if (view != null) {
            result = view.showCenterBg(drawable, contentHeight, contentWidth);
         }
      }

      return result;
   }

   /**
    * On a uuid match, asks the bound view to post its default hiding of the centre background and
    * returns that call's result. Otherwise returns false. Playback callbacks call it to clear the
    * cover background.
    */
   public final boolean isCurrentContentPlaying(@Nullable String uuid) {
      AutoVideoState state = this.contentItem;
      if (TextUtils.equals(state != null ? state.getCurrentVideoUuid() : null, uuid)) {
         VerticalMddVideoView view = this.videoView;
         if (view != null) {
            return view.postHideCenterBgDefault();
         }
      }

      return false;
   }

   /**
    * factor = 1 - outsideTopAnim blends the stored full layout with renderH. Example: top margin
    * 150, render height 1200, renderH 600, fraction 0.25 gives factor 0.75, top margin 112 and
    * height 600 + 450 = 1050. A fraction of 0 gives the full layout; a fraction of 1 gives height
    * renderH with margin 0.
    */
   public final void layoutStaticMode(int renderH, float outsideTopAnim, boolean anim) {
      ViewGroup container = this.container;
      if (container == null) {
         return;
      }

      VerticalRenderParam config = this.layoutConfig;
      if (config == null) {
         return;
      }

      ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
      if (layoutParams == null) {
         return;
      }

      ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
      float topMargin = config.getTopMargin();
      float factor = 1 - outsideTopAnim;
      // The int cast truncates toward zero, so 112.5 becomes 112.
      params.topMargin = (int) (topMargin * factor);
      params.height = renderH + (int) ((config.getRenderHeight() - renderH) * factor);
      container.setLayoutParams(params);
      VerticalMddVideoView view = this.videoView;
      ViewGroup.LayoutParams videoParams;
      if (view != null) {
         videoParams = view.getLayoutParams();
      } else {
         videoParams = null;
      }

      if (videoParams != null) {
         // The video view takes the container's blended height so the two stay the same size.
         videoParams.height = params.height;
      }

      view = this.videoView;
      if (view != null) {
         // Max render height stays at the full config height, while render height follows the
         // blended value.
         view.setMaxRenderHeight(config.getRenderHeight());
      }

      view = this.videoView;
      if (view != null) {
         view.setRenderHeight(params.height);
      }

      view = this.videoView;
      if (view != null) {
         view.setLayoutParams(videoParams);
      }

      // Static mode asks both views to lay out again. Animated mode skips these calls and relies
      // only on setLayoutParams.
      container.requestLayout();
      view = this.videoView;
      if (view != null) {
         view.requestLayout();
      }

      // The content view gets the new height and fraction as a seek step and then a finish, and
      // then the cover is repositioned.
      this.contentView.onSeekStep(params.height, outsideTopAnim);
      this.contentView.onSeekFinished(params.height, outsideTopAnim);
      this.contentView.updateCoverLayout(outsideTopAnim);
   }

   /**
    * Same arithmetic as layoutStaticMode, but the container and video view get no explicit
    * requestLayout calls.
    */
   public final void layoutAnimatedMode(int renderH, float outsideTopAnim, boolean anim) {
      ViewGroup container = this.container;
      if (container == null) {
         return;
      }

      VerticalRenderParam config = this.layoutConfig;
      if (config == null) {
         return;
      }

      ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
      if (layoutParams == null) {
         return;
      }

      ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
      float extraHeight = config.getRenderHeight() - renderH;
      float factor = 1 - outsideTopAnim;
      params.height = renderH + (int) (extraHeight * factor);
      params.topMargin = (int) (config.getTopMargin() * factor);
      container.setLayoutParams(params);
      VerticalMddVideoView view = this.videoView;
      ViewGroup.LayoutParams videoParams;
      if (view != null) {
         videoParams = view.getLayoutParams();
      } else {
         videoParams = null;
      }

      if (videoParams != null) {
         videoParams.height = params.height;
      }

      view = this.videoView;
      if (view != null) {
         view.setMaxRenderHeight(config.getRenderHeight());
      }

      view = this.videoView;
      if (view != null) {
         view.setRenderHeight(params.height);
      }

      view = this.videoView;
      if (view != null) {
         view.setLayoutParams(videoParams);
      }

      this.contentView.onSeekStep(params.height, outsideTopAnim);
      this.contentView.onSeekFinished(params.height, outsideTopAnim);
      this.contentView.updateCoverLayout(outsideTopAnim);
   }

   /**
    * Records the fraction as the out-side value, which is separate from the scroll-top value that
    * applyLayoutMode stores.
    */
   public final void updateLayoutForUuid(int renderH, @Nullable String uuid, float outsideTopAnim) {
      VerticalRenderParam config = this.layoutConfig;
      if (config != null) {
         config.setOutSideTopAnimValue(outsideTopAnim);
      }

      // Relayout happens only when the uuid matches the shown content and auto play is off. anim
      // is true only while the bound view is VISIBLE.
      if (TextUtils.equals(this.contentView.getContentUuid(), uuid) && !this.contentView.isAutoPlayEnabled()) {
         VerticalMddVideoView view = this.videoView;
         this.applyLayoutMode(renderH, outsideTopAnim, view != null && view.getVisibility() == View.VISIBLE);
      }

   }

   public final void postLayoutDelayed(long delayMillis) {
      // Even with a delay of 0, the layout waits until the content view's queued work runs.
      this.contentView.postDelayed(() -> this.layoutForVideoSize(), delayMillis);
   }

   public final void refreshLayout() {
      // Passing 0x0 forces the size to come from the AutoVideoItem or the player, since
      // fromMediaPlayer is true. -1 means the stored scroll fraction is reused. If neither source
      // has a size, the call logs and returns -5.
      this.adjustVodLayout(0, 0, true, -1.0F, true);
   }

   // Uses the player's video size when known, otherwise the stored source size, falling back to 1600x900.
   private void layoutForVideoSize() {
      VerticalRenderParam config = this.layoutConfig;
      int width;
      if (config != null) {
         width = config.getVideoSrcWidth();
      } else {
         width = 0;
      }

      config = this.layoutConfig;
      int height = 0;
      if (config != null) {
         height = config.getVideoSrcHeight();
      }

      VerticalMddVideoView view = this.videoView;
      MddVideoPlayer player;
      int playerWidth;
      if (view != null && (player = view.getMediaPlayer()) != null) {
         // The player's two stream switch params serve as width and height, and they win over the
         // stored source size when positive.
         playerWidth = player.getStreamSwitchParam1();
      } else {
         playerWidth = width;
      }

      view = this.videoView;
      MddVideoPlayer player2;
      int playerHeight;
      if (view != null && (player2 = view.getMediaPlayer()) != null) {
         playerHeight = player2.getStreamSwitchParam2();
      } else {
         playerHeight = height;
      }

      if (playerWidth > 0) {
         width = playerWidth;
      }

      if (playerHeight > 0) {
         height = playerHeight;
      }

      // Example: no stored size and no player gives 1600x900, a landscape layout. fromMediaPlayer
      // is false because the player size has already been checked above.
      this.adjustVodLayout(width > 0 ? width : 1600, height > 0 ? height : 900, true, -1.0F, false);
   }

   // Returns 0 on success, a negative code when a prerequisite for the layout is missing.
   public final int adjustVodLayout(int width, int height, boolean anim, float scrollTopAnim, boolean fromMediaPlayer) {
      // Codes: -2 no config, -3 no context, -4 no container, -5 a size or view dimension not
      // positive (also logged), -6 container without layout params. The size comes from the
      // AutoVideoItem first, then from the player, then from the arguments.
      VerticalMddVideoView view = this.videoView;
      VerticalRenderParam config = this.layoutConfig;
      if (config == null) {
         return -2;
      }

      Context context = this.contentView.getContext();
      if (context == null) {
         return -3;
      }

      ViewGroup container = this.container;
      if (container == null) {
         return -4;
      }

      AutoVideoItem autoVideoItem = this.contentView.getAutoVideoItem();
      int renderHeight = -1;
      int renderWidth;
      if (autoVideoItem != null) {
         renderWidth = autoVideoItem.getRenderVodWidth();
      } else {
         renderWidth = -1;
      }

      AutoVideoItem autoVideoItem2 = this.contentView.getAutoVideoItem();
      if (autoVideoItem2 != null) {
         renderHeight = autoVideoItem2.getRenderVodHeight();
      }

      // The player is asked only when the item gave no positive value. A missing view or player
      // yields 0, which the checks below ignore, leaving the argument in place.
      if (fromMediaPlayer) {
         if (renderWidth <= 0) {
            if (view != null) {
               MddVideoPlayer player = view.getMediaPlayer();
               if (player != null) {
                  renderWidth = player.getStreamSwitchParam1();
               } else {
                  renderWidth = 0;
               }
            } else {
               renderWidth = 0;
            }
         }

         if (renderHeight <= 0) {
            if (view != null) {
               MddVideoPlayer player = view.getMediaPlayer();
               if (player != null) {
                  renderHeight = player.getStreamSwitchParam2();
               } else {
                  renderHeight = 0;
               }
            } else {
               renderHeight = 0;
            }
         }
      }

      if (renderWidth > 0) {
         width = renderWidth;
      }

      if (renderHeight > 0) {
         height = renderHeight;
      }

      int viewWidth = this.contentView.getWidth();
      int viewHeight = this.contentView.getHeight();
      // An unmeasured content view reports 0 and ends in -5, which is why the callers post their
      // layouts.
      if (height > 0 && width > 0 && viewWidth > 0 && viewHeight > 0) {
         int seekbarH = DisplayUtils.dpToPx(context, 44.0F);
         config.setVideoSrcWidth(width);
         config.setVideoSrcHeight(height);
         config.setRenderWidth(viewWidth);
         ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
         if (layoutParams == null) {
            return -6;
         }

         ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
         // Landscape example: view 1080x2340, video 1920x1080 gives height 1080*1080/1920 = 607.
         // At density 3 the offset is 189, so top margin = (2340-607)/2 - 189 = 866 - 189 = 677. A
         // square video takes the portrait branch.
         if (width > height) {
            // Landscape video: fit to the view width and centre it, shifted up by a fixed offset.
            int topOffset = DisplayUtils.dpToPx(context, 63.0F);
            params.height = viewWidth * height / width;
            params.topMargin = (viewHeight - params.height) / 2 - topOffset;
            config.setRenderType(0);
         } else {
            // Portrait fills the view height minus the seek bar's bottom margin and the 44 dp bar,
            // and sits one bar height below the top. Example: 2340 - 60 - 132 = 2148 with top
            // margin 132.
            params.height = viewHeight - this.contentView.getSeekBarMarginBottom() - seekbarH;
            params.topMargin = seekbarH;
            config.setRenderType(1);
         }

         // Stored so the layout modes can blend from these full values.
         config.setRenderHeight(params.height);
         config.setTopMargin(params.topMargin);
         // A negative fraction means reuse the value stored by an earlier applyLayoutMode.
         float value = scrollTopAnim < 0.0F ? config.getScrollTopAnimValue() : scrollTopAnim;
         // computeRenderHeight supplies the height reached when the fraction is 1.
         this.applyLayoutMode(config.computeRenderHeight(context), value, anim);
         if (view != null) {
            view.setMaxRenderHeight(config.getRenderHeight());
         }

         if (anim && view != null) {
            // The view is made visible only on animated layouts.
            view.setVisibility(View.VISIBLE);
         }

         return 0;
      }

      Logger2.logError(this.tag, "adjustVodLayout error " + width + " " + height + " " + viewWidth + " " + viewHeight);
      return -5;
   }

   public final void postRefreshDelayed(long delayMillis) {
      // Deferred like postLayoutDelayed, but runs refreshLayout, which reads sizes from the item
      // or player.
      this.contentView.postDelayed(() -> this.refreshLayout(), delayMillis);
   }

   public final void stopPlayback() {
      VerticalMddVideoView view = this.videoView;
      if (view != null) {
         view.stopPlay();
      }

   }

   /**
    * The anonymous listeners keep a reference to this holder and read its fields only when called.
    */
   public VerticalVideoHolder(@NotNull VerticalVideoPlayContentView contentView) {
      this.contentView = contentView;
      this.tag = VerticalVideoHolder.class.getSimpleName();
      this.verticalListener = new VerticalVideoListener() {
         @Override
         public void onVerticalAction() {
            // A vertical action is forwarded to the content view as a like request.
            getContentView().onLikeRequested();
         }
      };
      this.toastListener = new StateListener2() {
         @Override
         public void onStateUpdate(int state, boolean start) {
            // Only state 99 reaches the toast tips. Every other state is dropped.
            if (state == 99) {
               getContentView().showToastTips(state, start);
            }

         }
      };
      this.videoViewCallback = new VideoPlayerCallbackAdapter() {
         @Override
         public boolean canShowNext() {
            // The answer comes straight from the content view's hasWatermark.
            return getContentView().hasWatermark();
         }

         @Override
         public void onBufferStart() {
            getContentView().setVideoCoverViewVisible(false);
            isCurrentContentPlaying(getContentView().getContentUuid());
            getContentView().post(() -> refreshLayout());
            getContentView().onPlaybackStart();
         }

         @Override
         public void onVideoPlayerLog(int code, @NotNull String msg) {
            getContentView().onPlaybackError(code, msg);
         }

         @Override
         public boolean isDanmuEnabled() {
            // Asked at the end of playback: the bound view plays the video again and the end view is
            // left out.
            VerticalMddVideoView view = videoView;
            if (view != null) {
               view.replayPlayer();
            }

            return true;
         }
      };
      this.playerEventListener = new MddVideoView.PlayerEventListener() {
         @Override
         public void onPlayBegin() {
            VerticalMddVideoView view = videoView;
            if (view != null) {
               view.clearCenterBg();
            }

            if (getContentView().isCoverVisible()) {
               getContentView().setCoverVisibility(false, true);
            }

            View playButton = getContentView().findViewById(R.id.video_play_button);
            if (playButton != null) {
               playButton.setVisibility(View.GONE);
            }

            getContentView().enableSeekBar();
            isCurrentContentPlaying(getContentView().getContentUuid());
         }

         @Override
         public void onStateChanged(int state) {
            // Every state first schedules the centre background to hide after 2500 ms.
            VerticalMddVideoView view = videoView;
            if (view != null) {
               view.postHideCenterBg(2500L);
            }

            // States -1 and 7 fall through to the relayout below. 1 shows the controller, 3 passes
            // the player size to the content view, and 5 reports the end. Any other state stops
            // here.
            if (state != -1) {
               if (state == 1) {
                  VerticalMddVideoView view1 = videoView;
                  if (view1 != null) {
                     view1.showControllerView();
                  }

                  return;
               }

               if (state == 3) {
                  VerticalMddVideoView view1 = videoView;
                  MddVideoPlayer player;
                  int videoWidth;
                  if (view1 != null && (player = view1.getMediaPlayer()) != null) {
                     videoWidth = player.getStreamSwitchParam1();
                  } else {
                     // Without a player, -1 is passed for both width and height.
                     videoWidth = -1;
                  }

                  int videoHeight = -1;
                  VerticalMddVideoView view2 = videoView;
                  if (view2 != null) {
                     MddVideoPlayer player2 = view2.getMediaPlayer();
                     if (player2 != null) {
                        videoHeight = player2.getStreamSwitchParam2();
                     }
                  }

                  getContentView().setRenderSize(videoWidth, videoHeight);
                  return;
               }

               if (state == 5) {
                  getContentView().onPlaybackEnded();
                  return;
               }

               if (state != 7) {
                  return;
               }
            }

            // Posts layoutForVideoSize, then hides the cover and the current centre background.
            postLayoutDelayed(0L);
            getContentView().setVideoCoverViewVisible(false);
            isCurrentContentPlaying(getContentView().getContentUuid());
         }

         @Override
         public void readFrameOutTimeCallBack(int code) {
            // Reset and replay run only when ClickThrottle allows this fixed key at a 5000 ms
            // interval.
            if (ClickThrottle.isActionAllowed("readFrameOutTimeCallBack", 5000L)) {
               VerticalMddVideoView view = videoView;
               if (view != null) {
                  view.resetPlayer();
               }

               VerticalMddVideoView view1 = videoView;
               if (view1 != null) {
                  view1.replayPlayer();
               }
            }

         }

         @Override
         public void onNetworkChanged() {
         }

         @Override
         public boolean isActive() {
            // Always reports false.
            return false;
         }

         @Override
         public void onPlayComplete() {
         }

         @Override
         public void onProgressUpdate(int currentTime, int bufferTime, int duration) {
            getContentView().updateProgress(currentTime, bufferTime, duration);
         }

         @Override
         public void onSeekTo(int second) {
         }

         @Override
         public void initPcdnUrlResult(int result, boolean success) {
         }

         @Override
         public void loadDNSError(@Nullable String host) {
         }

         // The proxy and cache hooks answer false or null and do nothing else.
         @Override
         public boolean onMddCheckFreePreProxyCache(@Nullable String url) {
            return false;
         }

         @Override
         public void onMddPlayerAdTsTagChange(int prePercent, int percent) {
         }

         @Override
         public boolean onMddPlayerProxyCreate(@Nullable String url, @Nullable String host, @Nullable String extra) {
            return false;
         }

         @Override
         @Nullable
         public String onMddProxyUrlPreCreate(@Nullable String urlStr) {
            return null;
         }

         @Override
         public void onPlayEvent(int eventCode, @Nullable Bundle bundle) {
            // Only event code 2009 triggers a posted refreshLayout. All other codes are ignored.
            if (eventCode == 2009) {
               View view = getContentView();
               if (view != null) {
                  view.post(() -> refreshLayout());
               }
            }

         }

         @Override
         public int onPreStartPlayTimeCb() {
            // Always returns 0.
            return 0;
         }

         @Override
         public void onSnapshotSaveResult(boolean success) {
         }

         @Override
         public void onStreamSwitchSuccess() {
         }

         @Override
         public void setHeaderCb(int code, @Nullable Map<String, String> headers, @Nullable String url) {
         }
      };
   }

   /**
    * Has no members and is only instantiated as the static Companion field.
    */
   public static final class Companion {
      public Companion() {
      }
   }
}
