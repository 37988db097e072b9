/*
 * Binds the activity_v2_personal_invoicing layout to three typed fields: a MagicIndicator, a
 * TitleView and a ViewPager2. inflate builds the tree, and bind checks that each of the three ids
 * exists below the root before the private constructor stores them. A binding therefore exists
 * only when every view was found, so callers may use its fields without null checks.
 */
package com.zennedor.lawclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zennedor.baselib.custom.TitleView;
import com.zennedor.lawclient.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityV2PersonalInvoicingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final TitleView titleBar;

  @NonNull
  public final ViewPager2 vPager;

  private ActivityV2PersonalInvoicingBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator indicator, @NonNull TitleView titleBar, @NonNull ViewPager2 vPager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.titleBar = titleBar;
    this.vPager = vPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityV2PersonalInvoicingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's own layout_ attributes get no parent to be applied against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityV2PersonalInvoicingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards keeps the returned root as the layout's
    // LinearLayout. Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_v2_personal_invoicing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityV2PersonalInvoicingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in "id".
    int id;
    missingId: {
      id = R.id.indicator;
      MagicIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleView titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.vPager;
      ViewPager2 vPager = rootView.findViewById(id);
      if (vPager == null) {
        break missingId;
      }

      // The LinearLayout cast ties this binding to the layout's root type; any other root throws
      // ClassCastException.
      return new ActivityV2PersonalInvoicingBinding((LinearLayout) rootView, indicator, titleBar,
          vPager);
    }
    // Example: if vPager is absent, id still holds R.id.vPager, and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
