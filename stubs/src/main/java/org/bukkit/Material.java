// Stand-in for the Bukkit server API, written from this project's calls.
package org.bukkit;

public enum Material {
    AIR(false), STONE(true), DIRT(true), COMPASS(false), CLOCK(false);

    private final boolean solid;

    Material(boolean solid) {
        this.solid = solid;
    }

    public boolean isSolid() {
        return solid;
    }

    public static Material getMaterial(String name) {
        try {
            return valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
