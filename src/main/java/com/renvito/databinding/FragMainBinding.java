/*
 * Binds the frag_main layout, the widest here, with eleven required children under a
 * ConstraintLayout root: three ConstraintLayouts, a top image, a LinerLayoutShape, a LinearLayout,
 * a RecyclerView, three TextViews and a NonSwipeableViewPager. Callers get an instance only
 * through inflate or bind. inflate creates the tree and forwards its root to bind, which looks
 * each id up in field order and aborts on the first absent one with a NullPointerException naming
 * it. A returned binding therefore has every public field set to a found view, and the final
 * fields never change afterwards.
 */
package com.renvito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class FragMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Although typed as ConstraintLayout, the lookup just casts whatever view carries iv_ai, so
   * changing that view to another type in the layout makes bind throw ClassCastException.
   */
  @NonNull
  public final ConstraintLayout ivAi;

  @NonNull
  public final ConstraintLayout ivComposition;

  @NonNull
  public final ConstraintLayout ivImageTxt;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final LinerLayoutShape llCourse;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final RecyclerView recyCourse;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvNew;

  @NonNull
  public final TextView tvPersonHot;

  @NonNull
  public final NonSwipeableViewPager vpComposition;

  /**
   * Private, so only bind constructs it, after all eleven lookups have succeeded; the argument
   * order mirrors the field order.
   */
  private FragMainBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout ivAi,
      @NonNull ConstraintLayout ivComposition, @NonNull ConstraintLayout ivImageTxt,
      @NonNull ImageView ivTopBg, @NonNull LinerLayoutShape llCourse, @NonNull LinearLayout llMore,
      @NonNull RecyclerView recyCourse, @NonNull TextView tvHot, @NonNull TextView tvNew,
      @NonNull TextView tvPersonHot, @NonNull NonSwipeableViewPager vpComposition) {
    this.rootView = rootView;
    this.ivAi = ivAi;
    this.ivComposition = ivComposition;
    this.ivImageTxt = ivImageTxt;
    this.ivTopBg = ivTopBg;
    this.llCourse = llCourse;
    this.llMore = llMore;
    this.recyCourse = recyCourse;
    this.tvHot = tvHot;
    this.tvNew = tvNew;
    this.tvPersonHot = tvPersonHot;
    this.vpComposition = vpComposition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the root's layout_ attributes have no container to
    // build params from; the caller attaches getRoot() later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; attaching happens through the explicit addView, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.frag_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMainBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its resource name.
    int id;
    // Lookups run in a fixed order, so a layout missing both tv_hot and vp_composition reports
    // only tv_hot, because the block is left before vp_composition is tried.
    missingId: {
      id = R.id.iv_ai;
      ConstraintLayout ivAi = ViewBindings.findChildViewById(rootView, id);
      if (ivAi == null) {
        break missingId;
      }

      id = R.id.iv_composition;
      ConstraintLayout ivComposition = ViewBindings.findChildViewById(rootView, id);
      if (ivComposition == null) {
        break missingId;
      }

      id = R.id.iv_image_txt;
      ConstraintLayout ivImageTxt = ViewBindings.findChildViewById(rootView, id);
      if (ivImageTxt == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.ll_course;
      LinerLayoutShape llCourse = ViewBindings.findChildViewById(rootView, id);
      if (llCourse == null) {
        break missingId;
      }

      id = R.id.ll_more;
      LinearLayout llMore = ViewBindings.findChildViewById(rootView, id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.recy_course;
      RecyclerView recyCourse = ViewBindings.findChildViewById(rootView, id);
      if (recyCourse == null) {
        break missingId;
      }

      id = R.id.tv_hot;
      TextView tvHot = ViewBindings.findChildViewById(rootView, id);
      if (tvHot == null) {
        break missingId;
      }

      id = R.id.tv_new;
      TextView tvNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.tv_person_hot;
      TextView tvPersonHot = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonHot == null) {
        break missingId;
      }

      id = R.id.vp_composition;
      NonSwipeableViewPager vpComposition = ViewBindings.findChildViewById(rootView, id);
      if (vpComposition == null) {
        break missingId;
      }

      return new FragMainBinding((ConstraintLayout) rootView, ivAi, ivComposition, ivImageTxt,
          ivTopBg, llCourse, llMore, recyCourse, tvHot, tvNew, tvPersonHot, vpComposition);
    }
    // getResourceName turns the int id into its package:type/name form, for example
    // com.renvito:id/tv_new, so the message shows a readable name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
