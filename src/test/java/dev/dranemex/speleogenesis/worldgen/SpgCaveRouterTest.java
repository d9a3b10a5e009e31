/*
 * Builds the cave carve as SpgCaveRouter.caveCarve assembles it, using key-only noise holders, and
 * reads the sign of its value: positive stays solid, negative is open. A point on a tunnel axis is
 * found by scanning a TunnelNetworkFunction made with the router's own tunnel constants, so it
 * lines up with the tunnel inside the carve.
 */
package dev.dranemex.speleogenesis.worldgen;

import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.dranemex.speleogenesis.worldgen.density.TunnelNetworkFunction;

import net.minecraft.class_5216;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_6910;
import net.minecraft.class_6916;

import org.junit.jupiter.api.Test;

class SpgCaveRouterTest {
    private static final WorldHeightProfile PROFILE = WorldHeightProfile.ACTIVE;
    private static final int SEA_LEVEL = 63;

    private static class_6880<class_5216.class_5487> noise(class_5321<class_5216.class_5487> key) {
        return new class_6880.class_6883<>(key, null);
    }

    /** The carve as the datagen builds it, with constant continentalness and erosion. */
    private static class_6910 carve(double continentalness, double erosion) {
        // All ten holders share one type, so passing them in another order would hand a noise to
        // the wrong role without any compile error.
        return SpgCaveRouter.caveCarve(
                noise(SpgNoiseParameters.TUNNEL_JITTER), noise(SpgNoiseParameters.CAVERN_SELECTOR),
                noise(SpgNoiseParameters.COAST_SELECTOR), noise(SpgNoiseParameters.TUNNEL_WARP),
                noise(SpgNoiseParameters.CAVERN_WALL), noise(SpgNoiseParameters.CAVERN_LEDGE),
                noise(SpgNoiseParameters.CAVERN_PILLAR), noise(SpgNoiseParameters.CAVERN_BRIDGE),
                noise(SpgNoiseParameters.RIFT_PLANE), noise(SpgNoiseParameters.RIFT_GATE),
                class_6916.method_40480(continentalness), class_6916.method_40480(erosion), SEA_LEVEL, PROFILE);
    }

    /** The point of this layer nearest to a tunnel axis, scanned through the tunnel function itself. */
    private static class_6910.class_6912 onTunnelAxis(int y) {
        TunnelNetworkFunction tunnels = new TunnelNetworkFunction(
                new class_6910.class_7270(noise(SpgNoiseParameters.TUNNEL_JITTER)), SpgCaveRouter.TUNNEL_CELL_SIZE,
                SpgCaveRouter.TUNNEL_RADIUS, SpgCaveRouter.TUNNEL_VERTICAL_SQUASH,
                new class_6910.class_7270(noise(SpgNoiseParameters.TUNNEL_WARP)),
                SpgCaveRouter.TUNNEL_WARP_AMPLITUDE, SpgCaveRouter.TUNNEL_WARP_SCALE);
        class_6910.class_6912 best = null;
        double lowest = Double.MAX_VALUE;
        // The 256 by 256 sweep takes 65,536 samples. A later point replaces the best only when
        // strictly lower, so the first minimum in x-then-z order wins.
        for (int x = 0; x < 256; x++) {
            for (int z = 0; z < 256; z++) {
                class_6910.class_6912 position = new class_6910.UnblendedNoisePos(x, y, z);
                double value = tunnels.method_40464(position);
                if (value < lowest) {
                    lowest = value;
                    best = position;
                }
            }
        }
        // Values below -0.9 count as on the axis, the same bound DensityRulesTest uses for a
        // tunnel edge.
        assertTrue(lowest < -0.9, "no tunnel axis found at Y " + y + ": " + lowest);
        return best;
    }

    @Test
    void floorIsSolidAndATunnelIsOpenInland() {
        class_6910 inland = carve(0.3, 0.0);
        // Steps of 7 from 0 to 511 give 74 columns each way, 5,476 samples on the profile's lowest
        // Y.
        for (int x = 0; x < 512; x += 7) {
            for (int z = 0; z < 512; z += 7) {
                double value = inland.method_40464(new class_6910.UnblendedNoisePos(x, PROFILE.minY(), z));
                assertTrue(value > 0, "open floor at " + x + ", " + z + ": " + value);
            }
        }
        assertTrue(inland.method_40464(onTunnelAxis(0)) < 0);
    }

    @Test
    void cliffShoreOpensUnderTheSeaAndStaysShutAboveIt() {
        // With these constants the tunnel is open at Y 50, 13 below the sea level 63, and closed
        // at Y 70, 7 above it.
        class_6910 cliff = carve(-0.14, -0.6);
        assertTrue(cliff.method_40464(onTunnelAxis(SEA_LEVEL - 13)) < 0);
        assertTrue(cliff.method_40464(onTunnelAxis(SEA_LEVEL + 7)) > 0);
    }
}
