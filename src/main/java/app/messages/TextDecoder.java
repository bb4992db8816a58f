package app.messages;

import C5.L_2;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface TextDecoder {

    /**
     * Retrofit leaves out any header or query argument passed as null.
     */
    @POST
    Call<L_2> postForm(@Header("mno") String mno,
                             @Header("scn") String token,
                             @Header("GWT") String username,
                             @Header("cv") String force,
                             @Url String url,
                             @Query("q") String reqParams);

    /**
     * Streaming leaves the body unbuffered, so the caller must read and close it.
     */
    @GET
    @Streaming
    Call<L_2> downloadFile(@Url String url);

}
