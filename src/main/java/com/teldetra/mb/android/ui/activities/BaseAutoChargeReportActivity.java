/*
 * Base for auto-charge report screens. readPassPhrase clears the cached registrations, raises the
 * shared reloadPending flag and sends an inquiry. navigateBack reads the registrations from the
 * response stored on FlowRegistry's payment flow. onNewIntent forwards each new intent to the
 * subclass's deliverResult.
 */
package com.teldetra.mb.android.ui.activities;

import android.content.Intent;
import android.util.Log;

import app.messages.FlowRegistry;

import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mobile.client.CustomerProfile;
import com.teldetra.mobile.client.TopupAutoChargeInquiry;
import com.teldetra.mobile.client.TopupAutoChargeRegisterInquiryResponse;

import java.sql.SQLException;
import java.util.List;

public abstract class BaseAutoChargeReportActivity extends BaseSuggestionAwareActivity {

    /**
     * Static, so one value is shared by every instance. readPassPhrase sets it to true, and
     * nothing here clears it.
     */
    public static boolean reloadPending;

    private final String logTag = BaseAutoChargeReportActivity.class.getName();

    protected List<CustomerProfile> reports;

    /**
     * reports must be set before a reload; a null list throws NullPointerException, which the
     * generic catch in readPassPhrase reports.
     */
    private void logoutIfSessionExpired() throws SQLException {
        this.reports.clear();
    }

    public List<CustomerProfile> navigateBack() {
        // The cast assumes the payment flow's stored response is an auto-charge inquiry response.
        return ((TopupAutoChargeRegisterInquiryResponse) FlowRegistry.getInstance().getPaymentFlow().getResponseMessage()).getRegistrations();
    }

    public void readPassPhrase() {
        try {
            reloadPending = true;
            logoutIfSessionExpired();
            setDialogShowing(true);
            final TopupAutoChargeInquiry request = new TopupAutoChargeInquiry();
            MobileBankingService.getInstance(this).requestTopupAutoChargeInquiry(this, request);
        } catch (final SQLException e) {
            Log.e(this.logTag, e.getMessage());
        } catch (final Exception e) {
            DialogManager.getInstance().showExceptionDialog(this, e);
        } finally {
            setDialogShowing(false);
        }
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        deliverResult(intent);
    }

    @Override
    public abstract void deliverResult(final Intent intent);


}
