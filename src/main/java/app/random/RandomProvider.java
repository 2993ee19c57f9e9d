package app.random;

import java.util.Random;

/** Gives the Random that the app's random numbers come from. */
public abstract class RandomProvider {
    public abstract Random getRandom();
}
