/*
 * Supplies empty bodies for the three load-callback methods, including both onLoadSuccess
 * overloads, so each call through these defaults does nothing.
 */
package chat;

import com.dalmelia.msg.chat.ChatApi;

import java.util.List;

/**
 * Default method implementations for {@link ChatApi.LoadCallback}.
 */
public final class LoadCallbackDefaults {
    public static void $default$onLoadSuccess(ChatApi.LoadCallback _this, List list, List list2) {
    }

    public static void $default$onLoadFail(ChatApi.LoadCallback _this) {
    }

    public static void $default$onLoadSuccess(ChatApi.LoadCallback _this, String str, String str2) {
    }

}
