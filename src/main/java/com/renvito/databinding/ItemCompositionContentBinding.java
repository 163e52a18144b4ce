/*
 * Holds the views of the item_composition_content layout: one ImageView, ivCollect, and six
 * TextViews under a ConstraintLayout root. Callers get an instance from inflate, which inflates
 * the layout and forwards its root to bind, or from bind on a tree they already have. bind looks
 * up each child in turn and constructs the binding only after all seven are found; otherwise it
 * throws NullPointerException naming the first missing id.
 */
package com.renvito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvito.R;

public final class ItemCompositionContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final TextView tvCollection;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTxtSize;

  private ItemCompositionContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCollect, @NonNull TextView tvCollection, @NonNull TextView tvContent,
      @NonNull TextView tvGrade, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull TextView tvTxtSize) {
    // The constructor only stores the references; bind has already checked that none is null.
    this.rootView = rootView;
    this.ivCollect = ivCollect;
    this.tvCollection = tvCollection;
    this.tvContent = tvContent;
    this.tvGrade = tvGrade;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvTxtSize = tvTxtSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCompositionContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCompositionContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams; the root is added through addView when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_composition_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCompositionContentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run iv_collect, tv_collection, tv_content, tv_grade, tv_time, tv_title, tv_txt_size.
    // For example, if tv_grade and tv_time are both absent, the break at tv_grade leaves id at
    // R.id.tv_grade, so the message names tv_grade alone.
    missingId: {
      id = R.id.iv_collect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.tv_collection;
      TextView tvCollection = ViewBindings.findChildViewById(rootView, id);
      if (tvCollection == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_grade;
      TextView tvGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvGrade == null) {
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

      id = R.id.tv_txt_size;
      TextView tvTxtSize = ViewBindings.findChildViewById(rootView, id);
      if (tvTxtSize == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; any other root type throws ClassCastException
      // here.
      return new ItemCompositionContentBinding((ConstraintLayout) rootView, ivCollect,
          tvCollection, tvContent, tvGrade, tvTime, tvTitle, tvTxtSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
