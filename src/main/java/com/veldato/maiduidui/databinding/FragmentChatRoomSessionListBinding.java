/*
 * Holds the inflated chat-room session list layout, whose root is a LinearLayout, together with
 * five required child views. inflate builds the tree from the layout resource and hands it to
 * bind; bind can also be called on an existing tree. bind finds every child before construction,
 * so an instance never holds a null field.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.ErrorDataView;
import com.veldato.maiduidui.view.LoadDefaultView;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;

//@formatter:off
public final class FragmentChatRoomSessionListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentEmptyView;

  @NonNull
  public final LoadDefaultView imgLoad;

  @NonNull
  public final FrameLayout mainLayout;

  @NonNull
  public final ErrorDataView netErrorView;

  @NonNull
  public final PullToRefreshRecyclerView pull;

  private FragmentChatRoomSessionListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentEmptyView, @NonNull LoadDefaultView imgLoad,
      @NonNull FrameLayout mainLayout, @NonNull ErrorDataView netErrorView,
      @NonNull PullToRefreshRecyclerView pull) {
    this.rootView = rootView;
    this.contentEmptyView = contentEmptyView;
    this.imgLoad = imgLoad;
    this.mainLayout = mainLayout;
    this.netErrorView = netErrorView;
    this.pull = pull;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatRoomSessionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatRoomSessionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent, while
    // parent still supplies layout params; attaching, if asked for, happens separately below.
    View root = inflater.inflate(R.layout.fragment_chat_room_session_list, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatRoomSessionListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the ID that failed. Example: if
    // content_empty_view is found but img_load is not, id stays R.id.img_load, the last three
    // lookups are skipped, and the exception names img_load.
    missingId: {
      id = R.id.content_empty_view;
      LinearLayout contentEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (contentEmptyView == null) {
        break missingId;
      }
      id = R.id.img_load;
      LoadDefaultView imgLoad = ViewBindings.findChildViewById(rootView, id);
      if (imgLoad == null) {
        break missingId;
      }
      id = R.id.mainLayout;
      FrameLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }
      id = R.id.netErrorView;
      ErrorDataView netErrorView = ViewBindings.findChildViewById(rootView, id);
      if (netErrorView == null) {
        break missingId;
      }
      id = R.id.pull;
      PullToRefreshRecyclerView pull = ViewBindings.findChildViewById(rootView, id);
      if (pull == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentChatRoomSessionListBinding((LinearLayout) rootView, contentEmptyView,
          imgLoad, mainLayout, netErrorView, pull);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
//@formatter:on
