// Stand-in for the Bukkit server API, written from this project's calls.
package org.bukkit.event;

public enum EventPriority {
    LOWEST, NORMAL
}
