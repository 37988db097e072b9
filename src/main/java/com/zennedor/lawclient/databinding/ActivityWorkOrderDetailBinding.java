/*
 * Binds the activity_work_order_detail layout: a ConstraintLayout root with fifteen child views
 * (text views, an image view, a LinearLayout, two RecyclerViews, a NestedScrollView and a
 * TitleView) held as non-null final fields. inflate inflates the layout without attaching it, adds
 * it to a parent only on request, and passes the root to bind. bind looks up the fifteen ids one
 * after another in a fixed order. It stops at the first id it cannot find and throws a
 * NullPointerException naming it; only when all are present does it call the private constructor.
 * A binding therefore never holds a null view.
 */
package com.zennedor.lawclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zennedor.baselib.custom.TitleView;
import com.zennedor.lawclient.R;

public final class ActivityWorkOrderDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnDetail;

  @NonNull
  public final TextView btnUrgent;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final LinearLayout layoutFile;

  @NonNull
  public final RecyclerView rvEnclosure;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvPayPrice;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, and called only from bind after all fifteen lookups succeed. The argument order must
   * match the order in bind's return statement, because the parameters include many of the same
   * type, such as ten TextViews, and a swap would still compile.
   */
  private ActivityWorkOrderDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnDetail, @NonNull TextView btnUrgent, @NonNull ImageView ivImg,
      @NonNull LinearLayout layoutFile, @NonNull RecyclerView rvEnclosure,
      @NonNull RecyclerView rvList, @NonNull NestedScrollView scrollView,
      @NonNull TitleView titleView, @NonNull TextView tvContent, @NonNull TextView tvCreateTime,
      @NonNull TextView tvName, @NonNull TextView tvPay, @NonNull TextView tvPayPrice,
      @NonNull TextView tvStatus, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnDetail = btnDetail;
    this.btnUrgent = btnUrgent;
    this.ivImg = ivImg;
    this.layoutFile = layoutFile;
    this.rvEnclosure = rvEnclosure;
    this.rvList = rvList;
    this.scrollView = scrollView;
    this.titleView = titleView;
    this.tvContent = tvContent;
    this.tvCreateTime = tvCreateTime;
    this.tvName = tvName;
    this.tvPay = tvPay;
    this.tvPayPrice = tvPayPrice;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_* attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, since attachToRoot is false; the conditional
    // addView performs the attach. With attachToParent true and a null parent, addView throws.
    View root = inflater.inflate(R.layout.activity_work_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkOrderDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each findViewById searches the root and all its descendants, so views inside the scroll
      // view are found as well. The checks follow field order, so with btnUrgent and tvTime both
      // missing, the exception names btnUrgent.
      id = R.id.btnDetail;
      TextView btnDetail = rootView.findViewById(id);
      if (btnDetail == null) {
        break missingId;
      }

      id = R.id.btnUrgent;
      TextView btnUrgent = rootView.findViewById(id);
      if (btnUrgent == null) {
        break missingId;
      }

      id = R.id.ivImg;
      ImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.layoutFile;
      LinearLayout layoutFile = rootView.findViewById(id);
      if (layoutFile == null) {
        break missingId;
      }

      id = R.id.rvEnclosure;
      RecyclerView rvEnclosure = rootView.findViewById(id);
      if (rvEnclosure == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      // The scroll view is found by its own id, separately from the views it may contain; each
      // required id is checked on its own.
      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvCreateTime;
      TextView tvCreateTime = rootView.findViewById(id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPay;
      TextView tvPay = rootView.findViewById(id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tvPayPrice;
      TextView tvPayPrice = rootView.findViewById(id);
      if (tvPayPrice == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when none of the fifteen lookups returned null. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ActivityWorkOrderDetailBinding((ConstraintLayout) rootView, btnDetail, btnUrgent,
          ivImg, layoutFile, rvEnclosure, rvList, scrollView, titleView, tvContent, tvCreateTime,
          tvName, tvPay, tvPayPrice, tvStatus, tvTime);
    }
    // id still holds the id that failed; getResourceName gives its "package:id/name" form for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
