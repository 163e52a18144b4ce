/*
 * Binds the frag_image_txt layout, exposing its top background ImageView and its RecyclerView
 * under a ConstraintLayout root. Both inflate overloads end in bind. bind looks up ivTopBg first
 * and recyImageTxt second, and throws a NullPointerException naming the first one absent.
 */
package com.renvito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvito.R;

public final class FragImageTxtBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final RecyclerView recyImageTxt;

  private FragImageTxtBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivTopBg,
      @NonNull RecyclerView recyImageTxt) {
    this.rootView = rootView;
    this.ivTopBg = ivTopBg;
    this.recyImageTxt = recyImageTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragImageTxtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragImageTxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; the optional addView below does the attaching,
    // so attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.frag_image_txt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragImageTxtBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its resource name.
    int id;
    // An early break leaves id at the failed lookup, for example R.id.recy_image_txt when only the
    // image is present.
    missingId: {
      id = R.id.iv_top_bg;
      ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.recy_image_txt;
      RecyclerView recyImageTxt = ViewBindings.findChildViewById(rootView, id);
      if (recyImageTxt == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the unchecked cast throws ClassCastException if
      // the bound root is not a ConstraintLayout.
      return new FragImageTxtBinding((ConstraintLayout) rootView, ivTopBg, recyImageTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
