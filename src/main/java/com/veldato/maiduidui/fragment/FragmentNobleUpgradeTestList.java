/*
 * Lists the live effects cached in LiveEffectCache whose type is 3 and sub type is 30, each row
 * playing a preview animation with a title that spells out the effect's name, level, type and sub
 * type. The list is filled once, when the view is created.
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
import com.veldato.maiduidui.view.NobleUpdateDanmuView;

import java.util.ArrayList;
import java.util.List;

import app.common.LiveEffectCache;

public class FragmentNobleUpgradeTestList extends BaseFragment {
    private RecyclerView recyclerView;
    /**
     * Passed by reference to the adapter, so it must be filled before the adapter is created,
     * which initView does by calling initData first.
     */
    private List<LiveEffectModel> datas = new ArrayList<>();
    private NobleEffectAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_noble_upgrade_test_list, null);
        initView(rootView);
        return rootView;
    }

    private void initView(View rootView) {
        initData();
        recyclerView = rootView.findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new NobleEffectAdapter(datas);
        recyclerView.setAdapter(adapter);
    }

    private void initData() {
        // Cleared first so that re-creating the view does not duplicate rows; a missing basic info
        // or effect list leaves the list empty.
        datas.clear();
        NobleRightBasicInfo basicInfo = LiveEffectCache.getInstance().getBasicInfo();
        if (basicInfo == null) {
            return;
        }
        if (basicInfo.getEffectList() == null) {
            return;
        }
        for (LiveEffectModel item : basicInfo.getEffectList()) {
            // Both checks must pass: for example an item with type 3 and sub type 31 is skipped.
            if (item.getType() != 3) {
                continue;
            }
            if (item.getSubType() != 30) {
                continue;
            }
            datas.add(item);
        }
    }

    public class NobleEffectAdapter extends BaseAdapter<LiveEffectModel> {

        public NobleEffectAdapter(List<LiveEffectModel> data) {
            super(R.layout.item_test_noble_upgrade, data);
        }

        @Override
        public void convert(BaseHolder holder, LiveEffectModel item) {
            NobleUpdateDanmuView animView = (NobleUpdateDanmuView) holder.getView(R.id.anim_view);
            // The second argument alternates by row: true for positions 0, 2, 4 and false for 1,
            // 3, 5.
            animView.showPreview(item.getUuidStr(), holder.getAdapterPosition() % 2 == 0);
            TextView textTitle = (TextView) holder.getView(R.id.text_title);
            textTitle.setText(String.format("%s-level:%s - type:%s - subType:%s", item.getName(), item.getLevel(), item.getType(), item.getSubType()));
        }
    }

}
