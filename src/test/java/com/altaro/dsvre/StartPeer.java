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
 * verified account of the backend stand-in (prices: video 60, voice 30 diamonds a minute; a man is a VIP user),
 * logged in to the IM server stand-in as a {@link Peer} that answers calls (joining their media) and game
 * invitations by agreeing. Once the signed-in user is online it does what the options ask:
 * -Dpeer.dial=video|voice calls the user, -Dpeer.game=1 invites the user to gomoku, -Dpeer.invite=1 has the
 * server push her video invitation (notice type 1) to the user, -Dpeer.bottle=text throws a bottle.
 * -Dpeer.date=type publishes an appointment of that type (type id 1) right away.
 */
final class StartPeer {
    private StartPeer() {
    }

    static void start(Rec me) throws Exception {
        String sex = System.getProperty("peer", "");
        if (sex.isEmpty() || me == null) {
            return;
        }
        Rec other = Store.get().createUser(Rec.of("sex", Integer.parseInt(sex), "nickname", "对方", "signature", "你好",
                "videoAuth", 2, "identityAuth", 2, "videoPrice", 60, "audioPrice", 30, "birthday", "2000-01-01", "height", 165,
                "vip", "1".equals(sex)));
        Peer peer = Peer.login(ImServer.get().address(), other.l("imId"), other.s("imToken"));
        peer.answerCalls(true);
        peer.answerGames(true);
        System.out.println("peer: " + other.s("nickname") + " uid " + other.l("id") + " imId " + other.l("imId"));
        String date = System.getProperty("peer.date", "");
        if (!date.isEmpty()) {
            System.out.println("peer published an appointment: " + post("paradisesc/api/appointment/save", other.s("token"),
                    "{\"meetTypeId\":1,\"meetType\":\"" + date + "\",\"content\":\"一起" + date + "吧\",\"anticipant\":\"有趣的人\",\"type\":0}"));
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
        if (!System.getProperty("peer.invite", "").isEmpty()) {
            ImServer.get().notice(me.l("imId"), 1, "{\"sendUid\":" + other.l("id") + ",\"nickname\":\"" + other.s("nickname")
                    + "\",\"avatar\":\"\",\"sex\":2,\"age\":" + other.i("age") + ",\"height\":" + other.i("height")
                    + ",\"profession\":\"\",\"distanceStr\":\"\",\"price\":" + other.i("videoPrice") + ",\"url\":\"\"}");
        }
        String bottle = System.getProperty("peer.bottle", "");
        if (!bottle.isEmpty()) {
            HttpURLConnection http = (HttpURLConnection) new URL(System.getProperty("app.api.url") + "paradisesc/api/bottle/throwBottle").openConnection();
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            http.setRequestProperty("token", other.s("token"));
            http.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            try (OutputStream out = http.getOutputStream()) {
                out.write(("{\"content\":\"" + bottle + "\",\"type\":0}").getBytes(StandardCharsets.UTF_8));
            }
            System.out.println("peer threw a bottle: " + http.getResponseCode());
        }
    }

    /** POSTs JSON to the app backend stand-in as the peer (its token); the HTTP status. */
    private static int post(String path, String token, String json) throws Exception {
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
