/*
 * Binds a LinearLayout-rooted layout with nine required children: a RelativeLayout, two
 * ImageViews, a RoundedImageView, a FrameLayout, two RecyclerViews and two TextViews. Callers get
 * an instance through either inflate overload or directly through bind. Every path ends in bind,
 * which resolves the children in a fixed order and stops at the first one absent. The fields are
 * final, so the binding keeps the views found when bind ran and does not look them up again if the
 * tree later changes.
 */
package com.zennedor.lawclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.lawclient.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class FragmentV2PersonalBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnInfo;

  @NonNull
  public final ImageView btnServiceObj;

  @NonNull
  public final ImageView btnVip;

  @NonNull
  public final RoundedImageView imgHead;

  @NonNull
  public final FrameLayout layoutTop;

  @NonNull
  public final RecyclerView rcdataList;

  @NonNull
  public final RecyclerView rctoolsList;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvTel;

  private FragmentV2PersonalBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout btnInfo, @NonNull ImageView btnServiceObj,
      @NonNull ImageView btnVip, @NonNull RoundedImageView imgHead,
      @NonNull FrameLayout layoutTop, @NonNull RecyclerView rcdataList,
      @NonNull RecyclerView rctoolsList, @NonNull TextView tvNickName, @NonNull TextView tvTel) {
    this.rootView = rootView;
    this.btnInfo = btnInfo;
    this.btnServiceObj = btnServiceObj;
    this.btnVip = btnVip;
    this.imgHead = imgHead;
    this.layoutTop = layoutTop;
    this.rcdataList = rcdataList;
    this.rctoolsList = rctoolsList;
    this.tvNickName = tvNickName;
    this.tvTel = tvTel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentV2PersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentV2PersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here. When a parent is given, the inflater uses it to build layout params
    // for the root even though attachment is deferred.
    View root = inflater.inflate(R.layout.fragment_v2_personal, parent, false);
    if (attachToParent) {
      // Attaches only after inflation succeeds. A null parent with attachToParent true would throw
      // here before bind is reached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentV2PersonalBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in declaration order, so when several views are absent the exception names the
      // earliest one, starting with btnInfo.
      id = R.id.btnInfo;
      RelativeLayout btnInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnInfo == null) {
        break missingId;
      }

      id = R.id.btnServiceObj;
      ImageView btnServiceObj = ViewBindings.findChildViewById(rootView, id);
      if (btnServiceObj == null) {
        break missingId;
      }

      id = R.id.btnVip;
      ImageView btnVip = ViewBindings.findChildViewById(rootView, id);
      if (btnVip == null) {
        break missingId;
      }

      id = R.id.imgHead;
      RoundedImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.layoutTop;
      FrameLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.rcdataList;
      RecyclerView rcdataList = ViewBindings.findChildViewById(rootView, id);
      if (rcdataList == null) {
        break missingId;
      }

      id = R.id.rctoolsList;
      RecyclerView rctoolsList = ViewBindings.findChildViewById(rootView, id);
      if (rctoolsList == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tvTel;
      TextView tvTel = ViewBindings.findChildViewById(rootView, id);
      if (tvTel == null) {
        break missingId;
      }

      // The cast happens only after all nine lookups. A root that is not a LinearLayout fails with
      // ClassCastException instead of the missing-view message.
      return new FragmentV2PersonalBinding((LinearLayout) rootView, btnInfo, btnServiceObj, btnVip,
          imgHead, layoutTop, rcdataList, rctoolsList, tvNickName, tvTel);
    }
    // getResourceName turns the saved id into its full package:type/entry name for the message.
    // For example, it names tvTel if only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
