/*
 * Declares the Retrofit endpoints for cheque operations: inquiry, issuer inquiry, card detail,
 * receiver inquiry, issue, accept and transfer. Each is a POST that sends a Gson JsonObject as the
 * body, sends a fixed terminalName header, and returns a Call that is deserialized into a model
 * type.
 */
package bank.card;

import com.google.gson.JsonObject;
import com.evdaza.bank.model.CardDetailInfo;
import com.evdaza.bank.model.CheckInquiryInfo;
import com.evdaza.bank.model.CheckIssueInfo;
import com.evdaza.bank.model.CheckTransferInfo;
import com.evdaza.bank.model.RecieverInfo;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ChequeApi {
    @Headers({"terminalName: demoTerminal"})
    @POST("api/Cheque/inquiry")
    Call<CheckInquiryInfo> inquiry(@Body JsonObject inquiry);

    /**
     * This path starts with a slash, so Retrofit resolves it from the host root and drops any path
     * on the base URL. Paths without the slash are appended to the base URL's path, so the two
     * forms only agree when the base URL has no path.
     */
    @Headers({"terminalName: demoTerminal"})
    @POST("/api/Cheque/issuer-inquiry")
    Call<CheckInquiryInfo> issuerInquiry(@Body JsonObject inquiry);

    @Headers({"terminalName: demoTerminal"})
    @POST("api/Cheque/accept")
    Call<CheckIssueInfo> accept(@Body JsonObject accept);

    @Headers({"terminalName: demoTerminal"})
    @POST("api/Cheque/card-detail")
    Call<CardDetailInfo> cardDetail(@Body JsonObject cardDetail);

    @Headers({"terminalName: demoTerminal"})
    @POST("/api/Cheque/transfer")
    Call<CheckTransferInfo> transfer(@Body JsonObject transfer);

    @Headers({"terminalName: demoTerminal"})
    @POST("/api/Cheque/receiver-inquiry")
    Call<RecieverInfo> receiverInquiry(@Body JsonObject recieverInfo);

    @Headers({"terminalName: demoTerminal"})
    @POST("api/Cheque/issue")
    Call<CheckIssueInfo> issue(@Body JsonObject issue);

}
