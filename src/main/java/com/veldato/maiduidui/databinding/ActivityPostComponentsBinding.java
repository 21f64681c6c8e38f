/*
 * Gives typed access to the views of the post-components layout: an error view, a radio group with
 * three radio buttons, a list and a confirm text. inflate builds the tree and passes it to bind,
 * which must find all seven child views before the private constructor runs. Because of that, a
 * returned binding never holds a missing view. getRoot hands back the LinearLayout at the top of
 * the tree.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.ErrorDataView;

public final class ActivityPostComponentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ErrorDataView netErrorView;

  @NonNull
  public final RadioButton rbQa;

  @NonNull
  public final RadioButton rbQuiz;

  @NonNull
  public final RadioButton rbVote;

  @NonNull
  public final RadioGroup rgComponents;

  @NonNull
  public final RecyclerView rvComponents;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Reached only from bind, after every lookup has returned a view.
   */
  private ActivityPostComponentsBinding(@NonNull LinearLayout rootView,
      @NonNull ErrorDataView netErrorView, @NonNull RadioButton rbQa, @NonNull RadioButton rbQuiz,
      @NonNull RadioButton rbVote, @NonNull RadioGroup rgComponents,
      @NonNull RecyclerView rvComponents, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.netErrorView = netErrorView;
    this.rbQa = rbQa;
    this.rbQuiz = rbQuiz;
    this.rbVote = rbVote;
    this.rgComponents = rgComponents;
    this.rvComponents = rvComponents;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPostComponentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root gets no parent-specific layout params
    // and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostComponentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, but a non-null parent still shapes the root's layout
    // params. Attaching, when asked for, goes through addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_post_components, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostComponentsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns the first failed lookup into a jump past the return, and id keeps
    // that failed ID for the error message.
    missingId: {
      id = R.id.netErrorView;
      ErrorDataView netErrorView = ViewBindings.findChildViewById(rootView, id);
      if (netErrorView == null) {
        break missingId;
      }

      id = R.id.rb_qa;
      // The radio buttons are found from rootView like any other view, not through rgComponents,
      // so the lookup does not depend on where they sit below rootView.
      RadioButton rbQa = ViewBindings.findChildViewById(rootView, id);
      if (rbQa == null) {
        break missingId;
      }

      id = R.id.rb_quiz;
      RadioButton rbQuiz = ViewBindings.findChildViewById(rootView, id);
      if (rbQuiz == null) {
        break missingId;
      }

      id = R.id.rb_vote;
      RadioButton rbVote = ViewBindings.findChildViewById(rootView, id);
      if (rbVote == null) {
        break missingId;
      }

      id = R.id.rg_components;
      RadioGroup rgComponents = ViewBindings.findChildViewById(rootView, id);
      if (rgComponents == null) {
        break missingId;
      }

      id = R.id.rv_components;
      RecyclerView rvComponents = ViewBindings.findChildViewById(rootView, id);
      if (rvComponents == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed.
      return new ActivityPostComponentsBinding((LinearLayout) rootView, netErrorView, rbQa, rbQuiz,
          rbVote, rgComponents, rvComponents, tvConfirm);
    }
    // Example: with rb_quiz absent, netErrorView and rb_qa pass and id stays R.id.rb_quiz. The
    // thrown NullPointerException then names it as package:id/rb_quiz.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
