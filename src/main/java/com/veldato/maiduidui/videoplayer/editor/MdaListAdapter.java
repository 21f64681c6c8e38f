/*
 * Binds a list of VodMdaModel entries to avatar items and gives each item one of three looks. A
 * selected item gets a gold border and name. An item already shared for the current share type
 * gets a grey border and name and shows the shared flag. Any other item is plain, with no border
 * and a white name. The type set through setCurrentShareType decides which of the model's shared
 * flags counts. Clicks pass the bound position and model to an optional MdaClickListener.
 */
package com.veldato.maiduidui.videoplayer.editor;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.common2.DensityUtils;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.videoplayer.R;
import com.veldato.maiduidui.videoplayer.bean.VodMdaModel;

import java.util.List;

/**
 * 描述内容：麦大列表适配器
 */
public class MdaListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<VodMdaModel> mdaModelList;
    private MdaClickListener onMdaListListener;

    // 标记列表需要显示的已分享样式
    // 视频：2
    // GIF：3
    private int currentShareType;

    public MdaListAdapter(Context context, List<VodMdaModel> modelList) {
        this.context = context;
        this.mdaModelList = modelList;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MdaItemViewHolder viewHolder = (MdaItemViewHolder) holder;
        final VodMdaModel model = mdaModelList.get(position);
        if (model == null) {
            return;
        }
        ImageLoaderHelper.getInstance().loadImageWithOption(context, viewHolder.imageView, model.getHeadImage(),
                ImageLoaderOption.create().withPlaceholderRes(R.drawable.ic_default_logo));
        viewHolder.nameView.setText(String.valueOf(model.getName()));

        // Selection wins over the shared styles, so a selected model never shows the shared flag.
        if (model.isSelected()) {
            // 选中状态
            viewHolder.sharedFlagView.setVisibility(View.GONE);
            viewHolder.imageView.setBorderWidth(DensityUtils.a(context, 1.0F));
            viewHolder.imageView.setBorderColor(Color.parseColor("#FFC400"));
            viewHolder.nameView.setTextColor(Color.parseColor("#FFC400"));

        } else if (currentShareType == 2 && model.isVideoShared()
                || currentShareType == 3 && model.isGifShared()) {
            // 视频分享的麦大已分享样式
            // GIF的麦大已分享样式
            viewHolder.sharedFlagView.setVisibility(View.VISIBLE);
            // Reached when the type is 2 and isVideoShared holds, or the type is 3 and isGifShared
            // holds. Any other type, including 0 before setCurrentShareType is called, falls to
            // the plain branch. Example: type 3 with only isVideoShared true gets the plain style.
            viewHolder.imageView.setBorderWidth(DensityUtils.a(context, 1.0F));
            viewHolder.imageView.setBorderColor(Color.parseColor("#979797"));
            viewHolder.nameView.setTextColor(Color.parseColor("#979797"));

        } else {
            // Each branch sets flag visibility, border width and text color, so a recycled holder
            // does not keep those styles from an earlier item.
            viewHolder.sharedFlagView.setVisibility(View.GONE);
            viewHolder.imageView.setBorderWidth(0);
            viewHolder.nameView.setTextColor(Color.parseColor("#FFFFFF"));
        }

        // A new listener is made on each bind and captures this position and model, so the
        // position reported is the one from the last bind.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (onMdaListListener != null) {
                    onMdaListListener.onMdaItemClick(position, model);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mda_list_item, parent, false);
        return new MdaItemViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list shows zero items.
        return mdaModelList != null ? mdaModelList.size() : 0;
    }

    /**
     * 设置当前正在显示的麦大列表是视频模式还是GIF模式
     */
    public void setCurrentShareType(int shareType) {
        // Does not notify the adapter, so rows already bound keep their look until they are bound
        // again.
        currentShareType = shareType;
    }

    public void setOnMdaListListener(MdaClickListener listener) {
        onMdaListListener = listener;
    }

    public interface MdaClickListener {
        void onMdaItemClick(int position, VodMdaModel carModel);
    }
}
