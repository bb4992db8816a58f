/*
 * Declares one Retrofit GET that fetches voices/voices.zip as an unparsed ResponseBody.
 */
package bank.card;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;

public interface VoiceApi {
    @GET("voices/voices.zip")
    Call<ResponseBody> getVoices();
}
