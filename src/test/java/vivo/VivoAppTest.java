/*
 * Robolectric tests for the app shell. They cover application start-up, the splash ad screen, the
 * main game activity with its consent dialog, ads, age hint, login, exit dialog, touch tracking
 * and payments, and the login-failure screen. The SDK entry points log their calls, so checks read
 * ShadowLog while time is driven on the main looper. idle, logged and find are public static so
 * other test classes reuse them. Tests queue failures or outcomes (failNextLoad, payNextPaid,
 * cancelNextLogin) before starting the activity that consumes them.
 */
package vivo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixrilor.vivo.R;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.zalvivik.renyong.logic.OldR;
import com.zalvivik.renyong.protocal.ChannelFailedActivity;
import com.zalvivik.renyong.protocal.ConsentDialog;
import com.zalvivik.renyong.protocal.IPolicyConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import gamelib.GameApi;
import gamelib.GameConfig;
import gamelib.api.Channel;
import gamelib.util.OtherADS;

@RunWith(RobolectricTestRunner.class)
public class VivoAppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs, in order, every main-looper task due within the given seconds of fake time.
     */
    public static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    public static boolean logged(String tag, String regex) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // String.matches needs the whole message to match, so patterns add .* or .+ where more
            // text follows.
            if (item.msg.matches(regex)) {
                return true;
            }
        }
        return false;
    }

    public static List<View> find(View view, String simpleClassName, String text, List<View> found) {
        // A view is kept if its simple class name equals simpleClassName or, when text is
        // non-null, it is a TextView whose text equals text exactly; a parent is visited before
        // its children, depth-first, and found is both filled and returned.
        if (view.getClass().getSimpleName().equals(simpleClassName)
                || (text != null && view instanceof TextView && text.contentEquals(((TextView) view).getText()))) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), simpleClassName, text, found);
            }
        }
        return found;
    }

    static VivoMainActivity startGame() {
        return Robolectric.buildActivity(VivoMainActivity.class).setup().get();
    }

    @Test
    public void appStartSetsConfigLoadsOldRAndReachesUnionSdk() {
        assertTrue(app instanceof VivoApplication);
        assertSame(app, GameApi.mApp);
        assertTrue(GameApi.iSdkApi instanceof VivoApi);
        assertEquals(Channel.Vivo, GameConfig.channel);
        assertTrue(GameConfig.is_switch_on() && GameConfig.need_protocal);
        assertTrue(IPolicyConfig.getInstance() instanceof PolicyConfig);
        assertEquals(R.layout.cp_protocal_activity, OldR.get(com.zalvivik.renyong.compliance.R.layout.cp_protocal_activity));
        assertTrue(logged("VivoUnionSDK", "initSdk " + VivoApi.appid));
    }

    @Test
    public void splashShowsAdAndSkipGoesToMainOnce() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 3 s lets the splash ad load; 6 s after the skip, no second start shows that navigation
        // happened once.
        idle(3);
        ViewGroup container = splash.findViewById(R.id.container_splash_ad_view);
        assertEquals(1, container.getChildCount());
        find(container, "", "跳过", new ArrayList<View>()).get(0).performClick();
        assertEquals(VivoMainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        idle(6);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void splashAfterClickGoesToMainOnResumeOnce() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        idle(3);
        ViewGroup container = controller.get().findViewById(R.id.container_splash_ad_view);
        // Clicking the ad and pausing stands for leaving to the ad: no navigation while paused,
        // one on the next resume, none on later resumes.
        container.getChildAt(0).performClick();
        controller.pause();
        idle(6);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        controller.resume();
        assertNotNull(shadowOf(controller.get()).getNextStartedActivity());
        controller.pause().resume();
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void splashFailureOrSwitchOffGoesStraightToMain() {
        VivoAdManager.failNextLoad(40218, "no fill");
        SplashActivity failed = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(3);
        assertNotNull(shadowOf(failed).getNextStartedActivity());
        GameConfig.switch_key = "";
        SplashActivity off = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With the switch off, splash starts the main screen and finishes during setup, with no
        // idle needed.
        assertNotNull(shadowOf(off).getNextStartedActivity());
        assertTrue(off.isFinishing());
    }

    @Test
    public void splashLeftBeforeItsLoadLoadsNoAd() {
        // Destroyed before the 3 s idle, so a delayed load must be dropped and no onAdReady
        // logged.
        Robolectric.buildActivity(SplashActivity.class).setup().pause().stop().destroy();
        idle(3);
        assertFalse(logged("AbsUnifiedSplashActivity", "onAdReady"));
    }

    @Test
    public void gameScreenStartsConsentAdsHintAndLogin() {
        ConsentDialog.clearAgreed(app);
        VivoMainActivity game = startGame();
        View decor = game.getWindow().getDecorView();
        // With agreement cleared the consent dialog shows, yet rateShowAds(0) still passes while
        // it is open.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(GameApi.rateShowAds(0));
        assertEquals(0, find(decor, "InVisibleBtn", null, new ArrayList<View>()).size());
        // Timeline from start: age hint at 1 s, no invisible buttons before that, three by 4 s,
        // and the hint detached by 11 s.
        idle(1);
        View hint = find(decor, "AgeHintBtn", null, new ArrayList<View>()).get(0);
        idle(3);
        assertEquals(3, find(decor, "InVisibleBtn", null, new ArrayList<View>()).size());
        // The banner label's parent is the ad view, and that view's parent is the holder, whose
        // gravity must include BOTTOM.
        View banner = (View) find(decor, "", "广告", new ArrayList<View>()).get(0).getParent();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) ((View) banner.getParent()).getLayoutParams();
        assertEquals(Gravity.BOTTOM, lp.gravity & Gravity.BOTTOM);
        assertTrue(logged("vivo_ads_inter", "onAdReady.*"));
        assertTrue(logged("VivoUnionHelper", "login .+"));
        idle(7);
        assertNull(hint.getParent());
        final List<Boolean> rewards = new ArrayList<>();
        GameApi.showVideo(new GameApi.ResultListener() {
            @Override
            public void onResult(boolean success, String msg) {
                rewards.add(success);
            }
        });
        idle(1);
        // The rewarded video result arrives within 1 s as a single success.
        assertEquals("[true]", rewards.toString());
    }

    @Test
    public void gameScreenRecreatedBeforeButtonsAppearGetsThemOnce() {
        ActivityController<VivoMainActivity> controller = Robolectric.buildActivity(VivoMainActivity.class).setup();
        idle(1);
        // Recreating after 1 s, before the buttons appear, must leave exactly three on the new
        // activity, neither doubled nor lost.
        controller.recreate();
        idle(3);
        assertEquals(3, find(controller.get().getWindow().getDecorView(), "InVisibleBtn", null, new ArrayList<View>()).size());
    }

    @Test
    public void backShowsExitDialogAndCancelKeepsGame() {
        VivoMainActivity game = startGame();
        // onKeyDown must consume BACK and show an exit dialog; cancel dismisses it and the game
        // keeps running, and onBackPressed then builds a new dialog, which the last click closes.
        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("退出", exit.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(1);
        assertFalse(exit.isShowing());
        assertFalse(game.isFinishing());
        game.onBackPressed();
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotSame(exit, again);
        again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    }

    @Test
    public void touchUpKeepsRawPosition() {
        VivoMainActivity game = startGame();
        game.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 120f, 340f, 0));
        game.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5f, 5f, 0));
        // GameApi.mX and mY hold the ACTION_UP position (120, 340); the later ACTION_DOWN at (5,
        // 5) does not change them.
        assertEquals(120, GameApi.mX);
        assertEquals(340, GameApi.mY);
    }

    @Test
    public void buyItemUnpaidFailsPaidSucceedsAdControlOffIsFree() {
        startGame();
        final List<String> results = new ArrayList<>();
        GameApi.ResultListener listener = new GameApi.ResultListener() {
            @Override
            public void onResult(boolean success, String msg) {
                results.add(success + " " + msg);
            }
        };
        GameApi.doPay("key", "gold_big", listener);
        idle(1);
        assertTrue(logged("GameApi", "onEvent2 call_pay call_pay gold_big"));
        // The pay log holds a 22-digit order number, amount 600 and the item's display name.
        assertTrue(logged("VivoUnionSDK", "pay \\d{22} 600 一箱金币"));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        VivoUnionSDK.payNextPaid();
        GameApi.doPay("key", "gold_small", listener);
        idle(1);
        // With ad control off, no_ads succeeds, and the final check confirms no pay call for 1200
        // was logged.
        OtherADS.proAdSwitch = false;
        try {
            GameApi.doPay("key", "no_ads", listener);
        } finally {
            OtherADS.proAdSwitch = true;
        }
        assertEquals("[false gold_big, true gold_small, true no_ads]", results.toString());
        assertFalse(logged("VivoUnionSDK", "pay .* 1200 .*"));
    }

    @Test
    public void cancelledLoginShowsRealNameMessage() {
        VivoUnionSDK.cancelNextLogin();
        VivoMainActivity game = startGame();
        idle(1);
        // A cancelled login sends the game to ChannelFailedActivity and finishes it; that screen,
        // built from the same intent, shows the real-name message exactly once.
        Intent failed = shadowOf(game).getNextStartedActivity();
        assertEquals(ChannelFailedActivity.class.getName(), failed.getComponent().getClassName());
        assertTrue(game.isFinishing());
        ChannelFailedActivity screen = Robolectric.buildActivity(ChannelFailedActivity.class, failed).setup().get();
        assertEquals(1, find(screen.getWindow().getDecorView(), "", "请先实名认证后再游戏！", new ArrayList<View>()).size());
    }
}
