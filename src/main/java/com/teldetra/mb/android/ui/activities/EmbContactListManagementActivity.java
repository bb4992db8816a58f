/*
 * Shows the logged-in user's saved contacts as a vertical list. onCreate sets the layout and
 * title, then navigateBack sets up the RecyclerView, queries the contact table for rows whose
 * real_user_name is the session username and whose mime_type is CONTACT, and hands the rows to
 * EmbContactListAdapter. When a child activity returns result 113, onActivityResult calls
 * navigateBack again, so the list is rebuilt from the database.
 */
package com.teldetra.mb.android.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.ContactInfo;
import com.teldetra.mb.android.dao.model.ResourceType;
import com.teldetra.mb.android.ui.adapters.EmbContactListAdapter;
import com.teldetra.mb.android.ui.components.ListDividerDecoration;
import com.teldetra.mb.android.ui.util.AppSession;

import java.sql.SQLException;
import java.util.List;

public class EmbContactListManagementActivity extends BaseSuggestionAwareActivity {

    private final String TAG = EmbContactListManagementActivity.class.getName();

    private RecyclerView recyclerView;

    /**
     * Holds the rows from the last successful query; it stays null if the first query fails.
     */
    private List<ContactInfo> contacts;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_contact_list_layout);
        showActionBarResTitle(R.string.menu_item_contact_list_management, true);
        navigateBack();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 113 is the result code that asks for the list to be rebuilt
        if (resultCode == 113) {
            navigateBack();
        }
    }

    private void navigateBack() {
        // Called from onCreate and again from onActivityResult, so every step here must be safe to
        // repeat on the same RecyclerView.
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.addItemDecoration(new ListDividerDecoration(getResources()));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setBackgroundResource(R.drawable.list_background);

        // A failed query is only logged, and contacts keeps its earlier value, null on the first
        // run.
        try {
            contacts = readPassPhrase();
        } catch (SQLException e) {
            Log.d(TAG, e.getMessage(), e);
        }
        // The adapter gets an Object[] from toArray, or null when no query has succeeded yet.
        EmbContactListAdapter adapter = new EmbContactListAdapter(this,contacts != null ? contacts.toArray() : null);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Filters on two columns together: real_user_name must equal the session username and
     * mime_type must equal the CONTACT enum name.
     */
    private List<ContactInfo> readPassPhrase() throws SQLException {
        List<ContactInfo> phrase = BaseSuggestionAwareActivity.getContactInfoDao(this).queryBuilder().where()
                .eq("real_user_name", AppSession.getInstance().getUsername()).and().eq("mime_type", ResourceType.CONTACT.name()).query();
        return phrase;
    }

    /**
     * Back simply finishes this screen.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * This screen has no service requests, so delivered results and success callbacks need no
     * handling.
     */
    @Override
    public void deliverResult(Intent intent) {

    }

    @Override
    public void onSuccess() {

    }
}
