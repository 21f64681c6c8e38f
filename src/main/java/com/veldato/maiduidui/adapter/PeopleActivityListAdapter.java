/*
 * Shows a list of activity banners mixed with a network-error row and a no-more-data row. Each
 * entry is an ItemWrapper whose viewType drives both the layout choice in getLayoutRes and the
 * binding in convert. Type 1 rows load a banner, a corner mark and a title, and report card taps
 * to OnItemClickListener with the current position and bean. Type 2 rows set up an ErrorDataView
 * with the stored callback and errorType. Type 3 rows are only inflated and get no data.
 */
package com.veldato.maiduidui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.common.view.ListGifImageView;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.model.GetPeopleActivityListResultModel;
import com.veldato.maiduidui.view.ErrorDataView;

import java.util.List;

import app.util5.DisplayUtils;

public class PeopleActivityListAdapter extends BaseAdapter<PeopleActivityListAdapter.ItemWrapper<GetPeopleActivityListResultModel.ServiceActivityListBean>> implements View.OnClickListener {
    /**
     * View types match the viewType each ItemWrapper carries. getItemViewType returns that field
     * unchanged.
     */
    public static final int TYPE_NET_ERROR = 2;
    public static final int TYPE_NO_MORE = 3;
    public static final int TYPE_ITEM = 1;

    private Context context;
    private OnItemClickListener onItemClickListener;
    /**
     * Status passed to ErrorDataView.applyStatus on each bind of the error row. A change shows
     * only after that row is rebound.
     */
    public int errorType = 1;
    private ErrorDataView.ErrorDataCallback netErrorCallBack;

    /**
     * Static, so all instances of this adapter share one pool. getViewPool exposes it so several
     * RecyclerViews can share it.
     */
    private static final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();

    public PeopleActivityListAdapter(Context context, List<ItemWrapper<GetPeopleActivityListResultModel.ServiceActivityListBean>> data) {
        super(data);
        this.context = context;
    }

    /**
     * A null or empty URL hides the corner view; otherwise the view is shown and loads the URL.
     */
    private void loadCornerMark(ListGifImageView cornerView, String url) {
        if (!TextUtils.isEmpty(url)) {
            cornerView.setVisibility(View.VISIBLE);
            cornerView.loadUrl(url);
        } else {
            cornerView.setVisibility(View.GONE);
        }
    }

    private void showItemData(BaseHolder holder, ItemWrapper<GetPeopleActivityListResultModel.ServiceActivityListBean> data) {
        GetPeopleActivityListResultModel.ServiceActivityListBean bean = data.data;
        // Wrappers built without data end binding here.
        if (bean == null) {
            return;
        }

        ImageView iv = holder.getView(R.id.iv);
        View cardView = holder.getView(R.id.card_view);
        ListGifImageView cornerMark = holder.getView(R.id.cornerMark);
        TextView tv = holder.getView(R.id.tv_title);

        String url = bean.getBannerImg();
        ImageLoaderHelper.getInstance().loadImageWithOption(context, iv, url, ImageLoaderOption.create().withPlaceholderRes(R.drawable.default_image));
        loadCornerMark(cornerMark, bean.getCornerMark());
        tv.setText(bean.getName());

        holder.itemView.setTag(R.id.tag_first, bean);
        holder.itemView.setTag(R.id.tag_second, holder.getAdapterPosition());
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read when the card is tapped, not when the row was bound, so
                    // it stays correct after rows above are inserted or removed.
                    onItemClickListener.onItemClick(cardView, holder.getAdapterPosition(), data.data);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void showNetError(BaseHolder holder, final ItemWrapper<GetPeopleActivityListResultModel.ServiceActivityListBean> data) {
        ErrorDataView vTips = holder.getView(R.id.net_error_view);
        vTips.setCallBack(netErrorCallBack);
        vTips.applyStatus(errorType);
        // The top height of 40 is in dp and is converted to pixels for this context.
        vTips.setTopHeight(DisplayUtils.dpToPx(context, 40.0F));
    }

    @Override
    public int getLayoutRes(int viewType) {
        // Type 2 and type 3 get their own layouts, and every other type falls back to the activity
        // item layout.
        if (viewType == TYPE_NET_ERROR) {
            return R.layout.item_people_net_error;

        } else if (viewType == TYPE_NO_MORE) {
            return R.layout.item_no_more_data;

        }
        return R.layout.item_people_activity;
    }

    @Override
    public void convert(BaseHolder holder, ItemWrapper<GetPeopleActivityListResultModel.ServiceActivityListBean> item) {
        // Only types 2 and 1 are filled in. The no-more row keeps its inflated layout as it is.
        if (TYPE_NET_ERROR == getItemViewType(holder.getAdapterPosition())) {
            showNetError(holder, item);
        } else if (TYPE_ITEM == getItemViewType(holder.getAdapterPosition())) {
            showItemData(holder, item);
        }
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseHolder holder = super.onCreateViewHolder(parent, viewType);
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Reads the wrapper's own viewType, so each entry in the data list decides its own row
        // kind.
        return data.get(position).viewType;
    }

    public RecyclerView.RecycledViewPool getViewPool() {
        return viewPool;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position,
                         GetPeopleActivityListResultModel.ServiceActivityListBean bean);
    }

    public void setNetErrorCallBack(ErrorDataView.ErrorDataCallback netErrorCallBack) {
        this.netErrorCallBack = netErrorCallBack;
    }


    public static final class ItemWrapper<T> {
        public int viewType;
        public T data;

        public ItemWrapper(int viewType, T data) {
            this.viewType = viewType;
            this.data = data;
        }

        /**
         * Leaves data null, for rows such as the error and no-more rows that carry no bean.
         */
        public ItemWrapper(int viewType) {
            this.viewType = viewType;
        }
    }

    /**
     * Adapter-level listener that only records the click for tracking.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
