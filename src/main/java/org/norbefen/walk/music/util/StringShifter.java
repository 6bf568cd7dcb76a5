package org.norbefen.walk.music.util;

// Shifts every character of the input down by the given amount.
public class StringShifter {

	/**
	 * Subtracts the shift from every char of input; input must not be null.
	 */
	public static String shiftChars(String input, int shift) 
	{
		char[] inputChars = input.toCharArray();

		for (int i = 0; i < inputChars.length; i++) {
			// Char arithmetic wraps modulo 65536, so shifting below zero never throws.
			inputChars[i] -= shift; 
		}

		return new String(inputChars);
	}
}
