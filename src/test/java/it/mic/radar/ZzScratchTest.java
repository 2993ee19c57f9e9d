package it.mic.radar;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.core.view.GravityCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZzScratchTest {
    @Test
    public void timing() {
        StandIns.install();
        long t = System.nanoTime();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).create().get();
        System.out.println("T create " + (System.nanoTime() - t) / 1000000); t = System.nanoTime();
        Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("T setup " + (System.nanoTime() - t) / 1000000); t = System.nanoTime();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("T idle " + (System.nanoTime() - t) / 1000000); t = System.nanoTime();
        MainActivity b = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("T setup2 " + (System.nanoTime() - t) / 1000000); t = System.nanoTime();
        b.drawerLayout.openDrawer(GravityCompat.START);
        for (int i = 0; i < 60; i++) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16)); b.drawerLayout.computeScroll(); }
        System.out.println("T open " + b.drawerLayout.isDrawerOpen(GravityCompat.START) + (System.nanoTime() - t) / 1000000); t = System.nanoTime();
        b.drawerLayout.closeDrawer(GravityCompat.START);
        for (int i = 0; i < 60; i++) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16)); b.drawerLayout.computeScroll(); }
        System.out.println("T close " + b.drawerLayout.isDrawerOpen(GravityCompat.START) + (System.nanoTime() - t) / 1000000); t = System.nanoTime();
    }
}
