package app.quabetia.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import javax.inject.Inject;

import net.runelite.api.ItemID;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;

@TaskDesc(name = "Looting items from a failed trap", priority = 50, blocking = true)
public class LootFailedTrapTask extends TrapTask
{
    @Inject
    public LootFailedTrapTask(TrapTracker trapTracker, SquireHunterConfig config)
    {
        super(trapTracker, config, TrapType.SALLIES);
    }

    @Override
    public boolean execute()
    {
        // Trap items lying within 12 tiles of the player
        final var items = TileItems.getSurrounding(Players.getLocal().getWorldLocation(), 0x23 ^ 0x2F, ItemID.ROPE, ItemID.SMALL_FISHING_NET);
        if (!isNotNull(items) || isNonZero(items.isEmpty() ? 1 : 0)) return ((2 + 110 - 16 + 68 ^ 69 + 86 - 95 + 86 ^ -" ".length()) & (134 + 95 - 185 + 113 ^ 163 + 35 - 80 + 53)) != 0;
        items.stream().findFirst().ifPresent(item -> item.interact(strings[(2 + 110 - 16 + 68 ^ 69 + 86 - 95 + 86 ^ -" ".length()) & (134 + 95 - 185 + 113 ^ 163 + 35 - 80 + 53)]));
        return ((161 + 128 - 254 + 147 ^ 47 + 49 - 30 + 129) & ("  ".length() ^ -"  ".length() & (39 + 153 - 2 + 14 ^ 61 + 33 - 68 + 138) ^ -" ".length())) != 0;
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

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    static {
        initIntConstants();
        initStrings();
    }

    private static void initIntConstants() {
        intConstants = new int[7];
        LootFailedTrapTask.intConstants[0] = 12;
        LootFailedTrapTask.intConstants[1] = "  ".length();
        LootFailedTrapTask.intConstants[2] = (134 + 95 - 185 + 113 ^ 163 + 35 - 80 + 53) & (2 + 110 - 16 + 68 ^ 69 + 86 - 95 + 86 ^ -" ".length());
        LootFailedTrapTask.intConstants[3] = -(~0x2684 & 0x7686) & (~0x2444 & 0x77FF);
        LootFailedTrapTask.intConstants[4] = " ".length();
        LootFailedTrapTask.intConstants[5] = ~0x2610 & 0x273F;
        LootFailedTrapTask.intConstants[6] = 0x7E ^ 0x7 ^ (0xDF ^ 0xAE);
    }

    private static void initStrings() {
        strings = new String[LootFailedTrapTask.intConstants[4]];
        LootFailedTrapTask.strings[LootFailedTrapTask.intConstants[2]] = decryptDes("LFZtoq4NZRI=", "ILHzW");
    }
}
