/*
 * Binds the activity_v2_choice_contract layout: a FrameLayout root holding a QMUIButton and a
 * TitleView in final public fields. Both inflate overloads inflate the layout detached, optionally
 * attach it, and call bind. bind looks up the button and then the title among the root's
 * descendants, returning a binding only when both are found and otherwise throwing with the first
 * missing id.
 */
package com.zennedor.lawclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.baselib.custom.TitleView;
import com.zennedor.lawclient.R;
import com.qmuiteam.qmui.layout.QMUIButton;

public final class ActivityV2ChoiceContractBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final QMUIButton btnContractBuy;

  /**
   * Typed as TitleView but found under the titleBar id, so the lookup needs that id to be on a
   * TitleView or a subclass of it.
   */
  @NonNull
  public final TitleView titleBar;

  private ActivityV2ChoiceContractBinding(@NonNull FrameLayout rootView,
      @NonNull QMUIButton btnContractBuy, @NonNull TitleView titleBar) {
    this.rootView = rootView;
    this.btnContractBuy = btnContractBuy;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityV2ChoiceContractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityV2ChoiceContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the result is the layout root itself and the parent only shapes
    // its layout params.
    View root = inflater.inflate(R.layout.activity_v2_choice_contract, parent, false);
    // Attaching with a null parent throws at addView, so a parent is required whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityV2ChoiceContractBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id still set. For example, if btnContractBuy is missing,
    // titleBar is never searched for and the message names btnContractBuy.
    missingId: {
      id = R.id.btnContractBuy;
      QMUIButton btnContractBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnContractBuy == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when both views were found; the cast requires the root to be a FrameLayout.
      return new ActivityV2ChoiceContractBinding((FrameLayout) rootView, btnContractBuy, titleBar);
    }
    // Maps the failing id to its package-qualified resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
