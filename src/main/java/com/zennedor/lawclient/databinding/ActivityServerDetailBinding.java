/*
 * Binds the activity_server_detail layout, whose root is a FrameLayout rather than a
 * ConstraintLayout, to typed fields for a banner, a buy button, two lists and a title. inflate
 * builds the tree and hands the root to bind. bind looks up each id in field order and calls the
 * private constructor only when all five are found. If an id is absent, it throws with that id's
 * resource name.
 */
package com.zennedor.lawclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.baselib.custom.TitleView;
import com.zennedor.lawclient.R;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.youth.banner.Banner;

public final class ActivityServerDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Banner banServer;

  @NonNull
  public final QMUIButton btnBuy;

  @NonNull
  public final RecyclerView rvCate;

  @NonNull
  public final RecyclerView rvYears;

  @NonNull
  public final TitleView titleView;

  private ActivityServerDetailBinding(@NonNull FrameLayout rootView, @NonNull Banner banServer,
      @NonNull QMUIButton btnBuy, @NonNull RecyclerView rvCate, @NonNull RecyclerView rvYears,
      @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.banServer = banServer;
    this.btnBuy = btnBuy;
    this.rvCate = rvCate;
    this.rvYears = rvYears;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Typed as FrameLayout because that is the root type this layout is bound with; the cast in
    // bind enforces it.
    return rootView;
  }

  @NonNull
  public static ActivityServerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller attaches getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params during inflation; it is added below only
    // when attachToParent is true, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.activity_server_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServerDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order of lookups is banServer, btnBuy, rvCate, rvYears, titleView; the first null breaks
      // out, so only that view is reported even if later ones are also absent.
      id = R.id.banServer;
      Banner banServer = ViewBindings.findChildViewById(rootView, id);
      if (banServer == null) {
        break missingId;
      }

      id = R.id.btnBuy;
      QMUIButton btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.rvCate;
      RecyclerView rvCate = ViewBindings.findChildViewById(rootView, id);
      if (rvCate == null) {
        break missingId;
      }

      id = R.id.rvYears;
      RecyclerView rvYears = ViewBindings.findChildViewById(rootView, id);
      if (rvYears == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the FrameLayout cast throws ClassCastException
      // if the layout's root is of another type.
      return new ActivityServerDetailBinding((FrameLayout) rootView, banServer, btnBuy, rvCate,
          rvYears, titleView);
    }
    // Resolves the saved id to its full resource name for the message, then throws so bind never
    // returns a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
