/*
 * Binds the knowledge-details layout to typed fields. inflate builds the tree from
 * R.layout.activity_v2_knowledge_details and passes it to bind, which finds nine required children
 * by id and hands them, with the root, to the private constructor. A layout missing any of them
 * makes bind throw, so a returned binding never has a null field.
 */
package com.zennedor.lawclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zennedor.baselib.custom.TitleView;
import com.zennedor.lawclient.R;

public final class ActivityV2KnowledgeDetailsBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout only at construction, so a root of another type throws
   * ClassCastException after all nine lookups have passed.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any widget carrying this id is accepted.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView rcListFile;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitleName;

  @NonNull
  public final TextView tvViewNum;

  private ActivityV2KnowledgeDetailsBinding(@NonNull LinearLayout rootView, @NonNull View line,
      @NonNull RecyclerView rcListFile, @NonNull NestedScrollView scrollView,
      @NonNull TitleView titleView, @NonNull TextView tvContent, @NonNull TextView tvLabel,
      @NonNull TextView tvTime, @NonNull TextView tvTitleName, @NonNull TextView tvViewNum) {
    this.rootView = rootView;
    this.line = line;
    this.rcListFile = rcListFile;
    this.scrollView = scrollView;
    this.titleView = titleView;
    this.tvContent = tvContent;
    this.tvLabel = tvLabel;
    this.tvTime = tvTime;
    this.tvTitleName = tvTitleName;
    this.tvViewNum = tvViewNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityV2KnowledgeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityV2KnowledgeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by hand below. With
    // attachToParent true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_v2_knowledge_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already attached before bind checks it, so a failed lookup leaves it in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityV2KnowledgeDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    // id is set before each lookup, so on a break it still names the failing view. For example, if
    // line and rcListFile resolve but scrollView is absent, id ends as R.id.scrollView.
    missingId: {
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rcListFile;
      // The assignment casts the found view; a view with this id that is not a RecyclerView throws
      // ClassCastException rather than breaking out.
      RecyclerView rcListFile = rootView.findViewById(id);
      if (rcListFile == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitleName;
      TextView tvTitleName = rootView.findViewById(id);
      if (tvTitleName == null) {
        break missingId;
      }

      id = R.id.tvViewNum;
      TextView tvViewNum = rootView.findViewById(id);
      if (tvViewNum == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view.
      return new ActivityV2KnowledgeDetailsBinding((LinearLayout) rootView, line, rcListFile,
          scrollView, titleView, tvContent, tvLabel, tvTime, tvTitleName, tvViewNum);
    }
    // The id becomes its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
