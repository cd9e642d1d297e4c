package app.quabetia.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.commons.Rand;
import net.unethicalite.api.coords.RectangularArea;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.client.Static;

@TaskDesc(
        name = "Hunting kebbits",
        register = true
)
public class KebbitHunting extends TrapTask
{
    private static String[] strings;

    private int threshold;

    private int runThreshold = 20;
    private static final RectangularArea huntingArea = new RectangularArea(
            new WorldPoint(2366, 3594, 0),
            new WorldPoint(2374, 3585, 0));

    private static final WorldPoint trapSpot = new WorldPoint(2373, 3602, 0);

    private boolean dialogPending;

    static
    {
        initStrings();
    }


    @Inject
    public KebbitHunting(
            TrapTracker context,
            SquireHunterConfig config)
    {
        super(context, config, TrapType.FALCONRY);
        threshold = 2;
    }


    @Override
    protected boolean execute()
    {
        if (notSame(getConfig().method() ,TrapType.FALCONRY))
        {
            return false;
        }


        if (nonZero(dialogPending ? 1 : 0))
        {
            return handleDialogAndNpc();
        }


        if (nonZero(manageRun() ? 1 : 0))
        {
            return true;
        }


        if (nonZero(getConfig().buryBones() ? 1 : 0))
        {
            Item bone = Inventory.getFirst(strings[0]);
            if (nonNull(bone))
            {
                bone.interact(strings[1]);
            }
        }


        List<Item> dropItems = Inventory.getAll(item -> item.getName().contains(strings[13]));
        if (isZero(getConfig().buryBones() ? 1 : 0))
        {
            dropItems.addAll(Inventory.getAll(strings[2]));
        }

        if (greaterThan(dropItems.size() , threshold))
        {
            threshold = Rand.nextInt(1, 5);
            dropItems.forEach(item -> item.interact(strings[12]));

        }


        NPC falcon = Static.getClient().getHintArrowNpc();

        if (nonNull(falcon))
        {
            if (nonZero(falcon.hasAction(strings[3]) ? 1 : 0))
            {
                falcon.interact(strings[4]);
                return true;
            }
        }

        if (greaterThan(huntingArea.getCenter().distanceTo(Players.getLocal()), 10))
        {
            Movement.setDestination(huntingArea.getCenter());
            return true;
        }


        NPC npc = NpcLocator.findNpc();
        if (nonNull(npc))
        {

            npc.interact(strings[5]);

            return true;
        }

        return true;
    }


    private static boolean isZero(int n)
    {
        return n == 0;
    }

    private static boolean notSame(Object n , Object n0)
    {
        return n != n0;
    }

    @Subscribe
    public void onChatMessage(ChatMessage chatMessage)
    {
        if (notSame(chatMessage.getType() ,ChatMessageType.PUBLICCHAT) && nonZero(chatMessage.getMessage().contains(
                strings[9]
        ) ? 1 : 0))
        {
            dialogPending = true;
        }


        if (notSame(chatMessage.getType() , ChatMessageType.PUBLICCHAT) && nonZero(chatMessage.getMessage().contains(
                strings[10]
        ) ? 1 : 0))
        {
            dialogPending = true;
        }
    }

    private static String xorDecode(String encoded, String key)
    {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int i = 0;
        while (less(i, length))
        {
            char c = chars[i];
            builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
            i++;
        }
        return String.valueOf(builder);
    }

    private static boolean nonNull(Object n){ return n != null;}

    private static boolean greaterThan(int n , int n0){ return n > n0; }

    private static boolean less(int n , int n0){ return n < n0; }

    private static String decryptWithDigestKey(String encoded, String key)
    {
        try
        {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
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
        strings = new String[14];
        strings[0] = decryptWithDigestKey("", "");
        strings[1] = decryptWithDigestKey("", "");
        strings[2] = decryptDes("", "");
        strings[3] = decryptWithDigestKey("", "");
        strings[4] = xorDecode("", "");
        strings[5] = decryptWithDigestKey("", "");
        strings[6] = decryptDes("", "");
        strings[7] = decryptDes("", "");
        strings[8] = decryptDes("", "");
        strings[9] = xorDecode("", "");
        strings[10] = decryptWithDigestKey("", "");
        strings[11] = decryptDes("", "");
        strings[12] = decryptDes("", "");
        strings[13] = xorDecode("", "");
    }

    private static boolean nonZero(int n){ return n != 0; }


    private boolean manageRun()
    {
        if (isZero(Movement.isRunEnabled() ? 1 : 0) && greaterThan(Movement.getRunEnergy() , runThreshold))
        {
            runThreshold = Rand.nextInt(5, 25);
            Movement.toggleRun();
            return true;
        }
        return false;
    }

    private static String decryptDes(String encoded, String key)
    {
        try
        {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8),
                    "DES");
            Cipher cipher = Cipher.getInstance("DES");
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

    private boolean handleDialogAndNpc()
    {
        if (nonNull(Dialog.getText()) && nonZero(Dialog.getText().contains(strings[6]) ? 1 : 0))
        {
            dialogPending = false;
            return true;
        }

        if (nonZero(Dialog.canContinue() ? 1 : 0))
        {
            Dialog.continueSpace();
            return true;
        }

        if (nonZero(Dialog.isViewingOptions() ? 1 : 0))
        {
            Dialog.chooseOption(option -> option.contains(
                    strings[11]
            ));

            return true;
        }


        NPC nearest = NPCs.getNearest(strings[7]);
        if (nonNull(nearest))
        {
            nearest.interact(strings[8]);
            return true;
        }
        else
        {
            if (greaterThan(trapSpot.distanceTo(Players.getLocal()) ,10))
            {
                Movement.walkTo(trapSpot);
                return true;
            }
        }
        return true;
    }

}
