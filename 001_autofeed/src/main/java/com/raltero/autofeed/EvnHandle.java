/*
 * Feeds players who have opted in whenever their hunger level changes. Each event is checked
 * against the plugin's shared lista and the autofeed.toggle permission. If the hunger bar is
 * dropping and not full, the first food kind found in a fixed order is tried. If the player has
 * room for that food's whole restore value, the event is cancelled. The food level is then raised
 * by that value, saturation is set to a fixed amount, and one item is taken from the first stack
 * of that material. Stews and soups also give back one empty bowl.
 */
package com.raltero.autofeed;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.inventory.ItemStack;

public class EvnHandle implements Listener {
	AutoFeed plugin;

	public EvnHandle(AutoFeed instance) {
		plugin = instance;
	}

	/**
	 * Food points each item restores. Each value is used twice: as the room the player needs
	 * (level at most 20 minus the value) and as the amount added.
	 */
	int RabbitStew = 10;
	int Steak = 8;
	int CookedPork = 8;
	int Pie = 8;
	int CookedSalmon = 6;
	int BeetrootSoup = 6;
	int CookedMutton = 6;
	int CookedChicken = 6;
	int MushroomStew = 6;
	int CookedRabbit = 5;
	int CookedFish = 5;
	int BakedPotato = 5;
	int Bread = 5;
	int Apple = 4;
	int Carrot = 3;
	int Melon = 2;
	int Cookie = 2;
	int BeetRoot = 1;

	@EventHandler
	public void FoodChange(FoodLevelChangeEvent e) {
		// Cast to Player so the code can reach permissions, the UUID, the inventory and the food
		// setters.
		Player player = (Player) e.getEntity();
		// Both checks are needed: a listed player who has lost the permission is not fed, and
		// neither is a permitted player who never opted in.
		if (player.hasPermission("autofeed.toggle")
				&& plugin.lista.contains(player.getUniqueId().toString())) {
			// getFoodLevel() here is the level before this change, not the event's new value. A rise,
			// such as from food eaten by hand, is left to the game.
			if (player.getFoodLevel() < 20 && e.getFoodLevel() <= player.getFoodLevel()) {

				// Foods are checked roughly from largest to smallest restore value, and only the
				// first kind in the inventory counts. If the player lacks room for it, the event
				// goes ahead unchanged and no later kind is tried. For example, a player at level
				// 12 holding rabbit stew and bread eats nothing, because 12 is above 10, and bread
				// is never checked.
				if (player.getInventory().contains(Material.RABBIT_STEW)) {
					// Example: at level 8, 8 is at most 10, so the level becomes 18 and saturation
					// is set to 12.
					if (player.getFoodLevel() <= 20 - RabbitStew) {
						// first() gives the slot index of the first stack of this material. That
						// stack is the one reduced below.
						int get = player.getInventory().first(
								Material.RABBIT_STEW);
						ItemStack item = player.getInventory().getItem(get);
						int koliko = item.getAmount();
						int now = player.getFoodLevel() + RabbitStew;
						if (now > 20) {
							// Cancelling drops the game's lowered level, so the level set here
							// replaces it rather than adding to it.
							e.setCancelled(true);
							player.setFoodLevel(20);
						} else {
							e.setCancelled(true);
							player.setFoodLevel(now);
							// Saturation is set to this food's fixed amount, not added to what the
							// player already had.
							player.setSaturation(12f);
						}

						// One item is used up. When the stack reaches zero, the slot is set to air
						// instead of holding a stack with amount zero.
						int gotovo = koliko - 1;
						if (gotovo == 0) {
							player.getInventory().setItem(get,
									new ItemStack(Material.AIR));
							// Soups return one empty bowl. The same is done in the beetroot soup
							// and mushroom stew branches, and in no others.
							player.getInventory().addItem(
									new ItemStack(Material.BOWL, 1));
						} else {
							item.setAmount(gotovo);
							player.getInventory().addItem(
									new ItemStack(Material.BOWL, 1));
						}
					}
				} else if (player.getInventory().contains(Material.COOKED_BEEF)) {
					// Every branch below works the same way. Only the material, the restore value,
					// the saturation and whether a bowl is returned differ. Steak: at level 12, 12
					// is at most 12, so the level becomes 20.
					if (player.getFoodLevel() <= 20 - Steak) {
						int get = player.getInventory().first(
								Material.COOKED_BEEF);
						ItemStack item = player.getInventory().getItem(get);
						int koliko = item.getAmount();
						int now = player.getFoodLevel() + Steak;
						if (now > 20) {
							e.setCancelled(true);
							player.setFoodLevel(20);
						} else {
							e.setCancelled(true);
							player.setFoodLevel(now);
							player.setSaturation(12.8f);
						}
						int gotovo = koliko - 1;
						if (gotovo == 0) {
							player.getInventory().setItem(get,
									new ItemStack(Material.AIR));
						} else {
							item.setAmount(gotovo);
						}
					}
				} else if (player.getInventory().contains(Material.GRILLED_PORK)) {
					// Cooked pork restores the same 8 points as steak, so it only runs when no
					// steak is held.
					if (player.getFoodLevel() <= 20 - CookedPork) {
						int get = player.getInventory().first(
								Material.GRILLED_PORK);
						ItemStack item = player.getInventory().getItem(get);
						int koliko = item.getAmount();
						int now = player.getFoodLevel() + CookedPork;
						if (now > 20) {
							e.setCancelled(true);
							player.setFoodLevel(20);
						} else {
							e.setCancelled(true);
							player.setFoodLevel(now);
							player.setSaturation(12.8f);
						}
						int gotovo = koliko - 1;
						if (gotovo == 0) {
							player.getInventory().setItem(get,
									new ItemStack(Material.AIR));
						} else {
							item.setAmount(gotovo);
						}
					}
				} else if (player.getInventory()
						.contains(Material.PUMPKIN_PIE)) {
					// Pumpkin pie needs the same room as steak but sets saturation much lower, 4.8
					// instead of 12.8.
					if (player.getFoodLevel() <= 20 - Pie) {
						int get = player.getInventory().first(
								Material.PUMPKIN_PIE);
						ItemStack item = player.getInventory().getItem(get);
						int koliko = item.getAmount();
						int now = player.getFoodLevel() + Pie;
						if (now > 20) {
							e.setCancelled(true);
							player.setFoodLevel(20);
						} else {
							e.setCancelled(true);
							player.setFoodLevel(now);
							player.setSaturation(4.8f);
						}
						int gotovo = koliko - 1;
						if (gotovo == 0) {
							player.getInventory().setItem(get,
									new ItemStack(Material.AIR));
						} else {
							item.setAmount(gotovo);
						}
					}
				}

				else if (player.getInventory().contains(Material.COOKED_FISH)) {
					// Fits at level 15 or below: 15 + 5 = 20. The 6-point foods that follow fit
					// at 14 or below.
					if (player.getFoodLevel() <= 20 - CookedFish) {
						int get = player.getInventory().first(
								Material.COOKED_FISH);
						ItemStack item = player.getInventory().getItem(get);
						int koliko = item.getAmount();
						int now = player.getFoodLevel() + CookedFish;
						if (now > 20) {
							e.setCancelled(true);
							player.setFoodLevel(20);
						} else {
							e.setCancelled(true);
							player.setFoodLevel(now);
							player.setSaturation(6f);
						}
						int gotovo = koliko - 1;
						if (gotovo == 0) {
							player.getInventory().setItem(get,
									new ItemStack(Material.AIR));
						} else {
							item.setAmount(gotovo);
						}
					}
				} else if (player.getInventory().contains(
						Material.BEETROOT_SOUP)) {
					// Beetroot soup has 6 points, so it fits at level 14 or below, and it returns
					// a bowl.
					if (player.getFoodLevel() <= 20 - BeetrootSoup) {
						int get = player.getInventory().first(
								Material.BEETROOT_SOUP);
						ItemStack item = player.getInventory().getItem(get);
						int koliko = item.getAmount();
						int now = player.getFoodLevel() + BeetrootSoup;
						if (now > 20) {
							e.setCancelled(true);
							player.setFoodLevel(20);
						} else {
							e.setCancelled(true);
							player.setFoodLevel(now);
							player.setSaturation(7.2f);
						}

						int gotovo = koliko - 1;
						if (gotovo == 0) {
							player.getInventory().setItem(get,
									new ItemStack(Material.AIR));
							player.getInventory().addItem(
									new ItemStack(Material.BOWL, 1));
						} else {
							item.setAmount(gotovo);
							player.getInventory().addItem(
									new ItemStack(Material.BOWL, 1));
						}
					}
				} else if (player.getInventory()
						.contains(Material.COOKED_MUTTON)) {
					// Cooked mutton: at level 14, the level becomes 20 and saturation 9.6.
					if (player.getFoodLevel() <= 20 - CookedMutton) {
						int get = player.getInventory().first(
								Material.COOKED_MUTTON);
						ItemStack item = player.getInventory().getItem(get);
						int koliko = item.getAmount();
						int now = player.getFoodLevel() + CookedMutton;
						if (now > 20) {
							e.setCancelled(true);
							player.setFoodLevel(20);
						} else {
							e.setCancelled(true);
							player.setFoodLevel(now);
							player.setSaturation(9.6f);
						}
						int gotovo = koliko - 1;
						if (gotovo == 0) {
							player.getInventory().setItem(get,
									new ItemStack(Material.AIR));
						} else {
							item.setAmount(gotovo);
						}
					}
				} else if (player.getInventory().contains(
						Material.COOKED_CHICKEN)) {
					if (player.getFoodLevel() <= 20 - CookedChicken) {
						int get = player.getInventory().first(
								Material.COOKED_CHICKEN);
						ItemStack item = player.getInventory().getItem(get);
						int koliko = item.getAmount();
						int now = player.getFoodLevel() + CookedChicken;
						if (now > 20) {
							e.setCancelled(true);
							player.setFoodLevel(20);
						} else {
							e.setCancelled(true);
							player.setFoodLevel(now);
							player.setSaturation(7.2f);
						}
						int gotovo = koliko - 1;
						if (gotovo == 0) {
							player.getInventory().setItem(get,
									new ItemStack(Material.AIR));
						} else {
							item.setAmount(gotovo);
						}
					}
				} else if (player.getInventory().contains(
						Material.MUSHROOM_SOUP)) {
					// Mushroom stew is the last branch that returns a bowl.
					if (player.getFoodLevel() <= 20 - MushroomStew) {
						int get = player.getInventory().first(
								Material.MUSHROOM_SOUP);
						ItemStack item = player.getInventory().getItem(get);
						int koliko = item.getAmount();
						int now = player.getFoodLevel() + MushroomStew;
						if (now > 20) {
							e.setCancelled(true);
							player.setFoodLevel(20);
						} else {
							e.setCancelled(true);
							player.setFoodLevel(now);
							player.setSaturation(7.2f);
						}
						int gotovo = koliko - 1;
						if (gotovo == 0) {
							player.getInventory().setItem(get,
									new ItemStack(Material.AIR));
							player.getInventory().addItem(
									new ItemStack(Material.BOWL, 1));
						} else {
							item.setAmount(gotovo);
							player.getInventory().addItem(
									new ItemStack(Material.BOWL, 1));
						}
					}
				} else if (player.getInventory()
						.contains(Material.COOKED_RABBIT)) {
					// Cooked rabbit, baked potato and bread all restore 5 points, so each fits at
					// level 15 or below and sets saturation to 6.
					if (player.getFoodLevel() <= 20 - CookedRabbit) {
						int get = player.getInventory().first(
								Material.COOKED_RABBIT);
						ItemStack item = player.getInventory().getItem(get);
						int koliko = item.getAmount();
						int now = player.getFoodLevel() + CookedRabbit;
						if (now > 20) {
							e.setCancelled(true);
							player.setFoodLevel(20);
						} else {
							e.setCancelled(true);
							player.setFoodLevel(now);
							player.setSaturation(6f);
						}
						int gotovo = koliko - 1;
						if (gotovo == 0) {
							player.getInventory().setItem(get,
									new ItemStack(Material.AIR));
						} else {
							item.setAmount(gotovo);
						}
					}
				} else if (player.getInventory().contains(
						Material.BAKED_POTATO)) {
					if (player.getFoodLevel() <= 20 - BakedPotato) {
						int get = player.getInventory().first(
								Material.BAKED_POTATO);
						ItemStack item = player.getInventory().getItem(get);
						int koliko = item.getAmount();
						int now = player.getFoodLevel() + BakedPotato;
						if (now > 20) {
							e.setCancelled(true);
							player.setFoodLevel(20);
						} else {
							e.setCancelled(true);
							player.setFoodLevel(now);
							player.setSaturation(6f);
						}
						int gotovo = koliko - 1;
						if (gotovo == 0) {
							player.getInventory().setItem(get,
									new ItemStack(Material.AIR));
						} else {
							item.setAmount(gotovo);
						}
					}
				}

				else if (player.getInventory().contains(Material.BREAD)) {
					if (player.getFoodLevel() <= 20 - Bread) {
						int get = player.getInventory().first(Material.BREAD);
						ItemStack item = player.getInventory().getItem(get);
						int koliko = item.getAmount();
						int now = player.getFoodLevel() + Bread;
						if (now > 20) {
							e.setCancelled(true);
							player.setFoodLevel(20);
						} else {
							e.setCancelled(true);
							player.setFoodLevel(now);
							player.setSaturation(6f);
						}
						int gotovo = koliko - 1;
						if (gotovo == 0) {
							player.getInventory().setItem(get,
									new ItemStack(Material.AIR));
						} else {
							item.setAmount(gotovo);
						}
					}
				} else if (player.getInventory().contains(Material.APPLE)) {
					// Apple: at level 16 the level becomes 20 and saturation 2.4. At 17 nothing is
					// eaten.
					if (player.getFoodLevel() <= 20 - Apple) {
						int get = player.getInventory().first(Material.APPLE);
						ItemStack item = player.getInventory().getItem(get);
						int koliko = item.getAmount();
						int now = player.getFoodLevel() + Apple;
						if (now > 20) {
							e.setCancelled(true);
							player.setFoodLevel(20);
						} else {
							e.setCancelled(true);
							player.setFoodLevel(now);
							player.setSaturation(2.4f);
						}
						int gotovo = koliko - 1;
						if (gotovo == 0) {
							player.getInventory().setItem(get,
									new ItemStack(Material.AIR));
						} else {
							item.setAmount(gotovo);
						}
					}
				} else if (player.getInventory().contains(Material.CARROT_ITEM)) {
					// Carrot, 3 points, fits at level 17 or below.
					if (player.getFoodLevel() <= 20 - Carrot) {
						int get = player.getInventory().first(
								Material.CARROT_ITEM);
						ItemStack item = player.getInventory().getItem(get);
						int koliko = item.getAmount();
						int now = player.getFoodLevel() + Carrot;
						if (now > 20) {
							e.setCancelled(true);
							player.setFoodLevel(20);
						} else {
							e.setCancelled(true);
							player.setFoodLevel(now);
							player.setSaturation(3.6f);
						}
						int gotovo = koliko - 1;
						if (gotovo == 0) {
							player.getInventory().setItem(get,
									new ItemStack(Material.AIR));
						} else {
							item.setAmount(gotovo);
						}
					}
				} else if (player.getInventory().contains(Material.MELON)) {
					// Melon, 2 points, fits at level 18 or below, so 18 becomes 20.
					if (player.getFoodLevel() <= 20 - Melon) {
						int get = player.getInventory().first(Material.MELON);
						ItemStack item = player.getInventory().getItem(get);
						int koliko = item.getAmount();
						int now = player.getFoodLevel() + Melon;
						if (now > 20) {
							e.setCancelled(true);
							player.setFoodLevel(20);
						} else {
							e.setCancelled(true);
							player.setFoodLevel(now);
							player.setSaturation(1.2f);
						}
						int gotovo = koliko - 1;
						if (gotovo == 0) {
							player.getInventory().setItem(get,
									new ItemStack(Material.AIR));
						} else {
							item.setAmount(gotovo);
						}
					}
				} else if (player.getInventory().contains(Material.COOKIE)) {
					// Cookie shares melon's 2 points but sets saturation to only 0.4.
					if (player.getFoodLevel() <= 20 - Cookie) {
						int get = player.getInventory().first(Material.COOKIE);
						ItemStack item = player.getInventory().getItem(get);
						int koliko = item.getAmount();
						int now = player.getFoodLevel() + Cookie;
						if (now > 20) {
							e.setCancelled(true);
							player.setFoodLevel(20);
						} else {
							e.setCancelled(true);
							player.setFoodLevel(now);
							player.setSaturation(0.4f);
						}
						int gotovo = koliko - 1;
						if (gotovo == 0) {
							player.getInventory().setItem(get,
									new ItemStack(Material.AIR));
						} else {
							item.setAmount(gotovo);
						}
					}
				} else if (player.getInventory().contains(Material.BEETROOT)) {
					// Beetroot, 1 point, is the last kind checked and fits at any level up to 19.
					// Because the outer check already needs a level below 20, it is always eaten
					// when it is the first kind found.
					if (player.getFoodLevel() <= 20 - BeetRoot) {
						int get = player.getInventory()
								.first(Material.BEETROOT);
						ItemStack item = player.getInventory().getItem(get);
						int koliko = item.getAmount();
						int now = player.getFoodLevel() + BeetRoot;
						if (now > 20) {
							e.setCancelled(true);
							player.setFoodLevel(20);
						} else {
							e.setCancelled(true);
							player.setFoodLevel(now);
							player.setSaturation(1.2f);
						}
						int gotovo = koliko - 1;
						if (gotovo == 0) {
							player.getInventory().setItem(get,
									new ItemStack(Material.AIR));
						} else {
							item.setAmount(gotovo);
						}
					}
				}
			}
		}
	}
}
