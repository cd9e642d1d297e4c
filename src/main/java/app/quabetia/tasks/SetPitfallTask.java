package app.quabetia.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;

/**
 * Task for setting up a pitfall trap.
 * This task checks for the required items, finds a suitable location, and places the trap.
 */
@TaskDesc(name = "Setting Pitfall Trap")
public class SetPitfallTask extends TrapTask {
    private static int[] intConstants;
    private static String[] stringConstants;

    static {
        initIntTable();
        initStringTable();
    }

    @Inject
    public SetPitfallTask(TrapTracker trapTracker, SquireHunterConfig config) {
        super(trapTracker, config, TrapType.PITFALL);
    }

    private static void initIntTable() {
        intConstants = new int[6];
        intConstants[0] = 1;
        intConstants[1] = 0;
        intConstants[2] = 1511;
        intConstants[3] = 2;
        intConstants[4] = 3;
        intConstants[5] = 8;
    }

    private static void initStringTable() {
        stringConstants = new String[intConstants[4]];
        stringConstants[intConstants[1]] = desDecrypt(
                "",
                "oducW");
        stringConstants[intConstants[0]] = blowfishDecrypt(
                "",
                "");
        stringConstants[intConstants[3]] = blowfishDecrypt(
                "",
                "");
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }

    private static boolean isNull(Object obj) {
        return obj == null;
    }

    private static String desDecrypt(String ciphertext, String key) {
        try {
            byte[] keyBytes = Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[5]);
            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String blowfishDecrypt(String ciphertext, String key) {
        try {
            byte[] keyBytes = MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(intConstants[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected boolean execute() {
        if (isZero(Inventory.contains(new int[]{intConstants[2]}) ? 1 : 0)) {
            return intConstants[1] != 0;
        }

        TileObject pitfallLocation = TileObjects.getNearest(it -> {
            if (isNonZero(stringConstants[intConstants[0]].equalsIgnoreCase(it.getName()) ? 1 : 0)) {
                return isNonZero(it.hasAction(new String[]{stringConstants[intConstants[3]]}) ? 1 : 0);
            }
            return intConstants[1] != 0;
        });
        if (isNull(pitfallLocation)) {
            return intConstants[1] != 0;
        }

        pitfallLocation.interact(stringConstants[intConstants[1]]);
        return intConstants[0] != 0;
    }

}
