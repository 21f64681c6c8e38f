/*
 * Maps the list_item_my_comment layout onto a LinearLayout root and ten typed child views: images,
 * texts and two nested LinearLayouts. inflate creates the view tree and optionally adds it to a
 * parent, then delegates to bind. bind resolves each child by id in declaration order. It either
 * returns a binding with all ten references set or throws a NullPointerException carrying the
 * resource name of the first id that matched nothing.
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
import com.veldato.maiduidui.common.view.RatioImageView;

public final class ListItemMyCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow3;

  @NonNull
  public final RatioImageView floorAvatar;

  @NonNull
  public final TextView floorContent;

  @NonNull
  public final TextView floorDate;

  @NonNull
  public final TextView floorNum;

  @NonNull
  public final ImageView floorNumIcon;

  /**
   * Declared as LinearLayout, so the element carrying floor_num_view in the layout must be a
   * LinearLayout or a subclass of it.
   */
  @NonNull
  public final LinearLayout floorNumView;

  /**
   * Same type constraint as floorNumView, applied to the element with id floor_source.
   */
  @NonNull
  public final LinearLayout floorSource;

  @NonNull
  public final TextView floorUsername;

  @NonNull
  public final TextView tvSource;

  private ListItemMyCommentBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow3,
      @NonNull RatioImageView floorAvatar, @NonNull TextView floorContent,
      @NonNull TextView floorDate, @NonNull TextView floorNum, @NonNull ImageView floorNumIcon,
      @NonNull LinearLayout floorNumView, @NonNull LinearLayout floorSource,
      @NonNull TextView floorUsername, @NonNull TextView tvSource) {
    this.rootView = rootView;
    this.arrow3 = arrow3;
    this.floorAvatar = floorAvatar;
    this.floorContent = floorContent;
    this.floorDate = floorDate;
    this.floorNum = floorNum;
    this.floorNumIcon = floorNumIcon;
    this.floorNumView = floorNumView;
    this.floorSource = floorSource;
    this.floorUsername = floorUsername;
    this.tvSource = tvSource;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMyCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment; the root gets no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMyCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters to the inflater. The root is added
    // to it separately and only when attachToParent is true, which then requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.list_item_my_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMyCommentBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so the code after the labeled block can report
    // exactly which lookup failed. With ten lookups in sequence, an absent arrow3 is reported even
    // if later views are also missing.
    int id;
    missingId: {
      id = R.id.arrow3;
      ImageView arrow3 = ViewBindings.findChildViewById(rootView, id);
      if (arrow3 == null) {
        break missingId;
      }

      id = R.id.floor_avatar;
      RatioImageView floorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (floorAvatar == null) {
        break missingId;
      }

      id = R.id.floor_content;
      TextView floorContent = ViewBindings.findChildViewById(rootView, id);
      if (floorContent == null) {
        break missingId;
      }

      id = R.id.floor_date;
      TextView floorDate = ViewBindings.findChildViewById(rootView, id);
      if (floorDate == null) {
        break missingId;
      }

      id = R.id.floor_num;
      TextView floorNum = ViewBindings.findChildViewById(rootView, id);
      if (floorNum == null) {
        break missingId;
      }

      id = R.id.floor_num_icon;
      ImageView floorNumIcon = ViewBindings.findChildViewById(rootView, id);
      if (floorNumIcon == null) {
        break missingId;
      }

      id = R.id.floor_num_view;
      // Assigning the lookup result to a LinearLayout adds a cast at this line, so a view of
      // another type under this id throws ClassCastException instead of returning null.
      LinearLayout floorNumView = ViewBindings.findChildViewById(rootView, id);
      if (floorNumView == null) {
        break missingId;
      }

      id = R.id.floor_source;
      LinearLayout floorSource = ViewBindings.findChildViewById(rootView, id);
      if (floorSource == null) {
        break missingId;
      }

      id = R.id.floor_username;
      TextView floorUsername = ViewBindings.findChildViewById(rootView, id);
      if (floorUsername == null) {
        break missingId;
      }

      id = R.id.tv_source;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      // Reached only once all ten lookups have succeeded; the root cast fails with
      // ClassCastException if the top view is not a LinearLayout.
      return new ListItemMyCommentBinding((LinearLayout) rootView, arrow3, floorAvatar, floorContent,
          floorDate, floorNum, floorNumIcon, floorNumView, floorSource, floorUsername, tvSource);
    }
    // Reached only through a break. getResourceName converts the stored numeric id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
