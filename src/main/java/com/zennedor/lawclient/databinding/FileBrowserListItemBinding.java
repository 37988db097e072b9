/*
 * Gives typed access to one row of the file browser list: the file_browser_list_item layout, with
 * its icon image and name text under a LinearLayout root. Creating an instance through inflate or
 * bind first checks that both children exist, so code holding the binding can use fileImage and
 * fileName without null checks.
 */
package com.zennedor.lawclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennedor.lawclient.R;

public final class FileBrowserListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView fileImage;

  @NonNull
  public final TextView fileName;

  private FileBrowserListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView fileImage, @NonNull TextView fileName) {
    this.rootView = rootView;
    this.fileImage = fileImage;
    this.fileName = fileName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileBrowserListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the row root gets no layout params from a container and stays unattached;
    // to size rows to a list, pass the list as parent with attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileBrowserListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.file_browser_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileBrowserListItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.file_image;
      // findViewById searches rootView and its descendants, so the root itself would match if it
      // carried this id.
      ImageView fileImage = (ImageView) rootView.findViewById(id);
      if (fileImage == null) {
        break missingId;
      }

      id = R.id.file_name;
      TextView fileName = (TextView) rootView.findViewById(id);
      if (fileName == null) {
        break missingId;
      }

      return new FileBrowserListItemBinding((LinearLayout) rootView, fileImage, fileName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
