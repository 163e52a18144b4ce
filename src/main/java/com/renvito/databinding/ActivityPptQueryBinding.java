/*
 * Maps the activity_ppt_query layout onto typed fields. Its ConstraintLayout root holds a
 * LinearLayout, a RecyclerView, a title view wrapped in its own binding, and a plain View. The
 * inflate methods create the tree and delegate to bind. bind finds each required id in order,
 * turns the title view into a LayoutTitleBinding, and builds the object only when all four are
 * present; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.renvito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvito.R;

public final class ActivityPptQueryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RecyclerView recyCollection;

  /**
   * Nested binding made from the title view by LayoutTitleBinding.bind.
   */
  @NonNull
  public final LayoutTitleBinding title;

  @NonNull
  public final View vLine;

  private ActivityPptQueryBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llTop,
      @NonNull RecyclerView recyCollection, @NonNull LayoutTitleBinding title,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.llTop = llTop;
    this.recyCollection = recyCollection;
    this.title = title;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPptQueryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPptQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so a given parent only supplies layout params. addView below
    // attaches on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ppt_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPptQueryBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its id.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it naming the view that was not found.
      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.recy_collection;
      RecyclerView recyCollection = ViewBindings.findChildViewById(rootView, id);
      if (recyCollection == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Built right after the title check and before v_line is looked up. The nested bind
      // therefore runs even if v_line then turns out to be missing and the whole bind throws.
      LayoutTitleBinding binding_title = LayoutTitleBinding.bind(title);

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root in activity_ppt_query.
      return new ActivityPptQueryBinding((ConstraintLayout) rootView, llTop, recyCollection,
          binding_title, vLine);
    }
    // Example: with v_line absent, id holds R.id.v_line and the message ends in its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
