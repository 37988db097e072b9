/*
 * Binds the activity_lawyer_detail layout to a holder with one final field per identified view:
 * layouts, images, text views, a RecyclerView, a TitleView, a QMUIConstraintLayout and a
 * CustomWebview. Callers get an instance only through inflate or bind, because the constructor is
 * private. inflate turns the layout resource into a view tree and hands it to bind. bind resolves
 * all fifteen child ids in a fixed order before any object exists. If one id is absent, no binding
 * is returned and an exception names that id.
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

import com.zennedor.baselib.custom.CustomWebview;
import com.zennedor.baselib.custom.TitleView;
import com.zennedor.lawclient.R;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

public final class ActivityLawyerDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnP2p;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView imgPic;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final QMUIConstraintLayout layoutInfo;

  @NonNull
  public final NestedScrollView nestScroll;

  @NonNull
  public final RecyclerView rvCertificate;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvExpertise;

  @NonNull
  public final TextView tvJobNum;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvPreview;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final TextView tvYears;

  @NonNull
  public final CustomWebview webView;

  /**
   * Takes the root plus fifteen children in the same order that bind looks them up; it only stores
   * them.
   */
  private ActivityLawyerDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnP2p, @NonNull ImageView img1, @NonNull ImageView imgPic,
      @NonNull LinearLayout layoutContent, @NonNull QMUIConstraintLayout layoutInfo,
      @NonNull NestedScrollView nestScroll, @NonNull RecyclerView rvCertificate,
      @NonNull TitleView titleView, @NonNull TextView tvExpertise, @NonNull TextView tvJobNum,
      @NonNull TextView tvNickName, @NonNull TextView tvPreview, @NonNull TextView tvReward,
      @NonNull TextView tvYears, @NonNull CustomWebview webView) {
    this.rootView = rootView;
    this.btnP2p = btnP2p;
    this.img1 = img1;
    this.imgPic = imgPic;
    this.layoutContent = layoutContent;
    this.layoutInfo = layoutInfo;
    this.nestScroll = nestScroll;
    this.rvCertificate = rvCertificate;
    this.titleView = titleView;
    this.tvExpertise = tvExpertise;
    this.tvJobNum = tvJobNum;
    this.tvNickName = tvNickName;
    this.tvPreview = tvPreview;
    this.tvReward = tvReward;
    this.tvYears = tvYears;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root instance on every call, so attaching it twice to different parents is
    // left to the caller to avoid.
    return rootView;
  }

  @NonNull
  public static ActivityLawyerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is available here, so root layout_* attributes in the resource are not applied
    // until the view is added somewhere that sets params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLawyerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent while passing false gives the root proper layout params but returns
    // the root rather than the parent.
    View root = inflater.inflate(R.layout.activity_lawyer_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path, since addView is called on it without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLawyerDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives one exit for every failed lookup. Because id is reassigned before
    // each search, the code after the block knows which lookup broke out.
    missingId: {
      id = R.id.btnP2p;
      // findViewById casts its result to the declared type, so a view carrying this id but of
      // another class raises ClassCastException rather than a missing-view error.
      LinearLayout btnP2p = rootView.findViewById(id);
      if (btnP2p == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.imgPic;
      ImageView imgPic = rootView.findViewById(id);
      if (imgPic == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      LinearLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutInfo;
      // layoutInfo comes from the QMUI library, so the layout must declare that exact class under
      // this id for the assignment to succeed.
      QMUIConstraintLayout layoutInfo = rootView.findViewById(id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.nestScroll;
      NestedScrollView nestScroll = rootView.findViewById(id);
      if (nestScroll == null) {
        break missingId;
      }

      id = R.id.rvCertificate;
      RecyclerView rvCertificate = rootView.findViewById(id);
      if (rvCertificate == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvExpertise;
      TextView tvExpertise = rootView.findViewById(id);
      if (tvExpertise == null) {
        break missingId;
      }

      id = R.id.tvJobNum;
      TextView tvJobNum = rootView.findViewById(id);
      if (tvJobNum == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tvPreview;
      TextView tvPreview = rootView.findViewById(id);
      if (tvPreview == null) {
        break missingId;
      }

      id = R.id.tvReward;
      TextView tvReward = rootView.findViewById(id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.tvYears;
      TextView tvYears = rootView.findViewById(id);
      if (tvYears == null) {
        break missingId;
      }

      id = R.id.webView;
      // Last of the fifteen lookups. If several views are absent, only the first in this sequence,
      // btnP2p first, is reported.
      CustomWebview webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The root cast requires the outermost element of the tree to be a ConstraintLayout.
      return new ActivityLawyerDetailBinding((ConstraintLayout) rootView, btnP2p, img1, imgPic,
          layoutContent, layoutInfo, nestScroll, rvCertificate, titleView, tvExpertise, tvJobNum,
          tvNickName, tvPreview, tvReward, tvYears, webView);
    }
    // The integer id is converted to its resource name here, after the block, so the lookup cost
    // is paid only on failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
