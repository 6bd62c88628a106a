/*
 * Immutable holder of the player's role details, all kept as strings and attached to an OrderItem;
 * VivoUnionHelper.pay reads none of these fields.
 */
package vivo.sdk;

//角色信息
public class RoleInfoBean {
    public final String balance;//用户余额
    public final String vip;//vip等级
    public final String level;//角色等级
    public final String party;//工会
    public final String roleId;
    public final String roleName;
    public final String serviceArea;//区服信息

    public RoleInfoBean(String balance, String vip, String level, String party, String roleId, String roleName, String serviceArea) {
        this.balance = balance;
        this.vip = vip;
        this.level = level;
        this.party = party;
        this.roleId = roleId;
        this.roleName = roleName;
        this.serviceArea = serviceArea;
    }
}
