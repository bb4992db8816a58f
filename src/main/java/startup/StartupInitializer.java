/*
 * Keeps the given Application in a static field. Each init call replaces the value stored by the
 * call before it.
 */
package startup;

import android.app.Application;

/**
 * Start-up hook that MVVMApplication runs first; keeps the application for code that runs before any screen.
 */
public class StartupInitializer {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }
}
