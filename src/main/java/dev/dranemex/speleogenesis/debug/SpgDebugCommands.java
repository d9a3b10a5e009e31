package dev.dranemex.speleogenesis.debug;

import dev.dranemex.speleogenesis.SpeleogenesisOverhaul;
import dev.dranemex.speleogenesis.worldgen.WorldHeightProfile;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2170;
import net.minecraft.class_2561;

/**
 * Отладочные команды мода: {@code /speleogenesis profile} сообщает активный
 * профиль высоты.
 */
public final class SpgDebugCommands {
    private SpgDebugCommands() {
    }

    public static void register() {
        // The root literal is the mod id, so the command reads /speleogenesis profile.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
                dispatcher.register(class_2170.method_9247(SpeleogenesisOverhaul.MOD_ID)
                        .then(class_2170.method_9247("profile").executes(context -> {
                            context.getSource().method_9226(() -> class_2561.method_43470(
                                    "Активный профиль высоты: " + WorldHeightProfile.ACTIVE), false);
                            return 1;
                        }))));
    }
}
