/*
 * Lists the dynamite variants with explosion power, a fire flag and a fuse length in ticks;
 * DynamiteEntity stores their ordinals, so reordering constants changes how saved entities load.
 */
package com.lorravan.createchemistry.content.dynamite;

public enum DynamiteType {
    SODIUM(3.0F, true, 80),
    POTASSIUM(5.0F, true, 60),
    LITHIUM(1.5F, false, 100),
    CALCIUM(0.0F, false, 80),  // Smoke bomb, does not explode
    URANIUM(4.0F, true, 100);

    private final float power;
    private final boolean causesFire;
    private final int fuseTime;

    DynamiteType(float power, boolean causesFire, int fuseTime) {
        this.power = power;
        this.causesFire = causesFire;
        this.fuseTime = fuseTime;
    }

    public float getPower() { return power; }
    public boolean causesFire() { return causesFire; }
    public int getFuseTime() { return fuseTime; }
}
