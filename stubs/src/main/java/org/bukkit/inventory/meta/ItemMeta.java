// Stand-in for the Bukkit server API, written from this project's calls.
package org.bukkit.inventory.meta;

import java.util.List;
import java.util.Objects;

public class ItemMeta implements Cloneable {

    private String displayName;
    private List<String> lore;
    private String localizedName;

    public void setDisplayName(String name) {
        displayName = name;
    }

    public void setLore(List<String> lore) {
        this.lore = lore == null ? null : List.copyOf(lore);
    }

    public void setLocalizedName(String name) {
        localizedName = name;
    }

    @Override
    public ItemMeta clone() {
        try {
            return (ItemMeta) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ItemMeta meta && Objects.equals(displayName, meta.displayName) && Objects.equals(lore, meta.lore)
                && Objects.equals(localizedName, meta.localizedName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(displayName, lore, localizedName);
    }

    @Override
    public String toString() {
        // Shows nothing without a display name, even with lore set; Bukkit's text lists all set
        // meta.
        return displayName == null ? "" : " \"" + displayName + "\" " + lore;
    }
}
