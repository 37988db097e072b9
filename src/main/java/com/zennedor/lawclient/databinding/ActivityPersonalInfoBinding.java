/*
 * Binds the activity_personal_info layout to typed references for each of its required views. Both
 * inflate overloads build the tree from the layout resource and pass its root to bind. bind looks
 * up every required id under that root and calls the private constructor only once all of them are
 * found. The object then holds one final field per view, so callers use the widgets without their
 * own lookups. If any id is absent, bind throws instead of returning a partial binding.
 */
package com.zennedor.lawclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class ActivityPersonalInfoBinding implements ViewBinding {
  /**
   * Top of the inflated tree and the value getRoot returns; clRoot holds this same object, so the
   * two fields name one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIButton btnHome;

  @NonNull
  public final ConstraintLayout clBirth;

  @NonNull
  public final ConstraintLayout clChangeUser;

  @NonNull
  public final ConstraintLayout clLogout;

  @NonNull
  public final ConstraintLayout clNickname;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clSex;

  @NonNull
  public final ConstraintLayout clUnregUser;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final ImageView img4;

  @NonNull
  public final ImageView img6;

  @NonNull
  public final ImageView img7;

  @NonNull
  public final ImageView img8;

  @NonNull
  public final RoundedImageView imgHead;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvBirth;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvSex;

  /**
   * Private, so bind is the only caller, which keeps the rule that every field points at a view
   * found in one tree.
   */
  private ActivityPersonalInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIButton btnHome, @NonNull ConstraintLayout clBirth,
      @NonNull ConstraintLayout clChangeUser, @NonNull ConstraintLayout clLogout,
      @NonNull ConstraintLayout clNickname, @NonNull ConstraintLayout clRoot,
      @NonNull ConstraintLayout clSex, @NonNull ConstraintLayout clUnregUser,
      @NonNull ImageView img1, @NonNull ImageView img2, @NonNull ImageView img3,
      @NonNull ImageView img4, @NonNull ImageView img6, @NonNull ImageView img7,
      @NonNull ImageView img8, @NonNull RoundedImageView imgHead, @NonNull TitleView titleView,
      @NonNull TextView tvBirth, @NonNull TextView tvNickName, @NonNull TextView tvSex) {
    this.rootView = rootView;
    this.btnHome = btnHome;
    this.clBirth = clBirth;
    this.clChangeUser = clChangeUser;
    this.clLogout = clLogout;
    this.clNickname = clNickname;
    this.clRoot = clRoot;
    this.clSex = clSex;
    this.clUnregUser = clUnregUser;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.img4 = img4;
    this.img6 = img6;
    this.img7 = img7;
    this.img8 = img8;
    this.imgHead = imgHead;
    this.titleView = titleView;
    this.tvBirth = tvBirth;
    this.tvNickName = tvNickName;
    this.tvSex = tvSex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that bind received, typed as ConstraintLayout to satisfy the
    // ViewBinding contract.
    return rootView;
  }

  @NonNull
  public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a container
    // and the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so LayoutInflater can build layout params for
    // the root from it without adding it; adding happens below only when asked.
    View root = inflater.inflate(R.layout.activity_personal_info, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalInfoBinding bind(@NonNull View rootView) {
    // Holds the id being looked up at each step, so the code after the labeled block can name the
    // exact view that was absent.
    int id;
    // Any null lookup breaks out of this block and skips the constructor; lookups run in field
    // order, so if both btnHome and clBirth were absent only btnHome would be reported.
    missingId: {
      id = R.id.btnHome;
      QMUIButton btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.clBirth;
      ConstraintLayout clBirth = ViewBindings.findChildViewById(rootView, id);
      if (clBirth == null) {
        break missingId;
      }

      id = R.id.clChangeUser;
      ConstraintLayout clChangeUser = ViewBindings.findChildViewById(rootView, id);
      if (clChangeUser == null) {
        break missingId;
      }

      id = R.id.clLogout;
      ConstraintLayout clLogout = ViewBindings.findChildViewById(rootView, id);
      if (clLogout == null) {
        break missingId;
      }

      id = R.id.clNickname;
      ConstraintLayout clNickname = ViewBindings.findChildViewById(rootView, id);
      if (clNickname == null) {
        break missingId;
      }

      // No lookup here, because the layout's root is itself clRoot; the cast throws
      // ClassCastException if the root is some other view type.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.clSex;
      ConstraintLayout clSex = ViewBindings.findChildViewById(rootView, id);
      if (clSex == null) {
        break missingId;
      }

      id = R.id.clUnregUser;
      ConstraintLayout clUnregUser = ViewBindings.findChildViewById(rootView, id);
      if (clUnregUser == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img3;
      ImageView img3 = ViewBindings.findChildViewById(rootView, id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.img4;
      ImageView img4 = ViewBindings.findChildViewById(rootView, id);
      if (img4 == null) {
        break missingId;
      }

      id = R.id.img6;
      ImageView img6 = ViewBindings.findChildViewById(rootView, id);
      if (img6 == null) {
        break missingId;
      }

      id = R.id.img7;
      ImageView img7 = ViewBindings.findChildViewById(rootView, id);
      if (img7 == null) {
        break missingId;
      }

      id = R.id.img8;
      ImageView img8 = ViewBindings.findChildViewById(rootView, id);
      if (img8 == null) {
        break missingId;
      }

      id = R.id.imgHead;
      RoundedImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvBirth;
      TextView tvBirth = ViewBindings.findChildViewById(rootView, id);
      if (tvBirth == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tvSex;
      TextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so all arguments are non-null.
      return new ActivityPersonalInfoBinding((ConstraintLayout) rootView, btnHome, clBirth,
          clChangeUser, clLogout, clNickname, clRoot, clSex, clUnregUser, img1, img2, img3, img4,
          img6, img7, img8, imgHead, titleView, tvBirth, tvNickName, tvSex);
    }
    // Converts the saved integer id into its full resource name in package:type/entry form, so the
    // message names the layout entry instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull return of bind and of both
    // inflate overloads true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
