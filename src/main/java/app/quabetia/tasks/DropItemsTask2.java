/*
 * Handles inventory cleanup for the pitfall hunting loop. When the buryBones config is on, execute
 * uses a decoded action on items matching one decoded name; when it is off, it drops items
 * matching another decoded name. On both paths it then drops every item whose name contains the
 * current animal settings' name. The decoded names sit in a static table filled once at class
 * load, and execute always returns false because intConstants[0] is 0.
 */
package app.quabetia.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import javax.inject.Inject;

import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Dropping items", priority = 100)
public class DropItemsTask2 extends PitfallTask
{

  /**
   * Decoded text table of three entries, indexed through intConstants; an entry holds null if its
   * decoder failed.
   */
  private static String[] strings;

  /**
   * Integer table read in place of literals; indices 0 to 4 hold 0, 1, 2, 3 and 8.
   */
  private static int[] intConstants;

  static
  {
    // initInts must run first, because initStrings and all three decoders read intConstants for
    // the table size, indices, cipher mode and key length.
    DropItemsTask2.initInts();
    DropItemsTask2.initStrings();
  }

  @Override
  protected boolean execute()
  {
    // The ternary turns the flag into 1 or intConstants[0] (0), so isNonZero is true exactly when
    // buryBones() is true.
    if (DropItemsTask2.isNonZero(getConfig().buryBones() ? 1 : DropItemsTask2.intConstants[0]))
    {
      // Matching lowercases the item name before the substring test, so the decoded name only
      // matches through its lowercase characters; the action passed is strings[0].
      Inventory.interact(item -> item.getName().toLowerCase().contains(DropItemsTask2
          .strings[DropItemsTask2.intConstants[2]]), DropItemsTask2.strings[DropItemsTask2.intConstants[0]]);
    }
    else
      Inventory.dropAll(item -> item.getName().toLowerCase().contains(DropItemsTask2.strings[DropItemsTask2.intConstants[1]]));

    // Runs on both branches: any item whose name contains the animal name is dropped, with both
    // sides lowercased.
    Inventory
        .dropAll(item -> item.getName().toLowerCase()
            .contains(this.getAnimalSettings().getName().toLowerCase()));

    return DropItemsTask2.intConstants[0] != 0;
  }

  private static java.lang.String decryptAes(java.lang.String toDecrypt, java.lang.String key)
  {
        try
        {
            // The secret key is built from a MessageDigest hash of the UTF-8 key text, not from
            // the text itself.
            final javax.crypto.spec.SecretKeySpec sks = new javax.crypto.spec.SecretKeySpec(java.security.MessageDigest.getInstance("").digest(key.getBytes(
                java.nio.charset.StandardCharsets.UTF_8)), "");
            final javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("");
            // Mode intConstants[2] = 2 is the value of Cipher.DECRYPT_MODE.
            cipher.init(DropItemsTask2.intConstants[2], sks);
            // Input is Base64 text, and the decrypted bytes are read back as UTF-8.
            return new java.lang.String(cipher.doFinal(java.util.Base64.getDecoder().decode(toDecrypt.getBytes(java.nio.charset.StandardCharsets.UTF_8))), java.nio.charset.StandardCharsets.UTF_8);
        } 
        catch (final Exception e)
        {
            // Any failure, from algorithm lookup to padding, is printed and returned as null
            // rather than thrown, so class loading continues but the table slot stays null.
            e.printStackTrace();
            return null;
        }
  }

  private static boolean isNonZero(int x)
  {
    return x != 0;
  }

  private static java.lang.String decryptDes(java.lang.String toDecrypt, java.lang.String key)
  {
        try
        {
            // DES takes an 8-byte key, so Arrays.copyOf truncates the digest to intConstants[4] =
            // 8 bytes.
            final javax.crypto.spec.SecretKeySpec sks = new javax.crypto.spec.SecretKeySpec(java.util.Arrays.copyOf(java.security.MessageDigest.getInstance("").digest(key.getBytes(
                java.nio.charset.StandardCharsets.UTF_8)), DropItemsTask2.intConstants[4]), "DES");
            final javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("DES");
            cipher.init(DropItemsTask2.intConstants[2], sks);
            return new java.lang.String(cipher.doFinal(java.util.Base64.getDecoder().decode(toDecrypt.getBytes(java.nio.charset.StandardCharsets.UTF_8))), java.nio.charset.StandardCharsets.UTF_8);
        } 
        catch (final Exception e)
        {
            e.printStackTrace();
            return null;
        }
  }

  private static java.lang.String xorDecode(java.lang.String toDecode, java.lang.String key)
  {
        // Base64-decodes first, then XORs each character with the key repeated cyclically; with a
        // 3-char key, characters 0, 1, 2 and 3 use key chars 0, 1, 2 and 0.
        toDecode = new java.lang.String(java.util.Base64.getDecoder().decode(toDecode.getBytes(java.nio.charset.StandardCharsets.UTF_8)), java.nio.charset.StandardCharsets.UTF_8);
        final java.lang.StringBuilder sb = new java.lang.StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = DropItemsTask2.intConstants[0];
        for (final char c : toDecode.toCharArray())
        {
            sb.append((char) (c ^ keyChars[keyIndex++ % keyChars.length]));
        }
        return java.lang.String.valueOf(sb);
  }

  private static void initStrings()
  {
    // Size intConstants[3] = 3 matches the slots 0, 1 and 2 filled below.
    DropItemsTask2.strings = new String[DropItemsTask2.intConstants[3]];
    DropItemsTask2.strings[DropItemsTask2.intConstants[0]] = DropItemsTask2
        .decryptAes("", "");
    DropItemsTask2.strings[DropItemsTask2.intConstants[1]] = DropItemsTask2
        .xorDecode("", "");
    DropItemsTask2.strings[DropItemsTask2.intConstants[2]] = DropItemsTask2
        .decryptDes("", "");
  }

  private static boolean isLessThan(int x, int y)
  {
    return x < y;
  }

  @Inject
  public DropItemsTask2(
      TrapTracker trapTracker,
      SquireHunterConfig config)
  {
    super(trapTracker, config);
  }

  private static void initInts()
  {
    DropItemsTask2.intConstants = new int[5];
    // 0x7f ^ 0x41 is 0x3e and 0x5d ^ 0x63 is also 0x3e, so 0x3e & ~0x3e gives 0.
    DropItemsTask2.intConstants[0] =
        (0x7f ^ 0x41) & ~(0x5d ^ 0x63);
    DropItemsTask2.intConstants[1] = 1;
    DropItemsTask2.intConstants[2] = 2;
    DropItemsTask2.intConstants[3] = 3;
    DropItemsTask2.intConstants[4] = 8;
  }
}
