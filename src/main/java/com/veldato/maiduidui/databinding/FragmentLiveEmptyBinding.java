/*
 * Binds the fragment_live_empty layout, rooted at a RelativeLayout, to typed fields. inflate
 * builds the layout and passes its root to bind, which looks up nine children by id in a fixed
 * order and then reuses the root itself as rootLayout. An instance is created only when all nine
 * are found, so getRoot and rootLayout return the same object. The first missing child stops
 * binding with a NullPointerException.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.CircleImageView;

public final class FragmentLiveEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView clientList;

  @NonNull
  public final ImageView imgExit;

  @NonNull
  public final SVGAImageView imgTopFollow;

  @NonNull
  public final RelativeLayout layoutRoomHead;

  @NonNull
  public final LinearLayout llpicimage;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final TextView roomHotValue;

  @NonNull
  public final CircleImageView roomLogo;

  @NonNull
  public final TextView roomName;

  /**
   * Not a separate child: bind assigns the root view here, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  private FragmentLiveEmptyBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView clientList, @NonNull ImageView imgExit,
      @NonNull SVGAImageView imgTopFollow, @NonNull RelativeLayout layoutRoomHead,
      @NonNull LinearLayout llpicimage, @NonNull LinearLayout nameLayout,
      @NonNull TextView roomHotValue, @NonNull CircleImageView roomLogo,
      @NonNull TextView roomName, @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.clientList = clientList;
    this.imgExit = imgExit;
    this.imgTopFollow = imgTopFollow;
    this.layoutRoomHead = layoutRoomHead;
    this.llpicimage = llpicimage;
    this.nameLayout = nameLayout;
    this.roomHotValue = roomHotValue;
    this.roomLogo = roomLogo;
    this.roomName = roomName;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller must add the returned root to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root rather than the parent, which is
    // what bind expects; the parent still supplies layout params. With attachToParent true, a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_live_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveEmptyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.clientList;
      // Each lookup must succeed before the next runs, so with img_exit and roomName both missing,
      // the message names img_exit.
      RecyclerView clientList = ViewBindings.findChildViewById(rootView, id);
      if (clientList == null) {
        break missingId;
      }

      id = R.id.img_exit;
      ImageView imgExit = ViewBindings.findChildViewById(rootView, id);
      if (imgExit == null) {
        break missingId;
      }

      id = R.id.imgTopFollow;
      SVGAImageView imgTopFollow = ViewBindings.findChildViewById(rootView, id);
      if (imgTopFollow == null) {
        break missingId;
      }

      id = R.id.layoutRoomHead;
      RelativeLayout layoutRoomHead = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoomHead == null) {
        break missingId;
      }

      id = R.id.llpicimage;
      LinearLayout llpicimage = ViewBindings.findChildViewById(rootView, id);
      if (llpicimage == null) {
        break missingId;
      }

      id = R.id.name_layout;
      LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.roomHotValue;
      TextView roomHotValue = ViewBindings.findChildViewById(rootView, id);
      if (roomHotValue == null) {
        break missingId;
      }

      id = R.id.roomLogo;
      CircleImageView roomLogo = ViewBindings.findChildViewById(rootView, id);
      if (roomLogo == null) {
        break missingId;
      }

      id = R.id.roomName;
      TextView roomName = ViewBindings.findChildViewById(rootView, id);
      if (roomName == null) {
        break missingId;
      }

      // rootLayout is taken from the root rather than looked up, so it cannot be missing. This
      // cast, like the one below, throws ClassCastException if the layout root is not a
      // RelativeLayout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new FragmentLiveEmptyBinding((RelativeLayout) rootView, clientList, imgExit,
          imgTopFollow, layoutRoomHead, llpicimage, nameLayout, roomHotValue, roomLogo, roomName,
          rootLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
