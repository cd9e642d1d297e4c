package app.quabetia.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;

@TaskDesc(name = "Resetting box trap", priority = 15)
public class ResetBoxTrapTask extends TrapTask
{
    private static int[] constants;
    private static String[] strings;

    static {
        initConstants();
        initStrings();
    }

    private static void initConstants() {
        constants = new int[6];
        constants[0] = ~0x821 & 0x1c7d;
        constants[1] = (0xc3 ^ 0x96) & ~(0x92 ^ 0xc7);
        constants[2] = " ".length();
        constants[3] = "  ".length();
        constants[4] = "   ".length();
        constants[5] = 100 + 82 - 87 + 67 ^ 38 + 84 - 116 + 164;
    }

    private static String decryptDes(String encoded, String key) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[5]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[3], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    @Inject
    public ResetBoxTrapTask(TrapTracker context, SquireHunterConfig config)
    {
        super(context, config, TrapType.CHINS);
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static boolean isSame(Object object, Object object2) {
        return object == object2;
    }

    private static boolean isNotSame(Object object, Object object2) {
        return object != object2;
    }

    private static boolean isIntEqual(int n, int n2) {
        return n == n2;
    }

    private static void initStrings() {
        strings = new String[constants[4]];
        strings[constants[1]] = decryptDes("", "");
        strings[constants[2]] = decryptDes("", "");
        strings[constants[3]] = decryptDes("", "");
    }

    @Override
    public boolean execute()
    {
        if (isIntEqual(Players.getLocal().getAnimation(), constants[0]))
            return constants[1] != 0;

        Trap oldestTrap = getContext().getTrapsByPoint().values().stream()
                .filter(trap -> {
                    int n;
                    if (isNotSame(trap.getState(), TrapState.FULL) && !isSame(trap.getState(), TrapState.EMPTY)) {
                        n = constants[1];
                    } else {
                        n = constants[2];
                        if ((0x69 ^ 0x6d) < 0) {
                            return ((0xfa ^ 0xa1) & ~(0x75 ^ 0x2e) & 1) != 0;
                        }
                    }
                    return (n & " ".length()) != 0;
                }) // must be full or empty
                .min(Comparator.comparing((Trap trap) -> -trap.getElapsedFraction())
                ).orElse(null);

        if (isNull(oldestTrap))
            return constants[1] != 0;

        TileObject trapObject = TileObjects.getFirstAt(oldestTrap.getLocation(),
                x -> x.hasAction(strings[constants[3]])
        );

        if (isNull(trapObject))
            return constants[1] != 0;

        String interactionString;
        if (isSame(oldestTrap.getState(), TrapState.FULL)) {
            interactionString = strings[constants[1]];
            if ("  ".length() >= (130 + 20 - -22 + 1 ^ 41 + 139 - 30 + 19)) {
                return ((0xce ^ 0x9e ^ (0xcc ^ 0x81)) & (168 + 119 - 285 + 178 ^ 61 + 6 - -94 + 8 ^ -" ".length()) & 1) != 0;
            }
        } else {
            interactionString = strings[constants[2]];
        }
        trapObject.interact(interactionString);

        return constants[2] != 0;
    }
}
