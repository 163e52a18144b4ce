/*
 * Wraps an inflated activity_buy_vip layout: it holds the ConstraintLayout root and eighteen child
 * views found by id, so callers read them as typed fields instead of calling findViewById. Both
 * inflate overloads end in bind, which resolves every child in a fixed order and only then calls
 * the private constructor, so an instance exists only when all eighteen views were found. A
 * missing view ends bind with a NullPointerException naming the absent id, and a root that is not
 * a ConstraintLayout fails the cast. Every field is final and set once, so the references never
 * change after bind returns.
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
import com.makeramen.roundedimageview.RoundedImageView;

import shape.meng.com.shape.LinerLayoutShape;
import shape.meng.com.shape.TextShape;

public final class ActivityBuyVipBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; private so callers reach it only through that typed
   * accessor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is final and non-null once bind returns, because bind refuses to build
   * the object while any lookup came back null.
   */
  @NonNull
  public final ImageView ivAliPay;

  /**
   * Typed as the RoundedImageView from the makeramen library, so the view with this id in the
   * layout must be of that class or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final ImageView ivWxPay;

  @NonNull
  public final LinerLayoutShape llAliPay;

  @NonNull
  public final LinearLayout llShengming;

  @NonNull
  public final LinerLayoutShape llWxPay;

  /**
   * Only the reference is held; nothing in this class attaches an adapter or layout manager to it.
   */
  @NonNull
  public final RecyclerView recyGoods;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextShape tvOpenVip;

  @NonNull
  public final TextView tvTaocan;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvVipDesc;

  @NonNull
  public final ImageView userBg;

  /**
   * Private, so bind is the only way to create an instance; bind must pass the views in exactly
   * this parameter order.
   */
  private ActivityBuyVipBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAliPay,
      @NonNull RoundedImageView ivAvatar, @NonNull ImageView ivBack, @NonNull ImageView ivTopBg,
      @NonNull ImageView ivWxPay, @NonNull LinerLayoutShape llAliPay,
      @NonNull LinearLayout llShengming, @NonNull LinerLayoutShape llWxPay,
      @NonNull RecyclerView recyGoods, @NonNull RelativeLayout rlTitle, @NonNull TextView tvAgree,
      @NonNull TextView tvDesc, @NonNull TextShape tvOpenVip, @NonNull TextView tvTaocan,
      @NonNull TextView tvTitle, @NonNull TextView tvUserName, @NonNull TextView tvVipDesc,
      @NonNull ImageView userBg) {
    this.rootView = rootView;
    this.ivAliPay = ivAliPay;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivTopBg = ivTopBg;
    this.ivWxPay = ivWxPay;
    this.llAliPay = llAliPay;
    this.llShengming = llShengming;
    this.llWxPay = llWxPay;
    this.recyGoods = recyGoods;
    this.rlTitle = rlTitle;
    this.tvAgree = tvAgree;
    this.tvDesc = tvDesc;
    this.tvOpenVip = tvOpenVip;
    this.tvTaocan = tvTaocan;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
    this.tvVipDesc = tvVipDesc;
    this.userBg = userBg;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers get the layout class
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, so the returned root is detached and has no parent to
   * build layout params from.
   */
  @NonNull
  public static ActivityBuyVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without letting the inflater attach, then adds the root by hand when asked; the
   * parent is still passed so the root receives layout params generated from it. When
   * attachToParent is true the parent must be non-null, or parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static ActivityBuyVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_buy_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required id in alphabetical order of the id names and stops at the first one
   * missing. Example: if iv_ali_pay is found but iv_avatar is not, id is left holding
   * R.id.iv_avatar, the block is left, and the exception message ends with that id's resource
   * name, of the form package:id/iv_avatar; any ids after it go unreported.
   */
  @NonNull
  public static ActivityBuyVipBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_ali_pay;
      // The generic lookup returns whatever type the variable asks for, so a view with this id but
      // of another class would throw a ClassCastException here rather than yield null.
      ImageView ivAliPay = ViewBindings.findChildViewById(rootView, id);
      if (ivAliPay == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.iv_wx_pay;
      ImageView ivWxPay = ViewBindings.findChildViewById(rootView, id);
      if (ivWxPay == null) {
        break missingId;
      }

      id = R.id.ll_ali_pay;
      LinerLayoutShape llAliPay = ViewBindings.findChildViewById(rootView, id);
      if (llAliPay == null) {
        break missingId;
      }

      id = R.id.ll_shengming;
      LinearLayout llShengming = ViewBindings.findChildViewById(rootView, id);
      if (llShengming == null) {
        break missingId;
      }

      id = R.id.ll_wx_pay;
      LinerLayoutShape llWxPay = ViewBindings.findChildViewById(rootView, id);
      if (llWxPay == null) {
        break missingId;
      }

      id = R.id.recy_goods;
      RecyclerView recyGoods = ViewBindings.findChildViewById(rootView, id);
      if (recyGoods == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_open_vip;
      TextShape tvOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenVip == null) {
        break missingId;
      }

      id = R.id.tv_taocan;
      TextView tvTaocan = ViewBindings.findChildViewById(rootView, id);
      if (tvTaocan == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_vip_desc;
      TextView tvVipDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVipDesc == null) {
        break missingId;
      }

      id = R.id.user_bg;
      ImageView userBg = ViewBindings.findChildViewById(rootView, id);
      if (userBg == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the cast assumes the layout's root
      // element is a ConstraintLayout.
      return new ActivityBuyVipBinding((ConstraintLayout) rootView, ivAliPay, ivAvatar, ivBack,
          ivTopBg, ivWxPay, llAliPay, llShengming, llWxPay, recyGoods, rlTitle, tvAgree, tvDesc,
          tvOpenVip, tvTaocan, tvTitle, tvUserName, tvVipDesc, userBg);
    }
    // Turns the numeric id of the first missing view into its package:type/entry name so the
    // message shows which layout id is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise of bind for every caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
