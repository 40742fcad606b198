package com.yz.baselib.entity;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * The Alipay SDK's result map as the recharge screens read it.
 */
public class PayResultTest {

    @Test
    public void theResultMapGivesStatusAndSignedResult() {
        Map<String, String> raw = new HashMap<>();
        raw.put("resultStatus", "9000");
        raw.put("result", "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\"}}");
        raw.put("memo", "");
        PayResult paid = new PayResult(raw);
        assertEquals("9000", paid.getResultStatus());
        assertEquals(raw.get("result"), paid.getResult());
    }
}
