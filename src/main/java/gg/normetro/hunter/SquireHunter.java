package gg.normetro.hunter;

import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.hunter.overlay.HunterInfoBox;

import javax.inject.Inject;

import lombok.Getter;

import net.runelite.api.Skill;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.events.ExperienceGained;

import app.quabetia.tasks.TrapTracker;

@PluginDescriptor(
        name = "Squire Hunter",
        enabledByDefault = false
)
public class SquireHunter extends SquirePlugin {
    // Small integer constants used as initial values and increments
    private static int[] numbers;

    static {
        initNumbers();
    }

    @Provides
    SquireHunterConfig provideConfig(ConfigManager configManager) {
        return configManager.getConfig(SquireHunterConfig.class);
    }

    @Inject
    private OverlayManager overlayManager;
    @Inject
    private HunterInfoBox infoBox;


    private final Class<?>[] tasks = new Class[]{
            app.quabetia.tasks.NetTrapCheck.class,
            app.quabetia.tasks.SetupNetTrapTask.class,
            app.quabetia.tasks.LootFailedTrapTask.class,
            app.quabetia.tasks.SetupQuabeTiaTask.class,
            app.quabetia.tasks.LootSnareTask.class,
            app.quabetia.tasks.ResetSnareTask.class,
            app.quabetia.tasks.DropItemsTask.class,
            app.quabetia.tasks.CheckSnareTask.class,
            app.quabetia.tasks.SetupBoxTrap.class,
            app.quabetia.tasks.ResetBoxTrapTask.class,
            app.quabetia.tasks.LootBoxTrapTask.class,
            app.quabetia.tasks.WalkToChangingNetTrapTask.class,
            app.quabetia.tasks.KebbitHunting.class,
            app.quabetia.tasks.ObtainLogTask.class,
            app.quabetia.tasks.SetPitfallTask.class,
            app.quabetia.tasks.DropItemsTask2.class,
            app.quabetia.tasks.TeaseAnimalTask.class,
            app.quabetia.tasks.PitfallTrapTask.class,
            app.quabetia.tasks.DismantlePitfallTrapTask.class
    };

    protected Class<?>[] tasks() {
        return tasks;
    }

    @Getter
    private int eventCount = numbers[1];

    @Subscribe
    public void onExperienceGained(ExperienceGained event) {
        if (event.getSkill() == Skill.HUNTER) {
            eventCount += numbers[2];
        }
    }

    @Inject
    private TrapTracker listener;
    @Inject
    private EventBus eventBus;

    protected void onStart() {
        eventCount = numbers[1];
        overlayManager.add(infoBox);
        eventBus.register(listener);
    }

    protected void onStop() {
        overlayManager.remove(infoBox);
        eventBus.unregister(listener);
    }

    private static void initNumbers() {
        numbers = new int[18];
        numbers[0] = 17;
        numbers[1] = 0;
        numbers[2] = " ".length();
        numbers[3] = "  ".length();
        numbers[4] = "   ".length();
        numbers[5] = 4;
        numbers[6] = 5;
        numbers[7] = 6;
        numbers[8] = 7;
        numbers[9] = 8;
        numbers[10] = 9;
        numbers[11] = 10;
        numbers[12] = 11;
        numbers[13] = 12;
        numbers[14] = 13;
        numbers[15] = 14;
        numbers[16] = 15;
        numbers[17] = 16;
    }
}
