/*
 * Screen for a cheque inquiry by a 16-character id. The id can be typed or filled from a QR scan,
 * and the submit button runs the validator over it. Scanning first checks the CAMERA permission,
 * asked through the parent activity when there is one. It then starts an external scanner intent
 * with request code 0, and the first 16-digit numeric line of the result goes into the id field.
 * navigateBack returns a response built from fixed values. The back and next buttons return to the
 * Pichack menu tab when the screen is hosted in HomeTabWidget.
 */
package com.teldetra.mb.android.ui.activities;

import app.common.TextUtils;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.mobsandgeeks.saripaar.annotation.Required;
import com.mobsandgeeks.saripaar.annotation.TextRule;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.ui.components.CustEditText;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mobile.client.ChequeStatus;
import com.teldetra.mobile.client.PersonType;
import com.teldetra.mobile.client.Payee;
import com.teldetra.mobile.client.PichackChequeInquiryByHolderResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.StringTokenizer;

public class BasePichackSayadIdInquiryActivity extends AbstractActivity
{

    /**
     * Required is checked first (order 1), then the exact-length rule (order 2), so an empty field
     * reports the required message, not the length message.
     */
    @Required(messageResId = R.string.validation_required, order = 1)
    @TextRule(maxLength = 16, minLength = 16, order = 2, messageResId = R.string.validation_incorrect_idcode)
    protected CustEditText idCodeField;

    /**
     * Builds a holder list with the same Payee object added twice.
     */
    private Collection<Payee> buildHolders()
    {
        Collection<Payee> holders = new ArrayList<Payee>();
        Payee informationData = new Payee();
        informationData.setName("محمد");
        informationData.setIdType(PersonType.REAL);
        informationData.setIdCode("123456789");
        holders.add(informationData);
        holders.add(informationData);
        return holders;
    }

    private void ensureCameraPermission()
    {
        Activity activity = this;
        // Inside a tab host, the permission check and request go through the parent activity.
        if (this.getParent() != null)
        {
            activity = this.getParent();
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
        {
            ActivityCompat.requestPermissions(activity,
                                              new String[]{Manifest.permission.CAMERA},
                                              10003
                                             );
        }
        else
        {
            launchQrScanner();
        }
    }

    private void returnToPichackMenu()
    {
        Activity parent = this.getParent();
        // Outside HomeTabWidget, this does nothing.
        if (parent instanceof HomeTabWidget)
        {
            ((HomeTabWidget) this.getParent()).showPichackMenuTab();
        }
    }

    private void showPermissionDeniedMessage()
    {
        DialogManager
                .getInstance()
                .showErrorDialog(this, getString(R.string.permission_qrscanner_denied));
    }

    private void showPermissionRationale()
    {
        DialogManager
                .getInstance()
                .showErrorDialog(this, getString(R.string.permission_qrscanner_rationale));
    }

    private void launchQrScanner()
    {
        try
        {
            // The scan is handed to another app through this action. When no app handles it,
            // ActivityNotFoundException is caught and shown as an error dialog.
            Intent intent = new Intent("com.google.zxing.client.android.SCAN");
            intent.putExtra("SCAN_MODE", "QR_CODE_MODE");
            // Request code 0 is what onActivityResult checks for the scan result.
            startActivityForResult(intent, 0);
        }
        catch (SecurityException e)
        {
            showPermissionRationale();
            Log.d(className, "showQRCodeScanner security exception: " + e.getMessage(), e);
        }
        catch (ActivityNotFoundException e)
        {
            Log.d(className, "showQRCodeScanner no scanner: " + e.getMessage(), e);
            DialogManager.getInstance().showExceptionDialog(this, e);
        }
    }

    /**
     * Builds a cheque inquiry response from fixed field values and the list from buildHolders. The
     * due date is the current time.
     */
    protected PichackChequeInquiryByHolderResponse navigateBack()
    {
        PichackChequeInquiryByHolderResponse data = new PichackChequeInquiryByHolderResponse();
        data.setChequeStatus(ChequeStatus.AWAITING_ISSUE_RECEIVER_APPROVAL);
        data.setSayadId("1234567890123456");
        data.setFromIban("IR0123456789012345678901234");
        data.setSerialNo("123");
        data.setSerialNo("456789");
        data.setBankCode("13");
        data.setBranchCode("0147");
        data.setAmount(5000L);
        data.setDueDate(new Date());
        data.setDueDateStr("14000417");
        data.setDescription("تست پیچک به صورت ماک");
        data.setHolders(buildHolders());

        return data;
    }


    /**
     * Wires the three controls. The next button goes back to the menu. Submit rebinds the id field
     * and validates it, with the outcome reported through onSuccess. The QR icon starts the camera
     * permission check.
     */
    protected void readPassPhrase()
    {
        Button nextButton = (Button) findViewById(R.id.btn_next);
        nextButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                returnToPichackMenu();
            }
        });

        Button submitButton = (Button) findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                idCodeField = (CustEditText) findViewById(R.id.txt_idCode);
                getValidator().validate();
            }
        });

        View qrscanner = findViewById(R.id.scan_qr_icon);
        qrscanner.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ensureCameraPermission();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == 0)
        {
            idCodeField = (CustEditText) findViewById(R.id.txt_idCode);
            // A cancelled scan leaves the id field unchanged and skips validation.
            if (resultCode == RESULT_OK)
            {
                String incomingMessage = intent.getStringExtra("SCAN_RESULT");
                // The scan text is split on carriage return and newline characters, so each line
                // is checked separately.
                fillIdFromScan(idCodeField, incomingMessage, "\r\n");
                this.getValidator().validate();
            }
        }
    }

    @Override
    public void onBackPressed()
    {
        returnToPichackMenu();
    }

    /**
     * Only code 10003 (camera) is handled here. A grant starts the scanner, a denial shows the
     * rationale or the denied message, and an empty result does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 10003)
        {
            if (grantResults.length > 0)
            {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    launchQrScanner();
                }
                else if (grantResults[0] == PackageManager.PERMISSION_DENIED)
                {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                                                            android.Manifest.permission.CAMERA))
                    {
                        showPermissionRationale();
                    }
                    else
                    {
                        showPermissionDeniedMessage();
                    }
                }
            }
        }
    }

    @Override public void onSuccess()
    {
    }

    @Override
    public void deliverResult(Intent feedback)
    {
    }


    /**
     * Copies every token that is numeric and exactly 16 characters long into the field, replacing
     * any existing text. With several such tokens, the last one stays in the field.
     */
    private void fillIdFromScan(CustEditText idCodeField, String incomingMessage, String regex)
    {

        // StringTokenizer treats each character of the given string as a separate delimiter, so
        // "\r\n" splits on either character and skips empty lines.
        StringTokenizer st = new StringTokenizer(incomingMessage, regex);
        Payee information = new Payee();
        ArrayList<String> tokensGot = new ArrayList<String>();
        while (st.hasMoreTokens())
        {
            String currToken = st.nextToken();
            if (TextUtils.isNumeric(currToken) && currToken.length() == 16)
            {
                if (idCodeField != null && idCodeField.getText() != null && TextUtils
                        .isNotBlank(idCodeField.getText().toString()))
                {
                    idCodeField.getText().clear();
                    idCodeField.setText(currToken);
                }
                else if (idCodeField != null)
                {
                    idCodeField.setText(currToken);
                }
            }
        }


    }

}
