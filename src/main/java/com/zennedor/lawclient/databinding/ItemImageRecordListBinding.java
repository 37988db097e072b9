/*
 * Binds a LinearLayout-rooted layout holding a RecyclerView and a TextView. The inflate overloads
 * create the tree, and bind resolves both children. On a failed lookup, bind throws with the
 * resource name of the first missing id.
 */
package com.zennedor.lawclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.lawclient.R;

public final class ItemImageRecordListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvPics;

  @NonNull
  public final TextView tvTime;

  private ItemImageRecordListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvPics,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.rvPics = rvPics;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root pick up layout params derived from parent without
    // being added yet. The one-argument overload cannot do this because it passes null.
    View root = inflater.inflate(R.layout.item_image_record_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageRecordListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // rvPics is the first lookup, so a missing rvPics is reported even if tvTime is also absent.
      id = R.id.rvPics;
      RecyclerView rvPics = ViewBindings.findChildViewById(rootView, id);
      if (rvPics == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Both children were found. The cast assumes the root is a LinearLayout.
      return new ItemImageRecordListBinding((LinearLayout) rootView, rvPics, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
