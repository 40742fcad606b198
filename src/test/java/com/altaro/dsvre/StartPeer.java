package com.altaro.dsvre;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import server.Rec;
import server.Store;
import server.im.ImServer;
import server.im.Peer;

/**
 * The other user of a start run, for the jobs that need two people (-Dpeer=1 a man, 2 a woman; needs -Dsex): a
 * verified account of the backend stand-in (prices: video 60, voice 30 diamonds a minute; a man is a VIP user with 1000 diamonds),
 * logged in to the IM server stand-in as a {@link Peer} that answers calls (joining their media) and game
 * invitations by agreeing. Once the signed-in user is online it does what the options ask: -Dpeer.say=text sends
 * the user that chat message,
 * -Dpeer.dial=video|voice calls the user, -Dpeer.game=1 invites the user to gomoku, -Dpeer.invite=1 has the
 * server push her video invitation (notice type 1) to the user, -Dpeer.bottle=text throws a bottle.
 * -Dpeer.date=type publishes an appointment of that type (type id 1) right away. -Dpeer.video=1 uploads a video
 * profile (a cover and a clip, video auth style 1), -Dpeer.album=n n photos, the first private, and a video to
 * the album (both through the OSS and backend stand-ins, as her app does; a clip is a still picture under a
 * video's name, which no player here decodes). -Dpeer.live=1 has the peer live now in a live room of its own.
 * -Dpeer.gps=lat,lng is where the peer was last located (its site at the backend), -Dpeer.post=text publishes a post,
 * -Dpeer.follow=1 follows the user (a friend for friend-pay).
 */
public final class StartPeer {
    private StartPeer() {
    }

    static void start(Rec me) throws Exception {
        String sex = System.getProperty("peer", "");
        if (sex.isEmpty() || me == null) {
            return;
        }
        Rec other = Store.get().createUser(Rec.of("sex", Integer.parseInt(sex), "nickname", "对方", "signature", "你好",
                "videoAuth", 2, "identityAuth", 2, "videoPrice", 60, "audioPrice", 30, "birthday", "2000-01-01", "height", 165,
                "vip", "1".equals(sex), "diamond", "1".equals(sex) ? 1000L : 0L));
        Peer peer = Peer.login(ImServer.get().address(), other.l("imId"), other.s("imToken"));
        peer.answerCalls(true);
        peer.answerGames(true);
        System.out.println("peer: " + other.s("nickname") + " uid " + other.l("id") + " imId " + other.l("imId"));
        String[] gps = System.getProperty("peer.gps", "").split(",");
        if (gps.length == 2) {
            post("paradisesc/api/index/updateSite", other.s("token"), "{\"latitude\":\"" + gps[0] + "\",\"longitude\":\"" + gps[1] + "\"}");
        }
        if (!System.getProperty("peer.post", "").isEmpty()) {
            System.out.println("peer published a post: " + post("paradisesc/api/dynamic/push", other.s("token"),
                    "{\"type\":\"1\",\"content\":\"" + System.getProperty("peer.post") + "\"}"));
        }
        if (!System.getProperty("peer.follow", "").isEmpty()) {
            HttpURLConnection http = (HttpURLConnection) new URL(System.getProperty("app.api.url") + "paradisesc/api/follow?type=1&toUid="
                    + me.l("id")).openConnection();
            http.setRequestProperty("token", other.s("token"));
            System.out.println("peer follows the user: " + http.getResponseCode());
        }
        String date = System.getProperty("peer.date", "");
        if (!date.isEmpty()) {
            System.out.println("peer published an appointment: " + post("paradisesc/api/appointment/save", other.s("token"),
                    "{\"meetTypeId\":1,\"meetType\":\"" + date + "\",\"content\":\"一起" + date + "吧\",\"anticipant\":\"有趣的人\",\"type\":0}"));
        }
        if (!System.getProperty("peer.video", "").isEmpty()) {
            String dir = "peer/" + other.l("id") + "/";
            upload(dir + "cover.jpg", picture(0xFF3F6FD8), "image/jpeg");
            upload(dir + "profile.mp4", picture(0xFF3F6FD8), "video/mp4");
            System.out.println("peer uploaded a video profile: " + post("paradisesc/api/auth/uploadVideoAuth/1", other.s("token"),
                    "{\"backgroundPic\":\"" + dir + "cover.jpg\",\"backgroundVideo\":\"" + dir + "profile.mp4\"}"));
        }
        int album = Integer.parseInt(System.getProperty("peer.album", "0"));
        for (int i = 0; i <= album && album > 0; i++) {
            // the first a private photo, the second a video, then photos
            String key = "peer/" + other.l("id") + "/album" + i;
            upload(key + ".jpg", picture(0xFF000000 | (0x2F5FCF + i * 0x1F1307) & 0xFFFFFF), "image/jpeg");
            if (i == 1) {
                upload(key + ".mp4", picture(0xFF7F3FBF), "video/mp4");
            }
            post("paradisesc/api/user/saveUserAlbum", other.s("token"), i == 1
                    ? "{\"sourceType\":2,\"picUrl\":\"" + key + ".jpg\",\"sourceUrl\":\"" + key + ".mp4\",\"width\":120,\"height\":160}"
                    : "{\"sourceType\":1,\"sourceUrl\":\"" + key + ".jpg\",\"width\":120,\"height\":160,\"ifPrivacy\":" + (i == 0 ? 1 : 0) + "}");
        }
        if (album > 0) {
            System.out.println("peer's album: " + album + " photos, the first private, and a video");
        }
        if (!System.getProperty("peer.live", "").isEmpty()) {
            synchronized (Store.get()) {
                Store.get().rooms.put(other.l("id"), Rec.of("roomId", other.l("id"), "actorId", other.l("id"), "roomName",
                        "对方的直播间", "living", true, "audience", new java.util.ArrayList<Long>(), "createTime", ""));
            }
            com.yz.live.recommendcp.ui.fragment.LiveLobbyTest.publish(other.s("id")); // its stream, which viewers play
        }
        Thread thread = new Thread(() -> {
            try {
                for (int i = 0; i < 600 && !ImServer.get().isOnline(me.l("imId")); i++) {
                    Thread.sleep(100);
                }
                // the main screen's call service is running by then
                Thread.sleep(8000);
                System.out.println("peer: the user is " + (ImServer.get().isOnline(me.l("imId")) ? "online" : "not online"));
                act(peer, other, me);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, "start peer");
        thread.setDaemon(true);
        thread.start();
    }

    private static void act(Peer peer, Rec other, Rec me) throws Exception {
        String dial = System.getProperty("peer.dial", "");
        if (!dial.isEmpty()) {
            peer.dial(me.l("imId"), "video".equals(dial));
        }
        if (!System.getProperty("peer.game", "").isEmpty()) {
            peer.inviteGame(me.l("imId"), 1);
        }
        if (!System.getProperty("peer.say", "").isEmpty()) {
            peer.chat(me.l("imId"), 0, System.getProperty("peer.say"), "");
        }
        if (!System.getProperty("peer.invite", "").isEmpty()) {
            ImServer.get().notice(me.l("imId"), 1, "{\"sendUid\":" + other.l("id") + ",\"nickname\":\"" + other.s("nickname")
                    + "\",\"avatar\":\"\",\"sex\":2,\"age\":" + other.i("age") + ",\"height\":" + other.i("height")
                    + ",\"profession\":\"\",\"distanceStr\":\"\",\"price\":" + other.i("videoPrice") + ",\"url\":\"\"}");
        }
        String bottle = System.getProperty("peer.bottle", "");
        if (!bottle.isEmpty()) {
            System.out.println("peer threw a bottle: " + post("paradisesc/api/bottle/throwBottle", other.s("token"),
                    "{\"content\":\"" + bottle + "\",\"type\":0}"));
        }
    }

    /** A plain 120x160 JPEG of one colour. */
    private static byte[] picture(int color) {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(120, 160, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** PUTs the bytes to the OSS stand-in under that object key. */
    private static void upload(String key, byte[] bytes, String type) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(System.getProperty("oss.url") + key).openConnection();
        http.setRequestMethod("PUT");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", type);
        try (OutputStream out = http.getOutputStream()) {
            out.write(bytes);
        }
        http.getResponseCode();
    }

    /** POSTs JSON to the app backend stand-in as the peer (its token); the HTTP status. */
    public static int post(String path, String token, String json) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(System.getProperty("app.api.url") + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("token", token);
        http.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        try (OutputStream out = http.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return http.getResponseCode();
    }
}
