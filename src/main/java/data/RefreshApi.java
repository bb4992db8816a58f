/*
 * Retrofit builds the implementation of this interface, and the returned Call sends nothing until
 * it is executed or enqueued. The body object is serialized by the converter the Retrofit instance
 * was built with.
 */
package data;

import com.evdaza.bank.model.LoginInfo;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The token refresh endpoint: the stored token and refresh token in, a new pair out.
 */
public interface RefreshApi {
    @POST("api/account/refresh")
    Call<LoginInfo> refresh(@Body JsonObject tokens);
}
