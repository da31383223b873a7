/*
 * Replays a completed page change on every attached MagicIndicator, for screens that switch pages
 * without a ViewPager driving the indicators; owners call handlePageSelected with each new index.
 */
package com.melvovia.douxia.widget.magicindicator;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Drives MagicIndicators from code, for pages that are switched without a pager scroll (or whose
 * owner only reports the selected page).
 */
public class FragmentContainerHelper {
    private final List<MagicIndicator> magicIndicators = new ArrayList<>();
    /**
     * Starts at -1 so the first handlePageSelected call always runs; later calls with the same
     * index are skipped.
     */
    private int lastSelectedIndex = -1;

    public FragmentContainerHelper() {
    }

    public FragmentContainerHelper(MagicIndicator... magicIndicators) {
        this.magicIndicators.addAll(Arrays.asList(magicIndicators));
    }

    public void attachMagicIndicator(MagicIndicator magicIndicator) {
        magicIndicators.add(magicIndicator);
    }

    /**
     * Moves every attached indicator to selectedIndex.
     */
    public void handlePageSelected(int selectedIndex) {
        if (lastSelectedIndex == selectedIndex) {
            return;
        }
        for (MagicIndicator indicator : magicIndicators) {
            // Settling first makes CommonNavigator skip its smooth scroll on selection and jump
            // through onPageScrolled at offset 0; the return to idle ends the change.
            indicator.onPageScrollStateChanged(ViewPager.SCROLL_STATE_SETTLING);
            indicator.onPageSelected(selectedIndex);
            indicator.onPageScrolled(selectedIndex, 0f, 0);
            indicator.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
        }
        lastSelectedIndex = selectedIndex;
    }
}
