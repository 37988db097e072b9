/*
 * Binds the activity_web layout: a ConstraintLayout root with a ProgressBar, a TitleView and a
 * CustomWebview, each held in a non-null final field. Both inflate overloads inflate the layout
 * detached, optionally add it to a parent, and call bind. bind checks the three ids in order and
 * either throws naming the first missing one or builds the instance.
 */
package com.zennedor.lawclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zennedor.baselib.custom.CustomWebview;
import com.zennedor.baselib.custom.TitleView;
import com.zennedor.lawclient.R;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final CustomWebview webView;

  private ActivityWebBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar pb,
      @NonNull TitleView titleView, @NonNull CustomWebview webView) {
    this.rootView = rootView;
    this.pb = pb;
    this.titleView = titleView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null here, so the root's layout params are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the attach happens only in the branch below. With
    // attachToParent true and no parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run pb, titleView, webView; if the layout lacks both pb and webView, only pb is
      // reported.
      id = R.id.pb;
      ProgressBar pb = rootView.findViewById(id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.webView;
      CustomWebview webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; another root type throws ClassCastException
      // here.
      return new ActivityWebBinding((ConstraintLayout) rootView, pb, titleView, webView);
    }
    // Maps the id that failed to its "package:id/name" resource name so the exception text is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
