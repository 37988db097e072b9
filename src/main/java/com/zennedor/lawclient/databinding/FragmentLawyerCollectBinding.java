/*
 * Binds the fragment_lawyer_collect layout, whose ConstraintLayout root contains a
 * SmartRefreshLayout and a RecyclerView, to two typed fields. Both inflate overloads delegate to
 * bind, which looks up the two children by id and throws if either is absent. As a result, a
 * constructed binding always holds non-null views.
 */
package com.zennedor.lawclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zennedor.lawclient.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentLawyerCollectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvList;

  private FragmentLawyerCollectBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartRefreshLayout refresh, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.refresh = refresh;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLawyerCollectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root gets no container layout params, and the
    // caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLawyerCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true, the root is added by hand,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_lawyer_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLawyerCollectBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // With two lookups there are three outcomes. Both found builds the binding. A missing refresh
    // throws without rvList ever being searched. A missing rvList alone throws naming rvList.
    missingId: {
      id = R.id.refresh;
      SmartRefreshLayout refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after both lookups pass. A root of another type
      // throws ClassCastException rather than the missing-view error.
      return new FragmentLawyerCollectBinding((ConstraintLayout) rootView, refresh, rvList);
    }
    // If refresh is absent, id still holds R.id.refresh, so the resolved name ends in id/refresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
