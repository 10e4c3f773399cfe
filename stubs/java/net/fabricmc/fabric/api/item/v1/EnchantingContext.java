package net.fabricmc.fabric.api.item.v1;

/** Stand-in for Fabric API's EnchantingContext. */
public enum EnchantingContext {
    ACCEPTABLE
}
