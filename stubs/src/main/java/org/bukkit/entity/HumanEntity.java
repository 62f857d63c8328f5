package org.bukkit.entity;

/** Stand-in for Bukkit's HumanEntity, part of the stand-in server in stubs/. */
public interface HumanEntity extends Entity {
}
