package storage.event;

/** A priority level; a higher value is more urgent. */
public final class PriorityLevel {
    public final int value;

    public PriorityLevel(int value) {
        this.value = value;
    }
}
