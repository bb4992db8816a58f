/*
 * Shows the contacts stored in PreferenceStore in a RecyclerView and sends both adding and editing
 * to ContactEditFragment through the host's replaceFragment. list() reads the stored list, toggles
 * the empty-state text and installs a fresh adapter; it runs when the view is created and again
 * after a delete. The adapter reports taps through the ContactActionHandler callback, which opens
 * a full-screen popup for that contact.
 */
package app.balance;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.evdaza.bank.di.SubcomponentMarker;
import com.evdaza.bank.helper.PreferenceStore;
import com.evdaza.bank.model.ContactInfo;
import com.evdaza.bank.view.ui.activity.ActivityFragment;
import com.evdaza.preLogin.R;

import app.adapter.ContactAdapter;
import app.databinding.ContactPopupBinding;
import app.databinding.FragmentContactManagerBinding;
import app.listener.ContactActionHandler;

import java.util.ArrayList;

/**
 * Lists the saved contacts. The add button opens ContactEditFragment empty; a tap on a contact
 * opens the popup_contact popup, whose edit opens ContactEditFragment on that contact, passed as
 * JSON under "contactInfo", and whose delete removes it from the stored list.
 */
public class ContactManagerFragment extends Fragment implements SubcomponentMarker, View.OnClickListener, ContactActionHandler {

    /**
     * Held from onAttach to onDetach. Navigation uses it, so clicks assume the fragment is
     * attached.
     */
    private ActivityFragment activity;
    public FragmentContactManagerBinding binding;

    @TargetApi(17)
    private void forceLtr() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getActivity().getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any host that is not an ActivityFragment fails the attach with a RuntimeException.
        if (context instanceof ActivityFragment) {
            activity = (ActivityFragment) context;
        } else {
            throw new RuntimeException(context.toString()
                    + "Detail");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        forceLtr();
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_contact_manager, container, false);
        binding.incSearchBar.txtTitle.setText(R.string.contacts);
        binding.incSearchBar.imgSearch.setVisibility(View.GONE); // the contacts have no search
        binding.fabAddContact.setOnClickListener(this);
        list();
        return binding.getRoot();
    }

    private void list() {
        ArrayList<ContactInfo> contacts = PreferenceStore.getContactInfos(getActivity());
        // The empty-state text shows for a null or empty list, and the list is passed to the
        // adapter either way.
        binding.txtNotAvailableContact.setVisibility(contacts == null || contacts.isEmpty() ? View.VISIBLE : View.GONE);
        // A new adapter is built on every call, so after a delete the recycler shows the list read
        // again from storage, not an edited copy.
        ContactAdapter adapter = new ContactAdapter(getActivity(), this);
        adapter.replaceItems(contacts);
        binding.recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recycler.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // Only the add button uses this listener, so a click always opens the edit screen with no
        // contact.
        open(null);
    }

    @Override
    public void onContactClicked(ContactInfo info) {
        ContactPopupBinding popup = ContactPopupBinding.inflate(getLayoutInflater());
        // Both sizes are MATCH_PARENT and focusable is true, so the popup covers the screen and
        // takes touches until it is dismissed.
        PopupWindow window = new PopupWindow(popup.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        window.showAtLocation(binding.getRoot(), Gravity.CENTER, 0, 0);
        popup.editButton.setOnClickListener(v -> {
            window.dismiss();
            Bundle bundle = new Bundle();
            // The contact is passed as a Gson JSON string under "contactInfo", not as a
            // parcelable.
            bundle.putString("contactInfo", new Gson().toJson(info));
            open(bundle);
        });
        popup.deleteButton.setOnClickListener(v -> {
            window.dismiss();
            ArrayList<ContactInfo> contacts = PreferenceStore.getContactInfos(getActivity());
            // The position comes from the adapter's items and is applied to a list freshly read
            // from storage, so both lists are taken to share one order.
            contacts.remove(((ContactAdapter) binding.recycler.getAdapter()).items.indexOf(info));
            PreferenceStore.saveContactInfos(getActivity(), contacts);
            // Redrawing after the save makes the list and the empty-state text match the shortened
            // store.
            list();
        });
    }

    private void open(Bundle bundle) {
        try {
            activity.replaceFragment(bundle, ContactEditFragment.class.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
