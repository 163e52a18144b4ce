/*
 * Binds the frag_image_txt_child layout: a LinearLayout root containing a RecyclerView and a
 * SmartRefreshLayout from the scwang refresh library. inflate builds the tree and hands its root
 * to bind. bind finds recyList and then smt, and throws naming the first one it cannot find, so a
 * returned binding always has both.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragImageTxtChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyList;

  /**
   * bind searches for this id among the root's descendants, so the refresh layout need not be a
   * direct child; only its id and type matter.
   */
  @NonNull
  public final SmartRefreshLayout smt;

  private FragImageTxtChildBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyList,
      @NonNull SmartRefreshLayout smt) {
    this.rootView = rootView;
    this.recyList = recyList;
    this.smt = smt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragImageTxtChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragImageTxtChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent with attachToParent true throws at addView; with a parent and false, the
    // caller must add getRoot() itself.
    View root = inflater.inflate(R.layout.frag_image_txt_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragImageTxtChildBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.recy_list;
      RecyclerView recyList = ViewBindings.findChildViewById(rootView, id);
      if (recyList == null) {
        break missingId;
      }

      id = R.id.smt;
      SmartRefreshLayout smt = ViewBindings.findChildViewById(rootView, id);
      if (smt == null) {
        break missingId;
      }

      return new FragImageTxtChildBinding((LinearLayout) rootView, recyList, smt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
