/*
 * Shows a loan's installments in a list, tracks which ones the user checks, and starts payment of
 * their summed amount. readPassPhrase takes the installments response from the flow registry's
 * result flow, and displayInstallments builds the list around a CardListAdapter. The adapter's
 * check and uncheck callbacks fill selectedInstallments, while availableInstallments holds the
 * positions of installments with a non-zero amount. navigateBack wires the pay button: the
 * selection must be an unbroken run from the first payable installment, and more than one
 * selection asks for confirmation before proceedToPayment hands the payment id and total on. The
 * list footer requests further installments, which onInstallments appends.
 */
package com.teldetra.mb.android.ui.activities;

import app.common.TextUtils;
import app.database.SessionManager;
import app.messages.FlowRegistry;
import app.messages.ResponseHandler;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.ui.adapters.CardListAdapter;
import com.teldetra.mb.android.ui.components.CustButton;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.ui.components.ListDividerDecoration;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mb.android.ui.util.NumberFormatter;
import com.teldetra.mobile.client.AccountDetailResponse;
import com.teldetra.mobile.client.LoanInstallmentsRequest2;
import com.teldetra.mobile.client.LoanInstallmentsResponse2;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class LoanInstallmentsBaseActivity extends AbstractActivity implements CardListAdapter.OnCardClickListener, CardListAdapter.OnCardSelectionListener, CardListAdapter.OnFooterClickListener, ResponseHandler.LoanInstallmentsListener {

    /**
     * Intent extra key under which onCardClicked passes the tapped installment to the detail
     * activity.
     */
    public static final String INSTALLMENT_INFORMATION_KEY = "loan_installment_information";
    private final String className3 = LoanInstallmentsBaseActivity.class.getName();
    int installmentStart;
    int installmentEnd;
    int installmentStep;
    private RecyclerView recyclerView;
    private CardListAdapter adapter;
    private List<AccountDetailResponse> installments;
    /**
     * Checked installments keyed by adapter position; onCardChecked adds to it and onCardUnchecked
     * removes from it.
     */
    private HashMap<Integer, AccountDetailResponse> selectedInstallments = new HashMap<Integer, AccountDetailResponse>();
    /**
     * Installments with a non-zero opening balance, keyed by their index in installments;
     * cacheAvailableInstallments rebuilds it after each load.
     */
    private HashMap<Integer, AccountDetailResponse> availableInstallments = new HashMap<Integer, AccountDetailResponse>();
    private CustButton payButton;
    private LinearLayout bottomLayout;
    private LinearLayoutManager layoutManager;
    private boolean enabled = true;


    // Sum of the amounts of all selected installments
    private Long initActionBarView() {
        // Starts at 0, so an empty selection totals 0; e.g. selected amounts 1500 and 2500 give
        // 4000.
        Long totalSelected = 0L;
        Collection<AccountDetailResponse> c = selectedInstallments.values();

        for (AccountDetailResponse accountDetailResponse : c) {
            totalSelected += accountDetailResponse.getOpeningBalance();
        }
        return totalSelected;
    }

    // Every payable installment from the last selected one down to the first payable one must be selected
    private Boolean sendFinisherResult() {
        Set<Integer> set = selectedInstallments.keySet();
        TreeSet<Integer> sortedSet = new TreeSet<>(set);

        // last() needs a non-empty selection; the pay button handler only calls this after
        // checking that selectedInstallments is not empty.
        Integer lastSelected = sortedSet.last();
        Integer firstAvailable = startLoginAndFinish();

        // Walks down from the highest selected position, e.g. payable {0,1,2,3} with selected
        // {0,1,2} checks 2, 1, 0 and passes, while selected {1,2} fails at 0. A position in the
        // range with no payable entry yields null, which is not among the selected values, so that
        // position also fails the check. The test is by value, not by key.
        for (int i = lastSelected; i >= firstAvailable; i--) {
            AccountDetailResponse removed = availableInstallments.get(i);
            if (!selectedInstallments.containsValue(removed)) {
                return false;
            }
        }
        return true;

    }

    // Index of the first payable installment, or -1 if there is none
    private Integer startLoginAndFinish() {

        Set<Integer> set = availableInstallments.keySet();
        TreeSet<Integer> sortedSet = new TreeSet<Integer>(set);

        if (!sortedSet.isEmpty()){
            // The smallest key is the earliest payable position in the list.
            return sortedSet.first();
        }
        return -1;
    }


    private View showSessionErrorDialog() {
        // Custom body for the confirmation dialog, with the formatted total of the selection as
        // its title.
        View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_confirm, null);
        CustTextView dialogTitle = (CustTextView) view.findViewById(R.id.dialogTitle);
        dialogTitle.setText(NumberFormatter.formatAmount(this, initActionBarView()));

        return view;
    }

    private void proceedToPayment() {
        Long finalAmount = initActionBarView();
        // Payment id is the first installment's name, or when that is blank the session's device
        // id, which LoanListItemDetailBaseActivity.sendLoanAction sets to the loan address.
        // installments must be non-empty, which holds once a card could be checked.
        String pid = TextUtils.isNotBlank(installments.get(0).getName()) ? installments.get(0).getName() : SessionManager.getInstance().getDeviceId();
        String guid = NumberFormatter.formatDottedNumber(pid);

        // Inside the HomeTabWidget host the payment tab is switched to; otherwise a payment
        // activity is started with id and amount as string extras, and onBackPressed then finishes
        // this screen through logoutIfSessionExpired.
        if (getParent() != null && getParent() instanceof HomeTabWidget) {
            ((HomeTabWidget) getParent()).showLoanPaymentTabWith(guid, String.valueOf(finalAmount));
        } else {
            Intent intent = new Intent(this, EmbLoanPaymentActivity.class);
            intent.putExtra("facilityPaymentId", guid);
            intent.putExtra("facilityPayableAmount", String.valueOf(finalAmount));
            startActivity(intent);
            onBackPressed();
        }
    }

    private void showConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
        View view = showSessionErrorDialog();
        CustButton okButton = (CustButton) view.findViewById(R.id.button_ok);
        CustButton cancelButton = (CustButton) view.findViewById(R.id.button_cancel);
        builder.setView(view);


        builder.setNegativeButton(getString(R.string.label_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setPositiveButton(getString(R.string.label_pay), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Payment is started before the dialog is dismissed.
                proceedToPayment();
                dialog.dismiss();
            }
        });

        final AlertDialog dialog = builder.create();
        // Touches outside do not cancel, so the dialog closes only through Cancel or Pay.
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();

    }


    private boolean isNotFirstIndex(int installmentIndex) {
        Integer firstInstallment = startLoginAndFinish();
        // The Integer is unboxed, so this compares numbers; it is true for every position but the
        // first payable one, and true for every position when none is payable (-1).
        return firstInstallment != installmentIndex;
    }

    protected void navigateBack() {

        // Looks up the views that onCardChecked and onCardUnchecked use without null checks, so
        // this must run before any card is checked.
        bottomLayout = (LinearLayout) findViewById(R.id.loan_list_bottom_layout_bar);
        payButton = (CustButton) findViewById(R.id.cb_next);

        if (payButton != null) {
            // Bar and button start hidden when nothing is selected and shown otherwise.
            if (selectedInstallments != null && selectedInstallments.isEmpty()) {
                payButton.setVisibility(View.INVISIBLE);
                bottomLayout.setVisibility(View.GONE);
            } else {
                bottomLayout.setVisibility(View.VISIBLE);
                payButton.setVisibility(View.VISIBLE);
            }
            payButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedInstallments != null && !selectedInstallments.isEmpty()) {
                        // Order matters: the run check comes first, then only a multi-installment
                        // selection gets the confirm dialog, while a single one goes straight to
                        // payment.
                        if (!sendFinisherResult()) {
                            DialogManager.getInstance().showConfirmDialog(LoanInstallmentsBaseActivity.this, getString(R.string.label_error_loan_must_select_installment_before),
                                    getString(R.string.label_error_loan_must_select_installment_after), null);
                        } else {
                            if (selectedInstallments.size() > 1) {
                                showConfirmDialog();
                            } else {
                                proceedToPayment();
                            }
                        }
                    }
                }
            });
        }
    }

    protected void readPassPhrase() {
        // Expects the result flow's response to be a LoanInstallmentsResponse2; any other type
        // fails the cast.
        LoanInstallmentsResponse2 loanInstallmentResponse = (LoanInstallmentsResponse2) FlowRegistry.getInstance().getResultFlow().getResponseMessage();
        displayInstallments(loanInstallmentResponse);
    }

    protected void logoutIfSessionExpired() {
        Activity parent = getParent();
        if (parent instanceof HomeTabWidget) {
            ((HomeTabWidget) parent).showLoanListTab();
        } else {
            // Outside the tab host, leaving this screen just finishes it.
            finish();
        }

    }

    @Override

    public void onSuccess() {
    }

    @Override
    public void deliverResult(Intent intent) {

    }

    @Override
    public void onFooterClicked() {
        // Asks for the next page starting at the count already loaded, e.g. 12 loaded installments
        // request index "12".
        sendPaymentInquiry(String.valueOf(installments.size()));
    }

    @Override
    public void onBackPressed() {
        // Back switches to the loan list tab inside the host, or finishes this screen.
        logoutIfSessionExpired();
    }


    private void displayInstallments(LoanInstallmentsResponse2 loanInstallmentResponse) {
        installments = loanInstallmentResponse.getInstallments();

        // A null or empty list leaves the list view and adapter unset; adapter is only created
        // here, and onInstallments relies on it.
        if (installments != null && installments.size() != 0) {
            cacheAvailableInstallments(installments);

            recyclerView = (RecyclerView) findViewById(R.id.rv_loan_installments_list);
            recyclerView.addItemDecoration(new ListDividerDecoration(getResources()));
            layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);

            adapter = new CardListAdapter(this, installments);
            recyclerView.setAdapter(adapter);

            // Always returns false, so touches are never intercepted and pass on to the list's
            // children.
            recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
                @Override
                public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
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
    }


    private void sendPaymentInquiry(String installmentCount) {
        LoanInstallmentsRequest2 loanInquiryRequest = new LoanInstallmentsRequest2();
        // Same payment id rule as proceedToPayment.
        loanInquiryRequest.setPaymentId(TextUtils.isNotBlank(installments.get(0).getName()) ? installments.get(0).getName() : SessionManager.getInstance().getDeviceId());
        // The first index is sent as a string.
        loanInquiryRequest.setFirstInstallmentIndex(installmentCount);
        MobileBankingService service = MobileBankingService.getInstance(this);
        service.requestLoanInstallments(this, loanInquiryRequest);
    }


    @Override
    public void onCardClicked(AccountDetailResponse installment, int installmentIndex) {
        // Passes whether the tapped installment is a later one than the first payable, either to
        // the host tab or as the "future_loan_info" extra.
        if (getParent() != null && getParent() instanceof HomeTabWidget) {
            ((HomeTabWidget) getParent()).showLoanInstallmentDetailTab(installment, isNotFirstIndex(installmentIndex));
        } else {
            Intent intent = new Intent(this, EmbLoanInstallmentItemDetailActivity.class);
            intent.putExtra(INSTALLMENT_INFORMATION_KEY, installment);
            intent.putExtra("future_loan_info", isNotFirstIndex(installmentIndex));
            startActivity(intent);
        }

    }


    @Override
    public void onCardUnchecked(Integer position, AccountDetailResponse id) {
        // On API 24 and later the entry is removed only if that position maps to this installment.
        // The older path checks the value against the whole map rather than under that key before
        // removing the position.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            selectedInstallments.remove(position, id);

        } else {
            if (selectedInstallments.containsKey(position)) {
                if (selectedInstallments.containsValue(id)) {
                    selectedInstallments.remove(position);
                }
            }

        }
        // Removing the last selection hides the pay bar again.
        if (selectedInstallments.isEmpty()) {
            payButton.setVisibility(View.INVISIBLE);
            bottomLayout.setVisibility(View.GONE);
        }
    }

    // Keeps the installments with a non-zero amount, keyed by their list position
    private void cacheAvailableInstallments(List<AccountDetailResponse> installments) {
        availableInstallments.clear();
        for (int i = 0; i < installments.size(); i++) {
            AccountDetailResponse installment = installments.get(i);
            // Zero-amount installments are left out, so they take no part in the run check or
            // first-payable lookup.
            if (installment.getOpeningBalance() != 0) {
                availableInstallments.put(i, installment);
            }
        }
    }

    @Override
    public void onInstallments(LoanInstallmentsResponse2 moreInstallments) {
        // With a list already loaded, a new page is appended unless all of its entries are already
        // present (compared by equals). An empty page shows a toast instead. The merged list is
        // then written back into the result flow's response, so readPassPhrase would see it later.
        if (installments != null && !installments.isEmpty()) {
            if (moreInstallments.getInstallments() != null && !moreInstallments.getInstallments().isEmpty()) {
                if (!installments.containsAll(moreInstallments.getInstallments())) {
                    installments.addAll(moreInstallments.getInstallments());
                }
            } else {
                Toast.makeText(this, R.string.title_loan_more_than_12_week, Toast.LENGTH_LONG).show();
            }
            LoanInstallmentsResponse2 installmentsResponse = (LoanInstallmentsResponse2) FlowRegistry.getInstance().getResultFlow().getResponseMessage();
            installmentsResponse.setInstallments(installments);
        } else {
            // With nothing loaded yet, the new page becomes the list.
            installments = moreInstallments.getInstallments();
        }

        // Rebuilds payable positions so appended installments take part in the run check, then
        // refreshes the list.
        cacheAvailableInstallments(installments);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCardBound(int index) {

    }

    @Override
    public void onCardChecked(Integer position, AccountDetailResponse id) {
        // Putting the same position again replaces its entry.
        selectedInstallments.put(position, id);
        if (!selectedInstallments.isEmpty()) {
            bottomLayout.setVisibility(View.VISIBLE);
            payButton.setVisibility(View.VISIBLE);

        }

    }


}
