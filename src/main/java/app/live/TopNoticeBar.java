/*
 * Shows the pinned notice at the top of the live room chat. The bar is filled with the notice text
 * and slid in, while the chat list's top margin is animated down to make room for it. The current
 * notice lives in the top-notice LiveData of TopNoticeViewModel, which every show, hide and close
 * path reads or clears. Cancel requests go through the activity-scoped LiveRoomViewModel, and
 * their results return on cancelNoticeObserver. setViewModel must be called before init, because
 * init loads the first pinned notice and wires the close button against that view model.
 */
package app.live;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import app.common.LiveSessionManager;
import app.common.toast.ToastUtils;
import app.dialog2.CommonDialog;
import app.network.Resource;
import app.util5.ClickThrottle;
import app.util5.DisplayUtils;
import app.util5.Logger2;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.http.model.live.LiveTopNoticeModel;
import com.veldato.maiduidui.http.params.LiveCancelNoticeParam;
import com.veldato.maiduidui.libs.im.model.content.NoticeMsgCt;
import com.veldato.maiduidui.libs.repository.model.NoneModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.viewmodel.LiveRoomViewModel;
import com.veldato.maiduidui.viewmodel.TopNoticeViewModel;

import java.util.List;

/**
 * 直播间顶部置顶公告区域的UI控制类。
 *
 * <p>管理置顶公告的显示/隐藏/滚动动画，以及关闭公告操作。
 */
public class TopNoticeBar {

    // ── Constants ──
    public int noticeHeight = 27;

    // ── UI refs ──
    public Activity activity;
    public TextView noticeText;
    public View noticeLayout;
    public View marqueeContainer;
    public View noticeContent;
    public View msgItemLayout;
    public ImageView closeNoticeImage;
    public ImageView topNoticeIcon;
    public View closeNoticeView;
    /**
     * Its top margin is animated between 0 and noticeHeight dp by expandNoticeBar and
     * collapseNoticeBar, which cast its layout params to FrameLayout.LayoutParams, so its parent
     * has to be a FrameLayout.
     */
    public RecyclerView messageList;

    // ── ViewModels ──
    public TopNoticeViewModel topNoticeViewModel;
    /**
     * Obtained in init from the activity's ViewModelProviders; it is used only to send cancel
     * requests and observe their results.
     */
    public LiveRoomViewModel liveRoomViewModel;

    // ── ViewModel setter ──

    public void setViewModel(TopNoticeViewModel viewModel) {
        // Must be set before init, since loadTopNotice and the close button both use it.
        this.topNoticeViewModel = viewModel;
    }

    // ── Public API ──

    /**
     * 初始化置顶公告区域，使用传入的 rootView 查找子 View。
     *
     * @param rootView 用于查找子 View 的根视图
     */
    public void init(View rootView, BaseActivity ctx) {
        // init has to run once before the other methods, because they use the views and the view
        // model looked up here.
        this.activity = ctx;
        liveRoomViewModel = ViewModelProviders.of(ctx).get(LiveRoomViewModel.class);
        liveRoomViewModel.cancelUserLiveNoticeResults().observe(ctx, cancelNoticeObserver);

        noticeText = rootView.findViewById(R.id.text_top_notice);
        marqueeContainer = rootView.findViewById(R.id.right_view);
        noticeLayout = rootView.findViewById(R.id.layout_top_notice);
        msgItemLayout = rootView.findViewById(R.id.layout_msg_item);
        noticeContent = rootView.findViewById(R.id.layout_notice_content);
        closeNoticeImage = rootView.findViewById(R.id.img_close_top_notice);
        topNoticeIcon = rootView.findViewById(R.id.img_top_notice);
        closeNoticeView = rootView.findViewById(R.id.view_close_top_notice);

        // Both layouts start GONE; only showNoticeText makes them visible.
        noticeLayout.setVisibility(View.GONE);
        msgItemLayout.setVisibility(View.GONE);
        // The close controls stay visible only when isBlocked() reports true; otherwise no close
        // control is offered.
        if (!LiveSessionManager.getInstance().isBlocked()) {
            closeNoticeView.setVisibility(View.GONE);
            closeNoticeImage.setVisibility(View.GONE);
        }

        messageList = rootView.findViewById(R.id.messageRecycleView);
        closeNoticeView.setOnClickListener(
                v -> {
                    if (!ClickThrottle.isFastClickAllowed()) return;
                    // There is nothing to close when no notice is current.
                    if (topNoticeViewModel.getTopNoticeMsg().getValue() == null) return;
                    CommonDialog dlg = new CommonDialog(ctx);
                    dlg.show();
                    dlg.setMessageText("是否关闭该置顶公告");
                    dlg.setOK(
                            v2 ->
                                    {
                                        dlg.dismiss();
                                        // The notice is read again on confirm because it may have
                                        // been replaced or cleared while the dialog was open; the
                                        // cancel request uses that notice's uuid with getLiveUuid3
                                        // as the live id.
                                        NoticeMsgCt current =
                                                topNoticeViewModel.getTopNoticeMsg().getValue();
                                        if (current == null) return;
                                        // The outcome arrives on cancelNoticeObserver, which
                                        // dismisses the bar on success.
                                        liveRoomViewModel.cancelUserLiveNotice(
                                                new LiveCancelNoticeParam(
                                                        LiveSessionManager.getInstance()
                                                                .getLiveUuid3(),
                                                        current.getUuid()));
                                    });
                });
        loadTopNotice();
    }

    /**
     * 加载置顶公告列表，自动展示首条置顶公告。
     */
    public void loadTopNotice() {
        // Notices come from the open-live result, which is read only while isLiveActive() is true.
        if (!LiveSessionManager.getInstance().isLiveActive()) return;
        List<LiveTopNoticeModel> list =
                LiveSessionManager.getInstance().getLiveResult().getLiveNoticeList();
        if (list == null || list.size() <= 0) return;
        LiveTopNoticeModel notice = null;
        // The first entry with isTop equal to 1 is used and later pinned entries are ignored; when
        // none is pinned, nothing changes.
        for (LiveTopNoticeModel n : list) {
            if (n.getIsTop() == 1) {
                notice = n;
                break;
            }
        }
        if (notice != null) {
            NoticeMsgCt noticeCt = new NoticeMsgCt();
            noticeCt.setIsTop(1);
            // The model's uuid is narrowed to int to fit NoticeMsgCt.
            noticeCt.setUuid((int) notice.getUuid());
            noticeCt.setContent(notice.getContent());
            // Stored before showing, so that updateVisibility, onConfigChanged and the close
            // button all see it as the current notice.
            topNoticeViewModel.getTopNoticeMsg().setValue(noticeCt);
            showNotice(notice.getContent());
        }
    }

    /**
     * 显示置顶公告。
     *
     * @param content 公告内容
     */
    public void showNotice(String content) {
        showNoticeText(content, true);
    }

    /**
     * 外部设置置顶公告内容。
     *
     * @param notice 公告消息体
     */
    public void setNotice(NoticeMsgCt notice) {
        // Only stores the notice; no view changes here until a show path such as onConfigChanged
        // displays it.
        topNoticeViewModel.getTopNoticeMsg().setValue(notice);
    }

    /**
     * 更新置顶公告可见性。
     */
    public void updateVisibility(boolean keyboardShown, boolean chatHistoryShown) {
        // Acts only when the chat history is shown, the bar is not GONE and the screen is
        // portrait; a GONE bar is left alone.
        if (!chatHistoryShown) return;
        if (noticeLayout == null || noticeLayout.getVisibility() == View.GONE) return;
        if (!DisplayUtils.isPortrait(activity)) return;

        // The bar comes back only if the keyboard is hidden, the bar is currently INVISIBLE and a
        // notice is still current. Every other case sets INVISIBLE, which, unlike GONE, keeps the
        // bar's space in the layout.
        if (!keyboardShown
                && noticeLayout.getVisibility() == View.INVISIBLE
                && topNoticeViewModel != null
                && topNoticeViewModel.getTopNoticeMsg().getValue() != null) {
            noticeLayout.setVisibility(View.VISIBLE);
        } else {
            noticeLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 处理屏幕方向变化。
     *
     * @param newConfig 新的方向配置
     * @param isPortrait 是否竖屏
     */
    public void onConfigChanged(Configuration newConfig, boolean isPortrait) {
        // Returning to portrait replays the animated show from the stored notice, or runs the
        // dismiss path if there is none. Landscape only hides the layout and keeps the stored
        // notice for the next switch to portrait.
        if (isPortrait) {
            if (topNoticeViewModel.getTopNoticeMsg().getValue() != null) {
                showNoticeText(topNoticeViewModel.getTopNoticeMsg().getValue().getContent(), true);
            } else {
                dismissNotice();
            }
        } else {
            noticeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 消失公告区域：调用 slideOutText 和 collapseNoticeBar 收起公告。
     */
    public void dismissNotice() {
        // The stored notice is cleared first; then the text and icon slide out and the chat list
        // margin collapses, and slideOutText sets the layouts GONE 500 ms later.
        topNoticeViewModel.getTopNoticeMsg().setValue(null);
        slideOutText();
        collapseNoticeBar();
    }

    /**
     * 清空公告区域：清空ViewModel中的公告数据并隐藏相关布局。
     */
    public void clearNotice() {
        // Unlike dismissNotice, this hides the bar at once without animating and leaves the chat
        // list margin where it is.
        topNoticeViewModel.getTopNoticeMsg().setValue(null);
        if (msgItemLayout != null) {
            msgItemLayout.setVisibility(View.GONE);
        }
        if (noticeLayout != null) {
            noticeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 显示公告文字并播放滑入动画。
     */
    public void showNoticeText(String content, boolean isAnim) {
        if (noticeText == null) return;
        // Empty or null content hides both layouts instead of showing an empty bar.
        if (TextUtils.isEmpty(content)) {
            msgItemLayout.setVisibility(View.GONE);
            noticeLayout.setVisibility(View.GONE);
            return;
        }
        content = content.trim();
        float textWidth = noticeText.getPaint().measureText(content);
        ViewGroup.LayoutParams params = marqueeContainer.getLayoutParams();
        // Usable width is the window width minus 10 dp.
        int windowWidth =
                DisplayUtils.getWindowWidth(activity) - DisplayUtils.dpToPx(activity, 10);

        if (DisplayUtils.isPortrait(activity)) {
            // The container starts at 30% of the usable width.
            params.width = (int) (windowWidth * 0.30f);
        } else {
            params.width = (int) (windowWidth * 0.30f);
        }
        Logger2.log("测量公告宽度:" + textWidth + " " + params.width);

        // Space the text needs is its measured width plus 65 dp, plus 10 dp more when isBlocked()
        // is true; if more than that is left beside the container, the container grows to take the
        // rest. At 3 px per dp in a 1080 px window: width 1050, container 315; a 300 px text needs
        // 495, 735 > 495, so the container becomes 555 and the slide-in distance is 495. A 600 px
        // text needs 795, so the container stays 315.
        int better = (int) (textWidth + DisplayUtils.dpToPx(activity, 65));
        if (LiveSessionManager.getInstance().isBlocked()) {
            better += DisplayUtils.dpToPx(activity, 10);
        }
        if (windowWidth - params.width > better) {
            params.width = windowWidth - better;
        }
        marqueeContainer.setLayoutParams(params);
        noticeText.setText(content);
        // A TextView needs the selected state before a marquee scrolls; it is set one second after
        // the text.
        noticeText.postDelayed(() -> noticeText.setSelected(true), 1000);
        msgItemLayout.setVisibility(View.VISIBLE);
        noticeLayout.setVisibility(View.VISIBLE);
        if (isAnim) {
            // The content slides in from the left by the width left beside the container, while
            // the chat list margin grows.
            slideInText(windowWidth - params.width);
            expandNoticeBar();
        }
    }

    /**
     * The content leaves first, sliding left by its own width over 200 ms; the icon follows 50 dp
     * to the left from 200 ms to 350 ms. fillAfter holds both at their end positions until the
     * layouts are set GONE 500 ms after the call, once both animations have finished.
     */
    public void slideOutText() {
        Animation slideOutAnimation =
                new TranslateAnimation(
                        Animation.ABSOLUTE,
                        0,
                        Animation.ABSOLUTE,
                        -noticeContent.getWidth(),
                        Animation.ABSOLUTE,
                        0,
                        Animation.ABSOLUTE,
                        0);
        slideOutAnimation.setDuration(200);
        slideOutAnimation.setFillAfter(true);
        slideOutAnimation.setInterpolator(new AccelerateInterpolator());
        // Clearing first cancels any running slide, so a repeated call restarts the animation from
        // the beginning.
        noticeContent.clearAnimation();
        noticeContent.startAnimation(slideOutAnimation);

        Animation slideOutAnimation1 =
                new TranslateAnimation(
                        Animation.ABSOLUTE,
                        0,
                        Animation.ABSOLUTE,
                        -DisplayUtils.dpToPx(activity, 50),
                        Animation.ABSOLUTE,
                        0,
                        Animation.ABSOLUTE,
                        0);
        slideOutAnimation1.setDuration(150);
        slideOutAnimation1.setStartOffset(200);
        slideOutAnimation1.setFillAfter(true);
        slideOutAnimation1.setInterpolator(new AccelerateInterpolator());
        topNoticeIcon.clearAnimation();
        topNoticeIcon.startAnimation(slideOutAnimation1);
        msgItemLayout.postDelayed(
                () ->
                        {
                            msgItemLayout.setVisibility(View.GONE);
                            noticeLayout.setVisibility(View.GONE);
                        },
                500);
    }

    /**
     * Reverses slideOutText: the icon slides in from 50 dp to the left over 150 ms, then the
     * content slides in from -width over the next 200 ms.
     */
    public void slideInText(int width) {
        Animation slideInYAnimation =
                new TranslateAnimation(
                        Animation.ABSOLUTE,
                        -DisplayUtils.dpToPx(activity, 50),
                        Animation.ABSOLUTE,
                        0,
                        Animation.ABSOLUTE,
                        0,
                        Animation.ABSOLUTE,
                        0);
        slideInYAnimation.setDuration(150);
        slideInYAnimation.setFillAfter(true);
        slideInYAnimation.setInterpolator(new AccelerateInterpolator());
        topNoticeIcon.clearAnimation();
        topNoticeIcon.startAnimation(slideInYAnimation);

        Animation slideInXAnimation =
                new TranslateAnimation(
                        Animation.ABSOLUTE,
                        -width,
                        Animation.ABSOLUTE,
                        0,
                        Animation.ABSOLUTE,
                        0,
                        Animation.ABSOLUTE,
                        0);
        slideInXAnimation.setDuration(200);
        slideInXAnimation.setStartOffset(150);
        slideInXAnimation.setFillAfter(true);
        slideInXAnimation.setInterpolator(new AccelerateInterpolator());
        noticeContent.clearAnimation();
        noticeContent.startAnimation(slideInXAnimation);
    }

    public void expandNoticeBar() {
        // The animated value is in dp and is converted to pixels on each frame before being
        // applied as the chat list's top margin, moving it from 0 to noticeHeight, 27 dp.
        ValueAnimator animator = ValueAnimator.ofInt(0, noticeHeight);
        animator.addUpdateListener(
                animation -> {
                    FrameLayout.LayoutParams params =
                            (FrameLayout.LayoutParams) messageList.getLayoutParams();
                    params.topMargin =
                            DisplayUtils.dpToPx(
                                    activity, (Integer) animation.getAnimatedValue());
                    messageList.setLayoutParams(params);
                });
        animator.start();
    }

    public void collapseNoticeBar() {
        // Mirrors expandNoticeBar, moving the chat list's top margin from noticeHeight back to 0.
        ValueAnimator animator = ValueAnimator.ofInt(noticeHeight, 0);
        animator.addUpdateListener(
                animation -> {
                    FrameLayout.LayoutParams params =
                            (FrameLayout.LayoutParams) messageList.getLayoutParams();
                    params.topMargin =
                            DisplayUtils.dpToPx(
                                    activity, (Integer) animation.getAnimatedValue());
                    messageList.setLayoutParams(params);
                });
        animator.start();
    }

    // ── Observer ──

    public Observer cancelNoticeObserver =
            new Observer<Resource<NoneModel>>() {
                @Override
                public void onChanged(@Nullable Resource<NoneModel> resource) {
                    // Only final results matter: success runs the animated dismiss, and any other
                    // final status toasts the message carried by the resource.
                    if (resource.status == Status.LOADING) return;
                    if (resource.status == Status.SUCCESS) {
                        dismissNotice();
                    } else {
                        ToastUtils.showShortMessage(activity, resource.message);
                    }
                }
            };
}
