/*
 * Renders a recommendation module with up to two tabbed horizontal drama lists, a standalone
 * reservation list, an optional marquee and a change-batch button. bindData reads the module's
 * RecommendDramaModel entries and picks one of two layouts. With a single entry of theme type 1 it
 * shows one standalone list; otherwise it fills the hot and to-be tabs, each with either its whole
 * source list or a rotating batch of three. Clicking the change-batch button spins the loading
 * icon through rotateAnimator, and the animator's final frame advances the batch of the tab stored
 * in pendingTab. Item and subscribe taps lead to playback, the login dialog or subscribeCallBack,
 * while exposure and click events go to fragmentLog, deduplicated through reportedUuids.
 */
package com.veldato.maiduidui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.VideoPlayActivity;
import com.veldato.maiduidui.adapter.ListContentAdapter;
import com.veldato.maiduidui.adapter.VodRecommendHotAdapter;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.common.util.SpacesItemDecoration;
import com.veldato.maiduidui.common.view.marqueeview.MarqueeView;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.http.model.ModuleMarqueeModel;
import com.veldato.maiduidui.http.model.RecommendDramaModel;
import com.veldato.maiduidui.http.model.RecommendDramaVodModel;
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage;
import com.veldato.maiduidui.model.ModuleDataWrapper;
import com.veldato.maiduidui.skin.Skin;
import com.veldato.maiduidui.skin.SkinUtils;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.viewmodel.RecycleViewPoolViewModel;

import app.module.log.ModuleLogReporter;
import adapterlog.RecyclerItemClickListener;
import app.callback.ModuleListener;
import app.lifecycle.ScreenChangeListener;
import app.login.LoginRouter;
import app.navigation.MddRouter;
import app.common.JumpRouter;
import app.skin3.ColorSetBlock;
import app.skin3.SkinAware;
import app.skin3.SkinBlock;
import app.skin3.SkinProvider;
import app.ui.item.LabelTitleItem;
import app.util5.ClickThrottle;
import app.util5.DisplayUtils;
import app.util5.DrawableUtils;
import app.util5.NumberUtils2;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 推荐点播模块View
 */
public class VodRecommendModuleView extends FrameLayout implements View.OnClickListener, SkinAware, SkinProvider, ScreenChangeListener {
    /**
     * View references filled by initView from the inflated layout; every other method relies on
     * initView having run, which each constructor ensures.
     */
    public View titleBar;
    public ImageView moduleIconView;
    public TextView hotTabView;
    public TextView toBeTabView;
    public MarqueeView marqueeView;
    public TextView changeTextView;
    public LinearLayout marqueeLayout;
    public RecyclerView hotRecyclerView;
    public LinearLayoutManager hotLayoutManager;
    public VodRecommendHotAdapter hotAdapter;
    public RecyclerView toBeRecyclerView;
    public VodRecommendHotAdapter toBeAdapter;
    public RecyclerView aloneReserveRecyclerView;
    public VodRecommendHotAdapter aloneReserveAdapter;

    /**
     * Lists the three adapters were constructed with; the code refills them in place with clear
     * and addAll and then notifies the adapter, instead of assigning new lists.
     */
    public List<RecommendDramaVodModel> hotList = new ArrayList<>();
    public List<RecommendDramaVodModel> toBeList = new ArrayList<>();
    public List<RecommendDramaVodModel> aloneReserveList = new ArrayList<>();
    /**
     * Raw marquee models kept so a marquee click can be mapped back to its model.
     */
    public List<ModuleMarqueeModel> marqueeModels;
    /**
     * Full source lists from the bound module; hotList and toBeList hold the batch currently shown
     * from these, and aloneVodList is copied whole into aloneReserveList.
     */
    public List<RecommendDramaVodModel> hotVodList;
    public List<RecommendDramaVodModel> toBeVodList;
    public List<RecommendDramaVodModel> aloneVodList;

    public LinearLayout changeBatchButton;
    public ImageView loadingIconView;
    /**
     * Spins loadingIconView from 0 to 360 degrees over 300 ms; its last frame triggers the batch
     * refresh.
     */
    public ValueAnimator rotateAnimator;

    public ModuleDataWrapper moduleData;
    public ModuleLogReporter fragmentLog;

    /**
     * Tab ids compared against currentTab and pendingTab.
     */
    public final int hotTabType = 0;
    public final int toBeTabType = 1;
    /**
     * Tab currently shown; reportTabExposure logs the list of this tab.
     */
    public int currentTab = hotTabType;
    /**
     * Tab captured when the change-batch button is clicked, so the animator's last frame refreshes
     * that tab even if currentTab changes during the 300 ms spin.
     */
    public int pendingTab = hotTabType;
    /**
     * Uuids of items and of the module already reported, shared by all exposure methods so each
     * uuid is logged once; within this class entries are only added, and lookups are linear scans.
     */
    public final List<String> reportedUuids = new ArrayList<>();

    /**
     * All three constructors inflate and wire the layout through initView.
     */
    public VodRecommendModuleView(Context context) {
        super(context);
        initView();
    }

    public VodRecommendModuleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VodRecommendModuleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflates the layout into this FrameLayout and sets up the three horizontal lists with the
     * same 7 dp spacing, four-item prefetch and no item animator; the hot and to-be lists also
     * share an activity-wide view pool when one exists.
     */
    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.vod_recommend_module_view, this);

        titleBar = findViewById(R.id.title_bar);
        moduleIconView = (ImageView) findViewById(R.id.module_icon_view);
        hotTabView = (TextView) findViewById(R.id.hot_tab_view);
        hotTabView.setOnClickListener(this);
        toBeTabView = (TextView) findViewById(R.id.tobe_tab_view);
        toBeTabView.setOnClickListener(this);
        marqueeView = (MarqueeView) findViewById(R.id.marquee_view);
        marqueeView.setOnItemClickListener(marqueeItemClickListener);
        changeTextView = (TextView) findViewById(R.id.text_change_next);
        marqueeLayout = findViewById(R.id.llMarqueeView);

        hotRecyclerView = (RecyclerView) findViewById(R.id.hot_recycle_view);
        hotRecyclerView.setHasFixedSize(true);
        // Without an item animator, the whole-list notifyDataSetChanged calls swap batches with no
        // change animation.
        hotRecyclerView.setItemAnimator(null);
        hotLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        hotLayoutManager.setInitialPrefetchItemCount(4);
        hotRecyclerView.setLayoutManager(hotLayoutManager);
        hotAdapter = new VodRecommendHotAdapter(getContext(), hotList);
        hotAdapter.setOnRecyclerItemClickListener(hotItemClickListener);
        hotAdapter.setOnSubscribeItemClickListener(hotSubscribeListener);
        hotAdapter.setSkinProvider(this);
        hotRecyclerView.setAdapter(hotAdapter);
        hotRecyclerView.addItemDecoration(new SpacesItemDecoration(DisplayUtils.dpToPxCompat(getContext(), 7.0F), 0));
        // Pool from getRecycleViewPool, or null when the context is not a BaseActivity; in that
        // case each list keeps its own pool.
        RecyclerView.RecycledViewPool hotPool = getRecycleViewPool();
        if (null != hotPool) {
            hotRecyclerView.setRecycledViewPool(hotPool);
            // Makes the list hand its children back to the shared pool when it is detached, so
            // other lists using that pool can reuse them.
            hotLayoutManager.setRecycleChildrenOnDetach(true);
        }

        changeBatchButton = (LinearLayout) findViewById(R.id.change_batch_button);
        changeBatchButton.setOnClickListener(this);
        loadingIconView = (ImageView) findViewById(R.id.loading_icon_view);

        toBeRecyclerView = (RecyclerView) findViewById(R.id.to_be_recycle_view);
        toBeRecyclerView.setHasFixedSize(true);
        toBeRecyclerView.setItemAnimator(null);
        LinearLayoutManager toBeLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        toBeLayoutManager.setInitialPrefetchItemCount(4);
        toBeRecyclerView.setLayoutManager(toBeLayoutManager);
        toBeAdapter = new VodRecommendHotAdapter(getContext(), toBeList);
        toBeAdapter.setOnRecyclerItemClickListener(toBeItemClickListener);
        toBeAdapter.setOnSubscribeItemClickListener(toBeSubscribeListener);
        toBeAdapter.setSkinProvider(this);
        toBeRecyclerView.setAdapter(toBeAdapter);
        toBeRecyclerView.addItemDecoration(new SpacesItemDecoration(DisplayUtils.dpToPxCompat(getContext(), 7.0F), 0));
        // The to-be list joins the same pool as the hot list; the standalone list is never given
        // it.
        if (null != hotPool) {
            toBeRecyclerView.setRecycledViewPool(hotPool);
            toBeLayoutManager.setRecycleChildrenOnDetach(true);
        }

        aloneReserveRecyclerView = (RecyclerView) findViewById(R.id.alone_reserve_recycle_view);
        aloneReserveRecyclerView.setHasFixedSize(true);
        aloneReserveRecyclerView.setItemAnimator(null);
        LinearLayoutManager aloneReserveLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        aloneReserveLayoutManager.setInitialPrefetchItemCount(4);
        aloneReserveRecyclerView.setLayoutManager(aloneReserveLayoutManager);
        aloneReserveAdapter = new VodRecommendHotAdapter(getContext(), aloneReserveList);
        aloneReserveAdapter.setOnRecyclerItemClickListener(aloneItemClickListener);
        aloneReserveAdapter.setOnSubscribeItemClickListener(aloneSubscribeListener);
        aloneReserveAdapter.setSkinProvider(this);
        aloneReserveRecyclerView.setAdapter(aloneReserveAdapter);
        aloneReserveRecyclerView.addItemDecoration(new SpacesItemDecoration(DisplayUtils.dpToPxCompat(getContext(), 7.0F), 0));
        // Each scroll reports newly visible standalone items; uuids already reported are skipped
        // inside reportAloneExposure.
        aloneReserveRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                reportAloneExposure();
            }
        });

        // The animated value runs from 0 to 360; frames below 360 only rotate the icon and the
        // final value of 360 performs the refresh.
        rotateAnimator = ValueAnimator.ofInt(0, 360);
        rotateAnimator.setDuration(300);
        rotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int rotateDegree = (int) animation.getAnimatedValue();
                // For example a frame at 180 turns the icon half way; only the end frame reaching
                // 360 takes the else branch, so the batch changes once per click.
                if (rotateDegree < 360) {
                    loadingIconView.setRotation(rotateDegree);
                } else {
                    if (pendingTab == hotTabType) {
                        refreshHotList();
                    } else {
                        refreshToBeList();
                    }
                    // Logs the items of the newly shown batch; only uuids not yet in reportedUuids
                    // are logged.
                    reportTabExposure();
                }
            }
        });
    }

    /**
     * Logs each standalone item that is currently laid out as visible and not yet reported, with
     * its 1-based position as the sequence number and hotThemeUuid as the container.
     */
    public final void reportAloneExposure() {
        if (aloneReserveRecyclerView == null || aloneReserveList == null || aloneReserveList.isEmpty()) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = aloneReserveRecyclerView.getLayoutManager();
        if (layoutManager != null && layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            // Both positions are -1 (RecyclerView.NO_POSITION) before any layout, which the check
            // below rejects; this is why bindData posts this call.
            int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();

            if (firstVisibleItemPosition >= 0 && lastVisibleItemPosition >= 0) {
                // Walks the visible positions inclusively; with first 2 and last 4 it visits 2, 3
                // and 4, stopping early if the list is shorter.
                for (int i = 0; i <= lastVisibleItemPosition - firstVisibleItemPosition; i++) {
                    int position = firstVisibleItemPosition + i;
                    if (position >= aloneReserveList.size()) {
                        break;
                    }
                    RecommendDramaVodModel dramaVod = aloneReserveList.get(position);
                    if (dramaVod != null) {
                        // The uuid is set from the vod uuid before it is used as the dedup key, so
                        // the key is in effect the vod uuid.
                        dramaVod.setUuid(dramaVod.getVodUuid());
                        String uuid = String.valueOf(dramaVod.getUuid());
                        // The uuid is recorded even when fragmentLog is null, so items seen before
                        // a logger is set are never logged later.
                        if (!reportedUuids.contains(uuid)) {
                            reportedUuids.add(uuid);
                            if (fragmentLog != null) {
                                dramaVod.setContainerUuid(hotThemeUuid);
                                dramaVod.setSeq(position + 1);
                                // Position + 1 makes the logged sequence 1-based.
                                fragmentLog.reportVideoClick(position + 1, moduleData, dramaVod);
                                fragmentLog.logRecommendSubscribeShow(position + 1, moduleData, dramaVod, "-1");
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Logs the change-batch button's exposure once per module uuid, and only while the button is
     * visible; tabs without the button log nothing here.
     */
    public final void reportModuleExposure() {
        if (moduleData != null && changeBatchButton.getVisibility() == View.VISIBLE) {
            String moduleUuid = String.valueOf(moduleData.getUuid());
            if (!reportedUuids.contains(moduleUuid)) {
                reportedUuids.add(moduleUuid);
                if (fragmentLog != null) {
                    fragmentLog.reportRefreshShow(moduleData);
                }
            }
        }
    }

    /**
     * Logs every not yet reported item in the current tab's shown batch, tagging hot items with
     * hotThemeUuid and to-be items with toBeThemeUuid, with 1-based positions.
     */
    public final void reportTabExposure() {
        if (currentTab == hotTabType) {
            for (int i = 0; i < hotList.size(); i++) {
                RecommendDramaVodModel dramaVod = hotList.get(i);
                if (dramaVod != null) {
                    dramaVod.setUuid(dramaVod.getVodUuid());
                    String uuid = String.valueOf(dramaVod.getUuid());
                    if (!reportedUuids.contains(uuid)) {
                        reportedUuids.add(uuid);
                        if (fragmentLog != null) {
                            dramaVod.setContainerUuid(hotThemeUuid);
                            dramaVod.setSeq(i + 1);
                            fragmentLog.reportVideoClick(i + 1, moduleData, dramaVod);
                            fragmentLog.logRecommendSubscribeShow(i + 1, moduleData, dramaVod, "-1");
                        }
                    }
                }
            }
        } else if (currentTab == toBeTabType) {
            for (int i = 0; i < toBeList.size(); i++) {
                RecommendDramaVodModel dramaVod = toBeList.get(i);
                if (dramaVod != null) {
                    dramaVod.setUuid(dramaVod.getVodUuid());
                    String uuid = String.valueOf(dramaVod.getUuid());
                    if (!reportedUuids.contains(uuid)) {
                        reportedUuids.add(uuid);
                        if (fragmentLog != null) {
                            dramaVod.setContainerUuid(toBeThemeUuid);
                            dramaVod.setSeq(i + 1);
                            fragmentLog.reportVideoClick(i + 1, moduleData, dramaVod);
                            fragmentLog.logRecommendSubscribeShow(i + 1, moduleData, dramaVod, "-1");
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens content by vod type: type 7 through the router's shortDrama, type 6 through
     * vodCollection, and every other type in VideoPlayActivity.
     */
    public final void playVod(String vodUuid, int vodType) {
        if (vodType == 7) {
            MddRouter.getService().shortDrama(vodUuid, -1);
        } else if (vodType == 6) {
            MddRouter.getService().vodCollection(vodUuid);
        } else {
            VideoPlayActivity.startIntent(getContext(), vodUuid);
        }
    }

    /**
     * Like playVod, but other types open only when subDate is non-zero and already past. Returns
     * true when something was opened and false otherwise; for example subDate 0 with type 1
     * returns false, even though every current time is later than 0.
     */
    public final boolean playOrSubscribe(String vodUuid, int vodType, long subDate) {
        if (vodType == 7) {
            MddRouter.getService().shortDrama(vodUuid, -1);
            return true;
        } else if (vodType == 6) {
            MddRouter.getService().vodCollection(vodUuid);
            return true;
        } else if (System.currentTimeMillis() > subDate && subDate != 0) {
            VideoPlayActivity.startIntent(getContext(), vodUuid);
            return true;
        }
        return false;
    }

    /**
     * Forces a full rebind of all three lists, skipping any adapter or list that is null; onIdle
     * runs it.
     */
    public final void notifyAdapters() {
        if (hotList != null) {
            if (hotAdapter != null) {
                hotAdapter.notifyDataSetChanged();
            }
        }
        if (toBeList != null) {
            if (toBeAdapter != null) {
                toBeAdapter.notifyDataSetChanged();
            }
        }
        if (aloneReserveList != null) {
            if (aloneReserveAdapter != null) {
                aloneReserveAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Receives subscribe requests from the three subscribe listeners; while it is null, subscribe
     * taps by logged-in users are only logged.
     */
    public ModuleListener subscribeCallBack;

    /**
     * Subscribe button of a hot item. Bad positions and null items are ignored, and logged-out
     * users have the tap logged and get the login dialog. Items whose subscribe date has passed
     * are opened; any other item has the tap logged and is handed to subscribeCallBack.
     */
    public RecyclerItemClickListener hotSubscribeListener = new RecyclerItemClickListener() {
        @Override
        public void onRecyclerItemClick(View view, int position) {
            // The position must be a valid index into the current hotList contents, which change
            // with each batch.
            if (!NumberUtils2.isValidIndex(position, hotList)) {
                return;
            }
            RecommendDramaVodModel dramaVod = hotList.get(position);
            if (dramaVod == null) {
                return;
            }
            if (!UserSession.isLoggedIn()) {
                if (fragmentLog != null) {
                    fragmentLog.logSubscribeClick(moduleData, dramaVod, "-1");
                }
                LoginRouter.showDefaultLoginDialog(getContext());
                return;
            }
            // Subscription date already passed: open the content instead of subscribing
            if (System.currentTimeMillis() > dramaVod.getSubDate() && dramaVod.getSubDate() != 0) {
                playOrSubscribe(dramaVod.getVodUuid(), dramaVod.getVodType(), dramaVod.getSubDate());
                return;
            }
            if (fragmentLog != null) {
                fragmentLog.logSubscribeClick(moduleData, dramaVod, "-1");
            }
            if (subscribeCallBack != null) {
                subscribeCallBack.onDramaRecommend(moduleData, hotList.get(position));
            }
        }
    };

    /**
     * Tap on a hot item: when a logger is set, the item is tagged with hotThemeUuid and logged,
     * then playVod opens it whatever the login state.
     */
    public RecyclerItemClickListener hotItemClickListener = new RecyclerItemClickListener() {
        @Override
        public void onRecyclerItemClick(View view, int position) {
            if (!NumberUtils2.isValidIndex(position, hotList)) {
                return;
            }
            if (hotList.get(position) == null) {
                return;
            }
            if (fragmentLog != null) {
                hotList.get(position).setContainerUuid(hotThemeUuid);
                fragmentLog.reportVideoShow(position + 1, moduleData, hotList.get(position));
            }
            playVod(hotList.get(position).getVodUuid(), hotList.get(position).getVodType());
        }
    };

    /**
     * Same flow as hotSubscribeListener applied to toBeList, except that the login dialog is shown
     * before the tap is logged.
     */
    public RecyclerItemClickListener toBeSubscribeListener = new RecyclerItemClickListener() {
        @Override
        public void onRecyclerItemClick(View view, int position) {
            if (!NumberUtils2.isValidIndex(position, toBeList)) {
                return;
            }
            RecommendDramaVodModel dramaVod = toBeList.get(position);
            if (dramaVod == null) {
                return;
            }
            if (!UserSession.isLoggedIn()) {
                LoginRouter.showDefaultLoginDialog(getContext());
                if (fragmentLog != null) {
                    fragmentLog.logSubscribeClick(moduleData, dramaVod, "-1");
                }
                return;
            }
            // Once the subscribe date has passed the item is opened instead; playOrSubscribe
            // repeats the same date test, so its result is not needed here.
            if (System.currentTimeMillis() > dramaVod.getSubDate() && dramaVod.getSubDate() != 0) {
                playOrSubscribe(dramaVod.getVodUuid(), dramaVod.getVodType(), dramaVod.getSubDate());
                return;
            }
            if (fragmentLog != null) {
                fragmentLog.logSubscribeClick(moduleData, dramaVod, "-1");
            }
            if (subscribeCallBack != null) {
                subscribeCallBack.onDramaRecommend(moduleData, toBeList.get(position));
            }
        }
    };

    /**
     * Same as hotItemClickListener for toBeList, tagging items with toBeThemeUuid.
     */
    public RecyclerItemClickListener toBeItemClickListener = new RecyclerItemClickListener() {
        @Override
        public void onRecyclerItemClick(View view, int position) {
            if (!NumberUtils2.isValidIndex(position, toBeList)) {
                return;
            }
            if (toBeList.get(position) == null) {
                return;
            }
            if (fragmentLog != null) {
                toBeList.get(position).setContainerUuid(toBeThemeUuid);
                fragmentLog.reportVideoShow(position + 1, moduleData, toBeList.get(position));
            }
            playVod(toBeList.get(position).getVodUuid(), toBeList.get(position).getVodType());
        }
    };

    /**
     * Tap on a standalone item; these items are tagged with hotThemeUuid because bindData stores
     * the single model's theme uuid there.
     */
    public RecyclerItemClickListener aloneItemClickListener = new RecyclerItemClickListener() {
        @Override
        public void onRecyclerItemClick(View view, int position) {
            if (!NumberUtils2.isValidIndex(position, aloneReserveList)) {
                return;
            }
            if (aloneReserveList.get(position) == null) {
                return;
            }
            if (fragmentLog != null) {
                aloneReserveList.get(position).setContainerUuid(hotThemeUuid);
                fragmentLog.reportVideoShow(position + 1, moduleData, aloneReserveList.get(position));
            }
            playVod(aloneReserveList.get(position).getVodUuid(), aloneReserveList.get(position).getVodType());
        }
    };

    /**
     * Subscribe flow of toBeSubscribeListener applied to aloneReserveList.
     */
    public RecyclerItemClickListener aloneSubscribeListener = new RecyclerItemClickListener() {
        @Override
        public void onRecyclerItemClick(View view, int position) {
            if (!NumberUtils2.isValidIndex(position, aloneReserveList)) {
                return;
            }
            if (aloneReserveList.get(position) == null) {
                return;
            }
            RecommendDramaVodModel dramaVod = aloneReserveList.get(position);

            if (!UserSession.isLoggedIn()) {
                LoginRouter.showDefaultLoginDialog(getContext());
                if (fragmentLog != null) {
                    fragmentLog.logSubscribeClick(moduleData, dramaVod, "-1");
                }
                return;
            }
            if (System.currentTimeMillis() > dramaVod.getSubDate() && dramaVod.getSubDate() != 0) {
                playOrSubscribe(dramaVod.getVodUuid(), dramaVod.getVodType(), dramaVod.getSubDate());
                return;
            }
            if (fragmentLog != null) {
                fragmentLog.logSubscribeClick(moduleData, dramaVod, "-1");
            }
            if (subscribeCallBack != null) {
                subscribeCallBack.onDramaRecommend(moduleData, aloneReserveList.get(position));
            }
        }
    };

    /**
     * Maps a marquee position back to its model and opens it through JumpRouter with the model's
     * redirect type, redirect value and url.
     */
    public MarqueeView.MarqueeItemClickListener marqueeItemClickListener = new MarqueeView.MarqueeItemClickListener() {
        @Override
        public void onItemClick(int position, TextView textView) {
            // This index check runs against the raw list, which also counts null models.
            if (!NumberUtils2.isValidIndex(position, marqueeModels)) {
                return;
            }
            ModuleMarqueeModel marqueeModel = null;
            // setMarqueeModelList skips null models when building items, so the marquee position
            // counts only non-null models, and the short-circuit keeps position from dropping on
            // nulls. Example: models [A, null, B] with position 1; A lowers position to 0, null is
            // skipped, B matches.
            for (ModuleMarqueeModel model : marqueeModels) {
                if (model != null && position-- == 0) {
                    marqueeModel = model;
                    break;
                }
            }
            if (marqueeModel == null) {
                return;
            }
            JumpRouter.openContentByFields(getContext(), marqueeModel.getRedirectType(), marqueeModel.getRedirectValue(), marqueeModel.getMddUrl());
        }
    };

    /**
     * Uuid of the bound module, stamped onto vod models by setModuleUuidToDramas and by the
     * refresh methods.
     */
    public String moduleUuid;
    /**
     * Theme uuids of the hot and to-be models, used as container uuids in logging; in single-list
     * mode hotThemeUuid holds the only model's theme uuid.
     */
    public long hotThemeUuid;
    public long toBeThemeUuid;
    /**
     * Start index of the next batch in hotVodList and toBeVodList; bindData resets both to 0 and
     * each refresh advances one by three, wrapping around.
     */
    public int hotRotateIndex = 0;
    public int toBeRotateIndex = 0;
    /**
     * Theme types of the two tabs: type 0 shows rotating batches of three and may show the
     * change-batch button, type 1 shows the whole list.
     */
    public int hotThemeType;
    public int toBeThemeType;

    /**
     * Binds a module: updates the icon, then takes either the single-list path or the two-tab
     * path. A null module is stored and the method returns before touching any view; a module
     * without drama models keeps the previous lists.
     */
    public void bindData(ModuleDataWrapper moduleData) {
        this.moduleData = moduleData;
        if (moduleData == null) {
            return;
        }
        if (TextUtils.isEmpty(moduleData.getColumnIcon())) {
            moduleIconView.setVisibility(GONE);
        } else {
            moduleIconView.setVisibility(VISIBLE);

            ImageLoaderHelper.getInstance().loadImageWithOption(
                    getContext(),
                    moduleIconView,
                    moduleData.getColumnIcon(),
                    new ImageLoaderOption().downloadOnly()
            );
        }
        moduleUuid = moduleData.getUuid();
        List<RecommendDramaModel> recommendDramaModels = moduleData.getRecommendDramaModels();
        if (recommendDramaModels == null) {
            return;
        }
        // Must come after moduleUuid is set above, because it stamps that field onto each vod
        // model.
        setModuleUuidToDramas(recommendDramaModels);
        // Both tabs start hidden and the hot tab disabled; each path below shows only the tabs it
        // fills.
        hotTabView.setVisibility(View.GONE);
        toBeTabView.setVisibility(View.GONE);
        hotTabView.setEnabled(false);
        // Single-list mode needs exactly one model, non-null, with theme type 1; one model of type
        // 0, or two models, take the tab path below.
        if (recommendDramaModels.size() == 1 && recommendDramaModels.get(0) != null && recommendDramaModels.get(0).getThemeType() == 1) {
            RecommendDramaModel aloneReserveModel = recommendDramaModels.get(0);
            hotTabView.setVisibility(View.VISIBLE);
            hotThemeUuid = aloneReserveModel.getVodThemeUuid();
            hotTabView.setText(aloneReserveModel.getName());
            aloneVodList = aloneReserveModel.getVodList();
            hotRotateIndex = 0;
            // toBeList is cleared so no to-be items from a previous bind remain.
            toBeList.clear();
            if (aloneVodList != null) {
                aloneReserveList.clear();
                aloneReserveList.addAll(aloneVodList);
            }
            aloneReserveAdapter.themeType = aloneReserveModel.getThemeType();
            aloneReserveAdapter.notifyDataSetChanged();
            hotRecyclerView.setVisibility(View.GONE);
            toBeRecyclerView.setVisibility(View.GONE);
            aloneReserveRecyclerView.setVisibility(View.VISIBLE);
            // With the button hidden, reportModuleExposure below logs nothing in this mode.
            changeBatchButton.setVisibility(View.GONE);
            reportModuleExposure();
            reportTabExposure();
            // Posted so the call runs after the list is laid out and its visible positions are
            // known.
            aloneReserveRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    reportAloneExposure();
                }
            });

            // Tab text colours come from skin block 109 only with the tag skin; otherwise the
            // colours already set remain.
            ColorSetBlock colorSetBlock = (ColorSetBlock) findBlockSkin(109);
            if (isTagSkin() && colorSetBlock != null) {
                SkinPage.setTextColorRes(hotTabView, colorSetBlock.getPrimaryTextColor());
                SkinPage.setTextColorRes(toBeTabView, colorSetBlock.getPrimaryTextColor());
            }
            return;
        }
        RecommendDramaModel hotRecommendModel = null;
        RecommendDramaModel toBeRecommendModel = null;
        // Takes the first two non-null models in order: the first fills the hot tab, the second
        // the to-be tab, and any later ones are ignored. Example: [null, A, B, C] gives hot A and
        // to-be B.
        for (int i = 0; i < recommendDramaModels.size(); i++) {
            if (recommendDramaModels.get(i) == null) {
                continue;
            } else {
                if (hotRecommendModel == null) {
                    hotRecommendModel = recommendDramaModels.get(i);
                } else if (toBeRecommendModel == null) {
                    toBeRecommendModel = recommendDramaModels.get(i);
                }
            }
        }
        if (hotRecommendModel != null) {
            hotTabView.setVisibility(View.VISIBLE);
            hotTabView.setEnabled(true);
            hotThemeUuid = hotRecommendModel.getVodThemeUuid();
            hotTabView.setText(hotRecommendModel.getName());
            hotVodList = hotRecommendModel.getVodList();
            hotRotateIndex = 0;
            hotThemeType = hotRecommendModel.getThemeType();
            // Theme type 0 shows a rotating batch of three; type 1 copies the whole list; any
            // other type leaves hotList as it was.
            if (hotThemeType == 0) {
                refreshHotList();
            } else if (hotThemeType == 1) {
                hotList.clear();
                if (hotVodList != null) {
                    hotList.addAll(hotVodList);
                }
                hotAdapter.themeType = hotThemeType;
                hotAdapter.notifyDataSetChanged();
            }
        } else {
            hotTabView.setVisibility(View.GONE);
        }
        // The to-be tab follows the same rules with its own fields.
        if (toBeRecommendModel != null) {
            toBeTabView.setVisibility(View.VISIBLE);
            toBeThemeUuid = toBeRecommendModel.getVodThemeUuid();
            toBeTabView.setText(toBeRecommendModel.getName());
            toBeVodList = toBeRecommendModel.getVodList();
            toBeRotateIndex = 0;
            toBeThemeType = toBeRecommendModel.getThemeType();
            if (toBeThemeType == 0) {
                refreshToBeList();
            } else if (toBeThemeType == 1) {
                toBeList.clear();
                if (toBeVodList != null) {
                    toBeList.addAll(toBeVodList);
                }
                toBeAdapter.themeType = toBeThemeType;
                toBeAdapter.notifyDataSetChanged();
            }
        } else {
            toBeTabView.setVisibility(View.GONE);
        }
        // After a two-tab bind the hot tab is always selected, which also sets the change-batch
        // button's visibility and logs exposures.
        selectHotTab();
    }

    /**
     * Stamps moduleUuid onto every vod model of each non-null drama model that has a vod list;
     * null or empty input does nothing.
     */
    public final void setModuleUuidToDramas(List<RecommendDramaModel> recommendDramaModels) {
        if (recommendDramaModels == null || recommendDramaModels.isEmpty()) {
            return;
        }
        for (RecommendDramaModel dramaModel : recommendDramaModels) {
            if (dramaModel == null || dramaModel.getVodList() == null) {
                continue;
            }
            for (RecommendDramaVodModel vodModel : dramaModel.getVodList()) {
                vodModel.setModuleUuid(moduleUuid);
            }
        }
    }

    /**
     * Sets the change-batch text colour and the button's rounded background from the colour block
     * that SkinUtils finds for this view; with no block nothing changes.
     */
    @Override
    public void applySkin() {
        ColorSetBlock colorSetBlock = (ColorSetBlock) SkinUtils.INSTANCE.findBlockSkinByView(this);
        if (colorSetBlock != null) {
            SkinPage.setTextColorRes(changeTextView, colorSetBlock.getTertiaryTextColor());
            DrawableUtils.applyBackground(changeBatchButton, DrawableUtils.roundedSolid(
                    getContext(),
                    ContextCompat.getColor(getContext(), colorSetBlock.getBorderColor()),
                    DisplayUtils.dpToPx(getContext(), 2.0F)
            ));
        }
    }

    /**
     * Returns the view pool that the activity-scoped RecycleViewPoolViewModel keeps under the
     * ListContentAdapter class name, so these lists share views with others using that key; null
     * when the context is not a BaseActivity.
     */
    public RecyclerView.RecycledViewPool getRecycleViewPool() {
        if (getContext() instanceof BaseActivity) {
            RecycleViewPoolViewModel recycleViewPoolViewModel = ViewModelProviders.of((BaseActivity) getContext()).get(RecycleViewPoolViewModel.class);
            return recycleViewPoolViewModel.getViewPool(ListContentAdapter.class.getName());
        }
        return null;
    }

    /**
     * Lets all three adapters react to a new screen size; a call with an unchanged size does
     * nothing.
     */
    @Override
    public void onScreenChanged(int screenSize, int screenSizePre) {
        if (screenSize == screenSizePre) {
            return;
        }
        if (hotAdapter != null) {
            hotAdapter.screenSizeChange();
        }
        if (toBeAdapter != null) {
            toBeAdapter.screenSizeChange();
        }
        if (aloneReserveAdapter != null) {
            aloneReserveAdapter.screenSizeChange();
        }
    }

    /**
     * Idle handler body: rebinds all lists and returns false, which makes the MessageQueue remove
     * the handler after this one run.
     */
    private boolean onIdle() {
        notifyAdapters();
        return false;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (view == hotTabView) {
            selectHotTab();
        } else if (view == toBeTabView) {
            selectToBeTab();
        } else if (view == changeBatchButton) {
            // Capturing the tab now lets the animator's end frame refresh the tab that was showing
            // when the button was pressed.
            pendingTab = currentTab;
            // 执行切一批按钮操作
            rotateAnimator.start();
            if (fragmentLog != null) {
                fragmentLog.reportRefreshClick(moduleData);
            }
        }
        // Every click, tab taps included, is passed to the Sensors Data auto-track helper.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * After each layout, remeasureRecyclers checks for visible lists that laid out no children.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        remeasureRecyclers();
    }


    /**
     * Shows the marquee with one item per non-null model, titled from the model and keyed "UUID"
     * plus its raw index; null or empty input hides the marquee row and keeps the previous models.
     */
    public void setMarqueeModelList(List<ModuleMarqueeModel> marqueeModels) {
        if (marqueeModels != null && marqueeModels.size() > 0) {
            marqueeLayout.setVisibility(View.VISIBLE);
            this.marqueeModels = marqueeModels;
            List<LabelTitleItem> labelTitleItemList = new ArrayList<>();
            for (int i = 0; i < marqueeModels.size(); i++) {
                ModuleMarqueeModel marqueeModel = marqueeModels.get(i);
                if (marqueeModel != null) {
                    LabelTitleItem titleItem = new LabelTitleItem("UUID" + i, marqueeModel.getTitle());
                    labelTitleItemList.add(titleItem);
                }
            }
            marqueeView.stopFlipping();
            marqueeView.showItems(labelTitleItemList);
        } else {
            marqueeLayout.setVisibility(View.GONE);
        }
    }

    public final void selectHotTab() {
        currentTab = hotTabType;
        hotTabView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        toBeTabView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        hotRecyclerView.setVisibility(View.VISIBLE);
        if (hotAdapter != null) {
            hotAdapter.notifyDataSetChanged();
        }
        toBeRecyclerView.setVisibility(View.GONE);
        aloneReserveRecyclerView.setVisibility(View.GONE);
        // The change-batch button appears only for theme type 0 with at least six source items;
        // with five items there is no button, so the tab keeps showing its first batch of three.
        if (hotVodList != null && hotVodList.size() >= 6 && hotThemeType == 0) {
            changeBatchButton.setVisibility(View.VISIBLE);
        } else {
            changeBatchButton.setVisibility(View.GONE);
        }
        // Visibility is set before reportModuleExposure, which logs only while the button is
        // visible.
        reportModuleExposure();
        reportTabExposure();
        // With the tag skin both tabs get block 109's primary text colour; otherwise the selected
        // tab uses def_t1_text_color and the other biz_unselect_title.
        ColorSetBlock colorSetBlock = findBlockSkin(109);
        if (isTagSkin() && colorSetBlock != null) {
            SkinPage.setTextColorRes(hotTabView, colorSetBlock.getPrimaryTextColor());
            SkinPage.setTextColorRes(toBeTabView, colorSetBlock.getPrimaryTextColor());
        } else {
            SkinPage.setTextColorRes(hotTabView, R.color.def_t1_text_color);
            SkinPage.setTextColorRes(toBeTabView, R.color.biz_unselect_title);
        }
    }

    /**
     * Mirror of selectHotTab for the to-be tab, checking toBeVodList and toBeThemeType for the
     * change-batch button.
     */
    public final void selectToBeTab() {
        currentTab = toBeTabType;
        hotTabView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        toBeTabView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        hotRecyclerView.setVisibility(View.GONE);
        aloneReserveRecyclerView.setVisibility(View.GONE);
        toBeRecyclerView.setVisibility(View.VISIBLE);
        if (toBeAdapter != null) {
            toBeAdapter.notifyDataSetChanged();
        }
        if (toBeVodList != null && toBeVodList.size() >= 6 && toBeThemeType == 0) {
            changeBatchButton.setVisibility(View.VISIBLE);
        } else {
            changeBatchButton.setVisibility(View.GONE);
        }

        reportModuleExposure();
        reportTabExposure();
        ColorSetBlock colorSetBlock = findBlockSkin(109);
        if (isTagSkin() && colorSetBlock != null) {
            SkinPage.setTextColorRes(toBeTabView, colorSetBlock.getPrimaryTextColor());
            SkinPage.setTextColorRes(hotTabView, colorSetBlock.getPrimaryTextColor());
        } else {
            SkinPage.setTextColorRes(hotTabView, R.color.biz_unselect_title);
            SkinPage.setTextColorRes(toBeTabView, R.color.def_t1_text_color);
        }
    }

    // Takes the next three items, wrapping around to the start of the list
    public final void refreshHotList() {
        // Refills hotList starting at hotRotateIndex, so each batch continues where the previous
        // one stopped; with a null or empty source the list ends up empty, and the adapter is
        // notified either way.
        hotList.clear();
        if (hotVodList != null && !hotVodList.isEmpty()) {
            int size = hotVodList.size();
            // Always adds exactly three entries, repeating items when the source is shorter and
            // keeping null entries. Example: 5 items at index 3 give items 3, 4, 0 and leave the
            // index at 1; 2 items at index 0 give 0, 1, 0.
            while (hotList.size() < 3) {
                if (hotRotateIndex >= size) {
                    hotRotateIndex = 0;
                }
                if (hotVodList.get(hotRotateIndex) != null) {
                    hotVodList.get(hotRotateIndex).setModuleUuid(moduleUuid);
                }
                hotList.add(hotVodList.get(hotRotateIndex));
                hotRotateIndex++;
            }
        }
        hotAdapter.themeType = hotThemeType;
        hotAdapter.notifyDataSetChanged();
    }

    /**
     * Same rotation as refreshHotList, over toBeVodList with toBeRotateIndex.
     */
    public final void refreshToBeList() {
        toBeList.clear();
        if (toBeVodList != null && !toBeVodList.isEmpty()) {
            int size = toBeVodList.size();
            while (toBeList.size() < 3) {
                if (toBeRotateIndex >= size) {
                    toBeRotateIndex = 0;
                }
                if (toBeVodList.get(toBeRotateIndex) != null) {
                    toBeVodList.get(toBeRotateIndex).setModuleUuid(moduleUuid);
                }
                toBeList.add(toBeVodList.get(toBeRotateIndex));
                toBeRotateIndex++;
            }
        }
        toBeAdapter.themeType = toBeThemeType;
        toBeAdapter.notifyDataSetChanged();
    }

    /**
     * When a visible list has items in its adapter but no child views after layout, posts a full
     * notify for it. Each list is limited to one such post per 300 ms through a ClickThrottle key
     * built from its hash code; the standalone list is not checked.
     */
    public final void remeasureRecyclers() {
        if (toBeRecyclerView != null && toBeAdapter != null
                && toBeRecyclerView.getVisibility() == View.VISIBLE
                && toBeRecyclerView.getChildCount() == 0
                && toBeAdapter.getItemCount() != 0
                && ClickThrottle.isActionAllowed(toBeRecyclerView.hashCode() + "__measure", 300)) {
            post(new Runnable() {
                @Override
                public void run() {
                    toBeAdapter.notifyDataSetChanged();
                }
            });
        }

        if (hotRecyclerView != null && hotAdapter != null
                && hotRecyclerView.getVisibility() == View.VISIBLE
                && hotRecyclerView.getChildCount() == 0
                && hotAdapter.getItemCount() != 0
                && ClickThrottle.isActionAllowed(hotRecyclerView.hashCode() + "_measure", 300)) {
            post(new Runnable() {
                @Override
                public void run() {
                    hotAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    public final void releaseResources() {
    }

    /**
     * Logger for every exposure and click event; until it is set, items still enter reportedUuids
     * but are never logged.
     */
    public void setFragmentModuleLog(ModuleLogReporter fragmentLog) {
        this.fragmentLog = fragmentLog;
    }

    /**
     * Queues onIdle on the calling thread's message queue for its next idle moment; Looper.myQueue
     * needs a Looper on the calling thread, such as the main thread.
     */
    public void registerIdleCheck() {
        Looper.myQueue().addIdleHandler(() -> onIdle());
    }

    /**
     * Skin group id passed to SkinUtils lookups; the value 2 is what isTagSkin tests for.
     */
    public int tagSkinUuid;

    @Override
    public int getSkinUuid() {
        return tagSkinUuid;
    }

    public void setTagSkinUuid(int skinGroupUuid) {
        this.tagSkinUuid = skinGroupUuid;
    }

    public final boolean isTagSkin() {
        return tagSkinUuid == 2;
    }

    /**
     * Block id 109, the same block that bindData, selectHotTab and selectToBeTab look up for tab
     * colours.
     */
    @Override
    public int getSkinBlockUuid() {
        return 109;
    }

    @Nullable
    @Override
    public Skin getSkin() {
        return SkinUtils.INSTANCE.getSkin(tagSkinUuid);
    }

    /**
     * Looks up a block in the tagSkinUuid skin group and returns it with an unchecked cast, so the
     * type is only checked where the caller uses the result; a missing block gives null.
     */
    @Override
    public <T extends SkinBlock> T findBlockSkin(int blockUuid) {
        SkinBlock skinBlock = SkinUtils.INSTANCE.findBlockSkin(tagSkinUuid, blockUuid);
        if (skinBlock == null) {
            return null;
        }
        return (T) skinBlock;
    }

    public void setSubscribeCallBack(ModuleListener subscribeCallBack) {
        this.subscribeCallBack = subscribeCallBack;
    }

    /**
     * Replaces moduleData without rebinding any view, unlike bindData; later log calls use the new
     * wrapper.
     */
    public void setModuleDataWrapper(ModuleDataWrapper moduleDataWrapper) {
        moduleData = moduleDataWrapper;
    }
}
