// Stand-in for the host (Minecraft, Forge, JEI), written from this mod's calls; not the real game.
package mezz.jei.api.helpers;

public interface IJeiHelpers {
    IGuiHelper getGuiHelper();
}
