package org.bukkit.entity;

/** Stand-in for Bukkit's Entity, part of the stand-in server in stubs/. */
public interface Entity {
}
