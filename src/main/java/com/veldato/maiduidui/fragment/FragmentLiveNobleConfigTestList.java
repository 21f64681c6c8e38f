/*
 * Lists the noble upgrade configs from the cached basic info in LiveEffectCache in a RecyclerView,
 * as a test screen. Each row shows the level, title, animation URL and cached file size. The list
 * is filled once, before the adapter is built, from a snapshot of the cache at view creation. The
 * adapter keeps one selected position. A tap on a row selects it and redraws every row: the
 * selected row loads its SVGA animation and all other rows fall back to a placeholder image.
 */
package com.veldato.maiduidui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.download5.FileSizeFormatter;

import com.opensource.svgaplayer.SVGAImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.http.model.NobleRightBasicInfo;
import com.veldato.maiduidui.http.model.NobleUpgradeConfigModel;

import java.util.ArrayList;
import java.util.List;

import app.common.DebugLog2;
import app.common.LiveEffectCache;
import app.util5.SvgaImageCache;

/**
 *  贵族资源测试列表
 */
public class FragmentLiveNobleConfigTestList extends BaseFragment {


    private RecyclerView recyclerView;
    private NobleConfigAdapter   adapter;
    private List<NobleUpgradeConfigModel> datas =   new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View    view    =   inflater.inflate(R.layout.fragment_noble_upgrade_test_list,null);
        initView(view);
        return view;
    }

    private void initView(View view) {

        // Runs before the adapter is created so the adapter starts with the filled list. Later
        // changes in the cache are not picked up.
        initData();

        recyclerView    =   view.findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter =   new NobleConfigAdapter(datas);
        recyclerView.setAdapter(adapter);



    }


    /**
     * If the basic info or its noble list is null, the list stays empty.
     */
    private void initData() {
        datas.clear();
        NobleRightBasicInfo basicInfo    =   LiveEffectCache.getInstance().getBasicInfo();
        if(basicInfo==null)
            return;
        if(basicInfo.getNobleInfoList()==null)
            return;

        for (NobleUpgradeConfigModel nobleInfo : basicInfo.getNobleInfoList()) {
            datas.add(nobleInfo);


        }
    }

    public class NobleConfigAdapter extends BaseAdapter<NobleUpgradeConfigModel>{

        /**
         * -1 means no row is selected, so no row loads an animation until the first tap.
         */
        public int selectedPosition    =   -1;
        public NobleConfigAdapter(List<NobleUpgradeConfigModel> datas) {
            super(R.layout.item_test_noble_config, datas);
        }

        @Override
        public void convert(BaseHolder holder, NobleUpgradeConfigModel item) {
            TextView    textView    =   (TextView) holder.getView(R.id.text_title);
            // Size of the cached file for this URL, read from SvgaImageCache and shown in readable
            // form by FileSizeFormatter.
            long    size    =   SvgaImageCache.getInstance().getCachedFileSize(FragmentLiveNobleConfigTestList.this.context,item.getUpgradeAnimationUrl());
            textView.setText(String.format("%s - %s - %s - %s",item.getNobleLevel(),item.getNobleTitle(),item.getUpgradeAnimationUrl(), FileSizeFormatter.format(size)));
            SVGAImageView   imageView =   (SVGAImageView) holder.getView(R.id.img);
            imageView.D(true);
            imageView.m();
            // The selected row shows the placeholder and clears the tag_img_cache tag when it has
            // no URL. Otherwise SvgaImageCache loads the animation, with default_black as the
            // fallback resource.
            if(selectedPosition==holder.getAdapterPosition()) {
                if (TextUtils.isEmpty(item.getUpgradeAnimationUrl())) {
                    imageView.setTag(R.id.tag_img_cache, null);
                    imageView.setImageResource(R.drawable.default_img_16_9);

                } else {
                    SvgaImageCache.getInstance().loadSvgaWithRes(FragmentLiveNobleConfigTestList.this.context, imageView, item.getUpgradeAnimationUrl(), R.drawable.default_black);

                }
            }else {
                // Holders are recycled, so a row that is not selected is reset in case it still
                // shows another row's image.
                imageView.setTag(R.id.tag_img_cache,null);
                imageView.m();
                imageView.setImageResource(R.drawable.default_img_16_9);
            }

            // The listener is bound again on each bind. It reads the holder's position at click
            // time, and the full refresh resets the row that was selected before.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    selectedPosition    =   holder.getAdapterPosition();
                    adapter.notifyDataSetChanged();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });

            // Acts only on this row's image view and keeps selectedPosition, so the next rebind of
            // a selected row loads the animation again.
            holder.getView(R.id.btn_clear).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    imageView.D(true);
                    imageView.m();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        @Override
        public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Logs each holder creation to the console.
            DebugLog2.printToConsole("创建贵族Item","贵族进场");
            return super.onCreateViewHolder(parent, viewType);
        }
    }
}
