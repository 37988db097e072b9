/*
 * Binds the fragment_home_cate layout, exposing one RecyclerView found under its ConstraintLayout
 * root. bind needs only that single lookup, and its labeled block serves to route that one failure
 * to the error path.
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

public final class FragmentHomeCateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Non-null once constructed, because bind throws before calling the constructor when rvCate is
   * absent.
   */
  @NonNull
  public final RecyclerView rvCate;

  private FragmentHomeCateBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvCate) {
    this.rootView = rootView;
    this.rvCate = rvCate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeCateBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the layout is built detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeCateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_cate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeCateBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.rvCate;
      RecyclerView rvCate = (RecyclerView) rootView.findViewById(id);
      if (rvCate == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException even though
      // rvCate was found.
      return new FragmentHomeCateBinding((ConstraintLayout) rootView, rvCate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
