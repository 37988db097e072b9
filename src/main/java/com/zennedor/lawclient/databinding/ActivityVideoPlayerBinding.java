/*
 * Binds the activity_video_player layout: a ConstraintLayout root with a MyStandardGSYVideoPlayer
 * and a TitleView, exposed as non-null final fields. inflate inflates the layout detached, adds it
 * to the parent only on request, and passes the root to bind. bind finds both children or throws
 * with the missing id's name.
 */
package com.zennedor.lawclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zennedor.baselib.custom.TitleView;
import com.zennedor.lawclient.R;
import com.zennedor.lawclient.custom.MyStandardGSYVideoPlayer;

public final class ActivityVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyStandardGSYVideoPlayer gsyPlayer;

  @NonNull
  public final TitleView titleView;

  private ActivityVideoPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyStandardGSYVideoPlayer gsyPlayer, @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.gsyPlayer = gsyPlayer;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not derived from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToRoot is false gives the root matching layout params without
    // adding it; the conditional addView below does the attach. Requesting attachToParent with a
    // null parent fails there.
    View root = inflater.inflate(R.layout.activity_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // findViewById walks the root and its descendants. The player is checked first, so it is the
      // one reported if both views are missing.
      id = R.id.gsyPlayer;
      MyStandardGSYVideoPlayer gsyPlayer = rootView.findViewById(id);
      if (gsyPlayer == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // Built only after both lookups succeed. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ActivityVideoPlayerBinding((ConstraintLayout) rootView, gsyPlayer, titleView);
    }
    // id holds the first id that failed; getResourceName gives its "package:id/name" text for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
