/*
 * Grid and list adapter for picking photos, videos or audio files; pickBean's media type decides
 * which layout, holder and backing list are used. All backing lists and the photo selection are
 * static, so every adapter instance and any other screen reading them share one state. Tapping a
 * photo toggles it in selectPhotos; the listener then gets the new count, and checkIsSelectMax
 * covers the unselected cells once the limit is hit. With the camera option on, a camera cell sits
 * at position 0 and shifts every photo index by one. Video and audio taps are checked against
 * size, duration and format before the listener gets the chosen item.
 */
package com.veldato.maiduidui.view.photopick.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.model.EntityVideo;
import com.veldato.maiduidui.model.Photo;
import com.veldato.maiduidui.model.PhotoPickBean;
import com.veldato.maiduidui.model.Song;
import com.veldato.maiduidui.view.photopick.ui.ClipPictureActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.download5.FileSizeFormatter;
import app.common.DebugLog2;
import app.common.toast.ToastUtils;
import app.util5.DateUtils2;
import app.util5.ScreenUtil;
import app.util5.ClickThrottle;
import app.util5.SvgaImageCache;
import permission.PermissionRequester;
import photo.PickModeConstants;

public class MediaPickAdapter extends RecyclerView.Adapter {
    /**
     * Static lists outlive any adapter instance. destroy clears photos, selectPhotos and
     * previewPhotos, but leaves songs and sEntityVideos untouched.
     */
    public static ArrayList<Photo> photos = new ArrayList<>();
    public static ArrayList<Song> songs = new ArrayList<>();
    public static ArrayList<EntityVideo> sEntityVideos = new ArrayList<>();
    public static ArrayList<Photo> selectPhotos = new ArrayList<>();
    public static ArrayList<Photo> previewPhotos = new ArrayList<>();


    private final String TAG = getClass().getSimpleName();

    /**
     * Set while the selection is full; bind uses it to cover the camera cell.
     */
    private boolean isSelectMax = false;
    /**
     * Set once the limit has been reached, so that a later drop below the limit clears the covers;
     * below the limit and without it, checkIsSelectMax does nothing.
     */
    private boolean isNeedNotify = false;

    private Context context;
    private int imageSize;
    private boolean mLiveSelect;

    private PhotoPickBean pickBean;

    private OnUpdateListener onUpdateListener;


    public MediaPickAdapter(Context context, PhotoPickBean pickBean, boolean isLive) {
        this.context = context;
        // Square cell edge in pixels: screen width divided by the span count. For example, 1080 px
        // and 4 columns give 270 px. The span count must not be zero.
        imageSize = context.getResources().getDisplayMetrics().widthPixels / pickBean.getSpanCount();
        this.pickBean = pickBean;
        mLiveSelect = isLive;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType argument is ignored; the media type alone picks the layout. Any type other
        // than 0, 1 or 2 yields a null holder.
        int type = pickBean.getMediaType();
        RecyclerView.ViewHolder holder = null;
        switch (type) {
            case 0:  //图片
                View photoView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_pick, parent, false);
                holder = new PhotoViewHolder(photoView);
                break;
            case 1:  //视频
                View videoView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_pick, parent, false);
                holder = new VideoViewHolder(videoView);
                break;
            case 2:   //音频
                View viceView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_voice_pick, parent, false);
                holder = new VoiceViewHolder(viceView);
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The casts rely on the media type staying the same as when the holders were created in
        // onCreateViewHolder.
        int type = pickBean.getMediaType();
        switch (type) {
            case 0:
                PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;
                photoViewHolder.bind(position);
                break;
            case 1:
                VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
                videoViewHolder.bind(position);
                break;
            case 2:
                VoiceViewHolder viceViewHolder = (VoiceViewHolder) holder;
                viceViewHolder.bind(position);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The camera cell adds one item. For example, 10 photos with the camera shown give 11
        // items.
        int count = 0;
        switch (pickBean.getMediaType()) {
            case 0:
                if (pickBean.isShowCamera()) {
                    count = photos == null ? 0 : (photos.size() + 1);
                } else {
                    count = photos == null ? 0 : photos.size();
                }
                break;
            case 1:
                count = sEntityVideos == null ? 0 : sEntityVideos.size();
                break;
            case 2:
                count = songs == null ? 0 : songs.size();
                break;
            default:
                count = 0;
                break;
        }
        return count;
    }


    /**
     * Photo cell. The checkbox and the whole cell share one click handler, and bind switches the
     * cell between camera mode and photo mode.
     */
    public class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView gifIcon;
        public ImageView imageView;
        public ImageView takingPicturesView;
        public CheckBox checkBox;
        public View coverView;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            gifIcon = itemView.findViewById(R.id.gifIcon);
            imageView = itemView.findViewById(R.id.imageView);
            takingPicturesView = itemView.findViewById(R.id.iv_taking_pictures);
            checkBox = itemView.findViewById(R.id.checkbox);
            coverView = itemView.findViewById(R.id.view_cover);
            // Forces the inflated cell to a square of imageSize, so all columns fill the screen
            // width evenly.
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            layoutParams.height = imageSize;
            layoutParams.width = imageSize;
            checkBox.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }


        public void bind(int position) {
            // Position 0 is the camera cell when the camera is shown. It hides the photo views and
            // uses the live icon for live selection.
            if (pickBean.isShowCamera() && position == 0) {
                checkBox.setVisibility(View.GONE);
                gifIcon.setVisibility(View.GONE);
                takingPicturesView.setVisibility(View.VISIBLE);
                if (mLiveSelect) {
                    takingPicturesView.setImageResource(R.drawable.ic_taking_pictures_live);
                } else {
                    takingPicturesView.setImageResource(R.drawable.ic_taking_pictures);
                }
                // When the selection is full, the camera cell is covered to show that no more
                // shots can be added.
                if (isSelectMax) {
                    coverView.setVisibility(View.VISIBLE);
                } else {
                    coverView.setVisibility(View.GONE);
                }
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
                takingPicturesView.setVisibility(View.GONE);
                // getItem subtracts one for the camera cell, so position 1 maps to photos[0].
                Photo item = getItem(position);
                DebugLog2.printMessage("图片显示 item：", item.toString());
                gifIcon.setVisibility(item.isGif() ? View.VISIBLE : View.GONE);
                if (pickBean.isClipPhoto()) {
                    checkBox.setVisibility(View.GONE);
                } else {
                    checkBox.setVisibility(View.VISIBLE);
                    // Both checked and selected are set, keeping the checkbox state in step with
                    // selectPhotos on recycled cells.
                    checkBox.setChecked(isSelected(item));
                    checkBox.setSelected(isSelected(item));
                }
                SvgaImageCache.getInstance().loadImageCircle(context.getApplicationContext(), imageView, item.getPath());
                //如果达到最大数量 设为展示遮罩
                if (item.isShowCover()) {
                    coverView.setVisibility(View.VISIBLE);
                } else {
                    coverView.setVisibility(View.GONE);
                }
            }
        }


        /**
         * Finds the selection entry by path, not by object, and returns -1 when none matches.
         */
        public final int indexOfSelected(Photo photo) {
            for (int i = 0; i < selectPhotos.size(); i++) {
                if (TextUtils.equals(selectPhotos.get(i).getPath(), photo.getPath())) {
                    return i;
                }
            }
            return -1;
        }


        /**
         * Matching by path lets a Photo rebuilt by refresh still count as selected.
         * TextUtils.equals treats two null paths as equal.
         */
        public final boolean isSelected(Photo photo) {
            if (selectPhotos.size() > 0) {
                for (int i = 0; i < selectPhotos.size(); i++) {
                    if (TextUtils.equals(photo.getPath(), selectPhotos.get(i).getPath())) {
                        return true;
                    }
                }
            }
            return false;
        }

        public final void toggleSelection(int position) {
            // When ClickThrottle.isClickAllowed(200) returns false, the tap is dropped with no
            // state change.
            if (ClickThrottle.isClickAllowed(200)) {
                if (isSelected(getItem(position))) {
                    checkBox.setChecked(false);
                    checkBox.setSelected(false);
                    int index = indexOfSelected(getItem(position));
                    if (index != -1) {
                        selectPhotos.remove(index);
                    }
                } else {
                    // 未选择，判断是否达到最大数 达到了就取消选择
                    if (selectPhotos.size() == pickBean.getMaxPickSize()) {
                        checkBox.setChecked(false);
                        checkBox.setSelected(false);
                        return;
                    }
                    checkBox.setChecked(true);
                    checkBox.setSelected(true);
                    // The Photo object itself is stored. checkIsSelectMax later tests membership
                    // with contains, which depends on Photo.equals, not on the path.
                    selectPhotos.add(getItem(position));
                }
                // The count goes out first; then the covers are recomputed against the new
                // selection size.
                if (onUpdateListener != null) {
                    onUpdateListener.onSelectNumChanged(getSelectPhotoNum());
                }
                checkIsSelectMax();
            }
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // A negative position means the holder no longer maps to an item. The click is still
            // reported to the tracker, but nothing else happens.
            int position = getAdapterPosition();
            if (position < 0) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // The checkbox and the cell root (photo_pick_rl) both toggle selection. The camera
            // cell only asks for camera permission, with request code 100, and only while the
            // selection is below the limit.
            if (v.getId() == R.id.checkbox) {
                toggleSelection(position);
            } else if (v.getId() == R.id.photo_pick_rl) {

                if (pickBean.isShowCamera() && position == 0) {
                    if (selectPhotos.size() < pickBean.getMaxPickSize()) {
                        // The context must be an Activity; the permission result is delivered to
                        // that activity.
                        PermissionRequester.requestActivityPermission((Activity) context, 100, Manifest.permission.CAMERA);
                    }
                } else {
                    toggleSelection(position);
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * Shared by bind and toggleSelection, so the camera offset is applied in one place. It must
     * not be called with position 0 while the camera is shown.
     */
    private Photo getItem(int position) {
        if (pickBean.isShowCamera()) {
            return photos.get(position - 1);
        } else {
            return photos.get(position);
        }
    }

    /**
     * Video cell. It loads the thumbnail, shows the formatted duration and forwards taps to
     * onClickVideo.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView photoView;
        public TextView timeView;
        public RelativeLayout rootLayout;

        public VideoViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.rl_root);
            photoView = itemView.findViewById(R.id.iv_photo);
            timeView = itemView.findViewById(R.id.tv_time);
        }

        public void bind(int position) {
            EntityVideo entityVideo = sEntityVideos.get(position);
            // Cell size comes from the screen on each bind: a quarter of the width by a seventh of
            // the height. For example, 1080×2340 gives 270×334.
            int rootWidth = ScreenUtil.getDisplayWidth(context) / 4;
            int rootHeight = ScreenUtil.getDisplayHeight(context) / 7;
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(rootWidth, rootHeight);
            rootLayout.setLayoutParams(layoutParams);
            // Without a thumbnail path, the default image is shown instead of loading through the
            // image cache.
            if (!TextUtils.isEmpty(entityVideo.getThumbPath())) {
                SvgaImageCache.getInstance().loadImageCircle(context.getApplicationContext(), photoView, entityVideo.getThumbPath());
            } else {
                photoView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.default_image));
            }
            timeView.setText(DateUtils2.formatDuration(entityVideo.getDuration()));
            // A new listener is attached on each bind, so a recycled cell always reports its
            // current video.
            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    onClickVideo(entityVideo);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * Audio row. It shows the name, size in MB, year and duration, and forwards taps to
     * onClickVoice.
     */
    public class VoiceViewHolder extends RecyclerView.ViewHolder {
        public ImageView photoView;
        public TextView nameView;
        public TextView sizeView;
        public TextView createTimeView;
        public TextView durationView;
        public ConstraintLayout rootLayout;

        public VoiceViewHolder(View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.iv_photo);
            nameView = itemView.findViewById(R.id.tv_name);
            sizeView = itemView.findViewById(R.id.tv_size);
            createTimeView = itemView.findViewById(R.id.tv_create_time);
            durationView = itemView.findViewById(R.id.tv_duration);
            rootLayout = itemView.findViewById(R.id.cl_root);
        }

        public void bind(int position) {
            Song song = songs.get(position);
            nameView.setText(song.getFileName());
            // Bytes are converted to MB and the string is cut to four characters. For example,
            // 1,500,000 bytes give 1.4305115, which becomes "1.43M", and 3,670,016 bytes give
            // "3.5M".
            float mb = 1f * song.getSize() / 1024 / 1024;
            String format = String.valueOf(mb);
            format = format.substring(0, Math.min(4, format.length())) + "M";
            sizeView.setText(format);
            createTimeView.setText(song.getYear());
            durationView.setText(DateUtils2.formatDuration(song.getDuration()));
            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    onClickVoice(song);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * this.photos is the static list. Its contents are replaced in place, and the selection is
     * left as is, so the count and covers are recomputed afterwards.
     */
    public void refresh(List<Photo> photos) {
        for (Photo photo : photos) {
            DebugLog2.printMessage("图片显示refresh：", photo.toString());
        }
        if (this.photos != null) {
            this.photos.clear();
            this.photos.addAll(photos);
            notifyDataSetChanged();
            if (onUpdateListener != null) {
                this.onUpdateListener.onSelectNumChanged(getSelectPhotoNum());
            }
            checkIsSelectMax();
        }
    }

    /**
     * Same as refresh but appends, for loading further pages.
     */
    public void addPhotoData(List<Photo> photos) {
        for (Photo photo : photos) {
            DebugLog2.printToConsole("图片显示addPhotoData：", photo.toString());
        }
        if (this.photos != null) {
            this.photos.addAll(photos);
            notifyDataSetChanged();
            if (onUpdateListener != null) {
                this.onUpdateListener.onSelectNumChanged(getSelectPhotoNum());
            }
            checkIsSelectMax();
        }
    }

    public void refreshVoice(List<Song> songs) {
        MediaPickAdapter.songs.clear();
        MediaPickAdapter.songs.addAll(songs);
        notifyDataSetChanged();
    }

    public void refreshVideo(List<EntityVideo> entityVideos) {
        sEntityVideos.clear();
        sEntityVideos.addAll(entityVideos);
        notifyDataSetChanged();
    }

    public void addVideoData(List<EntityVideo> entityVideos) {
        sEntityVideos.addAll(entityVideos);
        notifyDataSetChanged();
    }

    /**
     * selectPhotos is cleared only inside the photos check, and it is cleared together with it.
     */
    public void destroy() {
        if (photos != null) {
            photos.clear();
        }

        if (photos != null) {
            selectPhotos.clear();
        }

        if (previewPhotos != null) {
            previewPhotos.clear();
        }
    }

    /**
     * Only multi-pick mode reports a count; single mode always reports 0, so the listener never
     * sees a selection there.
     */
    public int getSelectPhotoNum() {
        if (pickBean.getPickMode() == PickModeConstants.MUTIL) {
            return selectPhotos.size() >= 1 ? selectPhotos.size() : 0;
        } else {
            return 0;
        }
    }

    /**
     * Multi mode with 3 of 9 chosen returns "3/9". With nothing chosen, or in single mode, it
     * returns the photo_brower_next string.
     */
    public String getTitle() {
        String doneText = context.getString(R.string.photo_brower_next);
        if (pickBean.getPickMode() == PickModeConstants.MUTIL) {
            return selectPhotos.size() >= 1 ? selectPhotos.size() + "/" + pickBean.getMaxPickSize() : doneText;
        } else {
            return doneText;
        }
    }

    /**
     * When the selection size equals the max, every photo not in selectPhotos is covered and the
     * chosen ones are uncovered. For example, with a max of 3 and 3 chosen, all other cells grey
     * out. Below the limit, covers are cleared only after a full state has been seen.
     */
    private void checkIsSelectMax() {
        if (selectPhotos.size() == pickBean.getMaxPickSize()) {
            isSelectMax = true;
            for (int i = 0; i < photos.size(); i++) {
                if (!selectPhotos.contains(photos.get(i))) {
                    photos.get(i).setShowCover(true);
                } else {
                    photos.get(i).setShowCover(false);
                }
            }
            notifyDataSetChanged();
            isNeedNotify = true;
        } else {
            if (isNeedNotify) {
                isSelectMax = false;
                for (int i = 0; i < photos.size(); i++) {
                    photos.get(i).setShowCover(false);
                }
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Returns the live static list, so callers that change it change the adapter's selection too.
     */
    public ArrayList<Photo> getSelectPhotos() {
        return selectPhotos;
    }

    /**
     * Returns a new list, so the caller can change it without touching previewPhotos.
     */
    public static ArrayList<Photo> getPreviewPhotos() {
        ArrayList<Photo> list = new ArrayList<>();
        list.addAll(previewPhotos);
        return list;
    }

    /**
     * Opens the crop screen with request code 1 under the extra key user_photo_path. The context
     * must be an Activity to receive the result.
     */
    public void startClipPic(String photoPath) {
        Intent intent = new Intent(context, ClipPictureActivity.class);
        intent.putExtra("user_photo_path", photoPath);
        ((Activity) context).startActivityForResult(intent, 1);
    }

    public List<Photo> getPhotos() {
        return photos;
    }

    public void setOnUpdateListener(OnUpdateListener onUpdateListener) {
        this.onUpdateListener = onUpdateListener;
    }

    /**
     * Callbacks from the adapter. The selection count is sent after each photo change; a video or
     * song is sent only once it passes its checks.
     */
    public interface OnUpdateListener {
        void onSelectNumChanged(int number);

        void onVoiceSelected(Song e);

        void onVideoSelected(EntityVideo e);
    }

    /**
     * Nothing happens without a listener. A zero duration skips the length check; otherwise
     * duration/1000 above 180 is refused, so 181000 gives 181 and is rejected. A size above 250 or
     * a path whose file does not exist shows a toast instead.
     */
    private void onClickVideo(EntityVideo entityVideo) {
        if (onUpdateListener != null) {
            if (entityVideo.getDuration() != 0) {
                if (entityVideo.getDuration() / 1000 > 180) {
                    ToastUtils.showShortMessage(context, "视频超过3分钟，堆仔看不过来啦");
                    return;
                }
            }
            if (entityVideo.getSize() > 250) {
                ToastUtils.showShortMessage(context, context.getString(R.string.comment_upload_video_more_than_max_toast));
                return;
            }
            if (!(new File(entityVideo.getPath()).exists())) {
                ToastUtils.showShortMessage(context, "视频获取失败，请重新上传或选择其他视频~");
                return;
            }
            onUpdateListener.onVideoSelected(entityVideo);
        }
    }

    /**
     * Files over 100 MB are refused. Type "mp3" is accepted directly. Type "*" is accepted when
     * the last five characters of the file name contain "mp3", so "song.mp3" gives "g.mp3" and
     * passes. Names of five characters or fewer do nothing, and any other type shows a toast.
     */
    private void onClickVoice(Song song) {
        if (onUpdateListener != null) {
            if (FileSizeFormatter.toMegabytes(song.getSize()) > 100) {
                ToastUtils.showShortMessage(context, "音频超过100M，堆仔负荷不了");
                return;
            }
            if (TextUtils.equals(song.getType(), "mp3")) {
                onUpdateListener.onVoiceSelected(song);
            } else if (TextUtils.equals(song.getType(), "*")) {
                String fileName = song.getFileName();
                int length = fileName.length();
                if (length > 5) {
                    String substring = fileName.substring(length - 5, length);
                    if (substring.contains("mp3")) {
                        onUpdateListener.onVoiceSelected(song);
                    } else {
                        ToastUtils.showShortMessage(context, "堆仔只选取MP3的音频哦~");
                    }
                }
            } else {
                ToastUtils.showShortMessage(context, "堆仔只选取MP3的音频哦~");
            }
        }
    }


}
