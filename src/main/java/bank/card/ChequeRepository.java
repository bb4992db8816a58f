/*
 * Wraps each ChequeApi call in a method that builds the JSON body, enqueues the request, and
 * returns a MutableLiveData that the Retrofit callback fills with one Resource. Every method
 * except getReceiverInfo puts the number of the first card from PreferenceStore into the body. All
 * of them share one rule for responses: a parsed body or a parsed error body is posted as a
 * success carrying the HTTP status code. Only a transport failure is posted as an error, with a
 * null payload. Callers therefore need the status code to tell a rejected request from an accepted
 * one.
 */
package bank.card;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.evdaza.bank.MVVMApplication;
import com.evdaza.bank.helper.PreferenceStore;
import com.evdaza.bank.model.CardDetailInfo;
import com.evdaza.bank.model.CardInfo;
import com.evdaza.bank.model.CardResultInfo;
import com.evdaza.bank.model.CheckInquiryInfo;
import com.evdaza.bank.model.CheckIssueInfo;
import com.evdaza.bank.model.CheckTransferInfo;
import com.evdaza.bank.model.RecieverInfo;
import com.evdaza.bank.model.RecieverVm;
import com.evdaza.bank.model.Resource;
import com.evdaza.bank.model.ResultInquiryInfo;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Singleton
public class ChequeRepository {
        /**
         * Set once by the injected constructor and used by every request method.
         */
        public ChequeApi api;
        @Inject
        public ChequeRepository(ChequeApi api){
            this.api=api;
        }

        /**
         * Decodes a non-2xx error body with the same model class as a successful body. A malformed
         * body gives null instead of an exception, and Gson also returns null when the body is
         * empty.
         */
        private static <T> T parseError(Response<?> response, Class<T> type) {
            try {
                return new Gson().fromJson(response.errorBody().charStream(), type);
            } catch (JsonParseException e) {
                return null;
            }
        }

        /**
         * Sends the first stored card number, the given sayadId and a fixed idType of 1 to the
         * card-detail endpoint.
         */
        public LiveData<Resource<CardDetailInfo>> getCardDetail(String sayadId){
            MutableLiveData<Resource<CardDetailInfo>> data = new MutableLiveData<>();
            // Only the first stored card is used, so this relies on PreferenceStore holding at
            // least one card.
            CardInfo cardInfo= PreferenceStore.getCardInfos(MVVMApplication.getAppContext()).get(0);
            JsonObject jsonObject=new JsonObject();
            jsonObject.addProperty("cardNumber",cardInfo.getCardNumber());
            jsonObject.addProperty("sayadId",sayadId);
            jsonObject.addProperty("idType",1);
            // The callbacks use setValue, which is valid because Retrofit on Android delivers
            // enqueue callbacks on the main thread by default.
            api.cardDetail(jsonObject).enqueue(new Callback<CardDetailInfo>() {
                @Override
                public void onResponse(Call<CardDetailInfo> call, Response<CardDetailInfo> response) {
                    if (response.body() != null) {
                        CardDetailInfo cardDetailInfo = response.body();
                        // The status code travels with the payload so observers can check it,
                        // because both branches report success.
                        data.setValue(Resource.success(cardDetailInfo, response.code()));
                    }else{
                        // When there is no body, the error body is decoded as a CardDetailInfo.
                        // The value may be null, and it is still posted as a success with the
                        // error status, for example 400.
                        CardDetailInfo cardDetailInfo=parseError(response, CardDetailInfo.class);
                        data.setValue(Resource.success(cardDetailInfo, response.code()));
                    }
                }

                @Override
                public void onFailure(Call<CardDetailInfo> call, Throwable t) {
                    // Network or conversion failures reach this callback. The Resource carries
                    // only the exception message and no status code.
                    data.setValue(Resource.error(t.getMessage(), null));
                }
            });
            return data;
        }

    /**
     * Builds the same body as getCardDetail. Only the endpoint and the response type differ.
     */
    public LiveData<Resource<CheckInquiryInfo>> getCheckInquiry(String sayadId){
        MutableLiveData<Resource<CheckInquiryInfo>> data = new MutableLiveData<>();
        CardInfo cardInfo= PreferenceStore.getCardInfos(MVVMApplication.getAppContext()).get(0);
        JsonObject jsonObject=new JsonObject();
        jsonObject.addProperty("cardNumber",cardInfo.getCardNumber());
        jsonObject.addProperty("sayadId",sayadId);
        jsonObject.addProperty("idType",1);
        api.inquiry(jsonObject).enqueue(new Callback<CheckInquiryInfo>() {
            @Override
            public void onResponse(Call<CheckInquiryInfo> call, Response<CheckInquiryInfo> response) {
                if (response.body() != null) {
                    CheckInquiryInfo checkInquiryInfo = response.body();
                    data.setValue(Resource.success(checkInquiryInfo, response.code()));
                }else{
                    CheckInquiryInfo checkInquiryInfo= parseError(response, CheckInquiryInfo.class);
                    data.setValue(Resource.success(checkInquiryInfo,response.code()));
                }
            }

            @Override
            public void onFailure(Call<CheckInquiryInfo> call, Throwable t) {
                data.setValue(Resource.error(t.getMessage(), null));
            }
        });
        return data;
    }

    /**
     * Builds the same body as getCheckInquiry but targets issuer-inquiry, whose absolute path
     * resolves from the host root.
     */
    public LiveData<Resource<CheckInquiryInfo>> getIssuerInquiry(String sayadId){
        MutableLiveData<Resource<CheckInquiryInfo>> data = new MutableLiveData<>();
        CardInfo cardInfo= PreferenceStore.getCardInfos(MVVMApplication.getAppContext()).get(0);
        JsonObject jsonObject=new JsonObject();
        jsonObject.addProperty("cardNumber",cardInfo.getCardNumber());
        jsonObject.addProperty("sayadId",sayadId);
        jsonObject.addProperty("idType",1);
        api.issuerInquiry(jsonObject).enqueue(new Callback<CheckInquiryInfo>() {
            @Override
            public void onResponse(Call<CheckInquiryInfo> call, Response<CheckInquiryInfo> response) {
                if (response.body() != null) {
                    CheckInquiryInfo checkInquiryInfo = response.body();
                    data.setValue(Resource.success(checkInquiryInfo, response.code()));
                }else{
                    CheckInquiryInfo checkInquiryInfo= parseError(response, CheckInquiryInfo.class);
                    data.setValue(Resource.success(checkInquiryInfo,response.code()));
                }
            }

            @Override
            public void onFailure(Call<CheckInquiryInfo> call, Throwable t) {
                data.setValue(Resource.error(t.getMessage(), null));
            }
        });
        return data;
    }

    /**
     * Unlike the other methods, the body comes entirely from the RecieverVm: idCode, sayadId and a
     * numeric idType.
     */
    public LiveData<Resource<RecieverInfo>> getReceiverInfo(RecieverVm recieverVm){
        MutableLiveData<Resource<RecieverInfo>> data = new MutableLiveData<>();
        CardInfo cardInfo= PreferenceStore.getCardInfos(MVVMApplication.getAppContext()).get(0);
        JsonObject jsonObject=new JsonObject();
        jsonObject.addProperty("idCode",recieverVm.getIdCode());
        jsonObject.addProperty("sayadId",recieverVm.getSayadId());
        jsonObject.addProperty("idType",Integer.valueOf(recieverVm.getIdType()));
        api.receiverInquiry(jsonObject).enqueue(new Callback<RecieverInfo>() {
            @Override
            public void onResponse(Call<RecieverInfo> call, Response<RecieverInfo> response) {
                if (response.body() != null) {
                    RecieverInfo recieverInfo = response.body();
                    data.setValue(Resource.success(recieverInfo, response.code()));
                }else{
                    RecieverInfo recieverInfo= parseError(response, RecieverInfo.class);
                    data.setValue(Resource.success(recieverInfo,response.code()));
                }
            }

            @Override
            public void onFailure(Call<RecieverInfo> call, Throwable t) {
                data.setValue(Resource.error(t.getMessage(), null));
            }
        });
        return data;
    }

    /**
     * rec is comma-separated as name,idCode,description,idType, for example "N,123,note,1", a
     * comma inside the name or description carried as "\0". Fewer than four parts throws
     * ArrayIndexOutOfBoundsException, and a non-numeric idType throws NumberFormatException.
     */
    public LiveData<Resource<CheckTransferInfo>> transfer(ResultInquiryInfo resultInquiryInfo,String rec){
        MutableLiveData<Resource<CheckTransferInfo>> data = new MutableLiveData<>();
        // String.split drops trailing empty parts. For example, "N,123,note," splits into three
        // parts, and reading recs[3] then throws even though four fields were written.
        String[] recs=rec.split(",");
        CardInfo cardInfo= PreferenceStore.getCardInfos(MVVMApplication.getAppContext()).get(0);
        JsonObject jsonObject=new JsonObject();
        JsonArray jsonArray=new JsonArray();
        JsonObject r=new JsonObject();
        // Turns each "\0" back into a comma after the split, so a name such as "A\0B" is sent as
        // "A,B".
        r.addProperty("name",recs[0].replace("\0", ","));
        r.addProperty("idCode",recs[1]);
        // Field three is idType and field two is the description, so the name, idCode and idType
        // go into the receiver entry and the description goes on the outer body.
        r.addProperty("idType",Integer.valueOf(recs[3]));
        jsonArray.add(r);
        jsonObject.addProperty("cardNumber",cardInfo.getCardNumber());
        jsonObject.addProperty("sayadId",resultInquiryInfo.getSayadId());
        // Always sends 1, so this method can only request an accepted transfer.
        jsonObject.addProperty("acceptTransfer",1);
        jsonObject.addProperty("description",recs[2].replace("\0", ","));
        // The receivers array always holds exactly one entry, built from rec.
        jsonObject.add("receivers",jsonArray);
        api.transfer(jsonObject).enqueue(new Callback<CheckTransferInfo>() {
            @Override
            public void onResponse(Call<CheckTransferInfo> call, Response<CheckTransferInfo> response) {
                if (response.body() != null) {
                    CheckTransferInfo transfer = response.body();
                    data.setValue(Resource.success(transfer, response.code()));
                }else{
                    CheckTransferInfo transfer= parseError(response, CheckTransferInfo.class);
                    data.setValue(Resource.success(transfer,response.code()));
                }
            }

            @Override
            public void onFailure(Call<CheckTransferInfo> call, Throwable t) {
                data.setValue(Resource.error(t.getMessage(), null));
            }
        });
        return data;
    }

    /**
     * Sends the first stored card number with the sayadId, amount, due date and description from
     * cardResultInfo. The single receiver goes under receiverChequeInfos, a different key from the
     * receivers key used by transfer.
     */
    public LiveData<Resource<CheckIssueInfo>> issueCheque(CardResultInfo cardResultInfo){
        MutableLiveData<Resource<CheckIssueInfo>> data = new MutableLiveData<>();
        CardInfo cardInfo= PreferenceStore.getCardInfos(MVVMApplication.getAppContext()).get(0);
        JsonObject jsonObject=new JsonObject();
        JsonArray jsonArray=new JsonArray();
        JsonObject r=new JsonObject();
        r.addProperty("name",cardResultInfo.getRecieverName());
        r.addProperty("idCode",cardResultInfo.getRecieverNationalCode());
        // The receiver type is converted with Integer.valueOf, so the JSON holds a number.
        r.addProperty("idType",Integer.valueOf(cardResultInfo.getRecieverType()));
        jsonArray.add(r);
        jsonObject.addProperty("cardNumber",cardInfo.getCardNumber());
        jsonObject.addProperty("sayadId",cardResultInfo.getSayadId());
        jsonObject.addProperty("amount",cardResultInfo.getAmount());
        jsonObject.addProperty("dueDate",cardResultInfo.getCheckDate());
        jsonObject.addProperty("description",cardResultInfo.getDesc());
        jsonObject.add("receiverChequeInfos",jsonArray);
        api.issue(jsonObject).enqueue(new Callback<CheckIssueInfo>() {
            @Override
            public void onResponse(Call<CheckIssueInfo> call, Response<CheckIssueInfo> response) {
                if (response.body() != null) {
                    CheckIssueInfo transfer = response.body();
                    data.setValue(Resource.success(transfer, response.code()));
                }else{
                    CheckIssueInfo transfer= parseError(response, CheckIssueInfo.class);
                    data.setValue(Resource.success(transfer,response.code()));
                }
            }

            @Override
            public void onFailure(Call<CheckIssueInfo> call, Throwable t) {
                data.setValue(Resource.error(t.getMessage(), null));
            }
        });
        return data;
    }

    /**
     * accept is written as a JSON boolean, and des is sent as the description of the decision.
     */
    public LiveData<Resource<CheckIssueInfo>> acceptCheque(String sayadId,boolean accept,String des){
        MutableLiveData<Resource<CheckIssueInfo>> data = new MutableLiveData<>();
        CardInfo cardInfo= PreferenceStore.getCardInfos(MVVMApplication.getAppContext()).get(0);
        JsonObject jsonObject=new JsonObject();
        jsonObject.addProperty("cardNumber",cardInfo.getCardNumber());
        jsonObject.addProperty("sayadId",sayadId);
        jsonObject.addProperty("accept",accept);
        jsonObject.addProperty("description",des);
        api.accept(jsonObject).enqueue(new Callback<CheckIssueInfo>() {
            @Override
            public void onResponse(Call<CheckIssueInfo> call, Response<CheckIssueInfo> response) {
                if (response.body() != null) {
                    CheckIssueInfo transfer = response.body();
                    data.setValue(Resource.success(transfer, response.code()));
                }else{
                    CheckIssueInfo transfer= parseError(response, CheckIssueInfo.class);
                    data.setValue(Resource.success(transfer,response.code()));
                }
            }

            @Override
            public void onFailure(Call<CheckIssueInfo> call, Throwable t) {
                data.setValue(Resource.error(t.getMessage(), null));
            }
        });
        return data;
    }

}
