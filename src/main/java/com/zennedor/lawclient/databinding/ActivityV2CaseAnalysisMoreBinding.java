/*
 * Wraps the activity_v2_case_analysis_more layout, whose binding holds only its FrameLayout root
 * and no child views. inflate inflates the layout detached, adds it to the parent on request, and
 * then calls bind, which checks the root for null and casts it.
 */
package com.zennedor.lawclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennedor.lawclient.R;

public final class ActivityV2CaseAnalysisMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Private, so instances come only from bind, which passes the root after its null check.
   */
  private ActivityV2CaseAnalysisMoreBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityV2CaseAnalysisMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityV2CaseAnalysisMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root that bind casts to
    // FrameLayout.
    View root = inflater.inflate(R.layout.activity_v2_case_analysis_more, parent, false);
    // A null parent with attachToParent true throws here at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityV2CaseAnalysisMoreBinding bind(@NonNull View rootView) {
    // This null check is the only validation, since there are no child ids to look up. A non-null
    // root of another type fails at the FrameLayout cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityV2CaseAnalysisMoreBinding((FrameLayout) rootView);
  }
}
