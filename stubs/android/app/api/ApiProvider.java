// Stands in for the collector SDK's API client factory (not in the tree).
package app.api;

public final class ApiProvider {
    private static final ApiClient client = new ApiClient();

    private ApiProvider() {
    }

    public static ApiClient getClient() {
        return client;
    }
}
