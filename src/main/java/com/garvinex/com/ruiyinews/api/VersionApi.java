/*
 * Retrofit declaration for one parameterless GET that reads the app's version information.
 */
package com.garvinex.com.ruiyinews.api;

import com.garvinex.com.ruiyinews.model.netentity.VersionResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface VersionApi {
    @GET("front/version.html")
    Call<VersionResponse> getVersion();
}
