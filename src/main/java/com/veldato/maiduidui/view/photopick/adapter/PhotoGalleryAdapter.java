/*
 * Shows photo albums as RecyclerView rows, each with a circular cover, a name and a photo count,
 * and hands the tapped album's photos and name to a listener. Album data comes in through refresh,
 * which replaces the list, or addGalleryData, which merges albums by id; both then redraw every
 * row. Each row view gets a square cover a sixth of the screen width wide, and binding reads the
 * album at the row's position. A click stores the row's position and redraws all rows, then calls
 * the listener. After destroy the list and context are null, so destroy must be the last call.
 */
package com.veldato.maiduidui.view.photopick.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.model.Photo;
import com.veldato.maiduidui.model.PhotoDirectory;

import java.util.ArrayList;
import java.util.List;

import app.common.DebugLog2;
import app.util5.SvgaImageCache;

public class PhotoGalleryAdapter extends RecyclerView.Adapter {

    private final String TAG = getClass().getSimpleName();

    /**
     * Albums in display order. refresh copies the elements into this list, while addGalleryData
     * adds the incoming directory objects themselves and can grow their photo lists.
     */
    private List<PhotoDirectory> directories = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private int imageSize;
    private Context context;

    public interface OnItemClickListener {
        void onDirectoryClick(List<Photo> photos, String name);
    }

    /**
     * Position of the row last clicked; only changeSelect sets it.
     */
    private int selected;

    /**
     * Calls a full data-set change, so every row is rebound, not only the old and new selection.
     */
    private void changeSelect(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    public PhotoGalleryAdapter(Context context) {
        this.context = context;
        // The cover side is fixed once per adapter, for example a 1080 px wide screen gives 180
        // px.
        imageSize = context.getResources().getDisplayMetrics().widthPixels / 6;
    }

    /**
     * Worked example: existing [A with 3 photos] and data [A with 2, B with 5] gives [A with 5,
     * B]. A's photos are appended to A's existing list, and B is added as a new album. If the data
     * holds the same id twice, the second copy merges into the first, because the first was
     * already added.
     */
    public void addGalleryData(List<PhotoDirectory> data) {
        /**
         * 当添加了新的相册数据时，先检查已经收集的相册中有没有相同的相册，
         * 如果有，则将相册内的相片追加进去
         */
        for (int i = 0; i < data.size() ; i++) {
            PhotoDirectory oldDir = null;
            PhotoDirectory newDir = data.get(i);
            boolean isOldDataExist = false;

            int oldPosition = -1;
            int newPosition = -1;
            // The scan does not stop at a match, so if several old albums share an id, the last
            // one is merged into. TextUtils.equals also treats two null ids as equal.
            for (int j = 0; j < directories.size(); j++) {
                oldDir = directories.get(j);
                if (TextUtils.equals(newDir.getId(), oldDir.getId())) {
                    isOldDataExist = true;
                    newPosition = i;
                    oldPosition = j;
                }
            }
            if (isOldDataExist) {
                DebugLog2.printMessage(">>照片测试>>","存在相同数据：旧数据数量：" + directories.get(oldPosition).getPhotos().size() +
                        "  新增数量：" + data.get(newPosition).getPhotos().size());
                // newPosition is always i here, so data.get(newPosition) is newDir.
                directories.get(oldPosition).getPhotos().addAll(data.get(newPosition).getPhotos());
            } else {
                DebugLog2.printMessage(">>照片测试>>","直接存储新数据数量：" + newDir.getPhotos().size());
                directories.add(newDir);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Any later getItemCount or bind would dereference the nulled list or context.
     */
    public void destroy() {
        directories.clear();
        directories = null;
        onItemClickListener = null;
        context = null;
    }

    /**
     * Keeps the same list object and swaps only its contents.
     */
    public void refresh(List<PhotoDirectory> photoDirectories) {
        directories.clear();
        directories.addAll(photoDirectories);
        notifyDataSetChanged();
    }

    @Override
    public GalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null parent means the layout params of the item root are not applied from the XML.
        View photoGalleryItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_gallery,
                                                                                     null);
        GalleryViewHolder galleryViewHolder = new GalleryViewHolder(photoGalleryItemView);
        return galleryViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GalleryViewHolder galleryViewHolder = (GalleryViewHolder) holder;
        galleryViewHolder.bindData(getItem(position), position);
    }

    @Override
    public int getItemCount() {
        return directories.size();
    }

    /**
     * A negative position yields null, which bindData shows as an empty row. Positions at or past
     * the size throw from List.get.
     */
    private PhotoDirectory getItem(int position) {
        if (position < 0) {
            return null;
        }
        return directories.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class GalleryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView imageView;
        public TextView nameView;
        public TextView numView;
        public RelativeLayout photoGalleryLayout;

        public GalleryViewHolder(View itemView) {
            super(itemView);
            photoGalleryLayout = (RelativeLayout) itemView.findViewById(R.id.photo_gallery_rl);
            imageView = (ImageView) itemView.findViewById(R.id.imageView);
            nameView = (TextView) itemView.findViewById(R.id.name);
            numView = (TextView) itemView.findViewById(R.id.num);

            // The square size is set once when the holder is built, so it stays the same across
            // recycling.
            this.imageView.getLayoutParams().height = imageSize;
            this.imageView.getLayoutParams().width = imageSize;
            itemView.setOnClickListener(this);
        }

        public void bindData(PhotoDirectory photoDirectory, int position) {
            // Directories without a cover path are shown empty.
            if (photoDirectory == null || photoDirectory.getCoverPath() == null) {
                nameView.setText("");
                numView.setText("");
                imageView.setImageDrawable(null);
                return;
            }
            nameView.setText(photoDirectory.getName());
            // The count is the size of getPhotoPaths, inserted into the gallery_num string
            // resource.
            numView.setText(context.getString(R.string.gallery_num, String.valueOf(photoDirectory.getPhotoPaths().size())));
            SvgaImageCache.getInstance()
                    .loadImageCircle(context.getApplicationContext(), imageView, photoDirectory.getCoverPath());
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // The position is NO_POSITION while a layout change is pending, and such clicks are
            // ignored.
            int position = getAdapterPosition();
            if (v.getId() == R.id.photo_gallery_rl) {
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    // The selection is stored and rows redrawn before the listener receives the
                    // album.
                    changeSelect(position);
                    onItemClickListener.onDirectoryClick(getItem(position).getPhotos(), getItem(position).getName());
                }
            }
            // Tracking runs on every click, including ones that were ignored.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

}
