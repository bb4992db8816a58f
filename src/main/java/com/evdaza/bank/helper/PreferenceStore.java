/*
 * Persists the app's login credentials, tokens, permission flags and cached lists of cards,
 * contacts, menus and other records in the default SharedPreferences, each under its own fixed
 * string key. Save methods open an editor, write one value (a plain string, a boolean, or a Gson
 * JSON string of a model or list) and then commit or apply it. The matching get method reads the
 * same key back and parses it. Two password-like values pass through CipherUtils.crypt on the way
 * in and out. userTokens is static state that saveUserTokens reads, and clearLoginData removes a
 * fixed set of login keys while cached lists and flags stay in place.
 */
package com.evdaza.bank.helper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.evdaza.bank.di.DateDeserializer;
import com.evdaza.bank.model.CardInfo;
import com.evdaza.bank.model.CardResultInfo;
import com.evdaza.bank.model.ContactInfo;
import com.evdaza.bank.model.MenuInfo;
import com.evdaza.bank.model.ResultInquiryInfo;
import com.evdaza.bank.model.SettingInfo;
import com.evdaza.bank.model.UserInfo;
import com.evdaza.bank.model.UssdInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import javax.crypto.Cipher;

import crypto.CipherUtils;

/**
 * Has only static members; every method takes a Context (or Activity) and looks up the default
 * SharedPreferences on each call, so no preference handle is held between calls.
 */
public class PreferenceStore {

    public static String appRunCountKey = "appRunCount";
    public static String listenTimeKey = "listenTime";
    public static String checkRoleKey = "checkRole";
    /**
     * Key under which saveIsRegister and getIsRegister keep the registration flag as a string
     * rather than a boolean.
     */
    public static String isRegisterKey = "is_register";

    public static void flushPreferences(Context c) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(c).edit();
        Gson gson = new Gson();
        editor.commit();
    }

    public static void flushCachedPreferences(Context c) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(c).edit();
        Gson gson = new Gson();
        editor.commit();
    }

    /**
     * The password is run through CipherUtils.crypt in ENCRYPT_MODE before it is stored. commit
     * makes the write finish before the method returns, and getPassword must undo it with
     * DECRYPT_MODE on the same Password key.
     */
    public static void savePassword(Context c, String password) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
        SharedPreferences.Editor editor = sp.edit();

        editor.putString("Password", CipherUtils.crypt(password, Cipher.ENCRYPT_MODE));
        editor.commit();
    }



    /**
     * Passes the stored string, or null when Password was never saved, to CipherUtils.crypt in
     * DECRYPT_MODE and returns whatever that yields.
     */
    public static String getPassword(Context c) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);

        return CipherUtils.crypt(sp.getString("Password", null), Cipher.DECRYPT_MODE);
    }

    /**
     * Keeps a single id encoded as a JSON string, so each call replaces the previous id instead of
     * adding to a list; saving "A" and then "B" leaves only "B".
     */
    public static void savePayId(Context c, String id) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
        SharedPreferences.Editor editor = sp.edit();
        Gson gson = new Gson();
        editor.putString("pay_id", gson.toJson(id));
        editor.apply();
    }

    /**
     * Reads back the one id written by savePayId and wraps it in a one-element list, so the result
     * never holds more than one entry. When pay_id is absent Gson parses the null string to null,
     * and the method returns null rather than an empty list.
     */
    public static ArrayList<String> getPayIds(Context c) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
        Gson gson = new Gson();
        String id = gson.fromJson(sp.getString("pay_id", null), String.class);
        return id == null ? null : new ArrayList<>(Collections.singletonList(id));
    }

    /**
     * Serialises the whole list to JSON under mobile_sharge, replacing any earlier list. apply
     * updates the in-memory preferences at once and writes to disk in the background.
     */
    public static void saveMobileCharge(Context c, ArrayList<String> chares) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
        SharedPreferences.Editor editor = sp.edit();
        Gson gson = new Gson();
        editor.putString("mobile_sharge", gson.toJson(chares));
        editor.apply();
    }

    /**
     * The anonymous TypeToken subclass keeps the ArrayList<String> element type at run time, so
     * Gson builds a list of strings; the result is null when nothing has been saved.
     */
    public static ArrayList<String> getMobileCharge(Context c) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
        Gson gson = new Gson();
        Type listType = new com.google.gson.reflect.TypeToken<ArrayList<String>>() {
        }.getType();
        return gson.fromJson(sp.getString("mobile_sharge", null), listType);
    }

    /**
     * Overwrites the stored UserInfo JSON with commit, which blocks until the write is done.
     */
    public static void saveUserInfo(Context c, UserInfo userInfo) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
        SharedPreferences.Editor editor = sp.edit();
        Gson gson = new Gson();
        editor.putString("userInfo", gson.toJson(userInfo));
        editor.commit();
    }

    /**
     * Never returns null for a missing key: when userInfo is absent a newly built UserInfo is
     * returned, and that default is not written back.
     */
    public static UserInfo getUserInfo(Context context) {
        UserInfo def = new UserInfo();

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        String result = sharedPreferences.getString("userInfo", null);
        if (result != null) {
            return gson.fromJson(result, UserInfo.class);
        } else {
            return def;
        }
    }

    /**
     * The string is stored as given; getIsRegister treats a missing key as the string "false", so
     * callers compare strings, not booleans.
     */
    public static void saveIsRegister(Context c, String register) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(isRegisterKey, register);
        editor.commit();
    }

    public static String getIsRegister(Context c) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);

        return sp.getString(isRegisterKey, "false");
    }

    // Stores all user tokens as one comma separated string
    public static void saveUserTokens(Context c) {
        // Writes only when the array has at least two tokens, so a one-element or empty array
        // leaves the stored userToken unchanged. userTokens must be assigned before this call.
        // Each token is followed by a comma, so {"a","b"} is stored as "a,b," with a trailing
        // separator.
        if (userTokens.length > 1) {

            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
            SharedPreferences.Editor editor = sp.edit();
            StringBuilder tokens = new StringBuilder();
            for (int i = 0; i < userTokens.length; i++) {
                tokens.append(userTokens[i]);
                tokens.append(",");
            }
            editor.putString("userToken", tokens.toString());
            editor.commit();
        }
    }

    /**
     * Shared static array read by saveUserTokens; no method here loads it back from preferences.
     */
    public static String[] userTokens;

    /**
     * Transfer cards live under transferCardInfos, apart from the cardInfos list written by
     * saveCardInfos, so saving one list never overwrites the other.
     */
    public static void saveTransferCardInfos(Context c, ArrayList<CardInfo> cardInfos) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
        SharedPreferences.Editor editor = sp.edit();
        Gson gson = new Gson();
        editor.putString("transferCardInfos", gson.toJson(cardInfos));
        editor.apply();
    }

    /**
     * Returns null when no transfer cards are stored; otherwise it returns a list freshly parsed
     * from JSON, so changes to it reach preferences only through another saveTransferCardInfos
     * call.
     */
    public static ArrayList<CardInfo> getTransferCardInfos(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        Type listType = new com.google.gson.reflect.TypeToken<ArrayList<CardInfo>>() {
        }.getType();
        return gson.fromJson(sharedPreferences.getString("transferCardInfos", null), listType);
    }

    public static void saveCardResult(Context c, CardResultInfo cardResultInfo) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
        SharedPreferences.Editor editor = sp.edit();
        Gson gson = new Gson();
        editor.putString("cardResult", gson.toJson(cardResultInfo));
        editor.commit();
    }

    /**
     * Falls back to a new CardResultInfo when nothing is stored, so callers get an object rather
     * than null; getResultInquiry and getSettingInfo use the same pattern.
     */
    public static CardResultInfo getCardResult(Context context) {
        CardResultInfo def = new CardResultInfo();

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String save = sharedPreferences.getString("cardResult", null);
        if (save != null) {
            Gson gson = new Gson();
            return gson.fromJson(save, CardResultInfo.class);
        } else {
            return def;
        }
    }

    public static void saveResultInquiry(Context c, ResultInquiryInfo resultInquiryInfo) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
        SharedPreferences.Editor editor = sp.edit();
        Gson gson = new Gson();
        editor.putString("resultInquiry", gson.toJson(resultInquiryInfo));
        editor.commit();
    }

    public static ResultInquiryInfo getResultInquiry(Context context) {
        ResultInquiryInfo def = new ResultInquiryInfo();

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String save = sharedPreferences.getString("resultInquiry", null);
        if (save != null) {
            Gson gson = new Gson();
            return gson.fromJson(save, ResultInquiryInfo.class);
        } else {
            return def;
        }
    }

    /**
     * Settings are written with commit, which is synchronous, while the list savers use apply.
     */
    public static void saveSettingInfo(Context c, SettingInfo settingInfo) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
        SharedPreferences.Editor editor = sp.edit();
        Gson gson = new Gson();
        editor.putString("settingInfo", gson.toJson(settingInfo));
        editor.commit();
    }

    public static SettingInfo getSettingInfo(Context context) {
        SettingInfo def = new SettingInfo();

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String save = sharedPreferences.getString("settingInfo", null);
        if (save != null) {
            Gson gson = new Gson();
            return gson.fromJson(save, SettingInfo.class);
        } else {
            return def;
        }
    }

    /**
     * A null list is written as the JSON text null, which reads back as null, the same result as a
     * key that was never saved.
     */
    public static void saveUssdInfos(Context c, ArrayList<UssdInfo> ussdInfos) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
        SharedPreferences.Editor editor = sp.edit();
        Gson gson = new Gson();
        editor.putString("ussdInfos", gson.toJson(ussdInfos));
        editor.apply();
    }

    /**
     * Returns null both when ussdInfos was never saved and when a null list was saved, so callers
     * check for null before iterating.
     */
    public static ArrayList<UssdInfo> getUssdInfos(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        Type listType = new com.google.gson.reflect.TypeToken<ArrayList<UssdInfo>>() {
        }.getType();
        return gson.fromJson(sharedPreferences.getString("ussdInfos", null), listType);
    }

    /**
     * The list goes under the key contactInfo, which getContactInfos reads back with a matching
     * ArrayList<ContactInfo> TypeToken.
     */
    public static void saveContactInfos(Context c, ArrayList<ContactInfo> contactInfos) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
        SharedPreferences.Editor editor = sp.edit();
        Gson gson = new Gson();
        editor.putString("contactInfo", gson.toJson(contactInfos));
        editor.apply();
    }

    public static ArrayList<ContactInfo> getContactInfos(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        Type listType = new com.google.gson.reflect.TypeToken<ArrayList<ContactInfo>>() {
        }.getType();
        return gson.fromJson(sharedPreferences.getString("contactInfo", null), listType);
    }

    /**
     * Replaces the whole stored menu list on each call; no item-level merge is done.
     */
    public static void saveMenuInfos(Context c, ArrayList<MenuInfo> menuInfos) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
        SharedPreferences.Editor editor = sp.edit();
        Gson gson = new Gson();
        editor.putString("menuInfos", gson.toJson(menuInfos));
        editor.apply();
    }

    public static ArrayList<MenuInfo> getMenuInfos(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        Type listType = new com.google.gson.reflect.TypeToken<ArrayList<MenuInfo>>() {
        }.getType();
        return gson.fromJson(sharedPreferences.getString("menuInfos", null), listType);
    }

    public static void validatePreferences(Context c) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);

        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(Date.class, new DateDeserializer());
        String save = sp.getString("AccountInfo", "");
        String save_2 = sp.getString("handyJson", "");
        String save_3 = sp.getString("Lang", "");
        String save_4 = sp.getString("Password", "");
        String save_5 = sp.getString("ShowIntro", "");
        String save_6 = sp.getString("token", "");
        String save_8 = sp.getString("level", "");
        String save_9 = sp.getString("type", "");

        if (save_2 != null && !save_2.equalsIgnoreCase("")) {

            String pr = save_2;
            if (pr != null) {
                if (pr.equalsIgnoreCase("null")) {
                }
            }
        }


        if (save != null && !save.equalsIgnoreCase("")) {
            String accountInfoStr = save;
            if (accountInfoStr != null) {
                if (accountInfoStr.equalsIgnoreCase("null")) {
                }
            }
        }


    }

    /**
     * Sheba entries are stored as a plain string list under sheba_card, replacing the previous
     * list on each call.
     */
    public static void saveShebaCards(Context c, ArrayList<String> shebaCards) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
        SharedPreferences.Editor editor = sp.edit();
        Gson gson = new Gson();
        editor.putString("sheba_card", gson.toJson(shebaCards));
        editor.apply();
    }

    public static ArrayList<String> getShebaCards(Context c) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
        Gson gson = new Gson();
        Type listType = new com.google.gson.reflect.TypeToken<ArrayList<String>>() {
        }.getType();
        return gson.fromJson(sp.getString("sheba_card", null), listType);
    }

    public static void saveCardInfos(Context c, ArrayList<CardInfo> cardInfos) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
        SharedPreferences.Editor editor = sp.edit();
        Gson gson = new Gson();
        editor.putString("cardInfos", gson.toJson(cardInfos));
        editor.apply();
    }

    /**
     * Parses cardInfos into CardInfo objects; this is a different key from the transfer-card list,
     * and the result is null when nothing is stored.
     */
    public static ArrayList<CardInfo> getCardInfos(Context c) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
        Gson gson = new Gson();
        Type listType = new com.google.gson.reflect.TypeToken<ArrayList<CardInfo>>() {
        }.getType();
        return gson.fromJson(sp.getString("cardInfos", null), listType);
    }

    public static void saveInsuranceIds(Context c, ArrayList<String> ids) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
        SharedPreferences.Editor editor = sp.edit();
        Gson gson = new Gson();
        editor.putString("insurance_id", gson.toJson(ids));
        editor.apply();
    }

    public static ArrayList<String> getInsuranceIds(Context c) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
        Gson gson = new Gson();
        Type listType = new com.google.gson.reflect.TypeToken<ArrayList<String>>() {
        }.getType();
        return gson.fromJson(sp.getString("insurance_id", null), listType);
    }

    /**
     * Like savePayId, keeps one JSON-encoded id under bill_id, so a new call replaces the old id.
     */
    public static void saveBillId(Context c, String s) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
        SharedPreferences.Editor editor = sp.edit();
        Gson gson = new Gson();
        editor.putString("bill_id", gson.toJson(s));
        editor.apply();
    }

    /**
     * Returns the single stored bill id as a one-element list, or null when bill_id is absent.
     */
    public static ArrayList<String> getBillIds(Context c) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
        Gson gson = new Gson();
        String id = gson.fromJson(sp.getString("bill_id", null), String.class);
        return id == null ? null : new ArrayList<>(Collections.singletonList(id));
    }

    /**
     * The token is stored as given with commit; clearLoginData removes it together with
     * refreshToken.
     */
    public static void saveToken(Context c, String token) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("token", token);
        editor.commit();
    }

    /**
     * Returns null until saveToken has run, and again after clearLoginData removes the key.
     */
    public static String getToken(Context c) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);

        return sp.getString("token", null);
    }

    public static void saveRefreshToken(Context c, String refreshToken) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("refreshToken", refreshToken);
        editor.commit();
    }

    public static String getRefreshToken(Context c) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);

        return sp.getString("refreshToken", null);
    }

    /**
     * The key entry is among those that clearLoginData removes.
     */
    public static void saveKey(Context c, String key) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("key", key);
        editor.commit();
    }

    public static String getKey(Context c) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);

        return sp.getString("key", null);
    }

    /**
     * The name is stored as given under UserName, which clearLoginData also removes.
     */
    public static void saveUserName(Context c, String userName) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
        SharedPreferences.Editor editor = sp.edit();

        editor.putString("UserName", userName);
        editor.commit();
    }


    public static String getUserName(Context c) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);

        return sp.getString("UserName", null);
    }

    /**
     * The value passed in is run through CipherUtils.crypt in ENCRYPT_MODE and stored under
     * LoginPass; getLoginPass reverses this.
     */
    public static void saveLoginPass(Context c, String userName) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
        SharedPreferences.Editor editor = sp.edit();

        editor.putString("LoginPass", CipherUtils.crypt(userName, Cipher.ENCRYPT_MODE));
        editor.commit();
    }


    /**
     * Reads LoginPass, or null if it is absent, and passes it through CipherUtils.crypt in
     * DECRYPT_MODE; after clearLoginData the key is gone.
     */
    public static String getLoginPass(Context c) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);

        return CipherUtils.crypt(sp.getString("LoginPass", null), Cipher.DECRYPT_MODE);
    }

    /**
     * Permission flags are stored as real booleans, default to false when never saved, and are
     * kept by clearLoginData.
     */
    public static void savePlayPermission(Context c, boolean playPermission) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
        SharedPreferences.Editor editor = sp.edit();

        editor.putBoolean("PlayPermission", playPermission);
        editor.commit();
    }


    /**
     * Returns false until savePlayPermission(c, true) has been called.
     */
    public static boolean getPlayPermission(Context c) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);

        return sp.getBoolean("PlayPermission", false);
    }

    public static void saveRecordPermission(Context c, boolean playPermission) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
        SharedPreferences.Editor editor = sp.edit();

        editor.putBoolean("RecordPermission", playPermission);
        editor.commit();
    }


    public static boolean getRecordPermission(Context c) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);

        return sp.getBoolean("RecordPermission", false);
    }

    public static void saveFPrintPermission(Context c, boolean playPermission) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
        SharedPreferences.Editor editor = sp.edit();

        editor.putBoolean("fPrintPermission", playPermission);
        editor.commit();
    }


    public static boolean getFPrintPermission(Context c) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);

        return sp.getBoolean("fPrintPermission", false);
    }


    /**
     * Removes nine login-related keys. The permission flags, userInfo, userToken, is_register and
     * all cached lists are kept, so they are still present at the next login.
     */
    public static void clearLoginData(Activity context) {
        {
            String[] keysToClear =
                    new String[]{
                            "AccountInfo",
                            "Lang",
                            "Password",
                            "ShowIntro",
                            "token",
                            "refreshToken",
                            "LoginPass",
                            "key",
                            "UserName"
                    };

            // Each key gets its own editor and apply, so the removals are queued one at a time and
            // written in the background rather than as one edit. Reads in this process see each
            // removal at once.
            for (String key : keysToClear) {
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                editor.remove(key);
                editor.apply();
            }
        }

    }
}
