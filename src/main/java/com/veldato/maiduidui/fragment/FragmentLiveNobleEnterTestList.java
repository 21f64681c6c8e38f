/*
 * Lists the noble entrance effects (type 1) from the cached basic info in LiveEffectCache, each
 * row holding a NobleEnterLiveAnimView, as a test screen. The list is filled once before the
 * adapter is built. A tap on a row stores its position as selected, copies the effect's background
 * URL to the clipboard and redraws all rows. On redraw, the selected row shows its effect by uuid
 * and every other row gets null.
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
import com.veldato.maiduidui.view.NobleEnterLiveAnimView;

import java.util.ArrayList;
import java.util.List;

import app.common.ClipboardUtils;
import app.common.DebugLog2;
import app.common.LiveEffectCache;

/**
 *  贵族资源测试列表
 */
public class FragmentLiveNobleEnterTestList extends BaseFragment {


    private RecyclerView recyclerView;
    private NobleEnterAdapter   adapter;
    private List<LiveEffectModel> datas =   new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses the same layout as the upgrade test list, which provides the recycle_view used
        // below.
        View    view    =   inflater.inflate(R.layout.fragment_noble_upgrade_test_list,null);
        initView(view);
        return view;
    }

    private void initView(View view) {

        initData();

        recyclerView    =   view.findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter =   new NobleEnterAdapter(datas);
        recyclerView.setAdapter(adapter);



    }

    /**
     * If the basic info or its effect list is null, the list stays empty.
     */
    private void initData() {
        datas.clear();
        NobleRightBasicInfo basicInfo    =   LiveEffectCache.getInstance().getBasicInfo();
        if(basicInfo==null)
            return;
        if(basicInfo.getEffectList()==null)
            return;

        for (LiveEffectModel effectModel : basicInfo.getEffectList()) {
            // Keeps only type 1 effects and logs each one's name, level, effect file URL and
            // background URL.
            if(effectModel.getType()==1){
                DebugLog2.printToConsole("","贵族进场 :"+ effectModel.getName()+" / "+effectModel.getLevel()+" "+effectModel.getEffectFileUrl()+"  "+effectModel.getEffectBgUrl());
                datas.add(effectModel);
            }
        }
    }

    public class NobleEnterAdapter extends BaseAdapter<LiveEffectModel>{

        /**
         * -1 means no row is selected, so at first every row is given null.
         */
        public int selectedPosition    =   -1;

        public NobleEnterAdapter(List<LiveEffectModel> datas) {
            super(R.layout.item_test_noble_enter, datas);
        }

        @Override
        public void convert(BaseHolder holder, LiveEffectModel item) {
            NobleEnterLiveAnimView  viewAnim  =   (NobleEnterLiveAnimView) holder.getView(R.id.anim_view);
            // The selected row is given its uuid string; other rows are given null, so a recycled
            // view is reset as well.
            if(selectedPosition==holder.getAdapterPosition()) {
                viewAnim.showEffectByUuid(item.getUuidStr());

            }else {
                viewAnim.showEffectByUuid(null);
            }

            TextView    textView    =   (TextView) holder.getView(R.id.text_title);
            // The title shows getUuid and the adapter position, while the animation above uses
            // getUuidStr.
            textView.setText(String.format("uuid:%s - index:%s - %s-level:%s - type:%s - subType:%s",item.getUuid(),holder.getAdapterPosition(), item.getName(), item.getLevel(), item.getType(), item.getSubType()));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // Records the tapped position, copies the background URL, then refreshes all
                    // rows so the old selection is reset.
                    selectedPosition    =   holder.getAdapterPosition();
                    ClipboardUtils.copyText(FragmentLiveNobleEnterTestList.this.context,item.getEffectBgUrl());
                    adapter.notifyDataSetChanged();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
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
