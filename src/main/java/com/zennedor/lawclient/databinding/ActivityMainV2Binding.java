/*
 * Binds the activity_main_v2 view tree to a holder: a ConstraintLayout root, a LinearLayout, six
 * RadioButtons, their RadioGroup, a FrameLayout and a plain View. Its shape matches the
 * five-button main binding except for rb6. inflate creates the tree from the resource and hands it
 * to bind. bind resolves the ten ids in order and builds the holder only when all are present.
 * Otherwise it throws, naming the first absent id, so no partially filled binding escapes.
 */
package com.zennedor.lawclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zennedor.lawclient.R;

public final class ActivityMainV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linRootView;

  @NonNull
  public final RadioButton rb1;

  @NonNull
  public final RadioButton rb2;

  @NonNull
  public final RadioButton rb3;

  @NonNull
  public final RadioButton rb4;

  @NonNull
  public final RadioButton rb5;

  @NonNull
  public final RadioButton rb6;

  @NonNull
  public final RadioGroup rbGroup;

  @NonNull
  public final FrameLayout rlBottom;

  @NonNull
  public final View unread;

  /**
   * Private constructor taking the root and ten children in bind's lookup order. It stores them
   * without checks.
   */
  private ActivityMainV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linRootView, @NonNull RadioButton rb1, @NonNull RadioButton rb2,
      @NonNull RadioButton rb3, @NonNull RadioButton rb4, @NonNull RadioButton rb5,
      @NonNull RadioButton rb6, @NonNull RadioGroup rbGroup, @NonNull FrameLayout rlBottom,
      @NonNull View unread) {
    this.rootView = rootView;
    this.linRootView = linRootView;
    this.rb1 = rb1;
    this.rb2 = rb2;
    this.rb3 = rb3;
    this.rb4 = rb4;
    this.rb5 = rb5;
    this.rb6 = rb6;
    this.rbGroup = rbGroup;
    this.rlBottom = rlBottom;
    this.unread = unread;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root instance every time; this is the view to attach or set as content.
    return rootView;
  }

  @NonNull
  public static ActivityMainV2Binding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so root layout_* attributes in the resource have nothing to resolve
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false builds proper layout params yet returns the root rather than
    // parent, so bind receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_main_v2, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes id before searching, so a break out of this block leaves id naming the view
    // that was not found.
    missingId: {
      id = R.id.linRootView;
      LinearLayout linRootView = rootView.findViewById(id);
      if (linRootView == null) {
        break missingId;
      }

      id = R.id.rb1;
      RadioButton rb1 = rootView.findViewById(id);
      if (rb1 == null) {
        break missingId;
      }

      id = R.id.rb2;
      RadioButton rb2 = rootView.findViewById(id);
      if (rb2 == null) {
        break missingId;
      }

      id = R.id.rb3;
      RadioButton rb3 = rootView.findViewById(id);
      if (rb3 == null) {
        break missingId;
      }

      id = R.id.rb4;
      RadioButton rb4 = rootView.findViewById(id);
      if (rb4 == null) {
        break missingId;
      }

      id = R.id.rb5;
      RadioButton rb5 = rootView.findViewById(id);
      if (rb5 == null) {
        break missingId;
      }

      id = R.id.rb6;
      // rb6 is the lookup this binding adds over the five-button version; a layout lacking it
      // fails here and reports rb6.
      RadioButton rb6 = rootView.findViewById(id);
      if (rb6 == null) {
        break missingId;
      }

      id = R.id.rbGroup;
      RadioGroup rbGroup = rootView.findViewById(id);
      if (rbGroup == null) {
        break missingId;
      }

      id = R.id.rlBottom;
      FrameLayout rlBottom = rootView.findViewById(id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.unread;
      // Typed as plain View, so the id may sit on any view class.
      View unread = rootView.findViewById(id);
      if (unread == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The cast requires the root to be a
      // ConstraintLayout.
      return new ActivityMainV2Binding((ConstraintLayout) rootView, linRootView, rb1, rb2, rb3, rb4,
          rb5, rb6, rbGroup, rlBottom, unread);
    }
    // The resource name is fetched only on failure and makes the exception message readable; for
    // example, a missing rbGroup yields a name ending in id/rbGroup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
