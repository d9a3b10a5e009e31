// Stand-in for Minecraft's GenerationShapeConfig (intermediary class_5309).
package net.minecraft;

/**
 * Форма генерации: нижняя граница, высота и размеры ячейки.
 */
public record class_5309(int comp_173, int comp_174, int comp_178, int comp_179) {

    public static class_5309 method_32994(int minimumY, int height, int horizontalSize, int verticalSize) {
        return new class_5309(minimumY, height, horizontalSize, verticalSize);
    }
}
