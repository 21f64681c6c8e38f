/*
 * Lets a tester override ad slot IDs and a few integer ad settings that the app keeps in key-value
 * storage through LegacySpUtil. onCreate finds every field and its matching Switch, then fills
 * both from storage: a stored non-empty string, or a stored int other than -1, turns the switch
 * on. The save button walks each field/switch pair in a fixed order through putPid or putInt.
 * These write the typed value when the switch is on, and "" or -1 when it is off. Search buttons
 * open a picker over fixed candidate tables and copy the chosen ID into a field, so they must be
 * bound after the fields are assigned.
 */
package com.veldato.maiduidui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.core.modules.third_business_ad.AdFactory;

import app.util5.LegacySpUtil;

/**
 * 广告位测试页
 * 1、切换 开屏、信息流、插屏、激励视频 广告位
 */
public class TestAdPidActivity extends BaseActivity {

    /**
     * Each key constant below is used both by the reads in onCreate and by the writes in putPid or
     * putInt; for string keys an empty string means the override is off.
     */
    public static final String splash_pid = "splash_pid"; // 开屏广告位ID
    public static final String first_splash_pid = "first_splash_pid";
    public static final String info_flow_top_banner_pid = "info_flow_top_banner_pid"; // 顶部banner广告 广告位ID
    public static final String info_flow_vod_banner_pid = "info_flow_vod_banner_pid";
    public static final String stop_ad_pid = "stop_ad_pid";
    /**
     * Unlike the string keys around it, this one is stored as an int through putInt, with -1
     * meaning the override is off.
     */
    public static final String stop_ad_type = "stop_ad_type";
    public static final String ad_adk_app_id = "ubi_max_app_id";
    public static final String insert_ad_pid = "insert_ad_pid"; // 插屏广告位ID
    public static final String award_ad_pid = "award_ad_pid"; // 激励视频广告位ID
    public static final String info_flow_home_module_pid = "info_flow_home_module_pid"; // 首页模块信息流 广告位ID
    public static final String info_flow_search_box_pid = "info_flow_search_box_pid";    // 搜索框信息流 广告位ID
    public static final String info_flow_search_result_pid = "info_flow_search_result_pid"; // 搜索结果页信息流 广告位ID
    public static final String mine_page_insert_ad_pid = "mine_page_insert_ad_pid"; // 我的模块的插屏广告位ID
    public static final String start_home_page_insert_ad_pid = "start_home_page_insert_ad_pid"; // 启动后首次打开首页的插屏广告位ID
    public static final String back_home_page_insert_ad_pid = "back_home_page_insert_ad_pid"; // 返回首页的插屏广告位ID
    public static final String pre_video_ad = "pre_video_ad";
    public static final String pre_video_reward_ad_vertical = "pre_video_reward_ad_vertical";
    public static final String pre_video_reward_ad_horizontal = "pre_video_reward_ad_horizontal";
    public static final String video_insert_ad = "video_insert_ad";
    public static final String guess_like_ad = "guess_like_ad";
    public static final String history_record_ad = "history_record_ad";
    public static final String waterfall_horizontal_ad = "waterfall_horizontal_ad";
    public static final String waterfall_vertical_ad = "waterfall_vertical_ad";
    /**
     * Both waterfall keys here are int settings written by putInt, and -1 marks them as unset.
     */
    public static final String waterfall_insert_count = "waterfall_insert_count";
    public static final String waterfall_first_ad_insert_position = "waterfall_first_ad_insert_position";
    public static final String video_player_side_bar = "video_player_side_bar";
    public static final String mine_middle_menu_ad = "mine_middle_menu_ad";
    public static final String vod_play_guess_like_info_flow_ad = "vod_play_guess_like_info_flow_ad";
    public static final String vod_play_episode_special_info_flow_ad = "vod_play_episode_special_info_flow_ad";
    /**
     * Each candidate table is an array of {label, ID} pairs. showCandidateDialog shows both parts
     * but copies only index 1 into the field. This table backs only the SDK app ID picker.
     */
    private static final String[][] CANDIDATE_AD_SDK_APP_ID = {
            {"测试APP ID", "YOUR_TEST_APP_ID"},
            {"正式APP ID", "YOUR_RELEASE_APP_ID"}
    };
    /**
     * Open-screen slot candidates, shared by the splash and first-splash pickers.
     */
    private static final String[][] CANDIDATE_SPLASH = {
            {"Sigmob", "2009470615832232"},
            {"AdScope", "3638729744885982"},
            {"百度", "8917428365932184"},
            {"穿山甲_自渲染_横", "3735463515583132"},
            {"穿山甲_自渲染_竖", "9313386614358887"},
            {"泛为", "6362618993771978"},
            {"优量汇_竖图", "1444173223421106"},
            {"优量汇_拼接竖图", "7817129553462891"},
            {"优量汇_视频", "6176589912132655"},
            {"优量汇_V+", "5515679199113422"},
            {"华为_纯图_1080*1920_9:16", "9733484958934916"},
            {"华为_纯图_1080*1920_2:3", "8271394437764298"},
            {"华为_视频_720*1280_9:16", "6295535779584675"},
            {"美数", "7442941677732000"},
            {"章鱼", "7332172671985764"},
            {"趣盟", "2428896127841773"},
            {"旺脉", "1745435952621042"}
    };
    /**
     * Info-flow candidates, the widest shared table; initCandidateSearch binds it to most of the
     * info-flow and waterfall fields.
     */
    private static final String[][] CANDIDATE_NATIVE_AD = {
            {"Sigmob", "9224761251541712"},
            {"AdScope_小图", "9593264481978994"},
            {"百度_大图", "2294672163763161"},
            {"百度_三图", "1273131329722038"},
            {"百度_视频", "7537155742212838"},
            {"百度_智能优选", "4356144419563636"},
            {"穿山甲_自渲染_混合素材", "5771359946996735"},
            {"穿山甲_自渲染_图片", "8762394945415572"},
            {"穿山甲_自渲染_视频", "3169995143695363"},
            {"泛为", "9519929143654164"},
            {"优量汇_混合素材_1280 * 720", "4179171937516006"},
            {"优量汇_只出横版视频", "2759413823673782"},
            {"优量汇_只出竖版视频", "3276557729778549"},
            {"优量汇_混合素材_三小图 或 (1280 * 720)", "4169949986545330"},
            {"优量汇_图文_1080 * 1920 或 800 * 1200", "8243116323493090"},
            {"华为", "9798737545245046"},
            {"美数", "2387548611987822"},
            {"章鱼", "1525253251761270"},
            {"趣盟_大图", "9556113173878925"},
            {"趣盟_小图", "6161341797579594"},
            {"趣盟_竖版视频", "9993758134188439"},
            {"趣盟_横版视频", "4557452946714347"},
            {"旺脉", "4629612954384199"}
    };
    /**
     * Interstitial candidates, used by the general, mine-page, start-home and back-home insert
     * pickers.
     */
    private static final String[][] CANDIDATE_INSERT = {
            {"Sigmob_全屏", "8739513476824974"},
            {"Sigmob_半屏", "2176248928423385"},
            {"Sigmob_全屏视频", "4753286031006593"},
            {"AdScope", "4687679666482024"},
            {"百度_图片", "4643761825666972"},
            {"百度_视频", "2652851931352738"},
            {"百度_全屏视频", "2951495787812547"},
            {"穿山甲_全屏_混合素材_竖", "9747535575453635"},
            {"穿山甲_全屏_混合素材_横", "5589653696127381"},
            {"穿山甲_全屏_图_竖", "5598968861869143"},
            {"穿山甲_全屏_图_横", "5441713888857882"},
            {"穿山甲_全屏_视频_竖", "3587278325529654"},
            {"穿山甲_全屏_视频_横", "7252742468775386"},
            {"穿山甲_半屏_混合素材_竖", "6734864931635222"},
            {"穿山甲_半屏_混合素材_横", "8523994857147686"},
            {"穿山甲_半屏_图_竖", "8558569375814668"},
            {"穿山甲_半屏_图_横", "9528619564956395"},
            {"穿山甲_半屏_视频_竖", "6689465581169203"},
            {"穿山甲_半屏_视频_横", "1249272364839950"},
            {"泛为", "2294256153374369"},
            {"优量汇_视频_竖版", "3874111189491671"},
            {"优量汇_视频_横版", "2862684688565436"},
            {"优量汇_混合素材_大/小规格", "7819638175785186"},
            {"华为_图片_1080*1620", "7285721366643055"},
            {"华为_视频_720*1080", "2787473863473442"},
            {"华为_图片_720*1280", "9436144224352828"},
            {"华为_图片_1280*720", "7372695422771205"},
            {"美数", "4627662676668983"},
            {"章鱼", "4777735629222558"},
            {"趣盟", "6742564842736006"},
            {"旺脉", "5468199242125421"}
    };
    /**
     * Rewarded-video candidates, used by the award picker and by both pre-video reward pickers,
     * vertical and horizontal.
     */
    private static final String[][] CANDIDATE_REWARD = {
            {"Sigmob", "9387595158051935"},
            {"AdScope", "7666422135954604"},
            {"百度", "3816398934274348"},
            {"穿山甲_模版渲染_横", "2737151569688265"},
            {"穿山甲_模版渲染_竖", "4742225414998032"},
            {"穿山甲_自渲染_竖", "8513782885671784"},
            {"泛为", "4243877793679580"},
            {"优量汇_横竖兼容", "5158581793348183"},
            {"优量汇_竖版", "1282983658456008"},
            {"优量汇_激励浏览", "4185669918397894"},
            {"华为_640*360_16:9", "9742938789161474"},
            {"美数", "7342821987563575"},
            {"章鱼", "7757624968263160"},
            {"趣盟", "4739398723834228"},
            {"旺脉", "7147257934316659"}
    };
    /**
     * Short pre-roll list whose IDs all repeat entries of CANDIDATE_NATIVE_AD; it backs the
     * pre-video and video-insert pickers.
     */
    private static final String[][] CANDIDATE_PRE_VIDEO_AD = {
            {"穿山甲_自渲染_视频", "3169995143695363"},
            {"优量汇_只出横版视频", "2759413823673782"},
            {"优量汇_只出竖版视频", "3276557729778549"},
            {"美数", "2387548611987822"}
    };
    /**
     * Views are assigned by findViewById in onCreate after setContentView and stay null before
     * that; the picker listeners and the save listener read them.
     */
    public EditText editSplash,editFirstSplash,editInfoFlowTopBanner,editInfoFlowVodBanner,editInfoFlowStopAd,editInfoFlowStopAdType, editAdSdkAppId, editInsertAd, editAwardAd;
    public EditText editInfoFlowHomeModule;
    public EditText editInfoFlowSearchBox;
    public EditText editInfoFlowSearchResult;
    public EditText editMinePageInsertAd;
    public EditText editStartHomePageInsertAd;
    public EditText editBackHomePageInsertAd;
    public EditText editPreAd;
    public EditText editPreRewardAdVertical;
    public EditText editPreRewardAdHorizontal;
    public EditText editVideoInsertAd;
    public EditText editGuessLikeAd;
    public EditText editHistoryRecordAd;
    public EditText editWaterfallHorizontal;
    public EditText editWaterfallVertical;
    public EditText editWaterfallInsert;
    public EditText editWaterfallFirstAdInsertPosition;
    public EditText editVideoPlayerSideBar;
    public EditText editMineMiddleMenuAd;
    public EditText editVodPlayGuessLikeAd;
    public EditText editVodPlayEpisodeSpecialAd;

    /**
     * Wires one search button to open the picker for one field. The EditText reference is captured
     * when this runs, so it must be called only after the field has been assigned, or the listener
     * would keep null. The tracking call runs after the dialog is shown.
     */
    private void bindCandidateSearch(int buttonId, EditText editText, String[][] candidates) {
        findViewById(buttonId).setOnClickListener(v -> {
            showCandidateDialog(editText, candidates);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Pairs each field with its search button and a candidate table. Several fields share one
     * table; the tables are only read here, never changed.
     */
    private void initCandidateSearch() {
        bindCandidateSearch(R.id.btn_search_splash, editSplash, CANDIDATE_SPLASH);
        bindCandidateSearch(R.id.btn_search_first_splash, editFirstSplash, CANDIDATE_SPLASH);
        bindCandidateSearch(R.id.btn_search_info_flow_top_banner, editInfoFlowTopBanner, CANDIDATE_NATIVE_AD);
        bindCandidateSearch(R.id.btn_search_info_flow_vod_banner, editInfoFlowVodBanner, CANDIDATE_NATIVE_AD);
        bindCandidateSearch(R.id.btn_search_info_flow_stop_ad, editInfoFlowStopAd, CANDIDATE_NATIVE_AD);
        bindCandidateSearch(R.id.btn_search_info_flow_stop_ad_type, editInfoFlowStopAdType, CANDIDATE_NATIVE_AD);
        bindCandidateSearch(R.id.btn_search_ad_sdk_app_id, editAdSdkAppId, CANDIDATE_AD_SDK_APP_ID);
        bindCandidateSearch(R.id.btn_search_insert_ad, editInsertAd, CANDIDATE_INSERT);
        bindCandidateSearch(R.id.btn_search_award_ad, editAwardAd, CANDIDATE_REWARD);
        bindCandidateSearch(R.id.btn_search_info_flow_home_module, editInfoFlowHomeModule, CANDIDATE_NATIVE_AD);
        bindCandidateSearch(R.id.btn_search_info_flow_search_box, editInfoFlowSearchBox, CANDIDATE_NATIVE_AD);
        bindCandidateSearch(R.id.btn_search_info_flow_search_result, editInfoFlowSearchResult, CANDIDATE_NATIVE_AD);
        bindCandidateSearch(R.id.btn_search_mine_page_insert_ad, editMinePageInsertAd, CANDIDATE_INSERT);
        bindCandidateSearch(R.id.btn_search_start_home_page_insert_ad, editStartHomePageInsertAd, CANDIDATE_INSERT);
        bindCandidateSearch(R.id.btn_search_back_home_page_insert_ad, editBackHomePageInsertAd, CANDIDATE_INSERT);
        bindCandidateSearch(R.id.btn_search_pre_ad, editPreAd, CANDIDATE_PRE_VIDEO_AD);
        bindCandidateSearch(R.id.btn_search_pre_reward_ad_vertical, editPreRewardAdVertical, CANDIDATE_REWARD);
        bindCandidateSearch(R.id.btn_search_pre_reward_ad_horizontal, editPreRewardAdHorizontal, CANDIDATE_REWARD);
        bindCandidateSearch(R.id.btn_search_video_insert_ad, editVideoInsertAd, CANDIDATE_PRE_VIDEO_AD);
        bindCandidateSearch(R.id.btn_search_guess_like_ad, editGuessLikeAd, CANDIDATE_NATIVE_AD);
        bindCandidateSearch(R.id.btn_search_history_record_ad, editHistoryRecordAd, CANDIDATE_NATIVE_AD);
        bindCandidateSearch(R.id.btn_search_waterfall_horizontal, editWaterfallHorizontal, CANDIDATE_NATIVE_AD);
        bindCandidateSearch(R.id.btn_search_waterfall_vertical, editWaterfallVertical, CANDIDATE_NATIVE_AD);
        bindCandidateSearch(R.id.btn_search_waterfall_insert, editWaterfallInsert, CANDIDATE_NATIVE_AD);
        bindCandidateSearch(R.id.btn_search_waterfall_first_ad_insert_position, editWaterfallFirstAdInsertPosition, CANDIDATE_NATIVE_AD);
        bindCandidateSearch(R.id.btn_search_video_player_side_bar, editVideoPlayerSideBar, CANDIDATE_NATIVE_AD);
        bindCandidateSearch(R.id.btn_search_mine_middle_menu_ad, editMineMiddleMenuAd, CANDIDATE_NATIVE_AD);
        bindCandidateSearch(R.id.btn_search_vod_play_guess_like_ad, editVodPlayGuessLikeAd, CANDIDATE_NATIVE_AD);
        bindCandidateSearch(R.id.btn_search_vod_play_episode_special_ad, editVodPlayEpisodeSpecialAd, CANDIDATE_NATIVE_AD);
    }

    /**
     * Saves one integer setting. With the switch on, the trimmed text must be non-empty and parse
     * as an int, so " 3 " stores 3. With the switch off, it stores -1, which onCreate reads as
     * unset. On empty or unparsable text it shows a toast, turns the switch off and writes
     * nothing, so the earlier stored value stays.
     */
    @SuppressLint("UseSwitchCompatOrMaterialCode")
    private void putInt(EditText editText, Switch sw, String key) {
        if (sw.isChecked()) {
            String value = editText.getText().toString().trim();
            // Text that is empty after trimming, such as "   ", ends here. The switch is unchecked
            // only on screen, and storage keeps its old value.
            if (TextUtils.isEmpty(value)) {
                Toast.makeText(this, "阿明，不要乱搞，不能设置为空", Toast.LENGTH_SHORT).show();
                // With the switch now off, the next tap on save writes -1 for this key unless the
                // tester turns it back on.
                sw.setChecked(false);
                return;
            }
            try {
                // parseInt rejects decimals, letters and anything past the int range of
                // 2147483647, so a 16-digit ID typed here lands in the catch.
                LegacySpUtil.putInt(key, Integer.parseInt(value));
            } catch (NumberFormatException e) {
                Toast.makeText(this, "请输入整数", Toast.LENGTH_SHORT).show();
                sw.setChecked(false);
            }
        } else {
            // -1 doubles as the off marker, so a real -1 saved with the switch on reads back as
            // off the next time onCreate runs.
            LegacySpUtil.putInt(key, -1);
        }
    }

    /**
     * Saves one string slot ID. With the switch on, it stores the trimmed text; with it off, it
     * stores "", which onCreate reads as off. Empty text with the switch on shows a toast,
     * unchecks the switch and leaves the stored value untouched. There is no format check, so any
     * non-empty text is stored.
     */
    @SuppressLint("UseSwitchCompatOrMaterialCode")
    private void putPid(EditText editText, Switch sw, String key) {
        if (sw.isChecked()) {
            String value = editText.getText().toString().trim();
            if (TextUtils.isEmpty(value)) {
                Toast.makeText(this, "阿明，不要乱搞，广告位不能设置为空", Toast.LENGTH_SHORT).show();
                sw.setChecked(false);
                return;
            }
            // Stored after trimming, so " 123 " is kept as "123".
            LegacySpUtil.putString(key, value);
        } else {
            // The key is written with "" rather than removed; both onCreate and readers using
            // getStringOrDefault with "" see the same empty value.
            LegacySpUtil.putString(key, "");
        }
    }

    /**
     * Builds each row label as label + ":" + ID, so a pair {"A","42"} shows "A:42". Row order
     * follows the table order, which lets `which` index straight back into candidates. The picker
     * only fills the field; nothing is stored until the save button runs.
     */
    private void showCandidateDialog(EditText editText, String[][] candidates) {
        String[] labels = new String[candidates.length];
        for (int i = 0; i < candidates.length; i++) {
            labels[i] = candidates[i][0] + ":" + candidates[i][1];
        }
        new AlertDialog.Builder(this)
                .setTitle("选择广告位ID")
                .setItems(labels, (dialog, which) -> {
                    // Overwrites whatever the field held but leaves the switch alone, so if the
                    // switch is still off, save stores "" for this key instead of the picked ID.
                    editText.setText(candidates[which][1]);
                    // Analytics hook for the dialog tap, called after the field text is set.
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                })
                .show();
    }

    /**
     * Opens this page with no extras; all of its state comes from storage.
     */
    public static void startIntent(Context context) {
        context.startActivity(new Intent(context, TestAdPidActivity.class));
    }

    /**
     * Order matters here: layout, then top bar, then field lookups, then loading stored state,
     * then the save listener, and finally the pickers, which need the fields to already be
     * assigned.
     */
    @Override
    @SuppressLint({"UseSwitchCompatOrMaterialCode", "SetTextI18n"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_ad_pid);
        // The top bar is initialised before setTopBarTitle runs and before its right-hand text
        // view is looked up and relabelled.
        initCommonTopBarView();
        setTopBarTitle("广告位测试");
        // The right-hand top-bar text is turned into a link to the ad record list.
        TextView tvRight = findViewById(R.id.topbar_right_textview);
        tvRight.setText("广告记录");
        tvRight.setOnClickListener(view -> {
            startActivity(new Intent(TestAdPidActivity.this, AdRecordListActivity.class));
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        // Opens the insert-ad check strategy screen through its Kotlin companion start method.
        findViewById(R.id.btnConfigInsertAdStrategy).setOnClickListener(v -> {
            TestInsertAdCheckStrategyActivity.Companion.start(TestAdPidActivity.this);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Every field is assigned here, before initCandidateSearch runs at the end, because the
        // picker listeners capture these references.
        editSplash = findViewById(R.id.edit_splash);
        editFirstSplash = findViewById(R.id.edit_first_splash);
        editInfoFlowTopBanner = findViewById(R.id.edit_info_flow_top_banner); // 顶部banner广告
        editInfoFlowVodBanner = findViewById(R.id.edit_info_flow_vod_banner);
        editInfoFlowStopAd = findViewById(R.id.edit_info_flow_stop_ad);
        editInfoFlowStopAdType = findViewById(R.id.edit_info_flow_stop_ad_type);
        editAdSdkAppId = findViewById(R.id.edit_ad_sdk_app_id);
        editInsertAd = findViewById(R.id.edit_insert_ad); // 插屏广告位ID
        editAwardAd = findViewById(R.id.edit_award_ad); // 激励视频广告位ID
        editInfoFlowHomeModule = findViewById(R.id.edit_info_flow_home_module); // 首页模块信息流
        editInfoFlowSearchBox = findViewById(R.id.edit_info_flow_search_box);    // 搜索框信息流
        editInfoFlowSearchResult = findViewById(R.id.edit_info_flow_search_result); // 搜索结果页信息流
        editMinePageInsertAd = findViewById(R.id.edit_mine_page_insert_ad); // 我的模块的插屏广告位ID
        editStartHomePageInsertAd = findViewById(R.id.edit_start_home_page_insert_ad); // 启动后首次打开首页的插屏广告位ID
        editBackHomePageInsertAd = findViewById(R.id.edit_back_home_page_insert_ad); // 返回首页的插屏广告位ID
        editPreAd = findViewById(R.id.edit_pre_ad);
        editPreRewardAdVertical = findViewById(R.id.edit_pre_reward_ad_vertical);
        editPreRewardAdHorizontal = findViewById(R.id.edit_pre_reward_ad_horizontal);
        editVideoInsertAd = findViewById(R.id.edit_video_insert_ad);
        editGuessLikeAd = findViewById(R.id.edit_guess_like_ad);
        editHistoryRecordAd = findViewById(R.id.edit_history_record_ad);
        editWaterfallHorizontal = findViewById(R.id.edit_waterfall_horizontal);
        editWaterfallVertical = findViewById(R.id.edit_waterfall_vertical);
        editWaterfallInsert = findViewById(R.id.edit_waterfall_insert);
        editWaterfallFirstAdInsertPosition = findViewById(R.id.edit_waterfall_first_ad_insert_position);
        editVideoPlayerSideBar = findViewById(R.id.edit_video_player_side_bar);
        editMineMiddleMenuAd = findViewById(R.id.edit_mine_middle_menu_ad);
        editVodPlayGuessLikeAd = findViewById(R.id.edit_vod_play_guess_like_ad);
        editVodPlayEpisodeSpecialAd = findViewById(R.id.edit_vod_play_episode_special_ad);

        // Switches are locals captured by the save listener below; no field keeps them, so only
        // that listener and putPid/putInt touch them after onCreate.
        Switch splashSwitch = findViewById(R.id.switch_splash);
        Switch firstSplashSwitch = findViewById(R.id.switch_first_splash);
        Switch infoFlowTopBannerSwitch = findViewById(R.id.switch_info_flow_top_banner);
        Switch infoFlowVodBanner = findViewById(R.id.switch_info_flow_vod_banner);
        Switch infoFlowStopAdSwitch = findViewById(R.id.switch_info_flow_stop_ad);
        Switch infoFlowStopAdTypeSwitch = findViewById(R.id.switch_info_flow_stop_ad_type);
        Switch adSdkAppIdSwitch = findViewById(R.id.switch_ad_sdk_app_id);
        Switch insertAdSwitch = findViewById(R.id.switch_insert_ad); // 插屏广告位ID
        Switch awardAdSwitch = findViewById(R.id.switch_award_ad); // 激励视频广告位ID
        Switch infoFlowHomeModuleSwitch = findViewById(R.id.switch_info_flow_home_module); // 首页模块信息流
        Switch infoFlowSearchBoxSwitch = findViewById(R.id.switch_info_flow_search_box);    // 搜索框信息流
        Switch infoFlowSearchResultSwitch = findViewById(R.id.switch_info_flow_search_result); // 搜索结果页信息流
        Switch minePageInsertAdSwitch = findViewById(R.id.switch_mine_page_insert_ad); // 我的模块的插屏广告位ID
        Switch startHomePageInsertAdSwitch = findViewById(R.id.switch_start_home_page_insert_ad); // 启动后首次打开首页的插屏广告位ID
        Switch backHomePageInsertAdSwitch = findViewById(R.id.switch_back_home_page_insert_ad); // 返回首页的插屏广告位ID
        Switch preAdSwitch = findViewById(R.id.switch_pre_ad);
        Switch preRewardAdVerticalSwitch = findViewById(R.id.switch_pre_reward_ad_vertical);
        Switch preRewardAdHorizontalSwitch = findViewById(R.id.switch_pre_reward_ad_horizontal);
        Switch videoInsertAdSwitch = findViewById(R.id.switch_video_insert_ad);
        Switch guessLikeAdSwitch = findViewById(R.id.switch_guess_like_ad);
        Switch historyRecordAdSwitch = findViewById(R.id.switch_history_record_ad);
        Switch waterfallHorizontalSwitch = findViewById(R.id.switch_waterfall_horizontal);
        Switch waterfallVerticalSwitch = findViewById(R.id.switch_waterfall_vertical);
        Switch waterfallInsertSwitch = findViewById(R.id.switch_waterfall_insert);
        Switch waterfallFirstAdInsertPositionSwitch = findViewById(R.id.switch_waterfall_first_ad_insert_position);
        Switch videoPlayerSideBarSwitch = findViewById(R.id.switch_video_player_side_bar);
        Switch mineMiddleMenuAdSwitch = findViewById(R.id.switch_mine_middle_menu_ad);
        Switch vodPlayGuessLikeAdSwitch = findViewById(R.id.switch_vod_play_guess_like_ad);
        Switch vodPlayEpisodeSpecialAdSwitch = findViewById(R.id.switch_vod_play_episode_special_ad);

        // Each string slot follows this pattern: the switch is on exactly when the stored string
        // is non-empty, and the field shows the stored text, or "" when nothing is stored.
        splashSwitch.setChecked(!TextUtils.isEmpty(LegacySpUtil.getStringOrDefault(splash_pid, "")));
        editSplash.setText(LegacySpUtil.getStringOrDefault(splash_pid, ""));

        firstSplashSwitch.setChecked(!TextUtils.isEmpty(LegacySpUtil.getStringOrDefault(first_splash_pid, "")));
        editFirstSplash.setText(LegacySpUtil.getStringOrDefault(first_splash_pid, ""));

        infoFlowTopBannerSwitch.setChecked(!TextUtils.isEmpty(LegacySpUtil.getStringOrDefault(info_flow_top_banner_pid, "")));
        editInfoFlowTopBanner.setText(LegacySpUtil.getStringOrDefault(info_flow_top_banner_pid, ""));

        infoFlowVodBanner.setChecked(!TextUtils.isEmpty(LegacySpUtil.getStringOrDefault(info_flow_vod_banner_pid, "")));
        editInfoFlowVodBanner.setText(LegacySpUtil.getStringOrDefault(info_flow_vod_banner_pid, ""));

        infoFlowStopAdSwitch.setChecked(!TextUtils.isEmpty(LegacySpUtil.getStringOrDefault(stop_ad_pid, "")));
        editInfoFlowStopAd.setText(LegacySpUtil.getStringOrDefault(stop_ad_pid, ""));

        // The app ID is the one string setting whose field falls back to non-empty text. With
        // nothing stored, the switch is off, but the field shows the same value as the first
        // CANDIDATE_AD_SDK_APP_ID entry, so turning the switch on and saving stores that value.
        adSdkAppIdSwitch.setChecked(!TextUtils.isEmpty(LegacySpUtil.getStringOrDefault(ad_adk_app_id, "")));
        editAdSdkAppId.setText(LegacySpUtil.getStringOrDefault(ad_adk_app_id, "YOUR_TEST_APP_ID"));

        // Int settings use -1 as unset: the switch is on exactly when the stored int differs from
        // -1, and the field shows the number, or stays empty for -1. A stored 2 shows "2" with the
        // switch on.
        infoFlowStopAdTypeSwitch.setChecked(LegacySpUtil.getInt(stop_ad_type, -1) != -1);
        int stopAdType = LegacySpUtil.getInt(stop_ad_type, -1);
        // The + "" turns the int into text, because setText with a bare int would be taken as a
        // string resource ID.
        editInfoFlowStopAdType.setText(stopAdType == -1 ? "" : stopAdType + "");

        insertAdSwitch.setChecked(!TextUtils.isEmpty(LegacySpUtil.getStringOrDefault(insert_ad_pid, "")));
        editInsertAd.setText(LegacySpUtil.getStringOrDefault(insert_ad_pid, ""));

        minePageInsertAdSwitch.setChecked(!TextUtils.isEmpty(LegacySpUtil.getStringOrDefault(mine_page_insert_ad_pid, "")));
        editMinePageInsertAd.setText(LegacySpUtil.getStringOrDefault(mine_page_insert_ad_pid, ""));

        startHomePageInsertAdSwitch.setChecked(!TextUtils.isEmpty(LegacySpUtil.getStringOrDefault(start_home_page_insert_ad_pid, "")));
        editStartHomePageInsertAd.setText(LegacySpUtil.getStringOrDefault(start_home_page_insert_ad_pid, ""));

        backHomePageInsertAdSwitch.setChecked(!TextUtils.isEmpty(LegacySpUtil.getStringOrDefault(back_home_page_insert_ad_pid, "")));
        editBackHomePageInsertAd.setText(LegacySpUtil.getStringOrDefault(back_home_page_insert_ad_pid, ""));

        awardAdSwitch.setChecked(!TextUtils.isEmpty(LegacySpUtil.getStringOrDefault(award_ad_pid, "")));
        editAwardAd.setText(LegacySpUtil.getStringOrDefault(award_ad_pid, ""));

        infoFlowHomeModuleSwitch.setChecked(!TextUtils.isEmpty(LegacySpUtil.getStringOrDefault(info_flow_home_module_pid, "")));
        editInfoFlowHomeModule.setText(LegacySpUtil.getStringOrDefault(info_flow_home_module_pid, ""));

        infoFlowSearchBoxSwitch.setChecked(!TextUtils.isEmpty(LegacySpUtil.getStringOrDefault(info_flow_search_box_pid, "")));
        editInfoFlowSearchBox.setText(LegacySpUtil.getStringOrDefault(info_flow_search_box_pid, ""));

        infoFlowSearchResultSwitch.setChecked(!TextUtils.isEmpty(LegacySpUtil.getStringOrDefault(info_flow_search_result_pid, "")));
        editInfoFlowSearchResult.setText(LegacySpUtil.getStringOrDefault(info_flow_search_result_pid, ""));

        preAdSwitch.setChecked(!TextUtils.isEmpty(LegacySpUtil.getStringOrDefault(pre_video_ad, "")));
        editPreAd.setText(LegacySpUtil.getStringOrDefault(pre_video_ad, ""));

        preRewardAdVerticalSwitch.setChecked(!TextUtils.isEmpty(LegacySpUtil.getStringOrDefault(pre_video_reward_ad_vertical, "")));
        editPreRewardAdVertical.setText(LegacySpUtil.getStringOrDefault(pre_video_reward_ad_vertical, ""));

        preRewardAdHorizontalSwitch.setChecked(!TextUtils.isEmpty(LegacySpUtil.getStringOrDefault(pre_video_reward_ad_horizontal, "")));
        editPreRewardAdHorizontal.setText(LegacySpUtil.getStringOrDefault(pre_video_reward_ad_horizontal, ""));

        videoInsertAdSwitch.setChecked(!TextUtils.isEmpty(LegacySpUtil.getStringOrDefault(video_insert_ad, "")));
        editVideoInsertAd.setText(LegacySpUtil.getStringOrDefault(video_insert_ad, ""));

        guessLikeAdSwitch.setChecked(!TextUtils.isEmpty(LegacySpUtil.getStringOrDefault(guess_like_ad, "")));
        editGuessLikeAd.setText(LegacySpUtil.getStringOrDefault(guess_like_ad, ""));

        historyRecordAdSwitch.setChecked(!TextUtils.isEmpty(LegacySpUtil.getStringOrDefault(history_record_ad, "")));
        editHistoryRecordAd.setText(LegacySpUtil.getStringOrDefault(history_record_ad, ""));

        waterfallHorizontalSwitch.setChecked(!TextUtils.isEmpty(LegacySpUtil.getStringOrDefault(waterfall_horizontal_ad, "")));
        editWaterfallHorizontal.setText(LegacySpUtil.getStringOrDefault(waterfall_horizontal_ad, ""));

        waterfallVerticalSwitch.setChecked(!TextUtils.isEmpty(LegacySpUtil.getStringOrDefault(waterfall_vertical_ad, "")));
        editWaterfallVertical.setText(LegacySpUtil.getStringOrDefault(waterfall_vertical_ad, ""));

        // Same int pattern as stop_ad_type, but the stored value is read once into a local and
        // reused for both the switch and the field.
        int waterfallInsertCount = LegacySpUtil.getInt(waterfall_insert_count, -1);
        waterfallInsertSwitch.setChecked(waterfallInsertCount != -1);
        editWaterfallInsert.setText(waterfallInsertCount == -1 ? "" : waterfallInsertCount + "");

        int waterfallFirstAdInsertPosition = LegacySpUtil.getInt(waterfall_first_ad_insert_position, -1);
        waterfallFirstAdInsertPositionSwitch.setChecked(waterfallFirstAdInsertPosition != -1);
        editWaterfallFirstAdInsertPosition.setText(waterfallFirstAdInsertPosition == -1 ? "" : waterfallFirstAdInsertPosition + "");

        videoPlayerSideBarSwitch.setChecked(!TextUtils.isEmpty(LegacySpUtil.getStringOrDefault(video_player_side_bar, "")));
        editVideoPlayerSideBar.setText(LegacySpUtil.getStringOrDefault(video_player_side_bar, ""));

        mineMiddleMenuAdSwitch.setChecked(!TextUtils.isEmpty(LegacySpUtil.getStringOrDefault(mine_middle_menu_ad, "")));
        editMineMiddleMenuAd.setText(LegacySpUtil.getStringOrDefault(mine_middle_menu_ad, ""));

        vodPlayGuessLikeAdSwitch.setChecked(!TextUtils.isEmpty(LegacySpUtil.getStringOrDefault(vod_play_guess_like_info_flow_ad, "")));
        editVodPlayGuessLikeAd.setText(LegacySpUtil.getStringOrDefault(vod_play_guess_like_info_flow_ad, ""));

        vodPlayEpisodeSpecialAdSwitch.setChecked(!TextUtils.isEmpty(LegacySpUtil.getStringOrDefault(vod_play_episode_special_info_flow_ad, "")));
        editVodPlayEpisodeSpecialAd.setText(LegacySpUtil.getStringOrDefault(vod_play_episode_special_info_flow_ad, ""));

        // 保存
        findViewById(R.id.button).setOnClickListener(view -> {
            // Save handles every setting in this order. Each call stands alone, so one bad entry
            // only unchecks its own switch while the rest are still written. Several failures show
            // several toasts. Switches turned off write "" or -1 and clear their override.
            putPid(editSplash, splashSwitch, splash_pid);
            putPid(editFirstSplash, firstSplashSwitch, first_splash_pid);

            putPid(editInfoFlowTopBanner, infoFlowTopBannerSwitch, info_flow_top_banner_pid);
            putPid(editInfoFlowVodBanner, infoFlowVodBanner, info_flow_vod_banner_pid);
            putPid(editInfoFlowStopAd, infoFlowStopAdSwitch, stop_ad_pid);
            // stop_ad_type and the two waterfall settings below go through putInt; every other
            // setting goes through putPid.
            putInt(editInfoFlowStopAdType, infoFlowStopAdTypeSwitch, stop_ad_type);
            putPid(editAdSdkAppId, adSdkAppIdSwitch, ad_adk_app_id);

            putPid(editInsertAd, insertAdSwitch, insert_ad_pid);
            putPid(editMinePageInsertAd, minePageInsertAdSwitch, mine_page_insert_ad_pid);
            putPid(editStartHomePageInsertAd, startHomePageInsertAdSwitch, start_home_page_insert_ad_pid);
            putPid(editBackHomePageInsertAd, backHomePageInsertAdSwitch, back_home_page_insert_ad_pid);
            putPid(editAwardAd, awardAdSwitch, award_ad_pid);
            putPid(editInfoFlowHomeModule, infoFlowHomeModuleSwitch, info_flow_home_module_pid);
            putPid(editInfoFlowSearchBox, infoFlowSearchBoxSwitch, info_flow_search_box_pid);
            putPid(editInfoFlowSearchResult, infoFlowSearchResultSwitch, info_flow_search_result_pid);
            putPid(editPreAd, preAdSwitch, pre_video_ad);
            putPid(editPreRewardAdVertical, preRewardAdVerticalSwitch, pre_video_reward_ad_vertical);
            putPid(editPreRewardAdHorizontal, preRewardAdHorizontalSwitch, pre_video_reward_ad_horizontal);
            putPid(editVideoInsertAd, videoInsertAdSwitch, video_insert_ad);
            putPid(editGuessLikeAd, guessLikeAdSwitch, guess_like_ad);
            putPid(editHistoryRecordAd, historyRecordAdSwitch, history_record_ad);
            putPid(editWaterfallHorizontal, waterfallHorizontalSwitch, waterfall_horizontal_ad);
            putPid(editWaterfallVertical, waterfallVerticalSwitch, waterfall_vertical_ad);
            putInt(editWaterfallInsert, waterfallInsertSwitch, waterfall_insert_count);
            putInt(editWaterfallFirstAdInsertPosition, waterfallFirstAdInsertPositionSwitch, waterfall_first_ad_insert_position);
            putPid(editVideoPlayerSideBar, videoPlayerSideBarSwitch, video_player_side_bar);
            putPid(editMineMiddleMenuAd, mineMiddleMenuAdSwitch, mine_middle_menu_ad);
            putPid(editVodPlayGuessLikeAd, vodPlayGuessLikeAdSwitch, vod_play_guess_like_info_flow_ad);
            putPid(editVodPlayEpisodeSpecialAd, vodPlayEpisodeSpecialAdSwitch, vod_play_episode_special_info_flow_ad);
            // Tracked once, after all writes have run, whether or not any entry failed.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        // Opens the ad SDK's test tool through AdFactory; it does not read or change the settings
        // saved on this page.
        findViewById(R.id.btnGdtAdTestTool).setOnClickListener(view -> {
            AdFactory.INSTANCE.openGdtTestTool(TestAdPidActivity.this);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // Last step, run after every field has been assigned; see bindCandidateSearch for why it
        // cannot come earlier.
        initCandidateSearch();
    }
}
