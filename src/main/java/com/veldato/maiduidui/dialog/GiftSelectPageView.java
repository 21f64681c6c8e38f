/*
 * A Fragment that shows one page of gift slots. It reads its page index, slot count and landscape
 * mode from its arguments, then fills its slots with a slice of the LiveGiftManager gift list,
 * using "" placeholders for slots past the end of the list. In portrait it uses the item views of
 * the two inflated rows; in landscape it builds seven equal-width items in autoLayout. The chosen
 * gift and the gift to return to after a rotation are static fields shared by every page and read
 * by the dialog. Taps change that selection and notify the SelectListener, and updateData reloads
 * the slice and re-applies the highlight.
 */
package com.veldato.maiduidui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.http.model.LiveGiftInfo;
import com.veldato.maiduidui.view.GiftSelectItemView;

import java.util.ArrayList;
import java.util.List;

import app.util5.DeviceInfo;

import app.common.LiveGiftManager;

public class GiftSelectPageView extends Fragment implements View.OnClickListener {
    /**
     * Number of slots in the landscape row and the divisor for each slot's size.
     */
    public final static int autoNumGift=7;
    private  LinearLayout autoLayout;
    /**
     * After refreshData this holds maxPageSize entries, each a LiveGiftInfo or the "" placeholder.
     */
    private List<Object>datas=new ArrayList<>();
    private   int pageIndex=0;
    private  int maxPageSize=8;
    /**
     * Static, so every page and the dialog share one selection, and it survives closing the
     * dialog; null means no gift is chosen.
     */
    public static LiveGiftInfo selectGift;
    /**
     * Static gift whose page the dialog moves to after a rotation; it is set by taps and by page
     * changes.
     */
    public static LiveGiftInfo firstShow;
    private SelectListener listener;
    private List<GiftSelectItemView>itemVerticalViews=new ArrayList<>();
    private List<GiftSelectItemView>itemHorizontalViews=new ArrayList<>();
    private List<GiftSelectItemView>itemAutoViews=new ArrayList<>();
    private boolean isAutoGift=false;
    private int viewPortWidth;   // 视窗宽度
    private int viewPortHeight;  // 视窗高度
    /**
     * The values go into the arguments Bundle, which initView reads back, so they survive the
     * fragment being recreated.
     */
    public  static GiftSelectPageView newInstance(int pageIndex,int maxPageSize,boolean auto){
        GiftSelectPageView giftSelectPageView=new GiftSelectPageView();
        Bundle bundle=new Bundle();
        bundle.putInt("pageIndex",pageIndex);
        bundle.putInt("maxPageSize",maxPageSize);
        bundle.putBoolean("isAutoGift",auto);
        giftSelectPageView.setArguments(bundle);
        return giftSelectPageView;
    }

    private void initView(View view) {
        int[] screenSize = DeviceInfo.getScreenSize(getResources());
        viewPortWidth = screenSize[0];
        viewPortHeight = screenSize[1];
        // The argument values replace the field defaults, including any earlier setAutoGift call;
        // maxPageSize falls back to 8 when it is missing.
        if(getArguments()!=null){
            pageIndex=getArguments().getInt("pageIndex");
            maxPageSize=getArguments().getInt("maxPageSize",8);
            isAutoGift=getArguments().getBoolean("isAutoGift");
        }
        itemVerticalViews.clear();
       LinearLayout g1Layout=view.findViewById(R.id.giftLayout1);
       autoLayout =view.findViewById(R.id.autoLayout);
       for (int i=0,ll=g1Layout.getChildCount();i<ll;i++){
           itemVerticalViews.add((GiftSelectItemView)g1Layout.getChildAt(i));
       }
       LinearLayout g2Layout=view.findViewById(R.id.giftLayout2);
       for (int i=0,ll=g2Layout.getChildCount();i<ll&&itemVerticalViews.size()<=maxPageSize;i++){
           itemVerticalViews.add((GiftSelectItemView)g2Layout.getChildAt(i));
       }
         if(isAutoGift){
             LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) autoLayout.getLayoutParams();
             // Longer screen side / 7, e.g. 1920/7 = 274 px, used as both the row height and each
             // slot's height.
             int itemWidth=(viewPortHeight > viewPortWidth ? viewPortHeight : viewPortWidth) / autoNumGift;
             layoutParams.height = itemWidth;
             autoLayout.removeAllViews();
             itemAutoViews.clear();
             for (int i=0;i<autoNumGift;i++){
                 GiftSelectItemView itemView=new GiftSelectItemView(getContext());
                 // Width 0 with weight 1 makes the seven slots share the row width equally.
                 LinearLayout.LayoutParams itemLayoutParams=new LinearLayout.LayoutParams(0,itemWidth);
                 itemLayoutParams.weight=1;
                 itemAutoViews.add(itemView);
                 autoLayout.addView(itemView,itemLayoutParams);
             }
             autoLayout.setLayoutParams(layoutParams);
             autoLayout.setVisibility(View.VISIBLE);
             g1Layout.setVisibility(View.GONE);
             g2Layout.setVisibility(View.GONE);
         }else {
            g1Layout.setVisibility(View.VISIBLE);
            // A 4-slot page shows only the first row.
            if(maxPageSize==4){
               g2Layout.setVisibility(View.GONE);
            }else {
                g2Layout.setVisibility(View.VISIBLE);
            }
           }
        refreshData();
        // Highlights the slot whose gift code equals the selection's code; when there is no
        // selection the loop stops at once and slots keep their current state.
        for (GiftSelectItemView view1:itemVerticalViews ){
            if(selectGift==null)break;
           if(view1.getGiftData()==null){
               view1.updateSelection(false);
               continue;
           }else if(selectGift.getGiftCode().equals(view1.getGiftData().getGiftCode())){
               view1.updateSelection(true);
               continue;
           }else {
               view1.updateSelection(false);
           }
        }

        for (GiftSelectItemView view1:itemAutoViews ){
            if(selectGift==null)break;
            if(view1.getGiftData()==null){
                view1.updateSelection(false);
                continue;
            }else if(selectGift.getGiftCode().equals(view1.getGiftData().getGiftCode())){
                view1.updateSelection(true);
                continue;
            }else {
                view1.updateSelection(false);
            }
        }
    }


    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick( View v) {
       // Tapping the object that is already selected does nothing. Otherwise the clicked slot is
       // set selected and every other slot on this page is cleared. If updateSelection(true)
       // returns true the slot's gift becomes selectGift and firstShow; if not, the selection
       // becomes null.
       if(v instanceof GiftSelectItemView){
          GiftSelectItemView clickItemView=(GiftSelectItemView)v;
          if(clickItemView.getItem()==selectGift){
              SensorsDataAutoTrackHelper.trackViewOnClick(v);
              return;
          }
          List<GiftSelectItemView>itemViews=isAutoGift? itemAutoViews:itemVerticalViews;
          if(itemViews==null){
              SensorsDataAutoTrackHelper.trackViewOnClick(v);
              return;
          }
          for (GiftSelectItemView itemView:itemViews ){
              if(itemView==clickItemView){
                  if(itemView.updateSelection(true)){
                      selectGift=(LiveGiftInfo)itemView.getItem();
                      firstShow=selectGift;
                  }else {
                      selectGift=null;
                  }
              }else {
                  itemView.updateSelection(false);
              }
          }

          // The listener is the dialog, which re-syncs the highlight on all other pages.
          if(listener!=null)listener.selectGift();
       }
       SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Takes entries pageIndex*maxPageSize onward. For example, page 1 with 8 slots and 10 gifts
     * gets gifts 8 and 9 followed by six "" placeholders.
     */
    private  void  refreshData(){
      List<LiveGiftInfo>liveGiftInfos=LiveGiftManager.getInstance().getLiveGiftInfoList();
        datas.clear();
      // A size of zero or less falls back to 4.
      if(maxPageSize<=0)maxPageSize=4;
      if(datas.isEmpty()){
        for (int ii=0;ii<maxPageSize;ii++){
            int index=pageIndex*maxPageSize+ii;
            if(index<liveGiftInfos.size()){
                datas.add(liveGiftInfos.get(index));
            }else {
                datas.add("");
            }
        }
      }
      if(itemVerticalViews.size()>0){
          for(int ii=0;ii<maxPageSize;ii++){
              itemVerticalViews.get(ii).setItem(datas.get(ii));
              itemVerticalViews.get(ii).setOnClickListener(this);
          }
      }
        // Landscape slots take the first seven entries of the slice.
        if(itemAutoViews.size()>0){
            for(int ii=0;ii<itemAutoViews.size();ii++){
                itemAutoViews.get(ii).setItem(datas.get(ii));
                itemAutoViews.get(ii).setOnClickListener(this);
            }
        }

    }

    /**
     * Rebinds the slots to the current gift list, then re-applies the highlight by gift code;
     * portrait slots are only touched when there are any.
     */
    public   void  updateData(){
        refreshData();
        for (GiftSelectItemView view1:itemAutoViews ){
            if(selectGift==null)break;
            if(view1.getGiftData()==null){
                view1.updateSelection(false);
            }else {
                view1.updateSelection(selectGift.getGiftCode().equals(view1.getGiftData().getGiftCode()));
            }
        }
        if(itemVerticalViews==null||itemVerticalViews.isEmpty())return;
        for (GiftSelectItemView view1:itemVerticalViews ){
            if(selectGift==null)break;
            if(view1.getGiftData()==null){
                view1.updateSelection(false);
                continue;
            }else if(selectGift.getGiftCode().equals(view1.getGiftData().getGiftCode())){
                view1.updateSelection(true);
                continue;
            }else {
                view1.updateSelection(false);
            }
        }
    }


    /**
     * Stops every slot's animation; it runs from onDestroy and when the dialog is dismissed.
     */
    public void stopAnim(){
        for (GiftSelectItemView view1:itemAutoViews ){
            view1.stopAnimation();
        }
        if(itemVerticalViews==null||itemVerticalViews.isEmpty())return;
        for (GiftSelectItemView view1:itemVerticalViews ){
            view1.stopAnimation();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopAnim();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent the root view's layout_ attributes from the XML are not applied.
        View view=inflater.inflate(R.layout.view_gift_select_page_view,null);
        initView(view);
        return  view;
    }

    /**
     * Compares by gift code and skips placeholders; returns false for a null gift or an empty
     * page.
     */
    public boolean hasGift(LiveGiftInfo liveGiftInfo){
        if(liveGiftInfo==null)return false;
        if(datas==null||datas.isEmpty())return false;
        for(Object object:datas){
            if(object==null)continue;
            if(!(object instanceof LiveGiftInfo))continue;
            if(((LiveGiftInfo) object).getGiftCode().equals(liveGiftInfo.getGiftCode())) return true;
        }
     return false;
    }

    /**
     * Returns the first slot's entry, which may be the "" placeholder, or null when there is none.
     */
    public Object getFirstData(){
      if(datas!=null&&!datas.isEmpty())return  datas.get(0);
        return null;
    }

    public static LiveGiftInfo getSelectGift() {
        return selectGift;
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }


    /**
     * initView replaces this value with the isAutoGift argument when arguments are set.
     */
    public void setAutoGift(boolean autoGift) {
        isAutoGift = autoGift;
    }

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * Called after every selection change made by a tap on a slot.
     */
    public interface SelectListener{
        void selectGift();
    }
}
