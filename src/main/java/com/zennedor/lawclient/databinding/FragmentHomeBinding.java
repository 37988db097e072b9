/*
 * Binds the fragment_home layout, collecting twenty-three child views under a ConstraintLayout
 * root: a banner, several ConstraintLayout and LinearLayout containers, images, text views, a
 * refresh layout, a RecyclerView, a ViewPager2 and two plain views. Both inflate overloads end in
 * bind, which checks each id in a fixed order and passes the results to the private constructor
 * only when every one was found. The first missing id stops the search and is reported through a
 * NullPointerException, so a changed layout fails when the binding is created rather than at a
 * later use.
 */
package com.zennedor.lawclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zennedor.lawclient.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * This is the same view object that bind received, so getRoot returns the inflated layout root,
   * not the parent it may have been added to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner banHome;

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ConstraintLayout cl2;

  @NonNull
  public final ConstraintLayout clCases;

  @NonNull
  public final ConstraintLayout clLawHot;

  @NonNull
  public final ImageView imgAQ;

  @NonNull
  public final ImageView imgFL;

  @NonNull
  public final RoundedImageView imgServer;

  @NonNull
  public final LinearLayout linCateIndex;

  @NonNull
  public final LinearLayout linMsg;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final ConstraintLayout titleView;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvLs;

  @NonNull
  public final TextView tvMore;

  /**
   * Typed as View and found without a cast, so an element of any type with this id is accepted;
   * only View methods are available without casting.
   */
  @NonNull
  public final View unRead;

  @NonNull
  public final ViewPager2 vPager;

  /**
   * As with unRead, bind applies no cast here, so the element's concrete type is never checked.
   */
  @NonNull
  public final View vSplit;

  /**
   * The argument order must match the call at the end of bind; several parameters share a type
   * (six ConstraintLayout including the root, seven TextView), so swapping two of the same type
   * would still compile but would wire the wrong views.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banHome,
      @NonNull ConstraintLayout cl1, @NonNull ConstraintLayout cl2,
      @NonNull ConstraintLayout clCases, @NonNull ConstraintLayout clLawHot,
      @NonNull ImageView imgAQ, @NonNull ImageView imgFL, @NonNull RoundedImageView imgServer,
      @NonNull LinearLayout linCateIndex, @NonNull LinearLayout linMsg,
      @NonNull SmartRefreshLayout refresh, @NonNull RecyclerView rvList,
      @NonNull ConstraintLayout titleView, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tvCity,
      @NonNull TextView tvLs, @NonNull TextView tvMore, @NonNull View unRead,
      @NonNull ViewPager2 vPager, @NonNull View vSplit) {
    this.rootView = rootView;
    this.banHome = banHome;
    this.cl1 = cl1;
    this.cl2 = cl2;
    this.clCases = clCases;
    this.clLawHot = clLawHot;
    this.imgAQ = imgAQ;
    this.imgFL = imgFL;
    this.imgServer = imgServer;
    this.linCateIndex = linCateIndex;
    this.linMsg = linMsg;
    this.refresh = refresh;
    this.rvList = rvList;
    this.titleView = titleView;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tvCity = tvCity;
    this.tvLs = tvLs;
    this.tvMore = tvMore;
    this.unRead = unRead;
    this.vPager = vPager;
    this.vSplit = vSplit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the layout's own root, which bind casts to ConstraintLayout;
    // parent, when given, only supplies layout params until addView attaches the root.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      // The search follows the constructor's parameter order; if, for example, both tv2 and vPager
      // were absent, the break at tv2 leaves id at R.id.tv2 and vPager is never looked up, so
      // fixing one missing view can expose the next.
      id = R.id.banHome;
      Banner banHome = (Banner) rootView.findViewById(id);
      if (banHome == null) {
        break missingId;
      }

      id = R.id.cl1;
      ConstraintLayout cl1 = (ConstraintLayout) rootView.findViewById(id);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.cl2;
      ConstraintLayout cl2 = (ConstraintLayout) rootView.findViewById(id);
      if (cl2 == null) {
        break missingId;
      }

      id = R.id.clCases;
      ConstraintLayout clCases = (ConstraintLayout) rootView.findViewById(id);
      if (clCases == null) {
        break missingId;
      }

      id = R.id.clLawHot;
      ConstraintLayout clLawHot = (ConstraintLayout) rootView.findViewById(id);
      if (clLawHot == null) {
        break missingId;
      }

      id = R.id.imgAQ;
      ImageView imgAQ = (ImageView) rootView.findViewById(id);
      if (imgAQ == null) {
        break missingId;
      }

      id = R.id.imgFL;
      ImageView imgFL = (ImageView) rootView.findViewById(id);
      if (imgFL == null) {
        break missingId;
      }

      id = R.id.imgServer;
      // If a view with this id exists but is not a RoundedImageView, the cast throws
      // ClassCastException instead of the missing-view exception.
      RoundedImageView imgServer = (RoundedImageView) rootView.findViewById(id);
      if (imgServer == null) {
        break missingId;
      }

      id = R.id.linCateIndex;
      LinearLayout linCateIndex = (LinearLayout) rootView.findViewById(id);
      if (linCateIndex == null) {
        break missingId;
      }

      id = R.id.linMsg;
      LinearLayout linMsg = (LinearLayout) rootView.findViewById(id);
      if (linMsg == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = (SmartRefreshLayout) rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = (RecyclerView) rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.titleView;
      ConstraintLayout titleView = (ConstraintLayout) rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = (TextView) rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = (TextView) rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = (TextView) rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = (TextView) rootView.findViewById(id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tvCity;
      TextView tvCity = (TextView) rootView.findViewById(id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tvLs;
      TextView tvLs = (TextView) rootView.findViewById(id);
      if (tvLs == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = (TextView) rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.unRead;
      // There is no cast, so unlike the typed lookups this one can fail only when the view is
      // absent, never because of its type.
      View unRead = rootView.findViewById(id);
      if (unRead == null) {
        break missingId;
      }

      id = R.id.vPager;
      ViewPager2 vPager = (ViewPager2) rootView.findViewById(id);
      if (vPager == null) {
        break missingId;
      }

      id = R.id.vSplit;
      View vSplit = rootView.findViewById(id);
      if (vSplit == null) {
        break missingId;
      }

      // Reached only after all twenty-three lookups return non-null; the root cast is the last
      // step that can still fail.
      return new FragmentHomeBinding((ConstraintLayout) rootView, banHome, cl1, cl2, clCases,
          clLawHot, imgAQ, imgFL, imgServer, linCateIndex, linMsg, refresh, rvList, titleView, tv1,
          tv2, tv3, tv4, tvCity, tvLs, tvMore, unRead, vPager, vSplit);
    }
    // getResourceName turns the numeric id back into its package:type/entry name so that the
    // message identifies the layout element.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
