/*
 * Binds the activity_v2_service layout, whose root is a FrameLayout and which exposes no child
 * views. inflate builds the tree and passes it to bind, which only checks the root and casts it.
 */
package com.zennedor.lawclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennedor.lawclient.R;

import java.util.Objects;

public final class ActivityV2ServiceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityV2ServiceBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityV2ServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityV2ServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_v2_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityV2ServiceBinding bind(@NonNull View rootView) {
    // The single check here, since there are no children to look up; a null root throws
    // NullPointerException with the message "rootView".
    Objects.requireNonNull(rootView, "rootView");

    // Any FrameLayout root is accepted; another view type throws ClassCastException.
    return new ActivityV2ServiceBinding((FrameLayout) rootView);
  }
}
