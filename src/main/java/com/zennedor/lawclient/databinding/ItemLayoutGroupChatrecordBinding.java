/*
 * Binds a LinearLayout-rooted layout with many required children: text and image views,
 * LinearLayout, FrameLayout and RelativeLayout containers, and two included sub-layouts that get
 * their own binding objects. The inflate overloads create the tree and delegate to bind, which
 * resolves the children in a fixed order and throws a NullPointerException naming the first id it
 * cannot find. The layout field is the root itself rather than a looked-up child. The two
 * sub-layouts are found as plain views and then wrapped by calling their own bind methods before
 * the final binding is built.
 */
package com.zennedor.lawclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.lawclient.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemLayoutGroupChatrecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnDownload;

  @NonNull
  public final TextView btnShare;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RoundedImageView ivImg;

  @NonNull
  public final ImageView ivPlayingAnimation;

  /**
   * Same object as rootView. bind assigns it by casting the root instead of by an id lookup, so it
   * can never be reported missing.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LinearLayout layoutAudio;

  @NonNull
  public final FrameLayout layoutContent;

  /**
   * Holds the binding object built from the view found at R.id.layoutCreatOrder, not the view
   * itself.
   */
  @NonNull
  public final NimMessageItemCreatworkBinding layoutCreatOrder;

  @NonNull
  public final RelativeLayout layoutFile;

  /**
   * Like layoutCreatOrder, this is a binding wrapping the view found at R.id.layoutFinishOrder.
   */
  @NonNull
  public final NimMessageItemFinishworkBinding layoutFinishOrder;

  @NonNull
  public final RoundedImageView rivHead;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTxt;

  private ItemLayoutGroupChatrecordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnDownload, @NonNull TextView btnShare, @NonNull ImageView ivIcon,
      @NonNull RoundedImageView ivImg, @NonNull ImageView ivPlayingAnimation,
      @NonNull LinearLayout layout, @NonNull LinearLayout layoutAudio,
      @NonNull FrameLayout layoutContent, @NonNull NimMessageItemCreatworkBinding layoutCreatOrder,
      @NonNull RelativeLayout layoutFile,
      @NonNull NimMessageItemFinishworkBinding layoutFinishOrder,
      @NonNull RoundedImageView rivHead, @NonNull TextView tvDuration,
      @NonNull TextView tvFileName, @NonNull TextView tvFileSize, @NonNull TextView tvName,
      @NonNull TextView tvTime, @NonNull TextView tvTxt) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.btnShare = btnShare;
    this.ivIcon = ivIcon;
    this.ivImg = ivImg;
    this.ivPlayingAnimation = ivPlayingAnimation;
    this.layout = layout;
    this.layoutAudio = layoutAudio;
    this.layoutContent = layoutContent;
    this.layoutCreatOrder = layoutCreatOrder;
    this.layoutFile = layoutFile;
    this.layoutFinishOrder = layoutFinishOrder;
    this.rivHead = rivHead;
    this.tvDuration = tvDuration;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvTxt = tvTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutGroupChatrecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutGroupChatrecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached means bind receives the LinearLayout root even when attachToParent is
    // true. Only the explicit addView below joins the root to parent.
    View root = inflater.inflate(R.layout.item_layout_group_chatrecord, parent, false);
    if (attachToParent) {
      // Needs a non-null parent. The one-argument overload passes null with false, so it skips
      // this branch.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutGroupChatrecordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Checks run in field order, from btnDownload through tvTxt, and the first failure decides
      // which id the exception names.
      id = R.id.btnDownload;
      TextView btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btnShare;
      TextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivImg;
      RoundedImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.ivPlayingAnimation;
      ImageView ivPlayingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayingAnimation == null) {
        break missingId;
      }

      // No id is set here, so a failed cast would throw ClassCastException, not the missing-view
      // message. The same cast is repeated when the binding is built.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.layoutAudio;
      LinearLayout layoutAudio = ViewBindings.findChildViewById(rootView, id);
      if (layoutAudio == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      FrameLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutCreatOrder;
      // Found as a plain View and checked for null here. Only after that check is it handed to the
      // nested bind.
      View layoutCreatOrder = ViewBindings.findChildViewById(rootView, id);
      if (layoutCreatOrder == null) {
        break missingId;
      }
      // The nested bind runs while id still holds R.id.layoutCreatOrder, but whatever it does on
      // failure is its own. This method's message covers only the views it looks up itself.
      NimMessageItemCreatworkBinding binding_layoutCreatOrder = NimMessageItemCreatworkBinding.bind(layoutCreatOrder);

      id = R.id.layoutFile;
      RelativeLayout layoutFile = ViewBindings.findChildViewById(rootView, id);
      if (layoutFile == null) {
        break missingId;
      }

      id = R.id.layoutFinishOrder;
      View layoutFinishOrder = ViewBindings.findChildViewById(rootView, id);
      if (layoutFinishOrder == null) {
        break missingId;
      }
      // Wrapped the same way as layoutCreatOrder, and before the remaining lookups. Any problem
      // inside this included layout therefore surfaces before rivHead through tvTxt are checked.
      NimMessageItemFinishworkBinding binding_layoutFinishOrder = NimMessageItemFinishworkBinding.bind(layoutFinishOrder);

      id = R.id.rivHead;
      RoundedImageView rivHead = ViewBindings.findChildViewById(rootView, id);
      if (rivHead == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvFileName;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tvFileSize;
      TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTxt;
      TextView tvTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvTxt == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded and both nested bindings were built. The layout
      // view and the root passed first are the same object.
      return new ItemLayoutGroupChatrecordBinding((LinearLayout) rootView, btnDownload, btnShare,
          ivIcon, ivImg, ivPlayingAnimation, layout, layoutAudio, layoutContent,
          binding_layoutCreatOrder, layoutFile, binding_layoutFinishOrder, rivHead, tvDuration,
          tvFileName, tvFileSize, tvName, tvTime, tvTxt);
    }
    // For example, with everything present except tvName, id equals R.id.tvName at the break, and
    // getResourceName returns that entry's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
