package androidx.core.view;

import android.view.WindowInsetsController;

/** Stand-in for the insets helper MainActivity.onStart calls after hiding the system bars. */
public final class p_2 {

    private p_2() {
    }

    /** Keeps the bars hidden: a swipe shows them only for a moment (API 30+). */
    public static void B(WindowInsetsController controller) {
        controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }
}
