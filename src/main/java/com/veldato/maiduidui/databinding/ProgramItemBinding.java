/*
 * Ties the LinearLayout root of program_item to six required children: two image views, one linear
 * layout, two text views and one plain view. Both inflate overloads hand the fresh root to bind,
 * which looks up each ID in alphabetical order. An instance is created only after all six are
 * found; otherwise a NullPointerException names the first ID that is missing.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

/**
 * All fields are final and assigned only by the private constructor, which bind calls after every
 * lookup has succeeded.
 */
public final class ProgramItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView favor;

  @NonNull
  public final ImageView ivIn;

  /**
   * rlProgram must resolve to a LinearLayout, and it is a child distinct from the root that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout rlProgram;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  /**
   * viewRedDot is typed as plain View, so whatever class of view carries the view_red_dot ID is
   * accepted.
   */
  @NonNull
  public final View viewRedDot;

  private ProgramItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView favor,
      @NonNull ImageView ivIn, @NonNull LinearLayout rlProgram, @NonNull TextView tvName,
      @NonNull TextView tvTime, @NonNull View viewRedDot) {
    this.rootView = rootView;
    this.favor = favor;
    this.ivIn = ivIn;
    this.rlProgram = rlProgram;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.viewRedDot = viewRedDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root stays detached and has no layout parameters from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgramItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root for bind. The attach, when
    // requested, follows below and needs a non-null parent.
    View root = inflater.inflate(R.layout.program_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramItemBinding bind(@NonNull View rootView) {
    int id;
    // id records the ID being searched at each step, so after a break it is the missing one.
    missingId: {
      id = R.id.favor;
      ImageView favor = ViewBindings.findChildViewById(rootView, id);
      if (favor == null) {
        break missingId;
      }

      id = R.id.iv_in;
      ImageView ivIn = ViewBindings.findChildViewById(rootView, id);
      if (ivIn == null) {
        break missingId;
      }

      id = R.id.rl_program;
      LinearLayout rlProgram = ViewBindings.findChildViewById(rootView, id);
      if (rlProgram == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_red_dot;
      View viewRedDot = ViewBindings.findChildViewById(rootView, id);
      if (viewRedDot == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new ProgramItemBinding((LinearLayout) rootView, favor, ivIn, rlProgram, tvName, tvTime,
          viewRedDot);
    }
    // Because lookups run in alphabetical ID order, a root missing both iv_in and tv_time reports
    // iv_in.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
