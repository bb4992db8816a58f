/*
 * Describes one tile of the app's service menus. Gson maps the server's JSON keys onto the fields,
 * and static factories build fixed menus locally. In the factory-built entries, tagName carries
 * the fully qualified class name of the fragment to open, imageUrl the icon address and carduse a
 * "true" or "false" text flag. When several entries open the same fragment, pageState, set through
 * setState(String), tells them apart. Each factory builds a new ArrayList on every call, so a
 * caller that edits its list does not affect later calls.
 */
package com.evdaza.bank.model;

import app.balance.BalanceFragment4;
import app.balance.BillInfoFragment;
import app.balance.BillPayFragment;
import app.balance.BillServicesFragment;
import app.balance.CharityTransferFragment;
import app.balance.CheckAuthenticationFragment;
import app.balance.CheckServicesFragment;
import app.balance.InsuranceServicesFragment;
import app.balance.LastThreeFragment2;
import app.balance.MobileBillFragment;
import app.balance.PhoneBillFragment;
import app.balance.TopupFragment;
import app.balance.TransactionListFragment;
import app.balance.TransferCardFragment;
import app.balance.TransferListFragment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class MenuInfo {
    @Expose
    @SerializedName("url")
    private String url;
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * state is only written by setState(int); the String overload of setState writes pageState
     * instead.
     */
    @Expose
    @SerializedName("state")
    private int state;
    @Expose
    @SerializedName("icon")
    private String icon;
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("title")
    private String title;
    /**
     * In every factory here this holds a value from Class.getName(), such as the full name of
     * PhoneBillFragment, not a display tag.
     */
    @Expose
    @SerializedName("tagName")
    private String tagName;
    @Expose
    @SerializedName("imageUrl")
    private String imageUrl;
    /**
     * pageState separates entries that share one tagName; getCheckMenu sets it to values such as
     * "checkRegister" so the single target fragment can tell which flow was picked.
     */
    @Expose
    @SerializedName("pageState")
    private String pageState;
    /**
     * Kept as the text "true" or "false" rather than a boolean; across all the factories only the
     * sheba entry in getItems gets "false".
     */
    @Expose
    @SerializedName("carduse")
    private String carduse;

    /**
     * The accessor pair is named CardUse but reads and writes the carduse field, whose JSON key is
     * "carduse".
     */
    public String getCardUse() {
        return carduse;
    }

    public void setCardUse(String carduse) {
        this.carduse = carduse;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getPageState() {
        return pageState;
    }

    public void setPageState(String pageState) {
        this.pageState = pageState;
    }

    /**
     * Sets only title, id and tagName. url, name, icon, imageUrl, pageState and carduse stay null,
     * and state stays 0.
     */
    public MenuInfo(String title, int id, String tagName) {
        this.title = title;
        this.tagName = tagName;
        this.id = id;
    }

    /**
     * Used by the URL-icon menus. id and state stay 0, and url, name, icon and pageState stay null
     * until set.
     */
    public MenuInfo(String title, String tagName, String imageUrl,String carduse) {
        this.title = title;
        this.tagName = tagName;
        this.imageUrl = imageUrl;
        this.carduse=carduse;
    }

    /**
     * Overload resolution picks by argument type: a String lands in pageState, an int in state, so
     * setState("checkRegister") leaves state at 0.
     */
    public void setState(String insuranceState) {
        this.pageState = insuranceState;
    }

    /**
     * Builds six entries. Electricity, gas and water all carry BillInfoFragment as tagName, so
     * only their titles and image URLs differ. The last entry opens BillPayFragment.
     */
    public static ArrayList<MenuInfo> getBillMenu() {
        ArrayList<MenuInfo> arrayList = new ArrayList<>();
        MenuInfo landLine = new MenuInfo("قبض تلفن ثابت",
                PhoneBillFragment.class.getName(), "https://cdn.example/images/phone_bill.png","true");
        MenuInfo mobile = new MenuInfo("قبض موبایل", MobileBillFragment.class.getName(), "https://cdn.example/images/mobile_bill.png","true");
        MenuInfo tavanir = new MenuInfo("قبض برق"
                , BillInfoFragment.class.getName(), "https://cdn.example/images/tavanir_icon_logo.png","true");
        MenuInfo gas = new MenuInfo("قبض گاز"
                , BillInfoFragment.class.getName(), "https://cdn.example/images/gas_bill.png","true");
        MenuInfo water = new MenuInfo("قبض آب"
                , BillInfoFragment.class.getName(), "https://cdn.example/images/bill_abfa.png","true");
        MenuInfo billWithBill = new MenuInfo("پرداخت قبض"
                , BillPayFragment.class.getName(), "https://cdn.example/images/payBillWithBill.png","true");
        arrayList.add(landLine);
        arrayList.add(mobile);
        arrayList.add(tavanir);
        arrayList.add(gas);
        arrayList.add(water);
        arrayList.add(billWithBill);
        return arrayList;
    }

    /**
     * Uses the three-argument constructor, so imageUrl and carduse stay null. The id is the icon's
     * drawable, which MenuIconAdapter shows, and tagName names PhoneBillFragment.
     */
    public static ArrayList<MenuInfo> getInsurance() {
        ArrayList<MenuInfo> arrayList = new ArrayList<>();
        MenuInfo insurance = new MenuInfo("پرداخت حق بیمه", com.evdaza.preLogin.R.drawable.insurance, PhoneBillFragment.class.getName());
        arrayList.add(insurance);
        return arrayList;
    }

    /**
     * Builds five entries that all open CheckAuthenticationFragment. Each is given a distinct
     * pageState right after construction, and that pageState is the only field besides title and
     * imageUrl that tells the flows apart.
     */
    public static ArrayList<MenuInfo> getCheckMenu() {
        ArrayList<MenuInfo> arrayList = new ArrayList<>();
        MenuInfo checkBalanceReceiver = new MenuInfo("استعلام دریافت کننده چک",
                CheckAuthenticationFragment.class.getName(), "https://cdn.example/images/receiverInquiryCheque.png","true");
        // Each setState call here must follow its own constructor call, since the four-argument
        // constructor leaves pageState null.
        checkBalanceReceiver.setState("checkBalanceState");
        MenuInfo checkRegister = new MenuInfo("ثبت چک  توسط صادر کننده",
                CheckAuthenticationFragment.class.getName(), "https://cdn.example/images/registerCheque.png","true");
        checkRegister.setState("checkRegister");
        MenuInfo checKSayadConfirm = new MenuInfo("تایید دریافت چک صیادی",
                CheckAuthenticationFragment.class.getName(), "https://cdn.example/images/acceptCheque.png","true");
        checKSayadConfirm.setState("checkConfirm");
        MenuInfo checkTransfer = new MenuInfo("انتقال چک صیادی",
                CheckAuthenticationFragment.class.getName(), "https://cdn.example/images/transferCheque.png","true");
        checkTransfer.setState("checkTransfer");
        MenuInfo checkBalanceExporter = new MenuInfo("استعلام صادر کننده چک ",
                CheckAuthenticationFragment.class.getName(), "https://cdn.example/images/registerInquiryCheque.png","true");
        checkBalanceExporter.setState("checkBalanceExporter");
        arrayList.add(checkBalanceReceiver);
        arrayList.add(checkRegister);
        arrayList.add(checKSayadConfirm);
        arrayList.add(checkTransfer);
        arrayList.add(checkBalanceExporter);
        return arrayList;
    }

    /**
     * The returned list holds eight entries, in the order of the add calls below: transfer,
     * top-up, bills, insurance services, balance, installments, sheba and charity.
     */
    public static ArrayList<MenuInfo> getItems() {
        ArrayList<MenuInfo> arrayList = new ArrayList<>();
        MenuInfo evdazaTransfer = new MenuInfo("کارت به کارت",
                TransferCardFragment.class.getName(), "https://cdn.example/images/transfer.png","true");
        MenuInfo topup = new MenuInfo("خرید شارژ"
                , TopupFragment.class.getName(), "https://cdn.example/images/topup.png","true");

        MenuInfo query = new MenuInfo("استعلام و پرداخت قبوض",
                BillServicesFragment.class.getName(), "https://cdn.example/images/ghabz.png","true");

        MenuInfo insurance = new MenuInfo("خدمات تامین اجتماعی",
                InsuranceServicesFragment.class.getName(), "https://cdn.example/images/insurance.png","true");

        MenuInfo balance = new MenuInfo("موجودی"
                , BalanceFragment4.class.getName(), "https://cdn.example/images/balance.png","true");

        // Installment payment reuses TransferCardFragment, the same tagName as card-to-card, so
        // the two entries differ only in title and image URL.
        MenuInfo eqsat = new MenuInfo("پرداخت اقساط تسهیلات",
                TransferCardFragment.class.getName(), "https://cdn.example/images/facilitie_payment.png","true");
        // The only factory entry whose carduse is "false"; it opens TransferListFragment.
        MenuInfo sheba = new MenuInfo("دریافت کد شبا",
                TransferListFragment.class.getName(), "https://cdn.example/images/sheba.png","false");
        MenuInfo charity = new MenuInfo("نیکوکاری",
                CharityTransferFragment.class.getName(), "https://cdn.example/images/charity.png","true");
        MenuInfo lastTransactions = new MenuInfo("تاریخچه تراکنش",
                TransactionListFragment.class.getName(), "https://cdn.example/images/last_transaction.png","true");
        MenuInfo avhdancedLastTransaction = new MenuInfo("سه گردش آخر حساب",
                LastThreeFragment2.class.getName(), "https://cdn.example/images/sheba.png","true");
        MenuInfo check = new MenuInfo("چک صیادی",
                CheckServicesFragment.class.getName(), "https://cdn.example/images/sheba.png","true");

        // The list order follows these add calls, so reordering them reorders the menu list.
        arrayList.add(evdazaTransfer);
        arrayList.add(topup);
        arrayList.add(query);
        arrayList.add(insurance);
        arrayList.add(balance);
        arrayList.add(eqsat);
        arrayList.add(sheba);
        arrayList.add(charity);
        return arrayList;

    }
}
