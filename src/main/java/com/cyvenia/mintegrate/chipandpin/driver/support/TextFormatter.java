package com.cyvenia.mintegrate.chipandpin.driver.support;

/**
 * Builds centered text 21 characters wide per line, with one line for each '-'-separated part.
 */
public class TextFormatter {

	/**
	 * Format a text that should be centered on the screen
	 * @param text The text to format
	 * @return The correctly formatted text
	 */
	public static String formatCenteredLines(String text){
		// Split the text by the delimiter '-', if the given text doesn't have any
		// delimiters then the default single line will be displayed
		String[] lines = text.split("-");
		StringBuffer textToDisplay = new StringBuffer();
		boolean fewerThanFourLines = false;
		// Text with fewer than four lines starts with a blank line
		if((lines == null || lines.length <= 0) || (lines != null && lines.length < 4)){
			fewerThanFourLines = true;
		}

		if(lines != null && lines.length > 0) {
			for (int i = 0; i < lines.length; i++) {
				if (i == 0) {
					if(fewerThanFourLines) {
						textToDisplay.append("\n");
					}
				} else {
					textToDisplay.append("\n");
				}
				String line = TextFormatter.padCenter(lines[i], 21, " ");
				textToDisplay.append(line);
			}
		} else {
			textToDisplay.append("\n");
			String line = TextFormatter.padCenter(text, 21, " ");
			textToDisplay.append(line);
		}
		return textToDisplay.toString();
	}

	/**
	 * Pad a space before and after a given line to center it
	 * @param str the line to center
	 * @param size the width to pad the line to
	 * @param padStr the padding text
	 * @return the padded line, or the given line if it already fills the width
	 */
	public static String padCenter(String str, int size, String padStr) {
		if (padStr == null)
		{
			throw new NullPointerException("pad cannot be null");
		}
		if (padStr.length() <= 0)
		{
			throw new IllegalArgumentException("pad cannot be empty");
		}

		// Null input, or text already at least size characters long, is returned unchanged.
		if ((str == null) || (size <= str.length()))
		{
			return str;
		}
		StringBuilder buffer = new StringBuilder();
		// Left padding takes the floor of half the space and the right side fills the rest.
		// Example: "abc" at width 21 gets 9 spaces on the left and 9 on the right.
		for (int i = 0; i < (size - str.length()) / 2; i++)
		{
			buffer.append(padStr);
		}
		buffer.append(str);
		while (buffer.length() < size)
		{
			buffer.append(padStr);
		}
		return buffer.toString();
	}
}
