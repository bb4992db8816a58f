package com.teldetra.mb.android.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.teldetra.mb.android.R;

/**
 The type Profile management activity.
 */
public class ProfileManagementActivity extends AbstractActivity {

    /**
     * Binds each menu button to the tab it opens.
     */
    private void navigateBack() {
        // Variable letters do not match the layout ids: buttonE is bound to R.id.buttonB, buttonF
        // to R.id.buttonC, buttonC to R.id.buttonA, and buttonG to R.id.buttonE. The handler each
        // button gets follows the variable letter, not the id.
        Button buttonB = (Button) findViewById(R.id.buttonAccessConfirmation);
        Button buttonI = (Button) findViewById(R.id.buttonNickNames);
        Button buttonE = (Button) findViewById(R.id.buttonB);
        Button buttonF = (Button) findViewById(R.id.buttonC);
        Button buttonC = (Button) findViewById(R.id.buttonA);
        Button buttonD = (Button) findViewById(R.id.buttonD);
        Button buttonG = (Button) findViewById(R.id.buttonE);
        Button buttonJ = (Button) findViewById(R.id.buttonOwnership);
        Button buttonH = (Button) findViewById(R.id.buttonDefaultEbAccount);
        // All nine ids must exist in activity_profile_management, since findViewById returns null
        // for a missing id and setOnClickListener would then throw.
        buttonE.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View view) {
                onButtonEClick(view);
            }
        });
        buttonF.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View view) {
                onButtonFClick(view);
            }
        });
        buttonC.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View view) {
                onButtonCClick(view);
            }
        });
        buttonD.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View view) {
                onButtonDClick(view);
            }
        });
        buttonB.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View view) {
                onButtonBClick(view);
            }
        });
        buttonI.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View view) {
                onButtonIClick(view);
            }
        });
        buttonG.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View view) {
                onButtonGClick(view);
            }
        });
        buttonJ.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View view) {
                onButtonJClick(view);
            }
        });
        buttonH.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View view) {
                onButtonHClick(view);
            }
        });

    }

    /**
     * On button i click.
     *
     * @param v the v
     */
    private void onButtonIClick(View v) {
        // getParent() is set only when this activity is embedded in a tab host. With no parent, or
        // a parent of another type, instanceof is false and the tap does nothing.
        Activity a = getParent();
        if (a instanceof HomeTabWidget) {
            HomeTabWidget parent = (HomeTabWidget) a;
            parent.showNicknameTab();
        }
    }

    /**
     * On button j click.
     *
     * @param v the v
     */
    private void onButtonJClick(View v) {
        Activity a = getParent();
        if (a instanceof HomeTabWidget) {
            HomeTabWidget parent = (HomeTabWidget) a;
            parent.showPaymentIdTab();
        }
    }

    /**
     * On create.
     *
     * @param savedInstanceState the saved instance state
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView must run before navigateBack, because the button lookups only find views
        // in the inflated layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_management);
        navigateBack();
    }


    /**
     * This screen neither consumes a delivered result nor reacts to success, so both callbacks
     * stay empty.
     */
    @Override
    public void deliverResult(Intent result) {

    }

    @Override
    public void onSuccess() {

    }

    /**
     * On button b click.
     *
     * @param target the target
     */
    private void onButtonBClick(View target) {
        Activity a = getParent();
        if (a instanceof HomeTabWidget) {
            HomeTabWidget parent = (HomeTabWidget) a;
            parent.showAccessParamModTab();
        }
    }

    /**
     * On button c click.
     *
     * @param target the target
     */
    private void onButtonCClick(View target) {
        Activity a = getParent();
        if (a instanceof HomeTabWidget) {
            HomeTabWidget parent = (HomeTabWidget) a;
            parent.showBalanceSTab();
        }
    }

    /**
     * On button d click.
     *
     * @param target the target
     */
    private void onButtonDClick(View target) {
        Activity a = getParent();
        if (a instanceof HomeTabWidget) {
            HomeTabWidget parent = (HomeTabWidget) a;
            parent.showReturnedChequeTab();
        }
    }

    /**
     * On button e click.
     *
     * @param target the target
     */
    private void onButtonEClick(View target) {
        Activity a = getParent();
        if (a instanceof HomeTabWidget) {
            HomeTabWidget parent = (HomeTabWidget) a;
            parent.showStatementETab();
        }
    }

    /**
     * On button f click.
     *
     * @param target the target
     */
    private void onButtonFClick(View target) {
        Activity a = getParent();
        if (a instanceof HomeTabWidget) {
            HomeTabWidget parent = (HomeTabWidget) a;
            parent.showStatementFTab();
        }
    }

    /**
     * On button g click.
     *
     * @param target the target
     */
    private void onButtonGClick(View target) {
        Activity a = getParent();
        if (a instanceof HomeTabWidget) {
            HomeTabWidget parent = (HomeTabWidget) a;
            // Unlike the other handlers, this one calls a refresh method on the parent rather than
            // a show...Tab method.
            parent.showContactManagementRefresh();
        }
    }

    /**
     * On button h click.
     *
     * @param target the target
     */
    private void onButtonHClick(View target) {
        Activity a = getParent();
        if (a instanceof HomeTabWidget) {
            HomeTabWidget parent = (HomeTabWidget) a;
            parent.showDefaultEbAccountInqTab();
        }
    }
}
