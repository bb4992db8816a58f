/*
 * Part of the REST API stand-in (see RestServer): the card endpoints of bank.card.BankApi that the cards,
 * balance, transaction and transfer screens call (api/card/add, dynpin, balance, authenticate, deactivate,
 * last_three, transactions, iban_card, api/card/{card_info} for inquiry, transfer to a card or a facility,
 * and charity) and api/texttonumber/convert. Answers are computed from the CardStore; the card secrets arrive
 * encrypted as com.evdaza.bank.helper.AesCipher sends them.
 */
package standin.rest;

import com.evdaza.bank.helper.AesCipher;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CardHandler extends JsonHandler {
    private final CardStore cards;
    private final BankStore store;

    public CardHandler(CardStore cards, BankStore store) {
        this.cards = cards;
        this.store = store;
    }

    @Override
    protected Reply answer(String path, Request request) {
        if (path.equals("api/texttonumber/convert")) return new Reply(200, new JsonPrimitive(wordsToNumber(request.query.get("text"))));
        if (!path.startsWith("api/card/")) return null;
        String operation = path.substring("api/card/".length());
        switch (operation) {
            case "add": {
                CardStore.Card card = cards.card(request.text("cardNumber"));
                if (card == null) return refused("Card not registered", "This card is not a card of the bank");
                return new Reply(200, ok("id", card.id, "cardNumber", card.number));
            }
            case "iban_card": {
                CardStore.Card card = cards.find(request.text("cardNumber"));
                if (card == null) return refused("Inquiry failed", "No account has this card number");
                return new Reply(200, holder(card, ok("cardNumber", card.number, "iban", card.iban, "accountNumber", card.account,
                        "accountStatus", card.active ? "02" : "01", "cardStatus", card.active ? "02" : "01")));
            }
            case "transactions":
                return new Reply(200, history(request));
            default:
                break;
        }
        CardStore.Card card = cards.card(request.text("cardNumber"));
        boolean withPin = !operation.equals("dynpin") && !operation.equals("card_info");
        String refusal = check(card, request, withPin);
        if (refusal != null) return refused("Card details not accepted", refusal);
        switch (operation) {
            case "dynpin":
                cards.sendDynamicPin(card);
                return new Reply(200, ok("statusCode", "0", "statusDescription", "The dynamic PIN was sent by SMS"));
            case "balance":
            case "authenticate":
                return new Reply(200, ok("availableBalance", String.valueOf(card.balance), "ledgerBalance", String.valueOf(card.balance),
                        "cmUUID", cards.reference(), "doTime", cards.now(), "operationResult", "0", "description", "Balance of " + card.number,
                        "voiceResponse", "balance_" + card.balance));
            case "deactivate":
                card.active = false;
                return new Reply(200, ok("cmUUID", cards.reference(), "doTime", cards.now(), "operationResult", "0",
                        "description", "The card " + card.number + " is blocked"));
            case "last_three":
                return new Reply(200, lastThree(card));
            case "card_info":
            case "transfer":
            case "charity":
                return transfer(card, operation, request);
            default:
                return null;
        }
    }

    /** Null when the card exists, is active and its expiry, CVV2 and (if asked) PIN match; else the reason. */
    private String check(CardStore.Card card, Request request, boolean withPin) {
        if (card == null) return "The card is not known";
        if (!card.active) return "The card is blocked";
        if (!card.expiration.equals(decrypt(request.text("cardExpiration")))) return "The expiry date is wrong";
        if (!card.cvv2.equals(decrypt(request.text("cvv2")))) return "The CVV2 is wrong";
        if (withPin && !cards.checkPin(card, decrypt(request.text("pin")))) return "The PIN or dynamic PIN is wrong";
        return null;
    }

    private Reply transfer(CardStore.Card from, String operation, Request request) {
        CardStore.Card facility = cards.facilities.get(request.text("destinationCardNumber"));
        CardStore.Card to = facility != null ? facility : cards.card(request.text("destinationCardNumber"));
        if (to == null) return refused("Transfer refused", "The destination card is not known");
        if (to == from) return refused("Transfer refused", "The source and destination cards are the same");
        long amount;
        try {
            amount = Long.parseLong(request.text("amount"));
        } catch (RuntimeException e) {
            return refused("Transfer refused", "The amount is not valid");
        }
        if (amount <= 0) return refused("Transfer refused", "The amount is not valid");
        if (amount > from.balance) return refused("Transfer refused", "The balance is not enough");
        if (facility != null && amount > facility.balance) return refused("Payment refused", "The amount is more than is due on the facility");
        JsonObject body = ok("fromCardNumber", from.number, "toCardNumber", to.number, "amount", String.valueOf(amount));
        if (operation.equals("card_info")) return new Reply(200, holder(to, body));
        boolean charity = operation.equals("charity");
        CardStore.Entry entry = facility != null ? cards.payFacility(from, facility, amount)
                : cards.transfer(from, to, amount, charity ? "charity" : "card", charity ? "Charity payment" : "Card to card transfer");
        body.addProperty("cmUUID", entry.reference);
        body.addProperty("doTime", entry.time);
        body.addProperty("availableBalance", from.balance);
        body.addProperty("ledgerBalance", from.balance);
        body.addProperty("operationResult", "0");
        body.addProperty("voiceResponse", "transfer_success");
        return new Reply(200, holder(to, body));
    }

    private static JsonObject holder(CardStore.Card card, JsonObject body) {
        body.addProperty("firstName", card.firstName);
        body.addProperty("lastName", card.lastName);
        return body;
    }

    private JsonArray lastThree(CardStore.Card card) {
        JsonArray list = new JsonArray();
        for (int i = cards.ledger.size() - 1; i >= 0 && list.size() < 3; i--) {
            CardStore.Entry entry = cards.ledger.get(i);
            if (!entry.card.equals(card.number)) continue;
            JsonObject item = new JsonObject();
            item.addProperty("date", entry.time);
            item.addProperty("description", entry.title);
            item.addProperty("amount", String.valueOf(entry.amount));
            item.addProperty("paymentType", entry.amount < 0 ? "debit" : "credit");
            item.addProperty("documentNo", entry.reference);
            item.addProperty("referenceNo", entry.reference);
            item.addProperty("retrievalReferenceNo", entry.reference);
            item.addProperty("operationResult", "0");
            list.add(item);
        }
        return list;
    }

    /** The payments made with the asking customer's cards, newest first, a page of "limit" from "offset". */
    private JsonObject history(Request request) {
        int offset = request.body.has("offset") ? request.body.get("offset").getAsInt() : 0;
        int limit = request.body.has("limit") ? request.body.get("limit").getAsInt() : 30;
        String customer = store.customer(request.token);
        List<CardStore.Entry> outgoing = new ArrayList<>();
        for (int i = cards.ledger.size() - 1; i >= 0; i--)
            if (cards.ledger.get(i).amount < 0 && customer != null && customer.equals(cards.card(cards.ledger.get(i).card).mobile)) outgoing.add(cards.ledger.get(i));
        JsonArray results = new JsonArray();
        for (int i = offset; i < outgoing.size() && i < offset + limit; i++) {
            CardStore.Entry entry = outgoing.get(i);
            JsonObject item = new JsonObject();
            item.addProperty("amount", -entry.amount);
            item.addProperty("pan", entry.card);
            item.addProperty("destinationCard", entry.counterpart);
            item.addProperty("regDateTime", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(entry.at));
            CardStore.Card counterpart = cards.card(entry.counterpart);
            if (counterpart != null) item.addProperty("cardHolderName", (counterpart.firstName + " " + counterpart.lastName).trim());
            item.addProperty("traceNo", entry.reference);
            item.addProperty("transactionType", entry.type);
            item.addProperty("transactionTypeTitle", entry.title);
            item.addProperty("description", entry.title);
            item.addProperty("status", "1");
            item.addProperty("resultCode", "0");
            item.addProperty("resultMessage", "Done");
            results.add(item);
        }
        return ok("count", outgoing.size(), "results", results);
    }

    /** 422: refused, with the title and message the screens show (400 and 401 would make the app refresh its token). */
    private static Reply refused(String title, String message) {
        return new Reply(422, error(title, message));
    }

    /** Opens a value AesCipher sealed: Base64 of the IV followed by the AES/CBC cipher text; null if it isn't one. */
    static String decrypt(String sealed) {
        if (sealed == null) return null;
        try {
            byte[] all = Base64.getDecoder().decode(sealed);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AesCipher.KEY, "AES"), new IvParameterSpec(Arrays.copyOf(all, 16)));
            return new String(cipher.doFinal(all, 16, all.length - 16), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static final String[] ONES = {"صفر", "یک", "دو", "سه", "چهار", "پنج", "شش", "هفت", "هشت", "نه", "ده", "یازده", "دوازده",
            "سیزده", "چهارده", "پانزده", "شانزده", "هفده", "هجده", "نوزده"};
    private static final String[] TENS = {"", "", "بیست", "سی", "چهل", "پنجاه", "شصت", "هفتاد", "هشتاد", "نود"};
    private static final String[] HUNDREDS = {"", "صد", "دویست", "سیصد", "چهارصد", "پانصد", "ششصد", "هفتصد", "هشتصد", "نهصد"};

    /**
     * Spoken Persian number words to digits, with or without spaces between the words (the app sends them
     * run together): "بیست و پنج هزار" gives "25000"; a run of single digits, as a card number or CVV2 is
     * spoken, is read digit by digit ("یک دو سه" gives "123"). Digits pass as they are.
     */
    static String wordsToNumber(String text) {
        if (text == null) return "";
        List<String> vocabulary = new ArrayList<>(Arrays.asList(ONES));
        vocabulary.addAll(Arrays.asList(TENS).subList(2, TENS.length));
        vocabulary.addAll(Arrays.asList(HUNDREDS).subList(1, HUNDREDS.length));
        vocabulary.addAll(Arrays.asList("یکصد", "هزار", "میلیون", "میلیارد", "و"));
        StringBuilder digits = new StringBuilder();
        long total = 0, group = 0;
        boolean singleDigitsOnly = true;
        int words = 0;
        for (int i = 0; i < text.length(); ) {
            char c = text.charAt(i);
            if (Character.isDigit(c)) {
                StringBuilder run = new StringBuilder();
                for (; i < text.length() && Character.isDigit(text.charAt(i)); i++) run.append((char) ('0' + Character.digit(text.charAt(i), 10)));
                digits.append(run);
                if (run.length() < 18) group += Long.parseLong(run.toString());
                continue;
            }
            String word = null;
            for (String candidate : vocabulary)
                if (text.startsWith(candidate, i) && (word == null || candidate.length() > word.length())) word = candidate;
            if (word == null) {
                i++;
                continue;
            }
            i += word.length();
            if (word.equals("و")) {
                singleDigitsOnly = false;
                continue;
            }
            words++;
            if (word.equals("هزار") || word.equals("میلیون") || word.equals("میلیارد")) {
                singleDigitsOnly = false;
                total += Math.max(group, 1) * (word.equals("هزار") ? 1_000L : word.equals("میلیون") ? 1_000_000L : 1_000_000_000L);
                group = 0;
                continue;
            }
            int index = Arrays.asList(ONES).indexOf(word);
            long value = index >= 0 ? index : Arrays.asList(TENS).indexOf(word) >= 2 ? Arrays.asList(TENS).indexOf(word) * 10L
                    : Math.max(Arrays.asList(HUNDREDS).indexOf(word), 1) * 100L;
            if (value > 9) singleDigitsOnly = false;
            else digits.append(value);
            group += value;
        }
        if (words == 0 || (singleDigitsOnly && words > 1)) return digits.toString();
        return String.valueOf(total + group);
    }
}
