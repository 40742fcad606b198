/*
 * Separates delivery from processing. process queues each message, and the background thread
 * started by the constructor takes messages in arrival order. It offers each message to the
 * handlers until one returns true. The queue is created without a capacity, so offer accepts up to
 * Integer.MAX_VALUE entries.
 */
package cn.brivovia.im.sdk.msg.receive;

import com.tencent.mars.sample.wrapper.remote.Message;
import com.tencent.mars.sample.wrapper.remote.PushMessageHandler;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * 推送消息的分发
 * <p>
 * 比如这里面包含了心跳回复、登录回复、业务推送等
 */
public class PushMessageHandlerDeamon implements PushMessageHandler {
    /**
     * Array order is priority order: the first handler returning true stops the search for that
     * message.
     */
    public static final String TAG = "PushMessageHandlerDeamon";
    public Thread recvThread;

    /**
     * mars 回调收到的消息扔到这里
     */
    public LinkedBlockingQueue<Message> pushMessages = new LinkedBlockingQueue<>();

    /**
     * 这里面包含具体的handler
     */
    public BusinessPushMessageHandler[] handlers = new BusinessPushMessageHandler[]{
            new MessageHandler(),
    };

    /**
     * 把消息扔到了消息队列中
     */
    @Override
    public void process(Message message) {
        pushMessages.offer(message);
    }


    /**
     * 开启消息队列的消费处理
     */
    public PushMessageHandlerDeamon() {
        // Field initializers, including pushReceiver, run before this body, so the new thread
        // always gets a non-null runnable.
        this.start();
    }

    /**
     * 消息消费的逻辑
     */
     public void start() {
        // The null check keeps repeated calls from starting a second consumer thread.
        if (recvThread == null) {
            recvThread = new Thread(pushReceiver, "PUSH-RECEIVER");
            recvThread.start();
        }
    }

    /**
     * 处理消息回调的runnable
     */
    public final Runnable pushReceiver = new Runnable() {
        @Override
        public void run() {

            while (true) {

                try {
                    // take blocks until a message arrives, so the loop waits instead of spinning.
                    Message message = pushMessages.take();
                    if (message != null) {
                        for (BusinessPushMessageHandler pushMessageHandler : handlers) {
                            if (pushMessageHandler.handleRecvMessage(message)) {
                                break;
                            }
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    try {
                        // An interrupt does not stop the consumer: it waits 500 ms and goes back
                        // to taking messages.
                        Thread.sleep(500);
                    } catch (InterruptedException e1) {
                        // ignore
                    }
                }
            }

        }
    };
}
