/*
 * Binds the activity_composition_detail layout to a ConstraintLayout root plus eighteen typed
 * child references, six of them LinerLayoutShape views and six TextViews. Control runs from
 * inflate into bind and then the private constructor; bind walks the ids in a fixed alphabetical
 * order and builds the object only when each lookup succeeded. A missing child aborts with a
 * NullPointerException naming its id, so holding an instance means every field is usable.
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

import shape.meng.com.shape.LinerLayoutShape;

public final class ActivityCompositionDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind supplies it by casting the view it was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * These references are set once in the constructor and never reassigned; each was checked
   * non-null in bind.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llC;

  @NonNull
  public final LinerLayoutShape llCollect;

  @NonNull
  public final LinerLayoutShape llContent;

  @NonNull
  public final LinerLayoutShape llCopy;

  @NonNull
  public final LinerLayoutShape llDown;

  @NonNull
  public final LinerLayoutShape llShare;

  @NonNull
  public final LinerLayoutShape llWx;

  /**
   * Declared as RelativeLayout, so the view carrying R.id.title in this layout must be a
   * RelativeLayout or a subclass, else bind fails on the assignment.
   */
  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGradle;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvRead;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, and its argument order must stay in step with this parameter list; six
   * neighbouring parameters share the LinerLayoutShape type, so a swap there would still compile
   * and silently misassign views.
   */
  private ActivityCompositionDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivCollect, @NonNull ImageView ivTopBg,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llC,
      @NonNull LinerLayoutShape llCollect, @NonNull LinerLayoutShape llContent,
      @NonNull LinerLayoutShape llCopy, @NonNull LinerLayoutShape llDown,
      @NonNull LinerLayoutShape llShare, @NonNull LinerLayoutShape llWx,
      @NonNull RelativeLayout title, @NonNull TextView tvContent, @NonNull TextView tvGradle,
      @NonNull TextView tvNumber, @NonNull TextView tvRead, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivCollect = ivCollect;
    this.ivTopBg = ivTopBg;
    this.llBottom = llBottom;
    this.llC = llC;
    this.llCollect = llCollect;
    this.llContent = llContent;
    this.llCopy = llCopy;
    this.llDown = llDown;
    this.llShare = llShare;
    this.llWx = llWx;
    this.title = title;
    this.tvContent = tvContent;
    this.tvGradle = tvGradle;
    this.tvNumber = tvNumber;
    this.tvRead = tvRead;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates to the three-argument form with a null parent and false, so the returned root is
   * detached and the caller must add it to a container itself.
   */
  @NonNull
  public static ActivityCompositionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach; attachment happens through addView afterwards,
   * which requires a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static ActivityCompositionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_composition_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the required ids from iv_back to tv_title and, on success, casts rootView to
   * ConstraintLayout for the binding. Example: with ll_copy absent, the seven lookups before it
   * succeed, id ends as R.id.ll_copy, and the thrown message names that id while ll_down onward
   * are never searched.
   */
  @NonNull
  public static ActivityCompositionDetailBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_c;
      LinearLayout llC = ViewBindings.findChildViewById(rootView, id);
      if (llC == null) {
        break missingId;
      }

      id = R.id.ll_collect;
      LinerLayoutShape llCollect = ViewBindings.findChildViewById(rootView, id);
      if (llCollect == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinerLayoutShape llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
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

      id = R.id.ll_share;
      LinerLayoutShape llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.ll_wx;
      LinerLayoutShape llWx = ViewBindings.findChildViewById(rootView, id);
      if (llWx == null) {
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

      id = R.id.tv_gradle;
      TextView tvGradle = ViewBindings.findChildViewById(rootView, id);
      if (tvGradle == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_read;
      TextView tvRead = ViewBindings.findChildViewById(rootView, id);
      if (tvRead == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root passed in is not a ConstraintLayout, even
      // after every child was found.
      return new ActivityCompositionDetailBinding((ConstraintLayout) rootView, ivBack, ivCollect,
          ivTopBg, llBottom, llC, llCollect, llContent, llCopy, llDown, llShare, llWx, title,
          tvContent, tvGradle, tvNumber, tvRead, tvTime, tvTitle);
    }
    // Resolves the int id of the failed lookup to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, which keeps the @NonNull return promise of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
