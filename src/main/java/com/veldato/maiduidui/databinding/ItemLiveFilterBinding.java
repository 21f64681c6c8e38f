/*
 * Binds one filter item from R.layout.item_live_filter, whose root is a QMUILinearLayout. Both
 * inflate overloads feed bind, which checks three child ids in order and builds the binding only
 * if all are present. Otherwise it throws a NullPointerException naming the first id it could not
 * find.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.veldato.maiduidui.common.view.CircleImageView;

public final class ItemLiveFilterBinding implements ViewBinding {
  @NonNull
  private final QMUILinearLayout rootView;

  @NonNull
  public final CircleImageView civMdPhoto;

  /**
   * Same object as the root: bind assigns rootView itself to this field, so container and
   * getRoot() return the same view.
   */
  @NonNull
  public final QMUILinearLayout container;

  @NonNull
  public final TextView tvFilterName;

  @NonNull
  public final View vMdBackground;

  private ItemLiveFilterBinding(@NonNull QMUILinearLayout rootView,
      @NonNull CircleImageView civMdPhoto, @NonNull QMUILinearLayout container,
      @NonNull TextView tvFilterName, @NonNull View vMdBackground) {
    this.rootView = rootView;
    this.civMdPhoto = civMdPhoto;
    this.container = container;
    this.tvFilterName = tvFilterName;
    this.vMdBackground = vMdBackground;
  }

  @Override
  @NonNull
  public QMUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the item detached and adds it by hand, so bind receives the item root rather than the
   * parent. parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ItemLiveFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_live_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveFilterBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id still set, for the error below.
    int id;
    missingId: {
      id = R.id.civ_md_photo;
      CircleImageView civMdPhoto = ViewBindings.findChildViewById(rootView, id);
      if (civMdPhoto == null) {
        break missingId;
      }

      // The container is the root view, so it is taken by cast rather than looked up and needs no
      // null check. If the root is of another type, this line fails with ClassCastException.
      QMUILinearLayout container = (QMUILinearLayout) rootView;

      id = R.id.tv_filter_name;
      TextView tvFilterName = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterName == null) {
        break missingId;
      }

      id = R.id.v_md_background;
      View vMdBackground = ViewBindings.findChildViewById(rootView, id);
      if (vMdBackground == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as container.
      return new ItemLiveFilterBinding((QMUILinearLayout) rootView, civMdPhoto, container,
          tvFilterName, vMdBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
