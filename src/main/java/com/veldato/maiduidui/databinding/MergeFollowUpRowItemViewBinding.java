/*
 * Binds the merge_follow_up_row_item_view layout's 23 child views to typed fields: eight
 * FrameLayouts numbered 0 to 7, seven FollowUpItemView instances numbered 1 to 7, and eight plain
 * Views numbered 0 to 7. inflate attaches the layout's children to a caller-supplied parent and
 * passes that parent to bind, making it the binding's root. bind resolves every id beneath the
 * root in one fixed order and builds the binding only when all 23 are present. Otherwise it throws
 * a NullPointerException naming the first id it could not find. The fields never change after
 * construction.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.FollowUpItemView;

public final class MergeFollowUpRowItemViewBinding implements ViewBinding {
  /**
   * The view bind was given. After inflate this is the caller's parent itself, so getRoot hands
   * back a view the caller already holds rather than a new container.
   */
  @NonNull
  private final View rootView;

  /**
   * Frame layouts are numbered from 0 and pair one for one by index with the space views
   * vFollowUpSpaceView0 to vFollowUpSpaceView7.
   */
  @NonNull
  public final FrameLayout flFollowUpSpaceView0;

  @NonNull
  public final FrameLayout flFollowUpSpaceView1;

  @NonNull
  public final FrameLayout flFollowUpSpaceView2;

  @NonNull
  public final FrameLayout flFollowUpSpaceView3;

  @NonNull
  public final FrameLayout flFollowUpSpaceView4;

  @NonNull
  public final FrameLayout flFollowUpSpaceView5;

  @NonNull
  public final FrameLayout flFollowUpSpaceView6;

  @NonNull
  public final FrameLayout flFollowUpSpaceView7;

  /**
   * Item views start at 1, so an index running 0 to 7 finds a frame and space view at every step
   * but no item view at 0. Code that picks these fields by a counter has to skip or offset index 0
   * for the item views.
   */
  @NonNull
  public final FollowUpItemView vFollowUpItemView1;

  @NonNull
  public final FollowUpItemView vFollowUpItemView2;

  @NonNull
  public final FollowUpItemView vFollowUpItemView3;

  @NonNull
  public final FollowUpItemView vFollowUpItemView4;

  @NonNull
  public final FollowUpItemView vFollowUpItemView5;

  @NonNull
  public final FollowUpItemView vFollowUpItemView6;

  @NonNull
  public final FollowUpItemView vFollowUpItemView7;

  /**
   * Declared as plain View, so any widget class under this id passes the lookup, and only View
   * methods are available without a cast.
   */
  @NonNull
  public final View vFollowUpSpaceView0;

  @NonNull
  public final View vFollowUpSpaceView1;

  @NonNull
  public final View vFollowUpSpaceView2;

  @NonNull
  public final View vFollowUpSpaceView3;

  @NonNull
  public final View vFollowUpSpaceView4;

  @NonNull
  public final View vFollowUpSpaceView5;

  @NonNull
  public final View vFollowUpSpaceView6;

  @NonNull
  public final View vFollowUpSpaceView7;

  /**
   * Eight FrameLayout and eight View parameters share their types. Swapping two arguments in the
   * call at the end of bind would still compile but store the wrong views in these fields, so that
   * call's order has to match this list exactly.
   */
  private MergeFollowUpRowItemViewBinding(@NonNull View rootView,
      @NonNull FrameLayout flFollowUpSpaceView0, @NonNull FrameLayout flFollowUpSpaceView1,
      @NonNull FrameLayout flFollowUpSpaceView2, @NonNull FrameLayout flFollowUpSpaceView3,
      @NonNull FrameLayout flFollowUpSpaceView4, @NonNull FrameLayout flFollowUpSpaceView5,
      @NonNull FrameLayout flFollowUpSpaceView6, @NonNull FrameLayout flFollowUpSpaceView7,
      @NonNull FollowUpItemView vFollowUpItemView1, @NonNull FollowUpItemView vFollowUpItemView2,
      @NonNull FollowUpItemView vFollowUpItemView3, @NonNull FollowUpItemView vFollowUpItemView4,
      @NonNull FollowUpItemView vFollowUpItemView5, @NonNull FollowUpItemView vFollowUpItemView6,
      @NonNull FollowUpItemView vFollowUpItemView7, @NonNull View vFollowUpSpaceView0,
      @NonNull View vFollowUpSpaceView1, @NonNull View vFollowUpSpaceView2,
      @NonNull View vFollowUpSpaceView3, @NonNull View vFollowUpSpaceView4,
      @NonNull View vFollowUpSpaceView5, @NonNull View vFollowUpSpaceView6,
      @NonNull View vFollowUpSpaceView7) {
    this.rootView = rootView;
    this.flFollowUpSpaceView0 = flFollowUpSpaceView0;
    this.flFollowUpSpaceView1 = flFollowUpSpaceView1;
    this.flFollowUpSpaceView2 = flFollowUpSpaceView2;
    this.flFollowUpSpaceView3 = flFollowUpSpaceView3;
    this.flFollowUpSpaceView4 = flFollowUpSpaceView4;
    this.flFollowUpSpaceView5 = flFollowUpSpaceView5;
    this.flFollowUpSpaceView6 = flFollowUpSpaceView6;
    this.flFollowUpSpaceView7 = flFollowUpSpaceView7;
    this.vFollowUpItemView1 = vFollowUpItemView1;
    this.vFollowUpItemView2 = vFollowUpItemView2;
    this.vFollowUpItemView3 = vFollowUpItemView3;
    this.vFollowUpItemView4 = vFollowUpItemView4;
    this.vFollowUpItemView5 = vFollowUpItemView5;
    this.vFollowUpItemView6 = vFollowUpItemView6;
    this.vFollowUpItemView7 = vFollowUpItemView7;
    this.vFollowUpSpaceView0 = vFollowUpSpaceView0;
    this.vFollowUpSpaceView1 = vFollowUpSpaceView1;
    this.vFollowUpSpaceView2 = vFollowUpSpaceView2;
    this.vFollowUpSpaceView3 = vFollowUpSpaceView3;
    this.vFollowUpSpaceView4 = vFollowUpSpaceView4;
    this.vFollowUpSpaceView5 = vFollowUpSpaceView5;
    this.vFollowUpSpaceView6 = vFollowUpSpaceView6;
    this.vFollowUpSpaceView7 = vFollowUpSpaceView7;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeFollowUpRowItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with the message "parent" before inflating anything, since the annotation does not
    // stop a Java caller from passing null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this call attaches the children directly to parent. A second call on
    // the same parent adds a second full set, and each later lookup then returns whichever copy
    // the search reaches first.
    inflater.inflate(R.layout.merge_follow_up_row_item_view, parent);
    return bind(parent);
  }

  @NonNull
  public static MergeFollowUpRowItemViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      // Lookups run in field order: all eight frame layouts, then the seven item views, then the
      // eight space views. The first miss ends the search, so if vFollowUpItemView3 and
      // vFollowUpSpaceView0 are both absent, id holds R.id.vFollowUpItemView3 at the break and
      // only that view is reported.
      id = R.id.flFollowUpSpaceView0;
      // findChildViewById returns the match cast to this variable's type. If the layout gives this
      // id a view that is not a FrameLayout, the assignment throws ClassCastException instead of
      // taking the missing-view path.
      FrameLayout flFollowUpSpaceView0 = ViewBindings.findChildViewById(rootView, id);
      if (flFollowUpSpaceView0 == null) {
        break missingId;
      }

      id = R.id.flFollowUpSpaceView1;
      FrameLayout flFollowUpSpaceView1 = ViewBindings.findChildViewById(rootView, id);
      if (flFollowUpSpaceView1 == null) {
        break missingId;
      }

      id = R.id.flFollowUpSpaceView2;
      FrameLayout flFollowUpSpaceView2 = ViewBindings.findChildViewById(rootView, id);
      if (flFollowUpSpaceView2 == null) {
        break missingId;
      }

      id = R.id.flFollowUpSpaceView3;
      FrameLayout flFollowUpSpaceView3 = ViewBindings.findChildViewById(rootView, id);
      if (flFollowUpSpaceView3 == null) {
        break missingId;
      }

      id = R.id.flFollowUpSpaceView4;
      FrameLayout flFollowUpSpaceView4 = ViewBindings.findChildViewById(rootView, id);
      if (flFollowUpSpaceView4 == null) {
        break missingId;
      }

      id = R.id.flFollowUpSpaceView5;
      FrameLayout flFollowUpSpaceView5 = ViewBindings.findChildViewById(rootView, id);
      if (flFollowUpSpaceView5 == null) {
        break missingId;
      }

      id = R.id.flFollowUpSpaceView6;
      FrameLayout flFollowUpSpaceView6 = ViewBindings.findChildViewById(rootView, id);
      if (flFollowUpSpaceView6 == null) {
        break missingId;
      }

      id = R.id.flFollowUpSpaceView7;
      FrameLayout flFollowUpSpaceView7 = ViewBindings.findChildViewById(rootView, id);
      if (flFollowUpSpaceView7 == null) {
        break missingId;
      }

      // Item lookups begin at index 1. No index 0 item is looked up, which matches the seven item
      // fields.
      id = R.id.vFollowUpItemView1;
      FollowUpItemView vFollowUpItemView1 = ViewBindings.findChildViewById(rootView, id);
      if (vFollowUpItemView1 == null) {
        break missingId;
      }

      id = R.id.vFollowUpItemView2;
      FollowUpItemView vFollowUpItemView2 = ViewBindings.findChildViewById(rootView, id);
      if (vFollowUpItemView2 == null) {
        break missingId;
      }

      id = R.id.vFollowUpItemView3;
      FollowUpItemView vFollowUpItemView3 = ViewBindings.findChildViewById(rootView, id);
      if (vFollowUpItemView3 == null) {
        break missingId;
      }

      id = R.id.vFollowUpItemView4;
      FollowUpItemView vFollowUpItemView4 = ViewBindings.findChildViewById(rootView, id);
      if (vFollowUpItemView4 == null) {
        break missingId;
      }

      id = R.id.vFollowUpItemView5;
      FollowUpItemView vFollowUpItemView5 = ViewBindings.findChildViewById(rootView, id);
      if (vFollowUpItemView5 == null) {
        break missingId;
      }

      id = R.id.vFollowUpItemView6;
      FollowUpItemView vFollowUpItemView6 = ViewBindings.findChildViewById(rootView, id);
      if (vFollowUpItemView6 == null) {
        break missingId;
      }

      id = R.id.vFollowUpItemView7;
      FollowUpItemView vFollowUpItemView7 = ViewBindings.findChildViewById(rootView, id);
      if (vFollowUpItemView7 == null) {
        break missingId;
      }

      // These ids are looked up as plain View, so unlike the frame and item lookups above, no
      // class mismatch can fail here; only absence does.
      id = R.id.vFollowUpSpaceView0;
      View vFollowUpSpaceView0 = ViewBindings.findChildViewById(rootView, id);
      if (vFollowUpSpaceView0 == null) {
        break missingId;
      }

      id = R.id.vFollowUpSpaceView1;
      View vFollowUpSpaceView1 = ViewBindings.findChildViewById(rootView, id);
      if (vFollowUpSpaceView1 == null) {
        break missingId;
      }

      id = R.id.vFollowUpSpaceView2;
      View vFollowUpSpaceView2 = ViewBindings.findChildViewById(rootView, id);
      if (vFollowUpSpaceView2 == null) {
        break missingId;
      }

      id = R.id.vFollowUpSpaceView3;
      View vFollowUpSpaceView3 = ViewBindings.findChildViewById(rootView, id);
      if (vFollowUpSpaceView3 == null) {
        break missingId;
      }

      id = R.id.vFollowUpSpaceView4;
      View vFollowUpSpaceView4 = ViewBindings.findChildViewById(rootView, id);
      if (vFollowUpSpaceView4 == null) {
        break missingId;
      }

      id = R.id.vFollowUpSpaceView5;
      View vFollowUpSpaceView5 = ViewBindings.findChildViewById(rootView, id);
      if (vFollowUpSpaceView5 == null) {
        break missingId;
      }

      id = R.id.vFollowUpSpaceView6;
      View vFollowUpSpaceView6 = ViewBindings.findChildViewById(rootView, id);
      if (vFollowUpSpaceView6 == null) {
        break missingId;
      }

      id = R.id.vFollowUpSpaceView7;
      View vFollowUpSpaceView7 = ViewBindings.findChildViewById(rootView, id);
      if (vFollowUpSpaceView7 == null) {
        break missingId;
      }

      // Reached only after all 23 lookups returned non-null, which is what lets every field carry
      // @NonNull.
      return new MergeFollowUpRowItemViewBinding(rootView, flFollowUpSpaceView0, flFollowUpSpaceView1,
          flFollowUpSpaceView2, flFollowUpSpaceView3, flFollowUpSpaceView4, flFollowUpSpaceView5,
          flFollowUpSpaceView6, flFollowUpSpaceView7, vFollowUpItemView1, vFollowUpItemView2,
          vFollowUpItemView3, vFollowUpItemView4, vFollowUpItemView5, vFollowUpItemView6,
          vFollowUpItemView7, vFollowUpSpaceView0, vFollowUpSpaceView1, vFollowUpSpaceView2,
          vFollowUpSpaceView3, vFollowUpSpaceView4, vFollowUpSpaceView5, vFollowUpSpaceView6,
          vFollowUpSpaceView7);
    }
    // Converts the id held at the break into a name of the form package:type/entry for the
    // message. getResourceName throws Resources.NotFoundException instead if the id has no name in
    // these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
