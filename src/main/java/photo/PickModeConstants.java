package photo;

import android.app.Activity;

import com.veldato.maiduidui.activity.SelectMediaDataActivity;
import com.veldato.maiduidui.model.PhotoPickBean;

/**
 * Modes of the photo pick and the builder that opens it. The picked photos come back through the
 * picker's MediaSelectEvent.
 */
public final class PickModeConstants {
    /** Media type: pick photos. */
    public static final int PICK_MODE = 0;
    /** Pick mode: one item. */
    public static final int SINGLE = 1;
    /** Pick mode: several items, up to the maximum. */
    public static final int MUTIL = 2;

    private PickModeConstants() {
    }

    public static class PickBuilder {
        private final Activity activity;
        private final PhotoPickBean pickBean = new PhotoPickBean();

        public PickBuilder(Activity activity) {
            this.activity = activity;
        }

        public PickBuilder setMode(int mediaType) {
            pickBean.setMediaType(mediaType);
            return this;
        }

        public PickBuilder setMaxCount(int maxCount) {
            pickBean.setMaxPickSize(maxCount);
            return this;
        }

        public PickBuilder setShowCamera(boolean showCamera) {
            pickBean.setShowCamera(showCamera);
            return this;
        }

        public PickBuilder setMultiSelect(boolean multiSelect) {
            pickBean.setPickMode(multiSelect ? MUTIL : SINGLE);
            return this;
        }

        /** Opens the photo picker with these limits; a single pick allows one photo. */
        public void start() {
            int maxCount = pickBean.getPickMode() == MUTIL ? pickBean.getMaxPickSize() : 1;
            if (pickBean.isShowCamera()) {
                SelectMediaDataActivity.startPhoto(activity, "", maxCount, SelectMediaDataActivity.CHAT_SELECT_PHOTO);
            } else {
                SelectMediaDataActivity.startPhotoWithAvatar(activity, "", maxCount);
            }
        }
    }
}
