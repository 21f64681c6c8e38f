/*
 * Binds the account cancel layout, a LinearLayout root with a check box, a layout holding the
 * cb_layout id, a scroll view and five text views, eight required children in all. Both inflate
 * methods finish in bind, so inflating and binding share one path. That path either returns a
 * holder with every reference filled or throws a NullPointerException naming the first id it could
 * not find.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

/**
 * After a successful bind, every public field refers to a view found under rootView.
 */
public final class ActivityAccountCancelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * cbLayout and cbSure are separate lookups, so each needs its own id in the layout.
   */
  @NonNull
  public final LinearLayout cbLayout;

  @NonNull
  public final CheckBox cbSure;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView tvFirstPart;

  @NonNull
  public final TextView tvQueryProgress;

  @NonNull
  public final TextView tvSure;

  private ActivityAccountCancelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cbLayout, @NonNull CheckBox cbSure, @NonNull ScrollView scrollView,
      @NonNull TextView textView10, @NonNull TextView tvApply, @NonNull TextView tvFirstPart,
      @NonNull TextView tvQueryProgress, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.cbLayout = cbLayout;
    this.cbSure = cbSure;
    this.scrollView = scrollView;
    this.textView10 = textView10;
    this.tvApply = tvApply;
    this.tvFirstPart = tvFirstPart;
    this.tvQueryProgress = tvQueryProgress;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountCancelBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form returns a root with no parent and no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater size layout params for it without
    // adding the view yet.
    View root = inflater.inflate(R.layout.activity_account_cancel, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountCancelBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break to the shared error path, with id still set
    // to the lookup that failed.
    missingId: {
      id = R.id.cb_layout;
      LinearLayout cbLayout = ViewBindings.findChildViewById(rootView, id);
      if (cbLayout == null) {
        break missingId;
      }

      id = R.id.cb_sure;
      CheckBox cbSure = ViewBindings.findChildViewById(rootView, id);
      if (cbSure == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      // A view of another class under scroll_view raises ClassCastException at this assignment
      // instead of the missing-id error.
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.tv_apply;
      TextView tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tv_first_part;
      TextView tvFirstPart = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstPart == null) {
        break missingId;
      }

      id = R.id.tv_query_progress;
      TextView tvQueryProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvQueryProgress == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // The root is cast, so binding a tree whose root is not a LinearLayout throws
      // ClassCastException.
      return new ActivityAccountCancelBinding((LinearLayout) rootView, cbLayout, cbSure, scrollView,
          textView10, tvApply, tvFirstPart, tvQueryProgress, tvSure);
    }
    // getResourceName gives the qualified name of the id, so the message shows which layout entry
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
