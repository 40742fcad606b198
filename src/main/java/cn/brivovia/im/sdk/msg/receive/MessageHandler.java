/*
 * Parses each long-link push into a PBMessage and routes it. Game-service messages go to the
 * single game dispatcher. Login responses update the reconnect token, the sequence counter, the
 * clock offset and the client state. Heartbeat replies refresh keep-alive state per service, and
 * everything else is passed to every registered callback. Callbacks and the dispatcher are static,
 * so all instances share them. Only command ID 10007, the same one LongLinkTask sets on outgoing
 * tasks, is claimed; any other command returns false so the caller can try its next handler.
 */
package cn.brivovia.im.sdk.msg.receive;

import cn.brivovia.im.sdk.IMClient;
import cn.brivovia.im.sdk.msg.MsgHelper;
import cn.brivovia.im.sdk.storage.IMKVUtil;
import cn.brivovia.im.sdk.util.Constant;
import cn.brivovia.im.sdk.util.Lg;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.tencent.mars.sample.utils.print.MemoryDump;
import com.tencent.mars.sample.wrapper.remote.Message;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import pb_msg_gate.Gate;

import sollelio.Comm;
import sollelio.ServiceOuterClass;

/**
 * 处理业务消息 ：例如弹幕等
 */

public class MessageHandler extends BusinessPushMessageHandler{

    public static String TAG = MessageHandler.class.getSimpleName();

    /**
     * A copy-on-write list lets callbacks register or unregister while the receive thread
     * iterates, without a ConcurrentModificationException. Adding the same callback twice makes it
     * run twice per message.
     */
    public static List<OnReceiveMsgCallback> sMsgCallbacks = new CopyOnWriteArrayList<>();
    /**
     * Only one dispatcher is held, so registering again replaces the previous one, and while it is
     * null game-service messages are dropped.
     */
    public static OnReceiveMsgCallback ttGmaeDispacher;

    public static void registerGameDispacher(OnReceiveMsgCallback onReceiveMsgCallback){
        ttGmaeDispacher = onReceiveMsgCallback;
    }

    public static void registerMessage(OnReceiveMsgCallback callback) {
        sMsgCallbacks.add(callback);
    }

    public static void unregisterGameDispacher(){
        ttGmaeDispacher = null;
    }


    /**
     * List.remove drops only the first occurrence, so a callback added twice stays registered
     * once.
     */
    public static void unregisterMessage(OnReceiveMsgCallback callback) {
        sMsgCallbacks.remove(callback);
    }


    @Override
    public boolean handleRecvMessage(Message message) {


        Comm.PBMessage pbMessage;
        int cmdID = message.cmdId;

        Lg.d(TAG,"handleRecvMessage : "+message.cmdId);

        // 只处理长链消息
        if (cmdID != 10007) {
            // Returning false tells the daemon's loop to offer the message to its next handler.
            return false;
        }

        try { //对ByteString解包
            // A malformed buffer makes parseFrom throw InvalidProtocolBufferException, which is
            // caught below, and the message still counts as handled.
            pbMessage = Comm.PBMessage.parseFrom(message.buffer);
            String name = pbMessage.getPbName();
            ByteString pbData = pbMessage.getPbData();
            Lg.d(TAG,"handleRecvMessage --- name :  "+name+ " --- sn :"+pbMessage.getPbCommData().getMsgSn()+" --- data :"+ MemoryDump.dumpHex(pbData.toByteArray()));

            // The service type is checked before the name, so a game-service message never reaches
            // the login or heartbeat branches even if its name matches.
            if (ServiceOuterClass.Service.ttk_game.equals(pbMessage.getPbCommData().getServiceType())) {

                if (ttGmaeDispacher !=null) {
                    ttGmaeDispacher.onReceiveMsg(pbMessage);

                    Log.e("imdebug","发送消息 收到-->"+pbMessage.toString());

                }

            }else  if (name.contains(Gate.LoginRsp.class.getSimpleName())) {
                //登录响应
                Lg.d(TAG,"收到登录响应：");
                // Matching uses contains on the simple class name, so any pb name that includes
                // that text, such as a fully qualified one, selects this branch.
                Gate.LoginRsp loginRsp = Gate.LoginRsp.parseFrom(pbData);
                Lg.d(TAG,loginRsp.getResult()+" "+loginRsp.getReconnectToken()+" "+loginRsp.getGateAddrOld()+" "+loginRsp.getMsgSn());
                //登录成功
                if(Constant.isLongLinkRespSuccess(loginRsp.getResult())){

                    //保存登录响应返回的重连Token
                    IMKVUtil.getInstance().saveImTempToken(loginRsp.getReconnectToken());
                    // Stores the wall-clock time of saving next to the reconnect token.
                    IMKVUtil.getInstance().saveImTempTokenTime(System.currentTimeMillis());

                    //获取服务器时间和开始发消息的时间
                    Comm.PBCommData pbCommDate = pbMessage.getPbCommData();
                    // The server's sequence number resets the shared counter, so if the counter is
                    // set to 100 the next heartbeat carries 101.
                    long responseMsgSN = loginRsp.getMsgSn();
                    //刷新业务消息的MsgSn，以服务端保持一致
                    MsgHelper.sSequenceNumber.set(responseMsgSN);
                    // checkTime treats this header time as server seconds.
                    long recieveTime = pbCommDate.getTime();
                    Lg.d(TAG,"srcId : "+pbCommDate.getSrcId()+ "--- msgSN : "+responseMsgSN+"--- 消息时间："+recieveTime);
                    //初始化时间校验机制
                    MsgHelper.checkTime(recieveTime);
                    // The source ID in the login response's header becomes the logged-in user ID.
                    IMClient.getInstance().setLoginUserId(pbCommDate.getSrcId());
                    IMClient.getInstance().setStatusState("STATE_CERTIFYIED");
                }
                //登录失败
                else {
                    // Any result that Constant.isLongLinkRespSuccess rejects leaves the token,
                    // counter and clock offset untouched.
                    IMClient.getInstance().setStatusState("STATE_CERTIFY_WRONG");

                }
            }


            else if (name.contains(Comm.HeartBeat.class.getSimpleName())) {
                Lg.d(TAG, "收到心跳消息");
                Comm.PBCommData pbComm = pbMessage.getPbCommData();
                if (pbComm.getServiceType()!=null) {
                    // A gate reply sets the overall keep-alive state. A call_scene, live_room or
                    // game_scene reply passes the service, the aim ID as a string and the error
                    // code to keepHeartBeat. Any other service is ignored.
                    switch (pbComm.getServiceType()) {
                        case gate:
                            Log.e("imdebug", "yim--> 收到gate心跳响应，心跳保活");
                            IMClient.getInstance().setStatusState("STATE_KEEP_ALIVE");
                            break;
                        case call_scene:
                            Log.e("imdebug", "yim--> 收到音视频聊天心跳响应，心跳保活");
                            IMClient.getInstance().keepHeartBeat(pbComm.getServiceType(),pbComm.getAimId()+"",pbMessage.getErrCode());
                            break;
                        case live_room:
                            Log.e("imdebug", "yim--> 收到liveRoom心跳响应，心跳保活 sn"+pbComm.getMsgSn()+"hashKey"+pbMessage.getHashKey()+" aim "+pbComm.getAimId()+" src "+pbComm.getSrcId()+" error ="+pbMessage.getErrCode());
                            IMClient.getInstance().keepHeartBeat(pbComm.getServiceType(),pbComm.getAimId()+"",pbMessage.getErrCode());
                            break;
                        case game_scene:

                            Log.e("imdebug", "yim--> 收到游戏房心跳响应，心跳保活 sn"+pbComm.getMsgSn()+"hashKey"+pbMessage.getHashKey()+" aim "+pbComm.getAimId()+" src "+pbComm.getSrcId()+" error ="+pbMessage.getErrCode());


                            IMClient.getInstance().keepHeartBeat(pbComm.getServiceType(),pbComm.getAimId()+"",pbMessage.getErrCode());
                            break;
                        default:
                            break;
                    }
                }else {
                    Log.e("imdebug", "yim--> 收到gate心跳响应，心跳保活");
                    IMClient.getInstance().setStatusState("STATE_KEEP_ALIVE");
                }

            }
            else {
                Lg.d(TAG, "收到业务消息（非登录登出） ");
                // Each registered callback receives the same parsed message object, in
                // registration order.
                for (OnReceiveMsgCallback callback : sMsgCallbacks) {
                    callback.onReceiveMsg(pbMessage);
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // 解包出错
            e.printStackTrace();
        }

        // Every 10007 message returns true, including unparseable ones and game messages with no
        // dispatcher, so later handlers never see them.
        return true;
    }
}
