/*
 * Binds the activity_report layout to typed fields for a text input, a count label, an image list,
 * a title and a submit button. inflate builds the tree and passes its root to bind. bind looks up
 * the five ids in field order and builds the binding only if all are present; otherwise it throws
 * naming the first absent id. All fields are final and non-null, and getRoot returns the
 * ConstraintLayout the tree was bound from.
 */
package com.zennedor.lawclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.baselib.custom.TitleView;
import com.zennedor.lawclient.R;
import com.qmuiteam.qmui.layout.QMUIButton;

public final class ActivityReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editDesc;

  @NonNull
  public final RecyclerView rvImg;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvEditNum;

  @NonNull
  public final QMUIButton tvSubmit;

  private ActivityReportBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editDesc,
      @NonNull RecyclerView rvImg, @NonNull TitleView titleView, @NonNull TextView tvEditNum,
      @NonNull QMUIButton tvSubmit) {
    this.rootView = rootView;
    this.editDesc = editDesc;
    this.rvImg = rvImg;
    this.titleView = titleView;
    this.tvEditNum = tvEditNum;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; getRoot() must then be added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only to build the root's layout params here; attaching is done
    // separately below and only when attachToParent is true, which then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run editDesc, rvImg, titleView, tvEditNum, tvSubmit; the first null breaks out
      // with id still holding that view, so a layout lacking both rvImg and tvSubmit is reported
      // as lacking rvImg.
      id = R.id.editDesc;
      EditText editDesc = ViewBindings.findChildViewById(rootView, id);
      if (editDesc == null) {
        break missingId;
      }

      id = R.id.rvImg;
      RecyclerView rvImg = ViewBindings.findChildViewById(rootView, id);
      if (rvImg == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvEditNum;
      TextView tvEditNum = ViewBindings.findChildViewById(rootView, id);
      if (tvEditNum == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      QMUIButton tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Runs only after all five lookups returned views; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityReportBinding((ConstraintLayout) rootView, editDesc, rvImg, titleView,
          tvEditNum, tvSubmit);
    }
    // The id saved before the break is turned into its resource name, so the exception names the
    // layout entry instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
