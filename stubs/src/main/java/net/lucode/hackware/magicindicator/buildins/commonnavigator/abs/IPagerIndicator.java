// Stand-in for MagicIndicator's IPagerIndicator (not served): the mark under the current title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

public interface IPagerIndicator {
    /** The title views, in order, laid out in the same parent as the indicator. */
    void setTitleViews(List<View> titles);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
