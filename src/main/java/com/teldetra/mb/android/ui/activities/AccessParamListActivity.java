/*
 * Shows the session user's access parameters from a local table that mirrors the server's list,
 * and starts the add and refresh actions. Refresh asks the banking service for the list.
 * deliverResult then parses the reply either as a delete outcome or as that list, depending on the
 * current message type in MessageFlowManager. A successful list reply wipes the table, stores each
 * entry with a leading zero, reloads the user's rows into parameters and shows them. The add
 * button refuses when parameters holds two or more entries or none. A successful delete removes
 * the row named by the static currentParameter.
 */
package com.teldetra.mb.android.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.StatementBuilder;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.AccessParameter;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.ui.adapters.AccessParamAdapter;
import com.teldetra.mb.android.ui.components.CustButton;
import com.teldetra.mb.android.ui.util.AppSession;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mobile.client.AccessParamInquiryRequest;

import app.common.AbstractStatusData;
import app.common.ServiceError;
import app.database.MbDatabaseHelper;
import app.messages.RequestType;
import app.session.MessageFlowManager;

import java.sql.SQLException;
import java.util.List;

/**
 * An activity listing the access parameters of the current user.
 */
public class AccessParamListActivity extends AbstractActivity {

	private final String logTag = AccessParamListActivity.class.getName();

	/**
	 * Holds the session user's rows as last loaded from the table. It is null until onCreate or a
	 * list reply loads it, and also when loading fails.
	 */
	private List<AccessParameter> parameters;
	/**
	 * Names the parameter a delete reply refers to; a successful delete removes the matching local
	 * row. Because it is static, every instance of this class shares it.
	 */
	public static String currentParameter;

	/**
	 * Clears the DAO's object cache, then deletes every row one by one. queryForAll has no user
	 * filter, so rows of all users are removed.
	 */
	private void readPassPhrase() {
		// delete all local parameters
		RuntimeExceptionDao<AccessParameter, Integer> accessParamDao = getAccessParamDao(this);
		accessParamDao.clearObjectCache();
		List<AccessParameter> entities = accessParamDao.queryForAll();
		for (AccessParameter entity : entities) {
			accessParamDao.delete(entity);
		}
	}

	/**
	 * The add button applies count rules: two or more entries shows ap_excess, zero shows
	 * ap_empty, and one entry or a null list opens the add tab. For example, with one stored
	 * number the add tab opens; with two, the error appears.
	 */
	private void logoutIfSessionExpired() {

		final Button btnAddAccessParam = (Button) findViewById(R.id.btnAddAccessParamList);
		final CustButton btnRefresh = (CustButton) findViewById(R.id.btnRefresh);
		btnAddAccessParam.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if (parameters != null && parameters.size() >= 2) {
					DialogManager.getInstance().showErrorDialog(
							AccessParamListActivity.this,
							getTranslatedString(R.string.ap_excess));
				} else if (parameters != null && parameters.isEmpty()) {
					DialogManager.getInstance().showErrorDialog(
							AccessParamListActivity.this,
							getTranslatedString(R.string.ap_empty));
				} else {
					Activity parent = getParent();
					if (parent instanceof HomeTabWidget) {
						((HomeTabWidget) parent)
								.showAccessParamAddTab();
					}
				}
			}
		});

		// Refresh always asks the server, even when local rows exist.
		btnRefresh.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				sendFinisherResult();
			}
		});
	}

	private void initActionBarView() {
		Activity parent = getParent();
		if (parent instanceof HomeTabWidget) {
			((HomeTabWidget) parent)
					.showProfileManagementTab();
		}
	}

	/**
	 * The dialog-showing flag is set only around the request call. It is cleared in finally
	 * whether the call returns or throws, and a thrown exception is shown in the exception dialog.
	 */
	private void sendFinisherResult() {
		try {
			this.setDialogShowing(true);
			MobileBankingService
					.getInstance(this).requestAccessParams();
		} catch (Exception e) {
			DialogManager.getInstance().showExceptionDialog(
					AccessParamListActivity.this, e);
		} finally {
			this.setDialogShowing(false);
		}
	}

	
	private String buildResultMessage(AbstractStatusData deleteResult) {
		StringBuilder b = new StringBuilder();
		b.append(getTranslatedString(R.string.authorization_completed));
		b.append("\n\n");
		b.append(getTranslatedString(R.string.authorization_id));
		b.append("   ").append(deleteResult.getRequestUUID());
		return b.toString();
	}

	
	/**
	 * A failure shows the status through showStatusMessage. On success the local row for
	 * currentParameter is removed before the confirm dialog appears, and OK returns to the profile
	 * tab.
	 */
	private void handleDeleteResult(AbstractStatusData deleteResult) {
		if (!(deleteResult.getStatus().getCode()).equals(ServiceError.SUCCESS
				.getCode())) {
			showStatusMessage(deleteResult);
		} else {
			deleteLocalParam(AccessParamListActivity.currentParameter);
			String title = getTranslatedString(R.string.ap_result);
			String message = buildResultMessage(deleteResult);

			DialogInterface.OnClickListener okClickListener = new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					((HomeTabWidget) getParent())
							.showProfileManagementTab();
				}
			};
			DialogManager.getInstance().showConfirmDialog(this, title, message,
					okClickListener);
		}
	}

	/**
	 * The cast expects a successful list reply to be an AccessParamInquiryRequest. The shown list
	 * is reloaded from the table, not taken from the reply, so its values carry the added leading
	 * zero.
	 */
	private void handleListResult(AbstractStatusData listResult) {

		if (!(listResult.getStatus().getCode()).equals(ServiceError.SUCCESS
				.getCode())) {
			showStatusMessage(listResult);
		} else {

			// update local data
			AccessParamInquiryRequest resultData = (AccessParamInquiryRequest) listResult;
			replaceLocalParams(resultData.getParams());
			parameters = navigateBack();
			showParameterList(parameters);
		}
	}

	/**
	 * Deletes every row of the session user that matches the value. No match deletes nothing, and
	 * a SQLException is only logged.
	 */
	private void deleteLocalParam(String accessParam) {
		RuntimeExceptionDao<AccessParameter, Integer> accessParamDao = getAccessParamDao(this);
		StatementBuilder<AccessParameter, Integer> postBuilder = accessParamDao
				.queryBuilder();
		try {
			List<AccessParameter> accessParameters = postBuilder.where()
					.eq("real_user_name", AppSession.getInstance().getUsername())
					.and().eq("access_parameter", accessParam).query();
			if (accessParameters != null && !accessParameters.isEmpty()) {
				for (AccessParameter entity : accessParameters) {
					accessParamDao.delete(entity);
				}
			}
		} catch (SQLException e) {
			Log.d(logTag, e.getMessage(), e);
		}
	}

	/**
	 * Returns the session user's rows, or null when the query throws SQLException; that exception
	 * is logged without its stack trace.
	 */
	public List<AccessParameter> navigateBack() {
		RuntimeExceptionDao<AccessParameter, Integer> accessParamDao = getAccessParamDao(this);
		List<AccessParameter> resultList = null;
		try {
			resultList = accessParamDao.queryBuilder().where().eq("real_user_name", AppSession.getInstance().getUsername()).query();
		} catch (SQLException e) {
			Log.d(logTag, e.getMessage());
		}
		return resultList;
	}

	/**
	 * ACCESS_PARAM_DEL replies are parsed as a delete outcome; every other type is parsed as the
	 * list inquiry. Parse or handling exceptions end in the exception dialog.
	 */
	@Override
	public void deliverResult(Intent result) {
		String passPhrase = result
				.getStringExtra("com.example.android.apis.os.SMS_MESSAGE");
		try {
			if (MessageFlowManager
					.getInstance(this).getCurrentMessageType() == RequestType.ACCESS_PARAM_DEL) {
				AbstractStatusData deleteResult = MobileBankingService
						.getInstance(this).parseAccessParamDelete(passPhrase);
				handleDeleteResult(deleteResult);
			} else {
				AbstractStatusData listResult = MobileBankingService
						.getInstance(this).parseAccessParamInquiry(
								passPhrase);
				handleListResult(listResult);
			}
		} catch (Exception e) {
			Log.d(logTag, e.getMessage(), e);
			DialogManager.getInstance().showExceptionDialog(this, e);
		}
	}

	@Override
	public void onBackPressed() {
		initActionBarView();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_access_param_list);

		logoutIfSessionExpired();
		// Data loads only when the intent says the tab was just touched. The flag is reset on the
		// intent so the same intent does not trigger the load again. Stored rows are shown
		// directly, while an empty or unreadable table triggers a server request instead.
		boolean comesFromAnotherTab = getIntent().getBooleanExtra("tabTouched", false);
		if (comesFromAnotherTab) {
			getIntent().putExtra("tabTouched", false);
			parameters = navigateBack();
			if (parameters == null || parameters.isEmpty()) {
				sendFinisherResult();
			} else {
				showParameterList(parameters);
			}
		}

	}

	/**
	 * No validation runs on this screen, so the success callback does nothing.
	 */
	@Override
	public void onSuccess() {
	}

	public static RuntimeExceptionDao<AccessParameter, Integer> getAccessParamDao(
			Context context) {
		MbDatabaseHelper helper = OpenHelperManager.getHelper(context,
				MbDatabaseHelper.class);
		RuntimeExceptionDao<AccessParameter, Integer> accessParamDao = helper
				.getRuntimeExceptionDao(AccessParameter.class);
		return accessParamDao;
	}

	/**
	 * Binds the adapter over the rows as an array and styles the list with a gradient background
	 * and 1-pixel dividers. The list passed in must not be null.
	 */
	private void showParameterList(List<AccessParameter> parameters2) {
		ListView parameterlistView = (ListView) findViewById(R.id.lv_parameters);

		AccessParamAdapter adapter = new AccessParamAdapter(this,
				R.layout.access_param_list_tmpl, parameters2.toArray());
		parameterlistView.setAdapter(adapter);

		parameterlistView
				.setBackgroundResource(R.drawable.gray_gradient_with_border);
		parameterlistView.setDivider(getResources().getDrawable(
				R.drawable.gray_horizental_gradient));
		parameterlistView.setDividerHeight(1);
	}

	/**
	 * Replaces the table in full: it is emptied first, then each server value is saved with a zero
	 * in front. For ["9123456789", "9123456789"] one row, "09123456789", remains, because
	 * saveLocalParam skips duplicates. An empty list leaves the table empty.
	 */
	private void replaceLocalParams(List<String> params) {
		// clear existing parameter
		readPassPhrase();

		for (String param : params) {
			// prepend zero digit
			saveLocalParam("0" + param);
		}
	}

	/**
	 * Inserts the session user's value only when no identical row exists. A query failure is
	 * logged, and the insert is skipped.
	 */
	protected void saveLocalParam(String accessParam) {
		RuntimeExceptionDao<AccessParameter, Integer> accessParamDao = getAccessParamDao(this);
		StatementBuilder<AccessParameter, Integer> postBuilder = accessParamDao
				.queryBuilder();
		try {
			List<AccessParameter> accessParameters = postBuilder.where()
					.eq("real_user_name", AppSession.getInstance().getUsername())
					.and().eq("access_parameter", accessParam).query();
			if (accessParameters != null && accessParameters.isEmpty()) {
				// save parameter to table if not exist
				AccessParameter entity = new AccessParameter();
				entity.setAccessParameter(accessParam);
				entity.setRealUserName(AppSession.getInstance().getUsername());
				accessParamDao.createOrUpdate(entity);
			}
		} catch (SQLException e) {
			Log.d(logTag, e.getMessage(), e);
		}
	}

}
