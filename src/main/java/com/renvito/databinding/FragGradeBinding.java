/*
 * Binds the frag_grade layout: a ConstraintLayout root with a LinerLayoutShape, a RecyclerView and
 * a NonSwipeableViewPager. inflate builds the tree and always routes it through bind. bind
 * resolves the three ids in order and throws on the first missing one, so the final public fields
 * are set once and are never null after construction.
 */
package com.renvito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvito.R;
import com.renvito.widget.NonSwipeableViewPager;

import shape.meng.com.shape.LinerLayoutShape;

public final class FragGradeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinerLayoutShape llGrade;

  @NonNull
  public final RecyclerView recyGrade;

  @NonNull
  public final NonSwipeableViewPager vpContent;

  private FragGradeBinding(@NonNull ConstraintLayout rootView, @NonNull LinerLayoutShape llGrade,
      @NonNull RecyclerView recyGrade, @NonNull NonSwipeableViewPager vpContent) {
    this.rootView = rootView;
    this.llGrade = llGrade;
    this.recyGrade = recyGrade;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragGradeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot build layout params, so the root's layout_ attributes are
    // dropped; use the three-argument form with a parent to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragGradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_grade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragGradeBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its resource name.
    int id;
    // If ll_grade and recy_grade are found but vp_content is not, the block exits with id equal to
    // R.id.vp_content, and the exception message carries that resource name.
    missingId: {
      id = R.id.ll_grade;
      LinerLayoutShape llGrade = ViewBindings.findChildViewById(rootView, id);
      if (llGrade == null) {
        break missingId;
      }

      id = R.id.recy_grade;
      RecyclerView recyGrade = ViewBindings.findChildViewById(rootView, id);
      if (recyGrade == null) {
        break missingId;
      }

      id = R.id.vp_content;
      NonSwipeableViewPager vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      return new FragGradeBinding((ConstraintLayout) rootView, llGrade, recyGrade, vpContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
