/*
 * Lists the cheques carried by a serialized inquiry response, passed in the launching intent under
 * the key "chakavakChequesInquiryResponse", as a vertical list with dividers. Back does not finish
 * the screen. Instead it asks the hosting HomeTabWidget, when that is the parent, to show its
 * cheque tab.
 */
package com.teldetra.mb.android.ui.activities;

import com.teldetra.mb.android.R;
import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldetra.mb.android.ui.adapters.ChakavakChequeListAdapter;
import com.teldetra.mb.android.ui.components.ListDividerDecoration;
import com.teldetra.mobile.client.ChakavakChequesInquiryResponse;

import java.io.Serializable;

public class ChakavakChequeListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chakavak_cheque_list);
        populateChequeList();

    }

    /**
     * The extra is cast straight to ChakavakChequesInquiryResponse. If the screen is started
     * without that extra, or with another Serializable type, it fails here during onCreate.
     */
    private void populateChequeList() {
        final Serializable chakavakChequesInquiryResponse = getIntent().getSerializableExtra("chakavakChequesInquiryResponse");
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new ListDividerDecoration(getResources()));
        recyclerView.setAdapter(new ChakavakChequeListAdapter(this, ((ChakavakChequesInquiryResponse)
                chakavakChequesInquiryResponse).getCheques()));
    }

    @Override
    public void onBackPressed() {

        returnToHome();
    }

    /**
     * When the parent is not a HomeTabWidget, pressing back has no effect.
     */
    private void returnToHome() {
        Activity parent = getParent();
        if (parent instanceof HomeTabWidget) {
            ((HomeTabWidget) parent).showChequeTab();
        }
    }
}
