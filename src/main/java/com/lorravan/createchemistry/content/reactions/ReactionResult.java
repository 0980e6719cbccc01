package com.lorravan.createchemistry.content.reactions;

/**
 * Names the effect a reaction produces; NONE means nothing happens.
 */
public enum ReactionResult {
    EXPLOSION,              // Standard explosion
    ELEPHANT_TOOTHPASTE,    // Tall foam column
    GAS_RELEASE,            // Gas cloud
    FIRE,                   // Fire start
    ACID_SPLASH,            // Corrosion
    NONE                    // No reaction
}
