/*
 * On success, passes control straight to the inherited listener's fingerprint callback; both
 * constructors leave setup to the base fragment.
 */
package app.auth;

import android.annotation.SuppressLint;

@SuppressLint("ValidFragment")
public class SuccessCallbackFragment extends BaseLoginHostFragment {

	public SuccessCallbackFragment(LoginActions actions) {
		super(actions);
	}

	@Override
	public void onSuccess() {
		listener.onFingerprintSelected();
	}

	public SuccessCallbackFragment() {
	}
}
