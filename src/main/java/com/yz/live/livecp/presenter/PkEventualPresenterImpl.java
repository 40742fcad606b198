/*
 * Drives the PK flow for a live room with four separate requests to LiveApiService: checking the
 * PK countdown, fetching the final PK result, using a PK prop and opening a PK box. Unlike the
 * other presenters here, every pipeline binds its LifeCycleTransformer to the presenter itself
 * rather than to the view. Results reach LiveApiContract.PkEventualView only while the view is
 * attached. The prop and box paths also reshape the server response into display objects before
 * handing them on.
 */
package com.yz.live.livecp.presenter;

import com.yz.live.basicres.BasePresenter;
import com.yz.live.basicres.IPresenter;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.entity.PKPropUseBean;
import com.yz.live.basicres.entity.UserInfo;
import com.yz.live.basicres.net.Optional;
import com.yz.live.basicres.net.exception.ErrorException;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.CheckErrorCheckerTransformer;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.net.transformer.RemoteTransformer;
import com.yz.live.basicres.net.transformer.SchedulerTransformer;
import com.yz.live.basicres.widget.ReceiveAwardDialogFragment;
import com.yz.live.livecp.apiservice.LiveApiService;
import com.yz.live.livecp.bean.PKActorIdRequestBean;
import com.yz.live.livecp.bean.PkCheckCountdownMillisBean;
import com.yz.live.livecp.bean.PkEventualRequestBean;
import com.yz.live.livecp.bean.PkEventualResponseBean;
import com.yz.live.livecp.bean.UsePKBoxResponseBean;
import com.yz.live.livecp.bean.UsePKPropResponseBean;
import com.yz.live.livecp.contract.LiveApiContract;
import com.yz.live.livecp.event.UsePKPropEvent;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PkEventualPresenterImpl extends BasePresenter<LiveApiContract.PkEventualView>
        implements IPresenter<LiveApiContract.PkEventualView> {

    /**
     * 检测 pk 倒计时
     */
    public void checkPkCountdownMillis2(String actorId) {
        PKActorIdRequestBean requestBean = new PKActorIdRequestBean(actorId);
        ServiceFactory.getDefaultService(LiveApiService.class)
                .checkPkCountdownMillis(requestBean)
                .compose(new RemoteTransformer<PkCheckCountdownMillisBean>())
                .compose(new LifeCycleTransformer<>(this))
                .subscribe(new ToastObserver<PkCheckCountdownMillisBean>() {
                    @Override
                    public void onData(PkCheckCountdownMillisBean data) throws Exception {
                        if (isViewAttached()) {
                            getView().onCheckPkCountdownMillisSuccess(data);
                        }
                    }
                });
    }

    /**
     * Sends pkId and actroId in a PkEventualRequestBean. Success calls onFetchResultSuccess. An
     * API error first runs the ToastObserver handling and then calls onFetchResultFail, so the
     * view learns of both outcomes.
     */
    public void fetchPkEventualResult(String pkId, String actroId) {
        PkEventualRequestBean requestBean = new PkEventualRequestBean(pkId, actroId);
        ServiceFactory.getDefaultService(LiveApiService.class)
                .pkNormalData(requestBean)
                .compose(new RemoteTransformer<PkEventualResponseBean>())
                .compose(new LifeCycleTransformer<>(this))
                .subscribe(new ToastObserver<PkEventualResponseBean>() {
                    @Override
                    public void onData(PkEventualResponseBean data) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().onFetchResultSuccess(data);
                    }

                    @Override
                    public void onApiError(ErrorException e) {
                        super.onApiError(e);
                        if (isViewAttached()) {
                            getView().onFetchResultFail();
                        }
                    }
                });
    }

    /**
     * Builds a form map for one use of the prop described by event. For example, prop id 12 gives
     * goodsId "12", qty "1" and the fixed goodsType "4". The map step turns the checked response
     * into a PKPropUseBean that merges server timing, the event's prop details and the current
     * user's profile, and only that bean is meant for the view.
     */
    public void usePKProp2(String actorId,String actorName,UsePKPropEvent event){
        Map<String, String> map = new HashMap<>();
        map.put("goodsId", String.valueOf(event.getPropId()));
        map.put("goodsType", "4");
        map.put("actorId", actorId);
        map.put("qty", "1");

        ServiceFactory.getDefaultService(LiveApiService.class)
                .usePKProp(map)
                .compose(new CheckErrorCheckerTransformer<UsePKPropResponseBean>())
                .map(new Function<Optional<UsePKPropResponseBean>, Optional<PKPropUseBean>>() {
                    @Override
                    public Optional<PKPropUseBean> apply(Optional<UsePKPropResponseBean> responseBeanOptional) throws Exception {
                        // An empty Optional is handled like a failed flag: bean stays null.
                        UsePKPropResponseBean responseBean = responseBeanOptional.isEmpty() ? null : responseBeanOptional.get();
                        PKPropUseBean bean = null;
                        if (responseBean != null) {
                            // Only flag 0 builds a bean. Any other flag leaves bean null, so
                            // nothing is shown.
                            if (responseBean.getFlag() == 0) {//要表示成功
                                UsePKPropResponseBean.ShowTimeInfoBean showTimeInfoBean = responseBean.getShowTimeInfo();
                                //成功了。
                                bean = new PKPropUseBean();
                                bean.setDuration(responseBean.getContent().getDuration());
                                bean.setPropId(event.getPropId());
                                bean.setPropImg(event.getPropImg());
                                bean.setPropName(event.getPropName());
                                // The bean's room id field is filled with the actorId passed in.
                                bean.setRoomId(actorId);
                                bean.setUserId(YzUserManager.getUid());
                                UserInfo userInfo = YzUserManager.getUserInfo();
                                bean.setUserAvatar(userInfo.getHeaderImageOriginal());
                                bean.setUserName(userInfo.getNickName());
                                bean.setLevelPrivilegeOpen(userInfo.isLevelPrivilegeOpen());
                                bean.setActorName(actorName);
                                // The current, start and end times all come from the server's
                                // showTimeInfo rather than the device clock.
                                bean.setCurTime(showTimeInfoBean.getCurTime());
                                bean.setStartTime(showTimeInfoBean.getStartTime());
                                bean.setEndTime(showTimeInfoBean.getEndTime());

                            }
                        }
                        // The result is wrapped even when bean is null, so the stream emits one
                        // item whether or not the prop was applied.
                        return new Optional<>(bean);
                    }
                })
                .compose(SchedulerTransformer.<Optional<PKPropUseBean>>create())
                .compose(new LifeCycleTransformer<>(this))
                .subscribe(new ToastObserver<PKPropUseBean>() {
                    @Override
                    public void onData(PKPropUseBean data) throws Exception {
                        // The null check covers the case where the map above wrapped a null bean.
                        if (isViewAttached() && data != null) {
                            getView().onUsePKPropSuccess(data);
                        }
                    }
                });
    }

    /**
     * Opens goodQty boxes of goodId with the fixed goodsType "5". On success, each reward becomes
     * an AwardBean made of an image and a label, and the list goes to onUsePKBoxSuccess together
     * with goodId.
     */
    public void usePKBox2(int goodId, int goodQty) {
        Map<String, String> map = new HashMap<>();
        map.put("goodsId", String.valueOf(goodId));
        map.put("goodsType", "5");
        map.put("goodsQty", String.valueOf(goodQty));
        ServiceFactory.getDefaultService(LiveApiService.class)
                .usePKBox(map)
                .compose(new RemoteTransformer<UsePKBoxResponseBean>())
                .compose(new LifeCycleTransformer<>(this))
                .subscribe(new ToastObserver<UsePKBoxResponseBean>() {
                    @Override
                    public void onData(UsePKBoxResponseBean data) throws Exception {
                        if (!isViewAttached() || data == null) {
                            return;
                        }
                        List<UsePKBoxResponseBean.RewardsBean> list = data.getList();
                        // A response with no rewards ends here without any view callback.
                        if (list == null || list.isEmpty()) {
                            return;
                        }
                        ArrayList<ReceiveAwardDialogFragment.AwardBean> awardBeanList = new ArrayList<>();
                        for (UsePKBoxResponseBean.RewardsBean rewardsBean : list) {
                            // The label joins the name, the letter x and the quantity: a reward
                            // named Rose with qty 3 becomes "Rosex3".
                            awardBeanList.add(new ReceiveAwardDialogFragment.AwardBean(rewardsBean.getGoodsImage(), rewardsBean.getGoodsName() + "x" + rewardsBean.getQty()));
                        }
                        getView().onUsePKBoxSuccess(goodId, awardBeanList);
                    }
                });
    }
}
