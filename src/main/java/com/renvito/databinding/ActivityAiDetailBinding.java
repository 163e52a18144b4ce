/*
 * Binds the views of the activity_ai_detail layout into final fields: a back ImageView, two
 * LinerLayoutShape views, a ScrollView, a title RelativeLayout and three TextViews. Both inflate
 * overloads end in bind, which checks the eight ids in field order and stops at the first one it
 * cannot find. A successful bind returns every field non-null, while a failure throws
 * NullPointerException naming that id.
 */
package com.renvito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvito.R;

import shape.meng.com.shape.LinerLayoutShape;

public final class ActivityAiDetailBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, matching the cast made in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinerLayoutShape llCopy;

  @NonNull
  public final LinerLayoutShape llDown;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContentTitle;

  @NonNull
  public final TextView tvDesc;

  private ActivityAiDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinerLayoutShape llCopy, @NonNull LinerLayoutShape llDown,
      @NonNull ScrollView scroll, @NonNull RelativeLayout title, @NonNull TextView tvContent,
      @NonNull TextView tvContentTitle, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llCopy = llCopy;
    this.llDown = llDown;
    this.scroll = scroll;
    this.title = title;
    this.tvContent = tvContent;
    this.tvContentTitle = tvContentTitle;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for an unattached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attachToParent is true; the addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_ai_detail, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiDetailBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a missing view breaks out to the throw after it and skips the constructor.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_copy;
      LinerLayoutShape llCopy = ViewBindings.findChildViewById(rootView, id);
      if (llCopy == null) {
        break missingId;
      }

      id = R.id.ll_down;
      LinerLayoutShape llDown = ViewBindings.findChildViewById(rootView, id);
      if (llDown == null) {
        break missingId;
      }

      id = R.id.scroll;
      // A view found under this id but of another class fails with ClassCastException rather than
      // with the missing-id error.
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_content_title;
      TextView tvContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTitle == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded.
      return new ActivityAiDetailBinding((ConstraintLayout) rootView, ivBack, llCopy, llDown,
          scroll, title, tvContent, tvContentTitle, tvDesc);
    }
    // id still holds the lookup that failed, e.g. R.id.scroll when ll_copy and ll_down were found
    // but scroll was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
