/*
 * Binds the dialog_base layout. The ConstraintLayout root holds a FrameLayout, two
 * AppCompatImageViews, a RatioImageView, a MaxNestedScrollView, five AppCompatTextViews and two
 * plain Views. Both inflate overloads build the tree without letting the inflater attach it, then
 * hand the root to bind. bind resolves the twelve child ids in a fixed order and stops at the
 * first absent one, turning its id into the message of a NullPointerException. Only a complete set
 * of views yields a holder. Its final public fields let callers reach each view with no further
 * lookups.
 */
package com.veldato.maiduidui.lib.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.common.view.RatioImageView;
import com.veldato.maiduidui.lib.ui.R;
import com.veldato.maiduidui.lib.ui.dialog.base.MaxNestedScrollView;

public final class DialogBaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flIv;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final RatioImageView ivTopBg;

  @NonNull
  public final MaxNestedScrollView nestedScrollView;

  @NonNull
  public final AppCompatTextView tvCenter;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvLeft;

  @NonNull
  public final AppCompatTextView tvRight;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Typed as plain View, this field accepts whatever view class the layout places under vLineH, so
   * no cast can fail for it. The same holds for vLineV.
   */
  @NonNull
  public final View vLineH;

  @NonNull
  public final View vLineV;

  /**
   * Only bind calls this private constructor, and only after every lookup has returned a non-null
   * view.
   */
  private DialogBaseBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flIv,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivIcon,
      @NonNull RatioImageView ivTopBg, @NonNull MaxNestedScrollView nestedScrollView,
      @NonNull AppCompatTextView tvCenter, @NonNull AppCompatTextView tvContent,
      @NonNull AppCompatTextView tvLeft, @NonNull AppCompatTextView tvRight,
      @NonNull AppCompatTextView tvTitle, @NonNull View vLineH, @NonNull View vLineV) {
    this.rootView = rootView;
    this.flIv = flIv;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.ivTopBg = ivTopBg;
    this.nestedScrollView = nestedScrollView;
    this.tvCenter = tvCenter;
    this.tvContent = tvContent;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
    this.vLineH = vLineH;
    this.vLineV = vLineV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no container layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the inflated root and not the parent. A given parent is used
    // only for the root's layout params.
    View root = inflater.inflate(R.layout.dialog_base, parent, false);
    // When this is true, parent must be non-null, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBaseBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out of this labeled block, leaving id set to that lookup's id.
    // Lookups run in the order of the constructor's arguments, from flIv to vLineV, so an absent
    // flIv hides any later absences.
    missingId: {
      id = R.id.flIv;
      FrameLayout flIv = ViewBindings.findChildViewById(rootView, id);
      if (flIv == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivTopBg;
      // RatioImageView and MaxNestedScrollView are this project's own view classes. The assignment
      // casts the found view to them, so a view of another class under these ids throws
      // ClassCastException.
      RatioImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      MaxNestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.tvCenter;
      AppCompatTextView tvCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvCenter == null) {
        break missingId;
      }

      id = R.id.tvContent;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvLeft;
      AppCompatTextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tvRight;
      AppCompatTextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vLineH;
      View vLineH = ViewBindings.findChildViewById(rootView, id);
      if (vLineH == null) {
        break missingId;
      }

      id = R.id.vLineV;
      View vLineV = ViewBindings.findChildViewById(rootView, id);
      if (vLineV == null) {
        break missingId;
      }

      // All twelve children were found, so every constructor argument is non-null. The root must
      // be a ConstraintLayout for the cast to succeed.
      return new DialogBaseBinding((ConstraintLayout) rootView, flIv, ivClose, ivIcon, ivTopBg,
          nestedScrollView, tvCenter, tvContent, tvLeft, tvRight, tvTitle, vLineH, vLineV);
    }
    // For example, a missing tvRight leaves id equal to R.id.tvRight. getResourceName then yields
    // a name ending in id/tvRight, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
