package contract.defaults;

import com.yz.live.basiclib.widget.CompatViewPager;
import com.yz.live.livecp.contract.LayerContract;

public final class LayerViewDefaults {
    /**
     * Always returns null, so callers must handle having no top view.
     */
    public static CompatViewPager getTopView(LayerContract layerContract) {
        return null;
    }
}
