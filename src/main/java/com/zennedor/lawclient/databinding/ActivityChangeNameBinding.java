/*
 * Wraps the activity_change_name layout so callers reach its views as typed fields instead of
 * repeated id lookups. Both inflate overloads build the view tree and pass it to bind. bind can
 * also be called on a tree inflated elsewhere; it resolves the four required children and creates
 * the holder. The private constructor sets each final field once, so bind is the only way a holder
 * gets made.
 */
package com.zennedor.lawclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.baselib.custom.TitleView;
import com.zennedor.lawclient.R;

public final class ActivityChangeNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editContent;

  @NonNull
  public final LinearLayout lin1;

  @NonNull
  public final RelativeLayout rlDel;

  @NonNull
  public final TitleView titleView;

  private ActivityChangeNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editContent, @NonNull LinearLayout lin1, @NonNull RelativeLayout rlDel,
      @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.editContent = editContent;
    this.lin1 = lin1;
    this.rlDel = rlDel;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent lets it build layout params for the root from that parent.
    // Attach is forced off here and done by hand below, so bind always gets the inflated root and
    // never the parent.
    View root = inflater.inflate(R.layout.activity_change_name, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it; the
    // one-argument overload avoids this by passing null and false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeNameBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    missingId: {
      id = R.id.editContent;
      EditText editContent = ViewBindings.findChildViewById(rootView, id);
      if (editContent == null) {
        break missingId;
      }

      id = R.id.lin1;
      LinearLayout lin1 = ViewBindings.findChildViewById(rootView, id);
      if (lin1 == null) {
        break missingId;
      }

      id = R.id.rlDel;
      RelativeLayout rlDel = ViewBindings.findChildViewById(rootView, id);
      if (rlDel == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException instead of the missing-view error.
      return new ActivityChangeNameBinding((ConstraintLayout) rootView, editContent, lin1, rlDel,
          titleView);
    }
    // Reached only after a lookup returned null, and id still holds that view's id. For example,
    // if lin1 and titleView are both absent, lin1 is checked first, so it is the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
