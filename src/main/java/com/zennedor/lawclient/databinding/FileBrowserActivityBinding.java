/*
 * Binds the file_browser_activity layout: it inflates the layout or takes an existing view, finds
 * the list and the title bar by id, and returns an object holding both together with the
 * LinearLayout root. Lookups run list first, then title bar, and a missing view aborts with a
 * NullPointerException naming its id.
 */
package com.zennedor.lawclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennedor.baselib.custom.TitleView;
import com.zennedor.lawclient.R;

public final class FileBrowserActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView fileList;

  @NonNull
  public final TitleView titleBar;

  private FileBrowserActivityBinding(@NonNull LinearLayout rootView, @NonNull ListView fileList,
      @NonNull TitleView titleBar) {
    this.rootView = rootView;
    this.fileList = fileList;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileBrowserActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileBrowserActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the root take layout params from
    // parent, yet returns the inflated view itself, which bind needs as its root.
    View root = inflater.inflate(R.layout.file_browser_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileBrowserActivityBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.file_list;
      ListView fileList = (ListView) rootView.findViewById(id);
      if (fileList == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleView titleBar = (TitleView) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast expects the layout's top element to be a LinearLayout; any other root type fails
      // here with ClassCastException after both lookups have succeeded.
      return new FileBrowserActivityBinding((LinearLayout) rootView, fileList, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
