package game.tone;

import com.yz.live.livecp.ui.fragment.ToneGuessFrag;

/**
 * Default method implementations for {@link ToneGuessFrag.WebviewCallback}.
 */
public final class WebviewCallbackDefaults {
    /**
     * No-op unless overridden, so calling it changes nothing.
     */
    public static void $default$hideGameDialog(ToneGuessFrag.WebviewCallback _this) {
    }

}
