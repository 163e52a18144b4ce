/*
 * Exposes the thirteen required views of the activity_userinfo layout as final public fields under
 * a ConstraintLayout root, including a RoundedImageView, four LinearLayout rows, a TextShape and
 * several TextViews. Both inflate overloads end in bind, and bind can also be used on a view
 * inflated elsewhere. It resolves ids one at a time in field order and fails fast with
 * NullPointerException on the first missing id, so a partly filled binding is never built.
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
import com.makeramen.roundedimageview.RoundedImageView;

import shape.meng.com.shape.TextShape;

public final class ActivityUserinfoBinding implements ViewBinding {
  /**
   * Private, so the root is reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llBindPhone;

  @NonNull
  public final LinearLayout llBindWx;

  @NonNull
  public final LinearLayout llId;

  @NonNull
  public final LinearLayout llZhuxiao;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextShape tvExit;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvWxNickName;

  private ActivityUserinfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivAvatar, @NonNull ImageView ivBack,
      @NonNull LinearLayout llBindPhone, @NonNull LinearLayout llBindWx, @NonNull LinearLayout llId,
      @NonNull LinearLayout llZhuxiao, @NonNull RelativeLayout rlTitle, @NonNull TextShape tvExit,
      @NonNull TextView tvNickName, @NonNull TextView tvPhone, @NonNull TextView tvTitle,
      @NonNull TextView tvUserId, @NonNull TextView tvWxNickName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.llBindPhone = llBindPhone;
    this.llBindWx = llBindWx;
    this.llId = llId;
    this.llZhuxiao = llZhuxiao;
    this.rlTitle = rlTitle;
    this.tvExit = tvExit;
    this.tvNickName = tvNickName;
    this.tvPhone = tvPhone;
    this.tvTitle = tvTitle;
    this.tvUserId = tvUserId;
    this.tvWxNickName = tvWxNickName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching; when a parent is given, it still shapes
    // the root's layout params.
    View root = inflater.inflate(R.layout.activity_userinfo, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserinfoBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump past the return to the throw that follows.
    missingId: {
      // When none of these ids exist under rootView, this first check fails and R.id.iv_avatar is
      // the one reported.
      id = R.id.iv_avatar;
      // Lookups cover rootView's descendants only; a match of the wrong class throws
      // ClassCastException here instead.
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_bind_phone;
      LinearLayout llBindPhone = ViewBindings.findChildViewById(rootView, id);
      if (llBindPhone == null) {
        break missingId;
      }

      id = R.id.ll_bind_wx;
      LinearLayout llBindWx = ViewBindings.findChildViewById(rootView, id);
      if (llBindWx == null) {
        break missingId;
      }

      id = R.id.ll_id;
      LinearLayout llId = ViewBindings.findChildViewById(rootView, id);
      if (llId == null) {
        break missingId;
      }

      id = R.id.ll_zhuxiao;
      LinearLayout llZhuxiao = ViewBindings.findChildViewById(rootView, id);
      if (llZhuxiao == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      // Typed as TextShape, unlike the TextViews that follow.
      TextShape tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tv_wx_nick_name;
      TextView tvWxNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvWxNickName == null) {
        break missingId;
      }

      // Reached only after all thirteen checks pass; the cast requires a ConstraintLayout root.
      return new ActivityUserinfoBinding((ConstraintLayout) rootView, ivAvatar, ivBack, llBindPhone,
          llBindWx, llId, llZhuxiao, rlTitle, tvExit, tvNickName, tvPhone, tvTitle, tvUserId,
          tvWxNickName);
    }
    // Turns the failing id into its package:id/name string, e.g. one ending in id/tv_wx_nick_name
    // when only the last view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries only the first missing id; later ones are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
