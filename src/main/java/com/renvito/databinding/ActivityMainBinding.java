/*
 * Binds the activity_main layout, rooted in a ConstraintLayout, to seventeen typed child views:
 * one FrameLayout, five ImageViews, six LinearLayouts and five TextViews. The two inflate methods
 * inflate the layout and pass the result to bind, the only caller of the private constructor. bind
 * resolves every id in a fixed sequence and throws a NullPointerException naming the first id it
 * cannot find, so a returned binding always has every field filled.
 */
package com.renvito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvito.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * flContent is the only FrameLayout here; its lookup runs first, so a missing fl_content is
   * reported before any other absent view.
   */
  @NonNull
  public final FrameLayout flContent;

  /**
   * The five ImageView fields, like the LinearLayout and TextView groups below, share a type, so
   * nothing but parameter position keeps each one tied to its id.
   */
  @NonNull
  public final ImageView ivComPosition;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivImageTxt;

  @NonNull
  public final ImageView ivMy;

  @NonNull
  public final ImageView ivPpt;

  /**
   * llBottom is the sixth LinearLayout and, unlike the other five, has no matching ImageView or
   * TextView field.
   */
  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llComPosition;

  @NonNull
  public final LinearLayout llHome;

  @NonNull
  public final LinearLayout llImageTxt;

  @NonNull
  public final LinearLayout llMy;

  @NonNull
  public final LinearLayout llPpt;

  @NonNull
  public final TextView tvComPosition;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvImageTxt;

  @NonNull
  public final TextView tvMy;

  @NonNull
  public final TextView tvPpt;

  /**
   * Eighteen parameters in the same order bind passes them; because five ImageViews, six
   * LinearLayouts and five TextViews share types, swapping two of the same type compiles and
   * silently exchanges their fields.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flContent,
      @NonNull ImageView ivComPosition, @NonNull ImageView ivHome, @NonNull ImageView ivImageTxt,
      @NonNull ImageView ivMy, @NonNull ImageView ivPpt, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llComPosition, @NonNull LinearLayout llHome,
      @NonNull LinearLayout llImageTxt, @NonNull LinearLayout llMy, @NonNull LinearLayout llPpt,
      @NonNull TextView tvComPosition, @NonNull TextView tvHome, @NonNull TextView tvImageTxt,
      @NonNull TextView tvMy, @NonNull TextView tvPpt) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.ivComPosition = ivComPosition;
    this.ivHome = ivHome;
    this.ivImageTxt = ivImageTxt;
    this.ivMy = ivMy;
    this.ivPpt = ivPpt;
    this.llBottom = llBottom;
    this.llComPosition = llComPosition;
    this.llHome = llHome;
    this.llImageTxt = llImageTxt;
    this.llMy = llMy;
    this.llPpt = llPpt;
    this.tvComPosition = tvComPosition;
    this.tvHome = tvHome;
    this.tvImageTxt = tvImageTxt;
    this.tvMy = tvMy;
    this.tvPpt = tvPpt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root comes back detached and without
    // layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout parameters here; the actual attach is the addView below,
    // which throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // The seventeen lookups go fl_content, then the iv_ ids, the ll_ ids and the tv_ ids, each
    // group in the same order; if both iv_my and tv_home are missing, the error names iv_my
    // because it is checked first.
    missingId: {
      id = R.id.fl_content;
      // The lookup result is cast to the variable's type on assignment, so a view of another class
      // under this id throws ClassCastException instead of the missing-view error.
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_com_position;
      ImageView ivComPosition = ViewBindings.findChildViewById(rootView, id);
      if (ivComPosition == null) {
        break missingId;
      }

      id = R.id.iv_home;
      ImageView ivHome = ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.iv_image_txt;
      ImageView ivImageTxt = ViewBindings.findChildViewById(rootView, id);
      if (ivImageTxt == null) {
        break missingId;
      }

      id = R.id.iv_my;
      ImageView ivMy = ViewBindings.findChildViewById(rootView, id);
      if (ivMy == null) {
        break missingId;
      }

      id = R.id.iv_ppt;
      ImageView ivPpt = ViewBindings.findChildViewById(rootView, id);
      if (ivPpt == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_com_position;
      LinearLayout llComPosition = ViewBindings.findChildViewById(rootView, id);
      if (llComPosition == null) {
        break missingId;
      }

      id = R.id.ll_home;
      LinearLayout llHome = ViewBindings.findChildViewById(rootView, id);
      if (llHome == null) {
        break missingId;
      }

      id = R.id.ll_image_txt;
      LinearLayout llImageTxt = ViewBindings.findChildViewById(rootView, id);
      if (llImageTxt == null) {
        break missingId;
      }

      id = R.id.ll_my;
      LinearLayout llMy = ViewBindings.findChildViewById(rootView, id);
      if (llMy == null) {
        break missingId;
      }

      id = R.id.ll_ppt;
      LinearLayout llPpt = ViewBindings.findChildViewById(rootView, id);
      if (llPpt == null) {
        break missingId;
      }

      id = R.id.tv_com_position;
      TextView tvComPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvComPosition == null) {
        break missingId;
      }

      id = R.id.tv_home;
      TextView tvHome = ViewBindings.findChildViewById(rootView, id);
      if (tvHome == null) {
        break missingId;
      }

      id = R.id.tv_image_txt;
      TextView tvImageTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvImageTxt == null) {
        break missingId;
      }

      id = R.id.tv_my;
      TextView tvMy = ViewBindings.findChildViewById(rootView, id);
      if (tvMy == null) {
        break missingId;
      }

      id = R.id.tv_ppt;
      TextView tvPpt = ViewBindings.findChildViewById(rootView, id);
      if (tvPpt == null) {
        break missingId;
      }

      // Only reached after all seventeen lookups succeed; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ActivityMainBinding((ConstraintLayout) rootView, flContent, ivComPosition, ivHome,
          ivImageTxt, ivMy, ivPpt, llBottom, llComPosition, llHome, llImageTxt, llMy, llPpt,
          tvComPosition, tvHome, tvImageTxt, tvMy, tvPpt);
    }
    // id still holds the failed lookup's value, so the message reads like "Missing required view
    // with ID: " followed by a "package:id/name" string for that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
