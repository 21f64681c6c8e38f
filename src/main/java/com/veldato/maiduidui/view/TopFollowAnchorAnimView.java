/*
 * Shows a strip of followed anchors at the top, using moreAnchorsView for three or more anchors
 * and simpleAnchorsView for fewer, with isMoreMode recording which one is active. Clicks on either
 * strip or on the enter text open the active strip's tag anchor, through its route url or by
 * starting the live room with the whole list. The close button stops both animations, saves closed
 * anchors and posts a reset event. Each outcome, and follow logs from the more strip, is reported
 * to the AnchorActionListener given to setLogCallBack. onPause and onResume are plain methods that
 * pass pause and resume on to both strips.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.LiveRoomActivity;
import com.veldato.maiduidui.http.model.FollowLiveAnchorModel;

import app.event.ResetEvent;

import java.util.List;

import app.callback.FollowListener;

import app.common.OtherLiveManager;
import app.common.DebugLog2;

import app.navigation.MddRouter;

/**
 * 顶部关注主播动画View
 */
public class TopFollowAnchorAnimView extends FrameLayout implements View.OnClickListener {
    public MoreAnchorsAnimView moreAnchorsView;

    public SimpleAnchorsAnimView simpleAnchorsView;

    public ImageView closeButton;
    public TextView enterLiveText;
    public AnchorActionListener actionListener;
    /**
     * Chosen in setAnchors and read on click to decide which strip supplies the tag anchor and the
     * list.
     */
    public boolean isMoreMode = false;
    public Context context;

    public String tag = TopFollowAnchorAnimView.class.getSimpleName();

    public TopFollowAnchorAnimView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public TopFollowAnchorAnimView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TopFollowAnchorAnimView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Relays follow events from moreAnchorsView to actionListener with this view as the source; it
     * is attached in every non-empty setAnchors call.
     */
    public FollowListener anchorLogCallback = new FollowListener() {
        @Override
        public void onFollowed(FollowLiveAnchorModel model) {
            if (actionListener != null) {
                actionListener.onAnchorLog(TopFollowAnchorAnimView.this, model);
            }
        }
    };

    public final void initView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_top_follow_anchor_anim, this);
        moreAnchorsView = view.findViewById(R.id.anchor_anim_view);
        simpleAnchorsView = view.findViewById(R.id.simple_anchors_anim_view);

        closeButton = view.findViewById(R.id.img_close);
        enterLiveText = view.findViewById(R.id.text_enter_live);

        closeButton.setOnClickListener(this);
        moreAnchorsView.setOnClickListener(this);
        simpleAnchorsView.setOnClickListener(this);

        simpleAnchorsView.resetLogoSize();
        enterLiveText.setOnClickListener(this);
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }

    public void onPause(){
        DebugLog2.printToConsole(tag, "ON_PAUSE");
        moreAnchorsView.pauseAnim();
        simpleAnchorsView.pause();
    }

    public void onResume(){
        DebugLog2.printToConsole(tag, "ON_RESUME");
        moreAnchorsView.resumeAnim();
        simpleAnchorsView.resume();
    }

    /**
     * Only the simple strip is paused or resumed here; the more strip keeps its state.
     */
    public void setAnimationEnabled(boolean enabled) {
        if (enabled) {
            simpleAnchorsView.resume();
        } else {
            simpleAnchorsView.pause();
        }
    }

    private FollowLiveAnchorModel getClickItemData(){
        return isMoreMode ? moreAnchorsView.getTagData() : simpleAnchorsView.getTagData();
    }

    //设置数据
    public void setAnchors(List<FollowLiveAnchorModel> anchors) {
        // Reset first so that an empty list leaves isMoreMode false while the whole view is
        // hidden.
        isMoreMode = false;
        if (null == anchors || anchors.isEmpty()) {
            setVisibility(View.GONE);
            return;
        }

        setVisibility(View.VISIBLE);

        // For example, two anchors use the simple strip and three use the more strip.
        if (anchors.size() >= 3) {
            isMoreMode = true;
        } else {
            isMoreMode = false;
        }

       if (isMoreMode) {
            moreAnchorsView.setDatas(anchors);
            moreAnchorsView.setVisibility(View.VISIBLE);
            simpleAnchorsView.setVisibility(View.GONE);
        } else {
            simpleAnchorsView.setDatas(anchors);
            moreAnchorsView.setVisibility(View.GONE);
            simpleAnchorsView.setVisibility(View.VISIBLE);
        }

       // Set in both modes, even when the more strip is hidden.
       moreAnchorsView.setLogCallBack(anchorLogCallback);
    }

    /**
     * Called from the close click before the listener is told, so the listener sees the animations
     * already stopped.
     */
    public final void release() {
        moreAnchorsView.stopAnim();
        simpleAnchorsView.stopAnimation();

        OtherLiveManager.getInstance().saveClosedAnchors();

        ResetEvent.post();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v == closeButton) {
            release();
            if (actionListener != null) {
                // The close event carries the tag anchor of whichever strip isMoreMode selects.
                actionListener.onCloseClick(this, getClickItemData());
            }
        } else {
            // Any other registered view, meaning either strip or the enter text, opens the tag
            // anchor of the active strip.
            FollowLiveAnchorModel data = null;
            List<FollowLiveAnchorModel> datas = null;
            if (isMoreMode) {
                data = moreAnchorsView.getTagData();
                datas = moreAnchorsView.getDatas();
            } else {
                data = simpleAnchorsView.getTagData();
                datas = simpleAnchorsView.getDatas();
            }

            if (data != null) {
                String routeUrl = data.getRouteUrl();
                // Without a route url, the live room starts at the anchor's member uuid with the
                // active strip's list converted by changeModel; with one, the router handles the
                // url.
                if (TextUtils.isEmpty(routeUrl)) {
                    LiveRoomActivity.startPlay(getContext(), data.getMemberUuid(), FollowLiveAnchorModel.changeModel(datas));
                } else {
                    MddRouter.getInstance().createRequest(routeUrl).navigate();
                }
            }

            // The listener hears the click even when there is no tag anchor, with data then null.
            if (actionListener != null) {
                actionListener.onAnchorClick(this, data);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setLogCallBack(AnchorActionListener callBack) {
        this.actionListener = callBack;
    }

    /**
     * Callbacks carry this view as the source: close and anchor clicks pass the tag anchor, and
     * follow logs come from the more strip.
     */
    public interface AnchorActionListener {
        public void onCloseClick(TopFollowAnchorAnimView view, FollowLiveAnchorModel data);
        public void onAnchorClick(TopFollowAnchorAnimView view, FollowLiveAnchorModel data);
        public void onAnchorLog(TopFollowAnchorAnimView view, FollowLiveAnchorModel data);
    }
}
