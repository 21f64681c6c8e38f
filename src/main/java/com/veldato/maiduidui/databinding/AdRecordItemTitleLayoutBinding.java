/*
 * Binds ad_record_item_title_layout: a ConstraintLayout holding a single TextView, text_adPid,
 * exposed as textAdPid. inflate builds the tree, and bind either returns a binding holding both
 * views or throws a NullPointerException naming text_adPid.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class AdRecordItemTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textAdPid;

  private AdRecordItemTitleLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textAdPid) {
    this.rootView = rootView;
    this.textAdPid = textAdPid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdRecordItemTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdRecordItemTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag means the returned View is the layout root itself, never parent. bind then
    // requires that root to be a ConstraintLayout.
    View root = inflater.inflate(R.layout.ad_record_item_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdRecordItemTitleLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out of the block with that view's id left in id.
    int id;
    // Only one id can be missing here, so the exception, when thrown, names text_adPid.
    missingId: {
      id = R.id.text_adPid;
      TextView textAdPid = ViewBindings.findChildViewById(rootView, id);
      if (textAdPid == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is some other ViewGroup.
      return new AdRecordItemTitleLayoutBinding((ConstraintLayout) rootView, textAdPid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
