/*
 * Hosts the search screen: a text box with live keyword suggestions above two stacked fragments, a
 * default page and a result page, that are swapped by hide/show transactions. Launch extras set
 * the keyword, search type, box margin and an animation type; type 0 plays a fade-in and adds the
 * fragments only when it ends, while other types add them at once. Typing asks SearchViewModel for
 * suggestions, whose observer fills the list; submitting a keyword, from the keyboard, a
 * suggestion or a caller, switches to the result fragment. Cancel and back first clear the input,
 * then leave through a reverse fade or a plain finish.
 */
package com.veldato.maiduidui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.SearchKeyWordRelationAdapter;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.fragment.SearchDefaultFragment;
import com.veldato.maiduidui.fragment.SearchResultParantFragment;
import com.veldato.maiduidui.libs.repository.model.NoneModel;
import com.veldato.maiduidui.libs.repository.model.SearchKeyWordRelationModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.libs.repository.remote.param.SearchKeyWordRelationParam;
import com.veldato.maiduidui.libs.repository.remote.param.TaskSendActionParam;
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshBase;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;
import com.veldato.maiduidui.viewmodel.SearchViewModel;
import com.veldato.maiduidui.viewmodel.UserCenterViewModel;

import contentlist.SearchReportHelper;

import app.SearchKeys;
import app.analytics.SearchPageTracker;
import app.common.AudioPlayer;
import app.common2.DebugLog;
import app.common.SearchKeywordHelper;
import app.common.SearchKeywordManager;
import app.common.TabManager;
import app.common.toast.ToastUtils;
import app.event.FinishSearchEvent;
import app.event.IntStateEvent;
import app.event.TimedFlagEvent;
import app.util.HkKeysKt;
import app.util5.ClickThrottle;
import app.util5.DisplayUtils;
import app.util5.EventBusHelper;
import app.util5.KeyboardUtil;
import app.util5.SoftKeyboardWatcher;
import app.util5.SvgaImageCache;

import api.Resource;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import app.bus.EventDispatcher;

/**
 * 搜索首页
 */
public class SearchActivity extends BaseActivity {
  /**
   * Keyword restored from the saved bundle or, failing that, read from the launch intent;
   * onDestroy resets it to empty.
   */
  public String mKeyWord = "";// 上文带过来的搜索词

  /**
   * Shared by every instance through the static isFast, so the one-second window spans activities.
   */
  private static long lastClickTime;

  /**
   * Set true in onResume and false in onDestroy, so it stays true while the activity is paused or
   * stopped.
   */
  public static boolean isSearchActivityExist = false;

  /**
   * Static and created once for the class; the delayed keyboard runnable checks isFinishing
   * because it can outlive the activity.
   */
  private static Handler mHandler = new Handler();

  private View clSearch;
  private View layoutSearchContent;
  private FrameLayout flContent;
  private TextView tvOperation;
  /**
   * Duration in milliseconds of the top background fade; the second fade of each animation runs
   * 150 ms shorter, 200 ms.
   */
  public static final int animTime = 350;
  private View toSearchButton;
  private ImageView ivClearContent;
  private EditText etInput;

  // 上方背景图，分为完整大背景图和动画过度时显示的背景图
  private View viewTopBg, viewTopBgTransition;

  private LinearLayout llSearchResult;
  private PullToRefreshRecyclerView pullToRefreshRecyclerView;
  private RecyclerView searchResultRecyclerView;
  private SearchKeyWordRelationAdapter searchKeywordRelationAdapter;
  private SearchViewModel searchViewModel;
  private UserCenterViewModel userCenterViewModel;

  private static final String TAG_SEARCH_KEY_WORD = "search_key_word";

  // 临时 判断用户是否在第一次执行搜索操作
  private boolean isTempFirst = true;

  /**
   * Guards startOpenAnimOnAnimType against overlapping runs; cleared when the AnimatorSet ends and
   * again just before finish on the exit path.
   */
  private boolean isAniming = false;

  private static final String TAG_SYSTEM_DESTROY = "isSearchDestroy";
  /**
   * Set when the enter fade starts and cleared when the exit fade starts, so onDestroy posts the
   * closing flag only if the activity goes away without the exit animation.
   */
  private boolean isNeedSendCloseEventWhenDestroy = false;

  /**
   * Drives the page name sent in reports and makes cancel clear the input instead of leaving.
   */
  private boolean isSearchResultPage = false; // 是否是搜索结果页（不包括热词页）
  // 记录搜索页显示类型
  private int currentPageType = 0;

  /**
   * Backing list owned by the suggestion adapter; it is changed in place and followed by
   * notifyDataSetChanged.
   */
  private ArrayList<SearchKeyWordRelationModel> searchKeywordRelations = new ArrayList<>();

  private SearchDefaultFragment mSearchDefaultFragment;
  private SearchResultParantFragment mSearchResultParantFragment;

  public final SearchPageTracker searchPageLog = new SearchPageTracker();

  /**
   * Tracked by SoftKeyboardWatcher; the touch listeners use it to decide whether to report a box
   * click or hide the keyboard.
   */
  private boolean keyBoardShow = false;

  /**
   * Only stored and returned by this pair; no code here reads it for any decision.
   */
  public int getCurrentPageType() {
    return currentPageType;
  }


  public void setCurrentPageType(int currentPageType) {
    this.currentPageType = currentPageType;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A keyword restored from a saved bundle wins, because getIntentData reads the intent only
    // when mKeyWord is still empty.
    if (savedInstanceState != null) {
      mKeyWord = savedInstanceState.getString(TAG_SEARCH_KEY_WORD);
    }
    this.setContentView(R.layout.activity_search);
    EventBusHelper.register(this);

    SearchReportHelper.getInstance().setContext(this); // 传入 Activity context

    getIntentData();
    // Called early so mCurrentSearchType is cached from the intent before initView checks it for
    // the delayed keyboard.
    getCurrentSearchType();
    initView();
    initViewModel();
    initListener();

    // 检查是否需要动态效果,如果不需要，只用显示fragment
    if (!startOpenAnimOnAnimType(true)) {
      initFragment();
    }
  }

  /**
   * 读取启动参数
   */
  private void getIntentData() {
    // Falls back to the intent extra, which may be null, and pushes any non-empty keyword into the
    // shared helper that initView uses for the hint.
    if (TextUtils.isEmpty(mKeyWord)) {
      mKeyWord = getIntent().getStringExtra("SC_KEY_KEYWORD");
    }
    if (!TextUtils.isEmpty(mKeyWord)) {
      SearchKeywordHelper.getInstance().setQuery(mKeyWord);
    }
  }

  /**
   * Adds both fragments to the same container once; the null check makes a second call, from the
   * animation end or onCreate, do nothing. The result fragment starts hidden.
   */
  private void initFragment() {
    if (mSearchDefaultFragment != null) {
      return;
    }

    FragmentManager fm = getSupportFragmentManager();
    if (fm != null) {
      FragmentTransaction transaction = fm.beginTransaction();

      mSearchDefaultFragment = new SearchDefaultFragment();
      // 搜索从普通点击打开，需要显示入场动画
      mSearchDefaultFragment.setShowEnterAnim(getAnimType() == 0);
      mSearchResultParantFragment = new SearchResultParantFragment();

      transaction.add(R.id.fl_content, mSearchDefaultFragment, "searchDefault");
      transaction.add(R.id.fl_content, mSearchResultParantFragment, "searchResultParent");
      transaction.hide(mSearchResultParantFragment);
      transaction.show(mSearchDefaultFragment);
      // Allowing state loss lets this run from an animation callback after state has been saved.
      transaction.commitAllowingStateLoss();
    }
  }

  /**
   * 控制清除按钮的显示与隐藏
   */
  private void resetOperationState(int ivClearContentVisibility) {
    ivClearContent.setVisibility(ivClearContentVisibility);
  }

  @SuppressLint("ClickableViewAccessibility")
  private void initView() {
    viewTopBg = findViewById(R.id.view_top_bg);
    viewTopBgTransition = findViewById(R.id.view_top_bg_transition);
    toSearchButton = findViewById(R.id.to_search_button);
    llSearchResult = findViewById(R.id.ll_search_result);
    // 联想相关
    pullToRefreshRecyclerView = findViewById(R.id.search_recyclerview);
    searchResultRecyclerView = pullToRefreshRecyclerView.getRefreshableView();

    SkinPage.setBackgroundColor(searchResultRecyclerView, R.color.def_page_bg);
    searchResultRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    searchKeywordRelationAdapter = new SearchKeyWordRelationAdapter(this, searchKeywordRelations);
    searchResultRecyclerView.setAdapter(searchKeywordRelationAdapter);
    pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
    // A tapped suggestion is reported with a 1-based position and the typed text, searched with
    // the current type, and the panel is then hidden.
    searchKeywordRelationAdapter.setOnItemClickListener(
        new SearchKeyWordRelationAdapter.OnItemClickListener() {
          @Override
          public void onItemClick(SearchKeyWordRelationModel model, int position) {
            SearchReportHelper.getInstance().reportWordClick(model.getWord(), model.getScore(), etInput.getText().toString(), position + 1);
            searchByKeywordAndSearchType(model.getWord(), getCurrentSearchType(), "-1");
            clearKeyWordRelationResult();
          }
        });

    flContent = findViewById(R.id.fl_content);
    clSearch = findViewById(R.id.cl_search);
    layoutSearchContent = findViewById(R.id.layout_search_content);


    // An extra of 0 or no extra falls back to status bar height plus 16 dp, placing the box under
    // the status bar.
    int topMargin = getIntent().getIntExtra("SC_KEY_SEARCH_MARGIN_TOP", 0);
    if (topMargin == 0) {
      topMargin =
          DisplayUtils.getStatusBarHeight(context) + DisplayUtils.dpToPxCompat(context, 16.0F);
    }
    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layoutSearchContent.getLayoutParams();
    layoutParams.topMargin = topMargin;
    layoutSearchContent.setLayoutParams(layoutParams);

    tvOperation = findViewById(R.id.tv_operation);
    etInput = findViewById(R.id.et_input);
    ivClearContent = findViewById(R.id.iv_clear_content);
    SvgaImageCache.tintDrawableWithTextColor(tvOperation, ivClearContent);

    etInput.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // Returning false lets the EditText still handle the touch. On the result page with the
        // keyboard hidden and text present, the tap shows the clear button again and re-requests
        // suggestions for that text.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
          if (!keyBoardShow) {
            dotSearchInputClick();
          }
          etInput.setCursorVisible(true);
          if (isSearchResultPage && !keyBoardShow && !TextUtils.isEmpty(etInput.getText().toString())) {
            if (ivClearContent.getVisibility() != View.VISIBLE) {
              ivClearContent.setVisibility(View.VISIBLE);
            }
            startSearch(etInput.getText().toString());
          }
        }
        return false;
      }
    });
    SoftKeyboardWatcher.createWithKeyboard(this, new SoftKeyboardWatcher.OnSoftKeyBoardChangeListener() {
      @Override
      public void onKeyboardHidden(int height) {
        keyBoardShow = false;
      }

      @Override
      public void onKeyboardShown(int height) {
        keyBoardShow = true;
      }
    });

    // The hint shows the helper's last query when one exists, which getInputKeyword later uses as
    // the search word for an empty box.
    etInput.requestFocus();
    etInput.setHint(TextUtils.isEmpty(SearchKeywordHelper.getInstance().getQuery())
        ? getString(R.string.search_input_tips)
        : SearchKeywordHelper.getInstance().getQuery());

    // For search type 111 the keyboard is opened 800 ms later, unless the activity is finishing by
    // then.
    if (mCurrentSearchType == 111) {
      mHandler.postDelayed(new Runnable() {
        @Override
        public void run() {
          if (isFinishing()) {
            return;
          }
          KeyboardUtil.showKeyboardImplicit(SearchActivity.this);
        }
      }, 800);
    }

    // Any touch-down outside the rectangle built from clSearch's screen location and size hides a
    // shown keyboard and the cursor; returning false leaves the touch to the views below.
    findViewById(R.id.root_touch_view).setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
          float x = event.getX();
          float y = event.getY();
          int[] location = DisplayUtils.getLocationOnScreen(clSearch);
          if (x < location[0] || x > location[0] + clSearch.getWidth() ||
              y < location[1] || y > location[1] + clSearch.getHeight()) {
            if (keyBoardShow) {
              KeyboardUtil.hideKeyboard(SearchActivity.this);
              etInput.setCursorVisible(false);
            }
          }
        }
        return false;
      }
    });

    // Reports one box click at startup, as the box is focused without being tapped.
    dotSearchInputClick();
  }

  /*上报点击搜索框事件*/
  private void dotSearchInputClick() {
    String pageName = isSearchResultPage ? SearchKeys.searchResultPageName : SearchKeys.searchPageName;
    SearchReportHelper.getInstance().reportInputClick(pageName);
  }

  private void initListener() {
    tvOperation.setOnClickListener(this);
    ivClearContent.setOnClickListener(this);
    etInput.addTextChangedListener(textWatcher);
    etInput.setOnEditorActionListener(onEditorActionListener);

    etInput.setOnClickListener(this);
    // Registered here and unregistered in both finish and onDestroy.
    searchPageLog.register();
  }

  private void initViewModel() {
    searchViewModel = ViewModelProviders.of(this).get(SearchViewModel.class);
    searchViewModel.getSearchKeyWordRelationResult().observe(this, searchKeyWordRelationObserver);
    userCenterViewModel = ViewModelProviders.of(this).get(UserCenterViewModel.class);
    userCenterViewModel.taskSendActionResults().observe(this, new Observer<Resource<NoneModel>>() {
      @Override
      public void onChanged(@Nullable Resource<NoneModel> resource) {
        // Only success is logged; other statuses are ignored.
        if (resource.status == Status.SUCCESS) {
          DebugLog.printToConsole("SearchActivity", "搜索页面签到成功");
        }
      }
    });

  }

  /**
   * Returns true only when it starts an animation: not already animating, animation type 0 and not
   * in magic window mode. isEintAnim true fades in and adds fragments at the end; false fades out
   * and finishes.
   */
  private boolean startOpenAnimOnAnimType(final boolean isEintAnim) {
    if (isAniming) {
      return false;
    }

    if (getAnimType() != 0) {
      return false;
    }

    // 如果当前是悬浮窗模式，也不需要入场动画
    if (getIntent().getBooleanExtra("SC_KEY_IN_MAGIC_WINDOW_MODE", false)) {
      return false;
    }

    isAniming = true;

    // 获取过渡动画使用的背景高度
    ViewGroup.LayoutParams transitionParams = viewTopBgTransition.getLayoutParams();
    // The transition strip takes its height from the caller, defaulting to 122 dp.
    transitionParams.height = getIntent().getIntExtra("SC_KEY_ANIM_TOP_HEIGHT", DisplayUtils.dpToPxCompat(this, 122.0F));
    viewTopBgTransition.setLayoutParams(transitionParams);

    // Sets the start alpha for each direction so no view shows a stale frame before the first
    // update.
    if (isEintAnim) {
      clSearch.setAlpha(0);
      viewTopBg.setAlpha(0);
      flContent.setAlpha(0);
      viewTopBgTransition.setAlpha(0);
    } else {
      clSearch.setAlpha(1);
      viewTopBg.setAlpha(1);
      flContent.setAlpha(1);
      viewTopBgTransition.setAlpha(1);
    }

    // 上面渐变动画
    ValueAnimator bgAnimator = ValueAnimator.ofFloat(0f, 1f);
    bgAnimator.setDuration(animTime);
    bgAnimator.addUpdateListener(animation -> {
      float progress = animation.getAnimatedFraction();
      // Exiting runs the fraction backwards: a fraction of 0.25 gives alpha 0.75.
      if (!isEintAnim) {
        progress = 1.0f - progress;
      }
      viewTopBg.setAlpha(progress);
    });
    bgAnimator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationStart(Animator animation) {
        TimedFlagEvent.postFlag(isEintAnim);
        if (isEintAnim) {
          isNeedSendCloseEventWhenDestroy = true;
        } else {
          isNeedSendCloseEventWhenDestroy = false;
        }
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        // The enter path adds fragments only after the top background is fully shown; the exit
        // path hides the box, reports the cancel, posts FinishSearchEvent and finishes.
        if (isEintAnim) {
          initFragment();
        } else {
          clSearch.setVisibility(View.INVISIBLE);
          SearchReportHelper.getInstance().reportCancelSearch(isSearchResultPage ? SearchKeys.searchResultPageName : SearchKeys.searchPageName);
          EventDispatcher.getDefault().post(new FinishSearchEvent());
          isAniming = false;
          finish();
        }
      }
    });

    // 下面渐变过渡动画
    ValueAnimator bgTransitionAnimator = ValueAnimator.ofFloat(0f, 1f);
    bgTransitionAnimator.setDuration(animTime - 150);
    bgTransitionAnimator.addUpdateListener(animation -> {
      float progress = animation.getAnimatedFraction();
      if (!isEintAnim) {
        progress = 1.0f - progress;
      }
      clSearch.setAlpha(progress);
      viewTopBgTransition.setAlpha(progress);
      flContent.setAlpha(progress);
    });


    // Enter shows the background first (350 ms) and then the box, strip and content (200 ms); exit
    // plays them in reverse order, so both take 550 ms.
    AnimatorSet animatorSet = new AnimatorSet();
    if (isEintAnim) {
      animatorSet.playSequentially(bgAnimator, bgTransitionAnimator);
    } else {
      animatorSet.playSequentially(bgTransitionAnimator, bgAnimator);
    }
    animatorSet.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        isAniming = false;
      }
    });
    animatorSet.start();
    return true;
  }

  /**
   * 取消按钮或返回键：清空输入或退出搜索
   */
  private void cancelOperation() {
    // 有联想结果或处于搜索结果页时只清空输入
    if (clearKeyWordRelationResult() || isSearchResultPage) {
      etInput.setText("");
      return;
    }

    exitSearchLog();

    // isSearchResultPage is always false here, since the early return above catches true.
    String pageName = isSearchResultPage ? SearchKeys.searchResultPageName : SearchKeys.searchPageName;

    SearchReportHelper.getInstance().reportCancelSearchClick(pageName);

    AudioPlayer.getInstance().stop();
    KeyboardUtil.hideKeyboard(this);

    // Animation type 2 finishes with the normal transition; otherwise the reverse fade is tried,
    // with a plain finish when it cannot start.
    if (getAnimType() == 2) {
      finish();
    } else if (!startOpenAnimOnAnimType(false)) {
      finish();
    }
  }

  private void exitSearchLog() {
    // Throttled to once per second under this key, so back and cancel pressed together report one
    // quit.
    if (ClickThrottle.isActionAllowed("exitSearchLog", 1000)) {
      if (searchPageLog != null) {
        searchPageLog.setPageName(isSearchResultPage ? SearchKeys.searchResultPageName : SearchKeys.searchPageName);
        searchPageLog.reportQuit();
      }
    }
  }

  public TextWatcher textWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      // Empty text hides the clear button and brings back the default fragment; the clear button
      // reappears only when it was INVISIBLE.
      if (TextUtils.isEmpty(s)) {
        resetOperationState(View.INVISIBLE);
        hideSearchResultView();
      } else if (!TextUtils.isEmpty(s) && ivClearContent.getVisibility() == View.INVISIBLE) {
        resetOperationState(View.VISIBLE);
      }
      //执行联想搜索词搜索
      if (s.toString().trim().isEmpty()) {
        clearKeyWordRelationResult();
      } else {
        if (s.toString().equals(SearchKeywordManager.getInstance().getKeyword()) && isFast()) {
          return;
        }
        startSearch(s.toString());
      }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
  };

  public TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
      // Returning false keeps the keyboard's default handling of the action.
      if (actionId == EditorInfo.IME_ACTION_SEARCH) {
        searchByKeywordAndSearchType(getInputKeyword(), getCurrentSearchType(), "-1");
        clearKeyWordRelationResult();
      }
      return false;
    }
  };


  public Observer searchKeyWordRelationObserver = new Observer<Resource<List<SearchKeyWordRelationModel>>>() {
    @Override
    public void onChanged(@Nullable Resource<List<SearchKeyWordRelationModel>> listResource) {
      // Loading and error statuses are ignored. A non-empty list replaces the shown items and
      // reports each shown word with its 1-based position; an empty list clears them.
      if (listResource.status == Status.SUCCESS) {
        List<SearchKeyWordRelationModel> dataList = listResource.data;
        if (dataList != null && !dataList.isEmpty()) {
          searchKeywordRelations.clear();
          searchKeywordRelations.addAll(listResource.data);
          searchKeywordRelationAdapter.notifyDataSetChanged();
          // 上报联想词曝光
          List<SearchKeyWordRelationModel> data = listResource.data;
          int count = listResource.data.size();
          for (int i = 0; i < count; i++) {
            SearchKeyWordRelationModel model = data.get(i);
            SearchReportHelper.getInstance().reportWordShow(model.getWord(), model.getScore(), etInput.getText().toString(), i + 1);
          }
        } else {
          searchKeywordRelations.clear();
          searchKeywordRelationAdapter.notifyDataSetChanged();
        }
      }
    }
  };


  /**
   * 关键词搜索数据
   *
   * @param keyword ：搜索关键词
   */
  private void startSearch(String keyword) {
    // Does nothing while HkKeysKt.isRemapEnabled() is true.
    if (HkKeysKt.isRemapEnabled()) {
      return;
    }
    // The panel is shown before the response arrives, and the keyword is stored so onTextChanged
    // can spot a repeat.
    llSearchResult.setVisibility(View.VISIBLE);
    SearchKeywordManager.getInstance().setKeyword(keyword);
    SearchKeyWordRelationParam param = new SearchKeyWordRelationParam(keyword);
    // 此处只是用于将简体内容转为繁体
    param.setTransformHKText(AppInfoModel.isHKArea(SearchActivity.this));
    searchViewModel.searchKeyWordRelationParam(param);
  }

  /**
   * 通过搜索界面的搜索关键词和搜索类型进行书集搜索
   *
   * @param keyword    ：目标搜索关键词
   * @param searchType ：目标搜索类型
   */
  private void searchByKeywordAndSearchType(String keyword, int searchType, String dotType) {

    // Needs the fragments to exist, which they do not yet during the enter animation. A null or
    // blank keyword only shows a toast.
    if (isFinishing()) {
      return;
    }
    if (mSearchDefaultFragment == null) {
      return;
    }

    if (keyword == null || TextUtils.isEmpty(keyword.trim())) {
      ToastUtils.showShortMessage(this, getString(R.string.search_key_word_empty_tips));
      return;
    }

    // setText triggers onTextChanged synchronously; the clear button is hidden afterwards so it
    // stays hidden.
    etInput.setText(keyword);
    etInput.setCursorVisible(false);
    resetOperationState(View.INVISIBLE);

    if (searchPageLog != null) {
      searchPageLog.setSearchKey(keyword);
    }

    // Computed before isSearchResultPage is set true below, so a search started from the default
    // page reports the default page name.
    String pageName = isSearchResultPage ? SearchKeys.searchResultPageName : SearchKeys.searchPageName;

    // setSaveSearchClickDot(false) suppresses exactly one report, because the flag resets to true
    // here.
    if (isSaveSearchClickDot) {// 为false时跳过本次搜索点击上报
      SearchReportHelper.getInstance().reportSearchClick(pageName, dotType, keyword);
    } else {
      isSaveSearchClickDot = true;
    }

    // The tab click is reported once per activity instance, on its first search.
    if (isTempFirst) {
      isTempFirst = false;
      SearchReportHelper.getInstance().reportSearchTabClick("-1", "0");
    }

    if (mSearchDefaultFragment != null) {
      mSearchDefaultFragment.checkIsHideDelete();
    }
    SearchKeywordHelper.getInstance().setQuery(keyword);
    SearchKeywordManager.getInstance().setKeyword(keyword);
    // Called for its side effect of stamping lastClickTime, so onTextChanged skips a suggestion
    // request for this same keyword within the next second.
    isFast();
    // The keyword is saved to history only when the helper does not already hold it.
    if (!SearchKeywordHelper.getInstance().hasKeyword(keyword)) {
      searchViewModel.saveSearchKeyword(keyword);
    }
    SearchKeywordHelper.getInstance().addCurrentQuery();

    isSearchResultPage = true;
    FragmentManager fm = getSupportFragmentManager();
    if (fm != null) {
      FragmentTransaction transaction = fm.beginTransaction();
      transaction.hide(mSearchDefaultFragment);
      transaction.show(mSearchResultParantFragment);
      // Selects the tab for the given type and clears the previous results before the transaction
      // commits.
      mSearchResultParantFragment.selectTabByType(searchType);
      mSearchResultParantFragment.clearLastSearchResult();
      transaction.commitAllowingStateLoss();
    }

    KeyboardUtil.hideKeyboard(this);

    // 搜索签到
    userCenterViewModel.taskSendAction(new TaskSendActionParam(2,keyword));
  }

  /**
   * 去搜索结果界面
   *
   * @param context      （用于消除startActivity会有动画的问题
   * @param keyword      目标搜索关键词
   * @param searchType   目标搜索类型
   * @param marginTop    搜索框上边距
   * @param marginLeft   搜索框左边距
   * @param iconColor    搜索框文字和图标颜色
   * @param animTopHeight  过渡背景高度
   * @param isMagicWindow 悬浮窗模式
   */
  public static void startSearchActivityByKeywordAndType(Context context, @NotNull String keyword, @NotNull int searchType, @NotNull int marginTop, @NotNull int marginLeft, @NotNull int iconColor, int animTopHeight, boolean isMagicWindow) {
    // 青少年模式登录状态直接返回
    if (UserSession.isYouthModeLoggedIn()) {
      ToastUtils.showShortMessage(context, UserSession.getVisitorUnusableText());
      return;
    }
    // 搜索入口不可用时直接返回
    if (!TabManager.isSearchVisible()) {
      return;
    }
    Intent intent = new Intent(context, SearchActivity.class);
    intent.putExtra("SC_KEY_KEYWORD", keyword);
    intent.putExtra("SC_KEY_SEARCH_TYPE", searchType);
    // Always animation type 0, so the fade-in runs unless isMagicWindow is true.
    intent.putExtra("SC_KEY_OPEN_ANIM", 0);
    intent.putExtra("SC_KEY_SEARCH_MARGIN_TOP", marginTop);
    intent.putExtra("SC_KEY_SEARCH_MARGIN_LEFT", marginLeft);
    intent.putExtra("SC_KEY_SEARCH_ICON_COLOR", iconColor);
    intent.putExtra("SC_KEY_ANIM_TOP_HEIGHT", animTopHeight);
    intent.putExtra("SC_KEY_IN_MAGIC_WINDOW_MODE", isMagicWindow);
    context.startActivity(intent);

    // 关闭当前的动画
    ((Activity) context).overridePendingTransition(0, 0);
  }

  public static void startSearchByKeywordAndTypeOnAnimType(Context context, @NotNull String keyword, @NotNull int searchType, int animType) {
    if (UserSession.isYouthModeLoggedIn()) {
      ToastUtils.showShortMessage(context, UserSession.getVisitorUnusableText());
      return;
    } else if (!TabManager.isSearchVisible()) {
      return;
    }
    Intent intent = new Intent(context, SearchActivity.class);
    intent.putExtra("SC_KEY_KEYWORD", keyword);
    intent.putExtra("SC_KEY_SEARCH_TYPE", searchType);
    intent.putExtra("SC_KEY_OPEN_ANIM", animType);
    context.startActivity(intent);
    // 关闭当前的动画
    if (animType != 2) {
      ((Activity) context).overridePendingTransition(0, 0);
    }
  }

  /**
   * Returns true when called within 1000 ms of the last call that returned false, and stamps the
   * time only on a false result. With lastClickTime 10000, a call at 10600 returns true and keeps
   * 10000; one at 11200 returns false and stores 11200.
   */
  public static synchronized boolean isFast() {
    //时间控制
    long currentTimeMillis = System.currentTimeMillis();
    if ((currentTimeMillis - lastClickTime) < 1000) {
      return true;
    }
    lastClickTime = currentTimeMillis;
    return false;

  }

  @Override
  public void finish() {
    super.finish();
    if (searchPageLog != null) {
      searchPageLog.unregister();
    }
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    // Clearing after super drops everything the framework saved, including view and fragment
    // state, so only the current query survives and onCreate builds new fragments.
    outState.clear();
    outState.putString(TAG_SEARCH_KEY_WORD, SearchKeywordHelper.getInstance().getQuery());
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    mKeyWord = "";
    etInput.removeTextChangedListener(textWatcher);
    isSearchActivityExist = false;
    // Resets shared singletons so the next search screen starts without this query or report
    // context.
    SearchKeywordHelper.getInstance().reset();
    SearchReportHelper.getInstance().release();
    EventBusHelper.unregister(this);

    if (searchPageLog != null) {
      searchPageLog.unregister();
    }

    // Pairs with the flag posted when the enter fade started, closing it when the exit fade never
    // ran.
    if (isNeedSendCloseEventWhenDestroy) {
      TimedFlagEvent.postFlag(false);
    }
  }

  @Override
  public void onStop() {
    super.onStop();
  }


  @Override
  public void onPause() {
    // When leaving with an animated type, the system exit transition is removed.
    if (getAnimType() != 2 && isFinishing()) {
      overridePendingTransition(0, 0);
    }
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    isSearchActivityExist = true;
  }

  @Override
  public void onThemeUpdate() {
    super.onThemeUpdate();
    if (tvOperation != null && ivClearContent != null) {
      SvgaImageCache.tintDrawableWithTextColor(tvOperation, ivClearContent);
    }
  }

  /**
   * Received on the main thread; hides suggestions and shows the result fragment without changing
   * isSearchResultPage.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void searchResultEvent(IntStateEvent event) {
    clearKeyWordRelationResult();
    FragmentManager fm = getSupportFragmentManager();
    if (fm != null) {
      FragmentTransaction transaction = fm.beginTransaction();
      transaction.hide(mSearchDefaultFragment);
      transaction.show(mSearchResultParantFragment);
      transaction.commitAllowingStateLoss();
    }
  }

  @Override
  public void setTheme(int resid) {
    // The passed resid is ignored; the theme follows the open animation type, where no extra means
    // 2 and NoActionBar.
    int animType = getIntent().getIntExtra("SC_KEY_OPEN_ANIM", 2);
    if (animType == 2) {
      super.setTheme(R.style.NoActionBar);
    } else {
      super.setTheme(R.style.SearchTheme);
    }
  }

  @Override
  public void startActivity(Intent intent) {
    // Every activity started from here slides in from the right while this one slides left.
    super.startActivity(intent);
    //A => B跳转时使用A页面的退出动画和B页面的进入动画
    overridePendingTransition(R.anim.activity_anim_right_in, R.anim.activity_anim_left_out);
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View v) {
    int id = v.getId();
    // The operation text behaves like back; the clear button empties the input, which returns to
    // the default page, and stops audio.
    if (id == R.id.tv_operation) {
      cancelOperation();
    } else if (id == R.id.iv_clear_content) {
      etInput.setText("");
      AudioPlayer.getInstance().stop();
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  @Override
  public boolean isSupportedSkin() {
    return true;
  }

  public void hideSearchResultView() {
    // The flag is cleared even before the fragments exist; the default fragment then refreshes its
    // keyword list before being shown.
    isSearchResultPage = false;
    if (mSearchDefaultFragment == null) {
      return;
    }
    mSearchDefaultFragment.refreshSearchKeywords();
    FragmentManager fm = getSupportFragmentManager();
    if (fm != null) {
      FragmentTransaction transaction = fm.beginTransaction();
      transaction.show(mSearchDefaultFragment);
      transaction.hide(mSearchResultParantFragment);
      transaction.commitAllowingStateLoss();
    }
  }

  // 清空 搜索提示 和扩张词
  private boolean clearKeyWordRelationResult() {
    // Returns true only when the panel was visible, which cancelOperation uses to decide that the
    // press was spent clearing.
    if (llSearchResult != null && llSearchResult.getVisibility() == View.VISIBLE) {
      llSearchResult.setVisibility(View.GONE);
      searchKeywordRelations.clear();
      searchKeywordRelationAdapter.notifyDataSetChanged();
      return true;
    }

    return false;
  }

  public String getDefaultKeyword() {
    return mKeyWord;
  }

  @Override
  public String getLogPageName() {
    return "search_result_page";
  }

  @Override
  public void onBackPressed() {
    cancelOperation();
  }

  private int getAnimType() {
    // A missing extra counts as type 2, the plain launch with no fade and the system transitions.
    return getIntent().getIntExtra("SC_KEY_OPEN_ANIM", 2);
  }

  private int mCurrentSearchType = -1;

  public int getCurrentSearchType() {
    // 如果没有赋值过，则从Intent中取值
    if (mCurrentSearchType == -1) {
      mCurrentSearchType = getIntent().getIntExtra("SC_KEY_SEARCH_TYPE", 0);
    }

    return mCurrentSearchType;
  }

  public void setCurrentSearchType(int currentSearchType) {
    mCurrentSearchType = currentSearchType;
  }

  public String getInputKeyword() {
    // An empty box falls back to the hint unless it is the default tips text: with the hint "abc"
    // and no input the result is "abc", and with the tips text it is empty.
    String text = etInput.getText().toString().trim();
    if (TextUtils.isEmpty(text)) {
      String hintString = etInput.getHint().toString();
      if (!TextUtils.equals(hintString, getString(R.string.search_input_tips))) {
        text = hintString;
      }
    }
    return text;
  }

  private boolean isSaveSearchClickDot = true;// 是否上报搜索点击事件

  public void setSaveSearchClickDot(boolean saveSearchClickDot) {
    isSaveSearchClickDot = saveSearchClickDot;
  }

  /**
   * Puts the cursor after the keyword before searching, then hides any suggestions the setText
   * brought up.
   */
  public void onSearchByKeyword(String keyword, int searchType, String dotType) {
    etInput.setText(keyword);
    String inPutText = etInput.getText().toString();
    etInput.setSelection(inPutText.length());
    searchByKeywordAndSearchType(keyword, searchType, dotType);
    clearKeyWordRelationResult();
  }


}
