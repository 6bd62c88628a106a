/*
 * Static wrappers around the channel's union SDK for initialisation, login and payment. A
 * successful login is only logged. Cancelling login opens ChannelFailedActivity and finishes the
 * calling activity. pay forwards three fields of an OrderItem together with the caller's callback.
 */
package vivo.util;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Log;

import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.zalvivik.renyong.protocal.ChannelFailedActivity;

import vivo.sdk.OrderItem;

public class VivoUnionHelper {
    private static final String TAG = "VivoUnionHelper";

    public static void initSdk(Application app, String appid, String appkey, boolean isDebug) {
        VivoUnionSDK.initSdk(app, appid, isDebug);
    }

    //登录（实名认证），取消则提示先实名认证并关闭游戏界面
    public static void login(final Activity activity) {
        VivoUnionSDK.login(activity, new VivoAccountCallback() {
            @Override
            public void onVivoAccountLogin(String openId) {
                Log.i(TAG, "login " + openId);
            }

            @Override
            public void onVivoAccountLoginCancel() {
                // The failure screen is started before finish so it takes over as the calling
                // activity closes.
                activity.startActivity(new Intent(activity, ChannelFailedActivity.class));
                activity.finish();
            }
        });
    }

    public static void pay(Activity activity, OrderItem orderItem, VivoPayCallback callback) {
        VivoUnionSDK.pay(activity, orderItem.cpOrderNumber, orderItem.orderAmount, orderItem.productName, callback);
    }
}
