/*
 * Wraps each BankApi endpoint in a method that builds a JSON body, enqueues the Retrofit call and
 * returns a new LiveData. That LiveData holds no value until the callback posts one Resource. Most
 * card operations share one recipe: the expiration (year, slash, month), the CVV2 and the PIN each
 * go through AesCipher.encrypt, beside the card number in plain form. A reply with a body becomes
 * Resource.success carrying the HTTP code, and most methods also decode the error body of a
 * non-2xx reply through parseError, again as success. Callers must therefore read the code to tell
 * outcomes apart; transport failures mostly become Resource.error with the throwable's message.
 */
package bank.card;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.evdaza.bank.helper.AesCipher;
import com.evdaza.bank.helper.LoadingDialog;
import com.evdaza.bank.model.BalanceInfo;
import com.evdaza.bank.model.BaseInfo;
import com.evdaza.bank.model.CardInfo;
import com.evdaza.bank.model.CardRegisterInfo;
import com.evdaza.bank.model.CardVm;
import com.evdaza.bank.model.InquiryInfo;
import com.evdaza.bank.model.MenuInfo;
import com.evdaza.bank.model.Resource;
import com.evdaza.bank.model.ShargeInfo;
import com.evdaza.bank.model.ThreeTransactionInfo;
import com.evdaza.bank.model.TransactionInfo;
import com.evdaza.bank.model.TransferInfo;
import com.evdaza.bank.model.UssdInfo;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The only field is the injected api, so each call keeps its own state in its own LiveData and
 * callback.
 */
@Singleton
public class BankRepository {
    public BankApi api;

    @Inject
    public BankRepository(BankApi api) {
        this.api = api;
    }

    /**
     * Decodes the error body of a non-2xx reply into the same model type as a success, so the
     * server's error fields reach callers in the usual shape. Gson's JsonSyntaxException and
     * JsonIOException both extend JsonParseException, so malformed or unreadable JSON yields null
     * instead of throwing inside the callback. An empty error body also decodes to null.
     */
    private static <T> T parseError(Gson gson, Response<?> response, Class<T> type) {
        try {
            return gson.fromJson(response.errorBody().charStream(), type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * Sends only the card number; registration puts no encrypted fields in the body.
     */
    public LiveData<Resource<CardRegisterInfo>> registerCard(String pan){
        MutableLiveData<Resource<CardRegisterInfo>> responseLiveData = new MutableLiveData<>();
        JsonObject object = new JsonObject();
        object.addProperty("cardNumber", pan);
        Call<CardRegisterInfo> call = api.addCard(object);

        call.enqueue(new Callback<CardRegisterInfo>() {
            @Override
            public void onFailure(Call<CardRegisterInfo> call, Throwable t) {
                // Retrofit on Android delivers callbacks on the main thread, which setValue
                // requires. The same holds for every callback in this class.
                responseLiveData.setValue(Resource.error(t.getMessage(),null));
            }

            @Override
            public void onResponse(Call<CardRegisterInfo> call, Response<CardRegisterInfo> response) {
                // The body is null for a non-2xx status or for an empty 2xx reply. The error body
                // is then decoded with parseError, and that result may itself be null.
                if (response.body() != null){
                    CardRegisterInfo item = response.body();
                    responseLiveData.setValue(Resource.success(item , response.code()));
                }else {
                    Gson gson = new Gson();
                    CardRegisterInfo item = parseError(gson, response, CardRegisterInfo.class);
                    responseLiveData.setValue(Resource.success(item ,response.code()));
                }
                // Of the methods shown, only registerCard calls LoadingDialog.hide, and it does so
                // only on a response; onFailure does not call it.
                LoadingDialog.hide();
            }
        });
        return responseLiveData;

    }

    public LiveData<Resource<BalanceInfo>> authenticate(CardInfo info,String cvv2 ,String password) {
        MutableLiveData<Resource<BalanceInfo>> responseLiveData = new MutableLiveData<>();
        // The expiration is joined as year, slash, month before encryption; for example, year 27
        // and month 11 give the plaintext 27/11.
        String expiration = info.getExpireYear()+"/"+info.getExpireMonth();
        String encryptedExpiration = AesCipher.encrypt(expiration);
        String encryptedCvv2 = AesCipher.encrypt(cvv2);
        String encryptedPassword = AesCipher.encrypt(password);
        JsonObject object = new JsonObject();
        object.addProperty("cardNumber", info.getCardId());
        object.addProperty("cardExpiration",encryptedExpiration);
        object.addProperty("cvv2",encryptedCvv2);
        object.addProperty("pin",encryptedPassword);
        // The keys cardNumber, cardExpiration, cvv2 and pin recur in each card method, so a change
        // of server key must be made in each one.
        Call<BalanceInfo> call = api.authenticate(object);

        call.enqueue(new Callback<BalanceInfo>() {
            @Override
            public void onFailure(Call<BalanceInfo> call, Throwable t) {
                responseLiveData.setValue(Resource.error(t.getMessage(),null));
            }

            @Override
            public void onResponse(Call<BalanceInfo> call, Response<BalanceInfo> response) {
                if (response.body() != null){
                    BalanceInfo item = response.body();
                    responseLiveData.setValue(Resource.success(item , response.code()));
                }else {
                    Gson gson = new Gson();
                    BalanceInfo item = parseError(gson, response, BalanceInfo.class);
                    responseLiveData.setValue(Resource.success(item ,response.code()));
                }
            }
        });
        return responseLiveData;
    }
    /**
     * Builds exactly the same body as authenticate but posts it to the balance endpoint; both
     * replies decode into BalanceInfo.
     */
    public LiveData<Resource<BalanceInfo>> getBalance(CardInfo info,String cvv2 ,String password) {
        MutableLiveData<Resource<BalanceInfo>> responseLiveData = new MutableLiveData<>();
        String expiration = info.getExpireYear()+"/"+info.getExpireMonth();
        String encryptedExpiration = AesCipher.encrypt(expiration);
        String encryptedCvv2 = AesCipher.encrypt(cvv2);
        String encryptedPassword = AesCipher.encrypt(password);
        JsonObject object = new JsonObject();
        object.addProperty("cardNumber", info.getCardId());
        object.addProperty("cardExpiration",encryptedExpiration);
        object.addProperty("cvv2",encryptedCvv2);
        object.addProperty("pin",encryptedPassword);
        Call<BalanceInfo> call = api.getBalance(object);

        call.enqueue(new Callback<BalanceInfo>() {
            @Override
            public void onFailure(Call<BalanceInfo> call, Throwable t) {
                responseLiveData.setValue(Resource.error(t.getMessage(),null));
            }

            @Override
            public void onResponse(Call<BalanceInfo> call, Response<BalanceInfo> response) {
                if (response.body() != null){
                    BalanceInfo item = response.body();
                    responseLiveData.setValue(Resource.success(item , response.code()));
                }else {
                    Gson gson = new Gson();
                    BalanceInfo item = parseError(gson, response, BalanceInfo.class);
                    responseLiveData.setValue(Resource.success(item ,response.code()));
                }
            }
        });
        return responseLiveData;
    }
    /**
     * The IBAN is sent under the cardNumber key, and nothing in this body is encrypted.
     */
    public LiveData<Resource<TransferInfo>> transferToIban(String iban){
        MutableLiveData<Resource<TransferInfo>> responseLiveData = new MutableLiveData<>();
        JsonObject object = new JsonObject();
        object.addProperty("cardNumber", iban);
        Call<TransferInfo> call = api.transferToIban(object);

        call.enqueue(new Callback<TransferInfo>() {
            @Override
            public void onFailure(Call<TransferInfo> call, Throwable t) {
                responseLiveData.setValue(Resource.error(t.getMessage(),null));
            }

            @Override
            public void onResponse(Call<TransferInfo> call, Response<TransferInfo> response) {
                if (response.body() != null){
                    TransferInfo item = response.body();
                    responseLiveData.setValue(Resource.success(item , response.code()));
                }else {
                    Gson gson = new Gson();
                    TransferInfo item = parseError(gson, response, TransferInfo.class);
                    responseLiveData.setValue(Resource.success(item ,response.code()));
                }
            }
        });
        return responseLiveData;
    }

    /**
     * Reads the card, CVV2, PIN, amount, destination and route type from the CardVm. The type
     * becomes the last path segment, so it selects which transfer endpoint receives the body.
     */
    public LiveData<Resource<TransferInfo>> transferToCard(CardVm vm) {
        MutableLiveData<Resource<TransferInfo>> responseLiveData = new MutableLiveData<>();
        String expiration = vm.getCardInfo().getExpireYear() + "/" + vm.getCardInfo().getExpireMonth();
        String encryptedExpiration = AesCipher.encrypt(expiration);
        String encryptedCvv2 = AesCipher.encrypt(vm.getCvv2());
        String encryptedPassword = AesCipher.encrypt(vm.getPassword());
        JsonObject object = new JsonObject();
        object.addProperty("cardNumber", vm.getCardInfo().getCardId());
        object.addProperty("cvv2", encryptedCvv2);
        object.addProperty("cardExpiration", encryptedExpiration);
        object.addProperty("pin", encryptedPassword);
        // Long.parseLong runs before the call is enqueued. A blank or non-numeric amount therefore
        // throws NumberFormatException to the caller, and no LiveData is returned. For example,
        // "150000" is sent as the JSON number 150000.
        object.addProperty("amount", Long.parseLong(vm.getAmount()));
        object.addProperty("destinationCardNumber", vm.getDestinationCard());
        // The holder name is optional and is left out of the JSON when null, rather than added as
        // JSON null.
        if (vm.getDestinationName() != null)
            object.addProperty("DestinationCardNumberHolder", vm.getDestinationName());

        Call<TransferInfo> call = api.transferByCard(vm.getType(), object);

        call.enqueue(new Callback<TransferInfo>() {
            @Override
            public void onFailure(Call<TransferInfo> call, Throwable t) {
                responseLiveData.setValue(Resource.error(t.getMessage(), null));
            }

            @Override
            public void onResponse(Call<TransferInfo> call, Response<TransferInfo> response) {
                if (response.body() != null) {
                    TransferInfo item = response.body();
                    responseLiveData.setValue(Resource.success(item, response.code()));
                } else {
                    Gson gson = new Gson();
                    TransferInfo item = parseError(gson, response, TransferInfo.class);
                    responseLiveData.setValue(Resource.success(item, response.code()));
                }
            }
        });
        return responseLiveData;
    }

    /**
     * Sends the same encrypted card body, and the reply is a JSON array decoded into a list.
     */
    public LiveData<Resource<ArrayList<ThreeTransactionInfo>>> getLastThreeTransactions(CardInfo info, String cvv2, String pin) {
        MutableLiveData<Resource<ArrayList<ThreeTransactionInfo>>> responseLiveData = new MutableLiveData<>();
        String expiration = info.getExpireYear() + "/" + info.getExpireMonth();
        String encryptedExpiration = AesCipher.encrypt(expiration);
        String encryptedCvv2 = AesCipher.encrypt(cvv2);
        String encryptedPassword = AesCipher.encrypt(pin);
        JsonObject object = new JsonObject();
        object.addProperty("cardNumber", info.getCardId());
        object.addProperty("cardExpiration", encryptedExpiration);
        object.addProperty("cvv2", encryptedCvv2);
        object.addProperty("pin", encryptedPassword);
        Call<ArrayList<ThreeTransactionInfo>> call = api.getLastThreeTransactions(object);

        call.enqueue(new Callback<ArrayList<ThreeTransactionInfo>>() {
            @Override
            public void onFailure(Call<ArrayList<ThreeTransactionInfo>> call, Throwable t) {
                responseLiveData.setValue(Resource.error(t.getMessage(), null));
            }

            @Override
            public void onResponse(Call<ArrayList<ThreeTransactionInfo>> call, Response<ArrayList<ThreeTransactionInfo>> response) {
                if (response.body() != null) {
                    ArrayList<ThreeTransactionInfo> item = response.body();
                    responseLiveData.setValue(Resource.success(item, response.code()));
                } else {
                    // The error body is not parsed here, so a non-2xx reply yields success with a
                    // null list and the status code.
                    responseLiveData.setValue(Resource.success(null, response.code()));
                }
            }
        });
        return responseLiveData;
    }

    /**
     * The type argument both fills the path segment and picks the id key: "abfa" or "tavanir" send
     * bill_id, and any other type sends customer_id. A null type throws NullPointerException
     * before any request is made.
     */
    public LiveData<Resource<InquiryInfo>> inquiryBill(String id, String type) {
        MutableLiveData<Resource<InquiryInfo>> responseLiveData = new MutableLiveData<>();
        JsonObject object = new JsonObject();
        if (type.equals("abfa") || type.equals("tavanir")) {
            object.addProperty("bill_id", id);
        } else {
            object.addProperty("customer_id", id);
        }
        Call<InquiryInfo> call = api.inquiryBill(type, object);

        call.enqueue(new Callback<InquiryInfo>() {
            @Override
            public void onFailure(Call<InquiryInfo> call, Throwable t) {
                responseLiveData.setValue(Resource.error(t.getMessage(), null));
            }

            @Override
            public void onResponse(Call<InquiryInfo> call, Response<InquiryInfo> response) {
                if (response.body() != null) {
                    InquiryInfo item = response.body();
                    responseLiveData.setValue(Resource.success(item, response.code()));
                } else {
                    Gson gson = new Gson();
                    InquiryInfo item = parseError(gson, response, InquiryInfo.class);
                    responseLiveData.setValue(Resource.success(item, response.code()));
                }
            }
        });
        return responseLiveData;
    }
    /**
     * The text goes into the query string. A reply with no body yields success(null, code), and
     * the error body is not read.
     */
    public LiveData<Resource<String>> convertTextToNumber(String text){
        MutableLiveData<Resource<String>> responseLiveData = new MutableLiveData<>();

        Call<String> call = api.textToNumber(text);

        call.enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                responseLiveData.setValue(Resource.error(t.getMessage(),null));
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.body() != null){
                    String item = response.body();
                    responseLiveData.setValue(Resource.success(item , response.code()));
                }else
                    responseLiveData.setValue(Resource.success(null , response.code()));
            }
        });
        return responseLiveData;
    }
    /**
     * Fetches a static JSON list with no request body; a null body yields success(null, code).
     */
    public LiveData<Resource<ArrayList<UssdInfo>>> getUssdMenu(){

        MutableLiveData<Resource<ArrayList<UssdInfo>>> responseLiveData = new MutableLiveData<>();
        Call<ArrayList<UssdInfo>> call =api.getUssdList();

        call.enqueue(new Callback<ArrayList<UssdInfo>>() {
            @Override
            public void onFailure(Call<ArrayList<UssdInfo>> call, Throwable t) {
                responseLiveData.setValue(Resource.error(t.getMessage(),null));
            }

            @Override
            public void onResponse(Call<ArrayList<UssdInfo>> call, Response<ArrayList<UssdInfo>> response) {
                if (response.body() != null){
                    ArrayList<UssdInfo> item = response.body();
                    responseLiveData.setValue(Resource.success(item , response.code()));
                }else
                    responseLiveData.setValue(Resource.success(null , response.code()));
            }
        });
        return responseLiveData;
    }
    /**
     * Follows the same pattern as getUssdMenu, for the menuInfo file.
     */
    public LiveData<Resource<ArrayList<MenuInfo>>> getMenu(){

        MutableLiveData<Resource<ArrayList<MenuInfo>>> responseLiveData = new MutableLiveData<>();
        Call<ArrayList<MenuInfo>> call =api.getMenu();

        call.enqueue(new Callback<ArrayList<MenuInfo>>() {
            @Override
            public void onFailure(Call<ArrayList<MenuInfo>> call, Throwable t) {
                responseLiveData.setValue(Resource.error(t.getMessage(),null));
            }

            @Override
            public void onResponse(Call<ArrayList<MenuInfo>> call, Response<ArrayList<MenuInfo>> response) {
                if (response.body() != null){
                    ArrayList<MenuInfo> item = response.body();
                    responseLiveData.setValue(Resource.success(item , response.code()));
                }else
                    responseLiveData.setValue(Resource.success(null , response.code()));
            }
        });
        return responseLiveData;
    }
    /**
     * Requests a dynamic PIN. The caller passes no PIN, so the pin field carries the encrypted
     * string "0".
     */
    public LiveData<Resource<BaseInfo>> requestDynamicPin(CardInfo info, String cvv2, long amount,int dynPinRequestType, JsonObject additionalInformation) {
        MutableLiveData<Resource<BaseInfo>> responseLiveData = new MutableLiveData<>();
        String encryptedExpiration = AesCipher.encrypt(info.getExpireYear() +"/"+ info.getExpireMonth());
        String encryptedCvv2 = AesCipher.encrypt(cvv2);
        String encryptedPassword = AesCipher.encrypt("0");
        JsonObject object = new JsonObject();
        object.addProperty("cardNumber", info.getCardId());
        object.addProperty("cardExpiration",encryptedExpiration);
        object.addProperty("cvv2",encryptedCvv2);
        object.addProperty("pin",encryptedPassword);
        object.addProperty("amount",amount);
        object.addProperty("dynPinRequestType",dynPinRequestType);
        // additionalInformation is serialized to JSON text and sent as a string value, not as a
        // nested object. A null argument throws NullPointerException before enqueue.
        object.addProperty("additionalInformation",additionalInformation.toString());
        Call<BaseInfo> call = api.requestDynamicPin(object);

        call.enqueue(new Callback<BaseInfo>() {
            @Override
            public void onFailure(Call<BaseInfo> call, Throwable t) {
                responseLiveData.setValue(Resource.error(t.getMessage(),null));
            }

            @Override
            public void onResponse(Call<BaseInfo> call, Response<BaseInfo> response) {
                // This branch tests isSuccessful rather than a null body. A 2xx reply with no body
                // therefore posts success(null, code), and parseError runs only for non-2xx codes.
                if (response.isSuccessful()){
                    BaseInfo item = response.body();
                    responseLiveData.setValue(Resource.success(item , response.code()));
                }else {
                    Gson gson = new Gson();
                    BaseInfo item = parseError(gson, response, BaseInfo.class);
                    responseLiveData.setValue(Resource.success(item ,response.code()));
                }
            }
        });
        return responseLiveData;
    }
    /**
     * Returns whatever string the server sends; a reply with no body posts success(null, code).
     */
    public LiveData<Resource<String>> textToSpeech(String text){
        MutableLiveData<Resource<String>> responseLiveData = new MutableLiveData<>();
        Call<String> call = api.textToSpeech(text);
        call.enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                responseLiveData.setValue(Resource.error(t.getMessage(),null));
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.body() != null){
                    String item = response.body();
                    responseLiveData.setValue(Resource.success(item , response.code()));
                }else
                    responseLiveData.setValue(Resource.success(null , response.code()));
            }
        });
        return responseLiveData;
    }
    public LiveData<Resource<BaseInfo>> getDynamicUrl(String url , String name){
        MutableLiveData<Resource<BaseInfo>> responseLiveData = new MutableLiveData<>();
        JsonObject object = new JsonObject();
        // Calling toString on a String returns it unchanged, but it throws NullPointerException if
        // url or name is null.
        object.addProperty("url",url.toString());
        object.addProperty("name",name.toString());
        Call<BaseInfo> call = api.getDynamicUrl(object);

        call.enqueue(new Callback<BaseInfo>() {
            @Override
            public void onFailure(Call<BaseInfo> call, Throwable t) {
                responseLiveData.setValue(Resource.error(t.getMessage(),null));
            }

            @Override
            public void onResponse(Call<BaseInfo> call, Response<BaseInfo> response) {
                if (response.isSuccessful()){
                    BaseInfo item = response.body();
                    responseLiveData.setValue(Resource.success(item , response.code()));
                }else {
                    // A non-2xx reply posts null itself instead of a Resource, so observers must
                    // null-check the whole value.
                    responseLiveData.setValue(null);
                }
            }
        });
        return responseLiveData;
    }
    /**
     * The parameter order differs from the other card methods: pin comes first, and cvv2 comes
     * after operator.
     */
    public LiveData<Resource<ShargeInfo>> topUp(String pin ,CardInfo info ,  String msisdn,int operator , String cvv2, String amount) {
        MutableLiveData<Resource<ShargeInfo>> responseLiveData = new MutableLiveData<>();
        String expiration = info.getExpireYear()+"/"+info.getExpireMonth();
        String encryptedExpiration = AesCipher.encrypt(expiration);
        String encryptedCvv2 = AesCipher.encrypt(cvv2);
        String encryptedPin = AesCipher.encrypt(pin);

        JsonObject object = new JsonObject();
        object.addProperty("cardNumber", info.getCardId());
        object.addProperty("cardExpiration",encryptedExpiration);
        object.addProperty("cvv2",encryptedCvv2);
        object.addProperty("pin",encryptedPin);
        // Integer.parseInt throws before enqueue on non-digits or on values past 2147483647. For
        // example, "50000" is sent as 50000, but "3000000000" throws NumberFormatException.
        object.addProperty("amount", Integer.parseInt(amount));
        object.addProperty("msisdn", msisdn);
        object.addProperty("operator", operator);

        Call<ShargeInfo> call = api.topUp(object);

        call.enqueue(new Callback<ShargeInfo>() {
            @Override
            public void onFailure(Call<ShargeInfo> call, Throwable t) {
                responseLiveData.setValue(Resource.error(t.getMessage(),null));
            }

            @Override
            public void onResponse(Call<ShargeInfo> call, Response<ShargeInfo> response) {
                if (response.body() != null){
                    ShargeInfo item = response.body();
                    responseLiveData.setValue(Resource.success(item , response.code()));
                }else {
                    Gson gson = new Gson();
                    ShargeInfo item = parseError(gson, response, ShargeInfo.class);
                    responseLiveData.setValue(Resource.success(item ,response.code()));
                }
            }
        });
        return responseLiveData;
    }
    /**
     * Posts to the same bill-inquiry endpoint as inquiryBill, with type as the path segment, but
     * keys the number as a phone rather than a bill or customer id.
     */
    public LiveData<Resource<InquiryInfo>> inquiryByPhone(boolean midterm ,String phone, String type) {
        MutableLiveData<Resource<InquiryInfo>> responseLiveData = new MutableLiveData<>();
        JsonObject object = new JsonObject();
        // The "mobile" type uses the capitalized key Mobile; every other type uses the lowercase
        // key phone.
        if (type.equals("mobile"))
            object.addProperty("Mobile",phone);
        else
            object.addProperty("phone",phone);
        // midterm is sent as a JSON boolean alongside the number.
        object.addProperty("midterm",midterm);
        Call<InquiryInfo> call = api.inquiryBill(type, object);

        call.enqueue(new Callback<InquiryInfo>() {
            @Override
            public void onFailure(Call<InquiryInfo> call, Throwable t) {
                responseLiveData.setValue(Resource.error(t.getMessage(),null));
            }

            @Override
            public void onResponse(Call<InquiryInfo> call, Response<InquiryInfo> response) {
                if (response.body() != null){
                    InquiryInfo item = response.body();
                    responseLiveData.setValue(Resource.success(item , response.code()));
                }else {
                    Gson gson = new Gson();
                    InquiryInfo item = parseError(gson, response, InquiryInfo.class);
                    responseLiveData.setValue(Resource.success(item ,response.code()));
                }
            }
        });
        return responseLiveData;
    }
    /**
     * Always requests the first page, at offset 0 with a limit of 30 entries, and sends no card
     * fields.
     */
    public LiveData<Resource<TransactionInfo>> getTransactions() {
        MutableLiveData<Resource<TransactionInfo>> responseLiveData = new MutableLiveData<>();
        JsonObject object = new JsonObject();
        object.addProperty("offset", 0);
        object.addProperty("limit", 30);

        Call<TransactionInfo> call = api.getTransactions(object);

        call.enqueue(new Callback<TransactionInfo>() {
            @Override
            public void onFailure(Call<TransactionInfo> call, Throwable t) {
                // A transport failure posts null rather than Resource.error, so observers get a
                // null value and no message.
                responseLiveData.setValue(null);
            }

            @Override
            public void onResponse(Call<TransactionInfo> call, Response<TransactionInfo> response) {
                if (response.body() != null){
                    TransactionInfo item = response.body();
                    responseLiveData.setValue(Resource.success(item , response.code()));
                }else
                    responseLiveData.setValue(Resource.success(null , response.code()));
            }
        });
        return responseLiveData;
    }
    /**
     * Sends the encrypted card body plus the amount, bill type, bill id and payment id. The amount
     * is a boxed Long, so a null amount is added as JSON null.
     */
    public LiveData<Resource<TransferInfo>> payBill(CardInfo info, String cvv2, String pin,
                                                    Long amount, String billType,
                                                    String billNumber, String paymentNumber) {

        MutableLiveData<Resource<TransferInfo>> responseLiveData = new MutableLiveData<>();
        String expiration = info.getExpireYear() + "/" + info.getExpireMonth();
        String encryptedExpiration = AesCipher.encrypt(expiration);
        String encryptedCvv2 = AesCipher.encrypt(cvv2);
        String encryptedPassword = AesCipher.encrypt(pin);
        JsonObject object = new JsonObject();
        object.addProperty("cardNumber", info.getCardId());
        object.addProperty("cardExpiration", encryptedExpiration);
        object.addProperty("cvv2", encryptedCvv2);
        object.addProperty("pin", encryptedPassword);
        object.addProperty("amount", amount);
        object.addProperty("billType", billType);
        // billNumber and paymentNumber go out under the server keys billId and paymentId.
        object.addProperty("billId", billNumber);
        object.addProperty("paymentId", paymentNumber);

        Call<TransferInfo> call = api.payBill(object);

        call.enqueue(new Callback<TransferInfo>() {
            @Override
            public void onFailure(Call<TransferInfo> call, Throwable t) {
                responseLiveData.setValue(Resource.error(t.getMessage(), null));
            }

            @Override
            public void onResponse(Call<TransferInfo> call, Response<TransferInfo> response) {
                if (response.body() != null) {
                    TransferInfo item = response.body();
                    responseLiveData.setValue(Resource.success(item, response.code()));
                } else {
                    Gson gson = new Gson();
                    TransferInfo item = parseError(gson, response, TransferInfo.class);
                    responseLiveData.setValue(Resource.success(item, response.code()));
                }
            }
        });
        return responseLiveData;
    }
    /**
     * Sends the same encrypted card body as getBalance to the deactivate endpoint.
     */
    public LiveData<Resource<BalanceInfo>> deactivateCard(CardInfo info, String cvv2, String pin) {
        MutableLiveData<Resource<BalanceInfo>> responseLiveData = new MutableLiveData<>();
        String expiration = info.getExpireYear()+"/"+info.getExpireMonth();
        String encryptedExpiration = AesCipher.encrypt(expiration);
        String encryptedCvv2 = AesCipher.encrypt(cvv2);
        String encryptedPin = AesCipher.encrypt(pin);

        JsonObject object = new JsonObject();
        object.addProperty("cardNumber", info.getCardId());
        object.addProperty("cardExpiration",encryptedExpiration);
        object.addProperty("cvv2",encryptedCvv2);
        object.addProperty("pin",encryptedPin);

        Call<BalanceInfo> call = api.deactivateCard(object);

        call.enqueue(new Callback<BalanceInfo>() {
            @Override
            public void onFailure(Call<BalanceInfo> call, Throwable t) {
                responseLiveData.setValue(Resource.error(t.getMessage(),null));
            }

            @Override
            public void onResponse(Call<BalanceInfo> call, Response<BalanceInfo> response) {
                if (response.body() != null){
                    BalanceInfo item = response.body();
                    responseLiveData.setValue(Resource.success(item , response.code()));
                }else {
                    // The error body is not parsed here, so a non-2xx reply yields success(null,
                    // code).
                    responseLiveData.setValue(Resource.success(null,response.code()));
                }
            }
        });
        return responseLiveData;
    }
}
