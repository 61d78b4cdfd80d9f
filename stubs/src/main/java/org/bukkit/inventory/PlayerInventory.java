// Stand-in for the Bukkit server API, written from this project's calls.
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.Material;

/**
 * 36 slots, of which 0 to 8 are the hotbar.
 */
public class PlayerInventory {

    public static final int SIZE = 36;

    private final ItemStack[] slots = new ItemStack[SIZE];
    private int heldSlot;

    public ItemStack getItem(int index) {
        return slots[index];
    }

    public void setItem(int index, ItemStack item) {
        slots[index] = item == null || item.getType() == Material.AIR ? null : item.clone();
    }

    public int firstEmpty() {
        for (int i = 0; i < SIZE; i++) {
            if (slots[i] == null) {
                return i;
            }
        }
        return -1;
    }

    public boolean containsAtLeast(ItemStack item, int amount) {
        int found = 0;
        for (ItemStack stack : slots) {
            // A null item throws here; Bukkit returns false.
            if (item.isSimilar(stack)) {
                found += stack.getAmount();
            }
        }
        return found >= amount;
    }

    public void clear() {
        Arrays.fill(slots, null);
    }

    public int getHeldItemSlot() {
        return heldSlot;
    }

    public void setHeldItemSlot(int slot) {
        // Accepts any slot; Bukkit throws IllegalArgumentException outside 0 to 8.
        heldSlot = slot;
    }

    public ItemStack getItemInMainHand() {
        return slots[heldSlot] == null ? new ItemStack(Material.AIR) : slots[heldSlot];
    }
}
