package wendu.dsbridge;

/**
 * Stand-in for DSBridge (not served): receives what a page handler called by DWebView.callHandler
 * returned.
 */
public interface OnReturnValue<T> {
    void onValue(T retValue);
}
