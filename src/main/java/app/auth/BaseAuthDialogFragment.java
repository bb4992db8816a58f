/*
 * Base for the auth dialogs, holding their string and int result callbacks and a shared
 * empty-field check.
 */
package app.auth;

import android.content.Context;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import app.common.TextUtils;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.ui.util.DialogManager;

public class BaseAuthDialogFragment extends DialogFragment {

    public interface StringResultListener{
        void onResult(String resultCode);
    }

    public interface IntResultListener {
        void onResult(int resultCode);
    }

    /**
     * Returns false after showing an error dialog with the password-empty message when the field's
     * text is empty, otherwise true.
     */
    public boolean checkNotBlank(Context context, EditText obj){
        if (TextUtils.isEmpty(obj.getText().toString())) {
            DialogManager.getInstance().showErrorDialog(context, context.getResources().getString(R.string.response_password_empty));
            return false;
        }
        return true;
    }
}
