/*
 * Shared loan list behaviour: shows the loans carried by the LoanListInquiry in the flow
 * registry's transfer flow, and a tap on a row sends a detail inquiry for that loan. Subclasses
 * switch between main and guaranteed lists through requestLoanList, which stores the chosen type
 * in default SharedPreferences under "LoanServiceType" for readPassPhrase to read back. Back
 * switches to the loan tab inside HomeTabWidget, or else returns to EmbLoanActivity.
 */
package com.teldetra.mb.android.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.messages.FlowRegistry;
import app.messages.RequestType;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.ui.adapters.TwoLineListAdapter;
import com.teldetra.mb.android.ui.components.ListDividerDecoration;
import com.teldetra.mobile.client.AuthenticationRequest;
import com.teldetra.mobile.client.ContactProfile;
import com.teldetra.mobile.client.LoanListInquiry;
import com.teldetra.mobile.client.LoanListInquiryRequest;
import com.teldetra.mobile.common.LoanType;

import java.util.List;

public class LoanListBaseActivity extends AbstractActivity {
    public final String informationKey = "loan_information";
    private final String className4 = LoanListBaseActivity.class.getName();
    private List<ContactProfile> loans;
    private AuthenticationRequest loanRequest;

    protected void navigateBack() {
        Intent intent = new Intent(this, EmbLoanActivity.class);
        // CLEAR_TOP brings an existing EmbLoanActivity in the task to the front and closes the
        // activities above it instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    protected int readPassPhrase() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Returns the main loan type when no type has been saved yet.
        return prefs.getInt("LoanServiceType", LoanType.LOAN_MAIN.getCode());

    }

    protected void logoutIfSessionExpired() {
        // Expects the transfer flow's response to be a LoanListInquiry; any other type fails the
        // cast.
        LoanListInquiry loanListInquiry = (LoanListInquiry) FlowRegistry.getInstance().getTransferFlow().getResponseMessage();

        showLoans(loanListInquiry);
    }

    protected void initActionBarView() {
        Activity parent = getParent();
        if (parent instanceof HomeTabWidget) {
            ((HomeTabWidget) parent).showLoanTab();
        } else {
            navigateBack();
        }

    }

    protected int toggleServiceType(int finalServiceType) {
        // Main maps to guaranteed and every other code maps back to main, so two toggles return to
        // main.
        int currentServiceType = LoanType.LOAN_MAIN.getCode();
        if (finalServiceType == LoanType.LOAN_MAIN.getCode()) {
            currentServiceType = LoanType.LOAN_GUARANTEED.getCode();
        }
        return currentServiceType;
    }

    protected void saveServiceType(int finalservicetype) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("LoanServiceType", finalservicetype);
        // apply updates the in-memory values at once, so readPassPhrase sees the new type before
        // the disk write ends.
        editor.apply(); // this will asynchronously save the preferences to disk.
    }

    protected void requestLoanList(int serviceType) {
        LoanListInquiryRequest loanRequest = new LoanListInquiryRequest();
        // The service type code travels in the request's page-count field.
        loanRequest.setPageCount(serviceType);
        MobileBankingService service = MobileBankingService.getInstance(this);
        service.requestByType(this, loanRequest, RequestType.LOAN_LIST_INQUIRY);
        // The type is saved as soon as the request is sent, whatever its outcome.
        saveServiceType(serviceType);
    }


    @Override
    public void onBackPressed() {
        initActionBarView();
    }

    @Override
    public void deliverResult(Intent data) {
    }

    @Override
    public void onSuccess() {
    }

    private void showLoans(LoanListInquiry result) {
        // Kept in a field so the tap handler can map a row back to its loan.
        loans = result.getLoans();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.loan_recycler_view);
        recyclerView.addItemDecoration(new ListDividerDecoration(getResources()));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        final TwoLineListAdapter adapter = new TwoLineListAdapter(this, loans);
        recyclerView.setAdapter(adapter);

        // Only onSingleTapUp returns true, so scrolls, flings and long presses do not count as
        // taps.
        final GestureDetector gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });

        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                View child = rv.findChildViewUnder(e.getX(), e.getY());
                if (child != null && gestureDetector.onTouchEvent(e)) {
                    if (loans != null && !loans.isEmpty()) {
                        // The adapter position indexes loans, the same list the adapter was built
                        // from.
                        int childAdapterPosition = rv.getChildAdapterPosition(child);
                        ContactProfile loan = loans.get(childAdapterPosition);
                        String loanAddress = loan.getAddress();
                        // The loan's address is the identifier sent for the detail inquiry.
                        requestLoanDetail(loanAddress);
                    }
                }
                // Returns false even after a tap, so scrolling and the rows' own handling go on.
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
                // do nothing
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
                // do nothing
            }
        });


    }


    protected void requestLoanDetail(String loanAddress) {
        LoanListInquiryRequest loanRequest = new LoanListInquiryRequest();
        // Detail inquiries reuse the list request, with the detail type code as page count and the
        // loan address as customer name.
        loanRequest.setPageCount(LoanType.LOAN_DETAIL.getCode());
        loanRequest.setCustomerName(loanAddress);
        MobileBankingService service = MobileBankingService.getInstance(this);
        service.requestByType(this, loanRequest, RequestType.LOAN_LIST_DETAIL_INQUIRY);
    }
}
