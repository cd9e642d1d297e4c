package app.quabetia.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.hunter.SquireHunterConfig;

public abstract class TrapTask extends Task {

    private final TrapTracker context;
    private final SquireHunterConfig config;
    private TrapType trapType;

    private static int[] flags;

    static {
        initFlags();
    }

    public TrapTask(TrapTracker context, SquireHunterConfig config, TrapType trapType)
    {
        this.context = context;
        this.config = config;
        this.trapType = trapType;
    }

    public TrapTracker getContext()
    {
        return context;
    }

    protected abstract boolean execute();

    @Override
    public boolean run()
    {
        if (isNotSame(config.method(), trapType))
            return flags[0] != 0;

        return execute();
    }

    public SquireHunterConfig getConfig()
    {
        return config;
    }

    private static boolean isNotSame(Object object, Object object1) {
        return object != object1;
    }

    private static void initFlags() {
        flags = new int[1];
        flags[0] = (0x26 ^ 0x2b ^ (0xfe ^ 0xa3)) & (0x77 ^ 0x1d ^ (3 ^ 0x39) ^ -" ".length());
    }
}
