package webrtc;

import com.netease.lava.webrtc.EglBase;
import com.netease.lava.webrtc.EglBase10;
import com.netease.lava.webrtc.EglBase14;

import javax.annotation.Nullable;
import javax.microedition.khronos.egl.EGLContext;

/**
 * Static method implementations for {@link EglBase}.
 */
public final class EglBaseFactory {

    /**
     * No shared context and the plain config. The choice of EGL version is left to create.
     */
    public static EglBase createDefault() {
        return create(null, EglBase.CONFIG_PLAIN);
    }

    public static EglBase createWithContext(EglBase.Context sharedContext) {
        return create(sharedContext, EglBase.CONFIG_PLAIN);
    }

    /**
     * Create a new context with the specified config type, sharing data with sharedContext.
     * `sharedContext` may be null.
     */
    public static EglBase create(@Nullable final EglBase.Context sharedContext, final int[] configAttributes) {
        // EGL14 is used only when it is supported and the shared context is null or an
        // EglBase14.Context. Otherwise EGL10 is used. A non-null context that is not an
        // EglBase10.Context then fails the cast with ClassCastException.
        return (EglBase14.isEGL14Supported()
                && (sharedContext == null || sharedContext instanceof EglBase14.Context))
                ? new EglBase14((EglBase14.Context) sharedContext, configAttributes)
                : new EglBase10((EglBase10.Context) sharedContext, configAttributes);
    }

    /**
     * Wraps a raw EGL10 context directly. This path never checks for EGL14 support.
     */
    public static EglBase createEgl10WithEglContext(final EGLContext eglContext, final int[] configAttributes) {
        return new EglBase10(new EglBase10.Context(eglContext), configAttributes);
    }

    // Create EglBase with the API 10 implementation.
    public static EglBase createEgl10(final int[] configAttributes) {
        return new EglBase10(null /* sharedContext */, configAttributes);
    }

    /**
     * EGL14 is used here without the support check that create performs.
     */
    public static EglBase createEgl14WithEglContext(final android.opengl.EGLContext eglContext, final int[] configAttributes) {
        return new EglBase14(new EglBase14.Context(eglContext), configAttributes);
    }

    // Create EglBase with the API 14 implementation.
    public static EglBase createEgl14(final int[] configAttributes) {
        return new EglBase14(null /* sharedContext */, configAttributes);
    }
}
