/*
 * Gives typed access to the activity_v2_personal_invoicing_info layout, exposing a RelativeLayout,
 * a RecyclerView, a TitleView and a TextView. Either inflate overload produces the tree and calls
 * bind. bind looks each view up by id in a fixed order and stops at the first one that is missing,
 * throwing instead of returning. Only a fully resolved set of views reaches the private
 * constructor.
 */
package com.zennedor.lawclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zennedor.baselib.custom.TitleView;
import com.zennedor.lawclient.R;

public final class ActivityV2PersonalInvoicingInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnView;

  @NonNull
  public final RecyclerView rcList;

  @NonNull
  public final TitleView titleBar;

  @NonNull
  public final TextView tvType;

  /**
   * Stores references only; all null checks and the root cast happen in bind before this runs.
   */
  private ActivityV2PersonalInvoicingInfoBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout btnView, @NonNull RecyclerView rcList, @NonNull TitleView titleBar,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.btnView = btnView;
    this.rcList = rcList;
    this.titleBar = titleBar;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityV2PersonalInvoicingInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityV2PersonalInvoicingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached and is added only when attachToParent is true, so bind always
    // gets the LinearLayout, never the parent. In that case parent must be non-null.
    View root = inflater.inflate(R.layout.activity_v2_personal_invoicing_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityV2PersonalInvoicingInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in "id".
    int id;
    missingId: {
      id = R.id.btnView;
      RelativeLayout btnView = rootView.findViewById(id);
      if (btnView == null) {
        break missingId;
      }

      id = R.id.rcList;
      RecyclerView rcList = rootView.findViewById(id);
      if (rcList == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleView titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // All four views were found at this point; the cast requires the root to be a LinearLayout
      // or it throws ClassCastException.
      return new ActivityV2PersonalInvoicingInfoBinding((LinearLayout) rootView, btnView, rcList,
          titleBar, tvType);
    }
    // The id from the failed step becomes a resource name for the message. For example, a tree
    // lacking tvType yields an exception naming tvType after the other three lookups have already
    // passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
