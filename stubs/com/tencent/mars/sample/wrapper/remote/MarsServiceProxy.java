package com.tencent.mars.sample.wrapper.remote;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mars.app.AppLogic;
import com.tencent.mars.sample.wrapper.service.MarsServiceNative;
import com.tencent.mars.sample.wrapper.service.MarsServiceProfile;
import com.tencent.mars.stn.StnLogic;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayDeque;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the Mars sample's proxy and its long link (Mars is not served and needs native libraries).
 * One TCP connection to the address of the profile the app registered with MarsServiceNative (or the one
 * reconnectTcp names). A task is encoded through its onPreEncode and sent as a frame
 * [int 20][int version][int cmdId][int seq][int body length][body]; the server's frame with the same seq is
 * decoded through the task's onPostDecode, then onTaskEnd(0, 0). Frames with seq 0 are pushes, handed to the
 * PushMessageHandler registered for their command id. Tasks wait while the link is down; the link reports
 * its state as the broadcast "imsdk.com.action_state_change" (extra "key_state": STATE_CONNECT_START,
 * STATE_CONNECTING, STATE_CONNECTED, STATE_CONNECT_FAILED) and connects again after a drop, until logout.
 */
public class MarsServiceProxy {

    public static final String ACTION_STATE_CHANGE = "imsdk.com.action_state_change";
    public static final String KEY_STATE = "key_state";
    /** errType of a task whose link dropped before the answer came */
    public static final int ERR_TYPE_NET = 3;
    private static final int VERSION = 200;
    private static final long RETRY_MS = 2000;

    public static MarsServiceProxy inst;

    private static final Object LOCK = new Object();
    private static final ArrayDeque<NanoMarsTaskWrapper<?, ?>> QUEUE = new ArrayDeque<>();
    private static final Map<Integer, PushMessageHandler> PUSH_HANDLERS = new ConcurrentHashMap<>();
    private static volatile PushMessageHandler lastHandler;

    public AppLogic.AccountInfo accountInfo;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ScheduledExecutorService stn = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "mars-stn");
        thread.setDaemon(true);
        return thread;
    });
    private final ExecutorService reader = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "mars-longlink-read");
        thread.setDaemon(true);
        return thread;
    });
    private final Map<Integer, NanoMarsTaskWrapper<?, ?>> sent = new ConcurrentHashMap<>();
    private volatile Socket socket;
    private DataOutputStream out;
    private String host;
    private int port;
    private int seq;
    private volatile boolean active = true;

    private MarsServiceProxy(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public static void init(Context context, Looper looper) {
        inst = new MarsServiceProxy(context);
        inst.broadcast("STATE_CONNECT_START");
        inst.stn.execute(inst::connect);
    }

    public static void send(NanoMarsTaskWrapper<?, ?> task) {
        synchronized (LOCK) {
            QUEUE.remove(task);
            QUEUE.add(task);
        }
        MarsServiceProxy proxy = inst;
        if (proxy != null) {
            proxy.stn.execute(proxy::flush);
        }
    }

    public static void cancel(NanoMarsTaskWrapper<?, ?> task) {
        synchronized (LOCK) {
            QUEUE.remove(task);
        }
        MarsServiceProxy proxy = inst;
        if (proxy != null) {
            proxy.sent.values().remove(task);
        }
    }

    /** Pushes of cmdId go to handler (null: no longer handled). */
    public static void setOnPushMessageListener(int cmdId, PushMessageHandler handler) {
        if (handler == null) {
            PUSH_HANDLERS.remove(cmdId);
        } else {
            PUSH_HANDLERS.put(cmdId, handler);
            lastHandler = handler;
        }
    }

    /** Pushes of cmdId go to the handler registered last. */
    public static void setOnPushMessageListener(int cmdId) {
        PushMessageHandler handler = lastHandler;
        if (handler != null) {
            PUSH_HANDLERS.put(cmdId, handler);
        }
    }

    /** Drops the link and stops connecting again; tasks sent later wait for the next connect. */
    public void logout() {
        active = false;
        stn.execute(() -> {
            close(socket);
            failSent();
        });
    }

    public void setForeground(boolean foreground) {
        // the stand-in keeps the same link in the foreground and the background
    }

    /** Connects to ip:port unless the link is up on that address already. */
    public void reconnectTcp(String ip, String portText) {
        stn.execute(() -> {
            int newPort = Integer.parseInt(portText);
            active = true;
            if (socket != null && ip.equals(host) && newPort == port) {
                return;
            }
            host = ip;
            port = newPort;
            close(socket);
            failSent();
            connect();
        });
    }

    /** The network is back: a link that is down connects now. */
    public void onNetworkChange() {
        stn.execute(() -> {
            if (active && socket == null) {
                connect();
            }
        });
    }

    // on the stn thread
    private void connect() {
        if (!active || socket != null) {
            return;
        }
        String targetHost = host;
        int targetPort = port;
        if (targetHost == null) {
            MarsServiceProfile profile = MarsServiceNative.profile();
            int[] ports = profile.longLinkPorts();
            targetHost = profile.longLinkHost();
            targetPort = ports == null || ports.length == 0 ? 0 : ports[0];
        }
        broadcast("STATE_CONNECTING");
        try {
            if (targetHost == null || targetPort <= 0) {
                throw new IOException("no long link address");
            }
            Socket s = new Socket();
            s.connect(new InetSocketAddress(StnLogic.resolve(targetHost), targetPort), 5000);
            s.setTcpNoDelay(true);
            socket = s;
            out = new DataOutputStream(s.getOutputStream());
            DataInputStream in = new DataInputStream(s.getInputStream());
            reader.execute(() -> read(s, in));
            broadcast("STATE_CONNECTED");
            flush();
        } catch (IOException e) {
            broadcast("STATE_CONNECT_FAILED");
            stn.schedule(this::connect, RETRY_MS, TimeUnit.MILLISECONDS);
        }
    }

    // on the stn thread
    private void flush() {
        while (socket != null) {
            NanoMarsTaskWrapper<?, ?> task;
            synchronized (LOCK) {
                task = QUEUE.poll();
            }
            if (task == null) {
                return;
            }
            int taskSeq = ++seq;
            try {
                byte[] body = task.req2buf();
                sent.put(taskSeq, task);
                write(out, task.cmdId, taskSeq, body);
            } catch (IOException e) {
                sent.remove(taskSeq);
                synchronized (LOCK) {
                    QUEUE.addFirst(task);
                }
                lost(socket);
            }
        }
    }

    // on a reader thread
    private void read(Socket s, DataInputStream in) {
        try {
            while (true) {
                in.readInt();
                in.readInt();
                int cmdId = in.readInt();
                int frameSeq = in.readInt();
                byte[] body = new byte[in.readInt()];
                in.readFully(body);
                if (frameSeq == 0) {
                    PushMessageHandler handler = PUSH_HANDLERS.get(cmdId);
                    if (handler != null) {
                        handler.process(new Message(cmdId, body));
                    }
                    continue;
                }
                NanoMarsTaskWrapper<?, ?> task = sent.remove(frameSeq);
                if (task != null) {
                    try {
                        task.buf2resp(body);
                        task.onTaskEnd(0, 0);
                    } catch (IOException e) {
                        task.onTaskEnd(ERR_TYPE_NET, -1);
                    }
                }
            }
        } catch (IOException e) {
            stn.execute(() -> lost(s));
        }
    }

    // on the stn thread: the link s dropped; tasks waiting for an answer on it fail, the link connects again
    private void lost(Socket s) {
        if (s == null || s != socket) {
            return;
        }
        close(s);
        failSent();
        if (active) {
            broadcast("STATE_CONNECTING");
            stn.schedule(this::connect, RETRY_MS, TimeUnit.MILLISECONDS);
        }
    }

    // on the stn thread: the tasks still waiting for an answer end with a network error
    private void failSent() {
        for (Integer key : sent.keySet()) {
            NanoMarsTaskWrapper<?, ?> task = sent.remove(key);
            if (task != null) {
                task.onTaskEnd(ERR_TYPE_NET, -1);
            }
        }
    }

    private void close(Socket s) {
        if (s == null) {
            return;
        }
        if (s == socket) {
            socket = null;
            out = null;
        }
        try {
            s.close();
        } catch (IOException ignored) {
            // closing a dropped socket
        }
    }

    private static void write(DataOutputStream out, int cmdId, int frameSeq, byte[] body) throws IOException {
        out.writeInt(20);
        out.writeInt(VERSION);
        out.writeInt(cmdId);
        out.writeInt(frameSeq);
        out.writeInt(body.length);
        out.write(body);
        out.flush();
    }

    private void broadcast(String state) {
        Intent intent = new Intent(ACTION_STATE_CHANGE).setPackage(context.getPackageName()).putExtra(KEY_STATE, state);
        mainHandler.post(() -> context.sendBroadcast(intent));
    }
}
