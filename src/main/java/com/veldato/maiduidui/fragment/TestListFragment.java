/*
 * A test fragment showing a RecyclerView of 50 identical placeholder strings in alternating row
 * layouts on a white rounded background. It exposes the RecyclerView so a parent can attach to its
 * scrolling.
 */
package com.veldato.maiduidui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;

import java.util.ArrayList;
import java.util.List;

import app.util5.DrawableUtils;

public class TestListFragment extends BaseFragment {

    private RecyclerView recycleView;
    private ListTestAdapter adapter;
    private List<String> datas = new ArrayList<>();

    private void initView(View view){
        recycleView =  view.findViewById(R.id.recycle_view);
        // datas is a field, so each call appends 50 more entries to the same list. A recreated
        // view would list 100.
        for(int i = 0; i < 50; i ++){
            datas.add("11");
        }
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ListTestAdapter(datas);
        recycleView.setAdapter(adapter);

        // Applies a white rounded background with radius argument 30 to the whole list.
        DrawableUtils.applyBackground(recycleView, DrawableUtils.roundedSolid(context, Color.WHITE, 30));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_test, null);
        initView(view);
        return view;
    }

    /**
     * Returns null until onCreateView has run for this fragment.
     */
    public RecyclerView getRecycleView() {
        return recycleView;
    }

    /**
     * Even positions use item_test and odd ones item_chat_right_text. convert binds nothing, so
     * rows show their layouts' default content.
     */
    public class ListTestAdapter extends BaseAdapter<String> {

        public ListTestAdapter(List<String> data) {
            super(data);
        }

        @Override
        public int getLayoutRes(int viewType) {
            if(viewType == 0){
                return R.layout.item_test;
            }else{
                return R.layout.item_chat_right_text;
            }
        }

        @Override
        public void convert(BaseHolder holder, String s) {

        }

        @Override
        public int getItemViewType(int position) {
            return position % 2;
        }
    }
}
