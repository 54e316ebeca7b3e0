/*
 * Process-wide cache of tracing state in three concurrent maps: span records by name, trace
 * sessions by trace id, and live injectors by their header value. getOrCreateSpan and getSession
 * create and timestamp an entry on first lookup and return that same entry until removeSpan or
 * removeSession drops it. The interceptor pairs putInjector with removeInjector around each traced
 * request, so getInjector finds an injector only while its request runs.
 */
package com.efs.sdk.net.a;

import com.efs.sdk.net.inject.TraceInjector;

import java.util.concurrent.ConcurrentHashMap;

public final class TraceContextCache {

    private volatile ConcurrentHashMap<String, SpanRecord> spans;
    private volatile ConcurrentHashMap<String, TraceSession> sessions;
    private volatile ConcurrentHashMap<String, TraceInjector> injectors;
    private static TraceContextCache instance;

    /**
     * Created lazily on the first call. The method is synchronized on the class, so concurrent
     * first calls build only one instance.
     */
    public static synchronized TraceContextCache getInstance() {
        if (instance == null)
            instance = new TraceContextCache();
        return instance;
    }

    private TraceContextCache() {
        injectors = new ConcurrentHashMap<>();
        initMaps();
    }

    /**
     * Creates any missing map and empties sessions. The spans map is left null here and is created
     * only on the first getOrCreateSpan.
     */
    private void initMaps() {
        if (sessions == null)
            sessions = new ConcurrentHashMap<>();
        if (injectors == null)
            injectors = new ConcurrentHashMap<>();
        sessions.clear();
    }

    /**
     * Returns the stored record for the name, or else stores and returns a new one holding the
     * name and the current time in milliseconds.
     */
    public final SpanRecord getOrCreateSpan(String spanName) {
        if (spans == null) {
            spans = new ConcurrentHashMap<>();
        }
        if (spans.containsKey(spanName)) {
            return spans.get(spanName);
        }
        SpanRecord spanData = new SpanRecord();
        spanData.name = spanName;
        spanData.startTime = System.currentTimeMillis();
        spans.put(spanName, spanData);
        return spanData;
    }

    /**
     * remove span by name
     *
     * @param spanName name
     */
    public final void removeSpan(String spanName) {
        if (spans != null && spans.containsKey(spanName)) {
            spans.remove(spanName);
        }
    }

    /**
     * get the cached injector for the key
     *
     * @param traceId key
     * @return traceInjector, or null if none is cached
     */
    public final TraceInjector getInjector(String traceId) {
        if (injectors != null && injectors.containsKey(traceId)) {
            return injectors.get(traceId);
        }
        return null;
    }

    /**
     * Unlike getInjector, an unknown trace id never yields null: a new session with the id and a
     * start time is stored. For example, two calls with "abc" return the same session until
     * removeSession("abc").
     */
    public final TraceSession getSession(String traceId) {
        if (sessions == null) {
            initMaps();
        }
        TraceSession session = sessions.get(traceId);
        if (session == null) {
            session = new TraceSession();
            session.traceId = traceId;
            session.startTime = System.currentTimeMillis();
            sessions.put(traceId, session);
        }
        return session;
    }

    /**
     * remove trace session by key
     * @param traceKey key
     */
    public final void removeSession(String traceKey) {
        if (sessions != null && sessions.containsKey(traceKey))
            sessions.remove(traceKey);
    }

    /**
     * cache trace injector
     *
     * @param header  key
     * @param injector value
     */
    public final void putInjector(String header, TraceInjector injector) {
        if (injectors == null) {
            injectors = new ConcurrentHashMap<>();
        }
        injectors.put(header, injector);
    }

    /**
     * remove trace injector by key
     * @param header key
     */
    public final void removeInjector(String header) {
        if (injectors != null && injectors.containsKey(header))
            injectors.remove(header);
    }

}
