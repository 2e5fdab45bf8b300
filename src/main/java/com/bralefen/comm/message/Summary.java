/*
 * Holds an int count and a list of name strings. a(c_2) writes the count as field 1 when set and
 * every name as field 2, and b() sums their sizes and caches the total. mergeFrom appends one name
 * per tag 18, in the order read.
 */
package com.bralefen.comm.message;

import com.b.b.a.a_2;
import com.b.b.a.b_2;
import com.b.b.a.c_2;
import com.b.b.a.f_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Members who left a room, and the member count.
 */
public final class Summary extends f_2 {

  public Summary() {}

  @Override
  public f_2 a(b_2 input) {
    return mergeFrom(input);
  }

  private boolean hasCount;
  private int count = 0;
  public int getCount() {
    return count;
  }
  public boolean hasCount() {
    return hasCount;
  }
  public Summary setCount(int value) {
    hasCount = true;
    count = value;
    return this;
  }

  /**
   * Begins as the immutable empty list and is replaced by an ArrayList on the first addNames, so
   * adding through getNamesList() on a fresh instance throws UnsupportedOperationException.
   */
  private List<String> names = Collections.emptyList();
  public List<String> getNamesList() {
    return names;
  }
  public Summary addNames(String value) {
    if (names.isEmpty()) {
      names = new ArrayList<String>();
    }
    names.add(value);
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  @Override
  public void a(c_2 output) throws IOException {
    if (hasCount) {
      output.a(1, count);
    }
    for (String element : names) {
      output.a(2, element);
    }
  }

  private int cachedSize = -1;
  @Override
  public int a() {
    if (cachedSize < 0) b();
    return cachedSize;
  }

  @Override
  public int b() {
    int size = 0;
    if (hasCount) {
      size += c_2.g(1, count);
    }
    for (String element : names) {
      // Adds a fixed 1 per name next to c_2.b(element), while the count passes its field number to
      // c_2. Both sums must stay in step with what a(c_2) writes.
      size += 1 + c_2.b(element);
    }
    return cachedSize = size;
  }

  public Summary mergeFrom(b_2 input) {
    while (true) {
      int tag = input.a();
      switch (tag) {
        case 0:
          return this;
        case 8: {
          setCount(input.g());
          break;
        }
        case 18: {
          addNames(input.k());
          break;
        }
        default:
          if (!a(input, tag)) {
            return this;
          }
      }
    }
  }

  public static Summary parseFrom(byte[] data) {
    return (Summary) new Summary().a(data);
  }
}
