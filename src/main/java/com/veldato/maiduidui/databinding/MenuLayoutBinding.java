/*
 * Wraps the menu_layout view tree so callers reach its named views and its root through typed
 * fields instead of repeated ID lookups. Both inflate overloads build the tree from the layout
 * resource and then hand the root to bind. bind looks up each required view by ID and either
 * returns a fully populated binding or throws, naming the first ID it could not find. Fields are
 * set once in the private constructor and are final, so a binding always refers to the views it
 * was bound to.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.veldato.maiduidui.R;

public final class MenuLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree. getRoot returns it, and bind stores the same object again as
   * menuLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View barLeft;

  @NonNull
  public final View barRight;

  @NonNull
  public final LinearLayout chanelLayout;

  @NonNull
  public final RecyclerView dayList;

  @NonNull
  public final XRecyclerView eventList;

  @NonNull
  public final LinearLayout layoutEvent;

  @NonNull
  public final LinearLayout layoutPre;

  /**
   * Not found by ID: bind fills it with the root view itself, cast to LinearLayout, so it is the
   * same object as getRoot().
   */
  @NonNull
  public final LinearLayout menuLayout;

  @NonNull
  public final View menuStatusBar;

  @NonNull
  public final LinearLayout programLayout;

  @NonNull
  public final FrameLayout tabLeft;

  @NonNull
  public final FrameLayout tabRight;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so none of the arguments
   * reaching it is null.
   */
  private MenuLayoutBinding(@NonNull LinearLayout rootView, @NonNull View barLeft,
      @NonNull View barRight, @NonNull LinearLayout chanelLayout, @NonNull RecyclerView dayList,
      @NonNull XRecyclerView eventList, @NonNull LinearLayout layoutEvent,
      @NonNull LinearLayout layoutPre, @NonNull LinearLayout menuLayout,
      @NonNull View menuStatusBar, @NonNull LinearLayout programLayout,
      @NonNull FrameLayout tabLeft, @NonNull FrameLayout tabRight, @NonNull TextView tvLeft,
      @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.barLeft = barLeft;
    this.barRight = barRight;
    this.chanelLayout = chanelLayout;
    this.dayList = dayList;
    this.eventList = eventList;
    this.layoutEvent = layoutEvent;
    this.layoutPre = layoutPre;
    this.menuLayout = menuLayout;
    this.menuStatusBar = menuStatusBar;
    this.programLayout = programLayout;
    this.tabLeft = tabLeft;
    this.tabRight = tabRight;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  /**
   * Returns a LinearLayout rather than a plain View because bind has already cast the root to
   * LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static MenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static MenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent supply layout params during inflation while
    // leaving attachment to the explicit addView below.
    View root = inflater.inflate(R.layout.menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, so if a view is missing, the root has already been added to
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout with every listed ID among its descendants. A wrong type under
   * an ID throws ClassCastException at its cast, and an absent ID ends in the NullPointerException
   * below.
   */
  @NonNull
  public static MenuLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so on a break id holds exactly the ID that failed.
    // Checks run in the written order and stop at the first miss. For example, if bar_left and
    // bar_right are found but chanel_layout is not, id is R.id.chanel_layout and no later view is
    // looked up.
    missingId: {
      id = R.id.bar_left;
      View barLeft = ViewBindings.findChildViewById(rootView, id);
      if (barLeft == null) {
        break missingId;
      }

      id = R.id.bar_right;
      View barRight = ViewBindings.findChildViewById(rootView, id);
      if (barRight == null) {
        break missingId;
      }

      id = R.id.chanel_layout;
      LinearLayout chanelLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (chanelLayout == null) {
        break missingId;
      }

      id = R.id.day_list;
      RecyclerView dayList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (dayList == null) {
        break missingId;
      }

      id = R.id.event_list;
      XRecyclerView eventList = (XRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (eventList == null) {
        break missingId;
      }

      id = R.id.layout_event;
      LinearLayout layoutEvent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutEvent == null) {
        break missingId;
      }

      id = R.id.layout_pre;
      LinearLayout layoutPre = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutPre == null) {
        break missingId;
      }

      // The root is used directly instead of being searched for by ID, so this step can never
      // break out of the block.
      LinearLayout menuLayout = (LinearLayout) rootView;

      id = R.id.menu_status_bar;
      View menuStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (menuStatusBar == null) {
        break missingId;
      }

      id = R.id.program_layout;
      LinearLayout programLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (programLayout == null) {
        break missingId;
      }

      id = R.id.tab_left;
      FrameLayout tabLeft = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLeft == null) {
        break missingId;
      }

      id = R.id.tab_right;
      FrameLayout tabRight = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabRight == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      return new MenuLayoutBinding((LinearLayout) rootView, barLeft, barRight, chanelLayout, dayList,
          eventList, layoutEvent, layoutPre, menuLayout, menuStatusBar, programLayout, tabLeft,
          tabRight, tvLeft, tvRight);
    }
    // getResourceName turns the numeric ID into its full "package:type/entry" name, so the message
    // shows which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
