/*
 * Wraps the inflated view_personal_headimg layout, a LinearLayout root with a RoundedImageView and
 * a title TextView, in typed fields. The inflate methods inflate the layout and hand the root to
 * bind. bind looks up both children and either builds the binding or throws, naming the first
 * missing one.
 */
package com.zennedor.lawclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.lawclient.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ViewPersonalHeadimgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clContent;

  @NonNull
  public final RoundedImageView rivHead;

  @NonNull
  public final TextView tvTitle;

  private ViewPersonalHeadimgBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clContent, @NonNull RoundedImageView rivHead,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.rivHead = rivHead;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPersonalHeadimgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPersonalHeadimgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_personal_headimg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPersonalHeadimgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // clContent is not looked up: it is the root view cast to LinearLayout, so clContent and
      // getRoot return the same object. A root of any other type fails here with a
      // ClassCastException.
      LinearLayout clContent = (LinearLayout) rootView;

      // rivHead is checked before tvTitle, so when both are absent the exception names rivHead.
      id = R.id.rivHead;
      RoundedImageView rivHead = ViewBindings.findChildViewById(rootView, id);
      if (rivHead == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewPersonalHeadimgBinding((LinearLayout) rootView, clContent, rivHead, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
