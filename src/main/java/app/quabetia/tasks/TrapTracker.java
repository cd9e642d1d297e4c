package app.quabetia.tasks;

import gg.normetro.hunter.SquireHunter;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.api.GameObject;
import net.runelite.api.Item;
import net.runelite.api.ItemID;
import net.runelite.api.Skill;
import net.runelite.api.Tile;
import net.runelite.api.TileObject;
import net.runelite.api.coords.Angle;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameObjectSpawned;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Game;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.game.Worlds;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.scene.Tiles;

/**
 * Maintains a live map of tracked traps with states and placement times.
 * Updates on GameObjectSpawned and cleans up stale/despawned traps on GameTick.
 */
@Singleton
public class TrapTracker {
	/**
	 * Filled once at class load and read by index; an entry is null if its decryption throws.
	 */
	private static String[] strings;

	static
	{
		strings = new String[3];
		strings[0] = decryptDes("GY6a7YoPuz6I4yRc0UNcag==", "nEuBX");
		strings[1] = decryptBlowfish("P4/s8WiCDvs=", "jbtjo");
		strings[2] = decryptBlowfish("6xh4MQWHxHQ=", "jrxlQ");
	}

	@Inject
	public TrapTracker(final SquireHunter plugin, final SquireHunterConfig config)
	{
		this.plugin = plugin;
		this.config = config;
	}

	private final SquireHunter plugin;
	private final SquireHunterConfig config;

	private final Map<WorldPoint, Trap> trapsByPoint = new HashMap<>();
	private WorldPoint lastPoint;
	private Instant lastChange = Instant.ofEpochMilli(0);
	private final AtomicLong tickCount = new AtomicLong(4L);

	/**
	 * The Blowfish key is the full 16-byte MD5 digest of the key string.
	 */
	private static String decryptBlowfish(String encoded, String key)
	{
		try {
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5")
				.digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
			Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
				.decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * DES takes an 8-byte key, so the MD5 digest is cut to its first 8 bytes.
	 */
	private static String decryptDes(String encoded, String key)
	{
		try {
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5")
				.digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
				.decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Example: Hunter level 59 gives 59 / 20 + 1 = 3; in the Wilderness on a world that is not
	 * all-PK it gives 4.
	 */
	private int getMaxTraps()
	{
		int max = Skills.getLevel(Skill.HUNTER) / 20 + 1;
		if (Game.getWildyLevel() > 0 && !Worlds.getCurrentWorld().isAllPkWorld())
			max++;
		return max;
	}

	public Map<WorldPoint, Trap> getTrapsByPoint()
	{
		return trapsByPoint;
	}

	public AtomicLong getTickCount()
	{
		return tickCount;
	}

	public void removeTrap(final Trap trap)
	{
		trapsByPoint.remove(trap.getLocation());
	}

	/**
	 * Returns null when no tracked trap is within maxTiles; equal distances are settled by HashMap
	 * order.
	 */
	public Trap findNearestTrap(final WorldPoint from, final int maxTiles)
	{
		return trapsByPoint
			.values()
			.stream()
			.filter((x) -> x.getLocation().distanceTo(from) <= maxTiles)
			.min(Comparator.comparing((x) -> x.getLocation().distanceTo(from)))
			.orElse(null);
	}

	public List<TileObject> getTrapObjects()
	{
		return TileObjects.getAll(8732, 8990, 9000, 9341, 50721);
	}

	public TileObject getNearestTrapObject()
	{
		return TileObjects.getNearest(8732, 8990, 9000, 9341, 50721);
	}

	/**
	 * Any other method leaves hasTraps false, so this returns false.
	 */
	public boolean needsMoreTraps()
	{
		TrapType trapType = config.method();
		boolean hasTraps = false;
		if (trapType == TrapType.BIRDS)
			hasTraps = Inventory.contains(ItemID.BIRD_SNARE);
		if (trapType == TrapType.CHINS)
			hasTraps = Inventory.contains(ItemID.BOX_TRAP);
		if (trapType == TrapType.SALLIES)
			hasTraps = Inventory.contains(ItemID.SMALL_FISHING_NET) && Inventory.contains(ItemID.ROPE);

		return trapsByPoint.size() < getMaxTraps() && hasTraps;
	}

	/**
	 * Returns null when every spot for the current trap limit is already tracked.
	 */
	public WorldPoint findFreeTileNear(final QuabeTiaLocation location)
	{
		return location
			.getSpots(getMaxTraps())
			.stream()
			.filter((point) -> !trapsByPoint.containsKey(point))
			.min(Comparator.comparing((point) -> point.distanceTo(Players.getLocal().getWorldLocation())))
			.orElse(null);
	}

	public WorldPoint findFreeTileInRange(final AreaSelector range)
	{
		return range
			.getTiles(getMaxTraps())
			.stream()
			.filter((point) -> !trapsByPoint.containsKey(point))
			.min(Comparator.comparing((point) -> point.distanceTo(Players.getLocal().getWorldLocation())))
			.orElse(null);
	}

	public WorldPoint getLastPoint()
	{
		return lastPoint;
	}

	public Instant getLastChange()
	{
		return lastChange;
	}

	/**
	 * Item use stops after at most nine interactions; the result is true if at least one item was
	 * used.
	 */
	public boolean interactWithTrapItems()
	{
		int remaining = 8;
		for (Item item : Inventory.getAll(item -> item.hasAction(action -> strings[2].equals(action)))) {
			item.interact(strings[1]);
			if (remaining-- <= 0)
				return true;
		}
		return remaining < 8;
	}

	@Subscribe
	public void onGameTick(GameTick ev)
	{
		tickCount.set(tickCount.get() + 1);
		// Entries are removed through the iterator so the map can be pruned while it is being
		// walked.
		Iterator<Map.Entry<WorldPoint, Trap>> it = trapsByPoint.entrySet().iterator();
		// An entry expires two lifetimes (two minutes) after placement or its last FULL/EMPTY
		// refresh.
		Instant threshold = Instant.now().minus(Trap.lifetime.multipliedBy(2L));
		while (it.hasNext()) {
			Map.Entry<WorldPoint, Trap> entry = it.next();
			Trap trap = entry.getValue();
			WorldPoint location = entry.getKey();
			if (trap.getPlacedAt().isBefore(threshold)) {
				it.remove();
				continue;
			}
			boolean hasObjects = false;
			boolean hasTrap = false;
			// A tile outside the loaded scene is null and is taken as a tile with no objects
			Tile tile = Tiles.getAt(location);
			for (GameObject object : tile != null ? tile.getGameObjects() : new GameObject[0]) {
				if (object == null)
					continue;
				hasObjects = true;
				if (object.getId() == 8732 || object.getId() == 8990 || object.getId() == 9000 || object.getId() == 9341 || object.getId() == 50721)
					hasTrap = true;
			}
			// Keep the entry only while the tile has objects and none of them is a base trap object
			if (hasObjects && !hasTrap)
				continue;
			it.remove();
		}
		// Stored after pruning; the spawn handler compares new objects against this tile from the
		// previous tick.
		lastPoint = Players.getLocal().getWorldLocation();
	}

	public boolean canUseNearbyTrap()
	{
		List<TileObject> objects = getTrapObjects();
		if (!needsMoreTraps())
			return false;
		if (!Inventory.contains(ItemID.ROPE) || !Inventory.contains(ItemID.SMALL_FISHING_NET))
			return false;

		// The first object within 12 tiles in list order decides the result, not the nearest one.
		for (TileObject object : objects) {
			if (object.distanceTo(Players.getLocal()) > 12)
				continue;
			return object.hasAction(strings[0]);
		}

		return false;
	}

	@Subscribe
	public void onGameObjectSpawned(GameObjectSpawned event)
	{
		GameObject object = event.getGameObject();
		WorldPoint location = object.getWorldLocation();
		// Looked up before the switch, so only traps tracked before this spawn are updated.
		Trap trap = trapsByPoint.get(location);

		switch (object.getId()) {
		case 721:
		case 8734:
		case 8986:
		case 8996:
		case 9004:
		case 9348:
		case 9373:
		case 9375:
		case 9377:
		case 9379:
		case 9382:
		case 9383:
		case 9384:
		case 19226:
		case 20648:
		case 20649:
		case 20650:
		case 20651:
		case 50717:
			if (trap != null) {
				trap.setState(TrapState.FULL);
				// FULL and EMPTY restart the expiry clock; TRANSITION does not.
				trap.refreshPlacedAt();
				lastChange = Instant.now();
			}
			break;
		case 2025:
		case 2026:
		case 2028:
		case 2029:
		case 8972:
		case 8974:
		case 8985:
		case 8987:
		case 8993:
		case 8997:
		case 9003:
		case 9005:
		case 9346:
		case 9347:
		case 9349:
		case 9374:
		case 9376:
		case 9378:
		case 9381:
		case 9386:
		case 9387:
		case 9388:
		case 9390:
		case 9391:
		case 9392:
		case 9393:
		case 9394:
		case 9396:
		case 9397:
		case 19218:
		case 19225:
		case 19851:
		case 20128:
		case 20129:
		case 20130:
		case 20131:
		case 50719:
			if (trap != null) {
				trap.setState(TrapState.TRANSITION);
			}
			break;
		case 8731:
		case 8992:
		case 9002:
		case 9343:
		case 50723:
			// Only objects that appear where the player stood on the last tick are recorded as our
			// own traps.
			if (lastPoint != null && location.distanceTo(lastPoint) == 0) {
				WorldPoint trapPos = location;
				Angle angle = new Angle(object.getOrientation());
				// A west- or south-facing object is keyed one tile over, so this key can differ
				// from Trap.getLocation().
				switch (angle.getNearestDirection()) {
				case WEST:
					trapPos = location.dx(-1);
					break;
				case SOUTH:
					trapPos = location.dy(-1);
					break;
				default:
					break;
				}

				trapsByPoint.put(trapPos, new Trap(object));
				lastChange = Instant.now();
			}
			break;
		case 9344:
		case 9385:
		case 19224:
			if (trap != null) {
				trap.setState(TrapState.EMPTY);
				trap.refreshPlacedAt();
				lastChange = Instant.now();
			}
			break;
		case 9345:
		case 9380:
			// These objects are keyed at their own tile, with no shift for orientation.
			if (lastPoint != null && location.distanceTo(lastPoint) == 0) {
				trapsByPoint.put(location, new Trap(object));
				lastChange = Instant.now();
			}
			break;
		default:
			break;
		}
	}
}
