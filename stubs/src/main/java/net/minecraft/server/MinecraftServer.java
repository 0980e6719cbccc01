// Stand-in for the host (Minecraft, Forge, JEI), written from this mod's calls; not the real game.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

/** An integrated server with its levels; the thread that calls tick() is the server thread. */
public class MinecraftServer {
    private final List<ServerLevel> levels = new ArrayList<>();
    private final ConcurrentLinkedQueue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private int tickCount;

    public MinecraftServer() {
        levels.add(new ServerLevel(this, Level.OVERWORLD));
        levels.add(new ServerLevel(this, Level.NETHER));
        ServerLifecycleHooks.setCurrentServer(this);
    }

    public ServerLevel overworld() { return levels.get(0); }
    public ServerLevel nether() { return levels.get(1); }
    public Iterable<ServerLevel> m_129785_() { return levels; }
    public int m_129921_() { return tickCount; }

    /**
     * Tasks always wait here until the end of tick(), even when queued from the server thread,
     * where the game runs them at once.
     */
    public void execute(Runnable task) { tasks.add(task); }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        for (ServerLevel level : levels) level.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
        tickCount++;
        Runnable task;
        while ((task = tasks.poll()) != null) task.run();
    }

    public void stop() { ServerLifecycleHooks.setCurrentServer(null); }
}
