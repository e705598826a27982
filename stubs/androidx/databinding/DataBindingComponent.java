package androidx.databinding;

/**
 * Stand-in for the data-binding runtime's DataBindingComponent (androidx.databinding:databinding-runtime
 * is served by no registry here). The project declares no binding adapters, so it is empty.
 */
public interface DataBindingComponent {
}
