/*
 * Binds the view_cantonese_talk_word_card layout, whose root is a ScrollView, to typed fields for
 * its eleven child views. Either inflate overload produces the root view and hands it to bind.
 * bind looks up every child by resource ID and calls the private constructor only after all of
 * them are found, so an instance exists only when all eleven children are present. The fields are
 * final and set once, which gives callers direct access to the children without repeated lookups.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.RatioImageView;

public final class ViewCantoneseTalkWordCardBinding implements ViewBinding {
  /**
   * The inflated root, kept private and exposed through getRoot() already typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView imgCantoneseTitle;

  @NonNull
  public final AppCompatImageView imgCollectIcon;

  @NonNull
  public final RatioImageView imgWordCardCover;

  @NonNull
  public final ImageView imgWordVideoCover;

  @NonNull
  public final LinearLayout layoutCollect;

  @NonNull
  public final TextView tvCollectText;

  @NonNull
  public final TextView tvWordExampleText;

  @NonNull
  public final TextView tvWordMeanText;

  @NonNull
  public final TextView tvWordPurposeText;

  @NonNull
  public final TextView tvWordSourceText;

  @NonNull
  public final TextView tvWordTransliteration;

  /**
   * Private, so bind is the only way to build an instance, and bind passes a found, non-null view
   * for every argument.
   */
  private ViewCantoneseTalkWordCardBinding(@NonNull ScrollView rootView,
      @NonNull ImageView imgCantoneseTitle, @NonNull AppCompatImageView imgCollectIcon,
      @NonNull RatioImageView imgWordCardCover, @NonNull ImageView imgWordVideoCover,
      @NonNull LinearLayout layoutCollect, @NonNull TextView tvCollectText,
      @NonNull TextView tvWordExampleText, @NonNull TextView tvWordMeanText,
      @NonNull TextView tvWordPurposeText, @NonNull TextView tvWordSourceText,
      @NonNull TextView tvWordTransliteration) {
    this.rootView = rootView;
    this.imgCantoneseTitle = imgCantoneseTitle;
    this.imgCollectIcon = imgCollectIcon;
    this.imgWordCardCover = imgWordCardCover;
    this.imgWordVideoCover = imgWordVideoCover;
    this.layoutCollect = layoutCollect;
    this.tvCollectText = tvCollectText;
    this.tvWordExampleText = tvWordExampleText;
    this.tvWordMeanText = tvWordMeanText;
    this.tvWordPurposeText = tvWordPurposeText;
    this.tvWordSourceText = tvWordSourceText;
    this.tvWordTransliteration = tvWordTransliteration;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCantoneseTalkWordCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCantoneseTalkWordCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout root itself rather than the parent,
    // while a non-null parent still shapes the root's layout params; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.view_cantonese_talk_word_card, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException, so callers that
    // attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCantoneseTalkWordCardBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its ID, which is then reported.
    int id;
    missingId: {
      // Children are checked in this fixed order, so when several are missing the error names the
      // first one in the sequence; with both img_collect_icon and tv_word_mean_text absent, only
      // img_collect_icon is reported.
      id = R.id.img_cantonese_title;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and returns null when nothing matches.
      ImageView imgCantoneseTitle = ViewBindings.findChildViewById(rootView, id);
      if (imgCantoneseTitle == null) {
        break missingId;
      }

      id = R.id.img_collect_icon;
      AppCompatImageView imgCollectIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgCollectIcon == null) {
        break missingId;
      }

      id = R.id.img_word_card_cover;
      RatioImageView imgWordCardCover = ViewBindings.findChildViewById(rootView, id);
      if (imgWordCardCover == null) {
        break missingId;
      }

      id = R.id.img_word_video_cover;
      ImageView imgWordVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (imgWordVideoCover == null) {
        break missingId;
      }

      id = R.id.layout_collect;
      LinearLayout layoutCollect = ViewBindings.findChildViewById(rootView, id);
      if (layoutCollect == null) {
        break missingId;
      }

      id = R.id.tv_collect_text;
      TextView tvCollectText = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectText == null) {
        break missingId;
      }

      id = R.id.tv_word_example_text;
      TextView tvWordExampleText = ViewBindings.findChildViewById(rootView, id);
      if (tvWordExampleText == null) {
        break missingId;
      }

      id = R.id.tv_word_mean_text;
      TextView tvWordMeanText = ViewBindings.findChildViewById(rootView, id);
      if (tvWordMeanText == null) {
        break missingId;
      }

      id = R.id.tv_word_purpose_text;
      TextView tvWordPurposeText = ViewBindings.findChildViewById(rootView, id);
      if (tvWordPurposeText == null) {
        break missingId;
      }

      id = R.id.tv_word_source_text;
      TextView tvWordSourceText = ViewBindings.findChildViewById(rootView, id);
      if (tvWordSourceText == null) {
        break missingId;
      }

      id = R.id.tv_word_transliteration;
      TextView tvWordTransliteration = ViewBindings.findChildViewById(rootView, id);
      if (tvWordTransliteration == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the cast throws ClassCastException if the
      // layout root is not a ScrollView.
      return new ViewCantoneseTalkWordCardBinding((ScrollView) rootView, imgCantoneseTitle,
          imgCollectIcon, imgWordCardCover, imgWordVideoCover, layoutCollect, tvCollectText,
          tvWordExampleText, tvWordMeanText, tvWordPurposeText, tvWordSourceText,
          tvWordTransliteration);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the message
    // identifies the view; id still holds the value from the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
