/*
 * Wires the three buttons of the password_menu layout, each of which asks the hosting
 * HomeTabWidget to show one password tab. getHomeTabWidget looks up the parent activity at click
 * time, so a button does nothing when the page is not hosted by a HomeTabWidget.
 */
package com.teldetra.mb.android.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.teldetra.mb.android.R;

/**
 * The "password" tab: the password sub-menu. Each button hands its screen to the hosting
 * HomeTabWidget: first password change, second password change, second-password method.
 */
public class PasswordActivity extends AbstractActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.password_menu);
        ((Button) findViewById(R.id.password_menu_first_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeTabWidget parent = getHomeTabWidget();
                if (parent != null) {
                    // Without a hosting HomeTabWidget the click is ignored, and the same guard
                    // applies to the other two buttons.
                    parent.showFirstPasswordTab();
                }
            }
        });
        ((Button) findViewById(R.id.password_menu_second_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeTabWidget parent = getHomeTabWidget();
                if (parent != null) {
                    parent.showSecondPasswordModificationTab();
                }
            }
        });
        ((Button) findViewById(R.id.password_menu_method_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeTabWidget parent = getHomeTabWidget();
                if (parent != null) {
                    parent.showSecondPasswordAuthMethodModification();
                }
            }
        });
    }

    /**
     * Returns the parent cast to HomeTabWidget, or null when there is no parent or the parent is
     * another activity type; instanceof is false for null, so no separate null check is needed.
     */
    private HomeTabWidget getHomeTabWidget() {
        Activity parent = getParent();
        return (parent instanceof HomeTabWidget) ? (HomeTabWidget) parent : null;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void deliverResult(Intent intent) {
    }
}
