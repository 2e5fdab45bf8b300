/*
 * Decides whether a numeric account number is acceptable. isValidNumber accepts a fixed special
 * range outright and rejects anything outside a second, checked range. Inside the checked range it
 * rejects numbers whose digits form a simple pattern, then applies a digest test.
 * hasRepeatingPattern and checksumMatches both work on the digit array from toDigits.
 * checksumMatches folds the digits through CRC_TABLE and inspects the md5Hex of the result.
 */
package com.bralefen.user;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AccountNumberChecker {

	public static final int SPECIAL_RANGE_START = 19251976; // 开始结束都是合法的
	public static final int SPECIAL_RANGE_END = 19999998;
	/**
	 * Also inclusive at both ends; numbers here must also pass the pattern and checksum tests.
	 */
	public static final int CHECKED_RANGE_START = 110894761;
	public static final int CHECKED_RANGE_END = 300000000;

	public static boolean isValidNumber(long number) {
		boolean ok = true;
		System.out.println("testing " + number);
		// 特殊号码段内一律合法
		if (number < SPECIAL_RANGE_START || number > SPECIAL_RANGE_END) {
			// A number below the special range or between the two ranges, such as 50000000, falls
			// to the else and fails.
			if (number >= CHECKED_RANGE_START
					&& number <= CHECKED_RANGE_END) {
				// The pattern test comes first, so the digest runs only for numbers without a
				// pattern.
				if (hasRepeatingPattern(number)) {
					ok = false;
				} else if (!checksumMatches(number)) {
					ok = false;
				}
			} else {
				ok = false;
			}
		}

		return ok;
	}
	
	public static boolean isValidNumberString(String s) {
	    boolean ok = false;
	    
	    // Null, non-numeric or out-of-range text makes Long.parseLong throw; the empty catch,
	    // which also catches anything thrown by isValidNumber, leaves ok false.
	    try {
	        ok = isValidNumber(Long.parseLong(s));
        } catch (Exception e) {
        }
	    
	    return ok;
	}

	/**
	 * Scans six-digit windows of the digits, most significant first; the loops stop at length - 5
	 * so digits[i + 5] always exists.
	 */
	private static boolean hasRepeatingPattern(long number) {
		// 不同数字不超过两个也视为有规律
		boolean hasRepeatingPattern = true;

		int[] digits = toDigits(number);
		int length = digits.length;

		Set<Integer> uniqueDigits = new HashSet<Integer>();
		for (int i = 0; i < length; i++) {
			uniqueDigits.add(Integer.valueOf(digits[i]));
		}

		// With two or fewer distinct digits, e.g. 121212121, the flag stays true and no window is
		// scanned.
		if (uniqueDigits.size() > 2) {
			hasRepeatingPattern = false;

			// 六位相同数字
			for (int i = 0; i < length - 5; i++) {
				int lastDigit = digits[i];
				// Reaching j == 5 without a mismatch means six equal digits, e.g. 211111134; a
				// mismatch ends that window.
				for (int j = 1; i + j < length; j++) {
					if (lastDigit == digits[i + j]) {
						if (j == 5) {
							hasRepeatingPattern = true;
							break;
						}
					} else {
						break;
					}
				}

				if (hasRepeatingPattern) {
					break;
				}
			}

			if (!hasRepeatingPattern) {
				// 六位递增数字
				for (int i = 0; i < length - 5; i++) {
					int lastDigit = digits[i];
					for (int j = 1; i + j < length; j++) {
						// The pre-increment demands a rise of exactly one per step: 123456789
						// matches at i = 0, while 9 followed by 0 never continues a run.
						if (++lastDigit == digits[i + j]) {
							if (j == 5) {
								hasRepeatingPattern = true;
								break;
							}
						} else {
							break;
						}
					}

					if (hasRepeatingPattern) {
						break;
					}
				}

				if (!hasRepeatingPattern) {
					// Looks for three equal digits followed by three equal digits, such as 111222
					// in 111222345.
					for (int i = 0; i < length - 5; i++) {
						if (digits[i] == digits[i + 1]
								&& digits[i + 1] == digits[i + 2]) {
							boolean aaabbb = false;

							if (digits[i + 3] == digits[i + 4]) {
								if (digits[i + 4] == digits[i + 5]) {
									aaabbb = true;
								}
							}

							hasRepeatingPattern = aaabbb;
							if (hasRepeatingPattern) {
								break;
							}
						}
					}
				}
			}
		}

		return hasRepeatingPattern;
	}

	/**
	 * Takes digits lowest first with % 10 and / 10, so 0 still gives one digit, then reverses
	 * them: 110894761 becomes 1,1,0,8,9,4,7,6,1. Only checked-range numbers reach it, so the input
	 * is positive.
	 */
	private static int[] toDigits(long number) {
		List<Integer> result = new ArrayList<Integer>(10);
		while (true) {
			{
				result.add(Integer.valueOf((int) (number % 10)));
				number /= 10;
				if (number > 0) {
					continue;
				} else {
					break;
				}
			}
		}

		int[] intResult = new int[result.size()];
		for (int i = 0; i < result.size(); i++) {
			intResult[result.size() - i - 1] = result.get(i).intValue();
		}

		return intResult;
	}

	private static int[] CRC_TABLE = { 0, 1253441213, 2008772079, 1024365394,
			229002059, 1192474102, 2048730788, 816371737, 458004118, 1375299627,
			1828191097, 641861060, 384490973, 1549738848, 1632743474,
			736382607, 916008236, 2083312529, 1092763843, 194494078,
			994010727, 1904908506, 1283722120, 103937333, 768981946,
			1734362375, 1517213269, 282798312, 544469233, 1791364684,
			1472765214, 494756771, 1832016472, 663200997, 445200311,
			1346160906, 1620316435, 706867118, 388988156, 1570406977,
			1988021454, 1019949683, 29729057, 1265655708, 2077788037,
			829258040, 207874666, 1188435159, 1537963892, 287214025, 739252891,
			1722147878, 1443707967, 481870466, 565596624, 1795403629,
			1088938466, 173154143, 928812045, 2112451248, 1296149161,
			133452820, 989513542, 1884240379, 951329829, 1912724120,
			1326401994, 96122743, 890400622, 2141688275, 1118372481, 136117308,
			603501235, 1766673422, 1413734236, 519447009, 777976312, 1693124421,
			1508217879, 324037290, 237832457, 1150875572, 2039899366, 857971291,
			59458114, 1228848383, 1949314989, 1048957200, 358719391, 1607754018,
			1658516080, 678366413, 415749332, 1383213673, 1870444859, 633948038,
			1434877565, 523468992, 574428050, 1753804079, 1478505782, 311806859,
			798709977, 1697556068, 1321920747, 75437654, 963740932, 1942256569,
			1131193248, 165240093, 886558287, 2120364274, 1662997329,
			699051500, 346308286, 1578221571, 1857624090, 604825255, 419591669,
			1404537672, 2018756039, 853949306, 266905640, 1163744917,
			1979027084, 1061187633, 38724451, 1224416734, 1902659658,
			1004386039, 114501029, 1281809176, 2093875969, 914095548,
			192245486, 1103138899, 1780801244, 546381921, 497005363,
			1462390158, 1736611223, 758606634, 272234616, 1519126213,
			1207002470, 222600155, 810158217, 2063595060, 1247227437, 14864528,
			1038894018, 2002369919, 1555952624, 369626445, 721853983,
			1639145634, 1360771259, 464406022, 648074580, 1813326825,
			475664914, 1458564271, 1809940477, 559186240, 301750617,
			1531553764, 1715942582, 754108939, 118916228, 1302559289,
			1890445675, 974657494, 179359695, 1074082162, 2097914400,
			935222429, 717438782, 1618395523, 1568166609, 399354988, 660960373,
			1842383560, 1356732826, 443279143, 831498664, 2067420949,
			1177863239, 209795834, 1009378019, 1989942366, 1267896076,
			19362225, 1239182447, 57250514, 1046937984, 1959984957, 1148856100,
			248502681, 868305611, 2037691510, 1385233145, 405079108, 623613718,
			1872652715, 1597419954, 360926991, 680385629, 1647846112,
			2135245123, 904970238, 150875308, 1112265233, 1927481864,
			945222837, 89679847, 1340971354, 1678366677, 784083304, 330480186,
			1493648519, 1773116574, 588931619, 504689009, 1419841484,
			619591223, 1851508874, 1398103000, 434152805, 692616572,
			1677558721, 1592987795, 340192814, 1067622561, 1964465692,
			1209650510, 44839923, 839183338, 2024871255, 1170179589, 252344504,
			309795611, 1489167782, 1707898612, 796493897, 533811280,
			1432661741, 1751793087, 585089794, 154897805, 1133409072,
			2122375266, 875896543, 77448902, 1311258747, 1931914025,
			965957012 };

	private static boolean checksumMatches(long number) {
		boolean matches = false;

		int[] digits = toDigits(number);

		// The state starts with all bits set. Each step indexes the table with the low state byte
		// XOR the digit's ASCII code (digit + 48, since + binds before &; '7' is 55). It then
		// shifts right with >>> so no sign bits enter.
		int tempResult = 0xffffffff;
		for (int index = 0; index < digits.length; index++) {
			tempResult = (tempResult >>> 8)
					^ CRC_TABLE[(tempResult & 0xFF)
							^ (digits[index] + 48 & 0xff)];
		}

		// Inverting and masking into a long gives the unsigned 32-bit value, so its decimal string
		// is never negative.
		String md5Hex = md5Hex(String.valueOf(~tempResult & 0xFFFFFFFFL)
				.getBytes());

		// Passes only with '3' at index 3 and '6' at index 6 of the lowercase hex.
		boolean firstRecurrence = ((md5Hex.charAt(3)) == '3');
		if (firstRecurrence) {
			matches = ((md5Hex.charAt(6)) == '6');
		}

		return matches;
	}

	/**
	 * Hex-encodes the 16-byte MD5 digest as two lowercase characters per byte. Adding 256 turns -1
	 * into 255 (ff), and values under 16 get a leading 0 (10 becomes 0a). Any exception gives an
	 * empty string.
	 */
	public static String md5Hex(byte[] source) {
		String s = "";

		MessageDigest md;
		try {
			md = MessageDigest.getInstance("MD5");
			md.update(source);
			byte[] tmp = md.digest();
			for (int i = 0; i < 16; i++) {
				int byte0 = tmp[i];
				if (byte0 < 0)
					byte0 += 256;
				if (byte0 < 16)
					s = s + "0";
				s = s + Integer.toString(byte0, 16);
			}

		} catch (Exception e) {
			s = "";
		}

		return s;
	}
}
