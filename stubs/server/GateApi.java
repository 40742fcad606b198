package server;

/**
 * Stand-in for the IM gate allocation (property im.gate.url): GET /Allocater/GetMarsGate?userId=... answers
 * cn.brivovia.im.sdk.shortlink.gate.GateBean, {"result":0,"msg":"","data":"host:port"}, with the address of
 * the IM server stand-in (package server.im), which its start publishes as the property im.server.address.
 * While no IM server runs, result is 1 and the app's gate step fails as it would against a gate with no server.
 */
public final class GateApi {
    public static final String IM_SERVER_ADDRESS = "im.server.address";

    private GateApi() {
    }

    public static Backend create() {
        Backend b = new Backend("gate", Backend.STATUS);
        b.get("/Allocater/GetMarsGate", GateApi::gate);
        return b;
    }

    private static Object gate(Req r) {
        String address = System.getProperty(IM_SERVER_ADDRESS);
        if (address == null || address.isEmpty()) {
            return Backend.Raw.json(Rec.of("result", 1, "msg", "no IM server"));
        }
        return Backend.Raw.json(Rec.of("result", 0, "msg", "", "data", address));
    }
}
