/*
 * Answers the app's API calls from shared in-memory state: create registers each path on a Backend
 * with a handler that takes the request and returns a record, a list or a page, or throws Fail
 * with a code the app reacts to. Nearly every handler starts with me, which finds the caller by
 * the token header, so a session from login or register must come first. Handlers read and change
 * the lists and maps of one Store, which carries accounts, follows, posts, payments and the ledger
 * from call to call. Paid actions go through allowance and S.spend, with earn crediting the
 * receiver. Gifts, commands and bottle tips reach other users through the IM server on a separate
 * thread.
 */
package server;

import com.google.gson.JsonElement;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app backend (property app.api.url): every path of com.yz.zl.apiservice.AppApiService,
 * com.yz.baselib.apiservice.CommonApiService and com.netease.nim.avchatkit.ext.AVChatApiService, in the
 * envelope of com.yz.baselib.net.BaseResponse (status 0 on success). It answers from the {@link Store}:
 * accounts made by register, and what the app sent since. The codes it refuses with are those the app's
 * presenters and screens check: 103 phone not registered, 502 not enough diamonds, 1008/520/521
 * free uses spent for today (the request is sent again with type 1 to pay), 1005 confirm the cost,
 * 1007 no WeChat id, 1002 paid by non-VIP users (each time, or past the day's free uses), 523 no bottle to
 * pick, 401 not logged in, 403 account disabled (field "disabled" of the account holds the reason), 505 identity
 * not verified, 510 a non-VIP man writing to a second woman. Prices and daily free uses are those the app's own
 * dialogs state.
 */
public final class AppApi {
    /**
     * The one Store every handler works on, so whatever a request writes (accounts, tokens,
     * counts, purchases) is what later requests read.
     */
    private static final Store S = Store.get();

    private AppApi() {
    }

    /**
     * Builds the backend that answers in the STATUS envelope and registers every route on it; the
     * handlers share nothing but the Store.
     */
    public static Backend create() {
        // The on method is overridden so that each route added through it is wrapped: the real
        // handler runs first, and a Fail it throws leaves the loop below unreached, so a refused
        // call counts for no task.
        Backend b = new Backend("app", Backend.STATUS) {
            /** Each route, once answered, counts for the asking account toward the tasks (catalog "tasks") whose "path" it is. */
            @Override
            public Backend on(String method, String path, Handler handler) {
                return super.on(method, path, r -> {
                    Object answer = handler.handle(r);
                    // The caller is looked up again by the token header after the handler, without
                    // me, so a request with no valid token counts for nobody instead of failing
                    // here.
                    Rec user = S.userBy("token", r.header("token"));
                    for (Rec task : catalog("tasks")) {
                        // Matching uses the path as registered, placeholder included: a task on
                        // the video upload must name the pattern ending in {style}, not a concrete
                        // path ending in /2.
                        if (user != null && path.equals(task.s("path"))) {
                            // The first call stores 1 and each later one adds 1, so after three
                            // answered calls the key holds 3; values under task keys must stay
                            // Integer for this cast and the one in tasks.
                            S.values.merge(taskKey(user, task), 1, (done, one) -> (Integer) done + 1);
                        }
                    }
                    return answer;
                });
            }
        };
        // start, login, register, account
        b.get("/paradisesc/api/index/checkVersion", AppApi::checkVersion);
        // Installs are reported before any login, so this report carries no account.
        b.get("/paradisesc/api/index/install", r -> add(S.reports, Rec.of("kind", "install", "time", Store.now())));
        // Calls me, so an openApp without a valid token fails with 401 instead of being reported.
        b.get("/paradisesc/api/index/openApp", r -> add(S.reports, Rec.of("kind", "openApp", "uid", me(r).l("id"), "ifFirst", r.i("ifFirst"), "time", Store.now())));
        b.get("/paradisesc/api/getVersionChannelStatus", r -> Rec.of("versionChannelStatus", "0"));
        // messageTipTime: above 0 the main screen shows the new-message tip card (the app's own default, SettingsBean)
        b.get("/paradisesc/api/index/settings", r -> Rec.of("cleanNetUrl", "", "messageTipTime", 5));
        b.get("/paradisesc/api/sendCode", AppApi::sendCode);
        b.get("/paradisesc/api/codeVerify", AppApi::codeVerify);
        b.post("/paradisesc/api/userLogin", AppApi::login);
        b.post("/paradisesc/api/userInfoRegister", AppApi::register);
        // a suggested nickname, drawn at random
        b.get("/paradisesc/api/getNickname", r -> Rec.of("man", "用户" + (100000 + new java.util.Random().nextInt(900000)),
                "women", "用户" + (100000 + new java.util.Random().nextInt(900000))));
        // the live login's LoginApiService.yequScale comes here (app base URL) and reads the live envelope
        b.get("/paradisesc/api/index/yequScale", r -> Backend.Raw.json(Backend.CODE.ok(r, LiveApi.scale())));
        // The logout path runs cancelAccount, which deletes the account itself together with its
        // follows, albums, posts and appointments.
        b.get("/paradisesc/api/logout", AppApi::cancelAccount);
        // Both imIdToken and imToken carry the stored imToken, so either field name gets the same
        // value.
        b.get("/paradisesc/api/getImId", r -> Rec.of("imId", me(r).l("imId"), "imIdToken", me(r).s("imToken"), "imToken", me(r).s("imToken")));
        b.get("/chat/yx/getToken", r -> Rec.of("yxToken", me(r).s("yxToken")));
        // profile
        b.get("/paradisesc/api/user/getUserInfo", r -> mine(me(r)));
        b.post("/paradisesc/api/user/updateUserInfo", AppApi::updateUserInfo);
        b.post("/paradisesc/api/index/updateSite", AppApi::updateSite);
        b.get("/paradisesc/api/user/getAvatarCheckStatus", r -> me(r).pick("avatarCheckStatus"));
        // These three routes differ only in how the person is found: by uid, yxId or imId; found
        // turns a miss into 404 before detail runs.
        b.get("/paradisesc/api/user/getOtherUserInfo", r -> detail(other(r.l("uid")), me(r)));
        b.get("/paradisesc/api/user/getOtherUserInfoForYxId", r -> detail(found(S.userBy("yxId", r.s("yxId"))), me(r)));
        b.get("/paradisesc/api/user/getOtherUserInfoForImId", r -> detail(found(S.userBy("imId", r.s("imId"))), me(r)));
        b.get("anchorInfo", r -> Rec.of("imId", other(r.l("anchorUid")).s("imId")));
        b.get("/paradisesc/api/getCallSwitchStatus", AppApi::callSwitchStatus);
        b.post("/paradisesc/api/updateCallSwitch", AppApi::updateCallSwitch);
        // The remark is kept under a key remark:<caller id>:<uid>, one per pair; saving again
        // overwrites it.
        b.get("/paradisesc/api/saveUserRemark", r -> put("remark:" + me(r).l("id") + ":" + r.l("uid"), r.s("remark")));
        b.get("/paradisesc/api/myGradeInfo", AppApi::gradeInfo);
        b.get("/paradisesc/api/mission/getMissionList", AppApi::tasks);
        // verification
        b.post("/paradisesc/api/auth/uploadUserAuth", AppApi::uploadIdentity);
        b.get("/paradisesc/api/auth/getVideoAuth/{style}", r -> videoAuthInfo(me(r), r.i("style")));
        b.post("/paradisesc/api/auth/uploadVideoAuth/{style}", AppApi::uploadVideoAuth);
        // Both answers are booleans drawn from the 0/1 flags uploadVideoAuth sets: videoAuth for
        // every style but 2, inviteVideoAuth for style 2.
        b.get("/paradisesc/api/auth/videoAuthStatus", r -> Rec.of("authVideoStatus", me(r).i("videoAuth") == 1,
                "prueAuthVideoStatus", me(r).i("inviteVideoAuth") == 1));
        // people
        b.get("/paradisesc/api/index/nearByList", AppApi::nearby);
        b.get("/paradisesc/api/index/followList", AppApi::followList);
        b.get("/paradisesc/api/index/getUserTagListForWoman", AppApi::relationList);
        // For men the tag list is simply every other account in the order others gives, without
        // the relation filter the women's route applies.
        b.get("/paradisesc/api/index/getUserTagListForMan", r -> commons(r, me(r)));
        b.get("/paradisesc/api/index/goddessList", AppApi::goddessList);
        b.get("/paradisesc/api/index/matchList", AppApi::matchList);
        b.post("/paradisesc/api/index/chooseUserList", AppApi::chooseUserList);
        b.post("/paradisesc/api/index/matching", AppApi::matching);
        b.get("/paradisesc/api/index/getIndexTabList", r -> catalog("tags"));
        b.get("/paradisesc/api/index/choose-tag", AppApi::chooseTags);
        b.get("/paradisesc/api/index/getbannerList", r -> catalog("banners"));
        b.get("/paradisesc/api/user/getUserBanner", r -> Rec.of("albums", albumsOf(other(r.l("uid")), me(r))));
        b.get("/paradisesc/api/follow", AppApi::follow);
        b.get("/paradisesc/api/saveBlackRecord", AppApi::saveBlack);
        b.get("/paradisesc/api/chat/blackType", AppApi::blackType);
        // The report keeps every field of the body as sent, plus the caller's id and the time.
        b.post("/paradisesc/api/reportUser", r -> add(S.reports, r.rec().with("uid", me(r).l("id")).with("createTime", Store.now())));
        b.get("/paradisesc/api/chat/getAutoSayHelloUser", AppApi::autoSayHelloUsers);
        b.get("/paradisesc/api/chat/autoSayHello", AppApi::autoSayHello);
        b.get("/paradisesc/api/chat/sayHello", AppApi::sayHello);
        b.get("/paradisesc/api/shop/getPayFriends", AppApi::payFriends);
        // album
        b.get("/paradisesc/api/user/getUserAlbumList", r -> myAlbums(me(r)));
        b.post("/paradisesc/api/user/saveUserAlbum", AppApi::saveAlbum);
        b.get("/paradisesc/api/user/deleteUserAlbum", AppApi::deleteAlbums);
        b.get("/paradisesc/api/user/otherAlbum", r -> Rec.of("avatar", other(r.l("uid")).s("avatar"), "albums", albumsOf(other(r.l("uid")), me(r))));
        b.get("/paradisesc/api/recharge/buy/albumList", AppApi::buyAlbum);
        // chat and paid actions
        b.get("/paradisesc/api/messageConsumeFreeOne", AppApi::chatConsume);
        b.get("/paradisesc/api/messageConsume", AppApi::chatConsume);
        b.get("/paradisesc/api/sendMessage", AppApi::femaleSendMessage);
        b.get("/paradisesc/api/chat/detection", r -> add(S.reports, Rec.of("kind", "detection", "uid", me(r).l("id"), "objectKey", r.s("objectKey"), "time", Store.now())));
        b.post("/paradisesc/api/chat/privateMsg/save", AppApi::savePrivate);
        b.get("/paradisesc/api/chat/privateConsume", AppApi::privateConsume);
        b.post("/paradisesc/api/recharge/accountConsume", AppApi::accountConsume);
        b.get("/paradisesc/api/getNoReadCount", AppApi::unread);
        // The time stored here is what unread compares against for this message type.
        b.get("/paradisesc/api/updateMessageReadType", r -> put("read:" + me(r).l("id") + ":" + r.i("msgType"), Store.now()));
        // System notices have their own read key, ending in sys, which only this route sets.
        b.post("message/read", r -> put("read:" + me(r).l("id") + ":sys", Store.now()));
        // The page number goes to Store.page as sent, unlike the shop routes, which subtract 1
        // first.
        b.get("/paradisesc/api/sysMessageList", r -> Store.page(catalog("sysMessages"), r.i("page"), 20));
        b.get("/paradisesc/api/playMessageList", AppApi::dateMessages);
        b.get("/paradisesc/api/dynamicMessageList", AppApi::postMessages);
        b.get("/paradisesc/api/index/answer", AppApi::answerQuestion);
        b.get("/paradisesc/api/chat/quickReply/getList", r -> mine(S.quickReplies, me(r)));
        b.post("/paradisesc/api/chat/quickReply/save", AppApi::saveQuickReply);
        b.get("/paradisesc/api/chat/quickReply/delete", r -> remove(S.quickReplies, me(r), r.l("id")));
        b.get("/paradisesc/api/chat/seeFaceButton", r -> Rec.of("show", true));
        b.post("/paradisesc/api/recharge/seeFace", AppApi::seeFace);
        // gifts, commands, backpack
        b.get("/paradisesc/api/getLuckyPropList", r -> catalog("gifts"));
        b.post("/paradisesc/api/useLuckyProp", AppApi::sendProp);
        b.get("/paradisesc/api/getPackageList", r -> mine(catalog("packs"), me(r)));
        b.post("/paradisesc/api/usePackageProp", AppApi::usePackProp);
        b.post("/paradisebj/api/sendGift", AppApi::askGift);
        // Math.max keeps propNum at least 1, so a missing or zero count sends one gift.
        b.get("chat/sendGift", r -> sendGift(me(r), r.l("toUid"), r.s("propId"), Math.max(1, r.i("propNum"))));
        b.get("/paradisesc/api/getCommandList", AppApi::commandsOf);
        b.get("/paradisesc/api/getMyCommandList", r -> myCommands(me(r)));
        b.get("/paradisesc/api/getPropCommandList", r -> catalog("commandStore"));
        b.post("/paradisesc/api/editMyCommand", AppApi::editCommand);
        // Only the caller's own command with that myCommandId is removed; an id belonging to
        // someone else matches nothing and the call still succeeds.
        b.get("/paradisesc/api/deleteMyCommand", r -> { S.commands.removeIf(c -> c.l("uid") == me(r).l("id") && c.l("myCommandId") == r.l("myCommandId")); return new Rec(); });
        // calls and games
        b.get("/paradisesc/api/callResult", r -> add(S.ledger, Rec.of("uid", me(r).l("id"), "kind", "call", "title", "通话",
                "amount", 0, "miss", r.b("miss"), "time", r.l("time"), "womanUid", r.l("womanUid"), "callType", r.i("callType"), "incomeTime", Store.now())));
        b.post("/paradisesc/api/game/match", AppApi::gameMatch);
        b.post("/paradisesc/api/game/createGoBangGame", AppApi::createGame);
        // The 10 diamonds are spent here; createGame only checks that the man holds them.
        b.post("/paradisesc/api/game/gameConsume", r -> { S.spend(me(r), 10, "五子棋"); return new Rec(); });
        b.post("/paradisesc/api/game/victory", AppApi::gameResult);
        b.get("/paradisesc/api/game/rankList", AppApi::gameRanks);
        // wallet
        b.get("/paradisesc/api/recharge/getDiamondEvents", r -> Rec.of("defaultPayment", "", "discount", 0, "discountInfo", "", "list", catalog("diamondEvents")));
        b.get("/paradisesc/api/recharge/vipList", r -> plans("vipPlans"));
        b.get("/paradisesc/api/recharge/nobleList", r -> plans("noblePlans"));
        // The number passed on becomes payType in payOrder: 1 gives the Alipay-style order string,
        // 2 the WeChat-style fields.
        b.get("/paradisesc/api/recharge/zfbBooking", r -> booking(r, 1));
        b.get("/paradisesc/api/recharge/wechatBooking", r -> booking(r, 2));
        b.get("/paradisesc/api/recharge/queryOrder", AppApi::queryOrder);
        b.get("/paradisesc/api/getMyIncomeStatistics", AppApi::incomeStatistics);
        b.get("/paradisesc/api/getMyIncomeList", r -> Store.page(ledger(me(r), "income"), r.i("page"), r.i("size")));
        b.get("/paradisesc/api/getMyWithdrawalList", r -> Store.page(ledger(me(r), "withdraw"), r.i("page"), r.i("size")));
        b.get("/paradisesc/api/incomeRule", r -> catalog("incomeRules"));
        b.get("/paradisesc/api/getWithdrawInfoForBank", AppApi::withdrawInfo);
        b.get("/paradisesc/api/withdrawForBank", AppApi::withdraw);
        b.post("/paradisesc/api/saveBankCard", AppApi::bindCard);
        b.post("/paradisesc/api/saveZfbInfo", r -> put("zfb:" + me(r).l("id"), r.rec()));
        // Registers three routes per bean colour: Sugar gives the kind sugarBean and paths such as
        // getSugarBeanReceiveList. The kind is both the ledger kind and the account field
        // beanStatistics reads as the balance, and it is a fresh variable on each pass, so every
        // lambda keeps its own colour.
        for (String bean : new String[]{"Sugar", "Red", "Green"}) {
            String kind = bean.toLowerCase() + "Bean";
            b.get("/paradisesc/api/get" + bean + "BeanReceiveList", r -> Store.page(beans(me(r), kind, true), r.i("page"), r.i("size")));
            b.get("/paradisesc/api/get" + bean + "BeanConsumeList", r -> Store.page(beans(me(r), kind, false), r.i("page"), r.i("size")));
            b.get("/paradisesc/api/getMy" + bean + "BeanStatistics", r -> beanStatistics(me(r), kind));
        }
        // appointments
        b.get("/paradisesc/api/playWith/tagList", r -> appointmentTypes());
        // TypeBean and HopeBean (PublishDateAct): the names alone
        b.get("/paradisesc/api/appointment/types", r -> Rec.of("list", names(appointmentTypes(), "meetType")));
        b.get("/paradisesc/api/appointment/anticipants", r -> Rec.of("list", names(catalog("anticipants"), "name")));
        b.get("/paradisesc/api/playWith/playWithList", AppApi::appointmentList);
        b.get("/paradisesc/api/appointment/getAppointmentList", AppApi::appointmentList);
        b.get("/paradisesc/api/appointment/getOtherAppointment", AppApi::appointmentsOf);
        b.get("/paradisesc/api/appointment/appointmentDetails", AppApi::appointmentDetail);
        b.post("/paradisesc/api/appointment/save", AppApi::publishAppointment);
        b.post("/paradisesc/api/appointment/invitation", AppApi::answerAppointment);
        b.get("/paradisesc/api/user/myAppointmentList", AppApi::myAppointments);
        b.get("/paradisesc/api/user/acceptAppointmentList", AppApi::acceptedAppointments);
        b.post("/paradisesc/api/user/delete/appointment/{id}", AppApi::deleteAppointment);
        // posts
        b.get("/paradisesc/api/dynamic/listV104", r -> posts(me(r), p -> true));
        b.get("/paradisesc/api/user/myDynamicList", r -> Store.page(posts(me(r), p -> p.l("uid") == me(r).l("id")), r.i("page"), 20));
        b.get("/paradisesc/api/dynamic/details", AppApi::postDetail);
        b.post("/paradisesc/api/dynamic/push", AppApi::publishPost);
        b.get("/paradisesc/api/dynamic/praise", AppApi::praise);
        b.post("/paradisesc/api/dynamic/comment/push", AppApi::comment);
        b.post("/paradisesc/api/user/delete/dynamic/{id}", AppApi::deletePost);
        // chat scripts (auto greeting, auto reply)
        b.get("/chat/api/chat/getChatTips", r -> Rec.of("tips", new ArrayList<>()));
        b.get("/chat/api/chat/getChatType", AppApi::scriptTypes);
        b.get("/chat/api/chat/getChatTypeInfo", AppApi::scriptList);
        b.get("/chat/api/chat/getChatDetail", AppApi::scriptDetail);
        b.post("/chat/api/chat/addChatBatch", AppApi::saveScripts);
        b.get("/chat/api/chat/getChatExample", r -> filter(catalog("scriptSamples"), x -> x.l("chatTypeId") == r.l("chatTypeId")));
        b.get("/chat/api/chat/delChat", AppApi::deleteScripts);
        // shop
        b.get("/shop/api/getGoodsList", r -> Store.page(catalog("goods"), r.i("page") - 1, 20)); // pages from 1 here (ShopFg)
        b.get("/shop/api/getGoodsInfo", r -> good(r.l("id")));
        b.get("/shop/api/getAddressList", r -> mine(S.addresses, me(r)));
        b.post("/shop/api/saveAddressInfo", AppApi::saveAddress);
        b.get("/shop/api/zfbBooking", r -> shopBooking(r, 1));
        b.get("/shop/api/wxBooking", r -> shopBooking(r, 2));
        b.post("/shop/api/orderBatch", AppApi::orderBatch);
        b.get("/shop/api/getOrderList", AppApi::orderList);
        b.get("/shop/api/getOrderInfo", r -> orderDetail(order(r.l("id"))));
        // bottles
        b.get("/paradisesc/api/bottle/count", AppApi::bottleCount);
        b.post("/paradisesc/api/bottle/throwBottle", AppApi::throwBottle);
        b.get("/paradisesc/api/bottle/pickBottle", AppApi::pickBottle);
        b.get("/paradisesc/api/bottle/fastPickBottle", AppApi::pickBottle);
        // invitations
        // the invite copy is the operator's (catalog "inviteCopy": picUrl, shareUrl, welfare, copywriting); the link names the inviter
        b.get("/paradisesc/api/mentorshipRecord/copywriting", r -> inviteCopy(r).pick("picUrl", "shareUrl", "welfare"));
        b.get("/paradisesc/api/mentorshipRecord/manInvitationCopywriting", r -> inviteCopy(r).pick("copywriting", "picUrl", "shareUrl"));
        b.get("/paradisesc/api/mentorshipRecord/list", AppApi::invitees);
        // Invitation rewards are the caller's ledger rows of kind invite, paged by 20 in stored
        // order.
        b.get("/paradisesc/api/mentorshipRecord/manInvitationList", r -> Store.page(filter(S.ledger,
                x -> x.l("uid") == me(r).l("id") && "invite".equals(x.s("kind"))), r.i("page"), 20));
        // logs
        b.post("/api/saveUserLog", r -> add(S.reports, r.rec().with("kind", "log").with("uid", me(r).l("id"))));
        return b;
    }

    // ---------------------------------------------------------------- account

    static Rec me(Req r) {
        // Order matters: an unknown token gives 401 before the disabled check, so 403 and its
        // reason reach only a request with the account's current token.
        Rec user = S.userBy("token", r.header("token"));
        if (user == null) {
            throw new Fail(401, "登录已失效，请重新登录");
        }
        if (user.s("disabled") != null) {
            // an account the backend disabled: the reason is the message
            throw new Fail(403, user.s("disabled"));
        }
        // Every authenticated call records the versionCode header on the account; parseInt turns a
        // malformed value into 0 rather than failing the call.
        if (r.header("versionCode") != null) {
            user.put("versionCode", parseInt(r.header("versionCode")));
        }
        return user;
    }

    static Rec other(long uid) {
        return found(S.user(uid));
    }

    static Rec found(Rec user) {
        if (user == null) {
            throw new Fail(404, "用户不存在");
        }
        return user;
    }

    private static Object checkVersion(Req r) {
        // the newest release published (catalog "releases": version, versionCode, updateList, url, forceUpdate)
        Rec newest = null;
        // Picks the release with the highest versionCode whatever the catalog order; on a tie the
        // earlier row stays.
        for (Rec release : catalog("releases")) {
            if (newest == null || release.l("versionCode") > newest.l("versionCode")) {
                newest = release;
            }
        }
        // An update is offered only when it is newer than the caller: with releases 10 and 12, a
        // client at 11 gets release 12 and a client at 12 gets the echo below. A missing header
        // parses as 0, so any release counts as newer.
        if (newest != null && newest.l("versionCode") > parseInt(r.header("versionCode"))) {
            return newest;
        }
        // No update: the client's own version is echoed with forceUpdate 0 and an empty list, and
        // an empty version string when the header is absent.
        return Rec.of("forceUpdate", 0, "updateList", new ArrayList<>(), "url", "",
                "version", r.header("version") == null ? "" : r.header("version"), "versionCode", parseInt(r.header("versionCode")));
    }

    private static Object sendCode(Req r) {
        String mobile = r.s("mobile");
        // The pattern is a 1 followed by ten digits, eleven in all; the check runs before any code
        // is sent.
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw new Fail(400, "手机号格式不正确");
        }
        S.sendCode(mobile);
        return Rec.of("mobile", mobile);
    }

    private static Object codeVerify(Req r) {
        if (!S.codeMatches(r.s("mobile"), r.s("code"))) {
            throw new Fail(400, "验证码错误");
        }
        return new Rec();
    }

    private static Object login(Req r) {
        String mobile = r.s("mobile", "phone");
        // The code is checked before the account lookup, so a number with a right code but no
        // account gets 103, which the app answers by registering.
        if (!S.codeMatches(mobile, r.s("code"))) {
            throw new Fail(400, "验证码错误");
        }
        Rec user = S.userBy("mobile", mobile);
        if (user == null) {
            throw new Fail(103, "用户未注册");
        }
        // Each login stores a fresh token on the account, replacing the one an earlier login
        // returned.
        user.put("token", S.newToken());
        return session(user);
    }

    private static Object register(Req r) {
        Rec fields = r.rec();
        String mobile = fields.s("mobile");
        String openId = fields.s("openId");
        // Two ways in: a mobile with its code, or, when no mobile is sent, a WeChat openId; each
        // refuses with 104 an identity an account already holds.
        if (mobile != null && !mobile.isEmpty()) {
            if (!S.codeMatches(mobile, fields.s("code"))) {
                throw new Fail(400, "验证码错误");
            }
            if (S.userBy("mobile", mobile) != null) {
                throw new Fail(104, "该手机号已注册");
            }
        } else if (openId == null || openId.isEmpty()) {
            throw new Fail(400, "请先验证手机号");
        } else if (S.userBy("openId", openId) != null) {
            throw new Fail(104, "该微信已注册");
        }
        // code and token are taken out before createUser, so neither the verification code nor a
        // token the client sent is stored on the new account.
        for (String field : new String[]{"code", "token"}) {
            fields.remove(field);
        }
        // The sex check comes after the duplicate checks, so 104 wins over 400 when both apply.
        if (fields.l("sex") != 1 && fields.l("sex") != 2) {
            throw new Fail(400, "请选择性别");
        }
        return session(S.createUser(fields));
    }

    /** RegisterBean: what the app keeps after login or register. */
    private static Rec session(Rec user) {
        return user.pick("uid", "mobile", "token", "imToken", "imId", "yxId", "yxToken", "sex", "openId")
                .with("serviceId", S.serviceAccount().l("imId")); // RegisterBean.getKfImId reads serviceId
    }

    private static Object cancelAccount(Req r) {
        Rec user = me(r);
        long uid = user.l("id");
        S.users.remove(uid);
        // Follows are dropped in both directions, so no list shows a follow of the removed
        // account.
        S.follows.removeIf(f -> f.l("uid") == uid || f.l("toUid") == uid);
        S.albums.removeIf(a -> a.l("uid") == uid);
        S.posts.removeIf(p -> p.l("uid") == uid);
        S.appointments.removeIf(a -> a.l("uid") == uid);
        return new Rec();
    }

    private static Object updateUserInfo(Req r) {
        Rec user = me(r);
        Rec fields = r.rec();
        // Only the listed fields are copied, and only when present, so a partial update leaves the
        // rest as they were.
        for (String field : new String[]{"nickname", "birthday", "profession", "education", "height", "marital",
                "signature", "wechatId", "hobbies", "age"}) {
            if (fields.get(field) != null) {
                user.put(field, fields.get(field));
            }
        }
        // A birthday recomputes age after the loop, so it overrides any age sent in the same
        // request.
        if (fields.get("birthday") != null) {
            user.put("age", Store.age(fields.s("birthday")));
        }
        // media turns an uploaded key into its URL first, so the comparison is against the stored
        // form and sending the current avatar again changes nothing.
        if (fields.get("avatar") != null && !media(fields.s("avatar")).equals(user.s("avatar"))) {
            // a new avatar waits for review (status 0; 1: none waiting); the one shown stays until then
            user.put("pendingAvatar", media(fields.s("avatar")));
            user.put("avatarCheckStatus", 0);
            // A first avatar is shown at once as well as held for review.
            if (user.s("avatar").isEmpty()) {
                user.put("avatar", media(fields.s("avatar")));
            }
        }
        return new Rec();
    }

    private static Object updateSite(Req r) {
        Rec user = me(r);
        // Each field falls back to the stored value, so a request with only city keeps the old
        // coordinates.
        user.put("city", r.s("city", user.s("city")));
        user.put("longitude", r.s("longitude", user.s("longitude")));
        user.put("latitude", r.s("latitude", user.s("latitude")));
        return new Rec();
    }

    private static Object callSwitchStatus(Req r) {
        // Whose switches: the yxId account if one is sent, else uid when above 0, else the caller;
        // only the last case calls me, so the first two need no login.
        Rec user = r.has("yxId") ? found(S.userBy("yxId", r.s("yxId"))) : r.l("uid") > 0 ? other(r.l("uid")) : me(r);
        return user.pick("videoAuth", "videoSwitch", "voiceSwitch", "identityAuth");
    }

    private static Object updateCallSwitch(Req r) {
        // callType 1 sets the voice switch; any other value sets the video switch.
        me(r).put(r.i("callType") == 1 ? "voiceSwitch" : "videoSwitch", r.i("status"));
        return new Rec();
    }

    /**
     * LevelInfoResponseBean: the experience is the diamonds the account spent; the grade reached, its experience
     * (last) and the next grade's come from the level table (catalog "levels": grade, experience, ascending). At the
     * top grade the bar runs from the grade below to what was spent, full.
     */
    private static Object gradeInfo(Req r) {
        Rec user = me(r);
        long spent = 0;
        // Experience is the sum of diamond rows with negative amounts, turned positive: spending
        // 30 and then 20 gives 50. Zero and positive rows add nothing.
        for (Rec entry : S.ledger) {
            if (entry.l("uid") == user.l("id") && "diamond".equals(entry.s("kind")) && entry.l("amount") < 0) {
                spent -= entry.l("amount");
            }
        }
        Rec below = null;
        Rec level = Rec.of("grade", 0, "experience", 0);
        Rec next = null;
        // Rows must ascend by experience: each row reached moves the previous one into below, and
        // the first row not reached becomes next. With levels at 100, 300 and 600 and 350 spent:
        // the grade of 300, last 300, next 600, ifMax 0.
        for (Rec row : catalog("levels")) {
            if (row.l("experience") <= spent) {
                below = level;
                level = row;
            } else if (next == null) {
                next = row;
            }
        }
        // At the top (700 spent in the example) next is null, so last is the grade below (300) and
        // nextExperience is the larger of 700 and 600; under 100 spent the grade stays 0 with last
        // 0.
        Rec last = next == null && below != null ? below : level;
        return Rec.of("grade", level.i("grade"), "avatar", user.s("avatar"), "experience", spent,
                "nextExperience", next == null ? Math.max(spent, level.l("experience")) : next.l("experience"), "lastExperience", last.l("experience"),
                "ifMax", next == null ? 1 : 0, "rightsList", catalog("levelRights"));
    }

    private static Object uploadIdentity(Req r) {
        Rec user = me(r);
        // The three pictures are stored as URLs and identityAuth set to 1; the appointment routes
        // accept only 2.
        user.put("identityPics", media(r.rec(), "avatar", "idFrontPic", "idBackPic"));
        user.put("identityAuth", 1);
        return new Rec();
    }

    private static Object uploadVideoAuth(Req r) {
        Rec user = me(r);
        int style = r.i("style");
        Rec info = videoInfo(user, style); // a slot not sent again keeps what it held
        // Only fields present in the body replace the slot's, each turned into a URL.
        info.putAll(media(r.rec(), "backgroundPic", "backgroundVideo", "inviteVideo"));
        user.put("videoAuth" + style, info);
        // Style 2 marks the invite video as done and every other style the ordinary video auth;
        // the slot itself is kept per style under videoAuth plus the number, e.g. videoAuth1.
        user.put(style == 2 ? "inviteVideoAuth" : "videoAuth", 1);
        return new Rec();
    }

    private static Object videoAuthInfo(Rec user, int style) {
        Object sent = user.get("videoAuth" + style);
        Rec info = sent instanceof Rec ? (Rec) sent : new Rec();
        // Missing fields come back as empty strings, never null.
        return Rec.of("backgroundPic", str(info.s("backgroundPic")), "backgroundVideo", str(info.s("backgroundVideo")),
                "inviteVideo", str(info.s("inviteVideo")));
    }

    /** MyTaskBean: the tasks, each finished for this account once its path was asked "times" times (1 if unset). */
    private static Object tasks(Req r) {
        Rec viewer = me(r);
        List<Rec> rows = new ArrayList<>();
        for (Rec task : catalog("tasks")) {
            // A task with times unset or 0 needs one call; with times 3 and a count of 2 it is not
            // finished. A key never counted reads as 0.
            rows.add(task.pick("content", "diamondAmount", "id", "name", "url")
                    .with("finish", (Integer) S.values.getOrDefault(taskKey(viewer, task), 0) >= Math.max(1, task.i("times"))));
        }
        // unFinishedAmount counts the rows whose finish came out false.
        return Rec.of("list", rows, "unFinishedAmount", filter(rows, x -> !x.b("finish")).size());
    }

    /** Where a task's count is kept: per account, and per day for a "daily" task. */
    private static String taskKey(Rec user, Rec task) {
        // Account 7 and task share give task:7:share; a daily task appends a colon and
        // Store.today(), so its count starts over each day.
        return "task:" + user.l("id") + ":" + task.s("id") + (task.b("daily") ? ":" + Store.today() : "");
    }

    // ---------------------------------------------------------------- views of people

    /** MineResponseBean */
    static Rec mine(Rec u) {
        // After pick, grade is replaced by its string form, missing expirations become empty
        // strings, and a date-only birthday of 10 characters (yyyy-MM-dd) gets a midnight time
        // appended.
        return u.pick("id", "avatar", "nickname", "age", "sex", "height", "birthday", "marital", "income", "signature",
                "education", "hobbies", "profession", "wechatId", "audioPrice", "videoPrice", "diamond", "sugarBean",
                "redBean", "greenBean", "vip", "noble", "videoAuth", "identityAuth", "checkStatus", "medal")
                .with("grade", u.s("grade")).with("expiration", str(u.s("expiration")))
                .with("birthday", str(u.s("birthday")).length() == 10 ? u.s("birthday") + " 00:00:00" : str(u.s("birthday")))
                .with("nobleExpiration", str(u.s("nobleExpiration"))).with("surplusTimep", u.l("surplusTimep"))
                .with("noblePlusTimep", u.l("noblePlusTimep"));
    }

    /** UserDetailBean of u as the viewer sees it. */
    static Rec detail(Rec u, Rec viewer) {
        long uid = u.l("id");
        // The WeChat id is blank unless the viewer is the person or holds the purchase key
        // viewer:contact:uid, the same key accountConsume adds.
        return u.pick("id", "age", "audioPrice", "videoPrice", "onlineState", "medal", "identityAuth", "videoAuth", "sex",
                "height", "nickname", "signature", "avatar", "yxId", "marital", "education", "profession", "hobbies",
                "birthday", "grade", "imId", "vip")
                .with("wechatId", viewer.l("id") == uid || S.bought.contains(viewer.l("id") + ":contact:" + uid) ? u.s("wechatId") : "")
                .with("follow", S.follows(viewer.l("id"), uid)).with("state", 0)
                .with("distanceString", distance(viewer, u)).with("pureInviteVideo", inviteVideo(u))
                .with("ifSayHello", greeted(viewer, u));
    }

    /** ZhiLiaoAttentionBean / FriendRecommendBean / PayFriendBean rows: one person in a list. */
    static Rec person(Rec u, Rec viewer) {
        long uid = u.l("id");
        // albumDTOS carries at most the first three albums, each already marked for the viewer by
        // albumsOf.
        return u.pick("id", "uid", "imId", "age", "grade", "height", "identityAuth", "videoAuth", "avatar", "signature",
                "nickname", "profession", "medal", "sex", "onlineState", "yxId")
                .with("distanceString", distance(viewer, u)).with("albumDTOS", first(albumsOf(u, viewer), 3))
                .with("intimacy", S.intimacy(viewer.l("id"), uid)).with("ifSayHello", greeted(viewer, u))
                .with("followDate", followDate(viewer.l("id"), uid));
    }

    /** The other accounts, the opposite sex first where both are known, newest first. */
    static List<Rec> others(Rec viewer) {
        List<Rec> list = new ArrayList<>();
        for (Rec u : S.users.values()) {
            // Left out: the viewer, anyone for whom S.blocked(viewer, u) holds, service accounts,
            // and anyone of the viewer's own sex when both sexes are known (non-zero); the
            // opposite sex is then the only one kept, not merely put first.
            if (u.l("id") != viewer.l("id") && !S.blocked(viewer.l("id"), u.l("id")) && !u.b("service")
                    && (viewer.i("sex") == 0 || u.i("sex") == 0 || u.i("sex") != viewer.i("sex"))) {
                list.add(u);
            }
        }
        // The list is reversed from the order the users map yields its values.
        Collections.reverse(list);
        return list;
    }

    /**
     * A predicate on one record, used by people, posts and filter.
     */
    interface Test {
        boolean ok(Rec rec);
    }

    private static Object people(Req r, Rec viewer, Test which) {
        List<Rec> rows = new ArrayList<>();
        for (Rec u : others(viewer)) {
            if (which.ok(u)) {
                rows.add(person(u, viewer));
            }
        }
        // Paging happens after the whole list is built, with page and size as the request sends
        // them.
        return Store.page(rows, r.i("page"), r.i("size"));
    }

    /** Nearby: the others nearest first from the stored positions (those without one after them, newest first). */
    private static Object nearby(Req r) {
        Rec viewer = me(r);
        List<Rec> near = others(viewer);
        // Accounts without a usable location measure Double.MAX_VALUE and sort last; List.sort is
        // stable, so among them the order of others is kept.
        near.sort(Comparator.comparingDouble(u -> km(viewer, u)));
        List<Rec> rows = new ArrayList<>();
        for (Rec u : near) {
            rows.add(person(u, viewer));
        }
        return Store.page(rows, r.i("page"), r.i("size"));
    }

    private static Object followList(Req r) {
        Rec viewer = me(r);
        List<Rec> rows = new ArrayList<>();
        // Walks follows from the end, so the latest follow comes first; follows of removed
        // accounts are skipped.
        for (int i = S.follows.size() - 1; i >= 0; i--) {
            Rec follow = S.follows.get(i);
            if (follow.l("uid") == viewer.l("id") && S.user(follow.l("toUid")) != null) {
                rows.add(person(S.user(follow.l("toUid")), viewer));
            }
        }
        return Store.page(rows, r.i("page"), r.i("size"));
    }

    /** Relation 1 stranger, 2 intimate, 3 passionate: by the intimacy the pair built up. */
    private static Object relationList(Req r) {
        Rec viewer = me(r);
        int relation = r.i("relation");
        // relation must be 1, 2 or 3 to match anyone; any other value gives an empty page.
        return people(r, viewer, u -> relation(S.intimacy(viewer.l("id"), u.l("id"))) == relation);
    }

    static int relation(int intimacy) {
        // Thresholds: 0 to 9 is 1, 10 to 99 is 2, 100 and above is 3; e.g. 42 gives 2.
        return intimacy >= 100 ? 3 : intimacy >= 10 ? 2 : 1;
    }

    private static Object commons(Req r, Rec viewer) {
        List<Rec> rows = new ArrayList<>();
        for (Rec u : others(viewer)) {
            // backgroundPic comes from the style-1 video slot and is empty when none was uploaded;
            // videoAmount is the video price.
            rows.add(u.pick("id", "imId", "signature", "nickname", "grade", "onlineState", "yxId")
                    .with("backgroundPic", str(videoInfo(u, 1).s("backgroundPic"))).with("videoAmount", u.i("videoPrice")));
        }
        return Store.page(rows, r.i("page"), r.i("size"));
    }

    /** ZhiLiaoNvShenBean rows: women who uploaded a video profile (video auth style 1), which the feed plays. */
    private static Object goddessList(Req r) {
        Rec viewer = me(r);
        List<Rec> rows = new ArrayList<>();
        for (Rec u : others(viewer)) {
            // Only accounts with a non-empty style-1 background video are listed, and the list
            // comes back whole, not paged.
            if (!str(videoInfo(u, 1).s("backgroundVideo")).isEmpty()) {
                rows.add(u.pick("id", "imId", "age", "sex", "onlineState", "nickname", "avatar").with("yxid", u.s("yxId"))
                        .with("voiceAmount", u.i("audioPrice")).with("videoAmount", u.i("videoPrice"))
                        .with("pureBackgroundPic", str(videoInfo(u, 1).s("backgroundPic")))
                        .with("pureBackgroundVideo", videoInfo(u, 1).s("backgroundVideo")).with("pureInviteVideo", inviteVideo(u)));
            }
        }
        return rows;
    }

    private static Object matchList(Req r) {
        Rec viewer = me(r);
        List<Rec> rows = new ArrayList<>();
        for (Rec u : others(viewer)) {
            rows.add(Rec.of("avatar", u.s("avatar"), "name", u.s("nickname"), "uid", u.l("id"),
                    "onlineState", u.i("onlineState"), "videoAuth", u.i("videoAuth")));
        }
        return rows;
    }

    /** Quick pick: those online with a video profile, who take video calls, of the chosen tag, less those already shown (the body). */
    private static Object chooseUserList(Req r) {
        Rec viewer = me(r);
        Rec tag = new Rec();
        for (Rec t : catalog("chooseTags")) {
            // Without a break the last tag with that id wins; with none, tag stays empty, so
            // offered applies no maxAge bound.
            if (t.i("tagId") == parseInt(r.s("tagId"))) {
                tag = t;
            }
        }
        List<Rec> rows = new ArrayList<>();
        for (Rec u : offered(viewer, tag)) {
            // r.json is the body, a JSON array of ids already shown; those accounts are skipped.
            if (!contains(r.json, u.l("id"))) {
                rows.add(u.pick("uid", "imId", "nickname", "yxId", "videoPrice").with("backgroundVideo", videoInfo(u, 1).s("backgroundVideo")));
            }
        }
        return rows;
    }

    /** ChooseTagBean: the operator's quick-pick tags (catalog "chooseTags"), each with the number of women it offers now. */
    private static Object chooseTags(Req r) {
        Rec viewer = me(r);
        List<Rec> rows = new ArrayList<>();
        for (Rec tag : catalog("chooseTags")) {
            // anchorNum is sent as a string.
            rows.add(tag.pick("tagId", "tagLabel").with("anchorNum", String.valueOf(offered(viewer, tag).size())));
        }
        return rows;
    }

    /** Those online with a video profile who take video calls, and whose age lies within the tag's "minAge" and "maxAge" (where set). */
    private static List<Rec> offered(Rec viewer, Rec tag) {
        // An absent maxAge leaves no upper age bound; minAge is compared in every case.
        return filter(others(viewer), u -> !str(videoInfo(u, 1).s("backgroundVideo")).isEmpty() && u.i("videoSwitch") == 1
                && u.i("onlineState") == 1 && u.i("age") >= tag.i("minAge") && (!tag.containsKey("maxAge") || u.i("age") <= tag.i("maxAge")));
    }

    /** One woman who takes video calls and is not in the list already tried. */
    private static Object matching(Req r) {
        Rec viewer = me(r);
        for (Rec u : others(viewer)) {
            // Takes the first account in the order of others; unlike the quick pick, online state
            // and a video profile are not required.
            if (u.i("videoSwitch") == 1 && !contains(r.json, u.l("id"))) {
                return u.pick("uid", "avatar", "nickname", "audioPrice", "videoPrice", "yxId", "imId");
            }
        }
        throw new Fail(404, "暂无可匹配的用户");
    }

    private static Object follow(Req r) {
        Rec viewer = me(r);
        // other only checks that toUid exists (404 otherwise); type 1 follows and any other type
        // unfollows.
        other(r.l("toUid"));
        S.follow(viewer.l("id"), r.l("toUid"), r.i("type") == 1);
        return new Rec();
    }

    private static Object saveBlack(Req r) {
        Rec viewer = me(r);
        long black = r.l("blackUid");
        // Removing first keeps at most one record per pair; type 1 adds it back and any other type
        // leaves it removed.
        S.blacks.removeIf(x -> x.l("uid") == viewer.l("id") && x.l("blackUid") == black);
        if (r.i("type") == 1) {
            S.blacks.add(Rec.of("uid", viewer.l("id"), "blackUid", black, "time", Store.now()));
        }
        return new Rec();
    }

    private static Object blackType(Req r) {
        Rec target = found(S.userBy("imId", r.s("aimImId")));
        Rec source = found(S.userBy("imId", r.s("srcImId")));
        // judgeState reports whether the src account blocked the aim account, followState whether
        // src follows aim.
        return Rec.of("judgeState", S.blocked(source.l("id"), target.l("id")) ? 1 : 0,
                "followState", S.follows(source.l("id"), target.l("id")) ? 1 : 0);
    }

    private static Object autoSayHelloUsers(Req r) {
        Rec viewer = me(r);
        List<Rec> rows = new ArrayList<>();
        for (Rec u : others(viewer)) {
            // Only those the viewer has not greeted yet.
            if (!greeted(viewer, u)) {
                rows.add(u.pick("id", "imId", "nickname", "avatar"));
            }
        }
        return rows;
    }

    private static Object autoSayHello(Req r) {
        Rec viewer = me(r);
        // Greets everyone not yet greeted, outside the daily allowance and without cost.
        for (Rec u : others(viewer)) {
            if (!greeted(viewer, u)) {
                greet(viewer, u);
            }
        }
        return new Rec();
    }

    /** Greeting: 10 free a day, then 1008 until sent again with type 1, which costs 2 diamonds. */
    private static Object sayHello(Req r) {
        Rec viewer = me(r);
        Rec u = other(r.l("toUid"));
        // The allowance comes before greet, so a refused greeting (1008, or a failed spend) leaves
        // no record; greeting the same person again adds another record and another point of
        // intimacy.
        allowance(viewer, "sayHello", 10, r.i("type"), 2, 1008, "搭讪");
        greet(viewer, u);
        String text = greetingText(viewer);
        return Rec.of("sayHello", text, "msg", text);
    }

    /** The sender's own greeting script when she saved one, else a plain hello. */
    private static String greetingText(Rec viewer) {
        // Takes the first non-empty message of type 0 or 1 in the first of the sender's type-1
        // scripts that has one; pictures and other message types are passed over.
        for (Rec script : S.scripts) {
            if (script.l("uid") == viewer.l("id") && script.i("type") == 1) {
                for (Rec chat : script.<Rec>list("chatVOList")) {
                    for (Rec msg : chat.<Rec>list("msgList")) {
                        if (msg.s("msg") != null && !msg.s("msg").isEmpty() && msg.i("msgType") <= 1) {
                            return msg.s("msg");
                        }
                    }
                }
            }
        }
        return "你好";
    }

    private static void greet(Rec from, Rec to) {
        // Every greeting is appended, duplicates included, and raises the pair's intimacy by 1.
        S.greetings.add(Rec.of("uid", from.l("id"), "toUid", to.l("id"), "time", Store.now()));
        S.raiseIntimacy(from.l("id"), to.l("id"), 1);
    }

    static boolean greeted(Rec from, Rec to) {
        for (Rec greeting : S.greetings) {
            if (greeting.l("uid") == from.l("id") && greeting.l("toUid") == to.l("id")) {
                return true;
            }
        }
        return false;
    }

    /** Friends who may pay: those the user follows or who follow her, by nickname. */
    private static Object payFriends(Req r) {
        Rec viewer = me(r);
        String name = r.s("nickname");
        List<Rec> rows = new ArrayList<>();
        for (Rec u : others(viewer)) {
            // Friend means a follow in either direction or any intimacy; the name filter is a
            // substring match, skipped when the name is empty.
            boolean friend = S.follows(viewer.l("id"), u.l("id")) || S.follows(u.l("id"), viewer.l("id"))
                    || S.intimacy(viewer.l("id"), u.l("id")) > 0;
            if (friend && (name == null || name.isEmpty() || u.s("nickname").contains(name))) {
                rows.add(u.pick("avatar", "age", "uid", "onlineState", "nickname", "imId", "grade", "yxId")
                        .with("intimacy", S.intimacy(viewer.l("id"), u.l("id"))));
            }
        }
        return rows;
    }

    // ---------------------------------------------------------------- albums

    private static Object saveAlbum(Req r) {
        Rec viewer = me(r);
        // The body's fields are kept as sent, with id, owner, status 0 and creation time set here.
        Rec album = r.rec().with("id", S.nextId()).with("uid", viewer.l("id")).with("status", 0)
                .with("ifPrivacy", r.i("ifPrivacy")).with("createTime", Store.now());
        if (album.get("picUrl") == null) {
            album.put("picUrl", album.s("sourceUrl")); // a photo is its own picture
        }
        // Keys become URLs before blurring, because blurred strips the OSS base from picUrl to
        // find the stored file.
        media(album, "picUrl", "sourceUrl", "dimUrl");
        if (album.get("dimUrl") == null) {
            // When the app sent no blurred copy one is made here; for a video or any file that is
            // not a picture it is empty.
            album.put("dimUrl", blurred(album.s("picUrl")));
        }
        S.albums.add(album);
        return new Rec();
    }

    private static Object deleteAlbums(Req r) {
        Rec viewer = me(r);
        // ids is a comma list such as 3, 5; each part is trimmed and compared with the album id as
        // a string, and only the caller's albums go.
        for (String id : str(r.s("ids")).split(",")) {
            S.albums.removeIf(a -> a.l("uid") == viewer.l("id") && a.s("id").equals(id.trim()));
        }
        return new Rec();
    }

    /** MyAlbumBean rows. */
    private static Object myAlbums(Rec viewer) {
        List<Rec> rows = new ArrayList<>();
        for (Rec a : S.albums) {
            if (a.l("uid") == viewer.l("id")) {
                rows.add(a.pick("createTime", "dimUrl", "height", "id", "ifPrivacy", "picUrl", "sourceType", "sourceUrl",
                        "status", "uid", "width"));
            }
        }
        return rows;
    }

    /**
     * UserAlbumBean rows of u's album as the viewer sees them. ifBuy as the app reads it: 0 and 1 show the picture
     * (0 public, 1 bought, the viewer's own or free with VIP), any other value (2 here) shows the blurred one and asks to pay.
     */
    static List<Rec> albumsOf(Rec u, Rec viewer) {
        List<Rec> rows = new ArrayList<>();
        for (Rec a : S.albums) {
            if (a.l("uid") == u.l("id")) {
                // An album opens for its owner, any VIP viewer, or a viewer holding the key
                // viewer:album:id that buyAlbum adds.
                boolean open = viewer.l("id") == u.l("id") || viewer.b("vip")
                        || S.bought.contains(viewer.l("id") + ":album:" + a.l("id"));
                rows.add(a.pick("id", "sourceType", "ifPrivacy", "height", "width", "dimUrl", "sourceUrl", "picUrl")
                        .with("ifBuy", a.i("ifPrivacy") == 0 ? 0 : open ? 1 : 2).with("morNum", 0));
            }
        }
        return rows;
    }

    /**
     * A blurred copy of a picture the OSS stand-in keeps, kept beside it ("_dim.jpg"): its URL, or "" when the picture
     * is not there or not an image.
     */
    private static String blurred(String url) {
        // Trailing slashes are cut so that the base plus a key starting with / gives one slash.
        String base = System.getProperty("oss.url", "/").replaceAll("/+$", "");
        String key = url.startsWith(base) ? url.substring(base.length()) : url;
        // A key not found as given loses its first path segment: /paradise/a/b.jpg becomes
        // /a/b.jpg.
        if (!S.files.containsKey(key) && key.indexOf('/', 1) > 0) {
            key = key.substring(key.indexOf('/', 1)); // /bucket/key
        }
        try {
            // ImageIO.read gives null for data it cannot read, and a missing file gives a null
            // array; either ends in a RuntimeException caught below.
            BufferedImage picture = ImageIO.read(new ByteArrayInputStream(S.files.get(key)));
            int width = picture.getWidth();
            int height = picture.getHeight();
            // Shrinking to 1/16 and stretching back blurs by bilinear interpolation: 800 by 600
            // goes to 50 by 37 and back again; Math.max keeps images under 16 pixels at least 1
            // wide.
            BufferedImage small = scaled(picture, Math.max(1, width / 16), Math.max(1, height / 16));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(scaled(small, width, height), "jpg", out);
            // The extension is swapped: /a/b.png is saved as /a/b_dim.jpg beside the original.
            String dim = key.replaceAll("\\.\\w+$", "") + "_dim.jpg";
            S.files.put(dim, out.toByteArray());
            S.fileTypes.put(dim, "image/jpeg");
            return base + dim;
        } catch (IOException | RuntimeException notAPicture) {
            return "";
        }
    }

    private static BufferedImage scaled(BufferedImage picture, int width, int height) {
        // TYPE_INT_RGB has no alpha channel, which suits the JPEG writer; transparent areas come
        // out opaque.
        BufferedImage scaled = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = scaled.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(picture, 0, 0, width, height, null);
        g.dispose();
        return scaled;
    }

    /** A locked picture costs 9 diamonds, a locked video 19; free with VIP. */
    private static Object buyAlbum(Req r) {
        Rec viewer = me(r);
        Rec album = null;
        for (Rec a : S.albums) {
            // The last album with that id is taken.
            if (a.l("id") == r.l("albumId")) {
                album = a;
            }
        }
        if (album == null) {
            throw new Fail(404, "相册不存在");
        }
        String key = viewer.l("id") + ":album:" + album.l("id");
        // Only a private album costs, only once, and never for VIP; sourceType 2 (a video) costs
        // 19, any other 9.
        if (!S.bought.contains(key) && album.i("ifPrivacy") == 1 && !viewer.b("vip")) {
            S.spend(viewer, album.i("sourceType") == 2 ? 19 : 9, "解锁相册");
        }
        // The purchase key is stored even when nothing was charged, so a viewer who later loses
        // VIP keeps the albums opened while VIP.
        S.bought.add(key);
        return new Rec();
    }

    // ---------------------------------------------------------------- chat and paid actions

    /**
     * A man's message (messageConsumeFreeOne from the chat, messageConsume in a call): his first one to her on the chat
     * is free, every other costs 2 diamonds (the price of the app's other small paid actions), which she earns; 502 when
     * he has less. Without VIP he may write to one woman only (the first): 510 for any other. A blocked sender's message
     * stays local (send 1).
     */
    private static Object chatConsume(Req r) {
        Rec viewer = me(r);
        // chatUid is tried first as an imId, then as a user id.
        Rec peer = S.userBy("imId", r.s("chatUid"));
        if (peer == null) {
            peer = S.user(r.l("chatUid"));
        }
        boolean blocked = peer != null && S.blocked(peer.l("id"), viewer.l("id"));
        if (peer == null || blocked) {
            // A message to an unknown account or from a sender the peer blocked costs nothing:
            // free 1, with send 1 only when blocked.
            return Rec.of("anchorStatus", peer == null ? 0 : peer.i("onlineState"), "free", 1, "send", blocked ? 1 : 0);
        }
        // The first peer is fixed for good under chatWith:<id>: after writing to A, a non-VIP
        // writing to B gets 510; VIP users also record a first peer but pass.
        Object first = S.values.putIfAbsent("chatWith:" + viewer.l("id"), peer.l("id"));
        if (first != null && !first.equals(peer.l("id")) && !viewer.b("vip")) {
            throw new Fail(510, "非VIP仅能和一个美女聊天");
        }
        // The free message needs the FreeOne path and no chatted key yet; because of the && the
        // key is set only on that path, so a paid message sent during a call does not use up the
        // free one.
        boolean free = r.path.endsWith("FreeOne")
                && S.values.putIfAbsent("chatted:" + viewer.l("id") + ":" + peer.l("id"), true) == null;
        if (!free) {
            // Spending comes before earning, so if S.spend throws, she earns nothing and intimacy
            // is not raised.
            S.spend(viewer, 2, "私信");
            earn(peer, 2, "私信");
        }
        S.raiseIntimacy(viewer.l("id"), peer.l("id"), 1);
        return Rec.of("anchorStatus", peer.i("onlineState"), "free", free ? 1 : 0, "send", 0);
    }

    /** Her earnings (income, withdrawable) grow by what a man paid her, with its record. */
    static void earn(Rec user, long diamonds, String title) {
        // income is the withdrawable balance that withdraw lowers; each credit adds an income
        // ledger row.
        user.put("income", user.l("income") + diamonds);
        S.ledger.add(Rec.of("uid", user.l("id"), "title", title, "amount", diamonds, "kind", "income", "incomeTime", Store.now()));
    }

    private static Object femaleSendMessage(Req r) {
        Rec viewer = me(r);
        Rec peer = S.userBy("imId", r.s("chatUid"));
        if (peer == null) {
            peer = S.user(r.l("chatUid"));
        }
        // A woman's message costs nothing here; an unknown peer is ignored and the call still
        // succeeds.
        if (peer != null) {
            S.raiseIntimacy(viewer.l("id"), peer.l("id"), 1);
        }
        return new Rec();
    }

    private static Object savePrivate(Req r) {
        Rec viewer = me(r);
        Rec item = r.rec().with("privateId", S.nextId()).with("uid", viewer.l("id"));
        // Both URLs are normalised; blurredPic is the same picture URL, not a blurred copy.
        item.put("picUrl", media(item.s("picUrl")));
        item.put("videoUrl", media(item.s("videoUrl")));
        item.put("blurredPic", item.s("picUrl"));
        // Kept in the values map under private:<privateId>, the key privateConsume reads, together
        // with the amount the body sent.
        add(S.values, "private:" + item.l("privateId"), item);
        return item.pick("picUrl", "blurredPic", "videoUrl", "privateId");
    }

    private static Object privateConsume(Req r) {
        Rec viewer = me(r);
        Object item = S.values.get("private:" + r.l("privateId"));
        if (!(item instanceof Rec)) {
            throw new Fail(404, "内容不存在");
        }
        String key = viewer.l("id") + ":private:" + r.l("privateId");
        // The owner and a buyer pay nothing; anyone else spends the item's own amount, and the
        // purchase is recorded either way.
        if (!S.bought.contains(key) && ((Rec) item).l("uid") != viewer.l("id")) {
            S.spend(viewer, ((Rec) item).l("amount"), "私密照片");
        }
        S.bought.add(key);
        return new Rec();
    }

    /** Viewing a WeChat id: 1007 when there is none, 1005 to confirm, then 1000 diamonds (free with noble). */
    private static Object accountConsume(Req r) {
        Rec viewer = me(r);
        long uid = r.l("chargeUserId", "userId", "uid", "toUid");
        // Without a named id field the first positional value of the body is the user id; the type
        // likewise comes from businessType or type, else from the second value.
        if (uid == 0 && r.at(0) != null) {
            uid = parseLong(r.at(0));
        }
        int type = r.has("businessType") || r.has("type") ? r.i("businessType", "type") : parseInt(r.at(1));
        Rec u = other(uid);
        // Order of refusals: unknown user 404, no WeChat id 1007, then 1005 for an unconfirmed
        // first view; noble users and repeat views skip both the cost and the confirmation.
        if (str(u.s("wechatId")).isEmpty()) {
            throw new Fail(1007, "对方没有上传微信");
        }
        String key = viewer.l("id") + ":contact:" + uid;
        if (!S.bought.contains(key) && !viewer.b("noble")) {
            if (type != 1) {
                throw new Fail(1005, "本次查看需消耗1000钻石，确认要查看吗");
            }
            S.spend(viewer, 1000, "查看微信");
        }
        S.bought.add(key);
        return Rec.of("wxId", u.s("wechatId"));
    }

    /** The notices newer than the last read of their kind (updateMessageReadType 2 posts, 3 appointments; message/read). */
    private static Object unread(Req r) {
        Rec viewer = me(r);
        String read = "read:" + viewer.l("id") + ":";
        int dates = newer(dateMessageRows(viewer), "pushTime", read + 3);
        int posts = newer(postMessageRows(viewer), "pushTime", read + 2);
        int sys = newer(catalog("sysMessages"), "createTime", read + "sys");
        return Rec.of("sysCount", sys, "dynamicCount", posts, "playCount", dates, "total", dates + posts + sys);
    }

    private static int newer(List<Rec> rows, String timeField, String readKey) {
        Object read = S.values.get(readKey);
        int count = 0;
        for (Rec row : rows) {
            // With no read time stored every row counts. Times compare as strings, which follows
            // time order only while both have the same fixed-width form; a row with an empty time
            // never counts once a read time exists.
            if (read == null || str(row.s(timeField)).compareTo(String.valueOf(read)) > 0) {
                count++;
            }
        }
        return count;
    }

    private static Object answerQuestion(Req r) {
        // Needs no login: the answer comes from the questions catalog alone.
        Rec question = S.catalogItem("questions", "questionId", r.i("questionId"));
        if (question == null) {
            throw new Fail(404, "问题不存在");
        }
        return Rec.of("msg", question.s("msg"));
    }

    private static Object saveQuickReply(Req r) {
        Rec viewer = me(r);
        // content may be a named field or the first positional value; blank text is refused.
        String content = r.s("content", r.at(0));
        if (content == null || content.trim().isEmpty()) {
            throw new Fail(400, "内容不能为空");
        }
        S.quickReplies.add(Rec.of("id", S.nextId(), "uid", viewer.l("id"), "content", content));
        return new Rec();
    }

    /**
     * Seeing the peer without the beauty filter: 999 diamonds, as the call screen states. Type 0 only asks (502
     * when he is short), type 1 pays.
     */
    private static Object seeFace(Req r) {
        Rec viewer = me(r);
        other(r.l("womanUid"));
        // Any type other than 1 only checks the balance: 998 diamonds gives 502, 999 passes
        // without spending.
        if (r.i("type") != 1 && viewer.l("diamond") < 999) {
            throw new Fail(502, "钻石余额不足");
        }
        if (r.i("type") == 1) {
            S.spend(viewer, 999, "查看素颜");
        }
        return new Rec();
    }

    /** Sending a gift from the catalog: its value in diamonds per piece. */
    private static Object sendProp(Req r) {
        // type 2 sends a command (propId is her myCommandId); any other type sends a catalog gift.
        if (r.i("type") == 2) {
            return sendCommand(me(r), r.l("acceptUid"), r.l("propId"));
        }
        return sendGift(me(r), r.l("acceptUid"), r.s("propId"), Math.max(1, r.i("propNum")));
    }

    /** One of her paid commands (InstructionBean id: her myCommandId) at its amount; she is sent the command message. */
    private static Rec sendCommand(Rec viewer, long toUid, long myCommandId) {
        Rec to = other(toUid);
        // The command is looked up among the receiver's own, so an id from another woman gives
        // 404.
        for (Rec c : myCommands(to)) {
            if (c.l("myCommandId") == myCommandId) {
                S.spend(viewer, c.l("amount"), c.s("name"));
                relay(viewer, to, 9, Rec.of("InstructionId", String.valueOf(myCommandId), "InstructionContent", c.s("name"),
                        "InstructionImgUrl", c.s("iconUrl"), "InstructionAnimUrl", c.s("iconUrlReserve"), "InstructionAmount", c.l("amount")));
                return Rec.of("propGive", 1, "propType", 1);
            }
        }
        throw new Fail(404, "指令不存在");
    }

    /**
     * Sends the receiver the custom message (its type and data) of a gift or command paid here, which the sender's
     * app keeps only locally; as for tipBottle, from another thread, the IM server taking its own lock first.
     */
    private static void relay(Rec from, Rec to, int type, Rec data) {
        String json = "{\"type\":" + type + ",\"data\":" + Json.write(data) + "}";
        // The ids are read before the thread starts, so the thread touches no Store record; when
        // ImServer.get() gives null the message is not sent.
        long fromImId = from.l("imId");
        long toImId = to.l("imId");
        new Thread(() -> {
            if (server.im.ImServer.get() != null) {
                server.im.ImServer.get().relay(fromImId, toImId, json);
            }
        }, "stand-in prop message").start();
    }

    private static Rec sendGift(Rec viewer, long toUid, String propId, int count) {
        Rec to = other(toUid);
        Rec gift = S.catalogItem("gifts", "id", propId);
        if (gift == null) {
            throw new Fail(404, "礼物不存在");
        }
        // A gift of 52 sent 3 times costs 156, which the receiver earns and, for a woman, also
        // gains as candy beans.
        long value = gift.l("propValue") * count;
        S.spend(viewer, value, "赠送" + gift.s("name"));
        earn(to, value, "收到" + gift.s("name"));
        if (to.i("sex") == 2) { // her candy beans (FemaleMeFg, MyBeansAct) grow as much
            to.put("sugarBean", to.l("sugarBean") + value);
            S.ledger.add(Rec.of("uid", to.l("id"), "title", "收到" + gift.s("name"), "amount", value, "kind", "sugarBean",
                    "incomeTime", Store.now()));
        }
        // Intimacy rises by the total value, at least 1, so even a zero-value gift counts; the
        // long is cast to int.
        S.raiseIntimacy(viewer.l("id"), to.l("id"), (int) Math.max(1, gift.l("propValue") * count));
        relay(viewer, to, 5, Rec.of("PropId", propId, "PropName", gift.s("name"), "PropPrice", gift.l("propValue"),
                "PropIcon", gift.s("iconUrl"), "PropAnim", gift.s("iconUrlReserve"), "PropAmount", count));
        return Rec.of("propGive", count, "propType", gift.i("type"));
    }

    /** A backpack item the user holds (catalog "packs" rows with uid). */
    private static Object usePackProp(Req r) {
        Rec viewer = me(r);
        other(r.l("acceptUid"));
        for (Rec pack : catalog("packs")) {
            // Backpack rows live in the catalog and are decremented there; a row at 0 is skipped,
            // so 404 follows once all are used. The receiver is only checked to exist.
            if (pack.l("uid") == viewer.l("id") && pack.l("propId") == r.l("propId") && pack.i("count") > 0) {
                pack.put("count", pack.i("count") - 1);
                return new Rec();
            }
        }
        throw new Fail(404, "背包中没有该道具");
    }

    /** Answering a gift-request card in chat (SendGiftRequestBean): the requested gift from the catalog, sent to acceptUid. */
    private static Object askGift(Req r) {
        sendGift(me(r), r.l("acceptUid"), r.s("propId"), Math.max(1, r.i("propNum")));
        return new Rec();
    }

    /** InstructionBean rows: the commands the woman set up. */
    private static Object commandsOf(Req r) {
        List<Rec> rows = new ArrayList<>();
        for (Rec c : myCommands(other(r.l("acceptId")))) {
            // id is her myCommandId as a string, which the app sends back as propId with type 2.
            rows.add(Rec.of("id", c.s("myCommandId"), "name", c.s("name"), "iconUrl", c.s("iconUrl"),
                    "iconUrlReserve", c.s("iconUrlReserve"), "amount", c.i("amount")));
        }
        return rows;
    }

    /** CommandListBean rows. */
    private static List<Rec> myCommands(Rec user) {
        List<Rec> rows = new ArrayList<>();
        for (Rec c : S.commands) {
            if (c.l("uid") == user.l("id")) {
                Rec kind = S.catalogItem("commandStore", "id", c.s("commandId"));
                // A command whose catalog entry is gone is still listed with its amount and ids,
                // but no name or icons.
                Rec row = kind == null ? new Rec() : kind.pick("highValue", "iconUrl", "iconUrlReserve", "lowValue", "name");
                rows.add(row.with("amount", c.l("amount")).with("commandId", c.l("commandId")).with("myCommandId", c.l("myCommandId")));
            }
        }
        return rows;
    }

    private static Object editCommand(Req r) {
        Rec viewer = me(r);
        long commandId = r.l("commandId");
        long amount = r.l("amount");
        Rec kind = S.catalogItem("commandStore", "id", commandId);
        // A highValue of 0 means no upper bound: with low 10 and high 100, 5 and 150 are refused;
        // with high 0 only amounts under 10 are. An unknown command id is not checked.
        if (kind != null && (amount < kind.l("lowValue") || kind.l("highValue") > 0 && amount > kind.l("highValue"))) {
            throw new Fail(400, "价格需在" + kind.l("lowValue") + "到" + kind.l("highValue") + "之间");
        }
        // One command per kind and woman: an existing one gets the new amount, else one is added
        // with a fresh myCommandId.
        for (Rec c : S.commands) {
            if (c.l("uid") == viewer.l("id") && c.l("commandId") == commandId) {
                c.put("amount", amount);
                return new Rec();
            }
        }
        S.commands.add(Rec.of("myCommandId", S.nextId(), "uid", viewer.l("id"), "commandId", commandId, "amount", amount));
        return new Rec();
    }

    // ---------------------------------------------------------------- games

    private static Object gameMatch(Req r) {
        Rec viewer = me(r);
        for (Rec u : S.users.values()) {
            // The first other non-service account not in the body's list is matched, with no check
            // on sex or online state.
            if (u.l("id") != viewer.l("id") && !contains(r.json, u.l("id")) && !u.b("service")) {
                Rec stats = gameStats(u);
                return Rec.of("age", u.s("age"), "allNum", stats.i("allNum"), "avatar", u.s("avatar"), "imId", u.s("imId"),
                        "nickname", u.s("nickname"), "sex", u.i("sex"), "uid", u.l("id"), "victoryNum", stats.i("victoryNum"));
            }
        }
        throw new Fail(404, "暂无匹配的玩家");
    }

    /** A game costs the man of the two 10 diamonds (the IM server charges it at the start): 502 when he has less. */
    private static Object createGame(Req r) {
        Rec viewer = me(r);
        // The man is the caller when male, otherwise the called user; when that user is unknown no
        // balance is checked.
        Rec man = viewer.i("sex") == 1 ? viewer : S.user(r.l("calledUid"));
        if (man != null && man.l("diamond") < 10) {
            throw new Fail(502, "钻石余额不足");
        }
        return Rec.of("gameId", S.nextId());
    }

    private static Object gameResult(Req r) {
        Rec viewer = me(r);
        Rec stats = gameStats(viewer);
        // Only the reporting player's own record changes; the opponent reports separately.
        stats.put("allNum", stats.i("allNum") + 1);
        if (r.b("victory")) {
            stats.put("victoryNum", stats.i("victoryNum") + 1);
        }
        return new Rec();
    }

    private static Rec gameStats(Rec user) {
        Object stats = user.get("gomoku");
        // Created on first use and stored on the account, so the counts persist across calls.
        if (!(stats instanceof Rec)) {
            stats = Rec.of("allNum", 0, "victoryNum", 0);
            user.put("gomoku", stats);
        }
        return (Rec) stats;
    }

    private static Object gameRanks(Req r) {
        List<Rec> rows = new ArrayList<>();
        for (Rec u : S.users.values()) {
            Rec stats = gameStats(u);
            if (stats.i("allNum") > 0) {
                rows.add(u.pick("age", "avatar", "height", "uid", "imId", "nickname", "sex", "yxId").with("allNum", stats.i("allNum"))
                        .with("victoryNum", stats.i("victoryNum")));
            }
        }
        // Most wins first, then most games: 5 wins of 9, 5 of 7 and 3 of 3 come in that order.
        rows.sort(Comparator.comparingInt((Rec x) -> -x.i("victoryNum")).thenComparingInt(x -> -x.i("allNum")));
        return rows;
    }

    // ---------------------------------------------------------------- wallet

    private static Object plans(String catalog) {
        return Rec.of("buyCount", 0, "list", catalog(catalog), "defaultPayment", "", "wxPayNum", 0, "discountInfo", "", "reminder", "");
    }

    /** A recharge order for a catalog item: kept unpaid; the booking data a payment SDK would get. */
    private static Object booking(Req r, int payType) {
        Rec viewer = me(r);
        String eventId = r.s("eventId");
        Rec item = null;
        // The event id may be the Alipay or the WeChat id of a row in any of the three catalogs;
        // the last match wins, and a row with promotionPrice is charged that instead of price.
        for (String catalog : new String[]{"diamondEvents", "vipPlans", "noblePlans"}) {
            for (Rec row : catalog(catalog)) {
                if (eventId != null && (eventId.equals(row.s("zfbEventId")) || eventId.equals(row.s("wxEventId")))) {
                    item = row;
                }
            }
        }
        if (item == null) {
            throw new Fail(404, "充值项目不存在");
        }
        return payOrder(viewer, payType, item.containsKey("promotionPrice") ? item.l("promotionPrice") : item.l("price"), "recharge", eventId);
    }

    private static Rec payOrder(Rec viewer, int payType, long price, String kind, String what) {
        long id = S.nextId();
        String trade = "T" + id;
        // Recorded unpaid (orderStatus 0) under the trade id T plus the new id, e.g. T42; no route
        // in this class changes the status.
        S.payments.add(Rec.of("rechargeId", id, "tradeId", trade, "uid", viewer.l("id"), "kind", kind, "what", what,
                "price", price, "payType", payType, "orderStatus", 0, "createTime", Store.now()));
        String orderInfo = "out_trade_no=" + trade + "&total_amount=" + price;
        // the answer's payType is how the app pays: 1 through the provider's SDK (Alipay or WeChat app)
        if (payType == 1) {
            return Rec.of("orderInfo", orderInfo, "payType", 1, "rechargeId", trade);
        }
        // The WeChat-style answer leaves appid, partnerid and sign empty; noncestr is the id in
        // hex (255 gives ff) and timestamp is in seconds. Its rechargeId is the number, while the
        // Alipay answer gives the trade id; queryOrder accepts either.
        return Rec.of("appid", "", "noncestr", Long.toHexString(id), "partnerid", "", "prepayid", trade, "sign", "",
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "username", "", "orderInfo", orderInfo,
                "payType", 1, "packageName", "Sign=WXPay", "rechargeId", id);
    }

    private static Object queryOrder(Req r) {
        for (Rec payment : S.payments) {
            // Both ids are compared as strings, so T42 and 42 find the same payment.
            if (payment.s("tradeId").equals(r.s("tradeId")) || payment.s("rechargeId").equals(r.s("tradeId"))) {
                return Rec.of("orderStatus", payment.i("orderStatus"), "status", payment.i("orderStatus"));
            }
        }
        throw new Fail(404, "订单不存在");
    }

    static List<Rec> ledger(Rec user, String kind) {
        List<Rec> rows = new ArrayList<>();
        // Walks the ledger backwards so the newest rows come first.
        for (int i = S.ledger.size() - 1; i >= 0; i--) {
            Rec entry = S.ledger.get(i);
            if (entry.l("uid") == user.l("id") && kind.equals(entry.s("kind"))) {
                rows.add(entry.pick("title", "amount", "incomeTime"));
            }
        }
        return rows;
    }

    private static Object incomeStatistics(Req r) {
        Rec viewer = me(r);
        long withdrawn = 0;
        for (Rec entry : ledger(viewer, "withdraw")) {
            withdrawn += Math.abs(entry.l("amount"));
        }
        // Withdrawals are stored negative, so their absolute values are summed: income 300 after
        // withdrawing 200 gives a history of 500.
        return Rec.of("deductIncome", 0, "historyIncome", viewer.l("income") + withdrawn,
                "noWithdrawIncome", viewer.l("income"), "withdrawnIncome", withdrawn);
    }

    private static Object withdrawInfo(Req r) {
        Rec viewer = me(r);
        List<Rec> cards = mine(S.cards, viewer);
        // a card is under review (2) when bound, until the staff approve it (1)
        return Rec.of("amount", viewer.l("income") / 10.0, "bindBankCardState", cards.isEmpty() ? 0 : cards.get(0).i("state"),
                "diamond", viewer.l("income"), "description", "", "bankCardBindRecordList", cards);
    }

    private static Object withdraw(Req r) {
        Rec viewer = me(r);
        long diamonds = r.l("diamond");
        // The card must be the caller's, carry the sent id and be approved (state 1); a card still
        // at 2 is refused.
        if (mine(S.cards, viewer).stream().noneMatch(c -> c.l("id") == r.l("id") && c.i("state") == 1)) {
            throw new Fail(400, "请先绑定银行卡");
        }
        // The amount must lie between 1 and the current income; 0, a negative or a larger amount
        // gives 502.
        if (diamonds <= 0 || diamonds > viewer.l("income")) {
            throw new Fail(502, "可提现余额不足");
        }
        viewer.put("income", viewer.l("income") - diamonds);
        S.ledger.add(Rec.of("uid", viewer.l("id"), "kind", "withdraw", "title", "提现", "amount", -diamonds, "incomeTime", Store.now()));
        return new Rec();
    }

    private static Object bindCard(Req r) {
        Rec viewer = me(r);
        if (str(r.s("bankCard")).isEmpty() || str(r.s("realName")).isEmpty()) {
            throw new Fail(400, "请填写银行卡信息");
        }
        S.cards.add(Rec.of("id", S.nextId(), "uid", viewer.l("id"), "bankCard", r.s("bankCard"), "realName", r.s("realName"),
                "picUrl", r.s("picUrl"), "state", 2));
        return new Rec();
    }

    private static List<Rec> beans(Rec user, String kind, boolean received) {
        List<Rec> rows = new ArrayList<>();
        for (Rec entry : ledger(user, kind)) {
            // Read as (amount >= 0) == received, so a zero amount counts as received.
            if (entry.l("amount") >= 0 == received) {
                rows.add(entry);
            }
        }
        return rows;
    }

    private static Object beanStatistics(Rec user, String kind) {
        long consumed = 0;
        long received = 0;
        for (Rec entry : S.ledger) {
            // Only today's rows, matched by the incomeTime prefix Store.today() gives; the balance
            // is the account field named by the kind, e.g. sugarBean.
            if (entry.l("uid") == user.l("id") && kind.equals(entry.s("kind")) && str(entry.s("incomeTime")).startsWith(Store.today())) {
                if (entry.l("amount") < 0) {
                    consumed -= entry.l("amount");
                } else {
                    received += entry.l("amount");
                }
            }
        }
        return Rec.of("balance", user.l(kind), "todayConsume", consumed, "todayReceive", received);
    }

    // ---------------------------------------------------------------- appointments

    /** The types appointments were published with (the catalog, if one was set, first). */
    private static List<Rec> appointmentTypes() {
        List<Rec> types = new ArrayList<>(catalog("appointmentTypes"));
        for (Rec a : S.appointments) {
            // A published type id not yet listed is added once, named by the first appointment
            // that used it.
            if (types.stream().noneMatch(t -> t.l("meetTypeId") == a.l("meetTypeId"))) {
                types.add(Rec.of("meetTypeId", a.l("meetTypeId"), "meetType", a.s("meetType"), "url", ""));
            }
        }
        return types;
    }

    /**
     * Publishing: 505 until the identity is verified; free with VIP; else 3 free a day, then 1002 (the app offers VIP or
     * paying) until sent again with type 1, which costs 2 diamonds.
     */
    private static Object publishAppointment(Req r) {
        Rec viewer = me(r);
        Rec fields = r.rec();
        // Order of refusals: identity (505), then an empty anticipant (400), then the allowance,
        // so no free use is spent on a request refused earlier.
        if (viewer.i("identityAuth") != 2) {
            throw new Fail(505, "真人认证才能发布");
        }
        if (str(fields.s("anticipant")).trim().isEmpty()) {
            throw new Fail(400, "请填写期望对象");
        }
        if (!viewer.b("vip")) {
            allowance(viewer, "publishDate", 3, fields.i("type"), 2, 1002, "发布约会");
        }
        List<Rec> pics = new ArrayList<>();
        for (Object pic : fields.list("pics")) {
            if (pic instanceof Rec) {
                Rec p = (Rec) pic;
                // the app sends the object key it uploaded to its default bucket (OssConfig.bucket); shown as its URL
                String url = str(p.s("pic")).contains("://") ? p.s("pic") : System.getProperty("oss.url", "/") + "paradise/" + p.s("pic");
                pics.add(Rec.of("pic", url, "thumb", url, "height", p.s("height"), "weight", p.s("width")));
            }
        }
        long typeId = fields.l("meetTypeId");
        for (Rec t : appointmentTypes()) { // PublishDateAct sends the type's name alone
            // Only when no id was sent: the first type whose name equals the sent meetType sets
            // it, and a set id is not replaced.
            typeId = typeId == 0 && t.s("meetType").equals(fields.s("meetType")) ? t.l("meetTypeId") : typeId;
        }
        S.appointments.add(Rec.of("id", S.nextId(), "uid", viewer.l("id"), "meetTypeId", typeId,
                "meetType", str(fields.s("meetType")), "content", fields.s("content"), "anticipant", str(fields.s("anticipant")),
                "meetTime", str(fields.s("meetTime")), "pics", pics, "createTime", Store.now()));
        return new Rec();
    }

    /** AppointmentListBean (and the fields DateDetailResponse and MyDateBean add). */
    private static Rec appointment(Rec a, Rec viewer) {
        Rec u = S.user(a.l("uid"));
        Rec row = a.pick("id", "uid", "content", "meetType", "meetTime", "anticipant", "createTime", "pics")
                .with("pushTime", a.s("createTime")).with("hasInvitation", answered(viewer, a));
        if (u != null) {
            row.with("nickName", u.s("nickname")).with("avatar", u.s("avatar")).with("medal", u.s("medal")).with("sex", u.i("sex"))
                    .with("age", u.i("age")).with("onlineStatus", u.i("onlineState")).with("identityAuth", u.i("identityAuth"))
                    .with("imId", u.l("imId")).with("height", u.i("height"));
        }
        return row;
    }

    private static boolean answered(Rec viewer, Rec a) {
        return S.invitations.stream().anyMatch(x -> x.l("uid") == viewer.l("id") && x.l("appointmentId") == a.l("id"));
    }

    private static Object appointmentList(Req r) {
        Rec viewer = me(r);
        long type = r.l("meetTypeId");
        List<Rec> rows = new ArrayList<>();
        // Newest first; meetTypeId 0 lists all types, and appointments by accounts the viewer
        // blocked are left out.
        for (int i = S.appointments.size() - 1; i >= 0; i--) {
            Rec a = S.appointments.get(i);
            if ((type == 0 || a.l("meetTypeId") == type) && !S.blocked(viewer.l("id"), a.l("uid"))) {
                rows.add(appointment(a, viewer));
            }
        }
        return Store.page(rows, r.i("page"), 20);
    }

    /** UserPeiWanBean rows: someone's appointments. */
    private static Object appointmentsOf(Req r) {
        Rec viewer = me(r);
        List<Rec> rows = new ArrayList<>();
        for (Rec a : S.appointments) {
            if (a.l("uid") == r.l("uid")) {
                rows.add(appointment(a, viewer));
            }
        }
        return rows;
    }

    private static Rec appointmentById(long id) {
        for (Rec a : S.appointments) {
            if (a.l("id") == id) {
                return a;
            }
        }
        throw new Fail(404, "约会不存在");
    }

    private static Object appointmentDetail(Req r) {
        Rec viewer = me(r);
        Rec a = appointmentById(r.l("id"));
        Rec row = appointment(a, viewer);
        Rec u = S.user(a.l("uid"));
        if (u != null) {
            row.with("city", u.s("city")).with("education", u.s("education")).with("hobbies", u.s("hobbies"))
                    .with("marital", u.i("marital")).with("signature", u.s("signature")).with("wechatId", "")
                    .with("distanceString", distance(viewer, u)).with("hasLocation", u.s("latitude").isEmpty() ? 0 : 1)
                    .with("albums", albumsOf(u, viewer));
        }
        return row;
    }

    /**
     * Answering: 505 until the identity is verified; free with VIP; else 3 free a day, then 1002 (the app offers VIP or
     * paying) until sent again with type 1, which costs 2 diamonds.
     */
    private static Object answerAppointment(Req r) {
        Rec viewer = me(r);
        Rec a = appointmentById(r.l("id"));
        // Answering one's own appointment is refused before the identity check.
        if (a.l("uid") == viewer.l("id")) {
            throw new Fail(400, "不能应约自己的约会");
        }
        if (viewer.i("identityAuth") != 2) {
            throw new Fail(505, "真人认证才能应约");
        }
        // A repeat answer does nothing and costs nothing; only the first is charged and recorded.
        if (!answered(viewer, a)) {
            if (!viewer.b("vip")) {
                allowance(viewer, "goDate", 3, r.i("type"), 2, 1002, "应约");
            }
            S.invitations.add(Rec.of("uid", viewer.l("id"), "appointmentId", a.l("id"), "toUid", a.l("uid"), "time", Store.now()));
        }
        return new Rec();
    }

    /**
     * MyDateBean rows. meetState as the app reads it: 1 in progress (listed: the stand-in reviews nothing), 3 expired
     * once its meet time (yyyy-MM-dd HH:mm:ss) has passed.
     */
    private static Rec myDate(Rec a, Rec viewer) {
        // The pattern check comes first so that only a full date-time is compared; a time in any
        // other form never expires.
        boolean expired = str(a.s("meetTime")).matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}")
                && a.s("meetTime").compareTo(Store.now()) < 0;
        return appointment(a, viewer).with("meetState", expired ? 3 : 1);
    }

    private static Object myAppointments(Req r) {
        Rec viewer = me(r);
        List<Rec> rows = new ArrayList<>();
        for (Rec a : S.appointments) {
            if (a.l("uid") == viewer.l("id")) {
                rows.add(myDate(a, viewer));
            }
        }
        // Reversed from stored order, so the newest comes first.
        Collections.reverse(rows);
        return rows;
    }

    private static Object acceptedAppointments(Req r) {
        Rec viewer = me(r);
        List<Rec> rows = new ArrayList<>();
        for (Rec a : S.appointments) {
            if (answered(viewer, a)) {
                rows.add(myDate(a, viewer));
            }
        }
        return rows;
    }

    private static Object deleteAppointment(Req r) {
        Rec viewer = me(r);
        // removeIf reports whether anything went: another user's appointment or an unknown id
        // gives 404.
        if (!S.appointments.removeIf(a -> a.l("id") == r.l("id") && a.l("uid") == viewer.l("id"))) {
            throw new Fail(404, "约会不存在");
        }
        return new Rec();
    }

    /** DateMsgResponseBean rows: who answered the user's appointments. */
    private static List<Rec> dateMessageRows(Rec viewer) {
        List<Rec> rows = new ArrayList<>();
        for (Rec x : S.invitations) {
            Rec u = S.user(x.l("uid"));
            if (x.l("toUid") == viewer.l("id") && u != null) {
                // Inserting at 0 puts the newest answer first.
                rows.add(0, u.pick("age", "avatar", "height", "sex", "uid").with("nickName", u.s("nickname")).with("did", x.l("appointmentId"))
                        .with("content", "应约了你的约会").with("pushTime", x.s("time"))
                        .with("intimacy", S.intimacy(viewer.l("id"), u.l("id"))).with("intimacyType", relation(S.intimacy(viewer.l("id"), u.l("id")))));
            }
        }
        return rows;
    }

    private static Object dateMessages(Req r) {
        return Store.page(dateMessageRows(me(r)), r.i("page"), 20);
    }

    // ---------------------------------------------------------------- posts

    private static Object publishPost(Req r) {
        Rec viewer = me(r);
        Rec fields = r.rec();
        // A post needs text or at least one resource.
        if (str(fields.s("content")).trim().isEmpty() && fields.list("resources").isEmpty()) {
            throw new Fail(400, "内容不能为空");
        }
        long id = S.nextId();
        List<Rec> pics = new ArrayList<>();
        for (Object media : fields.list("resources")) {
            if (media instanceof Rec) {
                Rec m = (Rec) media;
                pics.add(Rec.of("id", S.nextId(), "dynamicId", id, "sourceUrl", m.s("url"), "thumUrl", m.s("url"),
                        "coverUrl", str(m.s("coverUrl")), "width", m.i("width"), "height", m.i("height")));
            }
        }
        // type is parsed leniently: a missing or malformed one becomes 0.
        S.posts.add(Rec.of("id", id, "uid", viewer.l("id"), "type", parseInt(fields.s("type")), "content", str(fields.s("content")),
                "pics", pics, "createTime", Store.now(), "timeStamp", System.currentTimeMillis()));
        return new Rec();
    }

    private static Rec postById(long id) {
        for (Rec p : S.posts) {
            if (p.l("id") == id) {
                return p;
            }
        }
        throw new Fail(404, "动态不存在");
    }

    /** DynamicItemBean */
    private static Rec post(Rec p, Rec viewer) {
        Rec u = S.user(p.l("uid"));
        long id = p.l("id");
        Rec row = p.pick("id", "type", "content", "uid", "createTime", "pics", "timeStamp").with("pushTime", p.s("createTime"))
                .with("state", 1).with("hasPraised", S.praises.contains(viewer.l("id") + ":" + id) ? 1 : 0)
                .with("praiseNum", S.praises.stream().filter(x -> x.endsWith(":" + id)).count())
                .with("commentNum", S.comments.stream().filter(c -> c.l("dynamicId") == id).count());
        if (u != null) {
            row.with("sex", u.i("sex")).with("nickName", u.s("nickname")).with("avatar", u.s("avatar")).with("age", u.i("age"))
                    .with("height", u.i("height")).with("medal", u.s("medal")).with("imId", u.s("imId"))
                    .with("onlineStatus", u.i("onlineState")).with("identityAuth", u.i("identityAuth"));
        }
        return row;
    }

    private static List<Rec> posts(Rec viewer, Test which) {
        List<Rec> rows = new ArrayList<>();
        for (int i = S.posts.size() - 1; i >= 0; i--) {
            // Newest first; posts by accounts the viewer blocked are skipped.
            if (which.ok(S.posts.get(i)) && !S.blocked(viewer.l("id"), S.posts.get(i).l("uid"))) {
                rows.add(post(S.posts.get(i), viewer));
            }
        }
        return rows;
    }

    private static Object postDetail(Req r) {
        Rec viewer = me(r);
        Rec p = postById(r.l("id"));
        List<Rec> comments = new ArrayList<>();
        for (Rec c : S.comments) {
            if (c.l("dynamicId") == p.l("id")) {
                comments.add(c);
            }
        }
        return post(p, viewer).with("comments", comments);
    }

    private static Object praise(Req r) {
        Rec viewer = me(r);
        Rec p = postById(r.l("id"));
        String key = viewer.l("id") + ":" + p.l("id");
        // A second praise unlikes: remove succeeds and nothing is added; only a new like raises
        // intimacy.
        if (!S.praises.remove(key)) {
            S.praises.add(key);
            S.raiseIntimacy(viewer.l("id"), p.l("uid"), 1);
        }
        return new Rec();
    }

    /** CommentBean rows are kept as sent, with the commenter's profile. */
    private static Object comment(Req r) {
        Rec viewer = me(r);
        Rec p = postById(r.l("dynamicId"));
        if (str(r.s("content")).trim().isEmpty()) {
            throw new Fail(400, "评论内容不能为空");
        }
        Rec reply = null;
        for (Rec c : S.comments) {
            // A reply is found by comparing commentId as strings; with no replyCommentId nothing
            // matches and the comment is top-level (commentType 1, a reply 2).
            if (c.s("commentId").equals(r.s("replyCommentId"))) {
                reply = c;
            }
        }
        S.comments.add(Rec.of("commentId", S.nextId(), "dynamicId", p.l("id"), "content", r.s("content"),
                "commentType", reply == null ? 1 : 2, "replyCommentId", reply == null ? 0 : reply.l("commentId"),
                "replyUid", reply == null ? 0 : reply.l("uid"), "replayName", reply == null ? "" : reply.s("nickName"),
                "uid", viewer.l("id"), "nickName", viewer.s("nickname"), "avatar", viewer.s("avatar"), "age", viewer.i("age"),
                "height", viewer.i("height"), "sex", viewer.i("sex"), "medal", viewer.s("medal"),
                "identityAuth", viewer.i("identityAuth"), "createTime", Store.now(), "pushTime", Store.now()));
        return new Rec();
    }

    private static Object deletePost(Req r) {
        Rec viewer = me(r);
        if (!S.posts.removeIf(p -> p.l("id") == r.l("id") && p.l("uid") == viewer.l("id"))) {
            throw new Fail(404, "动态不存在");
        }
        // Comments go only after the post was removed, so a refused delete keeps them.
        S.comments.removeIf(c -> c.l("dynamicId") == r.l("id"));
        return new Rec();
    }

    /** DynamicMsgResponseBean rows: likes and comments on the user's posts. */
    private static List<Rec> postMessageRows(Rec viewer) {
        List<Rec> rows = new ArrayList<>();
        // Comments by others on the viewer's posts, each inserted at 0 so the newest is first.
        for (Rec c : S.comments) {
            Rec p = findPost(c.l("dynamicId"));
            if (p != null && p.l("uid") == viewer.l("id") && c.l("uid") != viewer.l("id")) {
                rows.add(0, c.pick("uid", "sex", "nickName", "avatar", "age", "height", "pushTime", "content").with("did", p.l("id"))
                        .with("intimacy", S.intimacy(viewer.l("id"), c.l("uid"))).with("intimacyType", relation(S.intimacy(viewer.l("id"), c.l("uid")))));
            }
        }
        // Praises follow the comments in the order the praises collection gives; their pushTime is
        // empty and they carry no intimacyType.
        for (String praise : S.praises) {
            String[] pair = praise.split(":");
            Rec p = findPost(Long.parseLong(pair[1]));
            Rec u = S.user(Long.parseLong(pair[0]));
            if (p != null && u != null && p.l("uid") == viewer.l("id") && u.l("id") != viewer.l("id")) {
                rows.add(u.pick("uid", "sex", "avatar", "age", "height").with("nickName", u.s("nickname")).with("did", p.l("id"))
                        .with("content", "赞了你的动态").with("pushTime", "").with("intimacy", S.intimacy(viewer.l("id"), u.l("id"))));
            }
        }
        return rows;
    }

    private static Rec findPost(long id) {
        for (Rec p : S.posts) {
            if (p.l("id") == id) {
                return p;
            }
        }
        return null;
    }

    private static Object postMessages(Req r) {
        return Store.page(postMessageRows(me(r)), r.i("page"), 20);
    }

    // ---------------------------------------------------------------- chat scripts

    /** HSLXBean rows: the script types (catalog "scriptTypes", by type), marked where the user has one. */
    private static Object scriptTypes(Req r) {
        Rec viewer = me(r);
        List<Rec> rows = new ArrayList<>();
        for (Rec kind : catalog("scriptTypes")) {
            // A catalog row without type applies to every type.
            if (!kind.containsKey("type") || kind.i("type") == r.i("type")) {
                boolean has = script(viewer, kind.l("id"), r.i("type")) != null;
                rows.add(kind.pick("id", "name", "picUrl", "highlight").with("selected", has));
            }
        }
        return rows;
    }

    private static Rec script(Rec user, long chatTypeId, int type) {
        for (Rec s : S.scripts) {
            if (s.l("uid") == user.l("id") && s.l("chatTypeId") == chatTypeId && s.i("type") == type) {
                return s;
            }
        }
        return null;
    }

    /** HSLXListBean: the user's scripts of a type; each waits for review (state 0) once saved. */
    private static Object scriptList(Req r) {
        Rec viewer = me(r);
        List<Rec> list = new ArrayList<>();
        for (Rec s : S.scripts) {
            if (s.l("uid") == viewer.l("id") && s.i("type") == r.i("type")) {
                Rec kind = S.catalogItem("scriptTypes", "id", s.l("chatTypeId"));
                // num is the number of groups the script holds.
                list.add(Rec.of("chatTypeId", s.l("chatTypeId"), "chatTypeName", kind == null ? "" : kind.s("name"),
                        "state", s.i("state"), "num", s.<Rec>list("chatVOList").size()));
            }
        }
        return Rec.of("tips", new ArrayList<>(), "chatTypeList", list);
    }

    /** HSLXDetailBean rows: the groups (time of day or keyword) with their messages, as saved. */
    private static Object scriptDetail(Req r) {
        Rec viewer = me(r);
        Rec s = script(viewer, r.l("chatTypeId"), r.i("type"));
        List<Rec> rows = new ArrayList<>();
        if (s != null) {
            for (Rec chat : s.<Rec>list("chatVOList")) {
                List<Rec> msgs = new ArrayList<>();
                for (Rec msg : chat.<Rec>list("msgList")) {
                    // coverUrl is returned under the name smallUrl.
                    msgs.add(msg.pick("id", "name", "msg", "size", "dur", "msgType", "url", "intervalTime", "ext", "w", "h", "sort")
                            .with("smallUrl", msg.s("coverUrl")));
                }
                rows.add(Rec.of("chatId", chat.l("chatId"), "chatTypeId", s.l("chatTypeId"), "type", s.i("type"),
                        "sendTime", chat.get("sendTime"), "keyWord", chat.s("keyWord"), "msgList", msgs));
            }
        }
        return rows;
    }

    private static Object saveScripts(Req r) {
        Rec viewer = me(r);
        Rec fields = r.rec();
        long chatTypeId = fields.l("chatTypeId");
        int type = fields.i("type");
        // Saving replaces the whole script of this type id and type; groups and messages get fresh
        // ids, and the script waits for review again.
        S.scripts.removeIf(s -> s.l("uid") == viewer.l("id") && s.l("chatTypeId") == chatTypeId && s.i("type") == type);
        List<Rec> chats = new ArrayList<>();
        for (Object chat : fields.list("chatVOList")) {
            if (chat instanceof Rec) {
                Rec c = (Rec) chat;
                c.put("chatId", S.nextId());
                for (Object msg : c.list("msgList")) {
                    if (msg instanceof Rec) {
                        ((Rec) msg).put("id", S.nextId());
                    }
                }
                chats.add(c);
            }
        }
        S.scripts.add(Rec.of("uid", viewer.l("id"), "chatTypeId", chatTypeId, "type", type, "state", 0, "chatVOList", chats));
        return new Rec();
    }

    private static Object deleteScripts(Req r) {
        Rec viewer = me(r);
        S.scripts.removeIf(s -> s.l("uid") == viewer.l("id") && s.l("chatTypeId") == r.l("chatTypeId") && s.i("type") == r.i("type"));
        return new Rec();
    }

    // ---------------------------------------------------------------- shop

    private static Rec good(long id) {
        Rec good = S.catalogItem("goods", "goodsId", id);
        if (good == null) {
            throw new Fail(404, "商品不存在");
        }
        return good;
    }

    private static Object saveAddress(Req r) {
        Rec viewer = me(r);
        // Each field may come by name or by position: name first, mobile (or phone) second,
        // address third.
        String name = r.s("name", r.at(0));
        String mobile = r.has("mobile") ? r.s("mobile") : r.s("phone", r.at(1));
        String address = r.s("address", r.at(2));
        if (str(name).isEmpty() || str(mobile).isEmpty() || str(address).isEmpty()) {
            throw new Fail(400, "请填写完整的收货信息");
        }
        S.addresses.add(Rec.of("id", S.nextId(), "uid", viewer.l("id"), "name", name, "mobile", mobile, "address", address));
        return new Rec();
    }

    private static Rec address(Rec viewer, long id) {
        for (Rec a : S.addresses) {
            // Only the caller's own address is found, so an id of someone else's gives 404.
            if (a.l("id") == id && a.l("uid") == viewer.l("id")) {
                return a;
            }
        }
        throw new Fail(404, "收货地址不存在");
    }

    private static Rec order(long id) {
        for (Rec o : S.orders) {
            if (o.l("id") == id) {
                return o;
            }
        }
        throw new Fail(404, "订单不存在");
    }

    private static Rec newOrder(Rec buyer, Rec good, Rec address, long payUid) {
        Rec order = Rec.of("id", S.nextId(), "uid", buyer.l("id"), "payUid", payUid, "goodsId", good.l("goodsId"),
                "goodsName", good.s("name"), "content", good.s("content"), "pic", good.s("pic"), "price", good.l("price"),
                "status", 1, "sendStatus", 1, "logisticsNum", "", "createTime", Store.now()); // status 1: to be paid; sendStatus 1: to be shipped (2: shipped)
        // The order number is O followed by the id, e.g. O42.
        order.put("orderNum", "O" + order.l("id"));
        if (address != null) {
            order.with("userName", address.s("name")).with("mobile", address.s("mobile")).with("address", address.s("address"));
        }
        S.orders.add(order);
        return order;
    }

    /** Paying for goods (or for an order a friend sent): the order is kept and its payment left unpaid. */
    private static Object shopBooking(Req r, int payType) {
        Rec viewer = me(r);
        // An orderId above 0 pays an existing order, such as one a friend sent; otherwise a new
        // order is made from the goods and the caller's address.
        Rec order = r.l("orderId") > 0 ? order(r.l("orderId"))
                : newOrder(viewer, good(r.l("goodsId")), address(viewer, r.l("addressId")), viewer.l("id"));
        Rec answer = payOrder(viewer, payType, order.l("price"), "shop", order.s("id"));
        // the chat message of the order card (friend pays), told back to the payer once paid
        S.payments.get(S.payments.size() - 1).put("msgSn", r.s("msgSn"));
        return answer;
    }

    /** Friend pays: one order per friend, each to be paid by that friend. */
    private static Object orderBatch(Req r) {
        Rec viewer = me(r);
        Rec good = good(r.l("goodsId"));
        Rec address = address(viewer, r.l("addressId"));
        List<Rec> rows = new ArrayList<>();
        // Each friend in userList gets an order for the caller's goods and address with that
        // friend as payer; the rows tell the app which friend each order goes to.
        for (Rec friend : Json.recs(r.obj().get("userList"))) {
            Rec order = newOrder(viewer, good, address, friend.l("uid"));
            rows.add(Rec.of("payUid", friend.l("uid"), "payImid", friend.l("imid"), "orderId", order.l("id")));
        }
        return rows;
    }

    private static Object orderList(Req r) {
        Rec viewer = me(r);
        List<Rec> rows = new ArrayList<>();
        for (int i = S.orders.size() - 1; i >= 0; i--) {
            Rec o = S.orders.get(i);
            // sendStatus must equal the request's: 1 to be shipped, 2 shipped.
            if (o.l("uid") == viewer.l("id") && o.i("status") == 2 && o.i("sendStatus") == r.i("sendStatus")) { // paid orders
                rows.add(o.pick("address", "content", "goodsId", "goodsName", "id", "logisticsNum", "mobile", "orderNum", "pic",
                        "price", "userName"));
            }
        }
        return Store.page(rows, r.i("page") - 1, 20); // pages from 1 here (MyOrderFg)
    }

    private static Object orderDetail(Rec o) {
        // username repeats userName under a second field name.
        return o.pick("address", "content", "goodsId", "goodsName", "logisticsNum", "mobile", "orderNum", "pic", "price",
                "userName", "status").with("username", o.s("userName"));
    }

    // ---------------------------------------------------------------- bottles

    private static Object bottleCount(Req r) {
        Rec viewer = me(r);
        int free = viewer.b("vip") ? 10 : 3;
        // takeCount is what remains of today's free picks: if S.usedToday reports 4 for a VIP, 6
        // are left; non-VIP users see 0 free throws.
        return Rec.of("takeCount", Math.max(0, free - S.usedToday(viewer, "pickBottle")),
                "throwCount", viewer.b("vip") ? Math.max(0, 10 - S.usedToday(viewer, "throwBottle")) : 0);
    }

    /** Throwing: free for VIP 10 times a day (then 522), else 1002: each throw costs 2 diamonds, sent with type 1. */
    private static Object throwBottle(Req r) {
        Rec viewer = me(r);
        String content = r.has("content") ? r.s("content") : r.at(0);
        // Named fields or positional values; any contentType but 2 is stored as 1.
        int contentType = r.has("contentType") ? r.i("contentType") : parseInt(r.at(1));
        if (contentType != 2) {
            contentType = 1;
        }
        if (str(content).trim().isEmpty()) {
            throw new Fail(400, "内容不能为空");
        }
        // A VIP throw past 10 a day gives 522; others get 0 free throws, with 1002 as the quota
        // code and 2 diamonds when sent with type 1.
        if (viewer.b("vip")) {
            allowance(viewer, "throwBottle", 10, r.i("type"), 2, 522, "扔瓶子");
        } else {
            allowance(viewer, "throwBottle", 0, r.i("type"), 2, 1002, "扔瓶子");
        }
        Rec bottle = Rec.of("bottleId", S.nextId(), "uid", viewer.l("id"), "content", content,
                "contentType", contentType, "time", Store.now());
        S.bottles.add(bottle);
        // Only a man's bottle is announced to the women.
        if (viewer.i("sex") == 1) {
            tipBottle(viewer, bottle);
        }
        return new Rec();
    }

    /**
     * A man's bottle is offered to the women online (notice type 14: the tip and the bottle's id), from another
     * thread: the IM server takes its own lock before the Store's.
     */
    private static void tipBottle(Rec thrower, Rec bottle) {
        List<Long> women = new ArrayList<>();
        for (Rec u : S.users.values()) {
            if (u.i("sex") == 2) {
                women.add(u.l("imId"));
            }
        }
        // Double quotes are dropped from the nickname so it cannot end the JSON string early.
        String body = "{\"content\":\"" + thrower.s("nickname").replace("\"", "") + "扔了一个瓶子，捞起来看看吧\",\"bottleId\":"
                + bottle.l("bottleId") + "}";
        new Thread(() -> {
            server.im.ImServer im = server.im.ImServer.get();
            for (long woman : women) {
                if (im != null) {
                    im.notice(woman, 14, body);
                }
            }
        }, "stand-in bottle tip").start();
    }

    /** Picking: 3 free a day (10 with VIP), then 520 (521 with VIP) until sent with type 1 for 2 diamonds; 523 when none is left. */
    private static Object pickBottle(Req r) {
        Rec viewer = me(r);
        Rec bottle = null;
        for (Rec b : S.bottles) {
            // With bottleId that bottle is taken whoever threw or picked it, and no allowance is
            // charged; without it the first bottle that is neither the caller's own nor already
            // picked.
            boolean wanted = r.has("bottleId") ? b.l("bottleId") == r.l("bottleId")
                    : b.l("uid") != viewer.l("id") && b.l("pickedBy") == 0;
            if (wanted && bottle == null) {
                bottle = b;
            }
        }
        // 523 comes before the allowance, so an empty sea costs no free pick.
        if (bottle == null) {
            throw new Fail(523, "没有可捞的瓶子");
        }
        if (!r.has("bottleId")) {
            allowance(viewer, "pickBottle", viewer.b("vip") ? 10 : 3, r.i("type"), 2, viewer.b("vip") ? 521 : 520, "捞瓶子");
        }
        // Marking it picked keeps later random picks from offering it again.
        bottle.put("pickedBy", viewer.l("id"));
        Rec u = S.user(bottle.l("uid"));
        Rec row = Rec.of("bottleId", bottle.l("bottleId"), "content", bottle.s("content"), "contentType", bottle.i("contentType"));
        if (u != null) {
            row.putAll(u.pick("age", "avatar", "grade", "height", "imId", "medal", "nickname", "profession", "sex", "uid"));
            row.put("ifSayHello", greeted(viewer, u));
        }
        return row;
    }

    private static Rec inviteCopy(Req r) {
        Rec copy = new Rec();
        // All rows are merged in order, so a later row overrides an earlier one's field.
        for (Rec item : catalog("inviteCopy")) {
            copy.putAll(item);
        }
        if (!str(copy.s("shareUrl")).isEmpty()) {
            // The caller's id is appended: a share URL already holding ? gets &inviteUid=7, one
            // without gets ?inviteUid=7.
            copy.put("shareUrl", copy.s("shareUrl") + (copy.s("shareUrl").contains("?") ? "&" : "?") + "inviteUid=" + me(r).l("id"));
        }
        return copy;
    }

    private static Object invitees(Req r) {
        Rec viewer = me(r);
        List<Rec> rows = new ArrayList<>();
        for (Rec u : S.users.values()) {
            // Invitees are the accounts whose inviteUid is the caller's id, listed with zero
            // income figures.
            if (u.l("inviteUid") == viewer.l("id") && viewer.l("id") != 0) {
                rows.add(u.pick("avatar", "createTime", "nickname", "uid").with("toDayDiamondIncome", 0).with("yesterdayDiamondIncome", 0));
            }
        }
        return rows;
    }

    // ---------------------------------------------------------------- helpers

    /**
     * A daily allowance of free uses: within it the use is free; past it, type 0 fails with quotaCode (the
     * app asks and sends again with type 1), and type 1 spends the cost. VIP users get the free uses only.
     */
    static void allowance(Rec user, String kind, int free, int type, int cost, int quotaCode, String title) {
        // A paid use (type 1) skips the daily count entirely, so paying does not use up a free
        // use; once S.useDaily refuses a type-0 call, the quota code goes back and the app resends
        // the request paid.
        if (type == 1) {
            S.spend(user, cost, title);
            return;
        }
        if (!S.useDaily(user, kind, free)) {
            // The message names the cost in diamonds, e.g. 2.
            throw new Fail(quotaCode, "今日免费次数已用完，可消耗" + cost + "钻石");
        }
    }

    static List<Rec> catalog(String name) {
        return S.catalog(name);
    }

    private static List<String> names(List<Rec> rows, String field) {
        List<String> names = new ArrayList<>();
        for (Rec row : rows) {
            names.add(row.s(field));
        }
        return names;
    }

    private static List<Rec> mine(List<Rec> all, Rec user) {
        return filter(all, x -> x.l("uid") == user.l("id"));
    }

    private static List<Rec> filter(List<Rec> all, Test which) {
        List<Rec> rows = new ArrayList<>();
        for (Rec x : all) {
            if (which.ok(x)) {
                rows.add(x);
            }
        }
        return rows;
    }

    private static Object remove(List<Rec> all, Rec user, long id) {
        // Only the user's own record with that id goes; otherwise nothing changes and the call
        // still succeeds.
        all.removeIf(x -> x.l("uid") == user.l("id") && x.l("id") == id);
        return new Rec();
    }

    private static Object add(List<Rec> all, Rec rec) {
        all.add(rec);
        return new Rec();
    }

    /**
     * Puts the value into the given map under the key; used for private items in the values map.
     */
    private static void add(Map<String, Object> values, String key, Object value) {
        values.put(key, value);
    }

    private static Object put(String key, Object value) {
        S.values.put(key, value);
        return new Rec();
    }

    private static String followDate(long uid, long toUid) {
        for (Rec follow : S.follows) {
            // The time of the first matching follow, or empty when there is no such follow.
            if (follow.l("uid") == uid && follow.l("toUid") == toUid) {
                return follow.s("time");
            }
        }
        return "";
    }

    private static Rec videoInfo(Rec u, int style) {
        Object info = u.get("videoAuth" + style);
        return info instanceof Rec ? (Rec) info : new Rec();
    }

    private static String inviteVideo(Rec u) {
        return str(videoInfo(u, 2).s("inviteVideo"));
    }

    /** "1.2km" between two users who both sent a location; empty otherwise. */
    static String distance(Rec a, Rec b) {
        double km = km(a, b);
        // One decimal place: 1.26 km shows as 1.3km.
        return km == Double.MAX_VALUE ? "" : String.format("%.1fkm", km);
    }

    /** Kilometres between two users who both sent a location; Double.MAX_VALUE otherwise. */
    static double km(Rec a, Rec b) {
        try {
            // A missing or empty coordinate makes parseDouble throw, which lands in the catch
            // below.
            double lat1 = Double.parseDouble(a.s("latitude"));
            double lng1 = Double.parseDouble(a.s("longitude"));
            double lat2 = Double.parseDouble(b.s("latitude"));
            double lng2 = Double.parseDouble(b.s("longitude"));
            double dLat = Math.toRadians(lat2 - lat1);
            double dLng = Math.toRadians(lng2 - lng1);
            double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                    * Math.sin(dLng / 2) * Math.sin(dLng / 2);
            // The haversine formula on a sphere of radius 6371 km: one degree of latitude gives
            // about 111.2 km.
            return 6371 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
        } catch (RuntimeException noLocation) {
            return Double.MAX_VALUE;
        }
    }

    private static boolean contains(JsonElement list, long id) {
        // Anything but a JSON array, including a missing body, contains nothing; only primitive
        // items are compared.
        if (list != null && list.isJsonArray()) {
            for (JsonElement item : list.getAsJsonArray()) {
                if (item.isJsonPrimitive() && item.getAsLong() == id) {
                    return true;
                }
            }
        }
        return false;
    }

    private static <T> List<T> first(List<T> list, int n) {
        // A short list is returned itself; a longer one is copied, so the result never shares
        // storage with the subList view.
        return list.size() <= n ? list : new ArrayList<>(list.subList(0, n));
    }

    /** An uploaded object's key (bucket "paradise") as the URL the OSS stand-in serves it under; a URL stays. */
    static String media(String keyOrUrl) {
        // null or empty gives an empty string, and a full URL stays as it is.
        if (keyOrUrl == null || keyOrUrl.isEmpty() || keyOrUrl.contains("://")) {
            return str(keyOrUrl);
        }
        // Slashes are trimmed so exactly one sits on each side of paradise: /a.jpg becomes the
        // base followed by /paradise/a.jpg.
        return System.getProperty("oss.url", "/").replaceAll("/+$", "") + "/paradise/" + keyOrUrl.replaceAll("^/+", "");
    }

    /** The record with these fields, those it holds, as URLs. */
    static Rec media(Rec rec, String... fields) {
        for (String field : fields) {
            // Changes the record in place; absent fields are not added.
            if (rec.get(field) != null) {
                rec.put(field, media(rec.s(field)));
            }
        }
        return rec;
    }

    static String str(String value) {
        return value == null ? "" : value;
    }

    static int parseInt(String value) {
        // Cast from long, so values beyond the int range wrap.
        return (int) parseLong(value);
    }

    static long parseLong(String value) {
        try {
            // Parsed through double, so 12.7 gives 12 and 1e3 gives 1000; null, blank or
            // non-numeric text gives 0.
            return value == null ? 0 : (long) Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
