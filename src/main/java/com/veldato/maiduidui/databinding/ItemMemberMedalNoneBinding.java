/*
 * Binds the item_member_medal_none layout, whose single required child is the img_medal_top image.
 * inflate creates the layout and passes the root to bind. bind finds that image by id among the
 * root's descendants and returns a binding holding it, or throws a NullPointerException naming
 * img_medal_top when it is absent.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class ItemMemberMedalNoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgMedalTop;

  private ItemMemberMedalNoneBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgMedalTop) {
    this.rootView = rootView;
    this.imgMedalTop = imgMedalTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberMedalNoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Setting attachToParent true with a null parent fails at addView, so pass a container whenever
   * attachment is requested.
   */
  @NonNull
  public static ItemMemberMedalNoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_member_medal_none, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberMedalNoneBinding bind(@NonNull View rootView) {
    // On a missing child, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.img_medal_top;
      ImageView imgMedalTop = ViewBindings.findChildViewById(rootView, id);
      if (imgMedalTop == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a root of another type fails with a
      // ClassCastException even when the image was found.
      return new ItemMemberMedalNoneBinding((LinearLayout) rootView, imgMedalTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
