/*
 * Shows a blind box's gifts as an overlay with a horizontal list that fades in, scrolls without
 * stopping and slides out. bind refills the shared gifts list from the model, resets the list to
 * its middle item and fades the view in. When the fade ends, showAnimatorListener starts a smooth
 * scroll toward the end. From then on, each time scrolling goes idle, scrollListener jumps back to
 * the middle if an edge item is fully visible and starts the next scroll. hide slides the view
 * out, and hideAnimationListener then sets it GONE and calls onPlaybackStop, pairing with
 * onPlaybackStart in bind.
 */
package com.veldato.maiduidui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.BlindBoxGiftListAdapter;
import com.veldato.maiduidui.http.model.LiveBlindBoxModel;
import com.veldato.maiduidui.http.model.LiveGiftModel;
import com.veldato.maiduidui.log.LogFormatter;

import com.veldato.maiduidui.log.LogManager;
import app.callback.PlaybackListener;
import app.common.LiveSessionManager;
import app.util5.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 抽赏礼品列表页面
 */
public class BlindBoxGiftListView extends FrameLayout implements View.OnClickListener {

    /**
     * initViews hands this same instance to the adapter, and bind clears and refills it in place
     * rather than assigning a new list.
     */
    public List<LiveGiftModel> gifts = new ArrayList<>();
    public BlindBoxGiftListAdapter adapter;
    public RecyclerView giftsRecyclerView;
    public ImageView backButton;
    public TextView blindBoxNameView;
    public TextView blindBoxPriceView;
    public TextView toRuleButton;

    public BlindBoxGiftRuleView ruleView;
    /**
     * True from bind until hide starts. It turns false at the start of the slide-out, not when the
     * view becomes GONE, so a second back tap during the 300 ms animation does nothing.
     */
    public boolean visible = false;
    /**
     * Used by hide. It moves the view from its place to one full width of itself to the right (X
     * from 0 to 1.0 of its own width, Y unchanged) over 300 ms.
     */
    public TranslateAnimation showAnimation;
    /**
     * Set on the fade-in started by bind, so the first smooth scroll begins only after the 300 ms
     * fade has finished.
     */
    public AnimatorListenerAdapter showAnimatorListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);

            //滚动列表数据
            giftsRecyclerView.smoothScrollToPosition(adapter.getItemCount());
        }
    };

    /**
     * bind calls onPlaybackStart when the list appears, and the end of the hide animation calls
     * onPlaybackStop. If this is null, both calls are skipped.
     */
    public PlaybackListener callback;
    /**
     * Uuid of the box last passed to bind. It is sent with the show event and passed to
     * ruleView.show.
     */
    public long boxUuid;

    public BlindBoxGiftListView(@NonNull Context context) {
        super(context);

        initViews();
    }

    public BlindBoxGiftListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    public BlindBoxGiftListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    public boolean isShowing() {
        return visible;
    }

    /**
     * 隐藏列表
     */
    public void hide() {
        visible = false;
        startAnimation(showAnimation);
    }

    /**
     * Runs from every constructor. This ensures the view fields, adapter and showAnimation that
     * bind, hide and onClick use are set before any of them can run.
     */
    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_blind_box_gift_list, this);
        backButton = findViewById(R.id.box_back_button);
        backButton.setOnClickListener(this);
        toRuleButton = findViewById(R.id.to_rule_button);
        toRuleButton.setOnClickListener(this);

        blindBoxNameView = findViewById(R.id.blind_box_name_view);
        blindBoxPriceView = findViewById(R.id.blind_box_price_view);

        giftsRecyclerView = findViewById(R.id.box_gifts_recyclerview);
        //列表方向
        BlindBoxGiftLinearLayoutManager layoutManager = new BlindBoxGiftLinearLayoutManager(getContext());
        // RecyclerView.smoothScrollToPosition delegates to this manager's override, which sets the
        // auto-scroll speed. scrollListener also casts the manager to this type, so any other
        // manager would throw ClassCastException there.
        giftsRecyclerView.setLayoutManager(layoutManager);
        //添加滚动监听
        giftsRecyclerView.addOnScrollListener(scrollListener);
        //初始化列表适配器
        adapter = new BlindBoxGiftListAdapter(gifts);
        giftsRecyclerView.setAdapter(adapter);

        //隐藏动画
        showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0);
        showAnimation.setDuration(300);
        showAnimation.setAnimationListener(hideAnimationListener);
    }

    /**
     * model must be non-null. A null bboxInfo or a null gift list leaves the list empty, but the
     * view is still shown.
     */
    public void bind(LiveGiftModel model) {
        boxUuid = model.getUuid();
        blindBoxNameView.setText(model.getName());
        // For example, a price value of 99 gives "99堆币可抽中以下任意款式".
        blindBoxPriceView.setText(model.getPriceValue() + "堆币可抽中以下任意款式");

        // Cleared even when the new model carries no gifts, so items from an earlier box never
        // remain.
        gifts.clear();

        //礼品列表
        LiveBlindBoxModel blindBoxInfo = model.getBboxInfo();
        if (blindBoxInfo != null) {
            List<LiveGiftModel> boxGiftList = blindBoxInfo.getBboxGiftList();
            if (boxGiftList != null) {
                gifts.addAll(boxGiftList);
            }
        }

        //重置到中间
        adapter.notifyDataSetChanged();
        // Starting in the middle leaves room to scroll before an edge is reached. With 10 gifts
        // this is index 5; with none it is 0.
        giftsRecyclerView.scrollToPosition(adapter.getItemCount() / 2);

        visible = true;
        //遮罩显示动画
        setVisibility(VISIBLE);
        // Setting alpha to 0 before animating to 1 makes every bind fade in from transparent over
        // 300 ms, even if the view was already visible.
        setAlpha(0);
        animate().alpha(1f).setDuration(300).setListener(showAnimatorListener);

        if (callback != null) {
            callback.onPlaybackStart();
        }

        //埋点
        LogManager.logEvent(getContext(), "live_page", "gift_content_show", LiveSessionManager.getInstance().getLiveUuid3() + "," + boxUuid, LogFormatter.emptyLogRecord());
    }

    /**
     * Appends ten fixed LiveGiftModel entries, named "Gift 0" to "Gift 9" and each with a preview
     * image address, to gifts. It neither clears the list first nor calls notifyDataSetChanged.
     */
    public final void addSampleGifts() {
        LiveGiftModel gift0 = new LiveGiftModel();
        gift0.setName("Gift 0");
        gift0.setPreviewImage("http://cdn.example/image/201912/02/20191202151157393104.png");
        gifts.add(gift0);

        LiveGiftModel gift1 = new LiveGiftModel();
        gift1.setName("Gift 1");
        gift1.setPreviewImage("http://cdn.example/image/201912/02/20191202174655825743.png");
        gifts.add(gift1);

        LiveGiftModel gift2 = new LiveGiftModel();
        gift2.setName("Gift 2");
        gift2.setPreviewImage("http://cdn.example/image/201912/02/20191202143550254297.png");
        gifts.add(gift2);

        LiveGiftModel gift3 = new LiveGiftModel();
        gift3.setName("Gift 3");
        gift3.setPreviewImage("http://cdn.example/image/201912/05/20191205103058038882.png");
        gifts.add(gift3);

        LiveGiftModel gift4 = new LiveGiftModel();
        gift4.setName("Gift 4");
        gift4.setPreviewImage("http://cdn.example/image/201912/02/20191202144252864463.png");
        gifts.add(gift4);

        LiveGiftModel gift5 = new LiveGiftModel();
        gift5.setName("Gift 5");
        gift5.setPreviewImage("http://cdn.example/image/202004/03/20200403195724403248.png");
        gifts.add(gift5);

        LiveGiftModel gift6 = new LiveGiftModel();
        gift6.setName("Gift 6");
        gift6.setPreviewImage("http://cdn.example/image/202004/03/20200403200752482201.png");
        gifts.add(gift6);

        LiveGiftModel gift7 = new LiveGiftModel();
        gift7.setName("Gift 7");
        gift7.setPreviewImage("http://cdn.example/image/202004/03/20200403195636800506.png");
        gifts.add(gift7);

        LiveGiftModel gift8 = new LiveGiftModel();
        gift8.setName("Gift 8");
        gift8.setPreviewImage("http://cdn.example/image/202004/03/20200403195432297863.png");
        gifts.add(gift8);

        LiveGiftModel gift9 = new LiveGiftModel();
        gift9.setName("Gift 9");
        gift9.setPreviewImage("http://cdn.example/image/202004/03/20200403195420652149.png");
        gifts.add(gift9);
    }

    /**
     * The back button only calls hide while visible, so extra taps do not restart the slide-out.
     * The rule button does nothing until setBlindBoxGiftRuleView has supplied a view.
     * trackViewOnClick runs after either branch, for every click.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.box_back_button) {
            if (visible) {
                hide();
            }
        } else if (v.getId() == R.id.to_rule_button) {
            if (ruleView != null) {
                ruleView.show(boxUuid);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Horizontal, non-reversed LinearLayoutManager. Its only change is a smooth-scroll speed tied
     * to the screen width.
     */
    public class BlindBoxGiftLinearLayoutManager extends LinearLayoutManager {

        public BlindBoxGiftLinearLayoutManager(Context context) {
            super(context, HORIZONTAL, false);
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
            LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
                @Override
                public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                    // calculateSpeedPerPixel returns milliseconds per pixel, so 5000 ms is spread
                    // over the screen width minus the value DisplayUtils.dpToPxCompat returns for
                    // 44. For example, a width of 1080 and a return of 132 give 5000/948 ≈ 5.27 ms
                    // per pixel, so crossing 948 pixels takes about 5 seconds.
                    return 5000.0f / (displayMetrics.widthPixels - DisplayUtils.dpToPxCompat(getContext(), 44.0f));
                }

                @Nullable
                @Override
                public PointF computeScrollVectorForPosition(int targetPosition) {
                    // Delegates to the layout manager so the scroller knows which way to move
                    // before the target item has been laid out.
                    return BlindBoxGiftLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
                }
            };
            linearSmoothScroller.setTargetPosition(position);
            // startSmoothScroll replaces any smooth scroll that is already running.
            startSmoothScroll(linearSmoothScroller);
        }
    }

    /**
     * 列表滚动监听，首尾矫正
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Acts only when scrolling stops, after each auto-scroll or a user fling, so every
            // finished scroll starts the next one.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                BlindBoxGiftListView.BlindBoxGiftLinearLayoutManager layoutManager =
                        (BlindBoxGiftListView.BlindBoxGiftLinearLayoutManager) manager;
                // findFirstCompletelyVisibleItemPosition returns NO_POSITION (-1) when no item is
                // fully visible or the list is empty. The <= 0 test below treats that as an edge
                // too.
                int firstOne = layoutManager.findFirstCompletelyVisibleItemPosition();
                int lastOne = layoutManager.findLastCompletelyVisibleItemPosition();
                int count = layoutManager.getItemCount();
                //滚动到头尾，回到中间
                if (firstOne <= 0 || lastOne >= count - 1) {
                    recyclerView.scrollToPosition(adapter.getItemCount() / 2);
                }

                // Runs on every idle state, at an edge or not, which keeps the list moving
                // continuously.
                recyclerView.smoothScrollToPosition(adapter.getItemCount());
            }
        }
    };

    /**
     * 隐藏动画监听
     */
    public Animation.AnimationListener hideAnimationListener = new Animation.AnimationListener() {
        // Set as showAnimation's listener, so it reacts to the slide-out started by hide. Only the
        // end callback does anything.
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            //隐藏遮罩
            setVisibility(GONE);
            // GONE is set before callback hears onPlaybackStop, so the listener sees the overlay
            // already hidden.
            if (callback != null) {
                callback.onPlaybackStop();
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    /**
     * Until this is set, the rule button is ignored.
     */
    public void setBlindBoxGiftRuleView(BlindBoxGiftRuleView ruleView) {
        this.ruleView = ruleView;
    }

    /**
     * This is the listener that bind and the end of the hide animation notify. Passing null turns
     * those notifications off.
     */
    public void setOnViewCommonCallback(PlaybackListener callback) {
        this.callback = callback;
    }
}
