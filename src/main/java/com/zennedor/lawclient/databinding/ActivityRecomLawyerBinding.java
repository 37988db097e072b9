/*
 * Binds the activity_recom_lawyer layout to a title and a LinearLayout container under a
 * ConstraintLayout root. inflate builds the tree and bind looks up both ids, creating the binding
 * only when both are found and otherwise throwing with the name of the absent view.
 */
package com.zennedor.lawclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.baselib.custom.TitleView;
import com.zennedor.lawclient.R;

public final class ActivityRecomLawyerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linContent;

  @NonNull
  public final TitleView titleView;

  private ActivityRecomLawyerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linContent, @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.linContent = linContent;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecomLawyerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must add getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecomLawyerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params for the root; it is added on the next
    // lines only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_recom_lawyer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecomLawyerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // linContent is checked before titleView, so if both are absent the error names linContent.
      id = R.id.linContent;
      LinearLayout linContent = ViewBindings.findChildViewById(rootView, id);
      if (linContent == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new ActivityRecomLawyerBinding((ConstraintLayout) rootView, linContent, titleView);
    }
    // Turns the saved id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
