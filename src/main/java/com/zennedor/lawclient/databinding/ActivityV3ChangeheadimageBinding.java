/*
 * Provides typed fields for the activity_v3_changeheadimage layout: a Button, a RecyclerView named
 * list, a RoundedImageView and a TitleView. inflate creates the tree and hands its root to bind.
 * bind resolves the four ids in order and throws at the first missing one. Only when all four are
 * present does it construct the binding around the LinearLayout root.
 */
package com.zennedor.lawclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zennedor.baselib.custom.TitleView;
import com.zennedor.lawclient.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityV3ChangeheadimageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final RoundedImageView rivHead;

  @NonNull
  public final TitleView titleBar;

  /**
   * Takes already-verified views; bind is the only caller.
   */
  private ActivityV3ChangeheadimageBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSubmit, @NonNull RecyclerView list, @NonNull RoundedImageView rivHead,
      @NonNull TitleView titleBar) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.list = list;
    this.rivHead = rivHead;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityV3ChangeheadimageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityV3ChangeheadimageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent only when asked, so bind gets the
    // LinearLayout. Requesting attachment with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_v3_changeheadimage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityV3ChangeheadimageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in "id".
    int id;
    missingId: {
      id = R.id.btnSubmit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      // The id here is list rather than a name ending in List, and the field keeps that name.
      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.rivHead;
      RoundedImageView rivHead = rootView.findViewById(id);
      if (rivHead == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleView titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached once all four views are non-null; a root of another type fails the cast with
      // ClassCastException.
      return new ActivityV3ChangeheadimageBinding((LinearLayout) rootView, btnSubmit, list, rivHead,
          titleBar);
    }
    // Example: without rivHead, the checks for btnSubmit and list pass, the break leaves
    // R.id.rivHead in id, and the message names it; titleBar is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
