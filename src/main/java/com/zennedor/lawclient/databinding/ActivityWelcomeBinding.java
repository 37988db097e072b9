/*
 * Binds the activity_welcome layout: a FrameLayout root with a CustomVideoPlayer, an ImageView and
 * a TextView, held as non-null final fields. inflate inflates the layout detached, adds it to the
 * parent only when asked, and hands the root to bind. bind finds each child in order, throwing on
 * the first missing id, and then calls the private constructor. getRoot returns that root.
 */
package com.zennedor.lawclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennedor.lawclient.R;
import com.zennedor.lawclient.custom.CustomVideoPlayer;

public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomVideoPlayer gsyPlayer;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final TextView tvTimer;

  private ActivityWelcomeBinding(@NonNull FrameLayout rootView,
      @NonNull CustomVideoPlayer gsyPlayer, @NonNull ImageView imgBg, @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.gsyPlayer = gsyPlayer;
    this.imgBg = imgBg;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToRoot is false so the add below is explicit.
    // A null parent with attachToParent true throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked in the order gsyPlayer, imgBg, tvTimer, so a layout lacking both imgBg and tvTimer
      // reports imgBg.
      id = R.id.gsyPlayer;
      CustomVideoPlayer gsyPlayer = rootView.findViewById(id);
      if (gsyPlayer == null) {
        break missingId;
      }

      id = R.id.imgBg;
      ImageView imgBg = rootView.findViewById(id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      TextView tvTimer = rootView.findViewById(id);
      if (tvTimer == null) {
        break missingId;
      }

      // The root must be a FrameLayout; binding a view of another type throws ClassCastException
      // on this cast.
      return new ActivityWelcomeBinding((FrameLayout) rootView, gsyPlayer, imgBg, tvTimer);
    }
    // getResourceName turns the failing id into "package:id/name" text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
