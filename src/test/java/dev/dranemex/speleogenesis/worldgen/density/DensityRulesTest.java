/*
 * Exercises TunnelNetworkFunction, CavernFieldFunction and VoronoiLattice directly, with noise
 * holders that have no sampler or a lambda returning a constant. Minima are found by brute-force
 * scans, since negatives count as open.
 */
package dev.dranemex.speleogenesis.worldgen.density;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.dranemex.speleogenesis.worldgen.SpgNoiseParameters;

import java.util.List;

import net.minecraft.class_5216;
import net.minecraft.class_6880;
import net.minecraft.class_6910;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

class DensityRulesTest {
    /**
     * Holds the TUNNEL_JITTER key with a null value and no sampler; it also fills the warp and
     * selector slots.
     */
    private static final class_6910.class_7270 UNBOUND =
            new class_6910.class_7270(new class_6880.class_6883<>(SpgNoiseParameters.TUNNEL_JITTER, null));

    private static class_6910.class_7270 bound(class_5216 sampler) {
        return new class_6910.class_7270(UNBOUND.comp_662(), sampler);
    }

    /**
     * Scans a size³ cube on a stride of 2, so size 64 samples 32³ = 32,768 points; a size of 0 or
     * less returns Double.MAX_VALUE.
     */
    private static double lowest(class_6910 function, int size) {
        double lowest = Double.MAX_VALUE;
        for (int x = 0; x < size; x += 2) {
            for (int y = 0; y < size; y += 2) {
                for (int z = 0; z < size; z += 2) {
                    lowest = Math.min(lowest, function.method_40464(new class_6910.UnblendedNoisePos(x, y, z)));
                }
            }
        }
        return lowest;
    }

    /**
     * The selector returns selectorValue everywhere; the other numbers are the valid set that
     * cavernConstructorRejectsBadSettings breaks one at a time.
     */
    private static CavernFieldFunction cavern(double selectorValue, double stretch) {
        return new CavernFieldFunction(UNBOUND, bound((x, y, z) -> selectorValue), 32, 1.0, 8, 16, 0.05, 0.2,
                1.0, stretch, 0L);
    }

    @Test
    void tunnelIsMinusOneOnAnEdgeOneFarOffAndFollowsTheBoundJitter() {
        TunnelNetworkFunction tunnel = new TunnelNetworkFunction(UNBOUND, 128, 8, 1.6, UNBOUND, 20, 0.0067);
        class_6910.class_6912 edge = null;
        double lowest = Double.MAX_VALUE;
        double highest = -Double.MAX_VALUE;
        for (int x = 0; x < 256; x++) {
            for (int z = 0; z < 256; z++) {
                class_6910.class_6912 position = new class_6910.UnblendedNoisePos(x, 0, z);
                double value = tunnel.method_40464(position);
                highest = Math.max(highest, value);
                if (value < lowest) {
                    lowest = value;
                    edge = position;
                }
            }
        }
        assertTrue(lowest < -0.9, "edge " + lowest);
        // Exactly 1.0 is expected somewhere in the sweep, so the function must reach its top value
        // away from an edge, not merely approach it.
        assertEquals(1.0, highest);

        // The visitor keeps every function but rebinds each noise holder to a constant 0.25
        // sampler. The value at the edge found above must then change, showing the result depends
        // on the bound jitter.
        class_6910 rebound = tunnel.method_40469(new class_6910.class_6915() {
            @Override
            public class_6910 apply(class_6910 function) {
                return function;
            }

            @Override
            public class_6910.class_7270 method_42358(class_6910.class_7270 noise) {
                return bound((x, y, z) -> 0.25);
            }
        });
        assertNotEquals(lowest, rebound.method_40464(edge));
    }

    @Test
    void cavernIsSolidAtTheThresholdAndOpenNearASiteAboveIt() {
        // 0.05 equals the threshold passed in cavern(), and the origin then gives exactly 1.0.
        assertEquals(1.0, cavern(0.05, 1.0).method_40464(new class_6910.UnblendedNoisePos(0, 0, 0)));
        // Above the threshold, some point of the 64³ cube must be open, both unstretched and with
        // stretch 2.4.
        assertTrue(lowest(cavern(0.5, 1.0), 64) < 0);
        assertTrue(lowest(cavern(0.5, 2.4), 64) < 0);
    }

    @Test
    void latticeRanksGrowAndAnUnknownRankThrows() {
        for (int i = 0; i < 50; i++) {
            double x = i * 13.7;
            double y = i * 5.3;
            double z = i * 29.1;
            // Fifty points along a skewed line; rank 2 may never lie below rank 1, and both are
            // non-negative. Rank 4 is refused; rank 3 is not exercised.
            double rank1 = VoronoiLattice.rankedDistance(42L, 1 / 64.0, 1.6, x, y, z, 1);
            double rank2 = VoronoiLattice.rankedDistance(42L, 1 / 64.0, 1.6, x, y, z, 2);
            assertTrue(rank2 >= rank1 && rank1 >= 0, rank1 + " / " + rank2);
        }
        assertThrows(IllegalArgumentException.class,
                () -> VoronoiLattice.rankedDistance(42L, 1 / 64.0, 1.6, 0, 0, 0, 4));
    }

    private static void assertAllReject(List<Executable> constructions) {
        for (Executable construction : constructions) {
            assertThrows(IllegalArgumentException.class, construction);
        }
    }

    @Test
    void tunnelConstructorRejectsBadSettings() {
        // By the argument order shown in SpgCaveRouterTest, these cases are a cell size of 0, a
        // radius of 0, a vertical squash of 0 and a warp amplitude of -1.
        assertAllReject(List.of(
                () -> new TunnelNetworkFunction(UNBOUND, 0, 8, 1.6, UNBOUND, 20, 0.01),
                () -> new TunnelNetworkFunction(UNBOUND, 128, 0, 1.6, UNBOUND, 20, 0.01),
                () -> new TunnelNetworkFunction(UNBOUND, 128, 8, 0, UNBOUND, 20, 0.01),
                () -> new TunnelNetworkFunction(UNBOUND, 128, 8, 1.6, UNBOUND, -1, 0.01)));
    }

    @Test
    void cavernConstructorRejectsBadSettings() {
        // Each case breaks the valid set 32, 1, 8, 16, 0.05, 0.2, 1, 1, 0 in one place. The
        // changes are: 32 to 0, the first 1 to 0, 8 to 0, and 8 to 17 so it passes 16. Then 0.05
        // and 0.2 go to 1.0 and 1.2, 0.2 drops to 0.05, and the last 1 becomes 0.5.
        assertAllReject(List.of(
                () -> new CavernFieldFunction(UNBOUND, UNBOUND, 0, 1, 8, 16, 0.05, 0.2, 1, 1, 0),
                () -> new CavernFieldFunction(UNBOUND, UNBOUND, 32, 0, 8, 16, 0.05, 0.2, 1, 1, 0),
                () -> new CavernFieldFunction(UNBOUND, UNBOUND, 32, 1, 0, 16, 0.05, 0.2, 1, 1, 0),
                () -> new CavernFieldFunction(UNBOUND, UNBOUND, 32, 1, 17, 16, 0.05, 0.2, 1, 1, 0),
                () -> new CavernFieldFunction(UNBOUND, UNBOUND, 32, 1, 8, 16, 1.0, 1.2, 1, 1, 0),
                () -> new CavernFieldFunction(UNBOUND, UNBOUND, 32, 1, 8, 16, 0.05, 0.05, 1, 1, 0),
                () -> new CavernFieldFunction(UNBOUND, UNBOUND, 32, 1, 8, 16, 0.05, 0.2, 1, 0.5, 0)));
    }
}
