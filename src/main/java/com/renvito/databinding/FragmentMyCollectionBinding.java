/*
 * Binds the fragment_my_collection layout, whose LinearLayout root contains the RecyclerView
 * recyCollection. inflate builds the tree and passes it to bind, which looks up that one child and
 * throws NullPointerException naming it when absent.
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

public final class FragmentMyCollectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyCollection;

  private FragmentMyCollectionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyCollection) {
    this.rootView = rootView;
    this.recyCollection = recyCollection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; addView attaches the root when requested, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_my_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyCollectionBinding bind(@NonNull View rootView) {
    int id;
    // There is a single lookup: if recy_collection is absent, the block exits with id still set to
    // it, and the message names it.
    missingId: {
      id = R.id.recy_collection;
      RecyclerView recyCollection = ViewBindings.findChildViewById(rootView, id);
      if (recyCollection == null) {
        break missingId;
      }

      return new FragmentMyCollectionBinding((LinearLayout) rootView, recyCollection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
