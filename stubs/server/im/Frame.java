package server.im;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * One long-link frame, as the Mars stand-in (com.tencent.mars.sample.wrapper.remote.MarsServiceProxy) sends
 * and reads them: [int 20][int version][int cmdId][int seq][int body length][body]. A task's answer carries
 * the task's seq; a push carries seq 0. The body is a serialized sollelio.Comm.PBMessage.
 */
final class Frame {
    static final int CMD_ID = 10007;

    final int cmdId;
    final int seq;
    final byte[] body;

    Frame(int cmdId, int seq, byte[] body) {
        this.cmdId = cmdId;
        this.seq = seq;
        this.body = body;
    }

    static Frame read(DataInputStream in) throws IOException {
        in.readInt();
        in.readInt();
        int cmdId = in.readInt();
        int seq = in.readInt();
        byte[] body = new byte[in.readInt()];
        in.readFully(body);
        return new Frame(cmdId, seq, body);
    }

    void write(DataOutputStream out) throws IOException {
        synchronized (out) {
            out.writeInt(20);
            out.writeInt(200);
            out.writeInt(cmdId);
            out.writeInt(seq);
            out.writeInt(body.length);
            out.write(body);
            out.flush();
        }
    }
}
