/*
 * Binds the activity_error_404 layout: a LottieAnimationView and a TextView under a LinearLayout
 * root. inflate builds the tree and defers to bind. bind finds both children or throws naming the
 * first one that is absent.
 */
package com.zennedor.lawclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zennedor.lawclient.R;

public final class ActivityError404Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The layout id is animation_view while this field is camel-cased; to find the view in the
   * layout, search for the snake-case id.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView tvTips;

  private ActivityError404Binding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityError404Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityError404Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout params but without attaching, then attaches manually
    // only when asked.
    View root = inflater.inflate(R.layout.activity_error_404, parent, false);
    // A null parent here with attachToParent true fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityError404Binding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    // The animation view is checked first, so if both children are absent the message names
    // animation_view.
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a different root type throws ClassCastException instead.
      return new ActivityError404Binding((LinearLayout) rootView, animationView, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
