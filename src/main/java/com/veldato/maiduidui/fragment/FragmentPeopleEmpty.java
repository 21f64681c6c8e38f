/*
 * Fills the member-page list layout with two blank rows from the empty item layout and keeps
 * pull-to-refresh off, so the list has nothing to load. The inner RecyclerView is handed to the
 * containing scroll view through getScrollableView.
 */
package com.veldato.maiduidui.fragment;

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
import com.veldato.maiduidui.view.ErrorDataView;
import com.veldato.maiduidui.view.people.PeopleItemView;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshBase;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FragmentPeopleEmpty extends BaseFragment implements PeopleItemView.ScrollableContainer, ErrorDataView.ErrorDataCallback {
    private final String TAG="FragmentPeopleEmpty";
    private PullToRefreshRecyclerView pull;
    private RecyclerView recycleView;
    /**
     * The adapter is built over this list itself, so its size is the row count; convert ignores
     * each entry's text.
     */
    private List<String> datas = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    private EmptyItemAdapter adapter;

    private void initView(View view) {
        pull = view.findViewById(R.id.pull_to_refresh_view);
        // DISABLED turns off both pull directions, because no request is ever made here.
        pull.setMode(PullToRefreshBase.Mode.DISABLED);
        // Clearing first keeps the count at exactly two if initView runs again on a recreated
        // view, since this field outlives the view.
        datas.clear();
        // Two empty strings give two rows of item_empty.
        for(int i = 0;i<2;i++){
            datas.add("");
        }
        adapter = new EmptyItemAdapter(datas);

        recycleView = pull.getRefreshableView();
        linearLayoutManager=new LinearLayoutManager(getContext());
        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.setAdapter(adapter);
        recycleView.setOverScrollMode(View.OVER_SCROLL_NEVER);

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView must run before the view is returned so that recycleView is set when
        // getScrollableView is asked for it.
        View view = layoutInflater.inflate(R.layout.fragment_people_video_list, null);
        initView(view);
        return view;
    }

    /**
     * Binds nothing: each row keeps whatever item_empty declares.
     */
    public class EmptyItemAdapter extends BaseAdapter<String> {
        public EmptyItemAdapter(List<String> strings) {
            super(R.layout.item_empty,strings);
        }

        @Override
        public void convert(BaseHolder baseHolder, String strings) {

        }
    }

    @Override
    public void errorDataCallBack(int dataType) {

    }

    @Override
    public View getScrollableView() {
        // Null until onCreateView has run.
        return recycleView;
    }


}
