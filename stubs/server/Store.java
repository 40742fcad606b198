package server;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

/**
 * What the stand-in backends keep, in memory, for one JVM: the accounts made by register (by phone,
 * with token, uid, imId and sex, and the profile fields they were sent) and everything the app sends
 * afterwards. Every list here holds only what a request put there. The backends' handlers run under
 * this object's lock; tests may read or set it the same way (for example a balance, as a paid recharge
 * would).
 */
public final class Store {
    private static final Store STORE = new Store();

    public static Store get() {
        return STORE;
    }

    private final AtomicLong ids = new AtomicLong(10000);
    private final SecureRandom random = new SecureRandom();

    /** Accounts by uid; each holds the profile fields of MineResponseBean/UserDetailBean plus mobile, token, imId... */
    public final Map<Long, Rec> users = new LinkedHashMap<>();
    /** SMS codes sent, by phone. */
    public final Map<String, String> codes = new HashMap<>();
    /** Follow records: uid follows toUid since time. */
    public final List<Rec> follows = new ArrayList<>();
    /** Blacklist records: uid blocked blackUid. */
    public final List<Rec> blacks = new ArrayList<>();
    public final List<Rec> albums = new ArrayList<>();
    public final List<Rec> posts = new ArrayList<>();
    public final List<Rec> comments = new ArrayList<>();
    /** Likes: "uid:postId". */
    public final Set<String> praises = new HashSet<>();
    public final List<Rec> appointments = new ArrayList<>();
    /** Responses to appointments: uid answered appointment id. */
    public final List<Rec> invitations = new ArrayList<>();
    public final List<Rec> addresses = new ArrayList<>();
    public final List<Rec> quickReplies = new ArrayList<>();
    /** Auto-greeting / auto-reply scripts (chat types with their messages). */
    public final List<Rec> scripts = new ArrayList<>();
    /** Call commands a user has set up (myCommandId, commandId, amount). */
    public final List<Rec> commands = new ArrayList<>();
    /** Shop orders. */
    public final List<Rec> orders = new ArrayList<>();
    /** Recharge orders (diamonds, VIP, noble, shop): kept unpaid, as no payment ever reaches the stand-in. */
    public final List<Rec> payments = new ArrayList<>();
    public final List<Rec> reports = new ArrayList<>();
    public final List<Rec> bottles = new ArrayList<>();
    /** Ledger of balance changes: uid, title, amount (negative when spent), kind, incomeTime. */
    public final List<Rec> ledger = new ArrayList<>();
    /** Bank cards bound for withdrawal. */
    public final List<Rec> cards = new ArrayList<>();
    /** Things bought once and then free: "uid:kind:id" (albums, contacts, private pictures). */
    public final Set<String> bought = new HashSet<>();
    /** Per-day use counts: "uid:kind:yyyy-MM-dd". */
    public final Map<String, Integer> daily = new HashMap<>();
    /** Live rooms by room id (the actor's uid): opened by the actor, with the audience that entered. */
    public final Map<Long, Rec> rooms = new LinkedHashMap<>();
    /** Greetings (say hello): uid greeted toUid at time. */
    public final List<Rec> greetings = new ArrayList<>();
    /** Intimacy between two users ("smallUid:bigUid"), raised by greetings, messages and gifts. */
    public final Map<String, Integer> intimacy = new HashMap<>();
    /**
     * Catalogs the real backend is configured with (gifts, diamond packages, VIP plans, appointment types,
     * script types, the command library, goods, tags, banners...): those of stubs/server/catalogs.json, which
     * StandIns loads at the start; the others stay empty unless a test fills them.
     */
    public final Map<String, List<Rec>> catalogs = new HashMap<>();
    /** Anything else kept by key, for the small settings the app sends (call switches, remarks...). */
    public final Map<String, Object> values = new HashMap<>();
    /** Uploaded bytes of the OSS stand-in, by path. */
    public final Map<String, byte[]> files = new HashMap<>();
    public final Map<String, String> fileTypes = new HashMap<>();

    private Store() {
    }

    public long nextId() {
        return ids.incrementAndGet();
    }

    public String newToken() {
        StringBuilder token = new StringBuilder();
        for (int i = 0; i < 32; i++) {
            token.append(Integer.toHexString(random.nextInt(16)));
        }
        return token.toString();
    }

    /** Sends (keeps) a new six-digit code for the phone and returns it; there is no SMS gateway, so it is also printed. */
    public String sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("[stand-in] SMS code for " + phone + ": " + code);
        return code;
    }

    /** The last code sent to the phone, or null. */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    public boolean codeMatches(String phone, String code) {
        return phone != null && code != null && code.equals(codes.get(phone));
    }

    public Rec user(long uid) {
        return users.get(uid);
    }

    public Rec userBy(String field, Object value) {
        if (value == null) {
            return null;
        }
        for (Rec user : users.values()) {
            if (String.valueOf(value).equals(user.s(field))) {
                return user;
            }
        }
        return null;
    }

    /**
     * Makes an account: uid, tokens, IM and NIM ids, plus the profile fields given. The IM id is the uid: the live
     * side (its letters, rooms and profiles) addresses a user's IM by the live user id, which is the app uid. A woman's
     * calls are priced by the minute from the start (video 60, voice 30 diamonds, as the start's peer is; the app has
     * no screen that sets them).
     */
    public synchronized Rec createUser(Rec fields) {
        long uid = nextId();
        Rec user = Rec.of("id", uid, "uid", uid, "imId", uid, "imToken", newToken(),
                "yxId", "yx" + uid, "yxToken", newToken(), "token", newToken(),
                "nickname", "", "avatar", "", "sex", 0, "age", 0, "height", 0, "birthday", "", "marital", 0,
                "signature", "", "education", "", "hobbies", "", "profession", "", "wechatId", "",
                "grade", 0, "diamond", 0L, "sugarBean", 0, "redBean", 0, "greenBean", 0, "income", 0,
                "audioPrice", fields.i("sex") == 2 ? 30 : 0, "videoPrice", fields.i("sex") == 2 ? 60 : 0, "vip", false, "noble", false,
                "identityAuth", 0, "videoAuth", 0, "checkStatus", 0, "avatarCheckStatus", 1,
                "voiceSwitch", 1, "videoSwitch", 1, "city", "", "longitude", "", "latitude", "",
                "onlineState", 1, "createTime", now());
        for (Map.Entry<String, Object> field : fields.entrySet()) {
            if (field.getValue() != null) {
                user.put(field.getKey(), field.getValue());
            }
        }
        user.put("age", age(user.s("birthday")));
        users.put(uid, user);
        return user;
    }

    /** The customer-service account, made on first use: login hands out its IM id (kfImId); no list of people shows it. */
    public synchronized Rec serviceAccount() {
        Rec service = userBy("service", true);
        return service != null ? service : createUser(Rec.of("nickname", "客服", "service", true));
    }

    /** Spends diamonds from the user's balance, or fails with 502 (the app's "not enough diamonds"). */
    public void spend(Rec user, long diamonds, String title) {
        if (diamonds <= 0) {
            return;
        }
        if (user.l("diamond") < diamonds) {
            throw new Fail(502, "钻石余额不足");
        }
        user.put("diamond", user.l("diamond") - diamonds);
        ledger.add(Rec.of("uid", user.l("id"), "title", title, "amount", -diamonds, "kind", "diamond", "incomeTime", now()));
    }

    /** Counts one use of a daily allowance; true while the count stays within free uses. */
    public boolean useDaily(Rec user, String kind, int free) {
        String key = user.l("id") + ":" + kind + ":" + today();
        int used = daily.getOrDefault(key, 0);
        if (used >= free) {
            return false;
        }
        daily.put(key, used + 1);
        return true;
    }

    public int usedToday(Rec user, String kind) {
        return daily.getOrDefault(user.l("id") + ":" + kind + ":" + today(), 0);
    }

    public List<Rec> catalog(String name) {
        return catalogs.computeIfAbsent(name, key -> new ArrayList<>());
    }

    public Rec catalogItem(String name, String idField, Object id) {
        for (Rec item : catalog(name)) {
            if (String.valueOf(id).equals(item.s(idField))) {
                return item;
            }
        }
        return null;
    }

    public int intimacy(long a, long b) {
        return intimacy.getOrDefault(Math.min(a, b) + ":" + Math.max(a, b), 0);
    }

    public void raiseIntimacy(long a, long b, int by) {
        intimacy.merge(Math.min(a, b) + ":" + Math.max(a, b), by, Integer::sum);
    }

    public boolean follows(long uid, long toUid) {
        for (Rec follow : follows) {
            if (follow.l("uid") == uid && follow.l("toUid") == toUid) {
                return true;
            }
        }
        return false;
    }

    public void follow(long uid, long toUid, boolean on) {
        follows.removeIf(f -> f.l("uid") == uid && f.l("toUid") == toUid);
        if (on) {
            follows.add(Rec.of("uid", uid, "toUid", toUid, "time", now()));
        }
    }

    public boolean blocked(long uid, long blackUid) {
        for (Rec black : blacks) {
            if (black.l("uid") == uid && black.l("blackUid") == blackUid) {
                return true;
            }
        }
        return false;
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** Age in years from a yyyy-MM-dd birthday; 0 when there is none. */
    public static int age(String birthday) {
        try {
            Date born = new SimpleDateFormat("yyyy-MM-dd").parse(birthday);
            Calendar then = Calendar.getInstance();
            then.setTime(born);
            Calendar now = Calendar.getInstance();
            int age = now.get(Calendar.YEAR) - then.get(Calendar.YEAR);
            if (now.get(Calendar.DAY_OF_YEAR) < then.get(Calendar.DAY_OF_YEAR)) {
                age--;
            }
            return Math.max(0, age);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * One page of a list, counted from 0 as the app's lists count them; a size of 0 or less means the whole
     * list as page 0 (and nothing after it).
     */
    public static <T> List<T> page(List<T> all, int page, int size) {
        if (size <= 0) {
            return page <= 0 ? all : new ArrayList<>();
        }
        int from = Math.max(0, page) * size;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }
}
