/*
 * Shows the noble privilege screen: a tab strip and swipeable pager with one fragment per non-null
 * rank, a header with the selected rank's wealth and title, and a three-column grid of privileges
 * shared by all ranks in which the ones the selected rank owns are flagged. onCreate wires the
 * views and LiveData observers, then asks for the basic configuration and the user's own rank. The
 * basic-info observer builds the tabs and fragments and requests the first two ranks. Each rank
 * result passes through updateNobleRankInfoView, which fills the fragment, refreshes the header
 * and grid when that page is current, and caches the model by uuid. Page selection loads the
 * current and neighbouring ranks from that cache or the network and animates the backgrounds.
 */
package com.veldato.maiduidui.activity;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.NobleRankInfoAdapter;
import com.veldato.maiduidui.adapter.NobleRightAdapter;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.common.view.CircleImageView;
import com.veldato.maiduidui.common.view.RatioImageView;
import com.veldato.maiduidui.common.view.tablayout.SlidingTabLayout;
import com.veldato.maiduidui.fragment.NobleRankInfoFragment;
import com.veldato.maiduidui.http.model.NobleRankModel;
import com.veldato.maiduidui.http.model.NobleRankSubModel;
import com.veldato.maiduidui.http.model.NobleRightBasicInfo;
import com.veldato.maiduidui.http.model.NobleRightModel;
import com.veldato.maiduidui.http.params.NobleRankInfoParam;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.util.NobleRankDataHandler;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.WrapContentHeightViewPager;
import com.veldato.maiduidui.view.ZoomOutViewPagerTransformer;
import com.veldato.maiduidui.viewmodel.NobleRightViewModel;

import app.network.Resource;
import app.util5.LegacySpUtil;
import app.util5.SvgaImageCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 全部贵族特权页面
 */
public class AllNobleRightActivity extends BaseActivity {
    /**
     * Root layout whose background colour is animated from the previous rank's colour to the new
     * one on each page selection.
     */
    private ConstraintLayout contentContainerLayout;
    /**
     * Swapped to the selected rank's drawable on each page change, fading alpha from 0.6 to 1 over
     * 400 ms.
     */
    private RatioImageView topbgView;//特权背景
    /**
     * Visible only while page 6 or 7 is selected, otherwise GONE.
     */
    private RatioImageView bottombgView;
    private CircleImageView memberImageView;
    /**
     * Header views are written only when the loaded rank is the pager's current page.
     */
    private TextView nobleRankValueView;
    private TextView nobleRankTitleView;
    private SlidingTabLayout slidingTabLayout;
    private LinearLayout viewPagerContainer;
    /**
     * Pager whose position indexes tabArray, fragmentList and nobleRankModels alike.
     */
    private WrapContentHeightViewPager viewPager;
    private RecyclerView nobleRightRecyclerView;

    private NobleRightViewModel nobleRightViewModel;
    /**
     * Backs the grid using the same nobleRightModelList reference, so that list is edited in place
     * and followed by notifyDataSetChanged rather than reassigned.
     */
    private NobleRightAdapter nobleRightAdapter;
    private NobleRankInfoAdapter nobleRankInfoAdapter;

    /**
     * Two placeholder titles until basic info arrives, then replaced by an array sized to the rank
     * list; read by pager position for tab and header titles.
     */
    private String[] tabArray = {"青铜", "白银"};
    /**
     * Filled once from the basic info; index i is expected to be the fragment of page i.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Shared grid data: the common privileges plus one trailing placeholder cell; only the
     * hasRight flags change per rank.
     */
    private List<NobleRightModel> nobleRightModelList = new ArrayList<>(); //特权列表
    /**
     * Null until the basic-info request succeeds.
     */
    private List<NobleRankModel> nobleRankModels; //贵族等级列表

    //缓存每个等级ID请求的结果
    private HashMap<Long,NobleRankModel> nobleRankModelMap = new HashMap<>();

    /**
     * Ignores every status except SUCCESS, and a success with no data.
     */
    private Observer getNobleBasicInfoObserver = new Observer<Resource<NobleRightBasicInfo>>() {
        @Override
        public void onChanged(@Nullable Resource<NobleRightBasicInfo> resource) {
            if (resource.status == Status.SUCCESS) {
                NobleRightBasicInfo basicInfo =  resource.data;
                if (basicInfo == null) {
                    return;
                }

                nobleRankModels = basicInfo.getNobleRankList();
                if(nobleRankModels != null){

                    // Sized to the whole list, null entries included, so tab index i lines up with
                    // rank index i.
                    tabArray = new String[nobleRankModels.size()];

                    for(int i=0; i< nobleRankModels.size(); i++){
                        NobleRankModel nobleRankModel = nobleRankModels.get(i);
                        if(null != nobleRankModel ){
                            tabArray[i] = nobleRankModel.getRankName();
                            NobleRankInfoFragment nobleRankInfoFragment = new NobleRankInfoFragment();
                            nobleRankInfoFragment.setNobleRankUuid(nobleRankModel.getUuid());
                            //标记是否为最后两个等级
                            boolean isLastTwoRank = (i == nobleRankModels.size() -1 || i == nobleRankModels.size() -2) ? true : false;
                            nobleRankInfoFragment.setLastTwoRank(isLastTwoRank);
                            fragmentList.add(nobleRankInfoFragment);
                        }
                    }
                    // Keeping every page offscreen-alive keeps the fragments in fragmentList
                    // attached, so later direct updates reach live fragments.
                    viewPager.setOffscreenPageLimit(fragmentList.size());
                    nobleRankInfoAdapter = new NobleRankInfoAdapter(getSupportFragmentManager(),tabArray,fragmentList);
                    viewPager.setAdapter(nobleRankInfoAdapter);
                    slidingTabLayout.setViewPager(viewPager);
                    //加载两个等级的信息
                    if(nobleRankModels.size() > 0){
                        // Pages 0 and 1 are requested here directly; the position stored in the
                        // param tells the result observer which tab each answer belongs to.
                        NobleRankModel nobleRankModel = nobleRankModels.get(0);
                        if(null != nobleRankModel ){
                            NobleRankInfoParam nobleRankInfoParam = new NobleRankInfoParam();
                            nobleRankInfoParam.setNobleRankUuid(nobleRankModel.getUuid());
                            nobleRankInfoParam.setPosition(0);
                            nobleRightViewModel.getNobleRankInfo(nobleRankInfoParam);
                        }

                    }
                    // Second rank, requested only when at least two ranks exist.
                    if(nobleRankModels.size() > 1){
                        NobleRankModel nobleRankModel = nobleRankModels.get(1);
                        if(null != nobleRankModel ){
                            NobleRankInfoParam nobleRankInfoParam = new NobleRankInfoParam();
                            nobleRankInfoParam.setNobleRankUuid(nobleRankModel.getUuid());
                            nobleRankInfoParam.setPosition(1);
                            nobleRightViewModel.getNobleRankInfo(nobleRankInfoParam);
                        }

                    }
                }
                //默认展示通用特权列表
                List<NobleRightModel> noblePrivilegeList = basicInfo.getNoblePrivilegeList();//各个等级共有特权
                if(noblePrivilegeList != null){
                    // Clearing first means a repeated success rebuilds the list rather than
                    // appending duplicates.
                    nobleRightModelList.clear();
                    nobleRightModelList.addAll(noblePrivilegeList);
                    // Appended after the server list so the placeholder is always the last grid
                    // cell.
                    nobleRightModelList.add(new NobleRightModel("更多特权待上线"));
                    nobleRightAdapter.notifyDataSetChanged();
                }

            }
        }
    };
    /**
     * Zero until the user's rank arrives; handed to every fragment so each can compare it with its
     * own rank.
     */
    private long myNobleRankUuid;
    /**
     * Works whichever request finishes first: pushes the user's rank uuid to every fragment, then
     * re-applies any rank model already cached, so ranks loaded before this answer are shown again
     * with the user's rank known.
     */
    private Observer getMyNobleRankInfoObserver = new Observer<Resource<NobleRankModel>>() {
        @Override
        public void onChanged(@Nullable Resource<NobleRankModel> resource) {
            if (resource.status == Status.SUCCESS) {
                NobleRankModel nobleRankModel =  resource.data;
                if(nobleRankModel == null ){
                    return;
                }
               myNobleRankUuid = nobleRankModel.getUuid();
               for (int i = 0; i < fragmentList.size(); i++) {
                   // Every entry added to fragmentList is a NobleRankInfoFragment, so the cast
                   // holds.
                   NobleRankInfoFragment fmRank = (NobleRankInfoFragment) fragmentList.get(i);
                   fmRank.setMyNobleRankUuid(myNobleRankUuid);
                   // Guards against the rank list being absent or shorter than the fragment list,
                   // and against null entries.
                   if (nobleRankModels != null && i < nobleRankModels.size() && nobleRankModels.get(i) != null) {
                       NobleRankModel cachedModel = nobleRankModelMap.get(nobleRankModels.get(i).getUuid());
                       if (cachedModel != null) {
                           fmRank.setNobleRankModel(cachedModel);
                       }
                   }
               }

            }
        }
    };

    /**
     * Results come back with the request param attached, which is how an answer is matched to its
     * page and uuid.
     */
    private Observer getNobleRankInfoObserver = new Observer<Resource<NobleRankModel>>() {
        @Override
        public void onChanged(@Nullable Resource<NobleRankModel> resource) {
            if (resource.status == Status.SUCCESS) {
                NobleRankModel nobleRankModel =  resource.data;//贵族信息
                if (nobleRankModel == null) {
                        return;
                    }
                // Without a param both stay -1: the model then fails every position check in
                // updateNobleRankInfoView and is only cached under key -1.
                int position = -1;
                long rankUuid = -1;
                NobleRankInfoParam nobleRankInfoParam = (NobleRankInfoParam) resource.param;
                if(null != nobleRankInfoParam){
                    position = nobleRankInfoParam.getPosition();
                    rankUuid = nobleRankInfoParam.getNobleRankUuid();
                }
                updateNobleRankInfoView(position,rankUuid,nobleRankModel);
            }
        }
    };

    /**
     * Both requests are independent; their observers cope with either finishing first.
     */
    private void initData() {
        //请求获取贵族基本配置信息
        nobleRightViewModel.getNobleBasicInfo();
        //获取用户的贵族会员等级
        nobleRightViewModel.getMyNobleRankInfo();
    }

    /**
     * Must run before initData, since it creates nobleRightViewModel and registers the observers
     * that initData's requests report to.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        initCommonTopBarView();
        setTopBarTitle("贵族特权");
        setTopBarRightText("规则说明");
        setTopBarRightTextColor("#888C92");
        setTopBarRightTextSize(12);

        // Observers are bound to this activity's lifecycle, so results are delivered only while it
        // is started and are dropped when it is destroyed.
        nobleRightViewModel = ViewModelProviders.of(this).get(NobleRightViewModel.class);
        nobleRightViewModel.getNobleBasicInfoResult().observe(this,getNobleBasicInfoObserver);
        nobleRightViewModel.getNobleRankInfoResult().observe(this, getNobleRankInfoObserver);
        nobleRightViewModel.getMyNobleRankInfoResult().observe(this, getMyNobleRankInfoObserver);

        contentContainerLayout = (ConstraintLayout) findViewById(R.id.content_container_layout);
        topbgView = (RatioImageView)findViewById(R.id.noble_rank_right_bg_top_view);
        bottombgView = (RatioImageView)findViewById(R.id.noble_rank_right_bg_bottom_view);
        memberImageView = (CircleImageView)findViewById(R.id.member_imageview);
        nobleRankValueView = (TextView)findViewById(R.id.noble_rank_value_view);
        nobleRankTitleView = (TextView)findViewById(R.id.noble_rank_title_view);
        slidingTabLayout = (SlidingTabLayout)findViewById(R.id.sliding_tab_layout);
        viewPagerContainer = (LinearLayout)findViewById(R.id.viewpager_container);
        viewPager = (WrapContentHeightViewPager)findViewById(R.id.viewpager);
        viewPager.addOnPageChangeListener(onPageChangeListener);
        viewPager.setPageTransformer(true, new ZoomOutViewPagerTransformer());

        nobleRightRecyclerView = (RecyclerView) findViewById(R.id.noble_right_recyclerview);
        // Three privilege cells per row.
        nobleRightRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        nobleRightAdapter = new NobleRightAdapter(nobleRightModelList);
        nobleRightRecyclerView.setAdapter(nobleRightAdapter);
        // Header avatar comes from the logged-in user's head image URL.
        SvgaImageCache.getInstance().loadDefaultLogo(this, memberImageView, UserSession.getInstance().getUser().getHeadimgurl());

        //使其ViewPager可以滑动
        viewPagerContainer.setOnTouchListener(new View.OnTouchListener() {
            // Forwards touches on the surrounding container to the pager so swipes there also move
            // pages; the pager's return value decides whether the touch is consumed.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return viewPager.dispatchTouchEvent(event);
            }
        });

    }

    // 入口方法
    public static void startIntent(Context context) {
        // A stored value of "0" (also the default when nothing is stored) opens this native
        // screen; any other value is treated as a URL for the web screen.
        String enterUrl = LegacySpUtil.getStringOrDefault("NOBLE_INTRODUCE_ENTER","0");
        if("0".equals(enterUrl)) {
            Intent intent = new Intent(context, AllNobleRightActivity.class);
            context.startActivity(intent);
        }else{
            WebActivity.startIntent(context, enterUrl);
        }
    }


    /**
     * Shared by network results and cache hits. Renames the model to its tab title, merges the
     * privilege lists of all its sub-entries into one local list, refreshes the header and grid
     * only for the current page, updates the page's fragment, and finally caches the model under
     * the given uuid.
     */
    private void updateNobleRankInfoView(int position,long uuid,NobleRankModel nobleRankModel) {
        //更新position showname
        if (position >= 0 && position < tabArray.length) {
            // Overwrites the server name with the tab title; safe to repeat for cached models
            // since the value is the same.
            nobleRankModel.setRankName(tabArray[position]);
        }

        //封装贵族信息
        List<NobleRightModel> nobleRightModelList = new ArrayList<>();
        // The local list shadows the field and holds only this rank's privileges, which are used
        // to flag the shared grid.
        List<NobleRankSubModel> nobleRankSubList = nobleRankModel.getNobleInfoList(); //贵族特权信息的list

        if (nobleRankSubList != null) {
            for (int i =0; i< nobleRankSubList.size(); i++) {
                NobleRankSubModel nobleRankSubModel = nobleRankSubList.get(i);
                if (nobleRankSubModel != null){
                    // The rank's wealth limit is taken from the first sub-entry only.
                    if(i == 0) {//贵族等级的财富值
                        nobleRankModel.setWealthLimit(nobleRankSubModel.getWealthLimit());
                    }
                    List<NobleRightModel> itemNobleRightModelList = nobleRankSubModel.getPrivilegeList();
                    if (itemNobleRightModelList != null) {
                        nobleRightModelList.addAll(itemNobleRightModelList);
                    }
                }
            }
        }
        //根据滑动的顺序信息，更新界面
        if (position == viewPager.getCurrentItem()) {
            // Off-screen preloads skip this block: if page 2 is showing and position 3 arrives,
            // only fragment 3 and the cache change.
            nobleRankValueView.setText(String.valueOf(nobleRankModel.getWealth()));
            nobleRightAdapter.setNobleRankUuid(nobleRankModel.getUuid());

            if(position >= 0 && position < tabArray.length) {
                nobleRankTitleView.setText("贵族·" + tabArray[position] + "特权");
                nobleRightAdapter.setNobleRankName(tabArray[position]);
            }

            updateNobleRightListView(nobleRightModelList);
        }

        //更新已经创建好的fragment
        if (position >=0 && position < fragmentList.size()) {
            // Fragment of the same index, given the user's rank too so it can compare.
            NobleRankInfoFragment fmRank = (NobleRankInfoFragment)fragmentList.get(position);
            if (fmRank != null) {
                fmRank.setMyNobleRankUuid(myNobleRankUuid);
                fmRank.setNobleRankModel(nobleRankModel);
            }
        }
        // Cached last; later page selections for this uuid re-render from here instead of
        // requesting again.
        nobleRankModelMap.put(uuid,nobleRankModel);

    }


    /**
     * A null or empty list returns early, leaving the previous rank's flags in place. Otherwise
     * each grid entry is flagged when some entry in the list has an equal code; for grid [A, B, C]
     * and rank list [A, C], A and C get true and B gets false.
     */
    private void updateNobleRightListView(List<NobleRightModel> privilegeList) {
        if (privilegeList == null ||  privilegeList.size()<=0) {
            return;
        }
        //标记当前等级拥有的特权
        for (int i = 0; i < nobleRightModelList.size(); i++) {
            NobleRightModel nobleRightModel = nobleRightModelList.get(i);
            if(nobleRightModel != null) {
                // Reset before searching so flags from the previously shown rank do not carry
                // over.
                nobleRightModel.setHasRight(false);
                for (int j=0; j< privilegeList.size();j++) {
                    NobleRightModel targetNobleRightModel = privilegeList.get(j);
                    if(targetNobleRightModel != null &&
                            TextUtils.equals(targetNobleRightModel.getCode(),nobleRightModel.getCode())){
                        nobleRightModel.setHasRight(true);
                        break;
                    }
                }
            }
        }

        nobleRightAdapter.notifyDataSetChanged();
    }

    @Override
    public void finish() {
        super.finish();
        // After super.finish, each rank fragment is told to release its SVGA animations.
        if(fragmentList.isEmpty()){
            return ;
        }
        for (Fragment f:fragmentList) {
            if(f instanceof NobleRankInfoFragment){
                ((NobleRankInfoFragment) f).clearSVGA();
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The rule link comes from the stored "NOBLE_RULE" value; empty or "0" means no link and
        // the click does nothing.
        if (v.getId() == R.id.topbar_right_textview) { //规则
            String ruleUrl = LegacySpUtil.getStringOrDefault("NOBLE_RULE","0");
            if(TextUtils.isEmpty(ruleUrl) || "0".equals(ruleUrl))
                return;
            WebActivity.startIntent(AllNobleRightActivity.this, ruleUrl);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_all_noble_right);

        initView();
        initData();
    }


    /**
     * -1 until the first page selection; the rank colour the background fades from on the next
     * selection.
     */
    private long lastNobleRankUuid = -1;

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Loads the selected rank and both neighbours so adjacent pages already have data when
            // swiped; out-of-range positions return -1 with no request. On page 0, for example,
            // ranks 0 and 1 load and -1 is ignored.
            long nobleRankUuid = loadNobleRankUuid(position);
            loadNobleRankUuid(position - 1);
            loadNobleRankUuid(position + 1);
            topbgView.setImageResource(NobleRankDataHandler.getInstance().getTopBgRes(nobleRankUuid));
            ObjectAnimator animator = ObjectAnimator.ofFloat(topbgView, "alpha", 0.6f, 1f);
            animator.setDuration(400);
            animator.start();

            // Only pages 6 and 7 show a bottom background, each with its own drawable and a 1 s
            // fade; every other page hides it.
            if (position == 6 || position == 7) {
                bottombgView.setVisibility(View.VISIBLE);
                if (position == 6) {
                    bottombgView.setImageResource(R.drawable.noble_rank_right_bg_bottom_1);
                } else {
                    bottombgView.setImageResource(R.drawable.noble_rank_right_bg_bottom_2);
                }

                ObjectAnimator bottombganimator = ObjectAnimator.ofFloat(bottombgView,"alpha", 0.6f, 1f);
                bottombganimator.setDuration(1000);
                bottombganimator.start();
            } else {
                bottombgView.setVisibility(View.GONE);
            }

            //颜色渐变
            int fromColor = Color.parseColor(NobleRankDataHandler.getInstance().getRankColor(lastNobleRankUuid));
            // Fades from the previous rank's colour to the new one over 200 ms; ArgbEvaluator
            // interpolates each colour channel instead of the packed int.
            int toColor = Color.parseColor(NobleRankDataHandler.getInstance().getRankColor(nobleRankUuid));

            ObjectAnimator colorAnimator = ObjectAnimator.ofInt(contentContainerLayout,"backgroundColor", fromColor, toColor);
            colorAnimator.setDuration(200);
            colorAnimator.setEvaluator(new ArgbEvaluator());
            colorAnimator.start();

            // Stored after the animation is set up so the next selection starts from this rank's
            // colour.
            lastNobleRankUuid = nobleRankUuid;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };


    /**
     * Returns the rank uuid at position, or -1 when the position is out of range or the entry is
     * null. A cached rank is re-rendered at once, refreshing the header when it is the current
     * page. Otherwise a request carrying the position and uuid is sent, and its answer arrives
     * through getNobleRankInfoObserver.
     */
    private long loadNobleRankUuid(int position) {
        if (position < 0 || position >= nobleRankModels.size()) {
            return -1;
        }
        NobleRankModel nobleRankModel = nobleRankModels.get(position);
        if(null != nobleRankModel) {
            long nobleRankUuid = nobleRankModel.getUuid();
            //加载等级信息，已缓存的直接更新
            NobleRankModel nobleRankModelTemp = nobleRankModelMap.get(nobleRankUuid);
            if (nobleRankModelTemp == null) {
                NobleRankInfoParam nobleRankInfoParam = new NobleRankInfoParam();
                nobleRankInfoParam.setNobleRankUuid(nobleRankUuid);
                nobleRankInfoParam.setPosition(position);
                nobleRightViewModel.getNobleRankInfo(nobleRankInfoParam);
            }else {
                updateNobleRankInfoView(position,nobleRankUuid,nobleRankModelTemp);
            }

            return nobleRankUuid;
        }else {
            return -1;
        }
    }

}
