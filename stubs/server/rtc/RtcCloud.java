package server.rtc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the audio/video cloud that the NIM AVChat and NERtc stand-ins (com.netease.nimlib.sdk.avchat,
 * com.netease.lava.nertc) meet in: channels by name with their members and what each member sends (bit 1 audio,
 * bit 2 video), and one line per account for call signalling. No media passes. It lives in package server, outside
 * Robolectric's sandbox, so the app, the tests and the peer client of server.im share one cloud.
 */
public final class RtcCloud {

    public static final int AUDIO = 1;
    public static final int VIDEO = 2;

    /** What a member or a line hears: kind is joined, left, media (value = flags) or a signal kind of the caller. */
    public interface Endpoint {
        void onSignal(String from, String kind, long chatId, int value, String extra);
    }

    private static final Map<String, Map<String, Endpoint>> channels = new HashMap<>();
    private static final Map<String, Map<String, Integer>> flags = new HashMap<>();
    private static final Map<String, Long> channelIds = new HashMap<>();
    private static final Map<String, List<Endpoint>> lines = new HashMap<>();
    private static final Map<String, Endpoint> devices = new HashMap<>();
    private static final AtomicLong ids = new AtomicLong(System.currentTimeMillis() % 100000000L * 1000);

    private RtcCloud() {
    }

    public static long newId() {
        return ids.incrementAndGet();
    }

    /** Joins uid to the channel; uid hears the members already in it, they hear uid. Returns the channel id. */
    public static synchronized long join(String channel, String uid, Endpoint endpoint) {
        Map<String, Endpoint> members = channels.get(channel);
        if (members == null) {
            members = new LinkedHashMap<>();
            channels.put(channel, members);
            flags.put(channel, new HashMap<>());
            channelIds.put(channel, newId());
        }
        long id = channelIds.get(channel);
        for (Map.Entry<String, Endpoint> other : new ArrayList<>(members.entrySet())) {
            if (!other.getKey().equals(uid)) {
                Integer sent = flags.get(channel).get(other.getKey());
                endpoint.onSignal(other.getKey(), "joined", id, sent == null ? 0 : sent, null);
                other.getValue().onSignal(uid, "joined", id, 0, null);
            }
        }
        members.put(uid, endpoint);
        flags.get(channel).put(uid, 0);
        return id;
    }

    public static synchronized void leave(String channel, String uid) {
        Map<String, Endpoint> members = channels.get(channel);
        if (members == null || members.remove(uid) == null) {
            return;
        }
        flags.get(channel).remove(uid);
        long id = channelIds.get(channel);
        for (Map.Entry<String, Endpoint> other : new ArrayList<>(members.entrySet())) {
            other.getValue().onSignal(uid, "left", id, 0, null);
        }
        if (members.isEmpty()) {
            channels.remove(channel);
            flags.remove(channel);
            channelIds.remove(channel);
        }
    }

    /** Records what uid sends in the channel and tells the others when it changed. */
    public static synchronized void media(String channel, String uid, int sent) {
        Map<String, Integer> channelFlags = flags.get(channel);
        if (channelFlags == null || !channelFlags.containsKey(uid) || channelFlags.get(uid) == sent) {
            return;
        }
        channelFlags.put(uid, sent);
        send(channel, uid, "media", sent, null);
    }

    /** Hands a signal to every other member of the channel. */
    public static synchronized void send(String channel, String from, String kind, int value, String extra) {
        Map<String, Endpoint> members = channels.get(channel);
        if (members == null) {
            return;
        }
        long id = channelIds.get(channel);
        for (Map.Entry<String, Endpoint> other : new ArrayList<>(members.entrySet())) {
            if (!other.getKey().equals(from)) {
                other.getValue().onSignal(from, kind, id, value, extra);
            }
        }
    }

    public static synchronized List<String> members(String channel) {
        Map<String, Endpoint> members = channels.get(channel);
        return members == null ? new ArrayList<>() : new ArrayList<>(members.keySet());
    }

    public static synchronized void listen(String account, Endpoint endpoint) {
        List<Endpoint> list = lines.get(account);
        if (list == null) {
            list = new ArrayList<>();
            lines.put(account, list);
        }
        if (!list.contains(endpoint)) {
            list.add(endpoint);
        }
    }

    public static synchronized void unlisten(String account, Endpoint endpoint) {
        List<Endpoint> list = lines.get(account);
        if (list != null) {
            list.remove(endpoint);
        }
    }

    /** Signs a device in to the account; one device per account, so the one signed in before hears "kicked". */
    public static synchronized void signIn(String account, Endpoint device) {
        Endpoint before = devices.put(account, device);
        if (before != null && before != device) {
            before.onSignal(account, "kicked", 0, 0, null);
        }
    }

    public static synchronized void signOut(String account, Endpoint device) {
        devices.remove(account, device);
    }

    /** Signals an account on its line; false when nobody listens on it. */
    public static synchronized boolean ring(String account, String from, String kind, long chatId, int value, String extra) {
        List<Endpoint> list = lines.get(account);
        if (list == null || list.isEmpty()) {
            return false;
        }
        for (Endpoint endpoint : new ArrayList<>(list)) {
            endpoint.onSignal(from, kind, chatId, value, extra);
        }
        return true;
    }
}
