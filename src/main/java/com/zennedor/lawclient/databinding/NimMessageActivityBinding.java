/*
 * Gives typed access to the views of the nim_message_activity layout through final public fields.
 * Either inflate overload builds the view tree and passes its root to bind. bind looks up five
 * required child ids in a fixed order and constructs the binding only when every one is found.
 * Otherwise it throws with the name of the first missing id. An instance holds only view
 * references, and they stay tied to the tree it was bound from.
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
import androidx.viewbinding.ViewBinding;

import com.zennedor.baselib.custom.TitleView;
import com.zennedor.lawclient.R;
import com.google.android.material.appbar.AppBarLayout;

public final class NimMessageActivityBinding implements ViewBinding {
  /**
   * Private, and returned from getRoot as a FrameLayout. bind casts the given view to FrameLayout,
   * so binding a view of another class fails with ClassCastException once all lookups succeed.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout containerSnapshot;

  @NonNull
  public final LinearLayout messageFragmentContainer;

  @NonNull
  public final TitleView titleBar;

  @NonNull
  public final Toolbar toolbar;

  private NimMessageActivityBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout containerSnapshot,
      @NonNull LinearLayout messageFragmentContainer, @NonNull TitleView titleBar,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.containerSnapshot = containerSnapshot;
    this.messageFragmentContainer = messageFragmentContainer;
    this.titleBar = titleBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds a detached tree: with a null parent the root gets no layout params from a container, and
   * the caller must add getRoot to a view hierarchy itself.
   */
  @NonNull
  public static NimMessageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimMessageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned View is the layout root and not the parent.
    // Attaching happens through addView afterwards, which means a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.nim_message_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimMessageActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that was not found.
    int id;
    // Lookups follow declaration order, so a layout that lacks both titleBar and toolbar reports
    // only titleBar.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.container_snapshot;
      FrameLayout containerSnapshot = rootView.findViewById(id);
      if (containerSnapshot == null) {
        break missingId;
      }

      id = R.id.message_fragment_container;
      LinearLayout messageFragmentContainer = rootView.findViewById(id);
      if (messageFragmentContainer == null) {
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

      // Only reached after all five views were found, which makes every field non-null as
      // annotated.
      return new NimMessageActivityBinding((FrameLayout) rootView, appBarLayout, containerSnapshot,
          messageFragmentContainer, titleBar, toolbar);
    }
    // getResourceName returns the package-qualified form such as package:id/toolbar, which names
    // the missing view in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
