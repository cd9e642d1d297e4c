package app.quabetia.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.util.Iterator;
import java.util.Map;

import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Walking to net trap that is changing", priority = -1)
public class WalkToChangingNetTrapTask extends TrapTask
{
    @Inject
    public WalkToChangingNetTrapTask(TrapTracker trapTracker, SquireHunterConfig config)
    {
        super(trapTracker, config, TrapType.SALLIES);
    }

    @Override
    public boolean execute()
    {
        final Map<WorldPoint, Trap> traps = getContext().getTrapsByPoint();
        if (isNonZero(traps.isEmpty() ? 1 : 0)) return ((7 + 113 - 35 + 16 ^ 33 + 92 - 110 + 92) & (0xE ^ 0x2D ^ (0x10 ^ 0x4C) ^ -" ".length())) != 0;
        if (isZero(Movement.shouldWalk() ? 1 : 0)) return ((7 + 113 - 35 + 16 ^ 33 + 92 - 110 + 92) & (0xE ^ 0x2D ^ (0x10 ^ 0x4C) ^ -" ".length())) != 0;
        Trap trap = null;
        final Iterator<WorldPoint> iterator = traps.keySet().iterator();
        // The last trap in transition is chosen; any full trap cancels the walk
        while (isNonZero(iterator.hasNext() ? 1 : 0)) {
            final Trap checked = traps.get(iterator.next());
            if (isSame(checked.getState(), TrapState.TRANSITION)) {
                trap = checked;
            }
            else {
                if (isSame(checked.getState(), TrapState.FULL)) return ((" ".length() ^ 0x8 ^ 0x2 ^ 0x25 ^ 0x20) & (0x2C ^ 0x1E) & (0x2D ^ 0x19 ^ (0x82 ^ 0x8E) ^ -" ".length()) & (0x32 ^ 0x22 ^ (0x84 ^ 0x9E) ^ -" ".length()) & "  ".length()) != 0;
            }
        }
        if (isNull(trap)) return ((" ".length() ^ 0x8 ^ 0x2 ^ 0x25 ^ 0x20) & (0x2C ^ 0x1E) & (0x2D ^ 0x19 ^ (0x82 ^ 0x8E) ^ -" ".length()) & (0x32 ^ 0x22 ^ (0x84 ^ 0x9E) ^ -" ".length()) & "  ".length()) != 0;
        final TileObject tileObject = TileObjects.getNearest(trap.getLocation(), object -> object.getName().toLowerCase().contains(strings[0]));
        if (isNull(tileObject)) return ((" ".length() ^ 0x8 ^ 0x2 ^ 0x25 ^ 0x20) & (0x2C ^ 0x1E) & (0x2D ^ 0x19 ^ (0x82 ^ 0x8E) ^ -" ".length()) & (0x32 ^ 0x22 ^ (0x84 ^ 0x9E) ^ -" ".length()) & "  ".length()) != 0;
        final LocalPoint localLocation = tileObject.getLocalLocation();
        Movement.setDestination(localLocation.getSceneX(), localLocation.getSceneY());
        return true;
    }

    private static String decryptBlowfish(String ciphertext, String keyText) {
        try
        {
            final javax.crypto.spec.SecretKeySpec secretKey = new javax.crypto.spec.SecretKeySpec(java.security.MessageDigest.getInstance("MD5").digest(keyText.getBytes(java.nio.charset.StandardCharsets.UTF_8)), "Blowfish");
            final javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("Blowfish");
            cipher.init("  ".length(), secretKey);
            return new String(cipher.doFinal(java.util.Base64.getDecoder().decode(ciphertext.getBytes(java.nio.charset.StandardCharsets.UTF_8))), java.nio.charset.StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static int[] intConstants;
    private static String[] strings;

    private static boolean isNull(final Object o) {
        return o == null;
    }

    private static boolean isSame(final Object o, final Object o2) {
        return o == o2;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    static {
        initIntConstants();
        initStrings();
    }

    private static void initIntConstants() {
        intConstants = new int[3];
        WalkToChangingNetTrapTask.intConstants[0] = (0x83 ^ 0x94 ^ 12 ^ 27) & (0xAD ^ 0xB8 ^ (0x30 ^ 0x1E) ^ -" ".length());
        WalkToChangingNetTrapTask.intConstants[1] = " ".length();
        WalkToChangingNetTrapTask.intConstants[2] = "  ".length();
    }

    private static void initStrings() {
        strings = new String[WalkToChangingNetTrapTask.intConstants[1]];
        WalkToChangingNetTrapTask.strings[WalkToChangingNetTrapTask.intConstants[0]] = decryptBlowfish("Kiru/o35tEQ=", "ecYvs");
    }
}
