// Stand-in for Bukkit's base class of events.
package org.bukkit.event;

public abstract class Event {
}
