/*
 * Lists the fan entrance effects for a visual check. initData copies, from the effect list in
 * LiveEffectCache, the entries whose type is 1 and sub-type is 11. initView hands that same list
 * to a FansEnterAdapter on a vertical RecyclerView. Each row plays its effect in a
 * FansEnterLiveAnimView above a text line of its fields. The list is filled once per view
 * creation, with no refresh.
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
import com.veldato.maiduidui.view.FansEnterLiveAnimView;

import java.util.ArrayList;
import java.util.List;

import app.common.LiveEffectCache;

public class FragmentLiveFansEnterTestList extends BaseFragment {

    private RecyclerView recyclerView;
    private FansEnterAdapter adapter;
    /**
     * The adapter holds this very list, so it must be filled before the adapter is built.
     */
    private List<LiveEffectModel> datas = new ArrayList<>();

    /**
     * Clearing first keeps a recreated view from showing entries twice; a missing cache or effect
     * list leaves it empty.
     */
    private void initData() {
        this.datas.clear();
        NobleRightBasicInfo basicInfo = LiveEffectCache.getInstance().getBasicInfo();
        if (basicInfo == null) {
            return;
        }
        if (basicInfo.getEffectList() == null) {
            return;
        }
        for (LiveEffectModel liveEffectModel : basicInfo.getEffectList()) {
            // Both values must match; an effect of type 1 with sub-type 12, for example, is
            // skipped.
            if (liveEffectModel.getType() == 1 && liveEffectModel.getSubType() == 11) {
                this.datas.add(liveEffectModel);
            }
        }
    }

    private void initView(View rootView) {
        initData();
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new FansEnterAdapter(datas);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the noble upgrade test layout, which supplies the recycle_view id looked up in
        // initView.
        View rootView = inflater.inflate(R.layout.fragment_noble_upgrade_test_list, null);
        initView(rootView);
        return rootView;
    }

    public class FansEnterAdapter extends BaseAdapter<LiveEffectModel> {

        public FansEnterAdapter(List<LiveEffectModel> datas) {
            super(R.layout.item_test_fans_enter, datas);
        }

        @Override
        public void convert(BaseHolder baseHolder, LiveEffectModel item) {
            FansEnterLiveAnimView animView;
            TextView textTitle;
            animView = baseHolder.getView(R.id.anim_view);
            textTitle = baseHolder.getView(R.id.text_title);
            animView.showEffect(item.getUuidStr());
            textTitle.setText(String.format("%s-level:%s - type:%s - subType:%s", item.getName(), item.getLevel(), item.getType(), item.getSubType()));
        }
    }
}
