// Stands in for the collector SDK's spot redirect answer (not in the tree).
package com.ralnoro.mkt.mobile.sdk.domain;

public class AdRequestRedirect {
    private String url;

    public String getUrl() {
        return url;
    }
}
