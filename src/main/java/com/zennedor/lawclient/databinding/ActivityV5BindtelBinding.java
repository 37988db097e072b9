/*
 * Wraps the activity_v5_bindtel layout, whose LinearLayout root holds a QMUIButton, a TextView,
 * two EditTexts and a TitleView, and exposes each as a non-null final field. Both inflate
 * overloads inflate the layout without attaching it, then pass the root to bind. bind looks up
 * every child by id, throws naming the first one that is missing, and otherwise builds the
 * instance through the private constructor. getRoot returns that same root view.
 */
package com.zennedor.lawclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennedor.baselib.custom.TitleView;
import com.zennedor.lawclient.R;
import com.qmuiteam.qmui.layout.QMUIButton;

public final class ActivityV5BindtelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIButton btnLogin;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final EditText etInputCode;

  @NonNull
  public final EditText etInputTel;

  @NonNull
  public final TitleView titleBar;

  /**
   * Private, so instances come only from bind, which has already checked that every argument
   * exists in the tree.
   */
  private ActivityV5BindtelBinding(@NonNull LinearLayout rootView, @NonNull QMUIButton btnLogin,
      @NonNull TextView btnSend, @NonNull EditText etInputCode, @NonNull EditText etInputTel,
      @NonNull TitleView titleBar) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnSend = btnSend;
    this.etInputCode = etInputCode;
    this.etInputTel = etInputTel;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityV5BindtelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot resolve the root's layout_* attributes against a
    // container, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityV5BindtelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when a parent is given, so the parent only supplies
    // layout params; the actual add happens below. Asking for attachToParent with a null parent
    // fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_v5_bindtel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityV5BindtelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnLogin;
      // findViewById searches rootView and all its descendants, so the id can sit at any depth.
      // Checks run in field order: if btnSend and etInputTel are both absent, the message names
      // btnSend.
      QMUIButton btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnSend;
      TextView btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.etInputCode;
      EditText etInputCode = rootView.findViewById(id);
      if (etInputCode == null) {
        break missingId;
      }

      id = R.id.etInputTel;
      EditText etInputTel = rootView.findViewById(id);
      if (etInputTel == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleView titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; binding another view type that contains
      // these ids throws ClassCastException here.
      return new ActivityV5BindtelBinding((LinearLayout) rootView, btnLogin, btnSend, etInputCode,
          etInputTel, titleBar);
    }
    // getResourceName gives the "package:id/name" form of the id that failed, so the message shows
    // a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
