package me.block;

import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class mainTest {

    @TempDir
    File plugins;

    Server server;

    @BeforeEach
    void start() throws Exception {
        server = new Server(plugins);
    }

    Player join(String nameAndPermissions) {
        server.run("join " + nameAndPermissions);
        return Bukkit.getPlayer(nameAndPermissions.split(" ")[0]);
    }

    static String last(Player p) {
        return p.received.get(p.received.size() - 1);
    }

    @Test
    void loadsFromPluginYmlAndWritesDefaultConfig() throws Exception {
        Player a = join("A op");
        for (String command : new String[] {"staffchat", "staffm", "staffmode", "freeze"}) {
            int before = a.received.size();
            server.run("chat A /" + command);
            assertTrue(a.received.size() > before, command);
            assertNotEquals("Unknown command", last(a), command);
        }
        String written = new String(Files.readAllBytes(new File(plugins, "StaffMode/config.yml").toPath()), "UTF-8");
        assertTrue(written.contains("staffmodefreezelore: '&7Right-click a player to freeze them'"), written);
    }
}
