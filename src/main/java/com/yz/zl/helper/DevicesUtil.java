/*
 * Returns the OAID held by App while App reports itself enabled; otherwise it logs
 * App.getBadgeCount() and returns an empty string.
 */
package com.yz.zl.helper;

import com.yz.baselib.utils.LogUtils;
import com.yz.zl.App;

public class DevicesUtil {

   public static String getOaid(){
       String oaid = "";
       if (App.isEnabled()){
           oaid = App.getAppIds();
       }else {
           LogUtils.debug("oaid", "获取失败，ErrorCode: " + App.getBadgeCount());
       }
       return oaid;
   }
}
