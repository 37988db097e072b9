/*
 * Holds typed references to the nine child views of the nim_message_item_file layout, whose root
 * is a RelativeLayout. inflate creates the tree without attaching it, optionally adds it to a
 * parent, and passes the root to bind. bind resolves the ids in declaration order. It takes
 * messageItemFileDetailLayout to be the root itself. It returns a fully populated binding, or
 * throws a NullPointerException naming the first missing id. No other state is kept, so the fields
 * are valid only for the tree that was bound.
 */
package com.zennedor.lawclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennedor.lawclient.R;

public final class NimMessageItemFileBinding implements ViewBinding {
  /**
   * Same object as messageItemFileDetailLayout, since bind passes the cast root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as TextView even though the name reads as a button; the lookup only requires that the
   * view found is assignable to TextView.
   */
  @NonNull
  public final TextView btnDownload;

  @NonNull
  public final TextView btnShare;

  @NonNull
  public final FrameLayout layoutLable;

  @NonNull
  public final LinearLayout layoutTools;

  @NonNull
  public final RelativeLayout messageItemFileDetailLayout;

  @NonNull
  public final ImageView messageItemFileIconImage;

  @NonNull
  public final TextView messageItemFileNameLabel;

  @NonNull
  public final TextView messageItemFileStatusLabel;

  /**
   * Only a reference is held; progress values are not set here.
   */
  @NonNull
  public final ProgressBar messageItemFileTransferProgressBar;

  private NimMessageItemFileBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnDownload, @NonNull TextView btnShare, @NonNull FrameLayout layoutLable,
      @NonNull LinearLayout layoutTools, @NonNull RelativeLayout messageItemFileDetailLayout,
      @NonNull ImageView messageItemFileIconImage, @NonNull TextView messageItemFileNameLabel,
      @NonNull TextView messageItemFileStatusLabel,
      @NonNull ProgressBar messageItemFileTransferProgressBar) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.btnShare = btnShare;
    this.layoutLable = layoutLable;
    this.layoutTools = layoutTools;
    this.messageItemFileDetailLayout = messageItemFileDetailLayout;
    this.messageItemFileIconImage = messageItemFileIconImage;
    this.messageItemFileNameLabel = messageItemFileNameLabel;
    this.messageItemFileStatusLabel = messageItemFileStatusLabel;
    this.messageItemFileTransferProgressBar = messageItemFileTransferProgressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, giving a detached tree that the caller must attach
   * itself.
   */
  @NonNull
  public static NimMessageItemFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimMessageItemFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the return value is this layout's root. Passing attachToParent
    // true makes the code call addView on parent, so parent must be non-null then.
    View root = inflater.inflate(R.layout.nim_message_item_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimMessageItemFileBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that was not found.
    int id;
    // Eight ids are searched and one view comes from the root, giving the nine fields. For
    // example, a missing message_item_file_name_label stops the block before the status label and
    // progress bar are looked up.
    missingId: {
      id = R.id.btnDownload;
      TextView btnDownload = rootView.findViewById(id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btnShare;
      TextView btnShare = rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.layoutLable;
      FrameLayout layoutLable = rootView.findViewById(id);
      if (layoutLable == null) {
        break missingId;
      }

      id = R.id.layoutTools;
      LinearLayout layoutTools = rootView.findViewById(id);
      if (layoutTools == null) {
        break missingId;
      }

      // The root doubles as the detail layout, so no search or null check applies and id keeps
      // R.id.layoutTools. The next failing lookup overwrites it before any break.
      RelativeLayout messageItemFileDetailLayout = (RelativeLayout) rootView;

      id = R.id.message_item_file_icon_image;
      ImageView messageItemFileIconImage = rootView.findViewById(id);
      if (messageItemFileIconImage == null) {
        break missingId;
      }

      id = R.id.message_item_file_name_label;
      TextView messageItemFileNameLabel = rootView.findViewById(id);
      if (messageItemFileNameLabel == null) {
        break missingId;
      }

      id = R.id.message_item_file_status_label;
      TextView messageItemFileStatusLabel = rootView.findViewById(id);
      if (messageItemFileStatusLabel == null) {
        break missingId;
      }

      id = R.id.message_item_file_transfer_progress_bar;
      ProgressBar messageItemFileTransferProgressBar = rootView.findViewById(id);
      if (messageItemFileTransferProgressBar == null) {
        break missingId;
      }

      // Both rootView and messageItemFileDetailLayout receive the root. The cast fails with
      // ClassCastException if the root is not a RelativeLayout.
      return new NimMessageItemFileBinding((RelativeLayout) rootView, btnDownload, btnShare,
          layoutLable, layoutTools, messageItemFileDetailLayout, messageItemFileIconImage,
          messageItemFileNameLabel, messageItemFileStatusLabel,
          messageItemFileTransferProgressBar);
    }
    // getResourceName yields the package-qualified name of the id left by the failed lookup, and
    // that name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
