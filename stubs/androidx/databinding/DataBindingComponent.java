// Stand-in for AndroidX Data Binding's DataBindingComponent: the component handed to bindings.
package androidx.databinding;

public interface DataBindingComponent {
}
