/*
 * Lets the user reorder menu entries by dragging and saves the new order. onCreateView forces a
 * left-to-right window, inflates the layout and builds a RecyclerView whose ArrangeAdapter is
 * joined to an ItemTouchHelper through ItemMoveCallback. It loads the stored menu list or, when
 * none is stored, MenuInfo's default items. A click on txt_confirm saves the adapter's current
 * items to PreferenceStore and goes back, while img_back goes back without saving.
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
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.ArrangeAdapter;
import app.databinding.MenuArrangeBinding;

import com.evdaza.bank.di.SubcomponentMarker;
import com.evdaza.bank.helper.PreferenceStore;
import com.evdaza.bank.helper.component.ItemMoveCallback;
import com.evdaza.bank.model.MenuInfo;
import com.evdaza.bank.view.ui.activity.ActivityFragment;
import com.evdaza.preLogin.R;

import java.util.ArrayList;

public class MenuArrangeFragment extends Fragment implements SubcomponentMarker, View.OnClickListener {

    /**
     * Set in onAttach and cleared in onDetach; onClick relies on it for navigation.
     */
    private ActivityFragment host;
    public MenuArrangeBinding binding;
    private ArrangeAdapter menuAdapter;

    public MenuArrangeFragment() {

    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void setLtrLayoutDirection() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Override the layout direction to LTR
            getActivity().getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }

    private void setupMenuList() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        menuAdapter = new ArrangeAdapter(getActivity());
        binding.recyclerView.setAdapter(menuAdapter);
        // Attaching the touch helper enables drag handling on the list, with ItemMoveCallback
        // built on the same adapter whose items onClick later saves.
        ItemMoveCallback l = new ItemMoveCallback(menuAdapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper(l);
        touchHelper.attachToRecyclerView(binding.recyclerView);
        binding.recyclerView.setAdapter(menuAdapter);
        // Stored menus are used only when the list is non-null and non-empty; an empty saved list
        // falls back to the defaults.
        if (PreferenceStore.getMenuInfos(getActivity()) != null &&
                PreferenceStore.getMenuInfos(getActivity()).size() > 0) {
            menuAdapter.setItems(PreferenceStore.getMenuInfos(getActivity()));
        } else {
            menuAdapter.setItems(MenuInfo.getItems());
        }

        binding.toolbar.subtitleText.setText(getString(R.string.edit_menu_item));
        binding.toolbar.backIcon.setOnClickListener(this);
        binding.toolbar.titleText.setOnClickListener(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any context that is not an ActivityFragment fails attachment with a RuntimeException.
        if (context instanceof ActivityFragment) {
            host = (ActivityFragment) context;
        } else {
            throw new RuntimeException(context.toString()
                    + "Detail");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_back) {
            host.goBack();
        } else if (v.getId() == R.id.txt_confirm) {
            // Persists the adapter's items in their current order; the raw cast requires items to
            // be an ArrayList at runtime, or a ClassCastException is thrown.
            PreferenceStore.saveMenuInfos(getActivity(), (ArrayList) menuAdapter.items);
            host.goBack();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setLtrLayoutDirection();
        binding = DataBindingUtil
                .inflate(inflater, R.layout.fragment_menu_arrange, container, false);
        setupMenuList();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        host = null;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

}
