// Stand-in for androidx.databinding.DataBindingComponent (data-binding runtime, not served on Maven Central).
package androidx.databinding;

/** Carries binding adapters that need an instance; this app has none, so it is only a type. */
public interface DataBindingComponent {
}
