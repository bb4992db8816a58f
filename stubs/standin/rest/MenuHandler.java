/*
 * Part of the REST API stand-in (see RestServer): the menu and USSD lists (GET menu/menuInfo.json,
 * GET menu/ussd.json) from the store.
 */
package standin.rest;

public class MenuHandler extends JsonHandler {
    private final BankStore store;

    public MenuHandler(BankStore store) {
        this.store = store;
    }

    @Override
    protected Reply answer(String path, Request request) {
        if (path.equals("menu/menuinfo.json")) return new Reply(200, GSON.toJsonTree(store.menuEntries()));
        if (path.equals("menu/ussd.json")) return new Reply(200, GSON.toJsonTree(store.ussdEntries()));
        return null;
    }
}
