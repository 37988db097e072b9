/*
 * Binds the file-preview layout to typed fields for its zoomable image view, web frame container
 * and title bar. The inflate overloads build the view tree and pass it to bind, which looks up
 * each child by id and throws if any is absent. Callers then use getRoot as the content view.
 */
package com.zennedor.lawclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennedor.baselib.custom.TitleView;
import com.zennedor.lawclient.R;
import com.zennedor.lawclient.view.PinchImageView;

public final class ActivityFilepreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PinchImageView ivImage;

  @NonNull
  public final FrameLayout layoutWeb;

  @NonNull
  public final TitleView titleView;

  private ActivityFilepreviewBinding(@NonNull LinearLayout rootView,
      @NonNull PinchImageView ivImage, @NonNull FrameLayout layoutWeb,
      @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.layoutWeb = layoutWeb;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilepreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters have nothing to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilepreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating is always detached, and the view is added by hand afterwards, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_filepreview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilepreviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.ivImage;
      PinchImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.layoutWeb;
      FrameLayout layoutWeb = rootView.findViewById(id);
      if (layoutWeb == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new ActivityFilepreviewBinding((LinearLayout) rootView, ivImage, layoutWeb, titleView);
    }
    // The id is turned into its full resource name so the error shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
