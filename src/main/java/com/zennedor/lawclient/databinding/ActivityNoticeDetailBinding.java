/*
 * Gives typed access to a TitleView, two TextViews and a CustomWebview in the
 * activity_notice_detail layout, whose root must be a ConstraintLayout. inflate creates the tree
 * and passes the root to bind, which looks the four views up by id in order, throws naming the
 * first missing id, and otherwise builds the holder whose public final fields callers read.
 */
package com.zennedor.lawclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zennedor.baselib.custom.CustomWebview;
import com.zennedor.baselib.custom.TitleView;
import com.zennedor.lawclient.R;

public final class ActivityNoticeDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvMsgTitle;

  @NonNull
  public final CustomWebview webView;

  /**
   * Private; bind is the only caller and runs it only once all four views were found.
   */
  private ActivityNoticeDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleView titleView, @NonNull TextView tvCreateTime, @NonNull TextView tvMsgTitle,
      @NonNull CustomWebview webView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.tvCreateTime = tvCreateTime;
    this.tvMsgTitle = tvMsgTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoticeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoticeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is always the layout root; the parent, when given,
    // only supplies layout params and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_notice_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoticeDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.titleView;
      TitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvCreateTime;
      TextView tvCreateTime = rootView.findViewById(id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tvMsgTitle;
      TextView tvMsgTitle = rootView.findViewById(id);
      if (tvMsgTitle == null) {
        break missingId;
      }

      id = R.id.webView;
      // A view with this id that is not a CustomWebview or a subclass of it fails the assignment
      // with ClassCastException rather than reaching the null check.
      CustomWebview webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityNoticeDetailBinding((ConstraintLayout) rootView, titleView, tvCreateTime,
          tvMsgTitle, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
