/*
 * Binds the fragment_personal layout to eleven typed child fields under a ConstraintLayout root.
 * The children are three ConstraintLayouts, two LinearLayouts, a RoundedImageView, a RecyclerView
 * and four TextViews. Both inflate overloads inflate the layout detached, optionally add it to a
 * parent, and pass the root to bind. bind resolves the children in declaration order and builds
 * the binding only when all eleven are present. That keeps every public field non-null for as long
 * as the binding exists.
 */
package com.zennedor.lawclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zennedor.lawclient.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class FragmentPersonalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each field is the descendant found under the R.id of the same name. The constructor is reached
   * only after every lookup returned non-null.
   */
  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ConstraintLayout clUser;

  /**
   * Typed to the makeramen RoundedImageView, so the element under this id must be that class.
   * Otherwise the implicit cast of findViewById's result throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView imgHead;

  @NonNull
  public final LinearLayout linIn;

  /**
   * linMine is a ConstraintLayout, unlike linIn and linWorkOrder. Code that handles the lin fields
   * together can rely only on ViewGroup methods.
   */
  @NonNull
  public final ConstraintLayout linMine;

  @NonNull
  public final LinearLayout linWorkOrder;

  @NonNull
  public final RecyclerView rvFun;

  @NonNull
  public final TextView tvContractNum;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvTel;

  @NonNull
  public final TextView tvWorkNum;

  /**
   * Private, so bind is the only path to an instance, and no binding can exist with a missing
   * child.
   */
  private FragmentPersonalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cl1, @NonNull ConstraintLayout clUser,
      @NonNull RoundedImageView imgHead, @NonNull LinearLayout linIn,
      @NonNull ConstraintLayout linMine, @NonNull LinearLayout linWorkOrder,
      @NonNull RecyclerView rvFun, @NonNull TextView tvContractNum, @NonNull TextView tvNickName,
      @NonNull TextView tvTel, @NonNull TextView tvWorkNum) {
    this.rootView = rootView;
    this.cl1 = cl1;
    this.clUser = clUser;
    this.imgHead = imgHead;
    this.linIn = linIn;
    this.linMine = linMine;
    this.linWorkOrder = linWorkOrder;
    this.rvFun = rvFun;
    this.tvContractNum = tvContractNum;
    this.tvNickName = tvNickName;
    this.tvTel = tvTel;
    this.tvWorkNum = tvWorkNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only supplies layout
    // params. A true attachToParent needs a non-null parent for the manual addView.
    View root = inflater.inflate(R.layout.fragment_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // All eleven lookups must succeed to reach the return. Otherwise control falls through to the
    // error path below.
    missingId: {
      // findViewById searches the whole subtree, not just direct children. Lookup order fixes
      // which id is reported: if cl1 and tvTel are both absent, only cl1 is named.
      id = R.id.cl1;
      ConstraintLayout cl1 = rootView.findViewById(id);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.clUser;
      ConstraintLayout clUser = rootView.findViewById(id);
      if (clUser == null) {
        break missingId;
      }

      id = R.id.imgHead;
      RoundedImageView imgHead = rootView.findViewById(id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.linIn;
      LinearLayout linIn = rootView.findViewById(id);
      if (linIn == null) {
        break missingId;
      }

      id = R.id.linMine;
      ConstraintLayout linMine = rootView.findViewById(id);
      if (linMine == null) {
        break missingId;
      }

      id = R.id.linWorkOrder;
      LinearLayout linWorkOrder = rootView.findViewById(id);
      if (linWorkOrder == null) {
        break missingId;
      }

      id = R.id.rvFun;
      RecyclerView rvFun = rootView.findViewById(id);
      if (rvFun == null) {
        break missingId;
      }

      id = R.id.tvContractNum;
      TextView tvContractNum = rootView.findViewById(id);
      if (tvContractNum == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tvTel;
      TextView tvTel = rootView.findViewById(id);
      if (tvTel == null) {
        break missingId;
      }

      id = R.id.tvWorkNum;
      TextView tvWorkNum = rootView.findViewById(id);
      if (tvWorkNum == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every child is found. A root of
      // another type throws ClassCastException.
      return new FragmentPersonalBinding((ConstraintLayout) rootView, cl1, clUser, imgHead, linIn,
          linMine, linWorkOrder, rvFun, tvContractNum, tvNickName, tvTel, tvWorkNum);
    }
    // If tvWorkNum alone is absent, id still equals R.id.tvWorkNum, and the resolved name ends in
    // id/tvWorkNum.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
