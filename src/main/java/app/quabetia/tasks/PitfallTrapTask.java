/*
 * Jumps the pitfall trap when an NPC engaged with the local player is not yet inside it. execute
 * needs both a trap from findTrapTile and such an NPC, and it does nothing if the NPC already
 * stands within the trap's world area. Otherwise it interacts with the trap using the single
 * decoded action, then sleeps longer when both the trap and the NPC are close to the player. It
 * returns true only after that interaction.
 */
package app.quabetia.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import javax.inject.Inject;

import net.runelite.api.GameObject;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;

@TaskDesc(
  name = "Jumping Pitfall Trap",
  priority = 20,
  blocking = true
)
public class PitfallTrapTask
    extends
    PitfallTask
{

  private static String[] strings;

  /**
   * Holds 0, 2, 6 and 1: the false result and slot index, the distance limit and short sleep, the
   * long sleep, and the true result and table size.
   */
  private static int[] intConstants;

  @Override
  protected boolean execute()
  {
    TileObject trap = this.findTrapTile();

    if (PitfallTrapTask.isNull(trap))
    {
      return PitfallTrapTask.intConstants[0] != 0;
    }

    final NPC npc = this.findNpcInteractingWithLocal();

    if (PitfallTrapTask.isNull(npc))
    {
      return PitfallTrapTask.intConstants[0] != 0;
    }

    // Unlike ObtainLogTask, this returns false when the NPC is already inside the trap area.
    if (PitfallTrapTask.isNonZero(((GameObject) trap)
        .getWorldArea().contains(npc.getWorldLocation()) ? 1 : PitfallTrapTask.intConstants[0]))
    {
      return PitfallTrapTask.intConstants[0] != 0;
    }

    // strings[0] is the only entry, decoded at class load.
    trap.interact(PitfallTrapTask.strings[PitfallTrapTask.intConstants[0]]);

    // The strict < 2 test accepts distances 0 and 1 only; a trap at 1 and an NPC at 1 give
    // sleep(6), but an NPC at 2 gives sleep(2).
    if (PitfallTrapTask
        .isLessThan(trap.distanceTo(Players.getLocal()), PitfallTrapTask.intConstants[1])
        && PitfallTrapTask
            .isLessThan(npc.distanceTo(Players.getLocal()), PitfallTrapTask.intConstants[1]))
    {
      this.sleep(PitfallTrapTask.intConstants[2]);
    }
    else this.sleep(PitfallTrapTask.intConstants[1]);

    return PitfallTrapTask.intConstants[3] != 0;
  }

  private static boolean isNull(Object x)
  {
    return x == null;
  }

  private static java.lang.String xorDecode(java.lang.String toDecode, java.lang.String key)
  {
        // Base64-decodes, then XORs each character with the key character at keyIndex modulo the
        // key length.
        toDecode = new java.lang.String(java.util.Base64.getDecoder().decode(toDecode.getBytes(java.nio.charset.StandardCharsets.UTF_8)), java.nio.charset.StandardCharsets.UTF_8);
        final java.lang.StringBuilder sb = new java.lang.StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = PitfallTrapTask.intConstants[0];
        for (final char c : toDecode.toCharArray())
        {
            sb.append((char) (c ^ keyChars[keyIndex++ % keyChars.length]));
        }
        return java.lang.String.valueOf(sb);
  }

  private static void initStrings()
  {
    // Size intConstants[3] = 1, enough for slot 0 only.
    PitfallTrapTask.strings = new String[PitfallTrapTask.intConstants[3]];
    PitfallTrapTask.strings[PitfallTrapTask.intConstants[0]] = PitfallTrapTask
        .xorDecode("", "");
  }

  static
  {
    // Order matters: initStrings reads intConstants for the size, the index and the XOR start
    // position.
    PitfallTrapTask.initInts();
    PitfallTrapTask.initStrings();
  }

  private static void initInts()
  {
    PitfallTrapTask.intConstants = new int[4];
    PitfallTrapTask.intConstants[0] = 0;
    PitfallTrapTask.intConstants[1] = 2;
    PitfallTrapTask.intConstants[2] = 6;
    PitfallTrapTask.intConstants[3] = 1;
  }

  private static boolean isNonZero(int x)
  {
    return x != 0;
  }

  private static boolean isLessThan(int x, int y)
  {
    return x < y;
  }

  @Inject
  public PitfallTrapTask(
      TrapTracker trapTracker,
      SquireHunterConfig config)
  {
    super(trapTracker, config);
  }

}
