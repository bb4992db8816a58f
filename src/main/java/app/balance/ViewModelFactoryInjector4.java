package app.balance;

import dagger.MembersInjector;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;

/**
 * Dagger members injector that sets CheckInquiryFragment2.viewModelFactory.
 */
public final class ViewModelFactoryInjector4 implements MembersInjector<CheckInquiryFragment2> {
    private final Provider<ViewModelProvider.Factory> factoryProvider;

    public ViewModelFactoryInjector4(Provider<ViewModelProvider.Factory> factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    public static MembersInjector<CheckInquiryFragment2> create(Provider<ViewModelProvider.Factory> factoryProvider) {
        return new ViewModelFactoryInjector4(factoryProvider);
    }

    @Override // dagger.MembersInjector
    public void injectMembers(CheckInquiryFragment2 instance) {
        // Calls get() on every injection, so each instance receives whatever the provider returns
        // at that moment.
        injectViewModelFactory(instance, this.factoryProvider.get());
    }

    public static void injectViewModelFactory(CheckInquiryFragment2 instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
