/*
 * Writes a ViewModelProvider.Factory taken from the held provider into
 * CheckInquiryResultFragment's package-visible field. The fragment needs that field filled before
 * onCreateView builds its view model.
 */
package app.balance;

import dagger.MembersInjector;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;

/**
 * Dagger members injector that sets CheckInquiryResultFragment.viewModelFactory.
 */
public final class CheckInquiryResultFragmentMembersInjector implements MembersInjector<CheckInquiryResultFragment> {
    private final Provider<ViewModelProvider.Factory> factoryProvider;

    public CheckInquiryResultFragmentMembersInjector(Provider<ViewModelProvider.Factory> factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    /**
     * Static factory that returns a new injector around the given provider; nothing is cached
     * between calls.
     */
    public static MembersInjector<CheckInquiryResultFragment> create(Provider<ViewModelProvider.Factory> factoryProvider) {
        return new CheckInquiryResultFragmentMembersInjector(factoryProvider);
    }

    @Override // dagger.MembersInjector
    public void injectMembers(CheckInquiryResultFragment instance) {
        // Calls get() on every injection, so each instance receives whatever the provider returns
        // at that moment.
        injectViewModelFactory(instance, this.factoryProvider.get());
    }

    /**
     * Static so the field can be set directly. It assigns the given factory as it is, with no null
     * check.
     */
    public static void injectViewModelFactory(CheckInquiryResultFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
