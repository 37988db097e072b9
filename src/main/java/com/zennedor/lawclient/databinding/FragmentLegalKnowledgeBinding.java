/*
 * Binds the fragment_legal_knowledge layout to seven typed fields. These are a MagicIndicator from
 * the magicindicator library, two RadioButtons with a RadioGroup, a title ConstraintLayout, a
 * ViewPager2, and a plain divider-typed View. Both inflate overloads end in bind, which looks each
 * child up by id in a set order. bind returns a binding only when all seven exist; otherwise it
 * throws a NullPointerException naming the first absent id. The root view must be a
 * ConstraintLayout, because bind casts it before constructing.
 */
package com.zennedor.lawclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zennedor.lawclient.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentLegalKnowledgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed to the magicindicator library class, so the layout element under this id must be that
   * class or a subclass. findViewById's generic return is cast on assignment.
   */
  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final RadioButton rbCases;

  @NonNull
  public final RadioGroup rbGroup;

  @NonNull
  public final RadioButton rbHot;

  @NonNull
  public final ConstraintLayout titleView;

  @NonNull
  public final ViewPager2 vPager;

  /**
   * Held as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vSplit;

  private FragmentLegalKnowledgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MagicIndicator indicator, @NonNull RadioButton rbCases, @NonNull RadioGroup rbGroup,
      @NonNull RadioButton rbHot, @NonNull ConstraintLayout titleView, @NonNull ViewPager2 vPager,
      @NonNull View vSplit) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.rbCases = rbCases;
    this.rbGroup = rbGroup;
    this.rbHot = rbHot;
    this.titleView = titleView;
    this.vPager = vPager;
    this.vSplit = vSplit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLegalKnowledgeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent. The returned root has no container layout params until the
    // caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLegalKnowledgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false. When attachToParent is true, the root
    // is added by hand, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_legal_knowledge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLegalKnowledgeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // indicator is checked first. If it is absent, the method throws naming id/indicator and
      // searches none of the other six.
      id = R.id.indicator;
      MagicIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.rbCases;
      RadioButton rbCases = rootView.findViewById(id);
      if (rbCases == null) {
        break missingId;
      }

      id = R.id.rbGroup;
      RadioGroup rbGroup = rootView.findViewById(id);
      if (rbGroup == null) {
        break missingId;
      }

      id = R.id.rbHot;
      RadioButton rbHot = rootView.findViewById(id);
      if (rbHot == null) {
        break missingId;
      }

      id = R.id.titleView;
      ConstraintLayout titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // If only vPager is absent, the first five lookups succeed, id is left as R.id.vPager, and
      // the message ends in id/vPager.
      id = R.id.vPager;
      ViewPager2 vPager = rootView.findViewById(id);
      if (vPager == null) {
        break missingId;
      }

      id = R.id.vSplit;
      View vSplit = rootView.findViewById(id);
      if (vSplit == null) {
        break missingId;
      }

      // Runs only after all seven lookups pass. The root cast is the last check.
      return new FragmentLegalKnowledgeBinding((ConstraintLayout) rootView, indicator, rbCases,
          rbGroup, rbHot, titleView, vPager, vSplit);
    }
    // getResourceName turns the saved int into a readable package:type/entry name for the error
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
