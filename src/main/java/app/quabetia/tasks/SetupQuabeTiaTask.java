package app.quabetia.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Item;
import net.runelite.api.ItemID;
import net.runelite.api.Player;
import net.runelite.api.Tile;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.scene.Tiles;

@TaskDesc(name = "Setup Bird Snare", priority = 20, blocking = true)
public class SetupQuabeTiaTask extends TrapTask
{
    private static int[] constants;
    private static String[] actions;

    private final QuabeTiaLocation birdLocation;
    private long lastActionTick;

    @Inject
    public SetupQuabeTiaTask(final TrapTracker trapTracker, final SquireHunterConfig config)
    {
        super(trapTracker, config, TrapType.BIRDS);
        this.birdLocation = this.getConfig().birdLocation();
        this.lastActionTick = 0L;
    }

    @Override
    public boolean execute()
    {
        if (!this.getContext().needsMoreTraps())
        {
            return false;
        }
        final Player player = Players.getLocal();
        // Still waiting for the previous action: keep walking towards the snare area
        if (compareLong(this.lastActionTick + 2L, this.getContext().getTickCount().get()) > 0)
        {
            if (!Movement.shouldWalk())
            {
                return false;
            }
            Movement.walkTo(this.birdLocation.getWorldPoint());
            return true;
        }
        else
        {
            final WorldPoint trapTile = this.getContext().findFreeTileNear(this.birdLocation);
            if (isNull(trapTile))
            {
                return false;
            }
            if (isNonZero(player.isAnimating() ? 1 : 0) && isLess(player.getAnimationFrame(), 10))
            {
                return false;
            }
            final Tile tile = Tiles.getAt(trapTile);
            if (isNotNull(tile) && isNotNull(tile.getGroundItems()))
            {
                final List<TileItem> snaresOnTile = tile.getGroundItems().stream().filter(tileItem -> isEqual(tileItem.getId(), ItemID.BIRD_SNARE)).collect(Collectors.toList());
                if (isZero(snaresOnTile.isEmpty() ? 1 : 0))
                {
                    snaresOnTile.get(0).interact(SetupQuabeTiaTask.actions[0]);
                    this.lastActionTick = this.getContext().getTickCount().get() - player.distanceTo(trapTile) / 2;
                    return true;
                }
            }
            if (isZero(player.getWorldLocation().equals(trapTile) ? 1 : 0))
            {
                Movement.walkTo(trapTile);
                return true;
            }
            final Item snare = Inventory.getFirst(new int[] { ItemID.BIRD_SNARE });
            if (isNull(snare))
            {
                return false;
            }
            snare.interact(SetupQuabeTiaTask.actions[1]);
            this.lastActionTick = this.getContext().getTickCount().get();
            return true;
        }
    }

    private static int compareLong(final long n, final long n2) {
        return (n < n2) ? -1 : ((n == n2) ? 0 : 1);
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static boolean isEqual(final int n, final int n2) {
        return n == n2;
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    private static boolean isLess(final int n, final int n2) {
        return n < n2;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    static {
        initConstants();
        initActions();
    }

    private static void initConstants() {
        (constants = new int[6])[0] = 0;
        SetupQuabeTiaTask.constants[1] = 1;
        SetupQuabeTiaTask.constants[2] = 10;
        SetupQuabeTiaTask.constants[3] = 2;
        SetupQuabeTiaTask.constants[4] = 10006;
        SetupQuabeTiaTask.constants[5] = 8;
    }

    private static void initActions() {
        (actions = new String[2])[0] = desDecrypt("JdD0zD1F+mA=", "lfILG");
        SetupQuabeTiaTask.actions[1] = xorDecrypt("CCo4", "DKASS");
    }

    private static String desDecrypt(String encoded, final String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), SetupQuabeTiaTask.constants[5]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(SetupQuabeTiaTask.constants[3], secretKeySpec);
            encoded = new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            encoded = null;
        }
        return encoded;
    }

    private static String xorDecrypt(String encoded, final String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = SetupQuabeTiaTask.constants[0];
        final char[] chars = encoded.toCharArray();
        for (int length = chars.length, j = SetupQuabeTiaTask.constants[0]; isLess(j, length); ++j) {
            final char c = chars[j];
            sb.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            final int n2 = 0;
            ++keyIndex;
            if (n2 >= length) {
                return null;
            }
        }
        return String.valueOf(sb);
    }
}
