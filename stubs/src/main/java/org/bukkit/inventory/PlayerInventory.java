package org.bukkit.inventory;

import org.bukkit.Material;

/**
 * Stand-in for Bukkit's PlayerInventory, part of the stand-in server in stubs/: 36 slots, each
 * empty (null) or holding a live stack of up to 64 items.
 */
public class PlayerInventory {
	final ItemStack[] slots = new ItemStack[36];

	public boolean contains(Material material) {
		return first(material) != -1;
	}

	/** The lowest slot holding the material, or -1. */
	public int first(Material material) {
		for (int i = 0; i < slots.length; i++) {
			if (slots[i] != null && slots[i].getType() == material)
				return i;
		}
		return -1;
	}

	public ItemStack getItem(int index) {
		return slots[index];
	}

	/** An AIR stack empties the slot. */
	public void setItem(int index, ItemStack item) {
		slots[index] = item == null || item.getType() == Material.AIR ? null : item;
	}

	/** Tops up stacks of the same type to 64 first, then fills empty slots; what is left over is lost. */
	public void addItem(ItemStack... items) {
		for (ItemStack item : items) {
			int left = item.getAmount();
			for (ItemStack slot : slots) {
				if (slot != null && slot.getType() == item.getType() && slot.getAmount() < 64) {
					int moved = Math.min(left, 64 - slot.getAmount());
					slot.setAmount(slot.getAmount() + moved);
					left -= moved;
				}
			}
			for (int i = 0; i < slots.length && left > 0; i++) {
				if (slots[i] == null) {
					slots[i] = new ItemStack(item.getType(), Math.min(left, 64));
					left -= slots[i].getAmount();
				}
			}
		}
	}
}
