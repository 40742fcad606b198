package live.rtmp;

import com.yz.live.livecp.bean.AnchorLiveRoomInfoBean;
import com.yz.live.livecp.utils.GetAnchorRtmpUrlUtils;

/**
 * Default method implementations for {@link GetAnchorRtmpUrlUtils.CallBack}.
 */
public final class RtmpUrlCallbackDefaults {
    /**
     * No-op by default, so the bean is ignored unless this is overridden.
     */
    public static void $default$onGetBean(GetAnchorRtmpUrlUtils.CallBack _this, AnchorLiveRoomInfoBean anchorLiveRoomInfoBean) {
    }

}
