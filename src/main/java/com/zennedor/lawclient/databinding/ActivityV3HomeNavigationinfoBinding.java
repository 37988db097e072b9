/*
 * Binds the activity_v3_home_navigationinfo layout, exposing a Button, a TitleView and a WebView
 * as non-null fields. inflate creates the view tree and calls bind. bind finds the three ids in
 * order beneath the root and throws with the resource name of the first one that is absent. Only a
 * complete set reaches the private constructor with the LinearLayout root.
 */
package com.zennedor.lawclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennedor.baselib.custom.TitleView;
import com.zennedor.lawclient.R;

public final class ActivityV3HomeNavigationinfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final TitleView titleBar;

  @NonNull
  public final WebView webView;

  /**
   * Called only from bind, after every view has been verified.
   */
  private ActivityV3HomeNavigationinfoBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSubmit, @NonNull TitleView titleBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.titleBar = titleBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityV3HomeNavigationinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityV3HomeNavigationinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is off during inflation and the root is added below when requested, keeping bind's
    // input the LinearLayout itself. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_v3_home_navigationinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityV3HomeNavigationinfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in "id".
    int id;
    missingId: {
      id = R.id.btnSubmit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleView titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // Reached only with all three views present; a non-LinearLayout root fails the cast with
      // ClassCastException.
      return new ActivityV3HomeNavigationinfoBinding((LinearLayout) rootView, btnSubmit, titleBar,
          webView);
    }
    // Example: if the layout lacks webView, btnSubmit and titleBar pass, the loop breaks with
    // R.id.webView in id, and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
