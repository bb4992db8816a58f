/*
 * Stand-in for the bank's REST API that the new app (bank.card.BankApi, ChequeApi, VoiceApi, LoginService)
 * calls. A small working replacement on loopback only: JDK com.sun.net.httpserver + Gson, answers computed by
 * handler classes from their own BankStore. Other screens add endpoints by registering their own JsonHandler
 * under a path prefix with register(...).
 */
package standin.rest;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.TreeMap;

public class RestServer {
    private final HttpServer server;
    private final BankStore store = new BankStore();
    private final CardStore cards = new CardStore();
    private final BillHandler bills = new BillHandler(cards);
    private final ChequeHandler cheques = new ChequeHandler(cards);
    /** Path prefix (lower case, no leading slash) to handler; the longest matching prefix answers. */
    private final Map<String, JsonHandler> handlers = new TreeMap<>();

    public RestServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::dispatch);
        register("api/account/", new AccountHandler(store));
        register("menu/", new MenuHandler(store));
        VoiceHandler voices = new VoiceHandler();
        register("voices/", voices);
        register("api/voice/", voices);
        CardHandler cardHandler = new CardHandler(cards, store);
        register("api/card/", cardHandler);
        register("api/texttonumber/", cardHandler);
        register("api/billinquiry/", bills);
        register("api/card/bill", bills);
        register("api/card/topup", bills);
        register("api/cheque/", cheques);
        register("api/general/", new DynamicUrlHandler(store));
    }

    public void register(String pathPrefix, JsonHandler handler) {
        handlers.put(pathPrefix.toLowerCase(), handler);
    }

    public BankStore store() {
        return store;
    }

    /** The bank's cards and their ledger, for the card, bill and top-up endpoints. */
    public CardStore cards() {
        return cards;
    }

    /** The bills issued, for the bill screens' tests and runs. */
    public BillHandler bills() {
        return bills;
    }

    /** The cheque leaves and the people known by national id. */
    public ChequeHandler cheques() {
        return cheques;
    }

    public RestServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The base URL the app's Retrofit clients are pointed at. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+", "").toLowerCase();
        String best = null;
        for (String prefix : handlers.keySet()) {
            if (path.startsWith(prefix) && (best == null || prefix.length() > best.length())) best = prefix;
        }
        if (best == null) JsonHandler.send(exchange, 404, JsonHandler.error("Not found", path));
        else handlers.get(best).handle(exchange, path);
    }

    /** Runs the stand-in on its own: java standin.rest.RestServer [port] */
    public static void main(String[] args) throws IOException {
        RestServer server = new RestServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080).start();
        System.out.println("REST stand-in at " + server.baseUrl());
    }
}
