/*
 * Part of the REST API stand-in (see RestServer): its own small store of customers, activation codes, tokens,
 * the menu and the USSD list. Handlers compute their answers from it.
 */
package standin.rest;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BankStore {
    private final SecureRandom random = new SecureRandom();
    /** Mobile number to the activation code last sent to it (by SMS, which the stand-in does not send). */
    private final Map<String, String> activationCodes = new ConcurrentHashMap<>();
    /** Access and refresh tokens to the mobile number they were issued to. */
    private final Map<String, String> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    /** Menu entries: title to the name HomeFragment opens its screen by. */
    public final Map<String, String> menu = new LinkedHashMap<>();
    /** USSD entries: title to the code dialled. */
    public final Map<String, String> ussd = new LinkedHashMap<>();

    public BankStore() {
        menu.put("کارت به کارت", "transferCard");
        menu.put("خرید شارژ", "topUp");
        menu.put("استعلام و پرداخت قبوض", "billServices");
        menu.put("خدمات تامین اجتماعی", "insuranceServices");
        menu.put("چک صیادی", "check");
        menu.put("موجودی", "balance");
        menu.put("تاریخچه تراکنش", "transaction");
        menu.put("سه گردش آخر", "lastThree");
        menu.put("نیکوکاری", "charity");
        menu.put("شماره شبا", "sheba");
        menu.put("استعلام حساب", "account");
        menu.put("مسدود کردن کارت", "blockCard");
        menu.put("تغییر رمز کارت", "changePin");
        menu.put("غیرفعال کردن رمز دوم", "disablePin");
        menu.put("پرداخت تسهیلات", "facilities");
        ussd.put("موجودی", "*720*1#");
        ussd.put("خرید شارژ", "*720*2#");
        ussd.put("سه گردش آخر", "*720*3#");
    }

    /** Registers the number (again) and returns the new six-digit activation code sent to it. */
    public String sendActivationCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        activationCodes.put(mobile, code);
        return code;
    }

    /** The code last sent to the number, as the customer reads it from the SMS. */
    public String activationCode(String mobile) {
        return activationCodes.get(mobile);
    }

    /** The number whose pending code this is, or null. */
    public String mobileForCode(String code) {
        for (Map.Entry<String, String> e : activationCodes.entrySet()) if (e.getValue().equals(code)) return e.getKey();
        return null;
    }

    /** Checks the code; on success it is used up and a new token pair {access, refresh} is issued. */
    public String[] login(String mobile, String code) {
        if (mobile == null || code == null || !code.equals(activationCodes.get(mobile))) return null;
        activationCodes.remove(mobile);
        return issueTokens(mobile);
    }

    /** Swaps a refresh token for a new pair, or null if it is unknown. */
    public String[] refresh(String refreshToken) {
        String mobile = refreshToken == null ? null : refreshTokens.remove(refreshToken);
        return mobile == null ? null : issueTokens(mobile);
    }

    /** The number a live access token belongs to, or null. */
    public String customer(String accessToken) {
        return accessToken == null ? null : accessTokens.get(accessToken);
    }

    private String[] issueTokens(String mobile) {
        String access = token(), refresh = token();
        accessTokens.put(access, mobile);
        refreshTokens.put(refresh, mobile);
        return new String[]{access, refresh};
    }

    private String token() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    public List<Map<String, Object>> menuEntries() {
        List<Map<String, Object>> list = new ArrayList<>();
        int id = 1;
        for (Map.Entry<String, String> e : menu.entrySet()) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", id++);
            item.put("title", e.getKey());
            item.put("name", e.getValue());
            item.put("state", 1);
            item.put("carduse", "true");
            list.add(item);
        }
        return list;
    }

    public List<Map<String, Object>> ussdEntries() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, String> e : ussd.entrySet()) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("title", e.getKey());
            item.put("code", e.getValue());
            list.add(item);
        }
        return list;
    }
}
