/*
 * Declares the mod's particle types in a deferred register under the createchemistry namespace.
 * register must attach PARTICLES to an event bus before GAS can resolve to its type.
 */
package com.lorravan.createchemistry.registry;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Particle types; GasParticle.Provider draws the gas particle on the client.
 */
public class CCParticles {
    public static final DeferredRegister<ParticleType<?>> PARTICLES =
            DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "createchemistry");

    /**
     * Registered under the id gas, so the full id is createchemistry:gas, the same string the
     * client test expects from the particle's sprite.
     */
    public static final RegistryObject<SimpleParticleType> GAS = PARTICLES.register("gas",
            () -> new SimpleParticleType(false));

    public static void register(IEventBus bus) {
        PARTICLES.register(bus);
    }
}
