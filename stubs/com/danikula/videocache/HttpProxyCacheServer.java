package com.danikula.videocache;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for VideoCache (library not served): instead of a local proxy it keeps whole copies of
 * the videos played in the app's cache folder. getProxyUrl gives the cached copy when there is one,
 * else the original URL and starts caching it; at most maxCacheFilesCount copies are kept.
 */
public class HttpProxyCacheServer {

    private final File cacheRoot;
    private final int maxCacheFilesCount;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Set<String> loading = new HashSet<>();

    private HttpProxyCacheServer(File cacheRoot, int maxCacheFilesCount) {
        this.cacheRoot = cacheRoot;
        this.maxCacheFilesCount = maxCacheFilesCount;
    }

    public String getProxyUrl(String url) {
        File cached = cacheFile(url);
        if (cached.exists()) {
            cached.setLastModified(System.currentTimeMillis());
            return cached.getAbsolutePath();
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            cache(url, cached);
        }
        return url;
    }

    public boolean isCached(String url) {
        return cacheFile(url).exists();
    }

    private File cacheFile(String url) {
        return new File(cacheRoot, Integer.toHexString(url.hashCode()) + "_" + url.length());
    }

    private void cache(final String url, final File target) {
        synchronized (loading) {
            if (!loading.add(url)) {
                return;
            }
        }
        executor.execute(() -> {
            File part = new File(target.getPath() + ".download");
            try {
                cacheRoot.mkdirs();
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    connection.disconnect();
                }
                if (part.renameTo(target)) {
                    trim();
                }
            } catch (Exception e) {
                part.delete();
            } finally {
                synchronized (loading) {
                    loading.remove(url);
                }
            }
        });
    }

    private void trim() {
        File[] files = cacheRoot.listFiles(f -> !f.getName().endsWith(".download"));
        if (files == null || files.length <= maxCacheFilesCount) {
            return;
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        for (int i = 0; i < files.length - maxCacheFilesCount; i++) {
            files[i].delete();
        }
    }

    public void shutdown() {
        executor.shutdownNow();
    }

    public static class Builder {

        private final File cacheRoot;
        /**
         * With no count set, nothing is trimmed, whereas VideoCache by default limits its cache to
         * 512 MB in total size.
         */
        private int maxCacheFilesCount = Integer.MAX_VALUE;

        public Builder(Context context) {
            this.cacheRoot = new File(context.getCacheDir(), "video-cache");
        }

        public Builder maxCacheFilesCount(int count) {
            this.maxCacheFilesCount = count;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(cacheRoot, maxCacheFilesCount);
        }
    }
}
