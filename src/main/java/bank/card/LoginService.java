/*
 * Sends sign-up and login requests as small JSON bodies through BankApi and turns each Retrofit
 * reply into LiveData. Every public method builds its body and then hands the Call to enqueue.
 * enqueue returns a new MutableLiveData at once and fills it later from the callback. The Class
 * object passed with each call lets an error body be parsed into the same reply model.
 */
package bank.card;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.evdaza.bank.model.BaseInfo;
import com.evdaza.bank.model.LoginInfo;
import com.evdaza.bank.model.Resource;
import com.evdaza.bank.model.SignInfo;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign-up and login over BankApi, in the form of BankRepository: the reply, or the error body parsed into the
 * same model, arrives as Resource.success with the HTTP code; a transport failure as Resource.error.
 */
@Singleton
public class LoginService {
    public BankApi api;

    @Inject
    public LoginService(BankApi api) {
        this.api = api;
    }

    /** Registers the mobile number; the server sends it an activation code. */
    public LiveData<Resource<SignInfo>> sign(String mobile) {
        JsonObject object = new JsonObject();
        object.addProperty("mobile", mobile);
        // The body holds a single property, "mobile".
        return enqueue(api.sign(object), SignInfo.class);
    }

    /** Logs in with the mobile number and the activation code. */
    public LiveData<Resource<LoginInfo>> login(String mobile, String code) {
        JsonObject object = new JsonObject();
        object.addProperty("mobile", mobile);
        object.addProperty("code", code);
        return enqueue(api.login(object), LoginInfo.class);
    }

    /** Logs in with the activation code alone. */
    public LiveData<Resource<LoginInfo>> loginByCode(String code) {
        JsonObject object = new JsonObject();
        object.addProperty("code", code);
        // Unlike login, this body holds only "code", with no mobile number.
        return enqueue(api.loginByCode(object), LoginInfo.class);
    }

    /**
     * type is passed explicitly because T is erased at runtime and Gson needs a class to parse the
     * error body. The LiveData starts empty, so observers see nothing until the request ends.
     */
    private <T extends BaseInfo> LiveData<Resource<T>> enqueue(Call<T> call, Class<T> type) {
        MutableLiveData<Resource<T>> responseLiveData = new MutableLiveData<>();
        // Retrofit on Android runs these callbacks on the main thread by default, and setValue
        // requires the main thread.
        call.enqueue(new Callback<T>() {
            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // A transport failure, such as no connection or a timeout, carries the throwable's
                // message and no data.
                responseLiveData.setValue(Resource.error(t.getMessage(), null));
            }

            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                T item;
                try {
                    // Retrofit leaves the body null for a non-2xx status, so the error body's JSON
                    // is parsed into the same model. For example, a 401 reply with a JSON error
                    // object becomes a LoginInfo.
                    item = response.body() != null ? response.body()
                            : new Gson().fromJson(response.errorBody().charStream(), type);
                } catch (JsonParseException e) {
                    // An error body that is not valid JSON is reported as an error. The return
                    // skips the success value below.
                    responseLiveData.setValue(Resource.error(e.getMessage(), null));
                    return;
                }
                // success is set for every HTTP status, so callers must check the code. The 401
                // above arrives as success with code 401.
                responseLiveData.setValue(Resource.success(item, response.code()));
            }
        });
        return responseLiveData;
    }
}
