/*
 * Shows one or more transaction records in a swipeable pager and lets the user share, text or
 * delete the one on screen. onCreate reads a transactionLogId extra and loads that MessageFlow
 * through MessageFlowRepository. It then queries each MessageFlow in the same batch that has an
 * inquiry transaction log and feeds them to MessageFlowPagerAdapter with a page indicator. Button
 * and menu actions find the visible TransactionResultFragment through readPassPhrase, which maps
 * the pager position to an index in the fragment manager's list. Screenshots are rendered by
 * viewToBitmap, previewed in a dialog, written to the cache directory and passed to a share
 * chooser as a FileProvider URI.
 */
package com.teldetra.mb.android.ui.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.BatchMessageFlow;
import com.teldetra.mb.android.dao.model.MessageFlow;
import com.teldetra.mb.android.dao.model.TransactionLog;
import com.teldetra.mb.android.ui.adapters.MessageFlowPagerAdapter;
import com.teldetra.mb.android.ui.components.CustButton;
import com.teldetra.mb.android.ui.components.CustEditText;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.ui.util.EasyModeTextHelper;
import com.teldetra.mb.android.util.CirclePageIndicator;

import app.auth.TransactionListFragment;
import app.auth.TransactionResultFragment;

import app.common.AbstractStatusData;
import app.common.ServiceError;
import app.common.TextUtils;

import app.database.MbDatabaseHelper;
import app.database.MessageFlowRepository;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class MessageDetailPagerActivity extends AbstractActivity {
    public static final String FILE_URI_PREFIX = "file://";
    private final String logTag = MessageDetailPagerActivity.class.getName();
    /**
     * Filled in by navigateBack during onCreate from the message type; used for the action bar
     * title and as the second half of the receipt title in showScreenshotDialog.
     */
    private int titleResId;
    private ViewPager pager;
    private MessageFlow messageFlow;
    private RuntimeExceptionDao<MessageFlow, Integer> messageFlowDao;
    private RuntimeExceptionDao<BatchMessageFlow, Integer> batchFlowDao;
    /**
     * Reassigned three times inside showScreenshotDialog; the last assignment, the capture-info
     * text view, is the one the dialog's send listener writes the caption into.
     */
    private CustTextView statusText;
    /**
     * Pages of the pager in query order; initActionBarView indexes it by the pager's current item,
     * so it must stay in step with the list given to the adapter.
     */
    private List<MessageFlow> messageFlows = null;


    /**
     * Ignores the intent and only sets result code 113, the same code the delete path sets before
     * finishing.
     */
    @Override
    public void deliverResult(Intent intent) {
        setResult(113);
    }

    @Override
    public void onBackPressed() {
        finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_detail_pager);


        pager = (ViewPager) findViewById(R.id.view_pager);

        showActionBarResTitle(R.string.transaction, true);
        // Only a non-negative id is looked up; a missing extra yields the default -1, skips the
        // lookup and leaves messageFlow null, so the activity finishes below.
        if (getIntent() != null && getIntent().getIntExtra("transactionLogId", -1) >= 0) {
            int transactionLogId = getIntent().getIntExtra("transactionLogId", -1);
            messageFlow = new MessageFlowRepository().findFlowByTransactionId(this, transactionLogId);
            if (messageFlow != null) {
                // Called here only for its side effect of setting titleResId from the message
                // type; the fragment it builds is dropped.
                navigateBack();
                setActionBarTitle(titleResId);
            }
        }

        // Returning right after finish keeps the DAO setup and batch query from running without a
        // flow.
        if (messageFlow == null) {
            finish();
            return;
        }
        // Both DAOs come from the OrmLite helper obtained through OpenHelperManager with the
        // pager's context, and each is created only once per activity instance.
        if (batchFlowDao == null) {
            batchFlowDao = createBatchFlowDao(pager.getContext());
        }

        if (messageFlowDao == null) {
            messageFlowDao = createMessageFlowDao(pager.getContext());
        }
        try {
            // Selects the flows that share the opened flow's batch and have an inquiry transaction
            // log; each one then goes through restoreMessages before it is paged.
            messageFlows = messageFlowDao.queryBuilder().where().eq("batch_message_flow", messageFlow.getBatchMessageFlow().getId()).and().isNotNull("inquiry_transaction_log").query();
            for (MessageFlow messageFlowItem : messageFlows) {
                new MessageFlowRepository().restoreMessages(messageFlowItem);
            }


        } catch (SQLException e) {
            // A failed query leaves an empty page list rather than null, so the adapter and the
            // size-based offscreen limit still get a list.
            messageFlows = new ArrayList<>();
            e.printStackTrace();
        }

        // The adapter receives both the whole batch list and the flow that was opened from the
        // intent.
        MessageFlowPagerAdapter pagerAdapter = new MessageFlowPagerAdapter(getSupportFragmentManager(), messageFlows, messageFlow);
        pager.setAdapter(pagerAdapter);


        CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator);


        // Set the viewPager in the indicator
        pager.setOffscreenPageLimit(messageFlows.size() - 1);
        // With the offscreen limit of size minus one set above, for example 4 flows giving a limit
        // of 3, every page fragment stays created while swiping, so the fragment list that the
        // share and send actions index into holds one per page.
        indicator.setViewPager(pager);
        indicator.setFillColor(getResources().getColor(R.color.red_default));
        indicator.setPageColor(getResources().getColor(R.color.neutral_default));


        // Wires the layout's share and send buttons to the screenshot and SMS actions.
        logoutIfSessionExpired();
    }

    /**
     * Picks the fragment type and title from the message type: a batch card-to-card transfer gets
     * TransactionListFragment and the bulk title, anything else TransactionResultFragment and the
     * plain transaction title. With no flow or no message type it returns null and leaves
     * titleResId unchanged; otherwise it hands the flow to the fragment.
     */
    private TransactionResultFragment navigateBack() {
        TransactionResultFragment mFragment = null;
        if (messageFlow != null && messageFlow.getMessageType() != null)
            switch (messageFlow.getMessageType()) {
                case CARD2CARD_XFER_BATCH:
                    mFragment = new TransactionListFragment();
                    titleResId = R.string.bulkTransactions;
                    break;

                default:
                    mFragment = new TransactionResultFragment();
                    titleResId = R.string.transaction;
                    break;
            }
        if (mFragment == null) {
            return null;
        }
        mFragment.setMessageFlow(messageFlow);

        return mFragment;
    }

    /**
     * Turns the pager position into an index for getSupportFragmentManager().getFragments():
     * position p gives p minus one, so position 3 maps to index 2. Position 0 uses the pager's
     * child count minus one instead, so 3 attached children also give index 2, and no children
     * give -1.
     */
    private int readPassPhrase() {
        int index;
        if (pager.getCurrentItem() == 0) {
            index = pager.getChildCount();

        } else {

            index = pager.getCurrentItem();
        }

        index--;
        return index;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.message_detail_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    private void logoutIfSessionExpired() {

        CustButton shareRecieptButton = (CustButton) findViewById(R.id.btn_Share);
        CustButton btnSend = (CustButton) findViewById(R.id.btn_Send);

        // Each button is optional; if one is absent from the layout, its action stays reachable
        // through the options menu.
        if (shareRecieptButton != null) {
            shareRecieptButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareCurrentScreenshot();
                }
            });
        }
        if (btnSend != null) {
            btnSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startLoginAndFinish();
                }
            });
        }
    }

    /**
     * Decides whether the page on screen shows a successful transaction. A restored response
     * message wins, and its status code is compared with ServiceError.SUCCESS. Without one, the
     * transaction log result is cut at the first comma, so "X,detail" is compared as "X" and a
     * result without a comma is compared whole. No response and no log result counts as failure.
     */
    private boolean initActionBarView() {
        AbstractStatusData test = messageFlows.get(pager.getCurrentItem()).getResponseMessage();
        if (test != null) {
            return test.getStatus().getCode().equals(ServiceError.SUCCESS.getCode());
        } else {
            TransactionLog tlTest = messageFlows.get(pager.getCurrentItem()).getTransactionLog();
            if (tlTest != null && tlTest.getResult() != null) {
                String tlResult = tlTest.getResult().contains(",") ? tlTest.getResult().substring(0, tlTest.getResult().indexOf(',')) : tlTest.getResult();
                return tlResult.equals(ServiceError.SUCCESS.getCode());
            }
        }
        return false;
    }


    /**
     * Builds the body of the delete confirmation dialog from the read-only text layout. The
     * easy-mode style is applied to both text views with the send-finisher title and message
     * strings. After that, the title view's text is set to the translated sessionExpired string.
     */
    private View sendFinisherResult() {
        int title = R.string.sessionExpired;
        String titleString = getTranslatedString(title);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.layout_txtview_ro, null);
        CustTextView titleText = (CustTextView) layout.findViewById(R.id.txtReadOnly_Title);
        CustTextView messageText = (CustTextView) layout.findViewById(R.id.txtReadOnly_Message);
        EasyModeTextHelper easyModeTextHelper = EasyModeTextHelper.getInstance(this);
        easyModeTextHelper.applyEasyModeStyle(this, getResources().getString(R.string.send_finisher_title), titleText);
        easyModeTextHelper.applyEasyModeStyle(this, getResources().getString(R.string.send_finisher_message), messageText);
        titleText.setText(titleString);
        return layout;
    }

    /**
     * Opens the default SMS composer through an ACTION_VIEW sms: intent whose sms_body is the
     * summary built by the visible TransactionResultFragment. A fragment of another type at the
     * computed index does nothing, and the instanceof check also covers null.
     */
    private void startLoginAndFinish() {
        Fragment fragment = getSupportFragmentManager().getFragments().get(readPassPhrase());
        if (fragment != null && fragment instanceof TransactionResultFragment) {
            StringBuilder summaryBuilder = ((TransactionResultFragment) fragment).summary;
            final Intent sendIntent = new Intent(Intent.ACTION_VIEW);
            sendIntent.setData(Uri.parse("sms:"));
            sendIntent.putExtra("sms_body", summaryBuilder.toString());
            startActivity(sendIntent);
        }
    }

    /**
     * Puts the fragment chosen by navigateBack into the content_fragment container under a fixed
     * tag, replacing what was there; it does nothing when navigateBack returns null.
     */
    private void showSessionErrorDialog() {
        TransactionResultFragment mFragment = navigateBack();
        if (mFragment == null) {
            return;
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content_fragment, mFragment, "MessageDetailContentFragment").commit();
    }

    /**
     * Captures the visible TransactionResultFragment's view for the screenshot dialog; a fragment
     * whose view is not created yet is skipped.
     */
    private void shareCurrentScreenshot() {
        Fragment fragment = getSupportFragmentManager().getFragments().get(readPassPhrase());
        if (fragment != null && fragment instanceof TransactionResultFragment) {
            View view = fragment.getView();
            if (view != null) {
                showScreenshotDialog(view);
            }
        }
    }


    private void setActionBarTitle(int titleResourceId) {
        // The action bar can be absent depending on the theme, so the title is set only when one
        // exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(titleResourceId);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_send:
                startLoginAndFinish();
                return true;
            case R.id.action_delete:
                // Deletes the flow opened from the intent in onCreate, which is not necessarily
                // the page currently shown.
                showDeleteConfirmation(messageFlow);
                return true;
            case R.id.action_share_screenshot:
                shareCurrentScreenshot();
                return true;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSuccess() {

    }

    /**
     * Builds a preview dialog holding a bitmap of the given view under a status header.
     * initActionBarView decides which icon and which status text view are used. The header text is
     * the receipt string followed by the title chosen in navigateBack.
     */
    private void showScreenshotDialog(View view) {
        final Dialog dialog = new Dialog(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final ViewGroup capturelayout = (ViewGroup) inflater.inflate(R.layout.capture_message_dialog, null, false);

        View iconSuccess = capturelayout.findViewById(R.id.iconSuccess);
        View iconFailure = capturelayout.findViewById(R.id.iconFailure);
        boolean actionSuccess;
        String fTitle = getResources().getString(R.string.receipt) + " " + getResources().getString(titleResId);


        actionSuccess = initActionBarView();
        if (actionSuccess) {
            statusText = (CustTextView) capturelayout.findViewById(R.id.txtStatus);
            iconSuccess.setVisibility(View.VISIBLE);
            iconFailure.setVisibility(View.GONE);
            statusText.setText(fTitle);
        } else {
            statusText = (CustTextView) capturelayout.findViewById(R.id.txtStatusFailure);
            iconSuccess.setVisibility(View.GONE);
            iconFailure.setVisibility(View.VISIBLE);
            statusText.setText(fTitle);
        }

        final LinearLayout statusLayout = (LinearLayout) capturelayout.findViewById(R.id.screen_status);
        // From here on statusText is the capture-info view, cleared now and filled with the
        // caption only when send is pressed.
        statusText = (CustTextView) capturelayout.findViewById(R.id.txtCaptureInfo);
        statusText.setText("");

        ImageView invoiceImage = (ImageView) capturelayout.findViewById(R.id.txv_invoice);
        final CustEditText txtCaptionDescription = (CustEditText) capturelayout.findViewById(R.id.txt_CaptionDescription);
        final LinearLayout rootLayout = (LinearLayout) capturelayout.findViewById(R.id.root_screenshot_layout);
        CustButton sendButton = (CustButton) capturelayout.findViewById(R.id.btn_SendCaptionText);
        CustButton cancelButton = (CustButton) capturelayout.findViewById(R.id.btn_Cancel);

        //hide extra layouts to capture important one
        LinearLayout ll = (LinearLayout) findViewById(R.id.actionLayout);
        // The action layout is hidden only while the view is rendered and is made visible again
        // right after the capture.
        ll.setVisibility(View.GONE);

        Bitmap tempCapture = viewToBitmap(view);
        invoiceImage.setImageBitmap(tempCapture);

        ll.setVisibility(View.VISIBLE);

        // Send writes a non-blank caption into the capture-info view and shows the status block.
        // It then renders the whole root layout, header and caption included, shares that image
        // and closes the dialog. A blank caption leaves the status block as the layout set it.
        sendButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (txtCaptionDescription != null && TextUtils.isNotBlank(txtCaptionDescription.getText().toString())) {
                    statusText.setText(txtCaptionDescription.getText().toString());
                    statusLayout.setVisibility(View.VISIBLE);
                }
                shareBitmap(viewToBitmap(rootLayout));
                dialog.dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The scroll is posted so it runs after the dialog content is laid out; the cast requires
        // the dialog layout's root to be a NestedScrollView.
        capturelayout.post(new Runnable() {
            @Override
            public void run() {
                ((NestedScrollView) capturelayout).fullScroll(View.FOCUS_DOWN);
            }
        });
        dialog.setContentView(capturelayout);
        // Outside touches cannot close the dialog, so only send or cancel end it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    /**
     * Encodes the bitmap as JPEG at quality 100 in memory and writes it to receipt.jpg in the
     * cache directory, replacing the previous receipt. It then shares the file through the app's
     * FileProvider authority with read permission granted to the receiver. A write failure is only
     * logged, and the chooser still opens with the file URI.
     */
    protected void shareBitmap(Bitmap bitmap) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        File f = new File(getCacheDir(), "receipt.jpg");
        try {
            f.createNewFile();
            FileOutputStream fo = new FileOutputStream(f);
            fo.write(bytes.toByteArray());
        } catch (IOException e) {
            Log.d(logTag, e.getMessage(), e);
        }
        // The bank name string is used for both the subject and the body text; the body gets a
        // CRLF appended.
        String stringBody = getResources().getString(R.string.bankName);
        share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.teldetra.mb.android.fileprovider", f));
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        share.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.bankName));
        share.putExtra(android.content.Intent.EXTRA_TEXT, stringBody + "\r\n");
        startActivity(Intent.createChooser(share, "Share Image"));
    }


    /**
     * Measures the view at its current width and unbounded height so the full content height
     * counts, lays it out from the origin and draws it into a new ARGB_8888 bitmap. A 1080 px wide
     * view whose content measures 3000 px gives a 1080 x 3000 bitmap of about 13 MB at 4 bytes per
     * pixel. The view needs a non-zero width, since Bitmap.createBitmap throws for zero sizes.
     */
    protected Bitmap viewToBitmap(View view) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        view.measure(widthSpec, heightSpec);

        int left = 0;
        int top = 0;
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();
        view.layout(left, top, right, bottom);

        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }


    /**
     * Gets the MessageFlow DAO from the helper returned by OpenHelperManager; the batch DAO below
     * is obtained the same way.
     */
    private static RuntimeExceptionDao<MessageFlow, Integer> createMessageFlowDao(Context context) {
        return OpenHelperManager.getHelper(context, MbDatabaseHelper.class).getRuntimeExceptionDao(MessageFlow.class);
    }

    /**
     * Shows a holo light confirmation dialog: yes deletes the flow through MessageFlowRepository,
     * sets result code 113 and finishes, and no only dismisses.
     */
    private void showDeleteConfirmation(final MessageFlow messageFlow) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
        builder.setCustomTitle(null);
        builder.setView(sendFinisherResult());
        builder.setNegativeButton(getTranslatedString(R.string.no), new android.content.DialogInterface.OnClickListener() {

            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setPositiveButton(getTranslatedString(R.string.yes), new android.content.DialogInterface.OnClickListener() {

            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                new MessageFlowRepository().deleteFlow(MessageDetailPagerActivity.this, messageFlow);
                MessageDetailPagerActivity.this.setResult(113);
                MessageDetailPagerActivity.this.finish();
            }
        });
        final AlertDialog messageDialog = builder.create();
        messageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        messageDialog.show();
    }

    private static RuntimeExceptionDao<BatchMessageFlow, Integer> createBatchFlowDao(Context context) {
        return OpenHelperManager.getHelper(context, MbDatabaseHelper.class).getRuntimeExceptionDao(BatchMessageFlow.class);
    }
}
