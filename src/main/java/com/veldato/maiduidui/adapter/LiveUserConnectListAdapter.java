/*
 * Shows a list whose view type comes from each TypedFlag's getType(). Type 0 uses the title layout
 * and type 1 uses the connect row layout.
 */
package com.veldato.maiduidui.adapter;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;

import ad.shortvideo.pendant.TypedFlag;

import java.util.List;

/**
 * 用户连麦
 */
public class LiveUserConnectListAdapter extends BaseAdapter<TypedFlag>{
    public LiveUserConnectListAdapter(List<TypedFlag> data) {
        super(data);
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).getType();
    }

    @Override
    public int getLayoutRes(int viewType) {
        if (viewType == 0) {
            return R.layout.item_live_user_connect_title;
        } else if (viewType == 1) {
            return  R.layout.item_live_user_connect;
        }

        // Any other type falls back to BaseAdapter's layout. convert binds nothing, so rows show
        // their layouts exactly as inflated.
        return super.getLayoutRes(viewType);
    }

    @Override
    public void convert(BaseHolder helper, TypedFlag item) {

    }
}
