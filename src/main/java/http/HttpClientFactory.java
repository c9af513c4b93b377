package http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class HttpClientFactory {

    public static OkHttpClient.Builder createBuilder(){

        OkHttpClient client = new OkHttpClient();

        OkHttpClient.Builder builder = client.newBuilder();
        // Callers get the builder so they can add interceptors before building. Connect and read
        // time out after 60 seconds.
        builder.connectTimeout(60,  TimeUnit.SECONDS);
        builder.readTimeout(60, TimeUnit.SECONDS);

        return builder;
    }

}
