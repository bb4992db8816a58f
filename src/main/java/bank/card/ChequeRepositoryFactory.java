/*
 * Builds ChequeRepository instances for Dagger from a Provider of ChequeApi. get() does no caching
 * of its own: each call asks the provider for an API and constructs a new repository through
 * newInstance.
 */
package bank.card;

public final class ChequeRepositoryFactory implements dagger.internal.Factory<ChequeRepository> {
    private final javax.inject.Provider<ChequeApi> apiProvider;

    public ChequeRepositoryFactory(javax.inject.Provider<ChequeApi> provider) {
        this.apiProvider = provider;
    }

    public static ChequeRepositoryFactory create(javax.inject.Provider<ChequeApi> provider) {
        return new ChequeRepositoryFactory(provider);
    }

    public static ChequeRepository newInstance(ChequeApi chequeApi) {
        return new ChequeRepository(chequeApi);
    }

    @Override
    public ChequeRepository get() {
        return newInstance(apiProvider.get());
    }
}
