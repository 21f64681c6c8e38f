/*
 * Shows an overlay of recommended videos after playback. setVodList keeps at most four items; show
 * uses a single-cover layout in portrait and a horizontal list otherwise, reports each shown item
 * once to the listener, and starts a countdown on the play button that ends by playing the first
 * item. Each exit through the buttons, the background, list item clicks or playRecommend calls
 * hide, which cancels the countdown and clears the reported set. playRecommend tags the first item
 * with position 0 and a log position code, then passes it to listener.onRecommendLoaded. A change
 * of orientation swaps the two layouts and reports any items not yet reported.
 */
package com.veldato.maiduidui.videoplayer.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback2.VodRecommendListener;
import app.common2.DensityUtils;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.videoplayer.R;
import com.veldato.maiduidui.videoplayer.adapter.VodRecommendListAdapter;
import com.veldato.maiduidui.videoplayer.bean.VodRecommendModel;

import java.util.ArrayList;
import java.util.List;

import app.util5.DisplayUtils;

/**
 * 推荐浮层，倒计时结束后播放第一个推荐节目
 */
public class VideoRecommendView extends FrameLayout implements View.OnClickListener {

    public View backgroundView;
    public ImageView closeButton;
    public Button stayButton;
    public Button toPlayButton;

    public LinearLayout simpleContainer;
    public ImageView simpleCoverView;
    public TextView simpleNameView;

    public RecyclerView listRecyclerView;
    public VodRecommendListAdapter recommendAdapter;
    public List<VodRecommendModel> recommendList;

    public VodRecommendListener listener;
    /**
     * A Handler built with no arguments uses the looper of the thread that creates the view, and
     * the countdown ticks run on that thread.
     */
    public Handler handler = new Handler();

    public RecyclerView.ItemDecoration spacingDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Gives each list item a 5dp gap on its right, computed from the current density on
            // every call.
            outRect.right = DisplayUtils.dpToPx(getContext(), 5);
        }
    };

    /**
     * Seconds left on the play button label; show resets it to 9.
     */
    public int countdown = 9;

    /**
     * Each tick lowers the count and posts itself again one second later: after show the label
     * reads 9, 8 … 0 at one-second steps, and the run that finds 0, about ten seconds after show,
     * plays the first item with log code 9.
     */
    public Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            if (countdown > 0) {
                countdown--;
                toPlayButton.setText("立即播放(" + countdown + ")");
                handler.postDelayed(countdownRunnable, 1000);
            } else {
                playRecommend("9");
            }
        }
    };

    // 已经上报过曝光的内容，避免重复上报，<uuid>
    public List<String> reportedIds = new ArrayList<>();

    public VideoRecommendView(Context context) {
        super(context);
        initViews();
    }

    public VideoRecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public VideoRecommendView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Removing the pending tick is what stops the automatic play once the overlay has been
     * dismissed.
     */
    public void hide() {
        handler.removeCallbacks(countdownRunnable);
        reportedIds.clear();
        setVisibility(GONE);
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.video_recommend_view, this);
        backgroundView = findViewById(R.id.clickable_background_view);
        backgroundView.setOnClickListener(this);
        closeButton = findViewById(R.id.top_close_button);
        closeButton.setOnClickListener(this);
        stayButton = findViewById(R.id.stay_button);
        stayButton.setOnClickListener(this);
        toPlayButton = findViewById(R.id.to_play_button);
        toPlayButton.setOnClickListener(this);

        simpleContainer = findViewById(R.id.simple_container_layout);
        simpleContainer.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                playRecommend("10");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        simpleCoverView = findViewById(R.id.simple_vod_cover_imageview);
        simpleNameView = findViewById(R.id.simple_vod_name_view);

        // setVodList clears and refills this same list in place, then notifies the adapter, rather
        // than replacing it.
        recommendList = new ArrayList<>();
        listRecyclerView = findViewById(R.id.list_recycleView);
        listRecyclerView.addItemDecoration(spacingDecoration);
        listRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        recommendAdapter = new VodRecommendListAdapter(getContext(), recommendList);
        listRecyclerView.setAdapter(recommendAdapter);
        recommendAdapter.setOnVodRecommendListListener(new VodRecommendListAdapter.OnVodRecommendListListener() {
            @Override
            public void onItemClick(VodRecommendModel model) {
                // Unlike playRecommend, a list item click passes the model on without setting its
                // position or log code.
                hide();
                if (listener != null) {
                    listener.onRecommendLoaded(model);
                }
            }
        });
    }

    /**
     * Goes through the list in order and reports each non-null item whose uuid is not yet
     * recorded, with its index; a uuid that appears twice is reported once. Does nothing while
     * hidden or with no listener.
     */
    public final void reportListItems() {
        if (getVisibility() == GONE) {
            return;
        }
        if (this.listener != null) {
            for (int i = 0; i < this.recommendList.size(); i++) {
                VodRecommendModel model = this.recommendList.get(i);
                if (model != null && !reportedIds.contains(this.recommendList.get(i).getUuid())) {
                    reportedIds.add(this.recommendList.get(i).getUuid());
                    this.listener.onRecommendItemClick(i, this.recommendList.get(i));
                }
            }
        }
    }

    public void show() {
        // Must come before the report calls, which return early while the view is GONE.
        setVisibility(VISIBLE);
        reportedIds.clear();
        // Only the layout that is visible has its items reported: the first item in portrait, the
        // whole list otherwise.
        if (DensityUtils.isPortrait(getContext())) {
            simpleContainer.setVisibility(VISIBLE);
            listRecyclerView.setVisibility(GONE);
            reportFirstItem();

        } else {
            simpleContainer.setVisibility(GONE);
            listRecyclerView.setVisibility(VISIBLE);
            reportListItems();
        }
        countdown = 9;
        toPlayButton.setText("立即播放(" + countdown + ")");
        handler.postDelayed(countdownRunnable, 1000);
        if (listener != null) {
            listener.onRecommendClose();
        }
    }

    /**
     * Reports only index 0, the one item the portrait layout shows, under the same hidden,
     * listener and uuid checks as reportListItems.
     */
    public final void reportFirstItem() {
        if (getVisibility() == GONE) {
            return;
        }
        if (this.listener != null && this.recommendList.size() > 0) {
            if (this.recommendList.get(0) != null && !reportedIds.contains(this.recommendList.get(0).getUuid())) {
                reportedIds.add(this.recommendList.get(0).getUuid());
                this.listener.onRecommendItemClick(0, this.recommendList.get(0));
            }
        }
    }

    /**
     * 设置日志位置并播放第一个推荐节目
     * 9 倒计时结束
     * 8 点击立即播放
     * 10 点击简易布局的节目区域
     */
    public final void playRecommend(String position) {
        // Hides first, so the countdown stops even when the list is empty or there is no listener.
        hide();
        if (this.listener != null && this.recommendList.size() > 0) {
            if (this.recommendList.get(0) != null) {
                this.recommendList.get(0).setPosition(0);
                this.recommendList.get(0).setLogPosID(position);
                this.listener.onRecommendLoaded(this.recommendList.get(0));
            }
        }
    }

    /**
     * A null list is ignored and the old items stay. A list longer than four is cut to its first
     * four, and an empty list clears the items but leaves the previous cover and name in the
     * single-cover layout.
     */
    public void setVodList(List<VodRecommendModel> recommendList) {
        if (recommendList == null) {
            return;
        }
        if (recommendList.size() > 4) {
            recommendList = recommendList.subList(0, 4);
        }
        this.recommendList.clear();
        this.recommendList.addAll(recommendList);
        this.recommendAdapter.notifyDataSetChanged();
        // The single-cover layout always shows the first item, matching what playRecommend plays.
        if (!recommendList.isEmpty() && recommendList.get(0) != null) {
            this.simpleNameView.setText(recommendList.get(0).getName());
            ImageLoaderHelper.getInstance().loadImageWithOption(getContext(), this.simpleCoverView, recommendList.get(0).getCoverImage(), ImageLoaderOption.create()
                    .withPlaceholderRes(R.drawable.default_image));
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The background calls onRecommendShow and the stay button onRecommendHide before hiding;
        // the play button plays with log code 8, and the close button hides without calling the
        // listener.
        int i = view.getId();
        if (i == R.id.clickable_background_view) {
            if (this.listener != null) {
                listener.onRecommendShow();
            }
            hide();

        } else if (i == R.id.stay_button) {
            if (listener != null) {
                listener.onRecommendHide();
            }
            hide();

        } else if (i == R.id.to_play_button) {
            playRecommend("8");

        } else if (i == R.id.top_close_button) {
            hide();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation other than portrait, including an undefined one, switches to the list
        // layout, in the same way show chooses between them.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            simpleContainer.setVisibility(VISIBLE);
            listRecyclerView.setVisibility(GONE);
            reportFirstItem();

        } else {
            simpleContainer.setVisibility(GONE);
            listRecyclerView.setVisibility(VISIBLE);
            reportListItems();
        }
    }

    public void setOnVideoRecommendViewListener(VodRecommendListener listener) {
        this.listener = listener;
    }
}
