/*
 * Shows one home-page guide card in one of two layouts, chosen by the guide type in the module
 * data. Types 0 and 1 show an activity banner; type 1 can also show an icon and a countdown. Types
 * 2, 3 and 4 show a member card in a VIP, greyed-VIP or noble style. setData hides the whole card
 * when a type 1 activity has already ended, or when a type 2 to 4 card was closed less than two
 * days ago. That close time is written by the close-button click and read back by setData under
 * the same module-and-type key. Countdown ticks arrive through a shared manager keyed by the guide
 * uuid, and clicks on the card open its redirect target and report through the optional log
 * listener.
 */
package com.veldato.maiduidui.view;

import ad.reward.StringCallback;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.opensource.svgaplayer.SVGAImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.common.view.CircleImageView;
import com.veldato.maiduidui.common.view.RatioImageView;
import com.veldato.maiduidui.http.model.UserGuideModel;
import com.veldato.maiduidui.libs.repository.model.NobleInfoCt;
import com.veldato.maiduidui.model.ModuleDataWrapper;
import com.veldato.maiduidui.model.User;
import com.veldato.maiduidui.util.NobleRankDataHandler;

import app.module.log.ModuleLogReporter;
import app.util5.DateUtils2;
import app.util5.DrawableUtils;
import app.util5.LegacySpUtil;
import app.util5.StringUtils2;
import app.util5.SvgaImageCache;

import app.common.CountdownManager2;
import app.common.JumpRouter;
import app.util5.ViewStyleUtils;
import app.common.toast.ToastUtils;

public class UserGuideModuleView extends FrameLayout implements View.OnClickListener {

    public LinearLayout activityContainer;
    public ImageView activityIcon;
    public TextView activityTitle;
    public TextView activityDesc;
    public TextView countdownTime;

    public ConstraintLayout userContainer;
    public RatioImageView vipBg;
    public RatioImageView nobleBg;
    public SVGAImageView nobleRankImage;
    public CircleImageView userLogo;
    public ImageView vipFlag;
    public TextView userTitle;
    public TextView userDesc;
    public TextView nobleDesc;
    public TextView handleButton;
    public ImageView closeButton;
    /**
     * Ticks may arrive for any countdown key, so the key is checked against the current guideUuid.
     * Updates for other keys, including those of a guide bound earlier to this view, are ignored.
     */
    public StringCallback countdownListener = new StringCallback() {

        @Override
        public void accept(String key) {
            if (("UserGuideModule-" + guideUuid).equals(key) && countdownTime != null)
                countdownTime.setText(CountdownManager2.getInstance().getCountdownText(key));
        }
    };

    /**
     * Optional; every report call checks it for null first.
     */
    public ModuleLogReporter moduleLogListener;

    public UserGuideModuleView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public UserGuideModuleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public UserGuideModuleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Must run before setData, which writes to these fields. Both the whole card and the close
     * button send clicks to this view's onClick, which tells them apart by the view passed in.
     */
    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.user_guide_module_view, this);
        // activity
        activityContainer = findViewById(R.id.activity_container_layout);
        activityIcon = findViewById(R.id.activity_icon_view);
        activityTitle = findViewById(R.id.activity_title_view);
        activityDesc = findViewById(R.id.activity_desc_view);
        countdownTime = findViewById(R.id.countdown_time_view);
        // user
        userContainer = findViewById(R.id.user_container_layout);
        vipBg = findViewById(R.id.vip_bg_view);
        nobleBg = findViewById(R.id.noble_bg_view);
        nobleRankImage = findViewById(R.id.noble_rank_imageview);
        userLogo = findViewById(R.id.user_logo_view);
        // Gives the round avatar an oval gradient background.
        DrawableUtils.applyBackground(userLogo, DrawableUtils.ovalGradientContext(getContext(), Color.parseColor("#E7BB79"), Color.parseColor("#FEE7C7")));
        vipFlag = findViewById(R.id.vip_flag_view);
        userTitle = findViewById(R.id.user_title_view);
        userDesc = findViewById(R.id.user_desc_view);
        nobleDesc = findViewById(R.id.noble_desc_view);
        handleButton = findViewById(R.id.handle_button);
        closeButton = findViewById(R.id.close_button);
        closeButton.setOnClickListener(this);

        setOnClickListener(this);
    }

    public ModuleDataWrapper moduleData;
    public String moduleUuid;
    public UserGuideModel guideModel;
    public int guideType;

    public long guideUuid;

    /**
     * A null wrapper or a null guide model returns early and leaves the current visibility and
     * contents as they are. moduleData is still replaced, so later click reports use the new
     * wrapper. Type values outside 0 to 4 change no views.
     */
    public void setData(ModuleDataWrapper moduleData) {
        this.moduleData = moduleData;
        if (moduleData == null) return;
        moduleUuid = moduleData.getUuid();
        UserGuideModel model = moduleData.getUserGuideModel();
        guideModel = model;
        if (model == null) return;
        guideUuid = model.getUuid();
        guideType = model.getType();

        switch (guideType) {
            case 0:
            case 1:
                setViewShow(true);
                activityContainer.setVisibility(VISIBLE);
                userContainer.setVisibility(GONE);

                activityTitle.setText(model.getBigTitle());
                activityDesc.setText(model.getSmallTitle());

                if (guideType == 1) {
                    // The countdown text is shown only when the flag equals 1, but the countdown
                    // is still started below either way.
                    if (model.getShowCountdown() == 1)
                        countdownTime.setVisibility(VISIBLE);
                    else
                        countdownTime.setVisibility(GONE);

                    String actEndTime = model.getActEndTime();
                    // Remaining milliseconds until the activity ends. Zero or less hides the card
                    // before any countdown is started or the icon is set up.
                    long endTime = DateUtils2.parseDateTime(actEndTime) - System.currentTimeMillis();
                    if (endTime <= 0) {
                        setViewShow(false);
                        return;
                    }

                    // Sets the text at once from the manager, so the label is filled before the
                    // first tick reaches countdownListener.
                    CountdownManager2.getInstance().startCountdownFromTime("UserGuideModule-" + guideUuid, actEndTime, countdownListener);
                    countdownTime.setText(CountdownManager2.getInstance().getCountdownText("UserGuideModule-" + guideUuid));
                } else {
                    countdownTime.setVisibility(GONE);
                }

                // The icon appears only for type 1 with a non-empty URL; type 0 always hides it.
                if (guideType == 1 && !TextUtils.isEmpty(model.getIconUrl())) {
                    activityIcon.setVisibility(VISIBLE);
                    SvgaImageCache.getInstance().loadImageCircle(getContext(), activityIcon, model.getIconUrl());
                } else {
                    activityIcon.setVisibility(GONE);
                }
                break;

            case 2:
            case 3:
            case 4:
                // Elapsed time since this module's card of this type was last closed. When it was
                // never closed the stored default 0 is used, so the elapsed value is the full
                // current epoch time and the card shows.
                long time = System.currentTimeMillis() - LegacySpUtil.getLong("MODULE_USER_GUIDE_CLOSE_TIME" + moduleUuid + guideType, 0);
                // The threshold is 2 × 24 × 60 × 60 × 1000 = 172,800,000 ms, which is two days and
                // fits in an int. A card closed one day ago gives 86,400,000 ms, which is below
                // it, so the card stays hidden.
                if (time < 2 * 24 * 60 * 60 * 1000) {
                    setViewShow(false);
                    return;
                }

                setViewShow(true);
                activityContainer.setVisibility(GONE);
                userContainer.setVisibility(VISIBLE);

                userTitle.setText(model.getBigTitle());
                // Clears both descriptions so a reused view does not keep text from a previous
                // bind when member info is missing.
                userDesc.setText("");
                nobleDesc.setText("");
                handleButton.setText(model.getButtonText());

                User memberInfo = model.getMemberInfo();
                if (memberInfo != null)
                    SvgaImageCache.getInstance().loadDefaultLogo(getContext(), userLogo, memberInfo.getHeadimgurl());

                // Type 4 uses the noble style, type 3 the greyed VIP style, and type 2 the normal
                // VIP style in the final branch.
                if (guideType == 4) {
                    // Clears the VIP background image as well as hiding it when switching to the
                    // noble style.
                    vipBg.setImageResource(0);
                    vipBg.setVisibility(GONE);
                    nobleBg.setVisibility(VISIBLE);
                    nobleRankImage.setVisibility(VISIBLE);
                    vipFlag.setVisibility(GONE);

                    userTitle.setTextColor(Color.parseColor("#FFFFD9A2"));

                    NobleInfoCt nobleInfo = null;
                    if (memberInfo != null)
                        nobleInfo = memberInfo.getNobleInfo();

                    if (nobleInfo != null) {
                        // The noble background drawable is chosen by the noble rank uuid.
                        SvgaImageCache.getInstance().loadResourceImage(getContext(), nobleBg, NobleRankDataHandler.getInstance().getTopBgRes(nobleInfo.getNobleRankUuid()));

                        nobleDesc.setText(MddApplication.app.getString(R.string.home_user_guide_noble_effective_date, nobleInfo.getNobleEndTime()));

                        // SVGA medal URLs go to the SVGA player; any other URL is loaded as a
                        // circular image.
                        if (StringUtils2.isSvgaFile(nobleInfo.getNobleMedalUrl()))
                            SvgaImageCache.getInstance().loadSvgaDefault(getContext(), nobleRankImage, nobleInfo.getNobleMedalUrl());
                        else
                            SvgaImageCache.getInstance().loadImageCircle(getContext(), nobleRankImage, nobleInfo.getNobleMedalUrl());
                    }

                } else if (guideType == 3) {
                    nobleBg.setImageResource(0);
                    nobleBg.setVisibility(GONE);
                    nobleRankImage.setVisibility(GONE);
                    vipBg.setVisibility(VISIBLE);
                    SvgaImageCache.getInstance().loadResourceImage(getContext(), vipBg, R.drawable.icon_module_vip_guide_bg_grey);
                    vipFlag.setVisibility(VISIBLE);
                    vipFlag.setImageResource(R.drawable.icon_module_vip_guide_vip_grey);
                    userTitle.setTextColor(Color.parseColor("#FF4A4A4A"));
                    userDesc.setTextColor(Color.parseColor("#B34A4A4A"));

                    if (memberInfo != null) {
                        // The description shows the number of days since the stored VIP effective
                        // date, in the expired-VIP text.
                        long vipEffectiveDate = DateUtils2.parseDateOnly(memberInfo.getVipEffectiveDate());
                        userDesc.setText(MddApplication.app.getString(R.string.home_user_guide_noble_expired, String.valueOf(DateUtils2.daysSince(vipEffectiveDate))));
                    }

                } else {
                    nobleBg.setImageResource(0);
                    nobleBg.setVisibility(GONE);
                    nobleRankImage.setVisibility(GONE);
                    vipBg.setVisibility(VISIBLE);
                    SvgaImageCache.getInstance().loadResourceImage(getContext(), vipBg, R.drawable.icon_module_vip_guide_bg);
                    vipFlag.setVisibility(VISIBLE);
                    vipFlag.setImageResource(R.drawable.icon_module_vip_guide_vip);
                    userTitle.setTextColor(Color.parseColor("#FF8B572A"));
                    userDesc.setTextColor(Color.parseColor("#998B572A"));

                    if (memberInfo != null) {
                        userDesc.setText(MddApplication.app.getString(R.string.home_user_guide_noble_effective_date, memberInfo.getVipEffectiveDate()));
                    }
                }

                break;
        }
    }

    private void setViewShow(boolean show) {
        ViewStyleUtils.setVisible(this, show);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        if (view == this) {
            if (guideModel != null) {
                // The end time is checked again at click time, because a type 1 card can stay on
                // screen after its activity has ended.
                if (guideModel.getType() == 1) {
                    String actEndTime = guideModel.getActEndTime();
                    long endTime = DateUtils2.parseDateTime(actEndTime) - System.currentTimeMillis();
                    if (endTime <= 0) {
                        ToastUtils.showShortMessage(getContext(), getContext().getString(R.string.home_user_guide_event_finish_tips));
                        // No view property is animated, so the animator acts only as a 2-second
                        // delay. The card is then hidden on end, or at once if the animation is
                        // cancelled.
                        animate().setDuration(2000).setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                setViewShow(false);
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {
                                setViewShow(false);
                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {

                            }
                        }).start();
                        // Tracked here because the early return skips the tracking call at the end
                        // of the method.
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                }
                JumpRouter.openContentByFields(getContext(), guideModel.getRedirectType(), guideModel.getRedirectValue(), guideModel.getMddUrl());
            }
            // The click is reported even when guideModel is null.
            if (moduleLogListener != null) moduleLogListener.reportGuideClick(moduleData);
        } else if (view == closeButton) {
            setViewShow(false);
            // Saves the close time that setData compares against the two-day window for this
            // module and type.
            LegacySpUtil.putLong("MODULE_USER_GUIDE_CLOSE_TIME" + moduleUuid + guideType, System.currentTimeMillis());
            if (moduleLogListener != null) moduleLogListener.reportGuideClose(moduleData);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void setFragmentModuleLog(ModuleLogReporter moduleLogListener) {
        this.moduleLogListener = moduleLogListener;
    }
}
