// Stand-in for the host (Minecraft, Forge, JEI), written from this mod's calls; not the real game.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;

/** Blocks in a map, entities in a list; explosions, particles and sounds are recorded. */
public abstract class Level implements BlockGetter {
    public enum ExplosionInteraction { NONE, BLOCK, MOB, TNT }

    public record Particle(ParticleOptions type, double x, double y, double z, int count) {}
    public record Sound(SoundEvent sound, double x, double y, double z, float volume, float pitch) {}

    public static final ResourceKey<Level> OVERWORLD = dimensionKey("overworld");
    public static final ResourceKey<Level> NETHER = dimensionKey("the_nether");

    public final boolean isClientSide;
    public final boolean f_46443_;
    /**
     * Fixed seed 0, so every level draws the same sequence on every run, unlike the game, whose
     * levels use an unseeded source.
     */
    public final RandomSource random = RandomSource.create(0L);
    public final RandomSource f_46441_ = random;

    protected final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final Map<BlockPos, CompoundTag> savedBlockEntities = new HashMap<>();
    protected final List<Entity> entities = new CopyOnWriteArrayList<>();
    public final List<Explosion> explosions = new CopyOnWriteArrayList<>();
    public final List<Particle> particles = new CopyOnWriteArrayList<>();
    public final List<Sound> sounds = new CopyOnWriteArrayList<>();
    private final DamageSources damageSources = new DamageSources();
    private final WorldBorder worldBorder = new WorldBorder();
    protected long gameTime;
    private boolean raining;
    private boolean thundering;

    private final ResourceKey<Level> dimension;

    protected Level(boolean clientSide) { this(clientSide, OVERWORLD); }

    protected Level(boolean clientSide, ResourceKey<Level> dimension) {
        this.isClientSide = clientSide;
        this.f_46443_ = clientSide;
        this.dimension = dimension;
    }

    private static ResourceKey<Level> dimensionKey(String name) {
        return ResourceKey.m_135785_(ResourceKey.<Level>createRegistryKey(new ResourceLocation("minecraft", "dimension")), new ResourceLocation("minecraft", name));
    }

    public ResourceKey<Level> m_46472_() { return dimension; }

    // ---- time and weather ----
    public long m_46467_() { return gameTime; }
    public long getGameTime() { return m_46467_(); }
    public void setGameTime(long time) { gameTime = time; }
    public boolean m_46471_() { return raining; }
    public boolean m_46470_() { return thundering; }
    public void setRaining(boolean raining) { this.raining = raining; }
    public void setThundering(boolean thundering) { this.thundering = thundering; }
    /**
     * Any stored non-air block higher in the same column blocks the sky, glass and leaves
     * included, unlike the game, which goes by sky light.
     */
    public boolean m_45527_(BlockPos pos) {
        for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet()) {
            BlockPos p = e.getKey();
            if (p.getX() == pos.getX() && p.getZ() == pos.getZ() && p.getY() > pos.getY()) return false;
        }
        return true;
    }
    /**
     * Biome and height are ignored, so cold biomes count as raining too, unlike the game, which
     * checks both.
     */
    public boolean m_46758_(BlockPos pos) { return m_46471_() && m_45527_(pos); }
    public WorldBorder getWorldBorder() { return worldBorder; }
    public DamageSources damageSources() { return damageSources; }
    public MinecraftServer m_7654_() { return null; }
    public MinecraftServer getServer() { return m_7654_(); }

    // ---- blocks ----
    @Override public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.m_49966_()); }
    public BlockState getBlockState(BlockPos pos) { return m_8055_(pos); }
    @Override public FluidState m_6425_(BlockPos pos) { return m_8055_(pos).getFluidState(); }
    public FluidState getFluidState(BlockPos pos) { return m_6425_(pos); }
    @Override public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }
    public BlockEntity getBlockEntity(BlockPos pos) { return m_7702_(pos); }
    /**
     * Every position counts as loaded here, unlike the game, which checks whether the chunk is
     * loaded.
     */
    public boolean m_46749_(BlockPos pos) { return true; }

    /**
     * There is no build-height check and the old block's removal hook is never called, unlike the
     * game; with bit 1 set, only the six neighbours are told of the change.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        pos = pos.m_7949_();
        BlockState old = m_8055_(pos);
        if (old.equals(state)) return false;
        if (state.m_60795_()) blocks.remove(pos); else blocks.put(pos, state);
        if (old.m_60734_() != state.m_60734_()) {
            BlockEntity oldBe = blockEntities.remove(pos);
            savedBlockEntities.remove(pos);
            if (oldBe != null) oldBe.invalidateCaps();
            if (state.m_60734_() instanceof EntityBlock entityBlock) {
                BlockEntity be = entityBlock.m_142194_(pos, state);
                if (be != null) {
                    be.setLevel(this);
                    blockEntities.put(pos, be);
                }
            }
        }
        state.m_60734_().m_6807_(state, this, pos, old, false);
        if ((flags & 1) != 0) {
            for (Direction d : Direction.values()) {
                BlockPos n = pos.m_121945_(d);
                BlockState ns = m_8055_(n);
                ns.m_60734_().m_6861_(ns, this, n, state.m_60734_(), pos, false);
            }
        }
        return true;
    }
    public boolean setBlock(BlockPos pos, BlockState state, int flags) { return m_7731_(pos, state, flags); }

    /** Unloads and loads the block entities as a chunk does: each is written only when marked changed since it was loaded. */
    public void reloadBlockEntities() {
        for (Map.Entry<BlockPos, BlockEntity> e : blockEntities.entrySet()) {
            BlockPos pos = e.getKey();
            if (e.getValue().isChanged()) savedBlockEntities.put(pos, e.getValue().saveWithoutMetadata());
            e.getValue().invalidateCaps();
            BlockEntity loaded = ((EntityBlock) m_8055_(pos).m_60734_()).m_142194_(pos, m_8055_(pos));
            loaded.setLevel(this);
            if (savedBlockEntities.containsKey(pos)) loaded.m_142466_(savedBlockEntities.get(pos));
            e.setValue(loaded);
        }
    }
    /**
     * Always leaves air, unlike the game, which leaves the fluid that was in the block (a
     * waterlogged block becomes water).
     */
    public boolean m_7471_(BlockPos pos, boolean moving) { return m_7731_(pos, Blocks.AIR.m_49966_(), 3); }
    /**
     * The drop flag is ignored, so nothing drops and there is no break effect, unlike the game.
     */
    public boolean m_46961_(BlockPos pos, boolean drop) { return m_7471_(pos, false); }

    /** Schedules a block tick; only the server level runs them. */
    public void m_186460_(BlockPos pos, Block block, int delay) {}

    // ---- redstone ----
    public int m_277185_(BlockPos pos, Direction direction) { return m_8055_(pos).getSignal(this, pos, direction); }
    public boolean m_276867_(BlockPos pos) {
        for (Direction d : Direction.values()) {
            if (m_277185_(pos.m_121945_(d), d) > 0) return true;
        }
        return false;
    }

    // ---- entities ----
    public boolean m_7967_(Entity entity) {
        entities.add(entity);
        return true;
    }
    public boolean addFreshEntity(Entity entity) { return m_7967_(entity); }
    public List<Entity> getAllEntities() { return new ArrayList<>(entities); }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        List<T> result = new ArrayList<>();
        for (Entity e : entities) {
            if (!e.m_213877_() && type.isInstance(e) && e.getBoundingBox().intersects(box)) result.add(type.cast(e));
        }
        return result;
    }
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) { return m_45976_(type, box); }
    public List<Entity> m_45933_(Entity except, AABB box) {
        List<Entity> result = new ArrayList<>();
        for (Entity e : entities) {
            if (e != except && !e.m_213877_() && e.getBoundingBox().intersects(box)) result.add(e);
        }
        return result;
    }
    public List<Entity> getEntities(Entity except, AABB box) { return m_45933_(except, box); }
    public List<Player> m_6907_() {
        List<Player> result = new ArrayList<>();
        for (Entity e : entities) if (e instanceof Player p && !p.m_213877_()) result.add(p);
        return result;
    }
    public List<Player> players() { return m_6907_(); }
    public Entity m_8791_(UUID id) {
        for (Entity e : entities) if (!e.m_213877_() && e.m_20148_().equals(id)) return e;
        return null;
    }

    // ---- explosions ----
    public Explosion m_254849_(Entity source, double x, double y, double z, float power, ExplosionInteraction interaction) {
        return m_255391_(source, x, y, z, power, false, interaction);
    }
    public Explosion explode(Entity source, double x, double y, double z, float power, ExplosionInteraction interaction) {
        return m_254849_(source, x, y, z, power, interaction);
    }
    /**
     * Every non-air, non-liquid block within the radius is removed, whatever its blast resistance;
     * no entity is hurt, nothing drops, no fire is set, and BLOCK and TNT act the same, unlike the
     * game.
     */
    public Explosion m_255391_(Entity source, double x, double y, double z, float power, boolean fire, ExplosionInteraction interaction) {
        Explosion explosion = new Explosion(source, x, y, z, power, fire, interaction);
        explosions.add(explosion);
        // MOB never breaks blocks here, unlike the game, where the mobGriefing rule decides.
        if (isClientSide || interaction == ExplosionInteraction.NONE || interaction == ExplosionInteraction.MOB) return explosion;
        int r = (int) Math.ceil(power);
        BlockPos center = BlockPos.m_274561_(x, y, z);
        List<BlockPos> hit = new ArrayList<>();
        for (int dx = -r; dx <= r; dx++) for (int dy = -r; dy <= r; dy++) for (int dz = -r; dz <= r; dz++) {
            BlockPos p = center.m_7918_(dx, dy, dz);
            double ddx = p.getX() + 0.5 - x, ddy = p.getY() + 0.5 - y, ddz = p.getZ() + 0.5 - z;
            BlockState s = m_8055_(p);
            if (ddx * ddx + ddy * ddy + ddz * ddz <= power * power && !s.m_60795_() && !(s.m_60734_() instanceof LiquidBlock)) hit.add(p);
        }
        for (BlockPos p : hit) {
            Block block = m_8055_(p).m_60734_();
            m_7731_(p, Blocks.AIR.m_49966_(), 3);
            block.m_7592_(this, p, explosion);
        }
        return explosion;
    }

    // ---- particles and sounds ----
    public void m_7106_(ParticleOptions type, double x, double y, double z, double dx, double dy, double dz) {
        // Recorded on either side, unlike the game, where only the client level shows particles.
        particles.add(new Particle(type, x, y, z, 1));
    }
    /**
     * The given player is still recorded, unlike the game's server level, which plays the sound to
     * everyone but that player.
     */
    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(player, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
    }
    public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_5594_(player, pos, sound, source, volume, pitch);
    }
    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new Sound(sound, x, y, z, volume, pitch));
    }

    /** How many particles of one type were recorded. */
    public int particleCount(ParticleOptions type) {
        return particles.stream().filter(p -> p.type() == type).mapToInt(Particle::count).sum();
    }
}
