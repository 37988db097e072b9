/*
 * Inflates the dialog_layout_ysxyi layout, or wraps a view already inflated from it, and holds
 * typed references to six required child views plus the LinearLayout root. Both inflate overloads
 * end in bind, which looks each child up by id in a fixed order and calls the private constructor
 * only after every lookup succeeds, so every public field is non-null once an instance exists. A
 * layout lacking any of these ids makes bind throw instead of returning a partial binding.
 */
package com.zennedor.lawclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennedor.lawclient.R;

public final class DialogLayoutYsxyiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAgree;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvInfo;

  private DialogLayoutYsxyiBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAgree,
      @NonNull TextView btnCancel, @NonNull ImageView btnClose, @NonNull LinearLayout layout,
      @NonNull TextView tv1, @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnCancel = btnCancel;
    this.btnClose = btnClose;
    this.layout = layout;
    this.tv1 = tv1;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutYsxyiBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutYsxyiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so inflate returns the layout's own root
    // rather than the parent, while parent still supplies layout params; attaching then goes
    // through addView, which throws NullPointerException if attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.dialog_layout_ysxyi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutYsxyiBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.btnAgree;
      TextView btnAgree = (TextView) rootView.findViewById(id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      TextView btnCancel = (TextView) rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = (ImageView) rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = (LinearLayout) rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = (TextView) rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = (TextView) rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      return new DialogLayoutYsxyiBinding((LinearLayout) rootView, btnAgree, btnCancel, btnClose,
          layout, tv1, tvInfo);
    }
    // id still holds the lookup that failed, so the message names exactly that view; for example,
    // if btnCancel is absent, the message ends with its package-qualified name and btnClose onward
    // is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
