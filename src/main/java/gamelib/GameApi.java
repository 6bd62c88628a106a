/*
 * Static facade between the game and the channel SDK. initLib stores the application and the
 * ISdkApi implementation and starts the SDKs. The game then forwards lifecycle, key, ad and
 * payment calls here, and they are delegated to that implementation. Shared static state holds the
 * current activity, the ad code and switch from initAd, the pending payment listener and a lazily
 * loaded product table. initLib must run first, since most methods dereference iSdkApi or mApp.
 */
package gamelib;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.zalvivik.renyong.logic.OldR;
import com.zalvivik.renyong.protocal.ConsentDialog;
import com.zalvivik.renyong.util.AgeHint;

import gamelib.api.Channel;
import gamelib.api.ISdkApi;
import gamelib.util.IvbUtil;
import gamelib.util.OtherADS;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Properties;

public class GameApi {
    private static final String TAG = "GameApi";
    private static final long AGE_HINT_DELAY = 1000;//年龄提示显示延迟
    private static final long IVB_DELAY = 3000;//隐形按钮添加延迟

    public static Application mApp;
    public static ISdkApi iSdkApi;
    public static Class<?> mainActivityClass;
    public static Activity mActivity;//当前界面
    public static int mX;//用户触摸抬起的位置
    public static int mY;

    static int adCode;//广告码
    static boolean adCtrl;//广告控制开关
    static ResultListener payListener;
    static Properties products;

    //结果回调给游戏：支付的结果、激励视频的奖励
    public interface ResultListener {
        void onResult(boolean success, String msg);
    }

    public static void initLib(Application app, ISdkApi sdkApi, Channel channel, Class<?> mainActivity) {
        // The statics are set before any SDK call, so code reached from those calls, such as
        // PolicyConfig reading GameApi.mApp, already sees them.
        mApp = app;
        iSdkApi = sdkApi;
        mainActivityClass = mainActivity;
        GameConfig.channel = channel;
        OldR.init(app);
        OtherADS.initOtherAdOnApp(app);
        iSdkApi.realInit();
        iSdkApi.sdkApiInitAdSdk(app);
    }

    public static void onActivityCreate(Activity activity) {
        mActivity = activity;
        ConsentDialog.show(activity);//首次进入弹出用户协议与隐私政策
        OtherADS.initAdSwitch(activity);
        OtherADS.initOtherAdOnActivity(activity);
        AgeHint.showAgeHint(activity, AGE_HINT_DELAY);
        iSdkApi.sdkApiHandleOrderDrop();
    }

    public static void onResume(Activity activity) {
        mActivity = activity;
    }

    public static void onPause(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
        iSdkApi.sdkApiDestroyAds();
    }

    public static boolean onKeyDown(Activity activity, int keyCode, KeyEvent event) {
        // Consumes only the back key, and only when the SDK's exit handling reports that it took
        // over; other keys fall through to the activity.
        return keyCode == KeyEvent.KEYCODE_BACK && iSdkApi.sdkApiOnGameExit();
    }

    public static boolean onBackpressed() {
        return iSdkApi.sdkApiOnGameExit();
    }

    // !!!!! 广告相关

    public static void initAd(Activity activity, int code, boolean ctrl) {
        adCode = code;
        adCtrl = ctrl;
        iSdkApi.sdkApiInitAds(activity);
        IvbUtil.initIvbs(activity, IVB_DELAY);
    }

    //广告码达到广告点才展示
    public static boolean rateShowAds(int adPoint) {
        // Both conditions must hold: with adCtrl true and adCode 3, points 1 to 3 show ads and
        // point 4 does not; with adCtrl false nothing shows.
        return adCtrl && adCode >= adPoint;
    }

    public static void postShowInter() {
        // Posting to the main looper puts the interstitial on the UI thread even when a game
        // thread calls this; the method returns before the ad is shown.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                iSdkApi.sdkApiShowInter();
            }
        });
    }

    //游戏调用：播放激励视频，奖励结果回调给listener
    public static void showVideo(ResultListener listener) {
        iSdkApi.sdkApiShowVideo(listener);
    }

    public static void showToast(String msg) {
        Toast.makeText(mApp, msg, Toast.LENGTH_SHORT).show();
    }

    // !!!!! 支付相关

    //游戏调用：购买道具，支付结果回调给listener
    public static void doPay(String key, String item, ResultListener listener) {
        // Only the latest listener is kept; onPaySuccess and onPayFailed report to whichever doPay
        // set it last.
        payListener = listener;
        iSdkApi.sdkApiDoPay(key, item);
    }

    public static void onPaySuccess(String item) {
        payListener.onResult(true, item);
    }

    public static void onPayFailed(String item) {
        payListener.onResult(false, item);
    }

    //商品价格，单位元
    public static int productAmountByItemId(String item) {
        // Parses the text before the first comma as a whole number; a non-numeric price throws
        // NumberFormatException.
        return Integer.parseInt(product(item)[0]);
    }

    public static String productNameByItemId(String item) {
        return product(item)[1];
    }

    //商品列表 assets/products.properties：道具id=价格(元),名称
    private static String[] product(String item) {
        if (products == null) {
            // Loaded once, on the first lookup; if the asset cannot be read, the table stays empty
            // and every item falls back to the default below.
            products = new Properties();
            try (Reader in = new InputStreamReader(mApp.getAssets().open("products.properties"), "UTF-8")) {
                products.load(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // A missing item defaults to "0,item", so sword gives amount 0 and name sword; the limit 2
        // keeps later commas in the name, so gem=6,Gold, big gives 6 and "Gold, big".
        return products.getProperty(item, "0," + item).split(",", 2);
    }

    //统计事件，没有统计sdk，写入日志
    public static void onEvent2(Context context, String event, String key, String value) {
        Log.i(TAG, "onEvent2 " + event + " " + key + " " + value);
    }
}
