/*
 * Clears items from the inventory, one per call. If an item with the first configured id is held,
 * it interacts with that item using the first action text. Otherwise, if an item with the second
 * id is held, it uses the second or the third action text, chosen by the buryBones config flag.
 * Each call sends at most one interaction and returns true when it does, or false when neither
 * item is present. The action texts come from desDecrypt and xorDecode in the static block, and
 * both read dropInts, so initInts must run before initStrings.
 */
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

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Dropping Items", priority = 1)
public class DropItemsTask extends TrapTask {

    static {
        DropItemsTask.initInts();
        DropItemsTask.initStrings();

    }

    @Inject
    public DropItemsTask(TrapTracker trapTracker, SquireHunterConfig config) {
        super(trapTracker, config, TrapType.BIRDS);
    }

    @Override
    protected boolean execute() {
        // Builds a one-element id array: dropInts[0] is 1 and dropInts[1] is 0, so slot 0 receives
        // the first item id, dropInts[2].
        int[] array = new int[DropItemsTask.dropInts[0]];
        array[DropItemsTask.dropInts[1]] = DropItemsTask.dropInts[2];

        if (DropItemsTask.isTrue(Inventory.contains(array) ? 1 : 0)) {
            int[] array2 = new int[DropItemsTask.dropInts[0]];
            array2[DropItemsTask.dropInts[1]] = DropItemsTask.dropInts[2];

            // contains has just matched this same id, so getFirst is expected to find the item
            // here.
            Item first = Inventory.getFirst(array2);
            first.interact(DropItemsTask.dropStrings[DropItemsTask.dropInts[1]]);

            return DropItemsTask.dropInts[0] != 0;
        } else {
            int[] array3 = new int[DropItemsTask.dropInts[0]];
            array3[DropItemsTask.dropInts[1]] = DropItemsTask.dropInts[3];

            if (DropItemsTask.isTrue(Inventory.contains(array3) ? 1 : 0)) {
                // buryBones picks action text 1 when set and action text 2 when not set; in both
                // cases the method then returns true.
                if (DropItemsTask.isTrue(this.getConfig().buryBones() ? 1 : 0)) {
                    int[] array4 = new int[DropItemsTask.dropInts[0]];
                    array4[DropItemsTask.dropInts[1]] = DropItemsTask.dropInts[3];

                    Item bones = Inventory.getFirst(array4);

                    bones.interact(DropItemsTask.dropStrings[DropItemsTask.dropInts[0]]);
                    if (((0x9e ^ 0xbb) & ~(0x86 ^ 0xa3)) < 0) {
                        return ((0x61 ^ 0x5d) & ~(0x83 ^ 0xbf) & ~((0x77 ^ 0x28) & ~(0x16 ^ 0x49))) != 0;
                    }
                } else {
                    int[] array5 = new int[DropItemsTask.dropInts[0]];
                    array5[DropItemsTask.dropInts[1]] = DropItemsTask.dropInts[3];

                    Item bones = Inventory.getFirst(array5);
                    bones.interact(DropItemsTask.dropStrings[DropItemsTask.dropInts[4]]);
                }

                return DropItemsTask.dropInts[0] != 0;
            } else {
                // Neither item id is in the inventory, so the method reports false.
                return DropItemsTask.dropInts[1] != 0;
            }
        }
    }

    private static boolean isLess(int left, int right) {
        return left < right;
    }

    private static boolean isTrue(int in) {
        return in != 0;
    }

    private static String[] dropStrings;
    private static int[] dropInts;

    private static void initInts() {
        DropItemsTask.dropInts = new int[7];
        DropItemsTask.dropInts[0] = " ".length();
        // 0x6A ^ 0x35 and 0xED ^ 0xB2 are both 0x5F, so this is 0x5F & ~0x5F, which is 0.
        DropItemsTask.dropInts[1] = (0x6A ^ 0x35) & ~(0xED ^ 0xB2);
        DropItemsTask.dropInts[2] = ~0x1901 & 0x3FFB;
        // Entries 2 and 3 are the item ids that execute searches for. Entries 4 and 5 are 2 and 3,
        // and entry 6 is 0x2B ^ 0x23 = 8, the key length that desDecrypt uses.
        DropItemsTask.dropInts[3] = -(~0x18 & 0x79F9) & (~0x411 & 0x7FFF);
        DropItemsTask.dropInts[4] = "  ".length();
        DropItemsTask.dropInts[5] = "   ".length();
        DropItemsTask.dropInts[6] = 0x2B ^ 0x23;
    }

    private static void initStrings() {
        // Three slots, sized by dropInts[5] = 3: slots 0 and 1 come from desDecrypt, and slot 2
        // comes from xorDecode.
        DropItemsTask.dropStrings = new String[DropItemsTask.dropInts[5]];
        DropItemsTask.dropStrings[DropItemsTask.dropInts[1]] = DropItemsTask.desDecrypt("", "");
        DropItemsTask.dropStrings[DropItemsTask.dropInts[0]] = DropItemsTask.desDecrypt("", "");
        DropItemsTask.dropStrings[DropItemsTask.dropInts[4]] = DropItemsTask.xorDecode("", "");
    }

    // Decrypts Base64 DES ciphertext with a key derived from the digest of the second argument
    private static String desDecrypt(String encoded, String key) {
        try {
            // Arrays.copyOf cuts or pads the digest to 8 bytes (dropInts[6]), the length of a DES
            // key.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), DropItemsTask.dropInts[6]), "DES");
            Cipher cipher = Cipher.getInstance("DES");

            // dropInts[4] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(DropItemsTask.dropInts[4], keySpec);

            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);

        } catch (Exception e) {
            // On any failure, such as an unknown algorithm, bad padding or bad Base64, the error
            // is printed and the method falls through to return null, which leaves that action
            // slot null.
            e.printStackTrace();
        }

        return null;
    }

    // Base64-decodes the input, then XORs each char with the repeating key chars
    private static String xorDecode(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();

        int keyIndex = DropItemsTask.dropInts[1];

        char[] encodedChars = encoded.toCharArray();
        int length = encodedChars.length;
        int currentIndex = DropItemsTask.dropInts[1];

        while (DropItemsTask.isLess(currentIndex, length)) {
            char encodedChar = encodedChars[currentIndex];

            // The key index wraps with %, so the key chars repeat over an input longer than the
            // key.
            result.append((char) (encodedChar ^ keyChars[keyIndex % keyChars.length]));

            keyIndex++;
            currentIndex++;

            if ((144 + 115 - 217 + 108 ^ 144 + 82 - 224 + 144)
                    <= ((143 + 153 - 217 + 127 ^ 93 + 57 - 73 + 65) & (0x18 ^ 0x52 ^ (0x22 ^ 0x28) ^ -" ".length()))) {
                return null;
            }
        }

        return String.valueOf(result);
    }
}
