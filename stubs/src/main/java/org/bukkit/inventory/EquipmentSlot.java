// Stand-in for the Bukkit server API, written from this project's calls.
package org.bukkit.inventory;

public enum EquipmentSlot {
    HAND
}
