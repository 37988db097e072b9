/*
 * Wraps the activity_case_analysis_detail layout so callers get typed references to eight of its
 * views, including a CheckedTextView, three TextViews and the web view. inflate builds the view
 * tree and passes its root to bind. bind finds each view by ID in a fixed order and returns an
 * instance only when all eight are present; otherwise it throws. The root itself stays private and
 * is reached through getRoot.
 */
package com.zennedor.lawclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zennedor.baselib.custom.CustomWebview;
import com.zennedor.baselib.custom.TitleView;
import com.zennedor.lawclient.R;

public final class ActivityCaseAnalysisDetailBinding implements ViewBinding {

    public final ConstraintLayout clBottom;
    public final LinearLayout linCollect;
    /**
     * Private because getRoot is the accessor the ViewBinding interface requires; it is the same
     * view that was passed to bind, cast to ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    public final TitleView titleView;
    public final CheckedTextView tvCollect;
    public final TextView tvCreateTime;
    public final TextView tvInformationTitle;
    public final TextView tvPreNum;
    public final CustomWebview webView;

    private ActivityCaseAnalysisDetailBinding(ConstraintLayout rootView, ConstraintLayout clBottom, LinearLayout linCollect, TitleView titleView, CheckedTextView tvCollect, TextView tvCreateTime, TextView tvInformationTitle, TextView tvPreNum, CustomWebview webView) {
        this.rootView = rootView;
        this.clBottom = clBottom;
        this.linCollect = linCollect;
        this.titleView = titleView;
        this.tvCollect = tvCollect;
        this.tvCreateTime = tvCreateTime;
        this.tvInformationTitle = tvInformationTitle;
        this.tvPreNum = tvPreNum;
        this.webView = webView;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityCaseAnalysisDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attachToParent false and adding the view afterwards means the parent
     * contributes layout parameters even when the root is not attached. With attachToParent true
     * the parent must not be null.
     */
    public static ActivityCaseAnalysisDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_case_analysis_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The checks are nested in declaration order, so the exception reports the first missing view
     * even if later ones are missing too. rootView itself must be a ConstraintLayout, or the final
     * cast throws ClassCastException.
     */
    public static ActivityCaseAnalysisDetailBinding bind(View rootView) {
        int id = R.id.clBottom;
        ConstraintLayout clBottom = (ConstraintLayout) rootView.findViewById(R.id.clBottom);
        if (clBottom != null) {
            id = R.id.linCollect;
            LinearLayout linCollect = (LinearLayout) rootView.findViewById(R.id.linCollect);
            if (linCollect != null) {
                id = R.id.titleView;
                TitleView titleView = (TitleView) rootView.findViewById(R.id.titleView);
                if (titleView != null) {
                    id = R.id.tvCollect;
                    CheckedTextView tvCollect = (CheckedTextView) rootView.findViewById(R.id.tvCollect);
                    if (tvCollect != null) {
                        id = R.id.tvCreateTime;
                        TextView tvCreateTime = (TextView) rootView.findViewById(R.id.tvCreateTime);
                        if (tvCreateTime != null) {
                            id = R.id.tvInformationTitle;
                            TextView tvInformationTitle = (TextView) rootView.findViewById(R.id.tvInformationTitle);
                            if (tvInformationTitle != null) {
                                id = R.id.tvPreNum;
                                TextView tvPreNum = (TextView) rootView.findViewById(R.id.tvPreNum);
                                if (tvPreNum != null) {
                                    id = R.id.webView;
                                    CustomWebview webView = (CustomWebview) rootView.findViewById(R.id.webView);
                                    if (webView != null) {
                                        // Reached only when all eight lookups returned non-null,
                                        // so every public field of the result is non-null.
                                        return new ActivityCaseAnalysisDetailBinding((ConstraintLayout) rootView, clBottom, linCollect, titleView, tvCollect, tvCreateTime, tvInformationTitle, tvPreNum, webView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full name, e.g. "Missing required view with ID:
        // com.zennedor.lawclient:id/webView" when only the web view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
