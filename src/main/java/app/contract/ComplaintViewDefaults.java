/*
 * Supplies empty bodies for the complaint view's failure and success callbacks; each takes the
 * view first and ignores every argument, including a null response bean.
 */
package app.contract;

import com.yz.live.basicres.contract.CommonContract;
import com.yz.live.basicres.entity.ComplaintResponseBean;

/**
 * CommonContract.ComplaintView 接口默认方法的实现
 */
public final class ComplaintViewDefaults {
    public static void $default$onComplaintFailure(CommonContract.ComplaintView complaintView) {
    }

    public static void $default$onComplaintSuccess(CommonContract.ComplaintView complaintView, ComplaintResponseBean complaintResponseBean) {
    }
}
