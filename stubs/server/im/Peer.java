package server.im;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.ArrayDeque;
import java.util.Iterator;

import pb_msg_gate.Gate;
import sollelio.Comm;
import sollelio.ServiceOuterClass.Service;

/**
 * A second IM user for a run: logs in to the IM server stand-in over the same frames as the app and plays
 * the peer (sends chat text and receipts, reads what the server pushes to it). Its methods take and give
 * plain values and serialized PBMessages only, so code inside Robolectric's sandbox can use it.
 */
public final class Peer implements AutoCloseable {
    private final long imId;
    private final Socket socket;
    private final DataOutputStream out;
    private final ArrayDeque<Comm.PBMessage> pushed = new ArrayDeque<>();
    private long sn;
    private int seq;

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

    @Override
    public void close() throws IOException {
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
