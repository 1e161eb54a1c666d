package pl.mellatia.nUtils.util;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

/**
 * Turns '&' colour and format codes and '&#RRGGBB' hex colours into real colours.
 */
public final class ColorFixer {

    private static final LegacyComponentSerializer SERIALIZER =
            LegacyComponentSerializer.builder().character('&').hexColors().build();

    private ColorFixer() {
    }

    public static Component colors(String text) {
        return SERIALIZER.deserialize(text);
    }

    /**
     * Codes left as plain text inside the component are coloured too.
     */
    public static Component colors(Component component) {
        return colors(SERIALIZER.serialize(component));
    }
}
