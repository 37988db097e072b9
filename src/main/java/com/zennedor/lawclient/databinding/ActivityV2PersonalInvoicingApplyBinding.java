/*
 * Holds typed references to the views of the activity_v2_personal_invoicing_apply layout, so
 * callers read fields instead of repeating id lookups. Both inflate overloads build the view tree
 * from that layout and pass its root to bind. bind finds the three QMUIButton views, the
 * RecyclerView and the TitleView by id and hands them, with the root, to the private constructor.
 * bind also accepts a tree inflated elsewhere if its root is a LinearLayout that contains all five
 * ids; otherwise it throws before any binding is created.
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
import com.qmuiteam.qmui.layout.QMUIButton;

public final class ActivityV2PersonalInvoicingApplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIButton btnPuPiao;

  @NonNull
  public final QMUIButton btnSubmit;

  @NonNull
  public final QMUIButton btnZhuanPiao;

  @NonNull
  public final RecyclerView rcList;

  @NonNull
  public final TitleView titleBar;

  /**
   * Private, so each instance comes from bind with all five views already found to be non-null.
   */
  private ActivityV2PersonalInvoicingApplyBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIButton btnPuPiao, @NonNull QMUIButton btnSubmit,
      @NonNull QMUIButton btnZhuanPiao, @NonNull RecyclerView rcList,
      @NonNull TitleView titleBar) {
    this.rootView = rootView;
    this.btnPuPiao = btnPuPiao;
    this.btnSubmit = btnSubmit;
    this.btnZhuanPiao = btnZhuanPiao;
    this.rcList = rcList;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityV2PersonalInvoicingApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityV2PersonalInvoicingApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false here and the add is done below, so bind always receives the
    // layout's own root rather than the parent. The parent still supplies layout parameters. With
    // attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_v2_personal_invoicing_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityV2PersonalInvoicingApplyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in "id".
    int id;
    missingId: {
      id = R.id.btnPuPiao;
      QMUIButton btnPuPiao = rootView.findViewById(id);
      if (btnPuPiao == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      QMUIButton btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.btnZhuanPiao;
      QMUIButton btnZhuanPiao = rootView.findViewById(id);
      if (btnZhuanPiao == null) {
        break missingId;
      }

      id = R.id.rcList;
      RecyclerView rcList = rootView.findViewById(id);
      if (rcList == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleView titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; a root that is not a LinearLayout fails this
      // cast with ClassCastException.
      return new ActivityV2PersonalInvoicingApplyBinding((LinearLayout) rootView, btnPuPiao,
          btnSubmit, btnZhuanPiao, rcList, titleBar);
    }
    // Converts the id left by the break into its resource name, so a missing rcList, for example,
    // is reported by name; lookups after the missing view are never made.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
