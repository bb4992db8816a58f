/*
 * Shows the transaction history in a RecyclerView backed by a TransactionViewModel. onCreateView
 * builds the view model with the injected factory, registers the fragment as the host's navigator,
 * then sets up the toolbar and the list. setupList shows a loading dialog and calls
 * loadTransactionsOrShowError, which observes the view model's transactions only when the network
 * status is "net_success" and otherwise shows an error. The host can repeat that check by calling
 * navigate. The observer fills the adapter, shows the empty text, or shows a server-error toast.
 */
package app.balance;

import app.adapter.TransactionAdapter;
import app.databinding.TransactionListBinding;
import app.listener.CardListener;
import app.viewmodel.TransactionViewModel;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evdaza.bank.di.SubcomponentMarker;
import com.evdaza.bank.helper.BankingHelper;
import com.evdaza.bank.helper.LoadingDialog;
import com.evdaza.bank.model.CardInfo;
import com.evdaza.bank.model.Resource;
import com.evdaza.bank.model.TransactionInfo;
import com.evdaza.bank.view.ui.activity.ActivityFragment;
import com.evdaza.bank.view.ui.activity.MainMenuActivity;
import com.evdaza.preLogin.R;

import javax.inject.Inject;
import app.listener.Navigator;

public class TransactionListFragment extends Fragment implements SubcomponentMarker, View.OnClickListener, CardListener, Navigator {
    private TransactionAdapter adapter;
    private ActivityFragment host;
    /**
     * Must be injected before onCreateView, because the ViewModelProvider there uses it.
     */
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    public TransactionViewModel viewModel;
    public TransactionListBinding binding;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void changeLayoutDirection() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getActivity().getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }

    /**
     * A new adapter is created each time the view is created. The loading dialog stays up until an
     * observer result arrives or the status check hides it.
     */
    private void setupList() {
        this.adapter = new TransactionAdapter(getActivity());
        this.binding.recycler.setAdapter(this.adapter);
        // The loading dialog is hidden when the observer below gets a result, or at once when
        // the network status is not net_success.
        LoadingDialog.show(getActivity());
        loadTransactionsOrShowError();
    }

    private void observeTransactions() {
        // The fragment is the lifecycle owner, so updates arrive only while it is at least
        // started, and the observer is removed when the fragment is destroyed.
        this.viewModel.getTransactions().observe(this, new Observer<Resource<TransactionInfo>>() {
            @Override // androidx.lifecycle.Observer
            public void onChanged(Resource<TransactionInfo> listResource) {
                LoadingDialog.hide();
                // A null resource or any code other than 200 falls through to the server-error
                // toast. The dialog has already been hidden.
                if (listResource != null && listResource.code == 200) {
                    if (listResource.data.getResults() != null && listResource.data.getResults().size() > 0) {
                        // notifyDataSetChanged is needed because setItems replaces the list and
                        // the RecyclerView must redraw.
                        TransactionListFragment.this.adapter.setItems(listResource.data.getResults());
                        TransactionListFragment.this.adapter.notifyDataSetChanged();
                        TransactionListFragment.this.binding.emptyText.setVisibility(View.GONE);
                        TransactionListFragment.this.binding.recycler.setVisibility(View.VISIBLE);
                        return;
                    }
                    // A 200 response with a null or empty results list shows the empty text
                    // instead of the list.
                    TransactionListFragment.this.binding.emptyText.setVisibility(View.VISIBLE);
                    TransactionListFragment.this.binding.recycler.setVisibility(View.GONE);
                    return;
                }
                TransactionListFragment.this.host.getBankingHelper().showToastResource(TransactionListFragment.this.getActivity(), R.string.server_error_find);
            }
        });
    }

    /**
     * Same host rule as the receipt screen: any context other than an ActivityFragment throws.
     */
    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ActivityFragment) {
            this.host = (ActivityFragment) context;
            return;
        }
        throw new RuntimeException(context.toString() + "Detail");
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        v.getId();
    }

    @Override // androidx.fragment.app.Fragment
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        changeLayoutDirection();
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_transaction_list, container, false);
        // The view model is scoped to this fragment and created through the injected factory.
        this.viewModel = new ViewModelProvider(this, this.viewModelFactory).get(TransactionViewModel.class);
        // Lets the host call navigate on this fragment to retry loading.
        this.host.setNavigator(this);
        getResources().getStringArray(R.array.backArr);
        setupToolbar();
        setupList();
        return this.binding.getRoot();
    }

    @Override // androidx.fragment.app.Fragment
    public void onDetach() {
        super.onDetach();
        this.host = null;
    }

    /**
     * The cast requires the activity to be a MainMenuActivity. The card number is stored in its
     * title field before going back.
     */
    @Override // app.listener.CardListener
    public void onCardClick(CardInfo info) {
        ((MainMenuActivity) getActivity()).title = info.getCardNumber();
        this.host.goBack();
    }

    /**
     * Also sets the LinearLayoutManager, which is why onCreateView calls it before setupList
     * attaches the adapter.
     */
    public void setupToolbar() {
        this.binding.recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.binding.toolbar.titleText.setText(getString(R.string.transaction_history));
        this.binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                TransactionListFragment.this.host.goBack();
            }
        });
    }

    /**
     * Only three status strings are handled, as the existing comment notes. For "vpn", the dialog
     * is hidden, the network error dialog opens with "empty", and the vpn toast is shown.
     */
    private void loadTransactionsOrShowError() {
        // Only three status strings are handled. Any other value only hides the loading dialog.
        if (!BankingHelper.getNetworkStatus(getActivity()).equals("net_success")) {
            LoadingDialog.hide();
        }
        if (BankingHelper.getNetworkStatus(getActivity()).equals("net_success")) {
            observeTransactions();
        } else if (BankingHelper.getNetworkStatus(getActivity()).equals("net_failed")) {
            this.host.getBankingHelper().showNetworkErrorDialog(this.host, "empty");
            this.host.getBankingHelper().showToastResource(getActivity(), R.string.net_failed);
        } else if (BankingHelper.getNetworkStatus(getActivity()).equals("vpn")) {
            this.host.getBankingHelper().showNetworkErrorDialog(this.host, "empty");
            this.host.getBankingHelper().showToastResource(getActivity(), R.string.vpn);
        }
    }

    @Override // app.listener.Navigator
    public void navigate(String type) {
        loadTransactionsOrShowError();
    }
}
