/*
 * Gives typed access to a MagicIndicator, a TitleView, a ViewPager and a plain View in the
 * activity_my_work_order layout, whose root must be a ConstraintLayout. Both inflate overloads
 * create the tree and pass the root to bind, which searches for the views by id in order, reports
 * the first id it cannot find by throwing, and otherwise stores all four in a holder of final
 * fields.
 */
package com.zennedor.lawclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.zennedor.baselib.custom.TitleView;
import com.zennedor.lawclient.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityMyWorkOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final ViewPager vPager;

  @NonNull
  public final View vSplit;

  /**
   * Private, so no field can be null: bind calls this only after every lookup succeeded.
   */
  private ActivityMyWorkOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MagicIndicator indicator, @NonNull TitleView titleView, @NonNull ViewPager vPager,
      @NonNull View vSplit) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.titleView = titleView;
    this.vPager = vPager;
    this.vSplit = vSplit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyWorkOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes produce no parent layout params and the
    // root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyWorkOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_work_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyWorkOrderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.indicator;
      MagicIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.vPager;
      ViewPager vPager = rootView.findViewById(id);
      if (vPager == null) {
        break missingId;
      }

      id = R.id.vSplit;
      // vSplit accepts a view of any class, unlike the typed lookups above, where a view of the
      // wrong class throws ClassCastException at assignment.
      View vSplit = rootView.findViewById(id);
      if (vSplit == null) {
        break missingId;
      }

      return new ActivityMyWorkOrderBinding((ConstraintLayout) rootView, indicator, titleView,
          vPager, vSplit);
    }
    // Example: a layout lacking only vPager leaves id at R.id.vPager, so the message carries its
    // package:id/name and vSplit is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
