/*
 * Builds the share callback activity from the manifest and checks that it is already finishing
 * when setup returns, so it closes itself during its first lifecycle steps.
 */
package com.melvovia.douxia;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The Weibo share callback screen: it opens from the manifest and hands back at once. */
public class WBShareActivityTest extends AppTest {

    @Test
    public void opensAndCloses() {
        assertTrue(Robolectric.buildActivity(WBShareActivity.class).setup().get().isFinishing());
    }
}
