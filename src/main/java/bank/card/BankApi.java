/*
 * Declares the Retrofit endpoints that BankRepository calls. Each method maps to one relative URL,
 * and each POST body is a JsonObject the caller builds. Replies are converted into the named model
 * type, or into a list of it. Calls are only created here; running or enqueueing them is left to
 * the caller.
 */
package bank.card;

import com.google.gson.JsonObject;
import com.evdaza.bank.model.BalanceInfo;
import com.evdaza.bank.model.BaseInfo;
import com.evdaza.bank.model.CardRegisterInfo;
import com.evdaza.bank.model.InquiryInfo;
import com.evdaza.bank.model.LoginInfo;
import com.evdaza.bank.model.MenuInfo;
import com.evdaza.bank.model.ShargeInfo;
import com.evdaza.bank.model.SignInfo;
import com.evdaza.bank.model.ThreeTransactionInfo;
import com.evdaza.bank.model.TransactionInfo;
import com.evdaza.bank.model.TransferInfo;
import com.evdaza.bank.model.UssdInfo;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface BankApi {

    @POST("api/card/add")
    Call<CardRegisterInfo> addCard(@Body JsonObject object);

    @POST("api/Card/authenticate")
    Call<BalanceInfo> authenticate(@Body JsonObject object);

    @POST("api/card/iban_card")
    Call<TransferInfo> transferToIban(@Body JsonObject object);

    /**
     * The card_info value fills the last path segment, so one method reaches several transfer
     * endpoints. Retrofit URL-encodes the value before it is placed in the path.
     */
    @POST("api/card/{card_info}")
    Call<TransferInfo> transferByCard(@Path("card_info") String type, @Body JsonObject object);

    @POST("api/card/last_three")
    Call<ArrayList<ThreeTransactionInfo>> getLastThreeTransactions(@Body JsonObject object);

    /**
     * The type value picks the bill-inquiry endpoint, and both bill inquiries and phone inquiries
     * go through this method.
     */
    @POST("api/BillInquiry/{type}")
    Call<InquiryInfo> inquiryBill(@Path("type") String type, @Body JsonObject object);

    /**
     * The text travels as a URL-encoded query parameter, and the reply is decoded as a plain
     * String.
     */
    @GET("api/texttonumber/convert")
    Call<String> textToNumber(@Query("text") String text);
    @GET("api/voice/texttospeech")
    Call<String> textToSpeech(@Query("text") String text);

    /**
     * This GET and the next one read static JSON files under menu/ rather than api/ routes.
     */
    @GET("menu/ussd.json")
    Call<ArrayList<UssdInfo>> getUssdList();

    @GET("menu/menuInfo.json")
    Call<ArrayList<MenuInfo>> getMenu();

    @POST("api/card/balance")
    Call<BalanceInfo> getBalance(@Body JsonObject object);

    /**
     * A leading slash makes Retrofit resolve this path from the host root, dropping any path part
     * of the base URL. The dynamicurl path below works the same way.
     */
    @POST("/api/Card/deactivate")
    Call<BalanceInfo> deactivateCard(@Body JsonObject object);

    @POST("api/card/dynpin")
    Call<BaseInfo> requestDynamicPin(@Body JsonObject object);

    @POST("/api/General/dynamicurl")
    Call<BaseInfo> getDynamicUrl(@Body JsonObject object);

    @POST("api/card/topup")
    Call<ShargeInfo> topUp(@Body JsonObject object);

    @POST("api/Card/transactions")
    Call<TransactionInfo> getTransactions(@Body JsonObject object);

    @POST("api/Card/bill")
    Call<TransferInfo> payBill(@Body JsonObject object);

    @POST("api/account/sign")
    Call<SignInfo> sign(@Body JsonObject object);

    @POST("api/account/login")
    Call<LoginInfo> login(@Body JsonObject object);

    @POST("api/account/loginByCode")
    Call<LoginInfo> loginByCode(@Body JsonObject object);
}
