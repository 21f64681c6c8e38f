package browser;

import android.app.Activity;

import java.util.List;

import preview.ImagePreview;

/**
 * Opens a feed row's images full screen. The builder hands on to ImagePreview (the photo pager):
 * the row's uuid goes in as the post uuid, its owner as the member, its service as the service.
 */
public class ImageBrowserConfig {

    public static class ActivityBuilder {
        public final Activity activity;
        public List<String> images;
        public int currentIndex;
        public String sourceUuid;
        public String ownerUuid;
        public String sourceType;
        public String serviceUuid;
        public String extra;

        public ActivityBuilder(Activity activity) {
            this.activity = activity;
        }

        public ActivityBuilder setImages(List<String> images) {
            this.images = images;
            return this;
        }

        public ActivityBuilder setCurrentIndex(int currentIndex) {
            this.currentIndex = currentIndex;
            return this;
        }

        public ActivityBuilder setSourceUuid(String sourceUuid) {
            this.sourceUuid = sourceUuid;
            return this;
        }

        public ActivityBuilder setOwnerUuid(String ownerUuid) {
            this.ownerUuid = ownerUuid;
            return this;
        }

        public ActivityBuilder setSourceType(String sourceType) {
            this.sourceType = sourceType;
            return this;
        }

        public ActivityBuilder setServiceUuid(String serviceUuid) {
            this.serviceUuid = serviceUuid;
            return this;
        }

        public ActivityBuilder setExtra(String extra) {
            this.extra = extra;
            return this;
        }

        /**
         * Opens nothing without an activity; ImagePreview opens nothing without images.
         */
        public void start() {
            if (activity == null) {
                return;
            }
            new ImagePreview.ImagePreviewBuilder(activity)
                    .setImages(images)
                    .setCurrentIndex(currentIndex)
                    .setPostUuid(sourceUuid)
                    .setMemberUuid(ownerUuid)
                    .setServiceUuid(serviceUuid)
                    .show();
        }
    }
}
