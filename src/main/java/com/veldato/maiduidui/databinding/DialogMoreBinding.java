/*
 * Binds the dialog_more layout. The flow runs from inflate, which builds the tree from the layout
 * resource, to bind, which resolves fifteen child views by ID and passes them with the root to the
 * private constructor. The field set and lookup order match DialogMenu2Binding, but IDs are
 * resolved inside the dialog_more tree. Any failed lookup ends bind with an exception, so a
 * returned instance always holds non-null views.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class DialogMoreBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to LinearLayout, and is what getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is final and non-null once constructed, since construction happens only
   * after all fifteen lookups succeed.
   */
  @NonNull
  public final ImageView iv6;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivLikeView;

  @NonNull
  public final ImageView ivReply;

  @NonNull
  public final ImageView ivReport;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivX;

  @NonNull
  public final LinearLayout layoutReport;

  @NonNull
  public final LinearLayout row2;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final TextView tvCenter;

  /**
   * Only bind calls this, after checking every argument.
   */
  private DialogMoreBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv6,
      @NonNull ImageView ivCopy, @NonNull ImageView ivLikeView, @NonNull ImageView ivReply,
      @NonNull ImageView ivReport, @NonNull ImageView ivShare, @NonNull ImageView ivX,
      @NonNull LinearLayout layoutReport, @NonNull LinearLayout row2, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv5, @NonNull TextView tv6,
      @NonNull TextView tvCenter) {
    this.rootView = rootView;
    this.iv6 = iv6;
    this.ivCopy = ivCopy;
    this.ivLikeView = ivLikeView;
    this.ivReply = ivReply;
    this.ivReport = ivReport;
    this.ivShare = ivShare;
    this.ivX = ivX;
    this.layoutReport = layoutReport;
    this.row2 = row2;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tvCenter = tvCenter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachment off, so no container shapes the root's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent here while never attaching lets the root get layout params for that
    // parent. Attachment then happens by hand, so bind always receives the layout root itself.
    View root = inflater.inflate(R.layout.dialog_more, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMoreBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first, so the first missing view is the one reported.
    int id;
    missingId: {
      id = R.id.iv_6;
      ImageView iv6 = ViewBindings.findChildViewById(rootView, id);
      if (iv6 == null) {
        break missingId;
      }

      id = R.id.iv_copy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.iv_like_view;
      ImageView ivLikeView = ViewBindings.findChildViewById(rootView, id);
      if (ivLikeView == null) {
        break missingId;
      }

      id = R.id.iv_reply;
      ImageView ivReply = ViewBindings.findChildViewById(rootView, id);
      if (ivReply == null) {
        break missingId;
      }

      id = R.id.iv_report;
      ImageView ivReport = ViewBindings.findChildViewById(rootView, id);
      if (ivReport == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_x;
      ImageView ivX = ViewBindings.findChildViewById(rootView, id);
      if (ivX == null) {
        break missingId;
      }

      id = R.id.layout_report;
      LinearLayout layoutReport = ViewBindings.findChildViewById(rootView, id);
      if (layoutReport == null) {
        break missingId;
      }

      id = R.id.row2;
      LinearLayout row2 = ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv6;
      TextView tv6 = ViewBindings.findChildViewById(rootView, id);
      if (tv6 == null) {
        break missingId;
      }

      id = R.id.tvCenter;
      TextView tvCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvCenter == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new DialogMoreBinding((LinearLayout) rootView, iv6, ivCopy, ivLikeView, ivReply,
          ivReport, ivShare, ivX, layoutReport, row2, tv2, tv3, tv4, tv5, tv6, tvCenter);
    }
    // Runs only after a break. The last assigned id names the missing view, and getResourceName
    // converts it to text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
