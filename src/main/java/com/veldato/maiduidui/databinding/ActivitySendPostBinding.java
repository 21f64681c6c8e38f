/*
 * Gives callers typed fields for the views of the post-composing layout, including custom views
 * from the app's view packages such as ClipControlEditText and PostScrollView. inflate builds
 * R.layout.activity_send_post and passes the root to bind. bind looks up twelve children by id in
 * order and takes the thirteenth field, rlRoot, from the root itself rather than by a lookup. The
 * private constructor runs only when every lookup succeeds; otherwise bind throws a
 * NullPointerException naming the first id not found.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.ClipControlEditText;
import com.veldato.maiduidui.view.PostScrollView;
import com.veldato.maiduidui.view.post.PostBottomView;
import com.veldato.maiduidui.view.post.PostForwardView;
import com.veldato.maiduidui.view.post.PostTitleBar;

public final class ActivitySendPostBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts it to LinearLayout, and the same object is also exposed as
   * rlRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClipControlEditText etContent;

  @NonNull
  public final ClipControlEditText etTitle;

  @NonNull
  public final FrameLayout flResource;

  @NonNull
  public final ImageView ivMediaImage;

  @NonNull
  public final LinearLayout llContentRoot;

  @NonNull
  public final PostBottomView postBottomView;

  @NonNull
  public final PostTitleBar postTitleBar;

  @NonNull
  public final RecyclerView rcvImg;

  /**
   * Not found by a child lookup: this is the root view itself, so rlRoot and getRoot() return the
   * same LinearLayout.
   */
  @NonNull
  public final LinearLayout rlRoot;

  @NonNull
  public final PostForwardView sendPostForwardingContent;

  @NonNull
  public final PostScrollView svPost;

  @NonNull
  public final TextView tvTextNum;

  @NonNull
  public final View viewSpaceTitleContent;

  /**
   * bind passes the same object for rootView and rlRoot. The constructor only assigns the
   * references, because existence checks are already done.
   */
  private ActivitySendPostBinding(@NonNull LinearLayout rootView,
      @NonNull ClipControlEditText etContent, @NonNull ClipControlEditText etTitle,
      @NonNull FrameLayout flResource, @NonNull ImageView ivMediaImage,
      @NonNull LinearLayout llContentRoot, @NonNull PostBottomView postBottomView,
      @NonNull PostTitleBar postTitleBar, @NonNull RecyclerView rcvImg,
      @NonNull LinearLayout rlRoot, @NonNull PostForwardView sendPostForwardingContent,
      @NonNull PostScrollView svPost, @NonNull TextView tvTextNum,
      @NonNull View viewSpaceTitleContent) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.etTitle = etTitle;
    this.flResource = flResource;
    this.ivMediaImage = ivMediaImage;
    this.llContentRoot = llContentRoot;
    this.postBottomView = postBottomView;
    this.postTitleBar = postTitleBar;
    this.rcvImg = rcvImg;
    this.rlRoot = rlRoot;
    this.sendPostForwardingContent = sendPostForwardingContent;
    this.svPost = svPost;
    this.tvTextNum = tvTextNum;
    this.viewSpaceTitleContent = viewSpaceTitleContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendPostBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to give the root layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that bind gets the inflated root, not the parent the inflater would return
    // after attaching.
    View root = inflater.inflate(R.layout.activity_send_post, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendPostBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still holding it. For example, if iv_media_image is
    // missing, three lookups pass, id is left at R.id.iv_media_image, and every later lookup,
    // including the two camelCase ids, is skipped.
    missingId: {
      id = R.id.et_content;
      ClipControlEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.et_title;
      ClipControlEditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.fl_resource;
      FrameLayout flResource = ViewBindings.findChildViewById(rootView, id);
      if (flResource == null) {
        break missingId;
      }

      id = R.id.iv_media_image;
      ImageView ivMediaImage = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaImage == null) {
        break missingId;
      }

      // This id and postTitleBar are camelCase while the others are snake_case. Each R.id
      // name must match the layout id exactly.
      id = R.id.llContentRoot;
      LinearLayout llContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (llContentRoot == null) {
        break missingId;
      }

      id = R.id.post_bottom_view;
      PostBottomView postBottomView = ViewBindings.findChildViewById(rootView, id);
      if (postBottomView == null) {
        break missingId;
      }

      id = R.id.postTitleBar;
      PostTitleBar postTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (postTitleBar == null) {
        break missingId;
      }

      id = R.id.rcv_img;
      RecyclerView rcvImg = ViewBindings.findChildViewById(rootView, id);
      if (rcvImg == null) {
        break missingId;
      }

      // Needs no lookup or null check because it is the passed root. A root that is not a
      // LinearLayout fails here with a ClassCastException, before the four remaining lookups run.
      LinearLayout rlRoot = (LinearLayout) rootView;

      id = R.id.send_post_forwarding_content;
      PostForwardView sendPostForwardingContent = ViewBindings.findChildViewById(rootView, id);
      if (sendPostForwardingContent == null) {
        break missingId;
      }

      id = R.id.sv_post;
      PostScrollView svPost = ViewBindings.findChildViewById(rootView, id);
      if (svPost == null) {
        break missingId;
      }

      id = R.id.tv_text_num;
      TextView tvTextNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTextNum == null) {
        break missingId;
      }

      id = R.id.view_space_title_content;
      View viewSpaceTitleContent = ViewBindings.findChildViewById(rootView, id);
      if (viewSpaceTitleContent == null) {
        break missingId;
      }

      return new ActivitySendPostBinding((LinearLayout) rootView, etContent, etTitle, flResource,
          ivMediaImage, llContentRoot, postBottomView, postTitleBar, rcvImg, rlRoot,
          sendPostForwardingContent, svPost, tvTextNum, viewSpaceTitleContent);
    }
    // Reached only after a break; the resource name of the failed id becomes part of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
