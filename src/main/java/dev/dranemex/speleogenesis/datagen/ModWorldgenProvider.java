/*
 * Generates worldgen data. It rewrites the vanilla overworld dimension type and three overworld
 * noise settings for the active height profile, and adds the noise parameters that the cave router
 * reads. configure first adds the ten noise-parameter entries and keeps the handles they return.
 * It then resizes each noise setting, builds a cave-carving function from those handles and the
 * resized values, and writes the result back under the same key. The noise entries have to be
 * added before the loop, because the router takes their handles.
 */
package dev.dranemex.speleogenesis.datagen;

import dev.dranemex.speleogenesis.SpeleogenesisOverhaul;
import dev.dranemex.speleogenesis.worldgen.SpgCaveRouter;
import dev.dranemex.speleogenesis.worldgen.SpgNoiseParameters;
import dev.dranemex.speleogenesis.worldgen.WorldHeightProfile;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.fabricmc.fabric.api.datagen.v1.provider.FabricDynamicRegistryProvider;
import net.minecraft.class_2874;
import net.minecraft.class_5216;
import net.minecraft.class_5284;
import net.minecraft.class_5321;
import net.minecraft.class_6910;
import net.minecraft.class_7134;
import net.minecraft.class_7225;
import net.minecraft.class_7924;

/**
 * Генератор worldgen-данных: тип измерения оверворлда и noise_settings,
 * подогнанные под активный профиль высоты ({@link WorldHeightProfile}),
 * с кавернной подпрограммой из {@link SpgCaveRouter} и параметрами шумов
 * из {@link SpgNoiseParameters}.
 */
public final class ModWorldgenProvider extends FabricDynamicRegistryProvider {
    /**
     * These are the vanilla overworld noise-settings keys that get replaced in the output; each
     * one gets the same profile resize and cave carving.
     */
    private static final List<class_5321<class_5284>> OVERWORLD_NOISE_SETTINGS = List.of(
            class_5284.field_26355,
            class_5284.field_35051,
            class_5284.field_26356);

    public ModWorldgenProvider(FabricDataOutput output, CompletableFuture<class_7225.class_7874> registriesFuture) {
        super(output, registriesFuture);
    }

    @Override
    protected void configure(class_7225.class_7874 registries, Entries entries) {
        // ACTIVE is read once, so the dimension type and every noise setting use the same profile.
        WorldHeightProfile profile = WorldHeightProfile.ACTIVE;
        SpeleogenesisOverhaul.LOGGER.info("Датаген вертикали, профиль: {}", profile);

        var dimensionTypes = registries.method_46762(class_7924.field_41241);
        // Looks up the vanilla overworld dimension type in the supplied registries and re-adds it
        // under the same key after the profile is applied.
        class_2874 overworld = dimensionTypes.method_46747(class_7134.field_37666).comp_349();
        entries.add(class_7134.field_37666, profile.applyTo(overworld));

        // Параметры шумов кавернной подпрограммы.
        var jitterNoise = entries.add(
                SpgNoiseParameters.TUNNEL_JITTER,
                new class_5216.class_5487(-7, 1.0, new double[0]));
        // Each add returns a handle to the registered entry, and it is these handles, not the raw
        // parameters, that go to SpgCaveRouter.caveCarve below.
        var cavernSelectorNoise = entries.add(
                SpgNoiseParameters.CAVERN_SELECTOR,
                new class_5216.class_5487(0, 1.0, new double[0]));
        var coastSelectorNoise = entries.add(
                SpgNoiseParameters.COAST_SELECTOR,
                new class_5216.class_5487(-9, 1.0, new double[]{0.5}));
        var tunnelWarpNoise = entries.add(
                SpgNoiseParameters.TUNNEL_WARP,
                new class_5216.class_5487(0, 1.0, new double[0]));
        var cavernWallNoise = entries.add(
                SpgNoiseParameters.CAVERN_WALL,
                new class_5216.class_5487(-5, 1.0, new double[]{0.5, 0.3}));
        var cavernLedgeNoise = entries.add(
                SpgNoiseParameters.CAVERN_LEDGE,
                new class_5216.class_5487(-5, 1.0, new double[]{0.4}));
        var cavernPillarNoise = entries.add(
                SpgNoiseParameters.CAVERN_PILLAR,
                new class_5216.class_5487(-6, 1.0, new double[0]));
        var cavernBridgeNoise = entries.add(
                SpgNoiseParameters.CAVERN_BRIDGE,
                new class_5216.class_5487(-6, 1.0, new double[]{0.5}));
        var riftPlaneNoise = entries.add(
                SpgNoiseParameters.RIFT_PLANE,
                new class_5216.class_5487(-8, 1.0, new double[]{0.4}));
        var riftGateNoise = entries.add(
                SpgNoiseParameters.RIFT_GATE,
                new class_5216.class_5487(-8, 1.0, new double[]{0.5}));

        // Vanilla noise settings come from the supplied registries, so each key is resized from
        // the registry's version and not from this provider's output.
        var noiseSettings = registries.method_46762(class_7924.field_41243);
        for (class_5321<class_5284> key : OVERWORLD_NOISE_SETTINGS) {
            class_5284 vanilla = noiseSettings.method_46747(key).comp_349();
            class_5284 resized = profile.applyTo(vanilla, key.method_29177());
            // The carve function is built per key because it takes values from that key's resized
            // settings, including the sea level printed in the log below.
            class_6910 caveCarve = SpgCaveRouter.caveCarve(
                    jitterNoise, cavernSelectorNoise, coastSelectorNoise, tunnelWarpNoise,
                    cavernWallNoise, cavernLedgeNoise, cavernPillarNoise, cavernBridgeNoise,
                    riftPlaneNoise, riftGateNoise,
                    resized.comp_477().comp_484(), resized.comp_477().comp_423(),
                    resized.comp_479(), profile);
            // Adding under the vanilla key replaces those settings in the generated data;
            // withTunnels joins the resized settings with the carve function.
            entries.add(key, SpgCaveRouter.withTunnels(resized, caveCarve));
            SpeleogenesisOverhaul.LOGGER.info(
                    "  noise_settings {} -> min_y={}, height={}, + магистрали, залы и береговые устья (урез {})",
                    key.method_29177(), profile.minY(), profile.height(), resized.comp_479());
        }
    }

    /**
     * Name under which the data generator reports this provider.
     */
    @Override
    public String method_10321() {
        return "Speleogenesis Worldgen";
    }
}
