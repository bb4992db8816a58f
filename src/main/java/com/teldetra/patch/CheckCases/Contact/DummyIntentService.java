package com.teldetra.patch.CheckCases.Contact;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public class DummyIntentService extends IntentService {
    /**
     * Action and extra keys are shared by the start helpers and onHandleIntent, so changing one
     * side alone leaves onHandleIntent matching nothing.
     */
    private static final String ACTION_FOO = "com.panw.lab.antipluginlib.AntiCheckCases.Dummy.action.FOO";
    private static final String ACTION_BAZ = "com.panw.lab.antipluginlib.AntiCheckCases.Dummy.action.BAZ";

    private static final String EXTRA_PARAM1 = "com.panw.lab.antipluginlib.AntiCheckCases.Dummy.extra.PARAM1";
    private static final String EXTRA_PARAM2 = "com.panw.lab.antipluginlib.AntiCheckCases.Dummy.extra.PARAM2";

    /**
     * Builds an explicit intent to this service with the BAZ action and both extras, then starts
     * the service. Each start queues one intent for the worker thread.
     */
    public static void startBaz(Context context, String param1, String param2) {
        Intent intent = new Intent(context, DummyIntentService.class);
        intent.setAction(ACTION_BAZ);
        intent.putExtra(EXTRA_PARAM1, param1);
        intent.putExtra(EXTRA_PARAM2, param2);
        context.startService(intent);
    }

    /**
     * Same as startBaz except for the FOO action, which routes the intent to the other branch of
     * onHandleIntent.
     */
    public static void startFoo(Context context, String param1, String param2) {
        Intent intent = new Intent(context, DummyIntentService.class);
        intent.setAction(ACTION_FOO);
        intent.putExtra(EXTRA_PARAM1, param1);
        intent.putExtra(EXTRA_PARAM2, param2);
        context.startService(intent);
    }

    /**
     * The name is given to the worker thread that IntentService creates.
     */
    public DummyIntentService() {
        super("DummyIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The intent can be null when the system restarts the service, and such calls do nothing.
        if (intent != null) {
            final String action = intent.getAction();
            // equals is called on the constant, so a null or unknown action falls through both
            // branches without an exception.
            if (ACTION_FOO.equals(action)) {
                final String param1 = intent.getStringExtra(EXTRA_PARAM1);
                final String param2 = intent.getStringExtra(EXTRA_PARAM2);
                handleFoo(param1, param2);
            } else if (ACTION_BAZ.equals(action)) {
                final String param1 = intent.getStringExtra(EXTRA_PARAM1);
                final String param2 = intent.getStringExtra(EXTRA_PARAM2);
                handleBaz(param1, param2);
            }
        }
    }

    private void handleBaz(String param1, String param2) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    private void handleFoo(String param1, String param2) {
        throw new UnsupportedOperationException("Not yet implemented");
    }
}
