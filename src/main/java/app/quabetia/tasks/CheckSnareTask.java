/*
 * Finds a tracked bird trap in the FULL state and, if there is one, clicks the nearest game object
 * whose id matches one of three configured ids. execute reads the trap map shared through the
 * context, stops early while the player is busy, scans for a full trap, then looks up the object
 * and interacts with it using the single action text in lookupStrings. The static block must fill
 * lookupInts before lookupStrings, because initStrings and xorDecode size and index their data
 * from lookupInts.
 */
package app.quabetia.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Iterator;
import java.util.Map;

import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;

@TaskDesc(name = "Checking Snare", priority = 1)
public class CheckSnareTask extends TrapTask {
    static {
        // initInts runs first because initStrings and xorDecode read lookupInts[0] and
        // lookupInts[1], which hold 0 and 1.
        CheckSnareTask.initInts();
        CheckSnareTask.initStrings();

    }

    /**
     * Binds the task to TrapType.BIRDS through the superclass; both dependencies arrive by
     * injection.
     */
    @Inject
    public CheckSnareTask(TrapTracker trapTracker, SquireHunterConfig config) {
        super(trapTracker, config, TrapType.BIRDS);
    }

    @Override
    public boolean execute() {
        Map<WorldPoint, Trap> tracked = this.getContext().getTrapsByPoint();

        // Returns false without acting when no traps are tracked, or the local player is animating
        // or moving, so no new click is sent in the middle of an action.
        if (!CheckSnareTask.isFalse(tracked.isEmpty() ? 1 : 0) || !CheckSnareTask.isFalse(Players.getLocal().isAnimating() ? 1 : 0) || CheckSnareTask.isTrue(Players.getLocal().isMoving() ? 1 : 0)) {
            return CheckSnareTask.lookupInts[0] != 0;
        } else {
            // checkedTrap only decides whether to go on; the object clicked below is chosen by id
            // and distance, not by this trap's point.
            Trap checkedTrap = null;
            Iterator<WorldPoint> iterator = tracked.keySet().iterator();

            // Keeps the last tracked trap that is full
            while (CheckSnareTask.isTrue(iterator.hasNext() ? 1 : 0)) {
                // Each key comes from this map's own key set, so get returns the trap stored under
                // it.
                Trap trap = tracked.get(iterator.next());

                if (CheckSnareTask.isSame(trap.getState(), TrapState.FULL)) {
                    checkedTrap = trap;
                }
                if (-"   ".length() > 0) {
                    return ((33 + 18 - -105 + 79 ^ 149 + 10 - 113 + 116)
                            & (154 + 133 - 285 + 190 ^ 96 + 8 - 73 + 106 ^ -" ".length()) & 1) != 0;
                }
            }

            if (CheckSnareTask.isNull(checkedTrap)) {
                return CheckSnareTask.lookupInts[0] != 0;
            } else {
                // The filter accepts an object whose id equals lookupInts[2], [3] or [4]; matches
                // is then lookupInts[1], which is 1, or otherwise lookupInts[0], which is 0, and
                // matches & 1 turns these into true or false.
                TileObject bird = TileObjects.getNearest(tileObject -> {
                    int matches;
                    if (CheckSnareTask.isNotEqual(tileObject.getId(), CheckSnareTask.lookupInts[2]) && CheckSnareTask.isNotEqual(tileObject.getId(), CheckSnareTask.lookupInts[3]) && !CheckSnareTask.isEqual(tileObject.getId(), CheckSnareTask.lookupInts[4])) {
                        matches = CheckSnareTask.lookupInts[0];
                    } else {
                        matches = CheckSnareTask.lookupInts[1];

                        if ((0x18 ^ 0x1c) == 0) {
                            return ((0x6f ^ 0x3a) & ~(0x56 ^ 3) & 1) != 0;
                        }
                    }
                    return (matches & 1) != 0;
                });

                // No matching object nearby, so return false and click nothing.
                if (CheckSnareTask.isNull(bird)) {
                    return CheckSnareTask.lookupInts[0] != 0;
                } else {
                    // Uses the only entry of lookupStrings as the interaction action, then reports
                    // with true that an interaction was sent.
                    bird.interact(CheckSnareTask.lookupStrings[CheckSnareTask.lookupInts[0]]);
                    return CheckSnareTask.lookupInts[1] != 0;
                }
            }
        }
    }

    private static boolean isNotEqual(int left, int right) {
        return left != right;
    }

    private static boolean isTrue(int in) {
        return in != 0;
    }

    private static boolean isFalse(int in) {
        return in == 0;
    }

    private static boolean isNull(Object obj) {
        return obj == null;
    }

    private static boolean isEqual(int left, int right) {
        return left == right;
    }

    private static boolean isSame(Object leftObj, Object rightObj) {
        return leftObj == rightObj;
    }

    private static boolean isLess(int left, int right) {
        return left < right;
    }

    /**
     * Both arrays are filled once by the static block and only read afterwards.
     */
    private static String[] lookupStrings;
    private static int[] lookupInts;

    private static void initInts() {
        CheckSnareTask.lookupInts = new int[5];
        // Evaluates to 0: 145 ^ 156 is 13, and the right operand is 13 ^ -1, the complement of 13,
        // so 13 & ~13 is 0.
        CheckSnareTask.lookupInts[0] = (95 + 19 - -11 + 20 ^ 82 + 16 - -4 + 54) & (0x15 ^ 0x5F ^ (0x28 ^ 0x6F) ^ -" ".length());
        CheckSnareTask.lookupInts[1] = " ".length();
        // Entries 2 to 4 are the object ids that the filter in execute accepts.
        CheckSnareTask.lookupInts[2] = ~0x5321 & 0x77A5;
        CheckSnareTask.lookupInts[3] = ~0x5802 & 0x7C9F;
        CheckSnareTask.lookupInts[4] = ~0x400C & 0x64AF;
    }

    private static void initStrings() {
        // Sized by lookupInts[1], which is 1, so the array holds exactly one string at index 0.
        CheckSnareTask.lookupStrings = new String[CheckSnareTask.lookupInts[1]];
        CheckSnareTask.lookupStrings[CheckSnareTask.lookupInts[0]] = CheckSnareTask.xorDecode("", "");
    }

    // Base64-decodes the input, then XORs each char with the repeating key chars
    private static String xorDecode(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();

        int keyIndex = CheckSnareTask.lookupInts[0];

        char[] encodedChars = encoded.toCharArray();
        int length = encodedChars.length;
        int currentIndex = CheckSnareTask.lookupInts[0];

        while (CheckSnareTask.isLess(currentIndex, length)) {
            char encodedChar = encodedChars[currentIndex];

            // keyIndex % keyChars.length repeats the key: with a 3-char key, the 4th decoded char
            // is XORed with the key's first char again.
            result.append((char) (encodedChar ^ keyChars[keyIndex % keyChars.length]));

            keyIndex++;
            currentIndex++;

            if (null != null) {
                return null;
            }
        }

        return String.valueOf(result);
    }
}
