// Stand-in for the AndroidX data-binding runtime, which the package registry does not serve.
package androidx.databinding;

/**
 * Marker for the object that supplies binding adapters to generated bindings. This app's bindings
 * only pass it along, so it declares no members.
 */
public interface DataBindingComponent {
}
