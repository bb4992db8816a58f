/*
 * Detail view of one transaction record passed in the statement_info intent extra. onCreate reads
 * the extra, then fills in the description, amount, balance, date, time and category. onPostCreate
 * installs the custom title bar, whose back button finishes the screen. Whether the record reports
 * success decides the category lookup argument and the income or expense colour.
 */
package com.teldetra.mb.android.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.ui.util.NumberFormatter;
import com.teldetra.mb.android.util.JalaliDateUtil;
import com.teldetra.mb.android.util.TransactionType;
import com.teldetra.mobile.client.TransactionRecord;

import java.io.Serializable;

public class StatementDetailActivity extends AbstractActivity {

    /**
     * Extract from transaction
     */
    TransactionRecord statementInfo;

    /**
     * Double space
     */
    public static final String doubleSpace = "  ";


    /**
     * Expects statementInfo to be set. When the extra is missing or is not a TransactionRecord,
     * the field stays null and the first getter call throws.
     */
    private void navigateBack() {

        CustTextView currencyView = (CustTextView) findViewById(R.id.statement_amount);
        CustTextView descriptionView = (CustTextView) findViewById(R.id.statement_description);
        CustTextView balanceView = (CustTextView) findViewById(R.id.statement_balance);
        CustTextView statementDate = (CustTextView) findViewById(R.id.statement_date);
        CustTextView statementTime = (CustTextView) findViewById(R.id.statement_time);
        CustTextView recordCategoryType = (CustTextView) findViewById(R.id.statement_category);


        // A single left-to-right pass replaces non-overlapping pairs, so a run of four spaces
        // becomes two, not one.
        descriptionView.setText(statementInfo.getDetail().replace(doubleSpace, " "));
        currencyView.setText(NumberFormatter.formatAmount(this, statementInfo.getAmount()));
        balanceView.setText(NumberFormatter.formatAmount(this, statementInfo.getBalance()));
        // Date and time are the two parts of the same value
        statementDate.setText(JalaliDateUtil.formatDateTime(statementInfo.getDate()).substring(0, 10));
        // The formatted value is split by position: characters 0 to 9 are the date, index 10 is
        // skipped as the separator, and the rest is the time. The string needs at least 11
        // characters.
        statementTime.setText(JalaliDateUtil.formatDateTime(statementInfo.getDate()).substring(11));

        String recordType;
        // A successful record passes 1 to findMatching and uses the income colour; otherwise it
        // passes 0 and uses the expense colour. The colour is applied to both the category and the
        // balance.
        if (statementInfo.isSuccess()) {

            recordType = TransactionType.findMatching(statementInfo.getDetail(), 1).getCategory();
            recordCategoryType.setTextColor(getResources().getColor(R.color.text_color_income));
            balanceView.setTextColor(getResources().getColor(R.color.text_color_income));
        } else {

            recordType = TransactionType.findMatching(statementInfo.getDetail(), 0).getCategory();
            recordCategoryType.setTextColor(getResources().getColor(R.color.text_color_expense));
            balanceView.setTextColor(getResources().getColor(R.color.text_color_expense));
        }

        recordCategoryType.setText(recordType);
    }

    /**
     * Back closes this screen and returns to whatever launched it.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The custom title must be requested before setContentView, because Android rejects window
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

        setContentView(R.layout.activity_statement_detail);

        // Getting data from the Intent
        if (getIntent() != null && getIntent().getSerializableExtra("statement_info") != null) {
            // The extra is fetched again and type-checked, so a different Serializable leaves
            // statementInfo null.
            Serializable extra = getIntent().getSerializableExtra("statement_info");
            if (extra instanceof TransactionRecord) {
                statementInfo = (TransactionRecord) extra;
            }
        }
        navigateBack();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Done in onPostCreate, after the content exists, so the title layout's back_button can be
        // found. The button routes to onBackPressed, which finishes the activity.
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.header_back_exit);
        ((Button) findViewById(R.id.back_button)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void deliverResult(Intent intent) {
    }
}
