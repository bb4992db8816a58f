/*
 * Socket factory for the Apache HTTP client that builds sockets from its own TLS context. The
 * context's trust managers come from the given keystore, with every X509 trust manager wrapped in
 * TrustManagerWrapper. Layered sockets are checked against the inherited hostname verifier before
 * being returned, and the underlying JSSE factory is exposed for other clients.
 */
package app.session;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class CustomSSLSocketFactory extends SSLSocketFactory {

	private final String			className		= CustomSSLSocketFactory.class.getName();

	/**
	 * Field initializers run after super(keystore), so the context exists before the constructor
	 * body initialises it; getInstance can throw NoSuchAlgorithmException, which the constructor
	 * declares.
	 */
	private SSLContext				sslContext		= SSLContext.getInstance("TLS");

	public CustomSSLSocketFactory(final KeyStore keystore)
			throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException {
		super(keystore);
		// A null key-manager array means no client certificate is offered.
		this.sslContext.init(null, CustomSSLSocketFactory.createTrustManagers(keystore), new SecureRandom());
	}

	private static TrustManager[] createTrustManagers(final KeyStore keystore) throws KeyStoreException, NoSuchAlgorithmException {
		if (keystore == null) {
			throw new IllegalArgumentException("Keystore may not be null");
		}
		final TrustManagerFactory tmfactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		tmfactory.init(keystore);
		final TrustManager[] trustManagers = tmfactory.getTrustManagers();
		for (int i = 0; i < trustManagers.length; i++) {
			if (trustManagers[i] instanceof X509TrustManager) {
				trustManagers[i] = new TrustManagerWrapper((X509TrustManager) trustManagers[i]);
			}
		}
		return trustManagers;
	}

	@Override
	public Socket createSocket(final Socket socket, final String host, final int port, final boolean autoClose) throws IOException, UnknownHostException {
		final SSLSocket sslSocket = (SSLSocket) this.sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
		// The verifier throws when the host does not match the certificate, so a mismatched socket
		// is not returned.
		this.getHostnameVerifier().verify(host, sslSocket);
		return sslSocket;
	}

	@Override
	public Socket createSocket() throws IOException {
		// Unlike the layered overload, this returns an unconnected socket and performs no host
		// check here.
		return this.sslContext.getSocketFactory().createSocket();
	}

	public javax.net.ssl.SSLSocketFactory getSslSocketFactory() {
		return this.sslContext.getSocketFactory();
	}
}
