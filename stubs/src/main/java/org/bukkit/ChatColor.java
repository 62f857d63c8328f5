package org.bukkit;

/**
 * Stand-in for Bukkit's chat colours, part of the stand-in server in stubs/: the colours the
 * plug-in names, and the turning of '&' codes into chat codes.
 */
public enum ChatColor {
	GREEN('a'), DARK_GREEN('2');

	public static final char COLOR_CHAR = '\u00A7';
	static final String CODES = "0123456789AaBbCcDdEeFfKkLlMmNnOoRr";

	final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "" + COLOR_CHAR + code;
	}

	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		char[] chars = textToTranslate.toCharArray();
		for (int i = 0; i < chars.length - 1; i++) {
			if (chars[i] == altColorChar && CODES.indexOf(chars[i + 1]) > -1) {
				chars[i] = COLOR_CHAR;
				chars[i + 1] = Character.toLowerCase(chars[i + 1]);
			}
		}
		return new String(chars);
	}
}
