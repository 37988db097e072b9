/*
 * Binds the views of the activity_server_obj_add layout to typed final fields, so callers reach
 * them without doing their own lookups. Callers either inflate the layout through one of the two
 * inflate methods, both of which end in bind, or pass an already inflated root to bind directly.
 * bind looks up fourteen child views in a fixed order. It constructs the binding only when every
 * one of them was found, and otherwise throws with the resource name of the first missing id.
 * Every field is assigned once, in the private constructor, and never changes afterwards.
 */
package com.zennedor.lawclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.baselib.custom.TitleView;
import com.zennedor.lawclient.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qmuiteam.qmui.layout.QMUIButton;

public final class ActivityServerObjAddBinding implements ViewBinding {
  /**
   * The layout root is kept private and exposed only through getRoot. bind casts the view it
   * receives to ConstraintLayout, so a root of any other type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIButton btnSubmit;

  @NonNull
  public final EditText editCardNo;

  @NonNull
  public final EditText editCompanyName;

  /**
   * Declared as TextView rather than EditText, unlike the neighbouring edit fields, so callers get
   * only TextView methods on it.
   */
  @NonNull
  public final TextView editJobType;

  @NonNull
  public final EditText editLegalName;

  @NonNull
  public final EditText editName;

  @NonNull
  public final EditText editTel;

  @NonNull
  public final RoundedImageView imgBusiness;

  @NonNull
  public final LinearLayout linCompany;

  @NonNull
  public final LinearLayout linPerson;

  @NonNull
  public final RadioButton rbCompany;

  @NonNull
  public final RadioButton rbPerson;

  @NonNull
  public final RadioGroup rbType;

  @NonNull
  public final TitleView titleView;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private ActivityServerObjAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIButton btnSubmit, @NonNull EditText editCardNo, @NonNull EditText editCompanyName,
      @NonNull TextView editJobType, @NonNull EditText editLegalName, @NonNull EditText editName,
      @NonNull EditText editTel, @NonNull RoundedImageView imgBusiness,
      @NonNull LinearLayout linCompany, @NonNull LinearLayout linPerson,
      @NonNull RadioButton rbCompany, @NonNull RadioButton rbPerson, @NonNull RadioGroup rbType,
      @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.editCardNo = editCardNo;
    this.editCompanyName = editCompanyName;
    this.editJobType = editJobType;
    this.editLegalName = editLegalName;
    this.editName = editName;
    this.editTel = editTel;
    this.imgBusiness = imgBusiness;
    this.linCompany = linCompany;
    this.linPerson = linPerson;
    this.rbCompany = rbCompany;
    this.rbPerson = rbPerson;
    this.rbType = rbType;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is attached
   * nowhere.
   */
  @NonNull
  public static ActivityServerObjAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServerObjAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. attachToRoot
    // is false, so the returned view is always the layout root itself, which is what bind expects
    // to receive.
    View root = inflater.inflate(R.layout.activity_server_obj_add, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServerObjAddBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the constructor call and falls through to the throw. Only
    // the successful path returns from inside the block.
    missingId: {
      id = R.id.btnSubmit;
      QMUIButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.editCardNo;
      EditText editCardNo = ViewBindings.findChildViewById(rootView, id);
      if (editCardNo == null) {
        break missingId;
      }

      id = R.id.editCompanyName;
      EditText editCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (editCompanyName == null) {
        break missingId;
      }

      id = R.id.editJobType;
      TextView editJobType = ViewBindings.findChildViewById(rootView, id);
      if (editJobType == null) {
        break missingId;
      }

      id = R.id.editLegalName;
      EditText editLegalName = ViewBindings.findChildViewById(rootView, id);
      if (editLegalName == null) {
        break missingId;
      }

      id = R.id.editName;
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.editTel;
      EditText editTel = ViewBindings.findChildViewById(rootView, id);
      if (editTel == null) {
        break missingId;
      }

      id = R.id.imgBusiness;
      RoundedImageView imgBusiness = ViewBindings.findChildViewById(rootView, id);
      if (imgBusiness == null) {
        break missingId;
      }

      id = R.id.linCompany;
      LinearLayout linCompany = ViewBindings.findChildViewById(rootView, id);
      if (linCompany == null) {
        break missingId;
      }

      id = R.id.linPerson;
      LinearLayout linPerson = ViewBindings.findChildViewById(rootView, id);
      if (linPerson == null) {
        break missingId;
      }

      id = R.id.rbCompany;
      RadioButton rbCompany = ViewBindings.findChildViewById(rootView, id);
      if (rbCompany == null) {
        break missingId;
      }

      id = R.id.rbPerson;
      RadioButton rbPerson = ViewBindings.findChildViewById(rootView, id);
      if (rbPerson == null) {
        break missingId;
      }

      id = R.id.rbType;
      RadioGroup rbType = ViewBindings.findChildViewById(rootView, id);
      if (rbType == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups have returned non-null views.
      return new ActivityServerObjAddBinding((ConstraintLayout) rootView, btnSubmit, editCardNo,
          editCompanyName, editJobType, editLegalName, editName, editTel, imgBusiness, linCompany,
          linPerson, rbCompany, rbPerson, rbType, titleView);
    }
    // getResourceName turns the numeric id back into a readable name. For example, if editCardNo
    // is absent, btnSubmit has already been found, id still holds R.id.editCardNo, and the message
    // ends with the package name followed by ":id/editCardNo".
    String missingId = rootView.getResources().getResourceName(id);
    // The message names only the first missing view, because the lookups after it never ran.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
