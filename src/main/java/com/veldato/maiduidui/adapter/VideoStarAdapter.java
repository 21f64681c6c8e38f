/*
 * Binds a list of VideoStarModel entries into rows that all use one layout, showing each entry's
 * name, role name and avatar and passing row taps to an OnVideoStarListener. An optional
 * VodPageStyleBean, set through configVodPageStyle, recolors the two text views on each bind, and
 * each row re-applies the current skin when it is attached to the window. The list and the style
 * are held as plain references, so changes show only after the adapter is notified and the rows
 * bind again.
 */
package com.veldato.maiduidui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.viewholder.VideoStarItemViewHolder;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.http.model.VideoStarModel;
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage;
import com.veldato.maiduidui.model.bean.VodPageStyleBean;

import java.util.List;

public class VideoStarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<VideoStarModel> videoStars;
    private Context context;
    private VodPageStyleBean vodPageStyle;
    private OnVideoStarListener onVideoStarListener;

    public interface OnVideoStarListener {
        public void onVideoStarItemClick(VideoStarModel videoStarModel);
    }

    public VideoStarAdapter(Context context, List<VideoStarModel> videoStars) {
        this.context = context;
        this.videoStars = videoStars;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever creates VideoStarItemViewHolder, so this cast matches every
        // holder.
        VideoStarItemViewHolder starItemViewHolder = (VideoStarItemViewHolder) holder;
        final VideoStarModel videoStar = videoStars.get(position);
        // A null entry leaves the recycled row showing its earlier content and click listener.
        if (videoStar == null) {
            return;
        }
        starItemViewHolder.nameView.setText(videoStar.getName());
        starItemViewHolder.roleNameView.setText(videoStar.getRoleName());
        final VodPageStyleBean vodPageStyle = this.vodPageStyle;
        // Without a page style the text colors are left as the layout or an earlier bind set them;
        // otherwise the name gets factor 1F and the role name 0.35F, each with its own color
        // resource.
        if(vodPageStyle!=null) {
            VodPageStyleBean.updateConfigTitleColor(vodPageStyle,starItemViewHolder.nameView,1F,R.color.def_t1_text_color);
            VodPageStyleBean.updateConfigTitleColor(vodPageStyle,starItemViewHolder.roleNameView,0.35F,R.color.def_t4_text_color);
        }

        // The default avatar drawable is shown as the placeholder while the photo loads.
        ImageLoaderHelper.getInstance().loadImageWithOption(context, starItemViewHolder.photoView, videoStar.getHeadimgurl(), ImageLoaderOption.create().withPlaceholderRes(R.drawable.default_avatar));
        // Replaced on every bind so the tap reports the entry this recycled holder now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (onVideoStarListener != null) {
                    onVideoStarListener.onVideoStarItemClick(videoStar);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = R.layout.video_detail_star_item;
        // Inflates against the parent for its layout params without attaching; RecyclerView adds
        // the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new VideoStarItemViewHolder(view);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        SkinPage skinPage = SkinPage.Companion.fromView(holder.itemView);
        // Rows can be created or recycled before a skin change reaches them, so the skin is
        // re-applied on attach, but only when a skin page is found and its current version is
        // above zero.
        if (skinPage != null && skinPage.currentSkinVersion() > 0) {
            skinPage.refreshSkin(holder.itemView);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (this.videoStars != null) {
            return videoStars.size();
        }
        return 0;
    }

    public void setOnVideoStarListener(OnVideoStarListener onVideoStarListener) {
        this.onVideoStarListener = onVideoStarListener;
    }

    public void setVideoStars(List<VideoStarModel> videoStars) {
        // Only swaps the reference; the rows refresh once one of the adapter's notify methods is
        // called.
        this.videoStars = videoStars;
    }

    public void configVodPageStyle(VodPageStyleBean vodPageStyle) {
        // Takes effect on the next bind of each row.
        this.vodPageStyle = vodPageStyle;
    }
}
