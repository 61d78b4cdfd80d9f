// Stand-in for the Bukkit server API, written from this project's calls.
package org.bukkit;

public final class ChatColor {

    /**
     * Turns codes such as &a into the section-sign codes that clients show as colours.
     */
    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        return net.md_5.bungee.api.ChatColor.translateAlternateColorCodes(altColorChar, textToTranslate);
    }
}
