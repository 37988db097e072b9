/*
 * Binds the pop_layout_im_more layout to typed references to its LinearLayout root and four
 * TextView buttons. Callers either inflate the layout, optionally adding it to a parent, or pass
 * an existing view tree to bind. Each inflate path ends in bind, which looks up the buttons by id
 * in a fixed order. A successful bind returns a holder whose final fields are set once in the
 * private constructor. A missing view ends in an exception naming the first absent id.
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

import com.zennedor.lawclient.R;

public final class PopLayoutImMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCall;

  @NonNull
  public final TextView btnContractInfo;

  @NonNull
  public final TextView btnLook;

  @NonNull
  public final TextView btnTousu;

  private PopLayoutImMoreBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCall,
      @NonNull TextView btnContractInfo, @NonNull TextView btnLook, @NonNull TextView btnTousu) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.btnContractInfo = btnContractInfo;
    this.btnLook = btnLook;
    this.btnTousu = btnTousu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopLayoutImMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the view is returned detached and gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopLayoutImMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the view is added at most once, by the
    // step below.
    View root = inflater.inflate(R.layout.pop_layout_im_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopLayoutImMoreBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    // Code after this block runs only when a lookup failed, and id then holds that id; for example
    // it holds R.id.btnLook when btnCall and btnContractInfo were found.
    missingId: {
      id = R.id.btnCall;
      TextView btnCall = rootView.findViewById(id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btnContractInfo;
      TextView btnContractInfo = rootView.findViewById(id);
      if (btnContractInfo == null) {
        break missingId;
      }

      id = R.id.btnLook;
      TextView btnLook = rootView.findViewById(id);
      if (btnLook == null) {
        break missingId;
      }

      id = R.id.btnTousu;
      TextView btnTousu = rootView.findViewById(id);
      if (btnTousu == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, otherwise a ClassCastException
      // is thrown here.
      return new PopLayoutImMoreBinding((LinearLayout) rootView, btnCall, btnContractInfo, btnLook,
          btnTousu);
    }
    // The numeric id is turned into its full resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
