// Stand-in for Bukkit's chat colours: the colours that are used, and '&'-style codes turned into section-sign codes.
package org.bukkit;

public enum ChatColor {
    DARK_GREEN('2'), GREEN('a'), RED('c');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }

    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        return textToTranslate.replaceAll(java.util.regex.Pattern.quote(String.valueOf(altColorChar)) + "(?=(?i)[0-9a-fk-or])", "\u00a7");
    }
}
