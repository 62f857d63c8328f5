package org.bukkit;

/**
 * Stand-in for Bukkit's item types (pre-1.13 names), part of the stand-in server in stubs/: the
 * ones the plug-in names.
 */
public enum Material {
	AIR, BOWL, RABBIT_STEW, COOKED_BEEF, GRILLED_PORK, PUMPKIN_PIE, COOKED_FISH, BEETROOT_SOUP,
	COOKED_MUTTON, COOKED_CHICKEN, MUSHROOM_SOUP, COOKED_RABBIT, BAKED_POTATO, BREAD, APPLE,
	CARROT_ITEM, MELON, COOKIE, BEETROOT
}
