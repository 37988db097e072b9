/*
 * Binds the activity_feedback layout: a description EditText, a character-count TextView, an image
 * RecyclerView, a TitleView and a QMUIButton. inflate builds the tree from that layout and
 * delegates to bind. bind resolves the five required children in order and either returns a
 * complete holder or throws a NullPointerException naming the first view it could not find.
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

public final class ActivityFeedbackBinding implements ViewBinding {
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

  /**
   * Despite its tv prefix this field is a QMUIButton, so button-specific QMUI methods are
   * available on it.
   */
  @NonNull
  public final QMUIButton tvSubmit;

  private ActivityFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editDesc,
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
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach off gives parent-based layout params; the optional addView below
    // does the attaching, so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    // Lookup order is editDesc, rvImg, titleView, tvEditNum, tvSubmit. For example, if rvImg and
    // tvSubmit are both absent, only rvImg is reported.
    missingId: {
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

      // The cast requires a ConstraintLayout root, and the arguments must keep the constructor's
      // parameter order.
      return new ActivityFeedbackBinding((ConstraintLayout) rootView, editDesc, rvImg, titleView,
          tvEditNum, tvSubmit);
    }
    // Runs only after a break, turning the failed id into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
