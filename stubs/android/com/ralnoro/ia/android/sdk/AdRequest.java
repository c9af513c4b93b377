// Stands in for the ad SDK's spot request (not in the tree): the redirect URL with the extra parameters
// appended as a query.
package com.ralnoro.ia.android.sdk;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Map;

public class AdRequest {
    private final String url;

    public AdRequest(String url, Map<String, String> params) throws IOException {
        StringBuilder sb = new StringBuilder(url);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                sb.append(sb.indexOf("?") < 0 ? '?' : '&').append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        }
        this.url = sb.toString();
    }

    public String getUrl() {
        return url;
    }
}
