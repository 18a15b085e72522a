// Stand-in of the game: where a player's aim hits a block (host stub, not Minecraft).
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public record BlockHitResult(Vec3 location, Direction direction, BlockPos blockPos) {
    public static BlockHitResult on(BlockPos pos, Direction face) {
        return new BlockHitResult(Vec3.atBottomCenterOf(pos), face, pos);
    }

    public BlockPos getBlockPos() { return blockPos; }
    public Direction getDirection() { return direction; }
}
