/*
 * Supplies defaults for a resolver config provider: it reports itself enabled, and ndots returns
 * -1.
 */
package dns.config;

import org.xbill.DNS.config.ResolverConfigProvider;

/**
 * Default method implementations for {@link ResolverConfigProvider}.
 */
public final class ResolverConfigProviderDefaults {
    public static boolean $default$isEnabled(ResolverConfigProvider _this) {
        return true;
    }

    public static int $default$ndots(ResolverConfigProvider _this) {
        return -1;
    }

}
