/*
 * Binds the fragment_test_view_layout layout, a FrameLayout root, to two custom views found by id:
 * a DanmuGifRichEditText and a DanmuGifRichTextText. inflate builds the tree and hands its root to
 * bind. bind returns a binding only when both views exist and throws otherwise.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.vod.DanmuGifRichEditText;
import com.veldato.maiduidui.view.vod.DanmuGifRichTextText;

public final class FragmentTestViewLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DanmuGifRichEditText editAnimSpan;

  @NonNull
  public final DanmuGifRichTextText textAnimSpan;

  private FragmentTestViewLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull DanmuGifRichEditText editAnimSpan, @NonNull DanmuGifRichTextText textAnimSpan) {
    this.rootView = rootView;
    this.editAnimSpan = editAnimSpan;
    this.textAnimSpan = textAnimSpan;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A non-null parent still gives the root layout
    // params, and manual attaching below keeps the layout root as the value passed to bind.
    View root = inflater.inflate(R.layout.fragment_test_view_layout, parent, false);
    // Requires a non-null parent when true; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestViewLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the view that was not found.
    int id;
    // id is updated before each lookup, so a break leaves it naming the missing view. Example: if
    // edit_anim_span is absent, the block exits at once and text_anim_span is never searched.
    missingId: {
      id = R.id.edit_anim_span;
      // The generic lookup casts to the variable's type, so a view of another class under this id
      // throws ClassCastException instead of the missing-view error.
      DanmuGifRichEditText editAnimSpan = ViewBindings.findChildViewById(rootView, id);
      if (editAnimSpan == null) {
        break missingId;
      }

      id = R.id.text_anim_span;
      DanmuGifRichTextText textAnimSpan = ViewBindings.findChildViewById(rootView, id);
      if (textAnimSpan == null) {
        break missingId;
      }

      // Reached only when both views were found; the root must be a FrameLayout, or the cast
      // throws.
      return new FragmentTestViewLayoutBinding((FrameLayout) rootView, editAnimSpan, textAnimSpan);
    }
    // The resource name of the missing id makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
