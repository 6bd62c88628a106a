/*
 * Immutable order record handed to the payment call; VivoUnionHelper.pay reads only the order
 * number, amount and product name.
 */
package vivo.sdk;

//订单信息
public class OrderItem {
    public final String cpOrderNumber;//商户订单号
    public final String productId;
    public final String notifyUrl;
    /**
     * GameApi prices are in yuan, so a 6 yuan item becomes "600" here.
     */
    public final String orderAmount;//商品金额，单位分
    public final String productName;
    public final String productDesc;
    public final RoleInfoBean roleInfo;

    public OrderItem(String cpOrderNumber, String productId, String notifyUrl, String orderAmount, String productName, String productDesc, RoleInfoBean roleInfo) {
        this.cpOrderNumber = cpOrderNumber;
        this.productId = productId;
        this.notifyUrl = notifyUrl;
        this.orderAmount = orderAmount;
        this.productName = productName;
        this.productDesc = productDesc;
        this.roleInfo = roleInfo;
    }
}
