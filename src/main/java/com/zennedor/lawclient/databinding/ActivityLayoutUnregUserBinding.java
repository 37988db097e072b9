/*
 * Holds typed references into the activity_layout_unreg_user view tree, whose root is a
 * LinearLayout containing a QMUIButton, a ProgressBar, a TitleView and a CustomWebview. inflate
 * creates the tree and delegates to bind. bind finds each child by id and constructs the holder
 * only when all four are present. Otherwise it throws an exception naming the first absent id.
 */
package com.zennedor.lawclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennedor.baselib.custom.CustomWebview;
import com.zennedor.baselib.custom.TitleView;
import com.zennedor.lawclient.R;
import com.qmuiteam.qmui.layout.QMUIButton;

public final class ActivityLayoutUnregUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIButton btnUnreg;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final CustomWebview webView;

  private ActivityLayoutUnregUserBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIButton btnUnreg, @NonNull ProgressBar pb, @NonNull TitleView titleView,
      @NonNull CustomWebview webView) {
    this.rootView = rootView;
    this.btnUnreg = btnUnreg;
    this.pb = pb;
    this.titleView = titleView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLayoutUnregUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_* attributes have no container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLayoutUnregUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here keeps the returned view as the root itself. Attachment happens separately below
    // so the caller still gets the binding's own root.
    View root = inflater.inflate(R.layout.activity_layout_unreg_user, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLayoutUnregUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so breaking out leaves it set to the view that could not
    // be found.
    missingId: {
      id = R.id.btnUnreg;
      // The found view is cast to QMUIButton by the assignment; a different class under this id
      // throws ClassCastException.
      QMUIButton btnUnreg = rootView.findViewById(id);
      if (btnUnreg == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = rootView.findViewById(id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.webView;
      CustomWebview webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // Succeeds only when the root passed to bind is a LinearLayout; a different root type fails
      // the cast.
      return new ActivityLayoutUnregUserBinding((LinearLayout) rootView, btnUnreg, pb, titleView,
          webView);
    }
    // Converts the integer id into a readable resource name for the exception text, for example a
    // name ending in id/pb when the progress bar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
