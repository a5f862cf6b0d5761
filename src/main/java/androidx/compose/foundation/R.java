package androidx.compose.foundation;

public final class R {

    public static final class id {
        public static final int compose_prefetch_scheduler = 2131427906;

        private id() {
        }
    }

    public static final class string {
        public static final int autofill = 2132017432;
        public static final int tooltip_description = 2132019917;
        public static final int tooltip_label = 2132019919;

        private string() {
        }
    }

    private R() {
    }
}
