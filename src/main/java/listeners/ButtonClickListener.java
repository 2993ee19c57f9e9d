package listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import it.mic.radar.MainActivity;
import it.mic.radar.R;

/** The info screen's buttons: 0 sends the feedback mail, 1 opens the privacy policy in a browser. */
public final class ButtonClickListener implements View.OnClickListener {

    private final Activity activity;
    private final int mode;

    public ButtonClickListener(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        if (mode == 1) {
            MainActivity.startActivitySafely(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.privacy_policy_url))));
            return;
        }
        // The same mail as the drawer's feedback item.
        MainActivity.sendFeedback(activity);
    }
}
