/*
 * Downloads the voice archive through VoiceApi and returns a LiveData that receives exactly one
 * Resource. Unlike the cheque requests, a non-2xx status becomes an error Resource carrying the
 * HTTP reason phrase, and transport failures carry the exception message.
 */
package bank.card;

import okhttp3.ResponseBody;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.evdaza.bank.model.Resource;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Singleton
public class VoiceRepository {
        public VoiceApi api;
        @Inject
        public VoiceRepository(VoiceApi api){
            this.api=api;
        }
        /**
         * Posts success on a 2xx response, and an error on any other HTTP status or on a
         * transport failure.
         */
        public LiveData<Resource<ResponseBody>> downloadVoices(){
            MutableLiveData<Resource<ResponseBody>> data = new MutableLiveData<>();
            api.getVoices().enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        // The raw body is passed on unread, so whoever observes the success must
                        // read and close it. Without @Streaming, Retrofit has already buffered the
                        // whole archive in memory.
                        ResponseBody accountListInfo = response.body();
                        data.setValue(Resource.success(accountListInfo, response.code()));
                    } else {
                        data.setValue(Resource.error(response.message(), null));
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    data.setValue(Resource.error(t.getMessage(), null));
                }
            });
            return data;
        }
}
