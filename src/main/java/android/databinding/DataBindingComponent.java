package android.databinding;

/**
 * The component interface that the data binding build generates for the app; this app's layouts
 * use no binding adapters, so it declares nothing.
 */
public interface DataBindingComponent {
}
