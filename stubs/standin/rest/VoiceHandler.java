/*
 * Part of the REST API stand-in (see RestServer): VoiceApi's voices/voices.zip, the archive of the app's sound
 * prompts that the settings screen downloads and unzips. It is zipped on each request from the prompt names the
 * app plays; each prompt is a placeholder (an empty ID3-tagged file), as the player is a stand-in too. Also BankApi's
 * api/voice/texttospeech: the name of the voice file spoken for a text.
 */
package standin.rest;

import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class VoiceHandler extends JsonHandler {
    /** The prompts the screens play by name. */
    public static final String[] PROMPTS = {"change_login_pass_1", "change_login_pass_2", "change_login_pass_3",
            "dashboard_start", "destination_cart_number", "enter_cvv2", "enter_second_password_pooya", "error_command",
            "get_bill_id", "get_customer_number_gas", "get_mobile_number", "get_type_bill", "insurance_voice_1",
            "insurance_voice_2", "register_cart_number", "select_charity_name", "select_operation_topup",
            "select_sheba_cart", "select_type_of_bill", "select_type_of_transfer", "sheba_is_coped",
            "top_up_get_mobile_number", "topup_success", "type_of_insurance", "welcome_to_dastyar"};

    @Override
    protected Reply answer(String path, Request request) {
        String text = request.query.get("text");
        if (!path.equals("api/voice/texttospeech")) return null;
        if (text == null || text.trim().isEmpty()) return new Reply(422, error("Text to speech", "No text was given"));
        return new Reply(200, new JsonPrimitive("tts_" + Integer.toHexString(text.trim().hashCode())));
    }

    @Override
    void handle(HttpExchange exchange, String path) throws IOException {
        if (!path.equals("voices/voices.zip")) {
            super.handle(exchange, path);
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (String prompt : PROMPTS) {
                zip.putNextEntry(new ZipEntry(prompt + ".mp3"));
                zip.write(("ID3\u0003\u0000\u0000\u0000\u0000\u0000\u0000").getBytes(StandardCharsets.ISO_8859_1));
                zip.closeEntry();
            }
        }
        exchange.getResponseHeaders().set("Content-Type", "application/zip");
        exchange.sendResponseHeaders(200, bytes.size());
        try (OutputStream out = exchange.getResponseBody()) {
            bytes.writeTo(out);
        }
    }
}
