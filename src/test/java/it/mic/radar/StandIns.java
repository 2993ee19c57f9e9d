package it.mic.radar;

/** Registers the stand-ins (stubs/) with Robolectric, as a device would offer them. Used by the launcher and the tests. */
public final class StandIns {

    private StandIns() {
    }

    public static void install() {
        // The launcher may name another feed folder with -Dradar.feeds=<folder>.
        feeds.FeedServer.install(new java.io.File(System.getProperty("radar.feeds", "stubs/feeds/served")));
    }
}
