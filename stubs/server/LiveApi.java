/*
 * Builds the live backend's routes on a Backend with the CODE envelope, keeping all state (users,
 * follows, rooms, files, reports) in the shared Store. A caller is identified by the access_token
 * cookie that auth/login sets, or by matching yzImId and yzImToken headers. me() refuses with 401
 * when there is no such user, while user() gives null and lets anonymous views go on. Handlers
 * that hold state are registered first, and the object() and baseData() routes after them answer
 * fixed data with empty lists, whatever the request carries. Backend keeps an earlier route unless
 * a later one has strictly more literal segments, so a stateful handler always wins over a later
 * empty route on the same method and pattern. Its {name} wildcard routes, such as the rank lists,
 * lose to any path registered with a literal in that place.
 */
package server;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the live backend (property live.api.url): every path of com.yz.live.livecp.apiservice.LiveApiService,
 * com.yz.live.basicres.apiservice.CommonApiService and MessageCenterApiService, usercp UserApiService, recommendcp
 * RecommendApiService, logincp LoginApiService, basicres net.service.ApiService, com.normelio.ui.recent.UserInfoService
 * and com.normelio.ui.helper.ImSwitchService, in the envelope of com.yz.live.basicres.net.BaseResponse: code 0, and a
 * data object with status 200 (BaseResponse.ErrorResponse); a refusal carries its code, and its status and title in data.
 * <p>
 * The live side shares the app backend's accounts (its user id is the app uid): auth/login takes the app token, and a
 * request is the user's by its access_token cookie or its yzImId/yzImToken headers. Follows, the profile, the bound
 * phone, the youth-mode password, uploads and the rooms an actor opens are kept; every other path answers its data
 * object with empty lists (BaseData: {"data":[]}), as nothing was ever configured or sent for it.
 */
public final class LiveApi {
    private static final Store S = Store.get();

    private LiveApi() {
    }

    public static Backend create() {
        Backend b = new Backend("live", Backend.CODE);
        LiveRoomApi.register(b);
        // session
        b.get("/", LiveApi::xsrf); // ApiService.getXSRF: @GET(".") is the base URL itself
        b.post("auth/login", LiveApi::login);
        b.post("auth/logout", r -> { Rec u = user(r); if (u != null) u.remove("accessToken"); return new Rec(); });
        b.get("/paradisesc/api/index/yequScale", r -> scale());
        // people and profile
        b.get("membercenter/api/members-detail/{id}/{myId}", r -> userInfo(found(r.l("id")), user(r)));
        b.get("membercenter/api/members/{uid}", r -> memberInfo(found(r.l("uid")), user(r)));
        b.get("liveshowcenter/api/getPersonalInfo", r -> personalInfo(found(r.l("userId"))));
        b.post("liveshowcenter/api/userCardInfo", r -> userCard(found(r.l("targetUserId", "userId")), user(r)));
        b.post("membercenter/api/update-members", LiveApi::updateMembers);
        b.post("membercenter/api/update-members-city-address", r -> { me(r).put("city", r.s("city", me(r).s("city"))); return new Rec(); });
        b.post("membercenter/api/member-avatar-upload", LiveApi::uploadAvatar);
        b.post("membercenter/api/picture-wall-upload", LiveApi::uploadPhotos);
        b.post("membercenter/api/picture-wall-delete-by-id", LiveApi::deletePhoto);
        b.post("relation/api/haibai-follow", LiveApi::relation);
        b.get("relation/api/haibai-fans/get-follow-ids-in-idset", LiveApi::followIds);
        b.get("membercenter/api/{type}", LiveApi::followsOrFans);
        b.get("membercenter/api/members-charge-coin-balance/{uid}", r -> Rec.of("chargeCoinBalance", found(r.l("uid")).l("coins")));
        b.get("membercenter/api/user-app-version", r -> Rec.of("appVersion", found(r.l("userId")).i("versionCode"), "systemName", "android"));
        b.get("membercenter/api/getAudiencePrivateMsgStatus", LiveApi::privateMsgStatus);
        b.post("membercenter/api/is-real-name-authed", r -> Rec.of("authStatus", me(r).i("identityAuth"), "realNameAuth", me(r).i("identityAuth") == 2));
        b.post("systemconfigcenter/api/add-report-actor", LiveApi::complaint);
        b.post("messagecenter/api/create-user-feedback", LiveApi::feedback);
        b.post("messagecenter/api/create-feedback-replay", LiveApi::feedback);
        b.post("membercenter/api/send-feed-message", LiveApi::feedback);
        // phone binding
        b.post("uaa/api/send-mobile-code", LiveApi::sendCode);
        b.post("uaa/api/check-mobile-validate-code", r -> Rec.of("checkStatus", S.codeMatches(r.s("mobile"), r.s("validateCode", "code"))));
        b.post("uaa/api/bind-mobile", LiveApi::bindMobile);
        b.post("uaa/api/change-bind-mobile", LiveApi::bindMobile);
        // youth mode
        b.get("liveshowcenter/api/youth/set-youth-password", LiveApi::setYouthPassword);
        b.get("liveshowcenter/api/youth/check-youth-password", LiveApi::checkYouthPassword);
        b.get("liveshowcenter/api/youth/youth-video-list", r -> Rec.of("data", S.catalog("youthVideos")));
        // rooms
        b.get("liveshowcenter/api/liveRoomInfo-actor", r -> roomInfo(open(found(r.l("uid")))));
        b.post("liveshowcenter/api/get-push-stream-address", LiveApi::pushAddress);
        b.get("liveshowcenter/api/get-push-stream-params", r -> Rec.of("room", r.s("room")));
        b.post("liveshowcenter/api/updateRoom", LiveApi::updateRoom);
        b.get("liveshowcenter/api/overLiveInfo-actor", LiveApi::endLive);
        b.get("liveshowcenter/api/liveRoomInfo-audience", r -> roomInfo(room(r.l("roomId"))));
        b.post("liveshowcenter/api/enterLiveRoom", LiveApi::enterRoom);
        b.post("liveshowcenter/api/leaveLiveRoom", LiveApi::leaveRoom);
        b.post("liveshowcenter/api/updateHeartBeatData", r -> new Rec());
        b.get("liveshowcenter/api/getRandomHotRoom", LiveApi::randomRoom);
        b.post("liveshowcenter/api/geByRoomId", r -> Rec.of("roomName", room(r.l("roomId")).s("roomName"), "rtmpUrl", ""));
        b.post("liveshowcenter/api/geHotRoomById", r -> Rec.of("roomName", room(r.l("roomId")).s("roomName"), "rtmpUrl", ""));
        b.get("liveshowcenter/api/getChatRoomByRoomId", LiveApi::chatRoom);
        b.get("liveshowcenter/api/jump-room-info", LiveApi::jumpInfo);
        b.post("liveshowcenter/api/room-on-line-audiences", r -> audience(room(r.l("roomId"))));
        b.get("liveshowcenter/api/party-online-audience", r -> audience(room(r.l("roomId"))));
        b.post("/liveshowcenter/api/actors-live-status", LiveApi::liveStatus);
        b.get("liveshowcenter/api/getRoomNotice", r -> Rec.of("roomNotice", AppApi.str(room(r.l("roomId")).s("notice"))));
        b.get("liveshowcenter/api/addRoomNotice", r -> notice(r, r.s("roomNotice")));
        b.get("liveshowcenter/api/delRoomNotice", r -> notice(r, null));
        b.post("liveshowcenter/api/sendNewBarrage", LiveApi::sendBarrage);
        b.get("mainpage/mainPage/lastRoom", r -> Rec.of("content", livingRooms()));
        b.get("mainpage/mainPage/actor", LiveApi::search);
        // lobby: the rooms live now, most watched first (hot), the ones the viewer follows, nearby ones
        b.get("mainpage/mainPage/hotRoomsAndOfficialRecommV2", r -> Rec.of("hotList", hotRooms(), "officialRecomList", new ArrayList<>()));
        b.get("mainpage/mainPage/getGussYouLikeActors", r -> Rec.of("datas", hotRooms()));
        b.get("mainpage/mainPage/get-attention-actor", LiveApi::followedRooms);
        b.get("mainpage/mainPage/nearbyRoom", r -> Rec.of("data", livingRooms()));
        b.get("mainpage/mainPage/banner/{appId}", r -> Rec.of("datas", S.catalog("banners")));
        b.get("/mainpage/mainPage/appColumns", r -> Rec.of("datas", S.catalog("appColumns")));
        // raw answers
        b.post("liveshowcenter/api/send-lucky-gift-status", r -> Backend.Raw.text(""));
        b.post("liveshowcenter/api/actor-unusual-exit-record/save", r -> { S.reports.add(r.rec().with("kind", "liveException")); return Backend.Raw.json(new Rec()); });
        b.get("liveshowcenter/api/pk/get-matching-pk-list", r -> Backend.Raw.json(Rec.of("code", 0, "data", new ArrayList<>())));
        b.get("roomlist", r -> Backend.Raw.json(new ArrayList<>()));
        // red packets: {path} is one of LiveApiService.RedPacketSource's paths
        for (String source : new String[]{"lotteryactivitycenter/api/red-envelop", "membercenter/api/mixed-red-envelop"}) {
            object(b, "POST", source + "/check-is-qualified", "recordList");
            object(b, "POST", source + "/rob-red-envelop", "recordList");
        }
        object(b, "GET", "lotteryactivitycenter/api/red-envelop-record/get-red-envelop-record-list", "recordList");
        object(b, "GET", "membercenter/api/mixed-red-envelop/get-rob-record-list", "recordList");
        // rank lists: {rankType} / {category} of getFansRankList, getGlamourList, getRankList
        object(b, "GET", "liveshowcenter/api/{rankType}", "datas", "list", "content");
        // everything else: nothing was ever configured or sent for these
        object(b, "GET", "liveshowcenter/api/getRandomHotRoom"); // getRandomHotRoom
        object(b, "POST", "liveshowcenter/api/geHotRoomById"); // getOffLineRtmpUrl
        object(b, "POST", "liveshowcenter/api/geByRoomId"); // getOnlineRtmpUrl
        object(b, "GET", "liveshowcenter/api/liveRoomInfo-audience"); // getAudienceInfo
        object(b, "GET", "liveshowcenter/api/liveRoomInfo-actor"); // getAnchorRoomInfo
        object(b, "POST", "liveshowcenter/api/enterLiveRoom"); // enterRoom
        object(b, "GET", "liveshowcenter/api/getChatRoomByRoomId"); // getChatRoomInfo
        object(b, "GET", "liveshowcenter/api/overLiveInfo-actor"); // getOverLiveInfo
        object(b, "POST", "liveshowcenter/api/leaveLiveRoom"); // leaveRoom
        object(b, "POST", "liveshowcenter/api/updateHeartBeatData"); // heartBeat
        object(b, "GET", "/lotteryactivitycenter/api/lottery-show-flag"); // checkLuckyGiftResponse
        object(b, "POST", "membercenter/api/create-real-name-auth"); // doAuthtication
        object(b, "POST", "membercenter/api/member-cover-upload"); // uploadCover
        object(b, "POST", "liveshowcenter/api/updateRoom"); // updateLiveInfo
        object(b, "GET", "membercenter/api/getActorCoverReviewStatus"); // queryCoverImageStatus
        object(b, "POST", "membercenter/api/exchangeUserTreasureMap"); // receiveTreasureMap
        object(b, "POST", "liveshowcenter/api/change-host-mode"); // changeHostMode
        object(b, "GET", "liveshowcenter/api/getPkContributionInfo"); // getPkContributeInfo
        object(b, "POST", "liveshowcenter/api/pk/start-pk"); // startPK
        object(b, "POST", "liveshowcenter/api/pk/end-pk"); // endPK
        object(b, "POST", "liveshowcenter/api/pk/show-pk-result-data"); // pkResultAddition
        object(b, "POST", "liveshowcenter/api/pk/return-eventual-pk-data"); // pkNormalData
        object(b, "POST", "liveshowcenter/api/pk/correct"); // checkPkCountdownMillis
        object(b, "POST", "liveshowcenter/api/actor-daily-task-one-key-pass", "gifts"); // barrierOnce
        object(b, "GET", "liveshowcenter/api/actor-daily-task-progress"); // fetchBarrierData
        object(b, "GET", "liveshowcenter/api/actor-daily-task-one-key-pass-cost", "levelThirtyGifts", "levelTwentyGifts"); // fetchBarrierOnceData
        object(b, "POST", "liveshowcenter/api/guard-angel/get-current-guarder"); // getGuarder
        object(b, "GET", "liveshowcenter/api/pk-record/get-recent-record", "content"); // getRecentPKList
        object(b, "POST", "liveshowcenter/api/guard-angel/set-current-guarder"); // updateGuarder
        object(b, "GET", "liveshowcenter/api/pk-record/get-pk-detail", "contributeBoardList"); // getPkDetail
        object(b, "POST", "liveshowcenter/api/pk/random-match"); // randomMatch
        object(b, "POST", "liveshowcenter/api/pk/quit-match"); // quitMatch
        object(b, "GET", "liveshowcenter/api/pk/get-pk-overview-vo"); // queryPKLevelOverview
        object(b, "POST", "liveshowcenter/api/pk/friend-pk-list", "datas"); // friendPkList
        object(b, "GET", "liveshowcenter/api/actor-daily-task-do-share-task"); // getShare
        object(b, "GET", "liveshowcenter/api/live-room-config", "wishList", "gameProgress", "roomActivites"); // getRoomConfig
        object(b, "GET", "liveshowcenter/api/party-room-config", "wishList", "gameProgress", "roomActivites"); // getEvbeRoConfig
        b.get("liveshowcenter/api/activity-center-config/get-config-list", r -> Rec.of("data", S.catalog("activityCenter"))); // getTabList: id, title, jumpUrl
        object(b, "GET", "systemconfigcenter/api/image-share-setting"); // getShareInfo
        baseData(b, "GET", "liveshowcenter/api/pk/get-pk-list"); // getPKingList
        object(b, "POST", "liveshowcenter/api/room-on-line-nobility", "nobilityHorseDTOList", "onlineNobilityDTOList"); // getNoble
        object(b, "POST", "membercenter/api/useNobilityTrialCard", "rewards"); // useNobleCard
        object(b, "GET", "liveshowcenter/api/week-star-actor-rank"); // getWeekStarRank
        object(b, "POST", "liveshowcenter/api/sendPKProp"); // usePKProp
        object(b, "POST", "membercenter/api/sendTreasureBox", "list"); // usePKBox
        object(b, "GET", "liveshowcenter/api/hourRanking", "content"); // getHourRankList
        object(b, "POST", "liveshowcenter/api/userCardInfo", "pictureWall", "userRoleList"); // getUserCardInfo
        object(b, "GET", "liveshowcenter/api/flowersRanking", "content"); // getFlowerRankList
        baseData(b, "GET", "liveshowcenter/api/billboard/get-common-billboard"); // getLiveCommonRankList
        baseData(b, "GET", "liveshowcenter/api/getFiftyPkContributionInfo"); // getPkContributeList
        object(b, "GET", "liveshowcenter/api/getRoomNotice"); // getRoomNotice
        object(b, "GET", "liveshowcenter/api/addRoomNotice"); // addRoomNotice
        object(b, "GET", "liveshowcenter/api/delRoomNotice"); // delRoomNotice
        object(b, "GET", "liveshowcenter/api/loc-change-settle"); // getLocChangeSettle
        baseData(b, "GET", "membercenter/api/receive-watch-treasure-award"); // getWatchTreasure
        object(b, "POST", "liveshowcenter/api/addFlowers"); // addFlowers
        baseData(b, "GET", "liveshowcenter/api/emoji/get-all"); // getPartyEmojiList
        object(b, "POST", "lotteryactivitycenter/api/doLottery"); // doLottery
        object(b, "GET", "liveshowcenter/api/live-room-activity/rob-box", "rewardList"); // receiveBox
        object(b, "POST", "lotteryactivitycenter/api/red-envelop/send-red-envelop"); // sendRedPacket
        object(b, "POST", "liveshowcenter/api/send-exp-card"); // sendExpCard
        object(b, "GET", "membercenter/api/task-red-point"); // hasTaskNotReceive
        object(b, "POST", "liveshowcenter/api/sendBackPackGift"); // sendBackpackGift
        object(b, "POST", "liveshowcenter/api/publish-effect-gift"); // sendComboGiftBroadcast
        object(b, "POST", "liveshowcenter/api/master-kick-out-actor"); // kickActorOutOfRoom
        object(b, "POST", "liveshowcenter/api/prohibitSpeakingStatus"); // getProhibitStatus
        object(b, "POST", "liveshowcenter/api/prohibitSpeaking"); // prohibitSpeaking
        object(b, "POST", "membercenter/api/add-prohibition"); // addProhibition
        object(b, "POST", "liveshowcenter/api/sendNewBarrage"); // sendBarrage
        object(b, "POST", "liveshowcenter/api/new-publish-all-site-message"); // sendAllBarrage
        object(b, "POST", "liveshowcenter/api/kickUsersOutOfRoom"); // kickUsersOutOfRoom
        object(b, "POST", "/membercenter/api/gainGreetingCard"); // addWishCards
        object(b, "POST", "/membercenter/api/card/combo-get-card"); // comboGetCard
        object(b, "GET", "liveshowcenter/api/get-assistant-word"); // fetchWords
        object(b, "POST", "liveshowcenter/api/get-push-stream-address"); // getPushAddress
        object(b, "GET", "liveshowcenter/api/rob-box/rob", "recordList"); // joinTreasureBox
        object(b, "GET", "liveshowcenter/api/party-online-audience", "onLineAudienceInfoList"); // getEvbeRoUserList
        object(b, "GET", "liveshowcenter/api/compress-actor-live-info"); // uploadActorStreamInfo
        object(b, "POST", "liveshowcenter/api/room-on-line-audiences", "onLineAudienceInfoList"); // getRoomUserList
        object(b, "GET", "liveshowcenter/api/pk/get-pk-auth-vo"); // getPkAuthVo
        object(b, "GET", "liveshowcenter/api/party-room-investor-info"); // fetchInvestor
        baseData(b, "GET", "relation/api/haibai-fans/get-follow-ids-in-idset"); // getFollow
        object(b, "POST", "membercenter/api/room-manager-list", "list"); // getRoomManagerList
        object(b, "POST", "membercenter/api/add-room-manager"); // addRoomManager
        object(b, "POST", "membercenter/api/delete-room-manager"); // removeRoomManager
        object(b, "POST", "liveshowcenter/api/live-actor-list", "datas"); // getLmActorList
        object(b, "POST", "liveshowcenter/api/room-audience-list", "datas"); // getLmUserList
        object(b, "POST", "liveshowcenter/api/apply-connect-list", "datas"); // getLmApplyList
        object(b, "POST", "liveshowcenter/api/apply-connect-actor"); // lmApply
        object(b, "POST", "liveshowcenter/api/cancel-connect-actor"); // lmApplyCancel
        object(b, "POST", "liveshowcenter/api/accept-connection"); // lmAgree
        object(b, "POST", "liveshowcenter/api/actor-apply-actor"); // lmInviteActor
        object(b, "POST", "liveshowcenter/api/actor-apply-user"); // lmInvite
        object(b, "POST", "liveshowcenter/api/break-connection"); // lmEnd
        object(b, "POST", "liveshowcenter/api/get-apply-connect-amount"); // getLmWaitAmount
        object(b, "POST", "liveshowcenter/api/send-apply-message"); // sendAnchorToAnchorLmCustomCommand
        object(b, "GET", "liveshowcenter/api/get-push-stream-params"); // getPushAddressAuthParams
        object(b, "GET", "/liveshowcenter/api/wish-pool/get-base-info"); // getWishingWellInfo
        baseData(b, "GET", "/liveshowcenter/api/wish-pool/get-partake-list"); // getPartakeList
        object(b, "POST", "/liveshowcenter/api/wish-pool/add-wishes-v2"); // addWishes
        baseData(b, "GET", "/liveshowcenter/api/wish-pool/get-open-notice-list"); // getOpenNoticeList
        object(b, "POST", "/membercenter/api/gainGoldCard"); // addGoldCards
        object(b, "POST", "/liveshowcenter/api/wish-pool/cancel-wishes"); // cancelWishes
        baseData(b, "POST", "liveshowcenter/api/wish/add-wishes"); // createOrUpdateWishes
        baseData(b, "GET", "liveshowcenter/api/wish/get-wish-list"); // getWishList
        baseData(b, "POST", "/liveshowcenter/api/wish/remove-wish"); // removeWish
        object(b, "GET", "liveshowcenter/api/youth/set-youth-password"); // setYouthPassword
        object(b, "GET", "liveshowcenter/api/youth/check-youth-password"); // checkYouthPassword
        baseData(b, "GET", "liveshowcenter/api/youth/youth-video-list"); // getVideoList
        object(b, "GET", "settlement/api/gift-list", "categoryList", "categoryIdList"); // getGiftList
        object(b, "GET", "settlement/api/letter-gift-list", "giftList"); // getNimGiftList
        object(b, "GET", "settlement/api/get-single-gift"); // getSingleGift
        object(b, "POST", "liveshowcenter/api/sendNewGift", "winningMultiple"); // sendGift
        object(b, "POST", "/liveshowcenter/api/get-sensitive-words", "mWordsBeans", "separateWords"); // getSensitiveWords
        object(b, "GET", "systemconfigcenter/api/batch-keys-value"); // getConfigure
        object(b, "POST", "liveshowcenter/api/save-user-target-value"); // saveUserTargetValue
        object(b, "GET", "liveshowcenter/api/jump-room-info"); // checkJump
        object(b, "GET", "membercenter/api/members-charge-coin-balance/{uid}"); // getBalance
        object(b, "GET", "systemconfigcenter/api/app-adv/fetch-adv-info"); // getAdvUrl
        object(b, "GET", "systemconfigcenter/api/app-update-controls-detail", "updateTips"); // checkUpdate
        object(b, "POST", "systemconfigcenter/api/protal"); // uploadLog
        object(b, "POST", "membercenter/api/exchangeGift"); // exchangeGifts
        object(b, "POST", "membercenter/api/is-real-name-authed"); // getAuthInfo
        object(b, "POST", "membercenter/api/addActiveUser"); // addActiveUser
        object(b, "GET", "membercenter/api/{type}", "datas"); // getAttentionOrFansList
        object(b, "POST", "membercenter/api/backpack-detail", "gift", "prop"); // findBackpackDetail
        object(b, "GET", "membercenter/api/get-treasure-level"); // getTreasureList
        object(b, "GET", "membercenter/api/member-cover-image"); // queryCoverImage
        object(b, "GET", "membercenter/api/receive-treasure-reward", "rewards"); // receiveTreasure
        object(b, "POST", "relation/api/haibai-follow"); // doRelationOperation
        object(b, "POST", "/boms/api/medal-user/fetch-user-and-icon-url-map"); // fetchUserMedalUrls
        object(b, "POST", "membercenter/api/decorator/fetch-user-and-icon-url-map"); // fetchUserHangUrls
        object(b, "GET", "systemconfigcenter/api/money-to-gold"); // getCoins
        object(b, "POST", "membercenter/api/get-new-sign-in", "userSignInInfos", "roomInfos"); // getSignInList
        object(b, "POST", "membercenter/api/receive-task-award"); // putTaskCompleteAndReceiveAward
        object(b, "GET", "membercenter/api/get-618-coins-amount", "awardList"); // get618Amount
        object(b, "GET", "membercenter/api/get-618-coins-award", "awardList"); // get618Award
        object(b, "POST", "liveshowcenter/api/fans-card/fans-card-user-list", "datas"); // getFansClubList
        object(b, "POST", "liveshowcenter/api/fans-card/fans-card-info"); // getUserInFansClubData
        object(b, "POST", "liveshowcenter/api/fans-card/join-fans-crop"); // joinOrRenewalFansClub
        object(b, "POST", "liveshowcenter/api/fans-corp/find-one"); // queryFansClubInfo
        object(b, "POST", "liveshowcenter/api/fans-corp/actor-has-corp"); // judgementActorHasFansClub
        object(b, "POST", "liveshowcenter/api/fans-corp/set"); // setFansClub
        object(b, "POST", "liveshowcenter/api/fans-card/has-joined-the-corp"); // judgementUserInFansClub
        object(b, "POST", "liveshowcenter/api/fans-card/delete-one"); // deleteFansClub
        object(b, "POST", "liveshowcenter/api/fans-card/show-my-corps", "corps"); // getMyFansClubData
        object(b, "POST", "liveshowcenter/api/fans-card/get-count-by-actorid"); // getFansClubCardNum
        object(b, "GET", "liveshowcenter/api/fans-corp/open-super-corp"); // upgradeFansClub
        object(b, "GET", "liveshowcenter/api/guard-angel/personal-to-actor-guard"); // getUserInGuardianClubData
        object(b, "GET", "liveshowcenter/api/guard-angel/get-guard-heart"); // getGuardianHeartData
        object(b, "GET", "liveshowcenter/api/guard-angel/guarder-list", "list"); // getGuardianClubListData
        object(b, "POST", "liveshowcenter/api/guard-angel/guard"); // joinOrRenewalGuardianClub
        object(b, "GET", "settlement/api/charge-order-confirm"); // getOrderStatus
        object(b, "POST", "settlement/api/first-charge-info"); // getFirstChargeInfo
        object(b, "POST", "membercenter/api/getExchangeMallGifts", "mallGifts"); // getExchangeMallGifts
        object(b, "GET", "membercenter/api/comeback/get-come-back-rewards", "comebackRewards"); // queryComeBackReward
        object(b, "GET", "settlement/api/barrage-valuation-rules-list", "datas"); // getBarrageList
        object(b, "GET", "membercenter/api/adv/match/{path}", "awardList"); // uploadActiveInfo
        object(b, "GET", "membercenter/api/get-annual-award"); // getAnnualAward
        object(b, "GET", "membercenter/api/get-annual-status"); // getAnnualStatus
        object(b, "GET", "liveshowcenter/api/gift-wall/get-gift-wall-vo", "lightUpGiftList", "unLightUpGiftList"); // fetchGiftWallBrief
        baseData(b, "GET", "liveshowcenter/api/gift-wall/get-light-up-gift-list"); // fetchGiftWallColorfulList
        baseData(b, "GET", "liveshowcenter/api/gift-wall/get-un-light-up-gift-list"); // fetchGiftWallGrayList
        object(b, "POST", "membercenter/api/send-feed-message"); // sendFeedMessage
        object(b, "POST", "membercenter/api/sign-in"); // signIn
        object(b, "POST", "membercenter/api/update-members-city-address"); // updateCity
        object(b, "POST", "systemconfigcenter/api/add-report-actor"); // doComplaint
        object(b, "GET", "messagecenter/api/user-notices-latest"); // getNoticeLatest
        object(b, "GET", "messagecenter/api/user-notices"); // getUserNoticeList
        object(b, "GET", "membercenter/api/getAudiencePrivateMsgStatus"); // requestCanSendMsg
        object(b, "POST", "messagecenter/api/create-user-feedback"); // sendFeedbackToService
        object(b, "POST", "messagecenter/api/create-feedback-replay"); // sendReplyFeedbackToService
        object(b, "POST", "auth/login"); // doLogin
        object(b, "POST", "auth/logout"); // doLogout
        object(b, "GET", "/paradisesc/api/index/yequScale"); // yequScale
        object(b, "GET", "membercenter/api/set-level-privilege"); // changePrivilege
        object(b, "GET", "membercenter/api/get-user-level-icon", "datas"); // queryLevelIcon
        object(b, "GET", "systemconfigcenter/api/gold-list-setting", "goldMoneyList"); // getRechargeList
        object(b, "POST", "settlement/api/ali-app-pay"); // getAlipayParams
        object(b, "POST", "settlement/api/wx-app-pay"); // getWXPayParams
        object(b, "POST", "membercenter/api/user-level-info"); // getUserLevelInfo
        object(b, "POST", "membercenter/api/actor-grade-info"); // getActorLevelInfo
        object(b, "GET", "liveshowcenter/api/getPersonalInfo", "horseInfos", "medalInfos", "pendantInfos", "rankingList"); // getPersonalInfo
        object(b, "GET", "membercenter/api/members/{uid}"); // getUserMemberInfo
        object(b, "POST", "uaa/api/send-mobile-code"); // getMobileCode
        object(b, "POST", "uaa/api/bind-mobile"); // bindMobile
        object(b, "POST", "uaa/api/change-bind-mobile"); // changeMobile
        object(b, "POST", "uaa/api/check-mobile-validate-code"); // verifyMobileCode
        object(b, "POST", "membercenter/api/member-avatar-upload"); // doUpdateAvatar
        object(b, "POST", "membercenter/api/update-members"); // doUpdateCommonInfo
        object(b, "POST", "membercenter/api/picture-wall-upload", "pictureWall"); // uploadPhotos
        baseData(b, "POST", "membercenter/api/picture-wall-delete-by-id"); // deletePhoto
        object(b, "POST", "membercenter/api/show-remind-configs/findByUserId"); // getNotificationAllStatus
        object(b, "POST", "membercenter/api/show-remind-configs/update"); // notificationAllSetting
        object(b, "POST", "membercenter/api/fans-actors-individuals/find/focused", "datas"); // getAnchorNotificationList
        object(b, "POST", "membercenter/api/fans-actors-individuals/update"); // updateSingleNotification
        object(b, "POST", "membercenter/api/recv-remind-count"); // getNotificationNum
        object(b, "GET", "membercenter/api/members-detail/{id}/{myId}", "pictureWall"); // getUserInfo
        object(b, "GET", "mainpage/mainPage/actor", "content"); // doSearch
        object(b, "GET", "mainpage/mainPage/get-attention-actor", "datas"); // getAttentionRoomList
        object(b, "GET", "mainpage/mainPage/lastRoom", "content"); // getNewestRoomList
        object(b, "GET", "mainpage/mainPage/hotRoomsAndOfficialRecommV2", "hotsList", "recommendList"); // getHotspotRoomList
        object(b, "GET", "mainpage/mainPage/getGussYouLikeActors", "datas"); // requestGuessData
        object(b, "GET", "mainpage/mainPage/banner/{appId}", "datas"); // getBanner
        baseData(b, "GET", "mainpage/mainPage/nearbyRoom"); // getNearbyList
        object(b, "POST", "/liveshowcenter/api/actors-live-status", "datas"); // queryActorsLiveStatus
        object(b, "GET", "/mainpage/mainPage/appColumns", "datas"); // getAppColumns
        baseData(b, "GET", "/mainpage/mainPage/appColumnRoomInfos"); // getAppColumnRoomInfos
        baseData(b, "POST", "membercenter/api/getNobilityInfoByUserIds"); // getUserNobleInfo
        object(b, "GET", "membercenter/api/user-app-version"); // getUserAppVersion
        return b;
    }

    /** A data object whose list fields are empty. */
    private static void object(Backend b, String method, String path, String... lists) {
        b.on(method, path, r -> {
            Rec data = new Rec();
            for (String list : lists) {
                data.put(list, new ArrayList<>());
            }
            return data;
        });
    }

    /** BaseData: {"data": []}. */
    private static void baseData(Backend b, String method, String path) {
        b.on(method, path, r -> Rec.of("data", new ArrayList<>()));
    }

    // ---------------------------------------------------------------- session

    /** The user of a request: its access_token cookie, else its yzImId and yzImToken headers; null when none. */
    static Rec user(Req r) {
        Rec user = S.userBy("accessToken", r.cookie("access_token"));
        if (user == null && r.header("yzImId") != null) {
            Rec byIm = S.userBy("imId", r.header("yzImId"));
            if (byIm != null && byIm.s("imToken").equals(r.header("yzImToken"))) {
                user = byIm;
            }
        }
        return user;
    }

    static Rec me(Req r) {
        Rec user = user(r);
        if (user == null) {
            throw new Fail(401, "请先登录");
        }
        return user;
    }

    static Rec found(long uid) {
        Rec user = S.user(uid);
        if (user == null) {
            throw new Fail(404, "用户不存在");
        }
        return user;
    }

    private static Object xsrf(Req r) {
        r.replyHeaders.add(new String[]{"Set-Cookie", "XSRF-TOKEN=" + S.newToken() + "; Path=/"});
        return Backend.Raw.text("");
    }

    /** Login with the app's session: username is the uid, friendToken the app token (or the IM id and token). */
    private static Object login(Req r) {
        Rec user = S.user(r.l("username"));
        boolean byToken = user != null && user.s("token").equals(r.s("friendToken"));
        boolean byIm = user != null && user.s("imId").equals(r.s("yzImId")) && user.s("imToken").equals(r.s("yzImToken"));
        if (!byToken && !byIm) {
            throw new Fail(401, "登录失败，请重新登录");
        }
        String access = S.newToken();
        String refresh = S.newToken();
        user.put("accessToken", access);
        r.replyHeaders.add(new String[]{"Set-Cookie", "access_token=" + access + "; Path=/"});
        r.replyHeaders.add(new String[]{"Set-Cookie", "refresh_token=" + refresh + "; Path=/"});
        Rec info = Rec.of("id", user.l("id"), "activated", true, "gender", gender(user), "registerFlag", false,
                "mobile", AppApi.str(user.s("mobile")), "im", user.s("imId"), "imToken", user.s("imToken"),
                "imageUrl", user.s("avatar"), "login", user.s("id"), "userName", user.s("nickname"), "systemName", "android");
        return Rec.of("access_token", access, "refresh_token", refresh, "token_type", "bearer", "expires_in", 7 * 24 * 3600,
                "scope", "", "iat", System.currentTimeMillis() / 1000, "jti", S.newToken(), "yzIm", true, "userInfo", info);
    }

    /** The exchange scale of diamonds to coins: the one set (yequScale), else the operator's (catalog "exchangeScale"). */
    static Rec scale() {
        Object scale = S.values.get("yequScale");
        if (scale == null && !S.catalog("exchangeScale").isEmpty()) {
            scale = S.catalog("exchangeScale").get(0).get("scale");
        }
        return scale == null ? new Rec() : Rec.of("scale", String.valueOf(scale));
    }

    static String gender(Rec u) {
        return u.i("sex") == 2 ? "F" : "M";
    }

    // ---------------------------------------------------------------- people

    /** Relation of u to the viewer: -1 none, 0 the viewer follows u, 1 u follows the viewer, 2 both. */
    static int relation(Rec viewer, Rec u) {
        if (viewer == null) {
            return -1;
        }
        boolean mine = S.follows(viewer.l("id"), u.l("id"));
        boolean theirs = S.follows(u.l("id"), viewer.l("id"));
        return mine ? (theirs ? 2 : 0) : (theirs ? 1 : -1);
    }

    private static long count(long uid, boolean fans) {
        return S.follows.stream().filter(f -> (fans ? f.l("toUid") : f.l("uid")) == uid).count();
    }

    private static List<Rec> pictures(Rec u) {
        return u.list("pictureWall");
    }

    /** UserInfo (members-detail). */
    private static Rec userInfo(Rec u, Rec viewer) {
        boolean self = viewer != null && viewer.l("id") == u.l("id");
        Rec room = S.rooms.get(u.l("id"));
        return Rec.of("id", u.l("id"), "nickName", u.s("nickname"), "headerImageOriginal", u.s("avatar"),
                "bigImageOriginal", u.s("avatar"), "gender", gender(u), "sign", u.s("signature"), "imId", u.s("imId"),
                "imToken", self ? u.s("imToken") : "", "city", u.s("city"), "birth", u.s("birthday"), "height", u.i("height"),
                "weight", u.i("weight"), "fansAmount", count(u.l("id"), true), "followsAmount", count(u.l("id"), false),
                "relationWithMe", relation(viewer, u), "chargeCoinBalance", u.l("coins"), "receiveCoinBalance", 0,
                "registerTime", u.s("createTime"), "liveStatus", room != null && room.b("living"),
                "roomId", room == null ? 0 : room.l("roomId"), "pictureWall", pictures(u), "wLevel", "0", "userLevel", "0",
                "actorLevel", "0", "utype", "", "constellation", AppApi.str(u.s("constellation")));
    }

    private static Rec memberInfo(Rec u, Rec viewer) {
        return userInfo(u, viewer).pick("actorLevel", "bigImageOriginal", "chargeCoinBalance", "gender", "headerImageOriginal",
                "id", "imId", "imToken", "liveStatus", "nickName", "receiveCoinBalance", "registerTime", "sign", "utype", "wLevel");
    }

    /** OthersProfileBean */
    private static Rec personalInfo(Rec u) {
        // the live profile reads the birthday as "yyyy-MM-dd HH:mm:ss"; the app backend keeps the day alone
        String birthday = u.s("birthday") != null && u.s("birthday").length() == 10 ? u.s("birthday") + " 00:00:00" : u.s("birthday");
        Rec basic = Rec.of("birthDay", birthday, "city", u.s("city"), "constellation", AppApi.str(u.s("constellation")),
                "gender", gender(u), "height", u.i("height"), "weight", u.i("weight"), "registerTime", u.s("createTime"), "lastLiveTime", "");
        return Rec.of("basicInfo", basic, "horseInfos", new ArrayList<>(), "medalInfos", new ArrayList<>(),
                "pendantInfos", new ArrayList<>(), "rankingList", new ArrayList<>(), "wealth", Rec.of("consumeCoins", 0, "totalReceiveCoins", 0));
    }

    /** UserCardInfoBean */
    private static Rec userCard(Rec u, Rec viewer) {
        return Rec.of("userId", u.l("id"), "nickName", u.s("nickname"), "headerImageOriginal", u.s("avatar"), "imId", u.s("imId"),
                "sign", u.s("signature"), "fansNum", count(u.l("id"), true), "focusNum", count(u.l("id"), false),
                "relationWithMe", relation(viewer, u), "pictureWall", pictures(u), "userRoleList", new ArrayList<>());
    }

    private static Object updateMembers(Req r) {
        Rec user = me(r);
        String[][] names = {{"nickName", "nickname"}, {"sign", "signature"}, {"birthDay", "birthday"}, {"city", "city"},
                {"height", "height"}, {"weight", "weight"}, {"constellation", "constellation"}};
        for (String[] name : names) {
            if (r.s(name[0]) != null) {
                user.put(name[1], name[1].equals("height") || name[1].equals("weight") ? (Object) r.i(name[0]) : r.s(name[0]));
            }
        }
        if (r.s("gender") != null) {
            user.put("sex", "F".equals(r.s("gender")) ? 2 : 1);
        }
        if (r.s("birthDay") != null) {
            user.put("age", Store.age(r.s("birthDay")));
        }
        return userInfo(user, user);
    }

    /** Keeps an uploaded part; its URL is served by the OSS stand-in. */
    private static String keep(Req r, String part) {
        String name = r.partNames.getOrDefault(part, part);
        String path = "/upload/" + S.nextId() + "/" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        S.files.put(path, r.parts.get(part));
        S.fileTypes.put(path, name.endsWith(".png") ? "image/png" : "image/jpeg");
        String base = System.getProperty("oss.url", "/");
        return base.replaceAll("/+$", "") + path;
    }

    private static Object uploadAvatar(Req r) {
        Rec user = me(r);
        for (String part : r.partNames.keySet()) {
            String url = keep(r, part);
            user.put("avatar", url);
            return Rec.of("filePath", url, "message", "", "uploadStatus", "success");
        }
        throw new Fail(400, "请选择图片");
    }

    private static Object uploadPhotos(Req r) {
        Rec user = me(r);
        for (String part : r.partNames.keySet()) {
            pictures(user).add(Rec.of("id", S.nextId(), "imageUrl", keep(r, part), "headerImage", false, "auditStatus", 1, "state", 1));
        }
        return Rec.of("message", "", "uploadStatus", "success", "pictureWall", pictures(user));
    }

    private static Object deletePhoto(Req r) {
        Rec user = me(r);
        pictures(user).removeIf(p -> p.l("id") == r.l("id"));
        return Rec.of("data", pictures(user));
    }

    /** flag 1 follows, 0 unfollows, 2 only asks; answers the relation after it. */
    private static Object relation(Req r) {
        Rec viewer = me(r);
        Rec u = found(r.l("follow_id"));
        if (r.i("flag") != 2) {
            S.follow(viewer.l("id"), u.l("id"), r.i("flag") == 1);
        }
        return Rec.of("relation", relation(viewer, u));
    }

    private static Object followIds(Req r) {
        Rec viewer = me(r);
        List<Long> ids = new ArrayList<>();
        for (String id : AppApi.str(r.s("idSet")).replaceAll("[\\[\\]\\s]", "").split(",")) {
            if (!id.isEmpty() && S.follows(viewer.l("id"), AppApi.parseLong(id))) {
                ids.add(AppApi.parseLong(id));
            }
        }
        return Rec.of("data", ids);
    }

    /** members-follows-list / members-fans-list, of userId (or myId), with each one's relation to myId. */
    private static Object followsOrFans(Req r) {
        boolean fans = AppApi.str(r.s("type")).contains("fans");
        Rec viewer = user(r);
        long of = r.l("userId") > 0 ? r.l("userId") : r.l("myId") > 0 ? r.l("myId") : me(r).l("id");
        List<Rec> rows = new ArrayList<>();
        for (int i = S.follows.size() - 1; i >= 0; i--) {
            Rec f = S.follows.get(i);
            long other = fans ? f.l("uid") : f.l("toUid");
            if ((fans ? f.l("toUid") : f.l("uid")) == of && S.user(other) != null) {
                Rec u = S.user(other);
                Rec room = S.rooms.get(other);
                rows.add(Rec.of("id", f.l("uid") * 100000 + f.l("toUid"), "userId", other, "nickName", u.s("nickname"),
                        "headerImageOriginal", u.s("avatar"), "gender", gender(u), "relationWithMe", relation(viewer, u),
                        "selfUserId", of, "userLevel", 0, "liveStatus", room != null && room.b("living"),
                        "roomId", room == null ? 0 : room.l("roomId"), "itemType", 0));
            }
        }
        return Rec.of("datas", Store.page(rows, r.i("page"), r.i("size")));
    }

    /** Y when the receiver has not blocked the sender. */
    private static Object privateMsgStatus(Req r) {
        Rec receiver = S.user(r.l("receiverId"));
        boolean blocked = receiver != null && S.blocked(receiver.l("id"), r.l("userId"));
        return Rec.of("privateMsgStatus", blocked ? "N" : "Y", "reason", blocked ? "对方已将你拉黑" : "");
    }

    private static Object complaint(Req r) {
        Rec report = Rec.of("kind", "complaint", "time", Store.now());
        for (String field : new String[]{"informerId", "informerIdentity", "reportedId", "reportedIdentity", "reason"}) {
            report.put(field, r.s(field));
        }
        for (String part : r.partNames.keySet()) {
            report.put("image", keep(r, part));
        }
        S.reports.add(report);
        return new Rec();
    }

    private static Object feedback(Req r) {
        S.reports.add(r.rec().with("kind", "feedback").with("path", r.path).with("time", Store.now()));
        return new Rec();
    }

    private static Object sendCode(Req r) {
        String mobile = r.s("mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw new Fail(400, "手机号格式不正确");
        }
        S.sendCode(mobile);
        return new Rec();
    }

    private static Object bindMobile(Req r) {
        Rec user = me(r);
        String mobile = r.s("mobile");
        if (!S.codeMatches(mobile, r.s("validateCode"))) {
            throw new Fail(400, "验证码错误");
        }
        Rec holder = S.userBy("mobile", mobile);
        if (holder != null && holder != user) {
            throw new Fail(400, "该手机号已被绑定");
        }
        user.put("mobile", mobile);
        return Rec.of("mobile", mobile, "uid", user.l("id"));
    }

    private static Object setYouthPassword(Req r) {
        String password = r.s("password");
        if (password == null || !password.matches("\\d{4}")) {
            throw new Fail(400, "请输入4位数字密码");
        }
        me(r).put("youthPassword", password);
        return new Rec();
    }

    private static Object checkYouthPassword(Req r) {
        Rec user = me(r);
        if (user.get("youthPassword") == null || !user.s("youthPassword").equals(r.s("password"))) {
            throw new Fail(400, "密码错误");
        }
        return new Rec();
    }

    // ---------------------------------------------------------------- rooms

    private static Rec open(Rec actor) {
        return S.rooms.computeIfAbsent(actor.l("id"), id -> Rec.of("roomId", id, "actorId", id, "roomName", actor.s("nickname"),
                "living", false, "audience", new ArrayList<Long>(), "createTime", Store.now()));
    }

    static Rec room(long roomId) {
        Rec room = S.rooms.get(roomId);
        if (room == null) {
            throw new Fail(404, "直播间不存在");
        }
        return room;
    }

    private static Rec roomInfo(Rec room) {
        Rec actor = S.user(room.l("actorId"));
        return Rec.of("roomId", room.l("roomId"), "actorId", room.l("actorId"), "roomName", room.s("roomName"),
                "liveStatus", room.b("living"), "onLineNum", room.list("audience").size(),
                "nickName", actor == null ? "" : actor.s("nickname"), "headerImageOriginal", actor == null ? "" : actor.s("avatar"));
    }

    private static Object pushAddress(Req r) {
        Rec actor = me(r);
        Rec room = open(actor);
        room.put("living", true);
        room.put("startTime", System.currentTimeMillis());
        // The push stream address is always empty and the stream name is derived from the room id,
        // so no real stream endpoint is given. The room is marked live anyway, and this makes it
        // appear in the lobby lists.
        return Rec.of("id", room.l("roomId"), "pushStreamAddress", "", "pushStreamName", "room" + room.l("roomId"));
    }

    /**
     * SendBarrageResponseBean: a room barrage costs 10 coins (the app states no price), paid as a gift is: sendCode 0
     * sent, 2 with its message when the balance does not cover it (nothing paid).
     */
    private static Object sendBarrage(Req r) {
        Rec user = me(r);
        boolean paid = LiveRoomApi.pay(user, 10);
        return Rec.of("content", r.s("content"), "sendCode", paid ? 0 : 2, "message", paid ? "" : "余额不足",
                "diamondBalance", user.l("diamond"), "newBalance", user.l("coins"));
    }

    /** Sets (or, with null, deletes) the room's notice: only its anchor may (resultStatus 1, else 0 with a reason). */
    private static Object notice(Req r, String text) {
        Rec room = room(r.l("roomId"));
        if (room.l("actorId") != me(r).l("id")) {
            return Rec.of("resultStatus", 0, "reason", "只有主播可以修改公告");
        }
        if (text == null) {
            room.remove("notice");
        } else {
            room.put("notice", text);
        }
        return Rec.of("resultStatus", 1, "roomNotice", AppApi.str(text));
    }

    private static Object updateRoom(Req r) {
        Rec room = open(me(r));
        for (String field : new String[]{"roomName", "title", "notice", "cover"}) {
            if (r.s(field) != null) {
                room.put(field, r.s(field));
            }
        }
        return roomInfo(room);
    }

    private static Object endLive(Req r) {
        Rec room = room(r.l("actorId"));
        Rec actor = S.user(room.l("actorId"));
        long started = room.l("startTime");
        room.put("living", false);
        return Rec.of("id", room.l("actorId"), "nickName", actor == null ? "" : actor.s("nickname"),
                "headerImageOriginal", actor == null ? "" : actor.s("avatar"), "onLineNum", room.list("audience").size(),
                "realOnLineNum", room.list("audience").size(), "thisLiveTime", started == 0 ? 0 : System.currentTimeMillis() - started,
                "thisTimeGlamour", 0, "realReceiveCoins", 0, "liveStatus", false);
    }

    private static Object enterRoom(Req r) {
        Rec viewer = me(r);
        Rec room = room(r.has("roomId") ? r.l("roomId") : AppApi.parseLong(r.at(0)));
        if (!room.<Long>list("audience").contains(viewer.l("id"))) {
            room.<Long>list("audience").add(viewer.l("id"));
        }
        return Rec.of("liveStatus", room.b("living"), "sucess", "", "fail", "", "wordUpdateTime", 0);
    }

    private static Object leaveRoom(Req r) {
        Rec viewer = me(r);
        Rec room = S.rooms.get(r.has("roomId") ? r.l("roomId") : AppApi.parseLong(r.at(0)));
        if (room != null) {
            room.<Long>list("audience").remove(viewer.l("id"));
        }
        return new Rec();
    }

    /** The rooms live now, as the lobby's room cards (HotspotRoomListBean, RecommendListBean, NearRoomBean). */
    private static List<Rec> livingRooms() {
        List<Rec> rows = new ArrayList<>();
        for (Rec room : S.rooms.values()) {
            Rec actor = S.user(room.l("actorId"));
            if (room.b("living") && actor != null) {
                rows.add(roomInfo(room).with("id", actor.l("id")).with("bigImageOriginal", actor.s("avatar"))
                        .with("liveStatus", 1).with("liveType", Math.max(1, room.i("liveType")))
                        .with("position", actor.s("city")));
            }
        }
        return rows;
    }

    private static List<Rec> hotRooms() {
        List<Rec> rows = livingRooms();
        rows.sort((a, b) -> Long.compare(b.l("onLineNum"), a.l("onLineNum")));
        return rows;
    }

    /** AttentionRoomBean: the actors the viewer follows, live ones first. */
    private static Object followedRooms(Req r) {
        Rec viewer = me(r);
        List<Rec> rows = new ArrayList<>();
        for (Rec f : S.follows) {
            Rec actor = f.l("uid") == viewer.l("id") ? S.user(f.l("toUid")) : null;
            Rec room = actor == null ? null : S.rooms.get(actor.l("id"));
            if (room != null) {
                rows.add(Rec.of("actorId", actor.l("id"), "roomId", room.l("roomId"), "nickName", actor.s("nickname"),
                        "headerImageOriginal", actor.s("avatar"), "bigImageOriginal", actor.s("avatar"), "sign", actor.s("signature"),
                        "liveStatus", room.b("living"), "liveType", 1, "roomLiveType", 1, "itemType", 1));
            }
        }
        rows.sort((a, b) -> Boolean.compare(b.b("liveStatus"), a.b("liveStatus")));
        return Rec.of("datas", Store.page(rows, r.i("page"), r.i("pageSize")));
    }

    private static Object randomRoom(Req r) {
        for (Rec room : S.rooms.values()) {
            Rec actor = S.user(room.l("actorId"));
            if (room.b("living") && actor != null) {
                return Rec.of("id", actor.l("id"), "nickName", actor.s("nickname"), "headerImageOriginal", actor.s("avatar"),
                        "bigImageOriginal", actor.s("avatar"), "onLineNum", room.list("audience").size(), "picUrl", actor.s("avatar"),
                        "zegoRoomId", String.valueOf(room.l("roomId")), "rtmpUrl", "", "hlsUrl", "", "hdlUrl", "", "position", "");
            }
        }
        throw new Fail(404, "暂无正在直播的房间");
    }

    private static Object chatRoom(Req r) {
        Rec room = room(r.l("roomId"));
        return Rec.of("chatRoomStatus", room.b("living"), "createTime", room.s("createTime"), "createrId", room.l("actorId"),
                "id", room.l("roomId"), "roomId", room.l("roomId"));
    }

    private static Object jumpInfo(Req r) {
        Rec room = S.rooms.get(r.l("actorId"));
        return Rec.of("actorId", r.s("actorId"), "roomId", room == null ? "" : room.s("roomId"),
                "living", room != null && room.b("living"), "liveType", room == null ? 0 : Math.max(1, room.i("liveType")));
    }

    private static Object audience(Rec room) {
        List<Rec> rows = new ArrayList<>();
        for (Long uid : room.<Long>list("audience")) {
            Rec u = S.user(uid);
            if (u != null) {
                rows.add(Rec.of("userId", uid, "headerImageOriginal", u.s("avatar"), "nickName", u.s("nickname"), "wLevel", "0",
                        "glamour", 0, "roomId", room.l("roomId")));
            }
        }
        return Rec.of("onLineNum", String.valueOf(rows.size()), "onLineNobilityNum", "0", "totalReceiveCoins", 0,
                "recentReceiveCoins", 0, "onLineAudienceInfoList", rows);
    }

    private static Object liveStatus(Req r) {
        List<Rec> rows = new ArrayList<>();
        for (String id : AppApi.str(r.s("actorIds", "ids", "idSet")).replaceAll("[\\[\\]\\s]", "").split(",")) {
            Rec room = S.rooms.get(AppApi.parseLong(id));
            if (!id.isEmpty()) {
                rows.add(Rec.of("actorId", AppApi.parseLong(id), "liveStatus", room != null && room.b("living"),
                        "roomId", room == null ? 0 : room.l("roomId")));
            }
        }
        return Rec.of("datas", rows);
    }

    /** Actors by nickname or id. */
    private static Object search(Req r) {
        String fuzzy = AppApi.str(r.s("fuzzy"));
        List<Rec> rows = new ArrayList<>();
        Rec viewer = user(r);
        for (Rec u : S.users.values()) {
            if (!fuzzy.isEmpty() && (u.s("nickname").contains(fuzzy) || u.s("id").equals(fuzzy))) {
                Rec room = S.rooms.get(u.l("id"));
                rows.add(Rec.of("id", u.l("id"), "nickName", u.s("nickname"), "headerImageOriginal", u.s("avatar"),
                        "relationWithMe", relation(viewer, u), "liveStatus", room != null && room.b("living"),
                        "focusStatus", viewer != null && S.follows(viewer.l("id"), u.l("id")), "isActor", room != null,
                        "actorGrade", "0", "userLevel", 0,
                        "roomId", room == null ? 0 : room.l("roomId"), "fansAmount", count(u.l("id"), true)));
            }
        }
        return Rec.of("content", Store.page(rows, r.i("pageNo"), r.i("pageSize")));
    }
}
