/*
 * Collects typed references to the sixteen identified views in the activity_login layout under a
 * ConstraintLayout root: a back container, text views, a checkbox, two nested ConstraintLayouts,
 * two EditTexts, four ImageViews, a QMUIButton and two plain Views. inflate produces the view tree
 * from the resource and passes it to bind. bind checks every id in a set order before constructing
 * the holder. The holder's fields are final, so a binding either has every view or is never
 * created, since a missing id ends in an exception.
 */
package com.zennedor.lawclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zennedor.lawclient.R;
import com.qmuiteam.qmui.layout.QMUIButton;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout btnBack;

  @NonNull
  public final TextView btnOnkeyLogin;

  @NonNull
  public final CheckBox cbStatus;

  @NonNull
  public final ConstraintLayout clCode;

  @NonNull
  public final ConstraintLayout clTel;

  @NonNull
  public final EditText editCode;

  @NonNull
  public final EditText editTel;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final QMUIButton tvLogin;

  @NonNull
  public final View vSplit;

  @NonNull
  public final View vSplit2;

  /**
   * Private, so instances come only from bind. Arguments follow the lookup order used there, with
   * the root first.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout btnBack, @NonNull TextView btnOnkeyLogin, @NonNull CheckBox cbStatus,
      @NonNull ConstraintLayout clCode, @NonNull ConstraintLayout clTel,
      @NonNull EditText editCode, @NonNull EditText editTel, @NonNull ImageView img1,
      @NonNull ImageView img2, @NonNull ImageView imgClose, @NonNull ImageView imgLogo,
      @NonNull TextView tvAgreement, @NonNull TextView tvGetCode, @NonNull QMUIButton tvLogin,
      @NonNull View vSplit, @NonNull View vSplit2) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnOnkeyLogin = btnOnkeyLogin;
    this.cbStatus = cbStatus;
    this.clCode = clCode;
    this.clTel = clTel;
    this.editCode = editCode;
    this.editTel = editTel;
    this.img1 = img1;
    this.img2 = img2;
    this.imgClose = imgClose;
    this.imgLogo = imgLogo;
    this.tvAgreement = tvAgreement;
    this.tvGetCode = tvGetCode;
    this.tvLogin = tvLogin;
    this.vSplit = vSplit;
    this.vSplit2 = vSplit2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root. This is the view an activity would pass to setContentView.
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so root layout_* attributes are not applied at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false yields correctly typed layout params for the root while still
    // returning the root itself.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true, because addView is invoked
      // on it unconditionally.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump to the shared error path. The current id is
    // preserved because it is assigned before each search.
    missingId: {
      id = R.id.btnBack;
      // findViewById searches the root and its descendants. The declared type acts as a cast, so a
      // mismatched class throws ClassCastException.
      RelativeLayout btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnOnkeyLogin;
      TextView btnOnkeyLogin = rootView.findViewById(id);
      if (btnOnkeyLogin == null) {
        break missingId;
      }

      id = R.id.cbStatus;
      CheckBox cbStatus = rootView.findViewById(id);
      if (cbStatus == null) {
        break missingId;
      }

      id = R.id.clCode;
      // clCode and clTel are ConstraintLayouts nested inside the root, looked up like any other
      // child; only the outer root is cast separately below.
      ConstraintLayout clCode = rootView.findViewById(id);
      if (clCode == null) {
        break missingId;
      }

      id = R.id.clTel;
      ConstraintLayout clTel = rootView.findViewById(id);
      if (clTel == null) {
        break missingId;
      }

      id = R.id.editCode;
      EditText editCode = rootView.findViewById(id);
      if (editCode == null) {
        break missingId;
      }

      id = R.id.editTel;
      EditText editTel = rootView.findViewById(id);
      if (editTel == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = rootView.findViewById(id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView imgLogo = rootView.findViewById(id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      TextView tvAgreement = rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvGetCode;
      TextView tvGetCode = rootView.findViewById(id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      QMUIButton tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.vSplit;
      // vSplit and vSplit2 are held as plain View, so any view class carrying these ids satisfies
      // the lookup.
      View vSplit = rootView.findViewById(id);
      if (vSplit == null) {
        break missingId;
      }

      id = R.id.vSplit2;
      View vSplit2 = rootView.findViewById(id);
      if (vSplit2 == null) {
        break missingId;
      }

      // Runs only after all sixteen lookups succeed. The cast requires the root to be a
      // ConstraintLayout.
      return new ActivityLoginBinding((ConstraintLayout) rootView, btnBack, btnOnkeyLogin, cbStatus,
          clCode, clTel, editCode, editTel, img1, img2, imgClose, imgLogo, tvAgreement, tvGetCode,
          tvLogin, vSplit, vSplit2);
    }
    // Reports only the first missing view in lookup order; for example, if both editCode and
    // tvLogin are absent, the message names editCode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
