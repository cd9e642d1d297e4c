package app.quabetia.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.GameObject;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;

/**
 * Task for teasing an animal near a pitfall trap.
 * Runs only when no animal is interacting with the player yet and the found animal is not inside the trap.
 */
@TaskDesc(name = "Teasing Animal", priority = 10, blocking = true)
public class TeaseAnimalTask extends PitfallTask {
    private static String[] stringConstants;
    private static int[] intConstants;
    public static final int TEASE_ANIMATION;

    static {
        initIntTable();
        initStringTable();
        TEASE_ANIMATION = intConstants[0];
    }

    @Inject
    public TeaseAnimalTask(TrapTracker trapTracker, SquireHunterConfig config) {
        super(trapTracker, config);
    }

    private static void initIntTable() {
        intConstants = new int[5];
        intConstants[0] = 3067;
        intConstants[1] = 4;
        intConstants[2] = 0;
        intConstants[3] = 1;
        intConstants[4] = 2;
    }

    private static void initStringTable() {
        stringConstants = new String[intConstants[3]];
        stringConstants[intConstants[2]] = blowfishDecrypt(
                "",
                "");
    }

    private static boolean intsEqual(int i, int i2) {
        return i == i2;
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }

    private static boolean isNull(Object obj) {
        return obj == null;
    }

    private static boolean isNotNull(Object obj) {
        return obj != null;
    }

    private static String blowfishDecrypt(String ciphertext, String key) {
        try {
            byte[] keyBytes = MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(intConstants[4], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected boolean execute() {
        if (intsEqual(Players.getLocal().getAnimation(), TEASE_ANIMATION)) {
            sleep(intConstants[1]);
            return intConstants[2] != 0;
        }

        TileObject trapTile = findTrapTile();
        if (isNull(trapTile)) {
            return intConstants[2] != 0;
        }

        if (isNotNull(findNpcInteractingWithLocal())) {
            return intConstants[2] != 0;
        }

        NPC npcNotInteracting = findNpcNotInteracting();
        if (isNull(npcNotInteracting)) {
            return intConstants[2] != 0;
        }

        if (isNonZero(((GameObject) trapTile).getWorldArea().contains(npcNotInteracting.getWorldLocation()) ? 1 : 0)) {
            return intConstants[2] != 0;
        }

        npcNotInteracting.interact(stringConstants[intConstants[2]]);
        return intConstants[3] != 0;
    }

}
