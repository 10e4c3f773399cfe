package de.quasalor;

/**
 * Compile-time limits shared across config, enchantment effects, and validation.
 */
public final class MagnetConstants {

    /** Enchantment translation key. */
    public static final String ENCHANTMENT_TRANSLATION_KEY = "enchantment.magnet-enchant.magnet";

    /** Vanilla server tick rate used for pull-time conversion. */
    public static final double TICKS_PER_SECOND = 20.0;

    /** Maximum pickup radius in blocks for any level. */
    public static final double MAX_RANGE = 64.0;

    /** Maximum pull time in seconds accepted from the config. */
    public static final double MAX_PULL_TIME = 30.0;

    /** Distance to the target below which pulling stops. */
    public static final double MIN_PICKUP_DISTANCE = 0.01;

    /**
     * Constants only, never instantiated. MAX_RANGE and MAX_PULL_TIME bound the config values;
     * MIN_PICKUP_DISTANCE is the gap at which pulling stops.
     */
    private MagnetConstants() {
    }
}
