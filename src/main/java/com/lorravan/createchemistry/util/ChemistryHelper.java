/*
 * Gives fixed strength values for water reactions of three alkali metals, whether an element needs
 * gloves, and a text reaction formula built from element symbols. All members are static and
 * stateless apart from a lookup table that is filled once when the class loads.
 */
package com.lorravan.createchemistry.util;

import com.lorravan.createchemistry.content.elements.ElementType;

import java.util.HashMap;
import java.util.Map;

/**
 * Вспомогательные методы для работы с химическими данными
 */
public class ChemistryHelper {
    
    /**
     * Получить энергию реакции взрыва для щелочных металлов
     */
    public static float getExplosionPower(ElementType element) {
        // Switching on a null element throws NullPointerException; any element besides the three
        // listed gets 0.0f.
        return switch (element) {
            case SODIUM -> 3.0f;
            case POTASSIUM -> 5.0f;
            case LITHIUM -> 1.5f;
            default -> 0.0f;
        };
    }
    
    /**
     * The keys are reactant strings rather than elements, and the values equal those in
     * getExplosionPower.
     */
    private static final Map<String, Float> REACTION_POWER = new HashMap<>();
    
    static {
        REACTION_POWER.put("Na+H2O", 3.0f);
        REACTION_POWER.put("K+H2O", 5.0f);
        REACTION_POWER.put("Li+H2O", 1.5f);
    }
    
    /**
     * Проверить, требуются ли средства защиты
     */
    public static boolean requiresGloves(ElementType element) {
        // Relies entirely on ElementType.isDangerous, and a null element throws
        // NullPointerException.
        return element.isDangerous();
    }
    
    /**
     * Получить формулу реакции
     */
    public static String getReactionFormula(ElementType... elements) {
        // For symbols "A" and "B" the result is "A + B", and an empty argument list gives "".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < elements.length; i++) {
            sb.append(elements[i].getSymbol());
            // Adding the separator only before the last element avoids a trailing " + ".
            if (i < elements.length - 1) sb.append(" + ");
        }
        return sb.toString();
    }
}
