/*
 * Wraps the inflated view_server_banner_list layout, a ConstraintLayout root with a
 * RoundedImageView and a name TextView, in typed fields. inflate builds the view tree, optionally
 * attaches it to the given parent, and passes the root to bind. bind fetches both children and
 * casts the root.
 */
package com.zennedor.lawclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.lawclient.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ViewServerBannerListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView imgBan;

  @NonNull
  public final TextView tvServerName;

  private ViewServerBannerListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView imgBan, @NonNull TextView tvServerName) {
    this.rootView = rootView;
    this.imgBan = imgBan;
    this.tvServerName = tvServerName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewServerBannerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewServerBannerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take layout parameters from the parent without being
    // attached, so inflate returns the layout root itself. The later addView runs only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_server_banner_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewServerBannerListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.imgBan;
      RoundedImageView imgBan = ViewBindings.findChildViewById(rootView, id);
      if (imgBan == null) {
        break missingId;
      }

      id = R.id.tvServerName;
      TextView tvServerName = ViewBindings.findChildViewById(rootView, id);
      if (tvServerName == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a missing child is reported before
      // a root of the wrong type would raise a ClassCastException.
      return new ViewServerBannerListBinding((ConstraintLayout) rootView, imgBan, tvServerName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
