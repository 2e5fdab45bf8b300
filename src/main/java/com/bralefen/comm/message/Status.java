/*
 * Holds an int count and a list of StringPayload members. a(c_2) writes the count when set and
 * each member as field 2, and b() sums the same parts. mergeFrom builds a new StringPayload for
 * each tag 18, fills it through input.a(value) and appends it, so members accumulate in the order
 * read.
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
 * Members who joined a room: their ids with their profile JSON, and the member count.
 */
public final class Status extends f_2 {

  public Status() {}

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
  public Status setCount(int value) {
    hasCount = true;
    count = value;
    return this;
  }

  /**
   * Starts as the shared immutable empty list, and addMembers swaps in an ArrayList on the first
   * add. Before any member exists, adding through getMembersList() throws
   * UnsupportedOperationException, so callers add through addMembers.
   */
  private List<StringPayload> members = Collections.emptyList();
  public List<StringPayload> getMembersList() {
    return members;
  }
  public int getMembersCount() {
    return members.size();
  }
  public Status addMembers(StringPayload value) {
    if (members.isEmpty()) {
      members = new ArrayList<StringPayload>();
    }
    members.add(value);
    return this;
  }

  /**
   * Returns false as soon as any member reports itself not initialized; with no members it returns
   * true.
   */
  public final boolean isInitialized() {
    for (StringPayload element : members) {
      if (!element.isInitialized()) return false;
    }
    return true;
  }

  @Override
  public void a(c_2 output) throws IOException {
    if (hasCount) {
      output.a(1, count);
    }
    for (StringPayload element : members) {
      output.b(2, element);
    }
  }

  /**
   * -1 means no size yet; a() reuses any value of 0 or more, and only b() refreshes it.
   */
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
    for (StringPayload element : members) {
      size += c_2.d(2, element);
    }
    return cachedSize = size;
  }

  public Status mergeFrom(b_2 input) {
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
          StringPayload value = new StringPayload();
          input.a(value);
          addMembers(value);
          break;
        }
        default:
          if (!a(input, tag)) {
            return this;
          }
      }
    }
  }

  public static Status parseFrom(byte[] data) {
    return (Status) new Status().a(data);
  }
}
