/*
 * Fragment that shows the scrolling detail list under the pad video player and a small popup for
 * picking the video's language. onAttach stores the host activity. onViewCreated then runs
 * initView, which builds the views, the adapter and the listeners, and registers for events. After
 * that it runs initData, which creates the controller and hands it the shared
 * VideoPlayDataWrapper. The host pushes content, episodes and subject adverts through the public
 * update methods, which forward to the controller and do nothing before initData has run.
 * Scrolling reports which items were shown, and an episode click rebinds the nested episode lists
 * that are on screen.
 */
package com.veldato.maiduidui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.BaseVideoPlayActivity;
import com.veldato.maiduidui.activity.VideoPadPlayActivity;
import com.veldato.maiduidui.adapter.BaseVideoDetailEpisodesAdapter;
import com.veldato.maiduidui.adapter.VideoPadPlayDetailAdapter;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.http.model.AdvertModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.libs.repository.model.VodLanguageModel;
import com.veldato.maiduidui.log.VideoPlayActivityLog;
import com.veldato.maiduidui.model.VideoPlayDataWrapper;
import com.veldato.maiduidui.model.VideoPlayDetailInfo;

import app.account.VideoPadPlayDetailController;
import app.event2.LoginEvent;
import app.util5.DisplayUtils;
import app.util5.EventBusHelper;
import app.util5.Logger2;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Acts as the adapter's episode-click listener, so a click on an episode item inside the list is
 * forwarded to the host activity.
 */
public final class VideoPadPlayDetailFragment extends BaseFragment implements BaseVideoDetailEpisodesAdapter.OnEpisodeItemClickListener {
    @NotNull
    public static final Companion Companion = new Companion();

    @Nullable
    private SmartRefreshLayout vRefreshLayout;

    @Nullable
    private RecyclerView vRefreshView;

    @Nullable
    private LinearLayoutManager linearLayoutManager;

    @Nullable
    private FrameLayout flLanguageMask;

    @Nullable
    private LinearLayout llLanguagePanel;

    @Nullable
    private TextView tvFirstLanguage;

    @Nullable
    private TextView tvSecondLanguage;

    /**
     * Set only in onAttach by casting the context, so attaching this fragment to any other kind of
     * context throws ClassCastException.
     */
    @Nullable
    private VideoPadPlayActivity hostActivity;

    @Nullable
    private VideoPlayActivityLog activityLog;

    @Nullable
    private VideoPadPlayDetailAdapter videoPadPlayDetailAdapter;

    @Nullable
    private VideoPadPlayDetailController controller;

    private int isFirstChangeLayoutCount;

    /**
     * One wrapper instance is shared. The adapter is built over the list it returns, the
     * controller receives the wrapper itself, and notifyDataSetChanged refreshes it before
     * redrawing.
     */
    @NotNull
    private final VideoPlayDataWrapper videoPlayDataWrapper = new VideoPlayDataWrapper(0);

    /**
     * The factory passes no arguments; all data reaches the fragment later through its public
     * update methods.
     */
    public static final class Companion {
        public Companion() {
        }

        @NotNull
        public final VideoPadPlayDetailFragment newInstance() {
            return new VideoPadPlayDetailFragment();
        }
    }

    /**
     * Does nothing when the mask was not found in the layout or initView has not run yet.
     */
    private final void closeVodLanguagePanel() {
        View view = this.flLanguageMask;
        if (view == null) {
            return;
        }
        // Hiding the mask also hides the language panel inside it.
        view.setVisibility(View.GONE);
    }

    /**
     * Adapter callback for the language button. The clicked view is passed on so the panel can be
     * placed next to it.
     */
    private final void handleVodLanguageClick(View view, List<VodLanguageModel> list) {
        showVodLanguagePanel(view, list);
    }

    /**
     * Fills one panel entry and keeps its model in the view tag, so a later tap on the entry knows
     * which language was chosen.
     */
    private final void configVodLanguageItem(TextView textView, VodLanguageModel vodLanguageModel) {
        String vodUuid;
        BaseVideoPlayActivity baseVideoPlayActivity = this.hostActivity;
        if (baseVideoPlayActivity == null) {
            vodUuid = null;
        } else {
            vodUuid = baseVideoPlayActivity.getVodUuid();
        }
        // A missing host or uuid falls back to a non-null value, so the comparison below always
        // gets a real string for the current video.
        String currentVodUuid = vodUuid == null ? "" : vodUuid;
        textView.setText(vodLanguageModel.getLanguageText());
        // This tag key must match the one read back in handleVodLanguageItemClick.
        textView.setTag(R.id.tag_data_1, vodLanguageModel);
        // Highlight the language of the video that is currently playing
        if (Objects.equals(vodLanguageModel.getVodUuid(), currentVodUuid)) {
            textView.setTextColor(Color.parseColor("#00A9FF"));
        } else {
            textView.setTextColor(Color.parseColor("#C8C8D3"));
        }
    }

    /**
     * Views whose tag holds no VodLanguageModel, such as an entry never filled by
     * configVodLanguageItem, are ignored. A chosen model goes to the host with the value 2.
     */
    private final void handleVodLanguageItemClick(View view) {
        Object tag = view.getTag(R.id.tag_data_1);
        VodLanguageModel vodLanguageModel = tag instanceof VodLanguageModel ? (VodLanguageModel) tag : null;
        if (vodLanguageModel == null) {
            return;
        }
        BaseVideoPlayActivity baseVideoPlayActivity = this.hostActivity;
        if (baseVideoPlayActivity != null) {
            baseVideoPlayActivity.handleVodLanguageSwitch(vodLanguageModel, 2);
        }
    }

    /**
     * Must run after initView, because the adapter it configures is created there. The controller
     * is created even if the host is null.
     */
    private final void initData() {
        this.controller = new VideoPadPlayDetailController(this.hostActivity, this, this.videoPlayDataWrapper);
        VideoPadPlayDetailAdapter videoPadPlayDetailAdapter = this.videoPadPlayDetailAdapter;
        if (videoPadPlayDetailAdapter != null) {
            videoPadPlayDetailAdapter.setOnVideoPlayDetailListener(new VideoPadPlayDetailAdapter.OnVideoPlayDetailListener() {
                @Override
                public void onSummaryClick() {
                    VideoPadPlayDetailController controller = VideoPadPlayDetailFragment.this.controller;
                    // Summary and all-episodes clicks are routed to the controller's
                    // summaryListener and are dropped while the controller or that listener is
                    // null.
                    VideoPadPlayDetailAdapter.OnVideoPlayDetailListener onVideoPlayDetailListener = controller == null ? null : controller.summaryListener;
                    if (onVideoPlayDetailListener == null) {
                        return;
                    }
                    onVideoPlayDetailListener.onSummaryClick();
                }

                @Override
                public void onAllEpisodesClick() {
                    VideoPadPlayDetailController controller = VideoPadPlayDetailFragment.this.controller;
                    VideoPadPlayDetailAdapter.OnVideoPlayDetailListener onVideoPlayDetailListener = controller == null ? null : controller.summaryListener;
                    if (onVideoPlayDetailListener == null) {
                        return;
                    }
                    onVideoPlayDetailListener.onAllEpisodesClick();
                }

                @Override
                public void onVodLanguageClick(@NotNull View sender, @Nullable List<VodLanguageModel> list) {
                    VideoPadPlayDetailFragment.this.handleVodLanguageClick(sender, list);
                }
            });
        }
        VideoPadPlayDetailController videoPadPlayDetailController = this.controller;
        if (videoPadPlayDetailController == null) {
            return;
        }
        // The controller's onCreate runs before setupAdapters, keeping that call order.
        videoPadPlayDetailController.onCreate(null);
        videoPadPlayDetailController.setupAdapters();
    }

    /**
     * Only looks up and wires views; no content is loaded here.
     */
    private final void initView(View view) {
        // Created first because the adapter constructor below takes this log.
        this.activityLog = new VideoPlayActivityLog(this.hostActivity);
        // Captured so the anonymous click listeners can call the static handlers with this
        // fragment.
        final VideoPadPlayDetailFragment videoPadPlayDetailFragment = this;
        this.flLanguageMask = (FrameLayout) view.findViewById(R.id.flLanguageMask);
        this.llLanguagePanel = (LinearLayout) view.findViewById(R.id.llLanguagePanel);
        this.tvFirstLanguage = (TextView) view.findViewById(R.id.tvFirstLanguage);
        this.tvSecondLanguage = (TextView) view.findViewById(R.id.tvSecondLanguage);
        this.vRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.vRefreshLayout);
        SmartRefreshLayout smartRefreshLayout = this.vRefreshLayout;
        if (smartRefreshLayout != null) {
            // The refresh layout is kept only for its over-scroll drag effect; pull-to-refresh and
            // load-more are both switched off.
            smartRefreshLayout.setEnableRefresh(false);
            smartRefreshLayout.setEnableLoadMore(false);
            smartRefreshLayout.setEnableOverScrollDrag(true);
        }
        this.vRefreshView = (RecyclerView) view.findViewById(R.id.vRefreshView);
        this.linearLayoutManager = new LinearLayoutManager(getContext());
        RecyclerView recyclerView = this.vRefreshView;
        if (recyclerView != null) {
            recyclerView.setLayoutManager(this.linearLayoutManager);
        }
        this.videoPadPlayDetailAdapter = new VideoPadPlayDetailAdapter(this.hostActivity, this.videoPlayDataWrapper.getVideoPlayDataList(), this.activityLog);
        VideoPadPlayDetailAdapter videoPadPlayDetailAdapter = this.videoPadPlayDetailAdapter;
        if (videoPadPlayDetailAdapter != null) {
            videoPadPlayDetailAdapter.setOnEpisodeItemClickListener(this);
        }
        RecyclerView recyclerView2 = this.vRefreshView;
        if (recyclerView2 != null) {
            recyclerView2.setAdapter(this.videoPadPlayDetailAdapter);
        }
        RecyclerView recyclerView3 = this.vRefreshView;
        if (recyclerView3 != null) {
            recyclerView3.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Each scroll callback reports the visible range again. RecyclerView also
                    // calls onScrolled after a layout changes the visible range, so the first
                    // shown items get logged too.
                    VideoPadPlayDetailFragment.this.saveItemShowLog();
                }

                @Override
                public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }
            });
        }
        FrameLayout frameLayout = this.flLanguageMask;
        if (frameLayout != null) {
            frameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view2) {
                    VideoPadPlayDetailFragment.onLanguageMaskClick(videoPadPlayDetailFragment, view2);
                    // The click is reported to the analytics helper after the fragment has handled
                    // it.
                    SensorsDataAutoTrackHelper.trackViewOnClick(view2);
                }
            });
        }
        TextView textView = this.tvFirstLanguage;
        if (textView != null) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view2) {
                    VideoPadPlayDetailFragment.onFirstLanguageClick(videoPadPlayDetailFragment, view2);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view2);
                }
            });
        }
        TextView textView2 = this.tvSecondLanguage;
        if (textView2 != null) {
            textView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view2) {
                    VideoPadPlayDetailFragment.onSecondLanguageClick(videoPadPlayDetailFragment, view2);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view2);
                }
            });
        }
        // Paired with the unregister in onDestroyView, so LoginEvent is only delivered while the
        // view exists.
        EventBusHelper.register(this);
    }

    /**
     * Tapping the dimmed area outside the panel closes the panel.
     */
    private static final void onLanguageMaskClick(VideoPadPlayDetailFragment videoPadPlayDetailFragment, View view) {
        videoPadPlayDetailFragment.closeVodLanguagePanel();
    }

    /**
     * Both language entries share one handler; the chosen language comes from each view's tag, not
     * from which entry was tapped.
     */
    private static final void onFirstLanguageClick(VideoPadPlayDetailFragment videoPadPlayDetailFragment, View view) {
        videoPadPlayDetailFragment.handleVodLanguageItemClick(view);
    }

    private static final void onSecondLanguageClick(VideoPadPlayDetailFragment videoPadPlayDetailFragment, View view) {
        videoPadPlayDetailFragment.handleVodLanguageItemClick(view);
    }

    // Refreshes the nested episode lists of the visible items
    private final void refreshSelectEpisodeList() {
        // Both the layout manager and the RecyclerView must exist, otherwise nothing is refreshed.
        LinearLayoutManager linearLayoutManager = this.linearLayoutManager;
        if (linearLayoutManager == null) {
            return;
        }
        RecyclerView recyclerView = this.vRefreshView;
        if (recyclerView == null) {
            return;
        }
        int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
        int lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
        // A negative position means no item is visible, and in that case the panel is also left
        // open.
        if (!(firstVisiblePosition < 0 || lastVisiblePosition < 0)) {
            // The loop walks offsets 0 to i inclusive. For example, first=4 and last=6 give i=2
            // and check adapter positions 4, 5 and 6.
            int i = lastVisiblePosition - firstVisiblePosition;
            if (i >= 0) {
                int offset = 0;
                while (true) {
                    // Skips offsets for which the layout manager has no child view.
                    if (linearLayoutManager.getChildAt(offset) != null) {
                        BaseHolder baseHolder = (BaseHolder) recyclerView.findViewHolderForAdapterPosition(firstVisiblePosition + offset);
                        // Only holders of view type 3 carry a nested episodes RecyclerView. Those
                        // are fully rebound so the selected episode's highlight updates.
                        if (baseHolder != null && baseHolder.getItemViewType() == 3) {
                            RecyclerView recyclerView2 = (RecyclerView) baseHolder.getView(R.id.episodes_recyclerview);
                            if (recyclerView2 != null) {
                                RecyclerView.Adapter adapter = recyclerView2.getAdapter();
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                    if (offset == i) {
                        break;
                    }
                    offset++;
                }
            }
            // The language panel is closed after any episode refresh that had visible items.
            closeVodLanguagePanel();
        }
    }

    /**
     * Sends the indices of the visible items, together with the current video uuid, to the
     * activity log.
     */
    private final void saveItemShowLog() {
        LinearLayoutManager linearLayoutManager;
        BaseVideoPlayActivity baseVideoPlayActivity = this.hostActivity;
        if (baseVideoPlayActivity == null || (linearLayoutManager = this.linearLayoutManager) == null) {
            return;
        }
        int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
        int lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
        // Skipped when the host, layout manager or log is missing, when no item is visible, or
        // when the data list is empty.
        if (firstVisiblePosition >= 0 && lastVisiblePosition >= 0) {
            List<VideoPlayDetailInfo> videoPlayDataList = this.videoPlayDataWrapper.getVideoPlayDataList();
            if (videoPlayDataList != null && videoPlayDataList.size() > 0) {
                VideoPlayActivityLog videoPlayActivityLog = this.activityLog;
                if (videoPlayActivityLog == null) {
                    return;
                }
                videoPlayActivityLog.reportItemsShow(videoPlayDataList, firstVisiblePosition, lastVisiblePosition, baseVideoPlayActivity.getVodUuid(), null);
            }
        }
    }

    /**
     * Nothing is shown when the list is null, the mask is missing, or the panel's layout params
     * are not margin params.
     */
    private final void showVodLanguagePanel(View view, List<VodLanguageModel> list) {
        if (list == null) {
            return;
        }
        FrameLayout frameLayout2 = this.flLanguageMask;
        if (frameLayout2 == null) {
            return;
        }
        LinearLayout linearLayout = this.llLanguagePanel;
        ViewGroup.LayoutParams layoutParams = linearLayout == null ? null : linearLayout.getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
        if (marginLayoutParams == null) {
            return;
        }
        // Both positions are screen coordinates, so subtracting the mask's position gives
        // coordinates inside the mask, which is what the panel's margins use.
        int[] viewLocation = new int[2];
        view.getLocationOnScreen(viewLocation);
        int viewX = viewLocation[0];
        int viewY = viewLocation[1];
        int[] maskLocation = new int[2];
        frameLayout2.getLocationOnScreen(maskLocation);
        int maskX = maskLocation[0];
        int maskY = maskLocation[1];
        // Place the panel horizontally centred on the clicked view, relative to the mask
        int width = ((viewX - maskX) + (view.getWidth() / 2)) - (marginLayoutParams.width / 2);
        // The top margin is measured from the clicked view's top edge, so the panel opens 10dp
        // below where that view starts.
        marginLayoutParams.topMargin = (viewY - maskY) + DisplayUtils.dpToPx(context, 10.0f);
        marginLayoutParams.leftMargin = width;
        // Showing the mask also shows the panel inside it.
        frameLayout2.setVisibility(View.VISIBLE);
        int index = 0;
        // Only the first two languages are shown, in the two fixed TextViews; any further entries
        // are iterated but ignored.
        for (Object obj : list) {
            int position = index;
            index = position + 1;
            VodLanguageModel vodLanguageModel = (VodLanguageModel) obj;
            if (position == 0) {
                TextView textView = this.tvFirstLanguage;
                if (textView != null) {
                    configVodLanguageItem(textView, vodLanguageModel);
                }
            } else if (position == 1) {
                TextView textView2 = this.tvSecondLanguage;
                if (textView2 != null) {
                    configVodLanguageItem(textView2, vodLanguageModel);
                }
            }
        }
    }

    /**
     * Ignored before initView has created the adapter. Otherwise the wrapper is refreshed first,
     * so the adapter redraws from updated data.
     */
    public final void notifyDataSetChanged() {
        if (this.videoPadPlayDetailAdapter == null) {
            return;
        }
        this.videoPlayDataWrapper.refresh();
        VideoPadPlayDetailAdapter videoPadPlayDetailAdapter = this.videoPadPlayDetailAdapter;
        if (videoPadPlayDetailAdapter != null) {
            videoPadPlayDetailAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        // Stored before onViewCreated, because initView and initData both pass this host on.
        this.hostActivity = (VideoPadPlayActivity) context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the event bus and tears down the controller when the view goes away,
        // matching the setup done in initView and initData.
        EventBusHelper.unregister(this);
        VideoPadPlayDetailController videoPadPlayDetailController = this.controller;
        if (videoPadPlayDetailController == null) {
            return;
        }
        videoPadPlayDetailController.onDestroy();
    }

    /**
     * Logs a timestamp and then refreshes the nested episode lists that are on screen.
     */
    public final void onEpisodeItemClickCallBack(@Nullable String videoUuid, int videoPosition) {
        Logger2.log("onEpisodeItemClickCallBack is run " + System.currentTimeMillis());
        refreshSelectEpisodeList();
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must come first, so the adapter exists before initData gives it a listener.
        initView(view);
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void LoginEvent(@Nullable LoginEvent event) {
        VideoPadPlayDetailController videoPadPlayDetailController = this.controller;
        if (videoPadPlayDetailController == null) {
            return;
        }
        videoPadPlayDetailController.loadWonderfulReplies(true);
    }

    @Nullable
    public final VideoPlayActivityLog getActivityLog() {
        return this.activityLog;
    }

    @Nullable
    public final VideoPadPlayDetailAdapter getVideoPadPlayDetailAdapter() {
        return this.videoPadPlayDetailAdapter;
    }

    /**
     * Does nothing until initData has created the controller.
     */
    public final void initVideoContentModel(@Nullable VideoContentModel videoContentModel) {
        VideoPadPlayDetailController videoPadPlayDetailController = this.controller;
        if (videoPadPlayDetailController == null) {
            return;
        }
        videoPadPlayDetailController.onContentChanged(videoContentModel);
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container; the views inside are looked up in initView.
        return inflater.inflate(R.layout.fragment_video_pad_detail, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Adapter callback, forwarded to the host activity; it is dropped if no host is attached.
     */
    @Override
    public void onEpisodeItemClick(@Nullable VideoEpisode videoEpisode) {
        VideoPadPlayActivity videoPadPlayActivity = this.hostActivity;
        if (videoPadPlayActivity == null) {
            return;
        }
        videoPadPlayActivity.onEpisodeItemClick(videoEpisode);
    }

    public final void updateVideoEpisodeModels(@Nullable List<? extends VideoEpisode> mList) {
        VideoPadPlayDetailController videoPadPlayDetailController = this.controller;
        if (videoPadPlayDetailController == null) {
            return;
        }
        // The wildcard list is cast to the element type the controller's onEpisodesLoaded takes.
        // It is dropped before the controller exists.
        videoPadPlayDetailController.onEpisodesLoaded((List<VideoEpisode>) mList);
    }

    public final void updateVideoEpisodeSubjectModel(@NotNull List<? extends AdvertModel.AdvertsItemModel> beans, @Nullable String tag_uuid, @Nullable String script) {
        VideoPadPlayDetailController videoPadPlayDetailController = this.controller;
        if (videoPadPlayDetailController == null) {
            return;
        }
        // The adverts, tag uuid and script are forwarded unchanged to the controller, after the
        // same cast as for episodes.
        videoPadPlayDetailController.onEpisodeSubjectLoaded((List<AdvertModel.AdvertsItemModel>) beans, tag_uuid, script);
    }
}
