/*
 * Wraps the activity_v2_search_history layout, which holds two ImageViews, an EditText, a
 * FrameLayout and a TagFlowLayout, in typed fields. Calls flow from inflate to bind to the private
 * constructor. bind checks each required id under the root in field order and aborts with a named
 * error at the first gap, so a binding never holds a null view.
 */
package com.zennedor.lawclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennedor.lawclient.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class ActivityV2SearchHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnDel;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final FrameLayout layoutTile;

  @NonNull
  public final TagFlowLayout tagLayout;

  /**
   * Only bind calls this, after every view has been confirmed present.
   */
  private ActivityV2SearchHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBack, @NonNull ImageView btnDel, @NonNull EditText etInput,
      @NonNull FrameLayout layoutTile, @NonNull TagFlowLayout tagLayout) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDel = btnDel;
    this.etInput = etInput;
    this.layoutTile = layoutTile;
    this.tagLayout = tagLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityV2SearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityV2SearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind receives the layout root itself; attaching is done on the
    // next lines. A true attachToParent demands a non-null parent.
    View root = inflater.inflate(R.layout.activity_v2_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityV2SearchHistoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in "id".
    int id;
    missingId: {
      // btnBack and btnDel share the ImageView type but have distinct ids, so each needs its own
      // lookup and null check.
      id = R.id.btnBack;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnDel;
      ImageView btnDel = rootView.findViewById(id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.etInput;
      EditText etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.layoutTile;
      FrameLayout layoutTile = rootView.findViewById(id);
      if (layoutTile == null) {
        break missingId;
      }

      id = R.id.tagLayout;
      TagFlowLayout tagLayout = rootView.findViewById(id);
      if (tagLayout == null) {
        break missingId;
      }

      // Every lookup succeeded; the LinearLayout cast throws ClassCastException for any other root
      // type.
      return new ActivityV2SearchHistoryBinding((LinearLayout) rootView, btnBack, btnDel, etInput,
          layoutTile, tagLayout);
    }
    // Example: a tree missing tagLayout passes the first four checks, then breaks with
    // R.id.tagLayout in id, and that name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
