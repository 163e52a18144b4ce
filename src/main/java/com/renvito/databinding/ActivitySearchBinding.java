/*
 * Provides typed fields for the nine required views of the activity_search layout under a
 * ConstraintLayout root. The views include an EdiTextShape, a FlexboxLayout, a Spinner and two
 * ImageViews. Both inflate methods route through bind, which looks up each id in field order and
 * calls the private constructor only when every lookup succeeds. If any id is absent, bind stops
 * at the first one and throws a NullPointerException carrying that id's resource name. The binding
 * holds view references only and keeps no other state.
 */
package com.renvito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvito.R;
import com.google.android.flexbox.FlexboxLayout;

import shape.meng.com.shape.EdiTextShape;

public final class ActivitySearchBinding implements ViewBinding {
  /**
   * Private and handed out only by getRoot, typed as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EdiTextShape edtKeyword;

  @NonNull
  public final FlexboxLayout flexSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llClear;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final Spinner spinnerType;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final View vLine;

  /**
   * Private, so instances come only from bind after all nine views have been found.
   */
  private ActivitySearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull EdiTextShape edtKeyword, @NonNull FlexboxLayout flexSearch,
      @NonNull ImageView ivBack, @NonNull ImageView ivSearch, @NonNull LinearLayout llClear,
      @NonNull LinearLayout llTop, @NonNull Spinner spinnerType, @NonNull TextView tvSearch,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.edtKeyword = edtKeyword;
    this.flexSearch = flexSearch;
    this.ivBack = ivBack;
    this.ivSearch = ivSearch;
    this.llClear = llClear;
    this.llTop = llTop;
    this.spinnerType = spinnerType;
    this.tvSearch = tvSearch;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with a null parent and no attach, so the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the parent supply layout params without adding the view.
    // The addView below attaches on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its id.
    int id;
    missingId: {
      // id is updated before each lookup, so on a break it still names the view that failed.
      id = R.id.edt_keyword;
      EdiTextShape edtKeyword = ViewBindings.findChildViewById(rootView, id);
      if (edtKeyword == null) {
        break missingId;
      }

      id = R.id.flex_search;
      FlexboxLayout flexSearch = ViewBindings.findChildViewById(rootView, id);
      if (flexSearch == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_clear;
      LinearLayout llClear = ViewBindings.findChildViewById(rootView, id);
      if (llClear == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.spinner_type;
      // The assignment casts to Spinner, so a view of another class under spinner_type fails with
      // ClassCastException instead of the null check.
      Spinner spinnerType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerType == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast requires the layout's root to be a
      // ConstraintLayout.
      return new ActivitySearchBinding((ConstraintLayout) rootView, edtKeyword, flexSearch, ivBack,
          ivSearch, llClear, llTop, spinnerType, tvSearch, vLine);
    }
    // Example: if flex_search and tv_search are both absent, flex_search is checked first, so only
    // its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
