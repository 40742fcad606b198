/*
 * Handler step deciding what happens to a request. Immediate requests go straight to the next
 * handler. Other requests are dropped while the switch is disabled unless their type name is "wa".
 * Type-0 requests with an empty body are also dropped. The rest are given to the cache entry
 * registered under the header key.
 */
package com.efs.sdk.base.storage.limit;

import com.efs.sdk.base.core.cache.CacheEntry;
import com.efs.sdk.base.core.cache.CacheStore;
import com.efs.sdk.base.core.cache.SwitchConfig;
import com.efs.sdk.base.core.config.center.ConfigCenter;
import com.efs.sdk.base.core.model.Request;
import com.efs.sdk.base.core.report.Reporter;
import com.efs.sdk.base.core.state.StateMonitor;

public final class DiskLimitChecker extends BaseHandler {

    @Override
    public final void handle(Request request) {
        if (request.options.immediate) {
            // Immediate requests skip the switch, body and cache checks entirely.
            handleNext(request);
        } else {
            CacheStore cacheStore = CacheStore.Factory.getInstance();
            String logType = request.header.name;
            // While the switch is off only "wa" logs pass; the disk limit is reported once.
            if (!"wa".equals(logType) && !SwitchConfig.getInstance().enabled) {
                // The flag lives on the shared cache store. It is set even when nothing is sent
                // because the sender is null or reporting is off. That event is therefore never
                // retried.
                if (!cacheStore.reported) {
                    Reporter reporter = Reporter.ReporterHolder.getInstance();
                    int limit = ConfigCenter.getInstance().diskLimitConfig.limit;
                    if (reporter.sender != null && StateMonitor.getInstance().reportEnabled) {
                        reporter.sender.send(reporter.buildEvent("disk_limit", limit));
                    }
                }
                cacheStore.reported = true;
                return;
            }
            byte[] body;
            // Only header type 0 needs a body; a null or zero-length body ends here. Other types
            // continue even with an empty body.
            if (request.header.type == 0 && ((body = request.body) == null || body.length == 0)) {
                return;
            }
            CacheEntry cacheEntry = cacheStore.entries.get(request.header.key);
            // With no entry for the key, the request stops here; handleNext is not called on this
            // path.
            if (cacheEntry != null) {
                cacheEntry.process(request);
            }
        }
    }
}
