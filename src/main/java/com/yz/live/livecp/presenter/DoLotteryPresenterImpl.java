/*
 * Handles red-envelope grabbing: checking whether the user qualifies, grabbing, and looking up
 * past grab records, each ending in a dialog shown through the view. A packet's source picks the
 * server path. Source 0 uses the lottery-activity-center paths and every other value uses the
 * member-center mixed paths; source 1 also sends roomId. Before a response reaches the view, it is
 * filled with the packet's type, source and, where present, its pass phrase, so the dialog has
 * them alongside the server fields. checkIsQualifiedAndRob chains into robRedPacket when the check
 * passes.
 */
package com.yz.live.livecp.presenter;

import android.text.TextUtils;

import com.yz.live.basicres.BasePresenter;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.net.transformer.RemoteTransformer;
import com.yz.live.basicres.utils.ToastUtils;
import com.yz.live.livecp.apiservice.LiveApiService;
import com.yz.live.livecp.bean.RedPacketBean;
import com.yz.live.livecp.bean.RobRedPacketResponseBean;
import com.yz.live.livecp.contract.LiveApiContract;

import java.util.HashMap;
import java.util.Map;

public class DoLotteryPresenterImpl extends BasePresenter<LiveApiContract.DoLotteryView> implements LiveApiContract.DoLotteryPresenter {
    @Override
    public void checkIsQualified(final RedPacketBean redPacket, final String roomId) {
        // The int id becomes a string by concatenation. passVerify is sent only when it is
        // non-empty.
        Map<String, String> params = new HashMap<>();
        params.put("redEnvelopId", redPacket.getRedEnvelopId() + "");
        if (!TextUtils.isEmpty(redPacket.getPassVerify())) {
            params.put("passVerify", redPacket.getPassVerify());
        }
        // Only source 1 adds roomId. A source other than 0 or 1 still uses the member-center path,
        // but sends no roomId.
        if (redPacket.getSource() == 1) {
            params.put("roomId", roomId);
        }
        ServiceFactory.getDefaultService(LiveApiService.class)
                .checkIsQualified(getRedEnvelopPath(redPacket.getSource()), params)
                .compose(new RemoteTransformer<RobRedPacketResponseBean>())
                .compose(new LifeCycleTransformer<>((LiveApiContract.DoLotteryView) getView()))
                .subscribe(new ToastObserver<RobRedPacketResponseBean>() {
                    @Override
                    public void onData(RobRedPacketResponseBean responseBean) throws Exception {
                        // The pass phrase is copied from the request packet only when it is
                        // present. A response for a packet without one keeps whatever passVerify
                        // it already had.
                        if (!TextUtils.isEmpty(redPacket.getPassVerify())) {//口令
                            responseBean.setPassVerify(redPacket.getPassVerify());
                        }

                        // Type, limit type and source come from the packet rather than the server,
                        // so the dialog reflects the packet that was tapped.
                        responseBean.setType(redPacket.getType());
                        responseBean.setLimitType(redPacket.getLimitType());
                        responseBean.setSource(redPacket.getSource());

                        getView().showRobRedPacketDialog(redPacket.getRedEnvelopId(), responseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void checkIsQualifiedAndRob(final RedPacketBean redPacket, final String roomId) {
        // Returns at once unless the packet has a pass phrase, so this path runs only for
        // pass-phrase packets; passVerify null or "" does nothing.
        if (TextUtils.isEmpty(redPacket.getPassVerify())) {//口令红包
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("redEnvelopId", redPacket.getRedEnvelopId() + "");
        params.put("passVerify", redPacket.getPassVerify());
        if (redPacket.getSource() == 1) {
            params.put("roomId", roomId);
        }
        ServiceFactory.getDefaultService(LiveApiService.class)
                .checkIsQualified(getRedEnvelopPath(redPacket.getSource()), params)
                .compose(new RemoteTransformer<RobRedPacketResponseBean>())
                .compose(new LifeCycleTransformer<>((LiveApiContract.DoLotteryView) getView()))
                .subscribe(new ToastObserver<RobRedPacketResponseBean>() {
                    @Override
                    public void onData(RobRedPacketResponseBean responseBean) throws Exception {
                        // If qualified, a second request is made through robRedPacket with the
                        // same packet data. If not, a toast is chosen by limitType: 1 and 2 each
                        // have a text, and any other value shows nothing, with no dialog either
                        // way.
                        if (responseBean.isQualified()) {
                            robRedPacket(redPacket.getRedEnvelopId(), redPacket.getPassVerify(), redPacket.getType(), redPacket.getSource(), roomId);
                        } else {
                            switch (redPacket.getLimitType()) {
                                case 1:
                                    ToastUtils.showShortText("您还未关注主播，请关注之后再来领取");
                                    break;
                                case 2:
                                    ToastUtils.showShortText("您今日没未给主播送礼，请送礼之后再来领取");
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void searchHistory(final RedPacketBean redPacket) {
        // Uses the record-list path for the packet's source plus the envelope id. No roomId or
        // pass phrase is sent.
        ServiceFactory.getDefaultService(LiveApiService.class)
                .searchHistory(getRobRecordPath(redPacket.getSource()), redPacket.getRedEnvelopId())
                .compose(new RemoteTransformer<RobRedPacketResponseBean>())
                .compose(new LifeCycleTransformer<>((LiveApiContract.DoLotteryView) getView()))
                .subscribe(new ToastObserver<RobRedPacketResponseBean>() {
                    @Override
                    public void onData(RobRedPacketResponseBean responseBean) throws Exception {
                        // The response is marked as already grabbed before the dialog, the same as
                        // robRedPacket does after a grab.
                        responseBean.setRobed(true);
                        if (!TextUtils.isEmpty(redPacket.getPassVerify())) {//口令
                            responseBean.setPassVerify(redPacket.getPassVerify());
                        }
                        responseBean.setType(redPacket.getType());
                        responseBean.setLimitType(redPacket.getLimitType());
                        responseBean.setSource(redPacket.getSource());

                        getView().showRobRedPacketDialog(redPacket.getRedEnvelopId(), responseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void robRedPacket(final int redEnvelopId, final String passVerify, final int type, final int source, final String roomId) {
        Map<String, String> params = new HashMap<>();
        params.put("redEnvelopId", redEnvelopId + "");
        if (!TextUtils.isEmpty(passVerify)) {
            params.put("passVerify", passVerify);
        }
        if (source == 1) {
            params.put("roomId", roomId);
        }
        ServiceFactory.getDefaultService(LiveApiService.class)
                .robRedPacket(getRedEnvelopPath(source), params)
                .compose(new RemoteTransformer<RobRedPacketResponseBean>())
                .compose(new LifeCycleTransformer<>((LiveApiContract.DoLotteryView) getView()))
                .subscribe(new ToastObserver<RobRedPacketResponseBean>() {
                    @Override
                    public void onData(RobRedPacketResponseBean responseBean) throws Exception {
                        // A type-0 packet with a pass phrase only gets its phrase set. Any other
                        // packet calls sendRobMessage only when money is positive or msg is
                        // non-empty. For example, type 1 with money 0 and an empty msg sends
                        // nothing, while type 0 with phrase "abc" never sends, whatever the money.
                        if (type == 0 && !TextUtils.isEmpty(passVerify)) {//口令
                            responseBean.setPassVerify(passVerify);
                        } else {
                            if (responseBean.getMoney() > 0 || !TextUtils.isEmpty(responseBean.getMsg())) {
                                getView().sendRobMessage();
                            }
                        }

                        // limitType is not set here, unlike the other dialog paths, because this
                        // method does not receive it.
                        responseBean.setRobed(true);
                        responseBean.setType(type);
                        responseBean.setSource(source);
                        // The view's grab status is updated by id and source before the dialog is
                        // shown.
                        getView().changeRobStatus(redEnvelopId, source);
                        getView().showRobRedPacketDialog(redEnvelopId, responseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Only source 0 selects the lottery-activity-center path; every other value, not just 1,
     * selects the member-center path.
     */
    public static String getRedEnvelopPath(int source) {
        return source == 0 ? "lotteryactivitycenter/api/red-envelop" : "membercenter/api/mixed-red-envelop";
    }

    /**
     * Uses the same source split as getRedEnvelopPath, but for the grab-record list endpoints.
     */
    public static String getRobRecordPath(int source) {
        return source == 0 ? "lotteryactivitycenter/api/red-envelop-record/get-red-envelop-record-list" : "membercenter/api/mixed-red-envelop/get-rob-record-list";
    }
}
