package bank.card;

/**
 * Every get() builds a new VoiceRepository with a VoiceApi fetched from the provider.
 */
public final class VoiceRepositoryFactory implements internal.Factory<VoiceRepository> {
    private final di.Provider<VoiceApi> apiProvider;

    public VoiceRepositoryFactory(di.Provider<VoiceApi> provider) {
        this.apiProvider = provider;
    }

    public static VoiceRepositoryFactory create(di.Provider<VoiceApi> provider) {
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
