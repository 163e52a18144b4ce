/*
 * Binds the frag_ppt layout: a top background image, a search bar of type LinerLayoutShape, a
 * search title row and a RecyclerView. inflate builds the tree and passes it to bind, and bind
 * looks up the four children under the root before constructing the binding. If any child is
 * absent, bind throws NullPointerException carrying the resource name of the first id it could not
 * find.
 */
package com.renvito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvito.R;

import shape.meng.com.shape.LinerLayoutShape;

public final class FragPptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final LinerLayoutShape llSearch;

  @NonNull
  public final LinearLayout llSearchTitle;

  @NonNull
  public final RecyclerView recyPpt;

  private FragPptBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivTopBg,
      @NonNull LinerLayoutShape llSearch, @NonNull LinearLayout llSearchTitle,
      @NonNull RecyclerView recyPpt) {
    this.rootView = rootView;
    this.ivTopBg = ivTopBg;
    this.llSearch = llSearch;
    this.llSearchTitle = llSearchTitle;
    this.recyPpt = recyPpt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragPptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragPptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies LayoutParams here; the root is attached through addView when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_ppt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragPptBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order iv_top_bg, ll_search, ll_search_title, recy_ppt, so when several
    // are missing the earliest in this order is reported. The final cast requires a
    // ConstraintLayout root.
    missingId: {
      id = R.id.iv_top_bg;
      ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinerLayoutShape llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.ll_search_title;
      LinearLayout llSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (llSearchTitle == null) {
        break missingId;
      }

      id = R.id.recy_ppt;
      RecyclerView recyPpt = ViewBindings.findChildViewById(rootView, id);
      if (recyPpt == null) {
        break missingId;
      }

      return new FragPptBinding((ConstraintLayout) rootView, ivTopBg, llSearch, llSearchTitle,
          recyPpt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
