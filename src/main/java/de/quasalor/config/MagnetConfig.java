/*
 * Reads magnet pickup radii and pull durations for levels one to three from a TOML-like file in
 * the Fabric config directory, writing a default file first if none exists. Parsing is a simple
 * line scan of the [magnet] section rather than a full TOML parser, and each value found is
 * bounds-checked and replaced by its default when missing or out of range. Results live in static
 * fields that the getters read, so load must run before the values are used.
 */
package de.quasalor.config;

import de.quasalor.MagnetConstants;
import de.quasalor.MagnetEnchant;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Loads magnet range and pull-time settings from {@code config/magnet-enchant.toml}.
 */
public final class MagnetConfig {

    private static final Path CONFIG_PATH = FabricLoader.getInstance()
            .getConfigDir()
            .resolve(MagnetEnchant.MOD_ID + ".toml");

    private static final double DEFAULT_LEVEL_1_RANGE = 6.0;
    private static final double DEFAULT_LEVEL_2_RANGE = 8.0;
    private static final double DEFAULT_LEVEL_3_RANGE = 12.0;
    private static final double DEFAULT_LEVEL_1_PULL_TIME = 1.0;
    private static final double DEFAULT_LEVEL_2_PULL_TIME = 0.5;
    private static final double DEFAULT_LEVEL_3_PULL_TIME = 0.0;

    /**
     * The %.0f placeholders are filled with MAX_RANGE, so 64.0 renders as "max 64"; the values
     * written here match the DEFAULT_ constants.
     */
    private static final String DEFAULT_CONFIG = """
            # Magnet Enchant Configuration
            # Changes require a game restart.
            
            [magnet]
            # Pickup radius in blocks for Magnet I (max %.0f)
            level_1_range = 6.0
            # Pickup radius in blocks for Magnet II (max %.0f)
            level_2_range = 8.0
            # Pickup radius in blocks for Magnet III (max %.0f)
            level_3_range = 12.0
            # Time in seconds for an item to reach the player after entering range (0 = instant).
            level_1_pull_time = 1.0
            level_2_pull_time = 0.5
            level_3_pull_time = 0.0
            """.formatted(MagnetConstants.MAX_RANGE, MagnetConstants.MAX_RANGE, MagnetConstants.MAX_RANGE);

    private static double level1Range = DEFAULT_LEVEL_1_RANGE;
    private static double level2Range = DEFAULT_LEVEL_2_RANGE;
    private static double level3Range = DEFAULT_LEVEL_3_RANGE;
    private static double level1PullTime = DEFAULT_LEVEL_1_PULL_TIME;
    private static double level2PullTime = DEFAULT_LEVEL_2_PULL_TIME;
    private static double level3PullTime = DEFAULT_LEVEL_3_PULL_TIME;

    private MagnetConfig() {
    }

    public static void load() {
        try {
            // Only a missing file is written; an existing file is never overwritten, even if it
            // lacks some keys.
            if (!Files.exists(CONFIG_PATH)) {
                Files.createDirectories(CONFIG_PATH.getParent());
                Files.writeString(CONFIG_PATH, DEFAULT_CONFIG);
            }

            // All I/O happens before any field is assigned, so an IOException leaves every setting
            // at its previous value.
            Map<String, Double> values = readMagnetSection(Files.readAllLines(CONFIG_PATH));

            level1Range = validateRange(values.get("level_1_range"), DEFAULT_LEVEL_1_RANGE, "level_1_range");
            level2Range = validateRange(values.get("level_2_range"), DEFAULT_LEVEL_2_RANGE, "level_2_range");
            level3Range = validateRange(values.get("level_3_range"), DEFAULT_LEVEL_3_RANGE, "level_3_range");

            level1PullTime = validatePullTime(values.get("level_1_pull_time"), DEFAULT_LEVEL_1_PULL_TIME, "level_1_pull_time");
            level2PullTime = validatePullTime(values.get("level_2_pull_time"), DEFAULT_LEVEL_2_PULL_TIME, "level_2_pull_time");
            level3PullTime = validatePullTime(values.get("level_3_pull_time"), DEFAULT_LEVEL_3_PULL_TIME, "level_3_pull_time");

            MagnetEnchant.LOGGER.debug("Loaded config from {}", CONFIG_PATH);
        } catch (IOException exception) {
            MagnetEnchant.LOGGER.error("Failed to load config, using defaults", exception);
        }
    }

    /**
     * Collects key = number pairs found only after a [magnet] header; any other bracketed header
     * ends the section. Example: "level_1_range = 7.5 # note" yields level_1_range mapped to 7.5.
     * A repeated key keeps its last value, and unknown keys are stored but never read.
     */
    private static Map<String, Double> readMagnetSection(List<String> lines) {
        Map<String, Double> values = new HashMap<>();
        boolean inMagnetSection = false;

        for (String rawLine : lines) {
            String line = stripComment(rawLine).trim();
            if (line.isEmpty()) {
                continue;
            }
            if (line.startsWith("[") && line.endsWith("]")) {
                inMagnetSection = line.equals("[magnet]");
                continue;
            }
            if (!inMagnetSection) {
                continue;
            }

            int separator = line.indexOf('=');
            // Skips lines without '=' and lines that start with '=' and so have an empty key.
            if (separator <= 0) {
                continue;
            }
            String key = line.substring(0, separator).trim();
            String valueText = line.substring(separator + 1).trim();
            try {
                values.put(key, Double.parseDouble(valueText));
            } catch (NumberFormatException exception) {
                // An unparsable value leaves the key absent, so validation later falls back to the
                // default without a second warning.
                MagnetEnchant.LOGGER.warn("Invalid magnet.{} (must be a number), ignoring value", key);
            }
        }

        return values;
    }

    /**
     * Cuts at the first '#' anywhere in the line.
     */
    private static String stripComment(String line) {
        int commentIndex = line.indexOf('#');
        return commentIndex >= 0 ? line.substring(0, commentIndex) : line;
    }

    /**
     * Accepts values in (0, MAX_RANGE]: 0 or 65 fall back to the default with a warning, while 64
     * is kept; a missing key returns the default silently.
     */
    private static double validateRange(Double value, double defaultValue, String key) {
        if (value == null) {
            return defaultValue;
        }
        if (value <= 0 || value > MagnetConstants.MAX_RANGE) {
            MagnetEnchant.LOGGER.warn(
                    "Invalid magnet.{} (must be > 0 and <= {}), using default {}",
                    key, MagnetConstants.MAX_RANGE, defaultValue);
            return defaultValue;
        }
        return value;
    }

    /**
     * Accepts [0, MAX_PULL_TIME]; unlike range, 0 is valid and means the item is moved to the
     * owner at once.
     */
    private static double validatePullTime(Double value, double defaultValue, String key) {
        if (value == null) {
            return defaultValue;
        }
        if (value < 0 || value > MagnetConstants.MAX_PULL_TIME) {
            MagnetEnchant.LOGGER.warn(
                    "Invalid magnet.{} (must be >= 0 and <= {}), using default {}",
                    key, MagnetConstants.MAX_PULL_TIME, defaultValue);
            return defaultValue;
        }
        return value;
    }

    /**
     * Levels 1 and 2 map to their own values; every other level, including 0 or anything above 3,
     * uses the level-3 value, so level 5 returns level3Range.
     */
    public static double getRange(int enchantmentLevel) {
        return switch (enchantmentLevel) {
            case 1 -> level1Range;
            case 2 -> level2Range;
            default -> level3Range;
        };
    }

    /** Time in seconds for items to travel from pickup radius to the player. */
    public static double getPullTimeSeconds(int enchantmentLevel) {
        // Uses the same level mapping as getRange.
        return switch (enchantmentLevel) {
            case 1 -> level1PullTime;
            case 2 -> level2PullTime;
            default -> level3PullTime;
        };
    }
}
