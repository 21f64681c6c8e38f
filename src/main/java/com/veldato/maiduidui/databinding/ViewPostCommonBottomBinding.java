/*
 * Gives typed access to the views of the view_post_common_bottom layout, a LinearLayout root
 * holding text views, linear layouts, an image view, a PostLinkTextView, two plain View elements
 * and eight ViewStubs. inflate creates the layout without attaching it, adds it to the parent only
 * on request, and hands the root to bind. bind looks up all nineteen child views in a fixed order
 * and stops at the first one that is absent. All fields are final and set once in the constructor,
 * so the binding never queries the hierarchy again.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.PostLinkTextView;

public final class ViewPostCommonBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each of the eight ViewStub fields keeps pointing at the stub itself; once a stub is inflated
   * it removes itself from the hierarchy, so the view it produced has to be taken from
   * ViewStub.inflate's return value, not read through this field.
   */
  @NonNull
  public final ViewStub idViewstubBigFace;

  @NonNull
  public final ViewStub idViewstubGuessComponentView;

  @NonNull
  public final ViewStub idViewstubImagesView;

  @NonNull
  public final ViewStub idViewstubListVideoView;

  @NonNull
  public final ViewStub idViewstubQuestionComponentView;

  @NonNull
  public final ViewStub idViewstubSubPostView;

  @NonNull
  public final ViewStub idViewstubVoteComponentView;

  @NonNull
  public final ViewStub idViewstubVoteView;

  @NonNull
  public final ImageView ivSource;

  @NonNull
  public final LinearLayout layoutSource;

  @NonNull
  public final PostLinkTextView layoutToLink;

  @NonNull
  public final LinearLayout layoutToPlay;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textToPlay;

  @NonNull
  public final TextView tvBottomLocation;

  @NonNull
  public final TextView tvSource;

  /**
   * viewContentTop and viewTitleTop are typed as plain View, so without a cast callers can only
   * use View-level operations such as visibility or layout params.
   */
  @NonNull
  public final View viewContentTop;

  @NonNull
  public final View viewTitleTop;

  private ViewPostCommonBottomBinding(@NonNull LinearLayout rootView,
      @NonNull ViewStub idViewstubBigFace, @NonNull ViewStub idViewstubGuessComponentView,
      @NonNull ViewStub idViewstubImagesView, @NonNull ViewStub idViewstubListVideoView,
      @NonNull ViewStub idViewstubQuestionComponentView,
      @NonNull ViewStub idViewstubSubPostView,
      @NonNull ViewStub idViewstubVoteComponentView, @NonNull ViewStub idViewstubVoteView,
      @NonNull ImageView ivSource, @NonNull LinearLayout layoutSource,
      @NonNull PostLinkTextView layoutToLink, @NonNull LinearLayout layoutToPlay,
      @NonNull TextView textContent, @NonNull TextView textTitle, @NonNull TextView textToPlay,
      @NonNull TextView tvBottomLocation, @NonNull TextView tvSource,
      @NonNull View viewContentTop, @NonNull View viewTitleTop) {
    this.rootView = rootView;
    this.idViewstubBigFace = idViewstubBigFace;
    this.idViewstubGuessComponentView = idViewstubGuessComponentView;
    this.idViewstubImagesView = idViewstubImagesView;
    this.idViewstubListVideoView = idViewstubListVideoView;
    this.idViewstubQuestionComponentView = idViewstubQuestionComponentView;
    this.idViewstubSubPostView = idViewstubSubPostView;
    this.idViewstubVoteComponentView = idViewstubVoteComponentView;
    this.idViewstubVoteView = idViewstubVoteView;
    this.ivSource = ivSource;
    this.layoutSource = layoutSource;
    this.layoutToLink = layoutToLink;
    this.layoutToPlay = layoutToPlay;
    this.textContent = textContent;
    this.textTitle = textTitle;
    this.textToPlay = textToPlay;
    this.tvBottomLocation = tvBottomLocation;
    this.tvSource = tvSource;
    this.viewContentTop = viewContentTop;
    this.viewTitleTop = viewTitleTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPostCommonBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the layout_
    // attributes on the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPostCommonBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below rather than the inflater, so attachToParent true with
    // a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.view_post_common_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPostCommonBottomBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, then breaks out of this labeled block on a null result and
    // skips every later lookup, so the code after the block always reports the first missing view
    // in declaration order. For example, if all eight stubs are present but iv_source is not, id
    // still equals R.id.iv_source when the exception message is built.
    missingId: {
      id = R.id.id_viewstub_big_face;
      // A ViewStub can be found by its own id only while it is still in the tree; binding a root
      // whose stub has already been inflated ends in the missing-view exception at this lookup.
      ViewStub idViewstubBigFace = ViewBindings.findChildViewById(rootView, id);
      if (idViewstubBigFace == null) {
        break missingId;
      }

      id = R.id.id_viewstub_guess_component_view;
      ViewStub idViewstubGuessComponentView = ViewBindings.findChildViewById(rootView, id);
      if (idViewstubGuessComponentView == null) {
        break missingId;
      }

      id = R.id.id_viewstub_images_view;
      ViewStub idViewstubImagesView = ViewBindings.findChildViewById(rootView, id);
      if (idViewstubImagesView == null) {
        break missingId;
      }

      id = R.id.id_viewstub_list_video_view;
      ViewStub idViewstubListVideoView = ViewBindings.findChildViewById(rootView, id);
      if (idViewstubListVideoView == null) {
        break missingId;
      }

      id = R.id.id_viewstub_question_component_view;
      ViewStub idViewstubQuestionComponentView = ViewBindings.findChildViewById(rootView, id);
      if (idViewstubQuestionComponentView == null) {
        break missingId;
      }

      id = R.id.id_viewstub_sub_post_view;
      ViewStub idViewstubSubPostView = ViewBindings.findChildViewById(rootView, id);
      if (idViewstubSubPostView == null) {
        break missingId;
      }

      id = R.id.id_viewstub_vote_component_view;
      ViewStub idViewstubVoteComponentView = ViewBindings.findChildViewById(rootView, id);
      if (idViewstubVoteComponentView == null) {
        break missingId;
      }

      id = R.id.id_viewstub_vote_view;
      ViewStub idViewstubVoteView = ViewBindings.findChildViewById(rootView, id);
      if (idViewstubVoteView == null) {
        break missingId;
      }

      id = R.id.iv_source;
      ImageView ivSource = ViewBindings.findChildViewById(rootView, id);
      if (ivSource == null) {
        break missingId;
      }

      id = R.id.layout_source;
      LinearLayout layoutSource = ViewBindings.findChildViewById(rootView, id);
      if (layoutSource == null) {
        break missingId;
      }

      id = R.id.layout_to_link;
      // The lookup result is cast to the declared local type, so a layout_to_link element of a
      // different class fails with ClassCastException rather than the missing-view exception.
      PostLinkTextView layoutToLink = ViewBindings.findChildViewById(rootView, id);
      if (layoutToLink == null) {
        break missingId;
      }

      id = R.id.layout_to_play;
      LinearLayout layoutToPlay = ViewBindings.findChildViewById(rootView, id);
      if (layoutToPlay == null) {
        break missingId;
      }

      id = R.id.text_content;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_to_play;
      TextView textToPlay = ViewBindings.findChildViewById(rootView, id);
      if (textToPlay == null) {
        break missingId;
      }

      id = R.id.tv_bottom_location;
      TextView tvBottomLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomLocation == null) {
        break missingId;
      }

      id = R.id.tv_source;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.view_content_top;
      View viewContentTop = ViewBindings.findChildViewById(rootView, id);
      if (viewContentTop == null) {
        break missingId;
      }

      id = R.id.view_title_top;
      View viewTitleTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleTop == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned a view; the root itself is cast to
      // LinearLayout, which throws ClassCastException for any other root type.
      return new ViewPostCommonBottomBinding((LinearLayout) rootView, idViewstubBigFace,
          idViewstubGuessComponentView, idViewstubImagesView, idViewstubListVideoView,
          idViewstubQuestionComponentView, idViewstubSubPostView, idViewstubVoteComponentView,
          idViewstubVoteView, ivSource, layoutSource, layoutToLink, layoutToPlay, textContent,
          textTitle, textToPlay, tvBottomLocation, tvSource, viewContentTop, viewTitleTop);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message
    // identifies the layout element; for an id these resources do not know it throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
