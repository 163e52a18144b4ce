/*
 * Holds typed references to the views of the frag_my layout, so callers reach the avatar, the user
 * name, the VIP labels and the LinearLayout entry rows without repeated id lookups. A caller
 * either calls inflate, which builds the layout and hands its root to bind, or calls bind directly
 * on a view tree that already exists. bind resolves every view before the private constructor
 * runs, so no instance is created while a reference is missing. All references are final and point
 * into the tree whose root getRoot returns.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvito.R;
import com.makeramen.roundedimageview.RoundedImageView;

import shape.meng.com.shape.LinerLayoutShape;
import shape.meng.com.shape.TextShape;

public final class FragMyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout llBuy;

  @NonNull
  public final LinearLayout llFeedBack;

  @NonNull
  public final LinearLayout llKefu;

  @NonNull
  public final LinearLayout llMyCollect;

  /**
   * llTop and llVip are LinerLayoutShape, and tvDownRecord and tvOpenVip are TextShape. The
   * lookups in bind are generic, so each field type must match the class the layout declares at
   * that id, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinerLayoutShape llTop;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final LinearLayout llUserXieyi;

  @NonNull
  public final LinerLayoutShape llVip;

  @NonNull
  public final LinearLayout llYinsi;

  @NonNull
  public final TextShape tvDownRecord;

  @NonNull
  public final TextShape tvOpenVip;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvVip;

  private FragMyBinding(@NonNull ConstraintLayout rootView, @NonNull RoundedImageView ivAvatar,
      @NonNull ImageView ivEdit, @NonNull ImageView ivVip, @NonNull LinearLayout llBuy,
      @NonNull LinearLayout llFeedBack, @NonNull LinearLayout llKefu,
      @NonNull LinearLayout llMyCollect, @NonNull LinerLayoutShape llTop,
      @NonNull LinearLayout llUser, @NonNull LinearLayout llUserXieyi,
      @NonNull LinerLayoutShape llVip, @NonNull LinearLayout llYinsi,
      @NonNull TextShape tvDownRecord, @NonNull TextShape tvOpenVip, @NonNull TextView tvUserName,
      @NonNull TextView tvVip) {
    // The constructor only stores the views; every check happens in bind before it is called.
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivEdit = ivEdit;
    this.ivVip = ivVip;
    this.llBuy = llBuy;
    this.llFeedBack = llFeedBack;
    this.llKefu = llKefu;
    this.llMyCollect = llMyCollect;
    this.llTop = llTop;
    this.llUser = llUser;
    this.llUserXieyi = llUserXieyi;
    this.llVip = llVip;
    this.llYinsi = llYinsi;
    this.tvDownRecord = tvDownRecord;
    this.tvOpenVip = tvOpenVip;
    this.tvUserName = tvUserName;
    this.tvVip = tvVip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no LayoutParams from a container; a caller
    // that adds it somewhere later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent with false lets the inflater build LayoutParams for the parent's
    // type while still returning the inflated root rather than the parent; addView then attaches
    // it only on request. When attachToParent is true, parent must be non-null, or addView is
    // called on null.
    View root = inflater.inflate(R.layout.frag_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMyBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out past the return to the throw below. id still holds the id just
    // tried, so the message names the first missing view in this lookup order.
    missingId: {
      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.ll_buy;
      LinearLayout llBuy = ViewBindings.findChildViewById(rootView, id);
      if (llBuy == null) {
        break missingId;
      }

      id = R.id.ll_feed_back;
      LinearLayout llFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (llFeedBack == null) {
        break missingId;
      }

      id = R.id.ll_kefu;
      LinearLayout llKefu = ViewBindings.findChildViewById(rootView, id);
      if (llKefu == null) {
        break missingId;
      }

      id = R.id.ll_my_collect;
      LinearLayout llMyCollect = ViewBindings.findChildViewById(rootView, id);
      if (llMyCollect == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinerLayoutShape llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.ll_user;
      LinearLayout llUser = ViewBindings.findChildViewById(rootView, id);
      if (llUser == null) {
        break missingId;
      }

      id = R.id.ll_user_xieyi;
      LinearLayout llUserXieyi = ViewBindings.findChildViewById(rootView, id);
      if (llUserXieyi == null) {
        break missingId;
      }

      id = R.id.ll_vip;
      LinerLayoutShape llVip = ViewBindings.findChildViewById(rootView, id);
      if (llVip == null) {
        break missingId;
      }

      id = R.id.ll_yinsi;
      LinearLayout llYinsi = ViewBindings.findChildViewById(rootView, id);
      if (llYinsi == null) {
        break missingId;
      }

      id = R.id.tv_down_record;
      TextShape tvDownRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvDownRecord == null) {
        break missingId;
      }

      id = R.id.tv_open_vip;
      TextShape tvOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenVip == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      TextView tvVip = ViewBindings.findChildViewById(rootView, id);
      if (tvVip == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a ConstraintLayout; any other root type
      // throws ClassCastException even after all children were found.
      return new FragMyBinding((ConstraintLayout) rootView, ivAvatar, ivEdit, ivVip, llBuy,
          llFeedBack, llKefu, llMyCollect, llTop, llUser, llUserXieyi, llVip, llYinsi, tvDownRecord,
          tvOpenVip, tvUserName, tvVip);
    }
    // getResourceName turns the int id into "package:type/entry" text; for example, a missing
    // iv_edit produces a message ending in ":id/iv_edit".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
