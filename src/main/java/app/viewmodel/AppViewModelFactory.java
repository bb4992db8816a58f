/*
 * Builds ViewModels for ViewModelProvider by finding, through reflection, a ViewModelComponent
 * method that produces the requested class, and calling that method on the held component.
 */
package app.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.evdaza.bank.di.ViewModelComponent;

import java.lang.reflect.Method;

/**
 * Creates each ViewModel through the ViewModelComponent method that returns its class, so the
 * ViewModel gets its repository and the Application from the graph.
 */
public class AppViewModelFactory implements ViewModelProvider.Factory {
	private final ViewModelComponent component;

	public AppViewModelFactory(ViewModelComponent component) {
		this.component = component;
	}

	@NonNull
	@Override
	public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
		// getMethods lists public methods only, so only a public method of the component can
		// supply a ViewModel.
		for (Method method : ViewModelComponent.class.getMethods()) {
			// The return type must equal the requested class exactly: for MenuViewModel.class, a
			// no-argument method declared to return AndroidViewModel does not match. The first
			// match wins.
			if (method.getParameterCount() == 0 && method.getReturnType() == modelClass) {
				try {
					return modelClass.cast(method.invoke(component));
				} catch (ReflectiveOperationException e) {
					// Reflection failures are rethrown unchecked, including an exception thrown
					// inside the component method.
					throw new RuntimeException(e);
				}
			}
		}
		// Reached when nothing matched, for example a ViewModel class that no component method
		// returns.
		throw new IllegalArgumentException("Unknown view model " + modelClass);
	}
}
