/*
 * Holds the values of one card operation (password, CVV2, amount, destination card and name, type,
 * card name and a CardInfo) and carries them between Android components as a Parcelable. Only
 * setAmount changes its input; every other setter stores the value as given.
 */
package com.evdaza.bank.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.evdaza.bank.helper.ThousandsSeparatorWatcher;

@Keep
public class CardVm implements Parcelable {
    /**
     * The Parcelable framework uses this to rebuild a CardVm through the protected Parcel
     * constructor and to allocate typed arrays.
     */
    public static final Creator<CardVm> CREATOR = new Creator<CardVm>() {
        @Override
        public CardVm createFromParcel(Parcel in) {
            return new CardVm(in);
        }

        @Override
        public CardVm[] newArray(int size) {
            return new CardVm[size];
        }
    };
    private String password, cvv2, amount, destinationCard, destinationName, type, cardName;
    private CardInfo cardInfo;

    public CardVm() {
    }

    public String getAmount() {
        return amount;
    }

    public CardInfo getCardInfo() {
        return cardInfo;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCvv2() {
        return cvv2;
    }

    public String getDestinationCard() {
        return destinationCard;
    }

    public String getDestinationName() {
        return destinationName;
    }

    public String getPassword() {
        return password;
    }

    public String getType() {
        return type;
    }

    /**
     * Passes the input through ThousandsSeparatorWatcher.toEnglishDigits, then removes every
     * U+066C Arabic thousands separator, so the stored amount has no such grouping marks.
     */
    public void setAmount(String amount) {
        this.amount = ThousandsSeparatorWatcher.toEnglishDigits(amount).replace("\u066c", "");
    }

    public void setCardInfo(CardInfo cardInfo) {
        this.cardInfo = cardInfo;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCvv2(String cvv2) {
        this.cvv2 = cvv2;
    }

    public void setDestinationCard(String destinationCard) {
        this.destinationCard = destinationCard;
    }

    public void setDestinationName(String destinationName) {
        this.destinationName = destinationName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order is password, cvv2, amount, destinationCard, destinationName, type,
        // cardName, cardInfo, and the Parcel constructor reads in exactly this order. Changing one
        // side alone shifts every later field.
        parcel.writeString(password);
        parcel.writeString(cvv2);
        parcel.writeString(amount);
        parcel.writeString(destinationCard);
        parcel.writeString(destinationName);
        parcel.writeString(type);
        parcel.writeString(cardName);
        parcel.writeParcelable(cardInfo, i);
    }

    /**
     * Assigns fields directly without going through setAmount, so amount keeps the form it had
     * when it was written. cardInfo is read with CardInfo's class loader so that its class can be
     * resolved.
     */
    protected CardVm(Parcel in) {
        password = in.readString();
        cvv2 = in.readString();
        amount = in.readString();
        destinationCard = in.readString();
        destinationName = in.readString();
        type = in.readString();
        cardName = in.readString();
        cardInfo = in.readParcelable(CardInfo.class.getClassLoader());
    }
}
