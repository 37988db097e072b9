/*
 * Binds the activity_server_record layout: a ConstraintLayout root with a MagicIndicator, a
 * TitleView, a ViewPager and a plain View, each held in a final public field. inflate inflates the
 * layout without attaching it, adds it to the parent only on request, and then passes the root to
 * bind. bind resolves the four children in declaration order and builds the binding only when all
 * of them are present; otherwise it throws, naming the first absent id.
 */
package com.zennedor.lawclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zennedor.baselib.custom.TitleView;
import com.zennedor.lawclient.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityServerRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final ViewPager vPager;

  /**
   * Typed as plain View, so a view of any class carrying the vSplit id satisfies the lookup.
   */
  @NonNull
  public final View vSplit;

  private ActivityServerRecordBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityServerRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServerRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater returns the layout root itself rather than the
    // parent, which bind depends on.
    View root = inflater.inflate(R.layout.activity_server_record, parent, false);
    // Attaching requires a non-null parent, because addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServerRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // On a break, id keeps the id whose lookup failed. For example, if vPager is missing, the
    // message names vPager and the vSplit lookup never runs.
    missingId: {
      id = R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.vPager;
      ViewPager vPager = ViewBindings.findChildViewById(rootView, id);
      if (vPager == null) {
        break missingId;
      }

      id = R.id.vSplit;
      View vSplit = ViewBindings.findChildViewById(rootView, id);
      if (vSplit == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast fails with a ClassCastException if
      // the root is not a ConstraintLayout.
      return new ActivityServerRecordBinding((ConstraintLayout) rootView, indicator, titleView,
          vPager, vSplit);
    }
    // Converts the failing numeric id into its package-qualified resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
