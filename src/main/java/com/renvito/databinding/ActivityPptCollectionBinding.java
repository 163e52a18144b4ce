/*
 * Binds the six required views of the activity_ppt_collection layout to public final fields; the
 * views include an EdiTextShape, a RecyclerView and a plain View. Inflation goes through inflate,
 * which always ends in bind. bind checks each id in turn and constructs the object only when none
 * is missing; otherwise it throws a NullPointerException naming the first missing id. Fields are
 * set once in the private constructor and never change.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvito.R;

import shape.meng.com.shape.EdiTextShape;

public final class ActivityPptCollectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EdiTextShape edtKeyword;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RecyclerView recyCollection;

  @NonNull
  public final TextView tvSearch;

  /**
   * Declared as plain View because the lookup asks for no narrower class, so callers get only View
   * methods on it.
   */
  @NonNull
  public final View vLine;

  private ActivityPptCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull EdiTextShape edtKeyword, @NonNull ImageView ivBack, @NonNull LinearLayout llTop,
      @NonNull RecyclerView recyCollection, @NonNull TextView tvSearch, @NonNull View vLine) {
    this.rootView = rootView;
    this.edtKeyword = edtKeyword;
    this.ivBack = ivBack;
    this.llTop = llTop;
    this.recyCollection = recyCollection;
    this.tvSearch = tvSearch;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPptCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPptCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Since attach is false, the parent argument only shapes layout params here. The addView below
    // attaches the root when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ppt_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPptCollectionBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its id.
    int id;
    missingId: {
      // Each id is assigned before its lookup, so leaving the block keeps id pointing at the view
      // that was absent.
      id = R.id.edt_keyword;
      EdiTextShape edtKeyword = ViewBindings.findChildViewById(rootView, id);
      if (edtKeyword == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.recy_collection;
      RecyclerView recyCollection = ViewBindings.findChildViewById(rootView, id);
      if (recyCollection == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root cast requires activity_ppt_collection to have a ConstraintLayout root.
      return new ActivityPptCollectionBinding((ConstraintLayout) rootView, edtKeyword, ivBack,
          llTop, recyCollection, tvSearch, vLine);
    }
    // Example: if v_line is the only missing view, the five earlier checks pass, id holds
    // R.id.v_line, and its resource name goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
