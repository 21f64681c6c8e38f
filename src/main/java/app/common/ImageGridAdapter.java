/*
 * Supplies square image cells for a nine-photo grid from a list of image URL strings. The
 * constructors record the screen size once, and createImageView sizes each new cell from that
 * width, the optional side margin and the current item count. getView reuses the passed-in cell or
 * builds a new one, marks it as GIF or still by its suffix, and passes loading to the shared image
 * cache unless the cell is already tagged with the same URL.
 */
package app.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.common2.DensityUtils;
import app.common2.DeviceInfo;
import app.util5.SvgaImageCache;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.FastRatioImageView;
import com.veldato.maiduidui.common.view.NinePhotoGridAdapter;

import imageutil.ShapedPlaceholderDrawable;

import java.util.List;

/**
 * @Description: 九宫格图片适配器
 */

public class ImageGridAdapter extends NinePhotoGridAdapter<String> implements View.OnClickListener {

    public RequestOptions imageOptions;
    public int screenWidth;
    public int screenHeight;
    /**
     * Horizontal margin in dp, subtracted from the screen width before the cell width is divided;
     * 0 means the full screen width is used.
     */
    public int marginDp = 0;
    /**
     * Passed to setRoundColor on each new cell in createImageView, so a change reaches only cells
     * created afterwards.
     */
    public int roundColor = -1;

    public ImageGridAdapter(Context context, List<String> sources) {
        super(context, sources);
        this.imageOptions = new RequestOptions().centerCrop().placeholder(R.drawable.default_image).error(R.drawable.default_image)
                .dontAnimate().dontTransform().diskCacheStrategy(DiskCacheStrategy.RESOURCE).fallback(R.drawable.default_image).dontAnimate();
        // Element 0 is taken as the width and element 1 as the height; only the width feeds the
        // cell size.
        int[] screenSize = DeviceInfo.getScreenSize(context.getResources());
        this.screenWidth = screenSize[0];
        this.screenHeight = screenSize[1];
    }

    public ImageGridAdapter(Context context, List<String> sources, int marginDp) {
        super(context, sources);
        this.imageOptions = new RequestOptions().centerCrop().placeholder(R.drawable.default_image).error(R.drawable.default_image)
                .dontAnimate().dontTransform().diskCacheStrategy(DiskCacheStrategy.RESOURCE).fallback(R.drawable.default_image).dontAnimate();
        int[] screenSize = DeviceInfo.getScreenSize(context.getResources());
        this.screenWidth = screenSize[0];
        this.screenHeight = screenSize[1];
        this.marginDp = marginDp;
    }

    @Override
    public void onClick(View v) {
        Logger.log("点击","点击九宫格图片");
    }

    @Override
    public ViewGroup.LayoutParams createLayoutParams() {
        // Fixed 200 by 200 pixel params; cells from createImageView set their own square params
        // instead.
        return new ViewGroup.LayoutParams(200, 200);
    }

    @Override
    public FastRatioImageView createImageView() {
        FastRatioImageView imageView = new FastRatioImageView(context);
        imageView.setRoundColor(roundColor);
        // Corner rounding is 6 dp in both directions, converted to pixels for the current screen
        // density.
        imageView.setRoundWidth(DensityUtils.dp2px(context, 6));
        imageView.setRoundHeight(DensityUtils.dp2px(context, 6));
        int item_w = 0;
        // The item count is read when the cell is built, so the chosen width depends on how many
        // items the adapter holds at that moment.
        int count = getCount();
        if (count == 1) {
            // A single image takes two thirds of the usable width: with a 1080 px screen and
            // marginDp 0, (1080 - 0) * 2 / 3 = 720 px; multiplying before dividing keeps integer
            // truncation to one step.
            item_w = (this.screenWidth - DensityUtils.dp2px(context, marginDp)) * 2 / 3;
            imageView.setGifRatioSize(0.2F);
        } else {
            // Two or more images get one third each, so the same 1080 px screen gives 1080 / 3 =
            // 360 px per cell.
            item_w = (this.screenWidth - DensityUtils.dp2px(context, marginDp)) / 3;
            imageView.setGifRatioSize(0.4F);
        }
        imageView.setTagW(item_w);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(item_w, item_w));
        return imageView;
    }

    @Override
    public View getView(int position, View convertView) {
        final String url = getItem(position);
        FastRatioImageView gridImageItem = null;
        // A null convertView means there is no cell to reuse, so a new sized cell is built;
        // otherwise the passed view must be a FastRatioImageView or the cast throws.
        if (convertView == null) {
            gridImageItem = createImageView();
        } else {
            gridImageItem = (FastRatioImageView) convertView;
        }
        gridImageItem.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The suffix check is case-sensitive, so a URL ending in ".GIF" is treated as a still
        // image.
        if (url.endsWith(".gif")) {
            gridImageItem.setGif(true);
        } else {
            gridImageItem.setGif(false);
        }
        // The URL stored under R.id.tag_url records what the cell last loaded; on a match the cell
        // is returned without starting another load, after its GIF flag has already been
        // refreshed.
        Object tag = gridImageItem.getTag(R.id.tag_url);
        if (tag != null && url.equals(tag.toString())) {
            return gridImageItem;
        }
        // The tag is set before the load starts, so a later getView for the same URL takes the
        // early return.
        gridImageItem.setTag(R.id.tag_url, url);

        SvgaImageCache.getInstance().loadImageWithPlaceholder(
                gridImageItem.getContext(),
                gridImageItem,
                url,
                ShapedPlaceholderDrawable.create(gridImageItem.getContext()));
        return gridImageItem;
    }

    public void setItems(List<String> sources) {
        this.items = sources;
    }

    public void setMarginDp(int marginDp) {
        this.marginDp = marginDp;
    }

    public void setRoundColor(int roundColor) {
        this.roundColor = roundColor;
    }

}
