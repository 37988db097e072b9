/*
 * Wraps the view tree of the activity_group_member layout and keeps direct references to its root
 * ConstraintLayout, a NestedScrollView, a RecyclerView and a TitleView. inflate builds the tree
 * from the layout resource and passes it to bind. bind can also be called directly on a tree that
 * already exists. bind looks up each child by resource id and throws if any is absent, so a
 * returned binding holds a non-null value in every field. The fields are final, and the views are
 * not looked up again after construction.
 */
package com.zennedor.lawclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zennedor.baselib.custom.TitleView;
import com.zennedor.lawclient.R;

public final class ActivityGroupMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView nestScroll;

  @NonNull
  public final RecyclerView rvGroup;

  @NonNull
  public final TitleView titleView;

  private ActivityGroupMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView nestScroll, @NonNull RecyclerView rvGroup,
      @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.nestScroll = nestScroll;
    this.rvGroup = rvGroup;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot resolve the root's layout_* attributes against a
    // container, so the root is built with default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build matching layout params for the root. False keeps the
    // root detached, so the call returns the root itself rather than parent.
    View root = inflater.inflate(R.layout.activity_group_member, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupMemberBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before the search, so a break leaves id holding the first view
    // that was not found.
    missingId: {
      id = R.id.nestScroll;
      NestedScrollView nestScroll = rootView.findViewById(id);
      if (nestScroll == null) {
        break missingId;
      }

      id = R.id.rvGroup;
      RecyclerView rvGroup = rootView.findViewById(id);
      if (rvGroup == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // The cast only succeeds when the view passed in is itself a ConstraintLayout; any other
      // root type throws ClassCastException here.
      return new ActivityGroupMemberBinding((ConstraintLayout) rootView, nestScroll, rvGroup,
          titleView);
    }
    // getResourceName turns the integer id into its full resource name, so a missing rvGroup shows
    // up in the message as a name ending in id/rvGroup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
