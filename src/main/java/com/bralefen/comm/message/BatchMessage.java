/*
 * Holds a batch record whose scalar fields each pair a value with a has-flag, and whose two
 * StringPayload lists grow by appending. mergeFrom fills the record from a b_2 input through the
 * same setters and add methods that callers use. a(c_2) writes the flagged scalars and every list
 * element in field order. b() totals a size over the same fields, and a() caches that size.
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

public final class BatchMessage extends f_2 {

/**
 * These field numbers go to the c_2 write and size calls. Each tag value in mergeFrom is eight
 * times one of these numbers plus 2, or plus 0 for FIELD_FIVE; for example 26 = 3*8 + 2 is an
 * item.
 */
public static final int FIELD_ONE   = 1;
public static final int FIELD_TWO   = 2;
public static final int FIELD_THREE = 3;
public static final int FIELD_FOUR  = 4;
public static final int FIELD_FIVE  = 5;
public static final int FIELD_SIX   = 6;

@Override
public f_2 a(b_2 input) {
  return mergeFrom(input);
}

public BatchMessage() {}

/**
 * hasKey, not a comparison with the default, decides whether key is written, so setting key to the
 * default value still marks it present.
 */
private boolean hasKey;
private a_2 key = com.b.b.a.a_2.a;
public  a_2 getKey() {
  return key;
}
public boolean hasKeySet() {
  return hasKey;
}
public BatchMessage setKey(a_2 value) {
  hasKey = true;
  key = value;

  return this;
}
public BatchMessage clearKey() {
  hasKey = false;
  key = com.b.b.a.a_2.a;

  return this;
}

private boolean hasName;
private String name = "";
public  String getName() {
  return name;
}
public boolean hasNameSet() {
  return hasName;
}
public BatchMessage setName(String value) {
  hasName = true;
  name = value;

  return this;
}
public BatchMessage clearName() {
  hasName = false;
  name = "";

  return this;
}

private List<StringPayload> items = Collections.emptyList();
public  List<StringPayload> getItemsList() {
  return items;
}
public  int getItemsCount() {
  return items.size();
}
public  StringPayload getItems(int index) {
  return items.get(index);
}
/**
 * index must name an element already added through addItems; on the initial empty list no index is
 * valid and set throws.
 */
public  BatchMessage setItems(
    int index, StringPayload value) {
  if (value == null) {
    throw new NullPointerException();
  }

  items.set(index, value);
  return this;
}
public  BatchMessage addItems(StringPayload value) {
  if (value == null) throw new NullPointerException();

  // Collections.emptyList() rejects add, so the first element swaps in a fresh ArrayList, and
  // later adds go to that same list.
  if (items.isEmpty()) {
    items = new ArrayList<StringPayload>();
  }
  items.add(value);

  return this;
}
/**
 * Puts back the shared empty list rather than emptying the old one, so a list returned earlier by
 * getItemsList keeps its elements.
 */
public  BatchMessage clearItems() {
  items = Collections.emptyList();
  return this;
}

private List<StringPayload> extras = Collections.emptyList();
public  List<StringPayload> getExtrasList() {
  return extras;
}
public  int getExtrasCount() {
  return extras.size();
}
public  StringPayload getExtras(int index) {
  return extras.get(index);
}
public  BatchMessage setExtras(
    int index, StringPayload value) {
  if (value == null) {
    throw new NullPointerException();
  }

  extras.set(index, value);
  return this;
}
public  BatchMessage addExtras(StringPayload value) {
  if (value == null) throw new NullPointerException();

  if (extras.isEmpty()) {
    extras = new ArrayList<StringPayload>();
  }
  extras.add(value);

  return this;
}
public  BatchMessage clearExtras() {
  extras = Collections.emptyList();
  return this;
}

private boolean hasCount;
private int count = 0;
public  int getCount() {
  return count;
}
public boolean hasCountSet() {
  return hasCount;
}
public BatchMessage setCount(int value) {
  hasCount = true;
  count = value;

  return this;
}
public BatchMessage clearCount() {
  hasCount = false;
  count = 0;

  return this;
}

private boolean hasTail;
private a_2 tail = com.b.b.a.a_2.a;
public  a_2 getTail() {
  return tail;
}
public boolean hasTailSet() {
  return hasTail;
}
public BatchMessage setTail(a_2 value) {
  hasTail = true;
  tail = value;

  return this;
}
public BatchMessage clearTail() {
  hasTail = false;
  tail = com.b.b.a.a_2.a;

  return this;
}

/**
 * Drops every has-flag and default, then sets cachedSize to -1 so the next a() recomputes instead
 * of returning the old size.
 */
public final BatchMessage clear() {
  clearKey();
  clearName();
  clearItems();
  clearExtras();
  clearCount();
  clearTail();

  cachedSize = -1;
  return this;
}

/**
 * Only list elements are checked: key, name, count and tail may be absent, and an empty list
 * passes. One StringPayload without text fails the whole batch.
 */
public final boolean isInitialized() {
  for (StringPayload element : getItemsList()) {
    if (!element.isInitialized()) return false;
  }
  for (StringPayload element : getExtrasList()) {
    if (!element.isInitialized()) return false;
  }
  return true;
}

@Override
public void a(c_2 output) throws IOException {
  if (hasKeySet()) {
    output.a(FIELD_ONE, getKey());
  }
  if (hasNameSet()) {
    output.a(FIELD_TWO, getName());
  }
  for (StringPayload element : getItemsList()) {
    output.b(FIELD_THREE, element);
  }
  for (StringPayload element : getExtrasList()) {
    output.b(FIELD_FOUR, element);
  }
  if (hasCountSet()) {
    output.a(FIELD_FIVE, getCount());
  }
  if (hasTailSet()) {
    output.a(FIELD_SIX, getTail());
  }
}

/**
 * -1 means no size computed yet. a() treats any negative value this way and calls b(), and the
 * value then stays until b() runs again or clear() resets it.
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
  if (hasKeySet()) {
    size += c_2
      .b(FIELD_ONE, getKey());
  }
  if (hasNameSet()) {
    size += c_2
      .b(FIELD_TWO, getName());
  }
  for (StringPayload element : getItemsList()) {
    size += c_2
      .d(FIELD_THREE, element);
  }
  for (StringPayload element : getExtrasList()) {
    size += c_2
      .d(FIELD_FOUR, element);
  }
  if (hasCountSet()) {
    size += c_2
      .g(FIELD_FIVE, getCount());
  }
  if (hasTailSet()) {
    size += c_2
      .b(FIELD_SIX, getTail());
  }
  return cachedSize = size;
}

/**
 * Merges into the current state. The last value read overwrites each scalar, while each 26 or 34
 * tag appends one new StringPayload after whatever items or extras already hold.
 */
public BatchMessage mergeFrom(b_2 input) {
  while (true) {
    int tag = input.a();
    switch (tag) {
      case 0:
        return this;
      case 10: {
        setKey(input.l());
        break;
      }
      case 18: {
        setName(input.k());
        break;
      }
      case 26: {
        StringPayload value = new StringPayload();
            input.a(value);
        addItems(value);
        break;
      }
      case 34: {
        StringPayload value = new StringPayload();
            input.a(value);
        addExtras(value);
        break;
      }
      case 40: {
        setCount(input.g());
        break;
      }
      case 50: {
        setTail(input.l());
        break;
      }
      // Any other tag goes to the inherited a(input, tag); a false result ends the merge just as
      // tag 0 does.
      default: {
        if (!a(input, tag)) {
          return this;
        }
        break;
      }
    }
  }
}

/**
 * Starts from a fresh instance and casts the f_2 returned by the inherited a(data) back to
 * BatchMessage.
 */
public static BatchMessage parseFrom(byte[] data) {
  return (BatchMessage)new BatchMessage().a(data);
}

public static BatchMessage parseFrom(b_2 input) {
  return new BatchMessage().mergeFrom(input);
}

}
