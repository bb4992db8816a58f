/*
 * Lets the user choose which service menu items are shown, using a checklist adapter, and saves
 * the choice with MenuManager. onCreate fills the list from the saved menu if one exists,
 * otherwise from the built menu groups, and wires three header buttons. Every save writes the
 * adapter's currently selected items as a MenuConfig. One button saves directly, one restores the
 * built groups and saves them after a confirmation, and the third closes the screen or, when the
 * checklist has changes, first asks whether to save. A restore replaces menuAdapter with a fresh
 * one, and every later step reads its selection from that field.
 */
package com.teldetra.mb.android.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.servicemenu.MenuConfig;
import app.servicemenu.MenuGroup;
import app.servicemenu.MenuItem;
import app.servicemenu.MenuManager;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.ui.adapters.ChecklistAdapter;
import com.teldetra.mb.android.ui.components.ListDividerDecoration;
import com.teldetra.mb.android.ui.util.DialogManager;

public class EmbServiceMenuManagementActivity extends AbstractActivity implements ChecklistAdapter.OnSelectionLimitListener {

	/**
	 * Created and configured once in sendFinisherResult; later adapters are set on the same view.
	 */
	private RecyclerView recyclerView;
	/**
	 * The current checklist. It is replaced on restore and read by every save and by the close
	 * check.
	 */
	private ChecklistAdapter menuAdapter;

	/**
	 * Closes the screen unless the checklist reports changes, in which case the unsaved-changes
	 * dialog from startLoginAndFinish is shown. A null adapter counts as unchanged.
	 */
	private void navigateBack() {
		if (menuAdapter != null && menuAdapter.hasChanges()) {
			startLoginAndFinish();
		} else {
			onBackPressed();
		}
	}

	/**
	 * Wires the header buttons: h1 runs the close check, h2 asks before restoring, and h3 saves
	 * the current selection. None of the three views is null-checked, so all must exist in the
	 * layout.
	 */
	private void readPassPhrase() {
		Button btnApply = (Button) findViewById(R.id.h1_btn_mod_right);
		btnApply.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				navigateBack();
			}
		});
		Button btnRestore = (Button) findViewById(R.id.h2_btn_mod_center);
		btnRestore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showSessionErrorDialog();
			}
		});
		Button btnDefault = (Button) findViewById(R.id.h3_btn_mod_left);
		btnDefault.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				initActionBarView();
			}
		});

	}

	/**
	 * Restores the built menu groups, ignoring any saved menu. It builds a fresh adapter, shows it
	 * and immediately saves its selected items, so the restored selection is written with no
	 * separate save step.
	 */
	private void logoutIfSessionExpired() {
		MenuGroup menuGroup = MenuManager.getInstance().buildMenuGroups(this, true);
		menuAdapter = new ChecklistAdapter(this, this, menuGroup);
		recyclerView.setAdapter(menuAdapter);
		// toArray fills this exactly sized array in place instead of allocating a new one.
		MenuItem[] menuItems = new MenuItem[menuAdapter.getSelectedItems().size()];
		menuAdapter.getSelectedItems().toArray(menuItems);
		MenuConfig menuConfig = new MenuConfig(true, menuItems);
		MenuManager.getInstance().saveMenu(this, menuConfig, true);
	}

	/**
	 * Saves the current selection, then shows the saved dialog, whose OK closes the screen. When
	 * there is no adapter or no selection list, nothing is saved and the back-message dialog is
	 * shown instead.
	 */
	private void initActionBarView() {
		if (menuAdapter != null && menuAdapter.getSelectedItems() != null) {
			MenuItem[] menuItems = new MenuItem[menuAdapter.getSelectedItems().size()];
			menuAdapter.getSelectedItems().toArray(menuItems);
			MenuConfig menuConfig = new MenuConfig(true, menuItems);
			MenuManager.getInstance().saveMenu(this, menuConfig, true);
			showSavedDialog();
		} else {
			showBackDialog();
		}
	}

	/**
	 * The layout manager and divider are set only while recyclerView is still null, because each
	 * addItemDecoration call adds another divider. A saved menu takes precedence over the built
	 * groups.
	 */
	private void sendFinisherResult() {
		if (recyclerView == null) {
			recyclerView = (RecyclerView) findViewById(R.id.serv_menu_list);
			LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,
					false);
			recyclerView.setLayoutManager(linearLayoutManager);
			recyclerView.addItemDecoration(new ListDividerDecoration(getResources()));
		}
		MenuManager menuManager = MenuManager.getInstance();
		MenuGroup menuGroup = menuManager.hasSavedMenu(this, true) ? menuManager.buildSavedMenuGroups(this, true)
				: menuManager.buildMenuGroups(this, true);
		menuAdapter = new ChecklistAdapter(this, this, menuGroup);
		recyclerView.setAdapter(menuAdapter);
	}

	/**
	 * Unsaved-changes prompt. The positive button saves through initActionBarView, which then
	 * shows the saved dialog; the negative button closes without saving.
	 */
	private void startLoginAndFinish() {
		final String dialogTitle = getString(R.string.dialog_serv_menu_back_error_title);
		final String dialogMessage = getString(R.string.dialog_serv_menu_back_error_message);
		DialogInterface.OnClickListener listenerRetryLogin = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				initActionBarView();
			}
		};
		DialogInterface.OnClickListener listenerExitLogin = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				onBackPressed();
			}
		};
		String positive = getString(R.string.dialog_serv_menu_back_positive);
		String negative = getString(R.string.dialog_serv_menu_back_negative);
		DialogManager.getInstance().showTwoButtonDialog(this, dialogTitle, dialogMessage, positive, negative,
				listenerRetryLogin, listenerExitLogin, false);
	}

	/**
	 * Asks before a restore. Only the positive button calls logoutIfSessionExpired; cancel just
	 * dismisses the dialog.
	 */
	private void showSessionErrorDialog() {
		final String dialogTitle = getString(R.string.dialog_serv_menu_restore_error_title);
		final String dialogMessage = getString(R.string.dialog_serv_menu_restore_error_message);
		DialogInterface.OnClickListener listenerOk = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				logoutIfSessionExpired();
			}
		};

		DialogInterface.OnClickListener listernerCancel = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		};
		String positiveText = getString(R.string.serv_menu_restore_positive);
		String negativeText = getString(R.string.txt_close);
		DialogManager.getInstance().showTwoButtonDialog(this, dialogTitle, dialogMessage, positiveText, negativeText,
				listenerOk, listernerCancel, false);
	}

	private void showInfoDialog() {
		final String dialogTitle = getString(R.string.dialog_serv_menu_manage_info_title);
		final String dialogMessage = getString(R.string.dialog_serv_menu_manage_info);
		DialogInterface.OnClickListener listenerOk = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		};
		String dialogConfirm = getString(R.string.serv_menu_restore_positive);
		DialogManager.getInstance().showTwoButtonDialog(this, dialogTitle, dialogMessage, dialogConfirm, null, listenerOk,
				null, true);
	}

	private void showSavedDialog() {
		final String dialogTitle = getString(R.string.dialog_serv_menu_save_title);
		final String dialogMessage = getString(R.string.dialog_serv_menu_save_message);
		DialogInterface.OnClickListener listenerOk = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				onBackPressed();
			}
		};
		String dialogConfirm = getString(R.string.comlog_msg_confirm);
		DialogManager.getInstance().showTwoButtonDialog(this, dialogTitle, dialogMessage, dialogConfirm, null, listenerOk,
				null, false);
	}

	private void showBackDialog() {
		DialogInterface.OnClickListener listenerOk = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				onBackPressed();
			}
		};
		DialogManager.getInstance().showMessageWithListener(this, getString(R.string.service_menu_back_menu_msg),
				listenerOk);

	}

	/**
	 * Called by ChecklistAdapter through OnSelectionLimitListener. The message is formatted with
	 * the fixed number 8, not with a value read from the adapter.
	 */
	@Override
	public void onSelectionLimitReached() {
		final String dialogTitle = getString(R.string.dialog_serv_menu_max_selected_title);
		final String dialogMessage = getString(R.string.dialog_serv_menu_max_selected_message,
				String.valueOf(8));
		DialogInterface.OnClickListener listenerOk = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		};
		String dialogConfirm = getString(R.string.serv_menu_restore_positive);
		DialogManager.getInstance().showTwoButtonDialog(this, dialogTitle, dialogMessage, dialogConfirm, null, listenerOk,
				null, true);
	}

	/**
	 * Every close path on this screen ends here and simply finishes, without setting a result.
	 */
	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_service_menu);
		showActionBarResTitle(R.string.service_menu_management, true);
		sendFinisherResult();
		readPassPhrase();
	}

	@Override
	public void onSuccess() {
		// do not implement this
	}

	@Override
	public void deliverResult(Intent intent) {
		// do not implement this
	}

}
