/*
 * Holds typed references to the views of the fragment_v2_legal layout under a LinearLayout root: a
 * TitleView and three groups of views with the prefixes Plat, Server and Sys. Each group has one
 * RelativeLayout, one ImageView and four TextViews. The inflate overloads inflate the layout and
 * hand its root to bind, which can also wrap an existing view. bind looks up all 19 views by id in
 * a fixed order and throws on the first one that is missing, so each field of a built binding is
 * non-null.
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

import com.zennedor.baselib.custom.TitleView;
import com.zennedor.lawclient.R;

public final class FragmentV2LegalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three RelativeLayouts each enclose the icon and text views that share their prefix.
   */
  @NonNull
  public final RelativeLayout clPlatform;

  @NonNull
  public final RelativeLayout clServer;

  @NonNull
  public final RelativeLayout clSys;

  @NonNull
  public final ImageView ivPlatIcon;

  @NonNull
  public final ImageView ivServerIcon;

  @NonNull
  public final ImageView ivSysIcon;

  @NonNull
  public final TitleView titleBar;

  @NonNull
  public final TextView tvPlatContent;

  @NonNull
  public final TextView tvPlatNum;

  @NonNull
  public final TextView tvPlatTime;

  @NonNull
  public final TextView tvPlatTitle;

  @NonNull
  public final TextView tvServerContent;

  @NonNull
  public final TextView tvServerNum;

  @NonNull
  public final TextView tvServerTime;

  @NonNull
  public final TextView tvServerTitle;

  @NonNull
  public final TextView tvSysContent;

  @NonNull
  public final TextView tvSysNum;

  @NonNull
  public final TextView tvSysTime;

  @NonNull
  public final TextView tvSysTitle;

  private FragmentV2LegalBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout clPlatform, @NonNull RelativeLayout clServer,
      @NonNull RelativeLayout clSys, @NonNull ImageView ivPlatIcon,
      @NonNull ImageView ivServerIcon, @NonNull ImageView ivSysIcon, @NonNull TitleView titleBar,
      @NonNull TextView tvPlatContent, @NonNull TextView tvPlatNum, @NonNull TextView tvPlatTime,
      @NonNull TextView tvPlatTitle, @NonNull TextView tvServerContent,
      @NonNull TextView tvServerNum, @NonNull TextView tvServerTime,
      @NonNull TextView tvServerTitle, @NonNull TextView tvSysContent, @NonNull TextView tvSysNum,
      @NonNull TextView tvSysTime, @NonNull TextView tvSysTitle) {
    this.rootView = rootView;
    this.clPlatform = clPlatform;
    this.clServer = clServer;
    this.clSys = clSys;
    this.ivPlatIcon = ivPlatIcon;
    this.ivServerIcon = ivServerIcon;
    this.ivSysIcon = ivSysIcon;
    this.titleBar = titleBar;
    this.tvPlatContent = tvPlatContent;
    this.tvPlatNum = tvPlatNum;
    this.tvPlatTime = tvPlatTime;
    this.tvPlatTitle = tvPlatTitle;
    this.tvServerContent = tvServerContent;
    this.tvServerNum = tvServerNum;
    this.tvServerTime = tvServerTime;
    this.tvServerTitle = tvServerTitle;
    this.tvSysContent = tvSysContent;
    this.tvSysNum = tvSysNum;
    this.tvSysTime = tvSysTime;
    this.tvSysTitle = tvSysTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentV2LegalBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout_ attributes are not resolved against a container,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentV2LegalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that inflate returns the layout root itself; if attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_v2_legal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentV2LegalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups run in declaration order and stop at the first failure, so only one id is
    // reported. For example, if both tvPlatNum and tvSysTime are missing, the exception names
    // tvPlatNum.
    missingId: {
      id = R.id.clPlatform;
      RelativeLayout clPlatform = rootView.findViewById(id);
      if (clPlatform == null) {
        break missingId;
      }

      id = R.id.clServer;
      RelativeLayout clServer = rootView.findViewById(id);
      if (clServer == null) {
        break missingId;
      }

      id = R.id.clSys;
      RelativeLayout clSys = rootView.findViewById(id);
      if (clSys == null) {
        break missingId;
      }

      id = R.id.ivPlatIcon;
      ImageView ivPlatIcon = rootView.findViewById(id);
      if (ivPlatIcon == null) {
        break missingId;
      }

      id = R.id.ivServerIcon;
      ImageView ivServerIcon = rootView.findViewById(id);
      if (ivServerIcon == null) {
        break missingId;
      }

      id = R.id.ivSysIcon;
      ImageView ivSysIcon = rootView.findViewById(id);
      if (ivSysIcon == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // findViewById is generic and takes its type from the assignment, so a view with this id
      // that is not a TitleView throws ClassCastException instead of taking the missing-view path.
      TitleView titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvPlatContent;
      TextView tvPlatContent = rootView.findViewById(id);
      if (tvPlatContent == null) {
        break missingId;
      }

      id = R.id.tvPlatNum;
      TextView tvPlatNum = rootView.findViewById(id);
      if (tvPlatNum == null) {
        break missingId;
      }

      id = R.id.tvPlatTime;
      TextView tvPlatTime = rootView.findViewById(id);
      if (tvPlatTime == null) {
        break missingId;
      }

      id = R.id.tvPlatTitle;
      TextView tvPlatTitle = rootView.findViewById(id);
      if (tvPlatTitle == null) {
        break missingId;
      }

      id = R.id.tvServerContent;
      TextView tvServerContent = rootView.findViewById(id);
      if (tvServerContent == null) {
        break missingId;
      }

      id = R.id.tvServerNum;
      TextView tvServerNum = rootView.findViewById(id);
      if (tvServerNum == null) {
        break missingId;
      }

      id = R.id.tvServerTime;
      TextView tvServerTime = rootView.findViewById(id);
      if (tvServerTime == null) {
        break missingId;
      }

      id = R.id.tvServerTitle;
      TextView tvServerTitle = rootView.findViewById(id);
      if (tvServerTitle == null) {
        break missingId;
      }

      id = R.id.tvSysContent;
      TextView tvSysContent = rootView.findViewById(id);
      if (tvSysContent == null) {
        break missingId;
      }

      id = R.id.tvSysNum;
      TextView tvSysNum = rootView.findViewById(id);
      if (tvSysNum == null) {
        break missingId;
      }

      id = R.id.tvSysTime;
      TextView tvSysTime = rootView.findViewById(id);
      if (tvSysTime == null) {
        break missingId;
      }

      id = R.id.tvSysTitle;
      TextView tvSysTitle = rootView.findViewById(id);
      if (tvSysTitle == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Twelve of them are TextViews,
      // so swapping two of them still compiles and silently binds the wrong views to fields.
      return new FragmentV2LegalBinding((LinearLayout) rootView, clPlatform, clServer, clSys,
          ivPlatIcon, ivServerIcon, ivSysIcon, titleBar, tvPlatContent, tvPlatNum, tvPlatTime,
          tvPlatTitle, tvServerContent, tvServerNum, tvServerTime, tvServerTitle, tvSysContent,
          tvSysNum, tvSysTime, tvSysTitle);
    }
    // id still holds the value set just before the failed lookup, which is the view that is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
