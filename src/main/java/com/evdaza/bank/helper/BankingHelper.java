/*
 * Groups helpers used across the banking screens: digit and amount normalization for Persian and
 * Arabic input, card-number formatting, masking and bank lookup by prefix, menu-list merging,
 * network and VPN status, the record-audio permission check, and several AlertDialog builders.
 * Static methods work only on their arguments and platform services. Instance methods mostly hand
 * off to injected collaborators or to static helpers such as PreferenceStore, FeatureFlags and
 * PermissionHelper. The instance also holds the Application passed to the injecting constructor,
 * which methods that resolve string resources need. Several dialog click handlers cast their
 * context to MainMenuActivity, so callers must pass matching activity types.
 */
package com.evdaza.bank.helper;

import com.evdaza.preLogin.R;

import app.balance.UssdListFragment;

import config.AppConfig;

import app.databinding.CustomAlertDialogBinding;
import app.databinding.NetAlertDialogBinding;

import app.imageloader.ImageLoader;
import app.imageloader.ImageLoaderFactory;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.speech.SpeechRecognizer;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.core.content.pm.PackageInfoCompat;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.evdaza.bank.MVVMApplication;
import com.evdaza.bank.helper.component.ExoPlayerManager;
import com.evdaza.bank.model.MenuInfo;
import com.evdaza.bank.view.ui.activity.ActivityFragment;
import com.evdaza.bank.view.ui.activity.MainMenuActivity;
import com.evdaza.bank.view.ui.activity.SplashActivity;

import ir.hamsaa.persiandatepicker.PersianDatePickerDialog;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.NetworkInterface;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * One shared instance is handed out by the injector; it holds no per-screen state beyond the
 * injected collaborators and the Application.
 */
@Singleton
public class BankingHelper {

    /**
     * In this class toastHelper shows toasts, snackbars and error toasts, inputValidator backs
     * every validateField method, dateFormatter backs formatTimestamp, and numberFormatter backs
     * formatAmount.
     */
    @Inject
    AppConfig toastHelper;
    @Inject
    FormValidator inputValidator;
    @Inject
    NumberFormatter dateFormatter;
    @Inject
    ImageCompressor numberFormatter;

    @Inject
    BlurHelper resourceHelper;



    public final static String LOADING_TEXT = "Loading";
    public final static String LOADED_TEXT = "Loaded";
    public static final String NETWORK_ERROR_MESSAGE = "Check your network connection.";
    public static final String MP3_EXTENSION = ".mp3";
    public static final String WAV_MIME_TYPE = "audio/wav";


    /**
     * Set only by the injecting constructor; showToastResource, createSnackbar and showErrorToast
     * read string resources through it.
     */
    private Application application;

    @Inject
    public BankingHelper(Application application) {
        this.application = application;
    }

    /**
     * Leaves application and the injected fields unset unless something else fills them, so with
     * this constructor only the methods that don't touch them can be used.
     */
    public BankingHelper() {
    }

    public static Date getCurrentDate(){
        return  Calendar.getInstance().getTime();
    }

    /**
     * Uses the monotonic nanosecond clock divided down to milliseconds, so the value has no fixed
     * epoch; only the difference between two calls is meaningful.
     */
    public static long getCurrentMillis(){
        return  System.nanoTime() / 1000000;
    }
    /**
     * Maps Arabic-Indic digits (U+0660 to U+0669) and Extended Arabic-Indic digits (U+06F0 to
     * U+06F9) to ASCII by subtracting each block's offset, and copies every other character
     * unchanged. For example, U+0665 minus (0x0660 minus '0') gives '5'. A null argument throws.
     */
    public static String toEnglishDigits(String s) {
        char[] chars = new char[s.length()];
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            if (ch >= 0x0660 && ch <= 0x0669)
                ch -= 0x0660 - '0';
            else if (ch >= 0x06f0 && ch <= 0x06F9)
                ch -= 0x06f0 - '0';
            chars[i] = ch;
        }
        return new String(chars);
    }
    /**
     * Dashes are stripped first, then the first six-digit prefix found anywhere in the string
     * decides the result. Checks run in the order written, so an earlier prefix wins if several
     * occur. Any unmatched number, including an empty one, gets the final fallback name.
     */
    public static String getBankName(String cardNo) {
        cardNo = cardNo.replaceAll("-", "");

        if (cardNo.contains("589463")) {
            return "موسسه اعتباری نمونه";
        } else if (cardNo.contains("603799")) {
            return "بانک ملی ایران";
        } else if (cardNo.contains("589210")) {
            return "بانک سپه";
        } else if (cardNo.contains("627648")) {
            return "بانک توسعه صادرات";
        } else if (cardNo.contains("627961")) {
            return "بانک صنعت و معدن";
        } else if (cardNo.contains("603770")) {
            return "بانک کشاورزی";
        } else if (cardNo.contains("628023")) {
            return "بانک مسکن";
        } else if (cardNo.contains("627760")) {
            return "پست بانک ایران";
        }  else if (cardNo.contains("502908")) {
            return "بانک توسعه تعاون";
        } else if (cardNo.contains("627412")) {
            return "بانک اقتصاد نوین";
        } else if (cardNo.contains("622106")) {
            return "بانک پارسیان";
        } else if (cardNo.contains("502229")) {
            return "بانک پاسارگاد";
        } else if (cardNo.contains("627488")) {
            return "بانک کارآفرین";
        } else if (cardNo.contains("621986")) {
            return "بانک سامان";
        } else if (cardNo.contains("639346")) {
            return "بانک سینا";
        } else if (cardNo.contains("639607")) {
            return "بانک سرمایه";
        } else if (cardNo.contains("504706")) {
            return "بانک شهر";
        } else if (cardNo.contains("502938")) {
            return "بانک دی";
        } else if (cardNo.contains("603769")) {
            return "بانک صادرات";
        } else if (cardNo.contains("610433")) {
            return "بانک ملت";
        } else if (cardNo.contains("627353")) {
            return "بانک تجارت";
        }  else if (cardNo.contains("627381")) {
            return "بانک انصار";
        }  else if (cardNo.contains("639370")) {
            return "بانک مهر اقتصاد";
        }  else if (cardNo.contains("636949")) {
            return "بانک حکمت ایرانیان";
        }  else if (cardNo.contains("505785")) {
            return "بانک ایران زمین";
        }  else if (cardNo.contains("639599")) {
            return "بانک قوامین";
        }  else if (cardNo.contains("504172")) {
            return "بانک رسالت";
        }  else if (cardNo.contains("505416")) {
            return "بانک گردشگری";
        } else
            return "بانک ناشناخته";


    }

    public static String decodeText(String text) {
        return TextConverter.convert(text);
    }

    /**
     * Strips every dot and parses the rest as an int, so "1.250" becomes 1250. An empty string
     * throws StringIndexOutOfBoundsException at the substring step, and a value outside int range
     * or containing other separators throws NumberFormatException.
     */
    public static Integer parseAmount(String amount) {
        String amountnew = amount.replace(".", "");

        String firstDigit = amountnew.substring(0, 1);
        String secondDigit = amountnew.substring(1, amountnew.length() );
        String firstAmount = firstDigit + "." + secondDigit;


        String parseStr = String.valueOf(firstDigit + secondDigit);
        return Integer.valueOf(parseStr);
    }

    /**
     * The regex matches each run of four characters that is not at the end of the string and
     * appends a dash. So "1234567812345678" becomes "1234-5678-1234-5678" with no trailing dash,
     * and "123456" becomes "1234-56".
     */
    public static String formatCardNumber(String value) {
        if (value == null)
            return null;
        return value.replaceAll(".{4}(?!$)", "$0" + '-');
    }

    /**
     * Maps the codes "0", "1" and "2" to operator display names. Any other code yields the
     * four-letter text "null", not a null reference.
     */
    private String getOperatorName(String operator)
    {
        if (operator.equals("0")){
            return  "ایرانسل";
        }else if (operator.equals("1")){
            return  "همراه اول";
        }else if (operator.equals("2")){
            return   "رایتل";
        }else {
            return  "null";
        }
    }


    /**
     * Reads the MediaStore DATA column from the first row. If the cursor is null, has no rows, or
     * the value is null, the fixed text "Not found" is returned instead of null. A cursor without
     * that column throws IllegalArgumentException.
     */
    public String getFilePathFromUri(Context context, Uri uri) {
        String filePath = null;
        String[] projection = {MediaStore.MediaColumns.DATA};

        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver.query(uri, projection, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(projection[0]);
                filePath = cursor.getString(columnIndex);
            }
            cursor.close();
        }

        if (filePath == null) {
            filePath = "Not found";
        }

        return filePath;
    }

    /**
     * Uses the system display density and truncates toward zero: at density 2.75, 100 px gives 36.
     */
    public int pxToDp(int px) {
        return (int)(px / Resources.getSystem().getDisplayMetrics().density);
    }

    public ImageLoader getImageLoader(){
        return ImageLoaderFactory.getLoader("glide");
    }



    /**
     * Parses the input as a double and formats it with grouping and no fraction digits, rounding
     * half-even, so "1234567.6" becomes "1,234,568". The grouping symbol comes from the default
     * locale, and non-numeric input throws NumberFormatException.
     */
    public String formatWithCommas(String numericString) {
        DecimalFormat formatter = new DecimalFormat("#,###");
        double number = Double.parseDouble(numericString);
        return formatter.format(number);
    }

    public String removeCommas(String text) {
        return text.replaceAll(",", "");
    }
    /**
     * Expects a compact yyyyMMdd string of at least eight characters: "14020315" becomes
     * "1402/03/15". A shorter input throws.
     */
    public String formatDateSlashes(String dateString){
        String year = dateString.substring(0,4);
        String month = dateString.substring(4, 6);
        String day = dateString.substring(6 , 8);
        return year + "/" + month +"/" +day;
    }

    /**
     * The retriever reports duration in milliseconds and integer division truncates, so 125900 ms
     * gives "125". If the source has no duration metadata, parseInt receives null and throws
     * NumberFormatException.
     */
    public String getAudioDurationSeconds(String audioUrl){
        Uri uri = Uri.parse(audioUrl);
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        mediaMetadataRetriever.setDataSource(MVVMApplication.getAppContext(),uri);
        String durationStr = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        int durationInSeconds = Integer.parseInt(durationStr) / 1000;

        return  String.valueOf(durationInSeconds);
    }

    /**
     * Requires an undashed number of at least 16 characters, or substring throws. Only characters
     * 12 to 15 survive, so "1234567812345678" becomes "****-****-****-5678".
     */
    public  String maskCardNumber(String cardNumber) {
        String firstFour = cardNumber.substring(0, 4);
        String nextFour = cardNumber.substring(4, 8);
        String lastFour = cardNumber.substring(12, 16); // Assumes valid input
        return "****-****-****-" + lastFour;
    }

    /**
     * Removes ASCII commas, converts both Arabic digit sets to ASCII, then removes the Arabic
     * thousands separator U+066C. For example, Persian "۱٬۲۵۰" becomes "1250".
     */
    public String normalizeAmount(String amount) {
        return toEnglishDigits(amount.replace(",", "")).replace("٬","");
    }

    /**
     * Works on a copy of a, so neither argument is changed. removeAll uses equals and drops every
     * occurrence in a of any element in b, including duplicates.
     */
    public <T> List<T> subtractLists(List<T> a, List<T> b) {
        List<T> resultList = new ArrayList<>(a);
        resultList.removeAll(b);
        return resultList;
    }
    public void showToastResource(Activity activity, int value) {
        toastHelper.showToast(activity, application.getResources().getString(value));
    }

    /**
     * The result comes only from FeatureFlags.isTestMode(); no connectivity service is queried.
     * isOnline returns the same value.
     */
    public boolean isNetworkAvailable() {
        return FeatureFlags.isTestMode();
    }

    public boolean isWifiConnected(){
        return FeatureFlags.isDemoMode();
    }

    /**
     * Removes spaces and maps only the Extended Arabic-Indic digits. Unlike toEnglishDigits, the
     * U+0660 block passes through unchanged.
     */
    public String normalizeDigits(String s) {
        return s.replaceAll(" ", "")
                .replaceAll("۰", "0").replaceAll("۱", "1").replaceAll("۲", "2").replaceAll("۳", "3").replaceAll("۴", "4")
                .replaceAll("۵", "5").replaceAll("۶", "6").replaceAll("۷", "7").replaceAll("۸", "8").replaceAll("۹", "9");

    }

    /**
     * Needs at least four dash-separated groups and keeps the fourth, so "1234-5678-9012-3456"
     * becomes "****-****-****-3456". Fewer groups throw ArrayIndexOutOfBoundsException.
     */
    public  String maskCardNumberFromDashes(String cardNumber) {
        String[] parts = cardNumber.split("-");
        String lastFour = parts[3];
        return "****-****-****-" + lastFour;
    }
    /**
     * Returns one of three status strings: "net_failed" when there is no connected active network,
     * otherwise the "vpn" or "net_success" verdict from detectVpn.
     */
    public static String getNetworkStatus(Context context){
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connManager.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isConnected()) {
            return detectVpn() ;
        } else {
            return "net_failed";
        }
    }

    // Lists the active network interfaces; a tunnel or point-to-point interface, or a failure to read them, is reported as "vpn"
    private static String detectVpn() {
        try {
            List<String> interfaces = new ArrayList<>();
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (networkInterface.isUp())
                    interfaces.add(networkInterface.getName());
            }
            for (String name : interfaces) {
                // Interface names such as "tun0" or "ppp0" count as VPN; names such as "wlan0" or
                // "rmnet0" pass.
                if (name.startsWith("tun") || name.startsWith("ppp") || name.startsWith("pptp"))
                    return "vpn";
            }
            return "net_success";
        } catch (Exception ex) {
            return "vpn";
        }
    }

    /**
     * getLongVersionCode carries versionCodeMajor in its upper 32 bits, so the int cast keeps only
     * the lower versionCode part. If the package lookup fails, 0 is returned.
     */
    public static int getAppVersionCode(Context context){
        PackageManager packageManager = context.getPackageManager();
        int versionCode = 0;
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            String versionName = packageInfo.versionName;
            versionCode = (int) PackageInfoCompat.getLongVersionCode(packageInfo);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode ;
    }

    /**
     * Whatever the method name says, the verdict is inputValidator.isValidMobile's for this layout
     * and field.
     */
    public boolean validateField(TextInputLayout layout, EditText editText) {
      return   inputValidator.isValidMobile( layout,editText);

    }

    /**
     * Values flow from target into source: source ends up with target's state, icon and title.
     * mergeMenus relies on this direction.
     */
    private void copyMenuInfo(MenuInfo source, MenuInfo target) {
        source.setState(target.getState());
        source.setIcon(target.getIcon());
        source.setTitle(target.getTitle());
    }

    public boolean validateFieldWithMessage(TextInputLayout layout, EditText editText, int min, String message) {
        return inputValidator.isMinValue(layout , editText, min ,message);
    }

    /**
     * The result comes from inputValidator.isValidUsername.
     */
    public boolean validateFieldDigits(TextInputLayout layout, EditText editText) {
        return inputValidator.isValidUsername( layout,editText);
    }

    /**
     * The amount must be a plain integer string within int range; commas or a decimal point cause
     * NumberFormatException before any words are produced.
     */
    public String toPersianWords(String amount) {
       return PersianNumberWords.toWords(Integer.valueOf(amount));
    }
    /**
     * Delegates to PreferenceStore.flushCachedPreferences; clearUserData below calls
     * PreferenceStore.validatePreferences instead.
     */
    public void resetUserSession(Context context) {
        PreferenceStore.flushCachedPreferences(context);
    }

    /**
     * The buffer is sized by available() and filled with a single read, then decoded as UTF-8. An
     * IOException is printed and null is returned, so callers must handle null.
     */
    public String readUssdJson(Context context) {
        String ussdJsonValue = null;
        try {
            InputStream inputStream = context.getAssets().open("ussd.json");

            // Read the file content
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();

            // Convert the content to a string
            ussdJsonValue = new String(buffer, "UTF-8");

        } catch (IOException e) {
            e.printStackTrace();
        }

        return ussdJsonValue;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public Activity getCurrentActivity(){
        Activity currentActivity = null;
        try {
            Class activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            ArrayMap<Object, Object> activities = (ArrayMap<Object, Object>) activitiesField.get(activityThread);
            for (Object activityRecord : activities.values()) {
                Class activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    return (Activity) activityField.get(activityRecord);
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        throw new RuntimeException("Didn't find the running activity");
    }

    /**
     * Multiplies by the system density and truncates: 16 dp at density 2.75 gives 44 px.
     */
    public int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public void showToastMessage(Activity activity, String error) {
        toastHelper.showToast(activity, error);
    }

    /**
     * The player is released first, and only when its player field is already set. Speech
     * listening is then stopped. Either argument may be null.
     */
    public void stopSpeechRecognition(SpeechRecognizer mService, ExoPlayerManager exoPlayerManager) {
        if (exoPlayerManager != null && exoPlayerManager.player != null) {
            exoPlayerManager.release();
        }

        if (mService != null) {
            mService.stopListening();
        }
    }


    /**
     * Returns whatever toastHelper.showSnackbar gives back for the resolved string, so the caller
     * can keep a handle to it.
     */
    public Snackbar createSnackbar(Activity activity, int txt) {
        return toastHelper.showSnackbar(activity,application.getResources().getString(txt));
    }

    /**
     * The result comes only from FeatureFlags.isDemoMode(), the same source as isWifiConnected.
     */
    public boolean isVpnConnected() {
        return  FeatureFlags.isDemoMode();

    }

    /**
     * The result comes from inputValidator.isValidEmail.
     */
    public boolean validateFieldText(TextInputLayout layout, EditText editText) {
        return inputValidator.isValidEmail(layout , editText);
    }

    /**
     * Returns oldList unchanged when both lists are equal. Otherwise each old entry whose name
     * matches a new entry takes that new entry's state, icon and title, and new entries with no
     * name match are appended to oldList. Every matching old entry is updated, not just the first,
     * and oldList itself is mutated and returned.
     */
    public List<MenuInfo> mergeMenus(List<MenuInfo> oldList, List<MenuInfo> newList) {
        if (oldList.equals(newList))
            return oldList;

        List<MenuInfo> resultList = new ArrayList<>();

        for (int i = 0; i < newList.size(); i++) {
            boolean found = false;
            for (MenuInfo oldMenuModel : oldList) {
                if (newList.get(i).getName().equals(oldMenuModel.getName())) {
                    copyMenuInfo(oldMenuModel, newList.get(i));
                    found = true;
                }
            }

            if (!found) {
                oldList.add(newList.get(i));
            }
        }

        return oldList;
    }

    public boolean validateFieldRange(TextInputLayout layout, EditText editText, int min, int max, String errorMessage) {
        return inputValidator.isInRange(layout , editText, min, max,errorMessage);
    }

    /**
     * Goes to the same hasLengthBetween call as validateFieldMinLength; the single int is passed
     * through as given.
     */
    public boolean validateFieldMaxLength(TextInputLayout layout, EditText editText,  int maxLength, String message ) {
        return  inputValidator.hasLengthBetween(layout ,editText,maxLength, message);
    }

    public void clearUserData(Context context) {
        PreferenceStore.validatePreferences(context);
    }

    /**
     * Does nothing when no view has focus, because hiding the keyboard needs a window token.
     */
    public void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Encryption runs first and its output is then encoded, so reversing the transform needs the
     * inverse steps in the opposite order.
     */
    public String transformText(String inputText) {

        new TextCipher();
        return TextCipher.encode(TextCipher.encrypt(inputText));

    }

    /**
     * Opposite in direction to mergeMenus: newList is mutated and returned. A new entry with the
     * same title as an old one takes the old entry's state, title, icon and name, and old entries
     * with no title match are appended. Items appended during the loop are visible to later
     * searches.
     */
    public ArrayList<MenuInfo> mergeMenuLists(ArrayList<MenuInfo> oldList, ArrayList<MenuInfo> newList) {
        for(MenuInfo oldMenuItem : oldList) {
            MenuInfo newMenuItem = findMatchingMenu(newList, oldMenuItem);
            if(newMenuItem != null) {
                continue;
            }
            newList.add(oldMenuItem);
        }

        return newList;
    }

    /**
     * Stops at the first title match, so later duplicates in newList keep their own values.
     */
    private MenuInfo findMatchingMenu(List<MenuInfo> newList, MenuInfo oldMenuItem) {
        for(int i=0; i < newList.size(); i++) {
            if(isSameTitle(oldMenuItem, newList.get(i))) {
                newList.get(i).setState(oldMenuItem.getState());
                newList.get(i).setTitle(oldMenuItem.getTitle());
                newList.get(i).setIcon(oldMenuItem.getIcon());
                newList.get(i).setName(oldMenuItem.getName());
                return newList.get(i);
            }
        }

        return null;
    }

    /**
     * Null items simply don't match, but an item with a null title throws NullPointerException.
     */
    private boolean isSameTitle(MenuInfo oldMenuItem, MenuInfo menuInfo) {
        if(oldMenuItem != null && menuInfo != null) {
            return oldMenuItem.getTitle().equals(menuInfo.getTitle());
        }

        return false;
    }

    public void showMessage(Activity activity, String description) {
        toastHelper.showToast(activity, description);

    }

    public void showErrorToast(Activity activity, int value) {
        toastHelper.showError(activity, application.getResources().getString(value));
    }

    public boolean isOnline() {
        return FeatureFlags.isTestMode();
    }

    public boolean validateFieldSimple(TextInputLayout layout, EditText editText) {
        return inputValidator.isNotEmpty(layout , editText);
    }

    public boolean validateFieldPattern(TextInputLayout layout, EditText editText,String pattern, String error, String hint) {
        return inputValidator.containsText(layout , editText, pattern, error, hint);
    }

    /**
     * Returns nothing; it only forwards the error text to inputValidator.showError for display.
     */
    public void validateFieldWithHint(TextInputLayout layout, EditText editText, String error) {
        inputValidator.showError(layout , editText ,error);
    }

    public boolean validateFieldMinLength(TextInputLayout layout, EditText editText,  int minLength, String message) {
        return  inputValidator.hasLengthBetween(layout ,editText,minLength, message);
    }

    /**
     * The result comes from inputValidator.hasExactLength with both bounds passed as given.
     */
    public boolean validateFieldLengthRange(TextInputLayout layout, EditText editText,  int min,int max, String message) {
        return  inputValidator.hasExactLength(layout ,editText,min,max, message);
    }
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void revealOrHideView(View root, boolean isReveal, AlertDialog dialog, int linearLayout) {
        final View myView = root.findViewById(linearLayout);

        int w = myView.getWidth();
        int h = myView.getHeight();

        float maxRadius = (float) Math.sqrt(w * w / 4 + h * h / 4);

        if(isReveal) {
            Animator reveal = ViewAnimationUtils.createCircularReveal(myView, w / 2, h / 2, 0, maxRadius);
            // Made visible before the animation starts so the growing circle is drawn.
            myView.setVisibility(View.VISIBLE);
            reveal.start();
        }
        else {
            Animator reveal = ViewAnimationUtils.createCircularReveal(myView, w / 2, h / 2, maxRadius, 0);
            reveal.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    dialog.dismiss();
                    myView.setVisibility(View.INVISIBLE);
                }
            });
            reveal.start();
        }
    }
    public String formatTimestamp(Long timestamp) {
       return dateFormatter.format(timestamp);
    }

    public String formatAmount(String numericString) {
       return numberFormatter.compressImage(numericString);
    }

    /**
     * There are three outcomes. Without the OS permission, a request is started and false is
     * returned, so the caller must check again after the result. With the permission but the app
     * setting not equal to 1, a toast is shown and false is returned. Only both together return
     * true.
     */
    public boolean checkRecordPermission(Activity activity) {
        if (PermissionHelper.hasPermission(activity, Manifest.permission.RECORD_AUDIO)) {
            if (PreferenceStore.getSettingInfo(activity).getRecordPermssion() == 1) {
                return true;
            } else {
                showToastResource(activity, R.string.active_recod_error);
                return false;
            }
        } else {
            PermissionHelper.requestPermission(activity, Manifest.permission.RECORD_AUDIO);
            return false;
        }
    }

    /**
     * Hours appear only when non-zero; minutes are not padded, and seconds are padded to two
     * digits. So 3723000 ms gives "1:2:03", 65000 gives "1:05" and 5000 gives "0:05".
     */
    public String formatDuration(long milliSeconds){
        int hours = (int) (milliSeconds / 3600000);
        int minutes = (int) (milliSeconds % 3600000) / 60000;
        int seconds = (int) ((milliSeconds % 60000) / 1000);

        String hoursStr = (hours > 0) ? hours + ":" : "";
        String minutesStr = minutes + ":";
        String secondsStr = (seconds < 10) ? "0" + seconds : "" + seconds;

        return hoursStr + minutesStr + secondsStr;
    }

    /**
     * A null cursor means no content provider answered, and the URI's own path is used. Otherwise
     * the cursor must have a first row and a DATA column for getString to succeed.
     */
    public String getFilePath(Uri uri, Activity context){
        String selectedFilePath = "";
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) { // if local path selected
            selectedFilePath = uri.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            selectedFilePath = cursor.getString(idx);
            cursor.close();
        }
        return selectedFilePath;
    }

    public PersianDatePickerDialog createDatePicker(Context context){
        // The typeface is loaded from the bundled asset font on every call.
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/yekan.ttf");
        return new PersianDatePickerDialog(context)
                .setPositiveText(context.getString(R.string.confirm))
                .setNegativeText(context.getString(R.string.cancel))
                .setTodayText("امروز")
                .setTodayVisible(false)
                .setMinYear(1300)
                // Color.WHITE is -1, the picker's THIS_YEAR.
                .setMaxYear(Color.WHITE)
                .setActionColor(Color.GRAY)
                .setTypeface(tf)
                .setTitleType(2)
                .setShowInBottomSheet(true);
    }

    /**
     * The button handler casts context to MainMenuActivity and calls goBack before dismissing, so
     * any other context type throws ClassCastException on click.
     */
    public void showSuccessDialog(Context context, String titleText, String descText, boolean isFinish){
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context, R.style.MyAlertDialogStyle);

        View dialogView = LayoutInflater.from(context).inflate(R.layout.custom_alert_dialog, null, false);
        CustomAlertDialogBinding dialogBinding = CustomAlertDialogBinding.bind(dialogView);
        builder.setView(dialogView);
        androidx.appcompat.app.AlertDialog dialog = builder.create();

        dialogBinding.fabIcon.setImageResource(R.drawable.ic_baseline_check_24);
        dialogBinding.txtTitle.setText(titleText);
        dialogBinding.txtDesc.setText(descText);

        // Clears the window background so only the inflated layout's own shape is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogBinding.positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainMenuActivity)context).goBack();
                dialog.dismiss();
            }
        });

        dialog.show();
    }
    /**
     * Uses the same layout as showSuccessDialog but swaps in a close icon and red styling, and the
     * button only dismisses.
     */
    public  void showErrorDialog(Context context, String titleText, String descText){
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context, R.style.MyAlertDialogStyle);

        View dialogView = LayoutInflater.from(context).inflate(R.layout.custom_alert_dialog, null, false);
        CustomAlertDialogBinding dialogBinding = CustomAlertDialogBinding.bind(dialogView);
        builder.setView(dialogView);
        androidx.appcompat.app.AlertDialog dialog = builder.create();

        dialogBinding.fabIcon.setImageResource(R.drawable.ic_baseline_close_24);
        dialogBinding.fabIcon.setBackgroundTintList(ContextCompat.getColorStateList(context,R.color.red) );
        dialogBinding.positiveButton.setBackgroundColor(Color.parseColor("#ff471a"));
        dialogBinding.txtTitle.setText(titleText);
        dialogBinding.positiveButton.setTextColor(Color.parseColor("#FFFFFF"));
        dialogBinding.txtDesc.setText(descText);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogBinding.positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    public  void showNetworkErrorDialog(ActivityFragment activity, String menuTag ){
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder( activity, R.style.MyAlertDialogStyle);

        View dialogView = LayoutInflater.from(activity).inflate(R.layout.net_alert_dialog, null, false);
        NetAlertDialogBinding dialogBinding = NetAlertDialogBinding.bind(dialogView);
        builder.setView(dialogView);
        androidx.appcompat.app.AlertDialog dialog = builder.create();


        dialogBinding.messageText.setText(activity.getString(R.string.net_failed_title));
        dialogBinding.titleText.setText(activity.getString(R.string.net_failed_desc));

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog cannot be dismissed with the back button or an outside tap; the only way out
        // is one of its buttons.
        dialog.setCancelable(false);

        dialogBinding.positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainMenuActivity)activity).goBack();
                dialog.dismiss();
            }
        });

        dialogBinding.neutralButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigates to the menu tag the caller passed in.
                activity.navigator.navigate(menuTag);
                dialog.dismiss();
            }
        });

        // Replaces the positive-button listener set above, since a view keeps a single click
        // listener. On the splash screen it navigates to "splash"; elsewhere it dismisses the
        // dialog and opens UssdListFragment, printing any exception.
        dialogBinding.positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity instanceof SplashActivity) {
                    activity.navigator.navigate("splash");
                    dialog.dismiss();
                }else{
                    dialog.dismiss();
                    try {
                        activity.replaceFragment(null, UssdListFragment.class.getName());

                    }catch ( Exception ex){
                        ex.printStackTrace();
                    }
                }
            }
        });

        dialogBinding.negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the activity finishes, so it is not left attached
                // to a finishing window.
                dialog.dismiss();
                activity.finish();
            }
        });

        dialog.show();
    }


}
