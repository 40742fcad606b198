/*
 * Buffers outgoing gifts in two queues, chosen by a primary flag. A periodic merge task can then
 * collect everything queued since its last run as one batch.
 */
package com.yz.live.livecp.utils.gift;

import android.util.Log;

import com.yz.live.basicres.entity.SendGiftBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class GiftBasket {
    public String tag = "GiftBasket";

    /**
     * Both queues are created without a capacity, so they hold up to Integer.MAX_VALUE items and
     * put waits only past that.
     */
    public BlockingQueue<SendGiftBean> primaryQueue = new LinkedBlockingQueue<>();
    public BlockingQueue<SendGiftBean> secondaryQueue = new LinkedBlockingQueue<>();

    /**
     * 供外部插入礼物使用
     */
    public void enqueueGift(SendGiftBean gift, boolean primary) throws InterruptedException {
        Log.e(tag, "puted size:" + primaryQueue.size());
        if (primary) {
            primaryQueue.put(gift);
        } else {
            secondaryQueue.put(gift);
        }
    }

    /**
     * 取出对应队列中当前所有的礼物
     */
    public List<SendGiftBean> drainGifts(boolean primary) throws InterruptedException {
        // drainTo moves every gift present at this moment. An empty queue gives an empty list,
        // never null.
        List<SendGiftBean> result = new ArrayList<>();
        if (primary) {
            primaryQueue.drainTo(result);
        } else {
            secondaryQueue.drainTo(result);
        }
        return result;
    }
}
