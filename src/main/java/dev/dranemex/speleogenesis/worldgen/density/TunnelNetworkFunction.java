/*
 * Marks tunnels along the edges of a jittered lattice. The integer position can be displaced by
 * three samples of a warp noise. The distance to where the two nearest bisecting planes of the
 * nearest site meet is then measured, converted to blocks with cellSize and compared with radius.
 * The constructor validates parameters and precomputes the seed and inverse cell size, and the
 * codec and the visitor rebuild both go through it.
 */
package dev.dranemex.speleogenesis.worldgen.density;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_3532;
import net.minecraft.class_6910;
import net.minecraft.class_7243;

/**
 * Функция плотности сети тоннелей вдоль рёбер джиттер-решётки Вороного
 * (см. {@link VoronoiLattice}).
 *
 * <p>Точка выборки может быть смещена шумом {@link #warp}. Функция отдаёт
 * {@code (distance - radius) / radius}: ноль на стенке тоннеля, положительно
 * снаружи, отрицательно внутри; результат ограничен {@code [-1, 1]}.</p>
 */
public final class TunnelNetworkFunction implements class_6910.class_6913 {
    /** Ранг, по которому тоннели меряются до ребра Вороного (см. {@link VoronoiLattice}). */
    private static final int EDGE_RANK = 2;

    /**
     * Group order must match the constructor parameters, since apply passes values positionally.
     */
    public static final class_7243<TunnelNetworkFunction> CODEC_HOLDER = class_7243.method_42116(
        RecordCodecBuilder.mapCodec(instance -> instance.group(
                class_6910.class_7270.field_38248.fieldOf("jitter").forGetter(o -> o.jitter),
                Codec.DOUBLE.fieldOf("cell_size").forGetter(o -> o.cellSize),
                Codec.DOUBLE.fieldOf("radius").forGetter(o -> o.radius),
                Codec.DOUBLE.fieldOf("vertical_squash").forGetter(o -> o.verticalSquash),
                class_6910.class_7270.field_38248.fieldOf("warp").forGetter(o -> o.warp),
                Codec.DOUBLE.fieldOf("warp_amplitude").forGetter(o -> o.warpAmplitude),
                Codec.DOUBLE.fieldOf("warp_scale").forGetter(o -> o.warpScale)
        ).apply(instance, TunnelNetworkFunction::new))
    );

    /** Смещения выборок warp-шума для осей Y и Z, чтобы оси смещались независимо. */
    private static final double WARP_OFFSET_Y = 71.31;
    private static final double WARP_OFFSET_Z = 137.17;

    private final class_6910.class_7270 jitter;
    private final double cellSize;
    private final double radius;
    private final double verticalSquash;
    private final class_6910.class_7270 warp;
    private final double warpAmplitude;
    private final double warpScale;

    private final long latticeSeed;
    private final double invCellSize;

    public TunnelNetworkFunction(class_6910.class_7270 jitter, double cellSize, double radius,
                                 double verticalSquash,
                                 class_6910.class_7270 warp, double warpAmplitude, double warpScale) {
        if (cellSize <= 0.0) {
            throw new IllegalArgumentException("cell_size должен быть > 0, получено " + cellSize);
        }
        if (radius <= 0.0) {
            throw new IllegalArgumentException("radius должен быть > 0, получено " + radius);
        }
        if (verticalSquash <= 0.0) {
            throw new IllegalArgumentException("vertical_squash должен быть > 0, получено " + verticalSquash);
        }
        if (warpAmplitude < 0.0) {
            throw new IllegalArgumentException("warp_amplitude не может быть отрицательной, получено "
                + warpAmplitude);
        }
        this.jitter = jitter;
        this.cellSize = cellSize;
        this.radius = radius;
        this.verticalSquash = verticalSquash;
        this.warp = warp;
        this.warpAmplitude = warpAmplitude;
        this.warpScale = warpScale;

        this.invCellSize = 1.0 / cellSize;
        // Unlike the chamber lattice, no salt is XORed in, so the tunnel sites depend on jitter
        // alone.
        this.latticeSeed = VoronoiLattice.deriveSeed(jitter);
    }

    public class_6910.class_7270 warp() { return warp; }

    public double warpAmplitude() { return warpAmplitude; }

    public double warpScale() { return warpScale; }

    public class_6910.class_7270 jitter() { return jitter; }

    public double cellSize() { return cellSize; }

    public double radius() { return radius; }

    public double verticalSquash() { return verticalSquash; }

    @Override
    public double method_40464(class_6910.class_6912 position) {
        int x = position.comp_371();
        int y = position.comp_372();
        int z = position.comp_373();
        double px = x;
        double py = y;
        double pz = z;
        // A zero amplitude skips all three warp samples and measures from the block position
        // itself.
        if (warpAmplitude > 0.0) {
            // Only the noise lookup coordinates are scaled. The returned displacement, multiplied
            // by warpAmplitude, is added in block units before the lattice scaling.
            double wx = x * warpScale;
            double wy = y * warpScale;
            double wz = z * warpScale;
            px += warp.method_42356(wx, wy, wz) * warpAmplitude;
            // Y and Z read the same noise at coordinates shifted by different constants, so the
            // three axes get distinct displacements rather than one reused value.
            py += warp.method_42356(wx + WARP_OFFSET_Y, wy + WARP_OFFSET_Y, wz + WARP_OFFSET_Y) * warpAmplitude;
            pz += warp.method_42356(wx + WARP_OFFSET_Z, wy + WARP_OFFSET_Z, wz + WARP_OFFSET_Z) * warpAmplitude;
        }
        // EDGE_RANK returns the root of the summed squared distances to the two nearest bisecting
        // planes, which reaches zero where those planes meet.
        double distance = VoronoiLattice.rankedDistance(latticeSeed, invCellSize, verticalSquash,
            px, py, pz, EDGE_RANK);
        distance *= cellSize;
        // Dividing by radius puts the wall at 0 for any radius. Example: with radius 3 and
        // cellSize 24, 0.05 units is 1.2 blocks, giving -0.6 inside, and 0.25 units is 6 blocks,
        // giving 1.0.
        return class_3532.method_15350((distance - radius) / radius, -1.0, 1.0);
    }

    @Override
    public class_6910 method_40469(class_6910.class_6915 visitor) {
        // Rebuilding through the constructor makes latticeSeed follow the mapped jitter, while the
        // scalar settings are copied unchanged.
        return visitor.apply(new TunnelNetworkFunction(
            visitor.method_42358(jitter), cellSize, radius, verticalSquash,
            visitor.method_42358(warp), warpAmplitude, warpScale));
    }

    @Override
    public double comp_377() {
        return -1.0;
    }

    @Override
    public double comp_378() {
        return 1.0;
    }

    @Override
    public class_7243<? extends class_6910> method_41062() {
        return CODEC_HOLDER;
    }
}
