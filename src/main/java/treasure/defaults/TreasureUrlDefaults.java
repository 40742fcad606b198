package treasure.defaults;

import com.yz.live.livecp.bean.TreasureBean;

public final class TreasureUrlDefaults {
    /**
     * Ignores the bean and always returns an empty string, never null.
     */
    public static String getDrawableUrl(TreasureBean treasureBean) {
        return "";
    }
}
