/*
 * Lets the user pick a bitrate and queue episodes of one video for offline download. onCreate
 * builds the views and requests the video info. A successful info result fills the bitrate list,
 * picks a default, removes one entry of type 6 or above, and only then requests the episode list.
 * The episode result chooses a 1- or 6-column grid and syncs each episode's download status.
 * Single taps go to EpisodeItemClickListener and the download-all button to onClick; both share
 * commonDialog, currentBitrateType and isVipTipsToasted. Download events reach the screen through
 * downloadCallback, which is registered in initView and removed in onDestroy.
 */
package com.veldato.maiduidui.activity;

import app.common.EpisodeDownloadUtil;
import app.common.toast.ToastUtils;
import app.config13.TaskReporter;
import app.dialog2.CommonDialog;
import app.download2.DownloadTaskListener;
import app.download8.DownloadManager;
import app.download8.VodDownloadUtils;
import app.event.TokenEvent;
import playback.NetworkUtils;
import app.playback.VodExtendCache;
import com.veldato.maiduidui.log.LogManager;
import app.callback.OnEpisodeSelectListener;
import app.callback2.BitrateSelectListener;
import app.account.VodDetailPresenter;
import app.network.Resource;
import app.util5.ClickThrottle;
import app.util5.DeviceUtils;
import app.util5.DisplayUtils;
import app.util5.DownloadHintSpans;
import app.util5.IoExecutor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.SelectToCacheBitratesAdapter;
import com.veldato.maiduidui.adapter.SelectToCacheEpisodesAdapter;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.downloader.model.DownloadBaseModel;
import com.veldato.maiduidui.downloader.model.DownloadTaskModel;
import com.veldato.maiduidui.downloader.model.TaskStatus;
import com.veldato.maiduidui.http.params.GetVodEpisodeListParam;
import com.veldato.maiduidui.http.params.GetVodInfoParam;
import com.veldato.maiduidui.libs.repository.model.RateSettingModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.util.DownLoadCheckOperate;
import com.veldato.maiduidui.videoplayer.bean.MddBitrateModel;
import com.veldato.maiduidui.videoplayer.bean.VideoInfo;
import com.veldato.maiduidui.view.SpaceItemDecoration;
import com.veldato.maiduidui.view.StateLayout;
import com.veldato.maiduidui.viewmodel.DownloadVideoViewModel;
import com.veldato.maiduidui.viewmodel.UserCenterViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectEpisodeToCacheActivity extends BaseActivity {

    /**
     * Read from the intent extra "vodUuid". It is package-private because EpisodeItemClickListener
     * passes it to the play check and to logging.
     */
    String vodUuid;
    private String vodName;
    private String vodCoverImage;
    /**
     * Set from the info result. It is passed to the episode adapter and to TaskReporter.
     */
    int vodType;
    private int currentEpisodeNum;

    private StateLayout stateLayout;
    private LinearLayout toBitrateOptionBtn;

    private SelectToCacheBitratesAdapter selectToCacheBitratesAdapter;
    private RecyclerView bitratesRecyclerView;
    private View bgBitratesView;

    SelectToCacheEpisodesAdapter selectToCacheEpisodesAdapter;
    private RecyclerView episodesRecyclerView;
    private TextView bitrateTypeCnView;

    private TextView allDownloadBtn;
    private ConstraintLayout toDownloadListBtn;
    private TextView remainingStorageView;
    /**
     * One dialog instance is reused by every confirmation in this screen and its listeners. Each
     * caller shows it and then replaces the message and the OK listener.
     */
    CommonDialog commonDialog;
    private TextView downloadSumView;

    private UserCenterViewModel userCenterViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_episode_to_cache);
        // initView runs first so the views and adapters that the observers and callbacks write to
        // exist before any request is sent.
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the addObserver call in initView, so the listener stops reaching this
        // activity once it is destroyed.
        DownloadManager.getInstance().removeObserver(downloadCallback);
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation pairs with the enter animation set in startIntent.
        overridePendingTransition(0, R.anim.anim_out_select_episode_to_cache);
    }

    private void initData() {
        vodUuid = getIntent().getStringExtra("vodUuid");
        // The defaults -1 and 0 match the values the shorter startIntent overloads pass.
        currentEpisodeNum = getIntent().getIntExtra("currentEpisodeNum", -1);
        isVodTicketAuth = getIntent().getIntExtra("isVodTicketAuth", 0);

        downloadVideoViewModel = ViewModelProviders.of(this).get(DownloadVideoViewModel.class);
        downloadVideoViewModel.getVodInfoResults().observe(this, vodInfobserver);
        downloadVideoViewModel.getVodEpisodeResults().observe(this, episodesObserver);
        // Only the info request is sent here. The episode-list request is chained from
        // vodInfobserver after info succeeds, because it needs the bitrate state that the info
        // result sets.
        downloadVideoViewModel.getVodInfo(new GetVodInfoParam(vodUuid));

        downLoadCheckOperate.setOnOpenVipTipsListener((fromBottomVipBar) -> {
            // The lambda's flag is passed through unchanged as the third argument of
            // VipPayActivity.start.
            VipPayActivity.start(context, false, fromBottomVipBar);
        });
    }

    private final String TAG = SelectEpisodeToCacheActivity.class.getSimpleName();
    @Override
    public String getLogPageName() {
        // This page name tags the events logged through LogManager from this screen.
        return "download_select_page";
    }

    private void initView() {
        initCommonTopBarView();
        setTopBarTitle(getString(R.string.select_download_title));

        setTopBarRightImage(R.drawable.icon_common_dialog_close);

        // With the back arrow hidden, the on-screen close control is the right-hand top-bar image,
        // which onClick handles with finish().
        ImageView backButtonView = getBackView();
        if (null != backButtonView) {
            backButtonView.setVisibility(View.GONE);
        }

        // From here on, task events call downloadCallback until onDestroy removes it.
        DownloadManager.getInstance().addObserver(downloadCallback);

        commonDialog = new CommonDialog(this);
        // The second arguments, 1 and 6, match the spans of the two grid layouts chosen in
        // episodesObserver, and each decoration is added only with its own layout.
        spaceItemDecoration2 = new SpaceItemDecoration(DisplayUtils.dpToPxCompat(this, 20.0F), 1);
        spaceItemDecoration6 = new SpaceItemDecoration(DisplayUtils.dpToPxCompat(this, 8.0F), 6);

        // The animations are loaded once and reused on every toggle of the bitrate panel.
        slideInAnim = AnimationUtils.loadAnimation(this, R.anim.anim_slide_in_from_top);
        slideOutAnim = AnimationUtils.loadAnimation(this, R.anim.anim_slide_out_to_top);
        fadeInAnim = AnimationUtils.loadAnimation(this, R.anim.anim_fade_in_250);
        fadeOutAnim = AnimationUtils.loadAnimation(this, R.anim.anim_fade_out);

        stateLayout = findViewById(R.id.state_layout);
        stateLayout.setCallBack(new StateLayout.StateCallback() {
            @Override
            public void onRetry() {
                if (NetworkUtils.isNetworkConnected(context)) {
                    // The loading state is set only when a network is connected, but the info
                    // request is retried either way.
                    stateLayout.setState(1);
                }
                downloadVideoViewModel.getVodInfo(new GetVodInfoParam(vodUuid));
            }
        });

        toBitrateOptionBtn = findViewById(R.id.to_bitrate_option_button);
        // Every view given this as its listener is routed through the onClick switch below.
        toBitrateOptionBtn.setOnClickListener(this);

        bitrateTypeCnView = findViewById(R.id.bitrate_type_cn_view);
        ImageView bitrateTypeCnRightView = findViewById(R.id.bitrate_type_cn_right_view);
        bitrateTypeCnRightView.setColorFilter(getResources().getColor(R.color.theme_color));

        bgBitratesView = findViewById(R.id.bg_bitrates_view);
        bgBitratesView.setOnClickListener(this);

        bitratesRecyclerView = findViewById(R.id.bitrates_recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        bitratesRecyclerView.setLayoutManager(linearLayoutManager);
        // bitrateModelList is final and only refilled in place with clear and addAll, so the list
        // given to the adapter is the one later updated.
        selectToCacheBitratesAdapter = new SelectToCacheBitratesAdapter(this, bitrateModelList);
        selectToCacheBitratesAdapter.setOnBitrateItemClickListener(onMutiBitrateListener);
        bitratesRecyclerView.setAdapter(selectToCacheBitratesAdapter);

        episodesRecyclerView = findViewById(R.id.episodes_recyclerview);
        // videoEpisodeList is likewise final and only cleared and refilled, never reassigned.
        selectToCacheEpisodesAdapter = new SelectToCacheEpisodesAdapter(videoEpisodeList);
        selectToCacheEpisodesAdapter.setOnEpisodeItemClickListener(onEpisodeItemClickListener);
        episodesRecyclerView.setAdapter(selectToCacheEpisodesAdapter);

        allDownloadBtn = findViewById(R.id.all_download_button);
        allDownloadBtn.setOnClickListener(this);

        toDownloadListBtn = findViewById(R.id.to_download_list_button);
        toDownloadListBtn.setOnClickListener(this);

        downloadSumView = findViewById(R.id.download_sum_view);
        downloadSumView.setOnClickListener(this);

        remainingStorageView = findViewById(R.id.remaining_storage_view);
        viewStubDownEpisodeText = findViewById(R.id.view_stub_down_episode_text);

        stateLayout.setState(1);
    }

    /**
     * Field initializers such as this one run when the activity is constructed, before onCreate,
     * so initView and the observers can use them even though they are declared further down.
     */
    final DownLoadCheckOperate downLoadCheckOperate = new DownLoadCheckOperate(this);

    private DownloadVideoViewModel downloadVideoViewModel;

    VideoInfo videoInfo;

    /**
     * Also read from the single background executor in the download-all flow, while the main
     * thread reads it for the adapter.
     */
    private final List<VideoEpisode> videoEpisodeList = new ArrayList<>();
    public Observer vodInfobserver = new Observer<Resource<VideoContentModel>>() {

        @Override
        public void onChanged(Resource<VideoContentModel> resource) {
            // The message is read before the status check because it is toasted only in the error
            // branch.
            String message = resource.message;
            Status status = resource.status;

            if (status == Status.SUCCESS) {
                VideoContentModel data = resource.data;

                if (data != null) {
                    vodType = data.getVodType();
                    vodName = data.getName();
                    vodCoverImage = data.getCoverImage();

                    data.getIsVipVod();

                    videoInfo = new VideoInfo();
                    videoInfo.setVideoUuid(vodUuid);
                    videoInfo.setVideoName(vodName);
                    videoInfo.setCoverImage(vodCoverImage);

                    videoInfo.setVodType(data.getVodType());
                    videoInfo.setVodCacheType(data.getCacheType());
                    videoInfo.setMultiRateOpen(data.getMultiRateOpen());

                    // The rate tables from all six settings sources go into VideoInfo. The bitrate
                    // models and the default model read below come from it.
                    videoInfo.initBitrateData(
                            data.getTotalRateSetting(),
                            data.getRateSetting(),
                            data.getVipRateSetting(),
                            data.getNotLoginRateSetting(),
                            data.getYearCardVipRateSetting(),
                            data.getRateSettingVoList());

                    videoInfo.setLastRateType(VideoInfo.getUserLastBitrateType());
                    bitrateTypeCnView.setText(getBitrateCnByType2(currentBitrateType));

                    videoInfo.setVodExtendVo(data.getVodExtendVo());

                    // The extended info is cached under vodUuid in VodExtendCache.
                    VodExtendCache.companion.requireInstance().putUpperCache(vodUuid, data.getVodExtendVo());

                    List<MddBitrateModel> modelArrayList = videoInfo.getBitrateModels();
                    // A null model list leaves any earlier entries in place. A non-null one
                    // replaces them all.
                    if (modelArrayList != null) {
                        bitrateModelList.clear();
                        bitrateModelList.addAll(modelArrayList);
                    }
                    // A default is chosen only when there are bitrates. Otherwise
                    // currentBitrateType keeps its earlier value, which is -1 on the first load.
                    if (bitrateModelList.size() > 0) {
                        MddBitrateModel defaultBitrate = videoInfo.getDefaultBitrateModel(SelectEpisodeToCacheActivity.this);
                        if (null != defaultBitrate) {

                            currentBitrateType = defaultBitrate.getType();
                        }
                    }

                    // This runs after the default is chosen so that a default of type 6 or above
                    // is replaced, and before updateBitrateSelectedView so the label and selection
                    // show the final choice.
                    removeRealK4Bitrate();

                    updateBitrateSelectedView();

                    GetVodEpisodeListParam param = new GetVodEpisodeListParam();
                    param.setVodUuid(vodUuid);
                    param.setHasIntroduction(0);

                    // The episode request is sent only on success with non-null data. A success
                    // with null data leaves the screen in its loading state.
                    downloadVideoViewModel.getVodEpisodeList(param);
                }
            } else if (status == Status.ERROR) {
                SelectEpisodeToCacheActivity.this.toastShort(SelectEpisodeToCacheActivity.this, message);
                // State 2 is set on errors. The retry callback of stateLayout asks for the info
                // again.
                stateLayout.setState(2);
            }
        }
    };

    private SpaceItemDecoration spaceItemDecoration2;
    private SpaceItemDecoration spaceItemDecoration6;

    public Observer episodesObserver = new Observer<Resource<List<VideoEpisode>>>() {

        @Override
        public void onChanged(Resource<List<VideoEpisode>> resource) {

            Status status = resource.status;

            // Any result other than LOADING, including ERROR and a success with null data, first
            // switches the layout to state 0. ERROR then changes it to 2.
            if (status != Status.LOADING) {
                stateLayout.setState(0);
            }

            if (status == Status.SUCCESS) {
                if (resource.data == null) return;

                videoEpisodeList.clear();
                videoEpisodeList.addAll(resource.data);

                if (videoEpisodeList.size() > 0) {
                    boolean isLong = VideoEpisode.isLongStyle(videoEpisodeList);
                    // Both decorations are removed before one is added, so repeated results never
                    // stack spacing.
                    episodesRecyclerView.removeItemDecoration(spaceItemDecoration2);
                    episodesRecyclerView.removeItemDecoration(spaceItemDecoration6);
                    if (isLong) {
                        episodesRecyclerView.setLayoutManager(new GridLayoutManager(SelectEpisodeToCacheActivity.this, 1));
                        episodesRecyclerView.addItemDecoration(spaceItemDecoration2);
                    } else {
                        episodesRecyclerView.setLayoutManager(new GridLayoutManager(SelectEpisodeToCacheActivity.this, 6));
                        episodesRecyclerView.addItemDecoration(spaceItemDecoration6);
                    }
                }

                // A true result from the sync triggers a toast saying that some broken local cache
                // files were deleted. updateEpisodesDataView then syncs again and ignores the
                // result, so the toast comes only with a fresh episode list.
                if (EpisodeDownloadUtil.syncEpisodeStatusesForVod(vodUuid, videoEpisodeList)) {
                    SelectEpisodeToCacheActivity.this.toastShort(SelectEpisodeToCacheActivity.this, "部分出错的本地缓存视频已删除，如需在本地播放剧集，请重新下载。");
                }

                updateEpisodesDataView();
            } else if (status == Status.ERROR) {
                SelectEpisodeToCacheActivity.this.toastShort(SelectEpisodeToCacheActivity.this, resource.message);
                stateLayout.setState(2);
            }
        }
    };

    /**
     * Returns the use type of the bitrate whose type equals currentBitrateType. Example: with
     * currentBitrateType -1, or no matching model, the result is 1. The result is passed both to
     * the play checks and to buildDownloadModel.
     */
    int getCurrentUseBitrateType() {
        if (bitrateModelList != null && bitrateModelList.size() > 0) {
            for (MddBitrateModel bitrate : bitrateModelList) {
                if (currentBitrateType == bitrate.getType()) {
                    return bitrate.getUseType();
                }
            }
        }
        return 1;
    }

    private void removeRealK4Bitrate() {
        if (bitrateModelList.isEmpty())
            return;

        boolean hasDelete4k = false;
        for (MddBitrateModel bitrateModel : bitrateModelList) {

            // 移除第一个码率类型不低于 6（4K）的码率
            if (bitrateModel.getType() >= 6) {
                hasDelete4k = true;
                // The break right after remove stops the for-each before its iterator advances
                // over the changed list.
                bitrateModelList.remove(bitrateModel);
                break;
            }
        }

        // 当前码率为 4K 时，改用剩余列表中的第一个码率
        if (hasDelete4k && currentBitrateType >= 6) {
            if (bitrateModelList.isEmpty()) {
                // With no bitrate left, the selection falls back to -1, the same value as before
                // any default is chosen.
                currentBitrateType = -1;
            } else {
                currentBitrateType = bitrateModelList.get(0).getType();
            }
        }
    }

    private Animation slideInAnim, slideOutAnim;
    private Animation fadeInAnim, fadeOutAnim;

    private final List<MddBitrateModel> bitrateModelList = new ArrayList<>();
    
    /**
     * Starts at -1, which matches no bitrate. Until a default is chosen, getCurrentUseBitrateType
     * returns 1 and getBitrateCnByType2 returns the unknown-name string.
     */
    int currentBitrateType = -1;

    private BitrateSelectListener onMutiBitrateListener = new BitrateSelectListener() {
        
        @Override
        public void onBitrateItemClick(int position,
                                       MddBitrateModel bitrateModel) {
            // The panel is toggled before the null check, so a null model still closes the panel
            // but leaves the selection as it is.
            switchBitratesView();

            if (null == bitrateModel) return;

            currentBitrateType = bitrateModel.getType();

            updateBitrateSelectedView();
            // The episodes are re-synced and redrawn after the bitrate changes, in addition to the
            // selector.
            updateEpisodesDataView();

            LogManager.logEvent(context, getLogPageName(), "vod_bitrate_select", MddBitrateModel.getLogBitrateType(currentBitrateType),
                    LogFormatter.emptyLogRecord());
        }
    };

    /**
     * Toggles the bitrate panel and its background together. clearAnimation before each
     * startAnimation replaces any animation still running, so quick taps do not queue up.
     */
    private void switchBitratesView() {
        if (bitratesRecyclerView == null) return;
        if (bitratesRecyclerView.getVisibility() == View.VISIBLE) {
            bitratesRecyclerView.setVisibility(View.GONE);
            bgBitratesView.setVisibility(View.GONE);
            bitratesRecyclerView.clearAnimation();
            bitratesRecyclerView.startAnimation(slideOutAnim);
            bgBitratesView.clearAnimation();
            bgBitratesView.startAnimation(fadeOutAnim);
        } else {
            bitratesRecyclerView.setVisibility(View.VISIBLE);
            bgBitratesView.setVisibility(View.VISIBLE);
            bitratesRecyclerView.clearAnimation();
            bitratesRecyclerView.startAnimation(slideInAnim);
            bgBitratesView.clearAnimation();
            bgBitratesView.startAnimation(fadeInAnim);
        }
    }

    /**
     * With no bitrates, the selector button is hidden and the selection flags are left untouched.
     * Otherwise exactly the models whose type equals currentBitrateType are marked selected.
     */
    private void updateBitrateSelectedView() {
        if (bitrateModelList.size() <= 0) {
            toBitrateOptionBtn.setVisibility(View.GONE);
            return;
        }

        toBitrateOptionBtn.setVisibility(View.VISIBLE);
        bitrateTypeCnView.setText(getBitrateCnByType2(currentBitrateType));

        for (int i = 0; i < bitrateModelList.size(); i++) {
            MddBitrateModel bitrateModel = bitrateModelList.get(i);
            if (null == bitrateModel) continue;
            if (currentBitrateType == bitrateModel.getType()) {
                bitrateModel.setSelected(true);
            } else {
                bitrateModel.setSelected(false);
            }
            selectToCacheBitratesAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Built at construction with this activity, so it reads the activity's live fields at tap time
     * rather than copies.
     */
    private OnEpisodeSelectListener onEpisodeItemClickListener = new EpisodeItemClickListener(this);

    /**
     * Each callback posts its work with runOnUiThread before touching views or showing tips.
     */
    private DownloadTaskListener downloadCallback = new DownloadTaskListener() {

        @Override
        public void onTaskWaiting(DownloadTaskModel task) {
            SelectEpisodeToCacheActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Tips are shown only in single-episode mode. After download-all sets the flag
                    // to false, waiting tasks do not open one tip per episode.
                    if (isSingleVodDownLoad) {
                        DownLoadCheckOperate.DownLoadLogData downLoadLogData = new DownLoadCheckOperate.DownLoadLogData("down_select_page",
                                task.getVodId(),
                                VideoContentModel.getMddLogType(task.getVodType()),
                                task.getEpisodeNum(),
                                -1L);
                        // Each error code maps to one tip: 412 shows the task's own error message,
                        // -10010 the bitrate limit, -10011 the yearly bitrate limit, and both
                        // -10012 and 415 the yearly content limit. Any other code shows nothing.
                        if (task.getErrorCode() == 412) {
                            downLoadCheckOperate.showVipTips(task.getErrorMsg(), downLoadLogData);
                        } else if (task.getErrorCode() == -10010) {
                            downLoadCheckOperate.showVipTips(DownLoadCheckOperate.getBitrateLimitTips(context), downLoadLogData);
                        } else if (task.getErrorCode() == -10012) {
                            downLoadCheckOperate.showYearVipTips(DownLoadCheckOperate.getYearContentLimitTips(context), downLoadLogData);
                        } else if (task.getErrorCode() == -10011) {
                            downLoadCheckOperate.showYearVipTips(DownLoadCheckOperate.getYearBitrateLimitTips(context), downLoadLogData);
                        } else if (task.getErrorCode() == 415) {
                            downLoadCheckOperate.showYearVipTips(DownLoadCheckOperate.getYearContentLimitTips(context), downLoadLogData);
                        }
                    }
                }
            });
        }

        @Override
        public void onTaskFailed(DownloadTaskModel task) {
            SelectEpisodeToCacheActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A failed task updates the badge count and re-syncs the episode statuses.
                    updateDownloadSumView();
                    updateEpisodesDataView();
                }
            });
        }

        @Override
        public void onTaskCleared() {
            SelectEpisodeToCacheActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateDownloadSumView();
                }
            });
        }
    };

    /**
     * Returns the display name of a bitrate code. When videoInfo is not loaded yet or has no rate
     * for the code, the unknown-name string resource is returned instead.
     */
    public String getBitrateCnByType2(int type) {
        if (videoInfo == null)
            return getString(com.veldato.maiduidui.videoplayer.R.string.unknown);
        RateSettingModel models = videoInfo.findByRateCode(type);
        if (models == null) {
            return getString(com.veldato.maiduidui.videoplayer.R.string.unknown);
        }
        return models.getRateName();
    }

    /**
     * Set true by each single-episode tap and false by download-all. onTaskWaiting reads it to
     * decide whether to show tips.
     */
    boolean isSingleVodDownLoad = true;

    /**
     * Shared by both download paths, so the VIP tip toast appears at most once while this activity
     * lives.
     */
    boolean isVipTipsToasted;

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.topbar_right_imageview) {
            finish();
        } else if (id == R.id.bitrate_type_cn_view) {
            // 点击码率文字不做处理
        } else if (id == R.id.to_bitrate_option_button) {
            // Early returns call trackViewOnClick themselves, because they skip the single call at
            // the end of onClick.
            if (bitrateModelList.size() <= 0) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            switchBitratesView();
        } else if (id == R.id.bg_bitrates_view) {
            switchBitratesView();
        } else if (id == R.id.all_download_button) {
            // Download-all does nothing until the info result has set videoInfo.
            if (null == videoInfo) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            boolean downloadAllFlag = downLoadCheckOperate.canPlayEpisodes(
                    vodUuid,
                    videoEpisodeList,
                    videoInfo.getVodCacheType(),
                    getCurrentUseBitrateType(),
                    new DownLoadCheckOperate.DownLoadLogData("down_select_page",
                            vodUuid,
                            VideoContentModel.getMddLogType(videoInfo.getVodType()),
                            -1,
                            -1L));

            if (!downloadAllFlag) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            boolean isConfirmDialogContainsDeleteTips = false;

            int bitrateChangeCount = 0;

            // Turned off before the dialog is even confirmed, so waiting-task tips stay off from
            // this tap on.
            isSingleVodDownLoad = false;

            // This pass on the main thread only counts. Episodes with a task at another bitrate
            // are counted, and a finished one among them switches the message to the wording that
            // warns cached files will be deleted.
            for (int i = 0; i < videoEpisodeList.size(); i++) {
                VideoEpisode videoEpisode = videoEpisodeList.get(i);
                if (videoEpisode == null) continue;

                String episodeUuid = videoEpisode.getUuid();
                if (TextUtils.isEmpty(episodeUuid)) continue;

                DownloadTaskModel downloadTaskModel = DownloadManager.getInstance().getTaskByEpisodeId(episodeUuid);

                if (downloadTaskModel != null) {
                    if (currentBitrateType != downloadTaskModel.getBitrateType()) {
                        bitrateChangeCount++;

                        TaskStatus taskStatus = downloadTaskModel.getTaskStatus();
                        if (taskStatus != null && taskStatus == TaskStatus.finished) {
                            isConfirmDialogContainsDeleteTips = true;
                        }
                    }
                }
            }

            String confirmTips;
            // Example: with 10 episodes, 3 of them with tasks at another bitrate and one of those
            // finished, the message uses the cached-quality prefix and the count 3.
            if (bitrateChangeCount > 0) {
                if (isConfirmDialogContainsDeleteTips) {
                    confirmTips = DownloadHintSpans.getCachedQualityPrefix() + getBitrateCnByType2(currentBitrateType) + DownloadHintSpans.getDeleteOriginalPrefix() +
                            bitrateChangeCount + DownloadHintSpans.getDeleteOriginalSuffix();
                } else {
                    confirmTips = DownloadHintSpans.getDownloadingQualityPrefix() + getBitrateCnByType2(currentBitrateType) + DownloadHintSpans.getDeleteOriginalPrefix() +
                            bitrateChangeCount + DownloadHintSpans.getDeleteOriginalSuffix();
                }
            } else {
                // Reached only when no task differs in bitrate. Example: 10 episodes with 0 left
                // gives the all-done text, 10 left gives the full confirm text, and 4 left gives
                // the remaining-count text.
                int unDownloadCount = EpisodeDownloadUtil.countUndownloadedEpisodes(videoEpisodeList);

                if (unDownloadCount == 0) {
                    confirmTips = "当前码率已全部下载完";
                } else if (unDownloadCount == videoEpisodeList.size()) {
                    confirmTips = DownloadHintSpans.getConfirmDownloadText() + unDownloadCount + DownloadHintSpans.getEpisodeVideoSuffix();
                } else {
                    confirmTips = DownloadHintSpans.getConfirmRemainingPrefix() + unDownloadCount + DownloadHintSpans.getEpisodeVideoSuffix();
                }
            }

            commonDialog.show();
            // When highlightDownloadStatus returns null, the plain string is shown instead.
            SpannableString confirmTipsSpannableString = DownloadHintSpans.highlightDownloadStatus(context, confirmTips);
            if (null == confirmTipsSpannableString) {
                commonDialog.setMessageText(confirmTips);
            } else {
                commonDialog.setMessageSpannable(confirmTipsSpannableString);
            }

            // The copy is effectively final, so the anonymous listener can capture it.
            String finalConfirmTips = confirmTips;
            commonDialog.setOK(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Taps on this OK button within 3000 ms of an allowed one, tracked under the
                    // key "commonDialog", are ignored apart from click tracking.
                    if (!ClickThrottle.isActionAllowed("commonDialog", 3000L)) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }

                    commonDialog.dismiss();

                    // The log event is skipped when the dialog only said that everything at this
                    // bitrate is already downloaded.
                    if (!TextUtils.equals(finalConfirmTips, "当前码率已全部下载完")) {
                        LogManager.logEvent(context, "download_select_page", "vod_download_all_btn_click",
                                LogFormatter.joinObjects2(vodUuid, -1), LogFormatter.emptyLogRecord());
                    }

                    // The task work runs on a single background executor. Only the UI refresh is
                    // posted back to the main thread.
                    IoExecutor.getInstance().getSingleExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            boolean toast = false;
                            for (int i = 0; i < videoEpisodeList.size(); i++) {
                                VideoEpisode videoEpisode = videoEpisodeList.get(i);
                                if (videoEpisode == null) continue;

                                // The click-all flag is set on every episode and cleared again for
                                // episodes that already had a task, so it stays true only on
                                // episodes that got a new task here.
                                videoEpisode.setClickAll(true);

                                DownloadTaskModel downloadTaskModel = DownloadManager.getInstance().getTaskByEpisodeId(videoEpisode.getUuid());
                                if (downloadTaskModel == null) {
                                    // The flag becomes true if any newly queued episode has the
                                    // year-VIP icon. It selects the tip text in getDownToastTips.
                                    if (videoEpisode.hasYearVipIcon() && !toast) {
                                        toast = true;
                                    }

                                    videoEpisode.setDownloadStatus(1);

                                    DownloadManager.getInstance().addTask(transEpisodeToDownloadBaseModel(videoEpisode));

                                    // Download-all logs with flag 1, while single-episode paths
                                    // log with 0.
                                    vodDownloadLog(videoEpisode, currentBitrateType, 1);
                                } else {
                                    // A task at the same bitrate is left alone. One at another
                                    // bitrate gets status 1 and goes to cancelTaskAndFiles with a
                                    // model rebuilt at the current bitrate.
                                    if (downloadTaskModel.getBitrateType() != currentBitrateType) {
                                        videoEpisode.setDownloadStatus(1);

                                        DownloadManager.getInstance().cancelTaskAndFiles(transEpisodeToDownloadBaseModel(videoEpisode));

                                        vodDownloadLog(videoEpisode, currentBitrateType, 1);
                                    }
                                    videoEpisode.setClickAll(false);
                                }
                            }

                            boolean finalToast = toast;
                            // The adapter, the toast and the badge are touched only in this
                            // main-thread block, after the whole loop has finished.
                            IoExecutor.getInstance().postToMain(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isVipTipsToasted) {
                                        ToastUtils.showShortMessage(SelectEpisodeToCacheActivity.this, getDownToastTips(finalToast));
                                        isVipTipsToasted = true;
                                    }

                                    selectToCacheEpisodesAdapter.notifyDataSetChanged();
                                    TaskReporter.getInstance().useCache(vodUuid,vodType);
                                    updateDownloadSumView();
                                }
                            });

                        }
                    });
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

        }else if (id == R.id.to_download_list_button) {
            LogManager.logEvent(context, getLogPageName(), "download_page_btn_click", "-1", LogFormatter.emptyLogRecord());

            // Opens DownloadVodActivity without extras.
            Intent toMoved = new Intent(context, DownloadVodActivity.class);
            startActivity(toMoved);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public String getDownToastTips(boolean toast) {
        // Passes a cache type of 0 when the info is not loaded yet.
        int vodCacheType = videoInfo != null ? videoInfo.getVodCacheType() : 0;
        return VodDetailPresenter.buildVipDownloadTips(context, toast, bitrateModelList, currentBitrateType, vodCacheType);
    }

    void updateDownloadSumView() {
        if (downloadSumView != null) {
            // The badge shows the task count when it is above zero and is hidden at zero.
            int taskCount = EpisodeDownloadUtil.getDownloadTaskCount();
            if (taskCount > 0) {
                downloadSumView.setVisibility(View.VISIBLE);
                downloadSumView.setText(String.valueOf(taskCount));
            } else {
                downloadSumView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (remainingStorageView != null) {
            // On every resume, free storage, the task badge and the episode statuses are
            // refreshed, so changes made while the activity was in the background show up.
            remainingStorageView.setText(DeviceUtils.getAvailableStorageText());
        }

        updateDownloadSumView();

        updateEpisodesDataView();
    }

    private void updateEpisodesDataView() {
        // The sync result is ignored here. Only episodesObserver turns it into a toast.
        EpisodeDownloadUtil.syncEpisodeStatusesForVod(vodUuid, videoEpisodeList);
        selectToCacheEpisodesAdapter.setVodType(vodType);
        selectToCacheEpisodesAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the download model at currentBitrateType and its use type. videoInfo must already be
     * set by a successful info result, because its vod type is read here.
     */
    public DownloadBaseModel transEpisodeToDownloadBaseModel(VideoEpisode episode) {
        return EpisodeDownloadUtil.buildDownloadModel(
                vodUuid,
                vodName,
                vodCoverImage,
                currentBitrateType,
                episode,
                getCurrentUseBitrateType(), videoInfo.getVodType());

    }

    public static void startIntent(Activity activity, String vodUuid) {
        // Defaults to -1 for the episode number and 0, through the next overload, for
        // isVodTicketAuth.
        startIntent(activity, vodUuid, -1);
    }

    public static void startIntent(Activity activity, String vodUuid, int currentEpisodeNum) {
        startIntent(activity, vodUuid, currentEpisodeNum, 0);
    }

    private ViewStub viewStubDownEpisodeText;
    private View downEpisodeInfoText;

    private int isVodTicketAuth;

    public static void startIntent(Activity activity, String vodUuid, int currentEpisodeNum, int isVodTicketAuth) {
        Intent intent = new Intent(activity, SelectEpisodeToCacheActivity.class);
        intent.putExtra("vodUuid", vodUuid);
        intent.putExtra("currentEpisodeNum", currentEpisodeNum);
        intent.putExtra("isVodTicketAuth", isVodTicketAuth);
        activity.startActivity(intent);

        // Uses the enter animation that pairs with the exit animation in finish().
        activity.overridePendingTransition(R.anim.anim_in_select_episode_to_cache, R.anim.anim_hold);
    }

    /**
     * A null episode logs nothing. The six logged values are vodUuid, the episode number, the log
     * form of the bitrate, the caller's flag, the free-limit value and the episode uuid, with
     * VodDownloadUtils' extended JSON attached.
     */
    void vodDownloadLog(VideoEpisode videoEpisode,int bitrateType,int isFirstDownloadEpisode) {
        if (null == videoEpisode) {
            return;
        }

        int episodeNum = videoEpisode.getNum();

        String values = LogFormatter.joinObjects6(vodUuid,
                episodeNum,
                MddBitrateModel.getLogBitrateType(bitrateType),
                isFirstDownloadEpisode,
                videoEpisode.getIsFreeLimit(),
                videoEpisode.getUuid());

        LogManager.logEventWithExtra(context, getLogPageName(), "vod_download", values,
                LogFormatter.emptyLogRecord(), VodDownloadUtils.toExtendJson(videoEpisode));
    }

    /**
     * Runs on the main thread for each TokenEvent this subscriber receives. The stub is inflated
     * only on the first event and then reused, the text is replaced and the panel is shown again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showVodInfoText(TokenEvent event) {
        if (viewStubDownEpisodeText == null) return;

        if (downEpisodeInfoText == null) {
            downEpisodeInfoText = viewStubDownEpisodeText.inflate();
        }

        downEpisodeInfoText.setVisibility(View.VISIBLE);

        TextView textVodDebugInfo = downEpisodeInfoText.findViewById(R.id.text_vod_debug_info);
        ImageView imgVodDebugButton = downEpisodeInfoText.findViewById(R.id.img_vod_debug_close);

        textVodDebugInfo.setText(event.getToken());
        imgVodDebugButton.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                downEpisodeInfoText.setVisibility(View.GONE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
