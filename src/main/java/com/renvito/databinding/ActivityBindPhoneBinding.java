/*
 * Gives typed access to the ten required views of the activity_bind_phone layout: two EdiTextShape
 * inputs, two ImageViews, a LinerLayoutShape, a LinearLayout, a RelativeLayout title bar, a
 * TextShape and two TextViews. The constructor is private, so instances come only from the static
 * inflate and bind methods. bind resolves the ids in a fixed order and throws on the first absent
 * one, so callers get either all ten views or an exception.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvito.R;

import shape.meng.com.shape.EdiTextShape;
import shape.meng.com.shape.LinerLayoutShape;
import shape.meng.com.shape.TextShape;

public final class ActivityBindPhoneBinding implements ViewBinding {
  /**
   * Returned by getRoot; the root itself is not one of the children that are looked up.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EdiTextShape edtCode;

  @NonNull
  public final EdiTextShape edtPhone;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final LinerLayoutShape llBind;

  @NonNull
  public final LinearLayout llXieyi;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextShape tvSend;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvXieyiTxt;

  private ActivityBindPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull EdiTextShape edtCode, @NonNull EdiTextShape edtPhone, @NonNull ImageView ivBack,
      @NonNull ImageView ivCheck, @NonNull LinerLayoutShape llBind, @NonNull LinearLayout llXieyi,
      @NonNull RelativeLayout rlTitle, @NonNull TextShape tvSend, @NonNull TextView tvTitle,
      @NonNull TextView tvXieyiTxt) {
    this.rootView = rootView;
    this.edtCode = edtCode;
    this.edtPhone = edtPhone;
    this.ivBack = ivBack;
    this.ivCheck = ivCheck;
    this.llBind = llBind;
    this.llXieyi = llXieyi;
    this.rlTitle = rlTitle;
    this.tvSend = tvSend;
    this.tvTitle = tvTitle;
    this.tvXieyiTxt = tvXieyiTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; attachToParent only decides whether addView runs next.
    View root = inflater.inflate(R.layout.activity_bind_phone, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindPhoneBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id set to the view just tried.
    missingId: {
      id = R.id.edt_code;
      // Only the children of rootView and their subtrees are searched.
      EdiTextShape edtCode = ViewBindings.findChildViewById(rootView, id);
      if (edtCode == null) {
        break missingId;
      }

      id = R.id.edt_phone;
      EdiTextShape edtPhone = ViewBindings.findChildViewById(rootView, id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ll_bind;
      LinerLayoutShape llBind = ViewBindings.findChildViewById(rootView, id);
      if (llBind == null) {
        break missingId;
      }

      id = R.id.ll_xieyi;
      LinearLayout llXieyi = ViewBindings.findChildViewById(rootView, id);
      if (llXieyi == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_send;
      // tvSend must be a TextShape; a plain TextView with this id would fail the implicit cast.
      TextShape tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_xieyi_txt;
      TextView tvXieyiTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvXieyiTxt == null) {
        break missingId;
      }

      // Runs only once all ten lookups have returned views; the root must be a ConstraintLayout
      // for this cast.
      return new ActivityBindPhoneBinding((ConstraintLayout) rootView, edtCode, edtPhone, ivBack,
          ivCheck, llBind, llXieyi, rlTitle, tvSend, tvTitle, tvXieyiTxt);
    }
    // For example, if edt_code and edt_phone exist but iv_back does not, id is R.id.iv_back and
    // its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
