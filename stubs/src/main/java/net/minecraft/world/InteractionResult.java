// Stand-in for the game's InteractionResult: outcome of using an item or block.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, CONSUME, PASS, FAIL, TRY_WITH_EMPTY_HAND;
    public boolean consumesAction() { return this == SUCCESS || this == CONSUME; }
}
