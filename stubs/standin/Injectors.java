// Host glue with no real counterpart: the HEAD injectors of the mod's mixins, by target method name,
// standing in for Mixin's bytecode weaving.
package standin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Инжекторы {@code @Inject(at = @At("HEAD"))} из миксинов мода.
 */
public final class Injectors {
    private static final Map<String, Set<Method>> HEAD = new HashMap<>();

    private Injectors() {
    }

    /** Records every HEAD injector of the mixin class under the part of its target before '('. */
    public static void record(Class<?> mixin) {
        for (Method method : mixin.getDeclaredMethods()) {
            Inject inject = method.getAnnotation(Inject.class);
            if (inject == null) {
                continue;
            }
            for (At at : inject.at()) {
                if (at.value().equals("HEAD")) {
                    method.setAccessible(true);
                    for (String target : inject.method()) {
                        HEAD.computeIfAbsent(target.split("\\(")[0], name -> new LinkedHashSet<>()).add(method);
                    }
                }
            }
        }
    }

    /** Runs the static HEAD injectors of the target with its arguments until one cancels. */
    public static <R> CallbackInfoReturnable<R> callHead(String target, Object... arguments) {
        CallbackInfoReturnable<R> callback = new CallbackInfoReturnable<>(target, true);
        Object[] handlerArguments = Arrays.copyOf(arguments, arguments.length + 1);
        handlerArguments[arguments.length] = callback;
        for (Method handler : HEAD.getOrDefault(target, Set.of())) {
            try {
                handler.invoke(null, handlerArguments);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                throw new IllegalStateException(e.getCause());
            }
            if (callback.isCancelled()) {
                break;
            }
        }
        return callback;
    }
}
