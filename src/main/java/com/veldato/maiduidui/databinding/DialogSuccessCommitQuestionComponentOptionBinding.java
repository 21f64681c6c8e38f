/*
 * Binds the dialog_success_commit_question_component_option layout, rooted at a LinearLayout, to
 * eight typed child views. inflate creates the tree and always finishes in bind, which checks each
 * required id in turn. bind either returns a complete binding or throws a NullPointerException
 * naming the first id that was not found. The views are stored in final fields, so the binding
 * reflects the tree only as it stood when bind ran.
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
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class DialogSuccessCommitQuestionComponentOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flAnswerDescription;

  @NonNull
  public final ImageView ivCommitResult;

  @NonNull
  public final LinearLayout llAnswerOption;

  @NonNull
  public final TextView tvAnswerDescription;

  @NonNull
  public final TextView tvAnswerOption;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvQuestion;

  /**
   * Typed as plain View, so only View members can be reached through this field without a cast.
   */
  @NonNull
  public final View vBottomDivider;

  private DialogSuccessCommitQuestionComponentOptionBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flAnswerDescription, @NonNull ImageView ivCommitResult,
      @NonNull LinearLayout llAnswerOption, @NonNull TextView tvAnswerDescription,
      @NonNull TextView tvAnswerOption, @NonNull TextView tvConfirm, @NonNull TextView tvQuestion,
      @NonNull View vBottomDivider) {
    this.rootView = rootView;
    this.flAnswerDescription = flAnswerDescription;
    this.ivCommitResult = ivCommitResult;
    this.llAnswerOption = llAnswerOption;
    this.tvAnswerDescription = tvAnswerDescription;
    this.tvAnswerOption = tvAnswerOption;
    this.tvConfirm = tvConfirm;
    this.tvQuestion = tvQuestion;
    this.vBottomDivider = vBottomDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSuccessCommitQuestionComponentOptionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent the root is neither attached nor given layout parameters derived from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSuccessCommitQuestionComponentOptionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the layout root and not the parent.
    // Attachment is done by hand below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_success_commit_question_component_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSuccessCommitQuestionComponentOptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The id is stored before each lookup so the code after the block can report it. Example:
      // with tvConfirm and vBottomDivider both absent, the first five lookups succeed and the
      // message names tvConfirm.
      id = R.id.flAnswerDescription;
      FrameLayout flAnswerDescription = ViewBindings.findChildViewById(rootView, id);
      if (flAnswerDescription == null) {
        break missingId;
      }

      id = R.id.ivCommitResult;
      ImageView ivCommitResult = ViewBindings.findChildViewById(rootView, id);
      if (ivCommitResult == null) {
        break missingId;
      }

      id = R.id.llAnswerOption;
      LinearLayout llAnswerOption = ViewBindings.findChildViewById(rootView, id);
      if (llAnswerOption == null) {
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

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.vBottomDivider;
      View vBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (vBottomDivider == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new DialogSuccessCommitQuestionComponentOptionBinding((LinearLayout) rootView,
          flAnswerDescription, ivCommitResult, llAnswerOption, tvAnswerDescription, tvAnswerOption,
          tvConfirm, tvQuestion, vBottomDivider);
    }
    // This is reached only by a break, since every path that finds all views returns inside the
    // block. getResourceName converts the saved id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
