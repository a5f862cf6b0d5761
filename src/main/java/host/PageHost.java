package host;

/** A screen whose hosted page reports its title. */
public interface PageHost {
    interface Listener {
        void onPageTitleChanged(String title);
    }
}
