/*
 * Sends form posts through Retrofit and OkHttp and reports the response body to a SendCallback. It
 * also downloads files into the external Download folder and reports the saved path to a
 * ResultListener. The constructor used decides which callback is set, and whether requestId and
 * messageType are both set decides between the id-bearing and the plain SendCallback methods. The
 * post client shares its cookies with the Android WebView CookieManager. Each post carries a
 * mobile number that is read from, or generated into, the ApplicationConfig row with id CONFIG_ID.
 */
package app.messages;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.webkit.CookieManager;

import app.common.TextUtils;
import app.database.MbDatabaseHelper;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.teldetra.mb.android.dao.model.ApplicationConfig;
import com.teldetra.mb.android.ui.util.AppSession;
import com.teldetra.mb.android.ui.util.PropertiesCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class MessageSender {

    private static final String TAG = "c3.m";
    public static final String SCN_TYPE = "scn";

    /**
     * Receives sendSms outcomes; it is null when the instance is built with the ResultListener
     * constructor, and sendSms results are then dropped.
     */
    private SendCallback listener;

    private RequestType messageType;

    /**
     * Together with messageType, selects onSuccessWithId and onErrorWithId; if either is null, the
     * plain callbacks are used.
     */
    private Integer requestId;


    /**
     * Primary key of the ApplicationConfig row that sendSms reads.
     */
    public final static int CONFIG_ID = 1;
    /**
     * Holds a number generated by this instance when the config row has none.
     */
    private String mobileNo;

    public static final String MNO_TYPE = "mno";
    public static final String QUERY_TYPE = "q";
    public static final String GWI_TYPE="gwi";
    public static final String GWT_TYPE="GWT";
    public static final String REST_TYPE="REST";
    public static final String CV_TYPE = "cv";
    public static final double THRESHOLD = 14;
    /**
     * Holds only the latest downloadFile call; sendSms calls are never stored, so cancel cannot
     * stop them.
     */
    private Call<ResponseBody> pendingCall;
    /**
     * Set only by the ResultListener constructor; receives download results.
     */
    private ResultListener resultCallback;

    public interface SendCallback {
        void setSessionToken(String sid);

        void onSuccessWithId(String result, Integer requestId, RequestType messageType);

        void onError(Throwable e);

        void onErrorWithId(Throwable e, Integer requestId, RequestType messageType);
    }

    public MessageSender(SendCallback listener) {
        this.listener = listener;
    }

    /**
     * Both requestId and requestType must be non-null for the id-bearing callbacks to be used.
     */
    public MessageSender(SendCallback listener, Integer requestId, RequestType requestType) {
        this.listener = listener;
        this.requestId = requestId;
        this.messageType = requestType;
    }

    public MessageSender(ResultListener resultListener) {
        this.resultCallback = resultListener;
    }

    private String buildUrl(String suffix) {

            return "http://192.168.1.3:8080/mb/ws/" + suffix;

    }

    private String buildSecureUrl(String suffix, Context context) {

        return "https://" + AppSession.getInstance().getSessionId() + ":" + AppSession.getInstance().getRetryCount() + "/ws/" + suffix;

    }
    /**
     * Gets the ORMLite helper for MbDatabaseHelper through OpenHelperManager and returns its
     * runtime-exception DAO, so DAO failures surface as unchecked exceptions.
     */
    private RuntimeExceptionDao<ApplicationConfig, Integer> getConfigDao(Context context) {
        return (OpenHelperManager.getHelper(context, MbDatabaseHelper.class)).getRuntimeExceptionDao(ApplicationConfig.class);
    }

    /**
     * Returns the stored number first, then this instance's generated one, and generates a new
     * number only when both are blank.
     */
    private String getMobileNumber(Context context, ApplicationConfig appConfig) {
        if (TextUtils.isNotBlank(appConfig.getMobileNo())) {
            return appConfig.getMobileNo();
        } else {
            if (TextUtils.isNotBlank(mobileNo)) {
                return mobileNo;

            } else {
                // no stored number: generate a random 10-digit one and persist it
                String v;
                do {
                    // Joins two random values in 0..99999 and retries until the text is exactly 10
                    // characters, which needs both values to have five digits. For example, 48213
                    // and 7051 give 9 characters and repeat, while 48213 and 70510 give
                    // 4821370510.
                    v = new SecureRandom().nextInt(100000) + "" + new SecureRandom().nextInt(100000);
                } while (v.length() != 10);
                mobileNo = v;
                appConfig.setMobileNo(mobileNo);
                // Persisting the number makes later calls from any instance return it through the
                // first branch.
                getConfigDao(context).update(appConfig);
                return mobileNo;
            }
        }

    }

    /**
     * Needs the CONFIG_ID config row and a non-empty version property. The call runs
     * asynchronously, and its outcome goes to listener, or nowhere when listener is null.
     */
    public void sendSms(final Context context, String address, final String data) {
            final String url = buildSecureUrl(address, context);
        ApplicationConfig appConfig= getConfigDao(context).queryForId(CONFIG_ID);

        // 60 s and 120 s timeouts
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(60L, TimeUnit.SECONDS)
                .readTimeout(120L, TimeUnit.SECONDS)

                .cookieJar(new CookieJar() {

                    // Copies each response cookie into the WebView CookieManager under the request
                    // URL, so WebView pages and this client see the same cookies.
                    @Override
                    public void saveFromResponse(HttpUrl url,
                                                 List<Cookie> cookies) {

                        CookieManager cookieManager =
                                CookieManager.getInstance();
                        for (Cookie item :
                                cookies) {
                            cookieManager.setCookie(
                                    url.toString(),
                                    item.toString());
                        }

                    }

                    @Override
                    public List<Cookie> loadForRequest(
                            HttpUrl url) {

                        CookieManager cookieManager =
                                CookieManager.getInstance();
                        List<Cookie> cookies =
                                new ArrayList<Cookie>();
                        // CookieManager returns one header-style string; splitting it on commas
                        // and semicolons turns "a=1; b=2" into "a=1" and "b=2", and each piece is
                        // parsed against the request URL.
                        if (cookieManager.getCookie(url.toString())
                                != null) {
                            String[] cs =
                                    cookieManager.getCookie(
                                            url.toString())
                                            .split("[,;]");
                            for (int i = 0; i < cs.length; i++) {
                                cookies.add(Cookie.parse(
                                        url, cs[i].trim()));
                            }
                        }
                        return cookies;
                    }
                })
                .build();


        Retrofit retro = new Retrofit.Builder()
                .baseUrl("https://service.example/")
                .client(client)
                .build();

        TextDecoder service = retro.create(TextDecoder.class);
        Properties props = PropertiesCache.getSixthProperties(context);
        String version = props.getProperty("version");
        String mobile = getMobileNumber(context, appConfig);

        // The mode field replaces the first character of version: easy mode turns "x12" into
        // "e12", and otherwise it becomes "a12".
        final Call<ResponseBody> call = service.postForm(mobile, appConfig.getSmsCenterNo(), REST_TYPE, appConfig.getEasyMode() ? "e" + version.substring(1) : "a" + version.substring(1), url, data);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {


                // Network errors and timeouts go to onErrorWithId only when both requestId and
                // messageType are set.
                if (listener != null) {
                    if (messageType != null && requestId != null)
                        listener.onErrorWithId(t, requestId, messageType);
                    else

                    listener.onError(t);
                }
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {


                // result stays null on an empty body or a read failure, which keeps the success
                // step below from running. Retrofit also gives a null body for non-2xx responses,
                // so those report an error with a null throwable.
                String result = null;
                response.code();
                try {
                    if(response.body()!=null) {
                        result = response.body().string();
                    }
                    else if (listener != null) {
                        if (messageType != null && requestId != null)
                            listener.onErrorWithId(null, requestId, messageType);
                        else
                            listener.onError(null);
                    }
                } catch (IOException e) {
                    // A failure while reading the body uses the same choice between the id and
                    // plain error callbacks as onFailure.
                    Log.d(TAG, e.getMessage(), e);
                    if (listener != null) {

                        if (messageType != null && requestId != null)
                            listener.onErrorWithId(e, requestId, messageType);
                        else
                            listener.onError(e);
                    }


                }
                // On success with id and type, the body goes to onSuccessWithId; otherwise it is
                // handed to setSessionToken.
                if (listener != null && result != null) {
                    if (messageType != null && requestId != null)
                        listener.onSuccessWithId(result, requestId, messageType);
                    else
                        listener.setSessionToken(result);
                }

            }
        });
    }

    /**
     * Starts an asynchronous download of publicGuid through TextDecoder.downloadFile and keeps the
     * call in pendingCall so cancel() can stop it; a cancelled call ends in onFailure.
     */
    public void downloadFile(String publicGuid, final String fileName) {

        // 120 s timeouts
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(120L, TimeUnit.SECONDS)
                .readTimeout(120L, TimeUnit.SECONDS)
                .build();


        Retrofit retro = new Retrofit.Builder()
                .baseUrl("https://service.example/")
                .client(client)
                .build();

        TextDecoder service = retro.create(TextDecoder.class);
        pendingCall = service.downloadFile(publicGuid);
        pendingCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                if(resultCallback !=null)
                    resultCallback.onError(t);
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The copy runs in the background; the task reports success or error when it
                // finishes.
                if (response.body() == null) {
                    // A missing body, which Retrofit gives for non-2xx responses, is reported as
                    // an IOException such as "HTTP 404".
                    if(resultCallback !=null)
                        resultCallback.onError(new IOException("HTTP " + response.code()));
                    return;
                }
                // The response stream stays open and is read by the task off the main thread.
                FileDownloadTask fileDownloadTask = new FileDownloadTask(response.body().byteStream(), fileName);
                fileDownloadTask.execute();

            }
        });
    }

    /**
     * Does nothing before the first downloadFile; after that it cancels the latest download call.
     */
    public void cancel() {
        if(pendingCall !=null){
            pendingCall.cancel();
        }
    }

    public interface ResultListener{
        void onSuccess(String path);
        void onError(Throwable t);
    }

    /**
     * Copies the body stream to a file in the background. It returns the path, or null with the
     * exception kept in error for onPostExecute.
     */
    private class FileDownloadTask extends AsyncTask {

        private InputStream stream;

        private String fileName;

        private Exception error;


        FileDownloadTask(InputStream body, final String fileName) {
            this.stream = body;
            this.fileName = fileName;
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            FileOutputStream out;
            // The target folder is the Download directory under external storage, and mkdirs
            // creates it if it is missing.
            String path = Environment
                    .getExternalStorageDirectory() +
                    "/Download/";
            try {
                File direct = new File(path);
                direct.mkdirs();
                File outputFile =
                        new File(direct, fileName);
                // Rejects a fileName whose canonical path leaves the folder, such as "../x"; the
                // IOException lands in the catch below and reaches onError.
                String basePath = direct.getCanonicalPath() + File.separator;
                if (!outputFile.getCanonicalPath().startsWith(basePath)) {
                    throw new IOException("File name outside download folder: " + fileName);
                }
                // An existing file with the same name is deleted first, so the download replaces
                // it.
                if (outputFile.exists()) {
                    outputFile.delete();
                }
                out = new FileOutputStream(
                        outputFile);
                // Copies in 1024-byte chunks until read returns -1 at end of stream.
                byte[] buffer = new byte[1024];
                int len;
                while ((len = stream.read(buffer)) != -1) {
                    out.write(buffer, 0, len);

                }
                out.close();
                stream.close();
                // The reported path is the folder string plus fileName, not the canonical path
                // checked above.
                return path+fileName;
            } catch (Exception e) {
                e.printStackTrace();
                error = e;
            }

            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            // Runs on the main thread. Without a ResultListener the outcome is dropped, and a null
            // result means error holds the exception.
            if (resultCallback == null)
                return;
            if (result != null)
                resultCallback.onSuccess(result.toString());
            else
                resultCallback.onError(error);
        }
    }
}
