/*
 * Gives typed access to the item_search_type layout: a LinearLayout root, the TextView tvType and
 * the plain View vLine. inflate builds the tree and passes its root to bind. bind finds tv_type
 * and then v_line below the root, and builds the holder or throws naming the first ID not found.
 */
package com.renvito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvito.R;

public final class ItemSearchTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final View vLine;

  private ItemSearchTypeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvType,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.tvType = tvType;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_type, parent, false);
    // A true attachToParent calls addView on parent, so it needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.v_line;
      // vLine is typed as View, so a view of any class with ID v_line is accepted; only its
      // absence makes bind fail.
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new ItemSearchTypeBinding((LinearLayout) rootView, tvType, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
