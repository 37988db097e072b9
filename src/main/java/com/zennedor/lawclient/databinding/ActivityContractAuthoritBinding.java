/*
 * Binds the activity_contract_authorit layout, whose LinearLayout root holds a RecyclerView and a
 * TitleView. inflate builds the tree and passes it to bind. bind finds both children or throws a
 * NullPointerException naming the first one that is absent.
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

import com.zennedor.baselib.custom.TitleView;
import com.zennedor.lawclient.R;

public final class ActivityContractAuthoritBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcList;

  @NonNull
  public final TitleView titleView;

  private ActivityContractAuthoritBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rcList, @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.rcList = rcList;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContractAuthoritBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContractAuthoritBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays off; attaching happens below only when
    // asked, so bind always gets this root.
    View root = inflater.inflate(R.layout.activity_contract_authorit, parent, false);
    // A null parent with attachToParent true fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContractAuthoritBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    // rcList is checked before titleView, so if both are absent the error names rcList.
    missingId: {
      id = R.id.rcList;
      RecyclerView rcList = ViewBindings.findChildViewById(rootView, id);
      if (rcList == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root must be a LinearLayout here, not the ConstraintLayout used by most sibling
      // layouts; another root type throws ClassCastException.
      return new ActivityContractAuthoritBinding((LinearLayout) rootView, rcList, titleView);
    }
    // Only reached through a break, so id is the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
