/*
 * Binds RecommendDramaVodModel items into cells that switch between two constraint layouts by
 * themeType. Type 0 shows the description, and any other value shows a subscribe icon and a
 * release-date label. The constructor captures the screen width and a 7-unit margin and clones
 * both ConstraintSets once. convert then sizes each cell, sets its edge margins, applies the
 * chosen set, loads images with a skin-dependent placeholder and stores positions in tags for the
 * shared click listeners. Detaching a cell clears its cover, and reattaching reloads it from the
 * URL recorded by the image loader or the cache tag.
 */
package com.veldato.maiduidui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.common.view.RatioImageView;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.http.model.RecommendDramaVodModel;
import com.veldato.maiduidui.skin.Skin;
import com.veldato.maiduidui.skin.SkinUtils;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.PlaceholderDrawable2;
import com.veldato.maiduidui.view.VodItemView;

import adapterlog.RecyclerItemClickListener;

import java.util.List;

import app.util5.ClickThrottle;
import app.util5.DisplayUtils;
import app.util5.SvgaImageCache;

import app.skin3.ColorSetBlock;
import app.skin3.SkinProvider;

import app.common.DeviceProfile;
import app.common.LiveUtils;

public class VodRecommendHotAdapter extends BaseAdapter<RecommendDramaVodModel> {

    private RecyclerItemClickListener onRecyclerItemClickListener;
    private RecyclerItemClickListener onSubscribeItemClickListener;
    /**
     * Must be an Activity, because the constructor and screenSizeChange cast it to read the screen
     * width.
     */
    private Context mContext;

    /**
     * Cloned once from two layouts and applied on every bind, so a recycled cell that changes
     * theme gets the right constraints.
     */
    private ConstraintSet defLayoutSet = new ConstraintSet();
    private ConstraintSet centerLayoutSet = new ConstraintSet();
    private int screenWidth;
    private SkinProvider skinProvider;
    /**
     * Value 0 selects the default layout and any other value selects the centre layout; value 1
     * with more than three items also switches to a fixed width. It is read in convert, so cells
     * already on screen change only when they are rebound.
     */
    public int themeType;
    private int valueDp7;

    public VodRecommendHotAdapter(Context context, List<RecommendDramaVodModel> data) {
        super( R.layout.adapter_item_vod_recommend_hot_center, data );
        this.mContext = context;

        // Both values are captured at construction and change only through screenSizeChange.
        screenWidth = DisplayUtils.getScreenWidth( (Activity) mContext );
        valueDp7 = DisplayUtils.toRpx( mContext, 7 );

        defLayoutSet.clone( mContext, R.layout.adapter_item_vod_recommend_hot );
        centerLayoutSet.clone( mContext, R.layout.adapter_item_vod_recommend_hot_center );
    }

    @Override
    public void createBaseHolder(BaseHolder holder, ViewGroup parent, int viewType) {
        super.createBaseHolder( holder, parent, viewType );
        // This is only an initial width; convert overwrites it on every bind.
        holder.itemView.getLayoutParams().width = DisplayUtils.dpToPxCompat( parent.getContext(), 104 );
    }

    /**
     * Only refreshes the cached sizes; cells already on screen keep their widths until they are
     * rebound.
     */
    public void screenSizeChange() {
        screenWidth = DisplayUtils.getScreenWidth( (Activity) mContext );
        valueDp7 = DisplayUtils.toRpx( mContext, 7 );
    }


    private String TAG = VodRecommendHotAdapter.class.getSimpleName();

    @Override
    public void convert(BaseHolder holder, final RecommendDramaVodModel item) {
        if (item == null) return;
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        // The layout position is stored in the tags and compared with data.size() to choose the
        // edge margins.
        int position = holder.getLayoutPosition();

        // Three cells across the screen less six margins. Example: a width of 1080 with valueDp7 =
        // 21 gives (1080 - 126) / 3 = 318 px.
        int itemWidth = (screenWidth - valueDp7 * 6) / 3;
        // A fixed 104-unit width is used only when themeType is 1 and there are more than three
        // items, converted with dpToPx on narrow screens and toRpx otherwise. In every other case,
        // including theme 1 with exactly three items, the shared itemWidth is used.
        marginLayoutParams.width = themeType == 1 && getItemCount() > 3
                ? (DeviceProfile.getInstance().isNarrowScreen(mContext) ? DisplayUtils.dpToPx( mContext, 104 ) : DisplayUtils.toRpx(mContext, 104))
                : itemWidth;

        // Position 0 is tested first, so a single item gets only the left margin.
        if (position == 0) {
            marginLayoutParams.leftMargin = valueDp7;
            marginLayoutParams.rightMargin = 0;
        } else if (position == data.size() - 1) {
            marginLayoutParams.leftMargin = 0;
            marginLayoutParams.rightMargin = valueDp7;
        } else {
            marginLayoutParams.leftMargin = 0;
            marginLayoutParams.rightMargin = 0;
        }


        ImageView subscribeBtn = holder.getView( R.id.img_subscribe_btn );
        // Each branch sets the subscribe button and the description visibility explicitly, so a
        // recycled cell switching theme does not keep stale state.
        if (themeType == 0) {
            defLayoutSet.applyTo( (ConstraintLayout) holder.itemView );
            subscribeBtn.setVisibility( View.GONE );
            if (TextUtils.isEmpty( item.getDescription() )) {
                holder.setVisable( R.id.tv_top_vod_des, View.GONE );
            } else {
                holder.setVisable( R.id.tv_top_vod_des, View.VISIBLE );
                holder.setText( R.id.tv_top_vod_des, item.getDescription() );
            }
        } else {
            centerLayoutSet.applyTo( (ConstraintLayout) holder.itemView );
            subscribeBtn.setVisibility( View.VISIBLE );
            // Precedence: the success icon needs a subscription, a logged-in user and a non-old
            // subscription; an old subscription always shows the "none" icon; anything else shows
            // the subscribe button icon.
            if (item.getIsSub() && UserSession.isLoggedIn() && !item.isOldSubscribe()) {
                subscribeBtn.setImageResource( R.drawable.ic_subscribe_success );
            }else if (item.isOldSubscribe()) {
                subscribeBtn.setImageResource( R.drawable.ic_subscribe_none );
            } else {
                subscribeBtn.setImageResource( R.drawable.ic_subscribe_btn );
            }
            holder.setVisable( R.id.tv_top_vod_des, View.VISIBLE );
            holder.setText( R.id.tv_top_vod_des, LiveUtils.formatTimeLabel( item.getSubDate(), MddApplication.app.getString( R.string.episode_status_coming_soon ) ) );
        }

        holder.setText( R.id.tv_top_vod_name, item.getName() );
        RatioImageView imageView = holder.getView( R.id.riv_top_vod_image_view );

        // False when no skin provider is set, which selects the non-VIP placeholder.
        boolean isVip = skinProvider != null && SkinUtils.INSTANCE.isVipSkin( skinProvider.getSkin() );
        SvgaImageCache.getInstance().loadImageFlagsDrawable( holder.itemView.getContext(), imageView, item.getCoverImage(), true, true, PlaceholderDrawable2.createDark( holder.itemView.getContext(), isVip ));

        ImageView cornerImage = (ImageView) holder.getView( R.id.vod_flag_view );
        if (TextUtils.isEmpty( item.getCornerImage() )) {
            cornerImage.setVisibility( View.GONE );
        } else {
            cornerImage.setVisibility( View.VISIBLE );
            SvgaImageCache.getInstance().loadImageSimple( holder.itemView.getContext(), cornerImage, item.getCornerImage() );
        }

        subscribeBtn.setOnClickListener( subScribeListener );
        // The button carries its own position tag because subScribeListener receives the button
        // view.
        subscribeBtn.setTag( R.id.tag_index, position );
        holder.itemView.setTag( R.id.tag_index, position );

        holder.itemView.setOnClickListener( onClickListener );
        ColorSetBlock colorSetBlock = null;
        Skin skin = null;
        if (null != skinProvider) {
            colorSetBlock = (ColorSetBlock) skinProvider.findBlockSkin( 109 );
            skin = skinProvider.getSkin();
        }

        // Colours are applied only when both the block and the skin are present; otherwise the
        // text keeps the colours it already has.
        if (null != colorSetBlock && null != skin) {
            imageView.setRoundColor( skin.getBackgroundColor() );
            TextView descView = holder.getView( R.id.tv_top_vod_des );
            TextView nameView = holder.getView( R.id.tv_top_vod_name );

            // getIconColor and getHintColor are passed as colour resource ids; an id that does not
            // resolve makes ContextCompat.getColor throw.
            nameView.setTextColor( ContextCompat.getColor( nameView.getContext(), colorSetBlock.getIconColor() ) );
            descView.setTextColor( ContextCompat.getColor( descView.getContext(), colorSetBlock.getHintColor() ) );
        }
        holder.setText( R.id.text_right_play_sum_view, VodItemView.getEpisodeStatus( item ) );
    }

    @Override
    public void onViewAttachedToWindow(BaseHolder viewHolder) {
        super.onViewAttachedToWindow( viewHolder );
        RatioImageView imageView = viewHolder.getView( R.id.riv_top_vod_image_view );
        if (imageView != null) {
            String url = ImageLoaderHelper.getInstance().getLoadedUrl( imageView );
            if (TextUtils.isEmpty( url )) {
                url = SvgaImageCache.getInstance().getImageTag( imageView );
            }
            if (url != null) {
                boolean isVip = skinProvider != null && SkinUtils.INSTANCE.isVipSkin( skinProvider.getSkin() );
                SvgaImageCache.getInstance().loadImageWithPlaceholder( imageView.getContext(), imageView, url, PlaceholderDrawable2.createDark( imageView.getContext(), isVip ));
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(BaseHolder viewHolder) {
        super.onViewDetachedFromWindow( viewHolder );
        RatioImageView imageView = viewHolder.getView( R.id.riv_top_vod_image_view );
        if (imageView != null) {
            imageView.setImageResource( 0 );
        }
    }

    private View.OnClickListener subScribeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // When ClickThrottle refuses "CLICK_SUBSCRIBE" within its 500 ms window, the tap is
            // dropped before the callback is checked.
            if (!ClickThrottle.isActionAllowed( "CLICK_SUBSCRIBE", 500L )) {
                return;
            }
            if (onSubscribeItemClickListener != null) {
                // Unboxing assumes convert has set tag_index on the button.
                int position = (int) v.getTag( R.id.tag_index );
                onSubscribeItemClickListener.onRecyclerItemClick( v, position );
            }
        }
    };

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onRecyclerItemClickListener != null) {
                // Reads the position that convert stored on the cell; a missing tag would throw on
                // unboxing.
                int position = (int) v.getTag( R.id.tag_index );
                onRecyclerItemClickListener.onRecyclerItemClick( v, position );
            }
        }
    };

    /**
     * Read when a tap happens, so it can be set before or after binding.
     */
    public void setOnRecyclerItemClickListener(RecyclerItemClickListener onRecyclerItemClickListener) {
        this.onRecyclerItemClickListener = onRecyclerItemClickListener;
    }

    public void setOnSubscribeItemClickListener(RecyclerItemClickListener onSubscribeItemClickListener) {
        this.onSubscribeItemClickListener = onSubscribeItemClickListener;
    }

    /**
     * Read during binding and on attach, so it affects only cells bound or attached after the
     * call.
     */
    public void setSkinProvider(SkinProvider skinProvider) {
        this.skinProvider = skinProvider;
    }
}
