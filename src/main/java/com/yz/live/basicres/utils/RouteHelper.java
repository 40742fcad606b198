/*
 * Opens LiveRoomActivity with a list of room entries and a start index. Room ids become minimal
 * LiveBean objects that carry only the room id. Video rooms open at once from the top activity,
 * while party rooms first ask for the microphone permission and open only after it is granted.
 * Every path ends in startRoom, which drops empty lists and clamps the index.
 */
package com.yz.live.basicres.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.yanzhenjie.permission.AndPermission;
import com.yz.live.basicres.entity.LiveBean;
import com.yz.live.livecp.ui.activity.LiveRoomActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 进入直播间(LiveRoomActivity): 带上房间列表与进入的下标.
 */
public class RouteHelper {

    /** 按房间号进视频直播间 */
    public static void routeToRoomById(long roomId) {
        ArrayList<LiveBean> list = new ArrayList<>();
        list.add(liveBean(String.valueOf(roomId)));
        routeLiveBeans(list, 0);
    }

    /** 进视频直播间, 从列表的 position 处开始 */
    public static void routeLiveBeans(ArrayList<LiveBean> liveBeans, int position) {
        startRoom(ActivityUtils.getTopActivity(), liveBeans, position);
    }

    /** 进语音派对房(要用麦克风) */
    public static void routeSingleWithMic(int roomId, Activity activity) {
        List<Integer> list = new ArrayList<>();
        list.add(roomId);
        routeWithMicPermission(list, activity);
    }

    /** 取得录音权限后进语音派对房, 从第一个房间开始 */
    public static void routeWithMicPermission(List<Integer> roomIds, Context context) {
        // Falls back to the top activity; with no context or no ids, nothing happens and no prompt
        // appears.
        final Context from = context != null ? context : ActivityUtils.getTopActivity();
        if (from == null || roomIds == null || roomIds.isEmpty()) {
            return;
        }
        final ArrayList<LiveBean> list = new ArrayList<>();
        for (Integer roomId : roomIds) {
            list.add(liveBean(String.valueOf(roomId)));
        }
        // If the permission is denied, a short toast explains why and the room is not opened.
        AndPermission.with(from).runtime().permission(Manifest.permission.RECORD_AUDIO)
                .onGranted(data -> startRoom(from, list, 0))
                .onDenied(data -> ToastUtils.showShortText("需要麦克风权限才能进入语音房"))
                .start();
    }

    private static LiveBean liveBean(String roomId) {
        LiveBean bean = new LiveBean();
        bean.setRoomId(roomId);
        return bean;
    }

    private static void startRoom(Context context, ArrayList<LiveBean> liveBeans, int position) {
        if (liveBeans == null || liveBeans.isEmpty()) {
            return;
        }
        // Clamps the index into range: with 3 rooms, position 5 becomes 2 and -1 becomes 0. The
        // application context is used when none is given.
        LiveRoomActivity.start(context != null ? context : Utils.getApp(), liveBeans,
                Math.max(0, Math.min(position, liveBeans.size() - 1)));
    }
}
