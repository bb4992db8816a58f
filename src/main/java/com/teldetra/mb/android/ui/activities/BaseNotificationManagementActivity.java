/*
 * Base for screens that change a notification setting. initTypeSpinner fills the type choice, and
 * showConfirmationDialog opens a second-password dialog. Its confirm button, after a non-empty
 * check, calls submitNotificationRequest. That method packs the selected source, period, enabled
 * flag and description into a SvcNotificationModRequest and sends it through MobileBankingService.
 * showRequestResult parses the reply for a request id and shows either an error text or a
 * confirmation whose button opens the profile management tab. Subclasses supply the dialog view
 * and the description text.
 */
package com.teldetra.mb.android.ui.activities;

import app.common.AbstractStatusData;
import app.common.ServiceError;
import app.messages.RequestType;

import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import com.mobsandgeeks.saripaar.annotation.Required;
import com.mobsandgeeks.saripaar.annotation.SpinnerRequired;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.ui.adapters.CustomSpinner;
import com.teldetra.mb.android.ui.adapters.PersianArrayAdapter;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mb.android.ui.util.PropertiesCache;
import com.teldetra.mb.android.ui.util.SecondPasswordDialogUtils;
import com.teldetra.mobile.client.AuthenticationRequest;
import com.teldetra.mobile.client.Period;
import com.teldetra.mobile.client.SerializableResponse;
import com.teldetra.mobile.client.SvcNotificationModRequest;

public abstract class BaseNotificationManagementActivity extends BaseAccountAwareActivity
{

    /**
     * Bound in showConfirmationDialog to the password box inside the dialog view, and read when
     * the request is submitted.
     */
    @Required(messageResId = R.string.validation_required, order = 1)
    protected EditText dialogEditText;

    /**
     * Position 1 of this spinner marks the notification as disabled (see
     * submitNotificationRequest).
     */
    @SpinnerRequired(messageResId = R.string.validation_select_account, order = 1)
    protected CustomSpinner typeSpinner;


    /**
     * Subclasses supply the text used as the notification description.
     */
    protected abstract String logoutIfSessionExpired();

    /**
     * Subclasses return the view shown inside the second-password dialog, and the password field
     * is looked up in it.
     */
    public abstract View initActionBarView();

    /**
     * Builds the confirmation text: a message, a blank line, a description label, three spaces,
     * then the request UUID from the reply.
     */
    private String buildResultMessage(AbstractStatusData reportData)
    {
        StringBuilder sb = new StringBuilder();
        sb.append(getTranslatedString(R.string.label_notification_submit_result_message));
        sb.append("\n\n");
        sb.append(getTranslatedString(R.string.label_notification_submit_result_message_description));
        sb.append("   ");
        sb.append(reportData.getRequestUUID());
        return sb.toString();
    }

    protected void submitNotificationRequest(Period period)
    {
        try
        {
            SvcNotificationModRequest data = new SvcNotificationModRequest();

            SerializableResponse response = new SerializableResponse();

            // The selected position minus one is used as the list index, so position 1 maps to the
            // first entry.
            AuthenticationRequest selectedSourceInfo = navigateBack().get(readPassPhrase().getSelectedItemPosition() - 1);

            response.setSourceInfo(selectedSourceInfo);
            response.setPeriod(period);
            // Enabled unless position 1 is selected. Position 2 gives true, position 1 gives
            // false, and a null spinner also gives false.
            response.setEnabled(typeSpinner != null && typeSpinner.getSelectedItemPosition() != 1);
            response.setDescription(logoutIfSessionExpired());

            data.setNotification(response);

            MobileBankingService
                    .getInstance(this)
                    .requestNotificationSetting(data, dialogEditText.getText().toString(), RequestType.NOTIFICATION_MOD);
        }
        catch (Exception e)
        {
            Log.d(className, e.getMessage(), e);
            DialogManager.getInstance().showExceptionDialog(this, e);
        }
    }

    protected void showRequestResult(String requestId)
    {
        try
        {
            // Parses the reply for the given request id. Any status code other than SUCCESS counts
            // as an error.
            AbstractStatusData reportData = MobileBankingService.getInstance(this).parseNotificationMod(requestId);

            if (!reportData.getStatus().getCode().equals(ServiceError.SUCCESS.getCode()))
            {
                // Prefers a message from the properties under "messages." plus the status name,
                // for example "messages.X" for status X. It falls back to the status description
                // when that key is missing.
                String errorMessage = (PropertiesCache.getFifthProperties(this).get(
                        "messages." + reportData.getStatus().getName()) != null) ? PropertiesCache
                        .getFifthProperties(this).getProperty("messages." + reportData.getStatus().getName()) : reportData.getStatus()
                        .getDescription();
                DialogManager.getInstance().showErrorDialog(this, errorMessage);
            }
            else
            {
                String message = getTranslatedString(R.string.label_notification_submit_result);
                String title = buildResultMessage(reportData);
                DialogInterface.OnClickListener successListener = new DialogInterface.OnClickListener()
                {
                    // The success button switches the hosting HomeTabWidget to its profile
                    // management tab, so this screen must be running inside that widget.
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        ((HomeTabWidget) getParent()).showProfileManagementTab();
                    }
                };
                DialogManager.getInstance().showConfirmDialog(this, message, title, successListener);
            }
        }
        catch (Exception e)
        {
            Log.d(className, e.getMessage(), e);
            DialogManager.getInstance().showExceptionDialog(this, e);
        }
    }

    /**
     * Fills the spinner with the translated notification type values. The prompt shows when the
     * list opens.
     */
    protected void initTypeSpinner(int resourceId)
    {
        typeSpinner = (CustomSpinner) findViewById(resourceId);
        String[] strings = getTranslatedStringArray(R.array.array_preference_notify_transactions_values);
        ArrayAdapter<String> statusAdapter = new PersianArrayAdapter<String>(this,
                                                                             android.R.layout.simple_spinner_item, strings);
        statusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        typeSpinner.setAdapter(statusAdapter);
        typeSpinner.setPromptId(R.string.label_select_notification_type);
    }


    protected void showConfirmationDialog(final Period period, int passLabelResId)
    {
        View initActionBarView = initActionBarView();
        // passLabelResId is used both to find the password box in the dialog view and as an
        // argument to showDialog.
        dialogEditText = (EditText) initActionBarView.findViewById(passLabelResId);

        DialogInterface.OnClickListener confirmClickListener = new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // An empty password keeps the request from being sent.
                if (validateNotEmpty(dialogEditText))
                {
                    submitNotificationRequest(period);
                }
            }
        };

        DialogInterface.OnClickListener cancelClickListener = new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        };

        SecondPasswordDialogUtils.getInstance()
                .showDialog(this, initActionBarView, passLabelResId,
                            getTranslatedString(R.string.dialog_button_confirm),
                            getTranslatedString(R.string.dialog_button_cancel), confirmClickListener,
                            cancelClickListener, false);
    }
}
