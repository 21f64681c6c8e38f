/*
 * Binds a layout rooted at a LinearLayout to eight required children, including a top layout, a
 * switch, a pull-to-refresh list and a state layout. inflate creates the view tree from the layout
 * and passes it to bind; bind looks up each child by ID and only constructs the binding once all
 * eight are found. Any missing child stops the process with a NullPointerException naming that ID.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.StateLayout;
import com.suke.widget.SwitchButton;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;

//@formatter:off
public final class FragmentChooseSpecialEffectsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final FrameLayout mainLayout;

  @NonNull
  public final PullToRefreshRecyclerView refreshableRecyclerview;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final RelativeLayout topLayout;

  /**
   * Only bind calls this, after confirming each view is present, so every public field is
   * non-null.
   */
  private FragmentChooseSpecialEffectsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView2, @NonNull FrameLayout mainLayout,
      @NonNull PullToRefreshRecyclerView refreshableRecyclerview,
      @NonNull StateLayout stateLayout, @NonNull SwitchButton switchButton,
      @NonNull TextView textView, @NonNull TextView textView2, @NonNull RelativeLayout topLayout) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.mainLayout = mainLayout;
    this.refreshableRecyclerview = refreshableRecyclerview;
    this.stateLayout = stateLayout;
    this.switchButton = switchButton;
    this.textView = textView;
    this.textView2 = textView2;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseSpecialEffectsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseSpecialEffectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the inflater from attaching, so it returns the inflated root; parent still
    // determines layout params for it.
    View root = inflater.inflate(R.layout.fragment_choose_special_effects, parent, false);
    if (attachToParent) {
      // Adding the view is left to this explicit step; it requires parent to be non-null when
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseSpecialEffectsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets one exit path serve all eight checks: each step first writes its ID
    // into id, then breaks on null. With topLayout missing, for instance, the seven earlier
    // lookups succeed, id ends as R.id.top_layout, and the throw below reports that name.
    missingId: {
      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }
      id = R.id.mainLayout;
      FrameLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }
      id = R.id.refreshable_recyclerview;
      PullToRefreshRecyclerView refreshableRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (refreshableRecyclerview == null) {
        break missingId;
      }
      id = R.id.state_layout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }
      id = R.id.switchButton;
      SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }
      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }
      id = R.id.top_layout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // Casting rootView assumes the layout root is a LinearLayout; another root type would throw
      // ClassCastException.
      return new FragmentChooseSpecialEffectsBinding((LinearLayout) rootView, imageView2, mainLayout,
          refreshableRecyclerview, stateLayout, switchButton, textView, textView2, topLayout);
    }
    // getResourceName converts the failing integer ID into its full resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
//@formatter:on
