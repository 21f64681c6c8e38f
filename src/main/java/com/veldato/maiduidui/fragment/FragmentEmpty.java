/*
 * Shows a placeholder list of two blank rows inside a StateLayout whose state can be set before or
 * after the view exists, and tells an optional callback when the view is ready. It also serves the
 * list as the scrollable view for an outer container and exposes the StateLayout to callers.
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
import com.veldato.maiduidui.view.StateLayout;
import com.veldato.maiduidui.view.people.PeopleItemView;

import java.util.ArrayList;
import java.util.List;

public class FragmentEmpty extends BaseFragment implements PeopleItemView.ScrollableContainer, ErrorDataView.ErrorDataCallback{

    private RecyclerView recycleView;
    private LinearLayoutManager linearLayoutManager;
    private StateLayout stateLayout;
    private EmptyAdapter adapter;
    private final String TAG = "FragmentEmpty";
    private List<String> datas = new ArrayList<>();
    private void initView(View view){
        stateLayout = view.findViewById(R.id.state_layout);
        datas.clear();
        // Two empty strings give the list exactly two rows, and convert binds nothing, so each row
        // shows item_empty as laid out.
        for (int i = 0; i < 2; i++) {
            datas.add("");
        }
        adapter = new EmptyAdapter(datas);
        recycleView = view.findViewById(R.id.recycle_view);
        linearLayoutManager = new LinearLayoutManager(getContext());
        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.setAdapter(adapter);
        recycleView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The ready callback fires before the stored state is applied, and only if setCallback ran
        // before onCreateView.
        onViewInited();
        stateLayout.setState(mState);
    }

    private Callback2 callback;

    private void onViewInited() {
        if(callback != null){
            callback.onReady();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_empty, null);
        initView(view);
        return view;
    }

    public class EmptyAdapter extends BaseAdapter<String>{
        public EmptyAdapter(List<String> list) {
            super(R.layout.item_empty, list);
        }

        @Override
        public void convert(BaseHolder holder, String s) {
            
        }
    }

    /**
     * Holds the last requested state, so a setState call made before the view exists is still
     * applied in initView.
     */
    private int mState;

    public void setState(int state){
        mState = state;
        if(stateLayout!=null){
            stateLayout.setState(state);
        }
    }

    /**
     * Null until onCreateView runs.
     */
    @Override
    public View getScrollableView() {
        return recycleView;
    }

    @Override
    public void errorDataCallBack(int code) {
        
    }

    public StateLayout getStateLayout(){
        return stateLayout;
    }

    public void setCallback(Callback2 callback) {
        this.callback = callback;
    }

    public interface Callback2{
        void onReady();
    }
}
