/*
 * Binds the activity_v2_search layout so the back ImageView, the EditText, the FrameLayout, the
 * RecyclerView and the SmartRefreshLayout are reachable as final fields. inflate builds the view
 * tree and always ends in bind. bind resolves the five ids in declaration order and throws on the
 * first absent one. On success it stores them with the LinearLayout root, which getRoot returns
 * for use as the content view.
 */
package com.zennedor.lawclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zennedor.lawclient.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityV2SearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final FrameLayout layoutTile;

  @NonNull
  public final RecyclerView rcList;

  @NonNull
  public final SmartRefreshLayout refresh;

  /**
   * Private; instances come only from bind, which guarantees every argument is non-null.
   */
  private ActivityV2SearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull EditText etInput, @NonNull FrameLayout layoutTile, @NonNull RecyclerView rcList,
      @NonNull SmartRefreshLayout refresh) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.etInput = etInput;
    this.layoutTile = layoutTile;
    this.rcList = rcList;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityV2SearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityV2SearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here and the root is added by hand only when requested, so the root
    // passed to bind is always the layout's own. attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.activity_v2_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityV2SearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in "id".
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.etInput;
      EditText etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.layoutTile;
      FrameLayout layoutTile = rootView.findViewById(id);
      if (layoutTile == null) {
        break missingId;
      }

      id = R.id.rcList;
      RecyclerView rcList = rootView.findViewById(id);
      if (rcList == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      // Only reached when all five lookups returned views. A root that is not a LinearLayout fails
      // this cast with ClassCastException.
      return new ActivityV2SearchBinding((LinearLayout) rootView, btnBack, etInput, layoutTile,
          rcList, refresh);
    }
    // Example: with etInput missing, the break leaves R.id.etInput in id. The exception then names
    // it, and layoutTile, rcList and refresh are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
