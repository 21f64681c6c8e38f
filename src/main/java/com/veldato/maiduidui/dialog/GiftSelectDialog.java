/*
 * A bottom dialog for choosing and sending a gift. It splits the gift list from LiveGiftManager
 * into pages held by two ViewPagers: pages of 8 slots shown in portrait and pages of 7 slots shown
 * in landscape, with a row of dots marking the current page. Selection state sits in static fields
 * of GiftSelectPageView and is shared with every page. Pages report taps through selectGift(). The
 * send button checks that selection and the package count, then hands the gift to
 * GiftChosenListener. A Handler refreshes all pages 2 seconds after binding and after each send,
 * and onDismiss cancels it.
 */
package com.veldato.maiduidui.dialog;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.CommontFragmentPagerAdapter;
import com.veldato.maiduidui.common.dialog.BaseBottomDialog;
import com.veldato.maiduidui.http.model.GiftPackageModel;
import com.veldato.maiduidui.http.model.LiveGiftInfo;
import com.veldato.maiduidui.log.LogFormatter;

import java.util.ArrayList;
import java.util.List;

import app.util5.DeviceInfo;
import app.util5.DrawableUtils;

import com.veldato.maiduidui.log.LogManager;

import app.common.toast.ToastUtils;

import app.common.LiveGiftManager;
import app.common.DebugLog2;

import app.common2.DensityUtils;

/**
 * Implements SelectListener so every page can call back here when the user taps a gift slot.
 */
public class GiftSelectDialog extends BaseBottomDialog implements View.OnClickListener, GiftSelectPageView.SelectListener {
    private ViewPager viewPagerVertical;
    /**
     * The page lists are only filled while empty, so when bindView runs again the same fragments
     * are reused and the page count set on the first build stays.
     */
    private List<Fragment> verticalViews = new ArrayList<>();
    private List<Fragment> horizontalViews = new ArrayList<>();
    private ViewPager viewPagerHorizontal;
    private CommontFragmentPagerAdapter adapterVertical;
    private CommontFragmentPagerAdapter adapterHorizontal;
    /**
     * Filled from the screen size in bindView and used to set the landscape pager height.
     */
    private int viewPortWidth;   // 视窗宽度
    private int viewPortHeight;  // 视窗高度
    private GiftChosenListener listener;
    private TextView textSend;
    private TextView textMoney;
    private TextView textPay;
    /**
     * Chooses the log location passed to LogManager: "live_page_host" when true, "live_page"
     * otherwise.
     */
    private boolean isLive=false;
    private LinearLayout pageIndexLayout;
    /**
     * One dot per page of the visible pager; createPageIndexView rebuilds it and changeIndexStyle
     * recolours it.
     */
    private List<View>indexViews=new ArrayList<>();
    /**
     * Dot backgrounds for the current page (white) and other pages (#262626).
     */
    private GradientDrawable selectBg;
    private GradientDrawable defaultBg;
    @Override
    public int getLayoutRes() {
        return R.layout.dialog_gift_select;
    }

    @Override
    public void bindView(View view) {
        DebugLog2.printToConsole("礼物选择","礼物选择: bindView");
        textSend = view.findViewById(R.id.textSend);
        textMoney = view.findViewById(R.id.textMoney);
        textPay = view.findViewById(R.id.textPay);
        pageIndexLayout=view.findViewById(R.id.pageIndexLayout);
        int[] screenSize = DeviceInfo.getScreenSize(getResources());
        viewPortWidth = screenSize[0];
        viewPortHeight = screenSize[1];
        textSend.setOnClickListener(this);


        // Transparent fill with a white 1-width stroke and corner value 30.
        DrawableUtils.applyBackground(textPay, DrawableUtils.strokedRoundedColored(getContext(), Color.parseColor("#00000000"), Color.WHITE, 1, 30));
        // The selection is static, so a gift chosen the last time the dialog was open can already
        // light the send button here.
        changeSendBtnStyle(GiftSelectPageView.getSelectGift()!=null);
        initVerticalViewPager(view);
        initHorizontalViewPager(view);
        toShowSelect();
        // These backgrounds must exist before configChanged builds the dots, which is why they are
        // created before the call just below.
        selectBg= DrawableUtils.strokedSolidRect(getContext(),Color.WHITE);
        defaultBg= DrawableUtils.strokedSolidRect(getContext(),Color.parseColor("#262626"));
        configChanged();
        // First page refresh after 2 seconds; onDismiss removes any refresh still pending.
        handler.sendEmptyMessageDelayed(REFRESH_GIFT_NUM,2000);
    }

    private void toShowSelect() {

    }

    /**
     * Lights the dot at index and resets all others; an index outside the list leaves every dot in
     * the default colour.
     */
    private  void changeIndexStyle(int index){
        for (int i=0,indexViewsSize=indexViews.size();i<indexViewsSize;i++){
            if(i==index){
                DrawableUtils.applyBackground(indexViews.get(i),selectBg);
            }else {
                DrawableUtils.applyBackground(indexViews.get(i),defaultBg);
            }
        }
    }

    /**
     * Send button is orange when a gift is selected and grey (color_999) when none is.
     */
    private void changeSendBtnStyle(boolean isSelectGift){
        if(isSelectGift){
            DrawableUtils.applyBackground(textSend,DrawableUtils.strokedRoundedColored(getContext(),getContext().getResources().getColor(R.color.oragne),getContext().getResources().getColor(R.color.oragne),1,30) );
        }else {
            DrawableUtils.applyBackground(textSend,DrawableUtils.strokedRoundedColored(getContext(),getContext().getResources().getColor(R.color.color_999),getContext().getResources().getColor(R.color.color_999),1,30) );
        }
    }

    private void initVerticalViewPager(View view) {
        viewPagerVertical = view.findViewById(R.id.viewPager_vertical);
        if (verticalViews.isEmpty()) {
            // Enough pages for every gift. For example, 10 gifts give (10-1)/8+1 = 2 pages, and
            // 0 gifts still give 1 page.
            int pageSize = (LiveGiftManager.getInstance().getLiveGiftInfoList().size() - 1) / 8 + 1;
            for (int i = 0; i < pageSize; i++) {
                // Page i shows entries i*8 through i*8+7 of the gift list; false selects the
                // two-row slot layout.
                GiftSelectPageView giftSelectPageView = GiftSelectPageView.newInstance(i, 8,false);
                giftSelectPageView.setListener(this);
                verticalViews.add(giftSelectPageView);
            }
        }
        // A new adapter is built on the child fragment manager every time the view is bound, over
        // the same fragment list.
        adapterVertical = new CommontFragmentPagerAdapter(getChildFragmentManager(), verticalViews);
        viewPagerVertical.setAdapter(adapterVertical);
        viewPagerVertical.addOnPageChangeListener(verticalListener);
    }

    private void initHorizontalViewPager(View view) {
        viewPagerHorizontal = view.findViewById(R.id.viewPager_horizontal);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewPagerHorizontal.getLayoutParams();
        // For example, a 1080x1920 screen gives 1920/7 = 274 px, the same size GiftSelectPageView
        // gives each of its seven landscape slots.
        layoutParams.height = (viewPortHeight > viewPortWidth ? viewPortHeight : viewPortWidth) / 7;  // 高度为视窗长边的 1/7
        viewPagerHorizontal.setLayoutParams(layoutParams);
        if (horizontalViews.isEmpty()) {
            // Same page count rule as the vertical pager, with 7 slots. For example, 10 gifts give
            // (10-1)/7+1 = 2 pages.
            int pageSize = (LiveGiftManager.getInstance().getLiveGiftInfoList().size() - 1) / 7 + 1;
            for (int i = 0; i < pageSize; i++) {
                GiftSelectPageView giftSelectPageView = GiftSelectPageView.newInstance(i, 7,true);
                // The flag passed to newInstance already sets landscape mode, and initView reads
                // it back from the arguments.
                giftSelectPageView.setAutoGift(true);
                giftSelectPageView.setListener(this);
                horizontalViews.add(giftSelectPageView);
            }
        }
        adapterHorizontal = new CommontFragmentPagerAdapter(getChildFragmentManager(), horizontalViews);
        viewPagerHorizontal.setAdapter(adapterHorizontal);
        viewPagerHorizontal.addOnPageChangeListener(horizonalListener);
    }

    /**
     * On a page change, lights the matching dot and stores the page's first gift in firstShow, so
     * configChanged can come back to this page after a rotation.
     */
    private ViewPager.OnPageChangeListener horizonalListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            changeIndexStyle(position);
            GiftSelectPageView currentPageView=(GiftSelectPageView)horizontalViews.get(position);
            Object data=currentPageView.getFirstData();
            // The instanceof test skips the "" placeholder that fills empty slots, so a page with
            // no gift in its first slot leaves firstShow as it was.
            if(data!=null&&data instanceof LiveGiftInfo){
             GiftSelectPageView.firstShow=(LiveGiftInfo)data;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Same handling as the landscape listener, applied to the portrait pages.
     */
    private ViewPager.OnPageChangeListener verticalListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            changeIndexStyle(position);
            GiftSelectPageView currentPageView=(GiftSelectPageView)verticalViews.get(position);
            Object data=currentPageView.getFirstData();
            if(data!=null&&data instanceof LiveGiftInfo){
                GiftSelectPageView.firstShow=(LiveGiftInfo)data;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };


    /**
     * Checks run in order: a gift is selected, then its package count is above zero, then the
     * listener is told; each early return still records the click for tracking.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v == textSend) {
            if(GiftSelectPageView.getSelectGift()==null){
                ToastUtils.showShortMessage(getActivity(),"请选择礼物");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            GiftPackageModel model=LiveGiftManager.getInstance().findGiftPackage(GiftSelectPageView.getSelectGift().getGiftCode());
            // A missing package entry is treated the same as a count of zero.
            if(model==null||model.getNum()<=0){
            //提示礼物不足
                if(GiftSelectPageView.getSelectGift().getGiftType()==0){
                    ToastUtils.showShortMessage(getActivity(),"背包中的"+GiftSelectPageView.getSelectGift().getGiftName()+"已经送完了");
                }else {
                    ToastUtils.showShortMessage(getActivity(),"礼物余额已用尽，敬请期待充值功能开放，赠送更多礼物");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (listener != null) {
                listener.onGiftSelected(GiftSelectPageView.getSelectGift());
            }
            // Refreshes every page 2 seconds after sending so the shown counts catch up.
            handler.sendEmptyMessageDelayed(REFRESH_GIFT_NUM,2000);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        configChanged();
    }

    /**
     * Shows the pager for the current orientation, rebuilds its dots, and then, when firstShow is
     * set, moves to a page that contains that gift.
     */
    private void configChanged() {
        // Returns without changes when the dialog has no activity.
        if (getActivity() == null) return;
        int i=0;
        if(DensityUtils.isPortrait(getActivity())){
            viewPagerVertical.setVisibility(View.VISIBLE);
            viewPagerHorizontal.setVisibility(View.GONE);
            // Dots are rebuilt with the current page lit. setCurrentItem below updates them through
            // onPageSelected when the page changes.
            createPageIndexView(verticalViews.size(),viewPagerVertical.getCurrentItem());
            // With no remembered gift the pager stays on whatever page it was on.
            if(GiftSelectPageView.firstShow==null)return;
            for (Fragment fragment:verticalViews){
                GiftSelectPageView itemPageView=(GiftSelectPageView)fragment;
                if(itemPageView.hasGift(GiftSelectPageView.firstShow)){
                viewPagerVertical.setCurrentItem(i);
                continue;
                }
                i++;
            }
        } else {
            viewPagerVertical.setVisibility(View.GONE);
            viewPagerHorizontal.setVisibility(View.VISIBLE);
            createPageIndexView(horizontalViews.size(),viewPagerHorizontal.getCurrentItem());
            if(GiftSelectPageView.firstShow==null)return;
            for (Fragment fragment:horizontalViews){
                GiftSelectPageView itemPageView=(GiftSelectPageView)fragment;
                if(itemPageView.hasGift(GiftSelectPageView.firstShow)){
                    viewPagerHorizontal.setCurrentItem(i);
                    continue;
                }
                i++;
            }
        }
    }

    /**
     * Cancels pending refreshes first so no page is updated after the dialog closes, then logs
     * "gift_list_close" with seven "-1" fields and stops item animations on all pages of both
     * pagers.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        handler.removeCallbacksAndMessages(null);
        String location=isLive ? "live_page_host" : "live_page";
        String content= LogFormatter.joinStrings7Padded("-1","-1","-1","-1","-1","-1","-1");
        LogManager.logEvent(getContext(), location,"gift_list_close", LiveGiftManager.getInstance().getLiveRoomId(),content);

        for(Fragment fragment:verticalViews){
            GiftSelectPageView giftSelectPageView=(GiftSelectPageView)fragment;
            giftSelectPageView.stopAnim();
        }
        for(Fragment fragment:horizontalViews){
            GiftSelectPageView giftSelectPageView=(GiftSelectPageView)fragment;
            giftSelectPageView.stopAnim();
        }
    }

    /**
     * Message id for the delayed page refresh.
     */
    private static final int REFRESH_GIFT_NUM=1620;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the dialog, so
     * handleMessage runs on that thread.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == REFRESH_GIFT_NUM) {
                if (verticalViews != null) {
                    for (Fragment fragment : verticalViews) {
                        GiftSelectPageView giftSelectPageView = (GiftSelectPageView) fragment;
                        giftSelectPageView.updateData();
                    }
                }
                if (horizontalViews != null) {
                    for (Fragment fragment : horizontalViews) {
                        GiftSelectPageView giftSelectPageView = (GiftSelectPageView)fragment;
                        giftSelectPageView.updateData();
                    }
                }
            }
        }
    };
    /**
     * Receives the selected gift after the send checks pass.
     */
    public void setListener(GiftChosenListener listener) {
        this.listener = listener;
    }


    public void setLive(boolean live) {
        isLive = live;
    }

    /**
     * Called by a page after a tap. Besides restyling the button, it refreshes every page in both
     * pagers, because a page only clears the highlight on its own slots. It then logs
     * "gift_select" with the room id and gift code.
     */
    @Override
    public void selectGift() {
        if(GiftSelectPageView.getSelectGift()==null){
            changeSendBtnStyle(false);
        }else {
            changeSendBtnStyle(true);
            if (verticalViews != null) {
                for (Fragment fragment : verticalViews) {
                    GiftSelectPageView giftSelectPageView = (GiftSelectPageView) fragment;
                    giftSelectPageView.updateData();
                }
            }
            if (horizontalViews != null) {
                for (Fragment fragment : horizontalViews) {
                    GiftSelectPageView giftSelectPageView = (GiftSelectPageView)fragment;
                    giftSelectPageView.updateData();
                }
            }
            String location=isLive ? "live_page_host" : "live_page";
            String giftCode=(GiftSelectPageView.getSelectGift()!=null ? GiftSelectPageView.getSelectGift().getGiftCode():"-1");
            String content= LogFormatter.joinObjects2(LiveGiftManager.getInstance().getLiveRoomId(),giftCode);
            String refer= LogFormatter.joinStrings7Padded("-1","-1","-1","-1","-1","-1","-1");
            LogManager.logEvent(getContext(), location,"gift_select", content,refer);
        }
    }


    /**
     * Rebuilds num dots, each 4dp square with a 10dp right margin, and lights the dot at
     * currentIndex. For example, num 3 and currentIndex 1 give a white middle dot between two
     * #262626 dots; num 0 or less leaves the layout empty.
     */
    private void createPageIndexView(int num,int currentIndex){
        pageIndexLayout.removeAllViews();
        indexViews.clear();
        int width=DensityUtils.dp2px(getContext(),4);
        int margin= DensityUtils.dp2px(getContext(),10);
        if(num<=0)return;
        for (int i=0;i<num;i++){
            View view=new View(getContext());
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(width,width);
            params.rightMargin=margin;
            indexViews.add(view);
            if(currentIndex==i){
                DrawableUtils.applyBackground(view,selectBg);
            }else {
                DrawableUtils.applyBackground(view,defaultBg);
            }
            pageIndexLayout.addView(view,params);
        }
    }

    /**
     * Called with the chosen gift only after a selection exists and its package count is above
     * zero.
     */
    public interface GiftChosenListener {
        void onGiftSelected(LiveGiftInfo liveGiftInfo);
    }
}
