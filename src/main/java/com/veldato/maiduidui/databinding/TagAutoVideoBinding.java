/*
 * Binds a tag layout whose whole content is a single TextView root, exposed both by getRoot and as
 * the tagBtn field. bind only null-checks and casts the root. Its only failures are a null root or
 * a root that is not a TextView.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;

public final class TagAutoVideoBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tagBtn;

  private TagAutoVideoBinding(@NonNull TextView rootView, @NonNull TextView tagBtn) {
    this.rootView = rootView;
    this.tagBtn = tagBtn;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TagAutoVideoBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tagBtn is the root, not a child, so no id lookup can fail here.
    TextView tagBtn = (TextView) rootView;

    return new TagAutoVideoBinding((TextView) rootView, tagBtn);
  }

  @NonNull
  public static TagAutoVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagAutoVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching after inflation rather than during it keeps the returned root the TextView instead
    // of the parent.
    View root = inflater.inflate(R.layout.tag_auto_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
