/*
 * Checks how MagnetConfig reads config/magnet-enchant.toml in the working directory: each test
 * writes the file, calls load and reads the level 1 to 3 values back through the getters.
 * restoreDefaults deletes the file and loads again, which writes the defaults back.
 */
package de.quasalor.config;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;
import java.util.List;

import org.junit.jupiter.api.*;

class MagnetConfigTest {

    private static final Path FILE = Path.of("config", "magnet-enchant.toml");

    private static List<Double> levels1To3() {
        return List.of(MagnetConfig.getRange(1), MagnetConfig.getRange(2), MagnetConfig.getRange(3),
                MagnetConfig.getPullTimeSeconds(1), MagnetConfig.getPullTimeSeconds(2), MagnetConfig.getPullTimeSeconds(3));
    }

    @AfterAll
    static void restoreDefaults() throws Exception {
        Files.delete(FILE);
        MagnetConfig.load();
    }

    @Test
    void handWrittenValuesStandWhileBadOrMissingOnesFallBack() throws Exception {
        Files.writeString(FILE, """
                [magnet]
                level_1_range = 64
                level_2_range = 0
                level_3_range = 10 # comment
                level_1_pull_time = fast
                level_2_pull_time = 31
                [other]
                level_3_pull_time = 5
                """);
        MagnetConfig.load();
        // 64 stands; range 0 falls back to 8; the trailing comment leaves 10; fast and 31 fall
        // back to 1 and 0.5; the level 3 pull time under [other] is not read, so the default 0
        // holds.
        assertEquals(List.of(64.0, 8.0, 10.0, 1.0, 0.5, 0.0), levels1To3());
        assertEquals(10.0, MagnetConfig.getRange(4));
    }

    @Test
    void firstLoadWritesTheDefaultsAndLoadsThemBack() throws Exception {
        Files.writeString(FILE, "[magnet]\nlevel_1_range = 2\nlevel_3_pull_time = 3\n");
        MagnetConfig.load();
        Files.delete(FILE);
        MagnetConfig.load();
        assertTrue(Files.readString(FILE).contains("level_2_pull_time = 0.5"));
        assertEquals(List.of(6.0, 8.0, 12.0, 1.0, 0.5, 0.0), levels1To3());
    }
}
