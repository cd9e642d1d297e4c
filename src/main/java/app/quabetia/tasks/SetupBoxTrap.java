package app.quabetia.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.ItemID;
import net.runelite.api.Tile;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.scene.Tiles;

@TaskDesc(
    name = "Setup Box Trap",
    priority = 20,
    blocking = true
)
public class SetupBoxTrap extends TrapTask {
  // Interaction options, decoded once when the class loads
  private static final String[] STRINGS = {
      decryptCipher("", ""),
      decodeXor("", "")
  };

  private final int[] herbIds = new int[]{249, 251, 253, 255};

  private final int[] logIds = new int[]{6333, 6332};

  private final AreaSelector chinLocation = getConfig().chinLocation();

  private long lastActionTick = 0L;

  @Inject
  public SetupBoxTrap(
          TrapTracker trapTracker, SquireHunterConfig config) {
    super(trapTracker, config, TrapType.CHINS);
  }

  @Override
  public boolean execute() {
    var local = Players.getLocal();

    if (not(getContext().needsMoreTraps()) && (isNotEqual(local.getAnimation(),
            5212)))
      return false;

    if (isNotEqual(local.getAnimation(),
            5212)
          && isNotEqual(local.getAnimation(),
              5208)) {
      if ((isGreater(lastActionTick + 2, getContext().getTickCount().get()))) {
        Movement.walkTo(chinLocation.getLocation());
        return true;
      }

      if (!isSame(getConfig().method(), TrapType.CHINS))
        return true;

      WorldPoint location = getContext().findFreeTileInRange(chinLocation);

      if (isNull(location))
        return false;

      Tile tile = Tiles.getAt(location);

      if (nonNull(tile) && nonNull(tile.getGroundItems())) {
        var trapsOnTile = tile.getGroundItems().stream().filter(
            t -> isEqual(
                t.getId(),
                ItemID.BOX_TRAP)).collect(Collectors.toList());

        if (not(trapsOnTile.isEmpty())) {
          trapsOnTile.get(0).interact(STRINGS[0]);

          lastActionTick = getContext().getTickCount().get() - (local.distanceTo(location) / 2);

          return true;
        }
      }

      if (not(local.getWorldLocation().equals(location))) {
        Movement.walkTo(location, false);

        return true;
      }

      var boxTrap = Inventory.getFirst(ItemID.BOX_TRAP);

      if (isNull(boxTrap))
        return false;

      boxTrap.interact(STRINGS[1]);

      lastActionTick = getContext().getTickCount().get();

      return true;
    }

    if (isTrue(getConfig().tickManipulation()))
      tickManipulation();

    return true;
  }

  private boolean isAnimating() {
    var animation = Players
        .getLocal()
        .getAnimation();
    return !(isNotEqual(animation, 5249) &&
        isNotEqual(animation, 1248));
  }

  // Uses one inventory item on another to spend game ticks
  private boolean tickManipulation() {
    var item = Inventory.getFirst(946);
    var target = Inventory.getFirst(logIds);

    if (nonNull(target) && nonNull(item)) {
      Inventory.getFirst(item.getId()).useOn(target);

      return true;
    }

    item = Inventory.getFirst(herbIds);
    target = Inventory.getFirst(1939);

    if (nonNull(item) && nonNull(target)) {
      Inventory.getFirst(item.getId()).useOn(target);

      return true;
    }

    return false;
  }

  private static boolean not(boolean value) {
    return !value;
  }

  private static boolean isTrue(boolean value) {
    return value;
  }

  private static boolean isNotEqual(int left, int right) {
    return left != right;
  }

  private static boolean isEqual(int left, int right) {
    return left == right;
  }

  private static boolean isGreater(long left, long right) {
    return left > right;
  }

  private static boolean isSame(Object left, Object right) {
    return left == right;
  }

  private static boolean isNull(Object value) {
    return value == null;
  }

  private static boolean nonNull(Object value) {
    return value != null;
  }

  // Base64-decodes the text and XORs it with the repeating key
  private static String decodeXor(String encoded, String key) {
    var decoded = new String(Base64.getDecoder()
        .decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
    var result = new StringBuilder();
    var keyChars = key.toCharArray();
    var index = 0;
    for (var c : decoded.toCharArray()) {
      result.append((char) (c ^ keyChars[index % keyChars.length]));
      index++;
    }
    return String.valueOf(result);
  }

  // Decrypts Base64 text with a key derived from the digest of the given key
  private static String decryptCipher(String encoded, String key) {
    try {
      var keySpec = new SecretKeySpec(MessageDigest.getInstance("")
          .digest(key.getBytes(StandardCharsets.UTF_8)), "");
      var cipher = Cipher.getInstance("");
      cipher.init(Cipher.DECRYPT_MODE, keySpec);
      return new String(cipher.doFinal(Base64.getDecoder()
          .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

}
