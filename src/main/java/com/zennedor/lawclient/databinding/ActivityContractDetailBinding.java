/*
 * Binds the activity_contract_detail layout, the largest in this set with sixteen required
 * children. These include clickable-looking text and image views, a list, a NestedScrollView and
 * many detail TextViews. inflate builds the tree and hands it to bind. bind looks up each child in
 * a fixed order, and the first absent one aborts the whole bind with a NullPointerException naming
 * it. A returned binding therefore always has every field populated.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.baselib.custom.TitleView;
import com.zennedor.lawclient.R;

public final class ActivityContractDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The btn fields are TextView or ImageView, not Button; any click handling has to be attached to
   * these views by the caller.
   */
  @NonNull
  public final TextView btnAuthority;

  @NonNull
  public final TextView btnCall;

  @NonNull
  public final ImageView btnGroup;

  @NonNull
  public final TextView btnRenew;

  @NonNull
  public final TextView btnScreen;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView rcList;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvServerCompany;

  @NonNull
  public final TextView tvTime;

  /**
   * Parameter order is positional and must stay in step with the long argument list in bind.
   * Swapping two fields of the same type, such as tvName and tvNo, would compile and silently bind
   * the wrong views.
   */
  private ActivityContractDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAuthority, @NonNull TextView btnCall, @NonNull ImageView btnGroup,
      @NonNull TextView btnRenew, @NonNull TextView btnScreen, @NonNull ImageView ivImg,
      @NonNull View line, @NonNull RecyclerView rcList, @NonNull NestedScrollView scrollView,
      @NonNull TitleView titleView, @NonNull TextView tvDay, @NonNull TextView tvName,
      @NonNull TextView tvNo, @NonNull TextView tvPrice, @NonNull TextView tvServerCompany,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnAuthority = btnAuthority;
    this.btnCall = btnCall;
    this.btnGroup = btnGroup;
    this.btnRenew = btnRenew;
    this.btnScreen = btnScreen;
    this.ivImg = ivImg;
    this.line = line;
    this.rcList = rcList;
    this.scrollView = scrollView;
    this.titleView = titleView;
    this.tvDay = tvDay;
    this.tvName = tvName;
    this.tvNo = tvNo;
    this.tvPrice = tvPrice;
    this.tvServerCompany = tvServerCompany;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContractDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContractDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach off gives the root the parent's layout params; the
    // conditional addView below does the attaching, so the returned binding always wraps this
    // root.
    View root = inflater.inflate(R.layout.activity_contract_detail, parent, false);
    // attachToParent true needs a non-null parent; the single-argument inflate passes null and
    // false together.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContractDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    // Checks run in declaration order, from btnAuthority through tvTime, and the first null ends
    // the block with id still set. For example, if tvNo and tvTime are both absent, tvNo is
    // reported and tvTime is never looked up.
    missingId: {
      id = R.id.btnAuthority;
      TextView btnAuthority = ViewBindings.findChildViewById(rootView, id);
      if (btnAuthority == null) {
        break missingId;
      }

      id = R.id.btnCall;
      TextView btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btnGroup;
      ImageView btnGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnGroup == null) {
        break missingId;
      }

      id = R.id.btnRenew;
      TextView btnRenew = ViewBindings.findChildViewById(rootView, id);
      if (btnRenew == null) {
        break missingId;
      }

      id = R.id.btnScreen;
      TextView btnScreen = ViewBindings.findChildViewById(rootView, id);
      if (btnScreen == null) {
        break missingId;
      }

      id = R.id.ivImg;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rcList;
      RecyclerView rcList = ViewBindings.findChildViewById(rootView, id);
      if (rcList == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNo;
      TextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvServerCompany;
      TextView tvServerCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvServerCompany == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned views. The cast requires a ConstraintLayout
      // root.
      return new ActivityContractDetailBinding((ConstraintLayout) rootView, btnAuthority, btnCall,
          btnGroup, btnRenew, btnScreen, ivImg, line, rcList, scrollView, titleView, tvDay, tvName,
          tvNo, tvPrice, tvServerCompany, tvTime);
    }
    // Turns the numeric id left by the failed step into a readable resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
