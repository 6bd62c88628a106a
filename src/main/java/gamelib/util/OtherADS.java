package gamelib.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import gamelib.GameApi;
import gamelib.GameConfig;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public class OtherADS {

    static boolean isCcaved;
    static int nub = 1;
    public static int proAdCtr = -1;
    public static boolean proAdSwitch = true;

    private static final String pro_file_path = "/sdcard/parker/app/";
    private static final String AD_CTR_KEY = "AD_CTR_KEY";
    private static final String AD_CTR_CHANNEL = "AD_CTR_CHANNEL";
    private static final String UMENG_KEY = "UMENG_KEY";
    private static final String UMENG_CHANNEL = "UMENG_CHANNEL";
    private static final String PRO_AD_CTR = "PRO_AD_CTR";
    private static final String PRO_AD_SWITCH = "PRO_AD_SWITCH";

    static Handler mHandler;

    // !!!!! Desc:  为了初始化配置文件而存在的方法

    /**
     * Desc: 为了初始化 广告配置文件 存在的方法
     */
    public static void initOtherAdOnApp(Context context) {
        if (hasPermission(context))
            createPropertiesFile(context);
    }

    // !!!!! Desc:  为了初始化广告三方存在的方法

    static boolean son = true;

    public static void initAdSwitch(final Activity activity) {
        Log.e("ads_ctr_ccav", GameConfig.sourceId + " " + GameConfig.channel.getKeycode() + " " + GameConfig.switch_key);
        if (GameConfig.is_switch_on()) {//开关打开
            GameApi.iSdkApi.sdkApiInitSwitch();//开关接口
        }
    }

    /**
     * Desc: 为了初始化广告三方 存在的方法
     */
    public static void initOtherAdOnActivity(final Activity activity) {
        if (hasPropertiesFile(activity) && loadProperities(activity)) {//读取到配置文件
            GameApi.showToast("debug ing");
            GameApi.initAd(activity, proAdCtr, proAdSwitch);
            GameApi.showToast("Message: " + proAdCtr + " " + proAdSwitch);

        } else { //没读取到配置文件
            if (GameConfig.is_switch_on()) { //从三方获取广告码
                GameApi.initAd(activity, GameApi.iSdkApi.sdkApiGetCode(), true);//实例化广告辅助类
            } else {//测试广告
                GameApi.initAd(activity, 0, true);//实例化广告类
            }
        }
    }

    // !!!!! Desc:  工具类方法

    private static boolean hasPermission(Context context) {
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) || context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    private static boolean hasPropertiesFile(Context context) {
        boolean flag = false;
        if (hasPermission(context)) {
            File file = new File(pro_file_path, context.getPackageName() + ".properties");
            flag = file.exists() && file.isFile();
        }
        return flag;
    }

    // !!!!! Desc:  创建配置文件

    private static void createPropertiesFile(Context context) {
        File dir = new File(pro_file_path);
        if (dir.isDirectory()) {
            File file = new File(dir, context.getPackageName() + ".properties");
            if (!file.exists()) {
                BufferedOutputStream out = null;
                try {
                    out = new BufferedOutputStream(new FileOutputStream(file));
                    Properties properties = new Properties();
                    properties.setProperty(UMENG_KEY, GameConfig.UMENG_KEY);
                    properties.setProperty(UMENG_CHANNEL, GameConfig.channel.name());
                    properties.setProperty(AD_CTR_KEY, GameConfig.KEZI_KEY);
                    properties.setProperty(AD_CTR_CHANNEL, GameConfig.channel.getKeycode());
                    properties.store(out, "init");
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

    }

    // !!!!! Desc: 载入配置文件
    private static boolean loadProperities(Context context) {
        Properties properties = new Properties();
        File file = new File(pro_file_path, context.getPackageName() + ".properties");
        BufferedInputStream in = null;
        try {
            in = new BufferedInputStream(new FileInputStream(file));
            properties.load(in);
            proAdCtr = Integer.parseInt(properties.getProperty(PRO_AD_CTR, "-1"));
            proAdSwitch = Boolean.parseBoolean(properties.getProperty(PRO_AD_SWITCH, "true"));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return proAdCtr > -1;
    }

}
