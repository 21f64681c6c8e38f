/*
 * Builds one picker request through chained setters, each of which stores a value in the
 * process-wide SelectionSpec singleton and returns the creator. The constructor resets that
 * singleton first, so values from an earlier pick are cleared, and a creator made later wipes this
 * one's values. All setters must therefore run after construction and before forResult. forResult
 * adds no extras to the Intent, so the settings are not carried by the Intent itself.
 */
package com.veldato.maiduidui.view.zhihu;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.veldato.maiduidui.activity.SelectMediaDataActivity;
import com.veldato.maiduidui.view.zhihu.filter.impl.GifSizeFilter;

import java.util.ArrayList;
import java.util.Set;

import config.SelectionSpec;
import media.select.SelectorBuilder;

/**
 * Sets up one media pick: each call writes a setting into the shared {@link SelectionSpec}, which
 * is reset when the creator is made; forResult opens the picker screen.
 */
public final class SelectionCreator {
    private final SelectorBuilder selector;
    private final SelectionSpec spec;

    public SelectionCreator(SelectorBuilder selector, Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        this.selector = selector;
        spec = SelectionSpec.getInstance();
        // Reset runs before the two constructor values are written, so it does not clear them.
        spec.reset();
        spec.mimeTypeSet = mimeTypes;
        spec.mediaTypeExclusive = mediaTypeExclusive;
    }

    public SelectionCreator showSingleMediaType(boolean showSingleMediaType) {
        spec.showSingleMediaType = showSingleMediaType;
        return this;
    }

    public SelectionCreator countable(boolean countable) {
        spec.countable = countable;
        return this;
    }

    /** The caller's tag, which the picker hands back as its MediaSelectEvent's title (eventTag). */
    public SelectionCreator recommendContent(String recommendContent) {
        spec.eventTag = recommendContent;
        return this;
    }

    public SelectionCreator capture(boolean enable) {
        spec.capture = enable;
        return this;
    }

    public SelectionCreator spanCount(int spanCount) {
        spec.spanCount = spanCount;
        return this;
    }

    public SelectionCreator nextStepText(String nextStepText) {
        spec.nextStepText = nextStepText;
        return this;
    }

    public SelectionCreator captureStrategy(selection.DanmuAnimResProvider captureStrategy) {
        spec.captureStrategy = captureStrategy;
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        spec.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator singleMode(boolean singleMode) {
        spec.singleSelect = singleMode;
        return this;
    }

    public SelectionCreator addFilter(GifSizeFilter filter) {
        // The list is created on the first filter and later calls append to it, so adding the same
        // filter twice stores it twice.
        if (spec.filters == null) {
            spec.filters = new ArrayList<>();
        }
        spec.filters.add(filter);
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        spec.orientation = orientation;
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        spec.thumbnailScale = scale;
        return this;
    }

    public SelectionCreator originalEnable(boolean enable) {
        spec.originalable = enable;
        return this;
    }

    public SelectionCreator originalChecked(boolean checked) {
        spec.originalChecked = checked;
        return this;
    }

    /** In MB. */
    public SelectionCreator maxOriginalSize(int size) {
        spec.originalMaxSize = size;
        return this;
    }

    public SelectionCreator autoHideToolbarOnSingleTap(boolean enable) {
        spec.autoHideToobar = enable;
        return this;
    }

    /** In minutes. */
    public SelectionCreator maxDuration(int maxDuration) {
        spec.videoMaxDuration = maxDuration;
        return this;
    }

    /** In minutes. */
    public SelectionCreator minDuration(int minDuration) {
        spec.videoMinDuration = minDuration;
        return this;
    }

    /** Opens the picker; its result comes back under requestCode (and as a MediaSelectEvent). */
    public void forResult(int requestCode) {
        // With no activity, nothing opens and no result ever arrives, and the caller is not told.
        Activity activity = selector.getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, SelectMediaDataActivity.class);
        // Starting through the fragment, when there is one, sends the result to that fragment's
        // onActivityResult instead of the activity's.
        Fragment fragment = selector.getFragment();
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
