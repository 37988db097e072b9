/*
 * Maps the nim_message_item_creatwork layout onto six typed child views under a LinearLayout root.
 * Callers obtain an instance through inflate, which inflates the layout detached and then calls
 * bind, or by calling bind on an existing tree. bind searches for every child id in declaration
 * order and stops at the first one that is absent. In that case it throws a NullPointerException
 * naming the id rather than building a partial binding.
 */
package com.zennedor.lawclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennedor.lawclient.R;

public final class NimMessageItemCreatworkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RelativeLayout layout;

  /**
   * Declared as plain View, so a widget of any class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private NimMessageItemCreatworkBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull RelativeLayout layout, @NonNull View line, @NonNull TextView tvName,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.layout = layout;
    this.line = line;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is used: the root keeps no container layout params until the caller adds it
   * somewhere.
   */
  @NonNull
  public static NimMessageItemCreatworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimMessageItemCreatworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so that root is the inflated layout. The optional addView below
    // does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.nim_message_item_creatwork, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimMessageItemCreatworkBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that was not found.
    int id;
    // For example, if tvTime is absent while ivIcon, layout, line and tvName exist, the block
    // exits with id set to R.id.tvTime and tvTitle is never searched.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layout;
      RelativeLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the bound view is a LinearLayout; any other class throws
      // ClassCastException at this point.
      return new NimMessageItemCreatworkBinding((LinearLayout) rootView, ivIcon, layout, line,
          tvName, tvTime, tvTitle);
    }
    // Converts the numeric id into its package-qualified resource name so the exception identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
