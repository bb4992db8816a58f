/*
 * Lists stored USSD codes and opens the phone dialer with the code the user taps. setupViews
 * attaches UssdAdapter with this fragment as the item listener and fills it from
 * PreferenceStore.getUssdInfos. It also sets up the toolbar, hiding the title and showing the list
 * label as subtitle. Toolbar clicks reach onClick, which navigates back through the
 * ActivityFragment host. The host is set in onAttach and cleared in onDetach, so clicks rely on
 * the fragment being attached.
 */
package app.balance;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.UssdAdapter;
import app.databinding.MenuArrangeBinding;

import com.evdaza.bank.di.SubcomponentMarker;
import com.evdaza.bank.helper.PreferenceStore;
import com.evdaza.bank.model.UssdInfo;
import com.evdaza.bank.view.ui.activity.ActivityFragment;
import com.evdaza.preLogin.R;

import app.listener.UssdClickListener;

public class UssdListFragment extends Fragment implements SubcomponentMarker,
        View.OnClickListener, UssdClickListener {


    private ActivityFragment activity;
    public MenuArrangeBinding binding;
    private UssdAdapter adapter;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void applyLayoutDirection() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // setLayoutDirection exists from API 17; older versions skip this step.
            getActivity().getWindow().getDecorView()
                    .setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }

    private void setupViews() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new UssdAdapter(getActivity(), this);
        binding.recyclerView.setAdapter(adapter);
        // The stored list is read once per view creation; the adapter receives it as a replacement
        // for any current items.
        adapter.replaceItems(PreferenceStore.getUssdInfos(getActivity()));
        binding.toolbar.titleText.setVisibility(View.GONE);
        binding.toolbar.subtitleText.setText(getString(R.string.ussd_list));
        // The back icon and the title text share this listener; onClick reacts only to the
        // img_back id.
        binding.toolbar.backIcon.setOnClickListener(this);
        binding.toolbar.titleText.setOnClickListener(this);
    }

    @Override
    public void onUssdClick(UssdInfo info) {
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call,
        // so no call permission is needed.
        Intent dialogIntent = new Intent(Intent.ACTION_DIAL);
        // Encoding keeps characters such as '#' from being read as a URI fragment, e.g. "*123#"
        // becomes "tel:*123%23".
        dialogIntent.setData(Uri.parse("tel:" + Uri.encode(info.getCode())));
        startActivity(dialogIntent);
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
    public void onClick(View v) {
        // Views with any id other than img_back fall through and do nothing.
        switch (v.getId()) {
            case R.id.img_back:
                activity.goBack();
                break;
        }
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
        // Left-to-right layout is applied to the window before the layout is inflated.
        applyLayoutDirection();
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_menu_arrange, container, false);
        setupViews();
        return binding.getRoot();
    }


}
