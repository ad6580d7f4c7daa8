// Stand-in for the game's InteractionHand: which hand uses an item.
package net.minecraft.world;

public enum InteractionHand { MAIN_HAND, OFF_HAND }
