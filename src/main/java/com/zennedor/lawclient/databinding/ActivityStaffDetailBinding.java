/*
 * Binds the activity_staff_detail layout: a ConstraintLayout root with two ImageViews, a
 * LinearLayout, a NestedScrollView, a TitleView, three TextViews and a CustomWebview, all held in
 * final public fields. Both inflate overloads inflate the layout detached and pass the root to
 * bind. bind searches the root's descendants for the nine children in declaration order, so views
 * nested inside the scroll view are found as well. It returns a binding only when every view
 * exists, and otherwise throws, naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.baselib.custom.CustomWebview;
import com.zennedor.baselib.custom.TitleView;
import com.zennedor.lawclient.R;

public final class ActivityStaffDetailBinding implements ViewBinding {
  /**
   * The layout root, reachable only through getRoot; bind obtains it by casting the view it is
   * given to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgPic;

  @NonNull
  public final ImageView imgReport;

  @NonNull
  public final LinearLayout linInfo;

  /**
   * Bound separately from the views it may contain; the lookups below search every descendant of
   * the root, so nesting does not hide the inner fields.
   */
  @NonNull
  public final NestedScrollView nestScroll;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTel;

  /**
   * Typed as CustomWebview, so the lookup succeeds only if the view carrying the webView id is of
   * that class or a subclass of it.
   */
  @NonNull
  public final CustomWebview webView;

  /**
   * Private, so every instance comes from bind with all nine views already checked for null.
   */
  private ActivityStaffDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgPic,
      @NonNull ImageView imgReport, @NonNull LinearLayout linInfo,
      @NonNull NestedScrollView nestScroll, @NonNull TitleView titleView,
      @NonNull TextView tvNickName, @NonNull TextView tvTag, @NonNull TextView tvTel,
      @NonNull CustomWebview webView) {
    this.rootView = rootView;
    this.imgPic = imgPic;
    this.imgReport = imgReport;
    this.linInfo = linInfo;
    this.nestScroll = nestScroll;
    this.titleView = titleView;
    this.tvNickName = tvNickName;
    this.tvTag = tvTag;
    this.tvTel = tvTel;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStaffDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStaffDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root, which is the view bind must
    // receive; the parent, if any, only provides layout params.
    View root = inflater.inflate(R.layout.activity_staff_detail, parent, false);
    // attachToParent true with a null parent throws at addView before any binding is made.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStaffDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id still set to it. For example, if tvTag is missing, the
    // first six views were found, tvTel and webView are never searched for, and the message names
    // tvTag.
    missingId: {
      id = R.id.imgPic;
      ImageView imgPic = ViewBindings.findChildViewById(rootView, id);
      if (imgPic == null) {
        break missingId;
      }

      id = R.id.imgReport;
      ImageView imgReport = ViewBindings.findChildViewById(rootView, id);
      if (imgReport == null) {
        break missingId;
      }

      id = R.id.linInfo;
      LinearLayout linInfo = ViewBindings.findChildViewById(rootView, id);
      if (linInfo == null) {
        break missingId;
      }

      id = R.id.nestScroll;
      NestedScrollView nestScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestScroll == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tvTag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tvTel;
      TextView tvTel = ViewBindings.findChildViewById(rootView, id);
      if (tvTel == null) {
        break missingId;
      }

      id = R.id.webView;
      CustomWebview webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeeded; if the root is not a ConstraintLayout, this
      // cast throws a ClassCastException rather than the missing-view error.
      return new ActivityStaffDetailBinding((ConstraintLayout) rootView, imgPic, imgReport, linInfo,
          nestScroll, titleView, tvNickName, tvTag, tvTel, webView);
    }
    // Converts the failing id to its package-qualified resource name so the message identifies the
    // view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
