/*
 * Binds the ten required views of the post question component. inflate places the layout's views
 * directly inside the given parent and passes that parent to bind, which looks each view up by id
 * and keeps it in a final public field. A binding exists only if all ten lookups succeed;
 * otherwise bind throws, naming the first absent id. The parent, not a new view, is the root that
 * getRoot returns.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.post.VoteOptionsDetailView;

public final class MergeLayoutPostQuestionComponentViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout flSubmit;

  @NonNull
  public final ImageView ivSubmitBg;

  @NonNull
  public final LinearLayout llAnswer;

  @NonNull
  public final TextView tvAnswerDescription;

  @NonNull
  public final TextView tvAnswerOption;

  @NonNull
  public final TextView tvLastTime;

  @NonNull
  public final TextView tvOptionTitle;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvSubmitInfo;

  @NonNull
  public final VoteOptionsDetailView vOptionList;

  private MergeLayoutPostQuestionComponentViewBinding(@NonNull View rootView,
      @NonNull FrameLayout flSubmit, @NonNull ImageView ivSubmitBg, @NonNull LinearLayout llAnswer,
      @NonNull TextView tvAnswerDescription, @NonNull TextView tvAnswerOption,
      @NonNull TextView tvLastTime, @NonNull TextView tvOptionTitle, @NonNull TextView tvSubmit,
      @NonNull TextView tvSubmitInfo, @NonNull VoteOptionsDetailView vOptionList) {
    this.rootView = rootView;
    this.flSubmit = flSubmit;
    this.ivSubmitBg = ivSubmitBg;
    this.llAnswer = llAnswer;
    this.tvAnswerDescription = tvAnswerDescription;
    this.tvAnswerOption = tvAnswerOption;
    this.tvLastTime = tvLastTime;
    this.tvOptionTitle = tvOptionTitle;
    this.tvSubmit = tvSubmit;
    this.tvSubmitInfo = tvSubmitInfo;
    this.vOptionList = vOptionList;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the view bind searched; for a binding from inflate, that is the caller's parent.
    return rootView;
  }

  @NonNull
  public static MergeLayoutPostQuestionComponentViewBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent is rejected before any inflation, because the views need a container to be
    // added to and searched from.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The non-null root makes inflate attach the new views to parent. Repeated calls on one parent
    // add duplicate children, and bind keeps finding the earliest ones.
    inflater.inflate(R.layout.merge_layout_post_question_component_view, parent);
    return bind(parent);
  }

  @NonNull
  public static MergeLayoutPostQuestionComponentViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
    // Each step records its id before the lookup, so a break leaves the failing id behind. If
    // flSubmit and ivSubmitBg are found but llAnswer is not, id ends as R.id.llAnswer and the
    // seven later lookups are skipped.
    missingId: {
      id = R.id.flSubmit;
      FrameLayout flSubmit = ViewBindings.findChildViewById(rootView, id);
      if (flSubmit == null) {
        break missingId;
      }

      id = R.id.ivSubmitBg;
      ImageView ivSubmitBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSubmitBg == null) {
        break missingId;
      }

      id = R.id.llAnswer;
      LinearLayout llAnswer = ViewBindings.findChildViewById(rootView, id);
      if (llAnswer == null) {
        break missingId;
      }

      id = R.id.tvAnswerDescription;
      TextView tvAnswerDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerDescription == null) {
        break missingId;
      }

      id = R.id.tvAnswerOption;
      TextView tvAnswerOption = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerOption == null) {
        break missingId;
      }

      id = R.id.tvLastTime;
      TextView tvLastTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLastTime == null) {
        break missingId;
      }

      id = R.id.tvOptionTitle;
      TextView tvOptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionTitle == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tvSubmitInfo;
      TextView tvSubmitInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitInfo == null) {
        break missingId;
      }

      id = R.id.vOptionList;
      VoteOptionsDetailView vOptionList = ViewBindings.findChildViewById(rootView, id);
      if (vOptionList == null) {
        break missingId;
      }

      // Only reached with all ten views non-null. The six TextView arguments are positional, so a
      // change in their order would still compile but leave fields pointing at the wrong views.
      return new MergeLayoutPostQuestionComponentViewBinding(rootView, flSubmit, ivSubmitBg,
          llAnswer, tvAnswerDescription, tvAnswerOption, tvLastTime, tvOptionTitle, tvSubmit,
          tvSubmitInfo, vOptionList);
    }
    // The stored id is converted to its resource name for the message. An id unknown to these
    // resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
