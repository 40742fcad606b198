package com.yz.live.basicres.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.yanzhenjie.permission.AndPermission;
import com.yz.live.basicres.IntentExtra;
import com.yz.live.basicres.entity.LiveBean;
import com.yz.live.basicres.enumeration.LiveType;

import java.util.ArrayList;
import java.util.List;

/**
 * 进入直播间. 直播间页面收到:
 * IntentExtra.LIST 房间列表(ArrayList&lt;LiveBean&gt;, 可上下切换), IntentExtra.POSITION 进入的下标,
 * IntentExtra.TYPE 直播类型(LiveType 的 type: 1 视频直播, 3 语音派对).
 */
public class RouteHelper {
    public static final String LIVE_ROOM_ACTIVITY = "com.yz.live.livecp.ui.activity.LiveRoomActivity";

    /** 按房间号进视频直播间 */
    public static void routeToRoomById(long roomId) {
        ArrayList<LiveBean> list = new ArrayList<>();
        list.add(liveBean(String.valueOf(roomId)));
        routeLiveBeans(list, 0);
    }

    /** 进视频直播间, 从列表的 position 处开始 */
    public static void routeLiveBeans(ArrayList<LiveBean> liveBeans, int position) {
        startRoom(ActivityUtils.getTopActivity(), liveBeans, position, LiveType.LIVE_VIDEO.getType());
    }

    /** 进语音派对房(要用麦克风) */
    public static void routeSingleWithMic(int roomId, Activity activity) {
        List<Integer> list = new ArrayList<>();
        list.add(roomId);
        routeWithMicPermission(list, activity);
    }

    /** 取得录音权限后进语音派对房, 从第一个房间开始 */
    public static void routeWithMicPermission(List<Integer> roomIds, Context context) {
        final Context from = context != null ? context : ActivityUtils.getTopActivity();
        if (from == null || roomIds == null || roomIds.isEmpty()) {
            return;
        }
        final ArrayList<LiveBean> list = new ArrayList<>();
        for (Integer roomId : roomIds) {
            list.add(liveBean(String.valueOf(roomId)));
        }
        AndPermission.with(from).runtime().permission(Manifest.permission.RECORD_AUDIO)
                .onGranted(data -> startRoom(from, list, 0, LiveType.LIVE_PARTY.getType()))
                .onDenied(data -> ToastUtils.showShortText("需要麦克风权限才能进入语音房"))
                .start();
    }

    private static LiveBean liveBean(String roomId) {
        LiveBean bean = new LiveBean();
        bean.setRoomId(roomId);
        return bean;
    }

    private static void startRoom(Context context, ArrayList<LiveBean> liveBeans, int position, int liveType) {
        if (liveBeans == null || liveBeans.isEmpty()) {
            return;
        }
        Context from = context != null ? context : Utils.getApp();
        Intent intent = new Intent();
        intent.setClassName(from, LIVE_ROOM_ACTIVITY);
        intent.putExtra(IntentExtra.LIST, liveBeans);
        intent.putExtra(IntentExtra.POSITION, Math.max(0, Math.min(position, liveBeans.size() - 1)));
        intent.putExtra(IntentExtra.TYPE, liveType);
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
    }
}
