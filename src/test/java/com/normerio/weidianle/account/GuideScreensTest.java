/*
 * Robolectric tests of the static guide screens, with no stub server: the terms text read from an
 * asset, the novice guide's steps, picture and links, and the help center's links. next reads the
 * intent each click recorded, so a link's target is checked without starting that screen.
 */
package com.normerio.weidianle.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.normerio.weidianle.R;
import com.normerio.weidianle.activity.HelpCenterActivity;
import com.normerio.weidianle.activity.LoginActivity;
import com.normerio.weidianle.activity.NoviceActivity;
import com.normerio.weidianle.activity.TermsServiceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GuideScreensTest {

    /**
     * Each call takes the next recorded intent, so calls must follow the clicks in order. With
     * none recorded, getComponent is called on null and throws.
     */
    static String next(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void termsShowTheAssetTextAndBackCloses() {
        TermsServiceActivity a = Robolectric.buildActivity(TermsServiceActivity.class).setup().get();
        String text = ((TextView) a.findViewById(R.id.termeservice_content)).getText().toString();
        // Checks the beginning and a line from the body, so the text must be the whole asset and
        // not only its start.
        assertTrue(text.startsWith("用户协议") && text.contains("1积分等于1分钱"));
        a.findViewById(R.id.back_btn).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void noviceGuideShowsItsStepsAndLinks() throws Exception {
        NoviceActivity a = Robolectric.buildActivity(NoviceActivity.class).setup().get();
        Thread.sleep(100); // NoviceLoadThread posts the pictures to the main thread
        // Runs the work posted to the main thread, which fills in the picture checked below.
        ShadowLooper.idleMainLooper();
        assertTrue(((TextView) a.findViewById(R.id.textView5)).getText().toString().startsWith("\t 5、收徒返利。"));
        assertNotNull(((ImageView) a.findViewById(R.id.icon_login_regest)).getDrawable());
        a.findViewById(R.id.textView6).performClick();
        assertEquals(LoginActivity.class.getName(), next(a));
        a.findViewById(R.id.textView7).performClick();
        assertEquals(TermsServiceActivity.class.getName(), next(a));
    }

    @Test
    public void helpCenterOpensTheGuideAndTheTerms() {
        HelpCenterActivity a = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
        // Each click records one intent, and next reads it before the following click.
        a.findViewById(R.id.llyt_help_novice).performClick();
        assertEquals(NoviceActivity.class.getName(), next(a));
        a.findViewById(R.id.llyt_help_terms).performClick();
        assertEquals(TermsServiceActivity.class.getName(), next(a));
        a.findViewById(R.id.back_btn).performClick();
        assertTrue(a.isFinishing());
    }
}
