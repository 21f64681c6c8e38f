/*
 * Lists photo albums straight from a media cursor instead of the inherited String list.
 * getItemCount and onBindViewHolder both read the cursor, and each bind moves it to the row,
 * builds an Album from it and shows the name, item count and cover. The host hands over the cursor
 * with setmCursor and must refresh the list itself. A row tap sends the row position, stored as a
 * view tag, to OnDirClickListener.
 */
package com.veldato.maiduidui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.view.zhihu.MimeType;
import com.veldato.maiduidui.view.zhihu.internal.entity.Album;

import java.util.List;
import java.util.Set;

import config.SelectionSpec;

public class PhotoDirAdapter extends BaseAdapter<String> {
    private Cursor mCursor;
    private Context context;
    /**
     * A null value means not yet worked out. Once set, it is never cleared.
     */
    private Boolean isVideoType;
    public PhotoDirAdapter(Context activity, List<String> data) {
        super(data);
        this.context = activity;
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // The position comes from the tag set during binding. Rows shown by showNoneItem have
            // no click listener, so this never runs for them.
            int position = (int) v.getTag(R.id.tag_index);
            if (listener != null) {
                listener.onDirClick(position);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Only stores the cursor, with no refresh and no close. A cursor the host closes later makes
     * getItemCount return 0.
     */
    public void setmCursor(Cursor cursor) {
        this.mCursor = cursor;
    }

    @Override
    public int getLayoutRes(int position) {
        return R.layout.item_new_photo_gallery;
    }

    @Override
    public void convert(final BaseHolder holder, String data) {
    }

    /**
     * Returns true only when the selection spec allows video types and no image types. A null set
     * gives false. The result is cached, so later spec changes are not seen.
     */
    private boolean isVideo() {
        if (isVideoType != null) {
            return isVideoType;
        }

        Set<MimeType> mimeTypes = SelectionSpec.getInstance().mimeTypeSet;
        boolean isSelectImage = false;
        boolean isSelectVideo = false;
        if (mimeTypes != null) {
            for (MimeType mimeType : mimeTypes) {
                if (MimeType.isImage(mimeType.toString())) {
                    isSelectImage = true;
                } else if (MimeType.isVideo(mimeType.toString())) {
                    isSelectVideo = true;
                }
            }
        }
        isVideoType = !isSelectImage && isSelectVideo;
        return isVideoType;
    }




    public Cursor getCursor() {
        return mCursor;
    }

    /**
     * Placeholder row with the name, a count of 0 and the default picture. Removing the listener
     * stops a recycled row from firing an old position.
     */
    private void showNoneItem(BaseHolder holder, int position) {
        holder.setText(R.id.name, "空相册");
        holder.setText(R.id.num,"0");
        ImageView imageView = holder.getView(R.id.imageView);
        imageView.setImageResource(R.drawable.default_photo);
        holder.itemView.setOnClickListener(null);
    }

    private OnDirClickListener listener;

    public void setListener(OnDirClickListener listener) {
        this.listener = listener;
    }

    public interface OnDirClickListener {
        void onDirClick(int position);
    }

    @Override
    public int getItemCount() {
        // A null or closed cursor means no rows. The matching checks in onBindViewHolder cover a
        // cursor closed between counting and binding.
        if (mCursor == null) {
            return 0;
        }
        if (mCursor.isClosed()) {
            return 0;
        }
        return mCursor.getCount();
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        if (mCursor == null) {
            showNoneItem(holder, position);
            return;
        }
        if (mCursor.isClosed()) {
            showNoneItem(holder, position);
            return;
        }


        // Album.valueOf reads the cursor's current row, so the cursor must be moved to this
        // position first.
        mCursor.moveToPosition(position);
        Album item = Album.valueOf(mCursor);
        Uri coverUri = item.getCoverUri();
        String name = item.getDisplayName(context);
        long count = item.getCount();
        // The display name "All" is swapped for the localized string in R.string.all.
        if (TextUtils.equals("All", name)) {
            name = holder.itemView.getContext().getString(R.string.all);
        }
        holder.setText(R.id.name, name);
        holder.setText(R.id.num, String.valueOf(count));


        ImageView imageView = holder.getView(R.id.imageView);
        // A missing cover, or a Uri whose text is empty, shows the default picture instead of
        // loading one.
        if(coverUri==null||TextUtils.isEmpty(String.valueOf(coverUri))){
            imageView.setImageResource(R.drawable.default_photo);
        }else{
            final ImageLoaderOption option = new ImageLoaderOption();
            option.withPlaceholderRes(com.veldato.maiduidui.common.R.drawable.default_image_v4);
            ImageLoaderHelper.getInstance().loadUriToView(context, imageView, coverUri, option);
        }


        // tag_index feeds clickListener. The cover Uri is also kept under tag_data on the row
        // view.
        holder.itemView.setOnClickListener(clickListener);
        holder.itemView.setTag(R.id.tag_index, position);
        holder.itemView.setTag(R.id.tag_data, coverUri);
    }
}
