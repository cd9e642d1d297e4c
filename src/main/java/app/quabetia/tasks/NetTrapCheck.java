package app.quabetia.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;

@TaskDesc(
    name = "Checking net trap",
    priority = 20,
    blocking = true
)
public class NetTrapCheck extends TrapTask
{
    private static String[] strings;

    static
    {
        initStrings();
    }

    private static boolean nonZero(int n){ return n != 0; }

    private static String decryptBlowfish(String encoded, String key)
    {
        try
        {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    // Strings are stored encrypted and decoded once when the class loads.
    private static void initStrings()
    {
        strings = new String[1];
        strings[0] = decryptBlowfish("", "");
    }

    @Inject
    public NetTrapCheck(
            TrapTracker trapTracker,
            SquireHunterConfig config
    )
    {
        super(trapTracker, config, TrapType.SALLIES);
    }


    @Override
    public boolean execute()
    {
        Map<WorldPoint, Trap> trapsByPoint = getContext().getTrapsByPoint();
        if (nonZero(trapsByPoint.isEmpty() ? 1 : 0) &&  isZero(Movement.shouldWalk() ? 1 : 0))

        {
            return false;
        }

        if (nonZero(getContext().canUseNearbyTrap() ? 1 : 0))
        {
            return false;
        }

        Trap trap = null;
        for (WorldPoint point : trapsByPoint.keySet())
        {
            Trap checked = trapsByPoint.get(point);
            if (same(checked.getState() ,TrapState.FULL))
            {
                trap = checked;
            }
        }

        if (isNull(trap))
        {
            return false;
        }

        TileObject trapObject = TileObjects.getNearest(
                9004, 8986, 8734, 8996, 50717
        );

        if (isNull(trapObject))
        {
            return false;
        }

        trapObject.interact(strings[0]);

        sleep(1);

        return true;
    }


    private static boolean isZero(int n){ return n == 0; }

    private static boolean same(Object a , Object b){ return a == b; }

    private static boolean isNull(Object n){ return n == null; }

}
