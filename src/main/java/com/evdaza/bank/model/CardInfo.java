/*
 * A Parcelable value object for a saved card: id, holder-facing name, number, expiry parts, and
 * the issuer name, logo and card image that setBankView fills in. setBankView checks the given
 * number for a fixed list of six-digit substrings in order. The first match sets all three display
 * fields; if none matches, only the issuer name is set. writeToParcel and the Parcel constructor
 * move the same nine fields in the same order, so the object survives being passed between
 * screens.
 */
package com.evdaza.bank.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class CardInfo implements Parcelable {

	/**
	 * An int, so it defaults to 0 when unset. It is parceled with writeInt/readInt, unlike the
	 * string fields.
	 */
	private int cardId;
	private String fullYear;

	/**
	 * Year and month are strings, not numbers, so any leading zero such as "04" survives as given.
	 */
	private String expireYear;
	private String expireMonth;

	private String cardName;
	private String cardNumber;
	private String logo;
	private String imgCard;
	private String bankName;

	/**
	 * The no-argument constructor leaves every field null or 0; fields are filled through the
	 * setters.
	 */
	public CardInfo() {
	}

	public String getBankName() {
		return bankName;
	}

	public int getCardId() {
		return cardId;
	}

	public String getCardName() {
		return cardName;
	}

	public String getCardNumber() {
		return cardNumber;
	}


	public String getExpireMonth() {
		return expireMonth;
	}

	public String getExpireYear() {
		return expireYear;
	}

	public String getFullYear() {
		return fullYear;
	}

	public String getImgCard() {
		return imgCard;
	}

	public String getLogo() {
		return logo;
	}

	// Picks issuer name, logo and card image from the card number's prefix
	public void setBankView(String number) {

		// The test is String.contains, not startsWith, so a match can occur anywhere in the
		// string. For example, "6037991234567890" matches here only if "589463" appears nowhere in
		// it; otherwise it reaches the second branch. Because the first true branch wins, a number
		// that happens to contain two listed substrings takes the earlier one. Separators inside
		// the digits, as in "6037-99..", prevent a match. A null number throws a
		// NullPointerException. The number itself is not stored; cardNumber is only set by
		// setCardNumber.
		if (number.contains("589463")) {
			bankName="مؤسسه نمونه";
			logo = "https://cdn.example/images/own_cart_logo.png";
			imgCard = "https://cdn.example/images/cart_bank_own.png";
		} else if (number.contains("603799")) {
			// MelliCard
			bankName="بانک ملی ایران";
			logo = "https://cdn.example/images/bank_logo_melli.png";
			imgCard = "https://cdn.example/images/cart_bank_melli.png";
		} else if (number.contains("589210")) {
			// SepahCard
			bankName="بانک سپه";
			logo = "https://cdn.example/images/bank_logo_sepah.png";
			imgCard = "https://cdn.example/images/cart_sepah.png";
		} else if (number.contains("627648")) {
			// Tosee Saderat
			bankName="بانک توسعه صادرات";
			logo = "https://cdn.example/images/bank_logo_tosee.png";
			imgCard = "https://cdn.example/images/cart_bank_tosee_saderat.png";
		} else if (number.contains("627961")) {
			// SanatMadan
			bankName="بانک صنعت و معدن";
			logo = "https://cdn.example/images/bank_logo_sanat_madan.png";
			imgCard = "https://cdn.example/images/cart_sanaat_madan.png";
		} else if (number.contains("603770")) {
			// KeshAvarzi
			bankName="بانک کشاورزی";
			logo = "https://cdn.example/images/bank_logo_keshavarzi.png";
			imgCard = "https://cdn.example/images/cart_bank_keshavarzi.png";
		} else if (number.contains("628023")) {
			// Maskan
			bankName="بانک مسکن";
			logo = "https://cdn.example/images/bank_logo_maskan.png";
			imgCard = "https://cdn.example/images/cart_maskan.png";
		} else if (number.contains("627760")) {
			// Post Bank
			bankName="پست بانک ایران";
			logo = "https://cdn.example/images/bank_logo_post_bank.png";
			imgCard = "https://cdn.example/images/cart_post_bank.png";
		} else if (number.contains("502908")) {
			// Tosee Taavon
			bankName="بانک توسعه تعاون";
			// Both this branch and the 627648 branch above assign the same logo value, so those
			// two issuers show the same logo.
			logo = "https://cdn.example/images/bank_logo_tosee.png";
			imgCard = "https://cdn.example/images/cart_tosee_taavon.png";
		} else if (number.contains("627412")) {
			// Eghtesad Novin
			bankName="بانک اقتصاد نوین";
			logo = "https://cdn.example/images/bank_logo_eghtesad_novin.png";
			imgCard = "https://cdn.example/images/cart_eghtesad_novin.png";
		} else if (number.contains("622106")) {
			// Parsian
			bankName="بانک پارسیان";
			logo = "https://cdn.example/images/bank_logo_parsian.png";
			imgCard = "https://cdn.example/images/cart_parsian.png";
		} else if (number.contains("502229")) {
			// Pasargad
			bankName="بانک پاسارگاد";
			logo = "https://cdn.example/images/bank_logo_pasargad.png";
			imgCard = "https://cdn.example/images/cart_pasargad.png";
		} else if (number.contains("627488")) {
			// Karafarin
			bankName="بانک کارآفرین";
			logo = "https://cdn.example/images/bank_logo_karafarin.png";
			imgCard = "https://cdn.example/images/karafarin_bank_cart.png";
		} else if (number.contains("621986")) {
			// Saman
			bankName="بانک سامان";
			logo = "https://cdn.example/images/bank_logo_saman.png";
			imgCard = "https://cdn.example/images/cart_saman.png";
		} else if (number.contains("639346")) {
			// Sina
			bankName="بانک سینا";
			logo = "https://cdn.example/images/bank_logo_sina.png";
			imgCard = "https://cdn.example/images/cart_sina.png";
		} else if (number.contains("639607")) {
			// Sarmayeh
			bankName="بانک سرمایه";
			logo = "https://cdn.example/images/bank_logo_sarmaye.png";
			imgCard = "https://cdn.example/images/cart_sarmaye.png";
		} else if (number.contains("504706")) {
			// Shahr
			bankName="بانک شهر";
			logo = "https://cdn.example/images/bank_logo_shahr.png";
			imgCard = "https://cdn.example/images/cart_bank_shahr.png";
		} else if (number.contains("502938")) {
			// Dey
			bankName="بانک دی";
			logo = "https://cdn.example/images/bank_logo_dey.png";
			imgCard = "https://cdn.example/images/cart_dey.png";
		} else if (number.contains("603769")) {
			// Saderat
			bankName="بانک صادرات";
			logo = "https://cdn.example/images/bank_logo_saderat.png";
			imgCard = "https://cdn.example/images/cart_bank_saderat.png";
		} else if (number.contains("610433")) {
			// Mellat
			bankName="بانک ملت";
			logo = "https://cdn.example/images/bank_logo_mellat.png";
			imgCard = "https://cdn.example/images/cart_bank_mellat.png";
		} else if (number.contains("627353")) {
			// Tejarat
			bankName="بانک تجارت";
			logo = "https://cdn.example/images/bank_logo_tejarat.png";
			imgCard = "https://cdn.example/images/cart_tejarat.png";
		} else if (number.contains("627381")) {
			// Ansar
			bankName="بانک انصار";
			logo = "https://cdn.example/images/bank_logo_ansar.png";
			imgCard = "https://cdn.example/images/cart_bank_ansar.png";
		} else if (number.contains("639370")) {
			// Mehre Eghtesad
			bankName="بانک مهر اقتصاد";
			logo = "https://cdn.example/images/bank_logo_mehre_eghtesad.png";
			imgCard = "https://cdn.example/images/cart_mehr_eghtesad.png";
		} else if (number.contains("636949")) {
			// Hekmat Iranian
			bankName="بانک حکمت ایرانیان";
			logo = "https://cdn.example/images/bank_logo_hekmat.png";
			imgCard = "https://cdn.example/images/cart_hekmat_iranian.png";
		} else if (number.contains("505785")) {
			// Iran Zamin
			bankName="بانک ایران زمین";
			logo = "https://cdn.example/images/bank_logo_iran_zamin.png";
			imgCard = "https://cdn.example/images/cart_iranzamin.png";
		} else if (number.contains("639599")) {
			// Ghavamin
			bankName="بانک قوامین";
			logo = "https://cdn.example/images/bank_logo_ghavamin.png";
			imgCard = "https://cdn.example/images/cart_bank_ghavamin.png";
		} else if (number.contains("504172")) {
			// Resalat
			bankName="بانک رسالت";
			logo = "https://cdn.example/images/bank_logo_resalat.png";
			imgCard = "https://cdn.example/images/cart_bank_resalat.png";
		} else if (number.contains("505416")) {
			// Gardeshgari
			bankName="بانک گردشگری";
			logo = "https://cdn.example/images/bank_logo_gardeshgari.png";
			imgCard = "https://cdn.example/images/cart_bank_gardeshgari.png";
		} else {
			// Only the name is set on no match, so logo and imgCard keep whatever they held
			// before, null on a new object or the values from an earlier setBankView call.
			bankName="بانک ناشناخته";
		}

	}

	public void setCardId(int cardId) {
		this.cardId = cardId;
	}

	public void setCardName(String cardName) {
		this.cardName = cardName;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	public void setExpireMonth(String expireMonth) {
		this.expireMonth = expireMonth;
	}

	public void setExpireYear(String expireYear) {
		this.expireYear = expireYear;
	}

	public void setFullYear(String fullYear) {
		this.fullYear = fullYear;
	}

	public void setImgCard(String imgCard) {
		this.imgCard = imgCard;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}


	/**
	 * Returns 0 since the parcel holds only strings and an int, no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The write order must match the Parcel constructor exactly: expireYear, expireMonth, cardId,
	 * cardName, cardNumber, logo, imgCard, bankName, fullYear. Any change must be made in both places.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.expireYear);
		dest.writeString(this.expireMonth);
		dest.writeInt(this.cardId);
		dest.writeString(this.cardName);
		dest.writeString(this.cardNumber);
		dest.writeString(this.logo);
		dest.writeString(this.imgCard);
		dest.writeString(this.bankName);
		dest.writeString(this.fullYear);
	}


	/**
	 * Android uses this static CREATOR field to rebuild CardInfo objects and arrays from a Parcel.
	 */
	public static final Parcelable.Creator<CardInfo> CREATOR = new Parcelable.Creator<CardInfo>() {
		@Override
		public CardInfo createFromParcel(Parcel source) {
			return new CardInfo(source);
		}

		@Override
		public CardInfo[] newArray(int size) {
			return new CardInfo[size];
		}
	};


	/**
	 * The reads must stay in the same order as the writes in writeToParcel.
	 */
	protected CardInfo(Parcel in) {
		this.expireYear = in.readString();
		this.expireMonth = in.readString();
		this.cardId = in.readInt();
		this.cardName = in.readString();
		this.cardNumber = in.readString();
		this.logo = in.readString();
		this.imgCard = in.readString();
		// bankName, logo and imgCard are restored as stored and are not recomputed from the
		// number, so no setBankView call is needed after unparceling.
		this.bankName =  in.readString();
		this.fullYear = in.readString();
	}

}
