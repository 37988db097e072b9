/*
 * Exposes the nim_message_item_quotemsg layout as five typed views plus its LinearLayout root.
 * inflate creates the tree detached, optionally adds it to a parent, and hands it to bind. bind
 * looks up four ids in order and uses the root itself as the layout field. It throws a
 * NullPointerException naming the first id not found instead of returning a partly filled binding.
 */
package com.zennedor.lawclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennedor.lawclient.R;

public final class NimMessageItemQuotemsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImg;

  /**
   * Holds the same LinearLayout as rootView, because bind assigns the cast root here.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final RelativeLayout layoutQuote;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvQuoteContent;

  private NimMessageItemQuotemsgBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImg,
      @NonNull LinearLayout layout, @NonNull RelativeLayout layoutQuote, @NonNull TextView tvMsg,
      @NonNull TextView tvQuoteContent) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.layout = layout;
    this.layoutQuote = layoutQuote;
    this.tvMsg = tvMsg;
    this.tvQuoteContent = tvQuoteContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a tree with no parent, which the caller must attach before it is shown.
   */
  @NonNull
  public static NimMessageItemQuotemsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimMessageItemQuotemsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps root as this layout's top view, and addView then attaches it on request.
    // That call requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.nim_message_item_quotemsg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimMessageItemQuotemsgBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that was not found.
    int id;
    missingId: {
      id = R.id.ivImg;
      ImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      // No lookup or id update is made for the root. A failure on the next lookup therefore
      // reports layoutQuote, not the root.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.layoutQuote;
      RelativeLayout layoutQuote = rootView.findViewById(id);
      if (layoutQuote == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      TextView tvMsg = rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tvQuoteContent;
      TextView tvQuoteContent = rootView.findViewById(id);
      if (tvQuoteContent == null) {
        break missingId;
      }

      // The cast was already made for layout, so reaching here means the root is a LinearLayout.
      return new NimMessageItemQuotemsgBinding((LinearLayout) rootView, ivImg, layout, layoutQuote,
          tvMsg, tvQuoteContent);
    }
    // Resolves the id left by the failed lookup into its package-qualified name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
