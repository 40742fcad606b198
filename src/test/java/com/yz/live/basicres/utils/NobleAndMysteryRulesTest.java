/*
 * Pins NobleUtil's level rules at chosen points and MysteryPrivilege's avatar handling. The level
 * test checks values below, above and inside the accepted range, and the first level at which each
 * privilege applies. The avatar test checks that the mystery tag loads a fixed drawable into the
 * view, and that an ordinary URL is not taken for the tag.
 */
package com.yz.live.basicres.utils;

import android.app.Application;
import org.robolectric.annotation.Config;
import com.yz.live.basicres.LiveSdkInit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.altaro.dsvre.AppRunner;
import com.yz.live.yequ.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Which noble levels get which privileges, and how a mystery user's avatar is shown. */
@RunWith(AppRunner.class)
@Config(application = Application.class)
public class NobleAndMysteryRulesTest {

    @Before
    public void init() {
        LiveSdkInit.start();
    }

    @Test
    public void nobleLevels() {
        // Zero, 8 and -1 all fall outside the noble levels: no noble flag, no background and an
        // empty name.
        for (int id : new int[]{0, 8, -1}) {
            assertFalse(NobleUtil.isNoble(id));
            assertFalse(NobleUtil.hasNobleBackground(id));
            assertEquals("", NobleUtil.getNobleName(id));
        }
        assertTrue(NobleUtil.isNoble(1));
        assertFalse(NobleUtil.hasNobleBackground(2));
        // Among the levels checked, the background first appears at 3.
        assertTrue(NobleUtil.hasNobleBackground(3));
        assertTrue(NobleUtil.hasNobleNameColor(3));
        assertFalse(NobleUtil.isHighNoble(4));
        // Of the two levels checked, 4 and 5, only 5 counts as high noble.
        assertTrue(NobleUtil.isHighNoble(5));
        assertTrue(NobleUtil.isPrinceOrAbove(7));
        assertFalse(NobleUtil.isEmperorLevel(6));
        assertTrue(NobleUtil.isEmperorLevel(7));
        assertEquals("侯爵", NobleUtil.getNobleTitle(3));
        assertEquals("皇帝", NobleUtil.getNobleName(7));
    }

    @Test
    public void mysteryAvatar_showsTheMysteryIconInsteadOfLoading() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        MysteryPrivilege.loadAvatar(MysteryPrivilege.getMysteryTag(), view);
        // The drawable must come from the mystery icon resource itself, which the shadow's
        // created-from id shows.
        assertEquals(R.drawable.ic_mystery_with_bg, shadowOf(view.getDrawable()).getCreatedFromResId());
        // An ordinary image URL is not taken for the mystery tag.
        assertFalse(MysteryPrivilege.isMysteryTag("http://127.0.0.1/a.png"));
    }
}
