/*
 * Binds a layout whose root is a LinearLayout holding a QMUIButton, a RecyclerView and a
 * SmartRefreshLayout, and exposes them as final fields. Both inflate overloads end in bind. bind
 * looks up each child by id and either builds the binding or throws, naming the first id it could
 * not find. Callers then use getRoot to place the root view.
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
import androidx.viewbinding.ViewBindings;

import com.zennedor.lawclient.R;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentV2NotinvoicedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIButton btnApply;

  @NonNull
  public final RecyclerView rcList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentV2NotinvoicedBinding(@NonNull LinearLayout rootView, @NonNull QMUIButton btnApply,
      @NonNull RecyclerView rcList, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.rcList = rcList;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentV2NotinvoicedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentV2NotinvoicedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent forced to false, so parent only supplies layout parameters.
    // Attaching happens below, and bind still runs on the inflated root.
    View root = inflater.inflate(R.layout.fragment_v2_notinvoiced, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true. The one-argument inflate
      // passes null with false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentV2NotinvoicedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnApply;
      QMUIButton btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.rcList;
      RecyclerView rcList = ViewBindings.findChildViewById(rootView, id);
      if (rcList == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The cast assumes the layout's root is a
      // LinearLayout.
      return new FragmentV2NotinvoicedBinding((LinearLayout) rootView, btnApply, rcList,
          refreshLayout);
    }
    // For example, if rcList is absent, id still holds R.id.rcList here and the message ends with
    // that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
