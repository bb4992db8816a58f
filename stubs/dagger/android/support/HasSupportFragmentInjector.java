/*
 * Stand-in for dagger-android-support's HasSupportFragmentInjector in its androidx form (the served artifact is
 * built on the old support library): a host that hands out the injector of its androidx fragments.
 */
package dagger.android.support;

import androidx.fragment.app.Fragment;

import dagger.android.AndroidInjector;

public interface HasSupportFragmentInjector {
    AndroidInjector<Fragment> supportFragmentInjector();
}
