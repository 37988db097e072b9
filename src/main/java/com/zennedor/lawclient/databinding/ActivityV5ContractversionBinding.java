/*
 * Binds the activity_v5_contractversion layout, whose LinearLayout root holds a QMUIButton, a
 * TextView, four EditTexts and a TitleView, to typed final fields. inflate inflates the layout
 * detached, optionally adds it to a parent, and hands the root to bind. bind looks up all seven
 * children in a fixed order and either throws on the first gap or calls the private constructor.
 * Callers reach the views only through the fields and getRoot.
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

public final class ActivityV5ContractversionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIButton btnConfirm;

  @NonNull
  public final TextView btnSelectBanben;

  @NonNull
  public final EditText etInputfxjz;

  @NonNull
  public final EditText etInputjj;

  @NonNull
  public final EditText etInputsmfw;

  @NonNull
  public final EditText etInputssf;

  @NonNull
  public final TitleView titleBar;

  /**
   * Private constructor; bind is the only caller, and it passes views it has already found, so no
   * field can be null.
   */
  private ActivityV5ContractversionBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIButton btnConfirm, @NonNull TextView btnSelectBanben,
      @NonNull EditText etInputfxjz, @NonNull EditText etInputjj, @NonNull EditText etInputsmfw,
      @NonNull EditText etInputssf, @NonNull TitleView titleBar) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnSelectBanben = btnSelectBanben;
    this.etInputfxjz = etInputfxjz;
    this.etInputjj = etInputjj;
    this.etInputsmfw = etInputsmfw;
    this.etInputssf = etInputssf;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityV5ContractversionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the no-parent case: the root is inflated standalone and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityV5ContractversionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done separately below so that the same bind path runs either way. A null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_v5_contractversion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityV5ContractversionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnConfirm;
      // Each lookup searches the whole subtree under rootView. Because the checks stop at the
      // first failure, a layout missing both etInputjj and etInputssf reports only etInputjj.
      QMUIButton btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnSelectBanben;
      TextView btnSelectBanben = rootView.findViewById(id);
      if (btnSelectBanben == null) {
        break missingId;
      }

      id = R.id.etInputfxjz;
      EditText etInputfxjz = rootView.findViewById(id);
      if (etInputfxjz == null) {
        break missingId;
      }

      id = R.id.etInputjj;
      EditText etInputjj = rootView.findViewById(id);
      if (etInputjj == null) {
        break missingId;
      }

      id = R.id.etInputsmfw;
      EditText etInputsmfw = rootView.findViewById(id);
      if (etInputsmfw == null) {
        break missingId;
      }

      id = R.id.etInputssf;
      EditText etInputssf = rootView.findViewById(id);
      if (etInputssf == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleView titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast fails with ClassCastException if
      // rootView is not a LinearLayout.
      return new ActivityV5ContractversionBinding((LinearLayout) rootView, btnConfirm,
          btnSelectBanben, etInputfxjz, etInputjj, etInputsmfw, etInputssf, titleBar);
    }
    // id still holds the last id tried, which is the missing one; getResourceName turns it into
    // "package:id/name" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
