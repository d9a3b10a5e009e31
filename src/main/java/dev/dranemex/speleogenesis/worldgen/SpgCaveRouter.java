/*
 * Builds one karst density field, negative where stone is carved out, from a warped tunnel
 * network, two cellular chamber fields, noise relief and vertical rifts. caveCarve assembles these
 * sources, adds Y-dependent biases (tunnel and cavern ceilings, a coastal opening, a floor guard)
 * and joins the layers with a polynomial smooth-min. The private helpers only compose new function
 * nodes from constants and noises, so nothing is sampled here. withTunnels is a separate step that
 * takes a finished carve and caps one router density with it.
 */
package dev.dranemex.speleogenesis.worldgen;

import dev.dranemex.speleogenesis.worldgen.density.CavernFieldFunction;
import dev.dranemex.speleogenesis.worldgen.density.TunnelNetworkFunction;

import net.minecraft.class_5216;
import net.minecraft.class_5284;
import net.minecraft.class_6880;
import net.minecraft.class_6910;
import net.minecraft.class_6916;
import net.minecraft.class_6953;

/**
 * Сборка плотностной функции карста (тоннели, каверны, галереи, рифты)
 * и её врезка в ванильный NoiseRouter.
 */
public final class SpgCaveRouter {

    // ── Трубы ──
    /** Шаг узлов сети тоннелей в блоках. */
    public static final double TUNNEL_CELL_SIZE = 128;
    /** Радиус тела трубы. */
    public static final double TUNNEL_RADIUS = 8.0;
    /** Вертикальное сплющивание: тоннель — не сфера. */
    public static final double TUNNEL_VERTICAL_SQUASH = 1.6;
    public static final double TUNNEL_WARP_AMPLITUDE = 20;
    public static final double TUNNEL_WARP_SCALE = 1.0 / 150.0;

    /** Окно по Y, в котором затухает потолок тоннелей. */
    public static final int CEILING_FADE_START = 16;
    /**
     * The tunnel ceiling bias goes from 0 at Y 16 to GUARD_AMPLITUDE (2.0) at Y 72, pushing tunnel
     * density toward stone with height unless the coast window in caveCarve replaces it.
     */
    public static final int CEILING_FADE_END = 72;

    // ── Выход на берег ──
    public static final double COAST_OCEAN_EDGE = -0.24;
    public static final double COAST_LAND_EDGE = -0.04;
    public static final double COAST_EDGE_SOFTNESS = 0.05;
    public static final int COAST_WINDOW_FADE_START = -16;
    public static final int COAST_WINDOW_FADE_END = 16;
    public static final int COAST_WINDOW_RISE = 16;
    public static final double COAST_FLARE = 0.45;
    public static final double COAST_SELECTOR_SCALE = 1.0;
    public static final double COAST_CLIFF_EROSION = -0.6;
    public static final double COAST_FLAT_EROSION = -0.2;
    public static final double COAST_SELECTOR_THRESHOLD_CLIFF = -0.6;
    /**
     * The along-shore gate opens over selector values 0.485..0.655 on flat shores and -0.6..-0.43
     * on cliffs, so steep coasts keep the window over a much wider share of the selector noise.
     */
    public static final double COAST_SELECTOR_THRESHOLD_FLAT = 0.485;
    public static final double COAST_SELECTOR_SOFTNESS = 0.17;
    public static final int COAST_DIVE_TOP = 2;
    /**
     * Cliff coasts use the dive profile, which fades to 0 between seaLevel-12 and seaLevel-2, so
     * cliff openings stay at least 2 blocks under the water surface.
     */
    public static final int COAST_DIVE_FADE = 10;

    // ── Каверны ──
    public static final double CAVERN_CELL_SIZE = 512;
    public static final double CAVERN_MIN_RADIUS = 96;
    public static final double CAVERN_MAX_RADIUS = 190;
    public static final double CAVERN_THRESHOLD = 0.05;
    public static final double CAVERN_PEAK = 0.2;
    public static final double CAVERN_SELECTOR_SCALE = 1.0 / 700.0;

    // ── Галереи: вытянутые каверны ──
    public static final double GALLERY_CELL_SIZE = 900;
    public static final double GALLERY_STRETCH = 2.4;
    public static final double GALLERY_VERTICAL_SQUASH = 2.6;
    public static final double GALLERY_MIN_RADIUS = 60;
    public static final double GALLERY_MAX_RADIUS = 100;

    // соли раскладки ячеек
    public static final long GALLERY_SALT = 4440296653192301445L;
    public static final long CAVERN_SALT = 0L;

    /** Окно по Y, в котором затухает потолок каверн. */
    public static final int CAVERN_CEILING_FADE_START = -96;
    /**
     * Caverns get the same 0 to 2.0 ceiling bias as tunnels, but over Y -96..-16.
     */
    public static final int CAVERN_CEILING_FADE_END = -16;
    /** Сколько блоков приходится на единицу нормированного поля каверн. */
    private static final double BLOCKS_PER_FIELD_UNIT = 8.0;
    /**
     * Relief heights are in blocks and get divided by BLOCKS_PER_FIELD_UNIT, so wall noise is
     * scaled by 0.5 and ledge noise by 0.25 before being added to the chamber field.
     */
    public static final double CAVERN_WALL_RELIEF = 4.0;
    public static final double CAVERN_WALL_SCALE = 1.0;
    public static final double CAVERN_LEDGE_RELIEF = 2.0;
    public static final double CAVERN_LEDGE_SCALE_XZ = 0.55;
    public static final double CAVERN_LEDGE_SCALE_Y = 1.0;
    /** Столбы: камень там, где шум поднялся над порогом. */
    public static final double CAVERN_PILLAR_THRESHOLD = 0.72;
    /**
     * Pillar density is (noise - 0.72) * 6: a sample of 0.8 gives 0.48 and 0.9 gives 1.08, turning
     * air into stone through the max in cavernRelief; samples below 0.72 are negative and lose to
     * a higher sculpted value.
     */
    public static final double CAVERN_PILLAR_SHARPNESS = 6.0;
    /**
     * Естественные мосты: пересечение тонкой полосы «листа» и полосы «пролёта»
     * мостового шума.
     */
    public static final double BRIDGE_SHEET_SCALE_XZ = 0.12;
    public static final double BRIDGE_SHEET_SCALE_Y = 1.0;
    public static final double BRIDGE_SHEET_HALF_WIDTH = 0.30;
    public static final double BRIDGE_SPAN_SCALE_XZ = 0.35;
    public static final double BRIDGE_SPAN_HALF_WIDTH = 0.14;
    /**
     * Bridge density is min(0.30 - |sheet sample|, 0.14 - |span sample|) * 8; samples 0.1 and 0.04
     * give min(0.20, 0.10) * 8 = 0.8, and it is positive only where both samples lie inside their
     * bands.
     */
    public static final double BRIDGE_STRENGTH = 8.0;
    public static final double CAVERN_PILLAR_SCALE_XZ = 1.0;
    public static final double CAVERN_PILLAR_SCALE_Y = 0.06;

    // ── Рифты: вертикальные щели вдоль нуля плоскостного шума ──
    public static final double RIFT_HALF_WIDTH = 0.09;
    public static final double RIFT_PLANE_SCALE = 1.0;
    /**
     * The gate is clamp01((sample - 0.48) / 0.22): 0 up to 0.48, 1 from 0.70, and 0.59 gives 0.5.
     */
    public static final double RIFT_GATE_THRESHOLD = 0.48;
    /** Ширина перехода маски рифтов. */
    public static final double RIFT_GATE_SOFTNESS = 0.22;
    /** Окна по Y, в которых рифты затухают снизу и сверху. */
    public static final int RIFT_FADE_BOTTOM_START = -448;
    public static final int RIFT_FADE_BOTTOM_END = -352;
    public static final int RIFT_FADE_TOP_START = 48;
    /**
     * As the min of a rising and a falling ramp, rifts are at full strength between Y -352 and 48
     * and vanish below -448 and above 96.
     */
    public static final int RIFT_FADE_TOP_END = 96;

    /** Толщина слоя над дном мира, где карст закрывается. */
    public static final int FLOOR_GUARD_THICKNESS = 32;

    public static final int MAGMA_LAYER_TOP_OFFSET = 64;
    /** Добавка плотности у дна мира и у потолков. */
    private static final double GUARD_AMPLITUDE = 2.0;
    /** Радиус сглаживания soft-min объединения. */
    private static final double UNION_SMOOTHING = 0.5;

    private SpgCaveRouter() {
    }

    /**
     * Плотность карста: отрицательные значения — пустота.
     */
    public static class_6910 caveCarve(
            class_6880<class_5216.class_5487> jitterNoise,
            class_6880<class_5216.class_5487> cavernSelectorNoise,
            class_6880<class_5216.class_5487> coastSelectorNoise,
            class_6880<class_5216.class_5487> warpNoise,
            class_6880<class_5216.class_5487> wallNoise,
            class_6880<class_5216.class_5487> ledgeNoise,
            class_6880<class_5216.class_5487> pillarNoise,
            class_6880<class_5216.class_5487> bridgeNoise,
            class_6880<class_5216.class_5487> riftPlaneNoise,
            class_6880<class_5216.class_5487> riftGateNoise,
            class_6910 continents,
            class_6910 erosion,
            int seaLevel,
            WorldHeightProfile profile
    ) {
        // One jitter noise drives the tunnel nodes and both chamber fields, and one selector
        // drives both chamber fields; the two chamber layouts differ by cell size, radii, squash,
        // stretch and salt.
        var jitter = new class_6910.class_7270(jitterNoise);
        class_6910 tunnels = new TunnelNetworkFunction(
                jitter,
                TUNNEL_CELL_SIZE,
                TUNNEL_RADIUS,
                TUNNEL_VERTICAL_SQUASH,
                new class_6910.class_7270(warpNoise),
                TUNNEL_WARP_AMPLITUDE,
                TUNNEL_WARP_SCALE
        );

        var cavernSelector = new class_6910.class_7270(cavernSelectorNoise);
        class_6910 spherical = new CavernFieldFunction(jitter, cavernSelector, CAVERN_CELL_SIZE,
                TUNNEL_VERTICAL_SQUASH,
                CAVERN_MIN_RADIUS, CAVERN_MAX_RADIUS,
                CAVERN_THRESHOLD, CAVERN_PEAK,
                CAVERN_SELECTOR_SCALE, 1.0, CAVERN_SALT);
        class_6910 gallery = new CavernFieldFunction(jitter, cavernSelector, GALLERY_CELL_SIZE,
                GALLERY_VERTICAL_SQUASH,
                GALLERY_MIN_RADIUS, GALLERY_MAX_RADIUS,
                CAVERN_THRESHOLD, CAVERN_PEAK,
                CAVERN_SELECTOR_SCALE, GALLERY_STRETCH, GALLERY_SALT);

        // у дна мира карст закрывается
        class_6910 floorBias = class_6916.method_40481(profile.minY(), profile.minY() + FLOOR_GUARD_THICKNESS,
                GUARD_AMPLITUDE, 0.0);

        // потолок тоннелей: в береговом окне вместо него — раскрытие на COAST_FLARE
        class_6910 ceilingBias = class_6916.method_40488(
                coastWindow(continents, erosion, coastSelectorNoise, seaLevel),
                class_6916.method_40481(CEILING_FADE_START, CEILING_FADE_END, 0.0, GUARD_AMPLITUDE),
                class_6916.method_40480(-COAST_FLARE));
        // With the coast window at 1 the ceiling bias is -0.45 at every height, opening tunnels
        // toward the shore; at 0.5 above Y 72 it is 2.0 + 0.5 * (-0.45 - 2.0) = 0.775.
        class_6910 tunnelLayer = class_6916.method_40486(tunnels, ceilingBias);

        // The outer clamp is needed because the smooth-min fillet can dip below -1: two fields at
        // -1 give -1.125, clipped back to -1.
        class_6910 chambers = clampSigned(smoothMin(
                normalizeCavern(spherical, CAVERN_MAX_RADIUS),
                normalizeCavern(gallery, GALLERY_MAX_RADIUS),
                UNION_SMOOTHING));
        class_6910 cavernLayer = class_6916.method_40486(
                cavernRelief(chambers, wallNoise, ledgeNoise, pillarNoise, bridgeNoise),
                class_6916.method_40481(CAVERN_CEILING_FADE_START, CAVERN_CEILING_FADE_END, 0.0, GUARD_AMPLITUDE));

        class_6910 riftLayer = riftLayer(riftPlaneNoise, riftGateNoise);

        // Tunnels and caverns merge first, then rifts, each with smoothing 0.5. The floor bias is
        // added last so it acts on every layer: 2.0 at minY fading to nothing at minY + 32 (Y -512
        // to -480 for STANDARD).
        return class_6916.method_40483(class_6916.method_40486(
                smoothMin(smoothMin(tunnelLayer, cavernLayer, UNION_SMOOTHING), riftLayer, UNION_SMOOTHING),
                floorBias));
    }

    /**
     * Скульптура каверн: рельеф стен и карнизов, столбы и естественные мосты.
     */
    private static class_6910 cavernRelief(
            class_6910 normalized,
            class_6880<class_5216.class_5487> wallNoise,
            class_6880<class_5216.class_5487> ledgeNoise,
            class_6880<class_5216.class_5487> pillarNoise,
            class_6880<class_5216.class_5487> bridgeNoise
    ) {
        // Ledge noise is sampled at 0.55 horizontally against 1.0 vertically, so ledges are
        // stretched sideways compared with the wall roughness.
        class_6910 wall = class_6916.method_40500(
                class_6916.method_40502(wallNoise, CAVERN_WALL_SCALE, CAVERN_WALL_SCALE),
                class_6916.method_40480(CAVERN_WALL_RELIEF / BLOCKS_PER_FIELD_UNIT));
        class_6910 ledges = class_6916.method_40500(
                class_6916.method_40502(ledgeNoise, CAVERN_LEDGE_SCALE_XZ, CAVERN_LEDGE_SCALE_Y),
                class_6916.method_40480(CAVERN_LEDGE_RELIEF / BLOCKS_PER_FIELD_UNIT));
        class_6910 sculpted = class_6916.method_40486(normalized, class_6916.method_40486(wall, ledges));
        class_6910 pillars = class_6916.method_40500(
                class_6916.method_40486(
                        class_6916.method_40502(pillarNoise, CAVERN_PILLAR_SCALE_XZ, CAVERN_PILLAR_SCALE_Y),
                        class_6916.method_40480(-CAVERN_PILLAR_THRESHOLD)),
                class_6916.method_40480(CAVERN_PILLAR_SHARPNESS));
        // Both max steps can only raise density: a positive pillar or bridge value turns air into
        // stone, and elsewhere the sculpted chamber value stands.
        return class_6916.method_40508(class_6916.method_40508(sculpted, pillars), naturalBridges(bridgeNoise));
    }

    /**
     * Рифты: узкая полоса около нуля плоскостного шума под маской и в окне по Y.
     */
    private static class_6910 riftLayer(class_6880<class_5216.class_5487> planeNoise,
            class_6880<class_5216.class_5487> gateNoise) {
        // центр полосы даёт -1
        class_6910 plane = class_6916.method_40500(
                band(class_6916.method_40502(planeNoise, RIFT_PLANE_SCALE, 0.0), RIFT_HALF_WIDTH),
                class_6916.method_40480(-1.0 / RIFT_HALF_WIDTH));
        // Plane and gate noises use a Y scale of 0, so each is constant down a column and rifts
        // cut straight down; the plane maps sample 0 to -1, plus or minus 0.09 to 0, and larger
        // magnitudes to stone.
        class_6910 gate = clamp01(ramp(class_6916.method_40502(gateNoise, RIFT_PLANE_SCALE, 0.0),
                RIFT_GATE_THRESHOLD, RIFT_GATE_THRESHOLD + RIFT_GATE_SOFTNESS));
        class_6910 vertical = class_6916.method_40505(
                class_6916.method_40481(RIFT_FADE_BOTTOM_START, RIFT_FADE_BOTTOM_END, 0.0, 1.0),
                class_6916.method_40481(RIFT_FADE_TOP_START, RIFT_FADE_TOP_END, 1.0, 0.0));
        class_6910 mask = class_6916.method_40500(class_6916.method_40504(gate), vertical);
        // Blends from constant 1 toward the plane: mask 0 leaves solid density 1, mask 1 gives the
        // full slit, and mask 0.5 at the slit centre gives 0.5 * 1 + 0.5 * (-1) = 0.
        return class_6916.method_40488(mask, class_6916.method_40480(1.0), plane);
    }

    /**
     * The factor maxRadius / 8 is 23.75 for caverns and 12.5 for galleries; the clamp brings both
     * fields into [-1, 1] before they are merged.
     */
    private static class_6910 normalizeCavern(class_6910 field, double maxRadius) {
        return clampSigned(class_6916.method_40500(field, class_6916.method_40480(maxRadius / BLOCKS_PER_FIELD_UNIT)));
    }

    /**
     * The sheet samples bridge noise with low horizontal frequency (0.12), giving thin flat
     * layers; the span reuses the same noise with Y scale 0, so it only limits where in plan a
     * bridge can sit.
     */
    private static class_6910 naturalBridges(class_6880<class_5216.class_5487> bridgeNoise) {
        class_6910 sheet = band(
                class_6916.method_40502(bridgeNoise, BRIDGE_SHEET_SCALE_XZ, BRIDGE_SHEET_SCALE_Y),
                BRIDGE_SHEET_HALF_WIDTH);
        class_6910 span = band(
                class_6916.method_40502(bridgeNoise, BRIDGE_SPAN_SCALE_XZ, 0.0),
                BRIDGE_SPAN_HALF_WIDTH);
        return class_6916.method_40500(class_6916.method_40505(sheet, span),
                class_6916.method_40480(BRIDGE_STRENGTH));
    }

    /** Треугольная полоса: halfWidth − |input|, положительна при |input| < halfWidth. */
    private static class_6910 band(class_6910 input, double halfWidth) {
        // Built as min(input + halfWidth, halfWidth - input): with halfWidth 0.3, input 0.1 gives
        // 0.2 and input -0.5 gives -0.2.
        return class_6916.method_40505(
                class_6916.method_40486(input, class_6916.method_40480(halfWidth)),
                class_6916.method_40486(class_6916.method_40480(halfWidth),
                        class_6916.method_40500(input, class_6916.method_40480(-1.0))));
    }

    /**
     * Береговое окно: 1 там, где тоннели должны выходить на берег, иначе 0.
     */
    private static class_6910 coastWindow(
            class_6910 continents, class_6910 erosion,
            class_6880<class_5216.class_5487> coastSelectorNoise,
            int seaLevel
    ) {
        // The rising ramp reaches 1 at continents -0.19 and the falling ramp at -0.09, so after
        // clamping the factor is 1 on -0.19..-0.09 and 0 outside -0.24..-0.04; at -0.14 both ramps
        // give 2.0, clamped to 1.
        class_6910 acrossShore = class_6916.method_40505(
                ramp(continents, COAST_OCEAN_EDGE, COAST_OCEAN_EDGE + COAST_EDGE_SOFTNESS),
                ramp(continents, COAST_LAND_EDGE, COAST_LAND_EDGE - COAST_EDGE_SOFTNESS));
        // Erosion -0.2 gives cliffness 0, -0.6 gives 1 and -0.4 gives 0.5; values beyond either
        // end are clamped.
        class_6910 cliffness = clamp01(ramp(erosion, COAST_FLAT_EROSION, COAST_CLIFF_EROSION));
        class_6910 selector = class_6916.method_40502(coastSelectorNoise, COAST_SELECTOR_SCALE, 0.0);
        // пороги селектора смешиваются по крутизне берега
        class_6910 alongShore = class_6916.method_40488(cliffness,
                clamp01(ramp(selector, COAST_SELECTOR_THRESHOLD_FLAT,
                        COAST_SELECTOR_THRESHOLD_FLAT + COAST_SELECTOR_SOFTNESS)),
                clamp01(ramp(selector, COAST_SELECTOR_THRESHOLD_CLIFF,
                        COAST_SELECTOR_THRESHOLD_CLIFF + COAST_SELECTOR_SOFTNESS)));
        class_6910 horizontal = class_6916.method_40499(
                class_6916.method_40500(clamp01(acrossShore), alongShore));
        // у пологого берега окно поднимается над уровнем моря, у обрыва уходит под воду
        class_6910 rise = class_6916.method_40481(COAST_WINDOW_FADE_START, COAST_WINDOW_FADE_END, 0.0, 1.0);
        // Both vertical profiles rise over Y -16..16; the arch then fades from sea level to sea
        // level + 16, so flat-shore openings reach above the water.
        class_6910 arch = class_6916.method_40505(rise,
                class_6916.method_40481(seaLevel, seaLevel + COAST_WINDOW_RISE, 1.0, 0.0));
        class_6910 dive = class_6916.method_40505(rise,
                class_6916.method_40481(seaLevel - COAST_DIVE_TOP - COAST_DIVE_FADE, seaLevel - COAST_DIVE_TOP,
                        1.0, 0.0));
        // Cliffness also blends arch and dive, and the product with the horizontal factor lets a
        // zero from either side close the window.
        return class_6916.method_40500(horizontal, class_6916.method_40488(cliffness, arch, dive));
    }

    /** Линейная рампа: 0 при {@code from}, 1 при {@code to}. */
    private static class_6910 ramp(class_6910 input, double from, double to) {
        // A zero-width ramp would divide by zero, so it is rejected; from greater than to gives a
        // falling ramp, and the result is unclamped, so callers clamp where they need [0, 1].
        if (from == to) {
            throw new IllegalArgumentException("Рампа нулевой ширины при " + from);
        }
        return class_6916.method_40500(
                class_6916.method_40486(input, class_6916.method_40480(-from)),
                class_6916.method_40480(1.0 / (to - from)));
    }

    /** Полиномиальный smooth-min с радиусом сглаживания {@code smoothing}. */
    private static class_6910 smoothMin(class_6910 first, class_6910 second, double smoothing) {
        // With k = smoothing, blend = clamp01(0.5 + (b - a) / (2k)) and the result is b + blend *
        // (a - b) - k * blend * (1 - blend); when |b - a| >= k the blend saturates and this is the
        // exact min. For k 0.5, a 0, b 0.2: blend 0.7, interpolation 0.06, fillet -0.105, result
        // -0.045. Non-positive k is rejected since it divides the difference.
        if (smoothing <= 0) {
            throw new IllegalArgumentException("smoothing должен быть > 0, получено " + smoothing);
        }
        class_6910 a = class_6916.method_40507(first);
        class_6910 b = class_6916.method_40507(second);
        class_6910 difference = class_6916.method_40486(b,
                class_6916.method_40500(a, class_6916.method_40480(-1.0)));
        class_6910 blend = clamp01(class_6916.method_40486(class_6916.method_40480(0.5),
                class_6916.method_40500(difference, class_6916.method_40480(0.5 / smoothing))));
        class_6910 fillet = class_6916.method_40500(class_6916.method_40480(-smoothing),
                class_6916.method_40500(blend,
                        class_6916.method_40486(class_6916.method_40480(1.0),
                                class_6916.method_40500(blend, class_6916.method_40480(-1.0)))));
        return class_6916.method_40486(class_6916.method_40488(blend, b, a), fillet);
    }

    /**
     * Bounds from above by 1, then from below.
     */
    private static class_6910 clamp01(class_6910 input) {
        return class_6916.method_40508(class_6916.method_40479(),
                class_6916.method_40505(input, class_6916.method_40480(1.0)));
    }

    private static class_6910 clampSigned(class_6910 input) {
        return class_6916.method_40508(class_6916.method_40480(-1.0),
                class_6916.method_40505(input, class_6916.method_40480(1.0)));
    }

    /**
     * Копия настроек шума, в которой финальная плотность дополнительно
     * ограничена сверху карстом.
     */
    public static class_5284 withTunnels(class_5284 settings, class_6910 carve) {
        // Passes all fifteen router components through in order except the twelfth, which becomes
        // the min of its own value and carve; where carve is lower, for example -0.3 against 0.5,
        // the result follows carve and the block opens.
        class_6953 router = settings.comp_477();
        class_6953 patched = new class_6953(
                router.comp_414(), router.comp_415(), router.comp_416(), router.comp_417(), router.comp_420(),
                router.comp_539(), router.comp_484(),
                router.comp_423(), router.comp_424(),
                router.comp_485(), router.comp_486(), class_6916.method_40505(router.comp_487(), carve),
                router.comp_428(), router.comp_429(), router.comp_430());
        return new class_5284(
                settings.comp_474(), settings.comp_475(), settings.comp_476(),
                patched, settings.comp_478(), settings.comp_538(),
                settings.comp_479(), settings.comp_480(), settings.comp_481(),
                settings.comp_482(), settings.comp_483());
    }
}
