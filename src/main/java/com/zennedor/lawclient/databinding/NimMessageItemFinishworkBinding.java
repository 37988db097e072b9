/*
 * Binds the nim_message_item_finishwork layout, a LinearLayout root with seven required
 * descendants, to typed fields. The inflate overloads inflate it unattached, optionally add it to
 * a parent, and call bind. bind walks the ids in declaration order and stops at the first lookup
 * that returns null. It then reports that id by name in a NullPointerException, so a successful
 * binding always has every field set.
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

public final class NimMessageItemFinishworkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RelativeLayout layout;

  /**
   * Typed as plain View, so any view class with this id is accepted by the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContractName;

  @NonNull
  public final TextView tvLawyerName;

  @NonNull
  public final TextView tvTitle;

  private NimMessageItemFinishworkBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIcon, @NonNull RelativeLayout layout, @NonNull View line,
      @NonNull TextView tvContent, @NonNull TextView tvContractName, @NonNull TextView tvLawyerName,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.layout = layout;
    this.line = line;
    this.tvContent = tvContent;
    this.tvContractName = tvContractName;
    this.tvLawyerName = tvLawyerName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root has no container layout params until the caller adds it to a view
   * group.
   */
  @NonNull
  public static NimMessageItemFinishworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimMessageItemFinishworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so root is the layout's top view. The explicit addView that
    // follows needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.nim_message_item_finishwork, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimMessageItemFinishworkBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that was not found.
    int id;
    // Seven ids are checked in turn. If tvContractName is absent, the block exits with that id,
    // and tvLawyerName and tvTitle are never searched.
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

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvContractName;
      TextView tvContractName = rootView.findViewById(id);
      if (tvContractName == null) {
        break missingId;
      }

      id = R.id.tvLawyerName;
      TextView tvLawyerName = rootView.findViewById(id);
      if (tvLawyerName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only after all seven views were found. The cast requires the bound view to be a
      // LinearLayout.
      return new NimMessageItemFinishworkBinding((LinearLayout) rootView, ivIcon, layout, line,
          tvContent, tvContractName, tvLawyerName, tvTitle);
    }
    // The exception message holds the package-qualified name of the first id that could not be
    // found under rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
