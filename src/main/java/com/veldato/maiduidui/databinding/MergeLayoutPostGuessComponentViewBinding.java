/*
 * Binds the views of the post guess component layout. inflate adds the layout's views straight
 * into a parent supplied by the caller, then passes that parent to bind. bind finds twenty-four
 * required child views by id and stores them in final public fields. bind can also be called on
 * its own for a view whose children already hold these views. Lookup stops at the first absent id
 * and throws, so a binding is only built with every field filled. Its fields keep pointing at the
 * views found when bind ran.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.post.VoteOptionsDetailView;

public final class MergeLayoutPostGuessComponentViewBinding implements ViewBinding {
  /**
   * The view the lookups ran against. When the binding comes from inflate, this is the caller's
   * parent, not a view created by inflation.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clGuessContent;

  @NonNull
  public final ConstraintLayout clGuessResult;

  @NonNull
  public final FrameLayout flContactInfo;

  @NonNull
  public final FrameLayout flSubmit;

  @NonNull
  public final ImageView ivContactInfoBg;

  @NonNull
  public final ImageView ivExpandAllOption;

  @NonNull
  public final ImageView ivGuessResultTip;

  @NonNull
  public final ImageView ivVoteSubmitBg;

  @NonNull
  public final LinearLayout llExpandAllOption;

  @NonNull
  public final LinearLayout llResultInfo;

  @NonNull
  public final TextView tvAllAnswerTip;

  @NonNull
  public final TextView tvContactInfo;

  @NonNull
  public final TextView tvContactInfoTip;

  @NonNull
  public final TextView tvCorrectAnswerTip;

  @NonNull
  public final TextView tvExpandAllOption;

  @NonNull
  public final TextView tvGuessResultTip;

  @NonNull
  public final TextView tvLastTime;

  @NonNull
  public final TextView tvOptionTitle;

  @NonNull
  public final TextView tvResultOptionTitle;

  @NonNull
  public final TextView tvVoteSubmit;

  @NonNull
  public final VoteOptionsDetailView vAllAnswerOptionList;

  @NonNull
  public final VoteOptionsDetailView vCorrectAnswerOptionList;

  /**
   * Declared as a plain View, so any view class carrying this id satisfies the lookup. The typed
   * fields fail with a ClassCastException inside bind if the view found under their id has another
   * class.
   */
  @NonNull
  public final View vGuessResultTipBg;

  @NonNull
  public final VoteOptionsDetailView vOptionList;

  /**
   * Only bind calls this, after every lookup has returned non-null, so no argument is checked
   * here.
   */
  private MergeLayoutPostGuessComponentViewBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clGuessContent, @NonNull ConstraintLayout clGuessResult,
      @NonNull FrameLayout flContactInfo, @NonNull FrameLayout flSubmit,
      @NonNull ImageView ivContactInfoBg, @NonNull ImageView ivExpandAllOption,
      @NonNull ImageView ivGuessResultTip, @NonNull ImageView ivVoteSubmitBg,
      @NonNull LinearLayout llExpandAllOption, @NonNull LinearLayout llResultInfo,
      @NonNull TextView tvAllAnswerTip, @NonNull TextView tvContactInfo,
      @NonNull TextView tvContactInfoTip, @NonNull TextView tvCorrectAnswerTip,
      @NonNull TextView tvExpandAllOption, @NonNull TextView tvGuessResultTip,
      @NonNull TextView tvLastTime, @NonNull TextView tvOptionTitle,
      @NonNull TextView tvResultOptionTitle, @NonNull TextView tvVoteSubmit,
      @NonNull VoteOptionsDetailView vAllAnswerOptionList,
      @NonNull VoteOptionsDetailView vCorrectAnswerOptionList, @NonNull View vGuessResultTipBg,
      @NonNull VoteOptionsDetailView vOptionList) {
    this.rootView = rootView;
    this.clGuessContent = clGuessContent;
    this.clGuessResult = clGuessResult;
    this.flContactInfo = flContactInfo;
    this.flSubmit = flSubmit;
    this.ivContactInfoBg = ivContactInfoBg;
    this.ivExpandAllOption = ivExpandAllOption;
    this.ivGuessResultTip = ivGuessResultTip;
    this.ivVoteSubmitBg = ivVoteSubmitBg;
    this.llExpandAllOption = llExpandAllOption;
    this.llResultInfo = llResultInfo;
    this.tvAllAnswerTip = tvAllAnswerTip;
    this.tvContactInfo = tvContactInfo;
    this.tvContactInfoTip = tvContactInfoTip;
    this.tvCorrectAnswerTip = tvCorrectAnswerTip;
    this.tvExpandAllOption = tvExpandAllOption;
    this.tvGuessResultTip = tvGuessResultTip;
    this.tvLastTime = tvLastTime;
    this.tvOptionTitle = tvOptionTitle;
    this.tvResultOptionTitle = tvResultOptionTitle;
    this.tvVoteSubmit = tvVoteSubmit;
    this.vAllAnswerOptionList = vAllAnswerOptionList;
    this.vCorrectAnswerOptionList = vCorrectAnswerOptionList;
    this.vGuessResultTipBg = vGuessResultTipBg;
    this.vOptionList = vOptionList;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Callers get back the container they supplied to inflate, not a separate root for this
    // component.
    return rootView;
  }

  @NonNull
  public static MergeLayoutPostGuessComponentViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check runs before inflation, so a null parent fails with a NullPointerException naming
    // "parent" and nothing is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because the root is non-null, this two-argument inflate attaches the new views to parent.
    // Calling inflate twice on one parent adds a second set of children.
    inflater.inflate(R.layout.merge_layout_post_guess_component_view, parent);
    // Binding against parent means all of parent's children are searched, including any that were
    // there before this call. A pre-existing child with one of these ids comes earlier in child
    // order, so it is found ahead of the new views.
    return bind(parent);
  }

  /**
   * ViewBindings.findChildViewById searches below rootView and never matches rootView itself. A
   * rootView that is not a ViewGroup yields null for every id, so bind throws at clGuessContent.
   */
  @NonNull
  public static MergeLayoutPostGuessComponentViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
    // The labeled block is the single exit for failures. Each step stores its id before the
    // lookup, so a break leaves id naming the view that was not found. For example, if
    // clGuessContent is found but clGuessResult is not, id ends as R.id.clGuessResult and the
    // twenty-two later lookups never run.
    missingId: {
      id = R.id.clGuessContent;
      ConstraintLayout clGuessContent = ViewBindings.findChildViewById(rootView, id);
      if (clGuessContent == null) {
        break missingId;
      }

      id = R.id.clGuessResult;
      ConstraintLayout clGuessResult = ViewBindings.findChildViewById(rootView, id);
      if (clGuessResult == null) {
        break missingId;
      }

      id = R.id.flContactInfo;
      FrameLayout flContactInfo = ViewBindings.findChildViewById(rootView, id);
      if (flContactInfo == null) {
        break missingId;
      }

      id = R.id.flSubmit;
      FrameLayout flSubmit = ViewBindings.findChildViewById(rootView, id);
      if (flSubmit == null) {
        break missingId;
      }

      id = R.id.ivContactInfoBg;
      ImageView ivContactInfoBg = ViewBindings.findChildViewById(rootView, id);
      if (ivContactInfoBg == null) {
        break missingId;
      }

      id = R.id.ivExpandAllOption;
      ImageView ivExpandAllOption = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandAllOption == null) {
        break missingId;
      }

      id = R.id.ivGuessResultTip;
      ImageView ivGuessResultTip = ViewBindings.findChildViewById(rootView, id);
      if (ivGuessResultTip == null) {
        break missingId;
      }

      id = R.id.ivVoteSubmitBg;
      ImageView ivVoteSubmitBg = ViewBindings.findChildViewById(rootView, id);
      if (ivVoteSubmitBg == null) {
        break missingId;
      }

      id = R.id.llExpandAllOption;
      LinearLayout llExpandAllOption = ViewBindings.findChildViewById(rootView, id);
      if (llExpandAllOption == null) {
        break missingId;
      }

      id = R.id.llResultInfo;
      LinearLayout llResultInfo = ViewBindings.findChildViewById(rootView, id);
      if (llResultInfo == null) {
        break missingId;
      }

      id = R.id.tvAllAnswerTip;
      TextView tvAllAnswerTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAllAnswerTip == null) {
        break missingId;
      }

      id = R.id.tvContactInfo;
      TextView tvContactInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvContactInfo == null) {
        break missingId;
      }

      id = R.id.tvContactInfoTip;
      TextView tvContactInfoTip = ViewBindings.findChildViewById(rootView, id);
      if (tvContactInfoTip == null) {
        break missingId;
      }

      id = R.id.tvCorrectAnswerTip;
      TextView tvCorrectAnswerTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrectAnswerTip == null) {
        break missingId;
      }

      id = R.id.tvExpandAllOption;
      TextView tvExpandAllOption = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandAllOption == null) {
        break missingId;
      }

      id = R.id.tvGuessResultTip;
      TextView tvGuessResultTip = ViewBindings.findChildViewById(rootView, id);
      if (tvGuessResultTip == null) {
        break missingId;
      }

      id = R.id.tvLastTime;
      TextView tvLastTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLastTime == null) {
        break missingId;
      }

      id = R.id.tvOptionTitle;
      TextView tvOptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionTitle == null) {
        break missingId;
      }

      id = R.id.tvResultOptionTitle;
      TextView tvResultOptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvResultOptionTitle == null) {
        break missingId;
      }

      id = R.id.tvVoteSubmit;
      TextView tvVoteSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteSubmit == null) {
        break missingId;
      }

      id = R.id.vAllAnswerOptionList;
      VoteOptionsDetailView vAllAnswerOptionList = ViewBindings.findChildViewById(rootView, id);
      if (vAllAnswerOptionList == null) {
        break missingId;
      }

      id = R.id.vCorrectAnswerOptionList;
      VoteOptionsDetailView vCorrectAnswerOptionList = ViewBindings.findChildViewById(rootView, id);
      if (vCorrectAnswerOptionList == null) {
        break missingId;
      }

      id = R.id.vGuessResultTipBg;
      View vGuessResultTipBg = ViewBindings.findChildViewById(rootView, id);
      if (vGuessResultTipBg == null) {
        break missingId;
      }

      id = R.id.vOptionList;
      VoteOptionsDetailView vOptionList = ViewBindings.findChildViewById(rootView, id);
      if (vOptionList == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeeded. Several neighbouring parameters share
      // a type, so a swapped argument would still compile but point a field at the wrong view.
      return new MergeLayoutPostGuessComponentViewBinding(rootView, clGuessContent, clGuessResult,
          flContactInfo, flSubmit, ivContactInfoBg, ivExpandAllOption, ivGuessResultTip,
          ivVoteSubmitBg, llExpandAllOption, llResultInfo, tvAllAnswerTip, tvContactInfo,
          tvContactInfoTip, tvCorrectAnswerTip, tvExpandAllOption, tvGuessResultTip, tvLastTime,
          tvOptionTitle, tvResultOptionTitle, tvVoteSubmit, vAllAnswerOptionList,
          vCorrectAnswerOptionList, vGuessResultTipBg, vOptionList);
    }
    // The stored id is turned into its full resource name for a readable message. If rootView's
    // resources cannot resolve the id, getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, not an IllegalStateException, so callers
    // catching by type must catch that class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
