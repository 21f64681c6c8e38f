/*
 * Shows a live room's info list in a ListView: a star header item (viewType 0), a drama-list item
 * (viewType 1) and announcements (2 for text, 3 for image), all held in the one list `datas` that
 * the adapter reads. Callers request data through getRoomInfo and getAnnouncement, which go to
 * LiveRoomViewModel. The observers registered in initView receive the results and pass them
 * through the static update methods to showRoomInfo or showAnnouncementData, which change `datas`
 * and refresh the adapter. On tablets the header and drama items sit at the top of the list; on
 * other devices they are kept only in headItem and moveItem, and changeData moves them in or out
 * when the configuration changes.
 */
package com.veldato.maiduidui.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.callback.TopicActionListener;
import app.common.LiveGiftManager;
import app.network.Resource;
import app.common2.DensityUtils;
import app.ui2.LiveInfoAdapter;
import app.util5.DateUtils2;
import app.util5.DrawableUtils;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.http.model.GetAnnouncementModel;
import com.veldato.maiduidui.http.model.GetRoomInfoModel;
import com.veldato.maiduidui.http.params.GetAnnouncementParam;
import com.veldato.maiduidui.http.params.GetRoomInfoParam;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.viewmodel.LiveRoomViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间信息
 */
public class FragmentLiveInfo extends BaseFragment {


    private View layoutEmpty;
    private ListView listview;
    private ImageView imgExit;

    private String liveId;

    private LiveInfoAdapter adapter;
    /**
     * The adapter is built over this same list, so any change shows on screen after
     * notifyDataSetChanged. The list outlives the view, which is why initView clears it.
     */
    private List<LiveInfoAdapter.LiveInfoItem> datas = new ArrayList<>();
    private LiveRoomViewModel liveRoomViewModel;


    /**
     * Star header item, kept even while it is out of the list so a switch to tablet layout can put
     * it back at the top.
     */
    private LiveInfoAdapter.LiveInfoItem headItem;
    /**
     * Drama-list item, kept for the same reason as headItem and placed right after it on tablets.
     */
    private LiveInfoAdapter.LiveInfoItem moveItem;

    /**
     * 关闭直播间信息回调
     */
    public TopicActionListener onLiveVideoClickListener;


    /**
     * Stores the flag in the arguments under the key "isLive".
     */
    public static FragmentLiveInfo newInstance(boolean isLive) {
        FragmentLiveInfo fragment = new FragmentLiveInfo();
        Bundle args = new Bundle();
        args.putBoolean("isLive", isLive);
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {
        View  view  =   inflater.inflate(R.layout.fragment_live_info,null);
        initView(view);
        return view;
    }

    /**
     *  初始化界面
     */
    private void initView(View view) {
        layoutEmpty =   view.findViewById(R.id.layoutEmpty);
        listview    =   view.findViewById(R.id.listview);
        imgExit =   view.findViewById(R.id.img_exit);
        // The fragment is the click listener, so exit taps arrive in onClick below.
        imgExit.setOnClickListener(this);

        // The adapter is created before the clear. Both share the list, so the adapter starts
        // empty and any items left from an earlier view are dropped.
        adapter =   new LiveInfoAdapter(getContext(), datas);

        datas.clear();
        listview.setAdapter(adapter);

        DrawableUtils.applyBackground(layoutEmpty, DrawableUtils.strokedRoundedSolid(getContext(), -1, 0f, 6f));
        // The ViewModel is scoped to this fragment and both observers follow the fragment's
        // lifecycle, so results are delivered only while it is active.
        liveRoomViewModel = ViewModelProviders.of(this).get(LiveRoomViewModel.class);
        liveRoomViewModel.getRoomInfoResults().observe(this, getRoomInfoObserever);
        liveRoomViewModel.getAnnouncementResults().observe(this, getAnnouncementObserver);

    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation or a size change can change the tablet check, so the header and drama items are
        // placed again.
        changeData();
    }

    /**
     *  切换房间数据源
     */
    private void changeData(){
        // Both items are inserted at index 0, drama first and header second, so the header ends on
        // top. Example: [A1, A2] becomes [move, A1, A2], then [head, move, A1, A2]. The contains
        // checks stop repeated configuration changes from adding duplicates.
        if(DensityUtils.isTablet(getActivity())){
            if(moveItem!=null&&!datas.contains(moveItem)){
                datas.add(0,moveItem);
            }
            if(headItem!=null&&!datas.contains(headItem)) {
                datas.add(0, headItem);
            }

            if (datas.isEmpty()) {
                showEmpty(true);
            } else {
                showEmpty(false);
            }

            if(adapter!=null)
                adapter.notifyDataSetChanged();

        }else{
            // Takes back the current header and drama instances from the list before removing
            // them, so the fields hold the latest data. If none is found, the remove calls change
            // nothing.
            for (LiveInfoAdapter.LiveInfoItem data : datas) {
                if(data.viewType == 0){
                    headItem    =   data;
                }else if(data.viewType == 1){
                    moveItem    =   data;
                }
            }
            datas.remove(headItem);
            datas.remove(moveItem);

            if (datas.isEmpty()) {
                showEmpty(true);
            } else {
                showEmpty(false);
            }

            if(adapter!=null)
                adapter.notifyDataSetChanged();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        super.onClick(v);
        // Only the exit image reaches the listener, and only when one has been set.
        if(v==imgExit){
            if (onLiveVideoClickListener != null) {
                onLiveVideoClickListener.onExitRoom();
            }
        }
        // Reports the click to Sensors auto-tracking after it has been handled.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    /**
     * 显示空布局
     */
    private void showEmpty(boolean isEmpty) {
        if (isEmpty) {
            layoutEmpty.setVisibility(View.VISIBLE);
        } else {
            layoutEmpty.setVisibility(View.GONE);

        }

    }
    /**
     * 获取房间信息
     */
    public void getRoomInfo(String liveId){
        // liveId is stored even when the ViewModel does not exist yet. In that case the request is
        // skipped, so a call made before onCreateView fetches nothing.
        this.liveId =    liveId;
        if(liveRoomViewModel!=null)
            liveRoomViewModel.getRoomInfo(new GetRoomInfoParam(liveId));

    }

    /**
     * 获取公告
     */
    public void getAnnouncement(String liveId){
        this.liveId =    liveId;
        if(liveRoomViewModel!=null)
            liveRoomViewModel.getAnnouncement(new GetAnnouncementParam(liveId));

    }

    /**
     * LOADING is ignored and only SUCCESS renders; any other status is dropped with no change to
     * the UI. On success with data, the room's live user id is also stored as the self user id in
     * the LiveGiftManager singleton.
     */
    public Observer getRoomInfoObserever  =   new Observer<Resource<GetRoomInfoModel>>() {
        @Override
        public void onChanged(@Nullable Resource<GetRoomInfoModel> getRoomInfoModelResource) {
            if(getRoomInfoModelResource.status  ==  Status.LOADING)
                return;
            if (getRoomInfoModelResource.status == Status.SUCCESS) {
                updateRoomInfo(FragmentLiveInfo.this,getRoomInfoModelResource.data);
                if (getRoomInfoModelResource.data != null)
                    LiveGiftManager.getInstance().setSelfUserId(getRoomInfoModelResource.data.getLiveUserId());
            }
        }
    };

    /**
     * Only SUCCESS is handled. A null or empty list is then ignored by showAnnouncementData.
     */
    public Observer getAnnouncementObserver  =   new Observer<Resource<List<GetAnnouncementModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<GetAnnouncementModel>> getAnnouncementResource) {
            if (getAnnouncementResource.status == Status.SUCCESS) {
                updateAnnouncements(FragmentLiveInfo.this,getAnnouncementResource.data);
            }
        }
    };

    /**
     * 显示房间信息
     */
    private void showRoomInfo(GetRoomInfoModel data){
        // A null model leaves the list and the empty layout unchanged.
        if(data==null){
            return;
        }
        // First pass: header or drama items already in the list are updated in place. On a phone
        // those items are out of the list, so this finds nothing and new items replace headItem
        // and moveItem.
        boolean updateStar  =   false;
        boolean updateBill  =   false;
        for (LiveInfoAdapter.LiveInfoItem item : datas) {
            if(item.viewType    ==  1){
                item.dramaList =  data.getDramaList();
                updateBill      =   true;

            }else if(item.viewType  ==  0){
                item.starInfo  =   data.getStar();
                updateStar      =   true;
            }
        }
        boolean isTablet = DensityUtils.isTablet(getActivity());

        // A new header is made only when no header was updated and the model has a star. It enters
        // the list only on tablets.
        if(!updateStar&&data.getStar()!=null){
            headItem = new LiveInfoAdapter.LiveInfoItem(0, data.getStar());
            if(isTablet)
                datas.add(0, headItem);
        }
        // The drama item goes at index min(1, size): after the header when the list is non-empty,
        // or at 0 when it is empty. Example: [head] puts it at 1; [] puts it at 0.
        if((!updateBill)&&data.getDramaList().size()>0){
            moveItem = new LiveInfoAdapter.LiveInfoItem(1, data.getDramaList());
            if(isTablet)
                datas.add(Math.min(1, datas.size()), moveItem);
        }
        // The empty layout is shown only when nothing at all is in the list.
        if (datas.isEmpty()) {
            showEmpty(true);
        } else {
            showEmpty(false);
        }

        adapter.notifyDataSetChanged();


    }

    /**
     *  直播公告数据
     */
    private void showAnnouncementData(List<GetAnnouncementModel> data){
        // Returns before touching the empty layout, so an empty result keeps whatever is shown.
        if(data==null||data.isEmpty()){
            return;
        }
        for (GetAnnouncementModel getAnnouncementModel : data) {

            // Image announcements use viewType 3 and the rest use 2. Each is appended at the end,
            // and items from earlier calls stay.
            if(getAnnouncementModel.isImageType()){
                LiveInfoAdapter.LiveInfoItem liveInfoItem   =   new LiveInfoAdapter.LiveInfoItem(3, getAnnouncementModel);
                datas.add(liveInfoItem);
            }else {
                LiveInfoAdapter.LiveInfoItem liveInfoItem   =   new LiveInfoAdapter.LiveInfoItem(2, getAnnouncementModel);
                datas.add(liveInfoItem);
            }
        }

        if (datas.isEmpty()) {
            showEmpty(true);
        } else {
            showEmpty(false);
        }

        adapter.notifyDataSetChanged();


    }
    /**
     * Static bridges the observers use to reach the private render methods; the raw List is passed
     * through unchecked.
     */
    public static void updateAnnouncements(FragmentLiveInfo receiver, java.util.List list){
        receiver.showAnnouncementData(list);
    }
    public static void updateRoomInfo(FragmentLiveInfo receiver,GetRoomInfoModel roomInfoModel){
        receiver.showRoomInfo(roomInfoModel);
    }


    /**
     * 接收到系统消息结果
     * @param content 系统消息
     */
    public void addNotice(String content){
        // Builds a text announcement (viewType 2) with the current time formatted by DateUtils2
        // and appends it to the end. A notice added before initView runs is removed by the clear
        // there.
        GetAnnouncementModel    getAnnouncementModel    =   new GetAnnouncementModel();
        getAnnouncementModel.setText(content);
        getAnnouncementModel.setCreatedTime(DateUtils2.formatTimestamp(System.currentTimeMillis()));
        LiveInfoAdapter.LiveInfoItem liveInfoItem   =   new LiveInfoAdapter.LiveInfoItem(2, getAnnouncementModel);
        datas.add(liveInfoItem);

        // Without an adapter there is no view yet, so the item is only stored.
        if(adapter!=null){
            if (datas.isEmpty()) {
                showEmpty(true);
            } else {
                showEmpty(false);
            }

            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Replaces any earlier listener; passing null stops exit taps from being forwarded.
     */
    public void setOnLiveVideoClickListener(TopicActionListener onLiveVideoClickListener) {
        this.onLiveVideoClickListener = onLiveVideoClickListener;
    }
}
