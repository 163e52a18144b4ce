/*
 * Binds the activity_login layout, rooted in a ConstraintLayout, to seven typed fields: a
 * CheckBox, an ImageView, four LinearLayouts and one LinerLayoutShape among them, plus a TextView.
 * Either inflate overload inflates the layout and passes the root to bind, which fetches each view
 * by id in a fixed order. The first id that yields no view aborts binding with a
 * NullPointerException carrying that id's resource name; otherwise one instance holds all
 * references for the root's lifetime.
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

import shape.meng.com.shape.LinerLayoutShape;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbBox;

  @NonNull
  public final ImageView ivTopBg;

  /**
   * llCcount, llPhone and llYouke share the LinearLayout type, so the constructor cannot tell them
   * apart by type alone; only argument position decides which field gets which view.
   */
  @NonNull
  public final LinearLayout llCcount;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final LinerLayoutShape llWxLogin;

  @NonNull
  public final LinearLayout llYouke;

  @NonNull
  public final TextView tvXieyi;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbBox,
      @NonNull ImageView ivTopBg, @NonNull LinearLayout llCcount, @NonNull LinearLayout llPhone,
      @NonNull LinerLayoutShape llWxLogin, @NonNull LinearLayout llYouke,
      @NonNull TextView tvXieyi) {
    this.rootView = rootView;
    this.cbBox = cbBox;
    this.ivTopBg = ivTopBg;
    this.llCcount = llCcount;
    this.llPhone = llPhone;
    this.llWxLogin = llWxLogin;
    this.llYouke = llYouke;
    this.tvXieyi = tvXieyi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes null parent and false, giving a detached root without container-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the manual addView below does, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before the lookup so that a break leaves the failing id available to the
    // error path after the block.
    missingId: {
      id = R.id.cb_box;
      CheckBox cbBox = ViewBindings.findChildViewById(rootView, id);
      if (cbBox == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.ll_ccount;
      LinearLayout llCcount = ViewBindings.findChildViewById(rootView, id);
      if (llCcount == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.ll_wx_login;
      LinerLayoutShape llWxLogin = ViewBindings.findChildViewById(rootView, id);
      if (llWxLogin == null) {
        break missingId;
      }

      id = R.id.ll_youke;
      LinearLayout llYouke = ViewBindings.findChildViewById(rootView, id);
      if (llYouke == null) {
        break missingId;
      }

      id = R.id.tv_xieyi;
      // tv_xieyi is the last lookup; reaching the constructor call means all seven ids resolved.
      TextView tvXieyi = ViewBindings.findChildViewById(rootView, id);
      if (tvXieyi == null) {
        break missingId;
      }

      // Three arguments here are LinearLayouts in a row, so reordering llCcount, llPhone or
      // llYouke would still compile but wire the wrong views to those fields.
      return new ActivityLoginBinding((ConstraintLayout) rootView, cbBox, ivTopBg, llCcount, llPhone,
          llWxLogin, llYouke, tvXieyi);
    }
    // The resource name is resolved only on failure, so successful binds never pay for the string
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
