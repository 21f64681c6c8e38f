/*
 * Test screen for shout notices. It collects each cached effect of type 3 and subType 32 and shows
 * each one in a SpeakNoticeDanmuView row, and a tester can tap a row to see its URLs. initView
 * runs initData first, so SpeakAdapter is built over the filtered datas list. That list is filled
 * once per view creation and every match is logged to the console. convert starts the animation,
 * writes a title with position and config fields, and sets the row's click handler.
 */
package com.veldato.maiduidui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.http.model.LiveEffectModel;
import com.veldato.maiduidui.http.model.NobleRightBasicInfo;
import com.veldato.maiduidui.view.SpeakNoticeDanmuView;

import java.util.ArrayList;
import java.util.List;

import app.common.toast.ToastUtils;

import app.common.LiveEffectCache;
import app.common.ClipboardUtils;
import app.common.DebugLog2;

/**
 * 测试 喊话播放
 */
public class FragmentLiveSpeakTestList extends BaseFragment {

    private RecyclerView recyclerView ;
    private FragmentLiveSpeakTestList.SpeakAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_noble_upgrade_test_list, null);
        initView(view);
        return view;
    }

    private List<LiveEffectModel> datas = new ArrayList<>();
    private void initData() {
        //初始化配置信息
        datas.clear();
        NobleRightBasicInfo nobleRightBasicInfo = LiveEffectCache.getInstance().getBasicInfo();
        if (nobleRightBasicInfo == null){
            return;
        }
        if (nobleRightBasicInfo.getEffectList() == null){
            return;
        }
        for (LiveEffectModel nobleModel : nobleRightBasicInfo.getEffectList()) {
            if (nobleModel.getType() == 3 && nobleModel.getSubType() == 32){
                // Logs name, level, effect file URL and background URL of each match for comparing
                // against what plays.
                DebugLog2.printToConsole("","喊话 :"+nobleModel.getName() +" / "+nobleModel.getLevel() + " "+nobleModel.getEffectFileUrl()+ "  "+nobleModel.getEffectBgUrl());
                datas.add(nobleModel);
            }
        }
    }

    private void initView(View view) {
        initData();
        recyclerView = view.findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new FragmentLiveSpeakTestList.SpeakAdapter(datas);
        recyclerView.setAdapter(adapter);

    }


    public class SpeakAdapter extends BaseAdapter<LiveEffectModel> {


        public SpeakAdapter(List<LiveEffectModel> data) {
            super(R.layout.item_test_speak_notice,data);
        }

        @Override
        public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Logs each holder creation before delegating, which shows how many rows actually get
            // inflated.
            DebugLog2.printToConsole("创建贵族Item","贵族进场");
            return super.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void convert(BaseHolder holder, LiveEffectModel model) {
            SpeakNoticeDanmuView view = (SpeakNoticeDanmuView) holder.getView(R.id.anim_view);
            // showDefault receives only the effect's uuid string, not the model's URLs.
            view.showDefault(model.getUuidStr());

            ((TextView) holder.getView(R.id.text_title)).setText(String.format("index:%s - %s-level:%s - type:%s - subType:%s",holder.getAdapterPosition(),model.getName(),model.getLevel(),model.getType(),model.getSubType()));

            // The listener is replaced on every bind, so a recycled row always acts on the model
            // it currently shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The toast shows both the effect file URL and the background URL, but only
                    // the background URL goes to the clipboard.
                    ToastUtils.showShortMessage(getActivity(),model.getEffectFileUrl() +"   "+ model.getEffectBgUrl());
                    ClipboardUtils.copyText(getActivity(),model.getEffectBgUrl());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

        }
    }

}
