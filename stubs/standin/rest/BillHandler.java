/*
 * Part of the REST API stand-in (see RestServer): the bills it has issued (water, electricity, gas, fixed and
 * mobile phone) with their inquiry, payment by card of a bill or an insurance premium, and mobile top-up. Bill
 * and payment ids carry the mod-11 check digits the app verifies; money moves through the CardStore.
 */
package standin.rest;

import java.util.ArrayList;
import java.util.List;

public class BillHandler extends JsonHandler {
    /** One bill: its type ("abfa", "tavanir", "gas", "phone", "mobile"), ids, amount in rials, and for phone bills the number and period. */
    public static class Bill {
        public final String type, billId, payId, phone;
        public final boolean midterm;
        public final long amount;
        public boolean paid;

        Bill(String type, String billId, String payId, String phone, boolean midterm, long amount) {
            this.type = type;
            this.billId = billId;
            this.payId = payId;
            this.phone = phone;
            this.midterm = midterm;
            this.amount = amount;
        }
    }

    private final CardStore cards;
    public final List<Bill> bills = new ArrayList<>();

    public BillHandler(CardStore cards) {
        this.cards = cards;
        issue("abfa", "1", 4_250_000, null, false);
        issue("tavanir", "2", 1_870_000, null, false);
        issue("gas", "3", 930_000, null, false);
        issue("phone", "4", 415_000, "02188776655", false);
        issue("phone", "4", 180_000, "02188776655", true);
        issue("mobile", "5", 612_000, "09121234567", false);
        issue("mobile", "5", 0, "09121234567", true);
    }

    /** Issues a bill: a serial, the type digit and its check digit; the pay id is the amount in thousands, year, period and two check digits. */
    public Bill issue(String type, String typeDigit, long amount, String phone, boolean midterm) {
        String body = String.format("%07d", 4_155_450 + bills.size() * 37) + "0" + typeDigit;
        String billId = body + checkDigit(body);
        String pay = (amount / 1000) + "5" + "03";
        pay = pay + checkDigit(pay);
        String payId = pay + checkDigit(billId + pay);
        Bill bill = new Bill(type, billId, payId, phone, midterm, amount);
        bills.add(bill);
        return bill;
    }

    /** Mod-11 check digit over the digits read from the right with weights 2 to 7; remainders 0 and 1 give 0. */
    static int checkDigit(String digits) {
        int sum = 0;
        for (int i = 0; i < digits.length(); i++)
            sum += (digits.charAt(digits.length() - 1 - i) - '0') * (2 + i % 6);
        int rem = sum % 11;
        return rem < 2 ? 0 : 11 - rem;
    }

    @Override
    protected Reply answer(String path, Request request) {
        if (path.startsWith("api/billinquiry/")) return inquiry(path.substring("api/billinquiry/".length()), request);
        if (path.equals("api/card/bill")) return pay(request);
        if (path.equals("api/card/topup")) return topup(request);
        return null;
    }

    private Reply inquiry(String type, Request request) {
        String id;
        switch (type) {
            case "abfa":
            case "tavanir":
                id = request.text("bill_id");
                break;
            case "phone":
                id = request.text("phone");
                break;
            case "mobile":
                id = request.text("Mobile");
                break;
            default:
                id = request.text("customer_id");
        }
        boolean midterm = "true".equals(request.text("midterm"));
        for (Bill bill : bills) {
            boolean phoneBill = bill.phone != null;
            if (bill.type.equals(type) && (phoneBill ? bill.phone.equals(id) && bill.midterm == midterm : bill.billId.equals(id)))
                return new Reply(200, ok("bill_id", bill.billId, "pay_id", bill.payId,
                        "amount", bill.paid ? "0" : String.valueOf(bill.amount), "phoneNumber", bill.phone));
        }
        return new Reply(404, error("Inquiry failed", "No bill is issued for " + id));
    }

    /** billType "0" pays an issued bill by its ids; "1" pays an insurance premium of the given amount for the insured's id. */
    private Reply pay(Request request) {
        long amount = request.body.has("amount") ? request.body.get("amount").getAsLong() : 0;
        String billId = request.text("billId");
        Bill bill = null;
        if ("1".equals(request.text("billType"))) {
            if (billId == null || billId.isEmpty() || amount <= 0)
                return new Reply(422, error("Payment failed", "The insurance id and amount are required"));
        } else {
            for (Bill b : bills) if (b.billId.equals(billId)) bill = b;
            if (bill == null) return new Reply(404, error("Payment failed", "No bill is issued with id " + billId));
            if (bill.paid) return new Reply(409, error("Payment failed", "The bill is already paid"));
            if (!bill.payId.equals(request.text("paymentId")) || bill.amount != amount)
                return new Reply(422, error("Payment failed", "The payment id or amount does not match the bill"));
        }
        Object charged = charge(request, amount, bill == null ? "insurance" : "bill", billId);
        if (charged instanceof Reply) return (Reply) charged;
        if (bill != null) bill.paid = true;
        CardStore.Entry entry = (CardStore.Entry) charged;
        return new Reply(200, ok("billId", billId, "payId", request.text("paymentId"), "amount", String.valueOf(amount),
                "billType", request.text("billType"), "fromCardNumber", entry.card, "cmUUID", entry.reference,
                "doTime", entry.time, "operationResult", "0"));
    }

    private Reply topup(Request request) {
        String msisdn = request.text("msisdn");
        long amount = request.body.has("amount") ? request.body.get("amount").getAsLong() : 0;
        if (msisdn == null || !msisdn.matches("09\\d{9}") || amount <= 0)
            return new Reply(422, error("Top-up failed", "The mobile number or amount is not valid"));
        Object charged = charge(request, amount, "topup", msisdn);
        if (charged instanceof Reply) return (Reply) charged;
        CardStore.Entry entry = (CardStore.Entry) charged;
        return new Reply(200, ok("amount", amount, "cardNumber", entry.card, "cmUUID", entry.reference,
                "doTime", entry.time, "paymentStatus", "paid", "billId", msisdn));
    }

    /** Checks the card's expiry, CVV2 and PIN (or its dynamic PIN) and books the amount out: the entry, or the error reply. */
    private Object charge(Request request, long amount, String type, String counterpart) {
        CardStore.Card card = cards.card(request.text("cardNumber"));
        if (card == null || !card.active) return new Reply(404, error("Payment failed", "The card is not known"));
        if (!card.expiration.equals(CardHandler.decrypt(request.text("cardExpiration"))) || !card.cvv2.equals(CardHandler.decrypt(request.text("cvv2"))))
            return new Reply(422, error("Payment failed", "The card details are not valid"));
        if (!cards.checkPin(card, CardHandler.decrypt(request.text("pin"))))
            return new Reply(422, error("Payment failed", "The PIN is not valid"));
        if (card.balance < amount) return new Reply(422, error("Payment failed", "The balance is not enough"));
        return cards.book(card, -amount, type, type, counterpart);
    }
}
