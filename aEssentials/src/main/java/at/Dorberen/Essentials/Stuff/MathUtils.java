/*
 * Reports whether a string parses as an int; null, blank text and values beyond int range give
 * false.
 */
package at.Dorberen.Essentials.Stuff;

public class MathUtils {
	
	public static boolean isInteger(String s) {
		try {
			Integer.parseInt(s);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

}
