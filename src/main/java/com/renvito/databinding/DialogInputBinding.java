/*
 * Binds the dialog_input layout, a LinearLayout holding one EdiTextShape and one TextShape, for
 * use as a dialog's content through inflate or bind. bind requires both ids and throws
 * NullPointerException naming the first one that is absent.
 */
package com.renvito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvito.R;

import shape.meng.com.shape.EdiTextShape;
import shape.meng.com.shape.TextShape;

public final class DialogInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EdiTextShape edtCustomer;

  @NonNull
  public final TextShape tvOk;

  private DialogInputBinding(@NonNull LinearLayout rootView, @NonNull EdiTextShape edtCustomer,
      @NonNull TextShape tvOk) {
    this.rootView = rootView;
    this.edtCustomer = edtCustomer;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Form with no parent; the root keeps no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never does the attaching; the addView below handles a true attachToParent,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edt_customer;
      // Checked before tv_ok, so if both are missing, edt_customer is the id reported.
      EdiTextShape edtCustomer = ViewBindings.findChildViewById(rootView, id);
      if (edtCustomer == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextShape tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // The root must be a LinearLayout, as getRoot declares.
      return new DialogInputBinding((LinearLayout) rootView, edtCustomer, tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
