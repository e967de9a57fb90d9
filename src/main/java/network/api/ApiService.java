package network.api;

import app.sticker.data.CategoryResponse;
import app.sticker.data.TemplateResponse;

import j.j0.d;

public interface ApiService {
    /**
     * This path is relative and is resolved against the base URL of the Retrofit instance in
     * ApiClient.
     */
    @d("api/package/58/version")
    j.d<TemplateResponse> getVersionInfo();

    @d("girl_sticker.json")
    j.d<CategoryResponse> getGirlStickers();


}
