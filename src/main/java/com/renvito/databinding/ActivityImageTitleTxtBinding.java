/*
 * Binds the activity_image_title_txt layout, whose root is a ConstraintLayout, to seven typed view
 * fields. Callers either go through one of the two inflate methods, both of which end in bind, or
 * call bind directly on a view that is already inflated. bind checks the ids in a fixed order and
 * stops at the first absent one, so an instance exists only when all seven views were found.
 */
package com.renvito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvito.R;
import com.renvito.widget.NonSwipeableViewPager;

import shape.meng.com.shape.LinerLayoutShape;

public final class ActivityImageTitleTxtBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinerLayoutShape llSearch;

  @NonNull
  public final LinearLayout llSearchTitle;

  @NonNull
  public final RecyclerView recyTitle;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvTopTitle;

  @NonNull
  public final NonSwipeableViewPager vpList;

  private ActivityImageTitleTxtBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull LinerLayoutShape llSearch,
      @NonNull LinearLayout llSearchTitle, @NonNull RecyclerView recyTitle,
      @NonNull RelativeLayout rlTitle, @NonNull TextView tvTopTitle,
      @NonNull NonSwipeableViewPager vpList) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llSearch = llSearch;
    this.llSearchTitle = llSearchTitle;
    this.recyTitle = recyTitle;
    this.rlTitle = rlTitle;
    this.tvTopTitle = tvTopTitle;
    this.vpList = vpList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageTitleTxtBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout parameters for the root, and
    // the root stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageTitleTxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater create layout parameters of parent's
    // type from the root's layout_ attributes without adding the view yet.
    View root = inflater.inflate(R.layout.activity_image_title_txt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageTitleTxtBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order from iv_back to vp_list; breaking out skips construction
    // and falls through to the exception below with id still set to the failing lookup.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_search;
      // The generic lookup result is cast to the variable's type on assignment, so a view of
      // another class under this id throws ClassCastException here instead of the missing-view
      // error.
      LinerLayoutShape llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.ll_search_title;
      LinearLayout llSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (llSearchTitle == null) {
        break missingId;
      }

      id = R.id.recy_title;
      RecyclerView recyTitle = ViewBindings.findChildViewById(rootView, id);
      if (recyTitle == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_top_title;
      TextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      id = R.id.vp_list;
      NonSwipeableViewPager vpList = ViewBindings.findChildViewById(rootView, id);
      if (vpList == null) {
        break missingId;
      }

      // The cast of rootView runs only after all seven lookups succeeded; a root that is not a
      // ConstraintLayout throws ClassCastException at this point.
      return new ActivityImageTitleTxtBinding((ConstraintLayout) rootView, ivBack, llSearch,
          llSearchTitle, recyTitle, rlTitle, tvTopTitle, vpList);
    }
    // getResourceName turns the numeric id into a readable "package:type/entry" name, so if
    // vp_list was the missing view the message ends in "id/vp_list".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
