/*
 * Binds the activity_brief_intro layout, whose root is a ConstraintLayout. The fl_title_bar
 * element is wrapped in a nested CommonTopBarBinding rather than held as a raw view, and the
 * remaining four views are held directly. inflate creates the tree and calls bind, which checks
 * each id in a fixed order and throws, naming the first absent id.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class ActivityBriefIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding object, not a view; its own fields give typed access to the views inside the
   * included title bar.
   */
  @NonNull
  public final CommonTopBarBinding flTitleBar;

  @NonNull
  public final TextView tvMoveInfo;

  @NonNull
  public final TextView tvMoveSynopsisContent;

  @NonNull
  public final TextView tvMoveSynopsisTitle;

  /**
   * Plain View, so any element type at R.id.view_space satisfies the lookup.
   */
  @NonNull
  public final View viewSpace;

  /**
   * Reached only from bind, once the nested binding and all four views are ready.
   */
  private ActivityBriefIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTopBarBinding flTitleBar, @NonNull TextView tvMoveInfo,
      @NonNull TextView tvMoveSynopsisContent, @NonNull TextView tvMoveSynopsisTitle,
      @NonNull View viewSpace) {
    this.rootView = rootView;
    this.flTitleBar = flTitleBar;
    this.tvMoveInfo = tvMoveInfo;
    this.tvMoveSynopsisContent = tvMoveSynopsisContent;
    this.tvMoveSynopsisTitle = tvMoveSynopsisTitle;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBriefIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates without any parent or attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBriefIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the returned view is the layout root that bind expects, not the
    // parent.
    View root = inflater.inflate(R.layout.activity_brief_intro, parent, false);
    if (attachToParent) {
      // Called only when asked; parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBriefIntroBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Any missing id jumps here to the error path below the block.
    missingId: {
      id = R.id.fl_title_bar;
      // Looked up as a plain View, since it is only passed on to CommonTopBarBinding.bind.
      View flTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (flTitleBar == null) {
        break missingId;
      }
      // Runs before the later lookups, so whatever CommonTopBarBinding.bind does with the view
      // happens even if a later id turns out to be absent.
      CommonTopBarBinding binding_flTitleBar = CommonTopBarBinding.bind(flTitleBar);

      id = R.id.tv_move_info;
      TextView tvMoveInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMoveInfo == null) {
        break missingId;
      }

      id = R.id.tv_move_synopsis_content;
      TextView tvMoveSynopsisContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMoveSynopsisContent == null) {
        break missingId;
      }

      id = R.id.tv_move_synopsis_title;
      TextView tvMoveSynopsisTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMoveSynopsisTitle == null) {
        break missingId;
      }

      id = R.id.view_space;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      // The cast to ConstraintLayout fails if bind received a view of another type.
      return new ActivityBriefIntroBinding((ConstraintLayout) rootView, binding_flTitleBar,
          tvMoveInfo, tvMoveSynopsisContent, tvMoveSynopsisTitle, viewSpace);
    }
    // id holds the lookup that failed, for example R.id.view_space when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
