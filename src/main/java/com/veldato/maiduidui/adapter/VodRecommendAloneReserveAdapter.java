/*
 * Binds RecommendDramaVodModel items into cells that show a cover, a name, a release-date label,
 * an optional corner badge and a reserve button whose text follows the item's subscription state.
 * createBaseHolder fixes each cell's width from the screen width and caches a 7dp margin in fields
 * that convert then reads for the outer margins. When a colour is extracted from the cover
 * drawable, it paints the cell's rounded background and a fade strip, but only if the cell still
 * shows the same item. Taps on the cell and on the reserve button go through two shared listeners,
 * which read the position stored in the view's tag_index tag and forward it to callbacks set
 * through the setters.
 */
package com.veldato.maiduidui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.common.view.RatioImageView;
import com.veldato.maiduidui.http.model.RecommendDramaVodModel;
import com.veldato.maiduidui.skin.Skin;
import com.veldato.maiduidui.util.UserSession;

import adapterlog.RecyclerItemClickListener;

import java.util.List;

import app.util5.ClickThrottle;
import app.util5.DisplayUtils;
import app.util5.SvgaImageCache;

import palette.PaletteCallback;
import palette.PaletteExtractor;

import app.skin3.ColorSetBlock;
import app.skin3.SkinProvider;

import app.common.LiveUtils;

/**
 * 推荐预定剧单列
 * 已废弃
 */
@Deprecated
public class VodRecommendAloneReserveAdapter extends BaseAdapter<RecommendDramaVodModel> {

    /**
     * Receives taps on the whole cell; while it is null, those taps are dropped.
     */
    private RecyclerItemClickListener onRecyclerItemClickListener;
    /**
     * Receives taps on the reserve button, after the click throttle; while it is null, those taps
     * are dropped.
     */
    private RecyclerItemClickListener onSubscribeItemClickListener;

    /**
     * Set in createBaseHolder, so it holds the width seen when the most recent holder was created.
     */
    private int screenWidth;
    /**
     * Optional; while it is null, convert skips the skin colouring step.
     */
    private SkinProvider skinProvider;
    private Context mContext;

    /**
     * Outer margin in pixels, set in createBaseHolder, used by convert on the first and last cell.
     */
    private int valueDp7;


    /**
     * The context is kept so the palette callback can convert its 6dp corner radius.
     */
    public VodRecommendAloneReserveAdapter(Context context, List<RecommendDramaVodModel> data) {
        super(R.layout.adapter_item_vod_recommend_hot_center_new, data);
        this.mContext = context;
    }

    /**
     * Draws the drawable at its intrinsic size into a new bitmap, using ARGB_8888 unless the
     * drawable reports itself opaque, in which case the smaller RGB_565 is used.
     * Bitmap.createBitmap rejects a zero or negative size, so drawables without an intrinsic size
     * (reported as -1) throw here.
     */
    private Bitmap getBitmap(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap( drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565 );
        Canvas canvas = new Canvas( bitmap );
        drawable.setBounds( 0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight() );
        drawable.draw( canvas );
        return bitmap;
    }


    @Override
    public void createBaseHolder(BaseHolder holder, ViewGroup parent, int viewType) {
        super.createBaseHolder( holder, parent, viewType );
        // The cast requires the parent to sit in an Activity context; any other context throws
        // ClassCastException.
        screenWidth = DisplayUtils.getScreenWidth( (Activity) parent.getContext() );
        valueDp7 = DisplayUtils.dpToPxCompat( parent.getContext(), 7 );
        // Fits three cells across the screen less four margins. Example: with a screen width of
        // 1080 and a 7dp margin of 21 px, the width is (1080 - 84) / 3 = 332 px.
        holder.itemView.getLayoutParams().width = (screenWidth - valueDp7 * 4) / 3;
    }


    public String unicodeToString(String str) {
        str = str.replace( "0x", "\\" );
        StringBuffer buffer = new StringBuffer();
        String[] strings = str.split( "\\\\u" );
        for (int i = 1; i < strings.length; i++) {
            char aChar = (char) Integer.parseInt( strings[i], 16 );
            buffer.append( aChar );
        }
        return buffer.toString();
    }

    @Override
    public void convert(BaseHolder holder, final RecommendDramaVodModel item) {
        // A null item leaves the recycled holder showing whatever it was bound to before.
        if (item == null) return;
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        int position = holder.getAdapterPosition();
        // The divider is made visible again on every bind because a recycled holder may still
        // carry the INVISIBLE state from an earlier last item.
        holder.getView( R.id.ll_divider ).setVisibility( View.VISIBLE );
        // Position 0 is tested first, so in a one-item list that item gets only the left margin
        // and keeps its divider.
        if (position == 0) {
            marginLayoutParams.leftMargin = valueDp7;
            marginLayoutParams.rightMargin = 0;
        } else if (position == data.size() - 1) {
            marginLayoutParams.leftMargin = 0;
            marginLayoutParams.rightMargin = valueDp7;
            holder.getView( R.id.ll_divider ).setVisibility( View.INVISIBLE );
        } else {
            marginLayoutParams.leftMargin = 0;
            marginLayoutParams.rightMargin = 0;
        }

        // Read back by onClickListener to report which position was tapped.
        holder.itemView.setTag( R.id.tag_index, position );
        holder.setText( R.id.tv_top_vod_name, item.getName() );
        RatioImageView imageView = holder.getView( R.id.riv_top_vod_image_view );

        // The item is stored as a tag so the asynchronous palette callback can tell whether this
        // holder has since been rebound to another item.
        holder.getView( R.id.cl_top_vod_content_bg ).setTag( item );
        SvgaImageCache.getInstance().loadDrawable( holder.itemView.getContext(), item.getCoverImage(), drawable -> {
                    // The cover is set from inside the drawable callback, so the image and the
                    // colour extraction both start only after the drawable has loaded.
                    SvgaImageCache.getInstance().loadDefaultLogo( holder.itemView.getContext(), imageView, item.getCoverImage() );
                    PaletteExtractor extractor = new PaletteExtractor();
                    extractor.setDrawable( drawable );
                    extractor.extract( new PaletteCallback() {

                        @Override
                        public void onColorExtracted(int res) {
                            // Identity check: if the holder now shows a different item, this late
                            // colour result would paint the wrong cell, so it is ignored.
                            if (holder.getView( R.id.cl_top_vod_content_bg ).getTag() != item) return;
                            GradientDrawable gradientDrawable1 = new GradientDrawable();
                            gradientDrawable1.setColor( res );
                            gradientDrawable1.setShape( GradientDrawable.RECTANGLE );
                            // Eight values, an x and a y radius for each of the four corners, all
                            // 6dp.
                            gradientDrawable1.setCornerRadii( new float[]{
                                    DisplayUtils.dpToPxCompat( mContext, 6 ), DisplayUtils.dpToPxCompat( mContext, 6 ),
                                    DisplayUtils.dpToPxCompat( mContext, 6 ), DisplayUtils.dpToPxCompat( mContext, 6 ),
                                    DisplayUtils.dpToPxCompat( mContext, 6 ), DisplayUtils.dpToPxCompat( mContext, 6 ),
                                    DisplayUtils.dpToPxCompat( mContext, 6 ), DisplayUtils.dpToPxCompat( mContext, 6 )} );
                            holder.getView( R.id.cl_top_vod_content_bg ).setBackground( gradientDrawable1 );

                            // Runs from fully transparent white at the top to the extracted colour
                            // at the bottom, so the strip fades into the background painted above.
                            int[] colors1 = {0x00ffffff, res};

                            GradientDrawable gradientDrawable2 = new GradientDrawable( GradientDrawable.Orientation.TOP_BOTTOM, colors1 );
                            holder.getView( R.id.view_none_line ).setBackground( gradientDrawable2 );
                        }
                    } );

                }, -1 );

        holder.itemView.setOnClickListener( onClickListener );

        // The button keeps its own position tag because subScribeListener receives the button
        // view, not the cell.
        holder.getView( R.id.tv_top_reserve_button ).setTag( R.id.tag_index, position );
        // The order decides the label. "Booked" needs a subscription, a logged-in user and a
        // non-old subscription. An old subscription always shows "already online". Everything else
        // shows "booking". Example: isSub true while logged out gives "booking".
        if (item.getIsSub() && UserSession.isLoggedIn() && !item.isOldSubscribe()) {
            holder.setText( R.id.tv_top_reserve_button, R.string.vod_booked );
        } else if (item.isOldSubscribe()) {
            holder.setText( R.id.tv_top_reserve_button, R.string.vod_already_online );
        } else {
            holder.setText( R.id.tv_top_reserve_button, R.string.vod_booking );
        }

        holder.setOnClickListener( holder.getView( R.id.tv_top_reserve_button ), subScribeListener );
        ImageView cornerImage = (ImageView) holder.getView( R.id.vod_flag_view );
        // Empty or null badge URLs hide the badge, and a non-empty one sets it visible again, so
        // recycled cells never keep a stale badge.
        if (TextUtils.isEmpty( item.getCornerImage() )) {
            cornerImage.setVisibility( View.GONE );
        } else {
            cornerImage.setVisibility( View.VISIBLE );
            SvgaImageCache.getInstance().loadImageSimple( holder.itemView.getContext(), cornerImage, item.getCornerImage() );

        }
        holder.setVisable( R.id.tv_top_vod_des, View.VISIBLE );
        // The coming-soon string is passed as the fallback text for formatTimeLabel.
        holder.setText( R.id.tv_top_vod_des, LiveUtils.formatTimeLabel( item.getSubDate(), MddApplication.app.getString( R.string.episode_status_coming_soon )) );

        ColorSetBlock colorSetBlock = null;
        Skin skin = null;
        if (null != skinProvider){
            colorSetBlock = (ColorSetBlock) skinProvider.findBlockSkin( 109 );
            skin = skinProvider.getSkin();
        }

        // Skin colouring is applied only when the provider returns both the block and the skin.
        if (null != colorSetBlock && null != skin) {
            imageView.setRoundColor( skin.getBackgroundColor() );
            TextView textView = holder.getView( R.id.tv_top_vod_des );
            TextView view = holder.getView( R.id.tv_top_vod_name );
        }
    }



    /**
     * Unboxing the tag assumes convert has set tag_index on the tapped view; a view without that
     * tag would throw NullPointerException.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onRecyclerItemClickListener != null) {
                int position = (int) v.getTag( R.id.tag_index );
                onRecyclerItemClickListener.onRecyclerItemClick( v, position );
            }
        }
    };

    private View.OnClickListener subScribeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // When ClickThrottle refuses the "CLICK_SUBSCRIBE" action within its 500 ms window,
            // the tap is dropped before the callback is consulted.
            if (!ClickThrottle.isActionAllowed( "CLICK_SUBSCRIBE", 500L )) {
                return;
            }
            if (onSubscribeItemClickListener != null) {
                int position = (int) v.getTag( R.id.tag_index );
                onSubscribeItemClickListener.onRecyclerItemClick( v, position );
            }
        }
    };

    /**
     * The listeners read this field when a tap happens, so setting it after binding still takes
     * effect.
     */
    public void setOnRecyclerItemClickListener(RecyclerItemClickListener onRecyclerItemClickListener) {
        this.onRecyclerItemClickListener = onRecyclerItemClickListener;
    }

    public void setOnSubscribeItemClickListener(RecyclerItemClickListener onSubscribeItemClickListener) {
        this.onSubscribeItemClickListener = onSubscribeItemClickListener;
    }

    /**
     * Read during each bind, so a change shows only on cells bound after it.
     */
    public void setSkinProvider(SkinProvider skinProvider) {
        this.skinProvider = skinProvider;
    }

}
