/*
 * Registers the BouncyCastle provider only when no provider with that name is already present, so
 * repeated calls from several screens add it once. addProvider appends it at the lowest priority,
 * so earlier providers are still chosen first when a lookup names no provider.
 */
package security;

import android.content.Context;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import java.security.Security;

/**
 * Security setup that the first screens run before any key is made or checked: the BouncyCastle
 * provider is registered once for the whole process.
 */
public class SecurityInitializer {

    public static void initialize(Context context) {
        if (Security.getProvider(BouncyCastleProvider.PROVIDER_NAME) == null) {
            Security.addProvider(new BouncyCastleProvider());
        }
    }
}
