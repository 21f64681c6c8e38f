/*
 * Binds the view_list_vote_anim layout, a LinearLayout root, to a holder with three
 * VoteAnimCircleImageView images, their ConstraintLayout container, and two parallel sets of
 * title, user-name and user-action texts, the second set suffixed Next. The inflate overloads
 * produce the root and delegate to bind. bind casts the root for layoutMain and finds every other
 * view by id in a fixed order; the first missing one aborts with its resource name. The private
 * constructor sets each field once, so a returned binding has all sixteen views.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.VoteAnimCircleImageView;

public final class ViewListVoteAnimBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VoteAnimCircleImageView img1;

  @NonNull
  public final VoteAnimCircleImageView img2;

  @NonNull
  public final VoteAnimCircleImageView img3;

  /**
   * Unlike the two-image and three-image variants, this container is a child found by id rather
   * than the root itself.
   */
  @NonNull
  public final ConstraintLayout layoutImg;

  /**
   * Same instance as rootView, because bind fills it by casting the root instead of looking it up.
   */
  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final LinearLayout layoutText;

  /**
   * Holds the second, Next-suffixed set of views, which sits alongside layoutText; bind requires
   * both sets to be present.
   */
  @NonNull
  public final LinearLayout layoutTextNext;

  @NonNull
  public final FrameLayout layoutToPost;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textTitleNext;

  @NonNull
  public final TextView textToDetail;

  @NonNull
  public final TextView textUserAction;

  @NonNull
  public final TextView textUserActionNext;

  @NonNull
  public final TextView textUserName;

  @NonNull
  public final TextView textUserNameNext;

  @NonNull
  public final View viewCenter;

  /**
   * Parameter order must match the argument order in bind, because several neighbouring parameters
   * share a type. For example, swapping textTitle and textTitleNext in one place would compile
   * without error and wire the wrong views.
   */
  private ViewListVoteAnimBinding(@NonNull LinearLayout rootView,
      @NonNull VoteAnimCircleImageView img1, @NonNull VoteAnimCircleImageView img2,
      @NonNull VoteAnimCircleImageView img3, @NonNull ConstraintLayout layoutImg,
      @NonNull LinearLayout layoutMain, @NonNull LinearLayout layoutText,
      @NonNull LinearLayout layoutTextNext, @NonNull FrameLayout layoutToPost,
      @NonNull TextView textTitle, @NonNull TextView textTitleNext, @NonNull TextView textToDetail,
      @NonNull TextView textUserAction, @NonNull TextView textUserActionNext,
      @NonNull TextView textUserName, @NonNull TextView textUserNameNext, @NonNull View viewCenter) {
    this.rootView = rootView;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.layoutImg = layoutImg;
    this.layoutMain = layoutMain;
    this.layoutText = layoutText;
    this.layoutTextNext = layoutTextNext;
    this.layoutToPost = layoutToPost;
    this.textTitle = textTitle;
    this.textTitleNext = textTitleNext;
    this.textToDetail = textToDetail;
    this.textUserAction = textUserAction;
    this.textUserActionNext = textUserActionNext;
    this.textUserName = textUserName;
    this.textUserNameNext = textUserNameNext;
    this.viewCenter = viewCenter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListVoteAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListVoteAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent only supplies layout params, then attaches with addView
    // when asked; passing true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.view_list_vote_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListVoteAnimBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // Lookups run top to bottom and break at the first null. With both layout_text and
      // text_user_name absent, the error names layout_text.
      id = R.id.img1;
      VoteAnimCircleImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      VoteAnimCircleImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img3;
      VoteAnimCircleImageView img3 = ViewBindings.findChildViewById(rootView, id);
      if (img3 == null) {
        break missingId;
      }

      // Unlike in the two-image and three-image variants, the image container is a separate child
      // found by id, so a layout without layout_img fails here.
      id = R.id.layout_img;
      ConstraintLayout layoutImg = ViewBindings.findChildViewById(rootView, id);
      if (layoutImg == null) {
        break missingId;
      }

      // The root cast sits after four lookups, so any of those missing views is reported before a
      // wrong root type can raise ClassCastException.
      LinearLayout layoutMain = (LinearLayout) rootView;

      id = R.id.layout_text;
      LinearLayout layoutText = ViewBindings.findChildViewById(rootView, id);
      if (layoutText == null) {
        break missingId;
      }

      id = R.id.layout_text_next;
      LinearLayout layoutTextNext = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextNext == null) {
        break missingId;
      }

      id = R.id.layout_to_post;
      FrameLayout layoutToPost = ViewBindings.findChildViewById(rootView, id);
      if (layoutToPost == null) {
        break missingId;
      }

      // The plain and Next-suffixed text views are looked up as separate ids, so each of the six
      // must exist on its own.
      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_title_next;
      TextView textTitleNext = ViewBindings.findChildViewById(rootView, id);
      if (textTitleNext == null) {
        break missingId;
      }

      id = R.id.text_to_detail;
      TextView textToDetail = ViewBindings.findChildViewById(rootView, id);
      if (textToDetail == null) {
        break missingId;
      }

      id = R.id.text_user_action;
      TextView textUserAction = ViewBindings.findChildViewById(rootView, id);
      if (textUserAction == null) {
        break missingId;
      }

      id = R.id.text_user_action_next;
      TextView textUserActionNext = ViewBindings.findChildViewById(rootView, id);
      if (textUserActionNext == null) {
        break missingId;
      }

      id = R.id.text_user_name;
      TextView textUserName = ViewBindings.findChildViewById(rootView, id);
      if (textUserName == null) {
        break missingId;
      }

      id = R.id.text_user_name_next;
      TextView textUserNameNext = ViewBindings.findChildViewById(rootView, id);
      if (textUserNameNext == null) {
        break missingId;
      }

      id = R.id.view_center;
      View viewCenter = ViewBindings.findChildViewById(rootView, id);
      if (viewCenter == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as layoutMain, which leaves those two fields
      // referring to one view.
      return new ViewListVoteAnimBinding((LinearLayout) rootView, img1, img2, img3, layoutImg,
          layoutMain, layoutText, layoutTextNext, layoutToPost, textTitle, textTitleNext,
          textToDetail, textUserAction, textUserActionNext, textUserName, textUserNameNext,
          viewCenter);
    }
    // Reached only via a break, so id is the id whose lookup just returned null, and
    // getResourceName renders it as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
