/*
 * Shows the anchor's end-of-live summary: avatar, name, blurred cover and four stats. The stats
 * come from a CloseLiveModel or a LiveEndStatVoMsgCt passed through the arguments, combined with
 * the current live result held by LiveSessionManager. If any required piece is missing, initView
 * stops early and the views keep their layout defaults. Inside LiveRoomActivity it also hides the
 * loading view and the keyboard and forces portrait. The two click targets open the home screen or
 * the anchor course web page.
 */
package com.veldato.maiduidui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.mmin18.widget.RealtimeBlurView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.MainHomeActivity;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.LiveRoomActivity;
import com.veldato.maiduidui.activity.WebActivity;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.common.view.CircleImageView;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.http.model.CloseLiveModel;
import com.veldato.maiduidui.http.model.OpenLiveResultModel;
import com.veldato.maiduidui.http.model.live.LiveAnchorInfoBean;
import com.veldato.maiduidui.http.model.live.LiveInfoBean;
import com.veldato.maiduidui.http.model.live.LiveStatInfoBean;
import com.veldato.maiduidui.libs.im.model.content.LiveEndStatVoMsgCt;

import ad.shortvideo.pendant.LiveConfig;

import app.image2.DrawableLoadAdapter;

import app.util5.DateUtils2;
import app.util5.DisplayUtils;
import app.util5.KeyboardUtil;
import app.util5.SvgaImageCache;

import app.common.LiveSessionManager;

/**
 * 结束直播页面
 */
public class FragmentAnchorEndLive extends BaseFragment {

    private ImageView ivBg;
    private CircleImageView ivAvatar;
    private TextView tvHomePage, tvName, tvState, tvCountUser, tvCostTime, tvNewFollows, tvStarValue;
    private RealtimeBlurView vBlur;


    /**
     * Filled from the arguments; when present, it is the preferred source of the stats.
     */
    private CloseLiveModel closeLiveModel;

    /**
     * 开播的参数
     */
    private OpenLiveResultModel mOpenLiveResultModel;
    /**
     * Fallback stats source, read from the arguments when there is no CloseLiveModel.
     */
    private LiveEndStatVoMsgCt liveEndStatVoMsgCt;

    public static FragmentAnchorEndLive create(@NonNull CloseLiveModel closeLiveModel) {
        return create(closeLiveModel, null);
    }

    public static FragmentAnchorEndLive create(@NonNull LiveEndStatVoMsgCt liveEndStatVoMsgCt) {
        return create(null, liveEndStatVoMsgCt);
    }

    /**
     * Both values may be null through this overload. They are stored under the keys that initView
     * reads back.
     */
    public static FragmentAnchorEndLive create(CloseLiveModel closeLiveModel, LiveEndStatVoMsgCt liveEndStatVoMsgCt) {
        FragmentAnchorEndLive liveEndFragment = new FragmentAnchorEndLive();
        Bundle bundle = new Bundle();
        bundle.putSerializable("CloseLiveModel", closeLiveModel);
        bundle.putSerializable("LiveEndStatVoMsgCt", liveEndStatVoMsgCt);
        liveEndFragment.setArguments(bundle);
        return liveEndFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = LayoutInflater.from(context).inflate(R.layout.fragment_anchor_end_live, container, false);
        initView(v);
        return v;
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private void initView(View v) {
        ivBg = v.findViewById(R.id.iv_bg);
        ivAvatar = v.findViewById(R.id.iv_avatar);
        tvHomePage = v.findViewById(R.id.tv_home_page);
        tvName = v.findViewById(R.id.tv_name);
        tvState = v.findViewById(R.id.tv_state);
        tvCountUser = v.findViewById(R.id.tv_count_user);
        tvCostTime = v.findViewById(R.id.tv_cost_time);
        tvNewFollows = v.findViewById(R.id.tv_new_fllowers);
        tvStarValue = v.findViewById(R.id.tv_star_value);
        vBlur = v.findViewById(R.id.v_blur);

        // The fragment itself handles both clicks in onClick.
        v.findViewById(R.id.v_anchor_course).setOnClickListener(this);
        tvHomePage.setOnClickListener(this);

        if (getArguments() != null) {
            if (getArguments().getSerializable("CloseLiveModel") != null) {
                closeLiveModel = (CloseLiveModel) getArguments().getSerializable("CloseLiveModel");
            }
            // The live result comes from the session singleton rather than the arguments, and is
            // only read when arguments exist.
            mOpenLiveResultModel = LiveSessionManager.getInstance().getLiveResult();

            if (getArguments().getSerializable("LiveEndStatVoMsgCt") != null) {
                liveEndStatVoMsgCt = (LiveEndStatVoMsgCt) getArguments().getSerializable("LiveEndStatVoMsgCt");
            }
        }
        if (mOpenLiveResultModel == null) {
            return;
        }
        if (closeLiveModel == null && liveEndStatVoMsgCt == null) {
            return;
        }
        LiveInfoBean liveInfoBean = mOpenLiveResultModel.getLiveInfo();
        LiveAnchorInfoBean anchorInfoBean = mOpenLiveResultModel.getAnchorInfo();
        // Only the close model provides stat info; otherwise it stays null and the message content
        // is used instead.
        LiveStatInfoBean liveStatInfoBean = null;
        if (closeLiveModel != null) {
            liveStatInfoBean = closeLiveModel.getStatInfo();
        }
        // Requires live info, anchor info with member base info, and at least one stats source.
        // Missing any of these leaves the page unfilled.
        if (liveInfoBean == null || anchorInfoBean == null || (liveStatInfoBean == null && liveEndStatVoMsgCt == null) || anchorInfoBean.getMemberBaseInfo() == null) {
            return;
        }
        SvgaImageCache.getInstance().loadDefaultLogo(getContext(), ivAvatar, anchorInfoBean.getMemberBaseInfo().getHeadimgurl());
        tvName.setText(anchorInfoBean.getMemberBaseInfo().getNickName());

        // Shows the default image until the cover loads. The blur view is revealed only after a
        // successful cover load.
        ivBg.setImageResource(R.drawable.default_image);
        ImageLoaderHelper.getInstance().loadImageWithOption(ivBg.getContext(), ivBg, liveInfoBean.getCoverImage(), ImageLoaderOption.create().withDrawableListener(new DrawableLoadAdapter() {
            @Override
            public boolean onLoadSuccess(Drawable res) {
                if (vBlur != null)
                    vBlur.setVisibility(View.VISIBLE);
                return false;
            }
        }));


        //本场观看人数
        //本场时长
        //新增粉丝
        //本场星币收入


        if (liveStatInfoBean != null) {
            // When both sources exist, the close model's stats win. The else branch is reached
            // only when liveEndStatVoMsgCt is non-null, as the check above guarantees.
            tvCountUser.setText(String.valueOf(liveStatInfoBean.getCountUser()));
            tvCostTime.setText(DateUtils2.formatPaddedDuration(liveStatInfoBean.getCostTime()));
            tvNewFollows.setText(String.valueOf(liveStatInfoBean.getNewFllowers()));
            tvStarValue.setText(String.valueOf(liveStatInfoBean.getStarValue()));
        } else {
            tvCountUser.setText(String.valueOf(liveEndStatVoMsgCt.getCountUser()));
            tvCostTime.setText(DateUtils2.formatPaddedDuration(liveEndStatVoMsgCt.getCostTime()));
            tvNewFollows.setText(String.valueOf(liveEndStatVoMsgCt.getAddFllowers()));
            tvStarValue.setText(String.valueOf(liveEndStatVoMsgCt.getAddStarValue()));
        }
        // Every number view gets the same width calculated from the window.
        resetNumTextViewWidth(tvCountUser);
        resetNumTextViewWidth(tvCostTime);
        resetNumTextViewWidth(tvNewFollows);
        resetNumTextViewWidth(tvStarValue);

        if (getActivity() instanceof LiveRoomActivity) {
            ((LiveRoomActivity) getActivity()).showLiveLoad(false);
            // Posting with zero delay runs the hide after the current queue work. The isAdded
            // check skips it if the fragment has been detached meanwhile.
            tvCountUser.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isAdded() && tvCountUser != null) {
                        KeyboardUtil.hideKeyboardView(getContext(), tvCountUser);
                    }
                }
            }, 0);
            // Forces portrait only when the screen is not already portrait.
            if (!DisplayUtils.isPortrait(context)) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    private void resetNumTextViewWidth(TextView tvNum) {
        final ViewGroup.LayoutParams lp = tvNum.getLayoutParams();
        int widthPixels = DisplayUtils.getWindowWidth(getActivity());
        // Width equals the window width minus 183dp. For example, a 1080 px window where 183dp
        // converts to 549 px gives 531 px.
        lp.width = widthPixels - DisplayUtils.dpToPxCompat(getContext(), 183.0F);
        tvNum.setLayoutParams(lp);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        super.onClick(v);
        int vId = v.getId();
        if (vId == R.id.tv_home_page) {
            // Opens the home screen and finishes the current activity.
            startActivity(new Intent(getContext(), MainHomeActivity.class));
            getActivity().finish();
        } else if (vId == R.id.v_anchor_course) {
            WebActivity.startIntent(getContext(), LiveConfig.anchorCenterWebUrl);
        }
        // Every click, whichever view it came from, is reported to the Sensors tracker after
        // handling.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
