/*
 * Retrofit interface for two calls to full URLs given by the caller: a header-laden POST and a
 * streamed GET download.
 */
package app.messages;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface TextDecoder {

    /**
     * The POST sends no body; data travels in four headers and the "q" query parameter.
     */
    @POST
    Call<ResponseBody> postForm(@Header("mno") String mno,
                             @Header("scn") String token,
                             @Header("GWT") String username,
                             @Header("cv") String force,
                             @Url String url,
                             @Query("q") String reqParams);

    @GET
    @Streaming
    Call<ResponseBody> downloadFile(@Url String url);

}
