/*
 * Gives typed access to a RelativeLayout, a QMUIButton, two TextViews and a CheckBox in the
 * activity_onekey_login layout, whose root must be a LinearLayout. inflate creates the tree and
 * passes the root to bind, which looks the five views up by id in order, throws naming the first
 * missing id, and otherwise builds a holder of public final fields.
 */
package com.zennedor.lawclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennedor.lawclient.R;
import com.qmuiteam.qmui.layout.QMUIButton;

public final class ActivityOnekeyLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnBack;

  @NonNull
  public final QMUIButton btnLogin;

  @NonNull
  public final TextView btnOtherLogin;

  @NonNull
  public final TextView btnWxLogin;

  @NonNull
  public final CheckBox tvAgreement;

  /**
   * Private, so every instance comes from bind with all five views present.
   */
  private ActivityOnekeyLoginBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout btnBack, @NonNull QMUIButton btnLogin,
      @NonNull TextView btnOtherLogin, @NonNull TextView btnWxLogin, @NonNull CheckBox tvAgreement) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnLogin = btnLogin;
    this.btnOtherLogin = btnOtherLogin;
    this.btnWxLogin = btnWxLogin;
    this.tvAgreement = tvAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnekeyLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnekeyLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives the layout root, not the parent; attaching is
    // done by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_onekey_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnekeyLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnBack;
      // Each declared type is what the layout must provide: btnBack as a RelativeLayout,
      // btnOtherLogin and btnWxLogin as TextView and tvAgreement as CheckBox, or subclasses of
      // these; a mismatch throws ClassCastException on assignment.
      RelativeLayout btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      QMUIButton btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnOtherLogin;
      TextView btnOtherLogin = rootView.findViewById(id);
      if (btnOtherLogin == null) {
        break missingId;
      }

      id = R.id.btnWxLogin;
      TextView btnWxLogin = rootView.findViewById(id);
      if (btnWxLogin == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      CheckBox tvAgreement = rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      return new ActivityOnekeyLoginBinding((LinearLayout) rootView, btnBack, btnLogin,
          btnOtherLogin, btnWxLogin, tvAgreement);
    }
    // Example: if btnLogin is absent, id is left at R.id.btnLogin, the message gives its
    // package:id/name, and the three later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
