/*
 * Shows one transaction record passed in the statement_info extra: description, amount, balance,
 * date, time and category, with a style on the category and balance that depends on whether the
 * transaction succeeded. onCreate reads the extra, and navigateBack then fills every view from the
 * statement field without a null check, so the screen expects the extra to hold a
 * TransactionRecord.
 */
package com.teldetra.mb.android.ui.activities;

import com.rey.material.app.ThemeManager;
import com.teldetra.mb.android.util.JalaliDateUtil;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.widget.TextView;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.ui.util.NumberFormatter;
import com.teldetra.mb.android.util.TransactionType;
import com.teldetra.mobile.client.TransactionRecord;

import java.io.Serializable;

public class EmbStatementDetailActivity extends AbstractActivity {

    /**
     * Set only in onCreate, from the intent extra.
     */
    TransactionRecord statement;

    /**
     * Fills the detail views from statement and applies the success-dependent style to two of
     * them.
     */
    private void navigateBack() {
        TextView tvDetailAmount = (CustTextView) findViewById(R.id.statement_detail_amount);
        TextView tvDescription = (CustTextView) findViewById(R.id.statement_detail_description);
        CustTextView tvRemAmount = (CustTextView) findViewById(R.id.statement_detail_remained_amount);
        TextView tvDate = (CustTextView) findViewById(R.id.statement_detail_reading_date);
        TextView tvTime = (CustTextView) findViewById(R.id.statement_detail_reading_time);
        CustTextView tvCategory = (CustTextView) findViewById(R.id.statement_detail_category);
        // Replaces each pair of spaces with one space in a single pass, so four spaces in a row
        // become two, not one.
        tvDescription.setText(statement.getDetail().replace("  ", " "));
        tvDetailAmount.setText(NumberFormatter.formatAmount(this, statement.getAmount()));
        tvRemAmount.setText(NumberFormatter.formatAmount(this, statement.getBalance()));
        // The formatted value is split by position: the first ten characters are the date, and
        // everything from index 11 is the time, skipping the character at index 10. A string
        // shorter than eleven characters would make substring throw.
        tvDate.setText(JalaliDateUtil.formatDateTime(statement.getDate())
                                .substring(0, 10));
        tvTime.setText(JalaliDateUtil.formatDateTime(statement.getDate())
                                .substring(11));
        // The second argument to findMatching is 1 for a successful record and 0 otherwise; both
        // branches read the same detail text.
        tvCategory.setText(statement.isSuccess() ? TransactionType.findMatching(statement.getDetail(), 1)
                                                          .getCategory() : TransactionType.findMatching(statement.getDetail(), 0)
                                                                                                                                                                        .getCategory());
        // The style array is looked up by name at run time, with one array for successful records
        // and one for unsuccessful ones.
        String keyName = statement.isSuccess() ? "ReceiptAmountSuccessfulStyle" : "ReceiptAmountUnsuccessfulStyle";
        int resId = getResources().getIdentifier(keyName, "array", getPackageName());
        TypedArray typedArray = getResources().obtainTypedArray(resId);
        // The current theme number is the index into that array. If the entry holds no resource,
        // getResourceId returns the default of 0.
        Integer style = typedArray.getResourceId(ThemeManager.getInstance()
                                                                          .getCurrentTheme(), 0);

        // Only the category and balance views get this style; the amount view keeps its layout
        // style.
        tvCategory.applyScale(style);
        tvRemAmount.applyScale(style);

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_bank_statement_detail);
        showActionBarResTitle(R.string.statement_detail_title, true);
        if (getIntent() != null && getIntent().getSerializableExtra("statement_info") != null) {
            Serializable temp = getIntent().getSerializableExtra("statement_info");
            if (temp instanceof TransactionRecord) {
                statement = (TransactionRecord) temp;
            }
        }
        navigateBack();
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void deliverResult(Intent intent) {

    }

}
