/*
 * Wraps the view_gift_select_page_view layout, a LinearLayout root holding three LinearLayout
 * children named autoLayout, giftLayout1 and giftLayout2. Both inflate methods create the tree and
 * hand it to bind, which fetches the children by id in that order and throws if any is missing.
 * The mainContent field is not a separate view, since it and getRoot return the same root object.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class ViewGiftSelectPageViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout autoLayout;

  @NonNull
  public final LinearLayout giftLayout1;

  @NonNull
  public final LinearLayout giftLayout2;

  @NonNull
  public final LinearLayout mainContent;

  private ViewGiftSelectPageViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout autoLayout, @NonNull LinearLayout giftLayout1,
      @NonNull LinearLayout giftLayout2, @NonNull LinearLayout mainContent) {
    this.rootView = rootView;
    this.autoLayout = autoLayout;
    this.giftLayout1 = giftLayout1;
    this.giftLayout2 = giftLayout2;
    this.mainContent = mainContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGiftSelectPageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGiftSelectPageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here to keep inflate from attaching; the conditional addView below
    // does that, and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_gift_select_page_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGiftSelectPageViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.autoLayout;
      LinearLayout autoLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoLayout == null) {
        break missingId;
      }

      id = R.id.giftLayout1;
      LinearLayout giftLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (giftLayout1 == null) {
        break missingId;
      }

      id = R.id.giftLayout2;
      LinearLayout giftLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (giftLayout2 == null) {
        break missingId;
      }

      // No lookup happens here because the root itself serves as mainContent, so this step cannot
      // fail on a missing id, though the cast throws if the root is not a LinearLayout.
      LinearLayout mainContent = (LinearLayout) rootView;

      return new ViewGiftSelectPageViewBinding((LinearLayout) rootView, autoLayout, giftLayout1,
          giftLayout2, mainContent);
    }
    // id holds whichever of the three lookups returned null, since each assignment comes before
    // its own check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
