/*
 * Binds the activity_buy_record layout: a LinearLayout root holding a RecyclerView and an included
 * title bar. The include is found as a plain View and then wrapped by LayoutTitleBinding.bind,
 * whose result is stored in top.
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

public final class ActivityBuyRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyList;

  /**
   * Nested binding for the included title layout rather than a raw view.
   */
  @NonNull
  public final LayoutTitleBinding top;

  private ActivityBuyRecordBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyList,
      @NonNull LayoutTitleBinding top) {
    this.rootView = rootView;
    this.recyList = recyList;
    this.top = top;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuyRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuyRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a true attachToParent then adds the root to a parent that must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_buy_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuyRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recy_list;
      RecyclerView recyList = ViewBindings.findChildViewById(rootView, id);
      if (recyList == null) {
        break missingId;
      }

      id = R.id.top;
      // Found as a plain View first, so a missing include reports R.id.top before any nested
      // binding is built.
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      LayoutTitleBinding binding_top = LayoutTitleBinding.bind(top);

      // The root is cast to LinearLayout, the type getRoot returns.
      return new ActivityBuyRecordBinding((LinearLayout) rootView, recyList, binding_top);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
