package androidx.databinding;

/**
 * What the data-binding compiler writes for this app: the app's binding adapters are all static, so the
 * component has no getters.
 */
public interface DataBindingComponent {
}
