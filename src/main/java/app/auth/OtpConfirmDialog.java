/*
 * A base dialog for confirming a one-time password. validateAndConfirm checks the entered
 * password; when a check fails it shows a message, and clicking that message hands the MessageFlow
 * back through FlowSelectionListener. The style methods look up easy-mode styles by name through
 * EasyModeTextHelper and apply them to labels or edit fields, and alias names forward to them.
 * onCreateDialog builds only a plain dialog whose two buttons both close it. A dialog restored by
 * the system closes itself in onCreate.
 */
package app.auth;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import app.common.AbstractStatusData;
import app.common.AuthType;
import app.common.TextUtils;
import app.database.SessionManager;
import app.messages.RequestType;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.MessageFlow;
import com.teldetra.mb.android.ui.components.CustEditText;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.ui.components.TextFormatter;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mb.android.ui.util.EasyModeTextHelper;
import com.teldetra.mobile.common.IsoField;

@SuppressLint("ValidFragment")
public class OtpConfirmDialog extends DialogFragment {


    /**
     * Gets the same flow back once the user clicks away a validation message.
     */
    public interface FlowSelectionListener {
        public void onFlowSelected(MessageFlow mf);

    }

    /**
     * Only read in this class. When it is null, an error message still shows, but its click does
     * nothing more.
     */
    protected FlowSelectionListener flowListener;

    public OtpConfirmDialog() {
    }

    /**
     * Recreated by the system (the phone turned, the process restored) through the no-argument
     * constructor, a dialog has lost what its constructor gave it, so it closes instead of being
     * built.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    /**
     * Returns the visual OTP prompt only when the session's request data is AuthType.OTP. Any
     * other value, null included, gives a single space rather than an empty string.
     */
    protected String getOtpHint() {
        AuthType authType = SessionManager.getInstance().getRequestData();
        boolean visualOtp = (authType == AuthType.OTP) ? true : false;
        if (visualOtp) {
            return getLocalizedString(R.string.prompt_visual_OTP);
        }

        return " ";
    }

    /**
     * Returns true only when the text is non-blank and its length is at most
     * IsoField.PASSWORD.intValue(); a length equal to that limit passes. On failure it returns
     * false at once. The message and the listener call follow later, on the user's click.
     */
    public boolean validateAndConfirm(EditText txtPassword,final MessageFlow mf) {

        if (TextUtils.isBlank(txtPassword.getText().toString())) {
            DialogManager.getInstance().showMessageWithListener(getContext(),getResources().getString(R.string.m_otp_not_valid), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (flowListener != null) {
                        flowListener.onFlowSelected(mf);
                    }
                }
            });

            return false;
        }

        // Length is measured on the raw text, so spaces around the password count toward the
        // limit.
        if (txtPassword.getText().length() > IsoField.PASSWORD.intValue()) {
            DialogManager.getInstance().showMessageWithListener(getContext(), getResources().getString(R.string.m_isoField_motpString_TooMuch), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (flowListener != null) {
                        flowListener.onFlowSelected(mf);
                    }
                }
            });

            return false;
        }

        return true;
    }

    private RequestType session;


    /**
     * Values given here are held only in fields and not in fragment arguments, which is why the
     * ValidFragment lint check is suppressed on the class.
     */
    public OtpConfirmDialog(AbstractStatusData settings, RequestType session) {

        this.settings = settings;
        this.session = session;
    }

    private AbstractStatusData settings;

    /**
     * Each style method fetches a style id by name. A null id leaves the views as they are.
     */
    public void applyImportantPreviewStyles(CustTextView... views) {

        EasyModeTextHelper helper = EasyModeTextHelper.getInstance(getContext());

        Integer style = helper.getEasyModeResourceId(getContext(), "PreviewImportantLabelStyle");

        if (style != null) {
            for (CustTextView textView : views) {
                textView.applyScale(style);
            }
        }

    }

    /**
     * Single-view overload. For a one-argument call, Java picks it over the varargs
     * applyLabelStyle below, and both use LabelStyle.
     */
    public void applyLabelStyle(CustTextView textView) {

        EasyModeTextHelper helper = EasyModeTextHelper.getInstance(getContext());

        Integer style = helper.getEasyModeResourceId(getContext(), "LabelStyle");

        if (style != null) {
            textView.applyScale(style);
        }
    }

    public void applyPreviewTitleStyle(CustTextView textView) {

        EasyModeTextHelper helper = EasyModeTextHelper.getInstance(getContext());

        Integer style = helper.getEasyModeResourceId(getContext(), "PreviewTitleStyle");

        if (style != null) {
            textView.applyScale(style);
        }
    }

    public void applyPreviewLabelStyles(CustTextView... views) {

        EasyModeTextHelper helper = EasyModeTextHelper.getInstance(getContext());

        Integer style = helper.getEasyModeResourceId(getContext(), "PreviewLabelStyle");

        if (style != null) {
            for (CustTextView textView : views) {
                textView.applyScale(style);
            }
        }
    }

    public void applyLabelStyles(CustTextView... views) {

        EasyModeTextHelper helper = EasyModeTextHelper.getInstance(getContext());

        Integer style = helper.getEasyModeResourceId(getContext(), "LabelStyle");

        if (style != null) {
            for (CustTextView textView : views) {
                textView.applyScale(style);
            }
        }
    }

    /**
     * Edit fields receive their style through applyStyle rather than applyScale. They use
     * LabelStyle even when called as a value style.
     */
    public void applyEditLabelStyles(CustEditText... views) {

        EasyModeTextHelper helper = EasyModeTextHelper.getInstance(getContext());

        Integer style = helper.getEasyModeResourceId(getContext(), "LabelStyle");

        if (style != null) {
            for (CustEditText textView : views) {
                textView.applyStyle(style);
            }
        }
    }

    // Names the subclasses call for the styles above.
    public void applyLabelStyle(CustTextView... views) {
        applyLabelStyles(views);
    }

    public void styleLabels(CustTextView... views) {
        applyLabelStyles(views);
    }

    /**
     * Text-view values get PreviewImportantLabelStyle, while the CustEditText overload gets
     * LabelStyle. The argument's static type picks the overload.
     */
    public void styleValues(CustTextView... views) {
        applyImportantPreviewStyles(views);
    }

    public void styleValues(CustEditText... views) {
        applyEditLabelStyles(views);
    }

    public void applyValueStyle(CustTextView... views) {
        applyImportantPreviewStyles(views);
    }

    public void applyValueStyle(CustEditText... views) {
        applyEditLabelStyles(views);
    }

    /**
     * Subclasses can override this; by default the header is the OTP hint.
     */
    protected String getHeaderText() {
        return getOtpHint();
    }

    protected String resolveString(int stringId) {
        return getLocalizedString(stringId);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_HOLO_LIGHT);
        // Empty title and message, and both buttons only dismiss, so this dialog runs no password
        // check of its own.
        builder.setTitle("");
        builder.setMessage("");


        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        }).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                dialog.dismiss();

            }
        });


        // Create the AlertDialog object and return it
        return builder.create();


    }


    /**
     * Strings fetched through this method and resolveString pass through TextFormatter.format. The
     * validation messages above are read straight from resources instead.
     */
    protected String getLocalizedString(int stringId) {
        return TextFormatter.format(getResources().getString(stringId));
    }







}
