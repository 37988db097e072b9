/*
 * Wraps the fragment_homenew layout so callers reach its views through typed final fields instead
 * of repeated id lookups. Both inflate overloads end in bind, and bind is the only place that
 * finds the children and builds the object. A caller that already holds an inflated tree can call
 * bind directly. The root must be a LinearLayout and each of the fifteen listed children must
 * exist, or bind throws before any binding is created. The fields are set once in the private
 * constructor, so a binding stays tied to the one view tree it was built from.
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
import androidx.viewpager2.widget.ViewPager2;

import com.zennedor.lawclient.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentHomenewBinding implements ViewBinding {
  /**
   * getRoot returns this. bind casts the given view to LinearLayout, so a layout whose top element
   * is another type fails with ClassCastException, but only after all fifteen children have been
   * found.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field holds the view found under the R.id of the same name. bind calls the
   * constructor only when every lookup returned non-null, so these NonNull marks hold for the life
   * of the binding.
   */
  @NonNull
  public final TextView btnGspc;

  @NonNull
  public final TextView btnJjpc;

  @NonNull
  public final TextView btnLsf;

  @NonNull
  public final TextView btnSearch;

  @NonNull
  public final TextView btnSsf;

  @NonNull
  public final TextView btnWyj;

  @NonNull
  public final LinearLayout linCateIndex;

  @NonNull
  public final LinearLayout linMsg;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvCaseList;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final ConstraintLayout titleView;

  @NonNull
  public final TextView tvCity;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View unRead;

  @NonNull
  public final ViewPager2 vPager;

  /**
   * Private, so bind is the only way to build an instance, and the all-children-present rule
   * cannot be bypassed.
   */
  private FragmentHomenewBinding(@NonNull LinearLayout rootView, @NonNull TextView btnGspc,
      @NonNull TextView btnJjpc, @NonNull TextView btnLsf, @NonNull TextView btnSearch,
      @NonNull TextView btnSsf, @NonNull TextView btnWyj, @NonNull LinearLayout linCateIndex,
      @NonNull LinearLayout linMsg, @NonNull SmartRefreshLayout refresh,
      @NonNull RecyclerView rvCaseList, @NonNull RecyclerView rvList,
      @NonNull ConstraintLayout titleView, @NonNull TextView tvCity, @NonNull View unRead,
      @NonNull ViewPager2 vPager) {
    this.rootView = rootView;
    this.btnGspc = btnGspc;
    this.btnJjpc = btnJjpc;
    this.btnLsf = btnLsf;
    this.btnSearch = btnSearch;
    this.btnSsf = btnSsf;
    this.btnWyj = btnWyj;
    this.linCateIndex = linCateIndex;
    this.linMsg = linMsg;
    this.refresh = refresh;
    this.rvCaseList = rvCaseList;
    this.rvList = rvList;
    this.titleView = titleView;
    this.tvCity = tvCity;
    this.unRead = unRead;
    this.vPager = vPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and is not attached
   * anywhere; the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static FragmentHomenewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false and then added by hand, so a non-null
   * parent supplies the root's layout params in both cases. When attachToParent is true, parent
   * must be non-null, because addView is called on it.
   */
  @NonNull
  public static FragmentHomenewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_homenew, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomenewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Reaching the return at the end of this block means all fifteen lookups succeeded. Every
    // other path leaves it with id set to the first absent child.
    missingId: {
      // findViewById searches rootView and all its descendants, so these ids need not be direct
      // children of the root. The lookups run in this fixed order, so if btnLsf and tvCity are
      // both absent, only btnLsf is reported.
      id = R.id.btnGspc;
      TextView btnGspc = rootView.findViewById(id);
      if (btnGspc == null) {
        break missingId;
      }

      id = R.id.btnJjpc;
      TextView btnJjpc = rootView.findViewById(id);
      if (btnJjpc == null) {
        break missingId;
      }

      id = R.id.btnLsf;
      TextView btnLsf = rootView.findViewById(id);
      if (btnLsf == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      TextView btnSearch = rootView.findViewById(id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.btnSsf;
      TextView btnSsf = rootView.findViewById(id);
      if (btnSsf == null) {
        break missingId;
      }

      id = R.id.btnWyj;
      TextView btnWyj = rootView.findViewById(id);
      if (btnWyj == null) {
        break missingId;
      }

      id = R.id.linCateIndex;
      LinearLayout linCateIndex = rootView.findViewById(id);
      if (linCateIndex == null) {
        break missingId;
      }

      id = R.id.linMsg;
      LinearLayout linMsg = rootView.findViewById(id);
      if (linMsg == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rvCaseList;
      RecyclerView rvCaseList = rootView.findViewById(id);
      if (rvCaseList == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.titleView;
      ConstraintLayout titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvCity;
      TextView tvCity = rootView.findViewById(id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.unRead;
      View unRead = rootView.findViewById(id);
      if (unRead == null) {
        break missingId;
      }

      id = R.id.vPager;
      ViewPager2 vPager = rootView.findViewById(id);
      if (vPager == null) {
        break missingId;
      }

      // The root is cast here, after the lookups, so a missing child is reported before a wrong
      // root type would be.
      return new FragmentHomenewBinding((LinearLayout) rootView, btnGspc, btnJjpc, btnLsf,
          btnSearch, btnSsf, btnWyj, linCateIndex, linMsg, refresh, rvCaseList, rvList, titleView,
          tvCity, unRead, vPager);
    }
    // Converts the numeric id into its full resource name, in the package:type/entry form. If only
    // btnJjpc is absent, id still equals R.id.btnJjpc here, and the name ends in id/btnJjpc.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of inflate and bind are not forced to catch
    // it. The message names exactly one view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
