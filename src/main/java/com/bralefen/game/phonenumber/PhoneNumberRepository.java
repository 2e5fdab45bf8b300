package com.bralefen.game.phonenumber;

import com.bralefen.game.phonenumber.model.PhoneNumberBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

/**
 * Groups the country list by its index letter for the picker: the starred entries first, then the
 * others by initial. The first row of each group shows its letter (isShowPY), and the index map
 * gets each letter's first row.
 */
public class PhoneNumberRepository {

	private static PhoneNumberRepository instance;

	public static synchronized PhoneNumberRepository getInstance() {
		if (instance == null) {
			instance = new PhoneNumberRepository();
		}
		return instance;
	}

	public ArrayList<PhoneNumberBean> merge(ArrayList<PhoneNumberBean> list,
			HashMap<String, Integer> indexPositions) {
		ArrayList<PhoneNumberBean> starred = new ArrayList<PhoneNumberBean>();
		ArrayList<PhoneNumberBean> others = new ArrayList<PhoneNumberBean>();
		for (PhoneNumberBean bean : list) {
			if (bean == null) {
				continue;
			}
			if ("☆".equals(bean.initial)) {
				starred.add(bean);
			} else {
				others.add(bean);
			}
		}
		// A stable sort on the initial keeps the pinyin order within a letter.
		Collections.sort(others, new Comparator<PhoneNumberBean>() {
			@Override
			public int compare(PhoneNumberBean a, PhoneNumberBean b) {
				return initialOf(a).compareTo(initialOf(b));
			}
		});
		ArrayList<PhoneNumberBean> merged = new ArrayList<PhoneNumberBean>(starred);
		merged.addAll(others);
		if (indexPositions != null) {
			indexPositions.clear();
		}
		String lastKey = null;
		for (int i = 0; i < merged.size(); i++) {
			PhoneNumberBean bean = merged.get(i);
			String key = initialOf(bean);
			bean.isShowPY = !key.equals(lastKey);
			if (bean.isShowPY && indexPositions != null) {
				indexPositions.put(key, i);
			}
			lastKey = key;
		}
		return merged;
	}

	private static String initialOf(PhoneNumberBean bean) {
		return bean.initial == null ? "" : bean.initial;
	}
}
