/*
 * Helpers for chat records: a tip text picked by state, and a saveLocal that forwards to
 * ChatHelper.saveLocal.
 */
package com.dalmelia.msg.chat;

import com.blankj.utilcode.util.Utils;
import com.com.yz.beijing.greendao.entity.ImChatBean;
import com.example.imuikit.R;

public class ImMsgHelper {

    /**
     * State 2 gives the busy-connection tip and 3 the offline tip; 1 or any other value, such as
     * 0, gives the first-send tip.
     */
    public static String getTipText(int state){
        String tip=Utils.getApp().getString(R.string.tip_first_send);
        if(state==1){
            tip=Utils.getApp().getString(R.string.tip_first_send);
        }else if(state==2){
            tip=Utils.getApp().getString(R.string.tip_connection_busy);
        }else if(state==3){
            tip=Utils.getApp().getString(R.string.tip_off_line);
        }
        return tip;
    }

    public static void saveLocal(ImChatBean chatBean){
        ChatHelper.saveLocal(chatBean);
    }

    public static void onStatusChanged(ImChatBean bean, int status, boolean fromMine) {
    }


}
