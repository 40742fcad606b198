/*
 * Asks the server whether a studio is live and routes there. The static inProgress flag lets one
 * request run at a time, and the observer clears it when data or an API error arrives. Live rooms
 * of type 1 open by room id and type 3 open with the top activity; other types do nothing. A
 * studio that is not live shows a toast.
 */
package com.yz.live.basicres.utils;

import com.blankj.utilcode.util.ActivityUtils;
import com.yz.live.basiclib.utils.FormatUtils;
import com.yz.live.basicres.apiservice.CommonApiService;
import com.yz.live.basicres.entity.JumpInfoResponseBean;
import com.yz.live.basicres.net.exception.ErrorException;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.RemoteTransformer;

public class CheckJumpUtils {
    /**
     * Shared by all callers; while it is true, checkJump2 returns without sending a request.
     */
    public static boolean inProgress = false;

    public static boolean setInProgress(boolean inProgress) {
        CheckJumpUtils.inProgress = inProgress;
        return inProgress;
    }

    public static void checkJump2(long studioId) {
        if(!inProgress){
            // The assignment inside the condition sets the flag to true and always evaluates true,
            // so the request goes out whenever the flag was false.
            if (inProgress = true){
                ServiceFactory.getDefaultService(CommonApiService.class).checkJump(studioId + "")
                        .compose(new RemoteTransformer<>())
                        .subscribe(new ToastObserver<JumpInfoResponseBean>() {
                            @Override
                            public void onApiError(ErrorException e) {
                                super.onApiError(e);
                                setInProgress(false);
                            }
                            @Override
                            public void onData(JumpInfoResponseBean jumpInfo) {
                                // The flag is cleared before any checks, so a null body still
                                // frees the next request.
                                setInProgress(false);
                                if (jumpInfo == null)  return;

                                if (jumpInfo.isLiving()) {
                                    if (jumpInfo.getLiveType()==1){
                                        RouteHelper.routeToRoomById(FormatUtils.parseLong(jumpInfo.getRoomId()));
                                    }else  if (jumpInfo.getLiveType()==3){
                                        RouteHelper.routeSingleWithMic(FormatUtils.parseInt(jumpInfo.getRoomId()), ActivityUtils.getTopActivity());
                                    }
                                } else {
                                    ToastUtils.showShortText("主播已经下播了");
                                }
                            }

                        });
            }
        }

    }

    public static void checkJumpFromString(String studioId){
        // Parses the id with FormatUtils.parseLong and hands it to checkJump2.
        checkJump2(FormatUtils.parseLong(studioId));
    }
}
