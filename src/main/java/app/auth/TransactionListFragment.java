/*
 * Lists every stored BatchMessageFlow record. Once a message flow is present, onViewCreated calls
 * bindViews. bindViews gets a DAO through the ORMLite open helper, reads all rows, and hands them,
 * together with the inherited summary and the buildSummary result, to a RecordSummaryAdapter shown
 * in a linear RecyclerView.
 */
package app.auth;
import com.teldetra.mb.android.R;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.database.MbDatabaseHelper;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.teldetra.mb.android.dao.model.BatchMessageFlow;
import com.teldetra.mb.android.ui.adapters.RecordSummaryAdapter;

import java.util.ArrayList;

public class TransactionListFragment extends TransactionResultFragment {

    private RecyclerView recyclerView;
    /**
     * Created on the first bindViews call and reused on later ones.
     */
    private RuntimeExceptionDao<BatchMessageFlow, Integer> transactionDao;

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        recyclerView = (RecyclerView) view.findViewById(R.id.transactions_recycler_view);
        if (transactionDao == null) {
            transactionDao = buildDao(view.getContext());
        }

        // queryForAll reads the whole table on every bind, and copying it into a new ArrayList
        // gives the adapter its own list; database errors surface as unchecked exceptions from the
        // RuntimeExceptionDao.
        ArrayList<BatchMessageFlow> list = new ArrayList<>(transactionDao.queryForAll());
        // The adapter starts with the stored batch records.
        RecordSummaryAdapter mAdapter = new RecordSummaryAdapter(recyclerView.getContext(), list, summary, buildSummary());

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(recyclerView.getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setBackgroundResource(R.drawable.transaction_bg);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.transaction_list_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a view or a message flow, the list is not bound at all.
        if (view == null) {
            return;
        }

        if (getMessageFlow() == null) {
            return;
        }
        bindViews(view);
    }

    /**
     * Uses the helper that OpenHelperManager returns for MbDatabaseHelper and asks it for the
     * BatchMessageFlow DAO keyed by an Integer id.
     */
    private static RuntimeExceptionDao<BatchMessageFlow, Integer> buildDao(Context context) {
        OrmLiteSqliteOpenHelper helper = OpenHelperManager.getHelper(context, MbDatabaseHelper.class);
        return helper.getRuntimeExceptionDao(BatchMessageFlow.class);
    }
}
