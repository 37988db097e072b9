/*
 * Holds typed references to the views of the activity_case_analysis layout. inflate builds the
 * layout and hands its root to bind, which looks up the indicator, title view and view pager by
 * ID. bind either wraps all three in a new instance or throws a NullPointerException naming the
 * first one it could not find. Callers read the public fields and use getRoot as the content view.
 */
package com.zennedor.lawclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.zennedor.baselib.custom.TitleView;
import com.zennedor.lawclient.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityCaseAnalysisBinding implements ViewBinding {

    public final MagicIndicator indicator;
    private final ConstraintLayout rootView;
    public final TitleView titleView;

    public final ViewPager vPager;

    private ActivityCaseAnalysisBinding(ConstraintLayout rootView, MagicIndicator indicator, TitleView titleView, ViewPager vPager) {
        this.rootView = rootView;
        this.indicator = indicator;
        this.titleView = titleView;
        this.vPager = vPager;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityCaseAnalysisBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated with attachToParent false, so the parent only supplies layout
     * parameters; the root is then added explicitly. Passing true with a null parent fails at
     * addView.
     */
    public static ActivityCaseAnalysisBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_case_analysis, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is updated before each lookup, so when a check fails it still holds the ID of the first
     * view that was not found. For example, it is R.id.titleView if the indicator exists but the
     * title does not.
     */
    public static ActivityCaseAnalysisBinding bind(View rootView) {
        int id = R.id.indicator;
        MagicIndicator indicator = (MagicIndicator) rootView.findViewById(R.id.indicator);
        if (indicator != null) {
            id = R.id.titleView;
            TitleView titleView = (TitleView) rootView.findViewById(R.id.titleView);
            if (titleView != null) {
                id = R.id.vPager;
                ViewPager vPager = (ViewPager) rootView.findViewById(R.id.vPager);
                if (vPager != null) {
                    return new ActivityCaseAnalysisBinding((ConstraintLayout) rootView, indicator, titleView, vPager);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
