/*
 * Splash screen that takes its ad placement from VivoApi and the orientation from the current
 * configuration, skips the ad while the switch key is empty, and then opens the game's main
 * activity.
 */
package vivo;

import android.content.Intent;

import com.vivo.income.AbsUnifiedSplashActivity;

import gamelib.GameApi;
import gamelib.GameConfig;

//启动页：开屏广告后进入游戏
public class SplashActivity extends AbsUnifiedSplashActivity {
    private boolean started;

    @Override
    protected void initAdParams() {
        splash_pos_id = VivoApi.ads_splash_pos_id;
        orientation = getResources().getConfiguration().orientation;
    }

    @Override
    protected boolean skipSplash() {
        return !GameConfig.is_switch_on();
    }

    @Override
    protected void goToMainActivity() {
        // The started flag makes goToMainActivity act once even if it is called several times, so
        // only one game activity is launched.
        if (started) {
            return;
        }
        started = true;
        startActivity(new Intent(this, GameApi.mainActivityClass));
        finish();
    }
}
