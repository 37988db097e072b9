/*
 * Holds the views of the activity_chat_record layout: a search bar with its text field and images,
 * a back control, a title, and a list inside a SmartRefreshLayout. inflate creates the tree from
 * that layout and delegates to bind. bind checks for nine required children in a fixed order and
 * builds the holder only if every one is found. If one is missing, it fails with that view's
 * resource name. getRoot returns the ConstraintLayout the tree was bound from.
 */
package com.zennedor.lawclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.lawclient.R;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityChatRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIConstraintLayout clSearch;

  @NonNull
  public final EditText editContent;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView imgClear;

  @NonNull
  public final LinearLayout linBack;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Unlike the other title fields in this document, this one is a plain ConstraintLayout and not
   * the TitleView class, so only ConstraintLayout methods are available through it.
   */
  @NonNull
  public final ConstraintLayout titleView;

  @NonNull
  public final TextView tvTitle;

  private ActivityChatRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIConstraintLayout clSearch, @NonNull EditText editContent,
      @NonNull ImageView img1, @NonNull ImageView imgClear, @NonNull LinearLayout linBack,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvList,
      @NonNull ConstraintLayout titleView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clSearch = clSearch;
    this.editContent = editContent;
    this.img1 = img1;
    this.imgClear = imgClear;
    this.linBack = linBack;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
    this.titleView = titleView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, so layout params come from the parent, then
    // attaches manually only on request.
    View root = inflater.inflate(R.layout.activity_chat_record, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here; the single-argument inflate always
      // sends null with false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatRecordBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    // A labeled block replaces nine nested ifs. Each break skips the constructor call and falls
    // through to the error code, with id set to the view that failed. The order of the checks
    // decides which id gets reported.
    missingId: {
      id = R.id.clSearch;
      QMUIConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.editContent;
      EditText editContent = ViewBindings.findChildViewById(rootView, id);
      if (editContent == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.imgClear;
      ImageView imgClear = ViewBindings.findChildViewById(rootView, id);
      if (imgClear == null) {
        break missingId;
      }

      id = R.id.linBack;
      LinearLayout linBack = ViewBindings.findChildViewById(rootView, id);
      if (linBack == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.titleView;
      ConstraintLayout titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The argument order must match the private constructor's parameter order. The cast fails
      // with ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityChatRecordBinding((ConstraintLayout) rootView, clSearch, editContent, img1,
          imgClear, linBack, refreshLayout, rvList, titleView, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; an id
    // unknown to these resources would throw Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
