/*
 * Shows a cursor of media rows as a RecyclerView grid in which a row may be a capture tile and the
 * rest are selectable media cells. The constructor reads the shared SelectionSpec for the
 * selection limit, single-select mode and whether the allowed MIME types are only images or only
 * videos. Binding sets each cell's check and disabled mask from the shared SelectedCollection, and
 * adopts a URI held in UriHolder into the selection when the matching cell is bound. One click
 * listener serves every media cell: it reads what binding stored in view tags, applies size and
 * duration limits, toggles selection and reports to the SelectionListener.
 */
package com.veldato.maiduidui.view.zhihu.ui;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.common.util.ImageType;
import com.veldato.maiduidui.view.zhihu.MimeType;
import com.veldato.maiduidui.view.zhihu.internal.entity.Item;

import java.io.File;
import java.util.Iterator;

import selection.SelectedCollection;

import app.uri.UriHolder;

import app.common.MusicFileHelper;

import app.common.toast.ToastUtils;

import app.common.DebugLog2;

import app.download5.FileSizeFormatter;

import app.util5.SvgaImageCache;

import config.SelectionSpec;

public class AlbumMediaAdapter extends RecyclerViewCursorAdapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_CAPTURE = 0x01;
    private static final int VIEW_TYPE_MEDIA = 0x02;
    private final Drawable mPlaceholder;
    private final SelectedCollection mSelectedCollection;
    private final boolean isSigleSelect;
    private SelectionSpec mSelectionSpec = SelectionSpec.getInstance();
    private SelectionListener listener;
    private int mImageResize;
    /**
     * Starts at 9 but the constructor always replaces it with SelectionSpec.maxSelectable.
     */
    private int maxSelectable = 9;
    private RecyclerView mRecyclerView;
    private boolean mLiveSelect;

    public static final String click_limit = "click_limit";

    /**
     * Callbacks to the host: onSelectionChanged receives the adapter position after a toggle or an
     * adopted URI, and onCaptureClick fires when the capture tile is tapped while under the limit.
     */
    public interface SelectionListener {
        void onSelectionChanged(int position);

        void onCaptureClick();
    }

    public AlbumMediaAdapter(Context context, SelectedCollection selectedCollection, RecyclerView recyclerView, boolean liveSelect) {
        super(null);
        mSelectedCollection = selectedCollection;
        mPlaceholder = ContextCompat.getDrawable(context, R.drawable.default_image);
        maxSelectable = mSelectionSpec.maxSelectable;
        isSigleSelect = mSelectionSpec.singleSelect;
        mRecyclerView = recyclerView;
        mLiveSelect = liveSelect;
        // Both flags end up set only when the MIME set holds exactly one kind; a mixed or null set
        // leaves isOnlyPhoto and isOnlyVideo false, so clicks skip every size and duration check.
        boolean sPhoto = false;
        boolean sVideo = false;
        if (mSelectionSpec.mimeTypeSet != null) {
            Iterator iterator = mSelectionSpec.mimeTypeSet.iterator();
            while (iterator.hasNext()) {
                MimeType mimeType = (MimeType) iterator.next();
                if (MimeType.isImage(mimeType.toString())) {
                    sPhoto = true;
                } else if (MimeType.isVideo(mimeType.toString())) {
                    sVideo = true;
                }
            }
        }
        if(sPhoto && !sVideo){
            isOnlyPhoto = true;
        }
        if(!sPhoto && sVideo){
            isOnlyVideo = true;
        }
    }

    /**
     * Declared below the constructor, but field initializers run before the constructor body, so
     * these false values never undo the assignments made there.
     */
    private boolean isOnlyPhoto = false;
    private boolean isOnlyVideo = false;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Cursor cursor) {
        if (holder instanceof CaptureViewHolder) {
            CaptureViewHolder captureViewHolder = (CaptureViewHolder) holder;
            // A URI still held in UriHolder counts as a pending selection, e.g. with a limit of 9,
            // eight selected items plus a held URI make 9 and the tile is masked.
            int selectedCount = mSelectedCollection.count();
            if (UriHolder.getInstance().getUri() != null) {
                selectedCount += 1;
            }
            if (selectedCount >= maxSelectable) {
                captureViewHolder.noneView.setVisibility(View.VISIBLE);
            } else {
                captureViewHolder.noneView.setVisibility(View.GONE);
            }
            if (mLiveSelect) {
                captureViewHolder.icon.setImageResource(R.drawable.ic_taking_pictures_live);
            } else {
                captureViewHolder.icon.setImageResource(R.drawable.ic_taking_pictures);
            }
        } else if (holder instanceof MediaViewHolder) {
            MediaViewHolder mediaViewHolder = (MediaViewHolder) holder;
            if (mSelectionSpec != null) {
                // The check icon is hidden in single-select mode.
                mediaViewHolder.mediaGrid.setCheckedViewShow(!mSelectionSpec.singleSelect);
            }
            final Item item = Item.valueOf(cursor);
            final MediaGrid mediaGrid = mediaViewHolder.mediaGrid;
            mediaGrid.bind(item);
            // These tags are the only link to clicMediakListener, which is shared by all cells;
            // the index is the adapter position at bind time.
            holder.itemView.setTag(R.id.tag_index, holder.getAdapterPosition());
            holder.itemView.setTag(R.id.tag_data, holder);
            holder.itemView.setTag(R.id.tag_first, item);
            boolean flag = mSelectedCollection.isSelected(item);
            // The held URI is matched by string form against this item's content URI; on a match
            // the holder is cleared so the item is added and reported only once, then shown as
            // checked.
            if (UriHolder.getInstance().getUri() != null) {
                String selectedUri = null;
                if (item.getContentUri() != null) {
                    selectedUri = item.getContentUri().toString();
                }
                Uri uri = UriHolder.getInstance().getUri();
                DebugLog2.printToConsole("", "对比:" + selectedUri + "/" + uri.toString());
                if (TextUtils.equals(selectedUri, uri.toString())) {
                    UriHolder.getInstance().setUri(null);
                    mSelectedCollection.add(item);
                    if (listener != null) {
                        listener.onSelectionChanged(holder.getAdapterPosition());
                    }
                    flag = true;
                }
            }
            // Selected cells are never masked; unselected ones are masked once the selection
            // reaches the limit.
            if (flag) {
                mediaGrid.setDisabledMask(false);
            } else if (mSelectedCollection.count() >= maxSelectable) {
                mediaGrid.setDisabledMask(true);
            } else {
                mediaGrid.setDisabledMask(false);
            }
            mediaGrid.setChecked(flag);
            holder.itemView.setOnClickListener(clicMediakListener);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_CAPTURE) {
            View root = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.photo_capture_item, parent, false);

            RecyclerView.ViewHolder holder = new CaptureViewHolder(root);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (mSelectedCollection != null && mSelectedCollection.count() < maxSelectable) {//已选数量达到上限时不能再拍照
                        if (listener != null) {
                            listener.onCaptureClick();
                        }
                    }
                    // Tracking is reported whether or not the capture callback ran.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            return holder;
        } else if (viewType == VIEW_TYPE_MEDIA) {
            View root = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.media_grid_item, parent, false);
            return new MediaViewHolder(root);
        }

        // getItemViewType only returns the two types handled above.
        return null;
    }

    @Override
    public int getItemViewType(int position, Cursor cursor) {
        // The item is built from the cursor row for this position; its capture flag picks the tile
        // layout.
        Item item = Item.valueOf(cursor);
        if (item.isCapture()) {
            return VIEW_TYPE_CAPTURE;
        }
        return VIEW_TYPE_MEDIA;
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }


    public long takePhotoTime = 0; //防抖动用，记录拍照时间，点击图片时与其比较时间差
    private View.OnClickListener clicMediakListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // The absolute difference ignores clicks within 2500 ms on either side of
            // takePhotoTime, e.g. takePhotoTime 10000 and a click at 12000 gives 2000, so the
            // click is dropped.
            long clickAlbumIntervalTime = System.currentTimeMillis();
            long intervalTime = Math.abs(clickAlbumIntervalTime - takePhotoTime);
            if (intervalTime < 2500) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            // Reads the adapter position, holder and item that onBindViewHolder stored on this
            // view.
            final int index = (int) v.getTag(R.id.tag_index);
            final MediaViewHolder holder = (MediaViewHolder) v.getTag(R.id.tag_data);
            final Item item = (Item) v.getTag(R.id.tag_first);
            if (isOnlyPhoto) { // 单图，点击判断文件大小,动图10m 其它30m
                //file(Item)转换成文件路径，File,判断文件大小
                String path = MusicFileHelper.getPathFromUri(MddApplication.getApp(), item.getContentUri());
                //获取文件
                File file = new File(path);
                if (!file.exists()) {
                    ToastUtils.showShortMessage(MddApplication.getApp(), "文件不存在");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The limits below compare with a strict greater-than, so a GIF of exactly 10 MB
                // still passes.
                int fileSize = FileSizeFormatter.toMegabytes(file.length());
                //判断文件类型
                if (SvgaImageCache.getImageType(path) == ImageType.GIF) {
                    if (fileSize > 10) {
                        ToastUtils.showShortMessage(MddApplication.getApp(), MddApplication.app.getString(R.string.photo_brower_pic_more_than) + "10M，" + MddApplication.app.getString(R.string.photo_brower_donot_send));
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                } else {
                    if (fileSize > 30) {
                        ToastUtils.showShortMessage(MddApplication.getApp(), MddApplication.app.getString(R.string.photo_brower_pic_more_than) + "30M，" + MddApplication.app.getString(R.string.photo_brower_donot_send));
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                }
            } else if (isOnlyVideo) {  //单视频，根据长度和大小进行限制
                // maxDuration is in minutes, maxSize in megabytes and item.duration in
                // milliseconds; e.g. with a 3-minute limit, 185000 ms gives 185 s, over 180, so
                // the clip is refused. A zero duration or a non-positive size counts as within the
                // limit, and when both limits are exceeded the combined message wins.
                int maxDuration = mSelectionSpec.videoMaxDuration;
                int maxSize = mSelectionSpec.videoMaxSize;
                //判断是否超过最长时长
                boolean ifExceedDuration =
                        item.duration == 0 ? false : item.duration / 1000 > maxDuration * 60L;//判断视频时长
                //判断是否超过最大大小
                boolean ifExceedSIze = item.size > 0 ? FileSizeFormatter.toMegabytes(item.size) > maxSize : false;//判断视频尺寸
                //是否同时都满足
                boolean ifExceedBoth = ifExceedSIze && ifExceedDuration;
                if (ifExceedBoth) {
                    ToastUtils.showShortMessage(MddApplication.getApp(), "视频超过" + maxDuration + "分钟，大小超过" + maxSize + "M，堆仔看不过来了啦");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                } else if (ifExceedDuration) {
                    ToastUtils.showShortMessage(MddApplication.getApp(), "视频超过" + maxDuration + "分钟，堆仔看不过来了啦");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                } else if (ifExceedSIze) {
                    ToastUtils.showShortMessage(MddApplication.getApp(), MddApplication.app.getString(R.string.comment_upload_video_more_than_max_toast_2, maxSize));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
            }

            // Selected items toggle off; when the count falls from the limit to one below it, e.g.
            // 9 to 8 of 9, a full rebind clears the masks on the other cells and the capture tile.
            if (mSelectedCollection.isSelected(item)) {
                mSelectedCollection.remove(item);
                holder.mediaGrid.setChecked(false);
                if (mSelectedCollection.count() == maxSelectable - 1) {
                    notifyDataSetChanged();
                }
            } else {
                // At the limit an unselected item is refused without a message, and no selection
                // change is reported.
                if (mSelectedCollection.count() >= maxSelectable) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The rebind requested here lets other cells and the capture tile pick up the mask
                // when this add reaches the limit.
                notifyDataSetChanged();
                mSelectedCollection.add(item);
                holder.mediaGrid.setChecked(true);
            }
            // Reached after every successful toggle, with the position captured at bind time.
            if (listener != null) {
                listener.onSelectionChanged(index);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    public static class CaptureViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView hint;
        /**
         * The mask shown over the tile once the limit is reached.
         */
        public View noneView;

        public CaptureViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_taking_pictures);
            hint = (TextView) itemView.findViewById(R.id.hint);
            noneView = itemView.findViewById(R.id.view_none);
        }
    }

    public static class MediaViewHolder extends RecyclerView.ViewHolder {

        public MediaGrid mediaGrid;

        public MediaViewHolder(View itemView) {
            super(itemView);
            // The item view itself is the MediaGrid, so the media_grid_item layout's root must be
            // a MediaGrid or this cast fails.
            mediaGrid = (MediaGrid) itemView;
        }
    }
}
