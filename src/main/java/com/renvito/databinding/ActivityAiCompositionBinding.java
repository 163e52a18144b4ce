/*
 * Holds typed references to the views of the activity_ai_composition layout, under a
 * ConstraintLayout root. Callers get an instance from inflate, which inflates the layout and hands
 * its root to bind, or by calling bind on a view that is already inflated. bind looks up all eight
 * required child views by id and either builds the binding or throws if one is absent, so a
 * returned binding has no null field.
 */
package com.renvito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvito.R;
import com.google.android.flexbox.FlexboxLayout;

import shape.meng.com.shape.EdiTextShape;
import shape.meng.com.shape.LinerLayoutShape;

public final class ActivityAiCompositionBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EdiTextShape edtContent;

  @NonNull
  public final EdiTextShape edtTitle;

  @NonNull
  public final FlexboxLayout flexTag;

  @NonNull
  public final FlexboxLayout flexTextNumber;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinerLayoutShape llShengcheng;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView tvTitle;

  private ActivityAiCompositionBinding(@NonNull ConstraintLayout rootView,
      @NonNull EdiTextShape edtContent, @NonNull EdiTextShape edtTitle,
      @NonNull FlexboxLayout flexTag, @NonNull FlexboxLayout flexTextNumber,
      @NonNull ImageView ivBack, @NonNull LinerLayoutShape llShengcheng,
      @NonNull RelativeLayout title, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.edtContent = edtContent;
    this.edtTitle = edtTitle;
    this.flexTag = flexTag;
    this.flexTextNumber = flexTextNumber;
    this.ivBack = ivBack;
    this.llShengcheng = llShengcheng;
    this.title = title;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiCompositionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiCompositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false still lets the inflater build layout params from the parent, while
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_ai_composition, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiCompositionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its id, so after a break, id names the view that was missing.
    missingId: {
      id = R.id.edt_content;
      // Searches the descendants of rootView, not rootView itself.
      EdiTextShape edtContent = ViewBindings.findChildViewById(rootView, id);
      if (edtContent == null) {
        break missingId;
      }

      id = R.id.edt_title;
      EdiTextShape edtTitle = ViewBindings.findChildViewById(rootView, id);
      if (edtTitle == null) {
        break missingId;
      }

      id = R.id.flex_tag;
      FlexboxLayout flexTag = ViewBindings.findChildViewById(rootView, id);
      if (flexTag == null) {
        break missingId;
      }

      id = R.id.flex_text_number;
      FlexboxLayout flexTextNumber = ViewBindings.findChildViewById(rootView, id);
      if (flexTextNumber == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_shengcheng;
      LinerLayoutShape llShengcheng = ViewBindings.findChildViewById(rootView, id);
      if (llShengcheng == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActivityAiCompositionBinding((ConstraintLayout) rootView, edtContent, edtTitle,
          flexTag, flexTextNumber, ivBack, llShengcheng, title, tvTitle);
    }
    // getResourceName gives the full package:id/name form, for example ending in id/edt_title when
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
