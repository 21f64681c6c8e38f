/*
 * Gives typed access to the six required views of the view_cantonese_talk_practice_subtitle
 * layout, including a CantoneseTalkWordCardView from the app's own view package. inflate builds
 * the tree from the layout resource and passes its root to bind. bind checks each id in turn and
 * stops at the first that is not found; otherwise it builds the instance with the root cast to
 * LinearLayout.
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
import com.veldato.maiduidui.view.cantonesetalk.CantoneseTalkWordCardView;

public final class ViewCantoneseTalkPracticeSubtitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutSourceText;

  @NonNull
  public final LinearLayout layoutWordMeanText;

  @NonNull
  public final TextView tvWordMeanText;

  @NonNull
  public final TextView tvWordSourceText;

  @NonNull
  public final View viewLine;

  /**
   * Declared with the app's own view class, so the element under word_card must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CantoneseTalkWordCardView wordCard;

  /**
   * Private, so instances come only from bind, which supplies every argument non-null.
   */
  private ViewCantoneseTalkPracticeSubtitleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutSourceText, @NonNull LinearLayout layoutWordMeanText,
      @NonNull TextView tvWordMeanText, @NonNull TextView tvWordSourceText,
      @NonNull View viewLine, @NonNull CantoneseTalkWordCardView wordCard) {
    this.rootView = rootView;
    this.layoutSourceText = layoutSourceText;
    this.layoutWordMeanText = layoutWordMeanText;
    this.tvWordMeanText = tvWordMeanText;
    this.tvWordSourceText = tvWordSourceText;
    this.viewLine = viewLine;
    this.wordCard = wordCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCantoneseTalkPracticeSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCantoneseTalkPracticeSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it. The hard-coded
    // false leaves adding the view to the separate attachToParent check below.
    View root = inflater.inflate(R.layout.view_cantonese_talk_practice_subtitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so it sees the root already placed in parent.
    return bind(root);
  }

  @NonNull
  public static ViewCantoneseTalkPracticeSubtitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.layout_source_text;
      // layout_source_text is checked first, so it is the id reported when the layout lacks every
      // required view.
      LinearLayout layoutSourceText = ViewBindings.findChildViewById(rootView, id);
      if (layoutSourceText == null) {
        break missingId;
      }

      id = R.id.layout_word_mean_text;
      LinearLayout layoutWordMeanText = ViewBindings.findChildViewById(rootView, id);
      if (layoutWordMeanText == null) {
        break missingId;
      }

      id = R.id.tv_word_mean_text;
      TextView tvWordMeanText = ViewBindings.findChildViewById(rootView, id);
      if (tvWordMeanText == null) {
        break missingId;
      }

      id = R.id.tv_word_source_text;
      TextView tvWordSourceText = ViewBindings.findChildViewById(rootView, id);
      if (tvWordSourceText == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.word_card;
      CantoneseTalkWordCardView wordCard = ViewBindings.findChildViewById(rootView, id);
      if (wordCard == null) {
        break missingId;
      }

      return new ViewCantoneseTalkPracticeSubtitleBinding((LinearLayout) rootView,
          layoutSourceText, layoutWordMeanText, tvWordMeanText, tvWordSourceText, viewLine,
          wordCard);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message shows
    // word_card rather than a number when that view is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
