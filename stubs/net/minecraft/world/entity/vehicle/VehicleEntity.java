// Stand-in of the game: a vehicle that wobbles when hit and breaks into its item when hit hard enough (host stub).
package net.minecraft.world.entity.vehicle;

import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class VehicleEntity extends Entity {
    private int hurtTime;
    private int hurtDir = 1;
    private float damage;

    protected VehicleEntity(EntityType<?> type, Level level) { super(type, level); }

    @Override protected void defineSynchedData(SynchedEntityData.Builder data) {}

    public int getHurtTime() { return hurtTime; }
    public void setHurtTime(int time) { hurtTime = time; }
    public int getHurtDir() { return hurtDir; }
    public void setHurtDir(int dir) { hurtDir = dir; }
    public float getDamage() { return damage; }
    public void setDamage(float damage) { this.damage = damage; }

    protected abstract Item getDropItem();

    /** Each hit wobbles the vehicle and adds ten times the amount; past 40 it breaks and drops its item. */
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (isRemoved()) return true;
        setHurtDir(-getHurtDir());
        setHurtTime(10);
        setDamage(getDamage() + amount * 10.0f);
        if (getDamage() > 40.0f) {
            spawnAtLocation(level, new ItemStack(getDropItem()));
            kill(level);
        }
        return true;
    }
}
