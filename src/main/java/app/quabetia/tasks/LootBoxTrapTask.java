package app.quabetia.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

import javax.inject.Inject;

import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;

@TaskDesc(name = "Looting box trap", priority = 1)
public class LootBoxTrapTask extends TrapTask
{
    private static String[] strings;
    private static int[] constants;

    static {
        initConstants();
        initStrings();
    }

    private static void initConstants() {
        constants = new int[4];
        constants[0] = "   ".length();
        constants[1] = " ".length();
        constants[2] = (33 + 121 - 133 + 138 ^ 75 + 96 - 127 + 85) & (56 + 122 - 87 + 48 ^ 70 + 96 - 163 + 146 ^ -" ".length());
        constants[3] = -(~0x2228 & 0x6aeb) & (~0x25 & 0x6fff);
    }

    @Override
    public boolean execute()
    {
        WorldPoint playerPos = Players.getLocal().getWorldLocation();

        int radius = constants[0];
        int[] array = new int[constants[1]];
        array[constants[2]] = constants[3];
        List<TileItem> boxTraps = TileItems.getSurrounding(playerPos, radius, array);

        if (isNotNull(boxTraps) && !isNonZero(boxTraps.isEmpty() ? " ".length() : (0x6f ^ 0x6b) >>> "   ".length())) {
            boxTraps.stream().findFirst().ifPresent(item -> item.interact(strings[constants[2]]));
            return constants[1] != 0;
        }

        return constants[2] != 0;
    }

    private static void initStrings() {
        strings = new String[constants[1]];
        strings[constants[2]] = decryptXor("", "");
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private static String decryptXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = constants[2];
        for (final char c : encoded.toCharArray()) {
            sb.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            if (-"  ".length() >= 0) {
                return null;
            }
        }
        return String.valueOf(sb);
    }

    private static boolean isLess(int n, int n2) {
        return n < n2;
    }

    @Inject
    public LootBoxTrapTask(TrapTracker context, SquireHunterConfig config)
    {
        super(context, config, TrapType.CHINS);
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }
}
