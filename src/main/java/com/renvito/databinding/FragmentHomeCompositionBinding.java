/*
 * Binds the fragment_home_composition layout, whose LinearLayout root holds a LinearLayout row,
 * llMoreComPosition, and a RecyclerView, recyComposition. inflate builds the tree and hands it to
 * bind, which finds both children before calling the private constructor. A missing child ends in
 * a NullPointerException that names its resource id.
 */
package com.renvito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvito.R;

public final class FragmentHomeCompositionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMoreComPosition;

  @NonNull
  public final RecyclerView recyComposition;

  private FragmentHomeCompositionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llMoreComPosition, @NonNull RecyclerView recyComposition) {
    this.rootView = rootView;
    this.llMoreComPosition = llMoreComPosition;
    this.recyComposition = recyComposition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeCompositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeCompositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but false gives the root LayoutParams suited to that parent and
    // returns the root itself; attachment happens only through addView.
    View root = inflater.inflate(R.layout.fragment_home_composition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeCompositionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_more_com_position;
      LinearLayout llMoreComPosition = ViewBindings.findChildViewById(rootView, id);
      if (llMoreComPosition == null) {
        break missingId;
      }

      id = R.id.recy_composition;
      RecyclerView recyComposition = ViewBindings.findChildViewById(rootView, id);
      if (recyComposition == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException here even though
      // both children were found.
      return new FragmentHomeCompositionBinding((LinearLayout) rootView, llMoreComPosition,
          recyComposition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
