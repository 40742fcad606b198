/*
 * Builds Retrofit service proxies over four OkHttp clients, each paired with a base URL taken from
 * system properties or, for the common service, from MMKV storage. The Gson, summary and admonitor
 * clients are static fields that stay null until initGsonClient, initSummaryClient or
 * initAdmonitorClient runs, so set DEBUG first, then call those initializers before the matching
 * create methods. scalarsClient is built when the class loads. All four clients write to the one
 * responseCache and use 20 second read and connect timeouts. The Gson and summary clients stamp
 * user and app headers on each request, and every client but scalarsClient rewrites Cache-Control
 * on responses.
 */
package com.yz.baselib.net.factory;

import android.util.Base64;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.Utils;
import com.yz.baselib.base.UserManager;
import com.yz.baselib.net.AppConfig;
import com.yz.baselib.net.utils.HttpsUtils;
import com.yz.baselib.net.utils.SSLSocketFactoryUtils;
import com.yz.baselib.storage.MMKVUtil;
import com.yz.baselib.utils.LogUtils;

import java.io.File;
import java.io.InputStream;
import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ServiceFactory {

    /**
     * 10 MiB, that is 10 * 1024 * 1024 = 10,485,760 bytes; OkHttp evicts the least recently used
     * entries once the shared cache grows past it.
     */
    public static final int CACHE_SIZE = 10 * 1024 * 1024;

    /**
     * Resolved once when the class loads via Utils.getApp(), so the app context must be available
     * the first time ServiceFactory is used.
     */
    public static final File CACHE_DIR = new File(Utils.getApp().getCacheDir(), "TcResponse");

    /**
     * One cache instance used by every client built here, so all of them share one directory and
     * one 10 MiB limit.
     */
    public static Cache responseCache = new Cache(CACHE_DIR, CACHE_SIZE);

    /**
     * Null until initGsonClient or setGsonClient assigns it. createGsonServiceAt hands it to
     * Retrofit, whose builder rejects a null client, so the Paradise and common services fail
     * until it is set.
     */
    public static OkHttpClient gsonClient;

    /**
     * Read only while a client is built. scalarsClient reads it during class loading, when it is
     * still false, and each init method reads it when it runs, so set it before calling them.
     */
    public static boolean DEBUG = false;

    /**
     * A system property overrides the local default. Retrofit accepts a base URL only if its path
     * ends in '/', and any override must keep that.
     */
    public static final String PARADISE_BASE_URL = System.getProperty("app.api.url", "http://127.0.0.1:4001/");

    public static final String SUMMARY_BASE_URL = System.getProperty("stats.api.url", "http://127.0.0.1:4002/");

    /**
     * Null until initSummaryClient runs; the summary create methods need it set first.
     */
    public static OkHttpClient summaryClient;

    public static final String ADMONITOR_BASE_URL = System.getProperty("ad.api.url", "http://127.0.0.1:4003/");

    /**
     * Null until initAdmonitorClient runs; the admonitor create methods need it set first.
     */
    public static OkHttpClient admonitorClient;

    /**
     * Built at class load, when DEBUG is still false, so it never logs bodies. OkHttp's builder
     * keeps only the last cache given, so responseCache replaces the 400 MiB cache set first.
     */
    public static final OkHttpClient scalarsClient = new OkHttpClient.Builder()
            .cache(new Cache(new File(AppConfig.OKHTTP_CACHE_PATH), 400 * 1024 * 1024))
            .readTimeout(20, TimeUnit.SECONDS)
            .connectTimeout(20, TimeUnit.SECONDS)
            .addInterceptor(DEBUG ?
                    new HttpLoggingInterceptor(message -> LogUtils.debug("Titan", "收到响应:" + message)).setLevel(HttpLoggingInterceptor.Level.BODY)
                    : new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
            .cache(responseCache)
            .build();

    /**
     * Always targets the fixed PARADISE_BASE_URL, unlike createCommonService, whose URL can be
     * overridden from storage.
     */
    public static <T> T createParadiseService(Class<T> serviceClass) {
        return createGsonServiceAt(PARADISE_BASE_URL, serviceClass);
    }

    public static <T> T createAdmonitorService(Class<T> serviceClass) {
        return createAdmonitorServiceAt(ADMONITOR_BASE_URL, serviceClass);
    }

    /**
     * Each call builds a new Retrofit around the current admonitorClient, with Gson conversion and
     * RxJava2 call adapters. The returned service keeps that client even if the field is
     * reassigned later.
     */
    public static <T> T createAdmonitorServiceAt(String url, Class<T> serviceClass) {
        return new Retrofit.Builder()
                .client(admonitorClient)
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(serviceClass);
    }

    /**
     * The scalars converter maps bodies to String and primitive types instead of parsing JSON.
     * scalarsClient exists from class load, so no init call is needed.
     */
    public static <T> T createScalarsServiceAt(String url, Class<T> serviceClass) {
        return new Retrofit.Builder()
                .client(scalarsClient)
                .baseUrl(url)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(serviceClass);
    }

    /**
     * Used by both the Paradise and common services. As with the other builders, a later change to
     * gsonClient affects only services created after it.
     */
    public static <T> T createGsonServiceAt(String url, Class<T> serviceClass) {
        return new Retrofit.Builder()
                .client(gsonClient)
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(serviceClass);
    }

    /**
     * Relies on summaryClient, so initSummaryClient must have run.
     */
    public static <T> T createSummaryService(Class<T> serviceClass) {
        return createSummaryServiceAt(SUMMARY_BASE_URL, serviceClass);
    }

    public static <T> T createSummaryServiceAt(String url, Class<T> serviceClass) {
        return new Retrofit.Builder()
                .client(summaryClient)
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(serviceClass);
    }

    /**
     * MMKV returns the stored key_real_common_url, or PARADISE_BASE_URL when none is stored. The
     * lookup happens on every call, so a newly stored URL affects only services created
     * afterwards.
     */
    public static <T> T createCommonService(Class<T> serviceClass) {
        return createGsonServiceAt(MMKVUtil.getMmkv().decodeString("key_real_common_url", PARADISE_BASE_URL), serviceClass);
    }

    /**
     * Alias of createCommonService, as is createService below.
     */
    public static <T> T create(Class<T> serviceClass) {
        return createCommonService(serviceClass);
    }

    public static <T> T createService(Class<T> serviceClass) {
        return createCommonService(serviceClass);
    }

    /**
     * Each call builds a new summaryClient, and services already created stay on the old one. Its
     * interceptor adds location, app and user headers to every request, sends it, then replaces
     * the response's Cache-Control according to connectivity at that moment.
     */
    public static void initSummaryClient() {
        HttpsUtils.SSLParams sslParams = HttpsUtils.createSslParams(new InputStream[]{}, null, null);
        summaryClient = new OkHttpClient.Builder()
                .sslSocketFactory(sslParams.sslSocketFactory, sslParams.trustManager)
                .readTimeout(20, TimeUnit.SECONDS)
                .connectTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(DEBUG ?
                        new HttpLoggingInterceptor(message -> LogUtils.debug("HttpLog", "收到响应:" + message)).setLevel(HttpLoggingInterceptor.Level.BODY)
                        : new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
                .addInterceptor(chain -> {
                    // maxAge 0 makes online responses stale at once; maxStale, 60*60*24*28 =
                    // 2,419,200 seconds, is what offline responses advertise.
                    int maxAge = 0;
                    int maxStale = 60 * 60 * 24 * 28; // 离线时缓存保存4周
                    Request request = chain.request();
                    CacheControl.Builder cacheBuilder = new CacheControl.Builder();
                    cacheBuilder.maxAge(0, TimeUnit.SECONDS);
                    cacheBuilder.maxStale(365, TimeUnit.DAYS);
                    cacheBuilder.build();
                    // Province and city go through Base64 with NO_WRAP because OkHttp rejects
                    // header values that contain line breaks or non-ASCII characters; for example,
                    // the bytes of "ab" become "YWI=". addHeader also throws on null values, so
                    // every UserManager getter here must return non-null. regVersion and
                    // versionCode both carry the version code.
                    request = request.newBuilder()
                            .addHeader("province", Base64.encodeToString(UserManager.getProvince().getBytes(), Base64.NO_WRAP).trim())
                            .addHeader("city", Base64.encodeToString(UserManager.getCity().getBytes(), Base64.NO_WRAP).trim())
                            .addHeader("latitude", UserManager.getLatitude())
                            .addHeader("longitude", UserManager.getLongitude())
                            .addHeader("channel", UserManager.getChannel())
                            .addHeader("source", "2")
                            .addHeader("version", AppUtils.getAppVersionName())
                            .addHeader("regVersion", AppUtils.getAppVersionCode() + "")
                            .addHeader("versionCode", AppUtils.getAppVersionCode() + "")
                            .addHeader("packageName", AppUtils.getAppPackageName())
                            .addHeader("token", UserManager.getToken())
                            .addHeader("deviceCode", UserManager.getDeviceId())
                            .addHeader("dataLocation", "1")
                            .addHeader("newchat", "1")
                            .build();
                    // Connectivity is checked only after the call returns, so the chosen header
                    // reflects the network state at that point. A connected device gets "public
                    // ,max-age=0", otherwise "public, only-if-cached, max-stale=2419200".
                    Response originalResponse = chain.proceed(request);
                    if (NetworkUtils.isConnected()) {
                        return originalResponse.newBuilder()
                                .removeHeader("Pragma")
                                .header("Cache-Control", "public ," + "max-age=" + maxAge)
                                .build();
                    } else {
                        return originalResponse.newBuilder()
                                .removeHeader("Pragma")
                                .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                                .build();
                    }
                })
                .cache(responseCache)
                .build();
    }

    /**
     * Same SSL setup, timeouts, logging and response Cache-Control rewrite as initSummaryClient,
     * but no headers are added. Each call replaces admonitorClient.
     */
    public static void initAdmonitorClient() {
        HttpsUtils.SSLParams sslParams = HttpsUtils.createSslParams(new InputStream[]{}, null, null);
        admonitorClient = new OkHttpClient.Builder()
                .sslSocketFactory(sslParams.sslSocketFactory, sslParams.trustManager)
                .readTimeout(20, TimeUnit.SECONDS)
                .connectTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(DEBUG ?
                        new HttpLoggingInterceptor(message -> LogUtils.debug("HttpLog", "收到响应:" + message)).setLevel(HttpLoggingInterceptor.Level.BODY)
                        : new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
                .addInterceptor(chain -> {
                    int maxAge = 0;
                    int maxStale = 60 * 60 * 24 * 28; // 离线时缓存保存4周
                    Request request = chain.request();
                    CacheControl.Builder cacheBuilder = new CacheControl.Builder();
                    cacheBuilder.maxAge(0, TimeUnit.SECONDS);
                    cacheBuilder.maxStale(365, TimeUnit.DAYS);
                    cacheBuilder.build();
                    // Rebuilding with no changes sends the request exactly as it arrived.
                    request = request.newBuilder()
                            .build();
                    Response originalResponse = chain.proceed(request);
                    if (NetworkUtils.isConnected()) {
                        return originalResponse.newBuilder()
                                .removeHeader("Pragma")
                                .header("Cache-Control", "public ," + "max-age=" + maxAge)
                                .build();
                    } else {
                        return originalResponse.newBuilder()
                                .removeHeader("Pragma")
                                .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                                .build();
                    }
                })
                .cache(responseCache)
                .build();
    }

    /**
     * Each call replaces gsonClient. With DEBUG set, the client keeps OkHttp's default TLS setup
     * and logs full bodies through LogUtils. Otherwise it installs custom SSL parameters and a
     * hostname verifier and adds no logging interceptor. Both branches bypass any system proxy
     * through Proxy.NO_PROXY, add the same headers and rewrite response Cache-Control the same
     * way.
     */
    public static void initGsonClient() {
        if (DEBUG) {
            gsonClient = new OkHttpClient.Builder()
                    .readTimeout(20, TimeUnit.SECONDS)
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .proxy(Proxy.NO_PROXY)
                    .addInterceptor(DEBUG ?
                            new HttpLoggingInterceptor(message -> LogUtils.debug("Titan", "收到响应:" + message)).setLevel(HttpLoggingInterceptor.Level.BODY)
                            : new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
                    .addInterceptor(chain -> {
                        int maxAge = 0;
                        int maxStale = 60 * 60 * 24 * 28; // 离线时缓存保存4周
                        Request request = chain.request();
                        CacheControl.Builder cacheBuilder = new CacheControl.Builder();
                        cacheBuilder.maxAge(0, TimeUnit.SECONDS);
                        cacheBuilder.maxStale(365, TimeUnit.DAYS);
                        cacheBuilder.build();
                        // Same headers as the summary client, except that abilityType takes the
                        // place of dataLocation and newchat.
                        request = request.newBuilder()
                                .addHeader("province", Base64.encodeToString(UserManager.getProvince().getBytes(), Base64.NO_WRAP).trim())
                                .addHeader("city", Base64.encodeToString(UserManager.getCity().getBytes(), Base64.NO_WRAP).trim())
                                .addHeader("latitude", UserManager.getLatitude())
                                .addHeader("longitude", UserManager.getLongitude())
                                .addHeader("channel", UserManager.getChannel())
                                .addHeader("source", "2")
                                .addHeader("version", AppUtils.getAppVersionName())
                                .addHeader("regVersion", AppUtils.getAppVersionCode() + "")
                                .addHeader("versionCode", AppUtils.getAppVersionCode() + "")
                                .addHeader("packageName", AppUtils.getAppPackageName())
                                .addHeader("token", UserManager.getToken())
                                .addHeader("deviceCode", UserManager.getDeviceId())
                                .addHeader("abilityType", "1")
                                .build();
                        Response originalResponse = chain.proceed(request);
                        if (NetworkUtils.isConnected()) {
                            return originalResponse.newBuilder()
                                    .removeHeader("Pragma")
                                    .header("Cache-Control", "public ," + "max-age=" + maxAge)
                                    .build();
                        } else {
                            return originalResponse.newBuilder()
                                    .removeHeader("Pragma")
                                    .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                                    .build();
                        }
                    })
                    .cache(responseCache)
                    .build();
        } else {
            HttpsUtils.SSLParams sslParams = HttpsUtils.createSslParams(new InputStream[]{}, null, null);
            // sslSocketFactory is called twice in this chain. OkHttp keeps the last factory and
            // trust manager given, so the pair from sslParams is the one used.
            gsonClient = new OkHttpClient.Builder()
                    .sslSocketFactory(SSLSocketFactoryUtils.createSslSocketFactory(), SSLSocketFactoryUtils.createTrustAllManager())
                    //使用默认host验证
                    .hostnameVerifier(new HostnameVerifier() {
                        @Override
                        public boolean verify(String hostname, SSLSession session) {
                            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                        }
                    })
                    .proxy(Proxy.NO_PROXY)
                    .sslSocketFactory(sslParams.sslSocketFactory, sslParams.trustManager)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        int maxAge = 0;
                        int maxStale = 60 * 60 * 24 * 28; // 离线时缓存保存4周
                        Request request = chain.request();
                        CacheControl.Builder cacheBuilder = new CacheControl.Builder();
                        cacheBuilder.maxAge(0, TimeUnit.SECONDS);
                        cacheBuilder.maxStale(365, TimeUnit.DAYS);
                        CacheControl cacheControl = cacheBuilder.build();
                        // Only when the device is offline before sending does the request carry
                        // max-age 0 and max-stale 365 days, so OkHttp's cache may answer with an
                        // entry up to a year stale.
                        if (!NetworkUtils.isConnected()) {
                            request = request.newBuilder().cacheControl(cacheControl).build();
                        }
                        // addHeader appends, so a header already on the incoming request, such as
                        // a token, is sent twice rather than replaced. The values match the debug
                        // branch.
                        request = request.newBuilder()
                                .addHeader("token", UserManager.getToken())
                                .addHeader("source", "2")
                                .addHeader("province", Base64.encodeToString(UserManager.getProvince().getBytes(), Base64.NO_WRAP).trim())
                                .addHeader("city", Base64.encodeToString(UserManager.getCity().getBytes(), Base64.NO_WRAP).trim())
                                .addHeader("latitude", UserManager.getLatitude())
                                .addHeader("longitude", UserManager.getLongitude())
                                .addHeader("channel", UserManager.getChannel())
                                .addHeader("version", AppUtils.getAppVersionName())
                                .addHeader("regVersion", AppUtils.getAppVersionCode() + "")
                                .addHeader("versionCode", AppUtils.getAppVersionCode() + "")
                                .addHeader("packageName", AppUtils.getAppPackageName())
                                .addHeader("deviceCode", UserManager.getDeviceId())
                                .addHeader("abilityType", "1")
                                .build();
                        Response originalResponse = chain.proceed(request);
                        // Connectivity is read again here, so it can differ from the check made
                        // before sending: the request may have used the relaxed cache rule while
                        // the response still gets max-age=0.
                        if (NetworkUtils.isConnected()) {
                            return originalResponse.newBuilder()
                                    .removeHeader("Pragma")
                                    .header("Cache-Control", "public ," + "max-age=" + maxAge)
                                    .build();
                        } else {
                            return originalResponse.newBuilder()
                                    .removeHeader("Pragma")
                                    .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                                    .build();
                        }
                    })
                    .cache(responseCache)
                    .build();
        }
    }

    /**
     * Returns null until initGsonClient or setGsonClient has run.
     */
    public static OkHttpClient getGsonClient() {
        return gsonClient;
    }

    /**
     * Replaces the shared client for Gson services created afterwards; existing services keep
     * theirs, and setting null makes later Gson service creation fail.
     */
    public static void setGsonClient(OkHttpClient gsonClient) {
        ServiceFactory.gsonClient = gsonClient;
    }

}
