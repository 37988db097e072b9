// Stand-in for MagicIndicator's CommonNavigator (not served): a row of the adapter's title views with its indicator
// laid over them; spread over the full width in adjust mode, else in a horizontal scroller that keeps the current
// title in view.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private static final int MATCH = LayoutParams.MATCH_PARENT, WRAP = LayoutParams.WRAP_CONTENT;
    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    private final List<View> titles = new ArrayList<>();
    private IPagerIndicator indicator;
    private HorizontalScrollView scroller;
    private int current;

    public CommonNavigator(Context context) {
        super(context);
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    /**
     * This only stores the adapter, and titles are built only in onAttachToMagicIndicator. The
     * library's setAdapter also rebuilds them when the navigator is already attached.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
    }

    public boolean isAdjustMode() {
        return adjustMode;
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    @Override
    public void onAttachToMagicIndicator() {
        removeAllViews();
        titles.clear();
        Context context = getContext();
        FrameLayout container = new FrameLayout(context);
        LinearLayout row = new LinearLayout(context);
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            View title = (View) adapter.getTitleView(context, i);
            row.addView(title, adjustMode ? new LinearLayout.LayoutParams(0, MATCH, 1f) : new LinearLayout.LayoutParams(WRAP, MATCH));
            titles.add(title);
        }
        container.addView(row, new LayoutParams(adjustMode ? MATCH : WRAP, MATCH));
        indicator = adapter == null ? null : adapter.getIndicator(context);
        if (indicator != null) {
            indicator.setTitleViews(titles);
            container.addView((View) indicator, new LayoutParams(MATCH, MATCH));
        }
        if (adjustMode) {
            scroller = null;
            addView(container, new LayoutParams(MATCH, MATCH));
        } else {
            scroller = new HorizontalScrollView(context);
            scroller.setHorizontalScrollBarEnabled(false);
            scroller.addView(container, new LayoutParams(WRAP, MATCH));
            addView(scroller, new LayoutParams(MATCH, MATCH));
        }
        onPageSelected(Math.min(current, Math.max(count - 1, 0)));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (indicator != null) indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        // leftToRight is always true here, whichever way the pager moves. The library passes the
        // real scroll direction.
        if (positionOffset > 0 && position + 1 < titles.size()) {
            ((IPagerTitleView) titles.get(position)).onLeave(position, titles.size(), positionOffset, true);
            ((IPagerTitleView) titles.get(position + 1)).onEnter(position + 1, titles.size(), positionOffset, true);
        }
    }

    @Override
    public void onPageSelected(int position) {
        current = position;
        for (int i = 0; i < titles.size(); i++) {
            IPagerTitleView title = (IPagerTitleView) titles.get(i);
            if (i == position) title.onSelected(i, titles.size());
            else title.onDeselected(i, titles.size());
        }
        if (indicator != null) indicator.onPageScrolled(position, 0f, 0);
        if (scroller != null && position >= 0 && position < titles.size()) {
            View title = titles.get(position);
            scroller.smoothScrollTo((title.getLeft() + title.getRight() - scroller.getWidth()) / 2, 0);
        }
    }

    /**
     * This is empty in the stub, while the library's CommonNavigator tracks the scroll state here.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
