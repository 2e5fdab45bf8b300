/*
 * Formats counts for display, switching at 10000 to the 万 unit with a truncated decimal, a rounded
 * decimal or none, adds thousands separators, parses numbers with a fallback default, and draws a
 * random percentage whose band rises with rank.
 */
package com.bralefen.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class NumberFormatUtils {
	/**
	 * 返回人数显示格式  \d{1,2}.\d万 或 \d{1,4}
	 * 
	 * @param count
	 * @return
	 */
	public static String formatCountWithWan(long count) {
		if (count >= 10 * 1000) {
			// Dividing by 10000 always terminates, so divide without a rounding mode cannot throw;
			// 123456 gives 12.3456, cut to 12.3万, and 10000 gives 1.0万.
			final BigDecimal b = BigDecimal.valueOf(count).divide(BigDecimal.valueOf(10 * 1000));
			return b.setScale(1, java.math.BigDecimal.ROUND_DOWN) + "万";
		} else {
			return String.valueOf(count);
		}
	}

	/**
	 * 返回人数显示格数，去掉小数之后的数字，单位为w
	 *
	 * @param count
	 * @return
	 */
	public static String formatCountTruncated(long count) {
		String countWithWan = String.valueOf(count);
		if (count >= 10 * 1000) {
			// Integer division drops the remainder: 123456 gives 12万 and 19999 gives 1万.
			countWithWan = (int) (count / (10 * 1000) ) + "万";
		}
		return countWithWan;
	}

	/**
	 * 每3位分隔符分割，
	 * 例如： 1000 –> 1,000
	 * 
	 */
	public static String formatWithCommas(long num) {
		// Groups of three digits with the default locale's separator; the sign is kept, so -1234
		// gives -1,234.
		DecimalFormat format = new DecimalFormat("#,###");
		return format.format(num);
	}

	public static int parseIntOrDefault(String numStr, int defaultValue) {
		int result = defaultValue;
		try {
			// Null, blank, non-numeric or out-of-range input is caught and the default returned.
			result = Integer.parseInt(numStr);
		} catch (Exception e) {
		}
		return result;
	}

	public static long parseLongOrDefault(String numStr, long defaultValue) {
		long result = defaultValue;
		try {
			result = Long.parseLong(numStr);
		} catch (Exception e) {
		}
		return result;
	}

	public static float parseFloatOrDefault(String numStr, float defaultValue) {
		float result = defaultValue;
		try {
			result = Float.parseFloat(numStr);
		} catch (Exception e) {
		}
		return result;
	}

	public static String getRandomPercent(long rank){
	    // Stays 30 for negative ranks, which match no band.
	    int percent = 30;
	    if (rank >= 0 && rank < 10) {
            // Each band adds a random offset below its width: Math.random()*10 truncates to 0 to
            // 9, so rank 5 yields 30% to 39% and rank 250 yields 55% to 59%.
            percent = 30 + (int)(Math.random() * 10);
        } else if(rank >= 10 && rank < 60){
            percent = 40 + (int)(Math.random() * 10);
        }else if(rank >= 60 && rank < 100){
            percent = 50 + (int)(Math.random() * 5);
        }else if(rank >= 100 && rank < 500){
            percent = 55 + (int)(Math.random() * 5);
        }else if(rank >= 500 && rank < 1000){
            percent = 60 + (int)(Math.random() * 5);
        }else if(rank >= 1000 && rank < 2000){
            percent = 65 + (int)(Math.random() * 5);
        }else if(rank >= 2000 && rank < 3000){
            percent = 70 + (int)(Math.random() * 5);
        }else if(rank >= 3000 && rank < 6000){
            percent = 75 + (int)(Math.random() * 10);
        }else if(rank >= 6000 && rank < 9000){
            percent = 85 + (int)(Math.random() * 5);
        }else if(rank >= 9000 && rank < 50000){
            percent = 90 + (int)(Math.random() * 5);
        }else if(rank >= 50000){
            // The top band gives 95% to 98%.
            percent = 95 + (int)(Math.random() * 4);
        }
	    return percent+"%";
	}

    public static String formatIntCount(int count) {
        if (count >= 10 * 1000) {
            final DecimalFormat formatter = new DecimalFormat("0.0");
            // DecimalFormat rounds half-even instead of truncating: 123456 gives 12.3万 but 19999
            // gives 2.0万.
            return formatter.format((float) count / (float) (10 * 1000)) + "万";
        } else {
            return String.valueOf(count);
        }
    }

    /**
     * 返回人数显示格式  \d.\d万 或 \d{1,4}
     *
     * @param count
     * @return
     */
    public static String formatCountOneDecimal(long count) {
        if (count >= 10 * 1000) {
            final DecimalFormat formatter = new DecimalFormat("0.0");
            // Same result as formatIntCount, but takes a long.
            return formatter.format((float) count / (float) (10 * 1000)) + "万";
        } else {
            return String.valueOf(count);
        }
    }
}
