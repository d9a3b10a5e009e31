/*
 * Fetches the codecs registered under the mod's tunnel_network and cavern_field ids. For each, it
 * decodes the JSON above, reads back selected fields and re-encodes to an equal object. It also
 * checks that a decoded value the constructor refuses escapes decode as IllegalArgumentException.
 */
package dev.dranemex.speleogenesis.worldgen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;

import dev.dranemex.speleogenesis.SpeleogenesisOverhaul;
import dev.dranemex.speleogenesis.worldgen.density.CavernFieldFunction;
import dev.dranemex.speleogenesis.worldgen.density.TunnelNetworkFunction;

import net.minecraft.class_6910;
import net.minecraft.class_7923;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.StandInGame;

class ModDensityFunctionTypesTest {
    /**
     * Seven keys here and eleven in CAVERN; the noises are given by id, and a missing key makes
     * decode throw.
     */
    private static final String TUNNEL = "{\"jitter\": \"speleogenesis:tunnel_jitter\", \"cell_size\": 128,"
            + " \"radius\": 8, \"vertical_squash\": 1.6, \"warp\": \"speleogenesis:tunnel_warp\","
            + " \"warp_amplitude\": 20, \"warp_scale\": 0.0067}";
    private static final String CAVERN = "{\"jitter\": \"speleogenesis:tunnel_jitter\","
            + " \"selector\": \"speleogenesis:cavern_selector\", \"cell_size\": 512, \"vertical_squash\": 1.6,"
            + " \"min_radius\": 96, \"max_radius\": 190, \"threshold\": 0.05, \"peak\": 0.2,"
            + " \"selector_scale\": 0.001, \"stretch\": 1, \"salt\": 7}";

    /**
     * Runs once before both tests, which need the codecs looked up by id to be registered.
     */
    @BeforeAll
    static void load() throws Exception {
        StandInGame.load(false);
    }

    private static Codec<? extends class_6910> codec(String path) {
        return class_7923.field_41160.get(SpeleogenesisOverhaul.id(path));
    }

    @Test
    @SuppressWarnings("unchecked")
    void registeredCodecsDecodeAndEncodeBothTypes() {
        JsonObject tunnelJson = JsonParser.parseString(TUNNEL).getAsJsonObject();
        TunnelNetworkFunction tunnel = (TunnelNetworkFunction) codec("tunnel_network").decode(tunnelJson);
        assertEquals(128, tunnel.cellSize());
        assertEquals(1.6, tunnel.verticalSquash());
        // The string id decodes to a noise holder carrying the SpgNoiseParameters.TUNNEL_WARP key.
        assertEquals(SpgNoiseParameters.TUNNEL_WARP, tunnel.warp().comp_662().registryKey());
        // The cast is needed because the looked-up codec's wildcard type accepts no argument for
        // encode.
        assertEquals(tunnelJson, ((Codec<TunnelNetworkFunction>) codec("tunnel_network")).encode(tunnel));

        JsonObject cavernJson = JsonParser.parseString(CAVERN).getAsJsonObject();
        CavernFieldFunction cavern = (CavernFieldFunction) codec("cavern_field").decode(cavernJson);
        assertEquals(7L, cavern.salt());
        assertEquals(SpgNoiseParameters.CAVERN_SELECTOR, cavern.selector().comp_662().registryKey());
        // Equality holds even for "stretch": 1 in CAVERN, because Gson compares parsed numbers
        // that are not of an integral type by their double value.
        assertEquals(cavernJson, ((Codec<CavernFieldFunction>) codec("cavern_field")).encode(cavern));
    }

    @Test
    void badValuesFailWithTheConstructorsException() {
        JsonObject zeroCell = JsonParser.parseString(TUNNEL).getAsJsonObject();
        zeroCell.addProperty("cell_size", 0);
        // A cell size of 0 passes JSON parsing and is refused only by the constructor, which the
        // codec calls with the decoded fields.
        assertThrows(IllegalArgumentException.class, () -> codec("tunnel_network").decode(zeroCell));

        JsonObject inverted = JsonParser.parseString(CAVERN).getAsJsonObject();
        // 200 lies above max_radius 190.
        inverted.addProperty("min_radius", 200);
        assertThrows(IllegalArgumentException.class, () -> codec("cavern_field").decode(inverted));
    }
}
