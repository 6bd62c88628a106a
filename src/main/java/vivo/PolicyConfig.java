/*
 * Policy settings for this channel: fixed company info for IPolicyConfig, the service agreement
 * link on and the user agreement link off in the consent dialog.
 */
package vivo;

import android.app.Activity;
import android.os.Process;

import com.zalvivik.renyong.protocal.CompanyInfo;
import com.zalvivik.renyong.protocal.ConsentDialog;
import com.zalvivik.renyong.protocal.IPolicyConfig;

import gamelib.GameApi;

//隐私政策配置：公司信息，需要展示的协议，注销授权
public class PolicyConfig extends IPolicyConfig {

    public PolicyConfig() {
        super(CompanyInfo.金萪哲信_深圳_科技有限公司);
    }

    @Override
    public boolean needService() {
        return true;
    }

    @Override
    public boolean needUser() {
        return false;
    }

    //注销授权：清除已同意的协议并退出游戏
    @Override
    public void onCancelAuth() {
        ConsentDialog.clearAgreed(GameApi.mApp);
        Activity activity = GameApi.mActivity;
        if (activity != null) {
            activity.finish();
        }
        // The process is killed even when no activity is recorded; the cleared flag, written
        // synchronously, brings the consent dialog back on the next launch.
        Process.killProcess(Process.myPid());
    }
}
