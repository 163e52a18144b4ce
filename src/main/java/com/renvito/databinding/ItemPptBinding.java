/*
 * Gives typed access to the item_ppt layout: a LinearLayout root, the RecyclerView recyContent and
 * the TextView tvTitle. inflate builds the tree and passes its root to bind. bind finds
 * recy_content and then tv_title below the root, and throws for the first that is absent.
 */
package com.renvito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvito.R;

public final class ItemPptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyContent;

  @NonNull
  public final TextView tvTitle;

  private ItemPptBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.recyContent = recyContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only lends layout params; only a true attachToParent adds the view to it.
    View root = inflater.inflate(R.layout.item_ppt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPptBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so on a break it names the missing view. A missing
    // recy_content is reported even when tv_title is also missing.
    missingId: {
      id = R.id.recy_content;
      RecyclerView recyContent = ViewBindings.findChildViewById(rootView, id);
      if (recyContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The RecyclerView is only referenced here; no adapter or layout manager is set on it.
      return new ItemPptBinding((LinearLayout) rootView, recyContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
