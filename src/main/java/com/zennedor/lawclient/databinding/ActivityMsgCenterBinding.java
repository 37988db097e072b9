/*
 * Gives typed access to ten views of the activity_msg_center layout, whose root must be a
 * ConstraintLayout: three nested ConstraintLayouts, three ImageViews, a TitleView and three
 * TextViews. inflate builds the tree and passes its root to bind, which looks each view up by id
 * in a fixed order, throws naming the first id not found, and otherwise creates the holder whose
 * public final fields callers read.
 */
package com.zennedor.lawclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zennedor.baselib.custom.TitleView;
import com.zennedor.lawclient.R;

public final class ActivityMsgCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPlatform;

  @NonNull
  public final ConstraintLayout clServer;

  @NonNull
  public final ConstraintLayout clSys;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvPlatNum;

  @NonNull
  public final TextView tvServerNum;

  @NonNull
  public final TextView tvSysNum;

  /**
   * Private, so every instance comes from bind after all ten lookups succeeded and no field is
   * null.
   */
  private ActivityMsgCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPlatform, @NonNull ConstraintLayout clServer,
      @NonNull ConstraintLayout clSys, @NonNull ImageView img1, @NonNull ImageView img2,
      @NonNull ImageView img3, @NonNull TitleView titleView, @NonNull TextView tvPlatNum,
      @NonNull TextView tvServerNum, @NonNull TextView tvSysNum) {
    this.rootView = rootView;
    this.clPlatform = clPlatform;
    this.clServer = clServer;
    this.clSys = clSys;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.titleView = titleView;
    this.tvPlatNum = tvPlatNum;
    this.tvServerNum = tvServerNum;
    this.tvSysNum = tvSysNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMsgCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout_ attributes on the root get no parent layout params and
    // the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMsgCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching, so bind receives the layout root rather than the
    // parent; the parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_msg_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMsgCenterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.clPlatform;
      // findViewById searches the root and all its descendants; a view found under this id but of
      // another class fails the assignment with ClassCastException instead of reaching the null
      // check.
      ConstraintLayout clPlatform = rootView.findViewById(id);
      if (clPlatform == null) {
        break missingId;
      }

      id = R.id.clServer;
      ConstraintLayout clServer = rootView.findViewById(id);
      if (clServer == null) {
        break missingId;
      }

      id = R.id.clSys;
      ConstraintLayout clSys = rootView.findViewById(id);
      if (clSys == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = rootView.findViewById(id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img3;
      ImageView img3 = rootView.findViewById(id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvPlatNum;
      TextView tvPlatNum = rootView.findViewById(id);
      if (tvPlatNum == null) {
        break missingId;
      }

      id = R.id.tvServerNum;
      TextView tvServerNum = rootView.findViewById(id);
      if (tvServerNum == null) {
        break missingId;
      }

      id = R.id.tvSysNum;
      TextView tvSysNum = rootView.findViewById(id);
      if (tvSysNum == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityMsgCenterBinding((ConstraintLayout) rootView, clPlatform, clServer, clSys,
          img1, img2, img3, titleView, tvPlatNum, tvServerNum, tvSysNum);
    }
    // Example: if clPlatform and clServer are found but clSys is not, id still holds R.id.clSys,
    // so the message names that entry in package:id/name form and the seven later views are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
