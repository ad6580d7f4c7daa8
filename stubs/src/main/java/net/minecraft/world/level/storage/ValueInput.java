// Stand-in for Minecraft's ValueInput: named values read back while loading, with defaults.
package net.minecraft.world.level.storage;

import java.util.Optional;

public interface ValueInput {
    int getIntOr(String key, int fallback);
    float getFloatOr(String key, float fallback);
    double getDoubleOr(String key, double fallback);
    boolean getBooleanOr(String key, boolean fallback);
    Optional<String> getString(String key);
    String getStringOr(String key, String fallback);
}
