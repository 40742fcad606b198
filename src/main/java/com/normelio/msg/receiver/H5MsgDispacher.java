/*
 * Forwards each game message from the IM SDK to every registered H5 receiver as base64 of the
 * serialized PBMessage. registerGameHandler installs gameMsgCallback with MessageHandler.
 * Receivers can be added or removed at any time.
 */
package com.normelio.msg.receiver;

import cn.brivovia.im.sdk.msg.receive.MessageHandler;
import cn.brivovia.im.sdk.msg.receive.OnReceiveMsgCallback;

import com.yz.live.basicres.utils.Base64;
import com.yz.live.basicres.utils.YzLogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import sollelio.Comm;

public class H5MsgDispacher {

    public static List<IH5MsgReceiver> getReceivers() {
        return receivers;
    }

    public static void clearReceivers() {
        receivers.clear();
    }

    /**
     * Iteration walks a snapshot of the list, so adding or removing a receiver during forwarding
     * does not disturb the current message.
     */
    public static List<IH5MsgReceiver> receivers = new CopyOnWriteArrayList<>();

    public static OnReceiveMsgCallback gameMsgCallback = new OnReceiveMsgCallback() {
        @Override
        public void onReceiveMsg(Comm.PBMessage pbMessage) {
            // The message is encoded once and the same string goes to every receiver. This happens
            // even when none are registered.
            String base64 = Base64.encode(pbMessage.toByteArray());
            if (getReceivers().size() > 0) {
                YzLogUtils.logMessage("转发消息，转的是" + pbMessage.getPbName());
            }
            for (IH5MsgReceiver receiver : getReceivers()) {
                receiver.receiveMsg(base64);
            }
        }
    };

    public static void registerGameHandler() {
        MessageHandler.registerGameDispacher(gameMsgCallback);
    }

    /**
     * Null is ignored. Duplicates are kept, so a receiver added twice gets each message twice.
     */
    public static void addReceiver(IH5MsgReceiver receiver) {
        if (receiver != null) {
            receivers.add(receiver);
        }
    }

    public static void removeReceiver(IH5MsgReceiver receiver) {
        if (receiver != null) {
            receivers.remove(receiver);
        }
    }

}
