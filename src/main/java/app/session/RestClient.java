/*
 * Runs a GET request through the support LoaderManager of the current activity and stores the
 * response body as the session token. One shared instance keeps the last non-null context passed
 * to execute. That context decides which activity's LoaderManager hosts loader id 1: the activity
 * itself for a FragmentActivity, or BaseApplication.getActivity for an Application. onCreateLoader
 * rebuilds the request from the bundle that execute packs, and onLoadFinished destroys the loader
 * afterwards so a later call starts over.
 */
package app.session;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import rest.RestLoader;

import com.teldetra.mb.android.ui.activities.AbstractActivity;
import com.teldetra.mb.android.ui.application.BaseApplication;
import com.teldetra.mb.android.ui.util.DialogManager;

public class RestClient implements LoaderManager.LoaderCallbacks<RestLoader.RestResponse> {

    /**
     * Shared by every caller; the context it holds outlives any single request.
     */
    private static RestClient instance;

    private Context context;

    private RestLoader loader;

    private static final String TAG = "RestClient";

    private static final String ARGS_URI_KEY = "com.teldetra.mb.android.connector.ARGS_URI";
    private static final String ARGS_PARAMS_KEY = "com.teldetra.mb.android.connector.ARGS_PARAMS";

    private static final String PATH_PREFIX = "/ws/";

    private RestClient() {
    }

    public static RestClient getInstance() {
        if (instance == null) {
            instance = new RestClient();
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Destroying id 1 discards any running load and its callbacks; nothing happens when the stored
     * context is not a FragmentActivity.
     */
    public void cancelLoader() {
        if (getContext() instanceof FragmentActivity) {
            LoaderManager supportLoaderManager = ((FragmentActivity)getContext()).getSupportLoaderManager();
            supportLoaderManager.destroyLoader(1);
            loader = null;
        }
    }

    /**
     * Returns null when either key is missing, so only bundles built by execute produce a loader.
     */
    @Override
    public Loader<RestLoader.RestResponse> onCreateLoader(final int id, final Bundle args) {
        if (args == null || !args.containsKey(ARGS_URI_KEY) || !args.containsKey(ARGS_PARAMS_KEY)) {
            return null;
        }
        Uri uri = args.getParcelable(ARGS_URI_KEY);
        Bundle parcelable = args.getParcelable(ARGS_PARAMS_KEY);
        return new RestLoader(getContext(), RestLoader.HttpMethod.GET, uri, parcelable);
    }

    /**
     * For example, "token" becomes "/ws/token", a relative path with no scheme or host.
     */
    private String buildPath(String relativeUrl) {
        StringBuilder path = new StringBuilder();
        path.append(PATH_PREFIX).append(relativeUrl);
        return path.toString();
    }

    public void execute(final Context context, final String relativeUrl, final String tcf) {
        // A null context keeps the previously stored one, so a caller can pass null after an
        // earlier call has set it.
        if (context != null) {
            this.context = context;
        }
        Uri uri = Uri.parse(buildPath(relativeUrl));
        Bundle queryParams = new Bundle();
        // The tcf value travels as the single query parameter q.
        queryParams.putString("q", tcf);
        Bundle loaderArgs = new Bundle();
        loaderArgs.putParcelable(ARGS_URI_KEY, uri);
        loaderArgs.putParcelable(ARGS_PARAMS_KEY, queryParams);

        try {
            if (getContext() instanceof Application) {
                // Any Application context is cast to BaseApplication, so it must be that subclass;
                // nothing is requested while it has no current activity.
                BaseApplication baseApplication = (BaseApplication)getContext();
                if (baseApplication.getActivity() == null) {
                    return;
                }
                LoaderManager supportLoaderManager = baseApplication.getActivity().getSupportLoaderManager();
                // initLoader returns the existing loader if id 1 is already registered; otherwise
                // it calls onCreateLoader with these args.
                loader = (RestLoader)supportLoaderManager.initLoader(1, loaderArgs, this);
                if (loader != null) {
                    loader.setActivity((AbstractActivity)baseApplication.getActivity());
                    // Marking the content changed and forcing a load starts a request even when an
                    // existing loader was reused.
                    loader.onContentChanged();
                    loader.forceLoad();
                }
            } else if (getContext() instanceof FragmentActivity) {
                LoaderManager supportLoaderManager = ((FragmentActivity)getContext()).getSupportLoaderManager();
                loader = (RestLoader)supportLoaderManager.initLoader(1, loaderArgs, this);
                if (loader != null) {
                    loader.setActivity((AbstractActivity)getContext());
                    loader.onContentChanged();
                    loader.forceLoad();
                }
            }
        } catch (Exception ex) {
            // Failures are logged and shown in a dialog, and the current loader's load is
            // cancelled.
            Log.e(TAG, " " + ex.getMessage(), ex);
            DialogManager.getInstance().showExceptionDialog(context, ex);
            if (loader != null) {
                //force cancel current loader
                loader.cancelLoad();
            }
        }
    }

    @Override
    public void onLoadFinished(final Loader<RestLoader.RestResponse> loader, final RestLoader.RestResponse data) {
        if (data == null || data.getBody() == null) {
            return;
        }
        String body = data.getBody();

        // Responses without a body were dropped above; otherwise the whole body becomes the token.
        MessageFlowManager.getInstance(this.context).setSessionToken(body);
        if (getContext() instanceof FragmentActivity) {
            LoaderManager supportLoaderManager = ((FragmentActivity)getContext()).getSupportLoaderManager();
            // The loader is destroyed only when the stored context is a FragmentActivity; with an
            // Application context it stays registered.
            supportLoaderManager.destroyLoader(1);
        }
    }

    @Override
    public void onLoaderReset(final Loader<RestLoader.RestResponse> loader) {

    }
}
