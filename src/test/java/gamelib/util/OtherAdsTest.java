/*
 * Robolectric tests for the extra ad controls: the ad config properties file on external storage,
 * GameApi.rateShowAds, and the invisible buttons from IvbUtil that trigger interstitials.
 * OtherADS.proAdCtr and proAdSwitch are static and read by these paths. Tests that change them put
 * back -1 and true in finally blocks.
 */
package gamelib.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import gamelib.GameApi;
import vivo.VivoAppTest;

@RunWith(RobolectricTestRunner.class)
public class OtherAdsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void adConfigFileWrittenWhenPermittedAndReadBackIntoInitAd() throws Exception {
        File file = new File("/sdcard/parker/app/" + app.getPackageName() + ".properties");
        List<File> made = new ArrayList<>();
        // Missing ancestors are collected top-down, each new one inserted at the front, so the
        // finally block walks backwards and removes the deepest directory first while it is empty.
        for (File dir = file.getParentFile(); !dir.exists(); dir = dir.getParentFile()) {
            made.add(0, dir);
        }
        file.getParentFile().mkdirs();
        try {
            OtherADS.initOtherAdOnApp(app);
            // Without WRITE_EXTERNAL_STORAGE the init writes nothing; once the permission is
            // granted it writes the channel keys checked below.
            assertFalse(file.exists());
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            OtherADS.initOtherAdOnApp(app);
            Properties written = new Properties();
            try (FileInputStream in = new FileInputStream(file)) {
                written.load(in);
            }
            assertEquals("Vivo", written.getProperty("UMENG_CHANNEL"));
            assertEquals("vivo", written.getProperty("AD_CTR_CHANNEL"));
            try (FileWriter out = new FileWriter(file, true)) {
                // The appended keys are read back by initOtherAdOnActivity: PRO_AD_SWITCH=false
                // makes rateShowAds(1) false, and PRO_AD_CTR becomes proAdCtr.
                out.write("PRO_AD_CTR=5\nPRO_AD_SWITCH=false\n");
            }
            OtherADS.initOtherAdOnActivity(Robolectric.buildActivity(Activity.class).setup().get());
            assertFalse(GameApi.rateShowAds(1));
            assertEquals(5, OtherADS.proAdCtr);
        } finally {
            file.delete();
            for (int i = made.size() - 1; i >= 0; i--) {
                made.get(i).delete();
            }
            OtherADS.proAdCtr = -1;
            OtherADS.proAdSwitch = true;
        }
    }

    @Test
    public void rateShowAdsNeedsAdControlAndCodeAtLeastThePoint() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GameApi.initAd(activity, 5, true);
        // With ad control on and 5 as the value, 5 passes and 6 does not; with control off even 1
        // fails.
        assertTrue(GameApi.rateShowAds(5));
        assertFalse(GameApi.rateShowAds(6));
        GameApi.initAd(activity, 9, false);
        assertFalse(GameApi.rateShowAds(1));
    }

    @Test
    public void invisibleButtonTouchShowsInterWhereRateHolds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GameApi.initAd(activity, 5, true);
        VivoAppTest.idle(4);
        assertSame(activity.getWindow().getDecorView(), IvbUtil.ivbIt.getParent());
        // Touching ivbHumam shows no interstitial but touching ivbHint does; after it is closed, a
        // second onAdReady shows that a reload followed.
        touch(IvbUtil.ivbHumam);
        VivoAppTest.idle(1);
        assertFalse(VivoAppTest.logged("vivo_ads_inter", "onAdShow"));
        touch(IvbUtil.ivbHint);
        VivoAppTest.idle(1);
        assertTrue(VivoAppTest.logged("vivo_ads_inter", "onAdShow"));
        List<android.view.View> close = VivoAppTest.find(activity.getWindow().getDecorView(), "", "关闭", new ArrayList<android.view.View>());
        close.get(close.size() - 1).performClick();
        VivoAppTest.idle(1);
        int ready = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("vivo_ads_inter")) {
            ready += item.msg.startsWith("onAdReady") ? 1 : 0;
        }
        assertEquals(2, ready);
    }

    @Test
    public void invisibleButtonsAreGreyWhenAdControlIsOff() {
        OtherADS.proAdSwitch = false;
        try {
            IvbUtil.initIvbs(Robolectric.buildActivity(Activity.class).setup().get(), 0);
            assertEquals(0x88888888, ((ColorDrawable) IvbUtil.ivbHint.getBackground()).getColor());
        } finally {
            OtherADS.proAdSwitch = true;
        }
    }

    private static void touch(android.view.View view) {
        // Event times use SystemClock.uptimeMillis, the clock MotionEvent times are measured in.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0));
    }
}
