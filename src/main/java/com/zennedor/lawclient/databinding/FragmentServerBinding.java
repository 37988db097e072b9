/*
 * Binds the fragment_server layout to seven typed fields: two LinearLayouts, a SmartRefreshLayout,
 * a RecyclerView, the project's TitleView class and two TextViews. The inflate overloads inflate
 * the layout detached, optionally add it to a parent, and then call bind. bind finds each child by
 * id in a fixed order and constructs the binding only when all seven exist. Otherwise it throws
 * naming the first missing id. The root view must be a ConstraintLayout, because bind casts it at
 * the end.
 */
package com.zennedor.lawclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zennedor.baselib.custom.TitleView;
import com.zennedor.lawclient.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentServerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linIn;

  @NonNull
  public final LinearLayout linOver;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvServer;

  /**
   * Unlike the other bindings in this package that expose a titleView field, this one is typed to
   * the custom TitleView from the baselib module. The element under this id must be that class, or
   * the assignment from findViewById throws ClassCastException.
   */
  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvEndNum;

  @NonNull
  public final TextView tvOnNum;

  private FragmentServerBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout linIn,
      @NonNull LinearLayout linOver, @NonNull SmartRefreshLayout refresh,
      @NonNull RecyclerView rvServer, @NonNull TitleView titleView, @NonNull TextView tvEndNum,
      @NonNull TextView tvOnNum) {
    this.rootView = rootView;
    this.linIn = linIn;
    this.linOver = linOver;
    this.refresh = refresh;
    this.rvServer = rvServer;
    this.titleView = titleView;
    this.tvEndNum = tvEndNum;
    this.tvOnNum = tvOnNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the caller to place getRoot into a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false. A true attachToParent adds the root afterwards,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_server, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Checked first. If linIn and tvOnNum are both absent, only linIn is reported, and the
      // remaining six ids are never searched.
      id = R.id.linIn;
      LinearLayout linIn = rootView.findViewById(id);
      if (linIn == null) {
        break missingId;
      }

      id = R.id.linOver;
      LinearLayout linOver = rootView.findViewById(id);
      if (linOver == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rvServer;
      RecyclerView rvServer = rootView.findViewById(id);
      if (rvServer == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvEndNum;
      TextView tvEndNum = rootView.findViewById(id);
      if (tvEndNum == null) {
        break missingId;
      }

      id = R.id.tvOnNum;
      TextView tvOnNum = rootView.findViewById(id);
      if (tvOnNum == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned views. The root cast happens last.
      return new FragmentServerBinding((ConstraintLayout) rootView, linIn, linOver, refresh,
          rvServer, titleView, tvEndNum, tvOnNum);
    }
    // Converts the int id left by the failed lookup into its package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
