/*
 * Binds fragment_vote_answer: a LinearLayout root with four TextViews, a title and content pair
 * for the answer and another for the option. inflate produces the tree and passes it to bind,
 * which checks each TextView by id and throws naming the first absent one, so a returned instance
 * always has all four set.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class FragmentVoteAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textAnswerContent;

  @NonNull
  public final TextView textAnswerTitle;

  @NonNull
  public final TextView textOptionContent;

  @NonNull
  public final TextView textOptionTitle;

  private FragmentVoteAnswerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textAnswerContent, @NonNull TextView textAnswerTitle,
      @NonNull TextView textOptionContent, @NonNull TextView textOptionTitle) {
    this.rootView = rootView;
    this.textAnswerContent = textAnswerContent;
    this.textAnswerTitle = textAnswerTitle;
    this.textOptionContent = textOptionContent;
    this.textOptionTitle = textOptionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoteAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes have no parent to be resolved
    // against and are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoteAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself, which bind needs; the
    // addView afterwards handles attachToParent and requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_vote_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoteAnswerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of lookups decides which id is reported: text_answer_content is checked first
      // and text_option_title last.
      id = R.id.text_answer_content;
      TextView textAnswerContent = ViewBindings.findChildViewById(rootView, id);
      if (textAnswerContent == null) {
        break missingId;
      }

      id = R.id.text_answer_title;
      TextView textAnswerTitle = ViewBindings.findChildViewById(rootView, id);
      if (textAnswerTitle == null) {
        break missingId;
      }

      id = R.id.text_option_content;
      TextView textOptionContent = ViewBindings.findChildViewById(rootView, id);
      if (textOptionContent == null) {
        break missingId;
      }

      id = R.id.text_option_title;
      TextView textOptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (textOptionTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new FragmentVoteAnswerBinding((LinearLayout) rootView, textAnswerContent,
          textAnswerTitle, textOptionContent, textOptionTitle);
    }
    // getResourceName converts the int id into its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
