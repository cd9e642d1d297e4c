package app.quabetia.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Dismantling Pitfall Trap", priority = 30, blocking = true)
public class DismantlePitfallTrapTask extends PitfallTask
{
    @Inject
    public DismantlePitfallTrapTask(TrapTracker trapTracker, SquireHunterConfig config)
    {
        super(trapTracker, config);
    }

    @Override
    protected boolean execute()
    {
        if (isZero(Inventory.contains(new int[]{1511}) ? 1 : 0)) return false;
        if (isNotNull(findTileObjectByAction(false))) {
            if (isZero(Inventory.contains(new int[]{1511}) ? 1 : 0)) {
                sleep(4);
                return false;
            }
        }
        final TileObject trap = findTileObjectByAction(true);
        if (isNull(trap)) return false;
        trap.interact(strings[((0xBA ^ 0xAB) & ~(0x6A ^ 0x7B)) ^ (0x6A ^ 0x7B) & ~(0x6A ^ 0x7B)]);
        return true;
    }

    private static String decryptDes(String ciphertext, String keyText) {
        try
        {
            final javax.crypto.spec.SecretKeySpec secretKey = new javax.crypto.spec.SecretKeySpec(java.util.Arrays.copyOf(java.security.MessageDigest.getInstance("MD5").digest(keyText.getBytes(java.nio.charset.StandardCharsets.UTF_8)), 8), "DES");
            final javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("DES");
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(java.util.Base64.getDecoder().decode(ciphertext.getBytes(java.nio.charset.StandardCharsets.UTF_8))), java.nio.charset.StandardCharsets.UTF_8);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return null;
        }
    }

    private static int[] intConstants;
    private static String[] strings;

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    static {
        initIntConstants();
        initStrings();
    }

    private static void initIntConstants() {
        intConstants = new int[6];
        DismantlePitfallTrapTask.intConstants[0] = " ".length();
        DismantlePitfallTrapTask.intConstants[1] = (0xBA ^ 0xAB) & ~(0x6A ^ 0x7B);
        DismantlePitfallTrapTask.intConstants[2] = -(~0x5C4 & 0x77D5) & (~0 & 0x77F7);
        DismantlePitfallTrapTask.intConstants[3] = 4;
        DismantlePitfallTrapTask.intConstants[4] = 8;
        DismantlePitfallTrapTask.intConstants[5] = "  ".length();
    }

    private static void initStrings() {
        strings = new String[DismantlePitfallTrapTask.intConstants[0]];
        DismantlePitfallTrapTask.strings[DismantlePitfallTrapTask.intConstants[1]] = decryptDes("R8/LiS85ugspjpcGwWrjug==", "FVfqz");
    }
}
