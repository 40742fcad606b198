package com.altaro.dsvre;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import server.AdApi;
import server.AppApi;
import server.GateApi;
import server.Json;
import server.LiveApi;
import server.OssApi;
import server.StatsApi;
import server.Store;
import server.im.ImServer;

/**
 * Starts the stand-in servers of stubs/ once per JVM, on free loopback ports, with the operator's catalogs, and
 * points the app's host settings (system properties, see README) at them.
 */
public final class StandIns {
    private static boolean started;

    private StandIns() {
    }

    public static synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        try {
            // the backend stand-ins (package server), one server each: their paths overlap
            System.setProperty("app.api.url", AppApi.create().start().url());
            System.setProperty("stats.api.url", StatsApi.create().start().url());
            System.setProperty("ad.api.url", AdApi.create().start().url());
            System.setProperty("live.api.url", LiveApi.create().start().url());
            System.setProperty("im.gate.url", GateApi.create().start().url());
            System.setProperty("oss.url", OssApi.create().start().url());
            loadCatalogs(System.getProperty("oss.url") + "catalog/");
            // the IM server stand-in (package server.im): publishes im.server.address, which the gate hands out
            ImServer.start();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * The operator's catalogs the backend stand-ins start with (stubs/server/catalogs.json, each array a catalog of
     * Store.catalog), and the files they name (stubs/server/files), which the file store serves under folder.
     */
    private static void loadCatalogs(String folder) throws IOException {
        synchronized (Store.get()) {
            for (File file : new File("stubs/server/files").listFiles()) {
                String key = "/catalog/" + file.getName();
                Store.get().files.put(key, Files.readAllBytes(file.toPath()));
                String type = URLConnection.guessContentTypeFromName(file.getName()); // image/png, text/html
                Store.get().fileTypes.put(key, type.startsWith("text/") ? type + "; charset=utf-8" : type);
            }
            String json = new String(Files.readAllBytes(new File("stubs/server/catalogs.json").toPath()), StandardCharsets.UTF_8);
            for (Map.Entry<String, JsonElement> catalog : JsonParser.parseString(json.replace("{oss}", folder)).getAsJsonObject().entrySet()) {
                if (catalog.getValue().isJsonArray()) {
                    Store.get().catalog(catalog.getKey()).addAll(Json.recs(catalog.getValue()));
                }
            }
        }
    }
}
