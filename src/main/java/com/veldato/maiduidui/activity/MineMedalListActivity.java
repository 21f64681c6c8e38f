/*
 * Shows the user's medal wall: a header with the highlighted medal, two pages of medals, an empty
 * or error state and a share button. onCreate wires the views and observers and then requests the
 * medal list. The list observer hands a successful result to showData, which stores the model
 * once, builds the two pages and asks to clear the page guide. The stored medalListModel is read
 * by the header refresh, the medal-wear handler, the share button and getMedalListModel. These
 * return early or pass null until the first non-null load. Page index and medal type are linked
 * through tabPositionToType: page 0 holds type 1 and page 1 holds type 0.
 */
package com.veldato.maiduidui.activity;

import ad.reward.AdResultListener;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.common.adapter.CommontFragmentPagerAdapter;
import com.veldato.maiduidui.controller.MineMedalListController;
import com.veldato.maiduidui.fragment.MineMedalListTabFragment;
import com.veldato.maiduidui.http.model.EmptyModel;
import com.veldato.maiduidui.http.model.MineMedalListModel;
import com.veldato.maiduidui.http.params.ClearMyPageGuideParam;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.view.ErrorDataView;
import com.veldato.maiduidui.view.HeadListScrollView2;
import com.veldato.maiduidui.view.MedalTopHeadView;
import com.veldato.maiduidui.viewmodel.MemberPageViewModel;
import com.veldato.maiduidui.viewmodel.UserCenterViewModel;

import ad.shortvideo.pendant.ToastMessage;

import com.veldato.maiduidui.log.LogManager;
import app.common.DebugLog2;
import app.common.ScreenUtil;
import app.common.ShareManager;
import app.event.MediaEvent;
import app.event2.CountEvent;
import app.network.Resource;
import plugins.PluginRegistry;
import app.util5.DisplayUtils;
import app.util5.DrawableUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的-勋章墙
 */
public class MineMedalListActivity extends BaseActivity {
    private MedalTopHeadView head;       //顶部头像视图
    private View layoutMedalTitle;//主标题根布局
    private View newMedalRedView;//新勋章小红点视图

    private TextView textPageTab1;//tab视图
    private TextView textPageTab2;

    private View layoutNone;//显示该用户没有勋章的视图
    private ErrorDataView netErrorView;
    private ViewPager viewPager;//下方切花视图

    private HeadListScrollView2 headListScrollView;//滚动视图
    private View layoutContent;//layoutContent内容视图背景
    private View layoutTitle;//layoutTitle视图

    private View viewTabCenter;//tab中间视图
    private View viewTabIndex;//tab跟随指示器视图
    private View medalListScrollView;//滚动视图本身
    /**
     * 视图模型
     */
    private MemberPageViewModel viewModel;
    /**
     * Stays null until the first successful non-null result; showData uses it as a one-time guard
     * so the pages are never built twice.
     */
    private CommontFragmentPagerAdapter adapter;
    /**
     * Page fragments in pager order: index 0 is the type-1 list and index 1 the type-0 list,
     * filled once by showData.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private MineMedalListController controller;

    private final String TAG = MineMedalListActivity.class.getSimpleName();

    // Observe data transaction events.
    private Observer<Resource<MineMedalListModel>> getMineMedalListObserver = new Observer<Resource<MineMedalListModel>>() {
        // Any status other than LOADING first closes the loading dialog; only SUCCESS reaches
        // showData, while every other status, such as an error, just toasts result.message.
        @Override
        public void onChanged(@Nullable Resource<MineMedalListModel> result) {
            if (result.status == Status.LOADING) {
                showLoadingDialog();
                return;
            } else {
                hideLoadingDialog();
            }
            switch (result.status) {
                default:
                    toastShort(context, result.message);
                    break;
                case SUCCESS:
                    showData(result.data);
                    break;
            }
        }
    };

    private int screenWidth;

    /**
     * Set only on the first successful non-null load and then edited in place by
     * handlerMedalWearEvent; later loads do not replace it.
     */
    private MineMedalListModel medalListModel;


    private UserCenterViewModel userCenterViewModel;
    /**
     * 清除我的页面引导的结果
     */
    private Observer<Resource<EmptyModel>> clearMyPageGuideObserver = new Observer<Resource<EmptyModel>>() {
        @Override
        public void onChanged(Resource<EmptyModel> result) {
            switch (result.status) {
                // Only SUCCESS posts CountEvent(1) (the mine page clears its medal flag); failures are silently ignored.
                case SUCCESS:
                    CountEvent.post(1);
                    break;
            }
        }
    };

    public static void start(Context context){
        context.startActivity(new Intent(context,MineMedalListActivity.class));
    }
    /**
     * 佩戴勋章事件的监听
     */
    @Subscribe(threadMode= ThreadMode.MAIN)//不可以是静态的
    public void handlerMedalWearEvent(MediaEvent event){
        // Events that arrive before the list has loaded are dropped, not queued.
        if (medalListModel==null){
            return;
        }
        // Upserts by medal type: an existing bean of that type is overwritten, otherwise a new one
        // is appended, creating the list when it is null.
        MineMedalListModel.MemberMedalsBean bean=medalListModel.findMemberMedalByType(event.getType());
        if (bean==null){
            bean=new MineMedalListModel.MemberMedalsBean();
            if (medalListModel.getMemberMedals()==null){
                ArrayList<MineMedalListModel.MemberMedalsBean> beans=new ArrayList<>();
                medalListModel.setMemberMedals(beans);
            }
            medalListModel.getMemberMedals().add(bean);
        }
        // Fields are copied across as the code pairs them: duration to uuid, progress to parent
        // uuid, type to medal type, url to name and name to obtained icon.
        bean.setUuid(event.getDuration());
        bean.setParentMedalUuid(event.getProgress());
        bean.setMedalType(event.getType());
        bean.setName(event.getUrl());
        bean.setObtainedIcon(event.getName());
        //确保刷新头部
        if (viewPager!=null){
            // Refreshes the header for the visible page's type, so wearing a medal of the other
            // type only updates the stored model.
            changeTopMedal(tabPositionToType(viewPager.getCurrentItem()));
        }
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        super.onClick(v);

        // Tabs map to pages crosswise: tab 1 opens page 1 (type 0) and tab 2 opens page 0 (type
        // 1).
        if (textPageTab1==v){
            viewPager.setCurrentItem(1);
        }else  if (textPageTab2==v){
            viewPager.setCurrentItem(0);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PluginRegistry.Companion.loadUmengSdk();
        setContentView(R.layout.activity_mine_medal_list);

        //初始化基础view
        head=findViewById(R.id.head);
        layoutMedalTitle=findViewById(R.id.layout_medal_title);
        newMedalRedView=findViewById(R.id.new_medal_red_view);
        textPageTab1=findViewById(R.id.text_page_tab_1);
        textPageTab2=findViewById(R.id.text_page_tab_2);
        textPageTab1.setOnClickListener(this);
        textPageTab2.setOnClickListener(this);
        layoutNone=findViewById(R.id.layout_none);
        netErrorView=findViewById(R.id.netErrorView);
        viewPager=findViewById(R.id.view_pager);
        headListScrollView=findViewById(R.id.head_scroll_layout);
        layoutContent=findViewById(R.id.layout_content);
        layoutTitle=findViewById(R.id.layout_title);
        viewTabCenter=findViewById(R.id.view_tab_center);
        viewTabIndex=findViewById(R.id.view_tab_index);
        //返回按钮
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        findViewById(R.id.img_share_medal).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                LogManager.logEvent(MddApplication.getApp(), "mymedal_page","medal_item_share_click","-1",LogFormatter.emptyLogRecord());
                // When the clipboard check fails, the click is still tracked before returning, the
                // same as on the normal path.
                if(!ShareManager.checkClipboardAllowed(context, true)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // medalListModel is passed as it is, so it is null if the list has not loaded yet.
                controller.toDownMedalCoverFile(medalListModel);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Both observers are registered before the first getMineMedals request at the end of
        // onCreate.
        viewModel = ViewModelProviders.of(this).get(MemberPageViewModel.class);
        viewModel.getMineMedalResult().observe(this, getMineMedalListObserver);
        userCenterViewModel = ViewModelProviders.of(this).get(UserCenterViewModel.class);
        userCenterViewModel.getClearMyPageGuideResults().observe(this, clearMyPageGuideObserver);


        // The controller follows this activity's lifecycle and is also used by the share button.
        controller=new MineMedalListController(this);
        getLifecycle().addObserver(controller);
        //头部占位处理--设置占位高度
        int statusBarHeight=ScreenUtil.getStatusBarHeight(context);
        // layoutTitle must sit in a FrameLayout because its params are cast to
        // FrameLayout.LayoutParams. The bar becomes 48dp plus the status bar, with the status bar
        // height as top padding, and the same height becomes headListScrollView's top limit. For
        // example, 48dp at density 3 plus a 72px status bar gives 216px.
        FrameLayout.LayoutParams lp=(FrameLayout.LayoutParams) layoutTitle.getLayoutParams();
        lp.height=DisplayUtils.dpToPx(context,48.0F)+statusBarHeight;
        layoutTitle.setLayoutParams(lp);
        layoutTitle.setPadding(0,statusBarHeight,0,0);
//        要求headListScrollView控件, 和layoutTitle一样大了。
        headListScrollView.setLimitTop(lp.height);

        // medalListScrollView points at the same layout_content view as layoutContent.
        medalListScrollView=findViewById(R.id.layout_content);
        {// 背景处理
            float c20= DisplayUtils.dpToPx(context,20.0F);
            // Read as four x/y corner pairs starting top-left, as GradientDrawable radii are, this
            // rounds only the top two corners by 20dp and leaves the bottom corners square.
            float[] r20=new float[]{c20,c20,c20,c20,0,0,0,0};
            DrawableUtils.applyBackground(layoutContent,
                    DrawableUtils.strokedSolidRadii(context, 0xffffffff, 0xffffffff ,0.0F,r20));
            //分割线背景
            DrawableUtils.applyBackground(viewTabCenter,
                    DrawableUtils.roundedGradientDp(context, 0xFFC8C8C8,0x00979797,
                            1, GradientDrawable.Orientation.TOP_BOTTOM));
            //指标视图背景
            DrawableUtils.applyBackground(viewTabIndex,
                    DrawableUtils.roundedGradientDp(context, 0xFFFFC000,0x00FFC401,
                            4, GradientDrawable.Orientation.LEFT_RIGHT));

        }
        //实现跟随移动
        screenWidth = DisplayUtils.getWindowWidth(this);
        // Worked for a 1080px-wide screen at density 3: 130dp is 390px, so itemWidthHalf is
        // (1080-390)/2 = 345.
        int itemWidthHalf = (screenWidth - DisplayUtils.dpToPx(context,130.0F) )/2 ;


        // This listener moves the indicator and refreshes the header; the second listener, added
        // in showData, relinks the scroll view to the visible list.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                //根据position 去设置 子VIEW的属性
                //获取改变的子控件
                DebugLog2.printToConsole(TAG, "onPageScrolled:" + position+" "+positionOffset+" "+positionOffsetPixels);
                //Get the layout parameters of the sliding bar
                FrameLayout.LayoutParams lp= (FrameLayout.LayoutParams) viewTabIndex.getLayoutParams();

                // Distance the indicator travels per page: with itemWidthHalf 345 at density 3,
                // (345-318)*2 + 468 = 522px.
                int offsetWith=(itemWidthHalf-DisplayUtils.dpToPx(context,106.0F))*2+ DisplayUtils.dpToPx(context,156.0F);
                // The margin starts at 50dp (150px) on page 0 and grows linearly with
                // position+positionOffset, so halfway to page 1 it is 150+261 = 411px and on page
                // 1 it is 672px.
                lp.leftMargin = (int) (DisplayUtils.dpToPx(context,50.0F)+offsetWith*(position+positionOffset));
                //Set the layout parameters to the sliding bar
                viewTabIndex.setLayoutParams(lp);
            }

            @Override
            public void onPageSelected(int position) {
                // The header follows the selected page's type; selecting page 1 (type 0) also
                // hides the new-medal dot through changeTopMedal.
                int curType= tabPositionToType(position);
                changeTopMedal(curType);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        //netErrorView
        netErrorView.setCallBack(new ErrorDataView.ErrorDataCallback() {
            @Override
            public void errorDataCallBack(int pos) {
                // Retry repeats the same request, and the observer then drives the loading dialog
                // and showData again.
                viewModel.getMineMedals(new NoneParam());
            }
        });
        viewModel.getMineMedals(new NoneParam());

       LogManager.logEvent(MddApplication.getApp(),"mymedal_page","mymedal_page_show","-1",LogFormatter.emptyLogRecord());
    }
    /**
     * tab位置转为类型
     */
    private  int  tabPositionToType(int  position){
        // Any position other than 0 maps to type 0, e.g. 0 gives 1 and 1 gives 0.
        return position==0? 1:0;
    }

    /**
     * 根据类型更新头部勋章信息
     */
    private void changeTopMedal(int type){
        // The dot is hidden as soon as type 0 is shown, even before the model is loaded, and this
        // method never shows it again.
        if (type==0){
            newMedalRedView.setVisibility(View.GONE);
        }
        if (medalListModel==null){
            return;
        }
        MineMedalListModel.MemberMedalsBean bean=medalListModel.findMemberMedalByType(type);
        // With no medal of this type, the header is bound with four nulls.
        if (bean==null){
            head.bind(null,null,null,null);
        }else{
            // uuid and parent uuid are passed as strings via String.valueOf.
            head.bind(String.valueOf(bean.getUuid()), String.valueOf(bean.getParentMedalUuid()),
                    bean.getObtainedIcon(),bean.getName());
        }
    }
    private void showData(MineMedalListModel medalListModel) {
        // A null result shows both the empty view and the error view, whose retry reloads the
        // list.
        if (medalListModel == null) {
            layoutNone.setVisibility(View.VISIBLE);
            netErrorView.setVisibility(View.VISIBLE);
        } else {

            layoutMedalTitle.setVisibility(View.VISIBLE);

            layoutNone.setVisibility(View.GONE);
            netErrorView.setVisibility(View.GONE);


            // Results that arrive after the pager is built only reset visibility; the stored
            // model, pages and red dot keep the values from the first load.
            if (adapter != null) {
                return;
            }

            this.medalListModel = medalListModel;

            // Order matters: index 0 must be the type-1 page to match tabPositionToType.
            fragments.add(MineMedalListTabFragment.create(1));
            fragments.add(MineMedalListTabFragment.create(0));

            // The dot appears only when the model reports at least one new live medal.
            if (this.medalListModel.getNewLiveMedalSize() > 0) {
                newMedalRedView.setVisibility(View.VISIBLE);
            } else {
                newMedalRedView.setVisibility(View.GONE);
            }
            // The pager is built only here; afterwards the header is set for page 0's type 1 and
            // the guide-clear request is sent once, and a successful response posts CountEvent
            // through clearMyPageGuideObserver.
            adapter = new CommontFragmentPagerAdapter(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(adapter);

            // On every page change, onPageSelected here links the visible fragment's list to the
            // header scroll view.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    MineMedalListTabFragment fragment = (MineMedalListTabFragment) fragments.get(position);
                    headListScrollView.setRecyclerView(fragment.getRecycleView());
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            //延迟关联第一个tab的列表
            viewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // ViewPager does not call onPageSelected for its initial page, so page 0's
                    // list is linked here after 500ms, which gives the pager time to create that
                    // fragment.
                    headListScrollView.setRecyclerView(((MineMedalListTabFragment) fragments.get(0)).getRecycleView());
                }
            }, 500);
            //默认重亮类型
            changeTopMedal(tabPositionToType(0));
            //清理引导数据
            userCenterViewModel.setClearMyPageGuideParam(new ClearMyPageGuideParam(1));
        }
    }
    @Override
    public int getDefLocalNightModel() {
        return 1;
    }

    @Override
    public boolean isStatusBarDarkFont() {
        return true;
    }

    @Override
    public String getLogPageName() {
        // The same page name is used by the show and share events logged above.
        return "mymedal_page";
    }

    /**
     * Null until the first successful non-null load.
     */
    public MineMedalListModel getMedalListModel() {
        return medalListModel;
    }

    /**
     * Builds a toast telling the user that no medal is unlocked yet; its channel callback opens
     * TaskCenterActivity, and the toast is handed to putMddToastData from the base class.
     */
    public void toastNotMedalShare(){
        ToastMessage toastMessage = ToastMessage.createEmpty();
        toastMessage.setTag("前往");
        toastMessage.setText("当前未解锁勋章哦，完成任务即可获得勋章");
        toastMessage.setChannel(new AdResultListener() {
            @Override
            public void onResult(ToastMessage toast) {
                TaskCenterActivity.startIntent(context);
            }
        });
        putMddToastData(toastMessage);
    }
}
