/*
 * Lists the live effects of type 3 and subtype 31 from the basic info in LiveEffectCache. Each row
 * plays a FansUpdateDanmuView preview and shows a title with the effect's name, level, type and
 * subtype. The list is filled once when the view is created, before the adapter receives it.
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
import com.veldato.maiduidui.view.FansUpdateDanmuView;

import app.common.LiveEffectCache;

import java.util.ArrayList;
import java.util.List;

public class FragmentFanUpgradeTestList extends BaseFragment {
    private RecyclerView recyclerView;
    private FansUpgradeAdapter adapter;
    private List<LiveEffectModel> datas = new ArrayList<>();

    /**
     * Clears first, so a repeated call never duplicates rows; missing basic info or a missing
     * effect list leaves the list empty.
     */
    private void initData(){
        datas.clear();
        NobleRightBasicInfo nobleRightBasicInfo = LiveEffectCache.getInstance().getBasicInfo();
        if(nobleRightBasicInfo == null){
            return;
        }
        if(nobleRightBasicInfo.getEffectList() == null){
            return;
        }
        for (LiveEffectModel liveEffectModel : nobleRightBasicInfo.getEffectList()) {
            if(liveEffectModel.getType() == 3 && liveEffectModel.getSubType() == 31){
                datas.add(liveEffectModel);
            }
        }
    }

    private void initView(View view){
        // Data is gathered before the adapter is built, so the first layout already holds every
        // matching row.
        initData();
        recyclerView = view.findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new FansUpgradeAdapter(datas);
        recyclerView.setAdapter(adapter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_noble_upgrade_test_list, null);
        initView(view);
        return view;
    }

    public class FansUpgradeAdapter extends BaseAdapter<LiveEffectModel>{
        public FansUpgradeAdapter(List<LiveEffectModel> list) {
            super(R.layout.item_test_fans_upgrade, list);
        }

        @Override
        public void convert(BaseHolder holder, LiveEffectModel data) {
            FansUpdateDanmuView view= holder.getView(R.id.anim_view);
            view.showPreview(data.getUuidStr());
            TextView textTitle = holder.getView(R.id.text_title);
            // For an effect named Star with level 2, type 3 and subtype 31, this gives
            // "Star-level:2 - type:3 - subType:31".
            String title = String.format("%s-level:%s - type:%s - subType:%s", data.getName(), data.getLevel(), data.getType(), data.getSubType());
            textTitle.setText(title);
        }

    }
}
