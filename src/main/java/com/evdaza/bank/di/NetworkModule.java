/*
 * Builds the network graph: Retrofit services for the REST API at baseUrl(), repositories wrapping
 * them, and the view-model factory. BankApi and ChequeApi use a client that adds the stored bearer
 * token, while VoiceApi and RefreshApi use Retrofit's default client; each @Singleton provider
 * runs once per component.
 */
package com.evdaza.bank.di;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.evdaza.bank.MVVMApplication;
import com.evdaza.bank.helper.PreferenceStore;
import com.evdaza.preLogin.R;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import dagger.Module;
import dagger.Provides;
import bank.card.BankApi;
import bank.card.BankRepository;
import bank.card.ChequeApi;
import bank.card.ChequeRepository;
import data.RefreshApi;
import bank.card.VoiceApi;
import javax.inject.Singleton;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Declaring ViewModelComponent here lets its Builder be injected into provideViewModelFactory.
 */
@Module(subcomponents = { ViewModelComponent.class})
public class NetworkModule {

	final OkHttpClient okHttpClient = new OkHttpClient.Builder()
			.connectTimeout(30, TimeUnit.SECONDS)
			.readTimeout(30, TimeUnit.SECONDS)
			.build();

	// serializeNulls writes null fields as JSON null instead of dropping them; provideRetrofit
	// does not use this field because its gson parameter shadows it.
	Gson gson = new GsonBuilder()
			.serializeNulls()
			.create();

	// Client that sends the stored access token with every request
	private OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder()
			.authenticator(new TokenRefreshAuthenticator())
			.addInterceptor(new Interceptor() {
				@Override
				public Response intercept(Chain chain) throws IOException {
					// The token is read from PreferenceStore on every request, so a token saved
					// later is used without rebuilding the client.
					Request newRequest  = chain.request().newBuilder()
							.addHeader("Authorization", "Bearer " + PreferenceStore.getToken(MVVMApplication.getAppContext()))
							.addHeader("terminalName", "bankMobile")
							.addHeader("Content-Type", "application/json")
							.build();
					return chain.proceed(newRequest);
				}
			})
			.connectTimeout(7, TimeUnit.SECONDS)
			.writeTimeout(7, TimeUnit.SECONDS)
			.readTimeout(7, TimeUnit.SECONDS);

	/**
	 * The REST API address: the rest_base_url resource, or the rest.base.url system property where it is set.
	 */
	public static String baseUrl() {
		// The resource lookup runs even when the property is set, so the application context must
		// already be available; Retrofit requires the resulting URL to end in '/'.
		return System.getProperty("rest.base.url", MVVMApplication.getAppContext().getString(R.string.rest_base_url));
	}

	@Singleton
	@Provides
	BankRepository provideApiService(BankApi service) {
		return new BankRepository(service);
	}

	@Singleton
	@Provides
	public VoiceApi provideAccountService() {

		// No client is set, so Retrofit makes a default OkHttpClient with no token header and
		// OkHttp's default timeouts.
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl(baseUrl())
				.addConverterFactory(GsonConverterFactory.create(gson))
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
				.build();

		return retrofit.create(VoiceApi.class);
	}

	@Singleton
	@Provides
	public BankApi provideTokenService() {

		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl(baseUrl())
				.client(okHttpClientBuilder.build())
				.addConverterFactory(GsonConverterFactory.create(gson))
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
				.build();

		return retrofit.create(BankApi.class);
	}

	@Singleton
	@Provides
	RefreshApi provideRefreshService() {

		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl(baseUrl())
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
				.addConverterFactory(GsonConverterFactory.create(gson))
				.build();

		return retrofit.create(RefreshApi.class);
	}

	@Singleton
	@Provides
	ChequeRepository provideRepository(ChequeApi service) {
		return new ChequeRepository(service);
	}

	@Singleton
	@Provides
	Retrofit provideRetrofit(Gson gson, OkHttpClient client) {
		// No call adapter is added, so interfaces created from this Retrofit can return only
		// Retrofit's built-in types such as Call, not RxJava types.
		return new Retrofit.Builder()
				.baseUrl(baseUrl())
				.client(client)
				.addConverterFactory(GsonConverterFactory.create(gson))
				.build();
	}

	@Singleton
	@Provides
	public ChequeApi provideHttpService() {

		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl(baseUrl())
				.client(okHttpClientBuilder.build())
				.addConverterFactory(GsonConverterFactory.create(gson))
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
				.build();

		return retrofit.create(ChequeApi.class);
	}


	/**
	 * view model factory is bound here.
	 */
	@Singleton
	@Provides
	public ViewModelProvider.Factory provideViewModelFactory(ViewModelComponent.ComponentBuilder componentBuilder) {
		// The ViewModelComponent is built once here, because this provider is @Singleton, and is
		// shared through the single AppViewModelFactory.
		return new app.viewmodel.AppViewModelFactory(componentBuilder.build());
	}
}
