/*
 * Plays a queue of treasure-map announcements, each carrying a six-digit winning number, revealing
 * its digits one at a time over an SVGA animation. addTreasureMap checks a map and appends it, and
 * when the queue was empty showNumber splits the number into digits, inflating the ViewStub on
 * first use, and starts playback. Each finished animation stamps the current digit, advances index
 * and posts a message 2000 ms later. The handler then either animates the next digit or, after the
 * sixth, resets the views, removes the head map, reports it and moves on to the next map or hides
 * the panel. While a map plays it is the head of pendingMaps.
 */
package com.yz.live.livecp.ui.fragment.manager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.yz.live.livecp.bean.TreasureMapData;
import com.yz.live.yequ.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 填充藏宝图视图
 *
 * 负责填充藏宝图视图，动画和资源的加载
 */
public class BuriedTreasureMapPanel {

    /**
     * Assigned in the stub's inflate listener, so it is null until the first showNumber call
     * inflates the stub.
     */
    public View rootView;

    /**
     * 存放奖号中每一位数字
     */
    public List<Integer> numberDigits = new ArrayList<>(6);

    /**
     * 存放奖号显示的textView
     */
    public List<TextView> numberViews;

    /**
     * 奖号中每一位对应的印章
     */
    public ImageView winningNumberView;

    /**
     * 藏宝图的ViewStub
     */
    public ViewStub viewStub;

    /**
     * 是否被填充
     */
    public boolean inflated;

    /**
     * 顺序播放的藏宝图队列
     */
    public LinkedList<TreasureMapData> pendingMaps = new LinkedList<>();

    /**
     * 正在播放的印章
     */
    public int index;

    /**
     * 藏宝图SVGA动画视图
     */
    public SVGAImageView svgaView;

    /**
     * 藏宝图SVGA动画数据
     */
    public SVGAVideoEntity videoEntity;

    /**
     * 藏宝图面板监听器
     */
    public OnBuriedTreasureMapPanelListener listener;

    /**
     * 消息处理handler
     */
    public Handler handler;

    /**
     * Set by destroy and checked by the animation callback, startAnimation2 and the parse
     * callback, so late callbacks return without touching views.
     */
    public boolean destroyed;

    public BuriedTreasureMapPanel(ViewStub viewStub) {
        // Runs on the main thread. Each message ends the 2000 ms pause after a digit: index below
        // 6 animates the next digit, and index 6 finishes the current map.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (index >= 6) { //播放完毕
                    for (TextView tv : numberViews) {
                        tv.setText("?");
                    }
                    winningNumberView.setVisibility(View.GONE);
                    // The finished map is still the head, because enqueue starts playback only
                    // when the queue was empty and nothing removes it before this point.
                    TreasureMapData treasureMapData = pendingMaps.removeFirst();
                    if (listener != null) {
                        listener.onBuriedTreasureMapEnd(treasureMapData);
                    }
                    if (pendingMaps.isEmpty()) {
                        rootView.setVisibility(View.GONE);
                        if (listener != null) {
                            listener.showBannerView();
                        }
                    } else {
                        // The next map stays at the head while it plays and is removed only after
                        // its own six digits.
                        TreasureMapData first = pendingMaps.getFirst();
                        showNumber(first.getNumber());
                    }
                } else {
                    startAnimation2();
                }
            }
        };
        this.viewStub = viewStub;
    }


    /**
     * Called once, from the inflate listener. The six digit views are appended in display order,
     * so numberViews position i matches numberDigits position i.
     */
    private void initViews() {
        svgaView = rootView.findViewById(R.id.svga_buried_treasure);
        winningNumberView = rootView.findViewById(R.id.iv_winning_number);

        if (numberViews == null) {
            numberViews = new ArrayList<>(6);
        }
        numberViews.add((TextView) rootView.findViewById(R.id.tv_number_first));
        numberViews.add((TextView) rootView.findViewById(R.id.tv_number_second));
        numberViews.add((TextView) rootView.findViewById(R.id.tv_number_third));
        numberViews.add((TextView) rootView.findViewById(R.id.tv_number_fourth));
        numberViews.add((TextView) rootView.findViewById(R.id.tv_number_fifth));
        numberViews.add((TextView) rootView.findViewById(R.id.tv_number_sixth));

        svgaView.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                if (destroyed) {
                    return;
                }
                // The digit becomes the stamp's image level; for the number "305172" at index 2
                // the level is 5 and the third text reads "5".
                int levelIndex = numberDigits.get(index);
                winningNumberView.setImageLevel(levelIndex);
                winningNumberView.setVisibility(View.VISIBLE);
                svgaView.setImageResource(R.drawable.live_buried_treasure_position);

                // Views before index keep their revealed digits, the current one gets its digit,
                // and later ones are reset to "?".
                for (int i = index; i < numberViews.size(); i++) {
                    numberViews.get(i).setText(i == index ? String.valueOf(levelIndex) : "?");
                }

                // Advanced before the delayed message so the handler can tell how many digits are
                // shown; after the sixth it is 6.
                index++;
                handler.sendMessageDelayed(handler.obtainMessage(), 2000);
            }

            @Override
            public void onPause() {

            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int i, double v) {

            }
        });
    }

    /**
     * Throws IllegalArgumentException unless the number is exactly six characters, all digits:
     * "12a456" fails at 'a' and "12345" on length. Otherwise index is reset to 0 and numberDigits
     * is refilled before any view work.
     */
    private void showNumber(@NonNull String number) {
        char[] ints = number.toCharArray();
        if (ints.length != 6) {
            throw new IllegalArgumentException("藏宝图中奖号码数字不是6位, length=" + ints.length);
        }
        index = 0;
        numberDigits.clear();
        for (char c : ints) {
            if (!Character.isDigit(c)) {
                throw new IllegalArgumentException("number不是数字, c=" + c);
            }
            int i = Integer.parseInt(String.valueOf(c));
            numberDigits.add(i);
        }
        // A ViewStub can be inflated only once, so the inflated flag chooses between inflating it,
        // whose listener then starts playback, and reusing rootView.
        if (viewStub != null && !inflated) {
            // 填充藏宝图的view
            viewStub.setOnInflateListener(new ViewStub.OnInflateListener() {
                @Override
                public void onInflate(ViewStub stub, View inflated) {
                    BuriedTreasureMapPanel.this.inflated = true;
                    rootView = inflated;
                    initViews();
                    rootView.setVisibility(View.VISIBLE);
                    if (listener != null) {
                        listener.hideBannerView();
                    }
                    startAnimation2();  //开始播放藏宝图播报
                }
            });
            // ViewStub calls the listener set above during this call, so the views exist before
            // the first animation starts.
            viewStub.inflate();
        } else {
            rootView.setVisibility(View.VISIBLE);
            if (listener != null) {
                listener.hideBannerView();
            }
            startAnimation2();   //开始播放藏宝图播报
        }
    }

    /**
     * Hides the stamp while the next digit animates; the SVGA file is decoded from assets on first
     * use and cached in videoEntity for later digits and maps.
     */
    private void startAnimation2() {
        if (destroyed) return;
        winningNumberView.setVisibility(View.GONE);
        if (videoEntity == null) {
            new SVGAParser(rootView.getContext()).decodeFromAssets(
                    "anim/buried_treasure.svga", new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(SVGAVideoEntity videoItem) {
                            if (destroyed) {
                                return;
                            }
                            videoEntity = videoItem;
                            if (svgaView != null) {
                                svgaView.setVideoItem(videoEntity);
                                svgaView.startAnimation();
                            }
                        }

                        @Override
                        public void onError() {

                        }
                    });
        } else {
            svgaView.setVideoItem(videoEntity);
            svgaView.startAnimation();
        }
    }

    /**
     * Keeps destroyed set so a parse still in progress cannot restart playback after the queue,
     * handler messages, listener and digit views are dropped.
     */
    public void destroy() {
        destroyed = true;
        videoEntity = null;
        listener = null;
        if (pendingMaps != null) {
            pendingMaps.clear();
        }
        if (svgaView != null) {
            svgaView.setCallback(null);
            svgaView.stopAnimation();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (numberViews != null) {
            numberViews.clear();
        }
    }

    /**
     * The number and the message data must both be non-empty; otherwise a NullPointerException is
     * thrown before anything is queued.
     */
    public void addTreasureMap(@NonNull TreasureMapData map) {
        String number = map.getNumber();
        if (TextUtils.isEmpty(number)) {
            throw new NullPointerException("藏宝图中奖号码数字是空, number: " + number);
        }
        String messageData = map.getMessageData();
        if (TextUtils.isEmpty(messageData)) {
            throw new NullPointerException("藏宝图中奖全站通知是空, messageData: " + messageData);
        }
        enqueue(map);
    }

    /**
     * 入队
     */
    private void enqueue(@NonNull TreasureMapData message) {
        // Playback starts only if nothing was queued; otherwise the map waits until the handler
        // reaches it.
        boolean run = this.pendingMaps.isEmpty();
        this.pendingMaps.add(message);
        if (run) {
            showNumber(message.getNumber());
        }
    }

    public void setListener(OnBuriedTreasureMapPanelListener listener) {
        this.listener = listener;
    }

    /**
     * hideBannerView is called when the panel is shown and showBannerView when the queue runs out;
     * onBuriedTreasureMapEnd receives each map after its six digits.
     */
    public interface OnBuriedTreasureMapPanelListener {
        void showBannerView();

        void hideBannerView();

        void onBuriedTreasureMapEnd(TreasureMapData treasureMapData);
    }
}
