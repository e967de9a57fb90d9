/*
 * Exposes one shared, mutable static Retrofit reference that callers assign and read.
 */
package network.api;

import retrofit2.Retrofit;

public class ApiClient {
    public static Retrofit retrofit;
}
