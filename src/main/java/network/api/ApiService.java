/*
 * Retrofit interface with two GET endpoints resolved against the base URL; each returns a Call
 * that runs only when executed or enqueued.
 */
package network.api;

import app.sticker.data.CategoryResponse;
import app.sticker.data.TemplateResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ApiService {
    @GET("api/package/58/version")
    Call<TemplateResponse> getVersionInfo();

    @GET("girl_sticker.json")
    Call<CategoryResponse> getGirlStickers();


}
