/*
 * Collects image URLs, post or comment identifiers, author data and counters into one
 * PhotoPagerBean, then hands that bean to PhotoPagerLauncher to start PhotoPagerActivity. The
 * builder must be given images before show, which is the only step that launches anything.
 * isShowing reads the back stack managed by BackStackManager to tell whether that pager is on top.
 */
package preview;

import android.app.Activity;
import android.content.Context;

import com.veldato.maiduidui.model.DotModel;
import com.veldato.maiduidui.model.PhotoPagerBean;
import com.veldato.maiduidui.view.photopick.ui.PhotoPagerActivity;

import java.util.ArrayList;
import java.util.List;

import app.util6.BackStackManager;
import pager.PhotoPagerLauncher;

/**
 * Opens images full screen in PhotoPagerActivity. Page type 0 shows a post's author, like,
 * comment and follow controls, page type 2 a comment's; the default -1 is a plain viewer. Without
 * an author (no name and no head image) the head row is hidden.
 */
public class ImagePreview {

    /**
     * Whether the photo pager is the screen on top.
     */
    public static boolean isShowing() {
        // The top activity may be null; instanceof then yields false.
        Activity top = BackStackManager.getInstance().getTopActivity();
        // A pager that is already finishing counts as not showing, although it is still on top.
        return top instanceof PhotoPagerActivity && !top.isFinishing();
    }

    /**
     * Each setter writes either into the shared bean or into a builder field, and returns this for
     * chaining.
     */
    public static class ImagePreviewBuilder {
        public final Context context;
        /**
         * The same bean object is passed to the launcher each time show runs on this builder.
         */
        public final PhotoPagerBean bean = new PhotoPagerBean();
        public String content;
        // Viewer switches the pager screen takes from its page type; kept as the caller set them.
        public boolean showIndicator;
        /**
         * Saving is on by default; the other switches start false and imageCount starts at 0.
         */
        public boolean enableSave = true;
        public boolean enableLongClick;
        public boolean zoomEnabled;
        public boolean local;
        public boolean showDownload;
        public boolean singleImage;
        public int imageCount;

        public ImagePreviewBuilder(Context context) {
            this.context = context;
        }

        public ImagePreviewBuilder setImages(List<String> images) {
            // Copies the list so that later changes by the caller do not reach the bean; null
            // stays null, and show then opens nothing.
            bean.bigImgUrls = images == null ? null : new ArrayList<>(images);
            return this;
        }

        /**
         * Small versions of the images, shown while a large one fails to load.
         */
        public ImagePreviewBuilder setSmallImages(List<String> images) {
            bean.smallImgUrls = images == null ? null : new ArrayList<>(images);
            // The fallback flag is true only for a non-empty list. For example, an empty list is
            // stored as an empty copy with the flag false.
            bean.failureShowSmall = images != null && !images.isEmpty();
            return this;
        }

        public ImagePreviewBuilder setCurrentIndex(int index) {
            // The index is not checked against the number of images here.
            bean.pagePosition = index;
            return this;
        }

        public ImagePreviewBuilder setPageType(int pageType) {
            bean.pageType = pageType;
            return this;
        }

        public ImagePreviewBuilder setEnterType(int enterType) {
            bean.enterType = enterType;
            return this;
        }

        public ImagePreviewBuilder setPostUuid(String postUuid) {
            bean.postUuid = postUuid;
            return this;
        }

        public ImagePreviewBuilder setCommentUuid(String commentUuid) {
            bean.commentUuid = commentUuid;
            return this;
        }

        public ImagePreviewBuilder setMemberUuid(String memberUuid) {
            bean.memberUuid = memberUuid;
            return this;
        }

        public ImagePreviewBuilder setServiceUuid(String serviceUuid) {
            bean.serviceUuid = serviceUuid;
            return this;
        }

        public ImagePreviewBuilder setVodVip(int vodVip) {
            bean.vodVip = vodVip;
            return this;
        }

        public ImagePreviewBuilder setFollowed(boolean followed) {
            bean.follow = followed;
            return this;
        }

        public ImagePreviewBuilder setLiked(boolean liked) {
            bean.like = liked;
            return this;
        }

        public ImagePreviewBuilder setLikeNum(int likeNum) {
            bean.likeNum = likeNum;
            return this;
        }

        public ImagePreviewBuilder setCommentNum(int commentNum) {
            bean.commentNum = commentNum;
            return this;
        }

        public ImagePreviewBuilder setHeadImage(String headImage) {
            // The head image and the nick name (title) are the two values that show uses to decide
            // hideHeadView.
            bean.photoUrl = headImage;
            return this;
        }

        public ImagePreviewBuilder setNickName(String nickName) {
            bean.title = nickName;
            return this;
        }

        public ImagePreviewBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        /**
         * Tracking model the pager logs its clicks with.
         */
        public ImagePreviewBuilder setDotModel(DotModel dotModel) {
            bean.dotModel = dotModel;
            return this;
        }

        public ImagePreviewBuilder setShowIndicator(boolean showIndicator) {
            this.showIndicator = showIndicator;
            return this;
        }

        public ImagePreviewBuilder setEnableSave(boolean enableSave) {
            this.enableSave = enableSave;
            return this;
        }

        public ImagePreviewBuilder setEnableLongClick(boolean enableLongClick) {
            this.enableLongClick = enableLongClick;
            return this;
        }

        public ImagePreviewBuilder setZoomEnabled(boolean zoomEnabled) {
            this.zoomEnabled = zoomEnabled;
            return this;
        }

        public ImagePreviewBuilder setLocal(boolean local) {
            this.local = local;
            return this;
        }

        public ImagePreviewBuilder setShowDownload(boolean showDownload) {
            this.showDownload = showDownload;
            return this;
        }

        public ImagePreviewBuilder setSingleImage(boolean singleImage) {
            this.singleImage = singleImage;
            return this;
        }

        public ImagePreviewBuilder setImageCount(int imageCount) {
            this.imageCount = imageCount;
            return this;
        }

        /**
         * Opens nothing without images.
         */
        public void show() {
            // A null list and an empty list are treated alike.
            if (bean.bigImgUrls == null || bean.bigImgUrls.isEmpty()) {
                return;
            }
            // This is computed at show time, so the order of setter calls does not matter. Only
            // two nulls hide the head row; an empty nick name with a null head image still shows
            // it.
            bean.hideHeadView = bean.title == null && bean.photoUrl == null;
            PhotoPagerLauncher.start(context, PhotoPagerActivity.class, bean, null);
        }
    }
}
