/*
 * Turns a raw String-to-String payment result map into three named fields, and models a signed
 * app-pay response as nested beans. The constructor reads the map once, and toString prints the
 * three fields for logging. AliAppResponse and its inner bean are plain holders with public fields
 * plus getters and setters.
 */
package com.yz.live.basicres.entity;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;

import java.util.Map;

public class AlipayResultBean {

    public String resultStatus;
    public String result;
    public String memo;

    /**
     * Looks at each key and copies only resultStatus, result and memo, matched exactly; all other
     * keys are ignored. For {resultStatus: "A", memo: "B", other: "C"} the fields become "A", null
     * and "B". A null map returns before logging and leaves all three fields null.
     */
    public AlipayResultBean(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        // Logs the whole map, including the result text, at debug level under a fixed tag.
        LogUtils.d("zyfff", "alipay:" + rawResult.toString());
        for (String key : rawResult.keySet()) {
            // TextUtils.equals accepts null, so a null key matches none of the three names and is
            // skipped rather than throwing.
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    @Override
    public String toString() {
        // String concatenation prints an unset field as null. For example, resultStatus "A" with
        // the others unset gives resultStatus={A};memo={null};result={null}.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }


    /**
     * Holds the trade response together with its sign and sign_type.
     */
    public static class AliAppResponse {

        /**
         * The fields keep snake_case names, so any field-name-based JSON mapping binds them to
         * keys spelled the same way; renaming a field changes which key it reads.
         */
        public AlipayTradeAppPayResponseBean alipay_trade_app_pay_response;
        public String sign;
        public String sign_type;

        public AlipayTradeAppPayResponseBean getAlipay_trade_app_pay_response() {
            return alipay_trade_app_pay_response;
        }

        public void setAlipay_trade_app_pay_response(AlipayTradeAppPayResponseBean alipay_trade_app_pay_response) {
            this.alipay_trade_app_pay_response = alipay_trade_app_pay_response;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getSign_type() {
            return sign_type;
        }

        public void setSign_type(String sign_type) {
            this.sign_type = sign_type;
        }

        /**
         * Each trade detail, amount included, is kept as a String, so callers must parse values
         * such as total_amount themselves.
         */
        public static class AlipayTradeAppPayResponseBean {

            public String code;
            public String msg;
            public String app_id;
            public String auth_app_id;
            public String charset;
            public String timestamp;
            public String out_trade_no;
            public String total_amount;
            public String trade_no;
            public String seller_id;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getMsg() {
                return msg;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }

            public String getApp_id() {
                return app_id;
            }

            public void setApp_id(String app_id) {
                this.app_id = app_id;
            }

            public String getAuth_app_id() {
                return auth_app_id;
            }

            public void setAuth_app_id(String auth_app_id) {
                this.auth_app_id = auth_app_id;
            }

            public String getCharset() {
                return charset;
            }

            public void setCharset(String charset) {
                this.charset = charset;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public void setTimestamp(String timestamp) {
                this.timestamp = timestamp;
            }

            public String getOut_trade_no() {
                return out_trade_no;
            }

            public void setOut_trade_no(String out_trade_no) {
                this.out_trade_no = out_trade_no;
            }

            public String getTotal_amount() {
                return total_amount;
            }

            public void setTotal_amount(String total_amount) {
                this.total_amount = total_amount;
            }

            public String getTrade_no() {
                return trade_no;
            }

            public void setTrade_no(String trade_no) {
                this.trade_no = trade_no;
            }

            public String getSeller_id() {
                return seller_id;
            }

            public void setSeller_id(String seller_id) {
                this.seller_id = seller_id;
            }
        }
    }
}
