/*
 * Binds the activity_v3_home_mylegal layout to typed fields for a SmartRefreshLayout, a
 * RecyclerView called rvWorkList and a TitleView. inflate builds the hierarchy and delegates to
 * bind. bind looks up the three ids beneath the root and fails fast on the first one it cannot
 * find. A returned binding therefore always has all three fields set.
 */
package com.zennedor.lawclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zennedor.baselib.custom.TitleView;
import com.zennedor.lawclient.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityV3HomeMylegalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvWorkList;

  @NonNull
  public final TitleView titleBar;

  /**
   * Private; bind supplies views it has already checked for null.
   */
  private ActivityV3HomeMylegalBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout refresh, @NonNull RecyclerView rvWorkList,
      @NonNull TitleView titleBar) {
    this.rootView = rootView;
    this.refresh = refresh;
    this.rvWorkList = rvWorkList;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityV3HomeMylegalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the result is unattached and carries no parent-based layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityV3HomeMylegalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the view returned, and passed to bind, is the layout root; the
    // manual add below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_v3_home_mylegal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityV3HomeMylegalBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in "id".
    int id;
    missingId: {
      id = R.id.refresh;
      SmartRefreshLayout refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rvWorkList;
      RecyclerView rvWorkList = rootView.findViewById(id);
      if (rvWorkList == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleView titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // All three lookups succeeded; the cast requires a LinearLayout root and throws
      // ClassCastException otherwise.
      return new ActivityV3HomeMylegalBinding((LinearLayout) rootView, refresh, rvWorkList,
          titleBar);
    }
    // Example: if rvWorkList is missing, refresh is found first, the second check breaks with
    // R.id.rvWorkList in id, and titleBar is not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
