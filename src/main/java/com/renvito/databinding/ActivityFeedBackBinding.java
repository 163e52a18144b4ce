/*
 * Binds activity_feed_back: a LinearLayout root, two EdiTextShape fields, a RecyclerView, two
 * TextViews, a TextShape, and an included title bound through LayoutTitleBinding. inflate always
 * ends in bind, which resolves the seven children in order and builds the object only when none is
 * missing. The included title is bound as soon as it is found, between the RecyclerView lookup and
 * the remaining lookups.
 */
package com.renvito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvito.R;

import shape.meng.com.shape.EdiTextShape;
import shape.meng.com.shape.TextShape;

public final class ActivityFeedBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EdiTextShape edtContent;

  @NonNull
  public final EdiTextShape edtPhone;

  @NonNull
  public final RecyclerView recyImage;

  /**
   * Nested binding for the included title layout, not a view; callers reach the included views
   * through it.
   */
  @NonNull
  public final LayoutTitleBinding title;

  @NonNull
  public final TextView tvFeedbackTitle;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextShape tvSubmit;

  /**
   * Private; bind supplies the arguments in this exact order, and both EdiTextShape parameters
   * share a type, so swapping them would still compile.
   */
  private ActivityFeedBackBinding(@NonNull LinearLayout rootView,
      @NonNull EdiTextShape edtContent, @NonNull EdiTextShape edtPhone,
      @NonNull RecyclerView recyImage, @NonNull LayoutTitleBinding title,
      @NonNull TextView tvFeedbackTitle, @NonNull TextView tvNumber, @NonNull TextShape tvSubmit) {
    this.rootView = rootView;
    this.edtContent = edtContent;
    this.edtPhone = edtPhone;
    this.recyImage = recyImage;
    this.title = title;
    this.tvFeedbackTitle = tvFeedbackTitle;
    this.tvNumber = tvNumber;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and, if asked, attaches with addView afterwards; attachToParent true with a
   * null parent throws a NullPointerException from addView.
   */
  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_feed_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if the title view is present but tv_number is missing, LayoutTitleBinding.bind has
   * already run on the title before the lookup fails, and the exception names tv_number.
   */
  @NonNull
  public static ActivityFeedBackBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.edt_content;
      EdiTextShape edtContent = ViewBindings.findChildViewById(rootView, id);
      if (edtContent == null) {
        break missingId;
      }

      id = R.id.edt_phone;
      EdiTextShape edtPhone = ViewBindings.findChildViewById(rootView, id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.recy_image;
      RecyclerView recyImage = ViewBindings.findChildViewById(rootView, id);
      if (recyImage == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Binding happens here, mid-sequence, so an error raised by LayoutTitleBinding.bind stops
      // the method before tv_feedback_title, tv_number and tv_submit are searched.
      LayoutTitleBinding binding_title = LayoutTitleBinding.bind(title);

      id = R.id.tv_feedback_title;
      TextView tvFeedbackTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackTitle == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextShape tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityFeedBackBinding((LinearLayout) rootView, edtContent, edtPhone, recyImage,
          binding_title, tvFeedbackTitle, tvNumber, tvSubmit);
    }
    // Maps the failed id to its resource name so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
