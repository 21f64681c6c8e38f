/*
 * Holds typed references to the views of the activity_test_ad_pid layout, so callers can use them
 * without their own findViewById calls. A caller gets an instance from one of the inflate
 * overloads, which inflate the layout and pass its root to bind, or calls bind directly on a root
 * that is already inflated. bind looks up each child view by resource id in a fixed order and
 * wraps the nested top bar in its own CommonTopBarBinding. Only then does it build the instance,
 * so every public field is set once and is non-null. If any id is absent, bind throws
 * NullPointerException naming the first id it failed to find, and no instance is created. Many
 * fields come in sets that share a suffix, such as switchSplash, editSplash, btnSearchSplash and
 * layoutSplash.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class ActivityTestAdPidBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot. Its type is
   * RelativeLayout because bind casts the view it receives to that class before calling the
   * constructor, so a root of any other class fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnConfigInsertAdStrategy;

  /**
   * Taken from R.id.btnGdtAdTestTool. Like btnConfigInsertAdStrategy, it has no edit, switch or
   * layout field with a matching suffix in this class.
   */
  @NonNull
  public final Button btnGdtAdTestTool;

  /**
   * First of the btnSearch buttons. Their ids are in snake case (btn_search_ad_sdk_app_id here),
   * and each field name is the camel-case form of its id. Each btnSearch suffix has an edit field
   * and a switch field with the same suffix. AdSdkAppId has no layout field of that suffix, while
   * the layout and label fields named UbiMaxAppId have no button, edit or switch of their own.
   */
  @NonNull
  public final Button btnSearchAdSdkAppId;

  /**
   * Shares its suffix with editAwardAd, switchAwardAd and layoutAwardAd. This class only stores
   * the four views: it sets no listeners and links none of them to each other.
   */
  @NonNull
  public final Button btnSearchAwardAd;

  @NonNull
  public final Button btnSearchBackHomePageInsertAd;

  @NonNull
  public final Button btnSearchFirstSplash;

  @NonNull
  public final Button btnSearchGuessLikeAd;

  @NonNull
  public final Button btnSearchHistoryRecordAd;

  @NonNull
  public final Button btnSearchInfoFlowHomeModule;

  @NonNull
  public final Button btnSearchInfoFlowSearchBox;

  @NonNull
  public final Button btnSearchInfoFlowSearchResult;

  @NonNull
  public final Button btnSearchInfoFlowStopAd;

  /**
   * Shares its suffix with editInfoFlowStopAdType, switchInfoFlowStopAdType and
   * layoutInfoFlowStopAdType. The related label field, tvStopAdTypeLabel, uses a shorter name
   * without the InfoFlow part.
   */
  @NonNull
  public final Button btnSearchInfoFlowStopAdType;

  @NonNull
  public final Button btnSearchInfoFlowTopBanner;

  @NonNull
  public final Button btnSearchInfoFlowVodBanner;

  @NonNull
  public final Button btnSearchInsertAd;

  @NonNull
  public final Button btnSearchMineMiddleMenuAd;

  @NonNull
  public final Button btnSearchMinePageInsertAd;

  @NonNull
  public final Button btnSearchPreAd;

  /**
   * Horizontal and Vertical variants are separate fields with separate ids. PreRewardAd and
   * Waterfall each come in both variants, and each variant has its own button, edit, switch and
   * layout field.
   */
  @NonNull
  public final Button btnSearchPreRewardAdHorizontal;

  @NonNull
  public final Button btnSearchPreRewardAdVertical;

  @NonNull
  public final Button btnSearchSplash;

  @NonNull
  public final Button btnSearchStartHomePageInsertAd;

  @NonNull
  public final Button btnSearchVideoInsertAd;

  @NonNull
  public final Button btnSearchVideoPlayerSideBar;

  @NonNull
  public final Button btnSearchVodPlayEpisodeSpecialAd;

  @NonNull
  public final Button btnSearchVodPlayGuessLikeAd;

  @NonNull
  public final Button btnSearchWaterfallFirstAdInsertPosition;

  @NonNull
  public final Button btnSearchWaterfallHorizontal;

  @NonNull
  public final Button btnSearchWaterfallInsert;

  @NonNull
  public final Button btnSearchWaterfallVertical;

  /**
   * Bound from the plain id R.id.button. Unlike the btnSearch buttons, it shares no suffix with an
   * edit, switch or layout field, so nothing here ties it to one row.
   */
  @NonNull
  public final Button button;

  /**
   * First of the EditText fields, looked up from edit_ ids that mirror the btn_search_ ids. The
   * binding holds the widgets only and never reads or sets their text.
   */
  @NonNull
  public final EditText editAdSdkAppId;

  @NonNull
  public final EditText editAwardAd;

  @NonNull
  public final EditText editBackHomePageInsertAd;

  @NonNull
  public final EditText editFirstSplash;

  @NonNull
  public final EditText editGuessLikeAd;

  @NonNull
  public final EditText editHistoryRecordAd;

  @NonNull
  public final EditText editInfoFlowHomeModule;

  @NonNull
  public final EditText editInfoFlowSearchBox;

  @NonNull
  public final EditText editInfoFlowSearchResult;

  @NonNull
  public final EditText editInfoFlowStopAd;

  @NonNull
  public final EditText editInfoFlowStopAdType;

  @NonNull
  public final EditText editInfoFlowTopBanner;

  @NonNull
  public final EditText editInfoFlowVodBanner;

  @NonNull
  public final EditText editInsertAd;

  @NonNull
  public final EditText editMineMiddleMenuAd;

  @NonNull
  public final EditText editMinePageInsertAd;

  @NonNull
  public final EditText editPreAd;

  @NonNull
  public final EditText editPreRewardAdHorizontal;

  @NonNull
  public final EditText editPreRewardAdVertical;

  @NonNull
  public final EditText editSplash;

  @NonNull
  public final EditText editStartHomePageInsertAd;

  @NonNull
  public final EditText editVideoInsertAd;

  @NonNull
  public final EditText editVideoPlayerSideBar;

  @NonNull
  public final EditText editVodPlayEpisodeSpecialAd;

  @NonNull
  public final EditText editVodPlayGuessLikeAd;

  @NonNull
  public final EditText editWaterfallFirstAdInsertPosition;

  @NonNull
  public final EditText editWaterfallHorizontal;

  @NonNull
  public final EditText editWaterfallInsert;

  @NonNull
  public final EditText editWaterfallVertical;

  /**
   * First of the RelativeLayout row fields, taken from layout_ ids. bind finds each one by id from
   * the root, not from inside these layouts, so the class does not check that the edit, switch or
   * button with the same suffix is actually nested in its row.
   */
  @NonNull
  public final RelativeLayout layoutAwardAd;

  @NonNull
  public final RelativeLayout layoutBackHomePageInsertAd;

  @NonNull
  public final RelativeLayout layoutFirstSplash;

  @NonNull
  public final RelativeLayout layoutGuessLikeAd;

  @NonNull
  public final RelativeLayout layoutHistoryRecordAd;

  @NonNull
  public final RelativeLayout layoutInfoFlowHomeModule;

  @NonNull
  public final RelativeLayout layoutInfoFlowSearchBox;

  @NonNull
  public final RelativeLayout layoutInfoFlowSearchResult;

  @NonNull
  public final RelativeLayout layoutInfoFlowStopAd;

  @NonNull
  public final RelativeLayout layoutInfoFlowStopAdType;

  @NonNull
  public final RelativeLayout layoutInfoFlowTopBanner;

  @NonNull
  public final RelativeLayout layoutInfoFlowVodBanner;

  @NonNull
  public final RelativeLayout layoutInsertAd;

  @NonNull
  public final RelativeLayout layoutMineMiddleMenuAd;

  @NonNull
  public final RelativeLayout layoutMinePageInsertAd;

  @NonNull
  public final RelativeLayout layoutPreAd;

  @NonNull
  public final RelativeLayout layoutPreRewardAdHorizontal;

  @NonNull
  public final RelativeLayout layoutPreRewardAdVertical;

  @NonNull
  public final RelativeLayout layoutSplash;

  @NonNull
  public final RelativeLayout layoutStartHomePageInsertAd;

  /**
   * Bound from layout_ubi_max_app_id. Its only companion in this class is the label
   * tvUbiMaxAppIdLabel; there is no edit, switch or button with the UbiMaxAppId suffix.
   */
  @NonNull
  public final RelativeLayout layoutUbiMaxAppId;

  @NonNull
  public final RelativeLayout layoutVideoInsertAd;

  @NonNull
  public final RelativeLayout layoutVideoPlayerSideBar;

  @NonNull
  public final RelativeLayout layoutVodPlayEpisodeSpecialAd;

  @NonNull
  public final RelativeLayout layoutVodPlayGuessLikeAd;

  @NonNull
  public final RelativeLayout layoutWaterfallFirstAdInsertPosition;

  @NonNull
  public final RelativeLayout layoutWaterfallHorizontal;

  @NonNull
  public final RelativeLayout layoutWaterfallInsert;

  @NonNull
  public final RelativeLayout layoutWaterfallVertical;

  /**
   * A TextView whose id, mine_middle_menu_ad_text, ends in _text. The video, vod and waterfall
   * text fields below follow the same pattern, and each has a layout row with a matching prefix.
   */
  @NonNull
  public final TextView mineMiddleMenuAdText;

  /**
   * First of the toggles. They are typed android.widget.Switch, the framework class imported
   * above. If the view under one of these ids is not a Switch or a subclass of it, the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final Switch switchAdSdkAppId;

  @NonNull
  public final Switch switchAwardAd;

  @NonNull
  public final Switch switchBackHomePageInsertAd;

  @NonNull
  public final Switch switchFirstSplash;

  @NonNull
  public final Switch switchGuessLikeAd;

  @NonNull
  public final Switch switchHistoryRecordAd;

  @NonNull
  public final Switch switchInfoFlowHomeModule;

  @NonNull
  public final Switch switchInfoFlowSearchBox;

  @NonNull
  public final Switch switchInfoFlowSearchResult;

  @NonNull
  public final Switch switchInfoFlowStopAd;

  @NonNull
  public final Switch switchInfoFlowStopAdType;

  @NonNull
  public final Switch switchInfoFlowTopBanner;

  @NonNull
  public final Switch switchInfoFlowVodBanner;

  @NonNull
  public final Switch switchInsertAd;

  @NonNull
  public final Switch switchMineMiddleMenuAd;

  @NonNull
  public final Switch switchMinePageInsertAd;

  @NonNull
  public final Switch switchPreAd;

  @NonNull
  public final Switch switchPreRewardAdHorizontal;

  @NonNull
  public final Switch switchPreRewardAdVertical;

  @NonNull
  public final Switch switchSplash;

  @NonNull
  public final Switch switchStartHomePageInsertAd;

  @NonNull
  public final Switch switchVideoInsertAd;

  @NonNull
  public final Switch switchVideoPlayerSideBar;

  @NonNull
  public final Switch switchVodPlayEpisodeSpecialAd;

  @NonNull
  public final Switch switchVodPlayGuessLikeAd;

  @NonNull
  public final Switch switchWaterfallFirstAdInsertPosition;

  @NonNull
  public final Switch switchWaterfallHorizontal;

  @NonNull
  public final Switch switchWaterfallInsert;

  @NonNull
  public final Switch switchWaterfallVertical;

  /**
   * The numbered TextView fields keep their ids' names, and the class does nothing with them
   * beyond storing the views. Ids with an underscore part, such as textView1760_horizontal, become
   * fields by dropping the underscore and capitalizing the next letter.
   */
  @NonNull
  public final TextView textView106;

  @NonNull
  public final TextView textView116;

  @NonNull
  public final TextView textView126;

  @NonNull
  public final TextView textView1260;

  @NonNull
  public final TextView textView1270;

  @NonNull
  public final TextView textView176;

  @NonNull
  public final TextView textView1760Horizontal;

  @NonNull
  public final TextView textView1760Vertical;

  @NonNull
  public final TextView textView186;

  @NonNull
  public final TextView textView196;

  @NonNull
  public final TextView textView198;

  @NonNull
  public final TextView textView36;

  @NonNull
  public final TextView textView360;

  @NonNull
  public final TextView textView46;

  @NonNull
  public final TextView textView56;

  @NonNull
  public final TextView textView66;

  @NonNull
  public final TextView textView76;

  @NonNull
  public final TextView textView86;

  @NonNull
  public final TextView textView96;

  /**
   * Not a raw view: bind passes the view with id R.id.top to CommonTopBarBinding.bind and stores
   * the resulting binding. Callers reach the top bar's children through this object.
   */
  @NonNull
  public final CommonTopBarBinding top;

  /**
   * Label fields with a tv prefix come from camel-case ids, R.id.tvStopAdTypeLabel and
   * R.id.tvUbiMaxAppIdLabel, so their names match the ids exactly.
   */
  @NonNull
  public final TextView tvStopAdTypeLabel;

  @NonNull
  public final TextView tvUbiMaxAppIdLabel;

  @NonNull
  public final TextView videoPlayerSideBarText;

  @NonNull
  public final TextView vodPlayEpisodeSpecialAdText;

  @NonNull
  public final TextView vodPlayGuessLikeAdText;

  @NonNull
  public final TextView waterfallFirstAdInsertPositionText;

  @NonNull
  public final TextView waterfallHorizontalText;

  @NonNull
  public final TextView waterfallInsertText;

  @NonNull
  public final TextView waterfallVerticalText;

  /**
   * Private, so instances come only from bind. The parameters form long runs of the same type
   * (Buttons, EditTexts, RelativeLayouts, Switches, TextViews), and the compiler cannot catch two
   * neighbouring arguments that are swapped. The argument list in bind must keep exactly this
   * order, or fields would silently hold the wrong views.
   */
  private ActivityTestAdPidBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnConfigInsertAdStrategy, @NonNull Button btnGdtAdTestTool,
      @NonNull Button btnSearchAdSdkAppId, @NonNull Button btnSearchAwardAd,
      @NonNull Button btnSearchBackHomePageInsertAd, @NonNull Button btnSearchFirstSplash,
      @NonNull Button btnSearchGuessLikeAd, @NonNull Button btnSearchHistoryRecordAd,
      @NonNull Button btnSearchInfoFlowHomeModule, @NonNull Button btnSearchInfoFlowSearchBox,
      @NonNull Button btnSearchInfoFlowSearchResult, @NonNull Button btnSearchInfoFlowStopAd,
      @NonNull Button btnSearchInfoFlowStopAdType, @NonNull Button btnSearchInfoFlowTopBanner,
      @NonNull Button btnSearchInfoFlowVodBanner, @NonNull Button btnSearchInsertAd,
      @NonNull Button btnSearchMineMiddleMenuAd, @NonNull Button btnSearchMinePageInsertAd,
      @NonNull Button btnSearchPreAd, @NonNull Button btnSearchPreRewardAdHorizontal,
      @NonNull Button btnSearchPreRewardAdVertical, @NonNull Button btnSearchSplash,
      @NonNull Button btnSearchStartHomePageInsertAd, @NonNull Button btnSearchVideoInsertAd,
      @NonNull Button btnSearchVideoPlayerSideBar, @NonNull Button btnSearchVodPlayEpisodeSpecialAd,
      @NonNull Button btnSearchVodPlayGuessLikeAd,
      @NonNull Button btnSearchWaterfallFirstAdInsertPosition,
      @NonNull Button btnSearchWaterfallHorizontal, @NonNull Button btnSearchWaterfallInsert,
      @NonNull Button btnSearchWaterfallVertical, @NonNull Button button,
      @NonNull EditText editAdSdkAppId, @NonNull EditText editAwardAd,
      @NonNull EditText editBackHomePageInsertAd, @NonNull EditText editFirstSplash,
      @NonNull EditText editGuessLikeAd, @NonNull EditText editHistoryRecordAd,
      @NonNull EditText editInfoFlowHomeModule, @NonNull EditText editInfoFlowSearchBox,
      @NonNull EditText editInfoFlowSearchResult, @NonNull EditText editInfoFlowStopAd,
      @NonNull EditText editInfoFlowStopAdType, @NonNull EditText editInfoFlowTopBanner,
      @NonNull EditText editInfoFlowVodBanner, @NonNull EditText editInsertAd,
      @NonNull EditText editMineMiddleMenuAd, @NonNull EditText editMinePageInsertAd,
      @NonNull EditText editPreAd, @NonNull EditText editPreRewardAdHorizontal,
      @NonNull EditText editPreRewardAdVertical, @NonNull EditText editSplash,
      @NonNull EditText editStartHomePageInsertAd, @NonNull EditText editVideoInsertAd,
      @NonNull EditText editVideoPlayerSideBar, @NonNull EditText editVodPlayEpisodeSpecialAd,
      @NonNull EditText editVodPlayGuessLikeAd,
      @NonNull EditText editWaterfallFirstAdInsertPosition,
      @NonNull EditText editWaterfallHorizontal, @NonNull EditText editWaterfallInsert,
      @NonNull EditText editWaterfallVertical, @NonNull RelativeLayout layoutAwardAd,
      @NonNull RelativeLayout layoutBackHomePageInsertAd, @NonNull RelativeLayout layoutFirstSplash,
      @NonNull RelativeLayout layoutGuessLikeAd, @NonNull RelativeLayout layoutHistoryRecordAd,
      @NonNull RelativeLayout layoutInfoFlowHomeModule,
      @NonNull RelativeLayout layoutInfoFlowSearchBox,
      @NonNull RelativeLayout layoutInfoFlowSearchResult,
      @NonNull RelativeLayout layoutInfoFlowStopAd, @NonNull RelativeLayout layoutInfoFlowStopAdType,
      @NonNull RelativeLayout layoutInfoFlowTopBanner,
      @NonNull RelativeLayout layoutInfoFlowVodBanner, @NonNull RelativeLayout layoutInsertAd,
      @NonNull RelativeLayout layoutMineMiddleMenuAd, @NonNull RelativeLayout layoutMinePageInsertAd,
      @NonNull RelativeLayout layoutPreAd, @NonNull RelativeLayout layoutPreRewardAdHorizontal,
      @NonNull RelativeLayout layoutPreRewardAdVertical, @NonNull RelativeLayout layoutSplash,
      @NonNull RelativeLayout layoutStartHomePageInsertAd,
      @NonNull RelativeLayout layoutUbiMaxAppId, @NonNull RelativeLayout layoutVideoInsertAd,
      @NonNull RelativeLayout layoutVideoPlayerSideBar,
      @NonNull RelativeLayout layoutVodPlayEpisodeSpecialAd,
      @NonNull RelativeLayout layoutVodPlayGuessLikeAd,
      @NonNull RelativeLayout layoutWaterfallFirstAdInsertPosition,
      @NonNull RelativeLayout layoutWaterfallHorizontal,
      @NonNull RelativeLayout layoutWaterfallInsert,
      @NonNull RelativeLayout layoutWaterfallVertical, @NonNull TextView mineMiddleMenuAdText,
      @NonNull Switch switchAdSdkAppId, @NonNull Switch switchAwardAd,
      @NonNull Switch switchBackHomePageInsertAd, @NonNull Switch switchFirstSplash,
      @NonNull Switch switchGuessLikeAd, @NonNull Switch switchHistoryRecordAd,
      @NonNull Switch switchInfoFlowHomeModule, @NonNull Switch switchInfoFlowSearchBox,
      @NonNull Switch switchInfoFlowSearchResult, @NonNull Switch switchInfoFlowStopAd,
      @NonNull Switch switchInfoFlowStopAdType, @NonNull Switch switchInfoFlowTopBanner,
      @NonNull Switch switchInfoFlowVodBanner, @NonNull Switch switchInsertAd,
      @NonNull Switch switchMineMiddleMenuAd, @NonNull Switch switchMinePageInsertAd,
      @NonNull Switch switchPreAd, @NonNull Switch switchPreRewardAdHorizontal,
      @NonNull Switch switchPreRewardAdVertical, @NonNull Switch switchSplash,
      @NonNull Switch switchStartHomePageInsertAd, @NonNull Switch switchVideoInsertAd,
      @NonNull Switch switchVideoPlayerSideBar, @NonNull Switch switchVodPlayEpisodeSpecialAd,
      @NonNull Switch switchVodPlayGuessLikeAd,
      @NonNull Switch switchWaterfallFirstAdInsertPosition,
      @NonNull Switch switchWaterfallHorizontal, @NonNull Switch switchWaterfallInsert,
      @NonNull Switch switchWaterfallVertical, @NonNull TextView textView106,
      @NonNull TextView textView116, @NonNull TextView textView126, @NonNull TextView textView1260,
      @NonNull TextView textView1270, @NonNull TextView textView176,
      @NonNull TextView textView1760Horizontal, @NonNull TextView textView1760Vertical,
      @NonNull TextView textView186, @NonNull TextView textView196, @NonNull TextView textView198,
      @NonNull TextView textView36, @NonNull TextView textView360, @NonNull TextView textView46,
      @NonNull TextView textView56, @NonNull TextView textView66, @NonNull TextView textView76,
      @NonNull TextView textView86, @NonNull TextView textView96, @NonNull CommonTopBarBinding top,
      @NonNull TextView tvStopAdTypeLabel, @NonNull TextView tvUbiMaxAppIdLabel,
      @NonNull TextView videoPlayerSideBarText, @NonNull TextView vodPlayEpisodeSpecialAdText,
      @NonNull TextView vodPlayGuessLikeAdText,
      @NonNull TextView waterfallFirstAdInsertPositionText,
      @NonNull TextView waterfallHorizontalText, @NonNull TextView waterfallInsertText,
      @NonNull TextView waterfallVerticalText) {
    // Stores the references as given, with no null checks. Non-null values are guaranteed by
    // bind's lookups, not here.
    this.rootView = rootView;
    this.btnConfigInsertAdStrategy = btnConfigInsertAdStrategy;
    this.btnGdtAdTestTool = btnGdtAdTestTool;
    this.btnSearchAdSdkAppId = btnSearchAdSdkAppId;
    this.btnSearchAwardAd = btnSearchAwardAd;
    this.btnSearchBackHomePageInsertAd = btnSearchBackHomePageInsertAd;
    this.btnSearchFirstSplash = btnSearchFirstSplash;
    this.btnSearchGuessLikeAd = btnSearchGuessLikeAd;
    this.btnSearchHistoryRecordAd = btnSearchHistoryRecordAd;
    this.btnSearchInfoFlowHomeModule = btnSearchInfoFlowHomeModule;
    this.btnSearchInfoFlowSearchBox = btnSearchInfoFlowSearchBox;
    this.btnSearchInfoFlowSearchResult = btnSearchInfoFlowSearchResult;
    this.btnSearchInfoFlowStopAd = btnSearchInfoFlowStopAd;
    this.btnSearchInfoFlowStopAdType = btnSearchInfoFlowStopAdType;
    this.btnSearchInfoFlowTopBanner = btnSearchInfoFlowTopBanner;
    this.btnSearchInfoFlowVodBanner = btnSearchInfoFlowVodBanner;
    this.btnSearchInsertAd = btnSearchInsertAd;
    this.btnSearchMineMiddleMenuAd = btnSearchMineMiddleMenuAd;
    this.btnSearchMinePageInsertAd = btnSearchMinePageInsertAd;
    this.btnSearchPreAd = btnSearchPreAd;
    this.btnSearchPreRewardAdHorizontal = btnSearchPreRewardAdHorizontal;
    this.btnSearchPreRewardAdVertical = btnSearchPreRewardAdVertical;
    this.btnSearchSplash = btnSearchSplash;
    this.btnSearchStartHomePageInsertAd = btnSearchStartHomePageInsertAd;
    this.btnSearchVideoInsertAd = btnSearchVideoInsertAd;
    this.btnSearchVideoPlayerSideBar = btnSearchVideoPlayerSideBar;
    this.btnSearchVodPlayEpisodeSpecialAd = btnSearchVodPlayEpisodeSpecialAd;
    this.btnSearchVodPlayGuessLikeAd = btnSearchVodPlayGuessLikeAd;
    this.btnSearchWaterfallFirstAdInsertPosition = btnSearchWaterfallFirstAdInsertPosition;
    this.btnSearchWaterfallHorizontal = btnSearchWaterfallHorizontal;
    this.btnSearchWaterfallInsert = btnSearchWaterfallInsert;
    this.btnSearchWaterfallVertical = btnSearchWaterfallVertical;
    this.button = button;
    this.editAdSdkAppId = editAdSdkAppId;
    this.editAwardAd = editAwardAd;
    this.editBackHomePageInsertAd = editBackHomePageInsertAd;
    this.editFirstSplash = editFirstSplash;
    this.editGuessLikeAd = editGuessLikeAd;
    this.editHistoryRecordAd = editHistoryRecordAd;
    this.editInfoFlowHomeModule = editInfoFlowHomeModule;
    this.editInfoFlowSearchBox = editInfoFlowSearchBox;
    this.editInfoFlowSearchResult = editInfoFlowSearchResult;
    this.editInfoFlowStopAd = editInfoFlowStopAd;
    this.editInfoFlowStopAdType = editInfoFlowStopAdType;
    this.editInfoFlowTopBanner = editInfoFlowTopBanner;
    this.editInfoFlowVodBanner = editInfoFlowVodBanner;
    this.editInsertAd = editInsertAd;
    this.editMineMiddleMenuAd = editMineMiddleMenuAd;
    this.editMinePageInsertAd = editMinePageInsertAd;
    this.editPreAd = editPreAd;
    this.editPreRewardAdHorizontal = editPreRewardAdHorizontal;
    this.editPreRewardAdVertical = editPreRewardAdVertical;
    this.editSplash = editSplash;
    this.editStartHomePageInsertAd = editStartHomePageInsertAd;
    this.editVideoInsertAd = editVideoInsertAd;
    this.editVideoPlayerSideBar = editVideoPlayerSideBar;
    this.editVodPlayEpisodeSpecialAd = editVodPlayEpisodeSpecialAd;
    this.editVodPlayGuessLikeAd = editVodPlayGuessLikeAd;
    this.editWaterfallFirstAdInsertPosition = editWaterfallFirstAdInsertPosition;
    this.editWaterfallHorizontal = editWaterfallHorizontal;
    this.editWaterfallInsert = editWaterfallInsert;
    this.editWaterfallVertical = editWaterfallVertical;
    this.layoutAwardAd = layoutAwardAd;
    this.layoutBackHomePageInsertAd = layoutBackHomePageInsertAd;
    this.layoutFirstSplash = layoutFirstSplash;
    this.layoutGuessLikeAd = layoutGuessLikeAd;
    this.layoutHistoryRecordAd = layoutHistoryRecordAd;
    this.layoutInfoFlowHomeModule = layoutInfoFlowHomeModule;
    this.layoutInfoFlowSearchBox = layoutInfoFlowSearchBox;
    this.layoutInfoFlowSearchResult = layoutInfoFlowSearchResult;
    this.layoutInfoFlowStopAd = layoutInfoFlowStopAd;
    this.layoutInfoFlowStopAdType = layoutInfoFlowStopAdType;
    this.layoutInfoFlowTopBanner = layoutInfoFlowTopBanner;
    this.layoutInfoFlowVodBanner = layoutInfoFlowVodBanner;
    this.layoutInsertAd = layoutInsertAd;
    this.layoutMineMiddleMenuAd = layoutMineMiddleMenuAd;
    this.layoutMinePageInsertAd = layoutMinePageInsertAd;
    this.layoutPreAd = layoutPreAd;
    this.layoutPreRewardAdHorizontal = layoutPreRewardAdHorizontal;
    this.layoutPreRewardAdVertical = layoutPreRewardAdVertical;
    this.layoutSplash = layoutSplash;
    this.layoutStartHomePageInsertAd = layoutStartHomePageInsertAd;
    this.layoutUbiMaxAppId = layoutUbiMaxAppId;
    this.layoutVideoInsertAd = layoutVideoInsertAd;
    this.layoutVideoPlayerSideBar = layoutVideoPlayerSideBar;
    this.layoutVodPlayEpisodeSpecialAd = layoutVodPlayEpisodeSpecialAd;
    this.layoutVodPlayGuessLikeAd = layoutVodPlayGuessLikeAd;
    this.layoutWaterfallFirstAdInsertPosition = layoutWaterfallFirstAdInsertPosition;
    this.layoutWaterfallHorizontal = layoutWaterfallHorizontal;
    this.layoutWaterfallInsert = layoutWaterfallInsert;
    this.layoutWaterfallVertical = layoutWaterfallVertical;
    this.mineMiddleMenuAdText = mineMiddleMenuAdText;
    this.switchAdSdkAppId = switchAdSdkAppId;
    this.switchAwardAd = switchAwardAd;
    this.switchBackHomePageInsertAd = switchBackHomePageInsertAd;
    this.switchFirstSplash = switchFirstSplash;
    this.switchGuessLikeAd = switchGuessLikeAd;
    this.switchHistoryRecordAd = switchHistoryRecordAd;
    this.switchInfoFlowHomeModule = switchInfoFlowHomeModule;
    this.switchInfoFlowSearchBox = switchInfoFlowSearchBox;
    this.switchInfoFlowSearchResult = switchInfoFlowSearchResult;
    this.switchInfoFlowStopAd = switchInfoFlowStopAd;
    this.switchInfoFlowStopAdType = switchInfoFlowStopAdType;
    this.switchInfoFlowTopBanner = switchInfoFlowTopBanner;
    this.switchInfoFlowVodBanner = switchInfoFlowVodBanner;
    this.switchInsertAd = switchInsertAd;
    this.switchMineMiddleMenuAd = switchMineMiddleMenuAd;
    this.switchMinePageInsertAd = switchMinePageInsertAd;
    this.switchPreAd = switchPreAd;
    this.switchPreRewardAdHorizontal = switchPreRewardAdHorizontal;
    this.switchPreRewardAdVertical = switchPreRewardAdVertical;
    this.switchSplash = switchSplash;
    this.switchStartHomePageInsertAd = switchStartHomePageInsertAd;
    this.switchVideoInsertAd = switchVideoInsertAd;
    this.switchVideoPlayerSideBar = switchVideoPlayerSideBar;
    this.switchVodPlayEpisodeSpecialAd = switchVodPlayEpisodeSpecialAd;
    this.switchVodPlayGuessLikeAd = switchVodPlayGuessLikeAd;
    this.switchWaterfallFirstAdInsertPosition = switchWaterfallFirstAdInsertPosition;
    this.switchWaterfallHorizontal = switchWaterfallHorizontal;
    this.switchWaterfallInsert = switchWaterfallInsert;
    this.switchWaterfallVertical = switchWaterfallVertical;
    this.textView106 = textView106;
    this.textView116 = textView116;
    this.textView126 = textView126;
    this.textView1260 = textView1260;
    this.textView1270 = textView1270;
    this.textView176 = textView176;
    this.textView1760Horizontal = textView1760Horizontal;
    this.textView1760Vertical = textView1760Vertical;
    this.textView186 = textView186;
    this.textView196 = textView196;
    this.textView198 = textView198;
    this.textView36 = textView36;
    this.textView360 = textView360;
    this.textView46 = textView46;
    this.textView56 = textView56;
    this.textView66 = textView66;
    this.textView76 = textView76;
    this.textView86 = textView86;
    this.textView96 = textView96;
    // Receives binding_top from bind: the nested top bar binding, built before the constructor
    // call.
    this.top = top;
    this.tvStopAdTypeLabel = tvStopAdTypeLabel;
    this.tvUbiMaxAppIdLabel = tvUbiMaxAppIdLabel;
    this.videoPlayerSideBarText = videoPlayerSideBarText;
    this.vodPlayEpisodeSpecialAdText = vodPlayEpisodeSpecialAdText;
    this.vodPlayGuessLikeAdText = vodPlayGuessLikeAdText;
    this.waterfallFirstAdInsertPositionText = waterfallFirstAdInsertPositionText;
    this.waterfallHorizontalText = waterfallHorizontalText;
    this.waterfallInsertText = waterfallInsertText;
    this.waterfallVerticalText = waterfallVerticalText;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower RelativeLayout return type, so callers get the
   * root without a cast. The value is the same view object that was passed to bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false. The layout is inflated with no parent
   * to derive layout parameters from and is attached nowhere, so the caller must place getRoot()
   * itself.
   */
  @NonNull
  public static ActivityTestAdPidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates R.layout.activity_test_ad_pid and binds it. parent may be null only when
   * attachToParent is false. With true and a null parent, parent.addView throws
   * NullPointerException after inflation has already happened.
   */
  @NonNull
  public static ActivityTestAdPidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attachToParent is true. With false,
    // LayoutInflater.inflate returns the layout's own root rather than the parent, which is the
    // view bind needs. parent is still passed so that the root gets layout parameters generated by
    // that parent.
    View root = inflater.inflate(R.layout.activity_test_ad_pid, parent, false);
    // Attaching by hand after inflation gives the same result as inflating with attachToRoot true,
    // while root keeps pointing at the layout itself rather than at parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment. If a view id is missing, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Looks up each field's view under rootView in a fixed order and builds the binding only when
   * all are found. rootView must be the root of this layout; any other view makes the first absent
   * id throw. A root that is not a RelativeLayout fails at the cast on the return line, even when
   * every id is present.
   */
  @NonNull
  public static ActivityTestAdPidBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. It is set before each lookup and left unchanged on
    // break, so after the labeled block it names the view that was not found.
    int id;
    // A labeled block that serves as the single exit for failures. Each null lookup breaks out of
    // it, skipping every later lookup and the return, and falls through to the exception below. On
    // success the block is left only through the return at its end.
    missingId: {
      // Lookups run in this order, which also decides which id is reported when several are
      // missing: only the first absent one is named. For example, if edit_splash and switch_splash
      // are both absent, the message names edit_splash, because its lookup comes first.
      id = R.id.btnConfigInsertAdStrategy;
      // ViewBindings.findChildViewById searches the descendants of rootView for the id and returns
      // null when none matches. Its generic result is cast to the declared type on assignment, so
      // a view of the wrong class under this id throws ClassCastException rather than reaching the
      // missing-id message.
      Button btnConfigInsertAdStrategy = ViewBindings.findChildViewById(rootView, id);
      // A null result means the layout lacks this id. Breaking here leaves id set to
      // R.id.btnConfigInsertAdStrategy for the error message.
      if (btnConfigInsertAdStrategy == null) {
        break missingId;
      }

      id = R.id.btnGdtAdTestTool;
      Button btnGdtAdTestTool = ViewBindings.findChildViewById(rootView, id);
      if (btnGdtAdTestTool == null) {
        break missingId;
      }

      // From here the ids are in snake case, and the local variable and field names are their
      // camel-case forms; btn_search_ad_sdk_app_id is stored in btnSearchAdSdkAppId.
      id = R.id.btn_search_ad_sdk_app_id;
      Button btnSearchAdSdkAppId = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchAdSdkAppId == null) {
        break missingId;
      }

      // Every step repeats the same three parts: set id, look up, break on null. Adding a view
      // means a new step here, plus a field, a constructor parameter with its assignment, and an
      // argument in the matching position at the return.
      id = R.id.btn_search_award_ad;
      Button btnSearchAwardAd = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchAwardAd == null) {
        break missingId;
      }

      id = R.id.btn_search_back_home_page_insert_ad;
      Button btnSearchBackHomePageInsertAd = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchBackHomePageInsertAd == null) {
        break missingId;
      }

      id = R.id.btn_search_first_splash;
      Button btnSearchFirstSplash = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchFirstSplash == null) {
        break missingId;
      }

      id = R.id.btn_search_guess_like_ad;
      Button btnSearchGuessLikeAd = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchGuessLikeAd == null) {
        break missingId;
      }

      id = R.id.btn_search_history_record_ad;
      Button btnSearchHistoryRecordAd = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchHistoryRecordAd == null) {
        break missingId;
      }

      id = R.id.btn_search_info_flow_home_module;
      Button btnSearchInfoFlowHomeModule = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchInfoFlowHomeModule == null) {
        break missingId;
      }

      id = R.id.btn_search_info_flow_search_box;
      Button btnSearchInfoFlowSearchBox = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchInfoFlowSearchBox == null) {
        break missingId;
      }

      id = R.id.btn_search_info_flow_search_result;
      Button btnSearchInfoFlowSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchInfoFlowSearchResult == null) {
        break missingId;
      }

      id = R.id.btn_search_info_flow_stop_ad;
      Button btnSearchInfoFlowStopAd = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchInfoFlowStopAd == null) {
        break missingId;
      }

      id = R.id.btn_search_info_flow_stop_ad_type;
      Button btnSearchInfoFlowStopAdType = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchInfoFlowStopAdType == null) {
        break missingId;
      }

      id = R.id.btn_search_info_flow_top_banner;
      Button btnSearchInfoFlowTopBanner = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchInfoFlowTopBanner == null) {
        break missingId;
      }

      id = R.id.btn_search_info_flow_vod_banner;
      Button btnSearchInfoFlowVodBanner = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchInfoFlowVodBanner == null) {
        break missingId;
      }

      id = R.id.btn_search_insert_ad;
      Button btnSearchInsertAd = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchInsertAd == null) {
        break missingId;
      }

      id = R.id.btn_search_mine_middle_menu_ad;
      Button btnSearchMineMiddleMenuAd = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchMineMiddleMenuAd == null) {
        break missingId;
      }

      id = R.id.btn_search_mine_page_insert_ad;
      Button btnSearchMinePageInsertAd = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchMinePageInsertAd == null) {
        break missingId;
      }

      id = R.id.btn_search_pre_ad;
      Button btnSearchPreAd = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchPreAd == null) {
        break missingId;
      }

      id = R.id.btn_search_pre_reward_ad_horizontal;
      Button btnSearchPreRewardAdHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchPreRewardAdHorizontal == null) {
        break missingId;
      }

      id = R.id.btn_search_pre_reward_ad_vertical;
      Button btnSearchPreRewardAdVertical = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchPreRewardAdVertical == null) {
        break missingId;
      }

      id = R.id.btn_search_splash;
      Button btnSearchSplash = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchSplash == null) {
        break missingId;
      }

      id = R.id.btn_search_start_home_page_insert_ad;
      Button btnSearchStartHomePageInsertAd = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchStartHomePageInsertAd == null) {
        break missingId;
      }

      id = R.id.btn_search_video_insert_ad;
      Button btnSearchVideoInsertAd = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchVideoInsertAd == null) {
        break missingId;
      }

      id = R.id.btn_search_video_player_side_bar;
      Button btnSearchVideoPlayerSideBar = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchVideoPlayerSideBar == null) {
        break missingId;
      }

      id = R.id.btn_search_vod_play_episode_special_ad;
      Button btnSearchVodPlayEpisodeSpecialAd = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchVodPlayEpisodeSpecialAd == null) {
        break missingId;
      }

      id = R.id.btn_search_vod_play_guess_like_ad;
      Button btnSearchVodPlayGuessLikeAd = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchVodPlayGuessLikeAd == null) {
        break missingId;
      }

      id = R.id.btn_search_waterfall_first_ad_insert_position;
      Button btnSearchWaterfallFirstAdInsertPosition = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchWaterfallFirstAdInsertPosition == null) {
        break missingId;
      }

      id = R.id.btn_search_waterfall_horizontal;
      Button btnSearchWaterfallHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchWaterfallHorizontal == null) {
        break missingId;
      }

      id = R.id.btn_search_waterfall_insert;
      Button btnSearchWaterfallInsert = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchWaterfallInsert == null) {
        break missingId;
      }

      id = R.id.btn_search_waterfall_vertical;
      Button btnSearchWaterfallVertical = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchWaterfallVertical == null) {
        break missingId;
      }

      // R.id.button is a generic id. If the layout held two views with it, only one would be
      // bound: the first the search reaches.
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // EditText lookups follow the buttons. Each local stays in scope until the return because
      // all lookups share this one block.
      id = R.id.edit_ad_sdk_app_id;
      EditText editAdSdkAppId = ViewBindings.findChildViewById(rootView, id);
      if (editAdSdkAppId == null) {
        break missingId;
      }

      id = R.id.edit_award_ad;
      EditText editAwardAd = ViewBindings.findChildViewById(rootView, id);
      if (editAwardAd == null) {
        break missingId;
      }

      id = R.id.edit_back_home_page_insert_ad;
      EditText editBackHomePageInsertAd = ViewBindings.findChildViewById(rootView, id);
      if (editBackHomePageInsertAd == null) {
        break missingId;
      }

      id = R.id.edit_first_splash;
      EditText editFirstSplash = ViewBindings.findChildViewById(rootView, id);
      if (editFirstSplash == null) {
        break missingId;
      }

      id = R.id.edit_guess_like_ad;
      EditText editGuessLikeAd = ViewBindings.findChildViewById(rootView, id);
      if (editGuessLikeAd == null) {
        break missingId;
      }

      id = R.id.edit_history_record_ad;
      EditText editHistoryRecordAd = ViewBindings.findChildViewById(rootView, id);
      if (editHistoryRecordAd == null) {
        break missingId;
      }

      id = R.id.edit_info_flow_home_module;
      EditText editInfoFlowHomeModule = ViewBindings.findChildViewById(rootView, id);
      if (editInfoFlowHomeModule == null) {
        break missingId;
      }

      id = R.id.edit_info_flow_search_box;
      EditText editInfoFlowSearchBox = ViewBindings.findChildViewById(rootView, id);
      if (editInfoFlowSearchBox == null) {
        break missingId;
      }

      id = R.id.edit_info_flow_search_result;
      EditText editInfoFlowSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (editInfoFlowSearchResult == null) {
        break missingId;
      }

      id = R.id.edit_info_flow_stop_ad;
      EditText editInfoFlowStopAd = ViewBindings.findChildViewById(rootView, id);
      if (editInfoFlowStopAd == null) {
        break missingId;
      }

      id = R.id.edit_info_flow_stop_ad_type;
      EditText editInfoFlowStopAdType = ViewBindings.findChildViewById(rootView, id);
      if (editInfoFlowStopAdType == null) {
        break missingId;
      }

      id = R.id.edit_info_flow_top_banner;
      EditText editInfoFlowTopBanner = ViewBindings.findChildViewById(rootView, id);
      if (editInfoFlowTopBanner == null) {
        break missingId;
      }

      id = R.id.edit_info_flow_vod_banner;
      EditText editInfoFlowVodBanner = ViewBindings.findChildViewById(rootView, id);
      if (editInfoFlowVodBanner == null) {
        break missingId;
      }

      id = R.id.edit_insert_ad;
      EditText editInsertAd = ViewBindings.findChildViewById(rootView, id);
      if (editInsertAd == null) {
        break missingId;
      }

      id = R.id.edit_mine_middle_menu_ad;
      EditText editMineMiddleMenuAd = ViewBindings.findChildViewById(rootView, id);
      if (editMineMiddleMenuAd == null) {
        break missingId;
      }

      id = R.id.edit_mine_page_insert_ad;
      EditText editMinePageInsertAd = ViewBindings.findChildViewById(rootView, id);
      if (editMinePageInsertAd == null) {
        break missingId;
      }

      id = R.id.edit_pre_ad;
      EditText editPreAd = ViewBindings.findChildViewById(rootView, id);
      if (editPreAd == null) {
        break missingId;
      }

      id = R.id.edit_pre_reward_ad_horizontal;
      EditText editPreRewardAdHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (editPreRewardAdHorizontal == null) {
        break missingId;
      }

      id = R.id.edit_pre_reward_ad_vertical;
      EditText editPreRewardAdVertical = ViewBindings.findChildViewById(rootView, id);
      if (editPreRewardAdVertical == null) {
        break missingId;
      }

      id = R.id.edit_splash;
      EditText editSplash = ViewBindings.findChildViewById(rootView, id);
      if (editSplash == null) {
        break missingId;
      }

      id = R.id.edit_start_home_page_insert_ad;
      EditText editStartHomePageInsertAd = ViewBindings.findChildViewById(rootView, id);
      if (editStartHomePageInsertAd == null) {
        break missingId;
      }

      id = R.id.edit_video_insert_ad;
      EditText editVideoInsertAd = ViewBindings.findChildViewById(rootView, id);
      if (editVideoInsertAd == null) {
        break missingId;
      }

      id = R.id.edit_video_player_side_bar;
      EditText editVideoPlayerSideBar = ViewBindings.findChildViewById(rootView, id);
      if (editVideoPlayerSideBar == null) {
        break missingId;
      }

      id = R.id.edit_vod_play_episode_special_ad;
      EditText editVodPlayEpisodeSpecialAd = ViewBindings.findChildViewById(rootView, id);
      if (editVodPlayEpisodeSpecialAd == null) {
        break missingId;
      }

      id = R.id.edit_vod_play_guess_like_ad;
      EditText editVodPlayGuessLikeAd = ViewBindings.findChildViewById(rootView, id);
      if (editVodPlayGuessLikeAd == null) {
        break missingId;
      }

      id = R.id.edit_waterfall_first_ad_insert_position;
      EditText editWaterfallFirstAdInsertPosition = ViewBindings.findChildViewById(rootView, id);
      if (editWaterfallFirstAdInsertPosition == null) {
        break missingId;
      }

      id = R.id.edit_waterfall_horizontal;
      EditText editWaterfallHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (editWaterfallHorizontal == null) {
        break missingId;
      }

      id = R.id.edit_waterfall_insert;
      EditText editWaterfallInsert = ViewBindings.findChildViewById(rootView, id);
      if (editWaterfallInsert == null) {
        break missingId;
      }

      id = R.id.edit_waterfall_vertical;
      EditText editWaterfallVertical = ViewBindings.findChildViewById(rootView, id);
      if (editWaterfallVertical == null) {
        break missingId;
      }

      // Row containers are looked up from the root like every other view, not through each other,
      // so a row's children are found even if they sit outside that row.
      id = R.id.layout_award_ad;
      RelativeLayout layoutAwardAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAwardAd == null) {
        break missingId;
      }

      id = R.id.layout_back_home_page_insert_ad;
      RelativeLayout layoutBackHomePageInsertAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutBackHomePageInsertAd == null) {
        break missingId;
      }

      id = R.id.layout_first_splash;
      RelativeLayout layoutFirstSplash = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirstSplash == null) {
        break missingId;
      }

      id = R.id.layout_guess_like_ad;
      RelativeLayout layoutGuessLikeAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutGuessLikeAd == null) {
        break missingId;
      }

      id = R.id.layout_history_record_ad;
      RelativeLayout layoutHistoryRecordAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutHistoryRecordAd == null) {
        break missingId;
      }

      id = R.id.layout_info_flow_home_module;
      RelativeLayout layoutInfoFlowHomeModule = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfoFlowHomeModule == null) {
        break missingId;
      }

      id = R.id.layout_info_flow_search_box;
      RelativeLayout layoutInfoFlowSearchBox = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfoFlowSearchBox == null) {
        break missingId;
      }

      id = R.id.layout_info_flow_search_result;
      RelativeLayout layoutInfoFlowSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfoFlowSearchResult == null) {
        break missingId;
      }

      id = R.id.layout_info_flow_stop_ad;
      RelativeLayout layoutInfoFlowStopAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfoFlowStopAd == null) {
        break missingId;
      }

      id = R.id.layout_info_flow_stop_ad_type;
      RelativeLayout layoutInfoFlowStopAdType = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfoFlowStopAdType == null) {
        break missingId;
      }

      id = R.id.layout_info_flow_top_banner;
      RelativeLayout layoutInfoFlowTopBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfoFlowTopBanner == null) {
        break missingId;
      }

      id = R.id.layout_info_flow_vod_banner;
      RelativeLayout layoutInfoFlowVodBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfoFlowVodBanner == null) {
        break missingId;
      }

      id = R.id.layout_insert_ad;
      RelativeLayout layoutInsertAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutInsertAd == null) {
        break missingId;
      }

      id = R.id.layout_mine_middle_menu_ad;
      RelativeLayout layoutMineMiddleMenuAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutMineMiddleMenuAd == null) {
        break missingId;
      }

      id = R.id.layout_mine_page_insert_ad;
      RelativeLayout layoutMinePageInsertAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutMinePageInsertAd == null) {
        break missingId;
      }

      id = R.id.layout_pre_ad;
      RelativeLayout layoutPreAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutPreAd == null) {
        break missingId;
      }

      id = R.id.layout_pre_reward_ad_horizontal;
      RelativeLayout layoutPreRewardAdHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (layoutPreRewardAdHorizontal == null) {
        break missingId;
      }

      id = R.id.layout_pre_reward_ad_vertical;
      RelativeLayout layoutPreRewardAdVertical = ViewBindings.findChildViewById(rootView, id);
      if (layoutPreRewardAdVertical == null) {
        break missingId;
      }

      id = R.id.layout_splash;
      RelativeLayout layoutSplash = ViewBindings.findChildViewById(rootView, id);
      if (layoutSplash == null) {
        break missingId;
      }

      id = R.id.layout_start_home_page_insert_ad;
      RelativeLayout layoutStartHomePageInsertAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutStartHomePageInsertAd == null) {
        break missingId;
      }

      // layout_ubi_max_app_id falls between the StartHomePageInsertAd and VideoInsertAd rows in
      // this sequence, matching its place in the field list and the constructor.
      id = R.id.layout_ubi_max_app_id;
      RelativeLayout layoutUbiMaxAppId = ViewBindings.findChildViewById(rootView, id);
      if (layoutUbiMaxAppId == null) {
        break missingId;
      }

      id = R.id.layout_video_insert_ad;
      RelativeLayout layoutVideoInsertAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideoInsertAd == null) {
        break missingId;
      }

      id = R.id.layout_video_player_side_bar;
      RelativeLayout layoutVideoPlayerSideBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideoPlayerSideBar == null) {
        break missingId;
      }

      id = R.id.layout_vod_play_episode_special_ad;
      RelativeLayout layoutVodPlayEpisodeSpecialAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutVodPlayEpisodeSpecialAd == null) {
        break missingId;
      }

      id = R.id.layout_vod_play_guess_like_ad;
      RelativeLayout layoutVodPlayGuessLikeAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutVodPlayGuessLikeAd == null) {
        break missingId;
      }

      id = R.id.layout_waterfall_first_ad_insert_position;
      RelativeLayout layoutWaterfallFirstAdInsertPosition = ViewBindings.findChildViewById(rootView, id);
      if (layoutWaterfallFirstAdInsertPosition == null) {
        break missingId;
      }

      id = R.id.layout_waterfall_horizontal;
      RelativeLayout layoutWaterfallHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (layoutWaterfallHorizontal == null) {
        break missingId;
      }

      id = R.id.layout_waterfall_insert;
      RelativeLayout layoutWaterfallInsert = ViewBindings.findChildViewById(rootView, id);
      if (layoutWaterfallInsert == null) {
        break missingId;
      }

      id = R.id.layout_waterfall_vertical;
      RelativeLayout layoutWaterfallVertical = ViewBindings.findChildViewById(rootView, id);
      if (layoutWaterfallVertical == null) {
        break missingId;
      }

      // mine_middle_menu_ad_text is looked up before the switches, the same position it holds in
      // the field and constructor order.
      id = R.id.mine_middle_menu_ad_text;
      TextView mineMiddleMenuAdText = ViewBindings.findChildViewById(rootView, id);
      if (mineMiddleMenuAdText == null) {
        break missingId;
      }

      // Switch lookups. The view under each switch_ id must be an android.widget.Switch or a
      // subclass, or the assignment throws ClassCastException.
      id = R.id.switch_ad_sdk_app_id;
      Switch switchAdSdkAppId = ViewBindings.findChildViewById(rootView, id);
      if (switchAdSdkAppId == null) {
        break missingId;
      }

      id = R.id.switch_award_ad;
      Switch switchAwardAd = ViewBindings.findChildViewById(rootView, id);
      if (switchAwardAd == null) {
        break missingId;
      }

      id = R.id.switch_back_home_page_insert_ad;
      Switch switchBackHomePageInsertAd = ViewBindings.findChildViewById(rootView, id);
      if (switchBackHomePageInsertAd == null) {
        break missingId;
      }

      id = R.id.switch_first_splash;
      Switch switchFirstSplash = ViewBindings.findChildViewById(rootView, id);
      if (switchFirstSplash == null) {
        break missingId;
      }

      id = R.id.switch_guess_like_ad;
      Switch switchGuessLikeAd = ViewBindings.findChildViewById(rootView, id);
      if (switchGuessLikeAd == null) {
        break missingId;
      }

      id = R.id.switch_history_record_ad;
      Switch switchHistoryRecordAd = ViewBindings.findChildViewById(rootView, id);
      if (switchHistoryRecordAd == null) {
        break missingId;
      }

      id = R.id.switch_info_flow_home_module;
      Switch switchInfoFlowHomeModule = ViewBindings.findChildViewById(rootView, id);
      if (switchInfoFlowHomeModule == null) {
        break missingId;
      }

      id = R.id.switch_info_flow_search_box;
      Switch switchInfoFlowSearchBox = ViewBindings.findChildViewById(rootView, id);
      if (switchInfoFlowSearchBox == null) {
        break missingId;
      }

      id = R.id.switch_info_flow_search_result;
      Switch switchInfoFlowSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (switchInfoFlowSearchResult == null) {
        break missingId;
      }

      id = R.id.switch_info_flow_stop_ad;
      Switch switchInfoFlowStopAd = ViewBindings.findChildViewById(rootView, id);
      if (switchInfoFlowStopAd == null) {
        break missingId;
      }

      id = R.id.switch_info_flow_stop_ad_type;
      Switch switchInfoFlowStopAdType = ViewBindings.findChildViewById(rootView, id);
      if (switchInfoFlowStopAdType == null) {
        break missingId;
      }

      id = R.id.switch_info_flow_top_banner;
      Switch switchInfoFlowTopBanner = ViewBindings.findChildViewById(rootView, id);
      if (switchInfoFlowTopBanner == null) {
        break missingId;
      }

      id = R.id.switch_info_flow_vod_banner;
      Switch switchInfoFlowVodBanner = ViewBindings.findChildViewById(rootView, id);
      if (switchInfoFlowVodBanner == null) {
        break missingId;
      }

      id = R.id.switch_insert_ad;
      Switch switchInsertAd = ViewBindings.findChildViewById(rootView, id);
      if (switchInsertAd == null) {
        break missingId;
      }

      id = R.id.switch_mine_middle_menu_ad;
      Switch switchMineMiddleMenuAd = ViewBindings.findChildViewById(rootView, id);
      if (switchMineMiddleMenuAd == null) {
        break missingId;
      }

      id = R.id.switch_mine_page_insert_ad;
      Switch switchMinePageInsertAd = ViewBindings.findChildViewById(rootView, id);
      if (switchMinePageInsertAd == null) {
        break missingId;
      }

      id = R.id.switch_pre_ad;
      Switch switchPreAd = ViewBindings.findChildViewById(rootView, id);
      if (switchPreAd == null) {
        break missingId;
      }

      id = R.id.switch_pre_reward_ad_horizontal;
      Switch switchPreRewardAdHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (switchPreRewardAdHorizontal == null) {
        break missingId;
      }

      id = R.id.switch_pre_reward_ad_vertical;
      Switch switchPreRewardAdVertical = ViewBindings.findChildViewById(rootView, id);
      if (switchPreRewardAdVertical == null) {
        break missingId;
      }

      id = R.id.switch_splash;
      Switch switchSplash = ViewBindings.findChildViewById(rootView, id);
      if (switchSplash == null) {
        break missingId;
      }

      id = R.id.switch_start_home_page_insert_ad;
      Switch switchStartHomePageInsertAd = ViewBindings.findChildViewById(rootView, id);
      if (switchStartHomePageInsertAd == null) {
        break missingId;
      }

      id = R.id.switch_video_insert_ad;
      Switch switchVideoInsertAd = ViewBindings.findChildViewById(rootView, id);
      if (switchVideoInsertAd == null) {
        break missingId;
      }

      id = R.id.switch_video_player_side_bar;
      Switch switchVideoPlayerSideBar = ViewBindings.findChildViewById(rootView, id);
      if (switchVideoPlayerSideBar == null) {
        break missingId;
      }

      id = R.id.switch_vod_play_episode_special_ad;
      Switch switchVodPlayEpisodeSpecialAd = ViewBindings.findChildViewById(rootView, id);
      if (switchVodPlayEpisodeSpecialAd == null) {
        break missingId;
      }

      id = R.id.switch_vod_play_guess_like_ad;
      Switch switchVodPlayGuessLikeAd = ViewBindings.findChildViewById(rootView, id);
      if (switchVodPlayGuessLikeAd == null) {
        break missingId;
      }

      id = R.id.switch_waterfall_first_ad_insert_position;
      Switch switchWaterfallFirstAdInsertPosition = ViewBindings.findChildViewById(rootView, id);
      if (switchWaterfallFirstAdInsertPosition == null) {
        break missingId;
      }

      id = R.id.switch_waterfall_horizontal;
      Switch switchWaterfallHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (switchWaterfallHorizontal == null) {
        break missingId;
      }

      id = R.id.switch_waterfall_insert;
      Switch switchWaterfallInsert = ViewBindings.findChildViewById(rootView, id);
      if (switchWaterfallInsert == null) {
        break missingId;
      }

      id = R.id.switch_waterfall_vertical;
      Switch switchWaterfallVertical = ViewBindings.findChildViewById(rootView, id);
      if (switchWaterfallVertical == null) {
        break missingId;
      }

      // The numbered text views are looked up in string order, so textView106 comes before
      // textView36 and textView1260 before textView176; the sequence is not numeric.
      id = R.id.textView106;
      TextView textView106 = ViewBindings.findChildViewById(rootView, id);
      if (textView106 == null) {
        break missingId;
      }

      id = R.id.textView116;
      TextView textView116 = ViewBindings.findChildViewById(rootView, id);
      if (textView116 == null) {
        break missingId;
      }

      id = R.id.textView126;
      TextView textView126 = ViewBindings.findChildViewById(rootView, id);
      if (textView126 == null) {
        break missingId;
      }

      id = R.id.textView1260;
      TextView textView1260 = ViewBindings.findChildViewById(rootView, id);
      if (textView1260 == null) {
        break missingId;
      }

      id = R.id.textView1270;
      TextView textView1270 = ViewBindings.findChildViewById(rootView, id);
      if (textView1270 == null) {
        break missingId;
      }

      id = R.id.textView176;
      TextView textView176 = ViewBindings.findChildViewById(rootView, id);
      if (textView176 == null) {
        break missingId;
      }

      // An id with an underscore part maps to a field by capitalizing the part after the
      // underscore, so textView1760_horizontal becomes textView1760Horizontal.
      id = R.id.textView1760_horizontal;
      TextView textView1760Horizontal = ViewBindings.findChildViewById(rootView, id);
      if (textView1760Horizontal == null) {
        break missingId;
      }

      id = R.id.textView1760_vertical;
      TextView textView1760Vertical = ViewBindings.findChildViewById(rootView, id);
      if (textView1760Vertical == null) {
        break missingId;
      }

      id = R.id.textView186;
      TextView textView186 = ViewBindings.findChildViewById(rootView, id);
      if (textView186 == null) {
        break missingId;
      }

      id = R.id.textView196;
      TextView textView196 = ViewBindings.findChildViewById(rootView, id);
      if (textView196 == null) {
        break missingId;
      }

      id = R.id.textView198;
      TextView textView198 = ViewBindings.findChildViewById(rootView, id);
      if (textView198 == null) {
        break missingId;
      }

      id = R.id.textView36;
      TextView textView36 = ViewBindings.findChildViewById(rootView, id);
      if (textView36 == null) {
        break missingId;
      }

      id = R.id.textView360;
      TextView textView360 = ViewBindings.findChildViewById(rootView, id);
      if (textView360 == null) {
        break missingId;
      }

      id = R.id.textView46;
      TextView textView46 = ViewBindings.findChildViewById(rootView, id);
      if (textView46 == null) {
        break missingId;
      }

      id = R.id.textView56;
      TextView textView56 = ViewBindings.findChildViewById(rootView, id);
      if (textView56 == null) {
        break missingId;
      }

      id = R.id.textView66;
      TextView textView66 = ViewBindings.findChildViewById(rootView, id);
      if (textView66 == null) {
        break missingId;
      }

      id = R.id.textView76;
      TextView textView76 = ViewBindings.findChildViewById(rootView, id);
      if (textView76 == null) {
        break missingId;
      }

      id = R.id.textView86;
      TextView textView86 = ViewBindings.findChildViewById(rootView, id);
      if (textView86 == null) {
        break missingId;
      }

      id = R.id.textView96;
      TextView textView96 = ViewBindings.findChildViewById(rootView, id);
      if (textView96 == null) {
        break missingId;
      }

      // The top bar is looked up as a plain View, since the null check only needs to know that a
      // view with this id is present.
      id = R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      // The found view is handed to CommonTopBarBinding.bind, and the constructor receives that
      // nested binding, not the view. It is built before the remaining lookups, so if a later id
      // is missing, this binding is dropped along with everything else.
      CommonTopBarBinding binding_top = CommonTopBarBinding.bind(top);

      // Lookups resume after the nested top bar binding has been built.
      id = R.id.tvStopAdTypeLabel;
      TextView tvStopAdTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStopAdTypeLabel == null) {
        break missingId;
      }

      id = R.id.tvUbiMaxAppIdLabel;
      TextView tvUbiMaxAppIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvUbiMaxAppIdLabel == null) {
        break missingId;
      }

      id = R.id.video_player_side_bar_text;
      TextView videoPlayerSideBarText = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerSideBarText == null) {
        break missingId;
      }

      id = R.id.vod_play_episode_special_ad_text;
      TextView vodPlayEpisodeSpecialAdText = ViewBindings.findChildViewById(rootView, id);
      if (vodPlayEpisodeSpecialAdText == null) {
        break missingId;
      }

      id = R.id.vod_play_guess_like_ad_text;
      TextView vodPlayGuessLikeAdText = ViewBindings.findChildViewById(rootView, id);
      if (vodPlayGuessLikeAdText == null) {
        break missingId;
      }

      id = R.id.waterfall_first_ad_insert_position_text;
      TextView waterfallFirstAdInsertPositionText = ViewBindings.findChildViewById(rootView, id);
      if (waterfallFirstAdInsertPositionText == null) {
        break missingId;
      }

      id = R.id.waterfall_horizontal_text;
      TextView waterfallHorizontalText = ViewBindings.findChildViewById(rootView, id);
      if (waterfallHorizontalText == null) {
        break missingId;
      }

      id = R.id.waterfall_insert_text;
      TextView waterfallInsertText = ViewBindings.findChildViewById(rootView, id);
      if (waterfallInsertText == null) {
        break missingId;
      }

      // Last lookup. Once it passes, every local the constructor needs is non-null.
      id = R.id.waterfall_vertical_text;
      TextView waterfallVerticalText = ViewBindings.findChildViewById(rootView, id);
      if (waterfallVerticalText == null) {
        break missingId;
      }

      // Reached only when no lookup broke out. rootView is cast to RelativeLayout here, after
      // every id is found, so a wrong root class surfaces as ClassCastException instead of the
      // missing-id exception. Arguments follow the constructor's parameter order one for one, with
      // binding_top in the slot for top.
      return new ActivityTestAdPidBinding((RelativeLayout) rootView, btnConfigInsertAdStrategy,
          btnGdtAdTestTool, btnSearchAdSdkAppId, btnSearchAwardAd, btnSearchBackHomePageInsertAd,
          btnSearchFirstSplash, btnSearchGuessLikeAd, btnSearchHistoryRecordAd,
          btnSearchInfoFlowHomeModule, btnSearchInfoFlowSearchBox, btnSearchInfoFlowSearchResult,
          btnSearchInfoFlowStopAd, btnSearchInfoFlowStopAdType, btnSearchInfoFlowTopBanner,
          btnSearchInfoFlowVodBanner, btnSearchInsertAd, btnSearchMineMiddleMenuAd,
          btnSearchMinePageInsertAd, btnSearchPreAd, btnSearchPreRewardAdHorizontal,
          btnSearchPreRewardAdVertical, btnSearchSplash, btnSearchStartHomePageInsertAd,
          btnSearchVideoInsertAd, btnSearchVideoPlayerSideBar, btnSearchVodPlayEpisodeSpecialAd,
          btnSearchVodPlayGuessLikeAd, btnSearchWaterfallFirstAdInsertPosition,
          btnSearchWaterfallHorizontal, btnSearchWaterfallInsert, btnSearchWaterfallVertical,
          button, editAdSdkAppId, editAwardAd, editBackHomePageInsertAd, editFirstSplash,
          editGuessLikeAd, editHistoryRecordAd, editInfoFlowHomeModule, editInfoFlowSearchBox,
          editInfoFlowSearchResult, editInfoFlowStopAd, editInfoFlowStopAdType,
          editInfoFlowTopBanner, editInfoFlowVodBanner, editInsertAd, editMineMiddleMenuAd,
          editMinePageInsertAd, editPreAd, editPreRewardAdHorizontal, editPreRewardAdVertical,
          editSplash, editStartHomePageInsertAd, editVideoInsertAd, editVideoPlayerSideBar,
          editVodPlayEpisodeSpecialAd, editVodPlayGuessLikeAd, editWaterfallFirstAdInsertPosition,
          editWaterfallHorizontal, editWaterfallInsert, editWaterfallVertical, layoutAwardAd,
          layoutBackHomePageInsertAd, layoutFirstSplash, layoutGuessLikeAd, layoutHistoryRecordAd,
          layoutInfoFlowHomeModule, layoutInfoFlowSearchBox, layoutInfoFlowSearchResult,
          layoutInfoFlowStopAd, layoutInfoFlowStopAdType, layoutInfoFlowTopBanner,
          layoutInfoFlowVodBanner, layoutInsertAd, layoutMineMiddleMenuAd, layoutMinePageInsertAd,
          layoutPreAd, layoutPreRewardAdHorizontal, layoutPreRewardAdVertical, layoutSplash,
          layoutStartHomePageInsertAd, layoutUbiMaxAppId, layoutVideoInsertAd,
          layoutVideoPlayerSideBar, layoutVodPlayEpisodeSpecialAd, layoutVodPlayGuessLikeAd,
          layoutWaterfallFirstAdInsertPosition, layoutWaterfallHorizontal, layoutWaterfallInsert,
          layoutWaterfallVertical, mineMiddleMenuAdText, switchAdSdkAppId, switchAwardAd,
          switchBackHomePageInsertAd, switchFirstSplash, switchGuessLikeAd, switchHistoryRecordAd,
          switchInfoFlowHomeModule, switchInfoFlowSearchBox, switchInfoFlowSearchResult,
          switchInfoFlowStopAd, switchInfoFlowStopAdType, switchInfoFlowTopBanner,
          switchInfoFlowVodBanner, switchInsertAd, switchMineMiddleMenuAd, switchMinePageInsertAd,
          switchPreAd, switchPreRewardAdHorizontal, switchPreRewardAdVertical, switchSplash,
          switchStartHomePageInsertAd, switchVideoInsertAd, switchVideoPlayerSideBar,
          switchVodPlayEpisodeSpecialAd, switchVodPlayGuessLikeAd,
          switchWaterfallFirstAdInsertPosition, switchWaterfallHorizontal, switchWaterfallInsert,
          switchWaterfallVertical, textView106, textView116, textView126, textView1260, textView1270,
          textView176, textView1760Horizontal, textView1760Vertical, textView186, textView196,
          textView198, textView36, textView360, textView46, textView56, textView66, textView76,
          textView86, textView96, binding_top, tvStopAdTypeLabel, tvUbiMaxAppIdLabel,
          videoPlayerSideBarText, vodPlayEpisodeSpecialAdText, vodPlayGuessLikeAdText,
          waterfallFirstAdInsertPositionText, waterfallHorizontalText, waterfallInsertText,
          waterfallVerticalText);
    }
    // Reached only through a break, since the block's single normal exit is the return.
    // getResourceName turns the numeric id into its full resource name, so a missing edit_splash
    // yields a name ending in id/edit_splash rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException so that a missing view fails at bind time, instead of leaving
    // null in a field marked @NonNull. The message is the fixed prefix followed by the resource
    // name, and nothing is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
