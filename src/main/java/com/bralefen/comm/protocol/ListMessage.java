/*
 * Holds a message with an optional string text, an optional int count and a repeated list of
 * string items, with set flags for the two singular fields. Writing and sizing skip unset singular
 * fields and handle the items one entry each, in list order. isInitialized always returns true,
 * since no field is required. mergeFrom appends every item it reads, and clear() resets all three
 * fields and the cached size.
 */
package com.bralefen.comm.protocol;

public final class ListMessage extends com.b.b.a.f_2 {
  // optional string text = 1;
  public static final int TEXT_TAG = 1;
  private boolean textSet;
  private String text = "";
  public boolean hasText() { return textSet; }
  public String getText() { return text; }
  public ListMessage setText(String value) {
    textSet = true;
    text = value;
    return this;
  }
  public ListMessage clearText() {
    textSet = false;
    text = "";
    return this;
  }

  // optional int count = 2;
  public static final int COUNT_TAG = 2;
  private boolean countSet;
  private int count = 0;
  public boolean hasCount() { return countSet; }
  public int getCount() { return count; }
  public ListMessage setCount(int value) {
    countSet = true;
    count = value;
    return this;
  }
  public ListMessage clearCount() {
    countSet = false;
    count = 0;
    return this;
  }

  // repeated string item = 3;
  public static final int ITEM_TAG = 3;
  /**
   * Starts as the shared immutable empty list, which rejects add; addItem swaps in an ArrayList on
   * first use, and clearItems puts the empty list back.
   */
  private java.util.List<String> items =
    java.util.Collections.emptyList();
  /**
   * Returns the internal list itself, not a copy.
   */
  public java.util.List<String> getItemList() { return items; }
  public int getItemCount() { return items.size(); }
  public String getItem(int index) { return items.get(index); }
  public ListMessage setItem(int index, String value) {
    // Null items are rejected with NullPointerException; set replaces only an index that already
    // exists.
    if (value == null) {
      throw new NullPointerException();
    }
    items.set(index, value);
    return this;
  }
  public ListMessage addItem(String value) {
    if (value == null) { 
      throw new NullPointerException();
    }
    // A fresh message adding a then b first replaces the empty list with an ArrayList holding a,
    // then appends b.
    if (items.isEmpty()) {
      items = new java.util.ArrayList<String>();
    }
    items.add(value);
    return this;
  }
  public ListMessage clearItems() {
    items = java.util.Collections.emptyList();;
    return this;
  }

  public ListMessage() {}

  @Override
  public com.b.b.a.f_2 a(com.b.b.a.b_2 input)
      throws java.io.IOException {
    return mergeFrom(input);
  }

  public final ListMessage clear() {
    clearText();
    clearCount();
    clearItems();
    memoizedSize = -1;
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  @Override
  public void a(com.b.b.a.c_2 output)
      throws java.io.IOException {
    // optional string text = 1;
    if (hasText()) {
      output.a(1, getText());
    }
    // optional int count = 2;
    if (hasCount()) {
      output.c(2, getCount());
    }
    // repeated string item = 3;
    for (String element : getItemList()) {
      // Each item is written as its own field 3 entry, so an empty list writes nothing.
      output.a(3, element);
    }
  }

  private int memoizedSize = -1;
  @Override
  public int a() {
    int size = memoizedSize;
    if (size < 0) {
      size = b();
    }
    return size;
  }

  @Override
  public int b() {
    int size = 0;
    // optional string text = 1;
    if (hasText()) {
      size += com.b.b.a.c_2.b(1, getText());
    }
    // optional int count = 2;
    if (hasCount()) {
      size += com.b.b.a.c_2.i(2, getCount());
    }
    // repeated string item = 3;
    {
      int dataSize = 0;
      for (String element : getItemList()) {
        dataSize += com.b.b.a.c_2.b(element);
      }
      size += dataSize;
      // Tag 26 (field 3, wire type 2) fits in one byte, so each item adds 1 beyond the per-string
      // sizes summed above; two items add 2.
      size += 1 * getItemList().size();
    }
    memoizedSize = size;
    return size;
  }

  public ListMessage mergeFrom(
          com.b.b.a.b_2 input)
          throws java.io.IOException {
    while (true) {
      // Tags 10, 16 and 26 are fields 1, 2 and 3 with wire types 2, 0 and 2, combined as field
      // shifted left three bits plus type.
      int tag = input.a();
      switch (tag) {
        case 0:
          return this;
        default: {
          // A false result from the inherited a(input, tag) for an unknown tag ends parsing with
          // what was read so far.
          if (!a(input, tag)) {
            return this;
          }
          break;
        }
        case 10: {
          setText(input.k());
          break;
        }
        case 16: {
          setCount(input.m());
          break;
        }
        case 26: {
          // Each occurrence of tag 26 appends, so repeated items accumulate in input order.
          addItem(input.k());
          break;
        }
      }
    }
  }


  public static ListMessage parseFrom(
          byte[] data)
          throws java.io.IOException {
    return (ListMessage) new ListMessage().a(data);
  }
  public static ListMessage parseFrom(
          com.b.b.a.b_2 input)
          throws java.io.IOException {
    return new ListMessage().mergeFrom(input);
  }
}
