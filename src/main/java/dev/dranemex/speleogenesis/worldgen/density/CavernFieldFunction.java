/*
 * Carves chambers. A selector noise, sampled at scaled coordinates and normalised, decides whether
 * a position lies in a chamber area and how large the chamber radius is there. The distance from
 * the position to the nearest jittered lattice site, optionally stretched horizontally, is then
 * compared with that radius. The constructor validates parameters and precomputes the lattice
 * seed, inverse cell size and selector normaliser that every evaluation reads. Codec decoding and
 * the visitor rebuild both create instances through the constructor, so these derived fields are
 * recomputed each time.
 */
package dev.dranemex.speleogenesis.worldgen.density;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_3532;
import net.minecraft.class_6910;
import net.minecraft.class_7243;

/**
 * Функция плотности, рисующая камеры — сферы вокруг сайтов джиттер-решётки
 * Вороного (см. {@link VoronoiLattice}).
 *
 * <p>Шум-селектор, взятый в масштабе {@link #selectorScale} и нормированный на
 * свой максимум, выбирает области с камерами: ниже {@link #threshold} функция
 * отдаёт {@code 1}. Выше порога радиус камеры растёт от {@link #minRadius} до
 * {@link #maxRadius} и достигает максимума при {@link #peak}. При
 * {@code stretch > 1} камеры вытягиваются по горизонтали в случайном
 * направлении. Результат — {@code (distance - radius) / maxRadius},
 * ограниченный {@code [-1, 1]}.</p>
 */
public final class CavernFieldFunction implements class_6910.class_6913 {
    /** Ранг расстояния: до ближайшего сайта Вороного. */
    private static final int SITE_RANK = 0;

    /** Соль решётки камер. */
    private static final long LATTICE_SALT = 0x5bf03635ec1a9c5dL;

    /**
     * The group order must match the constructor parameter order because apply passes the decoded
     * values positionally, so decoded data goes through the same constructor checks.
     */
    public static final class_7243<CavernFieldFunction> CODEC_HOLDER = class_7243.method_42116(
        RecordCodecBuilder.mapCodec(instance -> instance.group(
                class_6910.class_7270.field_38248.fieldOf("jitter").forGetter(o -> o.jitter),
                class_6910.class_7270.field_38248.fieldOf("selector").forGetter(o -> o.selector),
                Codec.DOUBLE.fieldOf("cell_size").forGetter(o -> o.cellSize),
                Codec.DOUBLE.fieldOf("vertical_squash").forGetter(o -> o.verticalSquash),
                Codec.DOUBLE.fieldOf("min_radius").forGetter(o -> o.minRadius),
                Codec.DOUBLE.fieldOf("max_radius").forGetter(o -> o.maxRadius),
                Codec.DOUBLE.fieldOf("threshold").forGetter(o -> o.threshold),
                Codec.DOUBLE.fieldOf("peak").forGetter(o -> o.peak),
                Codec.DOUBLE.fieldOf("selector_scale").forGetter(o -> o.selectorScale),
                Codec.DOUBLE.fieldOf("stretch").forGetter(o -> o.stretch),
                Codec.LONG.fieldOf("salt").forGetter(o -> o.salt)
        ).apply(instance, CavernFieldFunction::new))
    );

    private final class_6910.class_7270 jitter;
    private final class_6910.class_7270 selector;
    private final double cellSize;
    private final double verticalSquash;
    private final double minRadius;
    private final double maxRadius;
    private final double threshold;
    private final double peak;
    private final double selectorScale;
    private final double stretch;
    private final long salt;

    /**
     * The seed is deriveSeed(jitter) XORed with LATTICE_SALT and salt, so a different salt gives a
     * different chamber lattice from the same jitter holder.
     */
    private final long latticeSeed;
    /**
     * The lattice calls multiply by this and return distances in lattice units, which evaluation
     * scales back to blocks with cellSize.
     */
    private final double invCellSize;
    /** 1 / max(selector); 1, если максимум неизвестен или не положителен. */
    private final double selectorNormalizer;

    public CavernFieldFunction(class_6910.class_7270 jitter, class_6910.class_7270 selector,
                               double cellSize, double verticalSquash,
                               double minRadius, double maxRadius,
                               double threshold, double peak,
                               double selectorScale, double stretch, long salt) {
        if (cellSize <= 0.0) {
            throw new IllegalArgumentException("cell_size должен быть > 0, получено " + cellSize);
        }
        if (verticalSquash <= 0.0) {
            throw new IllegalArgumentException("vertical_squash должен быть > 0, получено " + verticalSquash);
        }
        if (minRadius <= 0.0 || minRadius > maxRadius) {
            throw new IllegalArgumentException("min_radius должен лежать в (0, max_radius], получено "
                + minRadius + " при max " + maxRadius);
        }
        if (threshold <= -1.0 || threshold >= 1.0) {
            throw new IllegalArgumentException("threshold должен лежать в (-1, 1), получено " + threshold);
        }
        // Together with the threshold range, this keeps peak - threshold positive, because
        // evaluation divides by it.
        if (peak <= threshold) {
            throw new IllegalArgumentException("peak должен быть строго больше threshold, получено "
                + peak + " при пороге " + threshold);
        }
        this.jitter = jitter;
        this.selector = selector;
        this.cellSize = cellSize;
        this.verticalSquash = verticalSquash;
        this.minRadius = minRadius;
        this.maxRadius = maxRadius;
        this.threshold = threshold;
        this.peak = peak;
        // A stretch of exactly 1 selects the plain nearest-site path. Larger values shrink the
        // offset along one direction, so a chamber reaches farther that way.
        if (stretch < 1.0) {
            throw new IllegalArgumentException("stretch должен быть >= 1, получено " + stretch);
        }
        this.selectorScale = selectorScale;
        this.stretch = stretch;
        this.salt = salt;

        this.invCellSize = 1.0 / cellSize;
        this.latticeSeed = VoronoiLattice.deriveSeed(jitter) ^ LATTICE_SALT ^ salt;
        // A null comp_663() counts as maximum 1, and a non-positive maximum also falls back to 1
        // below, so the normaliser never divides by zero.
        double selectorMax = selector.comp_663() == null ? 1.0 : selector.method_42355();
        this.selectorNormalizer = selectorMax <= 0.0 ? 1.0 : 1.0 / selectorMax;
    }

    public class_6910.class_7270 jitter() { return jitter; }

    public class_6910.class_7270 selector() { return selector; }

    public double cellSize() { return cellSize; }

    public double verticalSquash() { return verticalSquash; }

    public double minRadius() { return minRadius; }

    public double maxRadius() { return maxRadius; }

    public double threshold() { return threshold; }

    public double peak() { return peak; }

    public double selectorScale() { return selectorScale; }

    public double stretch() { return stretch; }

    public long salt() { return salt; }

    @Override
    public double method_40464(class_6910.class_6912 position) {
        // Only the selector lookup is scaled by selectorScale; the lattice distance below uses the
        // unscaled position.
        double selectorValue = selector.method_42356(
            position.comp_371() * selectorScale,
            position.comp_372() * selectorScale,
            position.comp_373() * selectorScale);
        double attractiveness = selectorValue * selectorNormalizer;

        double excess = attractiveness - threshold;
        // At or below the threshold there is no chamber, and 1.0 is returned before any lattice
        // work.
        if (excess <= 0.0) {
            return 1.0;
        }
        // t rises linearly from 0 at threshold to 1 at peak and stays capped above it. Example:
        // threshold 0.2, peak 0.6, radii 4 to 12 and attractiveness 0.4 give t = 0.5 and radius 8.
        double t = Math.min(1.0, excess / (peak - threshold));
        double radius = minRadius + (maxRadius - minRadius) * t;

        // Both paths return lattice units with y already multiplied by verticalSquash; SITE_RANK
        // gives the plain nearest-site distance.
        double distance = stretch == 1.0
            ? VoronoiLattice.rankedDistance(latticeSeed, invCellSize, verticalSquash,
                position.comp_371(), position.comp_372(), position.comp_373(), SITE_RANK)
            : VoronoiLattice.stretchedSiteDistance(latticeSeed, invCellSize, verticalSquash,
                position.comp_371(), position.comp_372(), position.comp_373(), stretch);
        distance *= cellSize;

        // Dividing by maxRadius instead of radius keeps the same slope for every chamber size.
        // Continuing the radius-8 example with cellSize 16, a distance of 0.75 units is 12 blocks,
        // giving (12 - 8) / 12 ≈ 0.33, and 0.5 units gives 0.
        return class_3532.method_15350((distance - radius) / maxRadius, -1.0, 1.0);
    }

    @Override
    public class_6910 method_40469(class_6910.class_6915 visitor) {
        // The new instance recomputes latticeSeed and selectorNormalizer from the mapped jitter
        // and selector, while the scalar settings carry over unchanged.
        return visitor.apply(new CavernFieldFunction(
            visitor.method_42358(jitter), visitor.method_42358(selector),
            cellSize, verticalSquash, minRadius, maxRadius,
            threshold, peak, selectorScale, stretch, salt));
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
