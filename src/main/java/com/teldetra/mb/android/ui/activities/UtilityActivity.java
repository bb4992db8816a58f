/*
 * Shows a utility screen whose buttons ask the parent HomeTabWidget to open the telephone
 * directory, the trade rates or the store sign-in. Each click handler checks that the parent is a
 * HomeTabWidget and does nothing otherwise.
 */
package com.teldetra.mb.android.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.teldetra.mb.android.R;

public class UtilityActivity extends AbstractActivity
{

    /**
     * Attaches a click listener to each of the three buttons; it needs activity_utility to be set,
     * because the buttons are looked up by id.
     */
    private void navigateBack()
    {

        Button buttonGO1 = (Button) findViewById(R.id.btnTelephoneDirectory);
        Button buttonGO2 = (Button) findViewById(R.id.btnTradeRate);

        Button buttonGO5 = (Button) findViewById(R.id.btnSignInCafeBazaar);

        buttonGO1.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                onFirstButtonClicked(v);
            }
        });

        buttonGO2.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                onSecondButtonClicked(v);
            }
        });

        buttonGO5.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                onThirdButtonClicked(v);
            }
        });

    }

    private void onFourthButtonClicked(View v)
    {
        Activity currentActivity = UtilityActivity.this.getParent();
        // getParent is non-null only when this activity is embedded in a parent, as in a tab host;
        // for any other parent the click has no effect.
        if (currentActivity instanceof HomeTabWidget)
        {
            ((HomeTabWidget) currentActivity).openUtilityTab();
        }
    }

    private void onSecondButtonClicked(View v)
    {
        Activity currentActivity = UtilityActivity.this.getParent();
        if (currentActivity instanceof HomeTabWidget)
        {
            ((HomeTabWidget) currentActivity).openTradeRate();
        }
    }

    @Override
    public void deliverResult(Intent data)
    {

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_utility);
        // Runs after setContentView, so the button lookups find their views.
        navigateBack();
    }

    private void onThirdButtonClicked(View v)
    {
        Activity currentActivity = UtilityActivity.this.getParent();
        if (currentActivity instanceof HomeTabWidget)
        {
            ((HomeTabWidget) currentActivity).openCafeBazaarSignIn();
        }
    }

    private void onFirstButtonClicked(View v)
    {
        Activity currentActivity = UtilityActivity.this.getParent();
        if (currentActivity instanceof HomeTabWidget)
        {
            ((HomeTabWidget) currentActivity).openTelephoneDirectory();
        }
    }

    @Override
    public void onSuccess()
    {

    }

}
