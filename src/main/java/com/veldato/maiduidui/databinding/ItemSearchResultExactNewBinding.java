/*
 * Gives typed access to the views of the item_search_result_exact_new layout so callers can reach
 * each child without their own lookups. inflate builds the view tree and passes its root to bind.
 * bind finds all thirteen children by id, casts the root to LinearLayoutCompat and hands
 * everything to the private constructor. Since the constructor is private, bind is the only way to
 * get an instance, so every public field of a returned binding refers to a view that was found.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.RatioImageView;
import com.veldato.maiduidui.lib.ui.button.MddButton;

/**
 * One instance holds one inflated tree, such as one list row, and should be kept with that tree
 * and not shared across rows.
 */
public final class ItemSearchResultExactNewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot with its concrete type, so callers can use
   * LinearLayoutCompat methods without a cast.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MddButton btnPlay;

  @NonNull
  public final MddButton btnPlay2;

  @NonNull
  public final AppCompatImageView episodeFlagView;

  @NonNull
  public final RecyclerView episodesRecyclerview;

  @NonNull
  public final RatioImageView ivCover2;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final ConstraintLayout lMore;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvMore;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvPerformer;

  @NonNull
  public final AppCompatTextView tvUpdate;

  /**
   * Declared as a plain View because bind asks for no narrower type for this id.
   */
  @NonNull
  public final View vLine;

  /**
   * Stores the references as given with no checks of its own; bind has already rejected any child
   * that was not found.
   */
  private ItemSearchResultExactNewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MddButton btnPlay, @NonNull MddButton btnPlay2,
      @NonNull AppCompatImageView episodeFlagView, @NonNull RecyclerView episodesRecyclerview,
      @NonNull RatioImageView ivCover2, @NonNull AppCompatImageView ivMore,
      @NonNull ConstraintLayout lMore, @NonNull AppCompatTextView tvDesc,
      @NonNull AppCompatTextView tvMore, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvPerformer, @NonNull AppCompatTextView tvUpdate,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.btnPlay2 = btnPlay2;
    this.episodeFlagView = episodeFlagView;
    this.episodesRecyclerview = episodesRecyclerview;
    this.ivCover2 = ivCover2;
    this.ivMore = ivMore;
    this.lMore = lMore;
    this.tvDesc = tvDesc;
    this.tvMore = tvMore;
    this.tvName = tvName;
    this.tvPerformer = tvPerformer;
    this.tvUpdate = tvUpdate;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes from the XML have no container to build
   * LayoutParams from and are dropped, so list rows should use the three-argument form.
   */
  @NonNull
  public static ItemSearchResultExactNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchResultExactNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching LayoutParams, and attachToRoot stays
    // false. With true, LayoutInflater would return the parent instead of the inflated root, and
    // bind would search the wrong view.
    View root = inflater.inflate(R.layout.item_search_result_exact_new, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere. rootView must really be a LinearLayoutCompat, or the
   * cast below throws ClassCastException.
   */
  @NonNull
  public static ItemSearchResultExactNewBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Each step stores its id before searching, so leaving the block early leaves id set to the
    // child that was not found. The search follows field order, so when several children are
    // missing only the earliest is reported.
    missingId: {
      id = R.id.btnPlay;
      MddButton btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btnPlay2;
      MddButton btnPlay2 = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay2 == null) {
        break missingId;
      }

      id = R.id.episode_flag_view;
      AppCompatImageView episodeFlagView = ViewBindings.findChildViewById(rootView, id);
      if (episodeFlagView == null) {
        break missingId;
      }

      id = R.id.episodes_recyclerview;
      RecyclerView episodesRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (episodesRecyclerview == null) {
        break missingId;
      }

      id = R.id.ivCover2;
      RatioImageView ivCover2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCover2 == null) {
        break missingId;
      }

      id = R.id.ivMore;
      AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.lMore;
      ConstraintLayout lMore = ViewBindings.findChildViewById(rootView, id);
      if (lMore == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvMore;
      AppCompatTextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPerformer;
      AppCompatTextView tvPerformer = ViewBindings.findChildViewById(rootView, id);
      if (tvPerformer == null) {
        break missingId;
      }

      id = R.id.tvUpdate;
      AppCompatTextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root is cast only after every child has been found, so a missing child is reported
      // before any cast problem.
      return new ItemSearchResultExactNewBinding((LinearLayoutCompat) rootView, btnPlay, btnPlay2,
          episodeFlagView, episodesRecyclerview, ivCover2, ivMore, lMore, tvDesc, tvMore, tvName,
          tvPerformer, tvUpdate, vLine);
    }
    // For example, if tvDesc is absent, the first seven lookups succeed and id is R.id.tvDesc.
    // getResourceName then gives the package:type/entry form, so the message ends with
    // com.veldato.maiduidui:id/tvDesc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
