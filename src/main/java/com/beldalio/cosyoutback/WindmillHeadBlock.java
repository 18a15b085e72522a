/*
 * The windmill head: faces back toward the player who placed it, keeps a WindmillBlockEntity for
 * the fan the renderer spins, and creaks now and then on its random ticks.
 */
package com.beldalio.cosyoutback;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;

import org.jspecify.annotations.Nullable;

/**
 * The head of a windmill, carrying the fan.
 */
public class WindmillHeadBlock extends HorizontalDirectionalBlock implements EntityBlock {

    /**
     * A head built with no placement context, such as one set directly into the level, faces
     * north.
     */
    public WindmillHeadBlock(BlockBehaviour.Properties props) {
        super(props);
        registerDefaultState(stateDefinition.any().setValue(FACING, Direction.NORTH));
    }

    /**
     * The codec rebuilds the block from its properties alone, since the constructor takes nothing
     * else.
     */
    @Override
    protected MapCodec<WindmillHeadBlock> codec() {
        return simpleCodec(WindmillHeadBlock::new);
    }

    /**
     * FACING has to be registered here, or setting it in the constructor's default state throws
     * IllegalArgumentException.
     */
    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext ctx) {
        // A player looking north places a head facing south, so the fan faces back toward them.
        return defaultBlockState().setValue(FACING, ctx.getHorizontalDirection().getOpposite());
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Every placed head gets its own block entity, holding state for that fan only.
        return new WindmillBlockEntity(pos, state);
    }

    /**
     * Runs only if the block's properties turn random ticking on, so whether it creaks depends on
     * how it is registered.
     */
    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // With a null player every player in range hears it; pitch is 0.8 plus up to 0.4, so it
        // ranges from 0.8 up to but not including 1.2, at half volume.
        level.playSound(null, pos, CosyOutback.WINDMILL_CREAK, SoundSource.BLOCKS,
                0.5f, 0.8f + random.nextFloat() * 0.4f);
    }
}
