package validation;

import java.util.regex.Pattern;

/** Checks a server colour string before Color.parseColor sees it: "#RRGGBB" or "#AARRGGBB". */
public final class ColorValidator {
    private static final Pattern HEX_COLOR = Pattern.compile("#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})");

    private ColorValidator() {
    }

    public static boolean isValid(String color) {
        return color != null && HEX_COLOR.matcher(color.trim()).matches();
    }
}
