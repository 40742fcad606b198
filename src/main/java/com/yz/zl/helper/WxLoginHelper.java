/*
 * Keeps a map of login signatures, stored as JSON in MMKV under key_wx_login_sign_map, and
 * compares a given sign with the entry for Constants.WECHAT_PAY_APP_ID. The instance is a lazily
 * created singleton. loadSignMap must run before checkSign, because checkSign reads signMap and
 * throws NullPointerException while it is null.
 */
package com.yz.zl.helper;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yz.baselib.base.Constants;
import com.yz.baselib.storage.MMKVUtil;

import java.util.HashMap;
import java.util.Map;

public class WxLoginHelper {
    public static WxLoginHelper instance;

    public Map<String, String> signMap;

    public static WxLoginHelper getInstance() {
        if (instance == null) {
            instance = new WxLoginHelper();
        }
        return instance;
    }

    /**
     * 从缓存里面读取登录签名
     */
    public void loadSignMap() {
        Gson gson = new Gson();
        String jsonSignMap = MMKVUtil.getMmkv().decodeString("key_wx_login_sign_map", "");
        if (TextUtils.isEmpty(jsonSignMap)) {
            signMap = new HashMap<>();
        } else {
            // Gson returns null for input such as the JSON literal null, which the fallback below
            // covers.
            signMap = gson.fromJson(jsonSignMap, new TypeToken<HashMap<String, String>>() {
            }.getType());
            if (signMap == null) {
                signMap = new HashMap<>();
            }
        }
        // On first load, or when the stored map lacks this key, a default entry is added and the
        // whole map is written back, so later loads find it and skip the write.
        if (!signMap.containsKey(Constants.WECHAT_PAY_APP_ID)){
            signMap.put(Constants.WECHAT_PAY_APP_ID, "com.altaro.dsvre");
            String jsonTemp = gson.toJson(signMap);
            MMKVUtil.getMmkv().encode("key_wx_login_sign_map", jsonTemp);
        }
    }

    /**
     * 核验签名，与缓存的签名相同时返回 true，否则返回 false
     */
    public boolean checkSign(String sign) {
        // A missing entry or a null sign gives false.
        String preSign = signMap.get(Constants.WECHAT_PAY_APP_ID);
        //noinspection RedundantIfStatement
        if (preSign != null && preSign.equals(sign)) {
            return true;
        } else {
            return false;
        }
    }

    private void init() {
    }
}
