package app.quabetia.tasks;

import java.time.Duration;
import java.time.Instant;

import net.runelite.api.GameObject;
import net.runelite.api.coords.WorldPoint;

public class Trap {

	/**
	 * Sets the scale for getElapsedFraction, and TrapTracker drops traps after twice this span.
	 */
	public static final Duration lifetime = Duration.ofMinutes(1);

	private int id;

	private final WorldPoint location;
	private Instant placedAt;
	private TrapState state = TrapState.OPEN;

	public Trap(GameObject object)
	{
		this.placedAt = Instant.now();
		this.id = object.getId();
		this.location = object.getWorldLocation();
	}

	public Instant getPlacedAt()
	{
		return placedAt;
	}

	public void setId(final int id)
	{
		this.id = id;
	}

	public int getId()
	{
		return id;
	}

	public WorldPoint getLocation()
	{
		return location;
	}

	/**
	 * Ranges from 0.0 to 1.0; for example, 30 seconds after placement gives 0.5, and anything past
	 * one minute gives 1.0.
	 */
	public double getElapsedFraction()
	{
		Duration d = Duration.between(placedAt, Instant.now());

		if (d.compareTo(lifetime) < 0)
			return (double) d.toMillis() / lifetime.toMillis();

		return 1.0;
	}

	public void refreshPlacedAt()
	{
		placedAt = Instant.now();
	}

	public void setState(final TrapState state)
	{
		this.state = state;
	}

	public TrapState getState()
	{
		return state;
	}
}
