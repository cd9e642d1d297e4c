/*
 * Decides whether to fetch item 1511 and, if so, interacts with the nearest matching tile object.
 * When findTrapTileOrFallback returns a trap, execute first needs an NPC standing inside the
 * trap's world area: one interacting with the local player, or else one that is not. If that check
 * fails it gives up. It also stops when the inventory already holds item 1511, and otherwise picks
 * the nearest object whose name and offered action match decoded strings.
 */
package app.quabetia.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import javax.inject.Inject;

import net.runelite.api.GameObject;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Getting a log")
public class ObtainLogTask extends PitfallTask
{

  /**
   * Three decoded entries: index 0 is the action used, 1 the object name, and 2 the action the
   * object must offer.
   */
  private static java.lang.String[] strings;

  private static int[] intConstants;

  private static void initInts()
  {
    // Holds 0, 1, 1511, 2 and 3; index 2 is an item id and index 4 is the string table size.
    ObtainLogTask.intConstants = new int[5];
    ObtainLogTask.intConstants[0] = 0;
    ObtainLogTask.intConstants[1] = 1;
    ObtainLogTask.intConstants[2] = 1511;
    ObtainLogTask.intConstants[3] = 2;
    ObtainLogTask.intConstants[4] = 3;
  }

  private static java.lang.String xorDecode(java.lang.String toDecode, java.lang.String key)
  {
        toDecode = new java.lang.String(java.util.Base64.getDecoder().decode(toDecode.getBytes(java.nio.charset.StandardCharsets.UTF_8)), java.nio.charset.StandardCharsets.UTF_8);
        final java.lang.StringBuilder sb = new java.lang.StringBuilder();
        final char[] keyChars = key.toCharArray();
        // Key characters cycle from index 0, so the output has the same length as the
        // Base64-decoded input.
        int keyIndex = ObtainLogTask.intConstants[0];
        for (final char c : toDecode.toCharArray())
        {
            sb.append((char) (c ^ keyChars[keyIndex++ % keyChars.length]));
        }
        return java.lang.String.valueOf(sb);
  }

  private static boolean isNull(Object x)
  {
    return x == null;
  }

  private static boolean isNotNull(Object x)
  {
    return x != null;
  }

  @Inject
  public ObtainLogTask(
      TrapTracker trapTracker,
      SquireHunterConfig config)
  {
    super(trapTracker, config);
  }

  private static boolean isLessThan(int x, int y)
  {
    return x < y;
  }

  private static boolean isNonZero(int x)
  {
    return x != 0;
  }

  private static boolean isZero(int x)
  {
    return x == 0;
  }

  static
  {
    // initInts runs first because initStrings and both decoders index intConstants.
    ObtainLogTask.initInts();
    ObtainLogTask.initStrings();
  }

  private static void initStrings()
  {
    ObtainLogTask.strings = new String[ObtainLogTask.intConstants[4]];
    ObtainLogTask.strings[ObtainLogTask.intConstants[0]] = ObtainLogTask
        .decryptAes("", "");
    ObtainLogTask.strings[ObtainLogTask.intConstants[1]] = ObtainLogTask
        .xorDecode("", "");
    // intConstants[3] is 2, so the three entries fill slots 0, 1 and 2 with no gap.
    ObtainLogTask.strings[ObtainLogTask.intConstants[3]] = ObtainLogTask
        .decryptAes("", "");
  }

  private static java.lang.String decryptAes(java.lang.String toDecrypt, java.lang.String key)
  {
        try
        {
            final javax.crypto.spec.SecretKeySpec sks = new javax.crypto.spec.SecretKeySpec(java.security.MessageDigest.getInstance("").digest(key.getBytes(
                java.nio.charset.StandardCharsets.UTF_8)), "");
            final javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("");
            // intConstants[3] = 2 is the value of Cipher.DECRYPT_MODE.
            cipher.init(ObtainLogTask.intConstants[3], sks);
            return new java.lang.String(cipher.doFinal(java.util.Base64.getDecoder().decode(toDecrypt.getBytes(java.nio.charset.StandardCharsets.UTF_8))), java.nio.charset.StandardCharsets.UTF_8);
        } 
        catch (final Exception e)
        {
            // A failure yields null instead of an exception, leaving that table slot null.
            e.printStackTrace();
            return null;
        }
  }

  @Override
  protected boolean execute()
  {
    NPC npc;

    // With no trap found, the NPC checks are skipped and control falls through to the inventory
    // check.
    final TileObject trap = this.findTrapTileOrFallback();

    if (ObtainLogTask.isNotNull(trap))
    {
      npc = this.findNpcInteractingWithLocal();

      if (ObtainLogTask.isNull(npc))
      {
        // Falls back to an NPC that is not interacting when none is engaged with the local player.
        npc = this.findNpcNotInteracting();

        if (ObtainLogTask.isNull(npc))
        {
          return ObtainLogTask.intConstants[0] != 0;
        }
      }

      // Continues only when the NPC's tile lies inside the trap object's world area; the cast
      // requires the trap to be a GameObject.
      if (ObtainLogTask.isZero(((GameObject) trap)
          .getWorldArea().contains(npc.getWorldLocation()) ? 1 : ObtainLogTask.intConstants[0]))
      {
        return ObtainLogTask.intConstants[0] != 0;
      }
    }

    // If item 1511 is already held there is nothing to fetch, so the task returns false.
    if (ObtainLogTask.isNonZero(Inventory.contains(ObtainLogTask.intConstants[2]) ? 1 : ObtainLogTask.intConstants[0]))
    {
      return ObtainLogTask.intConstants[0] != 0;
    }

    // The name is compared ignoring case, and hasAction receives a one-element array holding
    // strings[2].
    final TileObject log = TileObjects
        .getNearest(
            o -> ObtainLogTask.isNonZero(ObtainLogTask.strings[ObtainLogTask.intConstants[1]].equalsIgnoreCase(o.getName()) ? 1 : ObtainLogTask.intConstants[0]) && ObtainLogTask.isNonZero(o.hasAction(new String[]
            {
                ObtainLogTask.strings[ObtainLogTask.intConstants[3]]
            }) ? 1 : ObtainLogTask.intConstants[0]));
    if (ObtainLogTask.isNull(log))
    {
      return ObtainLogTask.intConstants[0] != 0;
    }

    log.interact(ObtainLogTask.strings[ObtainLogTask.intConstants[0]]);

    // Returns true only on this path, after the interaction has been issued.
    return ObtainLogTask.intConstants[1] != 0;
  }

}
