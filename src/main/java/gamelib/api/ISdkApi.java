/*
 * Contract a channel implementation fulfils for GameApi: initialisation, order recovery, switch
 * and ad-code queries, payment, exit handling, and ad creation, display and teardown.
 */
package gamelib.api;

import android.app.Activity;
import android.app.Application;

import gamelib.GameApi;

public interface ISdkApi {
    void realInit();

    void sdkApiHandleOrderDrop();//订单补单

    int sdkApiInitSwitch();//初始化开关

    int sdkApiGetCode();//广告码

    boolean sdkApiNeedBuy();

    void sdkApiDoPay(String key, String item);

    boolean sdkApiOnGameExit();

    // !!!!! 广告相关

    void sdkApiInitAdSdk(Application app);//初始化广告sdk

    void sdkApiInitAds(Activity activity);//创建横幅、插屏、视频

    void sdkApiShowInter();

    void sdkApiShowVideo(GameApi.ResultListener listener);

    void sdkApiDestroyAds();
}
