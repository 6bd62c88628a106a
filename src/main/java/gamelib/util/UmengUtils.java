/*
 * Holds an event-name constant for the payment-call statistic.
 */
package gamelib.util;

public class UmengUtils {
    public static final String key_call_pay = "call_pay";//调用支付
}
