package androidx.databinding;

/**
 * The component that the data-binding compiler generates for each app, with one getter per class
 * of instance binding adapters. This app's layouts use no instance binding adapters, so it is empty.
 */
public interface DataBindingComponent {
}
