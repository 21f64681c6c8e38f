/*
 * Builds the anchor center screen. On create it binds views, observes three view models and
 * requests the anchor profile, the entry list and banner ads; each resume requests the first two
 * playback records. Observers fill the header, append entries to a four-column grid, show or hide
 * the banner and replace the playback list. Entry clicks at positions 0–3 open fixed screens, and
 * later positions route through their model. A per-banner show count is shared by the banner show
 * and click callbacks to mark a banner's first exposure.
 */
package com.veldato.maiduidui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.navigation.MddRouter;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.AnchorCenterEntryAdapter;
import com.veldato.maiduidui.adapter.LivePlaybackManageAdapter;
import com.veldato.maiduidui.base.BaseActivity;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.veldato.maiduidui.common.view.VipCircleImageView;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.custom.cyclepager.BannerCircleView2;
import com.veldato.maiduidui.http.model.AnchorCenterEntryModel;
import com.veldato.maiduidui.http.model.AnchorModel;
import com.veldato.maiduidui.http.model.LivePlayBackModel;
import com.veldato.maiduidui.http.params.GetAnchorParam;
import com.veldato.maiduidui.http.params.LivePlaybackParam;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam;
import com.veldato.maiduidui.libs.router.model.RouteLogInfo;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.model.dot.app.LogBannerData;
import com.veldato.maiduidui.viewmodel.AnchorCenterViewModel;
import com.veldato.maiduidui.viewmodel.CommonViewModel;
import com.veldato.maiduidui.viewmodel.LivePlaybackViewModel;

import adapterlog.RecyclerItemClickListener;

import ad.shortvideo.pendant.LiveConfig;
import ad.shortvideo.pendant.BannerAdBean;
import ad.shortvideo.pendant.BannerAdInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util5.SvgaImageCache;
import app.util5.DisplayUtils;
import app.util5.NumberUtils2;
import app.util5.LegacySpUtil;

import com.veldato.maiduidui.log.LogManager;

import app.network.Resource;

import app.common.JumpRouter;

/**
 * 主播中心页
 */
public class AnchorCenterActivity extends BaseActivity {

    /**
     * Assigned in initView, which onCreate runs before initData, so initData and the later
     * onResume calls find them set.
     */
    private CommonViewModel commonViewModel;
    private AnchorCenterViewModel anchorCenterViewModel;
    private LivePlaybackViewModel playbackViewModel;

    private VipCircleImageView anchorImageView;
    private TextView anchorNameView;
    private ImageView authIconView;
    private TextView certFlagView;

    private LinearLayout playbackEntryLayout;

    private QMUILinearLayout bannerContainerLayout;
    private BannerCircleView2 bannerView;

    private RecyclerView entryRecyclerView;
    private AnchorCenterEntryAdapter anchorCenterEntryAdapter;
    /**
     * initView seeds this list with four empty models for the fixed entries at positions 0–3;
     * server entries are appended after them, so the first server entry sits at position 4.
     */
    private List<AnchorCenterEntryModel> anchorCenterEntryModelList = new ArrayList<>();

    private RecyclerView playbackRecyclerView;
    private LivePlaybackManageAdapter playbackAdapter;
    private List<LivePlayBackModel> playBackModelList = new ArrayList<>();
    /**
     * Uuids whose playback show event has been logged. Entries are only added, never cleared, so a
     * replay reloaded on a later resume is not logged again by this activity instance.
     */
    private List<String> playbackUuidLogList = new ArrayList<>();

    /**
     * Holds the Java default 0 until the anchor profile loads, and that 0 is what the fan manager
     * screen gets if opened earlier.
     */
    private long fanClubId;  //粉丝团ID

    /**
     * Banner uuid to the number of onBannerShow calls since the last ad list arrived; read by
     * onBannerClick to decide the first-show flag.
     */
    private Map<String, Integer> bannerShowedCountMap = new HashMap<>();

    private RecyclerItemClickListener onEntryItemClickListener = new RecyclerItemClickListener() {
        @Override
        public void onRecyclerItemClick(View childView, int p) {
            // Positions 0–3 are the four placeholder slots, each mapped to a fixed screen
            // regardless of its model's content.
            if (p == 0) {
                AnchorIncomeActivity.startIntent(AnchorCenterActivity.this);
            } else if (p == 1) {
                FansManagerActivity.startIntent(AnchorCenterActivity.this, fanClubId);
            } else if (p == 2) {
                WebActivity.startIntent(AnchorCenterActivity.this, LiveConfig.anchorCenterWebUrl);
            } else if (p == 3) {
                AnchorPkHistoryActivity.startIntent(AnchorCenterActivity.this);
            } else {
                // Drops clicks past the end of the list instead of throwing on get.
                if (!NumberUtils2.isValidIndex(p, anchorCenterEntryModelList)) {
                    return;
                }

                JumpRouter.openAnchorCenterEntry(AnchorCenterActivity.this, anchorCenterEntryModelList.get(p));
            }
        }
    };

    private RecyclerItemClickListener onPlaybackItemClickListener = new RecyclerItemClickListener() {
        @Override
        public void onRecyclerItemClick(View childView, int p) {
            if (!NumberUtils2.isValidIndex(p, playBackModelList)) {
                return;
            }

            LivePlayBackModel livePlayBackModel = playBackModelList.get(p);
            if (livePlayBackModel == null) return;

            // The logged position is 1-based: a click on p = 0 is logged as "1".
            String logValue = LogFormatter.joinStrings7Padded("-1", "-1", String.valueOf(p + 1), "-1", "-1", "-1", "-1");
            LogManager.logEvent(AnchorCenterActivity.this, "anchor_center", "live_replay_click", livePlayBackModel.getUuid(), logValue);
            LivePlaybackPlayerActivity.startIntent(AnchorCenterActivity.this, livePlayBackModel.getUuid());
        }
    };

    private Observer getAnchorInfoObserver = new Observer<Resource<AnchorModel>>() {
        @Override
        public void onChanged(Resource<AnchorModel> resource) {
            // Any other status, such as loading, is ignored.
            if (resource.status == Status.SUCCESS) {
                AnchorModel anchorModel = resource.data;
                if (anchorModel == null) return;

                SvgaImageCache.getInstance().loadDefaultLogo(AnchorCenterActivity.this, anchorImageView, anchorModel.getHeadImgUrl());
                anchorNameView.setText(anchorModel.getNickName());

                // The head image URL and nickname are written into static LiveConfig fields, so
                // the values outlive this screen.
                LiveConfig.liveStreamUrl = anchorModel.getHeadImgUrl();
                LiveConfig.liveTitleText = anchorModel.getNickName();
                // Level 3 gets the artist badge and any other level the VIP badge; the badge is
                // shown only for levels above 0, so level 0 hides it.
                if (anchorModel.getVipLevel() == 3) {
                    authIconView.setImageResource(R.drawable.ic_artist_auth);
                } else {
                    authIconView.setImageResource(R.drawable.ic_user_vip);
                }

                if (anchorModel.getVipLevel() > 0) {
                    authIconView.setVisibility(View.VISIBLE);
                } else {
                    authIconView.setVisibility(View.GONE);
                }

                fanClubId = anchorModel.getFanClubId();
            } else if (resource.status == Status.ERROR) {
                toastShort(AnchorCenterActivity.this, resource.message);
            }
        }
    };

    private Observer getAnchorCenterEntryListObserver = new Observer<Resource<List<AnchorCenterEntryModel>>>() {
        @Override
        public void onChanged(Resource<List<AnchorCenterEntryModel>> resource) {
            if (resource.status == Status.SUCCESS) {
                List<AnchorCenterEntryModel> anchorCenterEntryModels = resource.data;
                if (anchorCenterEntryModels == null) {
                    return;
                }

                // A new four-column grid manager is set only when the server sent entries; an
                // empty list leaves the one from initView.
                if (anchorCenterEntryModels.size() > 0) {
                    entryRecyclerView.setLayoutManager(new GridLayoutManager(AnchorCenterActivity.this, 4));
                }

                // Appended without clearing, so the four placeholders keep positions 0–3 and the
                // click listener's index mapping stays valid.
                anchorCenterEntryModelList.addAll(anchorCenterEntryModels);
                anchorCenterEntryAdapter.notifyDataSetChanged();
            } else if (resource.status == Status.ERROR) {
                toastShort(AnchorCenterActivity.this, resource.message);
            }
        }
    };

    private Observer getAdListObserver = new Observer<Resource<List<BannerAdBean>>>() {
        @Override
        public void onChanged(Resource<List<BannerAdBean>> resource) {
            // Only success is handled; an error leaves the banner area as it was.
            if (resource.status == Status.SUCCESS) {
                List<BannerAdBean> bannerAdList = resource.data;

                // A null or empty ad list hides the whole banner container.
                if (bannerAdList == null || bannerAdList.size() <= 0) {
                    bannerContainerLayout.setVisibility(View.GONE);
                    return;
                }

                bannerContainerLayout.setVisibility(View.VISIBLE);
                // Counts reset, so every banner in the new list is again treated as not yet shown.
                bannerShowedCountMap.clear();
                bannerView.setDefaultBanners(bannerAdList, bannerCycleViewListener);
            }
        }
    };

    private Observer getLivePlaybackListObserver = new Observer<Resource<List<LivePlayBackModel>>>() {
        @Override
        public void onChanged(Resource<List<LivePlayBackModel>> resource) {
            if (resource.status == Status.SUCCESS) {
                List<LivePlayBackModel> livePlayBackModelList = resource.data;

                // With no replays, both the entry header and the list are hidden.
                if (livePlayBackModelList == null || livePlayBackModelList.size() <= 0) {
                    playbackEntryLayout.setVisibility(View.GONE);
                    playbackRecyclerView.setVisibility(View.GONE);
                    return;
                }

                playbackEntryLayout.setVisibility(View.VISIBLE);
                playbackRecyclerView.setVisibility(View.VISIBLE);
                // Replaces the old contents, so each resume shows only the latest page.
                playBackModelList.clear();
                playBackModelList.addAll(livePlayBackModelList);
                playbackAdapter.notifyDataSetChanged();

                for (int i = 0; i < playBackModelList.size(); i++)
                {
                    LivePlayBackModel tData = playBackModelList.get(i);
                    // Logs a show event once per uuid, skipping null items and empty uuids; the
                    // position is 1-based, so index 0 logs "1".
                    if (tData != null && !TextUtils.isEmpty(tData.getUuid()) && !playbackUuidLogList.contains(tData.getUuid())) {
                        playbackUuidLogList.add(tData.getUuid());
                        String logValue = LogFormatter.joinStrings7Padded("-1", "-1", String.valueOf(i + 1), "-1", "-1", "-1", "-1");
                        LogManager.logEvent(AnchorCenterActivity.this, "anchor_center", "live_replay_show", tData.getUuid(), logValue);
                    }
                }
            }
        }
    };

    private BannerCircleView2.BannerClickListener bannerCycleViewListener = new BannerCircleView2.BannerClickListener() {

        @Override
        public void loadImage(String imgUrl, ImageView imageView) {
            // Uses the default image as placeholder and scales to fit the banner view.
            ImageLoaderHelper.getInstance().loadImageWithOption(context, imageView, imgUrl, ImageLoaderOption.create().withPlaceholderRes(R.drawable.default_image).fitCenter());
        }

        @Override
        public void onBannerClick(BannerAdInfo tData, int position, View view) {
            if (tData == null) return;

            // The click only reads the count. Clicked after one exposure the count is 1 and
            // isFirstShow is "1"; after a second exposure it is 2 and gives "0"; with no recorded
            // exposure the lookup is null and gives "0".
            Integer showedCount = bannerShowedCountMap.get(tData.getUuid());
            String isFirstShow = "0";
            if (showedCount != null && showedCount == 1) {
                isFirstShow =  "1";
            }

            // Route id and log value derived from the banner's target URL feed both the monitor
            // log and the base log.
            RouteLogInfo routeLogInfo = MddRouter.buildLogInfo(tData.getMddUrl(), "-1", "-1");

            // Eight fields in order, with the constant banner type "5", the same type set on the
            // LogBannerData below.
            String logShowValue = LogFormatter.joinObjects8(tData.getUuid(), "5", routeLogInfo.getRouteId(), routeLogInfo.getLogValue(), isFirstShow, tData.getRequestLogId(), tData.getExperimentalGroupUuid(), tData.getDataSourceType());
            String logExtraOnlyValue = LogFormatter.joinStrings10("-1", "-1", String.valueOf(tData.getItemPosition()), "-1", "-1", "-1", "-1", "-1", "-1", tData.getAdResourceId());

            LogFormatter.LogJsonBuilder logJsonBuilder = LogFormatter.newLogJsonBuilder();
            // The experimental group name goes into the JSON only when non-empty, otherwise the
            // JSON is built with no entries.
            if (!TextUtils.isEmpty(tData.getExperimentalGroupName())) {
                logJsonBuilder.putText("experimental_group_name", tData.getExperimentalGroupName());
            }
            String logJsonValue = logJsonBuilder.toString();

            LogManager.logLiveMonitor(context, "anchor_center", "banner_click", logShowValue, logExtraOnlyValue, logJsonValue);

            LogManager.INSTANCE.recordClick(context, "anchor_center", tData.getItemPosition());
            // A null data source type is recorded as resource position 0.
            LogBannerData logBannerData = LogBannerData.createDef(context, routeLogInfo)
                    .setBannerId( tData.getUuid())
                    .setBannerType("5")
                    .setIsFirstShow(isFirstShow)
                    .setIsUniqueId(tData.getRequestLogId())
                    .setExperimentalGroupId(tData.getExperimentalGroupUuid()+"")
                    .setExperimentalGroupName(tData.getExperimentalGroupName())
                    .setResourcePosition(tData.getDataSourceType()==null?0:tData.getDataSourceType());

            LogManager.recordBaseLog("anchor_center", "click", logBannerData,
                    LogFormatter.createLogValue(context)
                            .setSeq(tData.getItemPosition())
                            .setPositionId(tData.getAdResourceId()),
                    LogFormatter.createLogDetail(context));
            // Navigation to the banner target runs only after the click logs are written.
            MddRouter.getInstance().createRequest(tData.getMddUrl()).navigate();
        }

        @Override
        public void onBannerShow(BannerAdInfo tData) {
            if (tData == null) return;

            // The first exposure stores 1 and each later one adds 1, giving 1, 2, 3 for repeated
            // shows.
            if (!bannerShowedCountMap.containsKey(tData.getUuid())) {
                bannerShowedCountMap.put(tData.getUuid(), 1);
            } else {
                int currentCount = bannerShowedCountMap.get(tData.getUuid());
                bannerShowedCountMap.put(tData.getUuid(), currentCount + 1);
            }

            // Read after the increment, so the first exposure of a banner is the one logged with
            // isFirstShow "1".
            Integer showedCount = bannerShowedCountMap.get(tData.getUuid());

            String isFirstShow = "0";
            if (showedCount != null && showedCount == 1) {
                isFirstShow =  "1";
            }

            RouteLogInfo routeLogInfo = MddRouter.buildLogInfo(tData.getMddUrl(), "-1", "-1");

            String logShowValue = LogFormatter.joinObjects8(tData.getUuid(), "5", routeLogInfo.getRouteId(), routeLogInfo.getLogValue(), isFirstShow, tData.getRequestLogId(), tData.getExperimentalGroupUuid(), tData.getDataSourceType());
            String logExtraOnlyValue = LogFormatter.joinStrings10("-1", "-1", String.valueOf(tData.getItemPosition()), "-1", "-1", "-1", "-1", "-1", "-1", tData.getAdResourceId());

            LogFormatter.LogJsonBuilder logJsonBuilder = LogFormatter.newLogJsonBuilder();
            if (!TextUtils.isEmpty(tData.getExperimentalGroupName())) {
                logJsonBuilder.putText("experimental_group_name", tData.getExperimentalGroupName());
            }
            String logJsonValue = logJsonBuilder.toString();

            LogManager.logLiveMonitor(context, "anchor_center", "banner_show", logShowValue, logExtraOnlyValue, logJsonValue);

            LogBannerData logBannerData = LogBannerData.createDef(context, routeLogInfo)
                    .setBannerId( tData.getUuid())
                    .setBannerType("5")
                    .setIsFirstShow(isFirstShow)
                    .setIsUniqueId(tData.getRequestLogId())
                    .setExperimentalGroupId(tData.getExperimentalGroupUuid()+"")
                    .setExperimentalGroupName(tData.getExperimentalGroupName())
                    .setResourcePosition(tData.getDataSourceType()==null?0:tData.getDataSourceType());

            LogManager.recordBaseLog("anchor_center", "exposure", logBannerData,
                    LogFormatter.createLogValue(context)
                            .setSeq(tData.getItemPosition())
                            .setPositionId(tData.getAdResourceId()),
                    LogFormatter.createLogDetail(context));
        }
    };

    @Override
    public String getLogPageName() {
        return "anchor_center";
    }

    /**
     * Needs the view models from initView; the member uuid comes from shared preferences. Playback
     * is not requested here but in onResume.
     */
    private void initData() {
        anchorCenterViewModel.getAnchorInfo(new GetAnchorParam(LegacySpUtil.getString("UUID")));
        anchorCenterViewModel.getAnchorCenterEntryList(new NoneParam());
        commonViewModel.getBigBannerAdList(4);
    }

    private void initView() {
        initCommonTopBarView();
        setTopBarTitle("主播中心");

        // Each observer is bound to this activity's lifecycle, so callbacks arrive only while it
        // is started and stop when it is destroyed.
        commonViewModel = ViewModelProviders.of(this).get(CommonViewModel.class);
        commonViewModel.getBigBannerAdListResult().observe(this, getAdListObserver);

        anchorCenterViewModel = ViewModelProviders.of(this).get(AnchorCenterViewModel.class);
        anchorCenterViewModel.getAnchorInfoResults().observe(this, getAnchorInfoObserver);
        anchorCenterViewModel.getAnchorCenterEntryListResults().observe(this, getAnchorCenterEntryListObserver);

        playbackViewModel = ViewModelProviders.of(this).get(LivePlaybackViewModel.class);
        playbackViewModel.getLivePlaybackListResults().observe(this, getLivePlaybackListObserver);

        anchorImageView = findViewById(R.id.anchor_image_view);
        anchorNameView = findViewById(R.id.anchor_name_view);
        authIconView = findViewById(R.id.auth_user_view);
        certFlagView = findViewById(R.id.certification_flag_view);
        certFlagView.setOnClickListener(this);

        playbackEntryLayout = findViewById(R.id.play_back_entry_layout);
        playbackEntryLayout.setOnClickListener(this);

        bannerContainerLayout = findViewById(R.id.banner_container_layout);

        bannerView = findViewById(R.id.banner_view);
        // The banner height keeps a 750:350 ratio over the screen width minus two 13dp margins. At
        // 1080px width and density 3, margin is 39px, w = 1080 − 78 = 1002, and h = 1002 × 350 /
        // 750 = 467 after integer division.
        final int radius = DisplayUtils.dpToPxCompat(context, 13f);
        int w = DisplayUtils.getScreenWidth(this) - radius * 2;
        int h = w * 350 / 750;
        bannerView.getLayoutParams().height = h;

        entryRecyclerView = findViewById(R.id.entry_recyclerview);
        entryRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));

        // Four placeholders fill positions 0–3 for the fixed entries before any server data
        // arrives.
        anchorCenterEntryModelList.add(new AnchorCenterEntryModel());
        anchorCenterEntryModelList.add(new AnchorCenterEntryModel());
        anchorCenterEntryModelList.add(new AnchorCenterEntryModel());
        anchorCenterEntryModelList.add(new AnchorCenterEntryModel());
        anchorCenterEntryAdapter = new AnchorCenterEntryAdapter(this, anchorCenterEntryModelList);
        anchorCenterEntryAdapter.setOnRecyclerItemClickListener(onEntryItemClickListener);
        entryRecyclerView.setAdapter(anchorCenterEntryAdapter);

        playbackRecyclerView = findViewById(R.id.playback_recyclerview);
        // Two columns, matching the two rows requested in onResume, so one page fills a single
        // grid row.
        playbackRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        playbackAdapter = new LivePlaybackManageAdapter(this, playBackModelList);
        playbackAdapter.setOnRecyclerItemClickListener(onPlaybackItemClickListener);
        playbackRecyclerView.setAdapter(playbackAdapter);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Base handling runs first; the analytics click tracking below runs after this screen's
        // own navigation.
        super.onClick(v);

        if (v.getId() == R.id.certification_flag_view) {
            CertificationInfoActivity.startIntent(this);
        } else if (v.getId() == R.id.play_back_entry_layout) {
            LivePlaybackManageActivity.startIntent(this);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anchor_center);
        // initView must precede initData, which calls the view models it creates.
        initView();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume, including the first after onCreate, refetches rows starting at 0 with a
        // page size of 2; the observer then replaces the displayed list.
        LivePlaybackParam livePlaybackParam = new LivePlaybackParam();
        livePlaybackParam.setMemberUuid(LegacySpUtil.getString("UUID"));
        livePlaybackParam.setStartRow(0);
        livePlaybackParam.setRows(2);
        playbackViewModel.getLivePlaybackList(livePlaybackParam);
    }
}
