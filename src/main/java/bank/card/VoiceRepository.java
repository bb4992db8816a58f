package bank.card;

import remote.AccountSummary;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.evdaza.bank.model.Resource;

import di.Inject;
import di.Scoped;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Scoped
public class VoiceRepository {
        public VoiceApi api;
        @Inject
        public VoiceRepository(VoiceApi api){
            this.api=api;
        }
        /**
         * Posts only on a 2xx response or a transport failure. Any other HTTP status leaves the
         * LiveData without a value, so observers never hear of it.
         */
        public LiveData<Resource<AccountSummary>> downloadVoices(){
            MutableLiveData<Resource<AccountSummary>> data = new MutableLiveData<>();
            api.getVoices().enqueue(new Callback<AccountSummary>() {
                @Override
                public void onResponse(Call<AccountSummary> call, Response<AccountSummary> response) {
                    if (response.isSuccessful()) {
                        // A successful response can still have a null body, which is passed on as
                        // success.
                        AccountSummary accountListInfo = response.body();
                        data.setValue(Resource.success(accountListInfo, response.code()));
                    }
                }

                @Override
                public void onFailure(Call<AccountSummary> call, Throwable t) {
                    data.setValue(Resource.error(t.getMessage(), null));
                }
            });
            return data;
        }
}
