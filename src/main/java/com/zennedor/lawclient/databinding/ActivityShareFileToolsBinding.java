/*
 * Binds the activity_share_file_tools layout: a ConstraintLayout root with two ImageViews, an
 * EditText, a RelativeLayout, a FrameLayout, a SmartRefreshLayout and a RecyclerView. Unlike
 * several sibling layouts, it binds no TitleView. Both inflate overloads inflate the layout
 * detached, optionally add it to the parent, and hand the root to bind. bind searches for the
 * seven children in declaration order and produces a binding only when all of them exist,
 * otherwise throwing with the name of the first missing id.
 */
package com.zennedor.lawclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.lawclient.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityShareFileToolsBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; bind casts the incoming view to ConstraintLayout to fill it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnBack and btnDel are typed as ImageView, so any click behaviour comes from listeners the
   * caller sets on them.
   */
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnDel;

  @NonNull
  public final EditText etInput;

  /**
   * layoutInput and layoutTile are bound as containers, so callers can show, hide or reposition
   * their whole groups of children.
   */
  @NonNull
  public final RelativeLayout layoutInput;

  @NonNull
  public final FrameLayout layoutTile;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvWorkList;

  /**
   * Private, so instances come only from bind, after all seven views were found.
   */
  private ActivityShareFileToolsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull ImageView btnDel, @NonNull EditText etInput,
      @NonNull RelativeLayout layoutInput, @NonNull FrameLayout layoutTile,
      @NonNull SmartRefreshLayout refresh, @NonNull RecyclerView rvWorkList) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDel = btnDel;
    this.etInput = etInput;
    this.layoutInput = layoutInput;
    this.layoutTile = layoutTile;
    this.refresh = refresh;
    this.rvWorkList = rvWorkList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareFileToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareFileToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the view returned here is always the layout root. The parent only
    // lends layout params, and attaching happens below by hand.
    View root = inflater.inflate(R.layout.activity_share_file_tools, parent, false);
    // Passing true with a null parent makes addView throw, so attaching needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareFileToolsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this block with id holding the failed id. For example, if
    // layoutTile is missing, the four earlier views were found, refresh and rvWorkList are never
    // searched for, and the message names layoutTile.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnDel;
      ImageView btnDel = ViewBindings.findChildViewById(rootView, id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.layoutInput;
      RelativeLayout layoutInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutInput == null) {
        break missingId;
      }

      id = R.id.layoutTile;
      FrameLayout layoutTile = ViewBindings.findChildViewById(rootView, id);
      if (layoutTile == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rvWorkList;
      RecyclerView rvWorkList = ViewBindings.findChildViewById(rootView, id);
      if (rvWorkList == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned views; a root that is not a ConstraintLayout
      // fails on this cast with a ClassCastException.
      return new ActivityShareFileToolsBinding((ConstraintLayout) rootView, btnBack, btnDel,
          etInput, layoutInput, layoutTile, refresh, rvWorkList);
    }
    // getResourceName maps the failing numeric id to its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
