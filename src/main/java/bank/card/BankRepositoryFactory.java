/*
 * Dagger factory for BankRepository: get pulls a BankApi from the provider and calls the
 * constructor, so each call to get builds a new instance. create and newInstance are static entry
 * points to the same construction.
 */
package bank.card;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BankRepositoryFactory implements Factory<BankRepository> {
    private final Provider<BankApi> provider;

    public BankRepositoryFactory(Provider<BankApi> provider) {
        this.provider = provider;
    }

    public static BankRepositoryFactory create(Provider<BankApi> provider) {
        return new BankRepositoryFactory(provider);
    }

    public static BankRepository newInstance(BankApi bankApi) {
        return new BankRepository(bankApi);
    }

    @Override
    public BankRepository get() {
        return newInstance(provider.get());
    }
}
