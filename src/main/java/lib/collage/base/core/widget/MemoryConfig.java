package lib.collage.base.core.widget;

/**
 * Memory tier of the device, set by the collage editor from the activity manager's memory class
 * and read when choosing decode and export sizes.
 */
public class MemoryConfig {
    /** Memory class of 32 MB or less. */
    public static boolean lowMemory = false;
    /** Memory class of 64 MB or more. */
    public static boolean highMemory = false;
}
