/*
 * Orders AuchorBean objects by exp from highest to lowest; a null on either side counts as equal.
 */
package com.bralefen.utils;

import com.bralefen.bean.AuchorBean;

import java.util.Comparator;

public class AuthorExpComparator implements Comparator
{
	@Override
	public int compare(Object lhs, Object rhs)
	{
		int result = 0;
		AuchorBean author1 = (AuchorBean) lhs;
		AuchorBean author2 = (AuchorBean) rhs;
		if (author1 == null || author2 == null)
		{
			return result;
		}
		return (int) (author2.exp - author1.exp);
	}
}
