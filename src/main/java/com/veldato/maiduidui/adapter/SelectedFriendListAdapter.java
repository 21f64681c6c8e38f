/*
 * Shows the already-selected friends as avatar-only rows. Each row keeps its FriendBean as a view
 * tag. One shared click listener passes that bean to the FriendSelectListener, and the click is
 * tracked whether or not a listener is set.
 */
package com.veldato.maiduidui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.model.bean.FriendBean;

import java.util.List;

import app.util5.SvgaImageCache;

/**
 * 已经选中的好友列表
 */
public class SelectedFriendListAdapter extends BaseAdapter<FriendBean> {
    /**
     * The context is used only to load avatars through the image cache.
     */
    private Context context;
    private FriendSelectListener onSelectedItemClickListener;

    public SelectedFriendListAdapter(Context context, List<FriendBean> data) {
        super(R.layout.adapter_item_selected_friend, data);
        this.context = context;
    }

    @Override
    public void convert(BaseHolder holder, FriendBean model) {
        if (model == null) {
            return;
        }

        ImageView avatarView = (ImageView) holder.getView(R.id.selected_imageview);
        // The avatar comes from the friend's headimgurl, with the cache's default logo used as its
        // fallback.
        SvgaImageCache.getInstance().loadDefaultLogo(context, avatarView, model.getHeadimgurl());

        holder.itemView.setTag(R.id.tag_object, model);
        holder.itemView.setOnClickListener(onItemClickListener);
    }

    private View.OnClickListener onItemClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // The model is read from the row tag only when a listener exists; with no listener the
            // tap is just tracked.
            if (onSelectedItemClickListener != null) {
                FriendBean model = (FriendBean) v.getTag(R.id.tag_object);
                onSelectedItemClickListener.onFriendSelected(model);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };


    public void setOnSelectedItemClickListener(FriendSelectListener onSelectedItemClickListener) {
        this.onSelectedItemClickListener = onSelectedItemClickListener;
    }

    /**
     * Receives the bean stored on the tapped row, so a caller can for example remove that friend
     * from the selection.
     */
    public interface FriendSelectListener {
        void onFriendSelected(FriendBean friendBean);
    }
}
