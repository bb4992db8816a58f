/*
 * Shows the stored detail of one transaction message and lets the user share it as an image or as
 * SMS text, or delete it. onCreate reads a transaction log id from the intent, loads the matching
 * message flow, and picks a result fragment and a title by the flow's message type, then places
 * the fragment in the content container. Menu items and two buttons act on whatever fragment sits
 * in that container: one captures its view into a preview dialog whose receipt layout is shared as
 * a JPEG, the other sends the fragment's summary to an SMS app. While the storage permission
 * request is pending, the bitmap waits in pendingBitmap, and the permission callback resumes
 * sharing. Deleting the flow ends the activity with result code 113.
 */
package com.teldetra.mb.android.ui.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.MessageFlow;
import com.teldetra.mb.android.dao.model.TransactionLog;
import com.teldetra.mb.android.ui.components.CustButton;
import com.teldetra.mb.android.ui.components.CustEditText;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mb.android.ui.util.EasyModeTextHelper;

import app.auth.BillDetailFragment;
import app.auth.InsuranceMessageFragment;
import app.auth.LoanMessageFragment;
import app.auth.MobileTopupFragment;
import app.auth.PaymentDetailFragment;
import app.auth.CardTransferDetailFragment;
import app.auth.PaymentResultFragment;
import app.auth.ScheduledPaymentFragment;
import app.auth.TransactionConfirmFragment;
import app.auth.TransactionDetailsFragment;
import app.auth.TransactionListFragment;
import app.auth.TransactionResultFragment;
import app.auth.TransferDetailFragment;

import app.common.AbstractStatusData;
import app.common.ServiceError;
import app.common.TextUtils;

import app.database.MessageFlowRepository;

import app.messages.RequestType;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MessageDetailActivity extends AbstractActivity {
    public static final String FILE_URI_PREFIX = "file://";

    @Override
    public void deliverResult(Intent intent) {
        // Uses result code 113, the same code the delete dialog sets before finishing, so the
        // caller sees both through one code.
        setResult(113);
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onBackPressed() {
        // Finishes directly rather than calling the superclass, so back never pops fragments here.
        finish();
    }

    /**
     * Loaded once in onCreate and null if the intent has no valid id or the repository finds no
     * flow; navigateBack returns null in that case and no fragment is installed.
     */
    private MessageFlow messageFlow;
    private CustTextView commentView;

    /**
     * Title resource picked by navigateBack; it stays 0 until a flow is found, so onCreate only
     * applies it when non-zero, and the screenshot dialog uses it to build its heading.
     */
    private int titleResId;
    private final String tag = MessageDetailActivity.class.getName();

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        showActionBarResTitle(R.string.title_activity_payment_result, true);
        // getIntExtra returns -1 when the extra is absent, so only ids of 0 or more trigger a
        // lookup; the value is read a second time because the condition only tests it.
        if (getIntent() != null && getIntent().getIntExtra("transactionLogId", -1) >= 0) {
            int transactionId = getIntent().getIntExtra("transactionLogId", -1);
            messageFlow = new MessageFlowRepository().findFlowByTransactionId(MessageDetailActivity.this, transactionId);
            if (messageFlow != null) {
                // Must run before the title check below, because navigateBack, called from here,
                // is what assigns titleResId.
                startLoginAndFinish();
                if (titleResId != 0) {
                    setActionBarTitle(titleResId);
                }
            }
        }
        // Runs whether or not a flow was loaded; it only wires the two buttons if the layout
        // contains them.
        readPassPhrase();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_message_detail, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            // The three action items reuse the same handlers as the layout buttons, so menu and
            // buttons behave alike; delete passes the field, which may still be null if nothing
            // was loaded.
            case R.id.action_satated:
                showSessionErrorDialog();
                return true;
            case R.id.action_finished:
                sendFinisherResult();
                return true;
            case R.id.action_delete:
                showDeleteDialog(messageFlow);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Maps the flow's message type to a fragment and a title, sets both as a pair in every branch,
     * and hands the flow to the fragment; any type not listed falls to the base
     * TransactionResultFragment with the payment result title. Returns null only when the flow or
     * its type is missing.
     */
    private TransactionResultFragment navigateBack() {
        if (messageFlow == null || messageFlow.getMessageType() == null) return null;
        TransactionResultFragment transactionResultFragment = null;
        switch (messageFlow.getMessageType()) {
            case QUICK_XFER_ADD: {
                transactionResultFragment = new TransactionDetailsFragment();
                // Only this type splits its title further, on the inquiry message type:
                // CONTACT_INFO gets the transfer-to-self title, anything else the generic details
                // title.
                if (messageFlow.getInquiryMessageType().equals(RequestType.CONTACT_INFO)) {
                    titleResId = R.string.title_manage_transfer_to_self;
                } else {
                    titleResId = R.string.title_transactions_details;
                }
            }
            break;
            case CARD2CARD_XFER_ADD: {
                transactionResultFragment = new CardTransferDetailFragment();
                titleResId = R.string.title_transfer_card_to_card;
            }
            break;
            case CARD2CARD_XFER_BATCH: {
                transactionResultFragment = new TransactionListFragment();
                titleResId = R.string.title_manage_deposit_transfer;
            }
            break;
            case BILL_ADD: {
                transactionResultFragment = new BillDetailFragment();
                titleResId = R.string.title_pay_bill_details;
            }
            break;
            case TOPUP_ADD: {
                transactionResultFragment = new MobileTopupFragment();
                titleResId = R.string.title_mobile_topup;
            }
            break;
            case CARDLESS_ADD: {
                transactionResultFragment = new PaymentResultFragment();
                titleResId = R.string.title_cardless_transfer_status;
            }
            break;
            case LOAN_ADD: {
                transactionResultFragment = new LoanMessageFragment();
                titleResId = R.string.title_pay_loan;
            }
            break;
            case REC_LOAN_PAYMENT_ADD: {
                transactionResultFragment = new TransferDetailFragment();
                titleResId = R.string.title_recurrent_pay_loan;
            }
            break;
            case ACH: {
                transactionResultFragment = new TransactionConfirmFragment();
                titleResId = R.string.title_ach_details;
            }
            break;
            case REC_ACH_XFER_ADD: {
                transactionResultFragment = new ScheduledPaymentFragment();
                titleResId = R.string.title_manage_scheduled_payments;
            }
            break;
            case RTGS: {
                transactionResultFragment = new PaymentDetailFragment();
                titleResId = R.string.bank_fast_transfer_details;
            }
            break;
            case INSURANCE: {
                transactionResultFragment = new InsuranceMessageFragment();
                titleResId = R.string.title_insurance_payment;
            }
            break;
            default: {
                transactionResultFragment = new TransactionResultFragment();
                titleResId = R.string.title_activity_payment_result;
            }
        }
        transactionResultFragment.setMessageFlow(messageFlow);
        return transactionResultFragment;
    }


    /**
     * Attaches click handlers only; button_sign_in opens the screenshot dialog and
     * button_give_more_info sends the SMS summary, and each view is null-checked so layouts
     * without them still work.
     */
    private void readPassPhrase() {
        CustButton nativeApp = (CustButton) findViewById(R.id.button_sign_in);
        CustButton messageResult = (CustButton) findViewById(R.id.button_give_more_info);
        if (null != nativeApp) {
            nativeApp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showSessionErrorDialog();
                }
            });
        }
        if (null != messageResult) {
            messageResult.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sendFinisherResult();
                }
            });
        }
    }

    /**
     * Returns true when the flow counts as successful, which selects the error_title block in the
     * screenshot dialog. A stored response message wins: its status code is compared with the
     * success code. Otherwise the transaction log result is used, keeping only the text before the
     * first comma, so "abc,def" is compared as "abc". With neither available the result is false.
     */
    private boolean logoutIfSessionExpired() {
        AbstractStatusData statusData = this.messageFlow.getResponseMessage();
        if (null != statusData) {
            return statusData.getStatus().getCode().equals(ServiceError.SUCCESS.getCode());
        }
        TransactionLog transactionLog = messageFlow.getTransactionLog();
        if (transactionLog != null && transactionLog.getResult() != null) {
            String errors = transactionLog.getResult();
            if (errors.contains(",")) {
                errors = errors.substring(0, errors.indexOf(","));
            }
            return errors.equals(ServiceError.SUCCESS.getCode());
        }
        return false;
    }

    /**
     * Builds the custom header view for the delete confirmation: the title text comes from
     * msg_delete_receipt, and both text views get the easy-mode font styling, with the subtitle
     * keeping whatever text the layout gives it.
     */
    private View initActionBarView() {
        String title = getTranslatedString(R.string.msg_delete_receipt);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent because the view is handed to AlertDialog.Builder, which
        // attaches it itself.
        View titleView = inflater.inflate(R.layout.alertdialog_title, null);
        CustTextView titleText = (CustTextView) titleView
                .findViewById(R.id.alertTitle);
        CustTextView messageText = (CustTextView) titleView
                .findViewById(R.id.subTitle);
        EasyModeTextHelper helper = EasyModeTextHelper.getInstance(this);
        helper.applyEasyModeStyle(this, getResources().getString(R.string.fontName), titleText);
        helper.applyEasyModeStyle(this, getResources().getString(R.string.fontLight), messageText);
        titleText.setText(title);
        return titleView;
    }


    /**
     * Only acts when the container holds a TransactionResultFragment; its summary builder becomes
     * the body of an SMS draft opened through a bare sms: URI with no recipient.
     */
    private void sendFinisherResult() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activity_content_container);
        if (fragment != null && fragment instanceof TransactionResultFragment) {
            TransactionResultFragment transactionResultFragment = (TransactionResultFragment) fragment;
            StringBuilder summary = transactionResultFragment.summary;
            Intent smsIntent = new Intent(Intent.ACTION_VIEW);
            smsIntent.setData(Uri.parse("sms:"));
            smsIntent.putExtra("sms_body", summary.toString());
            startActivity(smsIntent);
        }
    }

    /**
     * Does nothing when no flow or type is available, leaving the container empty; the tag lets
     * the fragment be found by name later.
     */
    private void startLoginAndFinish() {
        TransactionResultFragment fragment = navigateBack();
        if (fragment == null) return;
        getSupportFragmentManager().beginTransaction().replace(R.id.activity_content_container, fragment, "MessageDetailContentFragment").commit();
    }

    /**
     * Captures the fragment's root view, so it needs the fragment to be created and its view
     * inflated; a null view means no dialog.
     */
    private void showSessionErrorDialog() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activity_content_container);
        if (fragment != null && fragment instanceof TransactionResultFragment) {
            View rootView = fragment.getView();
            if (rootView != null) {
                showScreenshotDialog(rootView);
            }
        }
    }

    /**
     * Holds the bitmap between requestAndShareImage and onRequestPermissionsResult, since the
     * permission callback has no other way to reach it.
     */
    private Bitmap pendingBitmap;

    private void showStoragePermissionDenied() {
        DialogManager dialogManager = DialogManager.getInstance();
        dialogManager.showErrorDialog(MessageDetailActivity.this, getString(R.string.msg_access_permission_rationale));
    }

    private void showStorageRationale() {
        DialogManager dialogManager = DialogManager.getInstance();
        dialogManager.showErrorDialog(MessageDetailActivity.this, getString(R.string.msg_storage_rationale));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 10004 must match the request code used in requestAndShareImage; only the first result is
        // read because exactly one permission is requested.
        if ((requestCode == 10004) && (grantResults.length > 0)) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                shareBitmap(pendingBitmap);
            } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                // Android returns true here when the user denied but may still be asked, so the
                // rationale is shown; false after a permanent denial, so the access-denied message
                // is shown instead.
                if (ActivityCompat.shouldShowRequestPermissionRationale(MessageDetailActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    showStorageRationale();
                } else {
                    showStoragePermissionDenied();
                }
            }
        }
    }

    /**
     * Builds the share preview: a heading of the transaction word plus the current title, shown in
     * the error or normal title block depending on logoutIfSessionExpired, a snapshot of the
     * fragment, and an optional comment field.
     */
    private void showScreenshotDialog(View rootView) {
        final Dialog dialog = new Dialog(this);
        String transformedTitle = "";
        ViewGroup container;
        final LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        container = (ViewGroup) inflater.inflate(R.layout.layout_screenshot_dialog, null, false);
        final View errorTitle = container.findViewById(R.id.error_title);
        final View normalTitle = container.findViewById(R.id.normal_title);
        transformedTitle += getResources().getString(R.string.title_transaction);
        transformedTitle += " ";
        transformedTitle += getResources().getString(titleResId);
        final View finalContainer = container;
        if (logoutIfSessionExpired()) {
            CustTextView title1 = (CustTextView) finalContainer.findViewById(R.id.title_text);
            errorTitle.setVisibility(View.VISIBLE);
            normalTitle.setVisibility(View.GONE);
            title1.setText(transformedTitle);
        } else {
            CustTextView title1 = (CustTextView) finalContainer.findViewById(R.id.normal_title_text);
            errorTitle.setVisibility(View.GONE);
            normalTitle.setVisibility(View.VISIBLE);
            title1.setText(transformedTitle);
        }

        final ImageView imageView;
        final LinearLayout commentContainer = (LinearLayout) container.findViewById(R.id.layout_comment);
        // Stored in a field and cleared each time, so a comment from an earlier dialog never
        // carries into a new one.
        commentView = (CustTextView) container.findViewById(R.id.text_comment);
        commentView.setText("");
        imageView = (ImageView) container.findViewById(R.id.image_view);
        final CustEditText nameText = (CustEditText) container.findViewById(R.id.edit_text);
        final LinearLayout receipt = (LinearLayout) container.findViewById(R.id.pic_layout);
        final CustButton share = (CustButton) container.findViewById(R.id.button_share);
        final CustButton close = (CustButton) container.findViewById(R.id.button_close);
        final LinearLayout hide = (LinearLayout) findViewById(R.id.table_layout);
        // Hide the table while capturing the fragment's view
        hide.setVisibility(View.GONE);
        // captureView runs synchronously between the two visibility calls, so the table is
        // restored before the next frame is drawn and the user never sees it vanish.
        imageView.setImageBitmap(captureView(rootView));
        hide.setVisibility(View.VISIBLE);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank comments are ignored; a typed comment is copied into the hidden comment
                // row and shown before the receipt layout is captured, so it appears in the shared
                // image.
                if (nameText != null && TextUtils.isNotBlank(nameText.getText().toString())) {
                    commentView.setText(nameText.getText().toString());
                    commentContainer.setVisibility(View.VISIBLE);
                }
                requestAndShareImage(captureView(receipt));
                dialog.dismiss();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Posted so the scroll happens after the dialog lays out its content, moving to the bottom
        // where the buttons sit; the cast relies on the dialog layout's root being a
        // NestedScrollView.
        finalContainer.post(new Runnable() {
            @Override
            public void run() {
                ((NestedScrollView) finalContainer).fullScroll(NestedScrollView.FOCUS_DOWN);
            }
        });
        dialog.setContentView(finalContainer);
        // Outside touches do not close the dialog, leaving the share and close buttons as the way
        // out.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    protected void requestAndShareImage(Bitmap bitmap) {
        // Saved before the permission check so that a granted request can still share this bitmap
        // from the callback.
        pendingBitmap = bitmap;
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    10004);
        } else {
            shareBitmap(bitmap);
        }
    }

    /**
     * Measures the view with UNSPECIFIED specs so it takes its full natural size, not the
     * on-screen size, then lays it out at the origin and draws it onto a new ARGB_8888 bitmap of
     * that size. For example, 1080 by 2400 pixels needs 1080 × 2400 × 4 = 10,368,000 bytes; a zero
     * width or height makes createBitmap throw.
     */
    protected Bitmap captureView(final View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        final Bitmap captureBitmap = Bitmap.createBitmap(view.getWidth(),
                view.getHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(captureBitmap);
        view.draw(canvas);
        return captureBitmap;
    }

    private void shareBitmap(Bitmap bitmap) {
        // A null bitmap, for example from the callback when nothing was pending, yields an
        // internal error dialog instead of a share.
        if (bitmap == null) {
            DialogManager dialogManager = DialogManager.getInstance();
            dialogManager.showErrorDialog(MessageDetailActivity.this, getString(R.string.err_internal_internal_error));
            return;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Allow sharing a file:// URI on Android N and above
                try {
                    // Any failure of this reflective call is only logged and sharing still goes
                    // ahead.
                    StrictMode.class.getMethod("disableDeathOnFileUriExposure").invoke(null);
                } catch (Exception e) {
                    Log.d(tag, e.getMessage(), e);
                }
            }
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/jpeg");
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // Quality 100 asks for the least lossy JPEG; the whole image is held in memory before
            // being written.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

            // Always the same name in the app cache directory, so each share overwrites the
            // previous receipt; a write failure is logged and the intent is still sent.
            File f = new File(getCacheDir(), "receipt.jpg");
            try {
                f.createNewFile();
                FileOutputStream fo = new FileOutputStream(f);
                fo.write(bytes.toByteArray());

            } catch (IOException e) {
                Log.d(tag, e.getMessage(), e);
            }
            // The authority string must match a FileProvider declared for this app, or
            // getUriForFile throws and the outer catch only logs it.
            share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.teldetra.mb.android.fileprovider", f));
            // Lets the receiving app read the content URI without holding any storage permission
            // of its own.
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            share.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.txt_share_message));
            share.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.txt_share_message) + "\r\n");
            startActivity(Intent.createChooser(share, "Share Image"));
        } catch (SecurityException securityException) {
            // A SecurityException while preparing or starting the share is treated as a storage
            // problem and explained to the user.
            showStorageRationale();
            Log.d(tag, "storeAndShareImage security exception: " + securityException.getMessage(), securityException);
        } catch (Exception e) {
            Log.d(tag, e.getMessage(), e);
        }
    }

    private void setActionBarTitle(int titleResId) {
        // The action bar can be absent depending on the theme, so the title is set only when it
        // exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(titleResId);
        }
    }

    private void showDeleteDialog(final MessageFlow flow) {
        final AlertDialog.Builder logoutAlertDialogBuilder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
        logoutAlertDialogBuilder.setCustomTitle(null);
        logoutAlertDialogBuilder.setView(initActionBarView());
        logoutAlertDialogBuilder.setNegativeButton(getTranslatedString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // Removal deletes the flow through the repository, then sets result 113 so the caller can
        // refresh, and closes this screen; cancel only dismisses.
        logoutAlertDialogBuilder.setPositiveButton(getTranslatedString(R.string.remove), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MessageFlowRepository messageFlowRepository = new MessageFlowRepository();
                messageFlowRepository.deleteFlow(MessageDetailActivity.this, flow);
                MessageDetailActivity.this.setResult(113);
                MessageDetailActivity.this.finish();
            }
        });
        AlertDialog al = logoutAlertDialogBuilder.create();
        al.requestWindowFeature(Window.FEATURE_NO_TITLE);
        al.show();
    }

}
