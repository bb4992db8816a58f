/*
 * Lists the user's access parameters, one row each with the parameter text and a delete button.
 * Tapping a row opens the edit tab of HomeTabWidget for that parameter. Tapping delete opens a
 * second-password dialog, whose message depends on whether the row is the only one left.
 * Confirming with non-blank input records the parameter in
 * AccessParamListActivity.currentParameter and sends a delete request through
 * MobileBankingService. An exception raised while building or sending that request is logged and
 * shown in an error dialog.
 */
package com.teldetra.mb.android.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.AccessParameter;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.ui.activities.AccessParamListActivity;
import com.teldetra.mb.android.ui.activities.HomeTabWidget;
import com.teldetra.mb.android.ui.components.TextFormatter;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mb.android.ui.util.SecondPasswordDialogUtils;
import com.teldetra.mobile.client.LoginCredentials;

import app.common.AuthType;
import app.database.SessionManager;

public class AccessParamAdapter extends CommonArrayAdapter {
    private static final String TAG = AccessParamAdapter.class.getName();
    public static final String CAN_NOT_DELETE_ERROR_KEY = "messages.CAN_NOT_DELETE_ERROR";

    private Context context;
    private int itemResource;
    /**
     * Read directly by index in getView; its length also decides which message the delete dialog
     * shows.
     */
    private Object[] items;

    public AccessParamAdapter(Context context, int itemResource, Object[] items) {
        super(context, itemResource, items);
        this.context = context;
        this.itemResource = itemResource;
        this.items = items;
    }

    /**
     * Starts HomeTabWidget with the parameter and the "accessParamEdit" tab name as extras;
     * FLAG_ACTIVITY_SINGLE_TOP lets a HomeTabWidget already on top of the task receive the intent
     * instead of a new copy being stacked.
     */
    private void openEditor(View view, String parameter) {
        Intent intent = new Intent();
        intent.setClass(view.getContext(), HomeTabWidget.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("com.example.android.apis.os.SMS_MESSAGE", String.valueOf(parameter));
        intent.putExtra("tab", "accessParamEdit");
        view.getContext().startActivity(intent);
        // The view's context must be an Activity, or this cast throws; when that activity is
        // hosted by a HomeTabWidget parent, the edit tab is also switched directly.
        Activity activity = (Activity) view.getContext();
        Activity parent = activity.getParent();
        if (parent instanceof HomeTabWidget) {
            ((HomeTabWidget) parent).showAccessParamEditTab();
        }
    }

    /**
     * A new row is inflated on every call and convertView is never reused, so the listeners of
     * each row capture their own AccessParameter.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View listItemView = inflater.inflate(itemResource, parent, false);

        TextView labelView = (TextView) listItemView.findViewById(R.id.drawer_row_label);
        final AccessParameter parameter = (AccessParameter) items[position];
        labelView.setText(parameter.getAccessParameter());

        ImageButton deleteBtn = (ImageButton) listItemView.findViewById(R.id.delete_drawer_row_btn);
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // items.length == 1 marks the only remaining parameter, so the dialog shows
                // delete_last_parameter instead of the question that names the parameter.
                showEditDialog(v, parameter.getAccessParameter(), items.length == 1);
            }
        });
        listItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openEditor(v, parameter.getAccessParameter());
            }
        });

        return listItemView;
    }

    private String getResourceString(View view, int relatedId) {
        return TextFormatter.formatText(view.getResources().getString(relatedId));
    }

    /**
     * For a row that is not the last, the message is access_parameter, a space, the parameter, a
     * space and question_sentence, so "P1" gives "<access_parameter> P1 <question_sentence>"; both
     * texts go through TextFormatter.formatText.
     */
    private View buildDialogView(View view, String parameter, boolean lastItem) {
        String message = null;
        if (lastItem) {
            message = getResourceString(view, R.string.delete_last_parameter);
        } else {
            String ap = getResourceString(view, R.string.access_parameter) + " " + parameter + " ";
            message = ap + getResourceString(view, R.string.question_sentence);
        }


        LayoutInflater inflater = (LayoutInflater) view.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.second_password, null);
        TextView hintView = (TextView) dialogView.findViewById(R.id.otp_hint);
        hintView.setText(getAuthHint(view));
        TextView messageView = (TextView) dialogView.findViewById(R.id.second_password_message);
        messageView.setText(message);
        return dialogView;
    }

    /**
     * The title and cancel label come from the adapter's context, while the texts inside the
     * dialog come from the clicked view's resources. Cancel only dismisses. OK sends nothing when
     * isInputValid rejects blank input; that check has already shown its own error dialog.
     */
    private void showEditDialog(final View view, final String parameter, boolean lastItem) {
        final View dialogView = buildDialogView(view, parameter, lastItem);

        DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int id) {
                EditText passwordTxt = (EditText) dialogView.findViewById(R.id.second_password_input);
                if (isInputValid(passwordTxt)) {
                    String secondPassword = passwordTxt.getText().toString();
                    // Set before removeAccessParam runs, so the value is already in place when the
                    // delete request is issued.
                    AccessParamListActivity.currentParameter = parameter;
                    removeAccessParam(view, parameter, secondPassword);
                }
            }
        };

        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };

        SecondPasswordDialogUtils.getInstance().showDialog(context,
                dialogView,
                R.id.second_password_input,
                context.getString(R.string.delete_access_parameter_title),
                context.getString(R.string.text_cancel),
                okListener,
                cancelListener,
                false);
    }

    /**
     * buildRequest runs inside the try. A failure there, such as substring(1) throwing on an empty
     * parameter, reaches the same log and error dialog as a service failure.
     */
    private void removeAccessParam(View view, String parameter, String secondPassword) {
        try {
            MobileBankingService service = MobileBankingService.getInstance(view.getContext());
            service.requestAccessParamDelete(view.getContext(),
                    secondPassword,
                    buildRequest(view, parameter));
        } catch (Exception e) {
            Log.d(TAG, e.getMessage(), e);
            DialogManager.getInstance().showErrorDialog(view.getContext(), e.getMessage());
        }
    }

    private LoginCredentials buildRequest(View view, String parameter) {
        LoginCredentials credentials = new LoginCredentials();
        // Drops the first character of the parameter, so "A123" becomes "123", and a one-character
        // parameter gives an empty username.
        credentials.setUsername(parameter.substring(1));
        return credentials;
    }

    /**
     * Returns second_password_dialog_hint_text only when the session's request data is
     * AuthType.OTP; any other value, null included, gives a single space.
     */
    private String getAuthHint(View view) {
        SessionManager sessionManager = SessionManager.getInstance();
        final boolean oneTimePassAuthentication = sessionManager.getRequestData() == AuthType.OTP;
        final String authHint = oneTimePassAuthentication
                ? getResourceString(view, R.string.second_password_dialog_hint_text) : " ";
        return authHint;
    }

}
