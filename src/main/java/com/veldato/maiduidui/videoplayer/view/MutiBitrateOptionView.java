/*
 * Slide-in panel that lists bitrate options in a RecyclerView over two fading background views,
 * with an ad slot that the registered BitrateOptionListener fills. show() fades the backgrounds
 * in, slides the container in from the bottom in landscape or from the right otherwise, then posts
 * the ad load. dismiss() and the ad host's index callback both end in selectBitrate(), which fades
 * and slides out and reports the region change to the listener. The adapter and adHost both read
 * bitrateList. The orientation field picks both the panel size and the slide direction, so
 * setVideoOrientation() must be called before show() for a landscape sheet.
 */
package com.veldato.maiduidui.videoplayer.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.playback.BitrateAdHost;
import app.common2.DensityUtils;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.videoplayer.R;
import com.veldato.maiduidui.videoplayer.adapter.MutiBitrateAdapter;
import com.veldato.maiduidui.videoplayer.bean.MddBitrateModel;

import java.util.ArrayList;
import java.util.List;

import app.util5.ClickThrottle;

import app.callback2.BitrateOptionListener;
import app.callback2.BitrateSelectListener;
import app.callback2.IndexListener;
import app.callback2.LoginStateProvider;

public class MutiBitrateOptionView extends FrameLayout implements View.OnClickListener, Animation.AnimationListener {

    public RecyclerView bitrateRecyclerView;
    public View bitrateOptionBg;
    public View bitrateOptionLeftBg;
    /**
     * Handed to the adapter in initViews() and read by adHost.getItemCount(); setBitrateList()
     * clears and refills this same instance instead of assigning a new list.
     */
    public List<MddBitrateModel> bitrateList = new ArrayList<>();

    public MutiBitrateAdapter adapter;

    public BitrateOptionListener optionViewListener;

    public Animation slideInRightAnim;
    public Animation slideOutRightAnim;
    public Animation slideInBottomAnim;
    public Animation slideOutBottomAnim;

    public View optionContainer;
    public FrameLayout adContainer;

    /**
     * Until setVideoOrientation() is called this stays undefined, which show() and selectBitrate()
     * handle like portrait, sliding from the right.
     */
    public int videoOrientation = Configuration.ORIENTATION_UNDEFINED;
    /**
     * One AlphaAnimation instance, 400 ms long, is started on both background views at once by
     * show() and selectBitrate(); neither fade has a listener, so fades never change visibility.
     */
    public Animation fadeInAnim = null;
    public Animation fadeOutAnim = null;

    public MutiBitrateOptionView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public MutiBitrateOptionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MutiBitrateOptionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Called from every constructor. It inflates the layout into this view, builds the animations,
     * finds the child views and attaches the adapter. Only the four slide animations report to
     * this view's AnimationListener.
     */
    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.muti_bitrate_option_view, this);

        fadeInAnim = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnim.setDuration(400);
        fadeOutAnim = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnim.setDuration(400);

        slideInRightAnim = AnimationUtils.loadAnimation(getContext(), R.anim.player_slide_in_from_right);
        slideInRightAnim.setAnimationListener(this);
        slideOutRightAnim = AnimationUtils.loadAnimation(getContext(), R.anim.player_slide_out_to_right);
        slideOutRightAnim.setAnimationListener(this);
        slideInBottomAnim = AnimationUtils.loadAnimation(getContext(), R.anim.player_slide_in_from_bottom);
        slideInBottomAnim.setAnimationListener(this);
        slideOutBottomAnim = AnimationUtils.loadAnimation(getContext(), R.anim.player_slide_out_to_bottom);
        slideOutBottomAnim.setAnimationListener(this);

        optionContainer = findViewById(R.id.container_layout);

        // A click on this root view dismisses the panel, which passes type 1 through
        // selectBitrate() to the listener.
        setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        adContainer = findViewById(R.id.flBitrateAdContainer);

        bitrateOptionBg = findViewById(R.id.bitrate_option_bg);
        bitrateOptionLeftBg = findViewById(R.id.bitrate_option_left_bg);

        bitrateRecyclerView = findViewById(R.id.bitrate_recyclerview);
        bitrateRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MutiBitrateAdapter(bitrateList);
        bitrateRecyclerView.setAdapter(adapter);
    }

    /**
     * Runs through post() from show(), on a later main-loop pass after the panel was made visible.
     * adHost is prepared before the listener gets the container, the host and
     * bitrateSelectListener. With no listener, the host is still prepared but nothing is handed
     * out.
     */
    private void loadAdView() {
        adHost.prepare();
        if (optionViewListener != null) {
            //2是码率
            optionViewListener.onAdContainerReady(2, adContainer, adHost, bitrateSelectListener);
        }
    }

    public void show() {
        // Clearing first stops a slide-out still in flight, so its end no longer competes with
        // this show.
        optionContainer.clearAnimation();
        setVisibility(View.VISIBLE);

        bitrateOptionBg.clearAnimation();
        bitrateOptionLeftBg.clearAnimation();
        bitrateOptionBg.startAnimation(fadeInAnim); // 使用渐变动画显示背景
        bitrateOptionLeftBg.startAnimation(fadeInAnim); // 使用渐变动画显示背景

        optionContainer.clearAnimation();
        // Landscape pairs with the full-width, 200 dp high sheet set in setVideoOrientation();
        // every other value uses the 350 dp side panel.
        if (videoOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            optionContainer.startAnimation(slideInBottomAnim);
        } else {
            optionContainer.startAnimation(slideInRightAnim); // 使用滑入动画显示面板
        }
        post(()->loadAdView());
    }

    public void dismiss() {
        selectBitrate(1);
    }

    /**
     * Shared close path for root taps and ad-side selections. When
     * ClickThrottle.isActionAllowed(), keyed by this class name with 500, refuses, the method
     * returns before any animation starts and the listener is not told.
     */
    public void selectBitrate(int type){
        if (!ClickThrottle.isActionAllowed(this.getClass().getName(),500)) {
            return;
        }

        bitrateOptionBg.clearAnimation();
        bitrateOptionLeftBg.clearAnimation();
        bitrateOptionBg.startAnimation(fadeOutAnim); // 使用渐变动画隐藏背景
        bitrateOptionLeftBg.startAnimation(fadeOutAnim); // 使用渐变动画隐藏背景

        optionContainer.clearAnimation();
        // The slide-out, whose end sets GONE, runs only when the panel is showing; an already
        // hidden panel gets just the background fade and stays hidden.
        if (getVisibility() == VISIBLE) {
            if (videoOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                optionContainer.startAnimation(slideOutBottomAnim); // 使用滑出动画隐藏面板
            } else {
                optionContainer.startAnimation(slideOutRightAnim); // 使用滑出动画隐藏面板
            }
        }
        // Reached even when the panel was already hidden. The type is 1 from dismiss() or the
        // index reported through bitrateSelectListener.
        if (optionViewListener != null) {
            //2是码率
            optionViewListener.onRegionChange(2, type, adHost);
        }
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        v.getId();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        //NOOP
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The panel goes GONE only after a slide-out finishes. A slide-out cleared by show() may
        // report its end after the slide-in has started; the reopened panel then stays visible.
        if (animation == slideOutRightAnim || animation == slideOutBottomAnim) {
            // Checks what the container is animating now, not only which animation finished.
            Animation current = optionContainer.getAnimation();
            if (current != slideInRightAnim && current != slideInBottomAnim) {
                setVisibility(GONE); // 在滑出动画结束后隐藏面板
            }
        } else if (animation == slideInRightAnim || animation == slideInBottomAnim) {
            setVisibility(VISIBLE); // 在滑入动画结束后显示面板
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        //NOOP
    }

    /**
     * A null list leaves the panel empty. notifyDataSetChanged() rebinds every row.
     */
    public void setBitrateList(List<MddBitrateModel> list) {
        bitrateList.clear();
        if (list != null) {
            bitrateList.addAll(list);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * This and the following setters forward to the adapter that initViews() creates. The null
     * checks only matter if the public field is cleared.
     */
    public void setUserStatusListener(LoginStateProvider listener) {
        if (adapter == null) return;
        adapter.setUserStatusListener(listener);
    }

    public void setCurrentBitrateModel(MddBitrateModel model){
        if (adapter != null) {
            adapter.setCurrentBitrateModel(model);
        }
    }

    public void setLocalBitrateType(int type){
        if (adapter != null) {
            adapter.setLocalBitrateType(type);
        }
    }

    public void setOnBitrateItemClickListener(BitrateSelectListener listener) {
        if (adapter != null) {
            adapter.setOnBitrateItemClickListener(listener);
        }
    }

    public void setOptionViewListener(BitrateOptionListener listener) {
        this.optionViewListener = listener;
    }

    /**
     * Landscape makes the container full width and 200 dp high; any other value makes it 350 dp
     * wide and full height. The layout params are changed in place, and the stored value also
     * picks the slide direction.
     */
    public void setVideoOrientation(int videoOrientation) {
        this.videoOrientation = videoOrientation;
        if (videoOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            optionContainer.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            optionContainer.getLayoutParams().height = DensityUtils.dpToPx(getContext(), 200f);
        } else {
            optionContainer.getLayoutParams().width = DensityUtils.dpToPx(getContext(),350f);
            optionContainer.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }
    public int getVideoOrientation() {
        return this.videoOrientation;
    }

    /**
     * Given to the ad listener in loadAdView(). Any index reported back closes the panel through
     * selectBitrate(), so it is throttled like a tap and forwarded to onRegionChange() as the
     * type.
     */
    public final IndexListener bitrateSelectListener = new IndexListener() {
        @Override
        public void onIndexChanged(int index) {
            selectBitrate(index);
        }
    };

    /**
     * Built by the field initializers after the FrameLayout constructor has set the context and
     * before initViews() runs. Its overrides read the fields only when called, so they return the
     * views that initViews() found.
     */
    public final BitrateAdHost adHost = new BitrateAdHost(getContext()) {
        @Override
        public int getItemCount() {
            return bitrateList.size();
        }

        @Override
        public View getRecyclerView() {
            return bitrateRecyclerView;
        }

        @Override
        public View getContainerView() {
            return optionContainer;
        }
    };
}
