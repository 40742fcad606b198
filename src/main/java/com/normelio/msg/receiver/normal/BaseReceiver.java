/*
 * Base for protobuf message handlers: dispatch checks the message's protobuf name against the
 * subclass's getPbName, gathers receivers from a map keyed by room or reserved keys, and calls the
 * subclass's handle once per gathered receiver. Subclasses steer routing by overriding getRoomKey,
 * isBatchDispatch and isAimedAtMe, and choose dispatch's result through isDispatchResultTrue.
 */
package com.normelio.msg.receiver.normal;

import com.normelio.msg.chatroom.ICRReceiver;
import com.yz.live.basiclib.utils.FormatUtils;
import com.yz.live.basicres.YzUserManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import sollelio.Comm;
import sollelio.ServiceOuterClass;
import sollelio.TypeDef;

public abstract class BaseReceiver {

    /**
     * Reserved receiver-map keys; dispatch reads MULTI_ANCHOR_HALL_KEY for multi_anchor_hall
     * service messages.
     */
    public static final long MULTI_ANCHOR_HALL_KEY = -1000;
    public static final long ALL_RECEIVERS_KEY = -1001;
    public static final long BROADCAST_KEY = -1002;

    /**
     * Filled lazily from getPbName on the first dispatch; if getPbName returns null it stays null
     * and getPbName is called again on each dispatch.
     */
    public String cachedPbName;

    private String getCachedPbName() {
        if (cachedPbName == null) {
            cachedPbName = getPbName();
        }
        return cachedPbName;
    }

    public long getRoomKey(Comm.PBMessage message) {
        return message.getPbCommData().getAimId();
    }

    /**
     * Reads the group id from the ExpGroupId extension entry; a missing entry yields 0, otherwise
     * FormatUtils.parseLong decides the value.
     */
    public long getGroupId(Comm.PBMessage message) {
        String groupIdStr = message.getPbCommData().getExpMap().get(TypeDef.ExpKey.ExpGroupId.name());
        return groupIdStr == null ? 0L : FormatUtils.parseLong(groupIdStr);
    }

    public boolean isBatchDispatch(Comm.PBMessage message) {
        return false;
    }

    public boolean isSingleReceiver() {
        return true;
    }

    public boolean isDispatchResultTrue() {
        return false;
    }

    public boolean isAimedAtMe(Comm.PBMessage message) {
        return message.getPbCommData().getAimId() == YzUserManager.getUid();
    }

    /**
     * 分发消息
     *
     * @return 名称不匹配或没有接收者时为 false，否则为 isDispatchResultTrue() 的结果
     */
    public boolean dispatch(Map<Long, List<ICRReceiver>> receivers, Comm.PBMessage message) {
        // A name mismatch returns false before any lookup, so handle only ever sees messages of
        // this receiver's protobuf type.
        if (!message.getPbName().equals(getCachedPbName())) {
            return false;
        }

        List<ICRReceiver> receiverList = new ArrayList<>();

        // Routing order matters: service type wins over isBatchDispatch, which wins over
        // isAimedAtMe; only when none applies is the room key used, e.g. an aim id of 42 reads
        // receivers.get(42L).
        if (message.getPbCommData().getServiceType().equals(ServiceOuterClass.Service.multi_anchor_hall)) {
            List<ICRReceiver> receivers1 = receivers.get(MULTI_ANCHOR_HALL_KEY);
            if (receivers1 != null) {
                receiverList.addAll(receivers1);
            }
        } else if (message.getPbCommData().getServiceType().equals(ServiceOuterClass.Service.wish_hall)) {
            List<ICRReceiver> receivers1 = receivers.get(3L);
            if (receivers1 != null) {
                receiverList.addAll(receivers1);
            }
        } else if (isBatchDispatch(message)) {
            for (Long key : receivers.keySet()) {
                List<ICRReceiver> receivers1 = receivers.get(key);
                if (receivers1 != null) {
                    receiverList.addAll(receivers1);
                }
            }
        } else if (isAimedAtMe(message)) {
            for (Long key : receivers.keySet()) {
                List<ICRReceiver> receivers1 = receivers.get(key);
                if (receivers1 != null) {
                    receiverList.addAll(receivers1);
                }
            }
        } else {
            List<ICRReceiver> receivers1 = receivers.get(getRoomKey(message));
            if (receivers1 != null) {
                receiverList.addAll(receivers1);
            }
        }
        // When no receivers are found the result is false, whatever isDispatchResultTrue returns.
        if (receiverList.size() > 0) {
            for (ICRReceiver receiver : receiverList) {
                handle(receiver, message);
            }
            return isDispatchResultTrue();
        }
        return false;
    }

    public abstract void handle(ICRReceiver receiver, Comm.PBMessage message);

    public abstract String getPbName();

}
