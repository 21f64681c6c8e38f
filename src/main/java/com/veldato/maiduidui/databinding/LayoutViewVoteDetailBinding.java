/*
 * Binds the layout_view_vote_detail layout to typed fields for twenty-one child views under a
 * LinearLayout root. These include a VoteOptionsDetailView, a FastRatioFrameLayout2, three
 * SeekBars and a ViewPager. inflate builds the view tree and hands the root to bind. bind resolves
 * each id in field order and constructs the binding only after all twenty-one views are found, so
 * a built binding has no null field. If any id is absent, bind stops at the first one and throws a
 * NullPointerException naming its resource. Callers then work with the views through the public
 * final fields.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.FastRatioFrameLayout2;
import com.veldato.maiduidui.view.post.VoteOptionsDetailView;

public final class LayoutViewVoteDetailBinding implements ViewBinding {
  /**
   * The root as passed to bind. bind casts it to LinearLayout, which fails with ClassCastException
   * if the layout's top element is of any other type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bgVoteSubmit;

  @NonNull
  public final CheckBox checkView;

  @NonNull
  public final ImageView imgSimpleSelect;

  /**
   * Typed as the app's FastRatioFrameLayout2. The lookup result is cast on assignment, so a
   * different view class under layout_answer throws ClassCastException in bind.
   */
  @NonNull
  public final FastRatioFrameLayout2 layoutAnswer;

  @NonNull
  public final LinearLayout layoutAnswerIndex;

  @NonNull
  public final LinearLayout layoutSeek;

  @NonNull
  public final FrameLayout layoutSimpleVote;

  @NonNull
  public final FrameLayout layoutSubmit;

  /**
   * Follows the same cast rule as layoutAnswer, here for the app's VoteOptionsDetailView under
   * option_list.
   */
  @NonNull
  public final VoteOptionsDetailView optionList;

  /**
   * The three SeekBars are separate fields, bound to seek_1, seek_2 and seek_3. bind requires all
   * three, so the layout must keep all three ids.
   */
  @NonNull
  public final SeekBar seek1;

  @NonNull
  public final SeekBar seek2;

  @NonNull
  public final SeekBar seek3;

  @NonNull
  public final TextView textPaint;

  @NonNull
  public final TextView textSeek;

  @NonNull
  public final TextView textSelectLeft;

  @NonNull
  public final TextView textSelectRight;

  @NonNull
  public final TextView textVoteInfo;

  @NonNull
  public final TextView textVoteSubmit;

  /**
   * This is the androidx ViewPager, so the layout must use that class under view_pager for the
   * cast in bind to succeed.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * Bound as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewSelectLeft;

  @NonNull
  public final View viewSelectRight;

  /**
   * Private, so instances come only from bind, which passes nothing it has not checked for null.
   */
  private LayoutViewVoteDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bgVoteSubmit, @NonNull CheckBox checkView,
      @NonNull ImageView imgSimpleSelect, @NonNull FastRatioFrameLayout2 layoutAnswer,
      @NonNull LinearLayout layoutAnswerIndex, @NonNull LinearLayout layoutSeek,
      @NonNull FrameLayout layoutSimpleVote, @NonNull FrameLayout layoutSubmit,
      @NonNull VoteOptionsDetailView optionList, @NonNull SeekBar seek1, @NonNull SeekBar seek2,
      @NonNull SeekBar seek3, @NonNull TextView textPaint, @NonNull TextView textSeek,
      @NonNull TextView textSelectLeft, @NonNull TextView textSelectRight,
      @NonNull TextView textVoteInfo, @NonNull TextView textVoteSubmit,
      @NonNull ViewPager viewPager, @NonNull View viewSelectLeft, @NonNull View viewSelectRight) {
    this.rootView = rootView;
    this.bgVoteSubmit = bgVoteSubmit;
    this.checkView = checkView;
    this.imgSimpleSelect = imgSimpleSelect;
    this.layoutAnswer = layoutAnswer;
    this.layoutAnswerIndex = layoutAnswerIndex;
    this.layoutSeek = layoutSeek;
    this.layoutSimpleVote = layoutSimpleVote;
    this.layoutSubmit = layoutSubmit;
    this.optionList = optionList;
    this.seek1 = seek1;
    this.seek2 = seek2;
    this.seek3 = seek3;
    this.textPaint = textPaint;
    this.textSeek = textSeek;
    this.textSelectLeft = textSelectLeft;
    this.textSelectRight = textSelectRight;
    this.textVoteInfo = textVoteInfo;
    this.textVoteSubmit = textVoteSubmit;
    this.viewPager = viewPager;
    this.viewSelectLeft = viewSelectLeft;
    this.viewSelectRight = viewSelectRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewVoteDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewVoteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout's root rather than parent.
    // Attaching is left to addView, so bind always receives that root.
    View root = inflater.inflate(R.layout.layout_view_vote_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewVoteDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out of this block, with id left at the missing view's
    // id. Lookups follow field order, so the reported id is the earliest missing one. For example,
    // if only text_seek and view_pager were absent, bind would stop at text_seek, the fourteenth
    // check, and never reach view_pager.
    missingId: {
      id = R.id.bg_vote_submit;
      ImageView bgVoteSubmit = ViewBindings.findChildViewById(rootView, id);
      if (bgVoteSubmit == null) {
        break missingId;
      }

      id = R.id.check_view;
      CheckBox checkView = ViewBindings.findChildViewById(rootView, id);
      if (checkView == null) {
        break missingId;
      }

      id = R.id.img_simple_select;
      ImageView imgSimpleSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgSimpleSelect == null) {
        break missingId;
      }

      id = R.id.layout_answer;
      FastRatioFrameLayout2 layoutAnswer = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnswer == null) {
        break missingId;
      }

      id = R.id.layout_answer_index;
      LinearLayout layoutAnswerIndex = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnswerIndex == null) {
        break missingId;
      }

      id = R.id.layout_seek;
      LinearLayout layoutSeek = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeek == null) {
        break missingId;
      }

      id = R.id.layout_simple_vote;
      FrameLayout layoutSimpleVote = ViewBindings.findChildViewById(rootView, id);
      if (layoutSimpleVote == null) {
        break missingId;
      }

      id = R.id.layout_submit;
      FrameLayout layoutSubmit = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubmit == null) {
        break missingId;
      }

      id = R.id.option_list;
      VoteOptionsDetailView optionList = ViewBindings.findChildViewById(rootView, id);
      if (optionList == null) {
        break missingId;
      }

      id = R.id.seek_1;
      SeekBar seek1 = ViewBindings.findChildViewById(rootView, id);
      if (seek1 == null) {
        break missingId;
      }

      id = R.id.seek_2;
      SeekBar seek2 = ViewBindings.findChildViewById(rootView, id);
      if (seek2 == null) {
        break missingId;
      }

      id = R.id.seek_3;
      SeekBar seek3 = ViewBindings.findChildViewById(rootView, id);
      if (seek3 == null) {
        break missingId;
      }

      id = R.id.text_paint;
      TextView textPaint = ViewBindings.findChildViewById(rootView, id);
      if (textPaint == null) {
        break missingId;
      }

      id = R.id.text_seek;
      TextView textSeek = ViewBindings.findChildViewById(rootView, id);
      if (textSeek == null) {
        break missingId;
      }

      id = R.id.text_select_left;
      TextView textSelectLeft = ViewBindings.findChildViewById(rootView, id);
      if (textSelectLeft == null) {
        break missingId;
      }

      id = R.id.text_select_right;
      TextView textSelectRight = ViewBindings.findChildViewById(rootView, id);
      if (textSelectRight == null) {
        break missingId;
      }

      id = R.id.text_vote_info;
      TextView textVoteInfo = ViewBindings.findChildViewById(rootView, id);
      if (textVoteInfo == null) {
        break missingId;
      }

      id = R.id.text_vote_submit;
      TextView textVoteSubmit = ViewBindings.findChildViewById(rootView, id);
      if (textVoteSubmit == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_select_left;
      View viewSelectLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectLeft == null) {
        break missingId;
      }

      id = R.id.view_select_right;
      View viewSelectRight = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectRight == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups found a view. The argument order must match the
      // constructor's parameter order: several arguments share a type, six of them TextViews, and
      // a swap would still compile.
      return new LayoutViewVoteDetailBinding((LinearLayout) rootView, bgVoteSubmit, checkView,
          imgSimpleSelect, layoutAnswer, layoutAnswerIndex, layoutSeek, layoutSimpleVote,
          layoutSubmit, optionList, seek1, seek2, seek3, textPaint, textSeek, textSelectLeft,
          textSelectRight, textVoteInfo, textVoteSubmit, viewPager, viewSelectLeft, viewSelectRight);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
