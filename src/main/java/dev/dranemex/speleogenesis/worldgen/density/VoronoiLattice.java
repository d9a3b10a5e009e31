package dev.dranemex.speleogenesis.worldgen.density;

import net.minecraft.class_3532;
import net.minecraft.class_6910;

/**
 * Джиттер-решётка Вороного: в каждой единичной ячейке один сайт, смещённый
 * внутри ячейки по битам хеша её координат. Координата {@code y} перед
 * переходом в решётку умножается на {@code verticalSquash}.
 */
final class VoronoiLattice {
    /** Соседство 3×3×3. */
    private static final int NEIGHBOURHOOD = 1;

    // Константы смешения хеша ячеек.
    private static final long GOLDEN = 0x9E3779B97F4A7C15L;
    private static final long MIX_X = GOLDEN;
    private static final long MIX_Y = 0xC2B2AE3D27D4EB4FL;
    private static final long MIX_Z = 0x165667B19E3779F9L;

    /** Смещение джиттера внутри ячейки: 21 бит хеша, умноженный на {@code 2^-21}. */
    private static final long JITTER_MASK = (1L << 21) - 1;
    private static final double JITTER_SCALE = 1.0 / (1L << 21);

    /** Квадрат расстояния, ниже которого сайт считается самим ближайшим сайтом. */
    private static final double SAME_SITE_EPSILON = 1e-9;

    /** Число направлений вытягивания в горизонтальной плоскости (по полуокружности). */
    private static final int DIRECTIONS = 16;

    private static final double[] DIRECTION_COS = new double[DIRECTIONS];
    private static final double[] DIRECTION_SIN = new double[DIRECTIONS];

    static {
        for (int i = 0; i < DIRECTIONS; i++) {
            // Angles cover half a circle in steps of π/16, since stretching along a direction and
            // along its opposite is the same.
            double angle = Math.PI * i / DIRECTIONS;
            DIRECTION_COS[i] = Math.cos(angle);
            DIRECTION_SIN[i] = Math.sin(angle);
        }
    }

    private VoronoiLattice() {
    }

    /**
     * Сид решётки из восьми выборок {@code carrier}; если у него нет шума,
     * возвращается {@code 0}.
     */
    static long deriveSeed(class_6910.class_7270 carrier) {
        // A carrier without noise gives seed 0, so every such function shares one lattice.
        if (carrier.comp_663() == null) {
            return 0L;
        }
        long seed = GOLDEN;
        for (int i = 0; i < 8; i++) {
            // Fixed sample points make equal noise give an equal seed; raw bits keep even tiny
            // differences, including -0.0 versus 0.0.
            double sample = carrier.method_42356(i * 137.13, i * 79.31, i * 211.77);
            // Each sample is folded in with a 64-bit linear congruential step; overflow wraps as
            // long arithmetic does.
            seed = seed * 6364136223846793005L + Double.doubleToRawLongBits(sample)
                + 1442695040888963407L;
        }
        return seed;
    }

    /**
     * Расстояние (в единицах решётки) до ближайшего сайта, у которого окрестность
     * вокруг него повёрнута в случайном горизонтальном направлении и сжата вдоль
     * него в {@code stretch} раз.
     */
    static double stretchedSiteDistance(long seed, double invCellSize, double verticalSquash,
        double x, double y, double z, double stretch) {
        double px = x * invCellSize;
        // Scaling y before flooring makes cells 1/verticalSquash as tall in blocks.
        double py = y * verticalSquash * invCellSize;
        double pz = z * invCellSize;
        int cellX = class_3532.method_15357(px);
        int cellY = class_3532.method_15357(py);
        int cellZ = class_3532.method_15357(pz);
        double invStretch = 1.0 / stretch;
        double nearestSquared = Double.MAX_VALUE;
        // Only the 27 cells around the point's cell are searched.
        for (int dx = -NEIGHBOURHOOD; dx <= NEIGHBOURHOOD; ++dx) {
            for (int dy = -NEIGHBOURHOOD; dy <= NEIGHBOURHOOD; ++dy) {
                for (int dz = -NEIGHBOURHOOD; dz <= NEIGHBOURHOOD; ++dz) {
                    int gx = cellX + dx;
                    int gy = cellY + dy;
                    int gz = cellZ + dz;
                    long hash = hash(seed, gx, gy, gz);
                    // Bits 0, 21 and 42 are non-overlapping slices, so the three axis offsets are
                    // independent and each site stays inside its own cell.
                    double relX = gx + jitter(hash, 0) - px;
                    double relY = gy + jitter(hash, 21) - py;
                    double relZ = gz + jitter(hash, 42) - pz;
                    // Multiplying by GOLDEN remixes the hash so the top four bits are not just the
                    // Z offset's slice (bits 42-62); >>> 60 yields 0..15.
                    int direction = (int) ((hash * GOLDEN) >>> 60) & (DIRECTIONS - 1);
                    double cosine = DIRECTION_COS[direction];
                    double sine = DIRECTION_SIN[direction];
                    // Shrinking the component along the direction by stretch lets equal distances
                    // reach stretch times farther that way. Example: stretch 2 makes a site 4
                    // units away along its direction count as 2.
                    double longitudinal = (relX * cosine + relZ * sine) * invStretch;
                    double lateral = relZ * cosine - relX * sine;
                    double d2 = longitudinal * longitudinal + relY * relY + lateral * lateral;
                    if (d2 < nearestSquared) {
                        nearestSquared = d2;
                    }
                }
            }
        }
        return Math.sqrt(nearestSquared);
    }

    /**
     * Расстояние в единицах решётки. Ранг 0 — до ближайшего сайта. Ранги 1-3 —
     * корень суммы квадратов расстояний до одной, двух или трёх ближайших
     * граничных плоскостей между ближайшим сайтом и его соседями; ранг 2 задаёт
     * рёбра Вороного. Если плоскостей не хватает, возвращается
     * {@code Double.MAX_VALUE}.
     */
    static double rankedDistance(long seed, double invCellSize, double verticalSquash,
        double x, double y, double z, int rank) {
        double px = x * invCellSize;
        double py = y * verticalSquash * invCellSize;
        double pz = z * invCellSize;
        int cellX = class_3532.method_15357(px);
        int cellY = class_3532.method_15357(py);
        int cellZ = class_3532.method_15357(pz);
        double nearestSquared = Double.MAX_VALUE;
        double siteX = 0;
        double siteY = 0;
        double siteZ = 0;
        for (int dx = -NEIGHBOURHOOD; dx <= NEIGHBOURHOOD; ++dx) {
            for (int dy = -NEIGHBOURHOOD; dy <= NEIGHBOURHOOD; ++dy) {
                for (int dz = -NEIGHBOURHOOD; dz <= NEIGHBOURHOOD; ++dz) {
                    int gx = cellX + dx;
                    int gy = cellY + dy;
                    int gz = cellZ + dz;
                    long hash = hash(seed, gx, gy, gz);
                    double sx = gx + jitter(hash, 0);
                    double sy = gy + jitter(hash, 21);
                    double sz = gz + jitter(hash, 42);
                    double deltaX = sx - px;
                    double deltaY = sy - py;
                    double deltaZ = sz - pz;
                    double d2 = deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ;
                    // Strict < keeps the first site found on a tie, in dx, dy, dz loop order.
                    if (d2 < nearestSquared) {
                        nearestSquared = d2;
                        siteX = sx;
                        siteY = sy;
                        siteZ = sz;
                    }
                }
            }
        }
        // Ранг 0 — расстояние до ближайшего сайта.
        if (rank == 0) {
            return Math.sqrt(nearestSquared);
        }
        double d2ToPlane1 = Double.MAX_VALUE;
        double d2ToPlane2 = Double.MAX_VALUE;
        double d2ToPlane3 = Double.MAX_VALUE;
        for (int dx = -NEIGHBOURHOOD; dx <= NEIGHBOURHOOD; ++dx) {
            for (int dy = -NEIGHBOURHOOD; dy <= NEIGHBOURHOOD; ++dy) {
                for (int dz = -NEIGHBOURHOOD; dz <= NEIGHBOURHOOD; ++dz) {
                    int gx = cellX + dx;
                    int gy = cellY + dy;
                    int gz = cellZ + dz;
                    long hash = hash(seed, gx, gy, gz);
                    double sx = gx + jitter(hash, 0);
                    double sy = gy + jitter(hash, 21);
                    double sz = gz + jitter(hash, 42);
                    double rx = sx - siteX;
                    double ry = sy - siteY;
                    double rz = sz - siteZ;
                    double spacingSquared = rx * rx + ry * ry + rz * rz;
                    // Skips the nearest site itself, or any site at the same place, where
                    // spacingSquared = 0 would divide by zero below.
                    if (spacingSquared < SAME_SITE_EPSILON) {
                        continue;
                    }
                    double midDeltaX = (siteX + sx) * 0.5 - px;
                    double midDeltaY = (siteY + sy) * 0.5 - py;
                    double midDeltaZ = (siteZ + sz) * 0.5 - pz;
                    // Projecting (midpoint − point) onto the site-to-site vector gives
                    // dot² / spacingSquared, the squared distance to their bisecting plane. Example:
                    // nearest site at origin, neighbour at (1, 0, 0), point at (0.2, 0, 0):
                    // dot = 0.3, spacingSquared = 1, distance 0.3.
                    double dot = midDeltaX * rx + midDeltaY * ry + midDeltaZ * rz;
                    // The point lies on the nearest site's side of every plane, so a negative dot
                    // comes only from rounding and is held at 0.
                    if (dot < 0) {
                        dot = 0;
                    }
                    double boundary = dot * dot / spacingSquared;
                    // Keeps the three smallest values in ascending order without sorting all 26.
                    if (boundary < d2ToPlane1) {
                        d2ToPlane3 = d2ToPlane2;
                        d2ToPlane2 = d2ToPlane1;
                        d2ToPlane1 = boundary;
                    } else if (boundary < d2ToPlane2) {
                        d2ToPlane3 = d2ToPlane2;
                        d2ToPlane2 = boundary;
                    } else if (boundary < d2ToPlane3) {
                        d2ToPlane3 = boundary;
                    }
                }
            }
        }
        double d2;
        switch (rank) {
            case 1 -> d2 = d2ToPlane1;
            // Squared distances add, so rank 2 is near zero only where the two closest walls meet,
            // giving thin edges rather than faces.
            case 2 -> d2 = sumOrMax(d2ToPlane1, d2ToPlane2);
            case 3 -> d2 = sumOrMax(sumOrMax(d2ToPlane1, d2ToPlane2), d2ToPlane3);
            default -> throw new IllegalArgumentException("Ранг вне [0, 3]: " + rank);
        }
        // Double.MAX_VALUE passes through unchanged as the missing-plane marker.
        return d2 == Double.MAX_VALUE ? Double.MAX_VALUE : Math.sqrt(d2);
    }

    /** Сумма, сохраняющая {@code Double.MAX_VALUE} как метку отсутствия значения. */
    private static double sumOrMax(double a, double b) {
        return a == Double.MAX_VALUE || b == Double.MAX_VALUE ? Double.MAX_VALUE : a + b;
    }

    /** Хеш ячейки {@code (x, y, z)} с учётом сида. */
    private static long hash(long seed, int x, int y, int z) {
        // x, y and z are widened to long before multiplying, and the products wrap; the seed makes
        // each lattice different.
        long hash = seed ^ x * MIX_X ^ y * MIX_Y ^ z * MIX_Z;
        // Shift-and-multiply rounds spread every input bit across the word, so neighbouring cells
        // get unrelated sites.
        hash ^= hash >>> 29;
        hash *= 0xBF58476D1CE4E5B9L;
        hash ^= hash >>> 32;
        hash *= 0x94D049BB133111EBL;
        hash ^= hash >>> 29;
        return hash;
    }

    /** 21-битный срез хеша в [0, 1). */
    private static double jitter(long hash, int bits) {
        // Result lies in [0, 1 − 2^-21].
        return (hash >>> bits & JITTER_MASK) * JITTER_SCALE;
    }
}
