/*
 * Accepts one to MAX_PHOTOS photos and proceeds; more than nine interrupts and shows a
 * too-many-pictures toast, and an empty list interrupts with no toast.
 */
package app.vote;

import app.common.toast.ToastUtils;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.model.Photo;

import check.CheckChain;
import check.PublishValidator;

import java.util.List;

public class PhotoCountValidator extends PublishValidator {
    /**
     * 上传的图片数量
     */
    public List<Photo> photos;


    public PhotoCountValidator(List<Photo> photos) {
        this.photos = photos;

    }

    public static final int MAX_PHOTOS = 9;
    @Override
    public void check(CheckChain checkChain) {
        //图片
        if (photos.size() > MAX_PHOTOS) {
            interrupt(checkChain, "");
            ToastUtils.showResString(checkChain.getContext(), R.string.post_content_more_than_nine_pictures);
            return;
        } else if (photos.size() > 0) {
            proceed(checkChain);
        } else {
            interrupt(checkChain, "");
        }

    }
}
