/*
 * Wraps the item_down_record layout, whose only bound view is its LinearLayout root. inflate
 * passes the new root to bind, and since there is no child to look up, bind cannot fail on a
 * missing ID.
 */
package com.renvito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvito.R;

public final class ItemDownRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemDownRecordBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_down_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownRecordBinding bind(@NonNull View rootView) {
    // The cast alone would let null through, so null is rejected here with a NullPointerException
    // naming rootView. A root that is not a LinearLayout fails the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemDownRecordBinding((LinearLayout) rootView);
  }
}
