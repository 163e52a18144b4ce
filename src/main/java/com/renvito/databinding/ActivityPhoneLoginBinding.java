/*
 * Gives typed access to the eleven required views of the activity_phone_login layout, whose root
 * is a ConstraintLayout. A tree inflated by either inflate method is handed to bind, or an
 * existing tree can be passed to bind directly. bind looks up each id in a fixed order and builds
 * the object only once all eleven are found. The first absent id stops the search and becomes the
 * message of a NullPointerException, so no half-filled binding can exist. Several fields use the
 * shape classes EdiTextShape, LinerLayoutShape and TextShape rather than plain widgets.
 */
package com.renvito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class ActivityPhoneLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbBox;

  @NonNull
  public final EdiTextShape edtCode;

  @NonNull
  public final EdiTextShape edtPhone;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final LinerLayoutShape llAccount;

  @NonNull
  public final LinerLayoutShape llLogin;

  @NonNull
  public final LinearLayout llPassword;

  @NonNull
  public final LinearLayout llWx;

  @NonNull
  public final LinearLayout llYouke;

  @NonNull
  public final TextShape tvSend;

  @NonNull
  public final TextView tvXieyi;

  /**
   * Private, so bind is the only way to get an instance; every argument has already passed its
   * null check there.
   */
  private ActivityPhoneLoginBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbBox,
      @NonNull EdiTextShape edtCode, @NonNull EdiTextShape edtPhone, @NonNull ImageView ivTopBg,
      @NonNull LinerLayoutShape llAccount, @NonNull LinerLayoutShape llLogin,
      @NonNull LinearLayout llPassword, @NonNull LinearLayout llWx, @NonNull LinearLayout llYouke,
      @NonNull TextShape tvSend, @NonNull TextView tvXieyi) {
    this.rootView = rootView;
    this.cbBox = cbBox;
    this.edtCode = edtCode;
    this.edtPhone = edtPhone;
    this.ivTopBg = ivTopBg;
    this.llAccount = llAccount;
    this.llLogin = llLogin;
    this.llPassword = llPassword;
    this.llWx = llWx;
    this.llYouke = llYouke;
    this.tvSend = tvSend;
    this.tvXieyi = tvXieyi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root is inflated without parent layout params and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call, so a given parent only provides layout params. The
    // explicit addView below attaches the root, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_phone_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneLoginBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its id.
    int id;
    missingId: {
      // Lookups run in field order. id is overwritten before each one, so on a break it names
      // exactly the view that failed.
      id = R.id.cb_box;
      // findChildViewById is generic, and the assignment casts its result to CheckBox. A view of
      // another class under this id fails with ClassCastException instead of reaching the null
      // check.
      CheckBox cbBox = ViewBindings.findChildViewById(rootView, id);
      if (cbBox == null) {
        break missingId;
      }

      id = R.id.edt_code;
      EdiTextShape edtCode = ViewBindings.findChildViewById(rootView, id);
      if (edtCode == null) {
        break missingId;
      }

      id = R.id.edt_phone;
      EdiTextShape edtPhone = ViewBindings.findChildViewById(rootView, id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.ll_account;
      LinerLayoutShape llAccount = ViewBindings.findChildViewById(rootView, id);
      if (llAccount == null) {
        break missingId;
      }

      id = R.id.ll_login;
      LinerLayoutShape llLogin = ViewBindings.findChildViewById(rootView, id);
      if (llLogin == null) {
        break missingId;
      }

      id = R.id.ll_password;
      LinearLayout llPassword = ViewBindings.findChildViewById(rootView, id);
      if (llPassword == null) {
        break missingId;
      }

      id = R.id.ll_wx;
      LinearLayout llWx = ViewBindings.findChildViewById(rootView, id);
      if (llWx == null) {
        break missingId;
      }

      id = R.id.ll_youke;
      LinearLayout llYouke = ViewBindings.findChildViewById(rootView, id);
      if (llYouke == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextShape tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tv_xieyi;
      TextView tvXieyi = ViewBindings.findChildViewById(rootView, id);
      if (tvXieyi == null) {
        break missingId;
      }

      // Reached only after all eleven checks pass. The cast requires the inflated layout's root to
      // be a ConstraintLayout.
      return new ActivityPhoneLoginBinding((ConstraintLayout) rootView, cbBox, edtCode, edtPhone,
          ivTopBg, llAccount, llLogin, llPassword, llWx, llYouke, tvSend, tvXieyi);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so a missing
    // tv_xieyi is reported as com.renvito:id/tv_xieyi.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
