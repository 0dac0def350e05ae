package com.miralia.arkitem;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.StandInServer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ArkItemTest {

    @TempDir
    File plugins;

    private StandInServer server;

    @BeforeEach
    void load() throws Exception {
        server = new StandInServer(plugins);
    }

    @Test
    void helpShowsTheEnglishHeader() {
        assertTrue(server.type("/arkitem help").contains("[player] [ArkItem] --- ArkItem help ---"));
    }
}
