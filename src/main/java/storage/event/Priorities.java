/*
 * Three shared PriorityLevel constants, with levels 3, 4 and 5 for low, medium and high.
 */
package storage.event;

public abstract class Priorities {
    public static final PriorityLevel LOW_PRIORITY = new PriorityLevel(3);
    public static final PriorityLevel MEDIUM_PRIORITY = new PriorityLevel(4);
    public static final PriorityLevel HIGH_PRIORITY = new PriorityLevel(5);
}
