/*
 * Binds the nim_message_item_sticker layout to a single ImageView. Unlike the other bindings,
 * inflate requires a parent, inflates the layout directly into it, and then binds the parent. That
 * makes getRoot return the parent rather than a view created from the layout. bind throws a
 * NullPointerException naming the id if the image is not found anywhere under the view it is
 * given.
 */
package com.zennedor.lawclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zennedor.lawclient.R;

import java.util.Objects;

public final class NimMessageItemStickerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView messageItemStickerImage;

  private NimMessageItemStickerBinding(@NonNull View rootView,
      @NonNull ImageView messageItemStickerImage) {
    this.rootView = rootView;
    this.messageItemStickerImage = messageItemStickerImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NimMessageItemStickerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a NullPointerException whose message is parent. No overload without a parent
    // exists, because the inflated content is attached to it.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated content to parent, so the sticker image
    // becomes findable under parent.
    inflater.inflate(R.layout.nim_message_item_sticker, parent);
    return bind(parent);
  }

  @NonNull
  public static NimMessageItemStickerBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that was not found.
    int id;
    missingId: {
      id = R.id.message_item_sticker_image;
      ImageView messageItemStickerImage = rootView.findViewById(id);
      if (messageItemStickerImage == null) {
        break missingId;
      }

      // The root stored here is whatever view was passed in, which after inflate is the caller's
      // parent.
      return new NimMessageItemStickerBinding(rootView, messageItemStickerImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
