/*
 * Builds and caches Retrofit service proxies that all share one OkHttp client configured for
 * caching, HTTPS, logging, common headers and token cookies. init, through initClient, must run
 * first, because getService hands the static client straight to each Retrofit builder. Services
 * live in a small access-ordered map keyed by base URL and interface name, so repeated calls reuse
 * a proxy until it is evicted. Every call through the client passes the interceptors, which add
 * headers, log traffic through formatResponseLog and the media-type helpers, and adjust caching.
 * The cookie jar both supplies and stores the session tokens.
 */
package com.yz.live.basicres.net.factory;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.PermissionChecker;

import cn.brivovia.im.sdk.storage.IMKVUtil;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.Utils;
import com.yz.live.basicres.YqAppCache;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.net.HttpsUtils;
import com.yz.live.basicres.net.exception.type.NoContentException;
import com.yz.live.basicres.utils.LiveRoomLogger;
import com.yz.live.yequ.BuildConfig;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;
import okio.BufferedSource;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 基础服务
 */
public class ServiceFactory {

    /**
     * The base URL comes from the live.api.url system property and falls back to a local default
     * when that property is unset.
     */
    public static final String BASE_URL = System.getProperty("live.api.url", "http://127.0.0.1:4004/");

    /**
     * Assigned only in initClient; a cached service keeps the client that was current when it was
     * built, so calling initClient again does not change services already in serviceCache.
     */
    public static OkHttpClient client;
    /**
     * 缓存大小、路径
     */
    public static final int CACHE_SIZE = 1024 * 1024 * 10;
    /**
     * The HTTP cache holds 1024 * 1024 * 10 = 10,485,760 bytes in a subdirectory of the app cache
     * dir; resolving that directory calls Utils.getApp() as soon as this class loads.
     */
    public static final File CACHE_DIR = new File(Utils.getApp().getCacheDir(), "YzTvResponses");
    public static Cache cache = new Cache(CACHE_DIR, CACHE_SIZE);

    /**
     * This must stay declared above serviceCache: static fields initialise in order, and the map's
     * initial capacity reads this value through getMaxEntries.
     */
    public static int maxEntries = 10;
    /**
     * Access-ordered LinkedHashMap (third argument true) used as an LRU cache; with maxEntries at
     * 10 the initial capacity is ceil(10 / 0.75) + 1 = 15, and inserting an eleventh service drops
     * the least recently used one.
     */
    public static final Map<String, Object> serviceCache = new LinkedHashMap<String, Object>((int) Math.ceil(getMaxEntries() / 0.75f) + 1, 0.75f, true) {
        @Override
        public boolean removeEldestEntry(Map.Entry<String, Object> eldest) {
            // Runs after each put and removes at most one entry per insert, so lowering maxEntries
            // later does not shrink a map that is already larger.
            return size() > getMaxEntries();
        }
    };

    public static int getMaxEntries() {
        return maxEntries;
    }

    /**
     * 获取 Service
     *
     * @param baseUrl      主机地址
     * @param serviceClass service
     */
    static public synchronized <T> T getService(String baseUrl, Class<T> serviceClass) {
        //从缓存中尝试获取服务实例
        String serviceKey = ServiceFactory.getServiceKey(baseUrl, serviceClass);
        // The method is synchronized because in access order even get reorders the map, and the
        // check-then-put must not race to build two proxies for one key.
        Object serviceObject = serviceCache.get(serviceKey);
        // A hit moves the entry to most recently used; the unchecked cast holds because the key
        // contains the class name, so each key maps to a proxy of that interface.
        if (serviceObject != null) {
            //如果服务实例已存在就直接返回
            return (T) serviceObject;
        }

        //如果服务实例不存在就创建它并保存到缓存
        serviceObject = new Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(serviceClass);
        // Storing may evict the least recently used proxy; a later request for it simply builds a
        // new one with its own Retrofit instance, using Gson conversion and RxJava 2 adapters.
        serviceCache.put(serviceKey, serviceObject);

        return (T) serviceObject;

    }

    /**
     * Looks up the service against BASE_URL; create below is only an alias for this same lookup.
     */
    public static <T> T getDefaultService(Class<T> serviceClass) {
        return getService(BASE_URL, serviceClass);
    }

    public static <T> T create(Class<T> serviceClass) {
        return getDefaultService(serviceClass);
    }

    /**
     * 以baseUrl和Class的完整类名作为serviceKey
     *
     * @param baseUrl      服务的baseUrl
     * @param serviceClass service类
     */
    @NonNull
    public static String getServiceKey(String baseUrl, Class<?> serviceClass) {
        // Joining with '#' keeps one interface used against two base URLs in separate entries, for
        // example an Api interface in package p gives baseUrl + "#p.Api".
        return baseUrl + "#" + serviceClass.getName();
    }

    /**
     * Must run before the first getService call, since it creates the client that every service is
     * built on.
     */
    public static void init() {
        initClient();
    }

    /**
     * 请求客户端
     */
    @SuppressLint("MissingPermission")
    public static void initClient() {
        /*兼容https*/
        initSslParams();
        // initSslParams has to run first because the builder reads sslParams. Read and connect
        // timeouts are both 30 seconds, and body-level logging to LogUtils applies only when
        // BuildConfig.ENABLE_FLAG is false.
        client = new OkHttpClient.Builder()
                .cache(cache)
                .readTimeout(30, TimeUnit.SECONDS)
                    .connectTimeout(30, TimeUnit.SECONDS)
                .sslSocketFactory(sslParams.sslSocketFactory, sslParams.trustManager)
                .hostnameVerifier(HttpsUtils.hostnameVerifier)
                .addInterceptor(!BuildConfig.ENABLE_FLAG ?new HttpLoggingInterceptor(s -> LogUtils.d("zyfff", "收到响应:" + s)).setLevel(HttpLoggingInterceptor.Level.BODY):new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
                .addNetworkInterceptor(new Interceptor() {
                    // As a network interceptor this sees only responses that come from the server,
                    // and for the hourly ranking endpoint it rewrites their caching headers before
                    // they reach the cache.
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();

                        Response response = chain.proceed(request);
                        if (request.url().toString().contains("liveshowcenter/api/hourRanking")) {
                            String cacheControl = request.cacheControl().toString();
                            if (TextUtils.isEmpty(cacheControl)) {
                                cacheControl = "public, max-age=30";
                            }
                            return response.newBuilder()
                                    .header("Cache-Control", cacheControl)
                                    .removeHeader("Pragma")
                                    .build();
                        }
                        return response;
                    }
                })
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    // When offline, the request asks for max-age 0 but accepts staleness of up to
                    // 365 days, so any cached copy less than a year old is served.
                    if (!NetworkUtils.isConnected()) {
                        CacheControl.Builder builder = new CacheControl.Builder();
                        builder.maxAge(0, TimeUnit.SECONDS);
                        builder.maxStale(365, TimeUnit.DAYS);
                        CacheControl cacheControl = builder.build();

                        request = request.newBuilder()
                                .cacheControl(cacheControl)
                                .build();
                    }

                    // Common headers go on every request: XSRF token, fixed version and source,
                    // channel, package, OS level, device maker and model, and app build info;
                    // addHeader appends, so values already on the request remain.
                    Request.Builder headerBuilder = request.newBuilder();
                    headerBuilder
                            .addHeader("X-XSRF-TOKEN", YzUserManager.getXsrfToken())
                            .addHeader("X-Version", "2.2.1")
                            .addHeader("X-Source", "2")
                            .addHeader("X-Source", YqAppCache.getChannel())
                            .addHeader("packageName", YqAppCache.getPackageName2())
                            .addHeader("systemName", "android")
                            .addHeader("systemVersion", String.valueOf(Build.VERSION.SDK_INT))
                            .addHeader("phoneModels", DeviceUtils.getManufacturer() + " " + DeviceUtils.getModel())
                            .addHeader("appVersion", YqAppCache.buildInfo);
                    // The IM identity headers are added only when a positive user id or a
                    // non-empty token is stored.
                    if (IMKVUtil.getInstance().getUserId() > 0) {
                        headerBuilder.addHeader("yzImId", "" + IMKVUtil.getInstance().getUserId());
                    }
                    if (!TextUtils.isEmpty(IMKVUtil.getInstance().getToken())) {
                        headerBuilder.addHeader("yzImToken", "" + IMKVUtil.getInstance().getToken());
                    }

                    /*读取手机信息权限的判断*/
                    int checkSelfPermissionResult = -1;
                    // The result starts at -1, so a permission check that throws counts as not
                    // granted and the identifier header is left out.
                    try {
                        checkSelfPermissionResult = PermissionChecker.checkSelfPermission(com.blankj.utilcode.util.Utils.getApp(), Manifest.permission.READ_PHONE_STATE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (checkSelfPermissionResult == PackageManager.PERMISSION_GRANTED) {
                        headerBuilder.addHeader("identifier", PhoneUtils.getDeviceId());
                    }

                    request = headerBuilder.build();

                    // Heartbeat calls log only the status code; other responses that have a body
                    // are logged in full by formatResponseLog, which buffers the body without
                    // consuming it.
                    Response response = chain.proceed(request);
                    if (request.url().toString().contains("api/updateHeartBeatData")){
                        LiveRoomLogger.getInstance().enqueueHeartbeat("心跳 result:"+response.code());
                    }else if (response.body()!=null){

                        LiveRoomLogger.getInstance().enqueueLog(formatResponseLog(response));
                    }

                    // A 204 response is never returned: after logging, NoContentException with
                    // code 204 is thrown out of the chain.
                    if (response.code() == 204){
                        throw new NoContentException(204,"There is no content");
                    }
                    // The Cache-Control header on the response handed back is rewritten: online it
                    // is max-age 0, offline it is only-if-cached with max-stale 60 * 60 * 24 * 28
                    // = 2,419,200 seconds, four weeks.
                    if (NetworkUtils.isConnected()) {
                        int maxAge = 0;
                        // 有网络时 设置缓存超时时间为0,意思就是不读取缓存数据
                        response = response.newBuilder()
                                .removeHeader("Pragma")
                                .header("Cache-Control", "public ," + "max-age=" + maxAge)
                                .build();
                    } else {
                        // 无网络时，设置超时为4周
                        int maxStale = 60 * 60 * 24 * 28;
                        response = response.newBuilder()
                                .removeHeader("Pragma")
                                .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                                .build();
                    }
                    return response;

                })
                .cookieJar(new CookieJar() {
                    //手动给请求添加cookie
                    @Override
                    public List<Cookie> loadForRequest(HttpUrl url) {
                        // Stored cookies are not used; each request gets three host-only cookies
                        // for its host, rebuilt from the tokens YzUserManager holds at that
                        // moment.
                        List<Cookie> cookies = new ArrayList<>();
                        Cookie cookie1 = new Cookie.Builder().hostOnlyDomain(url.host()).name("XSRF-TOKEN").value(YzUserManager.getXsrfToken()).build();
                        Cookie cookie4 = new Cookie.Builder().hostOnlyDomain(url.host()).name("access_token").value(YzUserManager.getAccessToken()).build();
                        Cookie cookie6 = new Cookie.Builder().hostOnlyDomain(url.host()).name("refresh_token").value(YzUserManager.getSessionToken()).build();
                        cookies.add(cookie1);
                        cookies.add(cookie4);
                        cookies.add(cookie6);
                        return cookies;
                    }

                    /**
                     *  保存响应中的Cookie
                     */
                    @Override
                    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                        // Only the three token cookie names are acted on; any other cookie from
                        // the server falls through the switch and is ignored.
                        for (Cookie cookie : cookies) {
                            switch (cookie.name()) {
                                case "XSRF-TOKEN":
                                    YzUserManager.setXsrfToken(cookie.value());
                                    break;
                                case "access_token":
                                    // An access token whose value is just two double-quote
                                    // characters is skipped, so such a response cannot overwrite
                                    // the stored token; the XSRF token is stored without this
                                    // check.
                                    if (!cookie.value().equals("\"\"")) {
                                        YzUserManager.setAccessToken(cookie.value());
                                    }
                                    break;
                                case "refresh_token":
                                    // The same guard applies to the refresh token, which is stored
                                    // through setSessionToken.
                                    if (!cookie.value().equals("\"\""))
                                        YzUserManager.setSessionToken(cookie.value());
                                    break;
                            }
                        }
                    }
                })
                .build();
    }


    /**
     * Null until initSslParams runs; initClient reads its socket factory and trust manager.
     */
    public static HttpsUtils.SSLParams sslParams = null;

    public static void initSslParams() {

        sslParams = HttpsUtils.getSslParams();
    }

    /**
     * Each subtype helper returns false on null and matches a lowercase substring, so a subtype
     * such as vnd.api+json counts as JSON and xhtml+xml counts as both HTML and XML.
     */
    public static boolean isFormUrlEncoded(MediaType mediaType) {
        return mediaType != null && mediaType.subtype() != null
                && mediaType.subtype().toLowerCase().contains("x-www-form-urlencoded");
    }

    public static boolean isHtml(MediaType mediaType) {
        return mediaType != null && mediaType.subtype() != null
                && mediaType.subtype().toLowerCase().contains("html");
    }

    public static boolean isJson(MediaType mediaType) {
        return mediaType != null && mediaType.subtype() != null
                && mediaType.subtype().toLowerCase().contains("json");
    }

    /**
     * True when the top-level type is text, or when the subtype matches any of the plain, JSON,
     * form, HTML or XML checks.
     */
    public static boolean isTextMediaType(MediaType mediaType) {
        return mediaType != null && mediaType.type() != null
                && (isTextType(mediaType)
                || isPlain(mediaType)
                || isJson(mediaType)
                || isFormUrlEncoded(mediaType)
                || isHtml(mediaType)
                || isXml(mediaType));
    }

    public static boolean isPlain(MediaType mediaType) {
        return mediaType != null && mediaType.subtype() != null
                && mediaType.subtype().toLowerCase().contains("plain");
    }

    public static boolean isTextType(MediaType mediaType) {
        // Unlike the subtype checks, this compares the top-level type exactly and case-sensitively
        // with text.
        return mediaType != null && mediaType.type() != null
                && mediaType.type().equals("text");
    }

    public static boolean isXml(MediaType mediaType) {
        return mediaType != null && mediaType.subtype() != null
                && mediaType.subtype().toLowerCase().contains("xml");
    }

    /**
     * Builds a multi-line log entry for the given Response, listing method, URL, request content
     * type and body, and the response body or status.
     */
    public static String formatResponseLog(Response url) {
        Request request = url.request();
        Charset UTF8 = Charset.forName("UTF-8");
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("method:").append(request.method()).append(";\n");
        stringBuilder.append("url:").append(request.url()).append(";\n");
        if (request.body() != null) {
            RequestBody requestBody = request.body();
            Buffer requestBuffer = new Buffer();
            try {
                // The request body is written into a separate buffer. Only JSON and form-encoded
                // bodies are printed as UTF-8 text, and an IOException only ends the request
                // section.
                requestBody.writeTo(requestBuffer);
                if (requestBody.contentType() != null) {
                    stringBuilder.append("contentType:")
                            .append(requestBody.contentType().toString())
                            .append(";\n");
                    if (isJson(requestBody.contentType())){
                        stringBuilder.append("requestBody:")
                                .append(requestBuffer.readString(UTF8))
                                .append(";\n");
                    }else if (isFormUrlEncoded(requestBody.contentType())){
                        stringBuilder.append("requestBody:")
                                .append(requestBuffer.readString(UTF8))
                                .append(";\n");
                    }
                }
            } catch (EOFException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        ResponseBody responseBody = url.body();
        // Only JSON responses get a response line. Requesting Long.MAX_VALUE buffers the whole
        // body, and reading from a clone leaves that buffer intact for the caller.
        if (responseBody != null && isJson(responseBody.contentType())){
            BufferedSource source = responseBody.source();
            try {
                source.request(Long.MAX_VALUE);
            } catch (IOException e) {
                e.printStackTrace();
            }
            Buffer buffer = source.buffer();
            // JSON responses other than 200 log only their status code; for example, a 500 gives
            // response:500;.
            if (url.code()!=200){
                stringBuilder.append("response:")
                        .append(url.code()).append(";\n");
            }else {
                stringBuilder
                        .append("response:")
                        .append(buffer.clone().readString(UTF8)).append(";\n");
            }
        }
        return stringBuilder.toString();
    }

}
