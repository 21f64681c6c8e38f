/*
 * Lays out at most nine post images in a GridLayout and loads them with ImageLoaderHelper.
 * setImages stores URLs and optional sizes and runs layoutImages once the view has a measured
 * width, posting the call otherwise. layoutImages gets a style from ItemTypeUtils by image count,
 * reshapes the grid through setGridSize, adds cells from obtainItemView's cache, sizes them, shows
 * a "+N" mask for style 100009 and starts one load per visible cell. In a single column the image
 * box comes from applyImageLayoutParams, and setTagInfoForImage adds a GIF or long-image badge
 * from two shared TagInfo objects.
 */
package com.veldato.maiduidui.view.post;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.FastRatioImageView;
import com.veldato.maiduidui.common.view.FastRatioImageView.TagInfo;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.libs.repository.model.Size;
import com.veldato.maiduidui.util.ItemTypeUtils;
import com.veldato.maiduidui.view.PlaceholderDrawable2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.image2.DrawableLoadAdapter;

import app.util5.DeviceInfo;
import app.util5.DisplayUtils;

public class PostImagesView extends FrameLayout {

    /**
     * May be null, which getImageCount treats as zero; the load callbacks read this field when
     * they run, not when they were created.
     */
    public List<String> imageUrls;
    /**
     * Sizes by index; a null list or an index past its end leaves layoutImages with any Size
     * tagged on the image view.
     */
    public List<Size> imageSizes;
    public ImageClickListener onClickImageListener;
    /**
     * Applied to each visible image in layoutImages; setRoundColor only stores it, so call it
     * before setImages.
     */
    public int roundColor = -1;
    /**
     * 最大9张图片
     */
    public final int maxImageCount = 9;

    public GridLayout gridLayout;

    public int screenWidth;//屏幕宽度

    public PostImagesView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public PostImagesView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PostImagesView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void setRoundColor(int roundColor) {
        this.roundColor = roundColor;
    }

    /**
     * Cells by grid position; an entry is reused only while detached, so cells removed by
     * setGridSize can be attached again later.
     */
    public HashMap<Integer, View> viewCache = new HashMap<>();

    /**
     * Returns the cached cell when it has no parent, otherwise inflates a new one and replaces the
     * cache entry. The click listener captures position and reads onClickImageListener at click
     * time, so a listener set after layout still receives clicks.
     */
    public final View obtainItemView(int position) {
        View view = viewCache.get(position);
        if (view == null || view.getParent() != null) {
            // Inflated with no parent, so the item root's layout attributes are dropped and
            // GridLayout's addView supplies default params.
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_post_images_view, null);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    if (onClickImageListener != null) onClickImageListener.onItemClick(view, position);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            viewCache.put(position, view);
        }
        return view;
    }

    private int getImageCount() {
        if (imageUrls == null) {
            return 0;
        }
        return imageUrls.size();
    }

    /**
     * 根据当前传入的图片个数来进行样式的调整
     */
    public final void layoutImages() {
        // Needs gridLayout from initViews and a measured width for multi-column sizing. When the
        // context is a finishing Activity it returns before any layout or image load.
        if (getContext() instanceof Activity && ((Activity) getContext()).isFinishing()) return;

        // Only these four styles reshape the grid; other styles keep the current counts.
        // setGridSize takes rows first, so style 100009 becomes one row of three columns.
        int showStyle = getShowStyle();
        switch (showStyle) {
            case 100006: {
                setGridSize(2, 2);
            }
            break;
            case 100002: {
                setGridSize(1, 1);
            }
            break;
            case 100001: {
                setGridSize(3, 3);
            }
            break;
            case 100009: {
                setGridSize(1, 3);
            }
            break;
        }

        int oldColumnCount = gridLayout.getColumnCount();
        int oldRowCount = gridLayout.getRowCount();
        int oldChildCount = gridLayout.getChildCount();

        // Style 100009 shows three cells whatever the count; other styles show one per URL, so
        // five URLs under style 100009 give visibleCount 3.
        int visibleCount = getVisibleCountForStyle(showStyle) > 0 ? getVisibleCountForStyle(showStyle) : getImageCount();
        int childCount = oldChildCount;
        // Cells are added here but never removed; surplus cells keep their place and have their
        // images hidden below.
        while (childCount < visibleCount && childCount < maxImageCount) {
            View view = obtainItemView(childCount);
            gridLayout.addView(view);
            childCount = gridLayout.getChildCount();
        }

        int imageSize;
        int imageMaxHeight;
        int horizontalMargin = DisplayUtils.dpToPx(getContext(), 3.5F);
        int bottomMargin = DisplayUtils.dpToPx(getContext(), 8);
        // Several columns give square cells sharing the width left after both side margins of
        // every column: 1080 px wide, 3 columns and 10 px margins give (1080 - 60) / 3 = 340 px.
        if (gridLayout.getColumnCount() > 1) {
            imageSize = (int) (((getMeasuredWidth() - gridLayout.getColumnCount() * horizontalMargin * 2) * 1.0f) / gridLayout.getColumnCount());
            imageMaxHeight = imageSize;
        } else {
            // A single column uses WRAP_CONTENT width, which is -2 and selects the ratio path
            // below, with a 220 dp height.
            imageMaxHeight = DisplayUtils.dpToPx(getContext(), 220);
            imageSize = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        for (int i = 0; i < childCount; i++) {
            View cellView = gridLayout.getChildAt(i);

            FastRatioImageView imageView = cellView.findViewById(R.id.iv_image);

            View countMask = cellView.findViewById(R.id.count_mask);
            TextView maskText = cellView.findViewById(R.id.tv_mask);
            // Only the third cell of style 100009 shows the mask, labelled with the leftover
            // count: seven URLs give "+4". Every other cell hides it, clearing it from reused
            // cells.
            if (getVisibleCountForStyle(showStyle) > 0 && (getVisibleCountForStyle(showStyle) - 1 == i && showStyle == 100009)) {
                countMask.setVisibility(VISIBLE);
                maskText.setText("+" + (getImageCount() - getVisibleCountForStyle(showStyle)));
            } else {
                countMask.setVisibility(View.GONE);
            }

            if (i < visibleCount) {
                imageView.setVisibility(VISIBLE);

                MarginLayoutParams layoutParams = (MarginLayoutParams) imageView.getLayoutParams();
                // Params are rewritten only when something compared differs, which saves a layout
                // request per rebind; rightMargin is not compared but is written along with
                // leftMargin.
                if (imageSize != layoutParams.width || imageMaxHeight != layoutParams.height
                        || layoutParams.bottomMargin != bottomMargin
                        || layoutParams.leftMargin != horizontalMargin) {
                    layoutParams.width = imageSize;
                    layoutParams.height = imageMaxHeight;
                    layoutParams.bottomMargin = bottomMargin;
                    layoutParams.leftMargin = horizontalMargin;
                    layoutParams.rightMargin = horizontalMargin;
                    imageView.setLayoutParams(layoutParams);
                }

                String url = imageUrls.get(i);

                // The tagged Size is only a fallback; a matching imageSizes entry replaces it.
                Size size = null;
                Object tagSize = imageView.getTag(R.id.tag_first);
                if (tagSize instanceof Size) {
                    size = (Size) tagSize;
                }

                if (imageSizes != null && i < imageSizes.size()) {
                    size = imageSizes.get(i);
                }
                imageView.setRoundColor(roundColor);
                imageView.setRoundWidth(DisplayUtils.dpToPx(getContext(), 6));
                imageView.setRoundHeight(DisplayUtils.dpToPx(getContext(), 6));
                imageView.setAdjustViewBounds(true);

                setTagInfoForImage(imageView, size, url);

                // The load callbacks compare against this tag, so a result arriving after the cell
                // was rebound to another URL is ignored.
                imageView.setTag(R.id.tag_data, url);

                boolean ratio;
                if (imageSize == -2) {
                    ratio = true;
                } else {
                    ratio = false;
                }
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

                if (ratio) {
                    // With valid dimensions the box is sized before loading, and the thumbnail
                    // request uses the width and height just set.
                    if (size != null && size.getWidth() > 0 && size.getHeight() > 0) {
                        layoutImageView(imageView, size, size.getWidth(), size.getHeight());
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                        ImageLoaderHelper.getInstance().loadImageWithOption(imageView.getContext(), imageView, url,
                                ImageLoaderOption.create()
                                        .asBitmap().fitCenter().animate()
                                        .thumbnailDimensions(lp.width, lp.height)
                                        .withPlaceholder(PlaceholderDrawable2.createDefault(imageView.getContext())));

                    } else {
                        // Without dimensions the view first gets the default 213 dp box; the
                        // callback later sets the badge from the drawable and, for a single URL,
                        // resizes the box to its intrinsic size.
                        layoutImageView(imageView, null, -1, -1);
                        Size finalSize = size;
                        ImageLoaderOption option = ImageLoaderOption.create()
                                .withPlaceholder(PlaceholderDrawable2.createDefault(imageView.getContext()))
                                .animate()
                                .withDrawableListener(new DrawableLoadAdapter() {
                                    @Override
                                    public boolean onLoadSuccess(Drawable resource) {
                                        if (url != null && resource != null && url.equals(imageView.getTag(R.id.tag_data))) {
                                            int w = resource.getIntrinsicWidth();
                                            int h = resource.getIntrinsicHeight();
                                            Size tyrResult = new Size(w, h);
                                            setTagInfoForImage(imageView, finalSize != null ? finalSize : tyrResult, url);

                                            // Only a list of exactly one URL is resized from the
                                            // drawable's intrinsic width and height.
                                            if (imageUrls != null && imageUrls.size() == 1) {
                                                layoutImageView(imageView, null, w, h);
                                            }

                                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                        }
                                        return false;
                                    }
                                });
                        ImageLoaderHelper.getInstance().loadImageWithOption(imageView.getContext(), imageView, url, option);
                    }
                } else {
                    if (size != null && size.getWidth() > 0 && size.getHeight() > 0) {
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        ImageLoaderHelper.getInstance().loadImageWithOption(imageView.getContext(), imageView, url,
                                ImageLoaderOption.create()
                                        .withPlaceholder(PlaceholderDrawable2.createDefault(imageView.getContext()))
                                        .fitCenter()
                                        .animate());
                    } else {
                        // Without a known size the badge waits for the drawable's intrinsic size,
                        // so a long-image badge appears only after loading.
                        Size finalSize = size;
                        ImageLoaderOption option = ImageLoaderOption.create().animate()
                                .withPlaceholder(PlaceholderDrawable2.createDefault(imageView.getContext()))
                                .withDrawableListener(new DrawableLoadAdapter() {
                                    @Override
                                    public boolean onLoadSuccess(Drawable resource) {
                                        if (url != null && resource != null && url.equals(imageView.getTag(R.id.tag_data))) {
                                            int w = resource.getIntrinsicWidth();
                                            int h = resource.getIntrinsicHeight();
                                            Size tyrResult = new Size(w, h);
                                            setTagInfoForImage(imageView, finalSize != null ? finalSize : tyrResult, url);
                                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                        }
                                        return false;
                                    }
                                });
                        ImageLoaderHelper.getInstance().loadImageWithOption(imageView.getContext(), imageView, url, option);
                    }
                }
            } else {
                imageView.setVisibility(GONE);
            }
        }
    }

    private int getShowStyle() {

        return ItemTypeUtils.getPostImagesType(getImageCount());
    }

    public final int getVisibleCountForStyle(int style) {
        switch (style) {
            case 100009:
                return 3;
            default:
                return -1;
        }
    }

    /**
     * Matches only a non-empty URL ending in exactly ".gif", case included, so a query string
     * after the extension does not match.
     */
    public final boolean isGif(String url) {
        return !TextUtils.isEmpty(url) && url.endsWith(".gif");
    }

    /**
     * More than three times as tall as wide: 1000 x 3001 qualifies, 1000 x 3000 does not. A null
     * size or zero side returns false before dividing.
     */
    public final boolean isLongImage(Size size) {
        return size != null && size.getWidth() != 0 && size.getHeight() != 0 && (size.getHeight() * 1.0f) / size.getWidth() > 3.0f;
    }

    /**
     * Shared by every instance and built by the first initViews that finds them null, so their
     * pixel sizes follow that view's context.
     */
    public static TagInfo gifTagInfo;

    public static TagInfo longImageTagInfo;

    /**
     * GIF wins over long image; when neither applies null is passed in place of a badge.
     */
    public final void setTagInfoForImage(FastRatioImageView imageView, Size size, String url) {
        TagInfo info = null;
        if (isGif(url)) {
            info = gifTagInfo;
        } else if (isLongImage(size)) {
            info = longImageTagInfo;
        }
        imageView.setTagInfo(info);
    }

    public final void layoutImageView(ImageView ivUserAvatarBg, Size size, int width, int height) {
        applyImageLayoutParams(ivUserAvatarBg, size, getMeasuredWidth(), width, height);
    }

    /**
     * With size, landscape or square images get width 248 dp up to parentWidth minus 7 dp and
     * height 155 to 248 dp; portrait images get width 80 to 160 dp and height 160 to 284 dp. At a
     * density of 1 with parentWidth 1000, a 2000 x 1000 image has factor 0.5, above 248/993, so
     * height is 248 and width min(248/0.5, 993) = 496.
     */
    public static void applyImageLayoutParams(ImageView view, Size size, int parentWidth, int width, int height) {

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (size != null) {
            int maxWidthInfoOnLeft, minWidthInfoOnLeft, maxWidthInfoOnRight, minWidthInfoOnRight;
            int maxHeightInfoOnLeft, minHeightInfoOnLeft, maxHeightInfoOnRight, minHeightInfoOnRight;
            float factorInfoOnLeft;
            if (size.getWidth() >= size.getHeight()) {
                minWidthInfoOnLeft = DisplayUtils.dpToPx(view.getContext(), 248);
                maxWidthInfoOnLeft = parentWidth - DisplayUtils.dpToPxCompat(view.getContext(), 7);
                minHeightInfoOnLeft = DisplayUtils.dpToPx(view.getContext(), 155);
                maxHeightInfoOnLeft = DisplayUtils.dpToPx(view.getContext(), 248);
                factorInfoOnLeft = size.getHeight() * 1.0f / size.getWidth();
                factorInfoOnLeft = factorInfoOnLeft > 1 ? 1 : factorInfoOnLeft;
            } else {
                minWidthInfoOnLeft = DisplayUtils.dpToPx(view.getContext(), 80);
                maxWidthInfoOnLeft = DisplayUtils.dpToPx(view.getContext(), 160);
                minHeightInfoOnLeft = DisplayUtils.dpToPx(view.getContext(), 160);
                maxHeightInfoOnLeft = DisplayUtils.dpToPx(view.getContext(), 284);
                factorInfoOnLeft = size.getHeight() * 1.0f / size.getWidth();
                factorInfoOnLeft = factorInfoOnLeft < 1 ? 1 : factorInfoOnLeft;
            }
            float factor = factorInfoOnLeft;
            maxWidthInfoOnRight = maxWidthInfoOnLeft;
            minWidthInfoOnRight = minWidthInfoOnLeft;
            maxHeightInfoOnRight = maxHeightInfoOnLeft;
            minHeightInfoOnRight = minHeightInfoOnLeft;
            // A factor above the box's maximum aspect fixes the height and derives a clamped
            // width; otherwise width is fixed and height derived. For 1000 x 3000 at a density of
            // 1, factor 3 exceeds 284/160, so width is max(min(284/3, 160), 80), cast to 94.
            if (factor > (maxHeightInfoOnRight * 1.0f / maxWidthInfoOnRight)) {
                layoutParams.width = (int) Math.max((Math.min((maxHeightInfoOnRight / factor), maxWidthInfoOnRight)), minWidthInfoOnRight);
                layoutParams.height = maxHeightInfoOnRight;
            } else {
                layoutParams.width = maxWidthInfoOnRight;
                layoutParams.height = (int) Math.min(Math.max(maxWidthInfoOnRight * factor, minHeightInfoOnRight), maxHeightInfoOnRight);
            }
        } else {
            // The null-size box is 213 dp tall with width from 120 to 334 dp. At a density of 1,
            // an 800 x 400 image scales to 426 and is clamped to 334; 100 x 400 scales to 53 and
            // is raised to 120.
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = DisplayUtils.dpToPx(view.getContext(), 213);
            view.setMaxWidth(DisplayUtils.dpToPx(view.getContext(), 334));
            view.setMinimumWidth(DisplayUtils.dpToPx(view.getContext(), 120));
            if (width > 0 && height > 0) {
                int displayWidth = (int) (width * (layoutParams.height * 1.0f / height));
                if (displayWidth > view.getMaxWidth()) {
                    displayWidth = view.getMaxWidth();
                } else if (displayWidth < view.getMinimumWidth()) {
                    displayWidth = view.getMinimumWidth();
                }
                layoutParams.width = displayWidth;
            }
        }
        view.setLayoutParams(layoutParams);
    }

    /**
     * Run by every constructor: records the screen width, inflates the grid into this view and
     * creates the shared badge infos when they are still null.
     */
    public final void initViews() {
        int[] screenInfo = DeviceInfo.getScreenSize(getContext().getResources());
        screenWidth = screenInfo[0];
        LayoutInflater.from(getContext()).inflate(R.layout.layout_post_images_view, this, true);
        gridLayout = findViewById(R.id.grid_layout);
        if (gifTagInfo == null) {
            gifTagInfo = new TagInfo(R.drawable.ic_flow_gif_tag, DisplayUtils.dpToPx(getContext(), 34),
                    DisplayUtils.dpToPx(getContext(), 21), DisplayUtils.dpToPx(getContext(), 26),
                    DisplayUtils.dpToPx(getContext(), 14));
        }
        if (longImageTagInfo == null) {
            longImageTagInfo = new TagInfo(R.drawable.ic_flow_long_image_tag, DisplayUtils.dpToPx(getContext(), 34),
                    DisplayUtils.dpToPx(getContext(), 21), DisplayUtils.dpToPx(getContext(), 26),
                    DisplayUtils.dpToPx(getContext(), 14));
        }
    }

    /**
     * The lists are kept by reference. With no measured width yet, layoutImages is posted to the
     * view's queue instead of sizing cells from zero.
     */
    public void setImages(List<String> imageUrls, List<Size> imageSizes) {
        this.imageUrls = imageUrls;
        this.imageSizes = imageSizes;
        if (getMeasuredWidth() > 0) {
            layoutImages();
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    layoutImages();
                }
            });
        }
    }

    /**
     * 根据当前的图片个数来决定GridLayout的行列数
     */
    public final void setGridSize(int sw, int sh) {//必要的时候移除之前添加的View
        // Takes rows then columns. On a shape change, children within rows times columns get fresh
        // params, dropping the old row and column specs, and the rest are removed.
        if (gridLayout.getColumnCount() == sh && gridLayout.getRowCount() == sw) {
            return;
        }
        List<View> deleteViews = new ArrayList<>();
        GridLayout.LayoutParams params;
        int childCount = gridLayout.getChildCount();
        int maxCount = sw * sh;
        for (int i = 0; i < childCount; i++) {
            View view = gridLayout.getChildAt(i);
            if (i >= maxCount) {
                deleteViews.add(view);
                continue;
            }
            params = new GridLayout.LayoutParams();
            view.setLayoutParams(params);
        }

        // Removal runs after the loop so indices do not shift mid-iteration; removed cells stay in
        // viewCache for obtainItemView.
        for (View view : deleteViews) {
            gridLayout.removeView(view);
        }
        gridLayout.setColumnCount(sh);
        gridLayout.setRowCount(sw);
    }

    public void setOnClickImageListener(ImageClickListener onClickImageListener) {
        this.onClickImageListener = onClickImageListener;
    }

    /**
     * Receives the clicked cell and its grid position, which indexes imageUrls.
     */
    public interface ImageClickListener {
        void onItemClick(View itemView, int position);
    }
}
