/*
 * Runs one accept thread that starts a daemon reader thread for each socket. Each reader parses
 * frames, handles each PBMessage under this server's lock, and writes the err_code answer only
 * when the frame's seq is not 0. handle routes by pb_name and refuses every request but the login
 * until the connection has logged in. The maps of online connections, calls, games, rooms and kept
 * messages are shared by all readers and by the clock thread, and they are touched under that
 * lock. Account data is read and changed under the Store's own lock, which is taken inside this
 * one. A call's fee is scheduled on the single clock thread one second after the call is both
 * answered and joined by the caller, then every 60 seconds until the call ends, the price is not
 * positive or the caller cannot pay.
 */
package server.im;

import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import pb_msg_blackList.BlackList;
import pb_msg_call_scene.CallScene;
import pb_msg_chart.Chat;
import pb_msg_game_scene.GameScene;
import pb_msg_gate.Gate;
import pb_msg_live_room.Game;
import pb_msg_live_room.LiveRoom;
import pb_msg_live_room.ObneVo;
import pb_msg_msgAnalyze.MsgAnalyze;
import pb_msg_pk_room.PkRoom;
import pb_msg_ttk_game.TtkGame;
import pb_msg_userCenter.UserCenter;
import server.Rec;
import server.Store;
import sollelio.Comm;
import sollelio.ErrorCode.ErrCode;
import sollelio.ServiceNotifyOuterClass;
import sollelio.ServiceOuterClass.Service;
import sollelio.YxMsg;
import welraDex.OfflineMsg;

/**
 * Stand-in for the IM server the app's long link talks to (cn.brivovia.im.sdk over the Mars stand-in), on a
 * free loopback port; its start publishes "host:port" as the property im.server.address, which the gate
 * stand-in hands out. The gate answer the app reads (cn.brivovia.im.sdk.shortlink.gate.GateBean), for
 * GET {im.gate.url}/Allocater/GetMarsGate?userId=...:
 *     {"result":0,"msg":"","data":"127.0.0.1:port"}
 * It speaks sollelio.Comm.PBMessage in frames (see Frame): every task gets an answer with its seq (err_code
 * set), and what the server sends a user is pushed with seq 0. It keeps, in memory, what it is sent:
 * the login (Gate.LoginReq against the account's imToken in the backend stand-in's Store, or the reconnect
 * token of the last LoginRsp; a second login of a user pushes Gate.KickOffUser to the older connection),
 * heartbeats, one-to-one chat (delivered with MsgReceipt SEND to the sender, REFUSED when the peer blocked the
 * sender; kept as offline messages while the peer is away, and as history), receipts, black lists, user
 * profiles (from the Store), calls, game invitations and rooms (members, relayed messages, room history), and
 * the ServiceNotify notices a run asks for with {@link #notice}.
 */
public final class ImServer {
    public static final String ADDRESS_PROPERTY = "im.server.address";

    private static final Descriptors.FileDescriptor[] PROTOCOL = {Comm.getDescriptor(), LiveRoom.getDescriptor(),
            ObneVo.getDescriptor(), Game.getDescriptor(), PkRoom.getDescriptor(), TtkGame.getDescriptor(),
            YxMsg.getDescriptor(), Gate.getDescriptor()};
    private static ImServer running;

    /** One connection; user is 0 until it logs in, and again after another login of that user. */
    private final class Conn {
        final Socket socket;
        final DataOutputStream out;
        long user;

        Conn(Socket socket) throws IOException {
            this.socket = socket;
            this.out = new DataOutputStream(socket.getOutputStream());
        }

        void push(Comm.PBMessage message) {
            try {
                new Frame(Frame.CMD_ID, 0, message.toByteArray()).write(out);
            } catch (IOException e) {
                drop(this);
            }
        }
    }

    private final ServerSocket serverSocket;
    private final SecureRandom random = new SecureRandom();
    private final Map<Long, Conn> online = new HashMap<>();
    private final Map<Long, String> reconnectTokens = new HashMap<>();
    private final Map<Long, Long> lastSn = new HashMap<>();
    private final Map<Long, List<Comm.PBMessage>> offline = new HashMap<>();
    private final List<Comm.PBMessage> history = new ArrayList<>();
    /** "src:aim": src blocked aim */
    private final Set<String> blacks = new HashSet<>();
    /** calls by each of their two users: {caller, callee, answered ? 1 : 0, video ? 1 : 0, caller in the media ? 1 : 0} */
    private final Map<Long, long[]> calls = new HashMap<>();
    /** refusals in a row of each callee, by call type ("imId:video") */
    private final Map<String, Integer> refusals = new HashMap<>();
    /** the minute charges of talking calls */
    private final ScheduledExecutorService clock = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "stand-in im clock");
        thread.setDaemon(true);
        return thread;
    });
    /** game invitations and games by each of their two users: {inviter, invitee, type, started ? 1 : 0} */
    private final Map<Long, long[]> games = new HashMap<>();
    /** the extras of each game's invitation, by inviter */
    private final Map<Long, Map<String, String>> gameExps = new HashMap<>();
    private final Map<Long, Set<Long>> rooms = new HashMap<>();
    private final Map<Long, List<Comm.PBMessage>> roomHistory = new HashMap<>();
    /** sns of the backend's room messages (high bit set, so they never meet a user's) */
    private long noticeSn = 1L << 62;

    private ImServer(ServerSocket serverSocket) {
        this.serverSocket = serverSocket;
    }

    /** Starts the server once per JVM and publishes its address (property im.server.address). */
    public static synchronized ImServer start() throws IOException {
        if (running == null) {
            running = new ImServer(new ServerSocket(0, 50, InetAddress.getLoopbackAddress()));
            Thread accept = new Thread(running::accept, "stand-in im");
            accept.setDaemon(true);
            accept.start();
            System.setProperty(ADDRESS_PROPERTY, running.address());
        }
        return running;
    }

    public static synchronized ImServer get() {
        return running;
    }

    /** host:port */
    public String address() {
        return serverSocket.getInetAddress().getHostAddress() + ":" + serverSocket.getLocalPort();
    }

    /** Pushes a ServiceNotify (App.dispatchNotification: type and JSON body) to a logged-in user. */
    public synchronized boolean notice(long imId, int messageType, String messageBody) {
        Conn conn = online.get(imId);
        if (conn == null) {
            return false;
        }
        conn.push(message(comm(0, imId, 0, Service.msg_pusher),
                ServiceNotifyOuterClass.ServiceNotify.newBuilder().setMessageType(messageType).setMessageBody(messageBody).build(), 0));
        return true;
    }

    /**
     * Pushes a room message of the backend (YxMsg.YXCommMsg of that type, with its JSON body) to everyone in the room
     * (red packets, link-mic requests and answers...); true when someone was there.
     */
    public synchronized boolean roomNotice(long roomId, sollelio.YxMsgType.MessageType type, String body) {
        Comm.PBMessage m = message(comm(0, roomId, ++noticeSn, Service.live_room),
                YxMsg.YXCommMsg.newBuilder().setMessageType(type).setMessageBody(body).build(), 0)
                .toBuilder().setService(Service.live_room.name()).build();
        boolean sent = false;
        for (long member : rooms.getOrDefault(roomId, new HashSet<>())) {
            if (online.containsKey(member)) {
                online.get(member).push(m);
                sent = true;
            }
        }
        return sent;
    }

    /**
     * A chat message the server sends in a user's name: the custom message (ChatText type 7, its attachment JSON
     * as data) of a gift or command paid at the backend, which the sender's app keeps only locally; kept offline
     * when the receiver is away.
     */
    public synchronized void relay(long from, long to, String data) {
        Comm.PBMessage m = message(comm(from, to, ++noticeSn, Service.chat),
                Gate.ChatText.newBuilder().setAimUserId(to).setChatTypeValue(7).setData(data).build(), 0);
        history.add(m);
        deliver(to, m);
    }

    public synchronized boolean isOnline(long imId) {
        return online.containsKey(imId);
    }

    public synchronized int offlineCount(long imId) {
        List<Comm.PBMessage> kept = offline.get(imId);
        return kept == null ? 0 : kept.size();
    }

    private void accept() {
        while (true) {
            try {
                Socket socket = serverSocket.accept();
                socket.setTcpNoDelay(true);
                Conn conn = new Conn(socket);
                Thread reader = new Thread(() -> read(conn), "stand-in im connection");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void read(Conn conn) {
        try {
            DataInputStream in = new DataInputStream(conn.socket.getInputStream());
            while (true) {
                Frame frame = Frame.read(in);
                int err;
                Comm.PBMessage request = null;
                try {
                    request = Comm.PBMessage.parseFrom(frame.body);
                    synchronized (this) {
                        err = handle(conn, request);
                    }
                } catch (InvalidProtocolBufferException e) {
                    err = ErrCode.UNMARSHAL_FAILED.getNumber();
                }
                if (frame.seq != 0) {
                    Comm.PBMessage.Builder answer = Comm.PBMessage.newBuilder().setErrCode(err);
                    if (request != null) {
                        answer.setPbCommData(request.getPbCommData()).setPbName(request.getPbName());
                    }
                    new Frame(frame.cmdId, frame.seq, answer.build().toByteArray()).write(conn.out);
                }
            }
        } catch (IOException e) {
            drop(conn);
        }
    }

    private synchronized void drop(Conn conn) {
        if (conn.user != 0 && online.get(conn.user) == conn) {
            online.remove(conn.user);
            for (Set<Long> members : rooms.values()) {
                members.remove(conn.user);
            }
        }
        try {
            conn.socket.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    /** Handles one request; the result is the err_code of the task's answer. */
    private int handle(Conn conn, Comm.PBMessage m) throws InvalidProtocolBufferException {
        String name = m.getPbName();
        Comm.PBCommData c = m.getPbCommData();
        if (name.equals(Gate.LoginReq.getDescriptor().getFullName())) {
            return login(conn, m);
        }
        long user = conn.user;
        if (user == 0) {
            return ErrCode.USER_NOT_EXIST.getNumber();
        }
        lastSn.merge(user, c.getMsgSn(), Math::max);
        if (name.equals(Comm.HeartBeat.getDescriptor().getFullName())) {
            return heartBeat(conn, m);
        }
        if (name.equals(Gate.ChatText.getDescriptor().getFullName()) || name.equals(Chat.PersonalGift.getDescriptor().getFullName())) {
            return chat(user, m);
        }
        if (name.equals(Comm.MsgReceipt.getDescriptor().getFullName())) {
            deliver(c.getAimId(), m);
            return 0;
        }
        if (name.equals(OfflineMsg.ReadOfflineMsgReq.getDescriptor().getFullName())) {
            return readOffline(conn, m);
        }
        if (name.equals(MsgAnalyze.ReadMsgHistoryReq.getDescriptor().getFullName())) {
            return readHistory(conn, m);
        }
        if (name.startsWith("pb_msg_blackList.")) {
            return blackList(conn, m);
        }
        if (name.equals(UserCenter.FriendInfoReq.getDescriptor().getFullName())) {
            return friendInfo(conn, m);
        }
        if (name.startsWith("pb_msg_call_scene.")) {
            return call(user, m);
        }
        if (name.startsWith("pb_msg_game_scene.")) {
            return game(user, m);
        }
        if (name.equals(Gate.ChatMessage.getDescriptor().getFullName())) {
            // a secret-room chat line: to its receiver, and back to its sender as the answer it waits for
            deliver(c.getAimId(), m);
            conn.push(m);
            return 0;
        }
        if (isRoomMessage(m)) {
            return room(conn, m);
        }
        return ErrCode.PB_NO_HANDLER.getNumber();
    }

    private int login(Conn conn, Comm.PBMessage m) throws InvalidProtocolBufferException {
        Gate.LoginReq req = Gate.LoginReq.parseFrom(m.getPbData());
        long user = m.getPbCommData().getSrcId();
        boolean valid;
        if (req.getTokenType() == Gate.LOGIN_TOCKEN_TYPE.LOGIN_TOCKEN_TYPE_IM) {
            valid = req.getToken().equals(reconnectTokens.get(user));
        } else {
            Rec account;
            synchronized (Store.get()) {
                account = Store.get().userBy("imId", user);
            }
            valid = account != null && decode(req.getToken()).equals(account.s("imToken"));
        }
        Gate.LoginRsp.Builder rsp = Gate.LoginRsp.newBuilder();
        if (!valid) {
            rsp.setResult(ErrCode.PERMISSION_DENIED);
        } else {
            Conn older = online.put(user, conn);
            conn.user = user;
            if (older != null && older != conn) {
                older.user = 0;
                older.push(message(comm(user, user, 0, Service.gate), Gate.KickOffUser.newBuilder().setReason(1).build(), 0));
            }
            String token = Long.toHexString(random.nextLong());
            reconnectTokens.put(user, token);
            // a user's sns carry its id in the high 32 bits (MsgSender.nextSn checks them), so they never meet another's
            rsp.setResult(ErrCode.SUCCESS).setReconnectToken(token).setMsgSn(Math.max(lastSn.getOrDefault(user, 0L), user << 32))
                    .setGateAddrOld(older == null ? "" : String.valueOf(older.socket.getRemoteSocketAddress()));
        }
        conn.push(message(comm(user, user, m.getPbCommData().getMsgSn(), Service.gate), rsp.build(), 0));
        return rsp.getResult().getNumber();
    }

    private int heartBeat(Conn conn, Comm.PBMessage m) throws InvalidProtocolBufferException {
        Comm.HeartBeat ping = Comm.HeartBeat.parseFrom(m.getPbData());
        Comm.PBCommData c = m.getPbCommData();
        int err = 0;
        if (c.getServiceType() == Service.call_scene && !calls.containsKey(conn.user)) {
            err = ErrCode.SCENE_NOTEXIT.getNumber();
        } else if (c.getServiceType() == Service.game_scene && !games.containsKey(conn.user)) {
            err = ErrCode.SCENE_NOTEXIT.getNumber();
        } else if (c.getServiceType() == Service.live_room && !rooms.getOrDefault(c.getAimId(), new HashSet<>()).contains(conn.user)) {
            err = ErrCode.USER_NOT_IN_ROOM.getNumber();
        }
        Comm.HeartBeat pong = ping.toBuilder().setState(Comm.HEART_BEAT_MSG_STATE.PONG).build();
        conn.push(message(c.toBuilder().setTime(now()).build(), pong, err).toBuilder().setHashKey(m.getHashKey()).build());
        return err;
    }

    private int chat(long user, Comm.PBMessage m) {
        Comm.PBCommData c = m.getPbCommData();
        long peer = c.getAimId();
        if (blacks.contains(peer + ":" + user)) {
            receipt(user, peer, c.getMsgSn(), Comm.MSG_STATE.REFUSED);
            return 0;
        }
        Comm.PBMessage kept = c.getTime() != 0 ? m : m.toBuilder().setPbCommData(c.toBuilder().setTime(now())).build();
        history.add(kept);
        receipt(user, peer, c.getMsgSn(), Comm.MSG_STATE.SEND);
        deliver(peer, kept);
        return 0;
    }

    /** A receipt from the server to the sender of message sn (sent by user to peer). */
    private void receipt(long user, long peer, long sn, Comm.MSG_STATE state) {
        Conn conn = online.get(user);
        if (conn != null) {
            conn.push(message(comm(peer, user, sn, Service.chat),
                    Comm.MsgReceipt.newBuilder().setState(state).setTime(now()).build(), 0));
        }
    }

    /** To a logged-in user now, else kept as an offline message. */
    private void deliver(long to, Comm.PBMessage m) {
        Conn conn = online.get(to);
        if (conn != null) {
            conn.push(m);
        } else {
            offline.computeIfAbsent(to, k -> new ArrayList<>()).add(m);
        }
    }

    /** num 0: how many are waiting; else the oldest num from time on, which are then no longer kept. */
    private int readOffline(Conn conn, Comm.PBMessage m) throws InvalidProtocolBufferException {
        OfflineMsg.ReadOfflineMsgReq req = OfflineMsg.ReadOfflineMsgReq.parseFrom(m.getPbData());
        List<Comm.PBMessage> kept = offline.computeIfAbsent(conn.user, k -> new ArrayList<>());
        kept.sort(Comparator.comparingLong(k -> k.getPbCommData().getTime()));
        OfflineMsg.ReadOfflineMsgRsp.Builder rsp = OfflineMsg.ReadOfflineMsgRsp.newBuilder().setResult(ErrCode.SUCCESS);
        Iterator<Comm.PBMessage> it = kept.iterator();
        while (req.getNum() > 0 && rsp.getMsgListCount() < req.getNum() && it.hasNext()) {
            Comm.PBMessage k = it.next();
            if (k.getPbCommData().getTime() < req.getTime()) {
                continue;
            }
            it.remove();
            rsp.addMsgList(OfflineMsg.ReadOfflineMsgRsp.MsgList.newBuilder().setPbName(k.getPbName())
                    .setPbData(k.getPbData()).setTime(k.getPbCommData().getTime()).setSn(k.getPbCommData().getMsgSn())
                    .setSrcUserid(k.getPbCommData().getSrcId()).setAimUserid(k.getPbCommData().getAimId()));
        }
        rsp.setMsgNum(kept.size());
        conn.push(message(comm(0, conn.user, m.getPbCommData().getMsgSn(), Service.offline_msg), rsp.build(), 0));
        return 0;
    }

    /** The last num messages between the two users before (time, sn); time 0: the latest. */
    private int readHistory(Conn conn, Comm.PBMessage m) throws InvalidProtocolBufferException {
        MsgAnalyze.ReadMsgHistoryReq req = MsgAnalyze.ReadMsgHistoryReq.parseFrom(m.getPbData());
        List<MsgAnalyze.MsgHistory> found = new ArrayList<>();
        for (Comm.PBMessage k : history) {
            Comm.PBCommData c = k.getPbCommData();
            boolean pair = c.getSrcId() == req.getUseridA() && c.getAimId() == req.getUseridB()
                    || c.getSrcId() == req.getUseridB() && c.getAimId() == req.getUseridA();
            boolean before = req.getTime() == 0 || c.getTime() < req.getTime()
                    || c.getTime() == req.getTime() && c.getMsgSn() < req.getSn();
            if (pair && before) {
                found.add(MsgAnalyze.MsgHistory.newBuilder().setPbCommData(c).setPbName(k.getPbName())
                        .setPbData(k.getPbData()).build());
            }
        }
        List<MsgAnalyze.MsgHistory> page = req.getNum() <= 0 ? found
                : found.subList((int) Math.max(0, found.size() - req.getNum()), found.size());
        conn.push(message(comm(0, conn.user, m.getPbCommData().getMsgSn(), Service.msg_analyze),
                MsgAnalyze.ReadMsgHistoryRsp.newBuilder().setResult(ErrCode.SUCCESS).addAllMsgHistory(page).build(), 0));
        return 0;
    }

    private int blackList(Conn conn, Comm.PBMessage m) throws InvalidProtocolBufferException {
        String name = m.getPbName();
        Message rsp;
        if (name.equals(BlackList.SaveBlackListReq.getDescriptor().getFullName())) {
            long aim = BlackList.SaveBlackListReq.parseFrom(m.getPbData()).getAimUserid();
            blacks.add(conn.user + ":" + aim);
            rsp = BlackList.SaveBlackListRsp.newBuilder().setResult(ErrCode.SUCCESS).setAimUserid(aim).build();
        } else if (name.equals(BlackList.DeleteBlackListReq.getDescriptor().getFullName())) {
            long aim = BlackList.DeleteBlackListReq.parseFrom(m.getPbData()).getAimUserid();
            blacks.remove(conn.user + ":" + aim);
            rsp = BlackList.DeleteBlackListRsp.newBuilder().setResult(ErrCode.SUCCESS).setAimUserid(aim).build();
        } else if (name.equals(BlackList.JudgeBlackListReq.getDescriptor().getFullName())) {
            long aim = BlackList.JudgeBlackListReq.parseFrom(m.getPbData()).getAimUserid();
            int state = (blacks.contains(conn.user + ":" + aim) ? 1 : 0) | (blacks.contains(aim + ":" + conn.user) ? 2 : 0);
            rsp = BlackList.JudgeBlackListRsp.newBuilder().setResult(ErrCode.SUCCESS).setStateValue(state).build();
        } else {
            return ErrCode.PB_NO_HANDLER.getNumber();
        }
        conn.push(message(comm(0, conn.user, m.getPbCommData().getMsgSn(), Service.black_list), rsp, 0));
        return 0;
    }

    /** Profiles of IM users, from the accounts of the backend stand-in. */
    private int friendInfo(Conn conn, Comm.PBMessage m) throws InvalidProtocolBufferException {
        UserCenter.FriendInfoRsp.Builder rsp = UserCenter.FriendInfoRsp.newBuilder().setResult(ErrCode.SUCCESS);
        for (long id : UserCenter.FriendInfoReq.parseFrom(m.getPbData()).getFriendUserIdsList()) {
            Rec u;
            synchronized (Store.get()) {
                u = Store.get().userBy("imId", id);
            }
            UserCenter.FriendInfo.Builder info = UserCenter.FriendInfo.newBuilder().setUserId(id);
            if (u != null) {
                info.setNickName(text(u.s("nickname"))).setGender(text(u.s("sex"))).setSign(text(u.s("signature")))
                        .setHeaderImageOriginal(text(u.s("avatar"))).setUserLevel(text(u.s("grade")));
            }
            rsp.addResults(info);
        }
        conn.push(message(comm(0, conn.user, m.getPbCommData().getMsgSn(), Service.user_center), rsp.build(), 0));
        return 0;
    }

    /** Call signalling: the dial, the answer, the start of the talk and the hang-up, between two users. */
    private int call(long user, Comm.PBMessage m) throws InvalidProtocolBufferException {
        String name = m.getPbName();
        Comm.PBCommData c = m.getPbCommData();
        long peer = c.getAimId();
        if (name.equals(CallScene.DialReq.getDescriptor().getFullName())) {
            ErrCode result = ErrCode.SUCCESS;
            if (!online.containsKey(peer)) {
                result = ErrCode.USER_NOT_ONLINE;
            } else if (calls.containsKey(peer) || calls.containsKey(user)) {
                result = ErrCode.USER_IS_BUSY;
            } else if (blacks.contains(peer + ":" + user)) {
                result = ErrCode.PERMISSION_DENIED;
            }
            toUser(user, comm(peer, user, c.getMsgSn(), Service.call_scene), CallScene.DialRsp.newBuilder().setResult(result).build(), result.getNumber());
            if (result == ErrCode.SUCCESS) {
                CallScene.DialReq dial = CallScene.DialReq.parseFrom(m.getPbData());
                long[] call = {user, peer, 0, dial.getCallType() == CallScene.CALL_TYPE.CALL_TYPE_VIDEO ? 1 : 0, 0};
                calls.put(user, call);
                calls.put(peer, call);
                online.get(peer).push(m);
                callState(call, CallScene.CALL_STATE.CALL_STATE_IDLE, CallScene.CALL_STATE.CALL_STATE_DIALING);
            }
            return result.getNumber();
        }
        long[] call = calls.get(user);
        if (name.equals(CallScene.AnswerCallReq.getDescriptor().getFullName())) {
            CallScene.ANSWER_OF_CALL answer = CallScene.AnswerCallReq.parseFrom(m.getPbData()).getAnswer();
            ErrCode result = call == null || call[1] != user ? ErrCode.SCENE_NOTEXIT : ErrCode.SUCCESS;
            toUser(user, comm(peer, user, c.getMsgSn(), Service.call_scene), CallScene.AnswerCallRsp.newBuilder().setResult(result).build(), result.getNumber());
            if (result == ErrCode.SUCCESS) {
                toUser(call[0], c, CallScene.AnswerCallReq.parseFrom(m.getPbData()), 0);
                refused(call, answer == CallScene.ANSWER_OF_CALL.REFUSE);
                if (answer == CallScene.ANSWER_OF_CALL.AGREE) {
                    call[2] = 1;
                    callState(call, CallScene.CALL_STATE.CALL_STATE_DIALING, CallScene.CALL_STATE.CALL_STATE_TALKING);
                    startCharging(call);
                } else {
                    endCall(call, answer == CallScene.ANSWER_OF_CALL.REFUSE ? CallScene.CALL_OVER_RESION.REFUSED
                            : answer == CallScene.ANSWER_OF_CALL.BUZY ? CallScene.CALL_OVER_RESION.BUSY : CallScene.CALL_OVER_RESION.NO_ANSWER);
                }
            }
            return result.getNumber();
        }
        if (name.equals(CallScene.StartCallReq.getDescriptor().getFullName())) {
            ErrCode result = call == null ? ErrCode.SCENE_NOTEXIT : ErrCode.SUCCESS;
            toUser(user, comm(peer, user, c.getMsgSn(), Service.call_scene), CallScene.StartCallRsp.newBuilder().setResult(result).build(), result.getNumber());
            if (call != null && call[0] == user && call[4] == 0) {
                call[4] = 1;
                startCharging(call);
            }
            return result.getNumber();
        }
        if (name.equals(CallScene.HangUpReq.getDescriptor().getFullName())) {
            ErrCode result = call == null ? ErrCode.SCENE_NOTEXIT : ErrCode.SUCCESS;
            toUser(user, comm(peer, user, c.getMsgSn(), Service.call_scene), CallScene.HangUpRsp.newBuilder().setResult(result).build(), result.getNumber());
            if (call != null && call[2] == 0 && call[1] == user) {
                refused(call, true);
            }
            if (call != null) {
                // before the answer the caller cancels and the callee refuses; in the talk either hangs up
                endCall(call, call[2] == 1 ? (call[0] == user ? CallScene.CALL_OVER_RESION.CALLER_HANG_UP : CallScene.CALL_OVER_RESION.CALLEE_HANG_UP)
                        : call[0] == user ? CallScene.CALL_OVER_RESION.CALLER_CANCEL : CallScene.CALL_OVER_RESION.REFUSED);
            }
            return result.getNumber();
        }
        return ErrCode.PB_NO_HANDLER.getNumber();
    }

    private void callState(long[] call, CallScene.CALL_STATE from, CallScene.CALL_STATE to) {
        CallScene.CallSceneStateChangeNotify notify = CallScene.CallSceneStateChangeNotify.newBuilder()
                .setCaller(call[0]).setCallee(call[1]).setOldState(from).setNewState(to).build();
        toUser(call[0], comm(call[1], call[0], 0, Service.call_scene), notify, 0);
        toUser(call[1], comm(call[0], call[1], 0, Service.call_scene), notify, 0);
    }

    /** The talk (and its fee) starts once the callee answered and the caller is in the media: the first minute's fee a second in. */
    private void startCharging(long[] call) {
        if (call[2] == 1 && call[4] == 1) {
            clock.schedule(() -> {
                synchronized (this) {
                    charge(call);
                }
            }, 1, TimeUnit.SECONDS);
        }
    }

    /**
     * A talking call costs the caller the callee's price for its type each minute, and earns the
     * callee as much; both are told (WealthChangeNotify, with the caller's balance left). A caller who cannot pay the
     * next minute ends the call (BALANCE_NOT_ENOUGH).
     */
    private void charge(long[] call) {
        if (calls.get(call[0]) != call || call[2] != 1) {
            return;
        }
        long price;
        long left;
        synchronized (Store.get()) {
            Rec caller = Store.get().userBy("imId", call[0]);
            Rec callee = Store.get().userBy("imId", call[1]);
            price = caller == null || callee == null ? 0 : callee.l(call[3] == 1 ? "videoPrice" : "audioPrice");
            if (price <= 0) {
                return;
            }
            if (caller.l("diamond") < price) {
                endCall(call, CallScene.CALL_OVER_RESION.BALANCE_NOT_ENOUGH);
                return;
            }
            Store.get().spend(caller, price, call[3] == 1 ? "视频通话" : "语音通话");
            callee.put("income", callee.l("income") + price);
            Store.get().ledger.add(Rec.of("uid", callee.l("id"), "title", call[3] == 1 ? "视频通话" : "语音通话", "amount", price,
                    "kind", "income", "incomeTime", Store.now()));
            left = caller.l("diamond");
        }
        toUser(call[0], comm(call[1], call[0], 0, Service.call_scene), CallScene.WealthChangeNotify.newBuilder().setChange(-price)
                .setLeave(left).setWealthType(CallScene.WEALTH_TYPE.DIAMOND).setReason(CallScene.WEALTH_CHANGE_REASON.CALL_FEE).build(), 0);
        toUser(call[1], comm(call[0], call[1], 0, Service.call_scene), CallScene.WealthChangeNotify.newBuilder().setChange(price)
                .setLeave(left).setWealthType(CallScene.WEALTH_TYPE.INTEGRAL).setReason(CallScene.WEALTH_CHANGE_REASON.CALL_EARN).build(), 0);
        clock.schedule(() -> {
            synchronized (this) {
                charge(call);
            }
        }, 60, TimeUnit.SECONDS);
    }

    /**
     * Counts a callee's refusals in a row for the call's type; the third turns her switch for that type off and
     * tells her (notice type 12, callType 1 voice, 2 video), as the server does after repeated refusals.
     */
    private void refused(long[] call, boolean refused) {
        String key = call[1] + ":" + call[3];
        int count = refused ? refusals.getOrDefault(key, 0) + 1 : 0;
        refusals.put(key, count % 3);
        if (count == 3) {
            String type = call[3] == 1 ? "视频" : "语音";
            synchronized (Store.get()) {
                Rec callee = Store.get().userBy("imId", call[1]);
                if (callee != null) {
                    callee.put(call[3] == 1 ? "videoSwitch" : "voiceSwitch", 0);
                }
            }
            notice(call[1], 12, "{\"message\":\"您已连续拒接3次" + type + "通话，" + type + "接听已关闭，是否重新开启？\",\"callType\":"
                    + (call[3] == 1 ? 2 : 1) + "}");
        }
    }

    private void endCall(long[] call, CallScene.CALL_OVER_RESION reason) {
        calls.remove(call[0]);
        calls.remove(call[1]);
        CallScene.CallOverNotify notify = CallScene.CallOverNotify.newBuilder().setCaller(call[0]).setCallee(call[1])
                .setCallOverResion(reason).build();
        toUser(call[0], comm(call[1], call[0], 0, Service.call_scene), notify, 0);
        toUser(call[1], comm(call[0], call[1], 0, Service.call_scene), notify, 0);
    }

    /** Game signalling: invitation, answer, withdrawal, start and end, between inviter and invitee. */
    private int game(long user, Comm.PBMessage m) throws InvalidProtocolBufferException {
        String name = m.getPbName();
        Comm.PBCommData c = m.getPbCommData();
        if (name.equals(GameScene.GameInviteReq.getDescriptor().getFullName())) {
            GameScene.GameInviteReq req = GameScene.GameInviteReq.parseFrom(m.getPbData());
            long invitee = req.getInviteeId();
            ErrCode result = !online.containsKey(invitee) ? ErrCode.USER_NOT_ONLINE
                    : games.containsKey(invitee) ? ErrCode.USER_IS_BUSY : ErrCode.SUCCESS;
            toUser(user, comm(invitee, user, c.getMsgSn(), Service.game_scene), GameScene.GameInviteRsp.newBuilder().setResult(result).build(), result.getNumber());
            if (result == ErrCode.SUCCESS) {
                long[] game = {user, invitee, req.getGameType(), 0};
                games.put(user, game);
                games.put(invitee, game);
                online.get(invitee).push(m);
                gameExps.put(user, req.getExpsMap());
            }
            return result.getNumber();
        }
        long[] game = games.get(user);
        long other = game == null ? c.getAimId() : game[0] == user ? game[1] : game[0];
        Comm.PBCommData back = comm(other, user, c.getMsgSn(), Service.game_scene);
        if (name.equals(GameScene.GameAnswerReq.getDescriptor().getFullName())) {
            GameScene.GameAnswerReq req = GameScene.GameAnswerReq.parseFrom(m.getPbData());
            ErrCode result = game == null ? ErrCode.SCENE_NOTEXIT : ErrCode.SUCCESS;
            toUser(user, back, GameScene.GameAnswerRsp.newBuilder().setResult(result).build(), result.getNumber());
            if (game != null) {
                toUser(other, c, req, 0);
                if (req.getAnswer() == GameScene.GAME_ANSWER_TYPE.AGREE && !chargeGame(game)) {
                    endGame(game, GameScene.GAME_OVER_REASON.CHARGE_FAILURE);
                } else if (req.getAnswer() == GameScene.GAME_ANSWER_TYPE.AGREE) {
                    game[3] = 1;
                    GameScene.GameStartNotify start = GameScene.GameStartNotify.newBuilder().setGameInfo(gameInfo(game)).build();
                    toUser(game[0], comm(game[1], game[0], 0, Service.game_scene), start, 0);
                    toUser(game[1], comm(game[0], game[1], 0, Service.game_scene), start, 0);
                } else {
                    endGame(game, null);
                }
            }
            return result.getNumber();
        }
        if (name.equals(GameScene.GameDisinviteReq.getDescriptor().getFullName())) {
            ErrCode result = game == null ? ErrCode.SCENE_NOTEXIT : ErrCode.SUCCESS;
            toUser(user, back, GameScene.GameDisinviteRsp.newBuilder().setResult(result).build(), result.getNumber());
            if (game != null) {
                toUser(other, c, GameScene.GameDisinviteReq.parseFrom(m.getPbData()), 0);
                endGame(game, null);
            }
            return result.getNumber();
        }
        if (name.equals(GameScene.GameOverReq.getDescriptor().getFullName())) {
            ErrCode result = game == null ? ErrCode.SCENE_NOTEXIT : ErrCode.SUCCESS;
            toUser(user, back, GameScene.GameOverRsp.newBuilder().setResult(result).build(), result.getNumber());
            if (game != null) {
                endGame(game, GameScene.GAME_OVER_REASON.NORMAL);
            }
            return result.getNumber();
        }
        return ErrCode.PB_NO_HANDLER.getNumber();
    }

    /** A game costs the man of the two players 10 diamonds, charged as it starts; false when he can't pay. */
    private boolean chargeGame(long[] game) {
        synchronized (Store.get()) {
            for (int i = 0; i < 2; i++) {
                Rec player = Store.get().userBy("imId", game[i]);
                if (player != null && player.i("sex") == 1) {
                    if (player.l("diamond") < 10) {
                        return false;
                    }
                    Store.get().spend(player, 10, "五子棋");
                }
            }
        }
        return true;
    }

    private GameScene.GameInfo gameInfo(long[] game) {
        return GameScene.GameInfo.newBuilder().setInviter(GameScene.GamePlayer.newBuilder().setUserId(game[0]))
                .setInvitee(GameScene.GamePlayer.newBuilder().setUserId(game[1])).setGameType((int) game[2])
                .putAllExps(gameExps.getOrDefault(game[0], new HashMap<>())).build();
    }

    /** Ends a game (or an invitation: reason null, nothing to tell). */
    private void endGame(long[] game, GameScene.GAME_OVER_REASON reason) {
        games.remove(game[0]);
        games.remove(game[1]);
        if (reason != null) {
            GameScene.GameOverNotify over = GameScene.GameOverNotify.newBuilder().setReason(reason).setGameInfo(gameInfo(game)).build();
            toUser(game[0], comm(game[1], game[0], 0, Service.game_scene), over, 0);
            toUser(game[1], comm(game[0], game[1], 0, Service.game_scene), over, 0);
        }
        gameExps.remove(game[0]);
    }

    private boolean isRoomMessage(Comm.PBMessage m) {
        String service = m.getService();
        return Service.live_room.name().equals(service) || Service.pk_room.name().equals(service)
                || Service.ttk_game.name().equals(service) || Service.comm_room.name().equals(service)
                || Service.wish_hall.name().equals(service) || Service.multi_anchor_hall.name().equals(service)
                || m.getPbName().startsWith("pb_msg_live_room.") || m.getPbName().startsWith("pb_msg_pk_room.")
                || m.getPbName().equals(YxMsg.YXCommMsg.getDescriptor().getFullName())
                || m.getPbName().equals(Comm.EnterRoomReq.getDescriptor().getFullName())
                || m.getPbName().equals(Comm.ExitRoomReq.getDescriptor().getFullName());
    }

    /**
     * A room (aim_id): entering and leaving keep its members; a request is answered to its sender with the
     * protocol's matching ...Rsp (same aim_id and msg_sn) and shown to the other members; anything else goes to
     * every member, the sender too (the sender's copy answers its send), and is kept as room history, which
     * HistoryYXCommMsgReq / ReloadYXCommMsgReq read.
     */
    private int room(Conn conn, Comm.PBMessage m) throws InvalidProtocolBufferException {
        String name = m.getPbName();
        Comm.PBCommData c = m.getPbCommData();
        long roomId = c.getAimId();
        Set<Long> members = rooms.computeIfAbsent(roomId, k -> new LinkedHashSet<>());
        List<Comm.PBMessage> kept = roomHistory.computeIfAbsent(roomId, k -> new ArrayList<>());
        Comm.PBCommData back = c.toBuilder().setTime(now()).build();
        if (name.equals(Comm.EnterRoomReq.getDescriptor().getFullName())) {
            members.add(conn.user);
            conn.push(message(back, Comm.EnterRoomRsp.getDefaultInstance(), 0));
            return 0;
        }
        if (name.equals(LiveRoom.LiveStartReq.getDescriptor().getFullName())) {
            members.add(conn.user); // the anchor hosts the room from its start
        } else if (name.equals(Comm.ExitRoomReq.getDescriptor().getFullName()) || name.equals(LiveRoom.LiveStopReq.getDescriptor().getFullName())) {
            members.remove(conn.user);
        }
        if (name.equals(Comm.ExitRoomReq.getDescriptor().getFullName())) {
            conn.push(message(back, Comm.ExitRoomRsp.getDefaultInstance(), 0));
            return 0;
        }
        if (name.equals(LiveRoom.HistoryYXCommMsgReq.getDescriptor().getFullName())
                || name.equals(LiveRoom.ReloadYXCommMsgReq.getDescriptor().getFullName())) {
            boolean reload = name.equals(LiveRoom.ReloadYXCommMsgReq.getDescriptor().getFullName());
            long after = reload ? LiveRoom.ReloadYXCommMsgReq.parseFrom(m.getPbData()).getSn() : 0;
            List<LiveRoom.HistoryMsg> list = new ArrayList<>();
            for (Comm.PBMessage k : kept) {
                if (!reload || k.getPbCommData().getMsgSn() > after) {
                    list.add(LiveRoom.HistoryMsg.newBuilder().setPbName(k.getPbName()).setPbData(k.getPbData())
                            .setMsgSn(k.getPbCommData().getMsgSn()).setSrcId(k.getPbCommData().getSrcId()).setTime(k.getPbCommData().getTime()).build());
                }
            }
            Message rsp = reload ? LiveRoom.ReloadYXCommMsgRsp.newBuilder().addAllHistoryMsg(list).setLastTs(now()).build()
                    : LiveRoom.HistoryYXCommMsgRsp.newBuilder().addAllHistoryMsg(list).setLastTs(now()).build();
            conn.push(message(back, rsp, 0));
            return 0;
        }
        Comm.PBMessage stamped = m.toBuilder().setPbCommData(back).build();
        String rspName = name.endsWith("Req") ? name.substring(0, name.length() - 3) + "Rsp" : null;
        if (rspName != null && known(rspName)) {
            conn.push(stamped.toBuilder().setPbName(rspName).setPbData(ByteString.EMPTY).build());
            for (long member : members) {
                if (member != conn.user && online.containsKey(member)) {
                    online.get(member).push(stamped);
                }
            }
            return 0;
        }
        kept.add(stamped);
        for (long member : members) {
            if (member != conn.user && online.containsKey(member)) {
                online.get(member).push(stamped);
            }
        }
        conn.push(stamped);
        return 0;
    }

    private static boolean known(String fullName) {
        for (Descriptors.FileDescriptor file : PROTOCOL) {
            String simple = fullName.substring(fullName.lastIndexOf('.') + 1);
            if (fullName.startsWith(file.getPackage() + ".") && file.findMessageTypeByName(simple) != null) {
                return true;
            }
        }
        return false;
    }

    private void toUser(long user, Comm.PBCommData comm, Message payload, int err) {
        Conn conn = online.get(user);
        if (conn != null) {
            conn.push(message(comm, payload, err));
        }
    }

    private static Comm.PBMessage message(Comm.PBCommData comm, Message payload, int err) {
        return Comm.PBMessage.newBuilder().setPbCommData(comm).setPbName(payload.getDescriptorForType().getFullName())
                .setPbData(payload.toByteString()).setErrCode(err).build();
    }

    private static Comm.PBCommData comm(long src, long aim, long sn, Service service) {
        return Comm.PBCommData.newBuilder().setSrcId(src).setAimId(aim).setMsgSn(sn).setTime(now()).setServiceType(service).build();
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    private static String decode(String token) {
        try {
            return URLDecoder.decode(token, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return token;
        }
    }
}
