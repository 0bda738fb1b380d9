package org.bukkit;

import java.util.regex.Pattern;

/**
 * Stand-in for the Bukkit server API: chat colours. As text each is the section sign followed by
 * its code character.
 */
public enum ChatColor {
	BLACK('0'), DARK_BLUE('1'), DARK_GREEN('2'), DARK_AQUA('3'), DARK_RED('4'), DARK_PURPLE('5'),
	GOLD('6'), GRAY('7'), DARK_GRAY('8'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c'),
	LIGHT_PURPLE('d'), YELLOW('e'), WHITE('f'), MAGIC('k'), BOLD('l'), STRIKETHROUGH('m'),
	UNDERLINE('n'), ITALIC('o'), RESET('r');

	public static final char COLOR_CHAR = '\u00A7';
	static final String CODES = "(?i)(?=[0-9a-fk-or])";

	private final char code;

	ChatColor(char code){
		this.code = code;
	}

	@Override
	public String toString(){
		return "" + COLOR_CHAR + code;
	}

	/** Turns each altColorChar that is followed by a colour or format code into the section sign. */
	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate){
		return textToTranslate.replaceAll(Pattern.quote("" + altColorChar) + CODES, "" + COLOR_CHAR);
	}
}
