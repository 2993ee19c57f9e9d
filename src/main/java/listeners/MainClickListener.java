package listeners;

import android.view.View;

import androidx.core.view.GravityCompat;

import it.mic.radar.MainActivity;

/** The main screen's menu button (mode 0, the only one): opens the drawer. */
public final class MainClickListener implements View.OnClickListener {

    private final MainActivity activity;

    public MainClickListener(MainActivity activity, int mode) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.drawerLayout.openDrawer(GravityCompat.START);
    }
}
