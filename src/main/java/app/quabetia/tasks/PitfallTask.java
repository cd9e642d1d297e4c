package app.quabetia.tasks;

import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.function.Predicate;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.coords.RectangularArea;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;

/**
 * Represents a pitfall trap task in the hunter gameplay.
 */
public abstract class PitfallTask extends TrapTask {
    // Constant tables filled in the static initializer
    private static String[] lookupStrings;
    private static int[] lookupInts;

    static {
        initIntTable();
        initStringTable();
    }

    public PitfallTask(TrapTracker trapTracker, SquireHunterConfig config) {
        super(trapTracker, config, TrapType.PITFALL);
    }

    protected NPC findNpcInteractingWithLocal() {
        return findNpcNearTrap(npc -> {
            if (isSameObject(npc.getInteracting(), Players.getLocal())) {
                return isTrue(lookupInts[1]);
            }
            return isTrue(lookupInts[0]);
        });
    }

    protected NPC findNpcNotInteracting() {
        return findNpcNearTrap(npc -> {
            if (isNull(npc.getInteracting())) {
                return isTrue(lookupInts[1]);
            }
            return isTrue(lookupInts[0]);
        });
    }

    protected TileObject findTrapTileOrFallback() {
        TileObject trapTile = findTrapTile();
        if (isNotNull(trapTile)) {
            return trapTile;
        }
        TileObject fallbackTile = findTileObjectByAction(isTrue(lookupInts[0]));
        if (isNotNull(fallbackTile)) {
            return fallbackTile;
        }
        return findTileObjectByAction(isTrue(lookupInts[1]));
    }

    protected TileObject findTrapTile() {
        return TileObjects.getNearest(it -> {
            if (isTrue(lookupStrings[lookupInts[2]].equalsIgnoreCase(it.getName()) ? 1 : 0)) {
                return isTrue(it.hasAction(new String[]{lookupStrings[lookupInts[3]]}) ? 1 : 0);
            }
            return isTrue(lookupInts[0]);
        });
    }

    protected TileObject findTileObjectByAction(boolean withAction) {
        return TileObjects.getNearest(it -> {
            if (isTrue(lookupStrings[lookupInts[0]].equalsIgnoreCase(it.getName()) ? 1 : 0)) {
                return intsEqual(it.hasAction(new String[]{lookupStrings[lookupInts[1]]}) ? 1 : 0, withAction ? 1 : 0);
            }
            return isTrue(lookupInts[0]);
        });
    }

    protected NPC findNpcNearTrap(Predicate<NPC> predicate) {
        TileObject trapTileOrFallback = findTrapTileOrFallback();
        WorldPoint worldLocation = isNull(trapTileOrFallback) ? Players.getLocal().getWorldLocation() : trapTileOrFallback.getWorldLocation();
        return NPCs.getNearest(worldLocation, predicate.and(npc ->
                isTrue(getAnimalSettings().getAnimalName().equalsIgnoreCase(npc.getName()) ? 1 : 0) &&
                        isTrue(isInAnimalArea(npc) ? 1 : 0)));
    }

    protected AnimalSettings getAnimalSettings() {
        return getConfig().pitfallAnimal();
    }

    private boolean isInAnimalArea(NPC npc) {
        RectangularArea area = getAnimalSettings().getArea();
        return isNull(area)
                ? isTrue(lookupInts[1])
                : area.contains(npc.getWorldLocation());
    }

    private static void initIntTable() {
        lookupInts = new int[6];
        lookupInts[0] = 0;
        lookupInts[1] = 1;
        lookupInts[2] = 2;
        lookupInts[3] = 3;
        lookupInts[4] = 4;
        lookupInts[5] = 8;
    }

    private static boolean isNull(Object obj) {
        return obj == null;
    }

    private static boolean isTrue(int i) {
        return i != 0;
    }

    private static boolean isSameObject(Object obj, Object obj2) {
        return obj == obj2;
    }

    private static boolean isNotNull(Object obj) {
        return obj != null;
    }

    private static boolean intsEqual(int i, int i2) {
        return i == i2;
    }

    private static void initStringTable() {
        lookupStrings = new String[lookupInts[4]];
        lookupStrings[lookupInts[0]] = desDecrypt(
                "",
                "");
        lookupStrings[lookupInts[1]] = xorDecode(
                "",
                "");
        lookupStrings[lookupInts[2]] = xorDecode(
                "",
                "");
        lookupStrings[lookupInts[3]] = xorDecode(
                "",
                "");
    }

    private static String desDecrypt(String ciphertext, String key) {
        try {
            byte[] keyBytes = Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), lookupInts[5]);
            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(lookupInts[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String xorDecode(String ciphertext, String key) {
        ciphertext = new String(Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = lookupInts[0];
        char[] cipherChars = ciphertext.toCharArray();
        int length = cipherChars.length;
        for (int i = lookupInts[0]; isLessThan(i, length); ++i) {
            char c = cipherChars[i];
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
        }
        return String.valueOf(result);
    }

    private static boolean isLessThan(int i, int i2) {
        return i < i2;
    }
}
