/*
 * Wraps the nim_message_history_activity layout, whose root is a LinearLayout, in a binding with
 * six typed view fields. The inflate overloads inflate the layout unattached, optionally add it to
 * a parent, and delegate to bind. bind resolves each required id in order. It reuses the root
 * itself for messageActivityLayout instead of searching for it. A missing id aborts construction
 * with a NullPointerException naming that id, so a binding never exists with a null field.
 */
package com.zennedor.lawclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zennedor.baselib.custom.TitleView;
import com.zennedor.lawclient.R;
import com.google.android.material.appbar.AppBarLayout;

public final class NimMessageHistoryActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Refers to the same object as rootView and getRoot, because bind assigns the cast root here
   * rather than finding a child.
   */
  @NonNull
  public final LinearLayout messageActivityLayout;

  @NonNull
  public final FrameLayout messageActivityListViewContainer;

  /**
   * Only the RecyclerView reference is held here; adapters and layout managers are left to the
   * code that uses the binding.
   */
  @NonNull
  public final RecyclerView messageListView;

  @NonNull
  public final TitleView titleBar;

  @NonNull
  public final Toolbar toolbar;

  private NimMessageHistoryActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout messageActivityLayout,
      @NonNull FrameLayout messageActivityListViewContainer, @NonNull RecyclerView messageListView,
      @NonNull TitleView titleBar, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.messageActivityLayout = messageActivityLayout;
    this.messageActivityListViewContainer = messageActivityListViewContainer;
    this.messageListView = messageListView;
    this.titleBar = titleBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the returned tree has no parent, and the caller
   * places getRoot where it belongs.
   */
  @NonNull
  public static NimMessageHistoryActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimMessageHistoryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the result as the layout root. addView then attaches it
    // when requested, and that path requires parent to be non-null.
    View root = inflater.inflate(R.layout.nim_message_history_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimMessageHistoryActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that was not found.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      // The root stands in for this view, so no lookup, null check or change to id happens here.
      // If the next lookup fails, the reported id is message_activity_list_view_container.
      LinearLayout messageActivityLayout = (LinearLayout) rootView;

      id = R.id.message_activity_list_view_container;
      FrameLayout messageActivityListViewContainer = rootView.findViewById(id);
      if (messageActivityListViewContainer == null) {
        break missingId;
      }

      id = R.id.messageListView;
      RecyclerView messageListView = rootView.findViewById(id);
      if (messageListView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleView titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast repeats the one made for messageActivityLayout, so a root that is not a
      // LinearLayout has already failed above.
      return new NimMessageHistoryActivityBinding((LinearLayout) rootView, appBarLayout,
          messageActivityLayout, messageActivityListViewContainer, messageListView, titleBar,
          toolbar);
    }
    // The thrown message carries the resolved resource name of the first id that findViewById
    // could not locate under rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
