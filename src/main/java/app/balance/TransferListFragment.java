/*
 * Lets the user pick a saved card or type a 16-digit card number, then either hands it back to the
 * previous screen or looks it up on the server. The number travels through the title field of
 * MainMenuActivity. onCardClick and the confirm button write it, fetchTransfer reads it and clears
 * it after a successful lookup, and onDestroy clears it as well. A non-null "type" argument turns
 * the screen into a picker over transfer cards that only goes back. Otherwise "pageState" chooses
 * between the account and iban flows. As the user types, the text watcher filters the list and
 * shows the bank logo.
 */
package app.balance;

import app.listener.CardListener;
import app.listener.Navigator;

import app.adapter.TransferCardAdapter;
import app.databinding.EditCartDialogBinding;
import app.databinding.TransferListBinding;
import app.viewmodel.TransferByNumberViewModel;

import javax.inject.Inject;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evdaza.bank.di.SubcomponentMarker;
import com.evdaza.bank.helper.BankingHelper;
import com.evdaza.bank.helper.LoadingDialog;
import com.evdaza.bank.helper.PreferenceStore;
import com.evdaza.bank.model.CardInfo;
import com.evdaza.bank.model.Resource;
import com.evdaza.bank.model.TransferInfo;
import com.evdaza.bank.view.ui.activity.ActivityFragment;
import com.evdaza.bank.view.ui.activity.MainMenuActivity;
import com.evdaza.preLogin.R;

import java.util.ArrayList;

/**
 * Lists saved cards, filters them as the user types, and looks up a chosen or typed card number
 * before opening ShebaReceiptFragment. The chosen number is passed through
 * MainMenuActivity.title.
 */
public class TransferListFragment extends Fragment implements SubcomponentMarker, View.OnClickListener
        , CardListener, TextWatcher, Navigator {

    private ActivityFragment activity;
    public TransferListBinding binding;
    private TransferCardAdapter adapter;
    private PopupWindow popupWindow;
    private EditCartDialogBinding transferInfoView;
    private CardInfo cardInfo;
    private TransferByNumberViewModel transferViewModel;
    private String pendingCardNumber;
    /**
     * Non-null only when the "type" argument was given. It then selects the transfer-card list and
     * the go-back behaviour.
     */
    private String listType;
    /**
     * "account" selects the account flow; null or any other value falls through to the iban flow.
     */
    private String pageState;
    /**
     * matches() requires the whole string to fit, so exactly sixteen ASCII digits pass and
     * anything containing dashes or spaces fails.
     */
    String cardNumberPattern = "[0-9]{16}";
    /**
     * Source list for filtering. It is replaced with whatever PreferenceStore returns, which may
     * be null.
     */
    private ArrayList<CardInfo> cards = new ArrayList<>();
    private ArrayList<CardInfo> filteredCards = new ArrayList<>();
    public MenuItem menuItem;
    /**
     * Must be injected before onCreateView runs, because the view model is built from it there.
     */
    @Inject
    ViewModelProvider.Factory viewModelFactory;

    @Override
    public void onCardClick(CardInfo cardInfo) {
        ((MainMenuActivity) getActivity()).title = cardInfo.getCardNumber();
        if (listType != null) {
            activity.goBack();
        } else if (pageState != null && pageState.equals("account"))
                handleNetworkCheck("account");
            else
                handleNetworkCheck("iban");
    }

    @Override
    public void navigate(String response) {
        // Called through the Navigator that onCreateView registers on the activity. The response
        // string becomes the label given to the network error dialog.
        handleNetworkCheck(response);
    }

    @TargetApi(17)
    private void setRtlLayout() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getActivity().getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }

    private void handleNetworkCheck(String response) {
        // Re-queries the network status for each branch. "net_success" starts the lookup, while
        // "net_failed" and "vpn" show the error dialog with a matching toast. Any other status
        // does nothing.
        if (BankingHelper.getNetworkStatus(getActivity()).equals("net_success")) {
            fetchTransfer();
        } else if (BankingHelper.getNetworkStatus(getActivity()).equals("net_failed")) {
            activity.getBankingHelper().showNetworkErrorDialog(activity, response);
            activity.getBankingHelper().showToastResource(getActivity(), R.string.net_failed);
        } else if (BankingHelper.getNetworkStatus(getActivity()).equals("vpn")) {
            activity.getBankingHelper().showNetworkErrorDialog(activity, response);
            activity.getBankingHelper().showToastResource(getActivity(), R.string.vpn);
        }
    }

    public void setupViews() {
        binding.transferRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The account hint is set regardless of listType, but the other hint is set only outside
        // picker mode.
        if (pageState != null && pageState.equals("account"))
            binding.inputField.setHint(getString(R.string.intended_card));
        else if (listType == null) {
            binding.inputField.setHint(getString(R.string.intended_card_just_evdaza));
        }
        // The title bar's title (the action toolbar's txt_title); a card picker (listType) has none.
        if (listType == null)
            binding.itemHolder.subtitleText.setText("account".equals(pageState) ? R.string.get_account_info : R.string.get_sheba_code);
        binding.itemHolder.backIcon.setOnClickListener(this);
        binding.itemHolder.titleText.setOnClickListener(this);
    }

    private void loadCards() {
        // Builds a new adapter on every call. cards is replaced only when the store returns
        // non-null, so a null result keeps the previous list.
        adapter = new TransferCardAdapter(getActivity(), TransferListFragment.this);
        if (listType != null) {
            if (PreferenceStore.getTransferCardInfos(getActivity()) != null)
                cards = PreferenceStore.getTransferCardInfos(getActivity());
        } else if (PreferenceStore.getCardInfos(getActivity()) != null)
            cards = PreferenceStore.getCardInfos(getActivity());

        // A missing or empty list hides the recycler instead of showing it empty.
        if (cards != null && cards.size() > 0) {
            binding.transferRecycler.setVisibility(View.VISIBLE);
            adapter.setItems(cards);
            binding.transferRecycler.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            binding.transferRecycler.setVisibility(View.GONE);
        }
    }

    private void fetchTransfer() {
        // Shows the loading dialog until a result arrives. Code 200 with errorCode "0" opens
        // ShebaReceiptFragment, while another errorCode shows a toast. A body with a title and
        // errors shows the first error, and anything else gets the generic error dialog.
        LoadingDialog.show(getActivity());
        // The observer is bound to this fragment's lifecycle, so it stops receiving results once
        // the fragment is destroyed.
        transferViewModel.transferByNumber(((MainMenuActivity) getActivity()).title).observe(this, new Observer<Resource<TransferInfo>>() {
            @Override
            public void onChanged(Resource<TransferInfo> resource) {
                LoadingDialog.hide();
                if (resource.data != null && resource.code == 200) {
                    if (!resource.data.getErrorCode().equals("0")) {
                        activity.getBankingHelper().showToastResource(getActivity(), R.string.error_check_info);
                    } else {
                        Bundle bundle = new Bundle();
                        // The looked-up number is copied into the result before title is cleared,
                        // so the receipt screen still has it.
                        resource.data.setCardNumber(((MainMenuActivity) getActivity()).title);
                        bundle.putParcelable("transferInfo", resource.data);
                        if (pageState != null && pageState.equals("account"))
                            bundle.putString("type", "account");
                        ((MainMenuActivity) TransferListFragment.this.getActivity()).title = null;
                        try {
                            activity.replaceFragment(bundle, ShebaReceiptFragment.class.getName());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (resource.data != null && resource.data.getTitle() != null
                        && resource.data.getErrors() != null && resource.data.getErrors().size() > 0) {
                    // For a title "T" and a first error message "M", the dialog shows "T", a
                    // newline and then "M".
                    String error = resource.data.getTitle() + "\n" + resource.data.getErrors().get(0).getMessage();
                    activity.getBankingHelper().showErrorDialog(getActivity(),
                            getString(R.string.error), error);
                } else {
                    activity.getBankingHelper().showErrorDialog(getActivity(), getString(R.string.error),
                            getString(R.string.error_check_info));
                }
            }
        });
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Empty text reloads the full list from storage for the current mode; any other text
        // filters the list. A complete sixteen-digit entry also removes focus from the input
        // field.
        if (editable.toString().equals("")) {
            if (listType != null) {
                cards = PreferenceStore.getTransferCardInfos(getActivity());
            } else
                cards = PreferenceStore.getCardInfos(getActivity());
            loadCards();
        } else {
            filterCards(editable.toString());
        }
        if (editable.toString().matches(cardNumberPattern))
            binding.inputField.clearFocus();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ActivityFragment) {
            // Stores the host for navigation and helpers. A host of any other type fails at attach
            // time.
            activity = (ActivityFragment) context;
        } else {
            throw new RuntimeException(context.toString() + "Detail");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so the fragment keeps no reference to a destroyed activity.
        activity = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((MainMenuActivity) getActivity()).title = null;
    }

    @Override
    public void onClick(View view) {
        // txt_confirm accepts the typed text only when it is exactly sixteen digits. It is then
        // treated like a tapped card: stored in title, then either sent back in picker mode or
        // looked up otherwise.
        int i = view.getId();
        if (i == R.id.img_back) {
            activity.goBack();
        } else if (i == R.id.txt_confirm) {
            if (binding.inputField.getText().toString().matches(cardNumberPattern)) {
                ((MainMenuActivity) getActivity()).title = binding.inputField.getText().toString();
                if (listType != null)
                    activity.goBack();
                else {
                    if (pageState != null && pageState.equals("account"))
                        handleNetworkCheck("account");
                    else
                        handleNetworkCheck("iban");
                }
            } else {
                activity.getBankingHelper().showToastResource(getActivity(), R.string.invalid_card);
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // the first seven digits identify the bank, so its logo can be shown
        if (binding.inputField.getText().length() == 7) {
            cardInfo.setBankView(binding.inputField.getText().toString());
            activity.getBankingHelper().getImageLoader().loadImage(getActivity(), cardInfo.getLogo(), binding.imageView);
        }
        // Below seven characters the logo is cleared. From eight upward it is left as set at
        // seven, so for "12345678" the logo found for "1234567" stays.
        if (binding.inputField.getText().length() < 7) {
            binding.imageView.setImageResource(android.R.color.transparent);
        }

        if (binding.inputField.getText().toString().equals("")) {
            loadCards();
        } else {
            filterCards(binding.inputField.getText().toString());
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setRtlLayout();
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_transfer_list, container, false);
        transferViewModel = new ViewModelProvider(this, viewModelFactory).get(TransferByNumberViewModel.class);
        if (getArguments() != null && getArguments().getString("pageState") != null)
            pageState = getArguments().getString("pageState");

        cardInfo = new CardInfo();
        // Registers this fragment as the activity's Navigator, so the activity's calls to navigate
        // reach handleNetworkCheck.
        activity.setNavigator(this);
        binding.inputField.addTextChangedListener(this);

        getResources().getStringArray(R.array.backArr);
        // listType is read before setupViews and loadCards run, because both branch on it.
        if (getArguments() != null && getArguments().getString("type") != null) {
            listType = getArguments().getString("type");
        }
        setupViews();
        loadCards();
        return binding.getRoot();
    }

    public void filterCards(String word) {
        if (filteredCards != null && filteredCards.size() > 0)
            filteredCards.clear();
        if (word != null && !word.isEmpty() && cards != null && cards.size() > 0) {
            for (CardInfo cardInfo : cards) {
                // A card matches when its number contains the query with dashes removed, or its
                // name contains the query as typed. For example, "1234-56" matches the number
                // 1234567890123456.
                if (cardInfo.getCardNumber().contains(word.replace("-", (""))) || cardInfo.getCardName().contains(word))
                    filteredCards.add(cardInfo);
            }
            // With no matches the list is hidden and titleText is shown in its place. With at
            // least one match, the filtered cards are shown and titleText is hidden.
            if (filteredCards.size() > 0) {
                adapter.setItems(filteredCards);
                adapter.notifyDataSetChanged();
                binding.transferRecycler.setVisibility(View.VISIBLE);
                binding.titleText.setVisibility(View.GONE);
            } else {
                binding.transferRecycler.setVisibility(View.GONE);
                binding.titleText.setVisibility(View.VISIBLE);
            }
        }
    }
}
