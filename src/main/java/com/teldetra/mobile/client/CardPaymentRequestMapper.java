/*
 * Builds an outgoing card-withdrawal message from a CardlessXferAddRequest body. newMessageBuilder
 * supplies a builder laid out by CardWithdrawField, and fillBuilder copies the amount, card and
 * account values into it, stripping separators from several of them. It then adds the current
 * local time, the server key value and the client mobile number.
 */
package com.teldetra.mobile.client;

import java.util.Date;

import com.teldetra.mobile.common.CardWithdrawField;
import com.teldetra.mobile.common.MessageBuilder;

import app.common.ResponseEnvelope;
import app.common.TextUtils;

public class CardPaymentRequestMapper extends BaseRequestBuilder {

	@Override
	protected MessageBuilder newMessageBuilder() {
		return new MessageBuilder(CardWithdrawField.class);
	}

	@Override
	protected MessageBuilder fillBuilder(ResponseEnvelope requestEnvelope, MessageBuilder msg) {
		// The envelope body must be a CardlessXferAddRequest; any other type makes this cast throw
		// ClassCastException.
		CardlessXferAddRequest request = (CardlessXferAddRequest) requestEnvelope.getBody();
		
		// The card selection and its amount and card info must be non-null, since every put below
		// reads through them.
		msg.put(CardWithdrawField.AMOUNT, request.getCardSelection().getAmountInfo().getAmount());
		msg.put((Enum) CardWithdrawField.CVV2,
				(Object) TextUtils.removeSeparators(request.getCardSelection().getCardInfo().getToken()));
		msg.put((Enum) CardWithdrawField.PIN2,
				(Object) TextUtils.removeSeparators(request.getCardSelection().getCardInfo().getUserId()));
		msg.put((Enum) CardWithdrawField.EXPIRY_DATE,
				(Object) request.getCardSelection().getCardInfo().getSession().toCodeString());
		msg.put((Enum) CardWithdrawField.SOURCE_CARD,
				(Object) TextUtils.removeSeparators(request.getCardSelection().getAmountInfo().getSourceAccount()));
		// The current time is formatted as yyMMddHHmmss, two digits each for year, month, day,
		// hour, minute and second, giving twelve digits in all.
		msg.put((Enum) CardWithdrawField.LOCAL_TRANSACTION_DATE_TIME, 
				(Object) com.teldetra.mobile.common.DateUtils.formatDate(new Date(), "yyMMddHHmmss"));
		msg.put((Enum) CardWithdrawField.SOURCE_ACCOUNT,
				(Object) TextUtils.removeSeparators(request.getCardSelection().getAmountInfo().getSourceAccountNumber()));
		msg.put((Enum) CardWithdrawField.WITHDRAWAL_CREDENTIAL, (Object) request.getServerKeyValue());
		msg.put((Enum) CardWithdrawField.TARGET_CUSTOMER_CONTACT, (Object) request.getClientMobile());
		
		return msg;
	}
}
