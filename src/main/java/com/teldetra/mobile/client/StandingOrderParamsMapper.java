/*
 * Maps a recurring transfer request into a gateway message keyed by RecurringTransferField. The
 * amount and accounts come from the nested transfer and the schedule values from the recurring
 * transfer itself. The mapper declares that a second-level password is required.
 */
package com.teldetra.mobile.client;

import app.common.ResponseEnvelope;
import app.common.TextUtils;
import com.teldetra.mobile.common.MessageBuilder;
import com.teldetra.mobile.common.OrdinalToStringConverter;
import com.teldetra.mobile.common.RecurringTransferField;

/**
 * <p>این کلاس مسئول مپ کردن اطلاعات ارائه شده واسط کاربر به کلاس‌های درگاه
 * گذاری برای اجرای درخواست می‌باشد.</p>
 */
public class StandingOrderParamsMapper extends BaseRequestBuilder {

    @Override
    protected MessageBuilder newMessageBuilder() {
        return new MessageBuilder<RecurringTransferField>(RecurringTransferField.class);
    }

    @Override
    protected MessageBuilder fillBuilder(final ResponseEnvelope request, MessageBuilder builder) {

        // Both getRecurringTransfer and its getTransfer must return non-null, or the calls below
        // throw NullPointerException.
        RecurringTransferRequest req = (RecurringTransferRequest) request.getBody();
        builder.put(RecurringTransferField.AMOUNT, req.getRecurringTransfer().getTransfer().getAmount());
        builder.put(RecurringTransferField.DEST_ACCOUNT, TextUtils.removeSeparators(req.getRecurringTransfer().getTransfer().getDestinationAccountNo()));
        // The frequency goes through the shared OrdinalToStringConverter. The remaining count is
        // sent as the installment count, and the description value is sent as the payment start
        // date.
        builder.put(RecurringTransferField.FREQUENCY, OrdinalToStringConverter.getInstance().convert(req.getRecurringTransfer().getFrequency()));
        builder.put(RecurringTransferField.INSTALLMENT_COUNT, req.getRecurringTransfer().getRemaining());
        builder.put(RecurringTransferField.PAYMENT_START_DATE, req.getRecurringTransfer().getDescription());
        builder.put(RecurringTransferField.SRC_ACCOUNT, TextUtils.removeSeparators(req.getRecurringTransfer().getTransfer().getSourceAccount()));
        return builder;
    }

    @Override
    protected boolean isSecondLevelPasswordRequired() {
        return true;
    }

}
