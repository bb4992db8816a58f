/*
 * Part of the REST API stand-in (see RestServer): Sayad cheques of the ChequeApi. It keeps the cheque leaves of
 * its cards' accounts and the people it knows by national id; a leaf is issued to a receiver, looked up, accepted
 * or rejected by its holder, and transferred to new receivers.
 */
package standin.rest;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ChequeHandler extends JsonHandler {
    /** Cheque states, 1-based as the app's checkStatus names them; a blank leaf is 0. */
    static final int BLANK = 0, ISSUED = 1, ACCEPTED = 2, REJECTED = 3, TRANSFERRED = 4;

    /** One leaf of a cheque book, drawn on a card's account. */
    public static class Cheque {
        public final String sayadId, serialNo, seriesNo;
        public final CardStore.Card drawer;
        public int status = BLANK;
        public long amount;
        public String dueDate, description;
        /** Current holders (name, idCode, idType each); the receivers of the last issue or transfer. */
        public final List<Map<String, Object>> holders = new ArrayList<>();

        Cheque(String sayadId, String serialNo, String seriesNo, CardStore.Card drawer) {
            this.sayadId = sayadId;
            this.serialNo = serialNo;
            this.seriesNo = seriesNo;
            this.drawer = drawer;
        }
    }

    private final CardStore cards;
    public final Map<String, Cheque> cheques = new LinkedHashMap<>();
    /** People by national id: their name. */
    public final Map<String, String> people = new LinkedHashMap<>();

    public ChequeHandler(CardStore cards) {
        this.cards = cards;
        people.put("0012345678", "علی رضایی");
        people.put("0023456789", "مریم احمدی");
        people.put("0034567891", "رضا کریمی");
        int serial = 1;
        for (CardStore.Card card : cards.cards.values()) {
            if (card.balance <= 0) continue;
            for (int leaf = 0; leaf < 3; leaf++, serial++) {
                String sayadId = String.format("%016d", 1_234_500_000_000_000L + serial * 1_111L);
                cheques.put(sayadId, new Cheque(sayadId, String.format("%06d", 100_000 + serial), "ب/" + (10 + serial), card));
            }
        }
    }

    @Override
    protected Reply answer(String path, Request request) {
        if (!path.startsWith("api/cheque/")) return null;
        String call = path.substring("api/cheque/".length());
        if (call.equals("receiver-inquiry")) return receiverInquiry(request);
        if (cards.card(request.text("cardNumber")) == null) return new Reply(404, error("Cheque", "The card is not known"));
        Cheque cheque = cheques.get(request.text("sayadId"));
        if (cheque == null) return new Reply(404, error("Cheque", "No cheque has Sayad id " + request.text("sayadId")));
        switch (call) {
            case "card-detail":
                if (cheque.drawer != cards.card(request.text("cardNumber")) || cheque.status != BLANK)
                    return new Reply(409, error("Cheque", "The leaf is not a blank leaf of this card's account"));
                JsonObject leaf = new JsonObject();
                leaf.addProperty("accountHolderName", holderName(cheque.drawer));
                leaf.addProperty("accountIban", cheque.drawer.iban);
                leaf.addProperty("bankName", "مؤسسه نمونه");
                leaf.addProperty("branchCode", "0101");
                leaf.addProperty("sayadId", cheque.sayadId);
                leaf.addProperty("serialNo", cheque.serialNo);
                leaf.addProperty("series", cheque.seriesNo);
                return done(leaf);
            case "issue":
                if (cheque.drawer != cards.card(request.text("cardNumber")) || cheque.status != BLANK)
                    return new Reply(409, error("Cheque", "The leaf is not a blank leaf of this card's account"));
                List<Map<String, Object>> receivers = receivers(request.body.get("receiverChequeInfos"));
                if (receivers == null || !request.body.has("amount") || request.body.get("amount").getAsLong() <= 0)
                    return new Reply(422, error("Cheque", "The receiver or the amount is not valid"));
                cheque.amount = request.body.get("amount").getAsLong();
                cheque.dueDate = request.text("dueDate");
                cheque.description = request.text("description");
                cheque.holders.addAll(receivers);
                cheque.status = ISSUED;
                return done(Integer.parseInt(cheque.serialNo));
            case "inquiry":
            case "issuer-inquiry":
                if (cheque.status == BLANK) return new Reply(404, error("Cheque", "The cheque is not issued"));
                return done(inquiry(cheque));
            case "accept":
                if (cheque.status != ISSUED && cheque.status != TRANSFERRED)
                    return new Reply(409, error("Cheque", "The cheque is not waiting for its holder"));
                cheque.status = "true".equals(request.text("accept")) ? ACCEPTED : REJECTED;
                return done(cheque.status);
            case "transfer":
                List<Map<String, Object>> to = receivers(request.body.get("receivers"));
                if (to == null) return new Reply(422, error("Cheque", "The receiver is not valid"));
                if (cheque.status == BLANK || cheque.status == REJECTED)
                    return new Reply(409, error("Cheque", "The cheque can't be transferred"));
                cheque.holders.clear();
                cheque.holders.addAll(to);
                cheque.status = TRANSFERRED;
                JsonObject result = new JsonObject();
                result.addProperty("resultCode", Integer.parseInt(cheque.serialNo));
                return done(result);
            default:
                return null;
        }
    }

    /** The receivers of a request, each a person this stand-in knows under that id; null if one is unknown or none is given. */
    private List<Map<String, Object>> receivers(JsonElement list) {
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) return null;
        List<Map<String, Object>> receivers = new ArrayList<>();
        for (JsonElement e : (JsonArray) list) {
            JsonObject r = e.getAsJsonObject();
            String idCode = r.has("idCode") ? r.get("idCode").getAsString() : null;
            if (!people.containsKey(idCode)) return null;
            Map<String, Object> owner = new LinkedHashMap<>();
            owner.put("name", people.get(idCode));
            owner.put("idCode", idCode);
            owner.put("idType", r.has("idType") ? r.get("idType").getAsInt() : 1);
            receivers.add(owner);
        }
        return receivers;
    }

    private Reply receiverInquiry(Request request) {
        String idCode = request.text("idCode");
        if (!people.containsKey(idCode)) return new Reply(404, error("Receiver", "No person has id " + idCode));
        JsonObject receiver = new JsonObject();
        receiver.addProperty("idCode", idCode);
        receiver.addProperty("idType", request.text("idType"));
        receiver.addProperty("inquiryResult", "0");
        receiver.addProperty("receiverName", people.get(idCode));
        JsonArray list = new JsonArray();
        list.add(receiver);
        JsonObject result = new JsonObject();
        result.add("receiversList", list);
        return done(result);
    }

    private JsonObject inquiry(Cheque cheque) {
        JsonObject info = new JsonObject();
        info.addProperty("sayadId", cheque.sayadId);
        info.addProperty("accountHolderName", holderName(cheque.drawer));
        info.addProperty("accountIban", cheque.drawer.iban);
        info.addProperty("fromIban", cheque.drawer.iban);
        info.addProperty("bankName", "مؤسسه نمونه");
        info.addProperty("bankCode", "017");
        info.addProperty("branchCode", "0101");
        info.addProperty("serialNo", cheque.serialNo);
        info.addProperty("seriesNo", cheque.seriesNo);
        info.addProperty("amount", String.valueOf(cheque.amount));
        info.addProperty("dueDate", cheque.dueDate);
        info.addProperty("description", cheque.description);
        info.addProperty("currency", "IRR");
        info.addProperty("chequeType", 1);
        info.addProperty("chequeMedia", 1);
        info.addProperty("chequeStatus", cheque.status);
        info.addProperty("guaranteeStatus", 0);
        info.addProperty("blockStatus", 0);
        info.addProperty("locked", false);
        info.add("holders", GSON.toJsonTree(cheque.holders));
        info.add("receivers", GSON.toJsonTree(cheque.holders));
        return info;
    }

    private static String holderName(CardStore.Card card) {
        return (card.firstName + " " + card.lastName).trim();
    }

    private Reply done(Object result) {
        return new Reply(200, ok("done", true, "doneDateTime", cards.now(), "result", result));
    }
}
