/*
 * Builds a PING heartbeat for one service, stamped with the next shared sequence number. The aim
 * ID and hash key are the room ID when one is given and the user ID otherwise, and a null service
 * falls back to gate. Only live_room uses a room heartbeat type (LIVE_ROOM_VISITOR when isVisitor
 * is set, LIVE_ROOM otherwise); every other service uses COMM. Replies come back through
 * MessageHandler's HeartBeat branch, which routes by the same service type.
 */
package cn.brivovia.im.sdk.msg.send;

import cn.brivovia.im.sdk.msg.MsgHelper;
import cn.brivovia.im.sdk.util.Lg;

import sollelio.Comm;
import sollelio.ServiceOuterClass;

/**
 * 心跳消息组包发送
 */
public class HeartBeatTask extends LongLinkTask {

    public static final String TAG = HeartBeatTask.class.getSimpleName();
    public ServiceOuterClass.Service service;
    public long mLoginUserId;

    /**
     * A boxed Long, so null means no room and stays distinct from a room ID of zero.
     */
    public Long roomId;

    //直播间心跳是否以游客身份发送
    public boolean isVisitor;

    /**
     * Example: HeartBeatTask(42, gate) gives aim ID 42, hash key "42" and type COMM.
     */
    public HeartBeatTask(long loginUserId, ServiceOuterClass.Service service) {
        this(loginUserId, service, null);
    }

    public HeartBeatTask(long loginUserId, ServiceOuterClass.Service service, Long roomId) {

        this(loginUserId, service, roomId, false);
    }

    public HeartBeatTask(long loginUserId, ServiceOuterClass.Service service, Long roomId , boolean isVisitor) {
        this.mLoginUserId = loginUserId;
        this.service = service;
        this.roomId = roomId;
        this.isVisitor = isVisitor;
    }

    /**
     * 组装心跳数据
     * 1. 将心跳数据设置到PBMessage
     * 2. 设置消息 hashKey
     *
     * @param pbMessageBuilder 消息实体
     */
    @Override
    public void onPreEncode(Comm.PBMessage.Builder pbMessageBuilder) {

        // incrementAndGet adds one before returning, so each onPreEncode call consumes a new
        // number.
        long snForSn = MsgHelper.sSequenceNumber.incrementAndGet();

        //1. 数据头
        Comm.PBCommData pbCommData = Comm.PBCommData.newBuilder()
                .setNeedReadReceipt(false)
                .setMsgSn(snForSn)
                .setAimId(roomId == null ? mLoginUserId : roomId)
                .setSrcId(mLoginUserId)
                .setServiceType(service == null ? ServiceOuterClass.Service.gate:service)
                .build();

        //2. 具体数据
        Comm.HeartBeat heartBeat = Comm.HeartBeat.newBuilder()
                .setType(
                        ServiceOuterClass.Service.live_room.equals(service) ? (isVisitor ? Comm.HEART_BEAT_TYPE.LIVE_ROOM_VISITOR : Comm.HEART_BEAT_TYPE.LIVE_ROOM) : Comm.HEART_BEAT_TYPE.COMM)
                .setState(Comm.HEART_BEAT_MSG_STATE.PING)
                .build();

        //3. 赋值消息
        pbMessageBuilder.setHashKey((roomId == null ? mLoginUserId : roomId) + "")
                .setPbCommData(pbCommData)
                .setPbName(heartBeat.getDescriptorForType().getFullName())
                .setPbData(heartBeat.toByteString());
        // The log repeats the gate fallback so that a null service prints as gate.
        Lg.e(TAG,"yim-->发送心跳消息："+(service==null ? ServiceOuterClass.Service.gate:service).name()+" sn "+snForSn+
                "HashKey"+roomId+" mLoginUserId "+mLoginUserId);

    }


}
