/*
 * Exercises the ad wrappers on a plain Robolectric activity, using the ad manager's hook to force
 * failures. Each wrapper is an anonymous subclass that appends its callbacks to events, so
 * assertions compare the joined list. idle from VivoAppTest advances virtual time so delayed loads
 * and callbacks run.
 */
package com.vivo.income;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.VivoAdError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static vivo.VivoAppTest.find;
import static vivo.VivoAppTest.idle;

@RunWith(RobolectricTestRunner.class)
public class AdWrappersTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> events = new ArrayList<>();

    private AbsInter inter(boolean isVideo) {
        return new AbsInter(activity, "inter", isVideo) {
            public void afterAdShow() {
                events.add("show");
            }

            public void afterAdLoadFailed(String msg) {
                events.add("failed " + msg);
            }

            public void afterAdClosed() {
                events.add("closed");
            }
        };
    }

    @Test
    public void interFailsWithMessageThenLoadsAndShowsOnce() {
        AbsInter inter = inter(false);
        // failNextLoad fails only the next load, so the retry succeeds; the second showAd adds
        // nothing, so a ready interstitial is shown once.
        VivoAdManager.failNextLoad(40218, "no fill");
        inter.loadAd();
        idle(1);
        assertFalse(inter.isAdReady());
        inter.loadAd();
        idle(1);
        assertTrue(inter.isAdReady());
        inter.showAd();
        inter.showAd();
        assertEquals("[failed 40218 no fill, show]", events.toString());
    }

    @Test
    public void interIgnoresLoadsWithinThreeSecondsAndVideoIsReadyOnlyWhenCached() {
        AbsInter inter = inter(false);
        inter.loadAd();
        Object first = inter.inter;
        // A second load at once keeps the same inter object; after one second of virtual time a
        // load replaces it.
        inter.loadAd();
        assertSame(first, inter.inter);
        idle(1);
        inter.loadAd();
        assertNotSame(first, inter.inter);
        AbsInter video = inter(true);
        // For a video interstitial onAdReady alone does not make it ready; readiness waits for
        // onVideoCached.
        video.onAdReady();
        assertFalse(video.isAdReady());
        video.onVideoCached();
        assertTrue(video.isAdReady());
    }

    @Test
    public void bannerReloadDestroysTheOldBanner() {
        AbsBanner banner = new AbsBanner(activity, "banner", new ViewHolder(activity, true, -1)) {
            public void onAdFailed(VivoAdError adError) {
            }

            public void onAdClose() {
            }
        };
        banner.loadAndShow();
        idle(1);
        View first = find(activity.getWindow().getDecorView(), "", "广告", new ArrayList<View>()).get(0);
        // A second loadAndShow leaves exactly one ad view under the decor, and it is not the first
        // one.
        banner.loadAndShow();
        idle(1);
        List<View> ads = find(activity.getWindow().getDecorView(), "", "广告", new ArrayList<View>());
        assertEquals(1, ads.size());
        assertNotSame(first, ads.get(0));
    }

    private AbsVideo video() {
        return new AbsVideo(activity, "video") {
            public void onRewardFailed(int rewartType, String msg) {
                events.add("failed " + msg);
            }

            public void onRewardSuccess() {
                events.add("reward");
            }
        };
    }

    @Test
    public void videoRewardsOnlyAfterVerify() {
        AbsVideo video = video();
        // A close before onRewardVerify reports failure, and a close after it reports the reward,
        // giving failure then reward.
        video.onAdClose();
        video.onRewardVerify();
        video.onAdClose();
        assertEquals("[failed 广告播放失败, reward]", events.toString());
    }

    @Test
    public void videoLoadsAreSpacedTenSeconds() {
        AbsVideo video = video();
        // Once the first load has settled, the same ad is still held 5 seconds after the second
        // loadAd and a different one 11 seconds after it.
        video.loadAd();
        idle(11);
        Object first = video.mVideoAd;
        assertNotNull(first);
        video.loadAd();
        idle(5);
        assertSame(first, video.mVideoAd);
        idle(6);
        assertNotSame(first, video.mVideoAd);
    }
}
