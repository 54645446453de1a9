// Stand-in for a Bukkit command, as handed to its executor.
package org.bukkit.command;

public class Command {
}
