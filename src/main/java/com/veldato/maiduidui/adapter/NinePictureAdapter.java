/*
 * Shows a grid of Photo entries in a RecyclerView, where an entry whose path equals ADD_PHOTO is
 * drawn as an add tile instead of an image. The adapter keeps the caller's list by reference and
 * edits it in place from its delete handler and from isShowAddPhoto, so getImgUrls and the caller
 * both see the same contents. Each bind reattaches four listeners. A throttled add tap opens the
 * picker unless the callback takes it. Delete removes the entry, tells the callback, recomputes
 * the add tile and refreshes everything. A long press hands the holder out for dragging, and an
 * image tap opens a preview of every entry except the add tile. setSize and setLayoutIds only
 * affect holders created after they are called.
 */
package com.veldato.maiduidui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.viewholder.NinePictureViewHolder;
import com.veldato.maiduidui.model.Photo;

import app.event.MediaSelectEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.util5.SvgaImageCache;

import app.network.RequestThrottle;

import preview.ImagePreview;
import photo.PickModeConstants;

public class NinePictureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Sentinel stored in Photo.path to mark the add tile; getIndexFromList matches it against
     * either path or url.
     */
    public static final String ADD_PHOTO = "add_photo";
    /**
     * Caps the picker at defaultMaxCount minus the current list size, add tile included; e.g. 10
     * with 4 entries lets the picker select 6.
     */
    private int defaultMaxCount = 10;
    private Context context;
    private List<Photo> mImgUrls;
    /**
     * Side length forced on each item when positive; 0 keeps the inflated layout's own size.
     */
    private int mSize;
    private int mPadding;
    private int layoutIds = R.layout.item_nine_picture;
    /**
     * One throttle shared by all rows; tryAcquire, keyed by the add tile view, gates add clicks
     * within a 300 ms window.
     */
    private RequestThrottle<LinearLayout> rateLimiter = new RequestThrottle<>(300, TimeUnit.MILLISECONDS);
    private NinePictureCallback mNinePictureCallback;

    /**
     * The list is shared, not copied, so edits made here appear in the caller's list and vice
     * versa.
     */
    public NinePictureAdapter(Context context, List<Photo> mImgUrls) {
        this.context = context;
        this.mImgUrls = mImgUrls;
    }

    public NinePictureAdapter(Context context, List<Photo> mImgUrls, int defaultMaxCount) {
        this.context = context;
        this.mImgUrls = mImgUrls;
        this.defaultMaxCount = defaultMaxCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(layoutIds, viewGroup, false);
        // Only a positive size from setSize makes the item square and padded; holders created
        // earlier keep their old size.
        if (mSize > 0) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            // A view inflated without attaching may carry no layout params, so fresh ones of the
            // target size are made.
            if (layoutParams == null) {
                layoutParams = new ViewGroup.MarginLayoutParams(mSize, mSize);
            } else {
                layoutParams.height = layoutParams.width = mSize;
            }
            layoutParams.height = layoutParams.width = mSize;
            view.setLayoutParams(layoutParams);
            //对View的内容进行边距控制
            view.setPadding(mPadding, mPadding, mPadding, mPadding);
        }
        return new NinePictureViewHolder(view);

    }

    public void setSize(int size, int padding) {
        this.mSize = size;
        mPadding = padding;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        NinePictureViewHolder holder = (NinePictureViewHolder) viewHolder;
        final Photo photo = mImgUrls.get(i);
        // An entry with neither url nor path returns before visibility or listeners are set, so a
        // recycled holder keeps what it last showed.
        if (photo == null || holder == null) return;
        if (TextUtils.isEmpty(photo.getUrl()) && TextUtils.isEmpty(photo.getPath())) return;

        if (TextUtils.equals(photo.getPath(), ADD_PHOTO)) {
            holder.mIvImg.setVisibility(View.GONE);
            holder.mVImgBorderBg.setVisibility(View.GONE);
            holder.mLlAdd.setVisibility(View.VISIBLE);
            holder.mFrameLayoutImgs.setVisibility(View.GONE);
        } else {
            holder.mIvImg.setVisibility(View.VISIBLE);
            holder.mVImgBorderBg.setVisibility(View.VISIBLE);
            holder.mLlAdd.setVisibility(View.GONE);
            holder.mFrameLayoutImgs.setVisibility(View.VISIBLE);

            // The local path wins over the url, the same rule photoListToStrList applies for the
            // preview.
            SvgaImageCache.getInstance().loadImageCircle(context, holder.mIvImg, TextUtils.isEmpty(photo.getPath()) ? photo.getUrl() : photo.getPath());
        }

        // Listeners are rebuilt on every bind so they capture this bind's position;
        // notifyDataSetChanged after a delete rebinds rows and refreshes those positions.
        initClickListener(i, holder);
    }

    private void initClickListener(final int position, final NinePictureViewHolder holder) {
        holder.mLlAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rateLimiter.tryAcquire(holder.mLlAdd)) {
                    // A callback returning true means it handled the add itself; otherwise the
                    // built-in picker starts, which needs context to be an Activity.
                    if (mNinePictureCallback == null || !mNinePictureCallback.onAddImage()) {
                        new PickModeConstants.PickBuilder((Activity) context)
                                .setMode(PickModeConstants.PICK_MODE)
                                .setMaxCount(defaultMaxCount - mImgUrls.size())
                                .setShowCamera(true)
                                .setMultiSelect(true)
                                .start();
                    }
                }
            }
        });

        holder.mIvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A stale position past the end removes nothing, yet the callback, tile check and
                // refresh below still run.
                if (!mImgUrls.isEmpty() && position < mImgUrls.size()) {
                    mImgUrls.remove(position);
                }

                if (mNinePictureCallback != null) {
                    mNinePictureCallback.onDelImage(position);
                }
                // May append or drop the add tile and posts a MediaSelectEvent before the full
                // refresh redraws the grid.
                isShowAddPhoto();
                notifyDataSetChanged();
            }
        });

        holder.mFrameLayoutImgs.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mNinePictureCallback != null) {
                    mNinePictureCallback.onStartDrag(holder);
                }
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });

        holder.mFrameLayoutImgs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Works on a copy so dropping the add tile for the preview leaves the adapter's
                // list intact.
                List<Photo> list = new ArrayList<>(mImgUrls);
                int index = getIndexFromList(list, ADD_PHOTO);
                if (index != -1) {
                    list.remove(index);
                }

                // The preview index is the row position; since isShowAddPhoto appends the tile at
                // the end, removing it does not shift the photos before it.
                ImagePreview.ImagePreviewBuilder imagePreviewBuilder = new ImagePreview.ImagePreviewBuilder((Activity) context)
                        .setImages((ArrayList<String>) photoListToStrList(list))
                        .setCurrentIndex(position)
                        .setShowIndicator(true)
                        .setZoomEnabled(true);
                onCreateShowPhotoBuilder(imagePreviewBuilder).show();
            }
        });
    }

    /**
     * Hook for subclasses to adjust the preview builder before it is shown; the default returns it
     * unchanged.
     */
    public ImagePreview.ImagePreviewBuilder onCreateShowPhotoBuilder(ImagePreview.ImagePreviewBuilder builder) {
        return builder;
    }

    /**
     * A local path is taken when set; otherwise the url is used.
     */
    public static List<String> photoListToStrList(List<Photo> list) {
        List<String> strings = new ArrayList<>();
        for (Photo photo : list) {
            strings.add(TextUtils.isEmpty(photo.getPath()) ? photo.getUrl() : photo.getPath());
        }
        return strings;
    }

    /**
     * Returns the first entry whose path or url equals the given string, or -1; e.g. [a, b,
     * add_photo] with ADD_PHOTO gives 2.
     */
    public static int getIndexFromList(List<Photo> list, String photo) {
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(list.get(i).getPath(), photo)
                    || TextUtils.equals(list.get(i).getUrl(), photo)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * With at most one entry, any add tile is removed and a MediaSelectEvent with count 3 is
     * passed to org.greenrobot.eventbus.EventBus.getDefault().post. With two or more entries, the event carries count -1.
     */
    public void isShowAddPhoto() {
        if (mImgUrls.size() <= 1) {
            int index = getIndexFromList(mImgUrls, ADD_PHOTO);
            if (index != -1) {
                mImgUrls.remove(index);

                MediaSelectEvent event = new MediaSelectEvent(null);
                event.setCount(3);
                org.greenrobot.eventbus.EventBus.getDefault().post(event);
            } else {
                MediaSelectEvent event = new MediaSelectEvent(null);
                event.setCount(3);
                org.greenrobot.eventbus.EventBus.getDefault().post(event);
            }
        } else {
            // Adds the tile only with fewer than nine entries and none present; e.g. 3 photos
            // become 4 entries, while 9 photos get no tile.
            if (mImgUrls.size() < 9 && -1 == getIndexFromList(mImgUrls, ADD_PHOTO)) {
                Photo photo = new Photo();
                photo.setPath(ADD_PHOTO);

                mImgUrls.add(photo);

                MediaSelectEvent event = new MediaSelectEvent(null);
                event.setCount(-1);
                org.greenrobot.eventbus.EventBus.getDefault().post(event);
            } else if (mImgUrls.size() > 1) {

                MediaSelectEvent event = new MediaSelectEvent(null);
                event.setCount(-1);
                org.greenrobot.eventbus.EventBus.getDefault().post(event);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports no rows, so no bind or click code runs against it.
        return mImgUrls != null ? mImgUrls.size() : 0;
    }

    public List<Photo> getImgUrls() {
        return mImgUrls;
    }

    /**
     * onDelImage receives the bound position after the entry is removed; onAddImage returning true
     * suppresses the default picker.
     */
    public interface NinePictureCallback {
        void onDelImage(int index);
        boolean onAddImage();
        void onStartDrag(NinePictureViewHolder viewHolder);
    }

    public void setNinePictureCallback(NinePictureCallback mNinePictureCallback) {
        this.mNinePictureCallback = mNinePictureCallback;
    }

    public void setLayoutIds(@LayoutRes int layoutIds) {
        this.layoutIds = layoutIds;
    }
}
