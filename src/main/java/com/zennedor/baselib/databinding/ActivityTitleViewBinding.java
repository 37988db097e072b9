/*
 * Binds the title bar layout to typed fields so callers reach its back button, right image and
 * text buttons, and title text without looking views up themselves. Both inflate overloads create
 * the layout and pass its root to bind. bind finds each required child by ID and builds the object
 * through the private constructor, using the root itself as rlTitleRoot. A missing child stops
 * binding with an exception that names its ID.
 */
package com.zennedor.baselib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.baselib.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityTitleViewBinding implements ViewBinding {
  /**
   * The inflated root, which getRoot returns; rlTitleRoot holds the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btnBack;

  @NonNull
  public final RelativeLayout btnRightImg;

  @NonNull
  public final RelativeLayout btnRightText;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RoundedImageView imgTitleRight;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final RelativeLayout rlTitleRoot;

  @NonNull
  public final TextView tvRightText;

  @NonNull
  public final TextView tvTitle;

  private ActivityTitleViewBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout btnBack,
      @NonNull RelativeLayout btnRightImg, @NonNull RelativeLayout btnRightText,
      @NonNull ImageView imgBack, @NonNull RoundedImageView imgTitleRight,
      @NonNull RelativeLayout rl1, @NonNull RelativeLayout rlTitleRoot,
      @NonNull TextView tvRightText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnRightImg = btnRightImg;
    this.btnRightText = btnRightText;
    this.imgBack = imgBack;
    this.imgTitleRight = imgTitleRight;
    this.rl1 = rl1;
    this.rlTitleRoot = rlTitleRoot;
    this.tvRightText = tvRightText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent without adding
    // the view. Adding happens just below and only on request, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTitleViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID, which is reported below.
    int id;
    // Each lookup stores its ID in id first, so a null result breaks out with the matching ID left
    // behind. For example, if btnBack and btnRightImg are found but btnRightText is not, id ends
    // as R.id.btnRightText and later children are never searched.
    missingId: {
      id = R.id.btnBack;
      RelativeLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnRightImg;
      RelativeLayout btnRightImg = ViewBindings.findChildViewById(rootView, id);
      if (btnRightImg == null) {
        break missingId;
      }

      id = R.id.btnRightText;
      RelativeLayout btnRightText = ViewBindings.findChildViewById(rootView, id);
      if (btnRightText == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgTitleRight;
      RoundedImageView imgTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (imgTitleRight == null) {
        break missingId;
      }

      id = R.id.rl1;
      RelativeLayout rl1 = ViewBindings.findChildViewById(rootView, id);
      if (rl1 == null) {
        break missingId;
      }

      // No lookup here: rlTitleRoot is the root itself, so rootView must be a RelativeLayout or
      // this cast throws ClassCastException.
      RelativeLayout rlTitleRoot = (RelativeLayout) rootView;

      id = R.id.tvRightText;
      TextView tvRightText = ViewBindings.findChildViewById(rootView, id);
      if (tvRightText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityTitleViewBinding((RelativeLayout) rootView, btnBack, btnRightImg,
          btnRightText, imgBack, imgTitleRight, rl1, rlTitleRoot, tvRightText, tvTitle);
    }
    // Turns the numeric ID into its resource name for the message; only the first missing view is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
