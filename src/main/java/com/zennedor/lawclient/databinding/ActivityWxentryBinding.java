/*
 * Binds the activity_wxentry layout, which exposes no child views, only its ConstraintLayout root
 * through getRoot. inflate inflates the layout detached, adds it to a parent on request, and
 * passes it to bind, which just checks for null and casts.
 */
package com.zennedor.lawclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zennedor.lawclient.R;

public final class ActivityWxentryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityWxentryBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWxentryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWxentryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; the parent only supplies layout params, and a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_wxentry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWxentryBinding bind(@NonNull View rootView) {
    // With no child lookups to fail on, this explicit check is the only place a null root is
    // rejected; the message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No ids are checked, so any ConstraintLayout is accepted; a root of another type throws
    // ClassCastException.
    return new ActivityWxentryBinding((ConstraintLayout) rootView);
  }
}
