/*
 * Robolectric tests for three ad widgets: a refreshing banner, an interstitial and a floating
 * icon. Each is built as an anonymous subclass whose close hook increments closed. Tests drive
 * time with idle(seconds) and judge what is shown by finding the "广告" label among visible views.
 * JUnit builds a new instance per test, so act, icons and closed start fresh, while tearDown
 * undoes the static state that icon tests change.
 */
package com.vivo.income;

import static org.junit.Assert.*;
import static vivo.VivoAppTest.idle;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.mobilead.manager.VivoAdManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeExpressIconTest {
    Activity act = Robolectric.buildActivity(Activity.class).setup().get();
    List<AbsFIcon> icons = new ArrayList<>();
    /**
     * Snapshot of the static last_show, taken when the test instance is built, so tearDown can
     * restore whatever a shown icon or the next_delay test changed.
     */
    long lastShow = AbsFIcon.last_show;
    int closed;

    @After
    public void tearDown() {
        for (AbsFIcon f : icons) {
            f.destroy();
        }
        AbsFIcon.last_show = lastShow;
        VivoAdManager.takeLoadError();
    }

    // Shown views with the given text.
    ArrayList<View> find(String text) {
        ArrayList<View> found = new ArrayList<>();
        // ViewGroup.findViewsWithText only descends into visible children, so hidden ads are not
        // counted, and FIND_VIEWS_WITH_TEXT matches case-insensitive containment of the label.
        act.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }

    // The one placeholder ad shown.
    View shownAd() {
        // Requiring exactly one label also proves no second ad is visible; the label's parent is
        // taken as the ad view whose identity and layout the tests compare.
        assertEquals(1, find("广告").size());
        return (View) find("广告").get(0).getParent();
    }

    AbsNativeExpressBanner banner() {
        AbsNativeExpressBanner b = new AbsNativeExpressBanner(act, "banner", true) {
            @Override
            protected void afterClosed() {
                closed++;
            }
        };
        b.loadAndShow();
        idle(0);
        return b;
    }

    @Test
    public void bannerShowsInItsHolder() {
        banner();
        shownAd();
    }

    @Test
    public void bannerRefreshesAfterInterval() {
        banner();
        View first = shownAd();
        // The same ad is still there after 14 s and a different one after 15 s, so the refresh
        // interval lies in (14, 15] seconds.
        idle(14);
        assertSame(first, shownAd());
        idle(1);
        assertNotSame(first, shownAd());
    }

    @Test
    public void closedBannerIsNotRefreshed() {
        banner();
        find("关闭").get(0).performClick();
        assertEquals(1, closed);
        idle(60);
        assertTrue(find("广告").isEmpty());
    }

    @Test
    public void hiddenBannerLoadsNothingUntilShownAgain() {
        AbsNativeExpressBanner b = banner();
        View first = shownAd();
        // triggerView(true) hides the banner: for 60 s no ad is visible and none replaces it, yet
        // the old ad view stays attached; triggerView(false) brings a new ad within 1 s.
        b.triggerView(true);
        idle(60);
        assertTrue(find("广告").isEmpty());
        assertNotNull(first.getParent());
        b.triggerView(false);
        idle(1);
        assertNotSame(first, shownAd());
    }

    AbsNativeExpressInter inter() {
        return new AbsNativeExpressInter(act, "inter") {
            @Override
            protected void afterClosed() {
                closed++;
            }

            @Override
            protected void onLoadFailed(String msg) {
            }

            @Override
            protected void onShow() {
            }
        };
    }

    @Test
    public void interLoadAndShowShowsWhenReady() {
        inter().loadAndShow();
        idle(0);
        shownAd();
    }

    @Test
    public void interLoadAdKeepsViewUntilShowAd() {
        AbsNativeExpressInter inter = inter();
        inter.loadAd();
        idle(0);
        assertTrue(inter.isAdReady());
        assertTrue(find("广告").isEmpty());
        inter.showAd();
        shownAd();
    }

    @Test
    public void closedInterIsHidden() {
        inter().loadAndShow();
        idle(0);
        find("关闭").get(0).performClick();
        assertEquals(1, closed);
        assertTrue(find("广告").isEmpty());
    }

    AbsFIcon icon() {
        AbsFIcon f = new AbsFIcon(act, "icon") {
            @Override
            public void afterClose() {
                closed++;
            }
        };
        f.posX = 30;
        f.posY = 70;
        icons.add(f);
        return f;
    }

    @Test
    public void iconShownAtItsPosition() {
        icon().loadAndShow();
        idle(0);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) shownAd().getLayoutParams();
        assertEquals(30, lp.leftMargin);
        assertEquals(70, lp.topMargin);
    }

    @Test
    public void onlyOneIconAtATime() {
        icon().loadAndShow();
        idle(0);
        // A second icon's loadAndShow while the first is up must not add another ad; shownAd fails
        // if two labels are visible.
        icon().loadAndShow();
        idle(0);
        shownAd();
    }

    @Test
    public void iconRetriesTenTimesThenCloses() {
        // Trace: the first load fails at idle(0). Each loop pass queues one more failure and waits
        // 5 s for a retry, with afterClose not yet called. After the tenth retry fails, eleven
        // failed loads in all, afterClose runs once and nothing is shown afterwards.
        VivoAdManager.failNextLoad(1, "fail");
        icon().loadAndShow();
        idle(0);
        for (int i = 0; i < 10; i++) {
            assertEquals(0, closed);
            VivoAdManager.failNextLoad(1, "fail");
            idle(5);
        }
        assertEquals(1, closed);
        idle(60);
        assertTrue(find("广告").isEmpty());
    }

    @Test
    public void nextDelayIsClampedToOneToThreeMinutes() {
        AbsFIcon f = icon();
        // Expected values fit three minutes minus the time since last_show, clamped: 60 s ago
        // gives about 120000 (1 s tolerance), a last_show in the future gives the 180000 cap, and
        // 0 gives the 60000 floor.
        AbsFIcon.last_show = System.currentTimeMillis() - 60000;
        assertEquals(120000, f.next_delay(), 1000);
        AbsFIcon.last_show += 3600000;
        assertEquals(180000, f.next_delay());
        AbsFIcon.last_show = 0;
        assertEquals(60000, f.next_delay());
    }
}
