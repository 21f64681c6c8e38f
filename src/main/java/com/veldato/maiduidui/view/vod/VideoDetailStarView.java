/*
 * Shows a horizontal row of star items in a RecyclerView. The constructor inflates the layout and
 * wires an adapter that starts out empty with this view as its click listener. bindStars then
 * sizes the gaps so that five items fill the screen width, hands the list and the page style to
 * the adapter, and applies the style's background to the row.
 */
package com.veldato.maiduidui.view.vod;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.VideoStarAdapter;
import com.veldato.maiduidui.common.util.CustomItemDecoration;
import com.veldato.maiduidui.http.model.VideoStarModel;
import com.veldato.maiduidui.model.bean.VodPageStyleBean;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.JvmOverloads;

import app.util5.DisplayUtils;
import app.util5.ScreenUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VideoDetailStarView extends FrameLayout implements VideoStarAdapter.OnVideoStarListener {

    @NotNull
    public final RecyclerView starRecyclerView;

    @NotNull
    public final VideoStarAdapter starAdapter;

    public final void bindStars(@NotNull List<? extends VideoStarModel> starList, @Nullable VodPageStyleBean vodPageStyle) {
        int decorationCount = starRecyclerView.getItemDecorationCount();
        for (int i = 0; i < decorationCount; i++) {
            starRecyclerView.removeItemDecorationAt(i);
        }
        // Item width is 54 dp converted to pixels. The spacing leaves four gaps between five
        // items. Example: screen 1080 px, no padding, density 3 → item 162 px, and (1080 − 810) /
        // 4 = 67 px after integer division.
        int itemRadius = DisplayUtils.dpToPxCompat(getContext(), 54.0F);
        int decoration = (ScreenUtil.getDisplayWidth(getContext()) - starRecyclerView.getPaddingLeft() - starRecyclerView.getPaddingRight() - (itemRadius * 5)) / 4;
        starRecyclerView.addItemDecoration(new CustomItemDecoration(decoration, 0, 0));
        // The stars are set before notifying the changed range, so the rebinding reads the new
        // list.
        starAdapter.setVideoStars(starList);
        starAdapter.notifyItemRangeChanged(0,starList.size());
        starAdapter.configVodPageStyle(vodPageStyle);
        VodPageStyleBean.Companion.updateConfigBaseBgColor(vodPageStyle, (View) starRecyclerView, R.color.def_page_bg);
    }

    @JvmOverloads
    public VideoDetailStarView(@NotNull Context context) {
        // Delegates with null attributes, so every instance goes through the inflating
        // constructor.
        this(context, null);
    }

    @Override
    public void onVideoStarItemClick(@Nullable VideoStarModel videoStarModel) {

    }

    @JvmOverloads
    public VideoDetailStarView(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        // Inflates with attach set to true, so the layout becomes this FrameLayout's child and the
        // lookup below searches it.
        View contentView = LayoutInflater.from(context).inflate(R.layout.video_detail_star, this, true);
        View tempView = contentView.findViewById(R.id.star_recyclerview);
        RecyclerView starRecycler = (RecyclerView) tempView;
        starRecyclerView = starRecycler;
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, without reversed layout.
        starRecycler.setLayoutManager(new LinearLayoutManager(context, 0, false));
        VideoStarAdapter videoStarAdapter = new VideoStarAdapter(context, CollectionsKt.emptyList());
        videoStarAdapter.setOnVideoStarListener(this);
        this.starAdapter = videoStarAdapter;
        starRecyclerView.setAdapter(starAdapter);
    }
}
