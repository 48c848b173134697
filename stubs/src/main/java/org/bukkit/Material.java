// Paper API stand-in.
package org.bukkit;

public enum Material {
    AIR, MACE, DIAMOND_SWORD, STICK
}
