/*
 * Points DNSJavaResolver at a loopback UDP port through the dns.port system property. It launches
 * a plain Activity and calls resolve with a callback that records which outcome fired and the
 * hosts it received. One test runs a one-shot DNS server thread that answers the single query with
 * a TXT record. The other uses a port whose socket has already closed, so nothing answers. Results
 * are read from the callback's list and from the URL keys stored in MMKV.
 */
package com.yz.zl.utils;

import static com.yz.zl.Taps.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.altaro.dsvre.AppRunner;
import com.yz.baselib.storage.MMKVUtil;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.xbill.DNS.DClass;
import org.xbill.DNS.Flags;
import org.xbill.DNS.Message;
import org.xbill.DNS.Section;
import org.xbill.DNS.TXTRecord;

/**
 * The splash screen asks DNS for the hosts to use (a TXT record "api host;im host"). When no DNS
 * answers, the built-in hosts stay and the splash goes on, told once.
 */
@RunWith(AppRunner.class)
public class DNSJavaResolverTest {

    /**
     * Outcomes in the order they fired. Asserting the whole list proves exactly one callback.
     */
    final List<String> calls = new ArrayList<>();
    String[] hosts;

    final DNSJavaResolver.ResolverCallback callback = new DNSJavaResolver.ResolverCallback() {
        @Override
        public void onSuccess(String[] host) {
            hosts = host;
            calls.add("success");
        }

        @Override
        public void onFail() {
            calls.add("fail");
        }
    };

    /**
     * The property is set before resolving; the tests rely on the resolver reading it. After the
     * first callback, the 200 ms sleep and looper idle let any later callback or storage write
     * land before the assertions.
     */
    private void resolve(int port) throws InterruptedException {
        System.setProperty("dns.port", String.valueOf(port));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DNSJavaResolver.resolve(activity, callback);
        until(() -> !calls.isEmpty());
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Returns the stored string for the key, or "" when it is absent.
     */
    private static String stored(String key) {
        return MMKVUtil.getMMKV().decodeString(key, "");
    }

    @Test
    public void txtRecordSetsTheApiAndImHosts() throws Exception {
        try (DatagramSocket dns = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            Thread server = new Thread(() -> {
                try {
                    // 512 bytes is the usual size limit for a plain UDP DNS message.
                    byte[] buffer = new byte[512];
                    DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                    dns.receive(packet);
                    // Only the bytes actually received are parsed, not the whole buffer.
                    Message query = new Message(Arrays.copyOf(buffer, packet.getLength()));
                    // The reply reuses the query's ID and sets QR, marking it a response to that
                    // query, and echoes the question back.
                    Message answer = new Message(query.getHeader().getID());
                    answer.getHeader().setFlag(Flags.QR);
                    answer.addRecord(query.getQuestion(), Section.QUESTION);
                    // TTL 60. The text "localhost:4101;localhost:4105" is expected to split at ';'
                    // into the two hosts checked below.
                    answer.addRecord(new TXTRecord(query.getQuestion().getName(), DClass.IN, 60,
                            "localhost:4101;localhost:4105"), Section.ANSWER);
                    byte[] wire = answer.toWire();
                    dns.send(new DatagramPacket(wire, wire.length, packet.getSocketAddress()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            server.start();
            // Resolving inside the try keeps the socket open until the reply is sent.
            resolve(dns.getLocalPort());
        }

        assertEquals(Arrays.asList("success"), calls);
        assertArrayEquals(new String[]{"localhost:4101", "localhost:4105"}, hosts);
        assertEquals("http://localhost:4101", stored("key_real_common_url"));
        assertEquals("http://localhost:4105", stored("key_real_im_url"));
    }

    @Test
    public void withoutDnsTheStoredHostsStayAndFailIsToldOnce() throws Exception {
        // Binds a free port and closes it at once, so the resolver's query reaches a port where
        // nothing listens.
        int closedPort;
        try (DatagramSocket socket = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        // Captured beforehand (possibly the "" default), so the check shows that a failed lookup
        // writes nothing.
        String api = stored("key_real_common_url");
        String im = stored("key_real_im_url");

        resolve(closedPort);

        assertEquals(Arrays.asList("fail"), calls);
        assertEquals(api, stored("key_real_common_url"));
        assertEquals(im, stored("key_real_im_url"));
    }
}
