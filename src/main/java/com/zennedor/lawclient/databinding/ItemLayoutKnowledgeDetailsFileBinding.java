/*
 * Gives typed access to a list item's RelativeLayout and UnderlineTextView, which sit under a
 * LinearLayout root. Both inflate overloads end in bind. bind looks up every child by id before
 * the private constructor runs, so a returned instance never holds a null field.
 */
package com.zennedor.lawclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennedor.lawclient.R;
import com.zennedor.lawclient.view.UnderlineTextView;

public final class ItemLayoutKnowledgeDetailsFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final UnderlineTextView tvFileName;

  private ItemLayoutKnowledgeDetailsFileBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout layout, @NonNull UnderlineTextView tvFileName) {
    this.rootView = rootView;
    this.layout = layout;
    this.tvFileName = tvFileName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutKnowledgeDetailsFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutKnowledgeDetailsFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attach false, so the parent only supplies layout params and the
    // attaching happens below. As a result, attachToParent true with a null parent throws
    // NullPointerException in addView.
    View root = inflater.inflate(R.layout.item_layout_knowledge_details_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutKnowledgeDetailsFileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it on the first view not found. The
    // exception then names that id, for example one ending in id/tvFileName.
    missingId: {
      id = R.id.layout;
      RelativeLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.tvFileName;
      UnderlineTextView tvFileName = rootView.findViewById(id);
      if (tvFileName == null) {
        break missingId;
      }

      return new ItemLayoutKnowledgeDetailsFileBinding((LinearLayout) rootView, layout, tvFileName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
