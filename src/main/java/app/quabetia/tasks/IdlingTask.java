package app.quabetia.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

@TaskDesc(name = "Idling")
public class IdlingTask extends Task
{
    private static int[] flags;

    static {
        initFlags();
    }

    private static void initFlags() {
        flags = new int[1];
        flags[0] = (44 + 85 - 21 + 41 ^ 182 + 88 - 160 + 74) & (0xa8 ^ 0xac ^ (0x61 ^ 0x48) ^ -" ".length());
    }

    @Override
    public boolean run()
    {
        return flags[0] != 0;
    }
}
