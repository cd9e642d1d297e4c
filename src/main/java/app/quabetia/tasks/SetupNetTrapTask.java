package app.quabetia.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import javax.inject.Inject;

import net.runelite.api.ItemID;
import net.runelite.api.TileObject;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Setting up net trap", priority = 30, blocking = true)
public class SetupNetTrapTask extends TrapTask
{
    @Inject
    public SetupNetTrapTask(TrapTracker trapTracker, SquireHunterConfig config)
    {
        super(trapTracker, config, TrapType.SALLIES);
    }

    @Override
    public boolean execute()
    {
        if (!isNonZero(getContext().canUseNearbyTrap() ? 1 : 0) || isZero(Movement.shouldWalk() ? 1 : 0)) return ((" ".length() ^ 0x8C ^ 0xC4 ^ 0x54 ^ 0x25) & (134 + 95 - 185 + 113 ^ 163 + 35 - 80 + 53) & (2 + 110 - 16 + 68 ^ 69 + 86 - 95 + 86 ^ -" ".length())) != 0;
        if (isZero(Inventory.contains(new int[]{ItemID.SMALL_FISHING_NET}) ? 1 : 0) || isZero(Inventory.contains(new int[]{ItemID.ROPE}) ? 1 : 0)) return ((" ".length() ^ 0x8C ^ 0xC4 ^ 0x54 ^ 0x25) & (134 + 95 - 185 + 113 ^ 163 + 35 - 80 + 53) & (2 + 110 - 16 + 68 ^ 69 + 86 - 95 + 86 ^ -" ".length())) != 0;
        final TileObject object = getContext().getNearestTrapObject();
        if (!isNotNull(object) || isPositive(compareFloats(object.getWorldLocation().distanceToHypotenuse(getContext().getLastPoint()), 12.0f))) return ((" ".length() ^ 0x8C ^ 0xC4 ^ 0x54 ^ 0x25) & (134 + 95 - 185 + 113 ^ 163 + 35 - 80 + 53) & (2 + 110 - 16 + 68 ^ 69 + 86 - 95 + 86 ^ -" ".length())) != 0;
        if (isZero(Movement.isRunEnabled() ? 1 : 0) && isGreater(Movement.getRunEnergy(), 15)) {
            Movement.toggleRun();
        }
        if (isNotNull(Inventory.getFirst(item -> item.hasAction(strings[1])))) {
            getContext().interactWithTrapItems();
        }
        object.interact(strings[0]);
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

    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static boolean isGreater(final int n, final int n2) {
        return n > n2;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static boolean isPositive(final int n) {
        return n > 0;
    }

    static {
        initIntConstants();
        initStrings();
    }

    private static void initIntConstants() {
        intConstants = new int[7];
        SetupNetTrapTask.intConstants[0] = 0;
        SetupNetTrapTask.intConstants[1] = " ".length();
        SetupNetTrapTask.intConstants[2] = 303;
        SetupNetTrapTask.intConstants[3] = 954;
        SetupNetTrapTask.intConstants[4] = 15;
        SetupNetTrapTask.intConstants[5] = "  ".length();
        SetupNetTrapTask.intConstants[6] = 8;
    }

    private static void initStrings() {
        strings = new String[SetupNetTrapTask.intConstants[5]];
        SetupNetTrapTask.strings[SetupNetTrapTask.intConstants[0]] = decryptBlowfish("1n7Ou7QQNQohpBlrF5/jQw==", "TkJFZ");
        SetupNetTrapTask.strings[SetupNetTrapTask.intConstants[1]] = decryptDes("VEGpwcvc/Wg=", "wVuzK");
    }

    private static int compareFloats(final float n, final float n2) {
        return n > n2 ? 1 : n == n2 ? 0 : -1;
    }
}
