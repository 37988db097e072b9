/*
 * Binds the contract-renewal screen layout to typed fields. inflate builds the view tree from
 * R.layout.activity_v2_contract_renewal and hands it to bind. bind looks up each required child by
 * id and passes them all to the private constructor. Both entry points end in bind, so a layout
 * missing any listed id throws instead of yielding a binding with null fields.
 */
package com.zennedor.lawclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennedor.baselib.custom.TitleView;
import com.zennedor.lawclient.R;
import com.qmuiteam.qmui.layout.QMUIButton;

public final class ActivityV2ContractRenewalBinding implements ViewBinding {
  /**
   * Holds the same object as layout; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final QMUIButton btnPay;

  @NonNull
  public final TextView btnSelectBanben;

  @NonNull
  public final TextView btnSelectYear;

  /**
   * This field is not looked up by id: bind assigns the root view itself, so it and rootView refer
   * to one RelativeLayout.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final RadioGroup rbGroup;

  @NonNull
  public final RadioButton rbWx;

  @NonNull
  public final RadioButton rbZfb;

  @NonNull
  public final TitleView titleBar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPayMoney;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTel;

  @NonNull
  public final TextView tvType;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityV2ContractRenewalBinding(@NonNull RelativeLayout rootView,
      @NonNull QMUIButton btnPay, @NonNull TextView btnSelectBanben,
      @NonNull TextView btnSelectYear, @NonNull RelativeLayout layout,
      @NonNull RadioGroup rbGroup, @NonNull RadioButton rbWx, @NonNull RadioButton rbZfb,
      @NonNull TitleView titleBar, @NonNull TextView tvName, @NonNull TextView tvPayMoney,
      @NonNull TextView tvPrice, @NonNull TextView tvTel, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.btnSelectBanben = btnSelectBanben;
    this.btnSelectYear = btnSelectYear;
    this.layout = layout;
    this.rbGroup = rbGroup;
    this.rbWx = rbWx;
    this.rbZfb = rbZfb;
    this.titleBar = titleBar;
    this.tvName = tvName;
    this.tvPayMoney = tvPayMoney;
    this.tvPrice = tvPrice;
    this.tvTel = tvTel;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityV2ContractRenewalBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityV2ContractRenewalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching; the parent is still passed so the root's layout
    // params fit that container, and the add happens by hand below. When attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_v2_contract_renewal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a required view is missing, the root has already been
    // added to parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityV2ContractRenewalBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    // Each step stores the id before its lookup, so a break leaves id holding the view that was
    // not found. For example, if btnPay and btnSelectBanben resolve but btnSelectYear does not,
    // the third break exits with id equal to R.id.btnSelectYear.
    missingId: {
      id = R.id.btnPay;
      QMUIButton btnPay = rootView.findViewById(id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.btnSelectBanben;
      TextView btnSelectBanben = rootView.findViewById(id);
      if (btnSelectBanben == null) {
        break missingId;
      }

      id = R.id.btnSelectYear;
      TextView btnSelectYear = rootView.findViewById(id);
      if (btnSelectYear == null) {
        break missingId;
      }

      // The root is cast rather than searched; a root that is not a RelativeLayout throws
      // ClassCastException here, after the first three lookups have succeeded.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.rbGroup;
      RadioGroup rbGroup = rootView.findViewById(id);
      if (rbGroup == null) {
        break missingId;
      }

      id = R.id.rbWx;
      RadioButton rbWx = rootView.findViewById(id);
      if (rbWx == null) {
        break missingId;
      }

      id = R.id.rbZfb;
      RadioButton rbZfb = rootView.findViewById(id);
      if (rbZfb == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleView titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPayMoney;
      TextView tvPayMoney = rootView.findViewById(id);
      if (tvPayMoney == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvTel;
      TextView tvTel = rootView.findViewById(id);
      if (tvTel == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view.
      return new ActivityV2ContractRenewalBinding((RelativeLayout) rootView, btnPay,
          btnSelectBanben, btnSelectYear, layout, rbGroup, rbWx, rbZfb, titleBar, tvName,
          tvPayMoney, tvPrice, tvTel, tvType);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the missing view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
