/*
 * Stand-in for the vivo union SDK (sign-in, billing and the exit dialog), a service that can't be
 * had here. Login answers logged in with an account id made up once per install; pay answers
 * unpaid. Only a test's own call (cancelNextLogin, payNextPaid) changes either answer.
 */
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.UUID;

public class VivoUnionSDK {
    private static final String TAG = "VivoUnionSDK";
    private static boolean cancelLogin;
    private static boolean paid;

    public static void cancelNextLogin() {
        cancelLogin = true;
    }

    public static void payNextPaid() {
        paid = true;
    }

    /**
     * Only logs here, while the vivo SDK sets itself up with appId.
     */
    public static void initSdk(Context context, String appId, boolean isDebug) {
        Log.i(TAG, "initSdk " + appId);
    }

    /**
     * Shows no sign-in screen, unlike the vivo SDK's account login, and answers with a random id
     * kept in preferences.
     */
    public static void login(Activity activity, final VivoAccountCallback callback) {
        final boolean cancel = cancelLogin;
        cancelLogin = false;
        SharedPreferences sp = activity.getSharedPreferences("vivo_union", Context.MODE_PRIVATE);
        if (!sp.contains("open_id")) {
            sp.edit().putString("open_id", UUID.randomUUID().toString()).apply();
        }
        final String openId = sp.getString("open_id", "");
        post(new Runnable() {
            @Override
            public void run() {
                if (cancel) {
                    callback.onVivoAccountLoginCancel();
                } else {
                    callback.onVivoAccountLogin(openId);
                }
            }
        });
    }

    /**
     * Opens no payment screen and charges nothing; the answer is unpaid unless payNextPaid was
     * called first.
     */
    public static void pay(Activity activity, String cpOrderNumber, String orderAmount, String productName, final VivoPayCallback callback) {
        final boolean ok = paid;
        paid = false;
        Log.i(TAG, "pay " + cpOrderNumber + " " + orderAmount + " " + productName);
        post(new Runnable() {
            @Override
            public void run() {
                callback.onVivoPayResult(ok ? VivoPayCallback.CODE_SUCCESS : VivoPayCallback.CODE_UNPAID);
            }
        });
    }

    public static void exit(Activity activity, final VivoExitCallback callback) {
        new AlertDialog.Builder(activity).setMessage("确定要退出游戏吗？").setCancelable(false)
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onExitConfirm();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onExitCancel();
                    }
                }).show();
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
