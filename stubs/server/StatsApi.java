package server;

/**
 * Stand-in for the statistics backend (property stats.api.url): com.yz.baselib.apiservice.StatisticsApiService.
 * It keeps each report (the query the app sent) and answers an empty object.
 */
public final class StatsApi {
    private StatsApi() {
    }

    public static Backend create() {
        Backend b = new Backend("stats", Backend.STATUS);
        for (String path : new String[]{"/api/chatApi", "/api/robApi", "/api/rechargeApi"}) {
            b.get(path, r -> keep(path, r));
        }
        return b;
    }

    private static Object keep(String path, Req r) {
        Rec report = Rec.of("kind", path, "time", Store.now());
        report.putAll(r.query);
        Store.get().reports.add(report);
        return Backend.Raw.json(new Rec());
    }
}
