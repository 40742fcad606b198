/*
 * Supplies an empty body for this relation view's failure callback; the int argument is never
 * read.
 */
package app.contract;

import com.yz.live.basicres.contract.CommonContract;

/**
 * CommonContract.EvbeRoRelationView 接口默认方法的实现
 */
public final class EvbeRoRelationViewDefaults {
    public static void $default$onDoRelationOperationFailure(CommonContract.EvbeRoRelationView evbeRoRelationView, int i) {
    }
}
