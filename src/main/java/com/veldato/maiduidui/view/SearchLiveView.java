/*
 * Renders one live-room card in search results. bindInfo fills the title, host name, cover and
 * host logo, then styles the counter and badge by type. Type 0 shows the hot value, a live flag
 * and a breathing bordered logo. Type 1 shows the play count, a playback badge, and a still
 * borderless logo with a white-tinted play icon.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;

import app.common.LiveUtils;
import app.util5.SvgaImageCache;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.libs.repository.model.SearchLiveInfo;

public class SearchLiveView extends FrameLayout {

    private ImageView headerImage;
    private TextView nameText;
    private TextView titleText;
    private View container;
    private LiveLogoView logoView;
    private TextView hotCountText;
    private ImageView stateImage;

    public SearchLiveView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public SearchLiveView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SearchLiveView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setSize(int width,int height){
        // Reapplying the params is what makes the container lay out again at the new size. The
        // card's own FrameLayout size is left unchanged.
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        layoutParams.width  = width;
        layoutParams.height = height;
        container.setLayoutParams(layoutParams);
    }

    private void initView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_search_live,this);
        headerImage = rootView.findViewById(R.id.iv_header);
        nameText = rootView.findViewById(R.id.tv_live_name);
        titleText = rootView.findViewById(R.id.tv_live_title);
        container = rootView.findViewById(R.id.layout_search_live);
        logoView = rootView.findViewById(R.id.live_logo_view);
        // The breathing animation starts as soon as the card is built, so an unbound card
        // animates. Only a type 1 bind stops it.
        logoView.startBreathAnimation();
        hotCountText = rootView.findViewById(R.id.iv_live_hot_count);
        stateImage = rootView.findViewById(R.id.iv_live_state);
    }

    public void bindInfo(SearchLiveInfo info) {
        // A null info leaves the card showing whatever it held before.
        if(info == null) {
            return;
        }

        titleText.setText(info.getTitle());
        nameText.setText(info.getNickName());
        SvgaImageCache.getInstance().loadDefaultLogo(getContext(),headerImage,info.getDefCoverImage());
        logoView.setLogoImage(info.getHeadimgurl());

        // Types other than 0 and 1 skip both branches, so the counter, badge and logo keep the
        // styling of any earlier bind on this view.
        if(info.getType() == 0){
            hotCountText.setText(LiveUtils.formatCountWan(info.getHotValue()));
            stateImage.setImageResource(R.drawable.icon_logo_live_search_flag);
            logoView.setBorderVisible(true);
            logoView.startBreathAnimation();
            Drawable iconLiveHot = getResources().getDrawable(R.drawable.ic_search_live_hot);
            hotCountText.setCompoundDrawablesWithIntrinsicBounds(iconLiveHot,null,null,null);
        }
        if(info.getType() == 1){
            hotCountText.setText(LiveUtils.formatCountWan(info.getPlayNum()));
            stateImage.setImageResource(R.drawable.ic_live_playback);
            logoView.stopAnimation();
            logoView.setBorderVisible(false);
            Drawable iconPlayBack = getResources().getDrawable(R.drawable.icon_standard_play_mark);
            iconPlayBack.mutate(); // 确保不与其他Drawable共享状态
            iconPlayBack = DrawableCompat.wrap(iconPlayBack);
            // Tinting the wrapped, mutated copy turns the play icon white on this card only.
            DrawableCompat.setTintList(iconPlayBack, ColorStateList.valueOf(getResources().getColor(R.color.white)));
            hotCountText.setCompoundDrawablesWithIntrinsicBounds(iconPlayBack,null,null,null);
        }
    }
}
