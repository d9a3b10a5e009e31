// Stand-in for Minecraft's Block (intermediary class_2248): an id and its default state.
package net.minecraft;

/**
 * Блок.
 */
public record class_2248(class_2960 id) {

    public class_2680 method_9564() {
        return new class_2680(this);
    }
}
