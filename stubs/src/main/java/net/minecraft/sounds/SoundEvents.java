// Stand-in for the host (Minecraft, Forge, JEI), written from this mod's calls; not the real game.
package net.minecraft.sounds;

/** Each name is its own constant. */
public class SoundEvents {
    /**
     * Each sound here is only a named object, not entered in a registry as the game's sound events
     * are.
     */
    public static final SoundEvent FIRE_EXTINGUISH = new SoundEvent("fire_extinguish");
    public static final SoundEvent FLINTANDSTEEL_USE = new SoundEvent("flintandsteel_use");
    public static final SoundEvent GENERIC_EXPLODE = new SoundEvent("generic_explode");
    public static final SoundEvent f_11678_ = new SoundEvent("f_11678_");
    public static final SoundEvent f_11913_ = new SoundEvent("f_11913_");
    public static final SoundEvent f_11914_ = new SoundEvent("f_11914_");
    public static final SoundEvent f_11928_ = new SoundEvent("f_11928_");
    public static final SoundEvent f_11936_ = new SoundEvent("f_11936_");
    public static final SoundEvent f_11937_ = new SoundEvent("f_11937_");
    public static final SoundEvent f_11942_ = new SoundEvent("f_11942_");
    public static final SoundEvent f_12031_ = new SoundEvent("f_12031_");
    public static final SoundEvent f_12089_ = new SoundEvent("f_12089_");
    public static final SoundEvent f_12512_ = new SoundEvent("f_12512_");
    public static final SoundEvent f_12563_ = new SoundEvent("f_12563_");
}
