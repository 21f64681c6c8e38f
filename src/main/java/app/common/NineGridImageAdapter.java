/*
 * Grid adapter that shows a list of image URLs as rounded FastRatioImageView cells, sized from the
 * screen width read at construction. Cells are reused through convertView. A URL kept in the
 * view's tag lets an already bound cell skip reloading; otherwise SvgaImageCache loads the URL
 * with a default placeholder. Cell size depends on the item count: a single image gets two thirds
 * of the screen width minus padding, and several images get a third each. paddingDp and roundColor
 * only affect cells created after they are set.
 */
package app.common;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.FastRatioImageView;
import com.veldato.maiduidui.common.view.NinePhotoGridAdapter;
import com.veldato.maiduidui.view.PlaceholderDrawable2;

import app.util5.DeviceInfo;
import app.util5.DisplayUtils;
import app.util5.SvgaImageCache;

import java.util.List;

public class NineGridImageAdapter extends NinePhotoGridAdapter<String> implements View.OnClickListener {
    private int paddingDp = 0;
    private int roundColor = Color.WHITE;

    public NineGridImageAdapter(Context context, List<String> items) {
        super(context, items);
        this.requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.default_image)
                .error(R.drawable.default_image)
                .dontAnimate()
                .dontTransform()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)//缓存经过glide处理之后的图片
                .fallback(R.drawable.default_image)
                .dontAnimate();
        // Index 0 of the returned size is the width used when sizing cells.
        int[] size = DeviceInfo.getScreenSize(context.getResources());
        this.screenWidth = size[0];
        this.screenHeight = size[1];
    }

    public NineGridImageAdapter(Context context, List<String> items, int paddingDp) {
        super(context, items);
        this.requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.default_image)
                .error(R.drawable.default_image)
                .dontAnimate()
                .dontTransform()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)//缓存经过glide处理之后的图片
                .fallback(R.drawable.default_image)
                .dontAnimate();
        int[] size = DeviceInfo.getScreenSize(context.getResources());
        this.screenWidth = size[0];
        this.screenHeight = size[1];
        this.paddingDp = paddingDp;
    }

    @Override
    public View getView(int position, View convertView) {
        String url = getItem(position);
        FastRatioImageView imageView = null;
        if (convertView == null) {
            imageView = createImageView();
        } else {
            imageView = (FastRatioImageView) convertView;
        }
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // GIF mode is chosen from the URL suffix alone, so a URL with a query string after .gif is
        // treated as a still image.
        if (url.endsWith(".gif")) {
            imageView.setGif(true);
        } else {
            imageView.setGif(false);
        }
        Object tag = imageView.getTag(R.id.tag_url);
        // The same URL is already bound to this reused view, so it is returned as is instead of
        // being loaded again.
        if (tag != null && url.equals(tag.toString())) {
            return imageView;
        }
        imageView.setTag(R.id.tag_url, url);
        // 设置图片
        SvgaImageCache.getInstance().loadImageWithPlaceholder(imageView.getContext(), imageView, url, PlaceholderDrawable2.createDefault(imageView.getContext()));
        return imageView;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The click is only logged and reported to SensorsData auto-tracking; nothing else happens
        // in this handler.
        DebugLog2.printToConsole("点击", "点击九宫格图片");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setItems(List<String> videoUrls) {
        // The new list is kept by reference, so later changes to the caller's list are seen by the
        // adapter.
        this.items = videoUrls;
    }

    @Override
    public FastRatioImageView createImageView() {
        FastRatioImageView imageView = new FastRatioImageView(this.context);
        imageView.setRoundColor(roundColor);
        imageView.setRoundWidth(DisplayUtils.dpToPx(this.context, 6));
        imageView.setRoundHeight(DisplayUtils.dpToPx(this.context, 6));
        // 控制子view的高度大小
        int width = getCount() == 1 ?
                (screenWidth - DisplayUtils.dpToPx(this.context, paddingDp)) * 2 / 3 : //三分之二屏幕
                (screenWidth - DisplayUtils.dpToPx(this.context, paddingDp)) / 3; //三分之一屏幕
        if (getCount() == 1) imageView.setGifRatioSize(0.2f);
        else imageView.setGifRatioSize(0.4f);
        // Example: with a 1080 px screen and padding that converts to 48 px, a single image is
        // (1080 - 48) * 2 / 3 = 688 px square and each of several is (1080 - 48) / 3 = 344 px; the
        // same width is used for both layout dimensions.
        imageView.setTagW(width);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(width, width));
        return imageView;
    }

    private RequestOptions requestOptions;

    public int screenWidth;
    public int screenHeight;

    @Override
    public ViewGroup.LayoutParams createLayoutParams() {
        return new ViewGroup.LayoutParams(200, 200);
    }

    public void setPaddingDp(int paddingDp) {
        this.paddingDp = paddingDp;
    }

    public void setRoundColor(int roundColor) {
        this.roundColor = roundColor;
    }
}
