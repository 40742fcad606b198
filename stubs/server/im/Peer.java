package server.im;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.ArrayDeque;
import java.util.Iterator;

import pb_msg_call_scene.CallScene;
import pb_msg_game_scene.GameScene;
import pb_msg_gate.Gate;
import server.rtc.RtcCloud;
import sollelio.Comm;
import sollelio.ServiceOuterClass.Service;

/**
 * A second IM user for a run: logs in to the IM server stand-in over the same frames as the app and plays
 * the peer (sends chat text and receipts, dials, answers and hangs up calls, joining their media channel in
 * the RTC cloud stand-in with audio and video, invites to and answers games, reads what the server pushes to
 * it). Its methods take and give plain values and serialized PBMessages only, so code inside Robolectric's
 * sandbox can use it.
 */
public final class Peer implements AutoCloseable {
    private final long imId;
    private final Socket socket;
    private final DataOutputStream out;
    private final ArrayDeque<Comm.PBMessage> pushed = new ArrayDeque<>();
    private long sn;
    private int seq;
    /** how it answers calls and game invitations by itself: null leaves them queued for next() */
    private volatile Boolean callAnswer;
    private volatile Boolean gameAnswer;
    /** the call it is in: the other user and the media channel */
    private long callPeer;
    private String channel;
    private boolean caller;

    private Peer(long imId, Socket socket) throws IOException {
        this.imId = imId;
        this.socket = socket;
        this.out = new DataOutputStream(socket.getOutputStream());
        Thread reader = new Thread(this::read, "stand-in im peer " + imId);
        reader.setDaemon(true);
        reader.start();
    }

    /** Logs imId in with its account token (the imToken the backend stand-in keeps); fails when refused. */
    public static Peer login(String address, long imId, String token) throws IOException, InterruptedException {
        int colon = address.lastIndexOf(':');
        Peer peer = new Peer(imId, new Socket(address.substring(0, colon), Integer.parseInt(address.substring(colon + 1))));
        peer.send(Gate.LoginReq.newBuilder().setToken(token).setTokenType(Gate.LOGIN_TOCKEN_TYPE.LOGIN_TOCKEN_TYPE_UNI_USER).build(),
                imId, Service.gate, false);
        Gate.LoginRsp rsp = Gate.LoginRsp.parseFrom(Comm.PBMessage.parseFrom(peer.next("LoginRsp", 5000)).getPbData());
        if (rsp.getResultValue() != 0) {
            peer.close();
            throw new IOException("IM login refused: " + rsp.getResult());
        }
        peer.sn = rsp.getMsgSn();
        return peer;
    }

    /** Sends a chat text (ChatText, type as ImChatBean.type) to another user, asking for a read receipt; returns its sn. */
    public long chat(long to, int type, String text, String data) throws IOException {
        return send(Gate.ChatText.newBuilder().setAimUserId(to).setChatTypeValue(type).setText(text).setData(data).build(),
                to, Service.chat, true);
    }

    /** Sends the receipt (MsgReceipt state, as ImChatBean.state) for message sn that user from sent. */
    public void receipt(long from, long msgSn, int state) throws IOException {
        Comm.PBMessage message = Comm.PBMessage.newBuilder()
                .setPbCommData(Comm.PBCommData.newBuilder().setSrcId(imId).setAimId(from).setMsgSn(msgSn).setTime(System.currentTimeMillis() / 1000))
                .setPbName(Comm.MsgReceipt.getDescriptor().getFullName())
                .setPbData(Comm.MsgReceipt.newBuilder().setStateValue(state).build().toByteString()).build();
        write(message);
    }

    /**
     * The next pushed PBMessage whose pb_name ends with nameSuffix (others stay queued), serialized; null when
     * none comes within timeoutMs.
     */
    public byte[] next(String nameSuffix, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        synchronized (pushed) {
            while (true) {
                for (Iterator<Comm.PBMessage> it = pushed.iterator(); it.hasNext(); ) {
                    Comm.PBMessage message = it.next();
                    if (message.getPbName().endsWith(nameSuffix)) {
                        it.remove();
                        return message.toByteArray();
                    }
                }
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    return null;
                }
                pushed.wait(left);
            }
        }
    }

    /** From now on answers each call that rings (agree: and joins its media), or leaves them queued (null). */
    public void answerCalls(Boolean agree) {
        callAnswer = agree;
    }

    /** From now on answers each game invitation (agree or refuse), or leaves them queued (null). */
    public void answerGames(Boolean agree) {
        gameAnswer = agree;
    }

    /** Dials a user (video or voice); once the server takes the dial it joins the call's media channel. */
    public String dial(long callee, boolean video) throws IOException {
        String name = "peer-" + imId + "-" + System.nanoTime();
        synchronized (this) {
            callPeer = callee;
            channel = name;
            caller = true;
        }
        send(CallScene.DialReq.newBuilder().setCallee(callee).setChannelName(name)
                .setCallType(video ? CallScene.CALL_TYPE.CALL_TYPE_VIDEO : CallScene.CALL_TYPE.CALL_TYPE_VOICE).setCheck(1).build(),
                callee, Service.call_scene, false);
        return name;
    }

    /** Answers the call that rang (agree: and joins its media channel). */
    public void answer(long caller, String channelName, boolean agree) throws IOException {
        send(CallScene.AnswerCallReq.newBuilder().setCaller(caller)
                .setAnswer(agree ? CallScene.ANSWER_OF_CALL.AGREE : CallScene.ANSWER_OF_CALL.REFUSE).build(), caller, Service.call_scene, false);
        if (agree) {
            synchronized (this) {
                callPeer = caller;
                channel = channelName;
                this.caller = false;
            }
            joinMedia();
        }
    }

    /** Hangs up (or cancels) its call and leaves its media channel. */
    public void hangUp() throws IOException {
        long other;
        synchronized (this) {
            other = callPeer;
        }
        send(CallScene.HangUpReq.newBuilder().setCallee(other).build(), other, Service.call_scene, false);
        leaveMedia();
    }

    /** Invites a user to a game (gameType 1 gomoku), as the app's GameInviteTask does. */
    public void inviteGame(long invitee, int gameType) throws IOException {
        send(GameScene.GameInviteReq.newBuilder().setInviteeId(invitee).setInviterId(imId).setGameType(gameType)
                .putExps("isAvchat2", "1").build(), invitee, Service.game_scene, false);
    }

    /** Withdraws its game invitation to a user, as the app's GameDisInviteTask does. */
    public void disinviteGame(long invitee) throws IOException {
        send(GameScene.GameDisinviteReq.newBuilder().setInviteeId(invitee).setInviterId(imId).build(), invitee, Service.game_scene, false);
    }

    /** The media channel of its call, or null. */
    public synchronized String channel() {
        return channel;
    }

    /** Joins the call's media channel with audio and video; the caller then tells the server the talk can start. */
    private void joinMedia() throws IOException {
        String name;
        long other;
        boolean calling;
        synchronized (this) {
            name = channel;
            other = callPeer;
            calling = caller;
        }
        if (name != null) {
            long id = RtcCloud.join(name, String.valueOf(imId), (from, kind, chatId, value, extra) -> { });
            RtcCloud.media(name, String.valueOf(imId), RtcCloud.AUDIO | RtcCloud.VIDEO);
            if (calling) {
                send(CallScene.StartCallReq.newBuilder().setCallee(other).setChannelId(id).build(), other, Service.call_scene, false);
            }
        }
    }

    private void leaveMedia() {
        String name;
        synchronized (this) {
            name = channel;
            channel = null;
            callPeer = 0;
        }
        if (name != null) {
            RtcCloud.leave(name, String.valueOf(imId));
        }
    }

    /** What it does by itself with a push: true when handled (not queued). */
    private boolean play(Comm.PBMessage message) throws IOException {
        String name = message.getPbName();
        long from = message.getPbCommData().getSrcId();
        if (name.equals(CallScene.DialRsp.getDescriptor().getFullName())) {
            if (CallScene.DialRsp.parseFrom(message.getPbData()).getResultValue() == 0) {
                joinMedia();
            } else {
                leaveMedia();
            }
        } else if (name.equals(CallScene.CallOverNotify.getDescriptor().getFullName())) {
            leaveMedia();
        } else if (name.equals(CallScene.DialReq.getDescriptor().getFullName()) && callAnswer != null) {
            answer(from, CallScene.DialReq.parseFrom(message.getPbData()).getChannelName(), callAnswer);
            return true;
        } else if (name.equals(GameScene.GameInviteReq.getDescriptor().getFullName()) && gameAnswer != null) {
            GameScene.GameInviteReq invite = GameScene.GameInviteReq.parseFrom(message.getPbData());
            send(GameScene.GameAnswerReq.newBuilder().setInviterId(invite.getInviterId()).setInviteeId(imId)
                    .setAnswer(gameAnswer ? GameScene.GAME_ANSWER_TYPE.AGREE : GameScene.GAME_ANSWER_TYPE.REFUSE).build(),
                    invite.getInviterId(), Service.game_scene, false);
            return true;
        }
        return false;
    }

    @Override
    public void close() throws IOException {
        leaveMedia();
        socket.close();
    }

    private long send(Message payload, long aim, Service service, boolean readReceipt) throws IOException {
        long messageSn = ++sn;
        write(Comm.PBMessage.newBuilder()
                .setPbCommData(Comm.PBCommData.newBuilder().setSrcId(imId).setAimId(aim).setMsgSn(messageSn)
                        .setTime(System.currentTimeMillis() / 1000).setNeedReadReceipt(readReceipt).setServiceType(service))
                .setPbName(payload.getDescriptorForType().getFullName()).setPbData(payload.toByteString()).build());
        return messageSn;
    }

    private void write(Comm.PBMessage message) throws IOException {
        synchronized (out) {
            new Frame(Frame.CMD_ID, ++seq, message.toByteArray()).write(out);
        }
    }

    private void read() {
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            while (true) {
                Frame frame = Frame.read(in);
                if (frame.seq != 0) {
                    continue; // the answer to one of its own sends
                }
                try {
                    Comm.PBMessage message = Comm.PBMessage.parseFrom(frame.body);
                    if (play(message)) {
                        continue;
                    }
                    synchronized (pushed) {
                        pushed.add(message);
                        pushed.notifyAll();
                    }
                } catch (InvalidProtocolBufferException ignored) {
                    // not a PBMessage: nothing the peer reads
                }
            }
        } catch (IOException e) {
            // closed
        }
    }
}
