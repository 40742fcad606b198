/*
 * Looks up gift entries in the cached gift list and keeps a process-wide map of UniqueCallBackBean
 * that callers set and read. getGiftById decodes the whole list from AppCache on every call via
 * ConvertUtils.base64ToList, then searches it in order for a matching id.
 */
package com.yz.baselib.utils;

import com.yz.baselib.base.AppCache;
import com.yz.baselib.entity.UniqueCallBackBean;
import com.yz.baselib.entity.ZhiLiaoGiftBean;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public class GiftUtils {
    public static Map<Integer, UniqueCallBackBean> giftMap;
    public static ZhiLiaoGiftBean getGiftById(String id){
        List<ZhiLiaoGiftBean> list=null;
        try {
            list= ConvertUtils.base64ToList(AppCache.getGiftsList());
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // Decoding failures are printed and leave list null, so the method returns null, the same
        // as when no id matches.
        if (list!=null){
            for (ZhiLiaoGiftBean bean:list) {
                if (bean.getId().equals(id)){
                    return bean;
                }
            }
        }
        return null;
    }

    public static Map<Integer, UniqueCallBackBean> getGiftMap() {
        return giftMap;
    }

    public static void setGiftMap(Map<Integer, UniqueCallBackBean> giftMap) {
        GiftUtils.giftMap = giftMap;
    }
}
