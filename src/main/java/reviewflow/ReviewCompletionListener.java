package reviewflow;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

/** End of the in-app review flow (mode 0, the only one): logged, or its error recorded. */
public final class ReviewCompletionListener implements OnCompleteListener {

    public ReviewCompletionListener(Object owner, int mode) {
    }

    @Override
    public void onComplete(Task task) {
        if (task.isSuccessful()) {
            Log.d("TEST", "fine gestione recensione in-app");
        } else {
            FirebaseCrashlytics.getInstance().recordException(task.getException());
        }
    }
}
