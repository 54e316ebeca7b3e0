/*
 * Holds which trace header format to inject and the URL patterns that include or exclude requests,
 * filled through a fluent Builder. RUMInterceptor matches the header name against the four header
 * constants, and the two lists go to TraceUtils.shouldInjectTrace. By default the header is
 * traceparent and both lists are empty, so every URL is traced.
 */
package com.efs.sdk.net.inject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RUMNetworkConfig {

    public static final String W3C_TRACE_HEADER = "traceparent";
    public static final String B3_TRACE_HEADER = "b3";
    public static final String SENTRY_TRACE_HEADER = "sentry-trace";
    public static final String SW8_TRACE_HEADER = "sw8";
    /**
     * Same value as W3C_TRACE_HEADER, so a builder whose header is never set selects the W3C
     * injector.
     */
    public static final String DEFAULT_TRACE_HEADER = "traceparent";
    public static final String TAG = "InjectTraceConfig";
    private String injectTraceHeader;
    private List<String> injectTraceUrls;
    private List<String> injectTraceIgnoreUrls;

    public static Builder builder() {
        return new Builder();
    }

    public String getInjectTraceHeader() {
        return injectTraceHeader;
    }

    public List<String> getInjectTraceIgnoreUrls() {
        return injectTraceIgnoreUrls;
    }

    public List<String> getInjectTraceUrls() {
        return injectTraceUrls;
    }

    /**
     * The lists are taken by reference, so adding to the same builder after build also changes
     * this config.
     */
    private RUMNetworkConfig(Builder builder) {
        this.injectTraceHeader = builder.injectTraceHeader;
        this.injectTraceIgnoreUrls = builder.injectTraceIgnoreUrls;
        this.injectTraceUrls = builder.injectTraceUrls;
    }

    public static class Builder {
        private String injectTraceHeader = DEFAULT_TRACE_HEADER;
        /**
         * Both lists start empty and resizable, so the add methods work before any array is set.
         * An empty ignore list excludes nothing, and an empty include list includes every URL.
         */
        private List<String> injectTraceIgnoreUrls = new ArrayList<>();
        private List<String> injectTraceUrls = new ArrayList<>();

        /**
         * No check is made here. In RUMInterceptor a null name ends with the request untraced, and
         * an unknown name falls back to W3C.
         */
        public Builder injectTraceHeader(String injectTraceHeader) {
            this.injectTraceHeader = injectTraceHeader;
            return this;
        }

        /**
         * Null or empty input keeps the current list. The array is copied into a resizable list,
         * so addInjectTraceIgnoreUrl can still add to it.
         */
        public Builder injectTraceIgnoreUrls(String[] urlPatterns) {
            if(urlPatterns != null && urlPatterns.length > 0) {
                injectTraceIgnoreUrls = new ArrayList<>(Arrays.asList(urlPatterns));
            }
            return this;
        }

        public Builder addInjectTraceUrl(String url) {
            injectTraceUrls.add(url);
            return this;
        }

        /**
         * Same rule as injectTraceIgnoreUrls: null or empty keeps the list, and a set array is
         * copied into a resizable list that addInjectTraceUrl can extend.
         */
        public Builder injectTraceUrls(String[] urlPatterns) {
            if(urlPatterns != null && urlPatterns.length > 0) {
                injectTraceUrls = new ArrayList<>(Arrays.asList(urlPatterns));
            }
            return this;
        }

        public RUMNetworkConfig build() {
            return new RUMNetworkConfig(this);
        }

        public Builder addInjectTraceIgnoreUrl(String url) {
            injectTraceIgnoreUrls.add(url);
            return this;
        }
    }

}
