/*
 * Binds the activity_platform_msg layout, a title, a refresh container and a list, to typed
 * fields. inflate builds the tree and bind checks the refresh, list and title ids in that order,
 * stopping at the first one absent. Only a complete set reaches the private constructor, so every
 * field is non-null once an instance exists.
 */
package com.zennedor.lawclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.baselib.custom.TitleView;
import com.zennedor.lawclient.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityPlatformMsgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TitleView titleView;

  private ActivityPlatformMsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartRefreshLayout refresh, @NonNull RecyclerView rvList,
      @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.refresh = refresh;
    this.rvList = rvList;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlatformMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller adds getRoot() to a window or
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlatformMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; it is attached on the next lines
    // only if attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_platform_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlatformMsgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each failed lookup breaks to the throw below with id still set to that view, so the error
      // names the first absent one in refresh, rvList, titleView order.
      id = R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new ActivityPlatformMsgBinding((ConstraintLayout) rootView, refresh, rvList,
          titleView);
    }
    // Reports the absent view by its resource name and throws instead of returning a partial
    // binding; the root cast in the constructor call above throws ClassCastException if the root
    // is not a ConstraintLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
