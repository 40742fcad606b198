package pay.response;

import com.yz.baselib.common.PayPresenterImpl;
import com.yz.baselib.net.BaseResponse;

import io.reactivex.functions.Function;

/**
 * Passes each pay response to the presenter before handing it on unchanged.
 */
public final class PayResponseFunction implements Function {

    public static final PayResponseFunction INSTANCE = new PayResponseFunction();

    private PayResponseFunction() {
    }

    @Override
    public Object apply(Object obj) throws Exception {
        // Any element that is not a BaseResponse throws ClassCastException here, which errors the
        // stream.
        BaseResponse baseResponse = (BaseResponse) obj;
        PayPresenterImpl.checkOrderStatus(baseResponse);
        // Returns the same object, so downstream operators receive the response itself.
        return baseResponse;
    }
}
