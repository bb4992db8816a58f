/*
 * Part of the REST API stand-in (see RestServer): the bank's own cards with their holders, secrets, accounts
 * and balances, the facilities (loans) paid by card, the dynamic PINs it has "sent by SMS", and the ledger of
 * every operation. Card endpoints (CardHandler, and the bill and top-up handlers) read and move money through it.
 */
package standin.rest;

import com.ibm.icu.text.SimpleDateFormat;
import com.ibm.icu.util.ULocale;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CardStore {
    /** One card of the bank: its number, holder, expiry ("yy/mm"), CVV2, PIN and account. */
    public static class Card {
        /** The id the app sends as "cardNumber" once the card is registered (api/card/add). */
        public final int id;
        public final String number, firstName, lastName, expiration, cvv2, pin, account, iban;
        public long balance;
        public boolean active = true;
        /** The mobile number of the customer the card is issued to (null for the charities' cards). */
        public String mobile;
        /** The dynamic PIN last sent for this card, valid for one operation. */
        String dynamicPin;

        Card(int id, String number, String firstName, String lastName, String expiration, String cvv2, String pin, String account, long balance) {
            this.id = id;
            this.number = number;
            this.firstName = firstName;
            this.lastName = lastName;
            this.expiration = expiration;
            this.cvv2 = cvv2;
            this.pin = pin;
            this.account = account;
            this.iban = "IR0601700000" + String.format("%014d", Long.parseLong(account.replace("-", "")));
            this.balance = balance;
        }
    }

    /**
     * One booked operation: the card it was made with, signed amount, kind, counterpart, reference, when it was
     * booked and that time in the Persian calendar ("yyyy/MM/dd HH:mm:ss"), as the receipts show it.
     */
    public static class Entry {
        public final String card, type, title, counterpart, reference, time;
        public final long amount;
        public final Date at;

        Entry(String card, long amount, String type, String title, String counterpart, String reference, Date at) {
            this.card = card;
            this.amount = amount;
            this.type = type;
            this.title = title;
            this.counterpart = counterpart;
            this.reference = reference;
            this.at = at;
            this.time = persian(at);
        }
    }

    private final SecureRandom random = new SecureRandom();
    public final Map<String, Card> cards = new LinkedHashMap<>();
    /**
     * Facilities by number: the prefix 58946380 that TransferCardFragment checks (the charity cards have
     * 58946370 or 58946318); a facility's balance is what is still due on it.
     */
    public final Map<String, Card> facilities = new LinkedHashMap<>();
    public final List<Entry> ledger = new ArrayList<>();

    public CardStore() {
        Card first = new Card(101, "6037991234561234", "علی", "رضایی", "05/08", "123", "1234", "0101-2233445-1", 0);
        Card second = new Card(102, "6037997654324321", "مریم", "احمدی", "06/11", "456", "4321", "0101-5566778-1", 0);
        first.mobile = "09121234567";
        second.mobile = "09127654321";
        add(first);
        add(second);
        facilities.put("5894638000000101", new Card(301, "5894638000000101", "علی", "رضایی", "", "", "", "0300-1000001-1", 50_000_000));
        book(first, 20_000_000, "deposit", "Salary", "payroll");
        book(first, -1_500_000, "purchase", "Shop purchase", "pos");
        book(first, 6_500_000, "deposit", "Cash deposit", "branch");
        book(second, 10_000_000, "deposit", "Salary", "payroll");
        book(second, -2_500_000, "purchase", "Shop purchase", "pos");
        book(second, 500_000, "deposit", "Cash deposit", "branch");
        String[][] charities = {
                {"5894637000066420", "موسسه خیریه محک"}, {"5894631850259730", "جمعیت هلال احمر"},
                {"5894637000004231", "مهرانه زنجان"}, {"5894631814266425", "موسسه خیریه کهریزک"},
                {"5894637000066651", "سازمان بهزیستی کشور"}, {"5894637000056553", "موسسه خیریه اشرف الانبیا"},
                {"5894637000069051", "بنیاد امور بیماری های خاص"}, {"5894637000066669", "ستاد مردمی رسیدگی به امور دیه"},
                {"5894637000048998", "انجمن حمایت از بیماران سرطانی (رضا)"},
                {"5894637000035540", "آسایشگاه معلولین و سالمندان کهریزیک"},
                {"5894637000067725", "کمک های مردمی کمیته امداد امام خمینی (ره)"}};
        int i = 1;
        for (String[] charity : charities)
            add(new Card(200 + i, charity[0], charity[1], "", "09/12", "000", "0000", "0200-" + (1000000 + i++) + "-1", 0));
    }

    private void add(Card card) {
        cards.put(card.number, card);
    }

    /** The card with this number or registered id, or null. */
    public Card card(String number) {
        if (number == null) return null;
        Card card = cards.get(number.replace("-", "").replace(" ", ""));
        if (card == null) for (Card c : cards.values()) if (String.valueOf(c.id).equals(number)) return c;
        return card;
    }

    /** The card whose number, IBAN or account number this is, or null. */
    public Card find(String number) {
        if (number == null) return null;
        String key = number.replace(" ", "").toUpperCase(Locale.ROOT);
        for (Card card : cards.values())
            if (card.number.equals(key.replace("-", "")) || card.iban.equals(key) || card.account.equals(key)
                    || card.account.replace("-", "").equals(key.replace("-", ""))) return card;
        return null;
    }

    /** Issues a new six-digit dynamic PIN for the card (the SMS the bank would send). */
    public String sendDynamicPin(Card card) {
        card.dynamicPin = String.format("%06d", random.nextInt(1_000_000));
        return card.dynamicPin;
    }

    /** The dynamic PIN last sent for the card number, as the customer reads it from the SMS. */
    public String dynamicPin(String number) {
        Card card = card(number);
        return card == null ? null : card.dynamicPin;
    }

    /** Whether pin is the card's PIN or its live dynamic PIN; a dynamic PIN is used up by the check. */
    public boolean checkPin(Card card, String pin) {
        if (pin == null) return false;
        if (pin.equals(card.dynamicPin)) {
            card.dynamicPin = null;
            return true;
        }
        return pin.equals(card.pin);
    }

    /** The time now in the Persian calendar, as the app shows the dates it is sent. */
    public String now() {
        return persian(new Date());
    }

    static String persian(Date time) {
        return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", new ULocale("en@calendar=persian")).format(time);
    }

    public String reference() {
        return String.format("%012d", (long) (random.nextDouble() * 1e12));
    }

    /** Books an operation on the card and returns the entry; amount is negative for money going out. */
    public Entry book(Card card, long amount, String type, String title, String counterpart) {
        Entry entry = new Entry(card.number, amount, type, title, counterpart, reference(), new Date());
        card.balance += amount;
        ledger.add(entry);
        return entry;
    }

    /** Pays amount from the card towards the facility, lowering what is due on it; returns the card's entry. */
    public Entry payFacility(Card from, Card facility, long amount) {
        facility.balance -= amount;
        return book(from, -amount, "card", "Facility payment", facility.number);
    }

    /** Moves amount from one card to another, booking both sides; returns the paying side's entry. */
    public Entry transfer(Card from, Card to, long amount, String type, String title) {
        Entry out = book(from, -amount, type, title, to.number);
        book(to, amount, "deposit", title, from.number);
        return out;
    }
}
