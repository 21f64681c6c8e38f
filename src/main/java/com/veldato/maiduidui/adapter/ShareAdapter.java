/*
 * Binds ShareItem entries to icon-and-title rows and forwards a tapped row's item to the
 * ShareItemListener set through setShareClickCallBack.
 */
package com.veldato.maiduidui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage;
import com.veldato.maiduidui.model.ShareItem;

import java.util.List;

import app.callback.ShareItemListener;

public class ShareAdapter extends BaseAdapter<ShareItem> {
    private LinearLayout.LayoutParams params;
    /**
     * Context used only to look up the SkinPage for each bound icon.
     */
    private Context mContext;

    public ShareAdapter(Context context, List<ShareItem> list) {
        super(list);
        this.mContext = context;
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_share;
    }

    @Override
    public void convert(BaseHolder holder, final ShareItem item) {
        ImageView ivIcon = (ImageView) holder.getView(R.id.iv_icon);
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        // The icon is set directly first; when the adapter's context resolves to a SkinPage, it is
        // set again through SkinPage.setImageRes with the same resource id.
        ivIcon.setImageResource(item.getResId());
        SkinPage skinPage = SkinPage.Companion.fromContext(mContext);
        if (skinPage != null) {
            SkinPage.setImageRes(ivIcon, item.getResId());
        }
        tvTitle.setText(item.getTitle());
        // The listener is rebuilt on each bind so it captures the item now bound to this view.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // With no listener set, a tap is only tracked.
                if (mShareClickCallBack != null) {
                    mShareClickCallBack.onShareItemClick(item);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private ShareItemListener mShareClickCallBack;

    public void setShareClickCallBack(ShareItemListener l) {
        this.mShareClickCallBack = l;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so zero rows are shown instead of dereferencing null.
        return data != null ? data.size() : 0;
    }
}
