/*
 * Supplies shared HTTP setup: an OkHttp builder with 60-second connect and read timeouts that
 * callers can extend further, and a Retrofit step that adds the RxJava 2 call adapter.
 */
package http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class HttpClientFactory {

    public static OkHttpClient.Builder createBuilder(){

        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        builder.connectTimeout(60,  TimeUnit.SECONDS);
        builder.readTimeout(60, TimeUnit.SECONDS);

        return builder;
    }

    public static void configure(retrofit2.Retrofit.Builder builder) {
        // Lets Retrofit service methods return RxJava 2 types.
        builder.addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create());
    }

}
