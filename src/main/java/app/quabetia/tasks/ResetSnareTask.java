/*
 * Resets a bird trap. When any tracked trap is in the EMPTY state, it clicks the nearest object
 * with one configured id, using the single decrypted action text. execute reads the trap map
 * shared through the context and will not act while there are no traps or while the player is
 * animating or moving. It returns true only after an interaction is sent. The annotation gives it
 * priority 15 and blocking = true, unlike the other snare tasks here, which have priority 1.
 */
package app.quabetia.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;

@TaskDesc(name = "Resetting bird snare", priority = 15, blocking = true)
public class ResetSnareTask extends TrapTask {

    static {
        ResetSnareTask.initInts();
        ResetSnareTask.initStrings();

    }

    @Inject
    public ResetSnareTask(TrapTracker trapTracker, SquireHunterConfig config) {
        super(trapTracker, config, TrapType.BIRDS);
    }

    @Override
    public boolean execute() {
        Map<WorldPoint, Trap> traps = this.getContext().getTrapsByPoint();

        // All three conditions must hold before it acts: traps exist, the player is not animating,
        // and the player is not moving; otherwise the else branch returns false.
        if (ResetSnareTask.isFalse(traps.isEmpty() ? 1 : 0) && ResetSnareTask.isFalse(Players.getLocal().isAnimating() ? 1 : 0) && !ResetSnareTask.isTrue(Players.getLocal().isMoving() ? 1 : 0)) {
            // Only whether an empty trap exists matters; the object to click is found by id and
            // distance, not by that trap's point.
            Trap trap = null;
            Iterator<WorldPoint> it = traps.keySet().iterator();

            // Keeps the last tracked trap that is empty
            while (ResetSnareTask.isTrue(it.hasNext() ? 1 : 0)) {
                WorldPoint point = it.next();

                Trap checked = traps.get(point);
                if (ResetSnareTask.isSame(checked.getState(), TrapState.EMPTY)) {
                    trap = checked;
                }
                if (-(0x5a ^ 0x5e) >= 0) {
                    return ((0xe9 ^ 0xbb) & ~(6 ^ 0x54)) != 0;
                }
            }

            if (ResetSnareTask.isNull(trap)) {
                return ResetSnareTask.resetInts[0] != 0;
            } else {
                // resetInts[1] is 1 and resetInts[0] is 0, so this is a one-id array holding
                // resetInts[2].
                int[] array = new int[ResetSnareTask.resetInts[1]];
                array[ResetSnareTask.resetInts[0]] = ResetSnareTask.resetInts[2];
                TileObject bird = TileObjects.getNearest(array);

                // No such object nearby, so return false.
                if (ResetSnareTask.isNull(bird)) {
                    return ResetSnareTask.resetInts[0] != 0;
                } else {
                    bird.interact(ResetSnareTask.resetStrings[ResetSnareTask.resetInts[0]]);
                    return ResetSnareTask.resetInts[1] != 0;
                }
            }
        } else {
            return ResetSnareTask.resetInts[0] != 0;
        }
    }

    private static boolean isFalse(int in) {
        return in == 0;
    }

    private static boolean isNull(Object obj) {
        return obj == null;
    }

    private static boolean isTrue(int in) {
        return in != 0;
    }

    private static boolean isSame(Object leftObj, Object rightObj) {
        return leftObj == rightObj;
    }

    private static String[] resetStrings;
    private static int[] resetInts;

    private static void initInts() {
        ResetSnareTask.resetInts = new int[5];
        // 0xA1 ^ 0x92 and 0x29 ^ 0x1A are both 0x33, so this is 0x33 & ~0x33, which is 0.
        ResetSnareTask.resetInts[0] = (0xA1 ^ 0x92) & ~(0x29 ^ 0x1A);
        ResetSnareTask.resetInts[1] = " ".length();
        ResetSnareTask.resetInts[2] = -(~0x2C88 & 0x7F9C) & (~0x800 & 0x7F93);
        // Entry 3 is 8, the DES key length, and entry 4 is 2, the value of Cipher.DECRYPT_MODE,
        // both used by desDecrypt.
        ResetSnareTask.resetInts[3] = 0xA2 ^ 0xAA;
        ResetSnareTask.resetInts[4] = "  ".length();
    }

    private static void initStrings() {
        // Sized by resetInts[1], which is 1, so there is a single slot at index 0.
        ResetSnareTask.resetStrings = new String[ResetSnareTask.resetInts[1]];
        ResetSnareTask.resetStrings[ResetSnareTask.resetInts[0]] = ResetSnareTask.desDecrypt("", "");
    }

    // Decrypts Base64 DES ciphertext with a key derived from the digest of the second argument
    private static String desDecrypt(String encoded, String key) {
        try {
            // The digest is cut or padded to the 8 bytes a DES key needs.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), ResetSnareTask.resetInts[3]), "DES");
            Cipher cipher = Cipher.getInstance("DES");

            cipher.init(ResetSnareTask.resetInts[4], keySpec);

            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);

        } catch (Exception e) {
            // A failure is printed, and null is returned for the action slot.
            e.printStackTrace();
        }

        return null;
    }
}
