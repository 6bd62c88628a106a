/*
 * Global mutable settings read by other classes: the switch key, whether the consent dialog is
 * shown, the selected channel and several key strings.
 */
package gamelib;

import android.text.TextUtils;

import gamelib.api.Channel;

public class GameConfig {
    public static String switch_key = "";//开关key
    public static boolean need_protocal;//是否弹出用户协议与隐私政策
    public static String sourceId = "YOUR_SOURCE_ID";
    public static Channel channel;
    public static String UMENG_KEY = "YOUR_UMENG_KEY";
    public static String KEZI_KEY = "YOUR_KEZI_KEY";

    //开关key不为空即为打开
    public static boolean is_switch_on() {
        // Null and empty both count as off; any non-empty key, even a single space, counts as on.
        return !TextUtils.isEmpty(switch_key);
    }
}
