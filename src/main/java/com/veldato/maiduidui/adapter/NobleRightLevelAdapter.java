/*
 * Lists NobleRightModel entries by name only, one text row each, without using hasRight or code.
 */
package com.veldato.maiduidui.adapter;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.http.model.NobleRightModel;

import java.util.List;

public class NobleRightLevelAdapter extends BaseAdapter<NobleRightModel> {
    public NobleRightLevelAdapter(List<NobleRightModel> data) {
        super(R.layout.adapter_item_noble_right_level, data);
    }

    @Override
    public void convert(BaseHolder holder, NobleRightModel item) {
        holder.setText(R.id.noble_right_name_view, item.getName());
    }
}
