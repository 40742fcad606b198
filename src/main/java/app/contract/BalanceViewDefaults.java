/*
 * Supplies an empty body for the balance view's failure callback, so calling it with any view does
 * nothing.
 */
package app.contract;

import com.yz.live.basicres.contract.CommonContract;

/**
 * CommonContract.BalanceView 接口默认方法的实现
 */
public final class BalanceViewDefaults {
    public static void $default$onGetBalanceFailure(CommonContract.BalanceView balanceView) {
    }
}
