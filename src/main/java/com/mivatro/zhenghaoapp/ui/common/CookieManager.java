/*
 * Remembers cookies per host in two places: a memory map and a preferences file. The constructor
 * loads the file into memory once. saveFromResponse merges a reply's cookies into the map of the
 * reply's host and rewrites that host's entry. loadForRequest walks every host's map: it drops
 * expired cookies, collects those that match the URL, then rewrites each host it changed. Both
 * public methods are synchronized on the jar, because they share mCookies and the editor writes.
 * persist is the single place that writes the file, and it removes a host once its map is empty.
 */
package com.mivatro.zhenghaoapp.ui.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.mivatro.zhenghaoapp.constants.Preferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * OkHttp cookie jar that keeps the server's cookies (the login session among them) across calls
 * and across app starts. Cookies are held in memory and written to their own preferences file,
 * one entry per host holding the Set-Cookie strings as a JSON array. Expired cookies are dropped
 * when they arrive (that is how a server deletes one) and when they are next looked at.
 */
public class CookieManager implements CookieJar {

    private static final String PREFS_NAME = Preferences.PREF_COOKIES;

    /**
     * Private preferences file holding one string entry per host key, each a JSON array of
     * Set-Cookie lines.
     */
    private final SharedPreferences mPrefs;
    private final Gson mGson = new Gson();
    // host -> (name;domain;path -> cookie)
    private final Map<String, Map<String, Cookie>> mCookies = new HashMap<>();

    /**
     * The application context is used so that an activity passed in is not held for as long as the
     * jar lives; the passed context is the fallback when getApplicationContext returns null.
     */
    public CookieManager(Context context) {
        Context appContext = context.getApplicationContext();
        mPrefs = (appContext != null ? appContext : context)
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Cookies from an earlier app start are in memory before the first request asks for them.
        load();
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        Map<String, Cookie> hostCookies = mCookies.get(url.host());
        if (hostCookies == null) {
            // LinkedHashMap keeps the order cookies arrived in, so persist writes them back in
            // that order.
            hostCookies = new LinkedHashMap<>();
            mCookies.put(url.host(), hostCookies);
        }
        long now = System.currentTimeMillis();
        for (Cookie cookie : cookies) {
            String key = keyOf(cookie);
            // A cookie whose expiry is already past removes any stored cookie with the same name,
            // domain and path. For example, a reply that expires "sid;example.com;/" deletes the
            // kept session cookie instead of storing a dead one.
            if (cookie.expiresAt() <= now) {
                hostCookies.remove(key);
            } else {
                hostCookies.put(key, cookie);
            }
        }
        // This runs even when the reply only deleted cookies. If the host's map ended up empty,
        // persist drops the host from both memory and the file.
        persist(url.host());
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        long now = System.currentTimeMillis();
        List<String> changedHosts = new ArrayList<>();
        // Domain cookies may have been stored under another host of the same domain.
        for (Map.Entry<String, Map<String, Cookie>> entry : mCookies.entrySet()) {
            // The explicit iterator lets expired cookies be removed during the walk without a
            // ConcurrentModificationException.
            Iterator<Cookie> it = entry.getValue().values().iterator();
            while (it.hasNext()) {
                Cookie cookie = it.next();
                if (cookie.expiresAt() <= now) {
                    it.remove();
                    // Each host is recorded once, so each is written only once after the scan.
                    if (!changedHosts.contains(entry.getKey())) {
                        changedHosts.add(entry.getKey());
                    }
                } else if (cookie.matches(url)) {
                    result.add(cookie);
                }
            }
        }
        // Writes happen after the scan because persist may remove a host from mCookies, which
        // would break the entry iteration above.
        for (String host : changedHosts) {
            persist(host);
        }
        return result;
    }

    private void load() {
        long now = System.currentTimeMillis();
        for (Map.Entry<String, ?> entry : mPrefs.getAll().entrySet()) {
            String host = entry.getKey();
            // Entries that are not strings are skipped.
            if (!(entry.getValue() instanceof String)) {
                continue;
            }
            String[] setCookies;
            // An entry that is not a JSON string array is skipped, so a damaged file does not stop
            // the jar from being built.
            try {
                setCookies = mGson.fromJson((String) entry.getValue(), String[].class);
            } catch (RuntimeException e) {
                continue;
            }
            // Cookie.parse needs a URL to check the cookie's domain against and to supply a
            // default domain. A key that does not form a valid host gives null and is skipped.
            HttpUrl url = HttpUrl.parse("http://" + host + "/");
            if (setCookies == null || url == null) {
                continue;
            }
            Map<String, Cookie> hostCookies = new LinkedHashMap<>();
            for (String setCookie : setCookies) {
                Cookie cookie = Cookie.parse(url, setCookie);
                // Drops lines that fail to parse and cookies that expired while the app was not
                // running.
                if (cookie != null && cookie.expiresAt() > now) {
                    hostCookies.put(keyOf(cookie), cookie);
                }
            }
            // A host whose cookies have all expired is still stored with an empty map; the next
            // persist for it removes it.
            mCookies.put(host, hostCookies);
        }
    }

    private void persist(String host) {
        Map<String, Cookie> hostCookies = mCookies.get(host);
        SharedPreferences.Editor editor = mPrefs.edit();
        if (hostCookies == null || hostCookies.isEmpty()) {
            mCookies.remove(host);
            editor.remove(host);
        } else {
            List<String> setCookies = new ArrayList<>();
            for (Cookie cookie : hostCookies.values()) {
                // Cookie.toString produces the Set-Cookie form, which Cookie.parse reads back in
                // load.
                setCookies.add(cookie.toString());
            }
            // apply writes to disk in the background, so the synchronized callers do not wait on
            // file I/O.
            editor.putString(host, mGson.toJson(setCookies));
        }
        editor.apply();
    }

    /**
     * Cookies of the same name but with another domain or path are kept apart. A newer cookie with
     * the same three parts replaces the old one.
     */
    private static String keyOf(Cookie cookie) {
        return cookie.name() + ";" + cookie.domain() + ";" + cookie.path();
    }
}
