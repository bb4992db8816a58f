/*
 * Encrypts outgoing text and decrypts incoming text with CipherUtils, keyed by the context and by
 * the server URL taken from the AppSession singleton. Crypto failures are logged and give a null
 * result instead of an exception.
 */
package app.transactionlog;

import android.content.Context;
import android.util.Log;

import com.teldetra.mb.android.ui.util.AppSession;

import crypto.CipherUtils;
import crypto.CryptoException;
import crypto.CryptoKeyException;

public class EncryptedMessageHandler implements MessageHandler {

    private static final String tag = "a3.d";

    /**
     * Passed to CipherUtils.encrypt on each send; false until set.
     */
    private boolean encrypting;
    private boolean decrypting = true;

    private Context context;

    public EncryptedMessageHandler(Context context) {
        this.context = context;
    }

    public void setEncrypting(boolean encrypting) {
        this.encrypting = encrypting;
    }

    public void setDecrypting(boolean decrypting) {
        this.decrypting = decrypting;
    }

    @Override
    public String receive(Object recData, Object transDate) {
        String decryptedText = null;
        try {
            // decrypt takes the data before the server URL, while encrypt takes the URL first.
            decryptedText = CipherUtils.decrypt(this.context, (String) recData, AppSession.getInstance().getServerUrl());
        } catch (CryptoKeyException e) {
            Log.e(tag, " " + e.getMessage());
        } catch (CryptoException e) {
            Log.e(tag, " " + e.getMessage());
        }
        return decryptedText;
    }

    @Override
    public void onReceive(Object sessionPin, Object peerId) {

    }

    @Override
    public void cancel(Object recLogKey, Object errorLog) {
        // no work to be done.
    }

    @Override
    public String send(Object message, Object obj) {
        String encryptedText = null;
        try {
            // Only CryptoKeyException is caught here; on that failure the result stays null.
            encryptedText = CipherUtils.encrypt(this.context, AppSession.getInstance().getServerUrl(), (String) message, this.encrypting);
        } catch (CryptoKeyException e) {
            Log.e(tag, " " + e.getMessage());
        }
        return encryptedText;
    }
}
