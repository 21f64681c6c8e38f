/*
 * Full-screen publish menu that fades in a background, springs up four publish tabs and a live
 * entrance whose icon then swings, rotates a close button, and plays the reverse when dismissed.
 * show() and hide() drive the same helpers: slideIn and slideOut for the rows, showLiveEntrance
 * for the live icon and rotateClose for the close button. Each tap hides the menu first, then
 * after 500 ms checks login and opens the matching screen. Photo and video picks go to
 * SelectMediaDataActivity tagged with this view's sourceId and come back as a MediaSelectEvent on
 * the main thread, which openSendPost forwards to SendPostActivity.
 */
package com.veldato.maiduidui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.SelectMediaDataActivity;
import com.veldato.maiduidui.activity.SendPostActivity;
import com.veldato.maiduidui.activity.SendVotePostActivity;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.EntityVideo;
import com.veldato.maiduidui.model.Photo;
import com.veldato.maiduidui.model.PhotoResultBean;

import app.event.MediaSelectEvent;

import java.util.ArrayList;

import com.veldato.maiduidui.log.LogManager;
import app.common.toast.ToastUtils;
import app.guide3.AnimationEndListener;
import app.login.LoginRouter;
import app.util5.ClickThrottle;
import app.util5.DisplayUtils;
import app.util5.EventBusHelper;
import app.util5.LegacySpUtil;
import app.util5.Logger2;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SendMainTopicView extends FrameLayout implements View.OnClickListener {
    public View tabText, tabPhoto, tabVideo, tabVote, closeView;
    public View bgView;
    public LinearLayout liveLayout;
    public ImageView liveEntrance;
    public Context context;
    /**
     * Set in init to the creation time in milliseconds; it tags picker launches so
     * SelectMediaEvent can drop results that pickers opened by another instance send back.
     */
    public String sourceId = null;
    /**
     * After a media event at most one of selectedVideo and selectedPhotos is non-null, because the
     * handler clears the other before calling openSendPost.
     */
    public EntityVideo selectedVideo;
    public ArrayList<Photo> selectedPhotos;
    public boolean shown = true;
    public OnItemClickListener itemClickListener;
    /**
     * Told onShow at the end of show(), but onHide only when the hide fade finishes, which is 100
     * ms offset plus 350 ms after hide() starts it.
     */
    public StateListener listener;
    /**
     * Event category for every LogManager call here; setLogCategory replaces it, so set it before
     * the first show or click that should be logged under the new name.
     */
    public String logCategory = "home_public_page";

    public SendMainTopicView(Context context) {
        super(context);
        init(context);
    }

    public SendMainTopicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SendMainTopicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * All three constructors end here, so each instance inflates the layout into itself, wires
     * every clickable child to onClick and registers with the event bus. That registration is
     * undone only by unregister(), which this class never calls itself, so the owner has to call
     * it.
     */
    public final void init(Context context) {
        this.context = context;
        sourceId = String.valueOf(System.currentTimeMillis());
        View view = LayoutInflater.from(context).inflate(R.layout.view_send_main_topic_view, this);
        closeView = view.findViewById(R.id.view_close);
        bgView = view.findViewById(R.id.view_send_bg);

        closeView.setOnClickListener(this);
        liveEntrance = findViewById(R.id.img_live_entrance);
        liveLayout = findViewById(R.id.ll_live_entrance);
        tabText = findViewById(R.id.layout_send_tab_1);
        tabPhoto = findViewById(R.id.layout_send_tab_2);
        tabVideo = findViewById(R.id.layout_send_tab_3);
        tabVote = findViewById(R.id.layout_send_tab_4);

        liveEntrance.setOnClickListener(this);
        tabText.setOnClickListener(this);
        tabPhoto.setOnClickListener(this);
        tabVideo.setOnClickListener(this);
        tabVote.setOnClickListener(this);
        // A tap on the root outside any child dismisses the menu.
        setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                hide();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        EventBusHelper.register(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        //未登录跳登录页
        int id = v.getId();
        // Every branch calls hide() before the click throttle check, so even a tap the throttle
        // rejects still closes the menu; the action itself runs only when isClickAllowed(500)
        // passes.
        if (id == R.id.view_close) {
            hide();
        } else if (id == R.id.layout_send_tab_1) {
            hide();
            if (ClickThrottle.isClickAllowed(500)) {
                LogManager.logEvent(context, logCategory, "publish_word_click", "-1", LogFormatter.emptyLogRecord());
                // The 500 ms delay lets the hide animations play before a login dialog or new
                // screen appears, and login is checked inside the runnable, at launch time rather
                // than at tap time.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!com.veldato.maiduidui.util.UserSession.isLoggedIn()) {
                            ToastUtils.showResString(context, R.string.login_no_login_tips);
                            LoginRouter.showDefaultLoginDialog(SendMainTopicView.this.context);
                            return;
                        }
                        SendPostActivity.startSendPostActivity(context, LegacySpUtil.getString("UUID"), "4", "0", "");
                    }
                }, 500);

            }

        } else if (id == R.id.layout_send_tab_2) {
            hide();
            if (ClickThrottle.isClickAllowed(500)) {
                LogManager.logEvent(context, logCategory, "publish_pic_click", "-1", LogFormatter.emptyLogRecord());
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!com.veldato.maiduidui.util.UserSession.isLoggedIn()) {
                            ToastUtils.showResString(context, R.string.login_no_login_tips);
                            LoginRouter.showDefaultLoginDialog(SendMainTopicView.this.context);
                            return;
                        }
                        // The cast requires the view's context to be an Activity, otherwise it
                        // throws ClassCastException; sourceId goes with the request so the result
                        // event can be matched back to this instance.
                        SelectMediaDataActivity.startPhoto((Activity) context, sourceId);
                    }
                }, 500);

            }

        } else if (id == R.id.layout_send_tab_3) {
            hide();
            if (ClickThrottle.isClickAllowed(500)) {
                LogManager.logEvent(context, logCategory, "publish_vod_click", "-1", LogFormatter.emptyLogRecord());
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!com.veldato.maiduidui.util.UserSession.isLoggedIn()) {
                            ToastUtils.showResString(context, R.string.login_no_login_tips);
                            LoginRouter.showDefaultLoginDialog(SendMainTopicView.this.context);
                            return;
                        }
                        SelectMediaDataActivity.startVideo((Activity) context, sourceId);
                    }
                }, 500);
            }
        } else if (id == R.id.layout_send_tab_4) {
            hide();
            if (ClickThrottle.isClickAllowed(500)) {
                LogManager.logEvent(context, logCategory, "publish_word_click", "-1", LogFormatter.emptyLogRecord());
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!com.veldato.maiduidui.util.UserSession.isLoggedIn()) {
                            ToastUtils.showResString(context, R.string.login_no_login_tips);
                            LoginRouter.showDefaultLoginDialog(SendMainTopicView.this.context);
                            return;
                        }

                        SendVotePostActivity.startSendVotePostActivity(context, LegacySpUtil.getString("UUID"), "4", "0", "");

                    }
                }, 500);
            }

        } else if (id == R.id.img_live_entrance) {
            hide();
            if (ClickThrottle.isClickAllowed(500)) {
                LogManager.logEvent(context, logCategory, "publish_live_click", "-1", LogFormatter.emptyLogRecord());
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!com.veldato.maiduidui.util.UserSession.isLoggedIn()) {
                            ToastUtils.showResString(context, R.string.login_no_login_tips);
                            LoginRouter.showDefaultLoginDialog(SendMainTopicView.this.context);
                            return;
                        }

                        // The live entrance opens nothing by itself; with no listener set, a
                        // logged-in tap only hides the menu and logs.
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick();
                        }
                    }
                }, 500);
            }

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * animDuration is the 250 ms background fade used by show().
     */
    public final int animDuration = 250, shortDuration = 200;

    public void show() {
        // A call the long-click throttle rejects returns before touching anything, including the
        // listener; hide() has the same gate.
        if (!ClickThrottle.isLongClickAllowed(600)) {
            return;
        }
        // Clearing every pending animation and forcing each row GONE lets a show that interrupts a
        // hide start from a known state.
        tabText.clearAnimation();
        tabPhoto.clearAnimation();
        tabVideo.clearAnimation();
        tabVote.clearAnimation();
        closeView.clearAnimation();
        closeView.setVisibility(View.GONE);
        tabText.setVisibility(View.GONE);
        tabPhoto.setVisibility(View.GONE);
        tabVideo.setVisibility(View.GONE);
        tabVote.setVisibility(View.GONE);
        liveLayout.setVisibility(GONE);
        Animation overlayAnim = new AlphaAnimation(0.0f, 1f);
        overlayAnim.setDuration(animDuration);
        overlayAnim.setInterpolator(new DecelerateInterpolator());
        bgView.clearAnimation();
        bgView.startAnimation(overlayAnim);
        bgView.setVisibility(VISIBLE);
        // Rows start 100 ms after the background fade, staggered 0, 50, 80 and 100 ms, with the
        // live icon at 120 ms inside showLiveEntrance. The root itself turns VISIBLE only through
        // showLiveEntrance inside this runnable.
        postDelayed(new Runnable() {
            @Override
            public void run() {

                slideIn(tabText, 0, 300);
                slideIn(tabPhoto, 50, 300);
                slideIn(tabVideo, 80, 300);
                slideIn(tabVote, 100, 300);
                showLiveEntrance();
                rotateClose(true, 100);

            }
        }, 100);
        if (listener != null) {
            listener.onShow();
        }
    }

    public void hide() {
        if (!ClickThrottle.isLongClickAllowed(600)) {
            return;
        }
        // The background fades over 350 ms after a 100 ms offset, so it outlasts every row
        // slide-out, the longest of which ends at 300 ms.
        Animation overlayAnim = new AlphaAnimation(1f, 0.0f);
        overlayAnim.setDuration(350);
        overlayAnim.setStartOffset(100);

        bgView.clearAnimation();
        bgView.startAnimation(overlayAnim);
        // The listener is set after startAnimation, which still works because the animation begins
        // on the next frame; its end callback is where the background goes GONE and the root
        // INVISIBLE.
        overlayAnim.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                bgView.setVisibility(GONE);
                setLiveEntranceVisible(false);
                if (listener != null) {
                    listener.onHide();
                }
            }
        });
        rotateClose(false, 300);
        // Offsets fall from 100 ms for the text tab to 10 ms for the live row, so items leave in
        // the reverse of their arrival order.
        slideOut(tabText, 100, 200);
        slideOut(tabPhoto, 50, 200);
        slideOut(tabVideo, 30, 200);
        slideOut(tabVote, 20, 200);
        slideOut(liveLayout, 10, 200);
    }

    /**
     * Moves v up from offset pixels below its place while fading it in, over 400 ms after
     * startOffset; slideIn(tabPhoto, 50, 300) starts 300 px low and begins 50 ms after the call.
     * Built with true, the set shares the ElasticInterpolator with both children, so the motion
     * overshoots slightly and settles.
     */
    public final void slideIn(View v, int startOffset, int offset) {
        v.clearAnimation();
        TranslateAnimation animation = new TranslateAnimation(0, 0, offset, 0);
        animation.setDuration(400);
        animation.setStartOffset(startOffset);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(400);
        alphaAnimation.setStartOffset(startOffset);
        AnimationSet as = new AnimationSet(true);
        as.addAnimation(animation);
        as.addAnimation(alphaAnimation);
        as.setDuration(400);
        as.setInterpolator(new ElasticInterpolator(0.7f));
        v.startAnimation(as);
        v.setVisibility(VISIBLE);
    }

    /**
     * Like slideIn but on a plain curve: it drops v 300 px and fades it out over duration after
     * startOffset. The view goes GONE right after the animation starts, and a ViewGroup still
     * draws a child that has an animation attached, so the exit stays visible.
     */
    public final void slideOut(View v, int startOffset, int duration) {
        v.clearAnimation();
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, 300);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        AnimationSet as = new AnimationSet(true);
        as.addAnimation(animation);
        as.addAnimation(alphaAnimation);
        alphaAnimation.setDuration(duration);
        animation.setDuration(duration);
        as.setDuration(duration);
        animation.setStartOffset(startOffset);
        alphaAnimation.setStartOffset(startOffset);
        v.startAnimation(as);
        v.setVisibility(GONE);

    }

    /**
     * Springs the live icon up with a 120 ms offset, just after the last tab, then chains two
     * swings: plus or minus 20 degrees over 400 ms and, if the live row is still shown when that
     * ends, plus or minus 10 degrees over 300 ms.
     */
    public final void showLiveEntrance() {
        liveEntrance.clearAnimation();
        TranslateAnimation animation = new TranslateAnimation(0, 0, 300, 0);
        animation.setDuration(400);
        animation.setStartOffset(120);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(400);
        alphaAnimation.setStartOffset(120);
        AnimationSet as = new AnimationSet(true);
        as.addAnimation(animation);
        as.addAnimation(alphaAnimation);
        as.setDuration(400);
        as.setInterpolator(new ElasticInterpolator(0.7f));
        liveEntrance.startAnimation(as);
        // The true argument makes the root VISIBLE, and this is the only way show() makes it
        // visible.
        setLiveEntranceVisible(true);
        as.setAnimationListener(new AnimationEndListener() {
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                startLiveSwing(20, 0, 400).setAnimationListener(new AnimationEndListener() {
                    public void onAnimationEnd(Animation animation) {
                        super.onAnimationEnd(animation);
                        // The row is GONE when hide() has slid it out or when HIDE_LIVE is 1; in
                        // either case the second swing is skipped and the icon's animation is
                        // cleared.
                        if (liveLayout.getVisibility() == View.GONE) {
                            liveEntrance.clearAnimation();
                            return;
                        }
                        startLiveSwing(10, 0, 300);
                    }
                });

            }
        });
        LogManager.logEvent(context, logCategory, "publish_live_show", "-1", LogFormatter.emptyLogRecord());
    }

    /**
     * The flag only decides the root's visibility, VISIBLE or INVISIBLE but never GONE, so the
     * root keeps its layout space. The live row and icon follow the stored HIDE_LIVE int alone: 1
     * hides both and any other value shows them.
     */
    public final void setLiveEntranceVisible(boolean visible) {
        if (liveLayout != null) {
            if (LegacySpUtil.getInt("HIDE_LIVE", 0) != 1) {
                liveLayout.setVisibility(View.VISIBLE);
                liveEntrance.setVisibility(View.VISIBLE);
            } else {
                liveLayout.setVisibility(View.GONE);
                liveEntrance.setVisibility(View.GONE);

            }
        }
        if (visible) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(INVISIBLE);
        }
    }

    /**
     * Spins the close button about a pivot at half of dpToPx(50) on both axes; if that returns
     * 150, the pivot is (75, 75) px in the button's own coordinates. Showing turns it from 45 back
     * to 0 degrees. Hiding turns it from 90 to 45 degrees and, through fillAfter, holds it at 45
     * degrees after the end.
     */
    public final void rotateClose(boolean show, int duration) {
        int from = show ? 45 : 90;
        int to = show ? 0 : 45;
        closeView.setVisibility(VISIBLE);
        Animation rotate = null;
        closeView.clearAnimation();
        int size = DisplayUtils.dpToPx(context, 50);
        if (show) {
            rotate = new RotateAnimation(from, to, size / 2, size / 2);
            rotate.setInterpolator(new AccelerateInterpolator());
            rotate.setDuration(duration);
            closeView.startAnimation(rotate);
        } else {
            rotate = new RotateAnimation(from, to, size / 2, size / 2);
            rotate.setInterpolator(new AccelerateInterpolator());
            rotate.setDuration(duration);
            rotate.setFillAfter(true);
            closeView.startAnimation(rotate);
        }

    }

    /**
     * Runs one SwingAnimation on the live icon and returns it so the caller can attach an end
     * listener; count becomes the repeat count, so 0 plays the swing once.
     */
    public final SwingAnimation startLiveSwing(int angel, int count, int duration) {
        SwingAnimation animation = SwingAnimation.create();
        animation.setDuration(duration);
        animation.setRepeatCount(count);
        animation.setInterpolator(new LinearInterpolator());
        animation.setAngle(angel);
        liveEntrance.startAnimation(animation);
        return animation;
    }

    /**
     * Rocks a view about its centre over one full sine period, with rotation in degrees equal to
     * angle times sin(2 pi t). With angle 20 it reaches 20 degrees at t 0.25, passes 0 at 0.5,
     * reaches minus 20 at 0.75 and ends back at 0.
     */
    public static class SwingAnimation extends Animation {
        public int width, height;
        public int angle;
        /**
         * create() stores each new instance here before returning it.
         */
        public static SwingAnimation instance;

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            Matrix matrix = t.getMatrix();
            float radius = (float) (angle * Math.sin(2 * interpolatedTime * Math.PI));
            // width and height come from initialize, which runs before the first frame, so the
            // pivot is the centre of the animated view.
            matrix.setRotate(radius, width / 2, height / 2);
            super.applyTransformation(interpolatedTime, t);
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            this.width = width;
            this.height = height;
            super.initialize(width, height, parentWidth, parentHeight);
        }

        public static SwingAnimation create() {
            return instance = new SwingAnimation();
        }

        public SwingAnimation setAngle(int angle) {
            this.angle = angle;
            return this;
        }

    }

    /**
     * 橡皮筋效果
     */
    public class ElasticInterpolator implements Interpolator {
        /**
         * The sine below repeats every tension units of t, so smaller values wobble faster.
         */
        public float tension;

        /**
         *
         * @param tension 橡皮筋张力大小,如果大于1时,张力小; 在0.1~1之间,张力大
         */
        public ElasticInterpolator(float tension) {
            super();
            this.tension = tension;
        }

        @Override
        public float getInterpolation(float t) {
            //用Math.pow(a, b)函数，模拟橡皮筋弹缩，指数y要满足两个条件：
            //1、自变量是x，并且x∈[0,1]；
            //2、值域y∈[0,1]；
            //经过计算， 当y=-10x时满足这两个条件
            //函数加入常量1.0表示绕1.0上下摆动，而不是绕0.0摆动

            double p = Math.pow(2, -10 * t);
            // f(0) = sin(-pi/2) + 1 = 0. With tension 0.7 the sine peaks at t 0.35, where 2^-3.5
            // is about 0.088, giving f about 1.088, an overshoot of 8.8 percent. At t 1 the factor
            // 2^-10 is about 0.001, which leaves f within 0.001 of 1.
            return (float) (p * Math.sin((t - tension / 4) * (2 * Math.PI) / tension) + 1.0);
        }
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        Logger2.log("", "onWindowVisibilityChanged:" + visibility);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Every visibility change of the root, including those from setLiveEntranceVisible, is
        // logged under the same label as the window callback above.
        Logger2.log("", "onWindowVisibilityChanged:" + visibility);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SelectMediaEvent(MediaSelectEvent mediaEvent) {
        Logger2.log("SelectMediaEvent", "source:" + mediaEvent.getTitle());
        if (!TextUtils.equals(sourceId, mediaEvent.getTitle())) {
            Logger2.log("", "SelectMediaEvent 不是当前页面");
            return;
        }
        switch (mediaEvent.getCount()) {

            case 0:
                PhotoResultBean pictures = mediaEvent.getPhoto();
                // getPhoto() and its list are read without null checks, so an event with count 0
                // has to carry both.
                if (pictures.getPhotoLists().size() > 0) {
                    selectedVideo = null;
                    selectedPhotos = pictures.getPhotoLists();
                    openSendPost();
                }
                break;

            case 1:
                EntityVideo video = mediaEvent.getVideo();
                if (video != null) {
                    selectedPhotos = null;
                    selectedVideo = video;
                    openSendPost();

                }
                break;
            default:
                break;
        }
    }

    /**
     * Uses the fixed strings "4" and "0" that the text tab also passes, plus whichever media the
     * last event chose; the other media extra is null.
     */
    public final void openSendPost() {
        Intent intent = new Intent(context, SendPostActivity.class);
        intent.putExtra("uuid", LegacySpUtil.getString("UUID"));
        intent.putExtra("uuid_type", "4");
        intent.putExtra("commit_type", "0");
        intent.putExtra("post_uuid", "");
        intent.putExtra("comment_uuid", "");
        intent.putExtra("uuid_name", "");
        intent.putParcelableArrayListExtra("IS_EXIST_PHOTO", selectedPhotos);
        intent.putExtra("IS_EXIST_VIDEO", selectedVideo);
        context.startActivity(intent);
    }

    public void setListener(StateListener listener) {
        this.listener = listener;
    }

    public void setLogCategory(String logCategory) {
        this.logCategory = logCategory;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface StateListener {
        void onShow();

        void onHide();
    }


    /**
     * The empty default lets a subclass override only what it needs; onItemClick fires after a
     * logged-in tap on the live entrance.
     */
    public static abstract class OnItemClickListener {
        public void onItemClick() {
        }
    }


    /**
     * Undoes the event bus registration made in init.
     */
    public void unregister() {
        EventBusHelper.unregister(this);
    }

}
