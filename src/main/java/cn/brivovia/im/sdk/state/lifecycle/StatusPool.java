/*
 * Holds one shared instance per status; getNextStatus and getPreviousStatus return these, linking
 * TOKEN to GATE, SERVER to CERTIFY and LOGIN to CLOSE, so each status keeps its fields across
 * login attempts in the process.
 */
package cn.brivovia.im.sdk.state.lifecycle;

public class StatusPool {

    /**
     * 关闭状态
     */
    public static final StatusLifecycle STATUS_CLOSE= new CloseStatus();
    /**
     * 获取token状态
     */
    public static final StatusLifecycle STATUS_TOKEN= new TokenStatus();

    /**
     * 获取gate状态
     */
    public static final StatusLifecycle STATUS_GATE= new GateStatus();

    /**
     *获取连接状态
     */
    public static final StatusLifecycle STATUS_SERVER= new ServerStatus();
    /**
     *鉴权状态
     */
    public static final StatusLifecycle STATUS_CERTIFY= new CertifyStatus();
    /**
     *登录状态
     */
    public static final StatusLifecycle STATUS_LOGIN= new LoginStatus();
}
