/*
 * Shows the cheque services menu as a vertical list of MenuInfo.getCheckMenu entries, rendered by
 * BillImageAdapter with this fragment as the item listener. onCreateView forces left-to-right
 * layout, inflates the view, then setupViews wires the list and the toolbar. Tapping an entry
 * stores its page state on the hosting MainMenuActivity and asks the ActivityFragment host to
 * replace the current fragment by the entry's tag name.
 */
package app.balance;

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
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.BillImageAdapter;
import app.databinding.CheckServicesBinding;

import com.evdaza.bank.di.SubcomponentMarker;
import com.evdaza.bank.model.MenuInfo;
import com.evdaza.bank.view.ui.activity.ActivityFragment;
import com.evdaza.bank.view.ui.activity.MainMenuActivity;
import com.evdaza.preLogin.R;

import app.listener.BillItem;

public class CheckServicesFragment extends Fragment implements SubcomponentMarker, BillItem {


    /**
     * Host set in onAttach and cleared in onDetach; back navigation and menu clicks go through it.
     */
    private ActivityFragment activity;
    public CheckServicesBinding binding;
    private BillImageAdapter adapter;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void applyLayoutDirection() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // setLayoutDirection exists from API 17; older versions skip this step.
            getActivity().getWindow().getDecorView()
                    .setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }

    private void setupViews() {
        // The layout manager is set before the adapter so the list can be measured when items
        // arrive.
        binding.checkServicesList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new BillImageAdapter(getActivity(), this);
        // Items are filled before the adapter is attached, so the list shows them on its first
        // layout.
        adapter.setItems(MenuInfo.getCheckMenu());
        binding.checkServicesList.setAdapter(adapter);
        binding.toolbarBinding.titleText.setText(getString(R.string.check_services));
        binding.toolbarBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.goBack();
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any host that is not an ActivityFragment makes attaching fail here.
        if (!(context instanceof ActivityFragment)) {
            throw new RuntimeException(context.toString()
                    + "Detail");
        }
        this.activity = (ActivityFragment) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.activity = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        applyLayoutDirection();
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_check_services, container, false);
        setupViews();
        return binding.getRoot();
    }


    /**
     * The click also casts the host to MainMenuActivity, so menu taps need a host that is both
     * that activity and an ActivityFragment.
     */
    @Override
    public void onMenuItemClick(MenuInfo info) {
        ((MainMenuActivity) getActivity()).setUserId(info.getPageState());
        // Any exception from replacing the fragment is caught and printed, leaving the user on
        // this menu.
        try {
            activity.replaceFragment(null, info.getTagName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
