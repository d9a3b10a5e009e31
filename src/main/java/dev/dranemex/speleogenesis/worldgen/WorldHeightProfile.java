/*
 * A named vertical world layout (lowest Y and height) checked against the engine's limits when
 * built. applyTo produces copies of a dimension type or of noise settings carrying that range. The
 * noise-settings variant rebuilds the generation shape and throws if the result differs from the
 * request. Three presets are declared, and ACTIVE selects STANDARD.
 */
package dev.dranemex.speleogenesis.worldgen;

import net.minecraft.class_2874;
import net.minecraft.class_2960;
import net.minecraft.class_5284;
import net.minecraft.class_5309;

/**
 * Именованная высотная раскладка мира.
 */
public record WorldHeightProfile(String name, int minY, int height) {

    /** Нижняя граница мира движка. */
    public static final int ENGINE_MIN_Y = -2032;
    /** Верхняя граница мира движка. */
    public static final int ENGINE_MAX_Y = 2031;
    /** Предельная высота столба. */
    public static final int ENGINE_MAX_COLUMN_HEIGHT = 4064;
    /** Вертикальный размер ячейки шумогенератора ({@code size_vertical}). */
    public static final int CELL_VERTICAL_SIZE = 2;

    /**
     * STANDARD spans Y -512..511 in 64 sections, DEEP -768..511 in 80, ABYSS -1024..1023 in 128.
     */
    public static final WorldHeightProfile STANDARD = new WorldHeightProfile("standard", -512, 1024);
    public static final WorldHeightProfile DEEP = new WorldHeightProfile("deep", -768, 1280);
    public static final WorldHeightProfile ABYSS = new WorldHeightProfile("abyss", -1024, 2048);

    /** Активный профиль. */
    public static final WorldHeightProfile ACTIVE = STANDARD;

    /**
     * Java's remainder keeps the sign, so -520 % 16 is -8 and is still rejected.
     */
    public WorldHeightProfile {
        if (minY % 16 != 0) {
            throw new IllegalArgumentException("min_y должен быть кратен 16, получено " + minY);
        }
        if (height % 16 != 0) {
            throw new IllegalArgumentException("height должен быть кратен 16, получено " + height);
        }
        if (height < 16 || height > ENGINE_MAX_COLUMN_HEIGHT) {
            throw new IllegalArgumentException(
                    "height вне [16, " + ENGINE_MAX_COLUMN_HEIGHT + "], получено " + height);
        }
        if (minY < ENGINE_MIN_Y) {
            throw new IllegalArgumentException(
                    "min_y ниже предела движка " + ENGINE_MIN_Y + ", получено " + minY);
        }
        // The top bound is exclusive at 2032, so -2032 with height 4064 still passes.
        if (minY + height > ENGINE_MAX_Y + 1) {
            throw new IllegalArgumentException(
                    "min_y + height превышает предел движка " + (ENGINE_MAX_Y + 1) + ", получено " + (minY + height));
        }
    }

    /** Наивысшая координата блока. */
    public int maxY() {
        return minY + height - 1;
    }

    public int sectionCount() {
        return height / 16;
    }

    /**
     * Копия типа измерения с вертикальным диапазоном профиля.
     */
    public class_2874 applyTo(class_2874 vanilla) {
        // The profile's height fills two consecutive slots; every other argument comes from the
        // vanilla type.
        return new class_2874(
                vanilla.comp_641(), vanilla.comp_642(),
                vanilla.comp_643(), vanilla.comp_644(), vanilla.comp_645(), vanilla.comp_646(),
                vanilla.comp_648(), vanilla.comp_649(),
                minY, height, height,
                vanilla.comp_654(), vanilla.comp_655(), vanilla.comp_656(),
                vanilla.comp_847());
    }

    /**
     * Копия настроек шума с формой генерации под профиль; бросает исключение,
     * если движок урезал запрошенный диапазон.
     */
    public class_5284 applyTo(class_5284 vanilla, class_2960 debugId) {
        class_5309 vanillaShape = vanilla.comp_474();
        // высота ячейки в блоках: size_vertical × 4
        int cellHeight = CELL_VERTICAL_SIZE * 4;
        if (height % cellHeight != 0) {
            throw new IllegalArgumentException("height " + height
                    + " не делится нацело на высоту ячейки "
                    + cellHeight + " (size_vertical=2) у " + debugId);
        }
        // Keeps the vanilla shape's other size value and forces the vertical cell size to 2, that
        // is, 8-block cells (1024 / 8 = 128 for STANDARD).
        class_5309 shape = class_5309.method_32994(minY, height, vanillaShape.comp_178(), CELL_VERTICAL_SIZE);
        // A shape that matches the request exactly replaces only the shape in a settings copy; any
        // other result ends in the exception below.
        if (shape.comp_173() == minY && shape.comp_174() == height) {
            return new class_5284(shape, vanilla.comp_475(), vanilla.comp_476(), vanilla.comp_477(),
                    vanilla.comp_478(), vanilla.comp_538(), vanilla.comp_479(), vanilla.comp_480(),
                    vanilla.comp_481(), vanilla.comp_482(), vanilla.comp_483());
        }
        throw new IllegalStateException("GenerationShapeConfig.create обрезал диапазон: запрошено ("
                + minY + ", " + height + "), получено (" + shape.comp_173()
                + ", " + shape.comp_174() + ")");
    }

    /**
     * STANDARD prints as "standard [-512 .. 511], height=1024, секций=64".
     */
    @Override
    public String toString() {
        return name + " [" + minY + " .. " + maxY() + "], height=" + height
                + ", секций=" + sectionCount();
    }
}
