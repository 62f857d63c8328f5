/*
 * Feeds listed players automatically. FoodChange reacts to each hunger change by using up one food
 * item, chosen from a fixed order that runs from most to fewest food points, and sets the food
 * level and saturation itself. Starvation turns starvation damage into an extra
 * FoodLevelChangeEvent so the same path runs. Consume takes one bowl away when a listed player
 * carrying a bowl eats a soup or stew by hand. FoodChange and Consume both read the UUID list that
 * AutoFeed holds in plugin.lista.
 */
package com.raltero.autofeed;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.ItemStack;

public class EvnHandle implements Listener {

	/**
	 * Owning plugin, read here only for its lista field.
	 */
	AutoFeed plugin;


	public EvnHandle(AutoFeed instance) {
		plugin = instance;
	}
	
	/**
	 * Food points per item. Each value is both the amount added to the level and the gap below the
	 * full bar of 20 that must exist before the item is eaten: Steak at 8 is eaten at a level of
	 * 12 or lower and raises it by 8.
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

	// Eats the best food found in the inventory once hunger has dropped far enough for it
	@EventHandler
	public void FoodChange(FoodLevelChangeEvent e) {

		Player player = (Player) e.getEntity();

		// Players without autofeed.toggle are skipped even while still listed.
		if (!player.hasPermission("autofeed.toggle")) {
			return;
		}

		if (plugin.lista.contains(player.getUniqueId().toString())) {

			// At a full bar of 20, nothing is eaten, nor when the level rises, such as from food eaten
			// by hand.
			if (player.getFoodLevel() < 20 && e.getFoodLevel() <= player.getFoodLevel()) {

				// Only the first food type found in this order is considered. If the level is
				// above that item's threshold, nothing is eaten in this call, even if a smaller
				// food would fit: with stew and bread at level 12, stew needs 10 or less, so
				// nothing happens until the level drops further.
				if (player.getInventory().contains(Material.RABBIT_STEW)) {
					if (player.getFoodLevel() <= 20 - RabbitStew) {
						// Slot of the first stew stack, taken before the inventory changes so that
						// this slot is the one cleared below.
						int get = player.getInventory().first(Material.RABBIT_STEW);
						int now = player.getFoodLevel() + RabbitStew;
						if (now > 20) {
							// Cancelling keeps the event's new, lower level from replacing the
							// level set here. Saturation is set to a fixed value per food rather
							// than added to the current one.
							e.setCancelled(true);
							player.setFoodLevel(20);
						} else {
							e.setCancelled(true);
							player.setFoodLevel(now);
							player.setSaturation(12.0F);
						}
						// The stew slot is cleared first. One bowl is then added to the first
						// existing bowl stack if there is one with room.
						if (player.getInventory().contains(Material.BOWL) && player.getInventory()
								.getItem(player.getInventory().first(Material.BOWL)).getAmount() < 64) {
							player.getInventory().setItem(get, new ItemStack(Material.AIR));

							int getBowl = player.getInventory().first(Material.BOWL);
							ItemStack itemBowl = player.getInventory().getItem(getBowl);
							itemBowl.setAmount(itemBowl.getAmount() + 1);
						} else {
							// Otherwise addItem places a single new bowl wherever it fits.
							player.getInventory().setItem(get, new ItemStack(Material.AIR));
							player.getInventory().addItem(new ItemStack(Material.BOWL));
						}
					}
				} else if (player.getInventory().contains(Material.COOKED_BEEF)) {
					// Steak is tried only when no rabbit stew is carried; at 8 points it needs a
					// level of 12 or less, so 11 becomes 19.
					if (player.getFoodLevel() <= 20 - Steak) {
						int get = player.getInventory().first(Material.COOKED_BEEF);
						ItemStack item = player.getInventory().getItem(get);
						int koliko = item.getAmount();
						int now = player.getFoodLevel() + Steak;
						if (now > 20) {
							e.setCancelled(true);
							player.setFoodLevel(20);
						} else {
							e.setCancelled(true);
							player.setFoodLevel(now);
							player.setSaturation(12.8F);
						}
						// One item leaves the stack: 3 steaks become 2, and a last steak clears
						// the slot to air instead of leaving a stack of zero.
						int gotovo = koliko - 1;
						if (gotovo == 0) {
							player.getInventory().setItem(get, new ItemStack(Material.AIR));
						} else {
							item.setAmount(gotovo);
						}
					}
				} else if (player.getInventory().contains(Material.GRILLED_PORK)) {
					// Cooked pork shares steak's 8-point threshold and its saturation of 12.8, so
					// it matters only when no steak is carried.
					if (player.getFoodLevel() <= 20 - CookedPork) {
						int get = player.getInventory().first(Material.GRILLED_PORK);
						ItemStack item = player.getInventory().getItem(get);
						int koliko = item.getAmount();
						int now = player.getFoodLevel() + CookedPork;
						if (now > 20) {
							e.setCancelled(true);
							player.setFoodLevel(20);
						} else {
							e.setCancelled(true);
							player.setFoodLevel(now);
							player.setSaturation(12.8F);
						}
						int gotovo = koliko - 1;
						if (gotovo == 0) {
							player.getInventory().setItem(get, new ItemStack(Material.AIR));
						} else {
							item.setAmount(gotovo);
						}
					}
				} else if (player.getInventory().contains(Material.PUMPKIN_PIE)) {
					// Pumpkin pie also gives 8 points but sets saturation to only 4.8.
					if (player.getFoodLevel() <= 20 - Pie) {
						int get = player.getInventory().first(Material.PUMPKIN_PIE);
						ItemStack item = player.getInventory().getItem(get);
						int koliko = item.getAmount();
						int now = player.getFoodLevel() + Pie;
						if (now > 20) {
							e.setCancelled(true);
							player.setFoodLevel(20);
						} else {
							e.setCancelled(true);
							player.setFoodLevel(now);
							player.setSaturation(4.8F);
						}
						int gotovo = koliko - 1;
						if (gotovo == 0) {
							player.getInventory().setItem(get, new ItemStack(Material.AIR));
						} else {
							item.setAmount(gotovo);
						}
					}
				} else if (player.getInventory().contains(Material.COOKED_FISH)) {
					// Cooked fish sits ahead of the 6-point foods although it gives 5 points, so
					// it is chosen over beetroot soup, mutton, chicken and mushroom stew when
					// carried; it is eaten at a level of 15 or less.
					if (player.getFoodLevel() <= 20 - CookedFish) {
						int get = player.getInventory().first(Material.COOKED_FISH);
						ItemStack item = player.getInventory().getItem(get);
						int koliko = item.getAmount();
						int now = player.getFoodLevel() + CookedFish;
						if (now > 20) {
							e.setCancelled(true);
							player.setFoodLevel(20);
						} else {
							e.setCancelled(true);
							player.setFoodLevel(now);
							player.setSaturation(6.0F);
						}
						int gotovo = koliko - 1;
						if (gotovo == 0) {
							player.getInventory().setItem(get, new ItemStack(Material.AIR));
						} else {
							item.setAmount(gotovo);
						}
					}
				} else if (player.getInventory().contains(Material.BEETROOT_SOUP)) {
					// Soups follow the rabbit stew pattern: the whole slot is cleared rather than
					// lowered by one, and a bowl is given back. At 6 points the soup is eaten at
					// 14 or lower.
					if (player.getFoodLevel() <= 20 - BeetrootSoup) {
						int get = player.getInventory().first(Material.BEETROOT_SOUP);
						int now = player.getFoodLevel() + BeetrootSoup;
						if (now > 20) {
							e.setCancelled(true);
							player.setFoodLevel(20);
						} else {
							e.setCancelled(true);
							player.setFoodLevel(now);
							player.setSaturation(7.2F);
						}
						// Only the first bowl stack is checked for room; if it holds 64, addItem
						// places the bowl even when a later stack has space.
						if (player.getInventory().contains(Material.BOWL) && player.getInventory()
								.getItem(player.getInventory().first(Material.BOWL)).getAmount() < 64) {
							player.getInventory().setItem(get, new ItemStack(Material.AIR));

							int getBowl = player.getInventory().first(Material.BOWL);
							ItemStack itemBowl = player.getInventory().getItem(getBowl);
							itemBowl.setAmount(itemBowl.getAmount() + 1);
						} else {
							player.getInventory().setItem(get, new ItemStack(Material.AIR));
							player.getInventory().addItem(new ItemStack(Material.BOWL));
						}
					}
				} else if (player.getInventory().contains(Material.COOKED_MUTTON)) {
					// Mutton gives 6 points, is eaten at 14 or lower and sets saturation to 9.6.
					if (player.getFoodLevel() <= 20 - CookedMutton) {
						int get = player.getInventory().first(Material.COOKED_MUTTON);
						ItemStack item = player.getInventory().getItem(get);
						int koliko = item.getAmount();
						int now = player.getFoodLevel() + CookedMutton;
						if (now > 20) {
							e.setCancelled(true);
							player.setFoodLevel(20);
						} else {
							e.setCancelled(true);
							player.setFoodLevel(now);
							player.setSaturation(9.6F);
						}
						int gotovo = koliko - 1;
						if (gotovo == 0) {
							player.getInventory().setItem(get, new ItemStack(Material.AIR));
						} else {
							item.setAmount(gotovo);
						}
					}
				} else if (player.getInventory().contains(Material.COOKED_CHICKEN)) {
					// Chicken gives 6 points like mutton but sets saturation to 7.2.
					if (player.getFoodLevel() <= 20 - CookedChicken) {
						int get = player.getInventory().first(Material.COOKED_CHICKEN);
						ItemStack item = player.getInventory().getItem(get);
						int koliko = item.getAmount();
						int now = player.getFoodLevel() + CookedChicken;
						if (now > 20) {
							e.setCancelled(true);
							player.setFoodLevel(20);
						} else {
							e.setCancelled(true);
							player.setFoodLevel(now);
							player.setSaturation(7.2F);
						}
						int gotovo = koliko - 1;
						if (gotovo == 0) {
							player.getInventory().setItem(get, new ItemStack(Material.AIR));
						} else {
							item.setAmount(gotovo);
						}
					}
				} else if (player.getInventory().contains(Material.MUSHROOM_SOUP)) {
					// Bowl handling matches the beetroot soup branch; 6 points, eaten at 14 or
					// lower.
					if (player.getFoodLevel() <= 20 - MushroomStew) {
						int get = player.getInventory().first(Material.MUSHROOM_SOUP);
						int now = player.getFoodLevel() + MushroomStew;
						if (now > 20) {
							e.setCancelled(true);
							player.setFoodLevel(20);
						} else {
							e.setCancelled(true);
							player.setFoodLevel(now);
							player.setSaturation(7.2F);
						}
						if (player.getInventory().contains(Material.BOWL) && player.getInventory()
								.getItem(player.getInventory().first(Material.BOWL)).getAmount() < 64) {
							player.getInventory().setItem(get, new ItemStack(Material.AIR));

							int getBowl = player.getInventory().first(Material.BOWL);
							ItemStack itemBowl = player.getInventory().getItem(getBowl);
							itemBowl.setAmount(itemBowl.getAmount() + 1);
						} else {
							player.getInventory().setItem(get, new ItemStack(Material.AIR));
							player.getInventory().addItem(new ItemStack(Material.BOWL));
						}
					}
				} else if (player.getInventory().contains(Material.COOKED_RABBIT)) {
					// Cooked rabbit gives 5 points and is eaten at 15 or lower.
					if (player.getFoodLevel() <= 20 - CookedRabbit) {
						int get = player.getInventory().first(Material.COOKED_RABBIT);
						ItemStack item = player.getInventory().getItem(get);
						int koliko = item.getAmount();
						int now = player.getFoodLevel() + CookedRabbit;
						if (now > 20) {
							e.setCancelled(true);
							player.setFoodLevel(20);
						} else {
							e.setCancelled(true);
							player.setFoodLevel(now);
							player.setSaturation(6.0F);
						}
						int gotovo = koliko - 1;
						if (gotovo == 0) {
							player.getInventory().setItem(get, new ItemStack(Material.AIR));
						} else {
							item.setAmount(gotovo);
						}
					}
				} else if (player.getInventory().contains(Material.BAKED_POTATO)) {
					// Baked potato gives 5 points, the same threshold as cooked rabbit, and is
					// used only when no rabbit is carried.
					if (player.getFoodLevel() <= 20 - BakedPotato) {
						int get = player.getInventory().first(Material.BAKED_POTATO);
						ItemStack item = player.getInventory().getItem(get);
						int koliko = item.getAmount();
						int now = player.getFoodLevel() + BakedPotato;
						if (now > 20) {
							e.setCancelled(true);
							player.setFoodLevel(20);
						} else {
							e.setCancelled(true);
							player.setFoodLevel(now);
							player.setSaturation(6.0F);
						}
						int gotovo = koliko - 1;
						if (gotovo == 0) {
							player.getInventory().setItem(get, new ItemStack(Material.AIR));
						} else {
							item.setAmount(gotovo);
						}
					}
				} else if (player.getInventory().contains(Material.BREAD)) {
					// Bread is reached only when none of the foods above are carried; at 5 points
					// a level of 15 becomes 20.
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
							player.setSaturation(6.0F);
						}
						int gotovo = koliko - 1;
						if (gotovo == 0) {
							player.getInventory().setItem(get, new ItemStack(Material.AIR));
						} else {
							item.setAmount(gotovo);
						}
					}
				} else if (player.getInventory().contains(Material.APPLE)) {
					// Apple gives 4 points: eaten at 16 or lower, saturation 2.4.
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
							player.setSaturation(2.4F);
						}
						int gotovo = koliko - 1;
						if (gotovo == 0) {
							player.getInventory().setItem(get, new ItemStack(Material.AIR));
						} else {
							item.setAmount(gotovo);
						}
					}
				} else if (player.getInventory().contains(Material.CARROT_ITEM)) {
					// Carrot gives 3 points: eaten at 17 or lower.
					if (player.getFoodLevel() <= 20 - Carrot) {
						int get = player.getInventory().first(Material.CARROT_ITEM);
						ItemStack item = player.getInventory().getItem(get);
						int koliko = item.getAmount();
						int now = player.getFoodLevel() + Carrot;
						if (now > 20) {
							e.setCancelled(true);
							player.setFoodLevel(20);
						} else {
							e.setCancelled(true);
							player.setFoodLevel(now);
							player.setSaturation(3.6F);
						}
						int gotovo = koliko - 1;
						if (gotovo == 0) {
							player.getInventory().setItem(get, new ItemStack(Material.AIR));
						} else {
							item.setAmount(gotovo);
						}
					}
				} else if (player.getInventory().contains(Material.MELON)) {
					// Melon gives 2 points: eaten at 18 or lower.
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
							player.setSaturation(1.2F);
						}
						int gotovo = koliko - 1;
						if (gotovo == 0) {
							player.getInventory().setItem(get, new ItemStack(Material.AIR));
						} else {
							item.setAmount(gotovo);
						}
					}
				} else if (player.getInventory().contains(Material.COOKIE)) {
					// Cookie shares melon's 2-point threshold and sets the lowest saturation in
					// the chain, 0.4.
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
							player.setSaturation(0.4F);
						}
						int gotovo = koliko - 1;
						if (gotovo == 0) {
							player.getInventory().setItem(get, new ItemStack(Material.AIR));
						} else {
							item.setAmount(gotovo);
						}
					}
				} else if (player.getInventory().contains(Material.BEETROOT)) {
					// Last fallback at 1 point: its threshold of 19 matches what the outer check
					// already requires, so it is eaten at any level below 20.
					if (player.getFoodLevel() <= 20 - BeetRoot) {
						int get = player.getInventory().first(Material.BEETROOT);
						ItemStack item = player.getInventory().getItem(get);
						int koliko = item.getAmount();
						int now = player.getFoodLevel() + BeetRoot;
						if (now > 20) {
							e.setCancelled(true);
							player.setFoodLevel(20);
						} else {
							e.setCancelled(true);
							player.setFoodLevel(now);
							player.setSaturation(1.2F);
						}
						int gotovo = koliko - 1;
						if (gotovo == 0) {
							player.getInventory().setItem(get, new ItemStack(Material.AIR));
						} else {
							item.setAmount(gotovo);
						}
					}
				}
			}
		}
	}

	// Starvation damage triggers a food level change so auto-feeding can kick in
	@EventHandler
	public void Starvation(EntityDamageEvent e) {

		Entity player = e.getEntity();

		// Only damage to players is considered; other entities are ignored.
		if (player instanceof Player) {
			if (e.getCause() == EntityDamageEvent.DamageCause.STARVATION) {
				// FoodChange then also runs while the player takes starvation damage. The 0 passed
				// here only marks the change as no rise; FoodChange uses the player's current level.
				Bukkit.getServer().getPluginManager()
				.callEvent(new FoodLevelChangeEvent((HumanEntity) player, 0));

			}
		}
	}

	// Removes one bowl from the inventory when an enabled player eats a soup or stew
	@EventHandler
	public void Consume(PlayerItemConsumeEvent e) {

		Player player = e.getPlayer();

		// Only listed players carrying a bowl are affected. Unlike FoodChange, there is no permission
		// check here.
		if (plugin.lista.contains(player.getUniqueId().toString())
				&& player.getInventory().contains(Material.BOWL)) {

			// Soups and stews are matched by the eaten item's type; any other food leaves the
			// bowls alone.
			if (e.getItem().getType() == Material.RABBIT_STEW) {

				int getBowl = player.getInventory().first(Material.BOWL);
				ItemStack bowl = player.getInventory().getItem(getBowl);
				// The first bowl stack loses one: 5 bowls become 4, and a single bowl clears the
				// slot to air.
				int gotovo = bowl.getAmount() - 1;

				if (gotovo == 0) {
					player.getInventory().setItem(getBowl, new ItemStack(Material.AIR));
				} else {
					bowl.setAmount(gotovo);
				}
			} else if (e.getItem().getType() == Material.MUSHROOM_SOUP) {

				// Same bowl removal as for rabbit stew.
				int getBowl = player.getInventory().first(Material.BOWL);
				ItemStack bowl = player.getInventory().getItem(getBowl);
				int gotovo = bowl.getAmount() - 1;

				if (gotovo == 0) {
					player.getInventory().setItem(getBowl, new ItemStack(Material.AIR));
				} else {
					bowl.setAmount(gotovo);
				}
			} else if (e.getItem().getType() == Material.BEETROOT_SOUP) {

				int getBowl = player.getInventory().first(Material.BOWL);
				ItemStack bowl = player.getInventory().getItem(getBowl);
				int gotovo = bowl.getAmount() - 1;

				if (gotovo == 0) {
					player.getInventory().setItem(getBowl, new ItemStack(Material.AIR));
				} else {
					bowl.setAmount(gotovo);
				}
			}
		}
	}
}
