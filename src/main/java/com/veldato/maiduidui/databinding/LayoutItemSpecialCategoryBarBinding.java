/*
 * Binds the special category bar layout: a LinearLayout root holding a flag view, a title
 * container, a title text view and a separator view. inflate inflates the layout, optionally
 * attaches it, and passes the root to bind. bind looks up the four children by id in a fixed
 * order. It builds the binding only when every lookup succeeds and otherwise throws, naming the
 * first missing id.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class LayoutItemSpecialCategoryBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, as is separateLayoutView; callers need a cast for anything more
   * specific.
   */
  @NonNull
  public final View moduleFlagView;

  /**
   * Looked up from the root like moduleTitleView; each of the two is a separately required view.
   */
  @NonNull
  public final RelativeLayout moduleTitleLayout;

  @NonNull
  public final TextView moduleTitleView;

  @NonNull
  public final View separateLayoutView;

  private LayoutItemSpecialCategoryBarBinding(@NonNull LinearLayout rootView,
      @NonNull View moduleFlagView, @NonNull RelativeLayout moduleTitleLayout,
      @NonNull TextView moduleTitleView, @NonNull View separateLayoutView) {
    this.rootView = rootView;
    this.moduleFlagView = moduleFlagView;
    this.moduleTitleLayout = moduleTitleLayout;
    this.moduleTitleView = moduleTitleView;
    this.separateLayoutView = separateLayoutView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemSpecialCategoryBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemSpecialCategoryBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attaching off; the view is added below only when attachToParent is true, so a
    // non-null parent is then needed.
    View root = inflater.inflate(R.layout.layout_item_special_category_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemSpecialCategoryBarBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it naming the view that was not found,
    // and later lookups never run.
    missingId: {
      // These resource ids use snake case while the fields use camel case; the error message shows
      // the resource name.
      id = R.id.module_flag_view;
      View moduleFlagView = ViewBindings.findChildViewById(rootView, id);
      if (moduleFlagView == null) {
        break missingId;
      }

      id = R.id.module_title_layout;
      RelativeLayout moduleTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (moduleTitleLayout == null) {
        break missingId;
      }

      id = R.id.module_title_view;
      TextView moduleTitleView = ViewBindings.findChildViewById(rootView, id);
      if (moduleTitleView == null) {
        break missingId;
      }

      id = R.id.separate_layout_view;
      View separateLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (separateLayoutView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four lookups succeed, so a missing child
      // is reported before a wrong root type.
      return new LayoutItemSpecialCategoryBarBinding((LinearLayout) rootView, moduleFlagView,
          moduleTitleLayout, moduleTitleView, separateLayoutView);
    }
    // Example: if module_flag_view is found but module_title_layout is not, module_title_view is
    // never searched and the message names module_title_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
