/*
 * Looks up a DNS TXT record on a background thread and turns it into the app's two base URLs.
 * resolve queries getHost() with dnsjava's SimpleResolver, splits the record text on semicolons,
 * stores the first two entries as the common and IM URLs in AppCache, and reports the list or a
 * failure through ResolverCallback. Every store and callback is posted to the given activity's UI
 * thread.
 */
package com.yz.zl.utils;

import android.app.Activity;
import android.os.Build;

import com.tencent.mars.xlog.Log;
import com.yz.baselib.base.AppCache;

import java.net.InetSocketAddress;

import org.xbill.DNS.DClass;
import org.xbill.DNS.Message;
import org.xbill.DNS.Name;
import org.xbill.DNS.RRset;
import org.xbill.DNS.Record;
import org.xbill.DNS.Resolver;
import org.xbill.DNS.Section;
import org.xbill.DNS.SimpleResolver;
import org.xbill.DNS.Type;

public class DNSJavaResolver {

    public static String logTag = "DNSJavaResolver";
    /**
     * Public and non-final, so other code can change the queried name before resolve runs.
     */
    public static String host = "dns-config.example";

    public static String getHost() {
        return host;
    }


    /**
     * Returns at once; the work runs on a new thread and results come back on the UI thread, so
     * callback may be null but activity must accept runOnUiThread.
     */
    public static void resolve(Activity activity, ResolverCallback callback) {
        Log.d(logTag, "dnsJava解析开始=======>");

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The trailing dot makes the name absolute, so no search domain is added; the
                    // query asks for TXT records of class IN.
                    Message message = Message.newQuery(Record.newRecord(Name.fromString(getHost() + "."), Type.TXT, DClass.IN));
                    Resolver resolver = new SimpleResolver(new InetSocketAddress(System.getProperty("dns.server", "127.0.0.1"), Integer.getInteger("dns.port", 53)));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                        // CompletableFuture, which toCompletableFuture and get rely on, exists
                        // only from API 24; get blocks this worker thread until handle has run, so
                        // an exception thrown inside handle reaches the catch below.
                        resolver.sendAsync(message).handle((answer, ex) -> {
                            if (ex == null) {
                                Log.d("SplashAct", "dnsJava解析结果：" + answer);
                                // Only the first record of the first answer set is read; an empty
                                // answer throws here, completing the stage exceptionally so the
                                // catch below reports onFail.
                                RRset rrSet = (RRset) answer.getSectionRRsets(Section.ANSWER).get(0);
                                Record re = (Record) rrSet.rrs().get(0);
                                String txt = re.rdataToString();
                                // Example: record text "a.example;b.example" loses its quotes and
                                // splits into two hosts.
                                final String[] hosts = txt.replace("\"", "").split(";");
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Fewer than two entries throw
                                        // ArrayIndexOutOfBoundsException here, which is only
                                        // printed; onSuccess still gets the short array.
                                        try {
                                            AppCache.setRealCommonUrl("http://" + hosts[0]);
                                            AppCache.setRealImUrl("http://" + hosts[1]);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });

                                if (callback != null) {
                                    // Posted after the URL update on the same main thread, so the
                                    // URLs are already stored when onSuccess runs.
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            callback.onSuccess(hosts);
                                        }
                                    });
                                }
                            } else {
                                Log.d("SplashAct", "dnsJava解析失败" + ex.getMessage());
                                ex.printStackTrace();
                                if (callback != null) {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            callback.onFail();
                                        }
                                    });
                                }
                            }
                            // handle, not whenComplete: a failed query is reported here only, not again by the catch below.
                            return null;
                        }).toCompletableFuture().get();

                    } else {
                        Log.d("SplashAct", "dnsJava解析异常,当前系统版本过低，解析失败");
                        if (callback != null) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onFail();
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    // Catches a malformed host name, resolver setup failures and failures coming
                    // back through get, reporting each as onFail.
                    Log.d("SplashAct", "dnsJava解析异常" + e.getMessage());
                    if (callback != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFail();
                            }
                        });
                    }
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * Both methods run on the UI thread; onSuccess gets the whole split list, which can hold more
     * than two entries.
     */
    public interface ResolverCallback {

        void onSuccess(String[] host);

        void onFail();

    }
}
