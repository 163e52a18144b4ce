/*
 * Wraps an inflated activity_image_download layout in an object holding typed references to its
 * root LinearLayout, a RoundedImageView, a TextView and a nested LayoutTitleBinding. Both inflate
 * overloads end in bind, which looks up each required view by id and either builds the instance or
 * throws, so every public field is set exactly once and is non-null afterwards.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityImageDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivImage;

  @NonNull
  public final LayoutTitleBinding title;

  @NonNull
  public final TextView tvDown;

  private ActivityImageDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivImage, @NonNull LayoutTitleBinding title,
      @NonNull TextView tvDown) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.title = title;
    this.tvDown = tvDown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters;
    // attaching happens by hand below, which means attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_image_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageDownloadBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the first id that was not
    // found; if R.id.title is absent, for example, the exception message ends with that id's
    // resource name.
    missingId: {
      id = R.id.iv_image;
      RoundedImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The title field stores this nested binding rather than the raw view, so callers reach the
      // included layout's children through title.
      LayoutTitleBinding binding_title = LayoutTitleBinding.bind(title);

      id = R.id.tv_down;
      TextView tvDown = ViewBindings.findChildViewById(rootView, id);
      if (tvDown == null) {
        break missingId;
      }

      return new ActivityImageDownloadBinding((LinearLayout) rootView, ivImage, binding_title,
          tvDown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
