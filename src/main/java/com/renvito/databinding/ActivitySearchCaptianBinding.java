/*
 * Wraps the activity_search_captian layout in typed public fields. Its ConstraintLayout root holds
 * six required views, including a FlexboxLayout and a LinerLayoutShape. Either inflate method
 * produces the tree and hands it to bind. bind verifies the ids one after another and builds the
 * instance only when all six exist; otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package com.renvito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvito.R;
import com.google.android.flexbox.FlexboxLayout;

import shape.meng.com.shape.LinerLayoutShape;

public final class ActivitySearchCaptianBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FlexboxLayout flexSearch;

  @NonNull
  public final LinearLayout llClear;

  /**
   * Typed as LinerLayoutShape, so the view under ll_search_type must be that class or a subclass
   * for the cast in bind to succeed.
   */
  @NonNull
  public final LinerLayoutShape llSearchType;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final View vLine;

  /**
   * Private, so bind is the only path to an instance, and each argument has been checked for null
   * there.
   */
  private ActivitySearchCaptianBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlexboxLayout flexSearch, @NonNull LinearLayout llClear,
      @NonNull LinerLayoutShape llSearchType, @NonNull LinearLayout llTop,
      @NonNull TextView tvSearch, @NonNull View vLine) {
    this.rootView = rootView;
    this.flexSearch = flexSearch;
    this.llClear = llClear;
    this.llSearchType = llSearchType;
    this.llTop = llTop;
    this.tvSearch = tvSearch;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchCaptianBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, returning a detached root without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchCaptianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params because attach is false. The addView below does any
    // attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_search_captian, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchCaptianBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its id.
    int id;
    missingId: {
      // Storing id before each lookup keeps the first missing view's id available once the block
      // is left.
      id = R.id.flex_search;
      FlexboxLayout flexSearch = ViewBindings.findChildViewById(rootView, id);
      if (flexSearch == null) {
        break missingId;
      }

      id = R.id.ll_clear;
      LinearLayout llClear = ViewBindings.findChildViewById(rootView, id);
      if (llClear == null) {
        break missingId;
      }

      id = R.id.ll_search_type;
      LinerLayoutShape llSearchType = ViewBindings.findChildViewById(rootView, id);
      if (llSearchType == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout.
      return new ActivitySearchCaptianBinding((ConstraintLayout) rootView, flexSearch, llClear,
          llSearchType, llTop, tvSearch, vLine);
    }
    // Example: with ll_clear absent, the flex_search check passes, the ll_clear check breaks, and
    // its resource name becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
