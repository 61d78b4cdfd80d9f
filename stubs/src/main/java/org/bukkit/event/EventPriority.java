// Stand-in for the Bukkit server API, written from this project's calls.
package org.bukkit.event;

/**
 * The order in which handlers run, LOWEST first.
 */
public enum EventPriority {
    LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
