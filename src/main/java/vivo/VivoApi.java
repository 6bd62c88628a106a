package vivo;

import android.app.Activity;
import android.app.Application;

import com.ixrilor.vivo.NativeLoader;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import gamelib.GameApi;
import gamelib.GameConfig;
import gamelib.api.Channel;
import gamelib.api.ISdkApi;
import gamelib.util.OtherADS;
import gamelib.util.UmengUtils;

import java.security.SecureRandom;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import vivo.income.ImpAd;
import vivo.sdk.OrderItem;
import vivo.sdk.RoleInfoBean;
import vivo.util.VivoUnionHelper;

public class VivoApi extends ImpAd implements ISdkApi {

    private static final String TAG = "VivoPay";

    public static String appid = "YOUR_APP_ID"; //appid

    public static String appkey = "YOUR_APP_KEY"; //appkey

    public static String cpId = "YOUR_CP_ID"; //CP id

    /**
     * 广告相关
     */
    public static String app_ads_id = "YOUR_ADS_APP_ID";
    public static String ads_splash_pos_id = "YOUR_SPLASH_POS_ID";
    public static String ads_banner_pos_id = "YOUR_BANNER_POS_ID";
    public static String ads_vedio_pos_id = "YOUR_VIDEO_POS_ID";
    public static String ads_inter_pos_id = "YOUR_INTER_POS_ID";

    private static Activity mActivity;
    private static String cpPayOrderNumber;
    private static String cpOrderAmount;

    public static void onAppCreate(Application app) {
        GameConfig.switch_key = "YOUR_SWITCH_KEY";//开关key （vivo）
        GameConfig.need_protocal = true;
        new PolicyConfig();
        GameApi.initLib(app, new VivoApi(), Channel.Vivo, VivoMainActivity.class);
    }

    @Override
    public void realInit() {
        VivoUnionHelper.initSdk(GameApi.mApp, appid, appkey, false);//初始化vivo sdk
    }


    public static void onActivityCreate(Activity activity) {
        mActivity = activity;
        GameApi.onActivityCreate(activity);
        VivoUnionHelper.login(mActivity);
    }


    public static void onResume(Activity activity) {
        GameApi.onResume(activity);
    }


    public static void onPause(Activity activity) {
        GameApi.onPause(activity);
    }

    public static void onDestroy(Activity activity) {
        GameApi.onDestroy(activity);
    }


    // !!!!! vivo 没有订单补单


    @Override
    public void sdkApiHandleOrderDrop() {
        //vivo没有订单补单
    }

    // !!!!! 初始化，获取sdk key 相关，设置开关后，将判断 调用init

    @Override
    public int sdkApiInitSwitch() {
        return NativeLoader.initA();
    }


    @Override
    public int sdkApiGetCode() {
        return NativeLoader.getCode();
    }


    @Override
    public boolean sdkApiNeedBuy() {
        return true;
    }


    // !!!!! 支付相关


    static String payItem;//调用支付的id

    @Override
    public void sdkApiDoPay(String key, String item) {
        if (!sdkApiNeedBuy()) {//开关：没打开支付走他
            GameApi.onPaySuccess(item);
            return;
        }
        if (!OtherADS.proAdSwitch) {//广告开关：是否开启广告控制
            GameApi.onPaySuccess(item);
            return;
        }
        //开关：打开支付并开启广告控制，走他
        payItem = item;
        DateFormat df = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        SecureRandom generator = new SecureRandom();
        int n = generator.nextInt() % 100000;
        n = (n < 0) ? -n : n;
        //商户订单号
        cpPayOrderNumber = String.format("%s%05d", df.format(new Date()), n);
        //商品金额，单位是分，比如1元则传值为100
        cpOrderAmount = "" + GameApi.productAmountByItemId(item) * 100;
        //商品名称
        String productName = GameApi.productNameByItemId(item);
        String notifyurl = "http://urlurlurl";
        OrderItem orderItem = new OrderItem(cpPayOrderNumber,item,notifyurl,cpOrderAmount,productName,productName,getRoleInfoBean());
        GameApi.onEvent2(mActivity, UmengUtils.key_call_pay, UmengUtils.key_call_pay, payItem);//调用支付的统计
        pay(orderItem);
    }

    public static void pay(OrderItem orderItem) {
        VivoUnionHelper.pay(mActivity, orderItem, new VivoPayCallback() {
            @Override
            public void onVivoPayResult(int code) {
                if (code == VivoPayCallback.CODE_SUCCESS) {
                    GameApi.onPaySuccess(payItem);
                } else {
                    GameApi.showToast("支付失败");
                    GameApi.onPayFailed(payItem);
                }
            }
        });
    }


    //角色信息：
    public RoleInfoBean getRoleInfoBean() {
        return new RoleInfoBean("用户余额", "用户vip等级", "用户角色等级", "工会", "角色ID", "角色名", "区服信息");
    }


    //游戏关闭
    @Override
    public boolean sdkApiOnGameExit() {
        realGameExit();
        return true;
    }

    private static boolean dialogShowing;

    private static void realGameExit() {
        if (dialogShowing) {
            return;
        }
        dialogShowing = true;
        VivoUnionSDK.exit(mActivity, new VivoExitCallback() {
            @Override
            public void onExitCancel() {
                dialogShowing = false;
            }

            @Override
            public void onExitConfirm() {
                dialogShowing = false;
                mActivity.finish();
                System.exit(0);
            }
        });
    }


}
