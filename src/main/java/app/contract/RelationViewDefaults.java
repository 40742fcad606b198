/*
 * Supplies an empty body for the plain relation view's failure callback; its int argument is
 * ignored.
 */
package app.contract;

import com.yz.live.basicres.contract.CommonContract;

/**
 * CommonContract.RelationView 接口默认方法的实现
 */
public final class RelationViewDefaults {
    public static void $default$onDoRelationOperationFailure(CommonContract.RelationView relationView, int i) {
    }
}
