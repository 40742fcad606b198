package server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.im.ImServer;
import sollelio.YxMsgType.MessageType;

/**
 * What the live backend stand-in (LiveApi) does inside a room, from what the app sends: the gift catalog (catalog
 * "liveGifts": GiftBean fields with categoryId and categoryName) and gifts paid from the sender's coins, the rank
 * lists those gifts make (glamour, the hour rank), the anchor's fans club and guardians (prices from catalog
 * "liveClubPrices": type fans, 1 silver, 2 gold, 3 diamond, with price and days), red packets (paid from coins, split
 * among those who grab them), the anchor's wishes (filled by the gifts they name) and link-mic requests. A room is the
 * anchor's record in Store.rooms; what happens in it is told to the room over the IM server stand-in
 * (ImServer.roomNotice), as the real backend tells it.
 */
final class LiveRoomApi {
    private static final Store S = Store.get();
    private static final SecureRandom RANDOM = new SecureRandom();
    /** How long a red packet can be grabbed once open (robLeftTime); a countdown packet first waits ttl seconds */
    private static final long GRAB_SECONDS = 300;
    /** Room messages go out one by one, after the request that made them lets go of the Store */
    private static final java.util.concurrent.ExecutorService TELL = java.util.concurrent.Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "stand-in live room messages");
        thread.setDaemon(true);
        return thread;
    });

    private LiveRoomApi() {
    }

    /** Registered before LiveApi's generic answers, so these routes take their paths. */
    static void register(Backend b) {
        // gifts
        b.get("settlement/api/gift-list", r -> giftList());
        b.post("liveshowcenter/api/sendNewGift", LiveRoomApi::sendGift);
        // rank lists
        for (String period : new String[]{"dayGlamour", "weekGlamour", "monthGlamour"}) {
            b.get("liveshowcenter/api/" + period, r -> Rec.of("datas", contributors(LiveApi.room(r.l("actorId")), since(period))));
        }
        b.get("liveshowcenter/api/hourRanking", LiveRoomApi::hourRank);
        // fans club and guardians
        b.post("liveshowcenter/api/fans-card/fans-card-info", LiveRoomApi::fansCardInfo);
        b.post("liveshowcenter/api/fans-card/join-fans-crop", LiveRoomApi::joinFansClub);
        b.post("liveshowcenter/api/fans-card/fans-card-user-list", LiveRoomApi::fansClubList);
        b.post("liveshowcenter/api/fans-card/has-joined-the-corp", r -> Rec.of("joined", member(r.s("actorId"), "fans", LiveApi.me(r)) != null));
        b.get("liveshowcenter/api/guard-angel/personal-to-actor-guard", LiveRoomApi::guardInfo);
        b.post("liveshowcenter/api/guard-angel/guard", LiveRoomApi::guard);
        b.get("liveshowcenter/api/guard-angel/guarder-list", LiveRoomApi::guarders);
        // red packets: {path} is one of DoLotteryPresenterImpl.getRedEnvelopPath's paths
        b.post("lotteryactivitycenter/api/red-envelop/send-red-envelop", LiveRoomApi::sendRedPacket);
        for (String source : new String[]{"lotteryactivitycenter/api/red-envelop", "membercenter/api/mixed-red-envelop"}) {
            b.post(source + "/check-is-qualified", r -> redPacket(r, false));
            b.post(source + "/rob-red-envelop", r -> redPacket(r, true));
        }
        b.get("lotteryactivitycenter/api/red-envelop-record/get-red-envelop-record-list", r -> redPacketRecords(r));
        b.get("liveshowcenter/api/live-room-config", LiveRoomApi::roomConfig);
        // wishes
        b.post("liveshowcenter/api/wish/add-wishes", LiveRoomApi::addWishes);
        b.get("liveshowcenter/api/wish/get-wish-list", r -> Rec.of("data", wishes(LiveApi.room(r.l("actorId")))));
        b.post("/liveshowcenter/api/wish/remove-wish", LiveRoomApi::removeWish);
        // link-mic
        b.post("liveshowcenter/api/apply-connect-actor", LiveRoomApi::lmApply);
        b.post("liveshowcenter/api/cancel-connect-actor", LiveRoomApi::lmCancel);
        b.post("liveshowcenter/api/apply-connect-list", r -> Rec.of("datas", LiveApi.room(r.l("actorId")).list("lmApplies")));
        b.post("liveshowcenter/api/get-apply-connect-amount", r -> lmWaiting(LiveApi.room(r.l("actorId"))));
        b.post("liveshowcenter/api/accept-connection", LiveRoomApi::lmAgree);
        b.post("liveshowcenter/api/break-connection", LiveRoomApi::lmEnd);
    }

    // ---------------------------------------------------------------- gifts

    /** GiftListResponse: the catalog's gifts by category, in catalog order. */
    private static Object giftList() {
        Map<Long, Rec> tabs = new LinkedHashMap<>();
        for (Rec gift : S.catalog("liveGifts")) {
            Rec tab = tabs.computeIfAbsent(gift.l("categoryId"), id -> Rec.of("categoryId", id,
                    "categoryName", gift.s("categoryName"), "defaultFlag", tabs.isEmpty() ? 1 : 0, "giftListOfTab", new ArrayList<>()));
            tab.<Rec>list("giftListOfTab").add(gift);
        }
        return Rec.of("lastUpdateTime", S.catalog("liveGifts").hashCode() & 0x7fffffffL, "tabList", new ArrayList<>(tabs.values()),
                "categoryIdList", new ArrayList<>(tabs.keySet()));
    }

    /**
     * Pays coins from the user to the anchor; the rest of a price the coins don't cover is paid in diamonds at the
     * configured exchange scale. false when neither covers it.
     */
    static boolean pay(Rec user, long coins) {
        long scale = LiveApi.scale().l("scale");
        long rest = Math.max(0, coins - user.l("coins"));
        long diamonds = scale <= 0 ? (rest > 0 ? Long.MAX_VALUE : 0) : (rest + scale - 1) / scale;
        if (diamonds > user.l("diamond")) {
            return false;
        }
        user.put("diamond", user.l("diamond") - diamonds);
        user.put("coins", user.l("coins") + diamonds * Math.max(scale, 0) - coins);
        S.ledger.add(Rec.of("uid", user.l("id"), "title", "直播间消费", "amount", -coins, "kind", "coins", "incomeTime", Store.now()));
        return true;
    }

    /** SendGiftResponseBean: sendCode 0 sent, 2 not enough balance (nothing paid). */
    private static Object sendGift(Req r) {
        Rec user = LiveApi.me(r);
        Rec room = LiveApi.room(r.has("roomId") ? r.l("roomId") : r.l("actorId"));
        Rec gift = S.catalogItem("liveGifts", "id", r.s("giftId"));
        if (gift == null) {
            throw new Fail(404, "礼物不存在");
        }
        long count = Math.max(1, r.l("giftNumber"));
        long value = gift.l("giftPrice") * count;
        if (!pay(user, value)) {
            return Rec.of("sendCode", 2, "message", "余额不足", "diamondBalance", user.l("diamond"), "newBalance", user.l("coins"));
        }
        received(room, user, value);
        room.list("gifts").add(Rec.of("uid", user.l("id"), "giftId", gift.l("id"), "count", count, "value", value,
                "time", System.currentTimeMillis()));
        for (Rec wish : room.<Rec>list("wishes")) {
            if (wish.s("giftId").equals(gift.s("id"))) {
                wish.put("actualNum", wish.l("actualNum") + count);
            }
        }
        return Rec.of("sendCode", 0, "message", "", "diamondBalance", user.l("diamond"), "newBalance", user.l("coins"),
                "addExpValue", value, "winningMultiple", new ArrayList<>());
    }

    /** The anchor earns what a viewer paid in the room (glamour); the sender's intimacy with the anchor grows. */
    private static void received(Rec room, Rec from, long value) {
        Rec actor = S.user(room.l("actorId"));
        if (actor != null) {
            actor.put("receiveCoins", actor.l("receiveCoins") + value);
        }
        room.put("glamour", room.l("glamour") + value);
        room.list("spent").add(Rec.of("uid", from.l("id"), "value", value, "time", System.currentTimeMillis()));
    }

    // ---------------------------------------------------------------- rank lists

    private static long since(String period) {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        if (period.startsWith("week")) {
            day.set(Calendar.DAY_OF_WEEK, day.getFirstDayOfWeek());
        } else if (period.startsWith("month")) {
            day.set(Calendar.DAY_OF_MONTH, 1);
        }
        return day.getTimeInMillis();
    }

    /** GlamourListBean.InfoBean: who spent most in the room since then. */
    private static List<Rec> contributors(Rec room, long since) {
        Map<Long, Long> sums = new LinkedHashMap<>();
        for (Rec spent : room.<Rec>list("spent")) {
            if (spent.l("time") >= since) {
                sums.merge(spent.l("uid"), spent.l("value"), Long::sum);
            }
        }
        List<Rec> rows = new ArrayList<>();
        for (Map.Entry<Long, Long> sum : sums.entrySet()) {
            Rec u = S.user(sum.getKey());
            rows.add(Rec.of("id", sum.getKey(), "nickName", u.s("nickname"), "headerImageOriginal", u.s("avatar"),
                    "glamour", String.valueOf(sum.getValue()), "totalReceiveCoins", String.valueOf(sum.getValue()), "userLevel", "0"));
        }
        rows.sort((a, c) -> Long.compare(c.l("glamour"), a.l("glamour")));
        return rows;
    }

    /** HourRankListBean: the anchors by what their rooms earned this hour, and where this room stands. */
    private static Object hourRank(Req r) {
        long hour = System.currentTimeMillis() / 3_600_000L * 3_600_000L;
        List<Rec> rows = new ArrayList<>();
        for (Rec room : S.rooms.values()) {
            long sum = 0;
            for (Rec spent : room.<Rec>list("spent")) {
                sum += spent.l("time") >= hour ? spent.l("value") : 0;
            }
            Rec actor = S.user(room.l("actorId"));
            if (sum > 0 && actor != null) {
                rows.add(Rec.of("id", actor.l("id"), "nickName", actor.s("nickname"), "headerImageOriginal", actor.s("avatar"),
                        "bigImageOriginal", actor.s("avatar"), "coinAmount", sum, "liveStatus", room.b("living"), "liveType", 1));
            }
        }
        rows.sort((a, c) -> Long.compare(c.l("coinAmount"), a.l("coinAmount")));
        Rec mine = null;
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).l("id") == r.l("roomId")) {
                Rec actor = S.user(r.l("roomId"));
                mine = Rec.of("actorRank", i + 1, "gapAmount", i == 0 ? 0 : rows.get(i - 1).l("coinAmount") - rows.get(i).l("coinAmount"),
                        "headerImageOriginal", actor.s("avatar"), "isInRank", true, "isTopOne", i == 0);
            }
        }
        // not ranked: what it lacks to reach the last ranked place, or to enter an empty rank
        long gap = rows.isEmpty() ? 1 : rows.get(rows.size() - 1).l("coinAmount");
        return Rec.of("content", rows, "actorRand", mine == null ? Rec.of("isInRank", false, "isTopOne", false, "gapAmount", gap) : mine);
    }

    // ---------------------------------------------------------------- fans club and guardians

    private static Rec price(String type) {
        Rec price = S.catalogItem("liveClubPrices", "type", type);
        if (price == null) {
            throw new Fail(400, "暂未开放");
        }
        return price;
    }

    /** The user's membership of kind (fans, guard1..3) in the anchor's room, when still in force. */
    private static Rec member(String actorId, String kind, Rec user) {
        Rec room = S.rooms.get(AppApi.parseLong(actorId));
        for (Rec m : room == null ? new ArrayList<Rec>() : room.<Rec>list("members")) {
            if (m.s("kind").equals(kind) && m.l("uid") == user.l("id") && m.l("until") > System.currentTimeMillis()) {
                return m;
            }
        }
        return null;
    }

    /** Joins or renews (the days add up): paid from coins like a gift. */
    private static Rec join(Rec room, Rec user, String kind, String priceType) {
        Rec price = price(priceType);
        if (!pay(user, price.l("price"))) {
            throw new Fail(400, "余额不足");
        }
        received(room, user, price.l("price"));
        Rec m = member(room.s("actorId"), kind, user);
        if (m == null) {
            m = Rec.of("kind", kind, "uid", user.l("id"), "since", Store.now(), "until", System.currentTimeMillis());
            room.list("members").add(m);
        }
        m.put("until", m.l("until") + price.l("days") * 86_400_000L);
        return m;
    }

    private static List<Rec> members(Rec room, String kind) {
        List<Rec> rows = new ArrayList<>();
        for (Rec m : room.<Rec>list("members")) {
            if (m.s("kind").equals(kind) && m.l("until") > System.currentTimeMillis()) {
                rows.add(m);
            }
        }
        return rows;
    }

    /** UserInFansClubDataResponseBean */
    private static Object fansCardInfo(Req r) {
        Rec user = S.user(r.l("fansId")) != null ? S.user(r.l("fansId")) : LiveApi.me(r);
        Rec room = LiveApi.room(r.l("actorId"));
        Rec m = member(r.s("actorId"), "fans", user);
        Rec actor = S.user(room.l("actorId"));
        return Rec.of("joined", m != null, "fansCardName", AppApi.str(actor.s("nickname")), "cardLevel", m == null ? 0 : 1,
                "headerImageOriginal", actor.s("avatar"), "chargeCoinBalance", user.l("coins"), "corpType", 0,
                "expireDate", m == null ? "" : new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(m.l("until"))),
                "corpMemberNum", members(room, "fans").size());
    }

    /** JoinFansClubResponseBean: sendCode 0 joined (or renewed), 2 not enough balance. */
    private static Object joinFansClub(Req r) {
        Rec user = LiveApi.me(r);
        Rec room = LiveApi.room(r.l("actorId"));
        try {
            join(room, user, "fans", "fans");
        } catch (Fail fail) {
            if (fail.code == 400 && "余额不足".equals(fail.getMessage())) {
                return Rec.of("sendCode", 2, "message", fail.getMessage(), "addExp", 0);
            }
            throw fail;
        }
        return Rec.of("sendCode", 0, "message", "", "addExp", price("fans").l("price"));
    }

    /** FansClubListResponseBean: the members, and the viewer's place among them. */
    private static Object fansClubList(Req r) {
        Rec room = LiveApi.room(r.l("actorId"));
        Rec viewer = LiveApi.user(r);
        List<Rec> rows = new ArrayList<>();
        int rank = 0;
        for (Rec m : members(room, "fans")) {
            Rec u = S.user(m.l("uid"));
            rows.add(Rec.of("id", u.l("id"), "nickName", u.s("nickname"), "headerImageOriginal", u.s("avatar"),
                    "joinedDate", m.s("since"), "corpType", 0, "cardLevel", 1, "userLevel", 0, "fansCardName", S.user(room.l("actorId")).s("nickname")));
            if (viewer != null && u.l("id") == viewer.l("id")) {
                rank = rows.size();
            }
        }
        return Rec.of("datas", rows, "corpMemberNum", rows.size(), "curRank", rank, "joined", rank > 0,
                "headerImageOriginal", viewer == null ? "" : viewer.s("avatar"), "intimacyDiffToPre", 0);
    }

    /** UserInGuardianClubInfoResponseBean: the viewer's three guardian tiers (status 1 in force). */
    private static Object guardInfo(Req r) {
        Rec user = S.user(r.l("userId")) != null ? S.user(r.l("userId")) : LiveApi.me(r);
        Rec room = LiveApi.room(r.l("actorId"));
        Rec info = Rec.of("actorGuarderCount", members(room, "guard1").size() + members(room, "guard2").size() + members(room, "guard3").size(),
                "glamour", room.l("glamour"), "isGuarder", false);
        String[] tiers = {"silver", "gold", "diamond"};
        for (int i = 0; i < tiers.length; i++) {
            Rec m = member(room.s("actorId"), "guard" + (i + 1), user);
            info.put(tiers[i] + "Status", m == null ? 0 : 1);
            info.put(tiers[i] + "ExpireTime", m == null ? "" : new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(m.l("until"))));
            info.put(tiers[i] + "LeftDays", m == null ? 0 : (int) ((m.l("until") - System.currentTimeMillis()) / 86_400_000L));
            info.put(tiers[i] + "MedalStatus", m != null);
            if (m != null) {
                info.put("isGuarder", true);
            }
        }
        return info;
    }

    private static Object guard(Req r) {
        Rec user = LiveApi.me(r);
        Rec room = LiveApi.room(r.l("actorId"));
        int level = r.i("guardAngelLevel");
        if (level < 1 || level > 3) {
            throw new Fail(400, "守护类型错误");
        }
        Rec m = join(room, user, "guard" + level, String.valueOf(level));
        return Rec.of("guardAngelLevel", level, "expireTime", m.l("until"));
    }

    private static Object guarders(Req r) {
        Rec room = LiveApi.room(r.l("actorId"));
        List<Rec> rows = new ArrayList<>();
        for (int level = 3; level >= 1; level--) {
            for (Rec m : members(room, "guard" + level)) {
                Rec u = S.user(m.l("uid"));
                rows.add(Rec.of("userId", u.l("id"), "nickName", u.s("nickname"), "headerImageOriginal", u.s("avatar"), "guardAngelLevel", level));
            }
        }
        return Rec.of("list", rows);
    }

    // ---------------------------------------------------------------- red packets

    /** Sends a red packet into the room: paid from coins now, split into count shares, told to the room. */
    private static Object sendRedPacket(Req r) {
        Rec user = LiveApi.me(r);
        Rec room = LiveApi.room(r.l("roomId"));
        long total = r.l("totalMoney");
        int count = r.i("count");
        if (total <= 0 || count <= 0 || count > total) {
            throw new Fail(400, "红包金额或个数不正确");
        }
        if (!pay(user, total)) {
            throw new Fail(502, "余额不足");
        }
        int type = r.i("redEnvelopType");
        long delay = type == 2 ? 60_000L : 0;
        Rec packet = Rec.of("redEnvelopId", (int) S.nextId(), "roomId", room.l("roomId"), "senderId", user.l("id"), "type", type,
                "limitType", r.i("limitType"), "passVerify", AppApi.str(r.s("passVerify")), "totalMoney", total, "quantity", count,
                "left", total, "opensAt", System.currentTimeMillis() + delay, "records", new ArrayList<Rec>(), "source", 0);
        room.list("redPackets").add(packet);
        Rec notice = Rec.of("redEnvelopId", packet.i("redEnvelopId"), "type", type, "limitType", packet.i("limitType"), "source", 0,
                "passVerify", packet.s("passVerify"), "robLeftTime", GRAB_SECONDS, "ttl", delay / 1000, "liveType", 1);
        tell(room, MessageType.MessageTypeRedPacketNew, Rec.of("userId", user.s("id"), "userName", user.s("nickname"),
                "headImg", user.s("avatar"), "roomRedEnvelop", notice));
        return new Rec();
    }

    private static Rec packet(Req r) {
        for (Rec room : S.rooms.values()) {
            for (Rec packet : room.<Rec>list("redPackets")) {
                if (packet.l("redEnvelopId") == r.l("redEnvelopId")) {
                    return packet;
                }
            }
        }
        throw new Fail(404, "红包不存在");
    }

    /** RobRedPacketResponseBean: whether the user may grab it, and (rob) the share grabbed. */
    private static Object redPacket(Req r, boolean rob) {
        Rec user = LiveApi.me(r);
        Rec packet = packet(r);
        Rec sender = S.user(packet.l("senderId"));
        List<Rec> records = packet.list("records");
        Rec mine = null;
        for (Rec record : records) {
            mine = record.l("userId") == user.l("id") ? record : mine;
        }
        String reason = mine != null ? "你已经抢过这个红包了"
                : records.size() >= packet.i("quantity") ? "手慢了，红包已抢完"
                : System.currentTimeMillis() < packet.l("opensAt") ? "红包还未开抢"
                : packet.i("type") == 0 && !packet.s("passVerify").equals(AppApi.str(r.s("passVerify"))) ? "口令不正确"
                : packet.i("limitType") == 1 && !S.follows(user.l("id"), packet.l("roomId")) ? "关注主播后才能抢" : "";
        Rec answer = Rec.of("isQualified", reason.isEmpty(), "reason", reason, "isRobed", mine != null, "totalNum", records.size(),
                "quantity", packet.i("quantity"), "totalMoney", packet.l("totalMoney"), "limitType", packet.i("limitType"),
                "type", packet.i("type"), "source", 0, "senderNickName", sender.s("nickname"),
                "senderHeaderImageOriginal", sender.s("avatar"), "money", mine == null ? 0 : mine.l("money"), "msg", "");
        if (rob && reason.isEmpty()) {
            int left = packet.i("quantity") - records.size();
            long share = left == 1 ? packet.l("left")
                    : packet.i("type") == 1 ? 1 + (long) (RANDOM.nextDouble() * (2.0 * packet.l("left") / left - 1))
                    : packet.l("left") / left;
            share = Math.max(1, Math.min(share, packet.l("left") - (left - 1)));
            packet.put("left", packet.l("left") - share);
            records.add(Rec.of("userId", user.l("id"), "nickName", user.s("nickname"), "headerImageOriginal", user.s("avatar"),
                    "money", share, "robTime", Store.now()));
            user.put("coins", user.l("coins") + share);
            answer.with("money", share).with("isRobed", true).with("totalNum", records.size()).with("msg", "抢到" + share + "金币");
            if (records.size() == packet.i("quantity")) {
                tell(LiveApi.room(packet.l("roomId")), MessageType.MessageTypeRedPacketOver,
                        Rec.of("robRedEnvelopOver", Rec.of("singleValue", packet.i("redEnvelopId"))));
            }
        }
        answer.put("recordList", records);
        return answer;
    }

    private static Object redPacketRecords(Req r) {
        Rec packet = packet(r);
        Rec sender = S.user(packet.l("senderId"));
        return Rec.of("recordList", packet.list("records"), "totalNum", packet.list("records").size(), "quantity", packet.i("quantity"),
                "totalMoney", packet.l("totalMoney"), "senderNickName", sender.s("nickname"), "senderHeaderImageOriginal", sender.s("avatar"));
    }

    /** RoomConfigResponseBean: the anchor's wishes and the red packet still open in the room. */
    private static Object roomConfig(Req r) {
        Rec room = LiveApi.room(r.l("roomId"));
        Rec config = Rec.of("wishList", wishes(room), "gameProgress", new ArrayList<>(), "roomActivites", new ArrayList<>());
        for (Rec packet : room.<Rec>list("redPackets")) {
            if (packet.list("records").size() < packet.i("quantity")) {
                config.put("redEnvelop", Rec.of("redEnvelopId", packet.i("redEnvelopId"), "type", packet.i("type"), "source", 0,
                        "limitType", packet.i("limitType"), "passVerify", packet.s("passVerify"),
                        "ttl", Math.max(0, (packet.l("opensAt") - System.currentTimeMillis()) / 1000),
                        "robLeftTime", Math.min(GRAB_SECONDS, GRAB_SECONDS - (System.currentTimeMillis() - packet.l("opensAt")) / 1000)));
            }
        }
        return config;
    }

    // ---------------------------------------------------------------- wishes

    /** WishListItemBean rows: each wish with the gift it names and how many have come. */
    private static List<Rec> wishes(Rec room) {
        List<Rec> rows = new ArrayList<>();
        for (Rec wish : room.<Rec>list("wishes")) {
            Rec gift = S.catalogItem("liveGifts", "id", wish.s("giftId"));
            rows.add(wish.pick("wishId", "giftId", "requiredNum", "actualNum", "repaymentWay")
                    .with("giftName", gift == null ? "" : gift.s("giftName")).with("giftImg", gift == null ? "" : AppApi.str(gift.s("giftImage")))
                    .with("contributionList", new ArrayList<>()));
        }
        return rows;
    }

    /** The anchor's wishes, as sent (a wish with a wishId is updated); each names a gift of the catalog and a count. */
    private static Object addWishes(Req r) {
        Rec room = LiveApi.room(LiveApi.me(r).l("id"));
        for (Rec wish : Json.recs(r.json)) {
            if (S.catalogItem("liveGifts", "id", wish.s("giftId")) == null || wish.l("requiredNum") <= 0) {
                throw new Fail(400, "请选择礼物和数量");
            }
            Rec kept = null;
            for (Rec old : room.<Rec>list("wishes")) {
                kept = old.l("wishId") == wish.l("wishId") && wish.l("wishId") != 0 ? old : kept;
            }
            if (kept == null) {
                kept = Rec.of("wishId", S.nextId(), "actualNum", 0L);
                room.list("wishes").add(kept);
            }
            kept.put("giftId", wish.s("giftId"));
            kept.put("requiredNum", wish.l("requiredNum"));
            kept.put("repaymentWay", AppApi.str(wish.s("repaymentWay")));
        }
        return Rec.of("data", wishes(room));
    }

    private static Object removeWish(Req r) {
        Rec room = LiveApi.room(LiveApi.me(r).l("id"));
        room.<Rec>list("wishes").removeIf(w -> w.l("wishId") == r.l("wishId"));
        return Rec.of("data", wishes(room));
    }

    // ---------------------------------------------------------------- link-mic

    /** A viewer asks the anchor to link mics: queued, and the anchor is told. */
    private static Object lmApply(Req r) {
        Rec user = LiveApi.me(r);
        Rec room = LiveApi.room(r.l("actorId"));
        if (!room.b("living")) {
            throw new Fail(400, "主播不在直播");
        }
        List<Rec> applies = room.list("lmApplies");
        applies.removeIf(a -> a.l("userId") == user.l("id"));
        applies.add(Rec.of("userId", user.l("id"), "nickName", user.s("nickname"), "headerImageOriginal", user.s("avatar"),
                "roomId", room.l("roomId"), "userLevel", 0, "actorGrade", "0", "wLevel", "0", "glamour", 0));
        tell(room, MessageType.MessageTypeNewJoinLiveApply, Rec.of("userId", user.s("id"), "userName", user.s("nickname"), "headImg", user.s("avatar")));
        return new Rec();
    }

    /** The viewer withdraws, or the anchor declines (userId is the viewer). */
    private static Object lmCancel(Req r) {
        Rec room = LiveApi.room(r.l("actorId"));
        room.<Rec>list("lmApplies").removeIf(a -> a.l("userId") == r.l("userId"));
        return new Rec();
    }

    private static Rec lmWaiting(Rec room) {
        List<Rec> applies = room.list("lmApplies");
        return Rec.of("applyAmount", applies.size(), "firstHeaderImage", applies.isEmpty() ? "" : applies.get(0).s("headerImageOriginal"));
    }

    /** The anchor agrees: the viewer leaves the queue and links (told to the room), with an address to push to. */
    private static Object lmAgree(Req r) {
        Rec anchor = LiveApi.me(r);
        Rec room = LiveApi.room(anchor.l("id"));
        boolean applied = room.<Rec>list("lmApplies").removeIf(a -> a.l("userId") == r.l("userId"));
        if (!applied) {
            throw new Fail(400, "对方已取消申请");
        }
        room.put("lmUser", r.l("userId"));
        tell(room, MessageType.MessageTypeAnchorToAnchorJoinLiveAcceptOrReject, Rec.of("userId", r.s("userId"), "msg", "1"));
        return Rec.of("pushStreamAddress", "room" + room.l("roomId") + "-" + r.l("userId"));
    }

    private static Object lmEnd(Req r) {
        Rec room = LiveApi.room(r.l("actorId"));
        if (room.l("lmUser") == r.l("userId")) {
            room.remove("lmUser");
            tell(room, MessageType.MessageTypeEndJoinLive, Rec.of("userId", r.s("userId")));
        }
        return new Rec();
    }

    /** Tells everyone in the room (over the IM server stand-in). */
    private static void tell(Rec room, MessageType type, Rec body) {
        ImServer im = ImServer.get();
        long roomId = room.l("roomId");
        String json = Json.write(body);
        if (im != null) {
            TELL.execute(() -> im.roomNotice(roomId, type, json));
        }
    }
}
