/*
 * Declares the registry keys for the ten karst noise parameter sets, each built by of from a path
 * under the mod's identifier namespace. Holding them as constants lets every caller refer to the
 * same keys.
 */
package dev.dranemex.speleogenesis.worldgen;

import dev.dranemex.speleogenesis.SpeleogenesisOverhaul;

import net.minecraft.class_5216;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

/**
 * Ключи реестра параметров шумов карста.
 */
public final class SpgNoiseParameters {

    public static final class_5321<class_5216.class_5487> TUNNEL_JITTER = of("tunnel_jitter");
    public static final class_5321<class_5216.class_5487> CAVERN_SELECTOR = of("cavern_selector");
    public static final class_5321<class_5216.class_5487> COAST_SELECTOR = of("coast_selector");
    public static final class_5321<class_5216.class_5487> TUNNEL_WARP = of("tunnel_warp");
    public static final class_5321<class_5216.class_5487> CAVERN_WALL = of("cavern_wall");
    public static final class_5321<class_5216.class_5487> CAVERN_LEDGE = of("cavern_ledge");
    public static final class_5321<class_5216.class_5487> CAVERN_PILLAR = of("cavern_pillar");
    public static final class_5321<class_5216.class_5487> CAVERN_BRIDGE = of("cavern_bridge");
    public static final class_5321<class_5216.class_5487> RIFT_PLANE = of("rift_plane");
    public static final class_5321<class_5216.class_5487> RIFT_GATE = of("rift_gate");

    private SpgNoiseParameters() {
    }

    /**
     * Pairs the noise-parameters registry key with the id that SpeleogenesisOverhaul.id derives
     * from the given path.
     */
    private static class_5321<class_5216.class_5487> of(String path) {
        return class_5321.method_29179(class_7924.field_41244, SpeleogenesisOverhaul.id(path));
    }
}
