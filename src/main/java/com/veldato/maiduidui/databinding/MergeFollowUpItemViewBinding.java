/*
 * Binds the merge_follow_up_item_view layout, whose views are inflated directly into a caller's
 * parent. inflate then binds that parent, so getRoot returns the parent container. bind finds the
 * four required views by ID in order and throws a NullPointerException naming the first ID it
 * cannot find.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class MergeFollowUpItemViewBinding implements ViewBinding {
  /**
   * After inflate, this is the caller's parent, not a view defined by the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivContentBg;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvContent;

  private MergeFollowUpItemViewBinding(@NonNull View rootView, @NonNull FrameLayout flContent,
      @NonNull ImageView ivContentBg, @NonNull ImageView ivIcon, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.ivContentBg = ivContentBg;
    this.ivIcon = ivIcon;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeFollowUpItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the @NonNull annotation does not stop a null at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent at once, since a non-null root is passed.
    inflater.inflate(R.layout.merge_follow_up_item_view, parent);
    // Binding parent means lookups cover all of its descendants, including any views it held
    // before this inflate.
    return bind(parent);
  }

  @NonNull
  public static MergeFollowUpItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // id is set before each lookup, so a break leaves it on the failing ID. For example, if
    // flContent and ivContentBg are found but ivIcon is missing, id is R.id.ivIcon and tvContent
    // is never looked up.
    missingId: {
      id = R.id.flContent;
      FrameLayout flContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.ivContentBg;
      ImageView ivContentBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivContentBg == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new MergeFollowUpItemViewBinding(rootView, flContent, ivContentBg, ivIcon, tvContent);
    }
    // getResourceName turns the numeric ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
