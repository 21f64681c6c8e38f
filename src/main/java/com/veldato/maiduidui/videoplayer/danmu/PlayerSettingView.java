/*
 * Builds and drives the player's settings panel: a FrameLayout that inflates its own layout, wires
 * click, touch and toggle listeners to its child views, and slides in from the right or from the
 * bottom depending on videoOrientation. User choices are not acted on here; they are forwarded to
 * the listener fields the host sets (speed, skip toggles, timing-off mode, share, report,
 * download, bitrate), and the panel hides itself after share, report, share-bottom and download
 * actions. Host state comes back in through setters such as setVodInfoBean, setBitrateList and
 * updateTimingOffViews. show() refreshes the download icons and skip toggles each time the panel
 * opens.
 */
package com.veldato.maiduidui.videoplayer.danmu;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common2.DensityUtils;
import app.runtime.AppRuntime;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.videoplayer.R;
import com.veldato.maiduidui.videoplayer.adapter.MutiBitrateSettingAdapter;
import com.veldato.maiduidui.videoplayer.bean.MddBitrateModel;
import com.veldato.maiduidui.videoplayer.bean.VideoInfo;

import java.util.ArrayList;
import java.util.List;

import app.util5.ClickThrottle;
import app.util5.DateUtils2;
import app.util5.DisplayUtils;
import app.util5.DrawableUtils;
import app.util5.NumberUtils2;

import app.callback2.BitrateSelectListener;
import app.callback2.LoginStateProvider;
import app.callback2.PlayerStateListener;
import app.callback2.ProxyCacheCallback;
import app.callback2.SpeedChangeListener;

/**
 * Implements OnClickListener for the reset, share-bottom, download and timing-off views, and
 * AnimationListener for all four slide animations, so one instance handles both kinds of event.
 */
public class PlayerSettingView extends FrameLayout implements View.OnClickListener, Animation.AnimationListener {

    /**
     * Each of the four animations has this view as its listener; onAnimationEnd tells them apart
     * by identity to decide the final visibility.
     */
    public Animation slideInFromRightAnimation;
    public Animation slideOutToRightAnimation;
    public Animation slideInFromBottomAnimation;
    public Animation slideOutToBottomAnimation;
    //分享布局是否已经显示
    public boolean isShare = false;
    /**
     * Wall-clock millis of the last touch on either skip toggle. It stays -1 until the first
     * touch, which keeps the one-second check in skipCheckedChangeListener failing.
     */
    public long lastTouchTime = -1;
    /**
     * Current timing-off mode, 0 to 4. Within this class it is set only by updateTimingOffViews,
     * and selectTimingOffMode compares against it to drop repeat selections.
     */
    public int timingOffMode = 0;

    /**
     * Listeners supplied by the host; each may be null, and every call made through them here is
     * null-checked first.
     */
    public PlayerActionListener actionListener;
    public ProxyCacheCallback skipToggleListener;
    public LoginStateProvider userStatusListener;
    public PlayerStateListener playerSettingViewListener;
    public VideoShareListener videoShareListener;
    public VideoOtherActionListener videoOtherActionListener;
    public SpeedChangeListener playRateItemClickListener;

    public LinearLayout containerLayout;

    public View shareBottomLayout;
    public View downButtonLayout;
    public ImageView episodeVipDownFlagView;
    public View leftBitrateView;

    public LinearLayout vodSkipContainerLayout;

    public LinearLayout vodSkipEndContainerLayout;
    public LinearLayout vodSkipStartContainerLayout;

    public ToggleButton skipStartToggleButton;
    public ToggleButton skipEndToggleButton;

    public TextView skipStartInfoText;
    public TextView skipEndInfoText;

    public boolean showShareLayout = false;

    /**
     * The five speed views in layout order; updateRateItemColors walks this list, so a speed view
     * not added here would never be highlighted.
     */
    public List<TextView> rateItemViews;
    public TextView rateItemView1;
    public TextView rateItemView2;
    public TextView rateItemView3;
    public TextView rateItemView4;
    public TextView rateItemView5;

    public View shareTitleLayout;
    public View shareWechatLayout;
    public View shareWcFriendsLayout;
    public View shareQqLayout;
    public View shareQqZoneLayout;
    public View shareSinaLayout;
    public View shareContentLayout;
    public View reportContentLayout;
    public View settingContentLayout;
    public TextView resetPlayerButton;

    /**
     * Source of the video uuid for the skip callbacks and of the cache type for the download
     * icons; when null, download is hidden and a null uuid is passed on.
     */
    public VideoInfo videoInfo;

    public TextView timingOffTurnOffView;
    public TextView timingOffWhenPlayEndingView;
    public TextView timingOff30MinutesView;
    public TextView timingOff60MinutesView;
    public TextView timingOff90MinutesView;

    public LinearLayout bitrateContainer;
    public View bitrateContainerLine;
    public RecyclerView bitrateRecyclerView;
    public MutiBitrateSettingAdapter bitrateAdapter;
    /**
     * Backing list handed to bitrateAdapter in initView; setBitrateList clears and refills this
     * same instance rather than assigning a new list.
     */
    public List<MddBitrateModel> bitrateList = new ArrayList<>();

    /**
     * 2 selects the bottom slide animations; 1 selects the narrow side-panel size in
     * setVideoOrientation; any other value gets full width and a fixed height.
     */
    public int videoOrientation = 0;

    public View imgShareTvLayout;
    public View downImgLayout;
    public View vodSettingActionLayout;

    /**
     * Every constructor calls initView, so the inflated children and animations are in place
     * before any setter runs.
     */
    public PlayerSettingView(@NonNull Context context) {
        super(context);
        initView();
    }

    public PlayerSettingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PlayerSettingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Maps the tapped share layout to a numeric share type, e.g. shareQqLayout sends 4 and
     * shareSinaLayout sends 3, then hides the panel. With no videoShareListener it only records
     * the click and leaves the panel open. The tracking call runs on both paths.
     */
    public View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (videoShareListener == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (v == shareWechatLayout) {
                videoShareListener.onShareAction(1);
            } else if (v == shareWcFriendsLayout) {
                videoShareListener.onShareAction(2);
            } else if (v == shareQqLayout) {
                videoShareListener.onShareAction(4);
            } else if (v == shareQqZoneLayout) {
                videoShareListener.onShareAction(5);
            } else if (v == shareSinaLayout) {
                videoShareListener.onShareAction(3);
            }
            hideWithAnimation();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Sends action 0 for the report layout and then hides the panel; without
     * videoOtherActionListener the panel stays open.
     */
    public View.OnClickListener reportClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (videoOtherActionListener == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (v == reportContentLayout) {
                videoOtherActionListener.onOtherAction(0);
            }
            hideWithAnimation();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    public View.OnClickListener rateItemClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // The tag holds the speed times 100; e.g. a tag of "150" gives 150 / 100.0F = 1.5f,
            // and a missing or non-numeric tag falls back to 100, i.e. 1.0f.
            float speed = NumberUtils2.parseIntOrDefault(String.valueOf(v.getTag()), 100) / 100.0F;
            // Highlights first so the panel reflects the choice even when no speed listener is
            // set; false is passed as the second argument on this path.
            updateRateItemColors(speed);
            if (playRateItemClickListener != null) {
                playRateItemClickListener.onSpeedChanged(speed, false);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    // Records the time of a user touch so that programmatic toggle changes can be told apart
    public View.OnTouchListener touchListener = (v, event) -> {
        lastTouchTime = System.currentTimeMillis();
        return false;
    };

    /**
     * Forwards a toggle change only when it lands within one second of a touch on a toggle;
     * setChecked calls from updateSkipToggleState or the reset button are otherwise filtered out
     * here. The start toggle reports type 0, any other button type 1.
     */
    public CompoundButton.OnCheckedChangeListener skipCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        @SensorsDataInstrumented
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            // Math.abs also rejects a touch time lying more than a second in the future, e.g.
            // after the clock moves back.
            if (Math.abs(System.currentTimeMillis() - lastTouchTime) > 1000L) {
                SensorsDataAutoTrackHelper.trackViewOnClick(button);
                return;
            }
            if (button == skipStartToggleButton) {
                notifySkipSettingChanged(0, isChecked);
            } else {
                notifySkipSettingChanged(1, isChecked);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(button);
        }
    };

    /**
     * Repaints the timing-off row from host state: every option is reset to the default color and
     * the three duration views to their fixed labels, then the view matching mode gets the
     * selected color. For modes 2 to 4, offTime is taken as seconds and, when it differs from
     * defOffTime, replaces that view's label with a formatted duration; e.g. mode 3 with offTime
     * 1200 and defOffTime 3600 formats 1,200,000 ms into the 60-minute view. A mode outside 0 to 4
     * leaves every option unselected.
     */
    public void updateTimingOffViews(int mode, long offTime, long defOffTime) {
        timingOffMode = mode;
        int selectedColor = getResources().getColor(R.color.def_t6_text_color);
        int defaultColor = getResources().getColor(R.color.biz_alpha_65_ffffff);
        timingOffTurnOffView.setTextColor(defaultColor);
        timingOffWhenPlayEndingView.setTextColor(defaultColor);
        timingOff30MinutesView.setTextColor(defaultColor);
        timingOff60MinutesView.setTextColor(defaultColor);
        timingOff90MinutesView.setTextColor(defaultColor);

        // Labels are restored on every call so a duration shown for a previous mode does not
        // linger on another option.
        timingOff30MinutesView.setText("30分钟");
        timingOff60MinutesView.setText("60分钟");
        timingOff90MinutesView.setText("90分钟");

        if (mode == 0) {
            timingOffTurnOffView.setTextColor(selectedColor);
        } else if (mode == 1) {
            timingOffWhenPlayEndingView.setTextColor(selectedColor);
        } else if (mode == 2) {
            timingOff30MinutesView.setTextColor(selectedColor);
            if (offTime != defOffTime) {
                // offTime is a long, so the multiplication by 1000 is done in long arithmetic.
                long millis = offTime * 1000;
                String title = DateUtils2.formatDuration(millis);
                timingOff30MinutesView.setText(title);
            }
        } else if (mode == 3) {
            timingOff60MinutesView.setTextColor(selectedColor);
            if (offTime != defOffTime) {
                long millis = offTime * 1000;
                String title = DateUtils2.formatDuration(millis);
                timingOff60MinutesView.setText(title);
            }
        } else if (mode == 4) {
            timingOff90MinutesView.setTextColor(selectedColor);
            if (offTime != defOffTime) {
                long millis = offTime * 1000;
                String title = DateUtils2.formatDuration(millis);
                timingOff90MinutesView.setText(title);
            }
        }
    }

    /**
     * Toggling the skip row also moves the share title: a 22dp top margin when the row shows, 32dp
     * when it is gone.
     */
    public void setSkipLayoutVisible(boolean isShow) {
        if (isShow) {
            vodSkipContainerLayout.setVisibility(View.VISIBLE);
        } else {
            vodSkipContainerLayout.setVisibility(View.GONE);
        }
        updateShareTitleMargin(isShow);
    }

    /**
     * Sizes the speed row at 64dp on tablets and 40dp elsewhere; the cast requires layout_rate to
     * sit in a LinearLayout.
     */
    public final void adjustRateLayoutHeight() {
        View layoutRate = findViewById(R.id.layout_rate);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layoutRate.getLayoutParams();
        if (AppRuntime.getInstance().isTablet()) {
            layoutParams.height = DisplayUtils.dpToPx(getContext(), 64);
        } else {
            layoutParams.height = DisplayUtils.dpToPx(getContext(), 40);
        }
        layoutRate.setLayoutParams(layoutParams);
    }

    public final void updateShareTitleMargin(boolean isShow) {
        // Guards against a missing share title view; the margin update is then skipped.
        if (shareTitleLayout == null) {
            return;
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) shareTitleLayout.getLayoutParams();
        if (isShow) {
            layoutParams.topMargin = DisplayUtils.dpToPx(getContext(), 22);
        } else {
            layoutParams.topMargin = DisplayUtils.dpToPx(getContext(), 32);
        }
        shareTitleLayout.setLayoutParams(layoutParams);
    }

    /**
     * Commits the final visibility once a slide finishes: slide-outs end GONE, slide-ins end
     * VISIBLE. clearAnimation then detaches the finished animation from this view.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        if (animation == slideOutToRightAnimation || animation == slideOutToBottomAnimation) {
            setVisibility(GONE);
        } else if (animation == slideInFromRightAnimation || animation == slideInFromBottomAnimation) {
            setVisibility(VISIBLE);
        }
        clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    /**
     * Handles the views registered with this in initView. Reset sets speed 1.0, turns on both skip
     * toggles and selects timing-off mode 0; share-bottom and download call actionListener and
     * then hide the panel; the five timing-off views select modes 0 to 4.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v == resetPlayerButton) {
            if (playRateItemClickListener != null) {
                playRateItemClickListener.onSpeedChanged(1f, false);
            }
            updateRateItemColors(1f);
            // setChecked alone would be dropped by the touch check in skipCheckedChangeListener,
            // so each toggle that actually changes is reported explicitly; a toggle already on is
            // left alone and not reported.
            if (!skipStartToggleButton.isChecked()) {
                skipStartToggleButton.setChecked(true);
                notifySkipSettingChanged(0, true);
            }

            if (!skipEndToggleButton.isChecked()) {
                skipEndToggleButton.setChecked(true);
                notifySkipSettingChanged(1, true);
            }
            // Only reaches actionListener if mode 0 is not already current.
            selectTimingOffMode(0);
        } else if (v == shareBottomLayout) {
            if (actionListener != null) {
                actionListener.onShareBottomClick();
            }
            hideWithAnimation();
        } else if (v == downButtonLayout) {
            if (actionListener != null) {
                actionListener.onDownloadClick();
            }
            hideWithAnimation();
        } else if (v == timingOffTurnOffView) {
            selectTimingOffMode(0);
        } else if (v == timingOffWhenPlayEndingView) {
            selectTimingOffMode(1);
        } else if (v == timingOff30MinutesView) {
            selectTimingOffMode(2);
        } else if (v == timingOff60MinutesView) {
            selectTimingOffMode(3);
        } else if (v == timingOff90MinutesView) {
            selectTimingOffMode(4);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Slides out downward when videoOrientation is 2 and to the right otherwise; the view becomes
     * GONE in onAnimationEnd, not here. A call rejected by ClickThrottle for this class name with
     * its 500 ms window, or made while the panel is not VISIBLE, does nothing.
     */
    public void hideWithAnimation() {
        if (!ClickThrottle.isActionAllowed(getClass().getName(), 500L)) {
            return;
        }
        if (getVisibility() == VISIBLE) {
            if (videoOrientation == 2) {
                startAnimation(slideOutToBottomAnimation);
            } else {
                startAnimation(slideOutToRightAnimation);
            }
        }
    }

    /**
     * Type 0 is the start toggle and goes to onProxyStop; any other type goes to onProxyStart,
     * both with the current uuid (null without videoInfo). playerSettingViewListener gets the same
     * change with the type, so both listeners are told when both are set.
     */
    public final void notifySkipSettingChanged(int type, boolean isChecked) {
        String uuid = getVodUuid();
        if (skipToggleListener != null) {
            if (type == 0) {
                skipToggleListener.onProxyStop(uuid, isChecked);
            } else {
                skipToggleListener.onProxyStart(uuid, isChecked);
            }
        }
        if (playerSettingViewListener != null) {
            playerSettingViewListener.onPlayModeChanged(isChecked, type);
        }
    }

    /**
     * Asks the host to apply a timing-off mode only when it differs from timingOffMode; the field
     * and the highlight stay as they are until the host calls updateTimingOffViews.
     */
    public final void selectTimingOffMode(int mode) {
        if (actionListener != null) {
            if (timingOffMode != mode) {
                actionListener.onTimingOffSelected(mode);
            }
        }
    }

    /**
     * Inflates player_setting_view into this frame, loads the four slide animations, then looks up
     * and wires each child view. It ends with adjustRateLayoutHeight, which needs layout_rate to
     * be inflated already.
     */
    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.player_setting_view, this);

        slideInFromRightAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.player_slide_in_from_right);
        slideInFromRightAnimation.setAnimationListener(this);
        slideOutToRightAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.player_slide_out_to_right);
        slideOutToRightAnimation.setAnimationListener(this);
        slideInFromBottomAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.player_slide_in_from_bottom);
        slideInFromBottomAnimation.setAnimationListener(this);
        slideOutToBottomAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.player_slide_out_to_bottom);
        slideOutToBottomAnimation.setAnimationListener(this);

        // Clicks that reach this frame itself hide the panel.
        setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                hideWithAnimation();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        containerLayout = findViewById(R.id.container_layout);
        shareBottomLayout = findViewById(R.id.layout_share_bottom);
        shareBottomLayout.setOnClickListener(this);
        downButtonLayout = findViewById(R.id.layout_down_btn);
        downButtonLayout.setOnClickListener(this);
        episodeVipDownFlagView = findViewById(R.id.episode_vip_down_flag_view);
        leftBitrateView = findViewById(R.id.view_left_bitrate);
        vodSkipContainerLayout = findViewById(R.id.vod_skip_container_layout);
        vodSkipStartContainerLayout = findViewById(R.id.vod_skip_start_container_layout);
        vodSkipEndContainerLayout = findViewById(R.id.vod_skip_end_container_layout);
        skipStartToggleButton = findViewById(R.id.vod_skip_start_toggle_button);
        skipEndToggleButton = findViewById(R.id.vod_skip_end_toggle_button);
        skipStartInfoText = findViewById(R.id.text_skip_start_info);
        skipEndInfoText = findViewById(R.id.text_skip_end_info);
        // Each toggle gets both listeners: the touch listener stamps lastTouchTime, which the
        // checked-change listener needs in order to accept a change.
        skipStartToggleButton.setOnCheckedChangeListener(skipCheckedChangeListener);
        skipEndToggleButton.setOnCheckedChangeListener(skipCheckedChangeListener);
        skipStartToggleButton.setOnTouchListener(touchListener);
        skipEndToggleButton.setOnTouchListener(touchListener);

        // The list order matches the five rate views; show() displays the fifth only when isCinema
        // is true.
        rateItemViews = new ArrayList<>();
        rateItemView1 = findViewById(R.id.rate_item_view1);
        rateItemView1.setOnClickListener(rateItemClickListener);
        rateItemView2 = findViewById(R.id.rate_item_view2);
        rateItemView2.setOnClickListener(rateItemClickListener);
        rateItemView3 = findViewById(R.id.rate_item_view3);
        rateItemView3.setOnClickListener(rateItemClickListener);
        rateItemView4 = findViewById(R.id.rate_item_view4);
        rateItemView4.setOnClickListener(rateItemClickListener);
        rateItemView5 = findViewById(R.id.rate_item_view5);
        rateItemView5.setOnClickListener(rateItemClickListener);
        rateItemViews.add(rateItemView1);
        rateItemViews.add(rateItemView2);
        rateItemViews.add(rateItemView3);
        rateItemViews.add(rateItemView4);
        rateItemViews.add(rateItemView5);

        shareTitleLayout = findViewById(R.id.layout_share_title);
        shareWechatLayout = findViewById(R.id.layout_share_wechat);
        shareWcFriendsLayout = findViewById(R.id.layout_share_wc_friends);
        shareQqLayout = findViewById(R.id.layout_share_qq);
        shareQqZoneLayout = findViewById(R.id.layout_share_qq_zone);
        shareSinaLayout = findViewById(R.id.layout_share_sina);
        shareContentLayout = findViewById(R.id.layout_share_content);
        shareWechatLayout.setOnClickListener(shareClickListener);
        shareWcFriendsLayout.setOnClickListener(shareClickListener);
        shareQqLayout.setOnClickListener(shareClickListener);
        shareQqZoneLayout.setOnClickListener(shareClickListener);
        shareSinaLayout.setOnClickListener(shareClickListener);
        reportContentLayout = findViewById(R.id.layout_report_content);
        reportContentLayout.setOnClickListener(reportClickListener);

        resetPlayerButton = findViewById(R.id.reset_player_button);
        resetPlayerButton.setOnClickListener(this);
        // Pill background for the reset button with a 50dp corner radius, using the same #14FFFFFF
        // fill as the share and download circles below.
        DrawableUtils.applyBackground(resetPlayerButton, DrawableUtils.roundedSolid(getContext(), Color.parseColor("#14FFFFFF"), DisplayUtils.dpToPx(getContext(), 50)));

        timingOffTurnOffView = findViewById(R.id.vTimingOffTurnOff);
        timingOffWhenPlayEndingView = findViewById(R.id.vTimingOffWhenPlayEnding);
        timingOff30MinutesView = findViewById(R.id.vTimingOffFor30Minutes);
        timingOff60MinutesView = findViewById(R.id.vTimingOffFor60Minutes);
        timingOff90MinutesView = findViewById(R.id.vTimingOffFor90Minutes);
        timingOffTurnOffView.setOnClickListener(this);
        timingOffWhenPlayEndingView.setOnClickListener(this);
        timingOff30MinutesView.setOnClickListener(this);
        timingOff60MinutesView.setOnClickListener(this);
        timingOff90MinutesView.setOnClickListener(this);

        bitrateContainer = findViewById(R.id.bitrate_container);
        bitrateContainerLine = findViewById(R.id.bitrate_container_line);
        bitrateRecyclerView = findViewById(R.id.bitrate_recyclerview);
        // Bitrate options scroll horizontally in one row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        bitrateRecyclerView.setLayoutManager(linearLayoutManager);
        bitrateAdapter = new MutiBitrateSettingAdapter(bitrateList);
        bitrateRecyclerView.setAdapter(bitrateAdapter);

        settingContentLayout = findViewById(R.id.layout_setting_content);
        // Tablets get 100dp of top padding above the settings content, other devices 20dp.
        if (AppRuntime.getInstance().isTablet()) {
            settingContentLayout.setPadding(0, DisplayUtils.dpToPx(getContext(), 100), 0, 0);
        } else {
            settingContentLayout.setPadding(0, DisplayUtils.dpToPx(getContext(), 20), 0, 0);
        }


        imgShareTvLayout = findViewById(R.id.layout_img_share_tv);
        downImgLayout = findViewById(R.id.layout_down_img);
        vodSettingActionLayout = findViewById(R.id.layout_vod_setting_action);

        DrawableUtils.applyBackground(imgShareTvLayout, DrawableUtils.solidOvalContext(getContext(), Color.parseColor("#14FFFFFF")));
        DrawableUtils.applyBackground(downImgLayout, DrawableUtils.solidOvalContext(getContext(), Color.parseColor("#14FFFFFF")));
        adjustRateLayoutHeight();
    }

    /**
     * Replaces the bitrate options; null leaves the list empty. With more than three options the
     * list stretches to full width and the left spacer is hidden; with three or fewer it wraps its
     * content and the spacer shows, e.g. 4 items give MATCH_PARENT and 3 give WRAP_CONTENT.
     * userStatusListener is handed to the adapter on each call, so a listener set later reaches
     * the adapter only on the next call.
     */
    public void setBitrateList(List<MddBitrateModel> bitrateList) {
        this.bitrateList.clear();
        if (bitrateList != null) {
            this.bitrateList.addAll(bitrateList);
        }
        ViewGroup.LayoutParams param = bitrateRecyclerView.getLayoutParams();
        if (this.bitrateList.size() > 3) {
            leftBitrateView.setVisibility(GONE);
            param.width = LinearLayout.LayoutParams.MATCH_PARENT;
        } else {
            leftBitrateView.setVisibility(VISIBLE);
            param.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        }
        bitrateRecyclerView.setLayoutParams(param);
        bitrateAdapter.setUserStatusListener(userStatusListener);
        bitrateAdapter.notifyDataSetChanged();
    }

    /**
     * Pass-through to bitrateAdapter, skipped if the adapter field is null; the two setters below
     * work the same way.
     */
    public void setCurrentBitrateModel(MddBitrateModel bitrateData) {
        if (bitrateAdapter != null) {
            bitrateAdapter.setCurrentBitrateModel(bitrateData);
        }
    }

    public void setLocalBitrateType(int type) {
        if (bitrateAdapter != null) {
            bitrateAdapter.setLocalBitrateType(type);
        }
    }

    public void setOnBitrateItemClickListener(BitrateSelectListener listener) {
        if (bitrateAdapter != null) {
            bitrateAdapter.setOnBitrateItemClickListener(listener);
        }
    }

    /**
     * The flag is stored even when the views are missing; the share title and content visibility
     * is then left untouched.
     */
    public void setShowShareLayout(boolean showShareLayout) {
        this.showShareLayout = showShareLayout;
        if (shareContentLayout == null || shareTitleLayout == null) return;
        shareContentLayout.setVisibility(showShareLayout ? View.VISIBLE : View.GONE);
        shareTitleLayout.setVisibility(showShareLayout ? View.VISIBLE : View.GONE);
    }

    /**
     * Orientation 1 gives the container a fixed width of 345 (from getLayoutWidth) and full
     * height, as a side panel; any other value gives full width and a height of 320, both numbers
     * going through DensityUtils.toPixels. The layout params are changed in place without
     * setLayoutParams, so the new size applies on the next layout pass.
     */
    public void setVideoOrientation(int videoOrientation) {
        this.videoOrientation = videoOrientation;
        if (videoOrientation == 1) {
            containerLayout.getLayoutParams().width = DensityUtils.toPixels(getContext(), getLayoutWidth());
            containerLayout.getLayoutParams().height = LayoutParams.MATCH_PARENT;
        } else {
            containerLayout.getLayoutParams().width = LayoutParams.MATCH_PARENT;
            containerLayout.getLayoutParams().height = DensityUtils.toPixels(getContext(), 320);
        }
    }

    private int getLayoutWidth() {
        return 345;
    }

    /**
     * Makes the panel visible before starting the slide-in, and refreshes the download icons, the
     * fifth speed option and the skip toggles from current host state.
     */
    public void show(boolean isCinema){
        setVisibility(VISIBLE);

        // Always passes true, so download visibility here depends only on videoInfo and the login
        // and cache-type checks.
        updateVipIcons(true);
        rateItemView5.setVisibility(isCinema?VISIBLE:GONE);
        if (videoOrientation == 2) {
            startAnimation(slideInFromBottomAnimation);
        } else {
            startAnimation(slideInFromRightAnimation);
        }
        updateSkipToggleState();
    }

    /**
     * Reads four flags from skipToggleListener for the current uuid: shouldFallback enables the
     * start toggle and shouldSkipProxy gives its checked state; shouldUseProxy enables the end
     * toggle and shouldPreCreateProxy gives its checked state. A disabled toggle is greyed to half
     * alpha and unchecked, and its row takes the vod_setting_layout_skin_h height and shows its
     * info text; an enabled one takes the _def height and hides the text. Without a listener both
     * toggles end up disabled.
     */
    public final void updateSkipToggleState() {
        String vodUuid = getVodUuid();
        ViewGroup.LayoutParams startLayoutParams = vodSkipStartContainerLayout.getLayoutParams();
        ViewGroup.LayoutParams endLayoutParams = vodSkipEndContainerLayout.getLayoutParams();
        boolean startSkipProxy = false;
        boolean endSkipProxy = false;
        boolean startEnable = false;
        boolean endEnable = false;
        if (skipToggleListener != null) {
            startSkipProxy = skipToggleListener.shouldSkipProxy(vodUuid);
            endSkipProxy = skipToggleListener.shouldPreCreateProxy(vodUuid);
            startEnable = skipToggleListener.shouldFallback(vodUuid);
            endEnable = skipToggleListener.shouldUseProxy(vodUuid);
        }
        if (!startEnable) {
            startLayoutParams.height = (int) (getContext().getResources().getDimension(R.dimen.vod_setting_layout_skin_h));
            skipStartInfoText.setVisibility(VISIBLE);
            skipStartToggleButton.setEnabled(false);
            skipStartToggleButton.setAlpha(0.5f);
            // This and the other setChecked calls below fire skipCheckedChangeListener, which
            // drops them unless a toggle was touched in the last second.
            skipStartToggleButton.setChecked(false);
        } else {
            startLayoutParams.height = (int) (getContext().getResources().getDimension(R.dimen.vod_setting_layout_skin_h_def));
            skipStartInfoText.setVisibility(GONE);
            skipStartToggleButton.setEnabled(true);
            skipStartToggleButton.setAlpha(1.0f);
            skipStartToggleButton.setChecked(startSkipProxy);
        }
        if (!endEnable) {
            endLayoutParams.height = (int) (getContext().getResources().getDimension(R.dimen.vod_setting_layout_skin_h));
            skipEndInfoText.setVisibility(VISIBLE);
            skipEndToggleButton.setAlpha(0.5f);
            skipEndToggleButton.setEnabled(false);
            skipEndToggleButton.setChecked(false);
        } else {
            endLayoutParams.height = (int) (getContext().getResources().getDimension(R.dimen.vod_setting_layout_skin_h_def));
            skipEndInfoText.setVisibility(GONE);
            skipEndToggleButton.setAlpha(1.0f);
            skipEndToggleButton.setEnabled(true);
            skipEndToggleButton.setChecked(endSkipProxy);
        }
        vodSkipStartContainerLayout.setLayoutParams(startLayoutParams);
        vodSkipEndContainerLayout.setLayoutParams(endLayoutParams);
    }

    public void setShareBottomVisible(boolean isShow) {
        // Records the state in isShare alongside the visibility change.
        isShare = isShow;

        if (isShow) {
            shareBottomLayout.setVisibility(View.VISIBLE);
        } else {
            shareBottomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Decides whether the download button and its VIP badge show. Both hide when downloads are
     * disabled, when there is no videoInfo, or when the user is not logged in (no
     * userStatusListener counts as logged out). Logged in, cache type 3 shows both with the year
     * icon, 2 shows both with the default icon, 1 shows only the button, and any other type hides
     * both.
     */
    public void updateVipIcons(boolean isDownloadEnabled) {
        if (!isDownloadEnabled) {
            downButtonLayout.setVisibility(GONE);
            episodeVipDownFlagView.setVisibility(GONE);
            return;
        }
        if (videoInfo == null) {
            downButtonLayout.setVisibility(GONE);
            episodeVipDownFlagView.setVisibility(GONE);
            return;
        }
        // Resets to the default icon first so a year icon from a previous video does not carry
        // over.
        episodeVipDownFlagView.setImageResource(R.drawable.icon_episode_vip);
        boolean isLogin = false;
        if (userStatusListener != null) {
            isLogin = userStatusListener.isLogin();
        }
        int tvbcPayMode = videoInfo.getVodCacheType();
        if (isLogin && tvbcPayMode == 3) {
            episodeVipDownFlagView.setImageResource(R.drawable.icon_episode_year_vip);
            downButtonLayout.setVisibility(VISIBLE);
            episodeVipDownFlagView.setVisibility(VISIBLE);
        } else if (isLogin && tvbcPayMode == 2) {
            downButtonLayout.setVisibility(VISIBLE);
            episodeVipDownFlagView.setVisibility(VISIBLE);
        } else if (isLogin && tvbcPayMode == 1) {
            downButtonLayout.setVisibility(VISIBLE);
            episodeVipDownFlagView.setVisibility(GONE);
        } else {
            downButtonLayout.setVisibility(GONE);
            episodeVipDownFlagView.setVisibility(GONE);
        }
    }

    /**
     * Colors the speed view whose tag equals curSpeed * 100 and greys the rest; e.g. 1.25f gives
     * 125.0, matching a tag of "125". Views without a numeric tag fall back to 100 and so match
     * speed 1.0.
     */
    public void updateRateItemColors(float curSpeed) {
        if (rateItemViews != null && !rateItemViews.isEmpty()) {
            for (TextView rateItem : rateItemViews) {
                int tag = NumberUtils2.parseIntOrDefault(String.valueOf(rateItem.getTag()), 100);
                if (tag == curSpeed * 100) {
                    rateItem.setTextColor(Color.parseColor("#FF00A9FF"));
                } else {
                    rateItem.setTextColor(Color.parseColor("#FFC8C8D3"));
                }
            }
        }
    }

    /**
     * Shows or hides the bitrate row and its divider.
     */
    public void setBitrateVisible(boolean visible) {
        bitrateContainer.setVisibility(visible ? VISIBLE : GONE);
        bitrateContainerLine.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Unlike setBitrateVisible, this only hides, and leaves the divider alone unless hideLine is
     * true.
     */
    public void hideBitrateContainer(boolean hideLine) {
        bitrateContainer.setVisibility(GONE);
        if (hideLine) {
            bitrateContainerLine.setVisibility(GONE);
        }
    }

    public void setActionListener(PlayerActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setOnPlayRateItemClickListener(SpeedChangeListener listener) {
        this.playRateItemClickListener = listener;
    }

    public void setOnPlayerSettingViewListener(PlayerStateListener listener) {
        this.playerSettingViewListener = listener;
    }

    public void setSkipToggleSettingListener(ProxyCacheCallback skipToggleListener) {
        this.skipToggleListener = skipToggleListener;
    }

    public void setUserStatusListener(LoginStateProvider listener) {
        this.userStatusListener = listener;
    }

    public void setVideoOtherActionListener(VideoOtherActionListener videoOtherActionListener) {
        this.videoOtherActionListener = videoOtherActionListener;
    }

    public void setVideoShareListener(VideoShareListener videoShareListener) {
        this.videoShareListener = videoShareListener;
    }

    public int getVideoOrientation() {
        return videoOrientation;
    }

    public void setVodInfoBean(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    /**
     * Null when no videoInfo is set; the skip listener calls receive that null as it is.
     */
    private String getVodUuid() {
        if (videoInfo != null) {
            return videoInfo.getVideoUuid();
        }
        return null;
    }

    /**
     * Host callbacks for the panel's own actions: the timing-off choice (mode 0 to 4 as mapped in
     * onClick), and the download and share-bottom taps.
     */
    public interface PlayerActionListener {
        void onTimingOffSelected(int mode);

        void onDownloadClick();

        void onShareBottomClick();
    }

    /**
     * Receives the numeric share type chosen in shareClickListener.
     */
    public interface VideoShareListener {
        void onShareAction(int shareType);
    }

    /**
     * Receives action codes from reportClickListener, which sends only 0.
     */
    public interface VideoOtherActionListener {
        void onOtherAction(int actionType);
    }
}
