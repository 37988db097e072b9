/*
 * Binds the activity_v5_myservicedata layout: a LinearLayout root with a FrameLayout and a
 * TitleView. inflate inflates it detached, optionally adds it to a parent, then calls bind. bind
 * requires both children to exist, or it throws with the missing id's name.
 */
package com.zennedor.lawclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennedor.baselib.custom.TitleView;
import com.zennedor.lawclient.R;

public final class ActivityV5MyservicedataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final TitleView titleBar;

  private ActivityV5MyservicedataBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragment, @NonNull TitleView titleBar) {
    this.rootView = rootView;
    this.fragment = fragment;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityV5MyservicedataBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityV5MyservicedataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so that the optional add below is the only place the root
    // joins the parent. A null parent with attachToParent true throws a NullPointerException
    // there.
    View root = inflater.inflate(R.layout.activity_v5_myservicedata, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityV5MyservicedataBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The FrameLayout is looked up before the title, so if both are absent the message names
      // fragment.
      id = R.id.fragment;
      FrameLayout fragment = rootView.findViewById(id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleView titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; any other type throws ClassCastException on this
      // cast.
      return new ActivityV5MyservicedataBinding((LinearLayout) rootView, fragment, titleBar);
    }
    // Converts the failing id into its "package:id/name" resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
