/*
 * Part of the REST API stand-in (see RestServer): sign-up, login with the activation code and token refresh,
 * the calls of bank.card.LoginService and the refresh of TokenRefreshAuthenticator.
 */
package standin.rest;

public class AccountHandler extends JsonHandler {
    private final BankStore store;

    public AccountHandler(BankStore store) {
        this.store = store;
    }

    @Override
    protected Reply answer(String path, Request request) {
        switch (path) {
            case "api/account/sign": {
                String mobile = request.text("mobile");
                if (mobile == null || !mobile.matches("09\\d{9}"))
                    return new Reply(422, error("Sign-up failed", "The mobile number is not valid"));
                store.sendActivationCode(mobile);
                return new Reply(200, ok("result", "1", "message", "The activation code was sent to " + mobile));
            }
            // A refused code answers 403: 400 and 401 make the app's TokenRefreshAuthenticator refresh and retry.
            case "api/account/login":
            case "api/account/loginbycode": {
                String code = request.text("code");
                String mobile = path.endsWith("loginbycode") ? store.mobileForCode(code) : request.text("mobile");
                String[] tokens = store.login(mobile, code);
                if (tokens == null) return new Reply(403, error("Login failed", "The activation code is not valid"));
                return new Reply(200, ok("token", tokens[0], "refreshToken", tokens[1], "message", "Welcome"));
            }
            case "api/account/refresh": {
                String[] tokens = store.refresh(request.text("refreshToken"));
                if (tokens == null) return new Reply(401, error("Refresh failed", "The refresh token is not valid"));
                return new Reply(200, ok("token", tokens[0], "refreshToken", tokens[1]));
            }
            default:
                return null;
        }
    }
}
