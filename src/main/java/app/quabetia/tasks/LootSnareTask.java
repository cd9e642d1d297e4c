/*
 * Picks up ground items with one configured id that lie within 3 tiles of the local player.
 * execute queries the surrounding tiles, waits while the player is animating, and otherwise
 * interacts with the first item found, using the single action text decrypted at class load. It
 * returns true only when it sends an interaction; a null or empty list, or an animating player,
 * gives false.
 */
package app.quabetia.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;

@TaskDesc(name = "Looting bird snare", priority = 1)
public class LootSnareTask extends TrapTask {

    static {
        LootSnareTask.initInts();
        LootSnareTask.initStrings();

    }

    @Inject
    public LootSnareTask(TrapTracker trapTracker, SquireHunterConfig config) {
        super(trapTracker, config, TrapType.BIRDS);
    }

    @Override
    public boolean execute() {
        WorldPoint localPos = Players.getLocal().getWorldLocation();
        // lootInts[0] is 3 (the length of three spaces), passed as the search radius.
        int radius = LootSnareTask.lootInts[0];

        // A one-element id filter: lootInts[1] is 1 and lootInts[2] is 0, so slot 0 receives the
        // item id lootInts[3].
        int[] array = new int[LootSnareTask.lootInts[1]];

        array[LootSnareTask.lootInts[2]] = LootSnareTask.lootInts[3];

        List<TileItem> snares = TileItems.getSurrounding(localPos, radius, array);

        if (LootSnareTask.isNotNull(snares) && !LootSnareTask.isTrue(snares.isEmpty() ? 1 : 0)) {
            // While the player is animating, return false instead of clicking again.
            if (LootSnareTask.isTrue(Players.getLocal().isAnimating() ? 1 : 0)) {
                return LootSnareTask.lootInts[2] != 0;
            } else {
                // Only the first item in the list's order is clicked on each call; any others are
                // left for later calls.
                snares.stream().findFirst().ifPresent(it -> it.interact(LootSnareTask.lootStrings[LootSnareTask.lootInts[2]]));
                return LootSnareTask.lootInts[1] != 0;
            }
        } else {
            return LootSnareTask.lootInts[2] != 0;
        }
    }

    private static boolean isNotNull(Object obj) {
        return obj != null;
    }

    private static boolean isTrue(int in) {
        return in != 0;
    }

    private static String[] lootStrings;
    private static int[] lootInts;

    private static void initInts() {
        LootSnareTask.lootInts = new int[6];
        LootSnareTask.lootInts[0] = "   ".length();
        LootSnareTask.lootInts[1] = " ".length();
        // Both operands reduce to 6 and ~6, so the entry is 0.
        LootSnareTask.lootInts[2] = (0x3C ^ 0x2B ^ (0x5A ^ 0x4B)) & (0xF9 ^ 0x9C ^ (0xDC ^ 0xBF) ^ -" ".length());
        LootSnareTask.lootInts[3] = ~0x8A9 & 0x2FBF;
        LootSnareTask.lootInts[4] = 0xB0 ^ 0xB8;
        LootSnareTask.lootInts[5] = "  ".length();
    }

    private static void initStrings() {
        LootSnareTask.lootStrings = new String[LootSnareTask.lootInts[1]];
        LootSnareTask.lootStrings[LootSnareTask.lootInts[2]] = LootSnareTask.desDecrypt("", "");
    }

    // Decrypts Base64 DES ciphertext with a key derived from the digest of the second argument
    private static String desDecrypt(String encoded, String key) {
        try {
            // The first 8 bytes (lootInts[4]) of the digest form the DES key.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), LootSnareTask.lootInts[4]), "DES");

            Cipher cipher = Cipher.getInstance("DES");

            // lootInts[5] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(LootSnareTask.lootInts[5], keySpec);

            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // A failure is printed and null is returned, so lootStrings[0] ends up null.
            e.printStackTrace();
        }

        return null;
    }
}
