/*
 * Bridges the resolver's blocking, future-based and listener-based query styles, and fills in EDNS
 * and timeout defaults. send blocks on the future from sendAsync(query) for at most getTimeout().
 * The future form is completed from the listener form, and the listener form is fed from the
 * future form. The int-based timeout setters convert their arguments to a Duration.
 */
package dns.async;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.xbill.DNS.EDNSOption;
import org.xbill.DNS.Message;
import org.xbill.DNS.Resolver;
import org.xbill.DNS.ResolverListener;

/**
 * Default method implementations for {@link Resolver}.
 */
public final class ResolverDefaults {
    /**
     * Adapts the listener-style sendAsync to a future. The future is returned at once, and
     * the listener completes it.
     */
    public static CompletionStage $default$sendAsync(Resolver _this, Message query) {
        // Only the listener below completes this future. A reply completes it normally, an
        // exception completes it exceptionally, and the id argument is unused.
        final CompletableFuture future = new CompletableFuture();
        _this.sendAsync(query, new ResolverListener() {
            @Override
            public void receiveMessage(Object id, Message m) {
                future.complete(m);
            }

            @Override
            public void handleException(Object id, Exception e) {
                future.completeExceptionally(e);
            }
        });
        // The future is returned without waiting, and callers see the result only when the
        // listener fires.
        return future;
    }

    public static void $default$setEDNS(Resolver _this, int version) {
        // The version-only form uses payload size 0, flags 0 and no options.
        _this.setEDNS(version, 0, 0, Collections.emptyList());
    }

    public static Duration $default$getTimeout(Resolver _this) {
        // The timeout is ten seconds unless overridden, and send uses it as its wait limit.
        return Duration.ofSeconds(10L);
    }

    public static void $default$setEDNS(Resolver _this, int version, int payloadSize, int flags, EDNSOption... options) {
        // A null varargs array is treated as no options rather than passed on.
        _this.setEDNS(version, payloadSize, flags, options == null ? Collections.emptyList() : Arrays.asList(options));
    }

    @Deprecated
    public static void $default$setTimeout(Resolver _this, int secs) {
        _this.setTimeout(Duration.ofSeconds(secs));
    }

    @Deprecated
    public static void $default$setTimeout(Resolver _this, int secs, int msecs) {
        // The two parts are combined into milliseconds; for example, 2 s and 500 ms gives
        // 2*1000+500 = 2500 ms.
        _this.setTimeout(Duration.ofMillis(secs * 1000 + msecs));
    }

    @Deprecated
    public static Object $default$sendAsync(Resolver _this, Message query, final ResolverListener listener) {
        // A fresh object serves as the query id. It is returned to the caller and passed to every
        // listener callback, so callbacks can be matched to this query.
        final Object id = new Object();
        // handleAsync runs the callback asynchronously rather than on the completing thread.
        _this.sendAsync(query).handleAsync((message, exception) -> {
            if (exception != null) {
                // A non-Exception Throwable, such as an Error, is wrapped so it fits the
                // listener's Exception parameter.
                listener.handleException(id, exception instanceof Exception ? (Exception) exception : new Exception(exception));
            } else {
                listener.receiveMessage(id, message);
            }
            return null;
        });
        return id;
    }

    public static Message $default$send(Resolver _this, Message query) throws IOException {
        try {
            // The wait is limited to getTimeout() in milliseconds, which is 10000 ms with the
            // default.
            return (Message) _this.sendAsync(query).toCompletableFuture().get(_this.getTimeout().toMillis(), TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            // An interrupted wait is reported as an IOException wrapping the interruption.
            throw new IOException(e);
        } catch (ExecutionException e2) {
            // An IOException from the query is rethrown unchanged, and any other cause is wrapped
            // in a new IOException.
            if (e2.getCause() instanceof IOException) {
                throw ((IOException) e2.getCause());
            }
            throw new IOException(e2.getCause());
        } catch (TimeoutException e3) {
            // A timed-out wait becomes a SocketTimeoutException, which is an IOException subtype,
            // so callers of send handle a single exception type.
            throw new SocketTimeoutException(e3.getMessage());
        }
    }

}
