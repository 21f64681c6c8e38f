/*
 * Binds the view_poster_of_post_share layout: a RelativeLayout root holding a background image,
 * post name, date and content text, four vote texts with a vote date, and the two containers
 * v_post and v_vote. inflate builds the tree and passes it to bind. bind reuses the root as
 * holderPosterOfPostShare and finds the other eleven views by ID in a fixed order. The first one
 * it cannot find stops the binding with an exception naming that ID; otherwise every field of the
 * returned binding is non-null.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class ViewPosterOfPostShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same RelativeLayout object as rootView, since bind assigns it from the root
   * itself instead of looking it up.
   */
  @NonNull
  public final RelativeLayout holderPosterOfPostShare;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView tvVPostContent;

  @NonNull
  public final TextView tvVPostDate;

  @NonNull
  public final TextView tvVPostName;

  /**
   * tvVVote1 through tvVVote4 are four separate lookups; the binding treats none of them as
   * optional, so all four IDs must exist in the layout.
   */
  @NonNull
  public final TextView tvVVote1;

  @NonNull
  public final TextView tvVVote2;

  @NonNull
  public final TextView tvVVote3;

  @NonNull
  public final TextView tvVVote4;

  @NonNull
  public final TextView tvVVoteDate;

  @NonNull
  public final LinearLayout vPost;

  @NonNull
  public final RelativeLayout vVote;

  private ViewPosterOfPostShareBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout holderPosterOfPostShare, @NonNull ImageView ivBg,
      @NonNull TextView tvVPostContent, @NonNull TextView tvVPostDate,
      @NonNull TextView tvVPostName, @NonNull TextView tvVVote1, @NonNull TextView tvVVote2,
      @NonNull TextView tvVVote3, @NonNull TextView tvVVote4, @NonNull TextView tvVVoteDate,
      @NonNull LinearLayout vPost, @NonNull RelativeLayout vVote) {
    this.rootView = rootView;
    this.holderPosterOfPostShare = holderPosterOfPostShare;
    this.ivBg = ivBg;
    this.tvVPostContent = tvVPostContent;
    this.tvVPostDate = tvVPostDate;
    this.tvVPostName = tvVPostName;
    this.tvVVote1 = tvVVote1;
    this.tvVVote2 = tvVVote2;
    this.tvVVote3 = tvVVote3;
    this.tvVVote4 = tvVVote4;
    this.tvVVoteDate = tvVVoteDate;
    this.vPost = vPost;
    this.vVote = vVote;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPosterOfPostShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPosterOfPostShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters without attaching the view; attachToParent true adds
    // it afterwards and then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_poster_of_post_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPosterOfPostShareBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labeled block while id still holds the ID it was
    // searching for. For example, if tv_v_vote3 is absent, the checks for iv_bg through tv_v_vote2
    // pass, then id is left at R.id.tv_v_vote3, and that name appears in the exception.
    missingId: {
      // Taken directly from the root with no lookup, so id has not been set yet at this point; the
      // cast throws ClassCastException for a non-RelativeLayout root.
      RelativeLayout holderPosterOfPostShare = (RelativeLayout) rootView;

      id = R.id.iv_bg;
      // Because findChildViewById is generic, a view with this ID but of a different class throws
      // ClassCastException at the assignment instead of producing null.
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tv_v_post_content;
      TextView tvVPostContent = ViewBindings.findChildViewById(rootView, id);
      if (tvVPostContent == null) {
        break missingId;
      }

      id = R.id.tv_v_post_date;
      TextView tvVPostDate = ViewBindings.findChildViewById(rootView, id);
      if (tvVPostDate == null) {
        break missingId;
      }

      id = R.id.tv_v_post_name;
      TextView tvVPostName = ViewBindings.findChildViewById(rootView, id);
      if (tvVPostName == null) {
        break missingId;
      }

      id = R.id.tv_v_vote1;
      TextView tvVVote1 = ViewBindings.findChildViewById(rootView, id);
      if (tvVVote1 == null) {
        break missingId;
      }

      id = R.id.tv_v_vote2;
      TextView tvVVote2 = ViewBindings.findChildViewById(rootView, id);
      if (tvVVote2 == null) {
        break missingId;
      }

      id = R.id.tv_v_vote3;
      TextView tvVVote3 = ViewBindings.findChildViewById(rootView, id);
      if (tvVVote3 == null) {
        break missingId;
      }

      id = R.id.tv_v_vote4;
      TextView tvVVote4 = ViewBindings.findChildViewById(rootView, id);
      if (tvVVote4 == null) {
        break missingId;
      }

      id = R.id.tv_v_vote_date;
      TextView tvVVoteDate = ViewBindings.findChildViewById(rootView, id);
      if (tvVVoteDate == null) {
        break missingId;
      }

      id = R.id.v_post;
      LinearLayout vPost = ViewBindings.findChildViewById(rootView, id);
      if (vPost == null) {
        break missingId;
      }

      id = R.id.v_vote;
      RelativeLayout vVote = ViewBindings.findChildViewById(rootView, id);
      if (vVote == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; rootView and holderPosterOfPostShare
      // receive the same object.
      return new ViewPosterOfPostShareBinding((RelativeLayout) rootView, holderPosterOfPostShare,
          ivBg, tvVPostContent, tvVPostDate, tvVPostName, tvVVote1, tvVVote2, tvVVote3, tvVVote4,
          tvVVoteDate, vPost, vVote);
    }
    // Converts the numeric ID left in id into its resource name, so the message identifies which
    // view the layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
