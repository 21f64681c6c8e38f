package config;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.veldato.maiduidui.view.zhihu.MimeType;
import com.veldato.maiduidui.view.zhihu.filter.impl.GifSizeFilter;

import java.util.List;
import java.util.Set;

import selection.DanmuAnimResProvider;

/**
 * The settings of the running media pick: which MIME types it offers, how many items and how long
 * and large a video may be, and what the album screen shows. One instance serves the whole process;
 * the screens of the picker read it.
 */
public final class SelectionSpec {

    public Set<MimeType> mimeTypeSet;
    public boolean mediaTypeExclusive;
    public boolean showSingleMediaType;
    public boolean countable;
    public boolean singleSelect;
    public int maxSelectable;
    public boolean capture;
    public DanmuAnimResProvider captureStrategy;
    public boolean hideNextStep;
    public String nextStepText;
    public String eventTag;
    public int spanCount;
    public int orientation;
    public float thumbnailScale;
    public List<GifSizeFilter> filters;
    public boolean originalable;
    public boolean originalChecked;
    /** Largest original picture, in MB. */
    public int originalMaxSize;
    public boolean autoHideToobar;
    /** Longest video that may be picked, in minutes; unset, there is no limit. */
    public int videoMaxDuration;
    /** Shortest video wanted, in minutes. */
    public int videoMinDuration;
    /** Largest video that may be picked, in MB; unset, there is no limit. */
    public int videoMaxSize;
    public ImageEngine imageEngine;

    private SelectionSpec() {
        reset();
    }

    /** Back to the defaults, before a new pick is set up. */
    public void reset() {
        mimeTypeSet = null;
        mediaTypeExclusive = true;
        showSingleMediaType = false;
        countable = false;
        singleSelect = false;
        maxSelectable = 1;
        capture = false;
        captureStrategy = null;
        hideNextStep = false;
        nextStepText = null;
        eventTag = null;
        spanCount = 3;
        orientation = 0;
        thumbnailScale = 0.5f;
        filters = null;
        originalable = false;
        originalChecked = false;
        originalMaxSize = Integer.MAX_VALUE;
        autoHideToobar = false;
        videoMaxDuration = Integer.MAX_VALUE;
        videoMinDuration = 0;
        videoMaxSize = Integer.MAX_VALUE;
        imageEngine = new GlideEngine();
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
