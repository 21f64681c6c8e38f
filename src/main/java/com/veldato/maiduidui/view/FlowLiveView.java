/*
 * Inflates the live-stream card layout into this FrameLayout and fills it from either a search
 * result or a live-room model. Each constructor calls initView, so the public view fields are set
 * before any bind or size call. The two bind methods are independent: each writes the title, cover
 * and hot-count views, and bindLiveInfo also writes the nickname and the anchor-tag badge.
 * setContainerSize resizes the inner search-live layout, not this view.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.http.model.LiveInfoModel;
import com.veldato.maiduidui.libs.repository.model.SearchLiveInfo;

import app.common.LiveUtils;
import app.image.ImageLifecycleOwner;

public class FlowLiveView extends FrameLayout {

    public ImageView headerImage;
    public ImageView anchorTagImage;
    public TextView liveTitleText;
    public TextView nickNameText;
    public TextView hotCountText;
    public View searchLiveLayout;
    public SVGAImageView livingFlagView;

    /**
     * Changes only the inner layout's params, so this FrameLayout's own size follows whatever its
     * parent gives it; w and h are raw pixel values or ViewGroup size constants.
     */
    public void setContainerSize(int w, int h) {
        ViewGroup.LayoutParams params = searchLiveLayout.getLayoutParams();
        params.width = w;
        params.height = h;
        searchLiveLayout.setLayoutParams(params);
    }

    public FlowLiveView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public FlowLiveView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FlowLiveView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context){
        // Attaches the inflated layout to this view, so the returned view is this FrameLayout and
        // each lookup searches its new children.
        View view = LayoutInflater.from(context).inflate(R.layout.item_flow_live, this);
        headerImage = view.findViewById(R.id.iv_header);
        anchorTagImage = view.findViewById(R.id.anchor_tag_view);
        liveTitleText = view.findViewById(R.id.tv_live_title);
        nickNameText = view.findViewById(R.id.name_view);
        searchLiveLayout = view.findViewById(R.id.layout_search_live);
        hotCountText = view.findViewById(R.id.iv_live_hot_count);
        livingFlagView = view.findViewById(R.id.living_flag_view);
    }

    public void bindSearchLiveInfo(SearchLiveInfo searchLiveInfo) {
        // The title view receives the search result's nickname; nickNameText and the anchor badge
        // are not touched here.
        liveTitleText.setText(searchLiveInfo.getNickName());
        ImageLoaderOption option = new ImageLoaderOption()
                .withPlaceholder(PlaceholderDrawable2.createDefault(getContext()))
                .animate()
                .downloadOnly()
                .asBitmap();
        // Loads through the view's Context rather than an ImageLifecycleOwner, unlike
        // bindLiveInfo.
        ImageLoaderHelper.getInstance().loadImageWithOption(getContext(), headerImage, searchLiveInfo.getDefCoverImage(), option);
        // Hot value is formatted by LiveUtils.formatCountDefault before display.
        hotCountText.setText(LiveUtils.formatCountDefault(searchLiveInfo.getHotValue()));
    }

    public void bindLiveInfo(ImageLifecycleOwner owner, LiveInfoModel model) {
        liveTitleText.setText(model.getLiveTitle());
        nickNameText.setText(model.getMemberNickName());
        ImageLoaderOption option = new ImageLoaderOption()
                .withPlaceholder(PlaceholderDrawable2.createDefault(getContext()))
                .animate()
                .downloadOnly()
                .asBitmap();
        // Loading is tied to the given owner, so the request follows that owner's lifecycle.
        ImageLoaderHelper.getInstance().loadImageWithOwner(owner, headerImage, model.getLiveCoverImageV2(), option);
        hotCountText.setText(LiveUtils.formatCountDefault(model.getHotValue()));
        // The badge is hidden whenever the model has no anchor tag, so a reused card does not keep
        // an earlier model's badge.
        if (model.getLiveAnchorTag() != null) {
            anchorTagImage.setVisibility(VISIBLE);
            ImageLoaderOption oneOption = new ImageLoaderOption().noAnimate().downloadOnly();
            ImageLoaderHelper.getInstance().loadImageWithOwner(owner, anchorTagImage, model.getLiveAnchorTag().getIconUrl(), oneOption);
        } else {
            anchorTagImage.setVisibility(GONE);
        }
    }
}
