/*
 * Builds VoiceRepository instances for Dagger from a Provider of VoiceApi. get() does no caching
 * of its own: each call asks the provider for an API and constructs a new repository through
 * newInstance.
 */
package bank.card;

public final class VoiceRepositoryFactory implements dagger.internal.Factory<VoiceRepository> {
    private final javax.inject.Provider<VoiceApi> apiProvider;

    public VoiceRepositoryFactory(javax.inject.Provider<VoiceApi> provider) {
        this.apiProvider = provider;
    }

    public static VoiceRepositoryFactory create(javax.inject.Provider<VoiceApi> provider) {
        return new VoiceRepositoryFactory(provider);
    }

    public static VoiceRepository newInstance(VoiceApi voiceApi) {
        return new VoiceRepository(voiceApi);
    }

    @Override
    public VoiceRepository get() {
        return newInstance(apiProvider.get());
    }
}
