// Stand-in for androidx.databinding.DataBindingComponent, which the data-binding compiler generates in each app (no artifact
// serves it): the app's binding classes and the data-binding runtime only pass it around.
package androidx.databinding;

public interface DataBindingComponent {
}
