/*
 * Plugin entry point. On enable it writes the default config.yml if none exists and logs a message
 * when EnableMessageSwitch is true. It stores the WorldEdit plugin in a static field, then
 * registers both commands and the interaction listener.
 */
package meltevio;

import com.sk89q.worldedit.bukkit.WorldEditPlugin;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin {
    /**
     * Set in onEnable; holds null when no plugin named WorldEdit is loaded.
     */
    public static WorldEditPlugin worldedit;

    @Override
    public void onEnable() {
        // copyDefaults merges the bundled default keys into the loaded configuration before it is
        // used.
        getConfig().options().copyDefaults(true);
        saveDefaultConfig();
        if(getConfig().getBoolean("EnableMessageSwitch"))
        {
            getLogger().info("SchematicsPlus 1.0 is Enabled");
        }
        worldedit = (WorldEditPlugin) Bukkit.getServer().getPluginManager().getPlugin("WorldEdit");

        registercommands();
        registerevents();

    }

    @Override
    public void onDisable()
    {


    }
    private void registercommands()
    {
        getCommand("giveschematic").setExecutor(new giveschematic());
        getCommand("schematics").setExecutor(new Schematics());
    }

    protected void registerevents()
    {
        getServer().getPluginManager().registerEvents(new PlayerInteraction(), this);
    }


}
