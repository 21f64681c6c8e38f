package config;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.veldato.maiduidui.view.zhihu.MimeType;

import java.util.Set;

/**
 * The settings of the running media pick: which MIME types it offers, how many items and how long
 * and large a video may be, and what the album screen shows. One instance serves the whole process;
 * the screens of the picker read it.
 */
public final class SelectionSpec {

    public Set<MimeType> mimeTypeSet;
    public boolean singleSelect;
    public int maxSelectable = 1;
    public boolean capture;
    public boolean hideNextStep;
    public String nextStepText;
    public String eventTag;
    /** Longest video that may be picked, in seconds; 0 sets no limit. */
    public int videoMaxDuration;
    /** Largest video that may be picked, in MB; 0 sets no limit. */
    public int videoMaxSize;
    public ImageEngine imageEngine = new GlideEngine();

    private SelectionSpec() {
    }

    public static SelectionSpec getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static final class InstanceHolder {
        private static final SelectionSpec INSTANCE = new SelectionSpec();
    }

    /** Loads the thumbnails of the picker grid. */
    public interface ImageEngine {
        void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

        void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);
    }

    /** Loads through Glide; a resize of 0 keeps the view's own size. */
    public static class GlideEngine implements ImageEngine {
        @Override
        public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
            if (resize > 0) {
                Glide.with(context).asBitmap().load(uri).placeholder(placeholder).override(resize, resize).centerCrop().into(imageView);
            } else {
                Glide.with(context).asBitmap().load(uri).placeholder(placeholder).centerCrop().into(imageView);
            }
        }

        @Override
        public void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
            loadThumbnail(context, resize, placeholder, imageView, uri);
        }
    }
}
