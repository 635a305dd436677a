// Stand-in for Bukkit's JavaPlugin: the plug-in's server, commands, logger and config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {

    private final Server server = Bukkit.getServer();
    private final File configFile = new File(server.getPluginFolder(), "config.yml");
    private FileConfiguration config;

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Server getServer() {
        return server;
    }

    /**
     * Bukkit gives a PluginLogger that prefixes messages with the plugin's name; this is a plain
     * Logger named after the folder.
     */
    public Logger getLogger() {
        return Logger.getLogger(server.getPluginFolder().getName());
    }

    public Command getCommand(String name) {
        return server.getPluginCommand(name);
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    // The data folder's config.yml over the defaults of the plug-in's own config.yml
    public void reloadConfig() {
        config = new FileConfiguration(getClass().getResourceAsStream("/config.yml"));
        config.load(configFile);
    }

    public void saveConfig() {
        getConfig().save(configFile);
    }
}
