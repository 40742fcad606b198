package server;

/**
 * Stand-in for the ad-tracking backend (property ad.api.url): AppApiService.bdOpen and toutiaoOpen, sent
 * through ServiceFactory.createAdmonitorService. It keeps each activation report (device ids, event type).
 */
public final class AdApi {
    private AdApi() {
    }

    public static Backend create() {
        Backend b = new Backend("ad", Backend.STATUS);
        b.get("api/verifyBaidu", r -> keep("baidu", r));
        b.get("api/verifyToutiao", r -> keep("toutiao", r));
        return b;
    }

    private static Object keep(String channel, Req r) {
        Rec report = new Rec().with("kind", "activation").with("channel", channel).with("time", Store.now());
        report.putAll(r.query);
        Store.get().reports.add(report);
        return new Rec();
    }
}
