/*
 * Lists each cached live effect of type 3 and subType 33 and plays it in a SendGiftDanmuView row
 * for visual checking. initData filters the effect list from LiveEffectCache into datas. initView
 * runs it before building GiftAdapter2, so the adapter starts with the filtered rows, and the list
 * is filled once per view creation.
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

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.http.model.LiveEffectModel;
import com.veldato.maiduidui.http.model.NobleRightBasicInfo;
import com.veldato.maiduidui.view.SendGiftDanmuView;

import java.util.ArrayList;
import java.util.List;

import app.common.LiveEffectCache;

/**
 * 送礼弹幕测试列表
 */
public class FragmentLiveSendGiftTestList extends BaseFragment {

    private RecyclerView recyclerView ;
    private FragmentLiveSendGiftTestList.GiftAdapter2 adapter;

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
            if (nobleModel.getType() == 3 && nobleModel.getSubType() == 33){
                datas.add(nobleModel);
            }
        }
    }

    private void initView(View view) {
        initData();

        recyclerView = view.findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new FragmentLiveSendGiftTestList.GiftAdapter2(datas);
        recyclerView.setAdapter(adapter);

    }


    public class GiftAdapter2 extends BaseAdapter<LiveEffectModel> {


        public GiftAdapter2(List<LiveEffectModel> data) {
            super(R.layout.item_test_send_gift,data);
        }


        @Override
        public void convert(BaseHolder holder, LiveEffectModel info) {
            // The row title, set after the demo starts, shows name, level, type and subType for
            // matching the animation to its config.
            SendGiftDanmuView view = (SendGiftDanmuView) holder.getView(R.id.anim_view);
            // Even positions pass true and odd ones false, so rows 0, 2 and 4 alternate with rows
            // 1 and 3.
            view.showDemo(info.getUuidStr(),holder.getAdapterPosition()%2 == 0 );

            ((TextView) holder.getView(R.id.text_title)).setText(String.format("%s-level:%s - type:%s - subType:%s",info.getName(),info.getLevel(),info.getType(),info.getSubType()));
        }
    }

}
