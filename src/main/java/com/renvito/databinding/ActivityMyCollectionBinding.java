/*
 * Wraps the activity_my_collection layout so callers reach its views through typed fields instead
 * of repeated id lookups. Both inflate methods build the view tree and pass it to bind. bind
 * checks that each required id is present, builds the nested title binding, and only then calls
 * the private constructor. A missing view ends in a NullPointerException naming its id, so no
 * partly filled binding is ever returned.
 */
package com.renvito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvito.R;

import shape.meng.com.shape.TextShape;

public final class ActivityMyCollectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final LayoutTitleBinding title;

  @NonNull
  public final TextShape tvComposition;

  @NonNull
  public final TextShape tvPptDetail;

  /**
   * Private, so bind is the only way to get an instance, and every argument has passed its null
   * check there.
   */
  private ActivityMyCollectionBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContent, @NonNull LayoutTitleBinding title,
      @NonNull TextShape tvComposition, @NonNull TextShape tvPptDetail) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.title = title;
    this.tvComposition = tvComposition;
    this.tvPptDetail = tvPptDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so the parent only supplies layout params. The addView below does any
    // attaching, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCollectionBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its id.
    int id;
    missingId: {
      // The id is stored before each lookup, so when a check breaks out it still names the view
      // that was not found.
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The title view is wrapped by LayoutTitleBinding.bind, and that nested binding, not the raw
      // view, goes into the title field.
      LayoutTitleBinding binding_title = LayoutTitleBinding.bind(title);

      id = R.id.tv_composition;
      TextShape tvComposition = ViewBindings.findChildViewById(rootView, id);
      if (tvComposition == null) {
        break missingId;
      }

      id = R.id.tv_pptDetail;
      TextShape tvPptDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvPptDetail == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new ActivityMyCollectionBinding((LinearLayout) rootView, flContent, binding_title,
          tvComposition, tvPptDetail);
    }
    // Example: with tv_composition absent, id still holds R.id.tv_composition, and getResourceName
    // turns it into com.renvito:id/tv_composition for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
