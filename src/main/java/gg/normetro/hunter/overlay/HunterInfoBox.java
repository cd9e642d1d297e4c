package gg.normetro.hunter.overlay;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.hunter.SquireHunter;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

public class HunterInfoBox extends OverlayPanel {
    // Integer constants used for indices, sizes and layout
    private static int[] numbers;
    // Decoded overlay labels
    private static String[] strings;

    private static void initNumbers() {
        numbers = new int[11];
        numbers[0] = 10;
        numbers[1] = 0;
        numbers[2] = " ".length();
        numbers[3] = "  ".length();
        numbers[4] = "   ".length();
        numbers[5] = 4;
        numbers[6] = 5;
        numbers[7] = 258;
        numbers[8] = 20;
        numbers[9] = 6;
        numbers[10] = 8;
    }

    private static void initStrings() {
        strings = new String[numbers[9]];
        strings[numbers[1]] = decryptDes("", "");
        strings[numbers[2]] = decryptDes("", "");
        strings[numbers[3]] = decryptHashedKey("", "");
        strings[numbers[4]] = decryptHashedKey("", "");
        strings[numbers[5]] = decryptXor("", "");
        strings[numbers[6]] = decryptHashedKey("", "");
    }

    private final SquireHunter hunter;
    private final TaskManager taskManager;

    public long computeHourlyRate(int count) {
        final var duration = Duration.between(hunter.getStarted(), Instant.now());
        return duration.isZero() ? 0 : (int) ((double) count * Duration.ofHours(1).toMillis() / duration.toMillis());
    }

    @Override
    public Dimension render(Graphics2D graphics) {
        if (hunter.isPaintDisabled()) {
            return null;
        }
        final var duration = Duration.between(hunter.getStarted(), Instant.now());
        panelComponent.setBorder(new Rectangle(numbers[0], numbers[0], numbers[0], numbers[0]));

        panelComponent.getChildren().add(TitleComponent.builder()
                .color(ColorScheme.BRAND_YELLOW)
                .text(strings[numbers[1]])
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(strings[numbers[2]])
                .right(strings[numbers[3]])
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(strings[numbers[4]])
                .right(Time.format(duration))
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(strings[numbers[5]])
                .right(taskManager.getCurrentTask())
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(strings[numbers[6]])
                .right(hunter.getEventCount() + "" + computeHourlyRate(hunter.getEventCount()) + "")
                .build());

        final var width = numbers[7];
        panelComponent.setPreferredSize(new Dimension(width + numbers[8], numbers[1]));
        return super.render(graphics);
    }

    static {
        initNumbers();
        initStrings();
    }

    @Inject
    private HunterInfoBox(SquireHunter hunter) {
        this.hunter = hunter;
        this.taskManager = hunter.getManager();
        setPosition(OverlayPosition.BOTTOM_LEFT);
    }

    // Base64-decodes the text and XORs it with the repeating key
    private static String decryptXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = numbers[1];
        final char[] chars = encoded.toCharArray();
        int length = chars.length;
        int i = numbers[1];
        while (lessThan(i, length)) {
            final char ch = chars[i];
            sb.append((char) (ch ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            ++i;
            if ("  ".length() <= 0) {
                return null;
            }
        }
        return String.valueOf(sb);
    }

    // Decrypts Base64 text with a key derived from the digest of the given key
    private static String decryptHashedKey(String encoded, String key) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(numbers[3], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    // Decrypts Base64 text with DES, using the first bytes of the key's digest
    private static String decryptDes(String encoded, String key) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), numbers[10]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(numbers[3], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static boolean lessThan(final int first, final int second) {
        return first < second;
    }
}
