/*
 * Binds the fragment_legal layout, which has a ConstraintLayout root, to five typed child fields:
 * a LinearLayout, a RadioGroup, two RadioButtons and a ConstraintLayout title area. The inflate
 * overloads inflate the layout detached, optionally add it to a parent, and then hand it to bind.
 * bind resolves the five children in a fixed order and builds the binding only when none is
 * missing, so every field is non-null once constructed.
 */
package com.zennedor.lawclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zennedor.lawclient.R;

public final class FragmentLegalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linChat;

  @NonNull
  public final RadioButton rbChat;

  /**
   * rbGroup and the two RadioButtons are found separately by id. The binding therefore works
   * whether or not the buttons sit inside the group in the layout.
   */
  @NonNull
  public final RadioGroup rbGroup;

  @NonNull
  public final RadioButton rbWork;

  @NonNull
  public final ConstraintLayout titleView;

  private FragmentLegalBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout linChat,
      @NonNull RadioButton rbChat, @NonNull RadioGroup rbGroup, @NonNull RadioButton rbWork,
      @NonNull ConstraintLayout titleView) {
    this.rootView = rootView;
    this.linChat = linChat;
    this.rbChat = rbChat;
    this.rbGroup = rbGroup;
    this.rbWork = rbWork;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLegalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller is responsible for placing getRoot
    // into a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLegalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so parent only provides layout params. A true
    // attachToParent then adds the root by hand, and parent must be non-null for that call.
    View root = inflater.inflate(R.layout.fragment_legal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLegalBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Lookup order decides what is reported: if rbChat and titleView are both absent, the error
      // names rbChat, and titleView is never searched.
      id = R.id.linChat;
      LinearLayout linChat = rootView.findViewById(id);
      if (linChat == null) {
        break missingId;
      }

      id = R.id.rbChat;
      RadioButton rbChat = rootView.findViewById(id);
      if (rbChat == null) {
        break missingId;
      }

      id = R.id.rbGroup;
      RadioGroup rbGroup = rootView.findViewById(id);
      if (rbGroup == null) {
        break missingId;
      }

      id = R.id.rbWork;
      RadioButton rbWork = rootView.findViewById(id);
      if (rbWork == null) {
        break missingId;
      }

      id = R.id.titleView;
      ConstraintLayout titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only when all five children were found. The root is cast to ConstraintLayout only
      // at this point.
      return new FragmentLegalBinding((ConstraintLayout) rootView, linChat, rbChat, rbGroup, rbWork,
          titleView);
    }
    // Resolves the failing id to its package:type/entry name so the message shows which child the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
