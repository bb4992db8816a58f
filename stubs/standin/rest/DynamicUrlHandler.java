/*
 * Part of the REST API stand-in (see RestServer): /api/General/dynamicurl, which HomeFragment asks for a menu page
 * whose address carries the customer's number: the address comes back with "@mobileNo" replaced by the number the
 * bearer token was issued to.
 */
package standin.rest;

public class DynamicUrlHandler extends JsonHandler {
    private final BankStore store;

    public DynamicUrlHandler(BankStore store) {
        this.store = store;
    }

    @Override
    protected Reply answer(String path, Request request) {
        if (!path.equals("api/general/dynamicurl")) return null;
        String url = request.text("url");
        String mobile = store.customer(request.token);
        if (url == null || url.isEmpty()) return new Reply(422, error("Page", "No address was given"));
        if (mobile == null) return new Reply(403, error("Page", "The customer is not signed in"));
        return new Reply(200, ok("returnUrl", url.replaceAll("(?i)@mobileno", mobile)));
    }
}
