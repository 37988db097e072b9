/*
 * Binds the activity_chat_record_v3 layout, which pairs the same search and title views as the
 * list layout with a MagicIndicator, a ViewPager and a plain line view. inflate builds the tree
 * and delegates to bind. bind resolves ten required children one by one, stopping at the first
 * that is absent, and passes them to the private constructor. Since each field is final and
 * non-null, code holding a binding never needs to check the views again.
 */
package com.zennedor.lawclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zennedor.lawclient.R;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityChatRecordV3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIConstraintLayout clSearch;

  @NonNull
  public final EditText editContent;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView imgClear;

  @NonNull
  public final LinearLayout linBack;

  /**
   * Typed as a bare View because bind only needs to confirm that it exists; no subclass methods
   * are reached through it.
   */
  @NonNull
  public final View line;

  /**
   * bind only locates the indicator and the pager; nothing in this class links them, so any link
   * between them has to be made on the returned fields.
   */
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ConstraintLayout titleView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager viewPager;

  private ActivityChatRecordV3Binding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIConstraintLayout clSearch, @NonNull EditText editContent,
      @NonNull ImageView img1, @NonNull ImageView imgClear, @NonNull LinearLayout linBack,
      @NonNull View line, @NonNull MagicIndicator magicIndicator,
      @NonNull ConstraintLayout titleView, @NonNull TextView tvTitle, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.clSearch = clSearch;
    this.editContent = editContent;
    this.img1 = img1;
    this.imgClear = imgClear;
    this.linBack = linBack;
    this.line = line;
    this.magicIndicator = magicIndicator;
    this.titleView = titleView;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatRecordV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatRecordV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach off yields parent-derived layout params without adding the view
    // yet; the manual addView below keeps root, not parent, as the value passed to bind.
    View root = inflater.inflate(R.layout.activity_chat_record_v3, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatRecordV3Binding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    // Each failed lookup breaks out of this block, leaving id on the first missing view. For
    // example, with magicIndicator and viewPager both absent, magicIndicator is reported because
    // it is checked earlier.
    missingId: {
      id = R.id.clSearch;
      QMUIConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.editContent;
      EditText editContent = ViewBindings.findChildViewById(rootView, id);
      if (editContent == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.imgClear;
      ImageView imgClear = ViewBindings.findChildViewById(rootView, id);
      if (imgClear == null) {
        break missingId;
      }

      id = R.id.linBack;
      LinearLayout linBack = ViewBindings.findChildViewById(rootView, id);
      if (linBack == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.titleView;
      ConstraintLayout titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast demands a ConstraintLayout root, and
      // the argument order must follow the constructor's parameter list.
      return new ActivityChatRecordV3Binding((ConstraintLayout) rootView, clSearch, editContent,
          img1, imgClear, linBack, line, magicIndicator, titleView, tvTitle, viewPager);
    }
    // Converts the remembered id into its resource name so the exception names the view that is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
