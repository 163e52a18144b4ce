/*
 * Holds typed references to the seven views of the activity_ppt_detail layout under a LinearLayout
 * root. Among them are a RoundedImageView, a ProgressBar and a nested title binding. inflate
 * builds the tree and always passes it to bind. bind resolves the ids one at a time, wraps the
 * title view with LayoutTitleBinding.bind, and only then constructs the instance. The first id it
 * cannot find becomes the message of a NullPointerException, so callers never receive a binding
 * with a null field.
 */
package com.renvito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvito.R;
import com.makeramen.roundedimageview.RoundedImageView;

import shape.meng.com.shape.TextShape;

public final class ActivityPptDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final RoundedImageView ivImage;

  @NonNull
  public final LinearLayout llCollect;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Holds the nested binding built from the title view, not the view itself.
   */
  @NonNull
  public final LayoutTitleBinding title;

  @NonNull
  public final TextView tvCollection;

  @NonNull
  public final TextShape tvDown;

  /**
   * Private, so bind is the only way to get an instance, and each argument has already been
   * checked for null there.
   */
  private ActivityPptDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCollect,
      @NonNull RoundedImageView ivImage, @NonNull LinearLayout llCollect,
      @NonNull ProgressBar progressBar, @NonNull LayoutTitleBinding title,
      @NonNull TextView tvCollection, @NonNull TextShape tvDown) {
    this.rootView = rootView;
    this.ivCollect = ivCollect;
    this.ivImage = ivImage;
    this.llCollect = llCollect;
    this.progressBar = progressBar;
    this.title = title;
    this.tvCollection = tvCollection;
    this.tvDown = tvDown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPptDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, giving a detached root without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPptDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so a parent only lends layout params. addView below attaches when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ppt_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPptDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its id.
    int id;
    missingId: {
      // The order of these checks decides which id is reported when several views are missing: the
      // earliest one in this sequence wins.
      id = R.id.iv_collect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.iv_image;
      RoundedImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ll_collect;
      LinearLayout llCollect = ViewBindings.findChildViewById(rootView, id);
      if (llCollect == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // A missing title view breaks out before LayoutTitleBinding.bind is called, so the nested
      // binding is only built on a view that was found.
      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      LayoutTitleBinding binding_title = LayoutTitleBinding.bind(title);

      id = R.id.tv_collection;
      TextView tvCollection = ViewBindings.findChildViewById(rootView, id);
      if (tvCollection == null) {
        break missingId;
      }

      id = R.id.tv_down;
      TextShape tvDown = ViewBindings.findChildViewById(rootView, id);
      if (tvDown == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; another root type throws
      // ClassCastException here.
      return new ActivityPptDetailBinding((LinearLayout) rootView, ivCollect, ivImage, llCollect,
          progressBar, binding_title, tvCollection, tvDown);
    }
    // Example: if both iv_image and tv_down are absent, the iv_image check breaks first, so only
    // iv_image appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
