/*
 * Shows the overlay header of a live room: room logo, name, view count, a follow button and an
 * exit button. newInstance stores an isLive flag in the arguments, and onCreateView calls
 * initView, which binds the views and reads that flag back. initAnchorSummaryData and initData
 * fill the header only once the views exist. Clicks go to the TopicActionListener. A follow click
 * requires login, then asks the listener to follow and plays an SVGA animation. The animation's
 * callback, like setFollow, hides the button through the delayed hideFollowAnim.
 */
package com.veldato.maiduidui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.opensource.svgaplayer.SVGAImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.http.model.GetAnchorSummaryModel;
import com.veldato.maiduidui.http.model.GetLiveVideoInfoModel;
import com.veldato.maiduidui.util.UserSession;

import app.login.LoginRouter;
import app.callback.TopicActionListener;
import app.common.LiveUtils;
import app.util5.DrawableUtils;
import app.util5.SvgaImageCache;

import com.opensource.svgaplayer.SVGACallback;

public class FragmentLiveEmpty extends BaseFragment {
    private ImageView imgExit;
    private ImageView roomLogo;
    private TextView roomName;
    private TextView roomHotValue;
    //顶部信息
    private SVGAImageView imgTopFollow;
    /**
     * Read from the arguments in initView; when true, initView and initAnchorSummaryData keep the
     * follow button hidden, while setFollow shows or hides it by isFollow alone.
     */
    private boolean isLive;
    public View nameLayout;
    /**
     * Null until initAnchorSummaryData gets a summary; setFollow then updates its follower flag
     * and count in place so later reads match the button.
     */
    private GetAnchorSummaryModel summaryModel;
    /**
     * Public and also set by the setter; every call on it is null-checked, so without a listener a
     * click only reaches the tracking helper.
     */
    public TopicActionListener onLiveVideoClickListener;

    private View layoutRoomHead;

    /**
     * Must run before any data method, since they return early while roomName is null. Besides
     * binding views, it gives the header a rounded background from DrawableUtils and routes follow
     * and exit clicks to this fragment's onClick.
     */
    private void initView(View rootView) {
        roomHotValue = (TextView) rootView.findViewById(R.id.roomHotValue);
        imgExit = (ImageView) rootView.findViewById(R.id.img_exit);
        roomName = (TextView) rootView.findViewById(R.id.roomName);
        roomLogo = (ImageView) rootView.findViewById(R.id.roomLogo);
        nameLayout = rootView.findViewById(R.id.name_layout);
        imgTopFollow = (SVGAImageView) rootView.findViewById(R.id.imgTopFollow);
        DrawableUtils.applyBackground(layoutRoomHead = rootView.findViewById(R.id.layoutRoomHead), DrawableUtils.strokedRoundedColored(getContext(), Color.parseColor("#55000000"), Color.parseColor("#55000000"), 0, 60));
        imgTopFollow.setOnClickListener(this);
        imgExit.setOnClickListener(this);
        // Without arguments (not built through newInstance) isLive stays false and the follow
        // button is shown.
        if (getArguments() != null) {
            isLive = getArguments().getBoolean("isLive", false);
        }
        if (isLive) {
            imgTopFollow.setVisibility(View.GONE);
        } else {
            imgTopFollow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeping the flag in the arguments bundle rather than a field lets the framework hand it back
     * when it recreates the fragment.
     */
    public static FragmentLiveEmpty newInstance(boolean isLive) {

        FragmentLiveEmpty fragment = new FragmentLiveEmpty();
        Bundle args = new Bundle();
        args.putBoolean("isLive", isLive);
        fragment.setArguments(args);
        return fragment;
    }

    public void initAnchorSummaryData(GetAnchorSummaryModel anchorSummary) {
        if (anchorSummary == null) {
            return;
        }
        // A null roomName means the view is not created yet; the data is dropped, not queued, so
        // the caller must call again after onCreateView.
        if (roomName == null) {
            return;
        }
        this.summaryModel = anchorSummary;
        roomName.setText(summaryModel.getShortServiceName());
        SvgaImageCache.getInstance().loadDefaultLogo(getContext(), this.roomLogo, anchorSummary.getServicePhoto());
        //初始化顶部信息
        if (isLive) {
            imgTopFollow.setVisibility(View.GONE);
        } else {
            // An isFollower of 0 shows the static follow icon; any other value hides the button
            // after hideFollowAnim's 200 ms delay.
            if (summaryModel.getIsFollower() == 0) {
                imgTopFollow.setImageResource(R.drawable.ic_live_top_follow);
                imgTopFollow.setVisibility(View.VISIBLE);
            } else {
                hideFollowAnim();
            }
        }
    }

    /**
     * Fills the header from the live video's service info; it writes the full service name, so
     * whichever of this and initAnchorSummaryData runs last decides the title.
     */
    public void initData(GetLiveVideoInfoModel liveVideoInfo) {
        if (liveVideoInfo == null) {
            return;
        }
        if (liveVideoInfo.getServiceInfo() == null) {
            return;
        }
        if (roomName == null) {
            return;
        }
        roomName.setText(liveVideoInfo.getServiceInfo().getServiceName());
        SvgaImageCache.getInstance().loadDefaultLogo(getContext(), this.roomLogo, liveVideoInfo.getServiceInfo().getServicePhoto());
        // Replaces any text set earlier by setHotValue or setPlayNum, since all three write
        // roomHotValue.
        roomHotValue.setText(LiveUtils.formatCountWan(liveVideoInfo.getPlayNum()) + "人看过");
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        super.onClick(view);
        if (view == imgExit) {
            if (onLiveVideoClickListener != null) {
                onLiveVideoClickListener.onExitRoom();
            }
        } else if (view == imgTopFollow) {
            // A logged-out user gets the login dialog and no follow request; the click is tracked
            // here because the return skips the tracking call at the end.
            if (!UserSession.isLoggedIn()) {
                LoginRouter.showDefaultLoginDialog(getActivity());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            if (onLiveVideoClickListener != null) {
                onLiveVideoClickListener.followService();
            }
            // Clearing after stop blanks the view when playback ends, and svgaCallback then hides
            // the button once the loading animation finishes or first repeats.
            imgTopFollow.setClearsAfterStop(true);
            SvgaImageCache.getInstance().loadSvga(getContext(), imgTopFollow, "follow_loading.svga", svgaCallback);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_live_empty, null);
        initView(rootView);
        return rootView;
    }

    /**
     * isFollow 0 shows the follow icon again, for example after an unfollow; any other value hides
     * the button with the same delay as the animation path.
     */
    public void setFollow(int isFollow, int followerCount) {
        if (summaryModel != null) {
            summaryModel.setIsFollower(isFollow);
            summaryModel.setFollowerCount(followerCount);
        }

        if (isFollow == 0) {
            imgTopFollow.setVisibility(View.VISIBLE);
            imgTopFollow.setImageResource(R.drawable.ic_live_top_follow);
        } else {
            hideFollowAnim();
        }
    }

    /**
     * Shares roomHotValue with setPlayNum and initData; the most recent call decides what is
     * shown.
     */
    public void setHotValue(int hotValue) {
        if (roomHotValue != null) {
            roomHotValue.setText("热度:" + hotValue);
        }
    }

    public void setStarValue(int starValue) {
    }

    public void setPlayNum(int playNum) {
        if (roomHotValue != null) {
            roomHotValue.setText(LiveUtils.formatCountWan((playNum)) + "看过");
        }
    }


    /**
     * onRepeat and onFinished both queue a hide, so a looping animation is cut off after its first
     * pass. Pause and step events are ignored.
     */
    public SVGACallback svgaCallback = new SVGACallback() {
        @Override
        public void onPause() {
        }

        @Override
        public void onStep(int i, double v) {
        }

        @Override
        public void onRepeat() {
            hideFollowAnim();
        }

        @Override
        public void onFinished() {
            hideFollowAnim();
        }
    };

    /**
     * The no-argument Handler posts to the looper of the thread that constructs the fragment.
     */
    private Handler handler = new Handler();

    /**
     * Runs after 200 ms. It first removes every pending callback on the handler, so when onRepeat
     * and onFinished both queue a hide, the first to run cancels the other. It then stops the
     * view, hides it and restores the static follow icon, so the next VISIBLE shows that icon.
     */
    private void hideFollowAnim() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                handler.removeCallbacksAndMessages(null);
                imgTopFollow.C();
                imgTopFollow.clearAnimation();
                imgTopFollow.setVisibility(View.GONE);
                imgTopFollow.setImageResource(R.drawable.ic_live_top_follow);
            }
        }, 200);
    }

    public void setOnLiveVideoClickListener(TopicActionListener onLiveVideoClickListener) {
        this.onLiveVideoClickListener = onLiveVideoClickListener;
    }
}
