/*
 * Turns an activity_image_txt_detail view tree into an object exposing its LinearLayout root, an
 * ImageView, a TextView, a WebView and a nested LayoutTitleBinding for the view with id top.
 * inflate builds the tree and optionally attaches it, then hands it to bind, which resolves each
 * id in turn and throws NullPointerException naming the first id it cannot find.
 */
package com.renvito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvito.R;

public final class ActivityImageTxtDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LayoutTitleBinding top;

  @NonNull
  public final TextView tvImageTxtTitle;

  @NonNull
  public final WebView web;

  private ActivityImageTxtDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage,
      @NonNull LayoutTitleBinding top, @NonNull TextView tvImageTxtTitle, @NonNull WebView web) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.top = top;
    this.tvImageTxtTitle = tvImageTxtTitle;
    this.web = web;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageTxtDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageTxtDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is deferred to the addView below, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_image_txt_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageTxtDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.top;
      // top is fetched as a plain View because only LayoutTitleBinding.bind needs it; that call
      // runs before tv_image_txt_title and web are looked up, so any failure it raises surfaces
      // first.
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      LayoutTitleBinding binding_top = LayoutTitleBinding.bind(top);

      id = R.id.tv_image_txt_title;
      TextView tvImageTxtTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvImageTxtTitle == null) {
        break missingId;
      }

      id = R.id.web;
      // The WebView is only located here, not configured; any settings or content loading is left
      // to the caller.
      WebView web = ViewBindings.findChildViewById(rootView, id);
      if (web == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; any other root class fails this cast after all lookups
      // have passed.
      return new ActivityImageTxtDetailBinding((LinearLayout) rootView, ivImage, binding_top,
          tvImageTxtTitle, web);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
