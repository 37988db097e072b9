/*
 * Binds the item_v2_notinvoiced layout, whose LinearLayout root holds a CheckedTextView, a
 * RelativeLayout and four TextViews. inflate creates the view tree and passes its root to bind,
 * which can also be called on an existing view. bind resolves the six children in the order
 * ctvBox, layout, tvPrice, tvServerName, tvTime, tvType. The private constructor is called only
 * when each lookup succeeds, so callers can use the fields without null checks.
 */
package com.zennedor.lawclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennedor.lawclient.R;

public final class ItemV2NotinvoicedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckedTextView ctvBox;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvServerName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  private ItemV2NotinvoicedBinding(@NonNull LinearLayout rootView,
      @NonNull CheckedTextView ctvBox, @NonNull RelativeLayout layout, @NonNull TextView tvPrice,
      @NonNull TextView tvServerName, @NonNull TextView tvTime, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.ctvBox = ctvBox;
    this.layout = layout;
    this.tvPrice = tvPrice;
    this.tvServerName = tvServerName;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemV2NotinvoicedBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the result is detached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemV2NotinvoicedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_v2_notinvoiced, parent, false);
    // attachToParent is handled here rather than by the inflater, so bind gets the inflated root
    // whether or not it was added. parent must be non-null on this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemV2NotinvoicedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // findViewById searches the root and all its descendants, so a child id matches anywhere in
    // the tree. The first null lookup breaks out with id still set to that view's id.
    missingId: {
      id = R.id.ctvBox;
      CheckedTextView ctvBox = rootView.findViewById(id);
      if (ctvBox == null) {
        break missingId;
      }

      id = R.id.layout;
      RelativeLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvServerName;
      TextView tvServerName = rootView.findViewById(id);
      if (tvServerName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of any other type throws ClassCastException here.
      return new ItemV2NotinvoicedBinding((LinearLayout) rootView, ctvBox, layout, tvPrice,
          tvServerName, tvTime, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
