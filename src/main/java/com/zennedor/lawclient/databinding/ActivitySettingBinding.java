/*
 * Binds the activity_setting layout: a ConstraintLayout root holding a TitleView and three
 * TextViews, exposed through final public fields. Either inflate overload ends in bind, which
 * looks the four children up in order among the root's descendants. bind returns a binding only
 * when all four are found, and otherwise throws, naming the first id it could not resolve.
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
import androidx.viewbinding.ViewBindings;

import com.zennedor.baselib.custom.TitleView;
import com.zennedor.lawclient.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvPrivacy;

  /**
   * Private, so every instance comes from bind with all four views already checked for null.
   */
  private ActivitySettingBinding(@NonNull ConstraintLayout rootView, @NonNull TitleView titleView,
      @NonNull TextView tvAbout, @NonNull TextView tvAgreement, @NonNull TextView tvPrivacy) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.tvAbout = tvAbout;
    this.tvAgreement = tvAgreement;
    this.tvPrivacy = tvPrivacy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params; attachToRoot is false, so the
    // inflated root itself is returned.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // With attachToParent true and a null parent, this addView call throws before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break leaves id set to the failing lookup. For example, if tvAgreement is absent,
    // titleView and tvAbout were already found, tvPrivacy is never searched for, and the message
    // names tvAgreement.
    missingId: {
      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvAbout;
      TextView tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      // Only reached when every lookup succeeded; a root that is not a ConstraintLayout fails on
      // this cast.
      return new ActivitySettingBinding((ConstraintLayout) rootView, titleView, tvAbout,
          tvAgreement, tvPrivacy);
    }
    // The numeric id is turned into its package-qualified resource name, so the exception reads as
    // a view name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
